/*
 * Moshi reads the JSON key "Topics" into the topics list of SingleHowTo items.
 */
package bd.com.uddom.apis.endpoints

import com.squareup.moshi.Json

data class HowToResponse(
    @Json(name = "Topics") val topics: List<SingleHowTo>,
)
