package bd.com.uddom.apis.endpoints

/**
 * The list is declared non-nullable, but it can still hold zero entries.
 */
data class StatementResponse(
    val Statement: List<SingleStatement>
)
