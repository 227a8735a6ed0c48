/*
 * Holds a message code and message text, with Moshi mapping the capitalized JSON keys.
 */
package bd.com.uddom.apis.endpoints

import com.squareup.moshi.Json

data class Notification(
    @Json(name = "MessageCode") val messageCode: String,
    @Json(name = "MessageText") val messageText: String
)
