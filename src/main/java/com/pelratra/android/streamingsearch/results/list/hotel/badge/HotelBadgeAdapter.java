/*
 * Binds HotelBadge items into badge rows, always inflating the given style's regular badge layout.
 * bindTo checks each optional child view for presence, because layouts differ by style, and then
 * runs type-specific setters that pick behavior through instanceof chains on the badge class.
 * Container visibility comes first: if an ExtendedAppConfig feature flag disables the badge's
 * type, the container is hidden and the rest of binding is skipped. Because holders are recycled,
 * most setters also reset what they change for non-matching types, such as visibility, listeners,
 * and backgrounds, so a previous badge's state does not leak.
 */
package com.pelratra.android.streamingsearch.results.list.hotel.badge;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Spanned;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.pelratra.android.adapter.Bindable;
import com.pelratra.android.adapter.BindableViewDelegate;
import com.pelratra.android.checkfelix.R;
import com.pelratra.android.common.ExtendedAppConfig;
import com.pelratra.android.common.servers.ServerSelectionStore;
import com.pelratra.android.core.util.StringUtils;
import com.pelratra.android.search.hotels.model.HotelBadge;
import com.pelratra.android.search.hotels.model.badge.HotelResultBadgeCashBack;
import com.pelratra.android.search.hotels.model.badge.HotelResultBadgeCompanyRecommended;
import com.pelratra.android.search.hotels.model.badge.HotelResultBadgeDiscountCoupon;
import com.pelratra.android.search.hotels.model.badge.FreeCancellationBadge;
import com.pelratra.android.search.hotels.model.badge.HotelResultBadgeNaverCashBack;
import com.pelratra.android.search.hotels.model.badge.HotelResultBadgePrivateLocked;
import com.pelratra.android.search.hotels.model.badge.HotelResultBadgePrivateUnlocked;
import com.pelratra.android.search.hotels.model.badge.HotelResultBadgePreferred;
import com.pelratra.android.search.hotels.model.badge.HotelResultBadgeTripbtozDiscount;
import com.pelratra.android.search.hotels.model.badge.HotelResultBadgeUnderPriced;
import com.pelratra.android.search.hotels.model.badge.HotelResultBadgeMemberRate;
import com.pelratra.android.search.hotels.model.badge.HotelResultBadgeMobileRate;
import com.pelratra.android.search.hotels.model.badge.ProviderPointsBadge;
import com.pelratra.android.search.hotels.model.badge.SplitBookingBadge;

import org.koin.java.KoinJavaComponent;

public class HotelBadgeAdapter extends BindableViewDelegate<HotelBadge, HotelBadgeAdapter.HotelBadgeViewHolder> {

    /**
     * Every holder uses the regular badge layout of the passed style; the holder is built through
     * its private constructor reference.
     */
    public HotelBadgeAdapter(HotelBadgeStyle style) {
        super(style.getRegularBadgeLayout(), HotelBadge.class, HotelBadgeAdapter.HotelBadgeViewHolder::new);
    }

    static class HotelBadgeViewHolder extends RecyclerView.ViewHolder implements Bindable<HotelBadge> {

        /**
         * Any of these may be null when the style's layout lacks the id, which is why bindTo
         * checks each one before use.
         */
        private final View badgeContainer;
        private final ImageView badgeIcon;
        private final TextView badgeText;

        private final View badgeSeparator;
        private final ImageView badgeEndIcon;
        private final TextView badgeDiscount;

        private final View badgeInfo;

        /**
         * Looks up all child views once, so bindTo does not repeat findViewById on every bind.
         */
        private HotelBadgeViewHolder(@NonNull View itemView) {
            super(itemView);
            badgeContainer = itemView.findViewById(R.id.badgeContainer);
            badgeIcon = itemView.findViewById(R.id.badgeIcon);
            badgeText = itemView.findViewById(R.id.badgeText);
            badgeSeparator = itemView.findViewById(R.id.badgeSeparator);
            badgeEndIcon = itemView.findViewById(R.id.badgeEndIcon);
            badgeDiscount = itemView.findViewById(R.id.badgeDiscount);
            badgeInfo = itemView.findViewById(R.id.badgeInfo);

        }

