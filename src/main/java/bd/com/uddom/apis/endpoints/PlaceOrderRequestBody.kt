/*
 * Carries an order request: reseller and customer identifiers, whole-number price, shipping and
 * commission amounts, a payment method and the product lines.
 */
package bd.com.uddom.apis.endpoints

data class PlaceOrderRequestBody(
    val resellerID: String,
    val resellerMobileNo: String,
    val customerCode: String,
    val productCharges: Int,
    val shippingCharges: Int,
    val finalCustomerPrice: Int,
    val resellerCommission: Int,
    val paymentMethod: String,
    val orderDetails: List<PlaceOrderSingleProduct>
)
