package bd.com.uddom.apis.endpoints

/**
 * Each criterion carries its own sub-criteria list, so the whole filter tree arrives together.
 */
data class FilterResponse(
    val MessageCode: String,
    val MessageText: String,
    val FilterCriterias: List<FilterCriteria>
)