        /**
         * The container runs first because it can stop binding. For example, a
         * HotelResultBadgeTripbtozDiscount with Feature_Tripbtoz_Discount off hides the container
         * and returns without touching the other views. The remaining steps are independent and
         * run only for views present in the layout.
         */
        @Override
        public void bindTo(@NonNull HotelBadge hotelBadge) {

            if (badgeContainer != null) {
                boolean canSetBinding = setBadgeContainerVisibility(badgeContainer, hotelBadge);
                if (!canSetBinding) {
                    return;
                }
                setBadgeContainerBackground(badgeContainer, hotelBadge);
            }

            if (badgeIcon != null) {
                // A null id means the badge type has no icon, so the icon view is hidden instead
                // of keeping a recycled image.
                Integer badgeIconResourceId = this.getBadgeIconResourceId(hotelBadge);
                if (badgeIconResourceId == null) {
                    badgeIcon.setVisibility(View.GONE);
                } else {
                    badgeIcon.setVisibility(View.VISIBLE);
                    badgeIcon.setImageResource(badgeIconResourceId);
                }
            }

            // Both views are required because this step also sets the separator's visibility.
            if (badgeEndIcon != null && badgeSeparator != null) {
                setBadgeEndIconResourceAndListener(hotelBadge);
            }

            if (badgeDiscount != null) {
                setBadgeDiscountTextAndBackground(badgeDiscount, hotelBadge);
            }

            if (badgeText != null) {
                // The text is set before the background; the two setters do not depend on each
                // other.
                setBadgeText(badgeText, hotelBadge);
                setBadgeBackground(badgeText, hotelBadge);
            }

            if (badgeInfo != null) {
                setBadgeInfo(badgeInfo, hotelBadge);
            }

        }

        /**
         * Three badge types get the info icon, and only HotelResultBadgeTripbtozDiscount shows the
         * separator. Any other type hides both views. No listener is attached here; for these
         * three types, taps go to the container listener set in setBadgeContainerBackground.
         */
        private void setBadgeEndIconResourceAndListener(HotelBadge hotelBadge) {
            Integer badgeEndIconResourceId = null;

            if (hotelBadge instanceof HotelResultBadgeTripbtozDiscount) {
                badgeEndIconResourceId = R.drawable.ic_info;
                badgeSeparator.setVisibility(View.VISIBLE);
            }

            if (hotelBadge instanceof HotelResultBadgeNaverCashBack) {
                badgeEndIconResourceId = R.drawable.ic_info;
                badgeSeparator.setVisibility(View.GONE);
            }

            if (hotelBadge instanceof ProviderPointsBadge) {
                badgeEndIconResourceId = R.drawable.ic_info;
                badgeSeparator.setVisibility(View.GONE);
            }

            if (badgeEndIconResourceId == null) {
                badgeEndIcon.setVisibility(View.GONE);
                badgeSeparator.setVisibility(View.GONE);
            } else {
                badgeEndIcon.setVisibility(View.VISIBLE);
                badgeEndIcon.setImageResource(badgeEndIconResourceId);
            }
        }

        /**
         * Only a discount coupon shows this view, with its percent savings in white on the
         * discount background. Every other type hides it, so a recycled view never keeps coupon
         * text.
         */
        private void setBadgeDiscountTextAndBackground(TextView badgeDiscount, HotelBadge hotelBadge) {
            if (hotelBadge instanceof HotelResultBadgeDiscountCoupon) {
                Context context = badgeDiscount.getContext();
                HotelResultBadgeDiscountCoupon discountCouponBadge = (HotelResultBadgeDiscountCoupon) hotelBadge;
                badgeDiscount.setText(discountCouponBadge.getPercentSavings());
                badgeDiscount.setTextColor(ContextCompat.getColor(context, R.color.background_white));
                badgeDiscount.setBackground(ContextCompat.getDrawable(context, R.drawable.bg_badge_discount));
                badgeDiscount.setVisibility(View.VISIBLE);
            } else {
                badgeDiscount.setVisibility(View.GONE);
            }
        }

        /**
         * Background resource 0 clears any rounded background a recycled view got from a
         * company-recommended badge.
         */
        private void setBadgeBackground(TextView badgeText, HotelBadge hotelBadge) {
            Context context = badgeText.getContext();
            if (hotelBadge instanceof HotelResultBadgeCompanyRecommended) {
                badgeText.setBackground(ContextCompat.getDrawable(context, R.drawable.background_alternative_inverted_rounded));
            } else {
                badgeText.setBackgroundResource(0);
            }
        }

