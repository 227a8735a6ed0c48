package bd.com.uddom.apis.endpoints

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class SimpleResponse(
        val MessageCode: String,
        val MessageText: String
)
