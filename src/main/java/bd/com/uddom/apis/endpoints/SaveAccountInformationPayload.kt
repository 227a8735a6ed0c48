package bd.com.uddom.apis.endpoints

/**
 * Every field is a non-null String, so ResellerID and AccountNo are sent as text.
 */
data class SaveAccountInformationPayload(
    val ResellerID : String,
    val AccountType: String,
    val AccountNo: String,
    val AccountName: String,
    val BankName: String,
    val BranchName: String,
)
