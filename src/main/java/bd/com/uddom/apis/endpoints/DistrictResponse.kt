package bd.com.uddom.apis.endpoints

import com.squareup.moshi.Json

/**
 * Has the same code-and-text shape as CatMenuResponse, carrying districts instead.
 */
data class DistrictResponse(
    @Json(name = "MessageCode") val messageCode: String,
    @Json(name = "MessageText") val messageText: String,
    val Districts: List<SingleDistrict>
)
