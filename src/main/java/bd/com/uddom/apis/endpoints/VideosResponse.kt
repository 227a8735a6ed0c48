package bd.com.uddom.apis.endpoints

data class VideosResponse(
    val Videos: List<SingleVideoResponse>
) {
        /**
         * This is a plain class, not a data class, so it has no generated equals, hashCode,
         * toString or copy.
         */
        class SingleVideoResponse(
            val Title: String,
            val ThumbnailImage: String,
            val Link: String
        )
}
