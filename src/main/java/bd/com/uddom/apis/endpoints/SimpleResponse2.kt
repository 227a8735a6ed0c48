/*
 * Same shape as SimpleResponse plus an OTP string; it has no Json annotation, so it is read from
 * the JSON key OTP itself.
 */
package bd.com.uddom.apis.endpoints

import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Keep
data class SimpleResponse2(
        @Json(name = "MessageCode") val messageCode: String,
        @Json(name = "MessageText") val messageText: String,
        val OTP:String
)
