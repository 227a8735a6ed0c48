/*
 * Moshi wrapper whose JSON key Statement holds the list of SingleStatement entries.
 */
package bd.com.uddom.apis.endpoints

import com.squareup.moshi.Json

data class StatementResponse(
    @Json(name = "Statement") val statement: List<SingleStatement>
)
