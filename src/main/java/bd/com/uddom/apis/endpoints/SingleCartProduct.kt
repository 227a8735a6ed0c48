/*
 * Moshi model for one cart item: an integer product ID, a list of image strings and a name, with
 * order price and maximum reseller margin kept as strings.
 */
package bd.com.uddom.apis.endpoints

import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class SingleCartProduct(
        @Json(name = "ProductID") val productID: Int,
        @Json(name = "Images") val images: List<String>,
        @Json(name = "OrderPrice") val orderPrice: String,
        @Json(name = "Name") val name: String,
        @Json(name = "MaximumResellerMargin") val maximumResellerMargin: String
)
