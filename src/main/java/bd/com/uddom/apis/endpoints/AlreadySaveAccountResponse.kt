package bd.com.uddom.apis.endpoints

/**
 * Every field is non-null, so a missing key fails parsing.
 */
data class AlreadySaveAccountResponse(
    val MessageCode: String,
    val MessageText: String,
    val AccountType: String,
    val AccountNo: String,
    val AccountName: String,
    val BankName: String,
    val BankBranchName: String
)
