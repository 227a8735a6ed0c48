package bd.com.uddom.apis.endpoints

/**
 * TxnAmount and Balance are strings and need parsing before any arithmetic.
 */
data class SingleStatement(
    val TxnDate:String,
    val Particulars:String,
    val TxnAmount:String,
    val Balance:String
)
