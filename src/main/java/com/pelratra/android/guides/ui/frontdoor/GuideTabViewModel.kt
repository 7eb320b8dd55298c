/*
 * Backs one front door tab by holding the tab's list adapter and deciding whether the list or the
 * onboarding view is visible. Content arrives through update, which switches the two visibility
 * flags and notifies data binding of both.
 */
package com.pelratra.android.guides.ui.frontdoor

import com.pelratra.android.FlavorChecker
import com.pelratra.android.appbase.ui.TabItem
import com.pelratra.android.appbase.ui.adapter.AdapterItem
import com.pelratra.android.appbase.ui.adapter.ItemAdapter
import com.pelratra.android.core.command.OneShotLiveData
import com.pelratra.android.guides.GuideBindingIds
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class GuideTabViewModel(private val title: String,
                        private val tabViewId: Int,
                        val message: String?,
                        val description: String,
                        val imageResId: Int,
                        val showCreateGuideButton: Boolean,
                        val tabName: String,
                        private val createGuideCallback: OneShotLiveData<Any>?) : TabItem(), KoinComponent {

    var listIsVisible = false
    var onboardingIsVisible = false
    val messageIsVisible = message != null

    private val buildConfigHelper: FlavorChecker by inject()
    /**
     * Evaluated at construction, so FlavorChecker must be resolvable through Koin whenever a tab
     * is created.
     */
    val imageIsVisible = !buildConfigHelper.isHotelscombined

    override fun getTitle(): String = title

    override fun getTabViewId(): Int = tabViewId

    val guidesAdapter = ItemAdapter<AdapterItem>(ArrayList()) { oldList, newList -> GuideDiffCallback(oldList, newList) }

    fun onCreateGuideClick() = createGuideCallback?.call()

    fun update(carousels: List<AdapterItem>?) {
        // Null, empty, or a list holding only the banner counts as no content; for example, a list
        // containing just the banner shows onboarding.
        if (carousels.isNullOrEmpty() || (carousels.size == 1) && carousels[0] is GuidesFrontDoorBannerViewModel) {
            // The adapter is not cleared here, so it keeps any earlier items while hidden.
            listIsVisible = false
            onboardingIsVisible = true
        } else {
            listIsVisible = true
            onboardingIsVisible = false
            guidesAdapter.updateItems(carousels)
        }
        notifyPropertyChanged(GuideBindingIds.listIsVisible)
        notifyPropertyChanged(GuideBindingIds.onboardingIsVisible)
    }
}
