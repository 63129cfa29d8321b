/*
 * Screen for changing the account password: it inflates its data-binding layout once, binds
 * ChangePasswordViewModel to it and wires the back and change buttons. Pressing change hands
 * control to the view model, whose LiveData streams drive the screen back. isLoading toggles the
 * loading indicator, apiErrorResponse messages appear in a Snackbar, and a "success" response
 * closes the screen after a delay. The Handler is the state shared between that delayed close and
 * onDestroy, which clears it.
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
import com.renvovik.rofl.databinding.FragmentChangePasswordBinding
import com.renvovik.rofl.ui.base.BaseFragment

class ChangePasswordFragment : BaseFragment<FragmentChangePasswordBinding, ChangePasswordViewModel>() {

    private var mBinding: FragmentChangePasswordBinding? = null
    /**
     * Non-null accessor for mBinding, usable only after onCreateView has inflated it.
     */
    private val binding get() = mBinding!!

    /**
     * ViewModelProvider scoped to this fragment returns the same instance on every call, so the
     * layout, the click handler and the observers all share one view model.
     */
    override fun getViewModel(): ChangePasswordViewModel = ViewModelProvider(this).get(ChangePasswordViewModel::class.java)

    override fun getBindingVariable(): Int = BR.viewModel

    override fun getLayoutId(): Int = R.layout.fragment_change_password

    private val handler = Handler(Looper.getMainLooper())

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // When the view is recreated, the earlier binding is reused and its same root view is
        // returned instead of inflating again.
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

    private fun initUI() {
        binding.back.setOnClickListener {
            findNavController().popBackStack()
        }
        binding.change.setOnClickListener { getViewModel().changePassword() }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Drops a pending delayed popBackStack so that it cannot run after the fragment is
        // destroyed.
        handler.removeCallbacksAndMessages(null)
    }

    private fun observeEvent() {
        getViewModel().isLoading.observe(viewLifecycleOwner) {
            when (it) {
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
