/*
 * Moshi model that pairs a district code with its display name, from the JSON keys DistrictCode
 * and DistrictName.
 */
package bd.com.uddom.apis.endpoints

import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class SingleDistrict(@Json(name = "DistrictCode") val districtCode: String, @Json(name = "DistrictName") val districtName: String)
