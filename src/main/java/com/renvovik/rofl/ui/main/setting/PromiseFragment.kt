/*
 * Shows a static promise screen whose only action is a back button that pops the navigation stack.
 * The view binding is inflated in onCreateView and kept in _binding for initUI to use.
 */
package com.renvovik.rofl.ui.main.setting

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import com.renvovik.rofl.databinding.FragmentPromiseBinding

class PromiseFragment : Fragment() {

    private var _binding: FragmentPromiseBinding? = null
    /**
     * Throws if it is used before onCreateView has assigned _binding.
     */
    private val binding get() = _binding!!

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentPromiseBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initUI()
    }

    private fun initUI() = binding.run {
        back.setOnClickListener { findNavController().popBackStack() }
    }
}
