/*
 * Builds the display state for a single hotel result badge and reacts to taps on it. The secondary
 * constructor turns a HotelBadge into the flat set of visibility flags, resource ids and texts
 * that the primary constructor stores. It draws on feature flags from ExtendedAppConfig, the
 * selected server and the isMomondo flavor check, and these values never change once built.
 * getBindingGenerator names the layout that renders the item. onBadgeContainerClicked shows a
 * savings tooltip and records a tooltip-opened event. onBadgeInfoButtonClicked copies a discount
 * coupon to the clipboard and confirms it with a Snackbar.
 */
package com.pelratra.android.streamingsearch.results.list.hotel.banner

import android.app.Activity
import android.content.Context
import android.view.View
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import com.google.android.material.snackbar.Snackbar
import com.pelratra.android.FlavorChecker
import com.pelratra.android.appbase.tracking.TooltipTracker
import com.pelratra.android.appbase.ui.adapter.AdapterItem
import com.pelratra.android.checkfelix.R
import com.pelratra.android.common.ExtendedAppConfig
import com.pelratra.android.common.servers.ServerSelectionStore
import com.pelratra.android.common.view.BaseDrawerActivity
import com.pelratra.android.core.util.ClipboardHelper
import com.pelratra.android.core.util.ContextUtils
import com.pelratra.android.core.util.StringUtils
import com.pelratra.android.core.vestigo.service.VestigoActivityInfoExtractor
import com.pelratra.android.search.hotels.badge.ui.NaverCashbackTooltip
import com.pelratra.android.search.hotels.badge.ui.TripBtoZTooltip
import com.pelratra.android.search.hotels.model.HotelBadge
import com.pelratra.android.search.hotels.model.badge.HotelResultBadgeCashBack
import com.pelratra.android.search.hotels.model.badge.HotelResultBadgeCompanyRecommended
import com.pelratra.android.search.hotels.model.badge.HotelResultBadgeDiscountCoupon
import com.pelratra.android.search.hotels.model.badge.FreeCancellationBadge
import com.pelratra.android.search.hotels.model.badge.HotelResultBadgeNaverCashBack
import com.pelratra.android.search.hotels.model.badge.HotelResultBadgePreferred
import com.pelratra.android.search.hotels.model.badge.HotelResultBadgePrivateLocked
import com.pelratra.android.search.hotels.model.badge.HotelResultBadgePrivateUnlocked
import com.pelratra.android.search.hotels.model.badge.HotelResultBadgeTripbtozDiscount
import com.pelratra.android.search.hotels.model.badge.HotelResultBadgeUnderPriced
import com.pelratra.android.search.hotels.model.badge.HotelResultBadgeMemberRate
import com.pelratra.android.search.hotels.model.badge.HotelResultBadgeMobileRate
import com.pelratra.android.search.hotels.model.badge.ProviderPointsBadge
import com.pelratra.android.search.hotels.model.badge.SplitBookingBadge
import com.pelratra.android.streamingsearch.results.list.hotel.mapping.StayBadgeState
import java.text.DecimalFormat

/**
 * Holds precomputed view state, where 0 in a resource-id field means no resource. Because this is
 * a data class, equals and hashCode cover every constructor property, including badge and the two
 * tracking collaborators, not just the display values.
 */
