package bd.com.uddom.apis.endpoints

/**
 * The ID is an Int, while the name and image URL are plain Strings.
 */
data class SingleTopCategory(
    val CategoryMenuID: Int,
    val CategoryMenuName: String,
    val CategoryMenuImageURL: String
)
