package bd.com.uddom.apis.endpoints

/**
 * ResellerInfo is nullable, so every reader of it must handle null.
 */
data class SingleOrderDetailsResponse (
    val OrderID: Int,
    val OrderPrice: Int,
    val CostOfCustomer:Int,
    val ShippingCharge:Int,
    val ResellerMargin:Int,
    val CustomerCode: Int,
    val DeliveryAddress:String,
    val Supplier:String,
    val ResellerInfo:ResellerInfoOrder?,
    val OrderedProductDetails: List<SingleOrderProductDetails>
    )
