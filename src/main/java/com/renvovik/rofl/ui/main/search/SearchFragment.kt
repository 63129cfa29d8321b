/*
 * Shows a searchable list of comedians and a panel for suggesting a missing one, wiring its views
 * to SearchViewModel through data binding and LiveData. The list is fetched once on the first
 * resume, and each list the view model publishes, full or filtered by the search text, is pushed
 * into the inner adapter. An empty result reveals the cant-find control and sends an analytics
 * event. That control opens the suggest panel only for a signed-in user, and a successful
 * suggestion hides the panel again. Tapping a row navigates to the comedian profile with that user
 * as its argument.
 */
package com.renvovik.rofl.ui.main.search

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.google.android.material.snackbar.Snackbar
import com.renvovik.rofl.BR
import com.renvovik.rofl.R
import com.renvovik.rofl.common.Application
import com.renvovik.rofl.common.CommonUtils
import com.renvovik.rofl.databinding.FragmentSearchBinding
import com.renvovik.rofl.model.User
import com.renvovik.rofl.ui.base.BaseFragment
import org.json.JSONObject

class SearchFragment : BaseFragment<FragmentSearchBinding, SearchViewModel>() {

    /**
     * Kept when the view is destroyed: onCreateView inflates only while this is null, so a
     * recreated view reuses the same binding and its contents.
     */
    private var mBinding: FragmentSearchBinding? = null
    /**
     * Throws if read before onCreateView has inflated the binding.
     */
    private val binding get() = mBinding!!
    /**
     * Starts empty; the comedians observer swaps in each list the view model publishes.
     */
    private var adapter: ComedianAdapter = ComedianAdapter(ArrayList())
    /**
     * Belongs to the fragment instance, so coming back to this screen does not fetch the list
     * again.
     */
    private var first = true

    override fun getViewModel(): SearchViewModel =
        ViewModelProvider(this)[SearchViewModel::class.java]

    override fun getLayoutId(): Int = R.layout.fragment_search

    override fun getBindingVariable(): Int = BR.viewModel

