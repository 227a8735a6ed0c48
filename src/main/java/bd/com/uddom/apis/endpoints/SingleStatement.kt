/*
 * One transaction row of a statement, whose amount and balance stay strings and need parsing
 * before any arithmetic.
 */
package bd.com.uddom.apis.endpoints

import com.squareup.moshi.Json

data class SingleStatement(
    @Json(name = "TxnDate") val txnDate:String,
    @Json(name = "Particulars") val particulars:String,
    @Json(name = "TxnAmount") val txnAmount:String,
    @Json(name = "Balance") val balance:String
)
