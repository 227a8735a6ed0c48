package bd.com.uddom.apis.endpoints

import com.squareup.moshi.Json

/**
 * Decodes three required, non-null keys: a Products array, a ShippingCharges array and a single
 * ShippingChargeNote string.
 */
data class CartProductsResponse(
    @Json(name = "Products") val products: List<SingleCartProduct>,
    @Json(name = "ShippingCharges") val shippingCharges: List<SingleShippingCharge>,
    @Json(name = "ShippingChargeNote") val shippingChargeNote: String
)
