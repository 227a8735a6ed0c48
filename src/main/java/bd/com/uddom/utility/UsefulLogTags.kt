/*
 * Holds FCM_TAG, a constant tag string for Android log calls.
 */
package bd.com.uddom.utility

object UsefulLogTags {
    const val FCM_TAG="UDDOMFCM"
}
