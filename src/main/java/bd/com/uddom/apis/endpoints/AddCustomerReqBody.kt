/*
 * Holds customer fields tied to a ResellerID; with no @Json annotations, the JSON keys match these
 * property names exactly.
 */
package bd.com.uddom.apis.endpoints

data class AddCustomerReqBody(
    val ResellerID: String,
    val CustomerName: String,
    val CustomerMobileNo: String,
    val CustomerGender: String,
    val CustomerDeliveryAddress: String,
    val CustomerDistrictCode: String
)
