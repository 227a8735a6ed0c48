// Stand-in for the Omega intent builder library, which no registry serves: only the members this
// app calls. It holds the share intent; startActivity() opens it in a chooser titled with the
// chooserTitle given, else R.string.app_name. The app reads the intent both as a property and through getIntent().
package com.omega_r.libs.omegaintentbuilder.handlers

import android.content.Context
import android.content.Intent
import com.omega_r.libs.omegaintentbuilder.R

class ContextIntentHandler(private val context: Context, val intent: Intent) {

    @JvmName("intentForCall")
    fun getIntent(): Intent {
        return intent
    }

    private var chooserTitle: String? = null

    fun chooserTitle(title: String): ContextIntentHandler {
        chooserTitle = title
        return this
    }

    fun startActivity() {
        context.startActivity(Intent.createChooser(intent, chooserTitle ?: context.getString(R.string.app_name)))
    }
}
