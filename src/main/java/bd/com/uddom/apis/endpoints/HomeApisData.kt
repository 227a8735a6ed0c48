/*
 * Holds a reassignable list of API update entities named APIs.
 */
package bd.com.uddom.apis.endpoints

import bd.com.uddom.data.entity.APIUpdatesEntity

data class HomeApisData(
    var APIs: List<APIUpdatesEntity>
)
