/*
 * Shows the web page given by the "url" argument in a WebView, with a back button and a like
 * toggle for the stream given by "stream_id". Arguments are read in onCreate. onViewCreated first
 * wires the views and starts the like-status request, then subscribes to the view model's
 * LiveData. A click sends like or unlike to ShopWebViewModel, whose likeResponse then sets the
 * button's selected state and icon. The isLoading and apiErrorResponse values drive the loading
 * indicator and a Snackbar.
 */
package com.renvovik.rofl.ui.main.live

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebViewClient
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import com.google.android.material.snackbar.Snackbar
import com.renvovik.rofl.BR
import com.renvovik.rofl.R
import com.renvovik.rofl.databinding.FragmentShopWebBinding
import com.renvovik.rofl.model.APIError
import com.renvovik.rofl.ui.base.BaseFragment
import com.renvovik.rofl.ui.base.Event
import com.renvovik.rofl.ui.main.MainActivity

class ShopWebFragment: BaseFragment<FragmentShopWebBinding, ShopWebViewModel>() {

    /**
     * Filled from the fragment arguments in onCreate, and left empty when an argument is missing.
     */
    private var url = ""
    private var stream_id = ""


    override fun getViewModel(): ShopWebViewModel {
        return ViewModelProvider(this)[ShopWebViewModel::class.java]
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_shop_web
    }

    override fun getBindingVariable(): Int {
        return BR.viewModel
    }

    private var mBinding: FragmentShopWebBinding? = null
    /**
     * Throws if used before onCreateView has set mBinding.
     */
    private val binding get() = mBinding!!

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        url = arguments?.getString("url")?:""
        stream_id = arguments?.getString("stream_id")?:""

        (requireActivity() as MainActivity).hideBottomNavigation()
    }

    /**
     * Calls hideBottomNavigation with false, pairing with the call in onCreate.
     */
    override fun onDestroy() {
        (requireActivity() as MainActivity).hideBottomNavigation(false)
        super.onDestroy()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The view is inflated only once, so returning to this fragment from the back stack reuses
        // the same layout and WebView.
        if(mBinding == null) {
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
        binding.back.setOnClickListener {
            findNavController().popBackStack()
        }
        binding.webView.webViewClient = WebViewClient()
        binding.webView.loadUrl(url)
        binding.webView.settings.javaScriptEnabled = true
        // The button's selected state, set from likeResponse, chooses the action: selected sends
        // "delete_like", otherwise "like".
        binding.like.setOnClickListener { view ->
            getViewModel().like(stream_id, if (view.isSelected) "delete_like" else "like")
        }
        // The like button becomes visible only when a likeResponse arrives, so it keeps its layout
        // visibility if this request is skipped or fails.
        getViewModel().loadLikeStatus(stream_id)
    }

    private fun observeEvent() {
        // 1 = loading started, 0 = loading finished
        getViewModel().isLoading.observe(viewLifecycleOwner) {
            when (it) {
                1 -> showLoading()
                0 -> hideLoading()
            }
        }

        getViewModel().apiErrorResponse.observe(viewLifecycleOwner, Observer<Event<APIError>> {
            val errorResponse = it.getContentIfNotHandled()
            errorResponse?.let {
                // The Snackbar text is the error's message and error fields joined by a space.
                Snackbar.make(requireActivity().findViewById(android.R.id.content), errorResponse.message + " " + errorResponse.error, Snackbar.LENGTH_LONG).show()
            }
        })

        getViewModel().likeResponse.observe(viewLifecycleOwner, Observer<Event<String>> {
            val liked = it.getContentIfNotHandled()
            liked?.let {
                binding.like.visibility = View.VISIBLE
                // "yes" selects the button and shows icon_rofl. Any other value, such as "no",
                // clears the selection and shows icon_like, so the next click sends "like".
                binding.like.isSelected = liked == "yes"
                binding.like.setImageResource( if(liked == "yes") R.drawable.icon_rofl else R.drawable.icon_like)
            }
        })
    }

}
