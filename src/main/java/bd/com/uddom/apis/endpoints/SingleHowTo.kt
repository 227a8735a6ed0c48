/*
 * Moshi model for one how-to entry, holding a title and its description text.
 */
package bd.com.uddom.apis.endpoints

import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class SingleHowTo(@Json(name = "Title") val title: String, @Json(name = "Description") val description: String)
