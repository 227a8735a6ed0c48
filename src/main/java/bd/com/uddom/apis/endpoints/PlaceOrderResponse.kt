/*
 * Holds Moshi's reading of a place-order reply: message code and text, order ID and date, and
 * estimated shipping date.
 */
package bd.com.uddom.apis.endpoints

import com.squareup.moshi.Json

data class PlaceOrderResponse(
    @Json(name = "MessageCode") val messageCode: String,
    @Json(name = "MessageText") val messageText: String,
    @Json(name = "OrderID") val orderID: Int,
    @Json(name = "OrderDate") val orderDate: String,
    val EstShippingDate: String
)
