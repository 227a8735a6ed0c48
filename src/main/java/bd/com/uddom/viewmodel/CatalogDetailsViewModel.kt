package bd.com.uddom.viewmodel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import bd.com.uddom.HomeRepository
import bd.com.uddom.data.UdoomAppDatabase
import bd.com.uddom.data.entity.CartEntity
import bd.com.uddom.data.entity.ProductShortDetails

class CatalogDetailsViewModel(app: Application) : AndroidViewModel(app) {
    /**
     * Held strongly until replaced. It can be set here or through setOnFilterClickListener.
     */
    var onFilterClick: OnFilterClick? = null

    var cartCount: LiveData<Int>?
    var cartIds: LiveData<List<String>>
    val cartProducts: LiveData<List<CartEntity>>

    fun setOnFilterClickListener(onClick: OnFilterClick) {
        this.onFilterClick = onClick
    }

    /**
     * Sets up the shared repository and loads the cart data from it.
     */
    init {

        // The repository lives in the companion, so it is built once and shared by every instance
        // of this class. HomeViewModel has its own separate field.
        if (mRepository == null) {
            mRepository = HomeRepository.getInstance(UdoomAppDatabase.getDatabase(app))
        }

        // These LiveData are fetched once for each view model instance.
        cartCount = mRepository!!.getCartCount()

        cartIds = mRepository!!.getCartIds()

        cartProducts = mRepository!!.getCartProducts()
    }

    /**
     * Returns all products that have the given catalog id.
     */
    fun getCatalogProduct(catalogId: String): LiveData<List<ProductShortDetails>> {
        return mRepository!!.getAllProductsUsingCatalogId(catalogId)
    }

    /**
     * Does nothing if no instance has created the repository yet.
     */
    fun clearCartExecution() {
        if (mRepository != null) {
            mRepository!!.clearCartProduct()
        }
    }

    /**
     * Created on first access, so everything that posts to it and observes it shares one instance.
     */
    val goToOrderProcess: MutableLiveData<Int> by lazy {
        MutableLiveData<Int>()
    }

    val loginStatus: MutableLiveData<String> by lazy {
        MutableLiveData<String>()
    }

    companion object {
        //  For Singleton instantiation
        var mRepository: HomeRepository? = null
    }
}
