/*
 * Inflates the explore list layout through data binding and binds it to the ExploreListViewModel
 * held by the host activity. onCreateView must assign the lateinit binding before
 * onActivityCreated uses it.
 */
package com.pelratra.android.explore

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import com.pelratra.android.checkfelix.R
import com.pelratra.android.common.view.base.BaseFragment
import com.pelratra.android.explore.countries.ExploreListViewModel
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class ExploreListViewFragment : BaseFragment() {
    companion object {
        const val TAG = "ExploreListViewFragment.TAG"
    }

    private lateinit var binding: ViewDataBinding

    private val viewModel: ExploreListViewModel by sharedViewModel()

    override fun onActivityCreated(savedInstanceState: Bundle?) = super.onActivityCreated(savedInstanceState).also {
        // Binding to viewLifecycleOwner ties LiveData observation to the view's lifetime, so
        // observation stops when the view is destroyed.
        binding.lifecycleOwner = viewLifecycleOwner
        // data-binding variable id of the view model
        binding.setVariable(86, viewModel)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // attachToParent is false because the fragment manager adds the returned root to the
        // container itself.
        binding = DataBindingUtil.inflate(inflater, R.layout.explore_list_view_fragment, container, false)
        return binding.root
    }
}
