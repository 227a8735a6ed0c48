package bd.com.uddom.apis.endpoints

/**
 * Customers is non-null, so Moshi throws if it is missing or null.
 */
data class AllAddResponse(
    val Customers: List<SingleAddResponse>
)
