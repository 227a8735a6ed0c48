package bd.com.uddom.apis.endpoints

/**
 * DistrictCode is a String, so it compares as text, not numerically.
 */
data class SingleShippingCharge(
    val DistrictCode: String,
    val ShippingCharge:Int
)
