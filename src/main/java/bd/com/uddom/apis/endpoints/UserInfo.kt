/*
 * Moshi model of a user account from capitalised JSON keys; the String? fields may be null.
 */
package bd.com.uddom.apis.endpoints

import com.squareup.moshi.Json

data class UserInfo(
    @Json(name = "MobileNo") val mobileNo: String,
    @Json(name = "ResellerID") val resellerID: Int,
    @Json(name = "ResellerName") val resellerName: String?,
    @Json(name = "InternalPassword") val internalPassword: String?,
    val EmailID: String?,
    val ImageURL: String?
)
