/*
 * Wraps the JSON array under the key Customers as a list of SingleAddResponse entries.
 */
package bd.com.uddom.apis.endpoints

import com.squareup.moshi.Json

data class AllAddResponse(
    @Json(name = "Customers") val customers: List<SingleAddResponse>
)
