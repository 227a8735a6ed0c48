// Stand-in for the Omega intent builder library, which no registry serves: the callback this app
// passes to download(). It is called on the main thread once every file has been tried; success
// is false if any of them failed.
package com.omega_r.libs.omegaintentbuilder.downloader

import com.omega_r.libs.omegaintentbuilder.handlers.ContextIntentHandler

fun interface DownloadCallback {
    fun onDownloaded(success: Boolean, contextIntentHandler: ContextIntentHandler)
}
