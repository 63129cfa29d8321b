/*
 * Builds the settings screen, showing or hiding its controls depending on whether the stored user
 * has an id, and sends taps to navigation, browser intents, logout or account deletion. Push
 * toggling and account deletion go through SettingViewModel. The fragment observes that view
 * model's loading, error and response LiveData to show a spinner or a snackbar, or to finish the
 * activity. Logout and confirmed deletion both blank the saved email and password, store an empty
 * User and then finish the host activity.
 */
package com.renvovik.rofl.ui.main.setting

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.appcompat.app.AlertDialog
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController

import com.google.android.material.snackbar.Snackbar
import com.renvovik.rofl.BR
import com.renvovik.rofl.R
import com.renvovik.rofl.common.Application
import com.renvovik.rofl.common.CommonUtils
import com.renvovik.rofl.databinding.FragmentSettingBinding
import com.renvovik.rofl.model.User
import com.renvovik.rofl.ui.base.BaseFragment
import com.mixpanel.android.mpmetrics.MixpanelAPI

import org.json.JSONObject

class SettingFragment : BaseFragment<FragmentSettingBinding, SettingViewModel>() {
    /**
     * Kept for the life of the fragment, not just the view, so onCreateView inflates only once and
     * later view creations reuse the same view tree.
     */
    private var mBinding: FragmentSettingBinding? = null

    /**
     * ViewModelProvider(this) caches per fragment, so every call here returns the same instance,
     * and listeners and observers share one state.
     */
    override fun getViewModel(): SettingViewModel
        = ViewModelProvider(this).get(SettingViewModel::class.java)

    /**
     * Throws if read before onCreateView has set mBinding.
     */
    private val binding: FragmentSettingBinding get() = mBinding!!

    override fun getBindingVariable(): Int {
        return BR.viewModel
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_setting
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
        initUI()
        observeEvent()
    }

    private fun initUI() {
        // An empty id marks a guest, so account-only actions are hidden and the push switch cannot
        // be toggled.
        if(CommonUtils.getUser().id.isEmpty()) {
            binding.deleteAccount.visibility = View.INVISIBLE
            binding.logout.visibility = View.INVISIBLE
            binding.swPush.isEnabled = false
            binding.comedianPortalView.visibility = View.GONE
        }
        else {
            // Dropping the listener first matters when the cached binding is reused: otherwise the
            // listener left from the previous initUI would fire updatePush when isChecked is set
            // below.
            binding.swPush.setOnCheckedChangeListener(null)
            binding.swPush.isChecked = CommonUtils.getUser().push_enabled == 1
            // A utype of 0 hides the comedian portal; any other value shows it.
            binding.comedianPortalView.visibility = if(CommonUtils.getUser().utype == 0) View.GONE else View.VISIBLE
        }

        // Attached only after the initial checked state is set, so only user toggles reach the
        // server.
        binding.swPush.setOnCheckedChangeListener { _, isChecked ->
            getViewModel().updatePush(isChecked)
        }

        binding.editProfile.setOnClickListener {
            if(checkIfSignedIn()) {
                findNavController().navigate(R.id.edit_profile)
            }
        }
        binding.changePassword.setOnClickListener {
            if(checkIfSignedIn()) {
                findNavController().navigate(R.id.change_password)
            }
        }
        binding.terms.setOnClickListener {
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://comedy-site.example/terms-conditions/")))
        }
        binding.promise.setOnClickListener {
            findNavController().navigate(R.id.promise)
        }
        binding.contact.setOnClickListener {
            if(checkIfSignedIn()) {
                findNavController().navigate(R.id.contact)
            }
        }
        binding.logout.setOnClickListener {
            // The event is tracked before the user is cleared below, because its properties read
            // the current username and email.
            val mixpanel: MixpanelAPI? = Application.instance.mixpanelAPI
            if (mixpanel != null){
                val props = JSONObject()
                props.put("username", CommonUtils.getUser().username)
                props.put("email", CommonUtils.getUser().email)
                mixpanel.track("LogOut", props)
            }

            // Empty credentials and a default User put the app back in the signed-out state that
            // initUI checks through the empty id.
            CommonUtils.saveEmailandPassword("", "")
            CommonUtils.saveUser(User())
            requireActivity().finish()
        }
        binding.deleteAccount.setOnClickListener {
            // Only the positive button starts deletion; its outcome arrives later through the
            // response and apiErrorResponse observers.
            val dialog = AlertDialog.Builder(requireContext()).setTitle("We're sorry to see you go. Are you sure you want to delte account?")
                .setMessage("You can't undo this action")
                .setPositiveButton("Delete Account") { dialogInterface, i ->
                    getViewModel().deleteAccount()
                }
                .setNegativeButton("Cancel") { dialogInterface, i ->  }
                .show()
            // getButton is called after show(), since the buttons exist only once the dialog is
            // shown; turning off all-caps keeps the labels as written.
            dialog.getButton(AlertDialog.BUTTON_NEGATIVE).setAllCaps(false);
            dialog.getButton(AlertDialog.BUTTON_POSITIVE).setAllCaps(false);
        }

        binding.openComedian.setOnClickListener {
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://comedy-site.example/comedian/")))
        }
    }

    /**
     * Returns true for a signed-in user. For a guest it shows a prompt and returns false; the
     * prompt's positive button finishes the host activity.
     */
    private fun checkIfSignedIn(): Boolean {
        if(CommonUtils.getUser().id.isEmpty()) {
            val dialog = AlertDialog.Builder(requireContext()).setTitle("Unlock more features by Signing Up/Signing In!")
                .setPositiveButton("Go to Login/Signup") { dialogInterface, i ->
                    requireActivity().finish()
                }
                .setNegativeButton("Cancel") { dialogInterface, i ->  }
                .show()
            dialog.getButton(AlertDialog.BUTTON_NEGATIVE).setAllCaps(false);
            dialog.getButton(AlertDialog.BUTTON_POSITIVE).setAllCaps(false);
            return false
        }
        else {
            return true
        }
    }

    private fun observeEvent() {
        // 1 shows the loading indicator and 0 hides it; any other value is ignored.
        getViewModel().isLoading.observe(viewLifecycleOwner,{
            when (it) {
                0 -> {
                    hideLoading()
                }
                1 -> {
                    showLoading()
                }
                else -> {}
            }
        })

        getViewModel().apiErrorResponse.observe(viewLifecycleOwner, { event ->
            event.getContentIfNotHandled()?.let {
                // The snackbar text joins the message and the error with one space, anchored to
                // the activity's content view.
                Snackbar
                    .make(requireActivity().findViewById(android.R.id.content), it.message + " " + it.error, Snackbar.LENGTH_LONG)
                    .show()
            }
        })

        // Only deleteAccount sets response, so any content here is treated as a successful
        // deletion.
        getViewModel().response.observe(viewLifecycleOwner, { event ->
            event.getContentIfNotHandled()?.let {
                // The application context keeps the toast independent of the activity finished
                // just below.
                Toast.makeText(Application.instance, "Deleted successfully.", Toast.LENGTH_SHORT).show()
                CommonUtils.saveEmailandPassword("", "")
                CommonUtils.saveUser(User())
                requireActivity().finish()
            }
        })
    }
}
