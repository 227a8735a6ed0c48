package bd.com.uddom.apis.endpoints

/**
 * Topics has no default, so every instance must be given a list, even an empty one.
 */
data class HowToResponse(
    val Topics : List<SingleHowTo>,
)
