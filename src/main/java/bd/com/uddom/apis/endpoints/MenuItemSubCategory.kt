package bd.com.uddom.apis.endpoints

/**
 * This is the middle level; each subcategory carries its own list of subsubcategory entries.
 */
data class MenuItemSubCategory(
    val SubCategoryID: String,
    val SubCategoryName: String,
    val SubCategoryImageName : String,
    val SubSubCategories: List<MenuItemSubSubCategory>
)
