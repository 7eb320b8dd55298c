/*
 * Supplies the guides front door with one page per enabled guide tab and routes content into each
 * tab's own list. Tab view models are built once, in enum order, when the adapter is created. Each
 * page binds its view model through data binding. The update methods hand carousel lists to the
 * matching tab, which then chooses between its list and its onboarding view.
 */
package com.pelratra.android.guides.ui.frontdoor

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.pelratra.android.appbase.ui.adapter.AdapterItem
import com.pelratra.android.appbase.ui.TabItem
import com.pelratra.android.appbase.ui.binding.TabsBindingAdapter
import com.pelratra.android.common.ExtendedAppConfig
import com.pelratra.android.core.command.OneShotLiveData
import com.pelratra.android.guides.GuideBindingIds
import com.pelratra.android.guides.GuideResources
import com.pelratra.android.guides.binding.GuidesFrontDoorTabBinding

class FrontDoorAdapter(context: Context, createGuideCallback: OneShotLiveData<Any>, appConfig: ExtendedAppConfig) : TabsBindingAdapter() {

    /**
     * A tab whose createTabViewModel returns null is left out, so this list holds one to three
     * entries and page positions follow the order of GuideTab.values().
     */
    override val tabs: List<GuideTabViewModel> = GuideTab.values().mapNotNull {
        it.createTabViewModel(context, createGuideCallback, appConfig)
    }

    /**
     * Found by enum name because each tabName is set from it; null when that tab is disabled,
     * which makes every call on it below a no-op.
     */
    private val discoverTab: GuideTabViewModel? = tabs.firstOrNull { it.tabName == GuideTab.DISCOVER.name }
    private val roadTripsTab: GuideTabViewModel? = tabs.firstOrNull { it.tabName == GuideTab.ROAD_TRIPS.name }
    private val ownGuidesTab: GuideTabViewModel? = tabs.firstOrNull { it.tabName == GuideTab.OWN.name }

    class TabViewHolder(val binding: GuidesFrontDoorTabBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(tabs: List<TabItem>, position: Int) {
            binding.setVariable(GuideBindingIds.tabItem, tabs[position])
        }
    }

    override fun getItemCount(): Int = tabs.size

    /**
     * The cast holds because onCreateViewHolder only ever creates TabViewHolder.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) = (holder as TabViewHolder).bind(tabs, position)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
         val binding = DataBindingUtil.inflate<GuidesFrontDoorTabBinding>(LayoutInflater.from(parent.context), GuideResources.GuideLayouts.guides_front_door_tab, parent, false)
         return TabViewHolder(binding)
    }

    fun onDiscoverBannerRemoved() {
        // Only index 0 is checked, so a banner anywhere else in the list stays.
        val firstItem = discoverTab?.guidesAdapter?.getItem(0)
        if (firstItem is GuidesFrontDoorBannerViewModel) {
            discoverTab?.guidesAdapter?.removeItem(0)
        }
    }

    fun setLoadingItems(discoverGuides: List<AdapterItem>, roadTrips: List<AdapterItem>, ownGuides: List<AdapterItem>) {
        // Placeholders go only into tabs whose list is still empty, so content already shown is
        // not replaced by loading items.
        if (discoverTab?.guidesAdapter?.itemCount == 0) discoverTab?.update(discoverGuides)
        if (roadTripsTab?.guidesAdapter?.itemCount == 0) roadTripsTab?.update(roadTrips)
        if (ownGuidesTab?.guidesAdapter?.itemCount == 0) ownGuidesTab?.update(ownGuides)
    }

    fun update(discoverGuides: List<AdapterItem>?, roadTrips: List<AdapterItem>?, ownGuides: List<AdapterItem>?) {
        discoverTab?.update(discoverGuides)
        roadTripsTab?.update(roadTrips)
        ownGuidesTab?.update(ownGuides)
    }

    fun update(tab: GuideTab, content: List<AdapterItem>?) {
        // If the tab is disabled it is not in tabs, and the call does nothing.
        val itemToUpdate = tabs.firstOrNull { it.tabName == tab.name }
        itemToUpdate?.update(content)
    }
}
