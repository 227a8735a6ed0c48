/*
 * Sign-in result: a message code and text plus the reseller's ID, name, picture and status, every
 * value decoded as a string.
 */
package bd.com.uddom.apis.endpoints

import com.squareup.moshi.Json

data class SignInResponse(

    @Json(name = "MessageCode") val messageCode: String,
    @Json(name = "MessageText") val messageText: String,
    @Json(name = "ResellerID") val resellerID: String,
    @Json(name = "ResellerName") val resellerName: String,
    @Json(name = "ResellerPicture") val resellerPicture: String,
    @Json(name = "ResellerStatus") val resellerStatus: String,
)
