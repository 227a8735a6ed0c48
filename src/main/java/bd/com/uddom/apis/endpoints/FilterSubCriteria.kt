/*
 * One filter option; the mutable isChecked defaults to false when the JSON omits it.
 */
package bd.com.uddom.apis.endpoints

import com.squareup.moshi.Json

data class FilterSubCriteria(
    @Json(name = "FilterSubCriteriaID") val filterSubCriteriaID: Int,
    @Json(name = "FilterSubCriteriaText") val filterSubCriteriaText: String,
    var isChecked: Boolean = false
)