        /**
         * Returns false after hiding the container, which tells bindTo to skip the remaining
         * setters. The checks run in order, and any type not named here is made visible.
         */
        private boolean setBadgeContainerVisibility(View badgeContainer, HotelBadge hotelBadge) {
            if (hotelBadge instanceof HotelResultBadgeTripbtozDiscount &&
                    !KoinJavaComponent.<ExtendedAppConfig>get(ExtendedAppConfig.class).Feature_Tripbtoz_Discount()) {
                badgeContainer.setVisibility(View.GONE);
                return false;
            }

            // Since && binds tighter than ||, this reads as (NaverCashBack and its flag off) or
            // (ProviderPointsBadge and the Line flag off).
            if (hotelBadge instanceof HotelResultBadgeNaverCashBack &&
                    !KoinJavaComponent.<ExtendedAppConfig>get(ExtendedAppConfig.class).Feature_Naver_CashBack() ||
                    hotelBadge instanceof ProviderPointsBadge &&
                    !KoinJavaComponent.<ExtendedAppConfig>get(ExtendedAppConfig.class).Feature_Line_CashBack()) {
                badgeContainer.setVisibility(View.GONE);
                return false;
            }

            // HotelResultBadgeNaverCashBack therefore needs both Feature_Naver_CashBack and
            // Feature_Stays_Discount_Code on. If the first is on and the second off, this check
            // hides it.
            if (hotelBadge instanceof HotelResultBadgeNaverCashBack &&
                    !KoinJavaComponent.<ExtendedAppConfig>get(ExtendedAppConfig.class).Feature_Stays_Discount_Code()) {
                badgeContainer.setVisibility(View.GONE);
                return false;
            }

            // Setting VISIBLE explicitly is needed because the recycled container may have been
            // hidden by an earlier badge.
            badgeContainer.setVisibility(View.VISIBLE);
            return true;
        }

        /**
         * The three info-icon types route container taps to their view model's onBadgeClick, and
         * only the Tripbtoz discount type also gets the accent background. Every other type gets a
         * null listener and a null background, which clears state from recycled holders.
         */
        private void setBadgeContainerBackground(View badgeContainer, HotelBadge hotelBadge) {
            Context context = badgeContainer.getContext();

            Drawable background = null;

            if (hotelBadge instanceof HotelResultBadgeTripbtozDiscount) {
                background = ContextCompat.getDrawable(context, R.drawable.background_accent_rounded_rectangle);
                badgeContainer.setOnClickListener(((HotelResultBadgeTripbtozDiscount) hotelBadge).getHotelResultBadgeViewModel()::onBadgeClick);
            } else if (hotelBadge instanceof HotelResultBadgeNaverCashBack) {
                badgeContainer.setOnClickListener(((HotelResultBadgeNaverCashBack) hotelBadge).getHotelResultBadgeViewModel()::onBadgeClick);
            } else if (hotelBadge instanceof ProviderPointsBadge) {
                badgeContainer.setOnClickListener(((ProviderPointsBadge) hotelBadge).getHotelResultBadgeViewModel()::onBadgeClick);
            } else {
                badgeContainer.setOnClickListener(null);
            }

            badgeContainer.setBackground(background);
        }

        /**
         * Returns a drawable id, or null for no icon, with the first matching type winning. Locked
         * and unlocked private deals share one icon, and ProviderPointsBadge uses the line
         * cash-back drawable.
         */
        private Integer getBadgeIconResourceId(HotelBadge hotelBadge) {
            if (hotelBadge instanceof HotelResultBadgePrivateLocked ||
                    hotelBadge instanceof HotelResultBadgePrivateUnlocked) {
                return R.drawable.ic_private_deals_teaser;
            } else if (hotelBadge instanceof HotelResultBadgeMobileRate) {
                return R.drawable.ic_badge_mobile_rate;
            } else if (hotelBadge instanceof SplitBookingBadge) {
                return R.drawable.ic_badge_hacker_stay;
            } else if (hotelBadge instanceof HotelResultBadgeUnderPriced) {
                return R.drawable.ic_badge_underpriced;
            } else if (hotelBadge instanceof FreeCancellationBadge) {
                return R.drawable.ic_free_cancellation;
            } else if (hotelBadge instanceof HotelResultBadgeMemberRate) {
                return R.drawable.ic_badge_member_rate;
            } else if (hotelBadge instanceof HotelResultBadgeCashBack) {
                return R.drawable.ic_badge_cash_back;
            } else if (hotelBadge instanceof HotelResultBadgeNaverCashBack) {
                return R.drawable.ic_badge_naver_cash_back;
            } else if (hotelBadge instanceof ProviderPointsBadge) {
                return R.drawable.ic_badge_line_cash_back;
            } else if (hotelBadge instanceof HotelResultBadgePreferred) {
                return R.drawable.ic_badge_preferred_stay;
            } else if (hotelBadge instanceof HotelResultBadgeDiscountCoupon) {
                return R.drawable.ic_discount_coupon;
            } else {
                return null;
            }
        }

