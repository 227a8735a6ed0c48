/*
 * Moshi reads the JSON key "Catalogs" into the catalogs list of HomeCatalogsEntity.
 */
package bd.com.uddom.apis.endpoints

import bd.com.uddom.data.entity.HomeCatalogsEntity
import com.squareup.moshi.Json

data class HomeCatalogsResponse(
    @Json(name = "Catalogs") var catalogs: List<HomeCatalogsEntity>
)
