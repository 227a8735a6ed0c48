/*
 * Moshi model of one category menu entry, read from capitalised JSON keys.
 */
package bd.com.uddom.apis.endpoints

import com.squareup.moshi.Json

data class SingleTopCategory(
    @Json(name = "CategoryMenuID") val categoryMenuID: Int,
    @Json(name = "CategoryMenuName") val categoryMenuName: String,
    @Json(name = "CategoryMenuImageURL") val categoryMenuImageURL: String
)
