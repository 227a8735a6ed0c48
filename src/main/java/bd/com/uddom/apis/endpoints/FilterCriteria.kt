/*
 * A filter criterion and its sub-choices; the var mutable list allows replacing or editing those
 * choices in place.
 */
package bd.com.uddom.apis.endpoints

import com.squareup.moshi.Json

data class FilterCriteria(
    @Json(name = "FilterCriteriaID") val filterCriteriaID: Int,
    @Json(name = "FilterCriteriaText") val filterCriteriaText: String,
    @Json(name = "ChoiceType") val choiceType: String,
    @Json(name = "FilterSubCriterias") var filterSubCriterias: MutableList<FilterSubCriteria>
)
