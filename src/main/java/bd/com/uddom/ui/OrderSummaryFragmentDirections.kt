/*
 * Supplies the navigation action from the order summary screen to the order success screen,
 * carrying one required string. Callers use the companion factory, and the returned NavDirections
 * gives the action id and a Bundle holding that string under "data".
 */
package bd.com.uddom.ui

import android.os.Bundle
import androidx.navigation.NavDirections
import bd.com.uddom.R

public class OrderSummaryFragmentDirections private constructor() {
  private data class ActionOrderSummaryFragmentToFragmentOrderSuccess(
    public val `data`: String
  ) : NavDirections {
    public override fun getActionId(): Int = R.id.action_orderSummaryFragment_to_fragmentOrderSuccess

    public override fun getArguments(): Bundle {
      val result = Bundle()
      result.putString("data", this.data)
      return result
    }
  }

  public companion object {
    public fun actionOrderSummaryFragmentToFragmentOrderSuccess(`data`: String): NavDirections =
        ActionOrderSummaryFragmentToFragmentOrderSuccess(data)
  }
}
