package bd.com.uddom.apis.endpoints

/**
 * MessageCode and MessageText are both non-null Strings, so the code cannot be compared as a
 * number.
 */
data class Notification(
    val MessageCode: String,
    val MessageText: String
)
