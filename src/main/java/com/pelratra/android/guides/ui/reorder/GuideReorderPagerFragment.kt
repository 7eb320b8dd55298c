package com.pelratra.android.guides.ui.reorder

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.FragmentOnAttachListener
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout
import com.pelratra.android.appbase.ui.adapter.AdapterItem
import com.pelratra.android.common.view.base.BaseFragment
import com.pelratra.android.guides.GuideBindingIds
import com.pelratra.android.guides.GuideResources
import com.pelratra.android.guides.feedback.DiscardGuideChangesDialog
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Hosts the tips and sections reorder tabs over one GuideReorderViewModel. The pages report drags
 * and deletes here; the model's rebuilt lists are handed back to the pages of each kind.
 */
class GuideReorderPagerFragment : BaseFragment() {

    companion object {
        private const val ARG_GUIDE_KEY = "com.pelratra.android.guides.ui.reorder.GuideReorderPagerFragment.ARG_GUIDE_KEY"

        fun create(guideKey: String): GuideReorderPagerFragment = GuideReorderPagerFragment().apply {
            arguments = Bundle().apply { putString(ARG_GUIDE_KEY, guideKey) }
        }
    }

    private val viewModel: GuideReorderViewModel by viewModel()

    private lateinit var binding: ViewDataBinding

    /**
     * A page attached after the guide loaded gets the current lists at once.
     */
    private val pageAttachListener = FragmentOnAttachListener { _, fragment ->
        if (fragment is ReorderPage) {
            viewModel.showGuideIdReady()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel.setCallbacks(
            updateEntriesCallback = { items -> pages<TipsReorderPage>().forEach { it.setViewModels(items) } },
            updateSectionsCallback = { items -> pages<SectionsReorderPage>().forEach { it.setViewModels(items) } },
            closeCallback = { activity?.finish() },
            doIfOnlineCallback = { action -> doIfOnline { action() } },
            showDiscardChangesDialogCallback = { DiscardGuideChangesDialog.showWithPendingAction(this) },
        )
        childFragmentManager.addFragmentOnAttachListener(pageAttachListener)
        if (savedInstanceState == null) {
            arguments?.getString(ARG_GUIDE_KEY)?.let { viewModel.loadGuide(it) }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = DataBindingUtil.inflate(inflater, GuideResources.GuideLayouts.guide_reorder_pager_fragment, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.setVariable(GuideBindingIds.viewModel, viewModel)
        binding.lifecycleOwner = viewLifecycleOwner
        val pager = view.findViewById<ViewPager>(GuideResources.GuideIds.pager)
        pager.adapter = ReorderPagerAdapter(requireContext(), childFragmentManager)
        view.findViewById<TabLayout>(GuideResources.GuideIds.tabs).setupWithViewPager(pager)
    }

    override fun onDestroy() {
        childFragmentManager.removeFragmentOnAttachListener(pageAttachListener)
        super.onDestroy()
    }

    private inline fun <reified T : ReorderPage> pages(): List<T> = childFragmentManager.fragments.filterIsInstance<T>()

    fun onContentChanged() {
        viewModel.onContentChanged()
    }

    /**
     * The section goes with all its entries; the count is only what the page reports.
     */
    fun deleteSection(sectionId: String, entriesCount: Int) {
        viewModel.deleteSection(sectionId)
    }

    fun deleteEntry(entryId: String) {
        viewModel.deleteEntry(entryId)
    }

    /**
     * New section order: the flat tips list is rebuilt to follow it.
     */
    fun sectionsOrderHasChanged(sections: List<AdapterItem>) {
        viewModel.updateEntriesOrder(sections)
    }

    /**
     * New tips order: the sections list is rebuilt from the new grouping.
     */
    fun entriesOrderHasChanged(entries: List<AdapterItem>) {
        viewModel.updateSectionsOrder(entries.toMutableList())
    }
}
