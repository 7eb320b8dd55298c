/*
 * Supplies the reorder pager's two tabs, tips first and sections second, in the order of
 * pageTypes. Each getItem call builds a new page from the enum's lambda. Titles come from the
 * enum's string resource, resolved with the given context.
 */
package com.pelratra.android.guides.ui.reorder

import android.content.Context
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import com.pelratra.android.common.view.base.BaseFragment
import com.pelratra.android.guides.GuideResources

class ReorderPagerAdapter(
        private val context: Context,
        fm: FragmentManager) : FragmentStatePagerAdapter(fm) {

    private val pageTypes = listOf(PageType.TIPS, PageType.SECTIONS)

    override fun getCount(): Int {
        return pageTypes.size
    }

    override fun getItem(position: Int): BaseFragment {
        // position indexes pageTypes directly, so it must be 0 or 1.
        return pageTypes[position].constructor()
    }

    override fun getPageTitle(position: Int): CharSequence {
        return context.getString(pageTypes[position].titleResId)
    }

    private enum class PageType constructor(val titleResId: Int, val constructor: () -> BaseFragment) {
        TIPS(GuideResources.string.EDIT_GUIDE_TIPS_TAB, { TipsReorderPage() }),
        SECTIONS(GuideResources.string.EDIT_GUIDE_SECTIONS_TAB, { SectionsReorderPage() }),
    }
}
