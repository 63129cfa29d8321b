/*
 * Lets the user edit their name and email and pick a city through the Google Places autocomplete
 * overlay, passing every edit to EditProfileViewModel. onCreateView inflates the data-binding
 * layout once and keeps it, and onViewCreated binds the view model, fills the fields, wires the
 * clicks and observes LiveData. A place chosen in the autocomplete activity comes back through
 * onActivityResult into set(place), and the city is sent only when updateCity runs. A "success"
 * event from the view model pops the back stack after a delay through handler, and onDestroy
 * clears any pending callbacks.
 */
package com.renvovik.rofl.ui.main.setting

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import com.google.android.libraries.places.api.model.Place
import com.google.android.libraries.places.widget.Autocomplete
import com.google.android.libraries.places.widget.AutocompleteActivity
import com.google.android.libraries.places.widget.model.AutocompleteActivityMode
import com.google.android.material.snackbar.Snackbar
import com.renvovik.rofl.BR
import com.renvovik.rofl.R
import com.renvovik.rofl.databinding.FragmentEditProfileBinding
import com.renvovik.rofl.ui.base.BaseFragment

class EditProfileFragment : BaseFragment<FragmentEditProfileBinding, EditProfileViewModel>() {

    /**
     * Kept across view recreation because it is only inflated while null.
     */
    private var mBinding : FragmentEditProfileBinding? = null
    override fun getBindingVariable(): Int = BR.viewModel

    override fun getLayoutId(): Int = R.layout.fragment_edit_profile

    override fun getViewModel(): EditProfileViewModel = ViewModelProvider(this).get(EditProfileViewModel::class.java)

    /**
     * Throws if read before onCreateView has inflated mBinding.
     */
    private val binding : FragmentEditProfileBinding
        get() = mBinding!!

    //..find location
    private val AUTOCOMPLETE_REQUEST_CODE = 1           //..get location from google places api
    /**
     * Bound to the main looper, so the delayed navigation runs on the UI thread.
     */
    private val handler = Handler(Looper.getMainLooper());

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Returning to this fragment from the back stack reuses the existing view tree instead of
        // inflating a new one.
        if (mBinding == null) mBinding = DataBindingUtil.inflate(inflater, getLayoutId(), container, false)
        return mBinding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.setVariable(getBindingVariable(), getViewModel())

        initUI()
        observeEvent()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Passing null removes every pending callback, so a delayed popBackStack cannot run after
        // the fragment is destroyed.
        handler.removeCallbacksAndMessages(null);
    }

    private fun initUI() = binding.run {
        // Reloads the fields from the saved user each time the view is created.
        this@EditProfileFragment.getViewModel().set()

        back.setOnClickListener { findNavController().popBackStack() }

        vCity.setOnClickListener {
            // LAT_LNG is needed because set(place) reads the coordinates from it.
            val fields = listOf(Place.Field.ID, Place.Field.NAME, Place.Field.LAT_LNG, Place.Field.ADDRESS, Place.Field.ADDRESS_COMPONENTS)
            val intent = Autocomplete.IntentBuilder(AutocompleteActivityMode.OVERLAY, fields).build(requireContext())
            startActivityForResult(intent, AUTOCOMPLETE_REQUEST_CODE)
        }
        update.setOnClickListener { this@EditProfileFragment.getViewModel().update() }
        updateCity.setOnClickListener { this@EditProfileFragment.getViewModel().updateCity() }
    }

    private fun observeEvent() {
        // Only 0 and 1 are handled, and any other value leaves the loading state unchanged.
        getViewModel().isLoading.observe(viewLifecycleOwner) {
            when (it) {
                0 -> hideLoading()
                1 -> showLoading()
            }
        }
        getViewModel().apiErrorResponse.observe(viewLifecycleOwner) {
            it.getContentIfNotHandled()?.let { response ->
                Snackbar.make(requireActivity().findViewById(android.R.id.content), "${response.message} ${response.error}", Snackbar.LENGTH_LONG).show()
            }
        }
        getViewModel().cityResponse.observe(viewLifecycleOwner) { response ->
            response.getContentIfNotHandled()?.let {
                // Only the exact string "success" triggers navigation, 2500 ms later, which leaves
                // the "Updated Successfully" Snackbar on screen first.
                if (it=="success") handler.postDelayed({ findNavController().popBackStack() }, 2500)
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode == AUTOCOMPLETE_REQUEST_CODE) {
            when (resultCode) {
                // A cancelled picker or a null result intent leaves the current city unchanged.
                Activity.RESULT_OK -> data?.let { getViewModel().set(Autocomplete.getPlaceFromIntent(it)) }
                // Errors from the picker are only logged and are not shown to the user.
                AutocompleteActivity.RESULT_ERROR -> data?.let { Log.i("ERROR", Autocomplete.getStatusFromIntent(it).statusMessage ?: "") }
            }
        } else super.onActivityResult(requestCode, resultCode, data)
    }
}
