/*
 * Reseller bank account details to save, serialized with PascalCase keys; BranchName has no @Json
 * annotation, so it is keyed by its own property name.
 */
package bd.com.uddom.apis.endpoints

import com.squareup.moshi.Json

data class SaveAccountInformationPayload(
    @Json(name = "ResellerID") val resellerID: String,
    @Json(name = "AccountType") val accountType: String,
    @Json(name = "AccountNo") val accountNo: String,
    @Json(name = "AccountName") val accountName: String,
    @Json(name = "BankName") val bankName: String,
    val BranchName: String,
)