        /**
         * For a coupon, the view starts hidden with no listener. The HTML-decoded discount text,
         * when non-empty, shows the text, the dotted background, and a click handler to
         * onBadgeButtonClick. A non-null coupon shows the button. For example, empty text with a
         * coupon makes the view visible with only the button and no click listener. Any other type
         * hides the view.
         */
        private void setBadgeInfo(View badgeInfo, HotelBadge hotelBadge) {
            if (hotelBadge instanceof HotelResultBadgeDiscountCoupon) {
                HotelResultBadgeDiscountCoupon discountCouponBadge = (HotelResultBadgeDiscountCoupon) hotelBadge;

                Spanned stringBuilder = StringUtils.fromHtml(discountCouponBadge.getDiscountText());

                TextView badgeInfoText = badgeInfo.findViewById(R.id.badgeInfoText);
                // Resetting first matters because a recycled view may still be visible, with a
                // listener, from a previous coupon.
                badgeInfo.setVisibility(View.GONE);
                badgeInfo.setOnClickListener(null);
                if (badgeInfoText != null) {
                    badgeInfoText.setVisibility(View.GONE);
                }
                if (badgeInfoText != null && !StringUtils.isEmpty(stringBuilder)) {
                    badgeInfoText.setText(stringBuilder);
                    badgeInfoText.setVisibility(View.VISIBLE);
                    badgeInfo.setVisibility(View.VISIBLE);
                    badgeInfo.setBackground(ContextCompat.getDrawable(badgeInfo.getContext(), R.drawable.bg_neutral_default_dotted_rounded));
                    badgeInfo.setOnClickListener(discountCouponBadge.getHotelResultBadgeViewModel()::onBadgeButtonClick);
                }

                TextView badgeInfoButton = badgeInfo.findViewById(R.id.badgeInfoButton);
                // This check also makes badgeInfo visible, so the button shows even when the text
                // branch above left the view hidden.
                if (badgeInfoButton != null && discountCouponBadge.getCoupon() != null) {
                    badgeInfoButton.setText(R.string.DISCOUNT_CODE_BUTTON_TEXT);
                    badgeInfoButton.setVisibility(View.VISIBLE);
                    badgeInfo.setVisibility(View.VISIBLE);
                } else if (badgeInfoButton != null) {
                    badgeInfoButton.setVisibility(View.GONE);
                }
            } else {
                badgeInfo.setVisibility(View.GONE);
            }
        }

