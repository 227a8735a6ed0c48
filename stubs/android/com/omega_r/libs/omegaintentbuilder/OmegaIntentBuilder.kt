// Stand-in for the Omega intent builder library, which no registry serves: only the chain this
// app calls, OmegaIntentBuilder(context).share().text(...).filesUrls(...).download(callback), and
// share().text(...).createIntentHandler() for text alone.
// download() fetches each URL over HTTP on a background thread into the cache dir, then on the
// main thread hands the callback an ACTION_SEND (one file or none) or ACTION_SEND_MULTIPLE intent
// with the text and the files as content URIs of the app's FileProvider
// (authority: package name + ".fileprovider"), readable by the receiver.
package com.omega_r.libs.omegaintentbuilder

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.util.Log
import androidx.core.content.FileProvider
import com.omega_r.libs.omegaintentbuilder.downloader.DownloadCallback
import com.omega_r.libs.omegaintentbuilder.handlers.ContextIntentHandler
import java.io.File
import java.io.IOException
import java.net.HttpURLConnection
import java.net.URL

class OmegaIntentBuilder(private val context: Context) {

    fun share(): ShareIntentBuilder {
        return ShareIntentBuilder(context)
    }
}

class ShareIntentBuilder(private val context: Context) {

    private var text: String? = null
    private var urls: List<String> = emptyList()

    fun text(text: String): ShareIntentBuilder {
        this.text = text
        return this
    }

    fun filesUrls(urls: List<String>): ShareIntentBuilder {
        this.urls = urls
        return this
    }

    fun createIntentHandler(): ContextIntentHandler {
        return ContextIntentHandler(context, shareIntent(ArrayList()))
    }

    fun download(callback: DownloadCallback) {
        val fileUrls = ArrayList(urls)
        Thread {
            var success = true
            val uris = ArrayList<Uri>()
            fileUrls.forEachIndexed { index, url ->
                try {
                    uris.add(downloadFile(index, url))
                } catch (e: Exception) {
                    Log.w("OmegaIntentBuilder", "Download failed: $url", e)
                    success = false
                }
            }
            Handler(Looper.getMainLooper()).post {
                callback.onDownloaded(success, ContextIntentHandler(context, shareIntent(uris)))
            }
        }.start()
    }

    private fun downloadFile(index: Int, url: String): Uri {
        val name = Uri.parse(url).lastPathSegment ?: "file"
        val file = File(context.cacheDir, "share_${index}_$name")
        val connection = URL(url).openConnection() as HttpURLConnection
        try {
            if (connection.responseCode != HttpURLConnection.HTTP_OK) {
                throw IOException("HTTP " + connection.responseCode)
            }
            connection.inputStream.use { input ->
                file.outputStream().use { output -> input.copyTo(output) }
            }
        } finally {
            connection.disconnect()
        }
        return FileProvider.getUriForFile(context, context.packageName + ".fileprovider", file)
    }

    private fun shareIntent(uris: ArrayList<Uri>): Intent {
        val intent = Intent()
        if (text != null) {
            intent.putExtra(Intent.EXTRA_TEXT, text)
        }
        when (uris.size) {
            0 -> {
                intent.action = Intent.ACTION_SEND
                intent.type = "text/plain"
            }
            1 -> {
                intent.action = Intent.ACTION_SEND
                intent.type = "*/*"
                intent.putExtra(Intent.EXTRA_STREAM, uris[0])
            }
            else -> {
                intent.action = Intent.ACTION_SEND_MULTIPLE
                intent.type = "*/*"
                intent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, uris)
            }
        }
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        return intent
    }
}
