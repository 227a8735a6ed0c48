package bd.com.uddom.apis.endpoints

/**
 * Pairs a message code and text with the category list; all three are non-null.
 */
data class CatMenuResponse(
    val MessageCode: String,
    val MessageText: String,
    val Categories: List<MenuItemCategory>
)
