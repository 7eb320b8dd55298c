/*
 * Deal row view model for a hotel provider whose rate may be a secret deal. A deal is secret when
 * it has the private-deal rate type, the reveal feature flag is on and auth is not disabled.
 * Together with the signed-in state, this sets the lock, promotion, private badge and price
 * description flags, which are fixed once the object is built.
 */
package com.pelratra.android.streamingsearch.results.details.hotel.deals

import android.content.Context
import com.pelratra.android.appbase.ui.adapter.AdapterItem
import com.pelratra.android.checkfelix.R
import com.pelratra.android.common.ExtendedAppConfig
import com.pelratra.android.core.config.SessionSettings
import com.pelratra.android.preferences.currency.CurrencyUtils
import com.pelratra.android.preferences.currency.KnownCurrency
import com.pelratra.android.profile.preferences2.ProfileRepository
import com.pelratra.android.search.hotels.model.HotelProvider
import com.pelratra.android.search.hotels.model.StaysSearchRequest
import com.pelratra.android.search.hotels.model.badge.HotelResultBadgePrivateUnlocked
import com.pelratra.android.streamingsearch.model.StreamingProvider
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import org.koin.java.KoinJavaComponent

/**
 * A [HotelDealRoomViewModel] with the addition of some custom conditions for showing
 * elements relating to secret deals as well as a custom [BindingGenerator].
 */
class SecretDealRoom(
    private val provider: HotelProvider,
    request: StaysSearchRequest,
    memberRateName: String?,
    context: Context,
    val itemClicked: () -> Unit
) : HotelDealRoomViewModel(provider, request, memberRateName, context, null), AdapterItem, KoinComponent {

    // Injected first, because the visibility flags below read the user repository.
    val appConfig by inject<ExtendedAppConfig>()
    val userRepository by inject<ProfileRepository>()

    /**
     * Evaluated once at construction, so a user who signs in later still sees the lock until a new
     * SecretDealRoom is created.
     */
    override val secretDealsPromotionVisible = isDealLocked
    override val secretDealLockVisible = isDealLocked

    /**
     * A locked deal always hides the price description. An unlocked deal shows it only when a
     * coupon or a badge is visible.
     */
    override val priceDescriptionVisible = !isDealLocked && (discountCouponVisible || naverBadgeVisible)

    /**
     * A secret deal always counts as private. Any other provider counts as private only if its
     * badges include an unlocked-private badge.
     */
    override val privateDealVisible: Boolean = if (!provider.isSecretDeal()) {
        provider.badges.any { it is HotelResultBadgePrivateUnlocked }
    } else true

    /**
     * Korean won uses the bare symbol from getSymbolAlone. For any other currency, takeIf yields
     * null and getSymbol is used instead, as it also is when getSymbolAlone returns null.
     */
    val currencySymbol = CurrencyUtils.getSymbolAlone(provider.currencyCode)
        .takeIf { provider.currencyCode == KnownCurrency.SOUTH_KOREAN_WON.code }
        ?: CurrencyUtils.getSymbol(provider.currencyCode)

    private val isDealLocked: Boolean
        get() = provider.isSecretDeal() && !userRepository.isSignedIn

    /**
     * Config and session settings are fetched from Koin on every call, so each isDealLocked
     * evaluation reads their current values.
     */
    private fun HotelProvider.isSecretDeal(): Boolean =
            rateType == StreamingProvider.RateType.PRIVATE_DEAL &&
            KoinJavaComponent.get<ExtendedAppConfig>(ExtendedAppConfig::class.java).Feature_Reveal_Secret_Deals() &&
            !KoinJavaComponent.get<SessionSettings>(SessionSettings::class.java).isAuthDisabled

    /**
     * The feature flag is read on every call, so the chosen layout follows the current config.
     */
    override fun getBindingGenerator(): AdapterItem.BindingGenerator = AdapterItem.BindingGenerator(
            layout = if (appConfig.Feature_Provider_Deals_V2()) R.layout.layout_hotel_exploded_deal_room_revamp else R.layout.layout_hotel_secret_deals_room,
            variableId = 86
        )

    override fun onItemClick() = itemClicked()
}
