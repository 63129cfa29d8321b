/*
 * Fragment counterpart of the base activity. In onCreate it keeps the host activity as mContext
 * and forces the soft keyboard hidden for that window. The loading indicator comes from the same
 * DialogUtils helper and is dismissed whenever the fragment stops. The error callbacks only hide
 * the indicator and show no message, and a connection error does nothing. Subscriptions are
 * disposed on detach.
 */
package com.renvovik.rofl.ui.base

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import androidx.annotation.LayoutRes
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import com.renvovik.rofl.common.DialogUtils
import com.kaopiz.kprogresshud.KProgressHUD

abstract class BaseFragment<T : ViewDataBinding, V : BaseViewModel> : Fragment(), BaseView {
    private var mProgressDialog: KProgressHUD? = null
    /**
     * Available only from onCreate on. Reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var mContext: Context
        private set

    abstract fun getViewModel(): V

    abstract fun getBindingVariable(): Int

    @LayoutRes
    abstract fun getLayoutId(): Int

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The fragment must be attached here, or the null assertion throws.
        mContext = activity!!
        (mContext as Activity).window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN)

    }

    override val isNetworkConnected: Boolean
        get() = true

    override fun hideLoading() {
        // Dismisses whenever an indicator reference exists, whether or not it is still showing.
        if (mProgressDialog != null) {
            mProgressDialog!!.dismiss()
        }
        if (mProgressDialog != null && mProgressDialog!!.isShowing)
            mProgressDialog!!.dismiss()
    }

    override fun showLoading(message: String) {
        mProgressDialog = DialogUtils.showLoading(mContext, message)
    }

    override fun showLoading() {
        // Clears any earlier indicator before showing a new one on the host activity.
        hideLoading()
        mProgressDialog = DialogUtils.showLoading(mContext)
    }

    override fun onUnknownError(error: String) {

        hideLoading()

    }

    override fun onNetworkError() {
        hideLoading()
    }


    override fun onConnectionError() {
    }


    fun hideKeyboard(view: View?) {
        val inputManager = mContext.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // Takes the token of the view passed in, not of the currently focused view.
        inputManager.hideSoftInputFromWindow(view?.windowToken, 0)
    }


    override fun onTimeout() {
        hideLoading()
    }

    override fun onDetach() {
        super.onDetach()
        // Subscriptions are disposed on detach, not on view destruction, unless the view model is
        // kept across a configuration change.
        if (activity?.isChangingConfigurations != true) getViewModel().destroy()
    }

    override fun onStop() {
        super.onStop()
        // Hides the indicator whenever the fragment stops being visible.
        hideLoading()

    }
}
