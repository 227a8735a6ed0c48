// Stand-in for Play services' SMS retriever (play-services-auth-api-phone is left out: its client
// needs Google Play services on the device): only the members LoginInputFragment uses. Starting
// always succeeds; the SMS itself comes as the SMS_RETRIEVED_ACTION broadcast that whoever plays
// the phone's part sends.
package com.google.android.gms.auth.api.phone

import android.content.Context

object SmsRetriever {
    const val SMS_RETRIEVED_ACTION = "com.google.android.gms.auth.api.phone.SMS_RETRIEVED"
    const val EXTRA_STATUS = "com.google.android.gms.auth.api.phone.EXTRA_STATUS"
    const val EXTRA_SMS_MESSAGE = "com.google.android.gms.auth.api.phone.EXTRA_SMS_MESSAGE"

    @JvmStatic
    fun getClient(context: Context): SmsRetrieverClient {
        return SmsRetrieverClient()
    }
}
