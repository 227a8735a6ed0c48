// Stand-in for the SSLCommerz payment SDK, which no registry serves: only the calls
// OrderSummaryFragment makes. There is no payment gateway here, so buildApiCall() never pays: it
// answers transactionFail on the main thread. The one way to make it pay is paymentAnswer, which
// only tests set (it stays null in the app); when set, buildApiCall() calls it on the main thread
// instead, with the listener and the payment request.
package com.sslwireless.sslcommerzlibrary.view.singleton

import android.content.Context
import android.os.Handler
import android.os.Looper
import com.sslwireless.sslcommerzlibrary.model.initializer.SSLCommerzInitialization
import com.sslwireless.sslcommerzlibrary.viewmodel.listener.SSLCTransactionResponseListener

class IntegrateSSLCommerz private constructor() {

    private lateinit var initialization: SSLCommerzInitialization

    fun addSSLCommerzInitialization(initialization: SSLCommerzInitialization): IntegrateSSLCommerz {
        this.initialization = initialization
        return this
    }

    fun buildApiCall(listener: SSLCTransactionResponseListener) {
        val answer = paymentAnswer
        Handler(Looper.getMainLooper()).post {
            if (answer != null) {
                answer(listener, initialization)
            } else {
                listener.transactionFail("Online payment is not available")
            }
        }
    }

    companion object {
        // For tests only: answers in place of the gateway. Null means unpaid.
        var paymentAnswer: ((SSLCTransactionResponseListener, SSLCommerzInitialization) -> Unit)? = null

        @JvmStatic
        fun getInstance(context: Context): IntegrateSSLCommerz {
            return IntegrateSSLCommerz()
        }
    }
}
