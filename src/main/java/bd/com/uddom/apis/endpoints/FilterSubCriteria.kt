package bd.com.uddom.apis.endpoints

/**
 * isChecked defaults to false and is part of equals/hashCode, so toggling changes equality.
 */
data class FilterSubCriteria(
    val FilterSubCriteriaID: Int,
    val FilterSubCriteriaText: String,
    var isChecked: Boolean = false
)
