package bd.com.uddom.apis.endpoints

/**
 * The done state is a String rather than a Boolean, so compare its text value.
 */
data class SingleStep(
    val OrderStage: String,
    val StatusNote: String,
    val IconName: String,
    val StatusDate: String,
    val IsStatusDone: String
)
