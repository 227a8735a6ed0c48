package bd.com.uddom.apis.endpoints

import bd.com.uddom.data.entity.ProductShortDetails
import com.squareup.moshi.Json

/**
 * Holds only the product list, with no message code or text.
 */
data class CatalogDetailsResponse(@Json(name = "Products") val products: List<ProductShortDetails>)
