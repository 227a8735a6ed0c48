/*
 * Robolectric tests for the account tab: the reseller details and logout, the bank-details form's
 * validation and saved view, the payment statement, the notification and credits screens, and
 * leaving screens before their server replies arrive. Every test starts the app and logs in first.
 * The private helpers open an account link and return whatever fragment is then shown, fill and
 * submit the bank form, and read the latest toast. The validation test compares that toast text
 * against the expected message.
 */
package bd.com.uddom

import android.view.View
import android.widget.ImageButton
import android.widget.Spinner
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import bd.com.uddom.AccountPages.bottomNav
import bd.com.uddom.AccountPages.logInWithPassword
import bd.com.uddom.AccountPages.logOut
import bd.com.uddom.AccountPages.page
import bd.com.uddom.AccountPages.text
import bd.com.uddom.AccountPages.v
import bd.com.uddom.ui.AccountFragment
import bd.com.uddom.ui.FragmentBankDetails
import bd.com.uddom.ui.FragmentMyPayments
import bd.com.uddom.ui.FragmentNotificationDetails
import bd.com.uddom.ui.FragmentUddomCredits
import bd.com.uddom.ui.HomeNavHostFragment
import bd.com.uddom.ui.MainActivity
import bd.com.uddom.utility.SessionManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class AccountTest {
    /**
     * The caller asserts the type of the returned fragment, because this returns whatever is shown
     * after the click, not necessarily the linked screen.
     */
    private fun openLink(activity: MainActivity, link: Int): Fragment {
        activity.bottomNav(R.id.bottomNavFragmentAccount)
        activity.page<AccountFragment>().v<View>(link).performClick()
        idleUntil { true }
        return activity.shown
    }

    /**
     * Returns the latest toast, which can be an older one if this click shows none. That is why
     * the save test waits for the saved list instead of relying on this value.
     */
    private fun save(bank: Fragment): String? {
        bank.v<View>(R.id.btn_add_bank_address).performClick()
        return ShadowToast.getTextOfLatestToast()
    }

    /**
     * Sets all four fields on every call, so each call replaces all values from the previous one.
     */
    private fun fill(activity: MainActivity, number: String, confirm: String, name: String, branch: String) {
        activity.type(R.id.tv_account_number, number)
        activity.type(R.id.tv_confirm_account_number, confirm)
        activity.type(R.id.tv_account_name, name)
        activity.type(R.id.tv_branch_name_input, branch)
    }

    /** Bank details: the form with the bank names, or the saved account. */
    private fun bankDetails(activity: MainActivity, saved: Boolean = false): Fragment {
        val bank = openLink(activity, R.id.bank_details)
        assertTrue(bank is FragmentBankDetails)
        // With saved, the test waits for the saved-account list. Otherwise it waits until the
        // spinner has an adapter, meaning the bank names have loaded.
        idleUntil("the bank details") {
            if (saved) bank.v<View>(R.id.rv_already_have_account).visibility == View.VISIBLE else bank.v<Spinner>(R.id.spinner).adapter != null
        }
        return bank
    }

    @Test
    fun accountShowsTheResellerAndLogsInAgainAfterLogout() {
        val number = Backend.newNumber()
        AccountPages.signUp(number)
        val activity = startApp()
        activity.logIn(number)
        activity.bottomNav(R.id.bottomNavFragmentAccount)
        val account = activity.page<AccountFragment>()
        // The three header fields must show these values, in this order, for the newly signed-up
        // number.
        assertEquals(listOf("R", "Rahima Akter", number), listOf(R.id.textView55, R.id.textView56, R.id.textView57).map { account.text(it) })
        activity.logOut()
        // After logout, button2 is the way back in. After the password login, the test waits for
        // textView56 to become visible before reading it.
        assertEquals(View.VISIBLE, account.v<View>(R.id.button2).visibility)
        account.v<View>(R.id.button2).performClick()
        activity.logInWithPassword(number)
        val again = activity.page<AccountFragment>()
        idleUntil("the refreshed page") { again.v<View>(R.id.textView56).visibility == View.VISIBLE }
        assertEquals("Rahima Akter", again.text(R.id.textView56))
        assertEquals(View.GONE, again.v<View>(R.id.button2).visibility)
    }

    @Test
    fun logoutClearsTheAccountPageOnlyWhenConfirmed() {
        val activity = startApp()
        val number = activity.logIn()
        val session = SessionManager(activity)
        // Cancelling the logout must leave the session logged in and the number still shown.
        activity.logOut(confirm = false)
        val account = activity.page<AccountFragment>()
        assertTrue(session.isLoggedIn())
        assertEquals(View.VISIBLE, account.v<View>(R.id.textView57).visibility)
        assertEquals(number, account.text(R.id.textView57))
        activity.logOut()
        assertFalse(session.isLoggedIn())
        // A confirmed logout leaves each of the three user-detail keys as an empty string.
        assertEquals(listOf("", "", ""), listOf("user_name", "user_number", "user_id").map { session.getUserDetails()[it] })
        for (id in listOf(R.id.textView55, R.id.textView56, R.id.textView57, R.id.bank_details, R.id.layout_my_payment, R.id.logout))
            assertEquals(View.GONE, account.v<View>(id).visibility)
        assertEquals(View.VISIBLE, account.v<View>(R.id.button2).visibility)
    }

    @Test
    fun bankAccountIsSavedAndShownWhenOpenedAgain() {
        val activity = startApp()
        activity.logIn()
        val bank = bankDetails(activity)
        val spinner = bank.v<Spinner>(R.id.spinner)
        // Index 0 is the prompt, so setSelection(3) picks "BRAC Bank", and 1 picks "bKash
        // Account".
        assertEquals(listOf("Please Select bKash/Bank", "bKash Account", "Dutch-Bangla Bank", "BRAC Bank"),
            (0..3).map { spinner.adapter.getItem(it) })
        spinner.setSelection(3)
        fill(activity, "2051234567", "2051234567", "Rahima Akter", "Mirpur")
        save(bank)
        idleUntil("the saved account") { bank.v<View>(R.id.rv_already_have_account).visibility == View.VISIBLE }
        assertEquals("Account information saved", ShadowToast.getTextOfLatestToast())
        // Going home and reopening the page checks that the account persisted: the add form is
        // gone and the saved details are shown.
        activity.onBackPressed()
        idleUntil("home") { activity.shown is HomeNavHostFragment }
        val again = bankDetails(activity, saved = true)
        assertEquals(View.GONE, again.v<View>(R.id.layout_add_bank_account).visibility)
        assertEquals(listOf("Bank Account", "No: 2051234567", "Name: Rahima Akter", "Bank Name: BRAC Bank", "Branch Name: Mirpur"),
            listOf(R.id.tv_bank_type, R.id.tv_bank_no, R.id.tv_bank_account_name, R.id.tv_bank_name, R.id.tv_bank_branch_name).map { again.text(it) })
    }

    @Test
    fun bankAccountValidation() {
        val activity = startApp()
        activity.logIn()
        val bank = bankDetails(activity)
        val spinner = bank.v<Spinner>(R.id.spinner)
        fill(activity, "2051234567", "2051234567", "Rahima Akter", "Mirpur")
        // Validation order: the banking type is checked first, then whether the two account
        // numbers match, then whether any field is empty.
        assertEquals("Please select banking type", save(bank))
        spinner.setSelection(2)
        fill(activity, "2051234567", "2051234568", "Rahima Akter", "Mirpur")
        assertEquals("Please confirm account number", save(bank))
        // An empty branch fails for a bank account.
        fill(activity, "2051234567", "2051234567", "Rahima Akter", "")
        assertEquals("Please give all information", save(bank))
        fill(activity, "", "", "Rahima Akter", "Mirpur")
        assertEquals("Please give all information", save(bank))
        spinner.setSelection(1)
        // Choosing bKash hides the branch field, so an empty branch is accepted and the saved
        // branch text is empty.
        idleUntil("the bKash form") { bank.v<View>(R.id.tv_branch_name).visibility == View.GONE }
        fill(activity, "01712345678", "01712345678", "Rahima Akter", "")
        save(bank)
        idleUntil("the saved account") { bank.v<View>(R.id.rv_already_have_account).visibility == View.VISIBLE }
        assertEquals(listOf("bKash Account", "No: 01712345678", "Bank Name: bKash", ""),
            listOf(R.id.tv_bank_type, R.id.tv_bank_no, R.id.tv_bank_name, R.id.tv_bank_branch_name).map { bank.text(it) })
    }

    @Test
    fun myPaymentsListsTheMarginOfEachOrderWithTheBalance() {
        val activity = startApp()
        activity.logIn()
        // The margins are 150 then 50, so the balance is a running total: row 0 shows 150 and row
        // 1 shows 150 + 50 = 200.
        val first = AccountPages.placeOrder(activity, margin = 150)
        val second = AccountPages.placeOrder(activity, margin = 50)
        val payments = openLink(activity, R.id.layout_my_payment)
        assertTrue(payments is FragmentMyPayments)
        val list = payments.v<RecyclerView>(R.id.rv_statement)
        idleUntil("the statement") { list.adapter?.itemCount == 2 }
        assertEquals("Margin on order #$first (Cash on Delivery)", list.row(0).text(R.id.textView60))
        assertEquals("Transaction amount: 50", list.row(1).text(R.id.textView61))
        assertEquals(listOf("Balance: 150", "Balance: 200"), (0..1).map { list.row(it).text(R.id.textView62) })
        assertEquals("Margin on order #$second (Cash on Delivery)", list.row(1).text(R.id.textView60))
    }

    @Test
    fun notificationDetailsAndCreditsScreensGoBackHome() {
        val activity = startApp()
        activity.logIn()
        val details = openLink(activity, R.id.layout_notification)
        assertTrue(details is FragmentNotificationDetails)
        assertEquals("Notification Details", details.v<Toolbar>(R.id.normal_toolbar).title)
        // Nothing in the app links to the credits screen; it is opened through its action from home.
        details.v<Toolbar>(R.id.normal_toolbar).let { bar -> (0 until bar.childCount).map { bar.getChildAt(it) }.first { it is ImageButton } }.performClick()
        // The click targets the toolbar's first ImageButton child, its navigation button, which
        // must bring back home before the credits action is taken from there.
        idleUntil("home") { activity.shown is HomeNavHostFragment }
        activity.navHost.navController.navigate(R.id.action_homeNavHostFragment_to_fragmentUddomCredits)
        idleUntil("the credits") { activity.shown is FragmentUddomCredits }
        assertEquals("Uddom Credits", activity.shown.v<Toolbar>(R.id.normal_toolbar).title)
    }

    /** Saves a bKash (1) or bank (3) account and leaves before the reply's callback runs. */
    private fun saveAndLeave(choice: Int) {
        val activity = startApp()
        activity.logIn()
        val bank = bankDetails(activity)
        bank.v<Spinner>(R.id.spinner).setSelection(choice)
        // Lets the form adjust to the chosen type before typing. For bKash, the branch field is
        // hidden.
        idleUntil { true }
        fill(activity, "01712345678", "01712345678", "Rahima Akter", "Mirpur")
        save(bank)
        // Leaves while the save reply is still pending. The settle that follows lets the reply
        // arrive after the page is gone, and home must still be shown.
        activity.backBeforeReplies()
        settle()
        assertTrue(activity.shown is HomeNavHostFragment)
    }

    /**
     * Spinner index 1 is the bKash account.
     */
    @Test
    fun leavingBeforeABKashAccountIsSaved() = saveAndLeave(1)

    /**
     * Spinner index 3 is the BRAC Bank account.
     */
    @Test
    fun leavingBeforeABankAccountIsSaved() = saveAndLeave(3)

    @Test
    fun leavingMyPaymentsBeforeItsRequestFails() {
        val activity = startApp()
        activity.logIn()
        settle()
        // Opening and leaving both happen inside slowServer for the statement request, so the page
        // is left while that request is still outstanding.
        slowServer("GET MyAccount/GetResellerStatement") {
            assertTrue(openLink(activity, R.id.layout_my_payment) is FragmentMyPayments)
            activity.backBeforeReplies()
        }
        // Lets the outstanding statement request finish after the page is gone. Home must still be
        // the shown screen.
        settle()
        assertTrue(activity.shown is HomeNavHostFragment)
    }
}
