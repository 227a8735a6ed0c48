/*
 * Moshi maps capitalized server keys to a menu reply's status code, text and category list.
 */
package bd.com.uddom.apis.endpoints

import com.squareup.moshi.Json

data class CatMenuResponse(
    @Json(name = "MessageCode") val messageCode: String,
    @Json(name = "MessageText") val messageText: String,
    @Json(name = "Categories") val categories: List<MenuItemCategory>
)
