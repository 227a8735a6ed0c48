/*
 * Moshi model whose Videos array becomes a list of nested title, thumbnail and link entries.
 */
package bd.com.uddom.apis.endpoints

import com.squareup.moshi.Json

data class VideosResponse(
    @Json(name = "Videos") val videos: List<SingleVideoResponse>
) {
        /**
         * Plain class, not a data class, so equals compares identity.
         */
        class SingleVideoResponse(
            @Json(name = "Title") val title: String,
            @Json(name = "ThumbnailImage") val thumbnailImage: String,
            @Json(name = "Link") val link: String
        )
}
