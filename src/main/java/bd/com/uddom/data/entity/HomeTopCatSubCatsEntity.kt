package bd.com.uddom.data.entity

/**
 * Immutable data class; equality compares all seven string fields.
 */
data class HomeTopCatSubCatsEntity(
    val ID: String,
    val CatID: String,
    val SubCatID: String,
    val SubSubCatID: String,
    val Icon: String,
    val QueryString: String,
    val Name: String
)
