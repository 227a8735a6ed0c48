/*
 * Maps a flat JSON object that holds a message code and text plus bank account details. Every
 * field is a non-null String, so Moshi's Kotlin adapter rejects a key that is missing or null.
 */
package bd.com.uddom.apis.endpoints

import com.squareup.moshi.Json

data class AlreadySaveAccountResponse(
    @Json(name = "MessageCode") val messageCode: String,
    @Json(name = "MessageText") val messageText: String,
    @Json(name = "AccountType") val accountType: String,
    @Json(name = "AccountNo") val accountNo: String,
    @Json(name = "AccountName") val accountName: String,
    @Json(name = "BankName") val bankName: String,
    @Json(name = "BankBranchName") val bankBranchName: String
)
