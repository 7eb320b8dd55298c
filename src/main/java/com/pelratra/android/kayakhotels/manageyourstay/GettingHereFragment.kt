/*
 * Displays getting-here details through a view model shared with the host activity and exposed as
 * the ToolbarFragment viewModel override. Each view creation initializes the view model before
 * binding, and the layout then observes it with the view's lifecycle.
 */
package com.pelratra.android.kayakhotels.manageyourstay

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.pelratra.android.kayakhotels.databinding.FragmentManageYourStayGettingHereBinding
import com.pelratra.android.kayakhotels.manageyourstay.viewmodel.ManageYourStayGettingHereViewModel
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class GettingHereFragment : ToolbarFragment() {

    private lateinit var binding: FragmentManageYourStayGettingHereBinding
    /**
     * Activity-scoped, so it outlives this fragment and keeps its state across recreated views.
     */
    override val viewModel: ManageYourStayGettingHereViewModel by sharedViewModel()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentManageYourStayGettingHereBinding.inflate(inflater)
        // Runs on every view creation, including a return from the back stack, so initialize may
        // be called more than once on the same instance.
        viewModel.initialize()
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.lifecycleOwner = viewLifecycleOwner
        binding.model = viewModel
    }

}
