/*
 * Innermost menu level: Moshi maps three PascalCase JSON keys onto ID, name and image-name
 * strings.
 */
package bd.com.uddom.apis.endpoints

import com.squareup.moshi.Json

data class MenuItemSubSubCategory(
    @Json(name = "SubSubCategoryID") val subSubCategoryID: String,
    @Json(name = "SubSubCategoryName") val subSubCategoryName: String,
    @Json(name = "SubSubCategoryImageName") val subSubCategoryImageName: String
)
