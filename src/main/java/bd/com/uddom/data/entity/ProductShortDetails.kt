package bd.com.uddom.data.entity

/**
 * Prices and discount are strings here; only DispatchInDaysNote may be null.
 */
data class ProductShortDetails(
    val ProductID:Int,
    val Images:List<String>,
    val ProductDescription:String,
    val StartingPriceBeforeDiscount:String,
    val DiscountPercentage:String,
    val StartingPriceAfterDiscount:String,
    val DispatchInDaysNote:String?,
    val OtherNote:String,
    val ProductName:String,
    val SupplierID:String,
    val SupplierName:String


)
