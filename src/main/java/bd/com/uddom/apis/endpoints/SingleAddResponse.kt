/*
 * Moshi model for one customer delivery entry: customer code, name, mobile number, delivery
 * address and district code, each read from its capitalized JSON key.
 */
package bd.com.uddom.apis.endpoints

import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * The generated adapter fails on a missing or null value for any of these non-null fields.
 */
@Keep
@JsonClass(generateAdapter = true)
data class SingleAddResponse(
        @Json(name = "CustomerCode") val customerCode: String,
        @Json(name = "CustomerName") val customerName: String,
        @Json(name = "MobileNo") val mobileNo: String,
        @Json(name = "DeliveryAddress") val deliveryAddress: String,
        @Json(name = "DistrictCode") val districtCode: String
)
