package bd.com.uddom.apis.endpoints

/**
 * Quantity and Price are Ints; Size and Status are free-form strings.
 */
data class SingleOrderProductDetails(
    val Name:String,
    val Size:String,
    val Quantity:Int,
    val Price:Int,
    val Status:String,
    val Image:String
)
