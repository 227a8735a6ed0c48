package bd.com.uddom.apis.endpoints

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

/**
 * Every field is non-null, so a missing or null key throws during parsing.
 */
@Keep
@JsonClass(generateAdapter = true)
data class SingleAddResponse(
        val CustomerCode: String,
        val CustomerName: String,
        val MobileNo: String,
        val DeliveryAddress: String,
        val DistrictCode: String
)
