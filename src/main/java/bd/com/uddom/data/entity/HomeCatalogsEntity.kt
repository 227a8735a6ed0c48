/*
 * Room table row for one home-screen catalog, also read from JSON by Moshi. The @Json names map
 * the capitalized keys, while ID and the three category IDs match keys by their own property
 * names.
 */
package bd.com.uddom.data.entity

import androidx.room.Entity
import androidx.room.PrimaryKey
import com.squareup.moshi.Json

/**
 * Prices, discount and product count are kept as strings, so they must be parsed before any
 * arithmetic. Room can store images only through a type converter.
 */
@Entity
data class HomeCatalogsEntity (
    @PrimaryKey val ID: String,
    @Json(name = "Images") var images: List<String>,
    @Json(name = "Name") var name: String,
    @Json(name = "Description") var description: String,
    @Json(name = "StartingPriceBeforeDiscount") var startingPriceBeforeDiscount: String,
    @Json(name = "DiscountPercentage") var discountPercentage: String,
    @Json(name = "StartingPriceAfterDiscount") var startingPriceAfterDiscount: String,
    @Json(name = "NoOfProducts") var noOfProducts: String,
    @Json(name = "QueryString") var queryString: String,
    var CatID: String,
    var SubCatID: String,
    var SubSubCatID: String
)
