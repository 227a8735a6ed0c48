/*
 * Holds one product's details decoded from JSON, with each @Json annotation mapping a PascalCase
 * key onto a camelCase property. Prices, discount percentage and reseller margin arrive as
 * strings, so they must be parsed before any arithmetic.
 */
package bd.com.uddom.apis.endpoints

import com.squareup.moshi.Json

/**
 * Unlike Images, Sizes is a MutableList, so holders can change it in place.
 */
data class ProductDetails(
    @Json(name = "ProductID") val productID: Int,
    @Json(name = "Images") val images: List<String>,
    @Json(name = "Sizes") val sizes: MutableList<String>,
    @Json(name = "ProductDescription") val productDescription: String,
    @Json(name = "StartingPriceBeforeDiscount") val startingPriceBeforeDiscount: String,
    @Json(name = "DiscountPercentage") val discountPercentage: String,
    @Json(name = "StartingPriceAfterDiscount") val startingPriceAfterDiscount: String,
    @Json(name = "DispatchInDaysNote") val dispatchInDaysNote: String,
    @Json(name = "OtherNote") val otherNote: String,
    @Json(name = "ProductName") val productName: String,
    @Json(name = "SupplierName") val supplierName: String,
    @Json(name = "SupplierInfo") val supplierInfo: String,
    @Json(name = "MaximumResellerMargin") val maximumResellerMargin: String
)
