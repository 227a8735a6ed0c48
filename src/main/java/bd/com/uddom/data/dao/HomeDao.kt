/*
 * Room DAO for the cached home screen content and the cart. Each cached list is refreshed by
 * deleting all its rows and then bulk-inserting with REPLACE. Reads return LiveData that Room
 * emits again whenever the table changes.
 */
package bd.com.uddom.data.dao

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import bd.com.uddom.data.entity.CartEntity
import bd.com.uddom.data.entity.HomeBannerEntity
import bd.com.uddom.data.entity.HomeCatalogsEntity
import bd.com.uddom.data.entity.HomeTopCatSubCatsEntity

@Dao
interface HomeDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertAllBanner(data: List<HomeBannerEntity>)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertAllHomeCatalogs(data: List<HomeCatalogsEntity>)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertAllTopCatsAndSubCats(data: List<HomeTopCatSubCatsEntity>)

    /**
     * REPLACE only overwrites rows with matching keys, so calling this before insertAllBanner is
     * what removes banners missing from the new list; the two deletes below do the same for
     * catalogs and categories.
     */
    @Query("delete from HomeBannerEntity")
    fun deleteOldBanners()

    @Query("delete from HomeCatalogsEntity")
    fun deleteOldHomeCatalogs()

    @Query("delete from HomeTopCatSubCatsEntity")
    fun deleteOldTopCatsAndSubCats()

    @Query("Select * from HomeBannerEntity order by BannerID")
    fun getAllBanners(): LiveData<List<HomeBannerEntity>>

    /**
     * index is a row offset, not a page number: index 10 with count 5 returns the 11th to 15th
     * catalogs in ID order.
     */
    @Query("Select * from HomeCatalogsEntity order by ID limit :count offset :index")
    fun getCatalogsUsingIndexCount(index: Int, count: Int): LiveData<List<HomeCatalogsEntity>>

    @Query("Select * from HomeTopCatSubCatsEntity order by ID")
    fun getAllTopCatsAndSubCats(): LiveData<List<HomeTopCatSubCatsEntity>>

    //cart
    @Query("Select * from CartEntity order by productID")
    fun getAllCartProducts(): LiveData<List<CartEntity>>

    @Query("Select productID from CartEntity")
    fun getCartIDs(): LiveData<List<String>>

    /**
     * A product already in the cart is overwritten, so its quantity and size are replaced rather
     * than a second row being added.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertProductForCart(data: CartEntity)

    @Query("Select count(*) from CartEntity")
    fun getCartDataCount(): LiveData<Int>

    @Query("delete from CartEntity")
    fun clearCart()

    @Query("delete from CartEntity where productID = :productID")
    fun deleteProductUsingId(productID: String)


}
