package bd.com.uddom.data.entity

import com.squareup.moshi.Json

/**
 * One category plus its subcategories; the list field is named playlists.
 */
data class HomeCatsWithSubCats(
    val homeCatEntity: HomeCatEntity,
    val playlists: List<HomeSubCategory>,
) {
    data class HomeCatEntity(
        val CatID: String,
        @Json(name = "CatName") val catName: String,
        val Icon: String
    )

    data class HomeSubCategory(
        val SubCatID: String,
        @Json(name = "SubCatName") val subCatName: String,
        val Icon: String
    )
}
