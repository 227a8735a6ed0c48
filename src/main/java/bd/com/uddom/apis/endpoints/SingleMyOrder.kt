package bd.com.uddom.apis.endpoints

/**
 * OrderPrice is an Int, so it holds only whole-number amounts, never fractions.
 */
data class SingleMyOrder(
    val OrderID: Int,
    val OrderDate: String,
    val OrderPrice: Int,
    val Image: String,
    val CustomerCode:Int,
    val DeliveryAddress: String,
    val OrderStatus:String,
    val Products: List<String>,
    val PaymentMethod: String,
    val TotalProductCount:Int
)
