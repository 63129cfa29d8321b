/*
 * Drives the forgot-password screen. The layout is bound to a ForgotViewModel, and the reset
 * button asks that model to request a reset. Three LiveData streams from the model are observed:
 * one toggles the loading view, one shows error snackbars and one confirms success with a dialog.
 * onCreate must call super first so the base class can create viewDataBinding before the bindings
 * and listeners here use it.
 */
package com.renvovik.rofl.ui.login

import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.google.android.material.snackbar.Snackbar
import com.renvovik.rofl.BR
import com.renvovik.rofl.R
import com.renvovik.rofl.databinding.ActivityForgotBinding
import com.renvovik.rofl.ui.base.BaseActivity

class ForgotActivity : BaseActivity<ActivityForgotBinding, ForgotViewModel>() {

    override fun getLayoutId(): Int {
        return R.layout.activity_forgot
    }

    override fun getBindingVariable(): Int {
        return BR.viewModel
    }

    /**
     * ViewModelProvider returns the same instance for this activity on every call, so the binding,
     * click handlers and observers all share one model.
     */
    override fun getViewModel(): ForgotViewModel {
        return ViewModelProvider(this).get(ForgotViewModel::class.java)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewDataBinding?.setVariable(BR.viewModel, getViewModel())
        initUI()
        observeEvent()
    }

    private fun initUI() {
        viewDataBinding?.back?.setOnClickListener {
            finish()
        }
        viewDataBinding?.reset?.setOnClickListener {
            getViewModel().reset()
        }
    }

    private fun observeEvent() {
        // 1 shows the loading view, 0 hides it
        getViewModel().isLoading.observe(this, Observer {
            when (it) {
                1 -> showLoading()
                0 -> hideLoading()
                else -> {}
            }
        })
        // A snackbar is shown only when getContentIfNotHandled yields a value, and it is anchored
        // on the activity's root content view.
        getViewModel().apiErrorResponse.observe(this, Observer {
            it.getContentIfNotHandled()?.let { response ->
                Snackbar.make(findViewById(android.R.id.content), response.message + " " + response.error, Snackbar.LENGTH_LONG).show()
            }
        })
        getViewModel().response.observe(this, Observer {
            if (it == "success") {
                AlertDialog.Builder(this)
                        .setTitle("Almost done!")
                        .setMessage("We sent you an email with a link to complete a password reset. Be sure to check your spam folder if you don't see the email within a few minutes.")
                        .setPositiveButton("OK") { _, _ ->
                        }
                        .setCancelable(false)
                        .show()
            }
        })
    }
}
