package bd.com.uddom.apis.endpoints

/**
 * Prices, discount percentage and reseller margin are Strings, so parse them before any arithmetic
 * or comparison.
 */
data class ProductDetails(
    val ProductID: Int,
    val Images: List<String>,
    val Sizes: List<String>,
    val ProductDescription: String,
    val StartingPriceBeforeDiscount: String,
    val DiscountPercentage: String,
    val StartingPriceAfterDiscount: String,
    val DispatchInDaysNote : String,
    val OtherNote: String,
    val ProductName: String,
    val SupplierName: String,
    val SupplierInfo: String,
    val MaximumResellerMargin: String
)
