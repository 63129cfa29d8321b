/*
 * Base activity that inflates its layout through data binding in onCreate and implements BaseView
 * with a KProgressHUD loading indicator and long Snackbars on the content view. Subclasses supply
 * the layout id, the view model and a binding variable id. The show and hide loading methods all
 * work through the single mProgressDialog reference. onDestroy disposes the view model's
 * subscriptions and hides the indicator.
 */
package com.renvovik.rofl.ui.base

import android.content.Context
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.inputmethod.InputMethodManager
import androidx.annotation.LayoutRes
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import com.google.android.material.snackbar.Snackbar
import com.renvovik.rofl.common.DialogUtils
import com.kaopiz.kprogresshud.KProgressHUD

abstract class BaseActivity<T : ViewDataBinding, V : BaseViewModel> : AppCompatActivity(), BaseView {
    /**
     * The indicator last shown. hideLoading only ever dismisses this one.
     */
    private var mProgressDialog: KProgressHUD? = null
    /**
     * Set once in performDataBinding during onCreate. Reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var viewDataBinding: T
        private set

    @LayoutRes
    abstract fun getLayoutId(): Int

    abstract fun getViewModel(): V

    abstract fun getBindingVariable(): Int

    var onStartCount = 0

    /**
     * Always reports true, whatever the device's network state.
     */
    override val isNetworkConnected: Boolean
        get() {
            return true
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs right after super.onCreate, so a subclass's getLayoutId must already return a valid
        // layout before the rest of its own onCreate runs.
        performDataBinding()
    }

    fun hasPermission(permission: String): Boolean {
        return  checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED
    }

    fun hideKeyboard() {
        val view = this.currentFocus
        if (view != null) {
            val inputManager = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            // Uses the focused view's window token. When nothing has focus, the keyboard is left
            // alone.
            inputManager.hideSoftInputFromWindow(view.windowToken, 0)
        }
    }


    override fun hideLoading() {
        // Dismisses only when an indicator exists and is still showing.
        if (mProgressDialog != null && mProgressDialog!!.isShowing)
            mProgressDialog!!.dismiss()
    }

    fun requestPermissionsSafely(permissions: Array<String>, requestCode: Int) {
            requestPermissions(permissions, requestCode)
    }


    override fun showLoading(message: String) {
        mProgressDialog = DialogUtils.showLoading(this, message)

    }

    override fun showLoading() {
        // Any earlier indicator is dismissed first, so only one is tracked at a time.
        hideLoading()
        mProgressDialog = DialogUtils.showLoading(this)
    }

    override fun onUnknownError(error: String) {
        hideLoading()
        // The error text is shown as given, after the loading indicator is hidden.
        val snackbar = Snackbar.make(findViewById(android.R.id.content), error, Snackbar.LENGTH_LONG)
        snackbar.show()

    }

    override fun onNetworkError() {
        hideLoading()
        val snackbar = Snackbar.make(findViewById(android.R.id.content), "Network Error", Snackbar.LENGTH_LONG)
        snackbar.show()

    }

    override fun onConnectionError() {
        // Unlike the other error callbacks, this one leaves the loading indicator as it is.
        val snackbar = Snackbar.make(findViewById(android.R.id.content), "Connection Error", Snackbar.LENGTH_LONG)
        snackbar.show()

    }

    override fun onTimeout() {
        hideLoading()
        // A timeout shows the same "Connection Error" text as onConnectionError.
        val snackbar = Snackbar.make(findViewById(android.R.id.content), "Connection Error", Snackbar.LENGTH_LONG)
        snackbar.show()
    }


      fun showSnackbar(message: String) {
            Snackbar.make(findViewById(android.R.id.content),message,Snackbar.LENGTH_LONG).show()

        }


    private fun performDataBinding() {

        // Sets the activity's content view and returns its binding in one call.
        viewDataBinding = DataBindingUtil.setContentView(this, getLayoutId())

    }

   override  fun onDestroy() {
       super.onDestroy()
        // Disposes the view model's subscriptions when the activity goes away for good; a view
        // model kept across a configuration change keeps them. The HUD is then dismissed so it
        // does not outlive the window.
        if (!isChangingConfigurations) getViewModel().destroy()
        hideLoading()
    }
}
