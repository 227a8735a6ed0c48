/*
 * Turns each incoming Firebase data message into a system notification that opens the app when
 * tapped. onMessageReceived reads the "type" field to pick a navigation deep link into
 * MainActivity's nav_main graph. For types 3 and 4 it builds order argument bundles, and it falls
 * back to the order-history link when no session is logged in. It then makes sure the channel
 * exists and builds the notification from the shared builder lambda. When an imageUrl is given, it
 * blocks while the image is downloaded into a big-picture style. Exceptions raised while building
 * or posting are logged, not rethrown.
 */
package bd.com.uddom.fcm

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.os.Build
import android.util.Log

import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.os.bundleOf
import androidx.navigation.NavDeepLinkBuilder

import bd.com.uddom.R
import bd.com.uddom.ui.MainActivity
import bd.com.uddom.utility.SessionManager

import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage

import android.graphics.BitmapFactory

import java.io.IOException
import java.net.URL

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext

class FcmService : FirebaseMessagingService() {


    /**
     * Assigned at the start of each onMessageReceived call, before the login checks that read it;
     * reading it first from any other method would throw UninitializedPropertyAccessException.
     */
    private lateinit var mSessionManager:SessionManager

    /**
     * Each call returns a fresh Builder with a fixed title and text, so styling one result, as
     * applyImageUrl does, leaves later calls plain; the caller supplies the channel id and the tap
     * intent.
     */
    var builder: (String,PendingIntent) -> NotificationCompat.Builder = { channel_id ,pendingIntentForHome->
        NotificationCompat.Builder(this, channel_id)
            .setSmallIcon(R.mipmap.ic_launcher)
            .setContentTitle("Uddom notification")
            .setContentText(
                "Much longer text that cannot fit one line..."
            )
            .setAutoCancel(true)
            .setContentIntent(pendingIntentForHome)
            .setPriority(NotificationCompat.PRIORITY_DEFAULT)

    }

    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        super.onMessageReceived(remoteMessage)

        val data = remoteMessage.data
        Log.e("UDDOMFCM", "message data: " + remoteMessage.data)

        mSessionManager = SessionManager(this)

        // Stays unset for unknown types; using it then fails inside the try below
        lateinit var pendingIntentForHome: PendingIntent
        // FCM data payloads are string-to-string maps, so types are compared as strings; a missing
        // type is null and matches no branch.
        if (data["type"] == "1") {
            //home
            pendingIntentForHome = NavDeepLinkBuilder(this)
                .setComponentName(MainActivity::class.java)
                .setGraph(R.navigation.nav_main)
                .setDestination(R.id.homeNavHostFragment)
                .createPendingIntent()
        } else if (data["type"] == "2") {
            // Type 2 carries no arguments of its own and reuses the order-history link.
            pendingIntentForHome = goToOrderHistory()
        } else if (data["type"] == "3") {
            // The numeric fields are parsed to Int here; a missing key puts a null entry in the
            // bundle rather than raising an error.
            val bundle = bundleOf(
                "OrderID" to data["orderID"]?.toInt(),
                "OrderDate" to data["orderDate"],
                "PaymentMethod" to data["paymentMethod"],
                "TotalProductCount" to data["totalProductCount"]?.toInt(),
                "DeliveryAddress" to data["deliveryAddress"],
            )

            // Without a session the detail screen is not opened; the tap lands on home with the
            // order-history track argument instead.
            if (!mSessionManager.isLoggedIn()) {
                pendingIntentForHome = goToOrderHistory()
            } else {
                pendingIntentForHome = NavDeepLinkBuilder(this)
                    .setComponentName(MainActivity::class.java)
                    .setGraph(R.navigation.nav_main)
                    .setDestination(R.id.fragmentOrderHistoryDetails)
                    .setArguments(bundle)
                    .createPendingIntent()

            }
        } else if (data["type"] == "4") {
            // Unlike type 3, every value here is passed as the raw string from the payload,
            // including OrderID.
            val bundle = bundleOf(
                "OrderID" to data["orderID"],
                "name" to data["productName"],
                "image" to data["productImage"],
                "des" to data["productDes"],
                "price" to data["price"],
                "stus" to data["status"]
            )

            if (!mSessionManager.isLoggedIn()) {
                pendingIntentForHome = goToOrderHistory()
            } else {
                pendingIntentForHome = NavDeepLinkBuilder(this)
                    .setComponentName(MainActivity::class.java)
                    .setGraph(R.navigation.nav_main)
                    .setDestination(R.id.singleOrderTrackFragment)
                    .setArguments(bundle)
                    .createPendingIntent()
            }
        } else if (data["type"] == "5") {
            // Type 5 opens home with the collection track value.
            pendingIntentForHome = goToCollection()
        }


