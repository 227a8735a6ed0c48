/*
 * One ordered item's name, size, quantity, price, status and image, read by Moshi from the
 * capitalized keys given in each @Json.
 */
package bd.com.uddom.apis.endpoints

import com.squareup.moshi.Json

data class SingleOrderProductDetails(
    @Json(name = "Name") val name:String,
    @Json(name = "Size") val size:String,
    @Json(name = "Quantity") val quantity:Int,
    @Json(name = "Price") val price:Int,
    @Json(name = "Status") val status:String,
    @Json(name = "Image") val image:String
)
