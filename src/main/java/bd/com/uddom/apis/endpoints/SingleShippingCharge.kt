/*
 * Pairs a district code, kept as text, with its whole-number shipping charge.
 */
package bd.com.uddom.apis.endpoints

import com.squareup.moshi.Json

data class SingleShippingCharge(
    @Json(name = "DistrictCode") val districtCode: String,
    @Json(name = "ShippingCharge") val shippingCharge:Int
)
