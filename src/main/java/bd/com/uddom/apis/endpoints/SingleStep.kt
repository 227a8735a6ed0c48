/*
 * Moshi model of one order stage; each property reads the capitalised JSON key given in @Json.
 */
package bd.com.uddom.apis.endpoints

import com.squareup.moshi.Json

data class SingleStep(
    @Json(name = "OrderStage") val orderStage: String,
    @Json(name = "StatusNote") val statusNote: String,
    @Json(name = "IconName") val iconName: String,
    val StatusDate: String,
    @Json(name = "IsStatusDone") val isStatusDone: String
)
