package bd.com.uddom.apis.endpoints

/**
 * MobileOrEmail is nullable, unlike Name, so callers must allow for a missing contact.
 */
data class ResellerInfoOrder(
    val Name: String,
    val MobileOrEmail: String?,
)