    override fun onResume() {
        super.onResume()
        // Load the comedian list only on the first resume
        if(first){
            first = false
            getViewModel().searchComedian()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        if (mBinding == null) {
            mBinding = DataBindingUtil.inflate(inflater, getLayoutId(), container, false)
        }
        return mBinding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        mBinding?.setVariable(BR.viewModel, getViewModel())
        initUI()
        observeEvent()
    }

    private fun initUI() {
        binding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        binding.recyclerView.adapter = adapter

        // Returns false for every action, so the keyboard's default handling still runs; filtering
        // is driven by the view model's searchText, and this only hides the keyboard.
        binding.search.setOnEditorActionListener { _, action, _ ->
            if (action == EditorInfo.IME_ACTION_SEARCH) {
                Log.d("SEARCH", "SEARCH")
                hideKeyboard(null)
            }
            false
        }

        // Opens the suggest panel with an emptied name only after checkIfSignedIn passes.
        binding.cantFind.setOnClickListener {
            if(checkIfSignedIn()) {
                binding.clSuggest.visibility = View.VISIBLE
                getViewModel().clearSuggest()
            }
        }
        binding.cancel.setOnClickListener {
            // INVISIBLE keeps the panel's layout space, unlike GONE.
            binding.clSuggest.visibility = View.INVISIBLE
        }
        binding.suggest.setOnClickListener {
            getViewModel().suggest()
        }

    }

    // Guests have an empty user id; they are offered to sign in instead
    private fun checkIfSignedIn(): Boolean {
        if(CommonUtils.user.id.isEmpty()){
            // The positive button closes the hosting activity; the buttons are restyled after
            // show() because getButton returns them only once the dialog is shown.
            val dialog = AlertDialog.Builder(requireContext())
                .setTitle("Unlock more features by Signing Up/Signing In!")
                .setPositiveButton("Go to Login/Signup") { _, _ -> requireActivity().finish()}
                .setNegativeButton("Cancel") { _, _ -> }
                .show()
            dialog.getButton(AlertDialog.BUTTON_NEGATIVE)
                .setAllCaps(false)
            dialog.getButton(AlertDialog.BUTTON_POSITIVE)
                .setAllCaps(false)

            return false
        }
        return true
    }

    private fun observeEvent() {
        // Values other than 0 and 1 are ignored.
        getViewModel().isLoading.observe(viewLifecycleOwner, {
            when (it) {
                0 -> hideLoading()
                1 -> showLoading()
            }
        })
        getViewModel().apiErrorResponse.observe(viewLifecycleOwner, {
            // let also runs for a null value, so the explicit null check is what skips an empty or
            // already handled event.
            it.contentIfNotHandled.let { value ->
                if (value != null)
                    Snackbar.make(
                        requireActivity().findViewById(android.R.id.content),
                        "${value.message} ${value.error}",
                        Snackbar.LENGTH_LONG
                    ).show()
            }
        })

        getViewModel().comedians.observe(viewLifecycleOwner, {
            it.contentIfNotHandled.let { value ->
                if (value != null) {
                    // An empty result counts as a failed search: the cant-find control appears and
                    // the analytics event carries the current search text, plus username and email
                    // when signed in.
                    if(value.isEmpty()) {
                        binding.cantFind.visibility = View.VISIBLE

                        if (CommonUtils.user.id.isEmpty()) {
                            val mixpanelAPI = Application.instance.mixpanelAPI
                            mixpanelAPI?.let {
                                val json = JSONObject()
                                json.put("search", getViewModel().searchText)
                                it.track("ComedianNotfound", json)
                            }
                        } else {
                            val mixpanelAPI = Application.instance.mixpanelAPI
                            mixpanelAPI?.let {
                                val json = JSONObject()
                                json.put("username", CommonUtils.user.username)
                                json.put("email", CommonUtils.user.email)
                                json.put("search", getViewModel().searchText)
                                it.track("ComedianNotfound", json)
                            }
                        }
                    } else {
                        binding.cantFind.visibility = View.INVISIBLE
                    }
                    // Replaces the whole list and redraws every row, whether the list is filtered
                    // or full.
                    adapter.data = value
                    adapter.notifyDataSetChanged()
                }
            }
        })

        getViewModel().suggestResponse.observe(viewLifecycleOwner, {
            it.contentIfNotHandled.let { value ->
                if(value != null){
                    // Only the exact string success closes the panel.
                    if(value == "success"){
                        binding.clSuggest.visibility = View.INVISIBLE
                    }
                }
            }
        })
    }

    /**
     * Inner so that rows can use the fragment's context and nav controller; the observer replaces
     * data as a whole rather than changing it in place.
     */
    inner class ComedianAdapter(var data: List<User>) : RecyclerView.Adapter<ComedianAdapter.ViewHolder>(){
        inner class ViewHolder (view: View): RecyclerView.ViewHolder(view){

            /**
             * Loads the photo from the server path built from the user's photo_url, with the logo
             * as placeholder, then sets the name.
             */
            fun bind(position: Int) {
                Glide
                    .with(requireContext())
                    .load("https://app-host.example/madmin/${data[position].photo_url}")
                    .placeholder(R.drawable.logo)
                    .into(itemView.findViewById<ImageView>(R.id.img))

                itemView.findViewById<TextView>(R.id.name).text = data[position].name

                // The click uses the position captured at bind time, passes the whole User as the
                // serializable comedian argument and navigates to the profile destination.
                itemView.setOnClickListener {
                    val controller = findNavController()
                    val bundle = Bundle()
                    bundle.putSerializable("comedian", data[position])
                    controller.navigate(R.id.comedian_profile, bundle)
                }
            }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            val view = LayoutInflater.from(requireContext())
                .inflate(R.layout.item_comedian, parent, false)

            return ViewHolder(view)
        }

        override fun getItemCount(): Int = data.size

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            holder.bind(position)
        }


    }

}
