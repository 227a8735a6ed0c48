package bd.com.uddom.apis.endpoints

/**
 * All three keys must be present and non-null, or parsing throws.
 */
data class CartProductsResponse(
    val Products: List<SingleCartProduct>,
    val ShippingCharges: List<SingleShippingCharge>,
    val ShippingChargeNote: String
)
