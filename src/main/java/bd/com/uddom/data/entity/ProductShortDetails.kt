/*
 * Moshi binds each property to a capitalized JSON key of a product summary. Every field except
 * dispatchInDaysNote is non-null, so a missing or null value for any other key fails parsing.
 */
package bd.com.uddom.data.entity

import com.squareup.moshi.Json

/**
 * Prices and the discount percentage stay strings as sent, so any arithmetic must parse them
 * first.
 */
data class ProductShortDetails(
    @Json(name = "ProductID") val productID:Int,
    @Json(name = "Images") val images:List<String>,
    @Json(name = "ProductDescription") val productDescription:String,
    @Json(name = "StartingPriceBeforeDiscount") val startingPriceBeforeDiscount:String,
    @Json(name = "DiscountPercentage") val discountPercentage:String,
    @Json(name = "StartingPriceAfterDiscount") val startingPriceAfterDiscount:String,
    @Json(name = "DispatchInDaysNote") val dispatchInDaysNote:String?,
    @Json(name = "OtherNote") val otherNote:String,
    @Json(name = "ProductName") val productName:String,
    @Json(name = "SupplierID") val supplierID:String,
    @Json(name = "SupplierName") val supplierName:String

)
