/*
 * Shows keyless entry with a data-binding layout tied to a Koin-provided view model, and forwards
 * each door state the view model emits to an animation state handler. The handler gets two
 * lambdas, one to pull the current state snapshot and one to reset the last door state, so it
 * reads from the view model without holding it. The binding must be inflated in onCreateView
 * before onViewCreated wires the model, handler and observer to it.
 */
package com.pelratra.android.kayakhotels.manageyourstay

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.pelratra.android.common.view.base.BaseFragment
import com.pelratra.android.kayakhotels.databinding.KeylessEntryBinding
import com.pelratra.android.kayakhotels.manageyourstay.viewmodel.KeylessEntryViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

class KeylessEntryFragment : BaseFragment() {

    private val viewModel: KeylessEntryViewModel by viewModel()
    private lateinit var binding: KeylessEntryBinding
    private lateinit var doorStateHandler: KeylessEntryAnimationStateHandler

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = KeylessEntryBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.lifecycleOwner = viewLifecycleOwner
        binding.model = viewModel
        doorStateHandler = KeylessEntryAnimationStateHandler(
            binding = binding,
            provideSnapshot = { viewModel.getCurrentStateSnapshot() },
            resetLastDoorState = { viewModel.resetLastDoorState() }
        )
        // Attached to the view's lifecycle, not the fragment's, so the handler follows the binding
        // it animates and a new one is built whenever the view is recreated.
        viewLifecycleOwner.lifecycle.addObserver(doorStateHandler)

        // Observed with viewLifecycleOwner, so delivery stops when the view is destroyed and never
        // reaches a handler whose binding is gone.
        viewModel.doorStateUpdateCommand.observe(viewLifecycleOwner) {
            doorStateHandler.setState(it)
        }
    }
}
