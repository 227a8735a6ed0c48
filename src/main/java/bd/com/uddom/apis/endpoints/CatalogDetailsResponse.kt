/*
 * Wraps product summaries; the property name Products doubles as the JSON key.
 */
package bd.com.uddom.apis.endpoints

import bd.com.uddom.data.entity.ProductShortDetails

data class CatalogDetailsResponse(val Products: List<ProductShortDetails>)
