package bd.com.uddom.apis.endpoints

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

/**
 * Both fields are non-null, so a missing Title or Description fails parsing.
 */
@Keep
@JsonClass(generateAdapter = true)
data class SingleHowTo(val Title: String, val Description: String)
