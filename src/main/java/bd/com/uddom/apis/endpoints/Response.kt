/*
 * Generic API envelope: a notification, with Data and DataList both nullable.
 */
package bd.com.uddom.apis.endpoints

import com.squareup.moshi.Json

data class Response<T>(
    @Json(name = "Notification") val notification: Notification,
    @Json(name = "Data") val data: T?,
    @Json(name = "DataList") val dataList: List<T>?
)
