package bd.com.uddom.apis.endpoints

/**
 * OrderID is an Int, while OrderDate and EstShippingDate stay as unparsed Strings.
 */
data class PlaceOrderResponse(
    val MessageCode: String,
    val MessageText: String,
    val OrderID: Int,
    val OrderDate: String,
    val EstShippingDate: String
)
