package bd.com.uddom.data.entity

/**
 * Prices, percentages and counts stay strings; every field but ID is mutable.
 */
data class HomeCatalogsEntity (
    val ID: String,
    var Images: List<String>,
    var Name: String,
    var Description: String,
    var StartingPriceBeforeDiscount: String,
    var DiscountPercentage: String,
    var StartingPriceAfterDiscount: String,
    var NoOfProducts: String,
    var QueryString: String,
    var CatID: String,
    var SubCatID: String,
    var SubSubCatID: String
)
