/*
 * Moshi model for a reply that holds only the JSON fields MessageCode and MessageText, both
 * required non-null strings.
 */
package bd.com.uddom.apis.endpoints

import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class SimpleResponse(
        @Json(name = "MessageCode") val messageCode: String,
        @Json(name = "MessageText") val messageText: String
)
