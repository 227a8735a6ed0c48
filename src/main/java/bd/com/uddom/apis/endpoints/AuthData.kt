/*
 * Decodes an AuthToken string, an IsLogin flag and a nested UserInfo object.
 */
package bd.com.uddom.apis.endpoints

import com.squareup.moshi.Json

data class AuthData(
    @Json(name = "AuthToken") val authToken: String,
    @Json(name = "IsLogin") val isLogin: Boolean,
    @Json(name = "UserInfo") val userInfo: UserInfo
)
