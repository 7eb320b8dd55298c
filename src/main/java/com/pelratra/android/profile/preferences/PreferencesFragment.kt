/*
 * Shows the preferences layout bound to a PreferencesViewModel that is shared with the host
 * activity. onCreateView inflates the binding, and onViewCreated attaches the view model and the
 * view lifecycle. Every onResume calls updateUI, including when the user returns from another
 * screen.
 */
package com.pelratra.android.profile.preferences

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.pelratra.android.common.view.base.BaseFragment
import com.pelratra.android.databinding.PreferencesBinding
import org.koin.androidx.viewmodel.ext.android.getActivityViewModel

class PreferencesFragment : BaseFragment() {

    /**
     * Activity-scoped, so this fragment and its activity share one instance; NONE skips locking
     * because only lifecycle callbacks read it.
     */
    private val viewModel: PreferencesViewModel by lazy(LazyThreadSafetyMode.NONE) {
        getActivityViewModel<PreferencesViewModel>()
    }
    private lateinit var binding: PreferencesBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = PreferencesBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        viewModel.updateUI()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Tying bindings to the view lifecycle stops LiveData updates to views once the view is
        // destroyed.
        binding.lifecycleOwner = viewLifecycleOwner
        binding.viewModel = viewModel
    }
}
