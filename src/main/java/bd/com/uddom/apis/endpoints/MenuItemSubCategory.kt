/*
 * Middle menu level holding its sub-subcategories; SubCategoryImageName has no @Json, so its
 * property name is the JSON key.
 */
package bd.com.uddom.apis.endpoints

import com.squareup.moshi.Json

data class MenuItemSubCategory(
    @Json(name = "SubCategoryID") val subCategoryID: String,
    @Json(name = "SubCategoryName") val subCategoryName: String,
    val SubCategoryImageName : String,
    @Json(name = "SubSubCategories") val subSubCategories: List<MenuItemSubSubCategory>
)
