package bd.com.uddom.apis.endpoints

/**
 * ResellerID is a String here, as in SaveAccountInformationPayload, whereas ProductID is an Int.
 */
data class SignInResponse(

    val MessageCode: String,
    val MessageText: String,
    val ResellerID: String,
    val ResellerName: String,
    val ResellerPicture: String,
    val ResellerStatus: String,
)
