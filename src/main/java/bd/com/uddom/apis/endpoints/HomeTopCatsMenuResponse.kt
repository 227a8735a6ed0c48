/*
 * Wraps the HomeCatMenu list of HomeTopCatSubCatsEntity items, with no JSON name annotation.
 */
package bd.com.uddom.apis.endpoints

import bd.com.uddom.data.entity.HomeTopCatSubCatsEntity

data class HomeTopCatsMenuResponse(
    var HomeCatMenu: List<HomeTopCatSubCatsEntity>
)
