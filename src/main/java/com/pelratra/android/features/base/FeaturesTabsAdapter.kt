/*
 * Serves a fixed list of features tab fragments to a FragmentPagerAdapter. Page titles depend only
 * on position, so the fragments list must be ordered All, Active, Inactive, Broken to match them.
 */
package com.pelratra.android.features.base

import android.content.Context
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import com.pelratra.android.checkfelix.R

class FeaturesTabsAdapter(private val appContext: Context, fragmentManager: FragmentManager, val fragments: List<BaseFeaturesTabFragment>) : FragmentPagerAdapter(fragmentManager) {

    override fun getCount() = fragments.size

    /**
     * Returns the instances from the list as they are, so each position always gives the same
     * fragment.
     */
    override fun getItem(position: Int): Fragment = fragments[position]

    override fun getPageTitle(position: Int): CharSequence? {
        return when (position) {
            0 -> appContext.getString(R.string.ADMIN_FEATURES_ALL)
            1 -> appContext.getString(R.string.ADMIN_FEATURES_ACTIVE)
            2 -> appContext.getString(R.string.ADMIN_FEATURES_INACTIVE)
            else -> appContext.getString(R.string.ADMIN_FEATURES_BROKEN)
        }
    }
}