        // Create NotificationManager
        val notificationManager = NotificationManagerCompat.from(this)


        //Send Notification to device
        try {
            //One channel Id for every message
            val channel_id = "uddom_notifications"
            // The time in milliseconds gives each message its own id, so a later notify does not
            // replace an earlier notification.
            val notificationid = System.currentTimeMillis().toInt()

            //Image url, if the message has one
            val imageUrl: String? = remoteMessage.data["imageUrl"]


            // Create the NotificationChannel, but only on API 26+
            createNotificationChannel(channel_id)


            // A null or empty imageUrl skips the download and sends the plain notification, as
            // does an image that cannot be downloaded or decoded.
            if (imageUrl.isNullOrEmpty()) {
                // Plain path: the notification carries only the title, the text and the tap
                // intent.
                notificationManager.notify(notificationid, builder(channel_id, pendingIntentForHome).build())
            } else {
                // applyImageUrl returns null when no bitmap comes back; the elvis then builds a
                // fresh unstyled notification, so a failed image still yields a notification.
                notificationManager.notify(
                    notificationid,
                    (applyImageUrl(builder(channel_id, pendingIntentForHome), imageUrl)
                        ?: builder(channel_id, pendingIntentForHome)).build()
                )
            }
        } catch (e: Exception) {
            // Catches everything from the notification step, including an unassigned intent, so a
            // failure there is logged under the UDDOMFCM tag instead of escaping the service.
            Log.e("UDDOMFCM", "Exception: $e")
        }
    }

    // Create a notification channel if sdk version is Oreo or above
    private fun createNotificationChannel(channel_id: String) {
        // Channels exist only from API 26 onward; earlier versions rely on the builder's priority
        // instead. Creating a channel whose id already exists does not add a duplicate, so this
        // can run on every message.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val name = getString(R.string.app_name)
            val descriptionText = "Notification channel for Uddom"
            val importance = NotificationManager.IMPORTANCE_DEFAULT
            val channel = NotificationChannel(channel_id, name, importance).apply {
                description = descriptionText
            }
            // Register the channel with the system
            val notificationManager: NotificationManager =
                getSystemService(NOTIFICATION_SERVICE) as NotificationManager
            notificationManager.createNotificationChannel(channel)
        }
    }

    //Download image from a url and apply it to the notification
    fun applyImageUrl(builder: NotificationCompat.Builder, imageUrl: String): NotificationCompat.Builder? =
        runBlocking {
            //Url to Bitmap
            val url = URL(imageUrl)
            // The network read runs on the IO dispatcher while runBlocking holds the calling
            // thread until it returns, so the notification is posted only once the image is ready
            // or has been given up.
            val bitmap = withContext(Dispatchers.IO) {
                try {
                    // decodeStream returns null for data it cannot decode, and use closes the
                    // stream in either case.
                    url.openStream().use { BitmapFactory.decodeStream(it) }
                } catch (e: IOException) {
                    // Only IOException is mapped to null; the elvis below turns either kind of
                    // null into a null result for the caller.
                    null
                }
            } ?: return@runBlocking null

            //Apply image
            builder
                .setLargeIcon(bitmap)
                .setStyle(
                    NotificationCompat.BigPictureStyle()
                        .bigPicture(bitmap)
                        .bigLargeIcon(null)
                )
        }

    /**
     * Opens home with track "3"; type 2 messages and logged-out type 3 and 4 messages all share
     * this link.
     */
    private fun goToOrderHistory(): PendingIntent {
        val bundle = bundleOf(
            "track" to "3"
        )

        return NavDeepLinkBuilder(this)
            .setComponentName(MainActivity::class.java)
            .setGraph(R.navigation.nav_main)
            .setDestination(R.id.homeNavHostFragment)
            .setArguments(bundle)
            .createPendingIntent()

    }

    /**
     * Same destination as goToOrderHistory, differing only in the track value "2".
     */
    private fun goToCollection(): PendingIntent {
        val bundle = bundleOf(
            "track" to "2"
        )

        return NavDeepLinkBuilder(this)
            .setComponentName(MainActivity::class.java)
            .setGraph(R.navigation.nav_main)
            .setDestination(R.id.homeNavHostFragment)
            .setArguments(bundle)
            .createPendingIntent()

    }
}
