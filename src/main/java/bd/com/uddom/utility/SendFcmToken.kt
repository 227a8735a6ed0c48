/*
 * Singleton object exposing one function that takes a user id string.
 */
package bd.com.uddom.utility

object SendFcmToken {
    fun fcmRegToServer(mUserId: String) {
    }
}
