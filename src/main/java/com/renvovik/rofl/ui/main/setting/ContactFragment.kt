/*
 * Contact form screen that inflates its data-binding layout once, binds ContactViewModel as the
 * viewModel variable and forwards the submit button to contact(). The view model answers through
 * LiveData. isLoading shows or hides the loading indicator. apiErrorResponse messages, both the
 * validation errors and the success note, appear in a Snackbar. A "success" response pops back to
 * the previous screen after 2500 ms through the shared Handler, which onDestroy clears.
 */
package com.renvovik.rofl.ui.main.setting

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController

import com.google.android.material.snackbar.Snackbar
import com.renvovik.rofl.BR
import com.renvovik.rofl.R
import com.renvovik.rofl.databinding.FragmentContactBinding
import com.renvovik.rofl.ui.base.BaseFragment

class ContactFragment : BaseFragment<FragmentContactBinding, ContactViewModel>() {
    private var mBinding: FragmentContactBinding? = null
    /**
     * Throws a NullPointerException if read while mBinding is still null, that is, before
     * onCreateView.
     */
    private val binding get() = mBinding!!

    override fun getViewModel(): ContactViewModel = ViewModelProvider(this).get(ContactViewModel::class.java)

    override fun getBindingVariable(): Int = BR.viewModel

    override fun getLayoutId(): Int = R.layout.fragment_contact

    private val handler = Handler(Looper.getMainLooper())

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // On view recreation, the earlier binding and its root view are returned again instead of
        // inflating a new layout.
        if (mBinding == null)
            mBinding = DataBindingUtil.inflate(inflater, getLayoutId(), container, false)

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
        handler.removeCallbacksAndMessages(null)
    }

    private fun initUI() {
        binding.back.setOnClickListener {
            findNavController().popBackStack()
        }

        binding.submit.setOnClickListener { getViewModel().contact() }
    }

    private fun observeEvent() {
        getViewModel().isLoading.observe(viewLifecycleOwner) {
            when (it) {
                // Only 0 and 1 are handled; any other value leaves the indicator as it is.
                0 -> hideLoading()
                1 -> showLoading()
            }
        }
        getViewModel().apiErrorResponse.observe(viewLifecycleOwner) {
            it.contentIfNotHandled?.let {
                Snackbar.make(requireActivity().findViewById(android.R.id.content), it.message + " " + it.error, Snackbar.LENGTH_LONG).show()
            }
        }
        getViewModel().response.observe(viewLifecycleOwner) {
            it.contentIfNotHandled?.let {
                if (it == "success") {
                    handler.postDelayed({
                        findNavController().popBackStack()
                    }, 2500)
                }
            }
        }
    }
}
