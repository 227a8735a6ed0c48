package bd.com.uddom.apis.endpoints

/**
 * This is the top of a three-level tree of categories, subcategories and subsubcategories.
 */
data class MenuItemCategory(
    val CategoryID: String,
    val CategoryName: String,
    val CategoryImageName : String,
    val SubCategories: List<MenuItemSubCategory>
)
