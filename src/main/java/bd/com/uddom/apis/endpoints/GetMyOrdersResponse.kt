/*
 * Wraps the orders list that the getMyOrders response body becomes.
 */
package bd.com.uddom.apis.endpoints

data class GetMyOrdersResponse(
    val Orders: List<SingleMyOrder>
)
