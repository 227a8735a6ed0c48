package bd.com.uddom.apis.endpoints

/**
 * This is the leaf level of the tree; it holds no further child list.
 */
data class MenuItemSubSubCategory(
    val SubSubCategoryID: String,
    val SubSubCategoryName: String,
    val SubSubCategoryImageName : String
)
