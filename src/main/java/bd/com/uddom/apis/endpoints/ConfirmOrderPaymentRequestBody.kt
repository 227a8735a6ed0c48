/*
 * Order payment confirmation body; every field is a String except the save-card choice, a Boolean.
 */
package bd.com.uddom.apis.endpoints

data class ConfirmOrderPaymentRequestBody(
    val resellerID: String,
    val orderID: String,
    val paymentAmount: String,
    val modeOfPayment: String,
    val paymentReference: String,
    val paymentByBank: String,
    val cardNumber: String,
    val cardExpirationDate: String,
    val wantToSaveCard: Boolean
)
