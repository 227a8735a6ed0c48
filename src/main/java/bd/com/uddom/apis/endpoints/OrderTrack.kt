/*
 * Holds one order's tracking record for Moshi; unannotated properties use their own names, as
 * spelled, as JSON keys.
 */
package bd.com.uddom.apis.endpoints

import com.squareup.moshi.Json

data class OrderTrack(
    @Json(name = "OrderID") val orderID: Int,
    val ExpectedDeliveryDate: String,
    val CourierName: String,
    val TrakingID: String,
    @Json(name = "Steps") val steps: List<SingleStep>

)
