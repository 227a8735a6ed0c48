/*
 * District list reply whose capitalized property names double as JSON keys.
 */
package bd.com.uddom.apis.endpoints

data class DistrictResponse(
    val MessageCode: String,
    val MessageText: String,
    val Districts: List<SingleDistrict>
)
