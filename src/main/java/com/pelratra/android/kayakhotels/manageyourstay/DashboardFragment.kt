/*
 * Shows the dashboard by linking two view models. The activity-scoped feed view model supplies
 * dashboard items, and each emission is pushed into a fragment-scoped dashboard view model that
 * the layout binds to. The binding is inflated in onCreateView and wired in onViewCreated, so the
 * observer and lifecycle owner follow the view's lifecycle rather than the fragment's.
 */
package com.pelratra.android.kayakhotels.manageyourstay

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import com.pelratra.android.common.view.base.BaseFragment
import com.pelratra.android.kayakhotels.databinding.FragmentManageYourStayDashboardBinding
import com.pelratra.android.kayakhotels.manageyourstay.viewmodel.ManageYourStayDashboardViewModel
import com.pelratra.android.kayakhotels.manageyourstay.viewmodel.ManageYourStayFeedViewModel
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

class DashboardFragment : BaseFragment() {
    private lateinit var binding: FragmentManageYourStayDashboardBinding
    /**
     * Shared with the hosting activity, so the reservation that DashboardActivity requests arrives
     * here.
     */
    private val viewModel by sharedViewModel<ManageYourStayFeedViewModel>()
    private val dashBoardViewModel by viewModel<ManageYourStayDashboardViewModel>()
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentManageYourStayDashboardBinding.inflate(inflater)

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Without a lifecycle owner, LiveData expressions in the layout would not refresh.
        binding.lifecycleOwner = viewLifecycleOwner
        binding.model = dashBoardViewModel
        // Scoping the observer to viewLifecycleOwner removes it when the view is destroyed, which
        // avoids duplicate observers after returning from the back stack, and LiveData redelivers
        // the latest items when the view is recreated.
        viewModel.dashboardItems.observe(viewLifecycleOwner, Observer { data ->
            dashBoardViewModel.update(data)
        })
    }
}
