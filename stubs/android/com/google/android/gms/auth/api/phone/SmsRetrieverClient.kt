// Stand-in for Play services' SMS retriever client: startSmsRetriever() gives a task that has
// already succeeded.
package com.google.android.gms.auth.api.phone

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks

class SmsRetrieverClient {
    fun startSmsRetriever(): Task<Void> {
        return Tasks.forResult(null)
    }
}
