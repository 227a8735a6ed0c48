package bd.com.uddom.apis.endpoints

/**
 * Data and DataList are both nullable, so read whichever one the endpoint fills.
 */
data class Response<T>(
    val Notification: Notification,
    val Data: T?,
    val DataList: List<T>?
)
