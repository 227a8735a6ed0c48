// Stand-in for the SSLCommerz payment SDK, which no registry serves: the payment request this app
// builds in OrderSummaryFragment. It only carries the values; see IntegrateSSLCommerz.
package com.sslwireless.sslcommerzlibrary.model.initializer

class SSLCommerzInitialization(
    val storeId: String,
    val storePassword: String,
    val totalAmount: Double,
    val currency: String,
    val transactionId: String,
    val productCategory: String,
    val sdkType: String
)