data class StaysRegularBadgeViewModelImpl(
    override val badgeContainerVisible: Boolean,
    @DrawableRes override val badgeContainerBackgroundResId: Int,
    override val badgeIconVisible: Boolean,
    @DrawableRes override val badgeIconResId: Int,
    override val badgeText: CharSequence?,
    override val badgeTextVisible: Boolean,
    @ColorRes override val badgeTextColor: Int,
    override val badgeSeparatorVisible: Boolean,
    override val badgeEndIconVisible: Boolean,
    @DrawableRes override val badgeEndIconResId: Int,
    override val badgeDiscountText: CharSequence?,
    override val badgeDiscountVisible: Boolean,
    @ColorRes override val badgeDiscountTextColor: Int,
    @DrawableRes override val badgeDiscountBackgroundResId: Int,
    override val badgeInfoVisible: Boolean,
    @DrawableRes override val badgeInfoBackgroundResId: Int,
    override val badgeInfoText: CharSequence?,
    override val badgeInfoTextVisible: Boolean,
    override val badgeInfoButtonText: CharSequence?,
    override val badgeInfoButtonVisible: Boolean,
    private val badge: HotelBadge,
    private val vestigoActivityInfoExtractor: VestigoActivityInfoExtractor,
    private val vestigoStayBadgeTracker: TooltipTracker
) : StayBadgeState,
    AdapterItem {

    // Derives the badge's display state from the badge type, feature flags and app flavor.
    constructor(
        badge: HotelBadge,
        appConfig: ExtendedAppConfig,
        serversRepository: ServerSelectionStore,
        buildConfigHelper: FlavorChecker,
        vestigoActivityInfoExtractor: VestigoActivityInfoExtractor,
        vestigoStayBadgeTracker: TooltipTracker,
        context: Context
    ) : this(
        badgeContainerVisible = when {
            // The container is hidden only for these three badge types when their feature flags
            // are off; every other badge type stays visible.
            badge is HotelResultBadgeTripbtozDiscount && !appConfig.Feature_Tripbtoz_Discount() -> false
            badge is ProviderPointsBadge && !appConfig.Feature_Line_CashBack() -> false
            // HotelResultBadgeNaverCashBack stays visible when either flag is on. For example,
            // Feature_Naver_CashBack false with Feature_Stays_Discount_Code true still shows it.
            badge is HotelResultBadgeNaverCashBack && !(appConfig.Feature_Naver_CashBack() || appConfig.Feature_Stays_Discount_Code()) -> false
            else -> true
        },
        badgeContainerBackgroundResId = when {
            // Only these two badge types get a container background; all others get 0.
            badge is HotelResultBadgeTripbtozDiscount -> R.drawable.background_accent_rounded_rectangle
            badge is HotelResultBadgeCompanyRecommended -> R.drawable.background_alternative_inverted_rounded
            else -> 0
        },
        badgeIconVisible = !buildConfigHelper.isMomondo && (badge is HotelResultBadgePrivateLocked || badge is HotelResultBadgePrivateUnlocked || badge is HotelResultBadgeMobileRate || badge is SplitBookingBadge || badge is HotelResultBadgeUnderPriced || badge is FreeCancellationBadge || badge is HotelResultBadgeMemberRate || badge is HotelResultBadgeCashBack || badge is HotelResultBadgeNaverCashBack || badge is ProviderPointsBadge || badge is HotelResultBadgePreferred || badge is HotelResultBadgeCompanyRecommended || badge is HotelResultBadgeDiscountCoupon),
        badgeIconResId = when {
            // Picks the icon for the types listed in badgeIconVisible.
            // HotelResultBadgeCompanyRecommended appears in that list but has no case here, so its
            // id falls through to 0.
            badge is HotelResultBadgePrivateLocked || badge is HotelResultBadgePrivateUnlocked -> R.drawable.ic_private_deals_teaser
            badge is HotelResultBadgeMobileRate -> R.drawable.ic_badge_mobile_rate
            badge is SplitBookingBadge -> R.drawable.ic_badge_hacker_stay
            badge is HotelResultBadgeUnderPriced -> R.drawable.ic_badge_underpriced
            badge is FreeCancellationBadge -> R.drawable.ic_free_cancellation
            badge is HotelResultBadgeMemberRate -> R.drawable.ic_badge_member_rate
            badge is HotelResultBadgeCashBack -> R.drawable.ic_badge_cash_back
            badge is HotelResultBadgeNaverCashBack -> R.drawable.ic_badge_naver_cash_back
            badge is ProviderPointsBadge -> R.drawable.ic_badge_line_cash_back
            badge is HotelResultBadgePreferred -> R.drawable.ic_badge_preferred_stay
            badge is HotelResultBadgeDiscountCoupon -> R.drawable.ic_discount_coupon
            else -> 0
        },
        badgeText = kotlin.run {
            // A non-zero brandedTitle means the text comes from a string resource rather than from
            // the badge's own title.
            val brandedTitle = when {
                badge is HotelResultBadgePrivateLocked -> R.string.PRIVATE_DEAL_BRANDED
                badge is HotelResultBadgePrivateUnlocked -> R.string.DEAL_UNLOCKED_V2_BRANDED
                badge is HotelResultBadgeMobileRate -> R.string.MOBILE_RATE_CAPS
                badge is SplitBookingBadge -> R.string.HACKER_STAY_TITLE_NEW
                badge is HotelResultBadgeUnderPriced -> R.string.UNDERPRICED_HOTEL_TITLE_NEW
                // Free cancellation wording depends on the currently selected server, so two
                // searches on different servers can label the same badge differently.
                badge is FreeCancellationBadge -> if (serversRepository.selectedServer.isFlexibleCancellationLabelRequired) {
                    R.string.FLEXIBLE_CANCELLATION_SENTENCE_CASE
                } else {
                    R.string.FREE_CANCELLATION_SENTENCE_CASE
                }

                else -> 0
            }
            when {
                // The branded strings take the brand name as a format argument, so each one is
                // filled with R.string.BRAND_NAME.
                brandedTitle != 0 -> context.getString(brandedTitle, context.getString(R.string.BRAND_NAME))
                // These title-based cases return null when the title is null or empty.
                // badgeTextVisible can still be true in that case, because it checks only the
                // badge type and flavor.
                badge is HotelResultBadgeTripbtozDiscount && !buildConfigHelper.isMomondo -> badge.title.takeIf {
                    it.isNullOrEmpty().not()
                }

                badge is HotelResultBadgeNaverCashBack && !buildConfigHelper.isMomondo -> {
                    badge.title.takeIf { !it.isNullOrEmpty() }
                }

                badge is ProviderPointsBadge && !buildConfigHelper.isMomondo -> badge.title.takeIf { !it.isNullOrEmpty() }
                badge is HotelResultBadgePreferred -> badge.title.takeIf { !it.isNullOrEmpty() }
                badge is HotelResultBadgeDiscountCoupon && !buildConfigHelper.isMomondo -> badge.title.takeIf { !it.isNullOrEmpty() }
                badge is HotelResultBadgeCashBack && !buildConfigHelper.isMomondo -> badge.title.takeIf { !it.isNullOrEmpty() }
                badge is HotelResultBadgeCompanyRecommended -> badge.title.takeIf { !it.isNullOrEmpty() }
                // A member-rate badge with an empty title falls back to MEMBER_RATE_DEFAULT_TITLE,
                // which is formatted with the brand name.
                badge is HotelResultBadgeMemberRate -> badge.title.takeIf { it.isNotEmpty() }
                    ?: context.getString(R.string.MEMBER_RATE_DEFAULT_TITLE, context.getString(R.string.BRAND_NAME))

                else -> null
            }
        },
        badgeTextVisible = badge is HotelResultBadgePrivateLocked
                || badge is HotelResultBadgePrivateUnlocked
                || badge is HotelResultBadgeMobileRate
                || badge is SplitBookingBadge
                || badge is HotelResultBadgeUnderPriced
                || badge is FreeCancellationBadge
                || (badge is HotelResultBadgeTripbtozDiscount && !buildConfigHelper.isMomondo)
                || (badge is HotelResultBadgeNaverCashBack && !buildConfigHelper.isMomondo)
                || (badge is ProviderPointsBadge && !buildConfigHelper.isMomondo)
                || badge is HotelResultBadgePreferred
                || (badge is HotelResultBadgeDiscountCoupon && !buildConfigHelper.isMomondo)
                || (badge is HotelResultBadgeCashBack && !buildConfigHelper.isMomondo)
                || badge is HotelResultBadgeCompanyRecommended
                || badge is HotelResultBadgeMemberRate,
        badgeTextColor = when {
            // The Momondo-only colours come first so they take priority. On other flavors these
            // badge types fall through to text_black, for example a HotelResultBadgeMobileRate outside
            // Momondo.
            buildConfigHelper.isMomondo && (badge is HotelResultBadgePrivateLocked || badge is HotelResultBadgePrivateUnlocked) -> R.color.privateDealsColor
            buildConfigHelper.isMomondo && badge is HotelResultBadgeMobileRate -> R.color.mobile_rate_text
            buildConfigHelper.isMomondo && badge is SplitBookingBadge -> R.color.hackerStayColor
            buildConfigHelper.isMomondo && badge is HotelResultBadgeUnderPriced -> R.color.underpricedHotelColor
            buildConfigHelper.isMomondo && badge is FreeCancellationBadge -> R.color.freeCancellationColor
            buildConfigHelper.isMomondo && badge is HotelResultBadgeMemberRate -> R.color.memberRateColor
            buildConfigHelper.isMomondo && badge is HotelResultBadgePreferred -> R.color.foreground_nav_default
            // These colours apply on every flavor. Under isMomondo the text of several of these
            // types is hidden by badgeTextVisible, so the colour goes unused there.
            badge is HotelResultBadgeTripbtozDiscount -> R.color.tripbTozBadgeTextColor
            badge is HotelResultBadgeNaverCashBack -> R.color.naverCashBackColor
            badge is ProviderPointsBadge -> R.color.lineCashBackColor
            badge is HotelResultBadgeDiscountCoupon -> R.color.special_550
            badge is HotelResultBadgeCashBack -> R.color.foreground_callout_default
            badge is HotelResultBadgeCompanyRecommended -> R.color.background_alt_inverted_content
            else -> R.color.text_black
        },
        badgeSeparatorVisible = badge is HotelResultBadgeTripbtozDiscount,
        badgeEndIconVisible = badge is HotelResultBadgeTripbtozDiscount || badge is HotelResultBadgeNaverCashBack || badge is ProviderPointsBadge,
        badgeEndIconResId = if (badge is HotelResultBadgeTripbtozDiscount || badge is HotelResultBadgeNaverCashBack || badge is ProviderPointsBadge) {
            // The info end icon marks the badges that have a tooltip. onBadgeContainerClicked acts
            // only on HotelResultBadgeTripbtozDiscount and HotelResultBadgeNaverCashBack.
            R.drawable.ic_info
        } else {
            // 0 means no end icon, matching badgeEndIconVisible being false for every other badge
            // type.
            0
        },
        badgeDiscountText = if (badge is HotelResultBadgeDiscountCoupon) badge.percentSavings else null,
        badgeDiscountVisible = badge is HotelResultBadgeDiscountCoupon,
        badgeDiscountTextColor = if (badge is HotelResultBadgeDiscountCoupon) R.color.background_white else 0,
        badgeDiscountBackgroundResId = if (badge is HotelResultBadgeDiscountCoupon) R.drawable.bg_badge_discount else 0,
        badgeInfoVisible = badge is HotelResultBadgeDiscountCoupon,
        badgeInfoBackgroundResId = if (badge is HotelResultBadgeDiscountCoupon && !badge.discountText.isNullOrEmpty()) R.drawable.bg_neutral_default_dotted_rounded else 0,
        badgeInfoText = if (badge is HotelResultBadgeDiscountCoupon && !badge.discountText.isNullOrEmpty()) StringUtils.fromHtml(badge.discountText) else null,
        badgeInfoTextVisible = badge is HotelResultBadgeDiscountCoupon && !badge.discountText.isNullOrEmpty(),
        badgeInfoButtonText = context.getString(R.string.DISCOUNT_CODE_BUTTON_TEXT),
        badgeInfoButtonVisible = badge is HotelResultBadgeDiscountCoupon && !badge.coupon.isNullOrEmpty(),
        badge = badge,
        vestigoActivityInfoExtractor = vestigoActivityInfoExtractor,
        vestigoStayBadgeTracker = vestigoStayBadgeTracker
    )

    // 38 is the data binding variable id of the layout's view model
    override fun getBindingGenerator(): AdapterItem.BindingGenerator = AdapterItem.BindingGenerator(R.layout.streamingsearch_result_listitem_hotelresult_badge_regular, 38)

    /**
     * Records nothing when the context does not resolve to an Activity or when the extractor
     * returns no activity info.
     */
    private fun trackNaverCashBackVestigoEvent(context: Context) {
        val activity = ContextUtils.castContextTo(context, Activity::class.java)
        val activityInfo = activity?.let { vestigoActivityInfoExtractor.extractActivityInfo(it) }
        activityInfo?.let {
            vestigoStayBadgeTracker.trackNaverTooltipOpened(activityInfo)
        }
    }

    /**
     * Same resolution steps as trackNaverCashBackVestigoEvent, but it reports the tooltip-opened
     * event for HotelResultBadgeTripbtozDiscount.
     */
    private fun trackTripBToZVestigoEvent(context: Context) {
        val activity = ContextUtils.castContextTo(context, Activity::class.java)
        val activityInfo = activity?.let { vestigoActivityInfoExtractor.extractActivityInfo(it) }
        activityInfo?.let {
            vestigoStayBadgeTracker.trackTripbtozTooltipOpened(activityInfo)
        }
    }

    /**
     * The badge type picks both the tooltip class and the tracking call. A tap on any other badge
     * type does nothing.
     */
    override fun onBadgeContainerClicked(view: View) {
        if (badge is HotelResultBadgeTripbtozDiscount) {
            val context = view.context
            // The "#%" DecimalFormat pattern multiplies by 100 and appends a percent sign, so a
            // savings value of 0.15 would display as 15%.
            val savings = DecimalFormat(DECIMAL_PATTERN).format(
                badge.savings
            )
            // The tooltip needs a BaseDrawerActivity. If the view's context is not one, no tooltip
            // is shown, but the tracking call below still runs.
            ContextUtils.castContextTo(view.context, BaseDrawerActivity::class.java)?.let { activity ->
                val tooltip = TripBtoZTooltip(activity, view, savings, badge.detailsUrl)
                tooltip.show(view)
            }
            trackTripBToZVestigoEvent(context)
        } else if (badge is HotelResultBadgeNaverCashBack) {
            val context = view.context
            val savings = DecimalFormat(DECIMAL_PATTERN).format(
                badge.savings
            )
            // Same rule as the branch above: no BaseDrawerActivity means no tooltip, while
            // tracking still runs.
            ContextUtils.castContextTo(view.context, BaseDrawerActivity::class.java)?.let { activity ->
                val tooltip = NaverCashbackTooltip(activity, view, savings, badge.detailsUrl)
                tooltip.show(view)
            }
            trackNaverCashBackVestigoEvent(context)
        }
    }

    override fun onBadgeInfoButtonClicked(view: View) {
        // Acts only on coupon badges whose coupon is non-null. An empty coupon string would still
        // pass this check.
        if (badge is HotelResultBadgeDiscountCoupon && badge.coupon != null) {
            val context = view.context
            val activity = ContextUtils.castContextTo(view.context, Activity::class.java)

            // Reads coupon again through let, so the clipboard call receives a non-null value.
            badge.coupon?.let {
                ClipboardHelper.pushToClipboard(view.context, "discountCoupon", it)
            }

            // The Snackbar is anchored on the activity's content root. If the context is not an
            // Activity, or that view is missing, the coupon is still copied but no message
            // appears.
            activity?.findViewById<View?>(android.R.id.content)?.let {
                Snackbar
                    .make(
                        it,
                        context.getString(R.string.DISCOUNT_COUPON_COPIED_MESSAGE, badge.coupon),
                        Snackbar.LENGTH_LONG
                    )
            }?.show()
        }
    }

    /**
     * Holds the pattern shared by both tooltip branches of onBadgeContainerClicked.
     */
    companion object {
        /**
         * A DecimalFormat pattern: "#" with no fraction digits rounds to a whole number, and "%"
         * scales by 100 and adds the sign.
         */
        private const val DECIMAL_PATTERN = "#%"
    }
}
