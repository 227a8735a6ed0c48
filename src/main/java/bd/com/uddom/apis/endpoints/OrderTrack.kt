package bd.com.uddom.apis.endpoints

/**
 * ExpectedDeliveryDate is an unparsed String, and the order of Steps is kept as given.
 */
data class OrderTrack(
    val OrderID: Int,
    val ExpectedDeliveryDate: String,
    val CourierName: String,
    val TrakingID: String,
    val Steps: List<SingleStep>

)
