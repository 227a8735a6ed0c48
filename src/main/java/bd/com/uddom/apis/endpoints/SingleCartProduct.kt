package bd.com.uddom.apis.endpoints

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

/**
 * Prices arrive as strings, so parse them before doing any arithmetic.
 */
@Keep
@JsonClass(generateAdapter = true)
data class SingleCartProduct(
        val ProductID: Int,
        val Images: List<String>,
        val OrderPrice: String,
        val Name: String,
        val MaximumResellerMargin: String
)
