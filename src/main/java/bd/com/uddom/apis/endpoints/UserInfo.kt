package bd.com.uddom.apis.endpoints

/**
 * Only MobileNo and ResellerID are non-nullable, so check every other field for null first.
 */
data class UserInfo(
    val MobileNo: String,
    val ResellerID: Int,
    val ResellerName: String?,
    val InternalPassword: String?,
    val EmailID: String?,
    val ImageURL: String?
)
