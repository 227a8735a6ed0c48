// Stand-in for the SSLCommerz payment SDK, which no registry serves: the answers
// OrderSummaryFragment overrides.
package com.sslwireless.sslcommerzlibrary.viewmodel.listener

import com.sslwireless.sslcommerzlibrary.model.response.SSLCTransactionInfoModel

interface SSLCTransactionResponseListener {
    fun transactionSuccess(p0: SSLCTransactionInfoModel?)

    fun transactionFail(p0: String?)

    fun merchantValidationError(p0: String?)
}
