/*
 * Turns Glide file futures into content URIs on a background thread, then opens a share chooser on
 * the main thread. doInBackground blocks on each future in turn and collects a URI for every file
 * it gets. onPostExecute builds a send-multiple intent with the stored MIME type and starts the
 * chooser only when at least one URI was produced.
 */
package bd.com.uddom.utility

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.AsyncTask
import android.util.Log
import androidx.core.content.FileProvider
import com.bumptech.glide.request.FutureTarget
import java.io.File

open class ShareImagesTask(var mContext: Context, var mMimeType: String? = null) : AsyncTask<FutureTarget<File>, Void, ArrayList<Uri>>() {

    override fun doInBackground(vararg imageFiles: FutureTarget<File>): ArrayList<Uri> {
        val uris = ArrayList<Uri>(imageFiles.size)

        // get a Uri for each File object
        imageFiles.forEach { future ->
            try {
                // get() blocks until the file is ready; a failure drops just that image and logs
                // it, so the list can be shorter than the input.
                val file = future.get()
                // use the FileProvider to get a content URI
                uris.add(FileProvider.getUriForFile(mContext, "bd.com.uddom.fileprovider", file))
            } catch (e: Exception) {
                Log.w("SHARE", "Sharing failed for one or more image files.", e)
            }
        }
        return uris
    }

    override fun onPostExecute(uris: ArrayList<Uri>) {
        // build and start a chooser for external apps
        if (!uris.isEmpty()) {
            val intent = Intent().apply {
                action = Intent.ACTION_SEND_MULTIPLE
                putParcelableArrayListExtra(Intent.EXTRA_STREAM, uris)
                // Assigning flags replaces any flags already set on the intent.
                flags = Intent.FLAG_GRANT_READ_URI_PERMISSION
                type = mMimeType
            }
            val chooser = Intent.createChooser(intent, "Share File")
            // grant URI permissions to each potential target
            val resInfoList = mContext.packageManager.queryIntentActivities(chooser,
                    PackageManager.MATCH_DEFAULT_ONLY)
            resInfoList.forEach {
                val packageName = it.activityInfo.packageName
                mContext.grantUriPermission(packageName, uris[0],
                        Intent.FLAG_GRANT_READ_URI_PERMISSION or Intent.FLAG_GRANT_WRITE_URI_PERMISSION)
            }
            mContext.startActivity(chooser)
        }
        super.onPostExecute(uris)
    }
}
