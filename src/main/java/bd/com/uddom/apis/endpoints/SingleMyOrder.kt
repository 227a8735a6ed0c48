/*
 * Holds one order from the server's order list, which Moshi decodes from JSON by mapping each
 * capitalized key named in @Json to a camelCase property.
 */
package bd.com.uddom.apis.endpoints

import com.squareup.moshi.Json

data class SingleMyOrder(
    @Json(name = "OrderID") val orderID: Int,
    @Json(name = "OrderDate") val orderDate: String,
    @Json(name = "OrderPrice") val orderPrice: Int,
    @Json(name = "Image") val image: String,
    @Json(name = "CustomerCode") val customerCode:Int,
    @Json(name = "DeliveryAddress") val deliveryAddress: String,
    val OrderStatus:String,
    @Json(name = "Products") val products: List<String>,
    @Json(name = "PaymentMethod") val paymentMethod: String,
    @Json(name = "TotalProductCount") val totalProductCount:Int
)
