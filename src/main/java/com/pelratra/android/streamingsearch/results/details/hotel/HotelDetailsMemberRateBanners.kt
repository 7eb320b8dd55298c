/*
 * Builds the member-rate banner items for a hotel's details once, at construction, and only while
 * the member-rates flag in the app config is on. Providers are taken in one of two ways: in the
 * order of the PROVIDER display items, which point into the provider list by index, or straight
 * from the provider list. Either way, a provider is kept only if its code has member rate details.
 * Matches are then cut to the cheapest by total price per provider code. Each one becomes a
 * HotelDetailsMemberRateItem whose click builds dialog arguments and passes them to the supplied
 * callback.
 */
package com.pelratra.android.streamingsearch.results.details.hotel

import android.content.Context
import com.pelratra.android.appbase.ui.adapter.AdapterItem
import com.pelratra.android.checkfelix.R
import com.pelratra.android.common.ExtendedAppConfig
import com.pelratra.android.search.hotels.model.HotelMemberRateDetails
import com.pelratra.android.search.hotels.model.HotelProvider
import com.pelratra.android.streamingsearch.model.common.ProviderDisplayDataItem
import com.pelratra.android.streamingsearch.model.common.ProviderDisplayDataItemType
import com.pelratra.android.streamingsearch.model.common.ProviderProviderDisplayDataItem
import org.koin.java.KoinJavaComponent

class HotelDetailsMemberRateBanners(providers: List<HotelProvider>?,
                                    memberRateDetailsMap: Map<String, HotelMemberRateDetails>?,
                                    providerDisplays: List<ProviderDisplayDataItem>?,
                                    private val isProviderDisplaysUsed: Boolean = true,
                                    private val onViewMemberDealClicked: (HotelDetailsMemberRateDialogArguments, Context) -> Unit) : AdapterItem {

    /**
     * Fixed once set in init; null constructor inputs are treated as empty, so an absent list or
     * map yields no banners.
     */
    val memberRateBanners: List<AdapterItem>

    override fun getBindingGenerator(): AdapterItem.BindingGenerator = AdapterItem.BindingGenerator(R.layout.hotel_details_member_rates, 86)

    init {
        memberRateBanners = generateMemberRateBanners(providers ?: emptyList(), memberRateDetailsMap ?: emptyMap(), providerDisplays ?: emptyList())
    }

    /**
     * The config is fetched from Koin when this runs; with the flag off the result is empty
     * whatever the inputs are.
     */
    private fun generateMemberRateBanners(providers: List<HotelProvider>,
                                          memberRateDetailsMap: Map<String, HotelMemberRateDetails>,
                                          providerDisplays: List<ProviderDisplayDataItem>): List<AdapterItem> =
            if (KoinJavaComponent.get<ExtendedAppConfig>(ExtendedAppConfig::class.java).Feature_Hotels_Member_Rates()) {
                val memberRateProviderItems: MutableList<MemberRateProviderItem> = ArrayList()

                if (isProviderDisplaysUsed) {
                    // Map provider displays to member rates
                    providerDisplays.filter { it.type == ProviderDisplayDataItemType.PROVIDER }
                            .map { it as ProviderProviderDisplayDataItem }
                            .mapNotNull {
                                // Indexes at or beyond providers.size give null and are dropped
                                // instead of being read.
                                if (it.index < providers.size) {
                                    val provider = providers[it.index]
                                    // A provider with no entry under its code in the details map
                                    // is dropped as well.
                                    memberRateDetailsMap[provider.providerCode]?.let { details -> MemberRateProviderItem(provider, details) }
                                } else {
                                    null
                                }
                            }
                            .forEach { memberRateProviderItems.add(it) }
                } else {
                    // Just show member rates from the provider array
                    providers.mapNotNull {
                        memberRateDetailsMap[it.providerCode]?.let { details -> MemberRateProviderItem(it, details) }
                    }.forEach { memberRateProviderItems.add(it) }
                }

                // Keep only the lowest priced member rate for each provider code
                val lowestPriceProvidersByProviderCode = memberRateProviderItems.groupBy { it.providerCode }
                // groupBy and LinkedHashMap both keep first-seen order, so banners follow the
                // order in which each code first appeared. Example: A at 100, B at 80, A at 90
                // gives A at 90, then B at 80.
                val lowestPriceProviderItems: MutableMap<String, HotelDetailsMemberRateItem> = LinkedHashMap()
                // groupBy only makes non-empty groups, so minBy never returns null here and the !!
                // always passes.
                lowestPriceProvidersByProviderCode.forEach { map ->
                    lowestPriceProviderItems[map.key] = map.value.minBy { it.provider.totalPrice }!!.toMemberRateViewModel()
                }

                lowestPriceProviderItems.values.toList()
            } else {
                emptyList()
            }

    /**
     * Pairs a provider with its member rate details; it is inner so the click lambda can reach
     * onViewMemberDealClicked.
     */
    private inner class MemberRateProviderItem(val provider: HotelProvider, val memberRateDetails: HotelMemberRateDetails) {

        val providerCode = provider.providerCode

        /**
         * Equality uses only the provider code, so two items for different offers with the same
         * code compare equal. hashCode below matches this.
         */
        override fun equals(other: Any?): Boolean = other != null && other is MemberRateProviderItem && other.providerCode == providerCode

        /**
         * The banner title falls back to the provider name when the details give no title.
         */
        fun toMemberRateViewModel(): HotelDetailsMemberRateItem = HotelDetailsMemberRateItem(
                memberRateDetails.title ?: provider.name,
                {
                    // Arguments are built at click time, and missing info becomes an empty string.
                    val arguments = HotelDetailsMemberRateDialogArguments(
                            memberRateDetails.title ?: provider.name,
                            memberRateDetails.info ?: "",
                            provider
                    )
                    // The context is taken from the lambda's argument when the click happens.
                    onViewMemberDealClicked.invoke(arguments, it.context)
                }
        )

        override fun hashCode(): Int {
            return providerCode.hashCode()
        }

    }

}
