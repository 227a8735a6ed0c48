// Stand-in for the SSLCommerz payment SDK, which no registry serves: the paid transaction's
// details that OrderSummaryFragment reads. Only a test's IntegrateSSLCommerz.paymentAnswer makes one.
package com.sslwireless.sslcommerzlibrary.model.response

class SSLCTransactionInfoModel {
    var tranId: String? = null
    var amount: String? = null
    var cardBrand: String? = null
    var bankTranId: String? = null
    var cardIssuer: String? = null
    var cardType: String? = null
    var cardNo: String? = null
}
