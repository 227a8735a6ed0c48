package bd.com.uddom.data.entity

import androidx.room.Entity
import androidx.room.PrimaryKey

//entity to save cart data
@Entity
data class CartEntity(
    @PrimaryKey val productID: String,
    val quantity: String,
    val size: String,
    val supplierID: String,
    val supplierName: String
)
