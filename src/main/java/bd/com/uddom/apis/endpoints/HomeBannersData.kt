/*
 * Holds the read-only list of home banner entities named Banners.
 */
package bd.com.uddom.apis.endpoints

import bd.com.uddom.data.entity.HomeBannerEntity

data class HomeBannersData(
    val Banners: List<HomeBannerEntity>
)
