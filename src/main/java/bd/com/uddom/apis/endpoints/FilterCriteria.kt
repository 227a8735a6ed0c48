package bd.com.uddom.apis.endpoints

/**
 * FilterSubCriterias is var and in the constructor, so replacing it changes equality.
 */
data class FilterCriteria(
    val FilterCriteriaID: Int,
    val FilterCriteriaText: String,
    val ChoiceType: String,
    var FilterSubCriterias: List<FilterSubCriteria>
)
