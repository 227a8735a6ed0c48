/*
 * Moshi model that pairs a bank ID with its name, read from the JSON keys BankID and BankName.
 */
package bd.com.uddom.apis.endpoints

import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class SingleBankName(@Json(name = "BankID") val bankID: String, @Json(name = "BankName") val bankName: String)
