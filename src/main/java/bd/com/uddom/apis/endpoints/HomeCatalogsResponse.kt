package bd.com.uddom.apis.endpoints

import bd.com.uddom.data.entity.HomeCatalogsEntity

/**
 * Catalogs is a var, so the list reference can be reassigned after construction.
 */
data class HomeCatalogsResponse(
    var Catalogs: List<HomeCatalogsEntity>
)
