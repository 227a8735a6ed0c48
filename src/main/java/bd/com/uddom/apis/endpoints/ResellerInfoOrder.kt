/*
 * Reseller identity for an order; MobileOrEmail has no @Json annotation, so its JSON key is its
 * own property name, and it may be null.
 */
package bd.com.uddom.apis.endpoints

import com.squareup.moshi.Json

data class ResellerInfoOrder(
    @Json(name = "Name") val name: String,
    val MobileOrEmail: String?,
)
