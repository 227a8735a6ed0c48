/*
 * Builds the NavDirections objects used to navigate from the home nav host destination to other
 * screens. Each one pairs an action ID from R.id with a Bundle of arguments. Callers use the
 * companion factory functions. Actions that take arguments return a private data class that packs
 * its fields into a Bundle under fixed keys. Actions without arguments return
 * ActionOnlyNavDirections, which carries only the action ID. A NavController can then read
 * getActionId and getArguments to perform the move.
 */
package bd.com.uddom.ui

import android.os.Bundle
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import bd.com.uddom.R

/**
 * The constructor is private, so this class is never instantiated and serves only as a holder for
 * the companion's factories.
 */
class HomeNavHostFragmentDirections private constructor() {
  /**
   * Being a data class, two instances with the same data string are equal, which makes the objects
   * comparable by action and argument.
   */
  private data class ActionHomeNavHostFragmentToCatalogDetailsFragment(
    val `data`: String
  ) : NavDirections {
    override fun getActionId(): Int = R.id.action_homeNavHostFragment_to_catalogDetailsFragment

    /**
     * Builds a new Bundle on every call, storing data under the key "data". The receiving
     * destination must read that same key as a String.
     */
    override fun getArguments(): Bundle {
      val result = Bundle()
      result.putString("data", this.`data`)
      return result
    }
  }

  private data class ActionHomeNavHostFragmentToExploreFragment(
    val `data`: String
  ) : NavDirections {
    override fun getActionId(): Int = R.id.action_homeNavHostFragment_to_exploreFragment

    override fun getArguments(): Bundle {
      val result = Bundle()
      result.putString("data", this.`data`)
      return result
    }
  }

  private data class
      ActionHomeNavHostFragmentToFragmentOrderHistoryDetails(val `data`: String) : NavDirections {
    override fun getActionId(): Int =
        R.id.action_homeNavHostFragment_to_fragmentOrderHistoryDetails

    override fun getArguments(): Bundle {
      val result = Bundle()
      result.putString("data", this.`data`)
      return result
    }
  }

  private data class ActionHomeNavHostFragmentToLoginFragment(
    val `data`: String
  ) : NavDirections {
    override fun getActionId(): Int = R.id.action_homeNavHostFragment_to_loginFragment

    override fun getArguments(): Bundle {
      val result = Bundle()
      result.putString("data", this.`data`)
      return result
    }
  }

  /**
   * This is the only action here with two arguments, so its Bundle holds both a String and an Int.
   */
  private data class ActionHomeNavHostFragmentToFragmentFullVideo(
    val `data`: String,
    val rs: Int
  ) : NavDirections {
    override fun getActionId(): Int = R.id.action_homeNavHostFragment_to_fragmentFullVideo

    override fun getArguments(): Bundle {
      val result = Bundle()
      result.putString("data", this.`data`)
      // rs is written with putInt, so the target must read "rs" as an Int. For example, data "abc"
      // and rs 3 yield a Bundle {data="abc", rs=3}.
      result.putInt("rs", this.rs)
      return result
    }
  }

  private data class ActionHomeNavHostFragmentToFragmentHowToDetails(
    val `data`: String
  ) : NavDirections {
    override fun getActionId(): Int = R.id.action_homeNavHostFragment_to_fragmentHowToDetails

    override fun getArguments(): Bundle {
      val result = Bundle()
      result.putString("data", this.`data`)
      return result
    }
  }

  /**
   * Each factory returns the NavDirections interface rather than its private class, so callers can
   * only pass the result on to navigation.
   */
  companion object {
    fun actionHomeNavHostFragmentToCatalogDetailsFragment(`data`: String): NavDirections =
        ActionHomeNavHostFragmentToCatalogDetailsFragment(`data`)

    /**
     * No arguments are bundled for this action, so the cart destination receives only the action
     * ID.
     */
    fun actionHomeNavHostFragmentToCartFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_homeNavHostFragment_to_cartFragment)

    fun actionHomeNavHostFragmentToExploreFragment(`data`: String): NavDirections =
        ActionHomeNavHostFragmentToExploreFragment(`data`)

    fun actionHomeNavHostFragmentToFragmentOrderHistoryDetails(`data`: String): NavDirections =
        ActionHomeNavHostFragmentToFragmentOrderHistoryDetails(`data`)

    fun actionHomeNavHostFragmentToLoginFragment(`data`: String): NavDirections =
        ActionHomeNavHostFragmentToLoginFragment(`data`)

    fun actionHomeNavHostFragmentToFragmentFullVideo(`data`: String, rs: Int): NavDirections =
        ActionHomeNavHostFragmentToFragmentFullVideo(`data`, rs)

    fun actionHomeNavHostFragmentToFragmentHowToDetails(`data`: String): NavDirections =
        ActionHomeNavHostFragmentToFragmentHowToDetails(`data`)

    fun actionHomeNavHostFragmentToFragmentBankDetails(): NavDirections =
        ActionOnlyNavDirections(R.id.action_homeNavHostFragment_to_fragmentBankDetails)

    fun actionHomeNavHostFragmentToFragmentMyPayments(): NavDirections =
        ActionOnlyNavDirections(R.id.action_homeNavHostFragment_to_fragmentMyPayments)

    fun actionHomeNavHostFragmentToFragmentUddomCredits(): NavDirections =
        ActionOnlyNavDirections(R.id.action_homeNavHostFragment_to_fragmentUddomCredits)

    fun actionHomeNavHostFragmentToFragmentNotificationDetails(): NavDirections =
        ActionOnlyNavDirections(R.id.action_homeNavHostFragment_to_fragmentNotificationDetails)

    fun actionHomeNavHostFragmentToFragmentSearch(): NavDirections =
        ActionOnlyNavDirections(R.id.action_homeNavHostFragment_to_fragmentSearch)

    /**
     * Like the other argument-free actions, this one returns a fresh ActionOnlyNavDirections each
     * time it is called.
     */
    fun actionHomeNavHostFragmentToCategoryMenuFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_homeNavHostFragment_to_categoryMenuFragment)
  }
}
