package bd.com.uddom.apis.endpoints

/**
 * @param QueryString string
 * @param CatID string
 * @param SubCatID string
 * @param SubSubCatID string
 * @param Index string
 * @param Count string
 * @param filterCriterias List<SingleFilterCriteria>, empty by default
 */
data class HomeCatalogsRequestBody(
    val CatID: String,
    val SubCatID: String,
    val SubSubCatID: String,
    val Index: String,
    val Count: String,
    val QueryString: String,
    val filterCriterias: MutableList<SingleFilterCriteria> = ArrayList()
)
