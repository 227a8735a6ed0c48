/*
 * Room row for a home-screen top category or subcategory shortcut, keyed by ID. Only queryString
 * and name are renamed from JSON keys.
 */
package bd.com.uddom.data.entity

import androidx.room.Entity
import androidx.room.PrimaryKey
import com.squareup.moshi.Json

@Entity
data class HomeTopCatSubCatsEntity(
    @PrimaryKey val ID: String,
    val CatID: String,
    val SubCatID: String,
    val SubSubCatID: String,
    val Icon: String,
    @Json(name = "QueryString") val queryString: String,
    @Json(name = "Name") val name: String
)
