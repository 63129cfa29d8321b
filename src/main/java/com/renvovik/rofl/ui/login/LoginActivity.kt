/*
 * Runs the sign-in screen against a LoginViewModel. On start it either signs in at once with
 * credentials saved in CommonUtils or opens MainActivity. Its buttons lead to sign-in, the
 * forgot-password screen and registration, and observers react to loading, error and success
 * events. A "success" response opens MainActivity and hides this screen's progress view five
 * seconds later, while an error hides it at once and shows a snackbar.
 */
package com.renvovik.rofl.ui.login

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.view.View
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.google.android.material.snackbar.Snackbar
import com.renvovik.rofl.BR
import com.renvovik.rofl.R
import com.renvovik.rofl.common.CommonUtils
import com.renvovik.rofl.databinding.ActivityLoginBinding
import com.renvovik.rofl.ui.base.BaseActivity
import com.renvovik.rofl.ui.main.MainActivity

class LoginActivity : BaseActivity<ActivityLoginBinding, LoginViewModel>() {
    override fun getLayoutId(): Int {
        return R.layout.activity_login
    }

    override fun getBindingVariable(): Int {
        return BR.viewModel
    }

    override fun getViewModel(): LoginViewModel {
        return ViewModelProvider(this).get(LoginViewModel::class.java)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Gives the layout's binding expressions the same model instance that the handlers and
        // observers below get from ViewModelProvider.
        viewDataBinding?.setVariable(BR.viewModel, getViewModel())
        initUI()
        observeEvent()
        // Sign in automatically when credentials were saved
        if (CommonUtils.savedEmail.isNotEmpty() && CommonUtils.savedPassword.isNotEmpty()) {
            // Progress is shown before the automatic sign-in starts. It is hidden by the delayed
            // runnable after a successful response, or at once when an error is reported.
            viewDataBinding?.loading?.visibility = View.VISIBLE
            // set() runs only on this automatic path and before signin(); the manual sign-in
            // button calls signin() alone.
            getViewModel().set()
            getViewModel().signin()
        } else {
            startActivity(Intent(this, MainActivity::class.java))
        }
    }

    private fun initUI() {
        viewDataBinding?.forgot?.setOnClickListener {
            startActivity(Intent(this, ForgotActivity::class.java))
        }
        viewDataBinding?.signin?.setOnClickListener {
            getViewModel().signin()
        }
        viewDataBinding?.signup?.setOnClickListener {
            startActivity(Intent(this, RegisterActivity::class.java))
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
        // Errors from both the automatic and the manual sign-in arrive here.
        getViewModel().apiErrorResponse.observe(this, Observer {
            it.getContentIfNotHandled()?.let { response ->
                viewDataBinding?.loading?.visibility = View.INVISIBLE
                Snackbar.make(findViewById(android.R.id.content), response.message + " " + response.error, Snackbar.LENGTH_LONG).show()
            }
        })
        getViewModel().response.observe(this, Observer {
            if (it == "success") {
                // Consumed, so a recreated screen observing again does not open MainActivity twice.
                getViewModel().response.value = ""
                startActivity(Intent(this, MainActivity::class.java))
                // The Handler uses the main looper, so the delayed runnable touches the view on
                // the UI thread.
                val mainHandler = Handler(mainLooper)
                val myRunnable = Runnable {
                    viewDataBinding?.loading?.visibility = View.INVISIBLE
                }
                // 5000 ms after MainActivity is started, this screen's progress view goes from
                // visible to invisible; INVISIBLE keeps its layout space.
                mainHandler.postDelayed(myRunnable, 5000)
            }
        })
    }
}
