/*
 * Holds the BankNames array; with no @Json annotation, the JSON key must be exactly BankNames.
 */
package bd.com.uddom.apis.endpoints

data class BankResponse(
    val BankNames: List<SingleBankName>
)
