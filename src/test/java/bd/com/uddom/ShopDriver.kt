package bd.com.uddom

import android.os.Looper
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import bd.com.uddom.ui.CatalogDetailsFragment
import bd.com.uddom.ui.MainActivity
import bd.com.uddom.ui.ProductDetailsFragment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** The row at [position], scrolled into view. */
fun RecyclerView.row(position: Int): View {
    scrollToPosition(position)
    idleUntil("row $position") { findViewHolderForAdapterPosition(position) != null }
    return findViewHolderForAdapterPosition(position)!!.itemView
}

/** Rows of a RecyclerView once [count] of them have arrived. */
fun RecyclerView.awaitRows(count: Int = 1, what: String = "rows"): RecyclerView =
    apply { idleUntil(what) { (adapter?.itemCount ?: 0) >= count } }

/** The system's back, then the main looper idled. */
fun MainActivity.back() {
    onBackPressed()
    shadowOf(Looper.getMainLooper()).idle()
}

/** From home, opens the home catalog [catalog] (0 = first) and its product [product]. */
fun MainActivity.openProduct(catalog: Int = 0, product: Int = 0): ProductDetailsFragment {
    view<RecyclerView>(R.id.home_paren_rv).awaitRows(5 + catalog, "home's catalogs").row(4 + catalog).performClick()
    idleUntil("catalog details") { shown is CatalogDetailsFragment }
    view<RecyclerView>(R.id.rv_catalog_details).awaitRows(2 + product, "products").row(1 + product).performClick()
    idleUntil("product details") { (shown as? ProductDetailsFragment)?.apiCallOK == true }
    return shown as ProductDetailsFragment
}

/**
 * "Add to cart" as a user does it, from home: open the product (see [openProduct]), tap ADD TO
 * CART, pick size [size], tap plus up to [quantity], confirm. The cart must be empty or hold the
 * same supplier's products. Ends on the product's screen.
 */
fun MainActivity.addToCart(catalog: Int = 0, product: Int = 0, size: Int = 0, quantity: Int = 1): ProductDetailsFragment {
    val details = openProduct(catalog, product)
    click(R.id.add_to_cart)
    val sheet = ShadowDialog.getLatestDialog()
    sheet.findViewById<RecyclerView>(R.id.rv_size).row(size).findViewById<View>(R.id.rl_size).performClick()
    repeat(quantity - 1) { sheet.findViewById<View>(R.id.imageViewPlus).performClick() }
    sheet.findViewById<View>(R.id.btn_confirm_addCart).performClick()
    idleUntil("the product in the cart") { view<View>(R.id.rv_already_added).visibility == View.VISIBLE }
    return details
}
