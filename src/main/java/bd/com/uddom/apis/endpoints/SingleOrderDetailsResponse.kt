/*
 * Carries the full detail of one order as Moshi decodes it, nesting an optional reseller record
 * and a list with one SingleOrderProductDetails per ordered item.
 */
package bd.com.uddom.apis.endpoints

import com.squareup.moshi.Json

data class SingleOrderDetailsResponse (
    @Json(name = "OrderID") val orderID: Int,
    @Json(name = "OrderPrice") val orderPrice: Int,
    val CostOfCustomer:Int,
    @Json(name = "ShippingCharge") val shippingCharge:Int,
    @Json(name = "ResellerMargin") val resellerMargin:Int,
    @Json(name = "CustomerCode") val customerCode: Int,
    @Json(name = "DeliveryAddress") val deliveryAddress:String,
    @Json(name = "Supplier") val supplier:String,
    @Json(name = "ResellerInfo") val resellerInfo:ResellerInfoOrder?,
    @Json(name = "OrderedProductDetails") val orderedProductDetails: List<SingleOrderProductDetails>
    )