        /**
         * Badges follow three paths. Some use fixed string resources formatted with the brand
         * name. Some use their own title with a per-type color and return early. Member rates
         * fall back to a default title. Every other type is hidden.
         */
        private void setBadgeText(TextView badgeText, HotelBadge hotelBadge) {
            Integer textResourceId = null;
            // The view is made visible first because a recycled view may have been hidden by the
            // final else branch of an earlier bind.
            badgeText.setVisibility(View.VISIBLE);
            if (hotelBadge instanceof HotelResultBadgePrivateLocked) {
                textResourceId = R.string.PRIVATE_DEAL_BRANDED;
            } else if (hotelBadge instanceof HotelResultBadgePrivateUnlocked) {
                textResourceId = R.string.DEAL_UNLOCKED_V2_BRANDED;
            } else if (hotelBadge instanceof HotelResultBadgeMobileRate) {
                textResourceId = R.string.MOBILE_RATE_CAPS;
            } else if (hotelBadge instanceof SplitBookingBadge) {
                textResourceId = R.string.HACKER_STAY_TITLE_NEW;
            } else if (hotelBadge instanceof HotelResultBadgeUnderPriced) {
                textResourceId = R.string.UNDERPRICED_HOTEL_TITLE_NEW;
            } else if (hotelBadge instanceof FreeCancellationBadge) {
                // Free cancellation wording depends on the selected server: its
                // isFlexibleCancellationLabelRequired flag chooses the flexible label.
                if (KoinJavaComponent.<ServerSelectionStore>get(ServerSelectionStore.class).getSelectedServer().isFlexibleCancellationLabelRequired()) {
                    textResourceId = R.string.FLEXIBLE_CANCELLATION_SENTENCE_CASE;
                } else {
                    textResourceId = R.string.FREE_CANCELLATION_SENTENCE_CASE;
                }
            } else if (hotelBadge instanceof HotelResultBadgeTripbtozDiscount) {
                Context context = badgeText.getContext();
                String title = ((HotelResultBadgeTripbtozDiscount) hotelBadge).getTitle();
                badgeText.setText(title);
                badgeText.setTextColor(ContextCompat.getColor(context, R.color.tripbTozBadgeTextColor));
                return;
            } else if (hotelBadge instanceof HotelResultBadgeNaverCashBack) {
                Context context = badgeText.getContext();
                String title = ((HotelResultBadgeNaverCashBack) hotelBadge).getTitle();
                badgeText.setText(title);
                badgeText.setTextColor(ContextCompat.getColor(context, R.color.naverCashBackColor));
                return;
            } else if (hotelBadge instanceof ProviderPointsBadge) {
                Context context = badgeText.getContext();
                String title = ((ProviderPointsBadge) hotelBadge).getTitle();
                badgeText.setText(title);
                badgeText.setTextColor(ContextCompat.getColor(context, R.color.lineCashBackColor));
                return;
            } else if (hotelBadge instanceof HotelResultBadgePreferred) {
                Context context = badgeText.getContext();
                String title = ((HotelResultBadgePreferred) hotelBadge).getTitle();
                badgeText.setText(title);
                badgeText.setTextColor(ContextCompat.getColor(context, R.color.text_black));
                return;
            } else if (hotelBadge instanceof HotelResultBadgeDiscountCoupon) {
                Context context = badgeText.getContext();
                badgeText.setText(((HotelResultBadgeDiscountCoupon) hotelBadge).getTitle());
                badgeText.setTextColor(ContextCompat.getColor(context, R.color.special_550));
                return;
            } else if (hotelBadge instanceof HotelResultBadgeCompanyRecommended) {
                Context context = badgeText.getContext();
                badgeText.setText(((HotelResultBadgeCompanyRecommended) hotelBadge).getTitle());
                badgeText.setTextColor(ContextCompat.getColor(context, R.color.background_alt_inverted_content));
                return;
            }

            // Cash back is checked after the chain but works like the title branches: it uses its
            // own title in the callout color and returns.
            if (hotelBadge instanceof HotelResultBadgeCashBack) {
                badgeText.setText(((HotelResultBadgeCashBack) hotelBadge).getTitle());
                badgeText.setTextColor(ContextCompat.getColor(badgeText.getContext(), R.color.foreground_callout_default));
                return;
            }

            // Only fixed-resource, member-rate, and hidden badges reach this point, and all of
            // them get black text.
            badgeText.setTextColor(ContextCompat.getColor(badgeText.getContext(), R.color.text_black));
            if (textResourceId != null) {
                Context context = badgeText.getContext();
                // The resource is formatted with the brand name as its argument.
                badgeText.setText(context.getString(textResourceId, context.getString(R.string.BRAND_NAME)));
            } else if (hotelBadge instanceof HotelResultBadgeMemberRate) {
                // A member rate with an empty title falls back to MEMBER_RATE_DEFAULT_TITLE
                // formatted with the brand name.
                String bannerText = ((HotelResultBadgeMemberRate) hotelBadge).getTitle();
                if (StringUtils.isEmpty(bannerText)) {
                    Context context = badgeText.getContext();
                    bannerText = context.getString(R.string.MEMBER_RATE_DEFAULT_TITLE, context.getString(R.string.BRAND_NAME));
                }
                badgeText.setText(bannerText);
            } else {
                // Types with no text resource and no title path end up here and hide the text
                // view.
                badgeText.setVisibility(View.GONE);
            }
        }
    }

}
