/*
 * Top menu level that Moshi fills from PascalCase JSON keys, holding the category's ID, name,
 * image name and nested subcategories.
 */
package bd.com.uddom.apis.endpoints

import com.squareup.moshi.Json

data class MenuItemCategory(
    @Json(name = "CategoryID") val categoryID: String,
    @Json(name = "CategoryName") val categoryName: String,
    @Json(name = "CategoryImageName") val categoryImageName: String,
    @Json(name = "SubCategories") val subCategories: List<MenuItemSubCategory>
)
