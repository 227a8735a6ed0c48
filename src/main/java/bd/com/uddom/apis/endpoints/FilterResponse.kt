/*
 * Filter reply: Moshi maps capitalized server keys to status code, text and criteria list.
 */
package bd.com.uddom.apis.endpoints

import com.squareup.moshi.Json

data class FilterResponse(
    @Json(name = "MessageCode") val messageCode: String,
    @Json(name = "MessageText") val messageText: String,
    @Json(name = "FilterCriterias") val filterCriterias: List<FilterCriteria>
)
