package bd.com.uddom.apis.endpoints

/**
 * UserInfo parses as a nested object; a null value makes Moshi throw.
 */
data class AuthData(
    val AuthToken: String,
    val IsLogin: Boolean,
    val UserInfo: UserInfo
)
