/*
 * Builds one pager page per ServerType in declaration order, so a page's position equals its
 * type's ordinal. CUSTOM gets a form page and every other type a site list for that type. Titles
 * are read from each type's title resource once, at construction.
 */
package com.pelratra.android.preferences.site

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentPagerAdapter
import com.pelratra.android.common.view.BaseDrawerActivity
import com.pelratra.android.preferences.ServerType

class SitesAdminPagerAdapter(baseActivity: BaseDrawerActivity) :
    FragmentPagerAdapter(baseActivity.supportFragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    private val titleMap: Map<ServerType, CharSequence> = ServerType.values().associateWith { baseActivity.getString(it.titleResId) }

    override fun getCount() = ServerType.values().size

    override fun getItem(position: Int): Fragment {
        val serverType = ServerType.values()[position]
        return when (serverType) {
            ServerType.CUSTOM -> CustomServerFormFragment()
            else -> SitesAdminSiteListFragment.launch(serverType)
        }
    }

    override fun getPageTitle(position: Int): CharSequence? {
        val serverType = ServerType.values()[position]
        // The lookup finds a title for every position, because the map holds an entry for every
        // ServerType.
        return titleMap[serverType]
    }
}
