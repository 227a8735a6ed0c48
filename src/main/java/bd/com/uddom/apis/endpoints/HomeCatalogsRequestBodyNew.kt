/*
 * Carries the category IDs, index, count and query text as strings; filterCriterias defaults to an
 * empty list when omitted.
 */
package bd.com.uddom.apis.endpoints

data class HomeCatalogsRequestBodyNew(
    val categoryID: String,
    val subCategoryID: String,
    val subSubCategoryID: String,
    val categoryMenuID: String,
    val index: String,
    val count: String,
    val queryString: String,
    val filterCriterias: List<SingleFilterCriteria> = arrayListOf() // optional
)
