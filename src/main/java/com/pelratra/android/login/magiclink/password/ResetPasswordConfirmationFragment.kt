/*
 * Shows the confirmation after a password reset request and finishes
 * ResetPasswordConfirmationActivity when the view model's closeCommand fires. The view model is
 * built from the host's source value, so the host must be a ResetPasswordConfirmationActivity.
 */
package com.pelratra.android.login.magiclink.password

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.pelratra.android.common.view.base.BaseFragment
import com.pelratra.android.databinding.ResetPasswordConfirmationBinding
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

/**
 * The content of [ResetPasswordConfirmationActivity]: tells that the instructions were sent; its button closes
 * the screen.
 */
class ResetPasswordConfirmationFragment : BaseFragment() {

    private val params: ResetPasswordConfirmationActivity
        get() = activity as ResetPasswordConfirmationActivity

    private lateinit var binding: ResetPasswordConfirmationBinding

    /**
     * Created lazily on first access in onActivityCreated, after the host is attached, so params
     * can be read.
     */
    private val viewModel: ResetPasswordConfirmationViewModel by viewModel { parametersOf(params.source) }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = ResetPasswordConfirmationBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // Needed for the layout's LiveData bindings to update.
        binding.setLifecycleOwner(viewLifecycleOwner)
        binding.viewModel = viewModel

        // Finishing sets no result, so the caller sees the activity's default result.
        viewModel.closeCommand.observe(viewLifecycleOwner) { requireActivity().finish() }
    }
}
