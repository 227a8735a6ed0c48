/*
 * One product line in an order, with ID, size and quantity all stored as strings.
 */
package bd.com.uddom.apis.endpoints

data class PlaceOrderSingleProduct(
    val productID: String,
    val size: String,
    val orderQuantity: String
)
