/*
 * Shows the user's saved payout account, or a form to add one if none exists. onActivityCreated
 * builds a bearer token from the session, wires the toolbar and save button, then calls
 * getAlreadySaveBankAddress. An empty account number in that reply shows the form and loads the
 * spinner through getBankNames; otherwise setBankDetails fills the saved-account card.
 * selectedBankId is state shared between the spinner listener, which sets it, and saveBankAddress,
 * which reads it to choose the bKash or bank request. After a save whose reply carries message
 * code "200", the saved account is fetched again, which switches the screen to the card.
 */
package bd.com.uddom.ui

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.Spinner
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.Group
import androidx.fragment.app.Fragment
import bd.com.uddom.R
import bd.com.uddom.apis.UddomApi
import bd.com.uddom.apis.endpoints.AlreadySaveAccountResponse
import bd.com.uddom.apis.endpoints.BankResponse
import bd.com.uddom.apis.endpoints.SaveAccountInformationPayload
import bd.com.uddom.apis.endpoints.SimpleResponse
import bd.com.uddom.apis.endpoints.SingleBankName
import bd.com.uddom.utility.SessionManager
import br.com.simplepass.loadingbutton.customViews.CircularProgressButton
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class FragmentBankDetails : Fragment() {
    private lateinit var mSessionManager: SessionManager
    private lateinit var token: String
    /**
     * Starts as the string "null", the same id the placeholder spinner entry carries, so
     * saveBankAddress refuses to send anything until a real entry is picked.
     */
    private var selectedBankId:String = "null"

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_bank_details, container, false)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        mSessionManager = SessionManager(requireContext())
        // Built once here and sent by all three requests, so this must run before any of them is
        // started.
        token = "Bearer " + mSessionManager.tokenFromSession

        requireView().findViewById<Toolbar>(R.id.normal_toolbar).setNavigationIcon(R.drawable.ic_arrow_back_black)
        requireView().findViewById<Toolbar>(R.id.normal_toolbar).title = "Bank details"
        requireView().findViewById<Toolbar>(R.id.normal_toolbar).setNavigationOnClickListener { v -> requireActivity().onBackPressed() }

        requireView().findViewById<CircularProgressButton>(R.id.btn_add_bank_address).setOnClickListener { v-> saveBankAddress() }

        // Which section ends up visible is decided in this call's callback, not here.
        getAlreadySaveBankAddress()


    }

    /**
     * Fills the spinner with a placeholder, a bKash option and the server's banks. It is called
     * only from getAlreadySaveBankAddress, when the user has no saved account.
     */
    private fun getBankNames(){
        requireView().findViewById<ProgressBar>(R.id.progressBarBank).visibility = View.VISIBLE

        UddomApi.getHomeApiServiceNew().getBankNames(token).enqueue(object : Callback<BankResponse?> {
            override fun onResponse(call: Call<BankResponse?>, response: Response<BankResponse?>) {
                if (view == null) return

                Log.e("FragmentBankDetails", "onResponse: "+ response.body().toString())

                // The response can arrive after the view is gone; the check above then ends the
                // callback.
                try {
                    requireView().findViewById<ProgressBar>(R.id.progressBarBank).visibility = View.GONE
                } catch (ex: Exception) {
                }


                // On an unsuccessful reply the spinner gets no adapter, so selectedBankId stays
                // "null" and saving stays blocked.
                if (response.isSuccessful){

                    Log.e("FragmentBankDetails", "onResponse: "+ response.body()?.BankNames.toString())

                    // The two inserts below change this same list in place, and the selection
                    // listener later indexes it by spinner position, so list order and spinner
                    // order must stay identical.
                    var banks = response.body()!!.BankNames as MutableList<SingleBankName>

                    // Placeholder entry first, then the bKash option, then the banks from the server
                    banks.add(0,SingleBankName("null", "Please Select bKash/Bank"))
                    // With three banks from the server the list holds five entries: position 0 is
                    // the placeholder, 1 is bKash, and 2 to 4 are the banks.
                    banks.add(1, SingleBankName("bkash", "bKash Account"))

                    // Display names are copied in list order, so adapter index i is the name of
                    // banks[i].
                    val items = arrayOfNulls<String>(banks.size)
                    for (i in 0 until (banks.size)){
                        items[i] = banks[i].bankName
                    }

                    val adapter: ArrayAdapter<String?> = ArrayAdapter<String?>(requireContext(), android.R.layout.simple_spinner_item, items  )
                    adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)

                    requireView().findViewById<Spinner>(R.id.spinner).adapter = adapter
                    requireView().findViewById<Spinner>(R.id.spinner).onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
                        override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                            // Choosing position 0 sets the id back to "null", which blocks saving
                            // again.
                            selectedBankId = banks[position].bankID
                            // A bKash account has no branch, so the branch field is hidden. The
                            // bKash save path also skips the branch check and sends an empty
                            // branch.
                            if (banks[position].bankID == "bkash"){
                                requireView().findViewById<TextInputLayout>(R.id.tv_branch_name).visibility = View.GONE
                            }else{
                                requireView().findViewById<TextInputLayout>(R.id.tv_branch_name).visibility = View.VISIBLE
                            }
                        }

                        override fun onNothingSelected(parent: AdapterView<*>?) {
                        }

                    }

                }

            }

            // A failed request only hides the progress bar. The spinner stays empty and no message
            // is shown.
            override fun onFailure(call: Call<BankResponse?>, t: Throwable) {

                try {
                    requireView().findViewById<ProgressBar>(R.id.progressBarBank).visibility = View.GONE
                } catch (ex: Exception) {
                }

            }

        })

    }

    /**
     * Checks run in this order: a selection was made, the account number matches its confirmation,
     * and the required fields for the chosen type are filled. Each failed check shows a toast and
     * sends nothing.
     */
    private fun saveBankAddress(){
        if (selectedBankId == "null"){
            Toast.makeText(requireContext(), "Please select banking type", Toast.LENGTH_SHORT).show()
            return
        }

        // The match check runs before the emptiness checks, so two empty fields pass here and are
        // caught by the length checks further down.
        if (requireView().findViewById<TextInputEditText>(R.id.tv_account_number).text.toString() == requireView().findViewById<TextInputEditText>(R.id.tv_confirm_account_number).text.toString() ){

        }else{
            Toast.makeText(requireContext(), "Please confirm account number", Toast.LENGTH_SHORT).show()
            return
        }

        // Read from the session map and passed through toString into the payload.
        val user_id = mSessionManager.userDetails.get("user_id")

        // The bKash path needs the account number, its confirmation and the account name. It sends
        // the fixed type "bKash Account", the id "bkash" and an empty branch.
        if (selectedBankId == "bkash"){
            if (requireView().findViewById<TextInputEditText>(R.id.tv_account_number).text.toString().length > 0
                && requireView().findViewById<TextInputEditText>(R.id.tv_confirm_account_number).text.toString().length > 0
                && requireView().findViewById<TextInputEditText>(R.id.tv_account_name).text.toString().length > 0
            ){

                requireView().findViewById<ProgressBar>(R.id.progressBarBank).visibility = View.VISIBLE

                val call = UddomApi.getHomeApiServiceNew().saveBankAccountInformation(token,
                    SaveAccountInformationPayload(
                        user_id.toString(),
                        "bKash Account",
                        requireView().findViewById<TextInputEditText>(R.id.tv_account_number).text.toString(),
                        requireView().findViewById<TextInputEditText>(R.id.tv_account_name).text.toString(),
                        selectedBankId,
                        ""
                    )
                )

                call.enqueue(object : Callback<SimpleResponse?> {
                    override fun onResponse(call: Call<SimpleResponse?>, response: Response<SimpleResponse?>) {
                        // The reply may arrive after the view is gone; the callback then stops
                        // before touching any views.
                        if (view == null) return
                        requireView().findViewById<ProgressBar>(R.id.progressBarBank).visibility = View.GONE
                        if (response.isSuccessful){

                            Toast.makeText(requireContext(), response.body()?.messageText, Toast.LENGTH_SHORT).show()

                            // Only code "200" reloads. The reload then finds a non-empty account
                            // number and switches to the saved-account card; any other code leaves
                            // the form as it is, with the server's message shown.
                            if (response.body()?.messageCode == "200"){
                                getAlreadySaveBankAddress()
                            }

                        }

                    }

                    // The throwable's text is shown to the user as it stands.
                    override fun onFailure(call: Call<SimpleResponse?>, t: Throwable) {
                        if (view == null) return

                        requireView().findViewById<ProgressBar>(R.id.progressBarBank).visibility = View.GONE
                        Toast.makeText(requireContext(),
                            t.toString(), Toast.LENGTH_SHORT).show()

                    }

                })

            }else{
                Toast.makeText(requireContext(), "Please give all information", Toast.LENGTH_SHORT).show()
            }
        }else{
            // The bank path also requires the branch name, since the branch field is visible for
            // every entry except bKash.
            if (requireView().findViewById<TextInputEditText>(R.id.tv_account_number).text.toString().length > 0
                && requireView().findViewById<TextInputEditText>(R.id.tv_confirm_account_number).text.toString().length > 0
                && requireView().findViewById<TextInputEditText>(R.id.tv_branch_name_input).text.toString().length > 0
                && requireView().findViewById<TextInputEditText>(R.id.tv_account_name).text.toString().length > 0
            ){

                requireView().findViewById<ProgressBar>(R.id.progressBarBank).visibility = View.VISIBLE

                // Sends the type "Bank Account", the bank id taken from the server list, and the
                // branch text.
                val call = UddomApi.getHomeApiServiceNew().saveBankAccountInformation(token,
                    SaveAccountInformationPayload(
                        user_id.toString(),
                        "Bank Account",
                        requireView().findViewById<TextInputEditText>(R.id.tv_account_number).text.toString(),
                        requireView().findViewById<TextInputEditText>(R.id.tv_account_name).text.toString(),
                        selectedBankId,
                        requireView().findViewById<TextInputEditText>(R.id.tv_branch_name_input).text.toString()
                    )
                )

                call.enqueue(object : Callback<SimpleResponse?> {
                    override fun onResponse(call: Call<SimpleResponse?>, response: Response<SimpleResponse?>) {
                        if (view == null) return
                        requireView().findViewById<ProgressBar>(R.id.progressBarBank).visibility = View.GONE
                        if (response.isSuccessful){

                            Toast.makeText(requireContext(), response.body()?.messageText, Toast.LENGTH_SHORT).show()

                            if (response.body()?.messageCode == "200"){
                                getAlreadySaveBankAddress()
                            }

                        }

                    }

                    override fun onFailure(call: Call<SimpleResponse?>, t: Throwable) {
                        if (view == null) return

                        requireView().findViewById<ProgressBar>(R.id.progressBarBank).visibility = View.GONE
                        Toast.makeText(requireContext(),
                            t.toString(), Toast.LENGTH_SHORT).show()

                    }

                })

            }else{
                Toast.makeText(requireContext(), "Please give all information", Toast.LENGTH_SHORT).show()
            }
        }
    }

    /**
     * The one place that decides between the form and the card. It runs on start and after each
     * save that returns code "200".
     */
    private fun getAlreadySaveBankAddress(){
        requireView().findViewById<ProgressBar>(R.id.progressBarBank).visibility = View.VISIBLE

        val call = UddomApi.getHomeApiServiceNew().getAlreadySaveAccount(token,
            mSessionManager.userDetails.get("user_id") as String
        )

        call.enqueue(object : Callback<AlreadySaveAccountResponse?> {
            override fun onResponse(call: Call<AlreadySaveAccountResponse?>, response: Response<AlreadySaveAccountResponse?>) {
                // Every exception in this handler, including a missing view or the non-null
                // assertions below failing on an empty body, is caught and ignored. The screen
                // then keeps whatever it showed before.
                try {
                    requireView().findViewById<ProgressBar>(R.id.progressBarBank).visibility = View.GONE

                    if (response.isSuccessful){
                        Log.e("FragmentBankDetails", response.body().toString())

                        // An empty account number means nothing is saved yet, so the bank list is
                        // loaded and the form is shown instead of the card.
                        if (response.body()?.accountNo!!.length == 0){
                            getBankNames()
                            requireView().findViewById<Group>(R.id.group_no_bank_account).visibility = View.VISIBLE
                            requireView().findViewById<RelativeLayout>(R.id.rv_already_have_account).visibility = View.GONE
                        }else{
                            requireView().findViewById<RelativeLayout>(R.id.rv_already_have_account).visibility = View.VISIBLE
                            requireView().findViewById<Group>(R.id.group_no_bank_account).visibility = View.GONE

                            setBankDetails(response.body()!!)
                        }

                    }
                } catch (ex: Exception) {
                }

            }

            // A failed request only hides the progress bar, so neither the form nor the card is
            // revealed.
            override fun onFailure(call: Call<AlreadySaveAccountResponse?>, t: Throwable) {
                try {
                    requireView().findViewById<ProgressBar>(R.id.progressBarBank).visibility = View.GONE

                } catch (ex: Exception) {
                }
            }
        })

    }

    /**
     * Writes the saved account into the card. The type, number and name are always set. The bank
     * name and branch lines are cleared when blank, so a saved bKash account sent with an empty
     * branch shows no branch line.
     */
    private fun setBankDetails(account: AlreadySaveAccountResponse){

        (requireView().findViewById<TextView>(R.id.tv_bank_type)).text = account.accountType+""
        (requireView().findViewById<TextView>(R.id.tv_bank_no)).text = "No: "+account.accountNo
        (requireView().findViewById<TextView>(R.id.tv_bank_account_name)).text = "Name: "+account.accountName


        if (account.bankName.length == 0){
            (requireView().findViewById<TextView>(R.id.tv_bank_name)).text = ""
        }else{
            (requireView().findViewById<TextView>(R.id.tv_bank_name)).text = "Bank Name: "+account.bankName
        }

        if (account.bankBranchName.length == 0){
            (requireView().findViewById<TextView>(R.id.tv_bank_branch_name)).text = ""
        }else{
            (requireView().findViewById<TextView>(R.id.tv_bank_branch_name)).text = "Branch Name: "+account.bankBranchName
        }


    }
}
