/*
 * Binds one HotelProvider to a provider-list row and rebuilds every visible part on each bind. The
 * constructor looks up the row's views once. Several of them are missing in some layouts and are
 * null-checked before use. bindTo reads config and flavor flags through Koin each time. It sets
 * the click target, the logo or name, at most one highlight badge chosen by priority, and the
 * price formatted by the user's price mode. It also fills in cash back, room freebies, the
 * travel-policy badge and the room name. It ends with updateTravelRestrictions, which sets the
 * enabled state after every view is configured. Because rows are recycled, each view's visibility
 * is set on every bind, in both branches.
 */
package com.pelratra.android.streamingsearch.results.details.hotel;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.pelratra.android.appbase.ui.adapter.ListBindingAdapter;
import com.pelratra.android.checkfelix.R;
import com.pelratra.android.cart.CartActionLabelsKt;
import com.pelratra.android.common.BaseAppConfig;
import com.pelratra.android.common.ExtendedAppConfig;
import com.pelratra.android.core.config.AppConfig;
import com.pelratra.android.core.util.ContextUtils;
import com.pelratra.android.tripapprovals.RequestTripApprovalView;
import com.pelratra.android.tripapprovals.TravelPolicyViewModel;
import com.pelratra.android.FlavorChecker;
import com.pelratra.android.preferences.AppSettings;
import com.pelratra.android.search.hotels.model.HotelBadge;
import com.pelratra.android.search.hotels.model.HotelPriceMode;
import com.pelratra.android.search.hotels.model.HotelProvider;
import com.pelratra.android.search.hotels.model.HotelRoomRate;
import com.pelratra.android.search.hotels.model.badge.HotelResultBadgePrivateUnlocked;
import com.pelratra.android.search.hotels.model.badge.HotelResultBadgeMobileRate;
import com.pelratra.android.search.hotels.model.badge.SplitBookingBadge;
import com.pelratra.android.streamingsearch.results.details.common.ProviderListDisplayAdapter;
import com.pelratra.android.streamingsearch.results.details.common.ProviderListItemBookButton;
import com.squareup.picasso.Picasso;

import org.koin.java.KoinJavaComponent;

import java.math.BigDecimal;
import java.util.ArrayList;

import kotlin.Unit;

class HotelProviderViewHolder
        extends RecyclerView.ViewHolder {

    private final ImageView logo;
    private final TextView name;
    private final TextView privateBadge;
    private final TextView mobileBadge;
    private final TextView hackerStayBadge;
    private final TextView memberRateBadge;
    private final TextView price;
    private final TextView priceDetails;
    private final TextView cashBackPoints;
    private final View bobScore;
    private final View bookNowIcon;
    private final ProviderListItemBookButton bookingButton;
    private final View priceDisclaimerIcon1;
    private final View priceDisclaimerIcon2;
    private final TextView roomFreebies;
    private final TextView roomName;
    private final RecyclerView roomFreebiesList;
    private final RequestTripApprovalView travelPolicyBadge;

    HotelProviderViewHolder(View view) {
        super(view);

        this.logo = view.findViewById(R.id.logo);
        this.name = view.findViewById(R.id.name);
        this.privateBadge = view.findViewById(R.id.privateBadge);
        this.mobileBadge = view.findViewById(R.id.mobileBadge);
        this.hackerStayBadge = view.findViewById(R.id.hackerStayBadge);
        this.memberRateBadge = view.findViewById(R.id.memberRateBadge);
        this.price = view.findViewById(R.id.price);
        this.priceDetails = view.findViewById(R.id.priceDetails);
        this.cashBackPoints = view.findViewById(R.id.cashBackPoints);
        this.bobScore = view.findViewById(R.id.bobScore);
        this.bookNowIcon = view.findViewById(R.id.bookNowIcon);
        this.bookingButton = view.findViewById(R.id.bookingButton);
        this.priceDisclaimerIcon1 = view.findViewById(R.id.priceDisclaimerIcon1);
        this.priceDisclaimerIcon2 = view.findViewById(R.id.priceDisclaimerIcon2);
        this.roomFreebies = view.findViewById(R.id.roomFreebies);
        this.roomName = view.findViewById(R.id.roomName);
        this.roomFreebiesList = view.findViewById(R.id.roomFreebiesList);
        this.travelPolicyBadge = view.findViewById(R.id.travelPolicyBadge);
    }

    /**
     * The cast result decides the cart state in bindTo. A null activity is treated as not in cart.
     */
    private HotelResultDetailsActivity getActivity() {
        return ContextUtils.castContextTo(itemView.getContext(), HotelResultDetailsActivity.class);
    }

    /**
     * A provider is restricted only when business trip mode is on, the search-restrictions feature
     * is enabled, and the provider's company restriction exists and is disabled. A null
     * restriction means not restricted.
     */
    private boolean isRestricted(HotelProvider provider) {
        return KoinJavaComponent.<AppConfig>get(AppConfig.class).isBusinessTripMode()
                && KoinJavaComponent.<ExtendedAppConfig>get(ExtendedAppConfig.class).Feature_PWC_Search_Restrictions()
                && provider.getCompanyRestriction() != null
                && provider.getCompanyRestriction().isDisabled();
    }

    /**
     * Adapts the approval request to a Kotlin callback with a Unit result type. It forwards the
     * provider's booking id to the adapter and returns null.
     */
    static Unit requestTripApproval(final ProviderListDisplayAdapter adapter, final HotelProvider provider) {
        adapter.onTripApprovalRequested(provider.getBookingId());
        return null;
    }

    /**
     * Restricted rows get a half-transparent logo and disabled text. The booking button is also
     * disabled when isInCart is true, even for unrestricted rows.
     */
    private void updateTravelRestrictions(final boolean isRestricted, final boolean isInCart) {
        logo.setAlpha(isRestricted ? 0.5f : 1f);

        final boolean isEnabled = !isRestricted;
        if (roomName != null) {
            roomName.setEnabled(isEnabled);
        }
        if (bookingButton != null) {
            bookingButton.setEnabled(isEnabled && !isInCart);
        }
        if (priceDetails != null) {
            priceDetails.setEnabled(isEnabled);
        }
        if (roomFreebies != null) {
            roomFreebies.setEnabled(isEnabled);
        }
        price.setEnabled(isEnabled);
        privateBadge.setEnabled(isEnabled);
        mobileBadge.setEnabled(isEnabled);
        memberRateBadge.setEnabled(isEnabled);
        hackerStayBadge.setEnabled(isEnabled);
        name.setEnabled(isEnabled);
        bookNowIcon.setEnabled(isEnabled);
    }

    /**
     * memberRateAge doubles as the member-rate badge text and as the switch for it. A non-null
     * value suppresses every other highlight badge. nights and displayedRooms feed the per-night
     * or per-room price calculation.
     */
    void bindTo(final ProviderListDisplayAdapter adapter, final HotelProvider provider, final String memberRateAge,
                final boolean isLocallySaved, final int nights, final int displayedRooms, final boolean isRegularBookable) {
        final boolean isRestricted = isRestricted(provider);
        final BaseAppConfig extendedAppConfig = KoinJavaComponent.get(ExtendedAppConfig.class);
        final AppConfig appConfig = KoinJavaComponent.get(AppConfig.class);

        boolean providerDealsV2 = extendedAppConfig.Feature_Provider_Deals_V2();

        // With a booking button and the old deals layout, only the button gets the click.
        // Restriction does not remove that listener, but the button is disabled later in
        // updateTravelRestrictions. Otherwise the whole row is clickable unless the provider is
        // restricted, in which case the row listener is cleared.
        if (bookingButton != null && !providerDealsV2) {
            bookingButton.setOnClickListener(view -> adapter.onProviderListProviderClick(provider));
        } else if (!isRestricted) {
            itemView.setOnClickListener(view -> adapter.onProviderListProviderClick(provider));
        } else {
            itemView.setOnClickListener(null);
        }

        // The logo replaces the text name only when the provider is locally saved and has a logo
        // URL. Each mode shows its own disclaimer icon and hides the other.
        if (isLocallySaved && provider.getLogoUrl() != null) {
            Picasso.get().load(provider.getLogoUrl()).resizeDimen(R.dimen.hotelsearch_details_provider_logo_width, R.dimen.hotelsearch_details_provider_logo_height).centerInside().into(logo);
            logo.setVisibility(View.VISIBLE);
            logo.setContentDescription(provider.getName());
            priceDisclaimerIcon1.setVisibility(View.VISIBLE);
            name.setVisibility(View.GONE);
            priceDisclaimerIcon2.setVisibility(View.GONE);
        } else {
            name.setText(provider.getName());
            logo.setVisibility(View.GONE);
            priceDisclaimerIcon1.setVisibility(View.GONE);
            name.setVisibility(View.VISIBLE);
            priceDisclaimerIcon2.setVisibility(View.VISIBLE);
        }

        // Only in debug mode, and only when the extra info exists, does the score view appear.
        // Tapping it shows the provider code and that info in a dialog.
        if (KoinJavaComponent.<AppConfig>get(AppConfig.class).isDebugMode() && provider.getBobInfo() != null) {
            bobScore.setVisibility(View.VISIBLE);
            bobScore.setOnClickListener(view -> new AlertDialog.Builder(itemView.getContext())
                    .setMessage(String.format("%s\n%s", provider.getProviderCode(), provider.getBobInfo()))
                    .setPositiveButton(R.string.OK, null)
                    .show());
        } else {
            bobScore.setVisibility(View.GONE);
        }

        boolean hasHackerStay = false;
        boolean hasMobile = false;
        boolean hasPrivate = false;
        // Only presence matters here. Several badges of the same kind, or a badge order, do not
        // change the outcome.
        for (HotelBadge badge : provider.getBadges()) {
            if (badge instanceof SplitBookingBadge) {
                hasHackerStay = true;
            }
            if (badge instanceof HotelResultBadgeMobileRate) {
                hasMobile = true;
            }
            if (badge instanceof HotelResultBadgePrivateUnlocked) {
                hasPrivate = true;
            }
        }

        int badgeVisibilityMobileRate = View.GONE;
        int badgeVisibilityHackerStay = View.GONE;
        int badgeVisibilityPrivate = View.GONE;
        // Priority is member rate, then the split booking badge, then mobile, then private. For
        // example, a provider with both mobile and private badges and no member rate shows only
        // the mobile badge and the mobile price color, and it hides the regular price details
        // unless deals v2 is on.
        int badgeVisibilityMemberPrice = memberRateAge != null ? View.VISIBLE : View.GONE;
        int priceColor = R.color.text_black_or_disabled;
        boolean showRegularPriceDetails = false;
        if (badgeVisibilityMemberPrice == View.GONE) {
            if (hasHackerStay) {
                badgeVisibilityHackerStay = View.VISIBLE;
                priceColor = R.color.hacker_stay_or_disabled;
            } else if (hasMobile) {
                badgeVisibilityMobileRate = View.VISIBLE;
                priceColor = R.color.mobile_rate_text_or_disabled;
            } else if (hasPrivate) {
                badgeVisibilityPrivate = View.VISIBLE;
                priceColor = R.color.private_deal_or_disabled;
            } else {
                showRegularPriceDetails = true;
            }
        }

        privateBadge.setVisibility(badgeVisibilityPrivate);
        // The text-color overrides in this method are skipped for the flavor that FlavorChecker
        // reports, which keeps the colors from the layout.
        if (!KoinJavaComponent.<FlavorChecker>get(FlavorChecker.class).isMomondo()) {
            privateBadge.setTextColor(ContextCompat.getColorStateList(itemView.getContext(), R.color.private_deal_text_revamp_or_disabled));
        }

        mobileBadge.setVisibility(badgeVisibilityMobileRate);
        if (!KoinJavaComponent.<FlavorChecker>get(FlavorChecker.class).isMomondo()) {
            mobileBadge.setTextColor(ContextCompat.getColorStateList(itemView.getContext(), R.color.mobile_rate_text_revamp_or_disabled));
        }

        hackerStayBadge.setVisibility(badgeVisibilityHackerStay);
        // The title string is formatted with the brand name resource as its argument.
        hackerStayBadge.setText(itemView.getContext().getString(R.string.HACKER_STAY_TITLE_NEW, itemView.getContext().getString(R.string.BRAND_NAME)));
        if (!KoinJavaComponent.<FlavorChecker>get(FlavorChecker.class).isMomondo()) {
            hackerStayBadge.setTextColor(ContextCompat.getColorStateList(itemView.getContext(), R.color.text_black_or_disabled));
        }

        memberRateBadge.setVisibility(badgeVisibilityMemberPrice);
        memberRateBadge.setText(memberRateAge);
        if (!KoinJavaComponent.<FlavorChecker>get(FlavorChecker.class).isMomondo()) {
            memberRateBadge.setTextColor(ContextCompat.getColorStateList(itemView.getContext(), R.color.member_rate_text_or_disabled));
        }

        final HotelPriceMode priceMode = AppSettings.getHotelsPriceOption();
        // The price mode selects between base and total price and scales it by rooms and nights.
        // The rounded display string uses the provider's currency.
        final BigDecimal displayPrice = priceMode.getDisplayPrice(provider.getBasePrice(), provider.getTotalPrice(), displayedRooms, nights);

        String displayPriceString = priceMode.getRoundedDisplayPrice(itemView.getContext(), displayPrice, provider.getCurrencyCode());
        price.setText(displayPriceString);
        if (!KoinJavaComponent.<FlavorChecker>get(FlavorChecker.class).isMomondo()) {
            price.setTextColor(ContextCompat.getColorStateList(itemView.getContext(), priceColor));
        }
        String cashBackText = null;
        if (provider.getCashBack() != null) {
            cashBackText = provider.getCashBack().getLocalizedText();
        }

        // A null cash back object and an empty localized text both hide the view.
        if (!TextUtils.isEmpty(cashBackText)) {
            Drawable drawable = AppCompatResources.getDrawable(itemView.getContext(), R.drawable.ic_hotel_provider_cash_back);
            cashBackPoints.setCompoundDrawablesRelativeWithIntrinsicBounds(drawable, null, null, null);
            cashBackPoints.setText(cashBackText);
            cashBackPoints.setVisibility(View.VISIBLE);
        } else {
            cashBackPoints.setVisibility(View.GONE);
        }

        if (priceDetails != null) {
            priceDetails.setText(priceMode.getPriceSubtitle(itemView.getContext()));
            if (!KoinJavaComponent.<FlavorChecker>get(FlavorChecker.class).isMomondo()) {
                priceDetails.setTextColor(ContextCompat.getColorStateList(itemView.getContext(), R.color.text_black_or_disabled));
            }
            // Details show for the regular, unbadged price, or always under deals v2. Under deals
            // v2 the text color then follows the price color and replaces the color set just
            // above.
            priceDetails.setVisibility(showRegularPriceDetails || providerDealsV2 ? View.VISIBLE : View.GONE);

            if (providerDealsV2 && !KoinJavaComponent.<FlavorChecker>get(FlavorChecker.class).isMomondo()) {
                priceDetails.setTextColor(ContextCompat.getColorStateList(itemView.getContext(), priceColor));
            }
        }

        if (bookNowIcon != null) {
            // The book-now icon appears only for providers where isWhisky() is true.
            bookNowIcon.setVisibility(provider.isWhisky() ? View.VISIBLE : View.GONE);
        }

        final HotelResultDetailsActivity activity = getActivity();
        final boolean isInCart = activity != null && activity.isResultSaved();
        if (bookingButton != null) {
            // The cart label applies only to isWhisky() providers with the cart enabled on the old
            // deals layout. It depends on whether the current result is already saved.
            if (provider.isWhisky() && appConfig.isPwCCartEnabled() && !providerDealsV2) {
                bookingButton.configure(CartActionLabelsKt.getActionLabelForHotelCart(itemView.getContext(), isInCart));
            } else {
                bookingButton.configure(CartActionLabelsKt.getActionLabel(isRegularBookable), isRestricted);
            }
        }

        priceDisclaimerIcon1.setOnClickListener(view -> adapter.onProviderListProviderDisclaimerClick(provider));
        priceDisclaimerIcon2.setOnClickListener(view -> adapter.onProviderListProviderDisclaimerClick(provider));

        if (roomFreebies != null) {
            final HotelRoomRate roomRate = provider.getMainRoomRate();

            roomFreebies.setVisibility(View.GONE);

            // A missing main room rate produces an empty text, which leaves the view hidden.
            final CharSequence roomFreebiesText = roomRate == null ? "" : HotelRoomFreebies.getLocalisedFreebiesWithFlexible(roomRate, itemView.getContext(), true);
            if (roomFreebiesText.length() > 0) {
                roomFreebies.setText(roomFreebiesText);
                roomFreebies.setVisibility(View.VISIBLE);
            }
        }

        if (roomFreebiesList != null) {
            // The list variant also receives isRestricted, so the freebies can be styled to match
            // the enabled state.
            ArrayList hotelRoomFreebies = HotelRoomFreebies.getLocalisedFreebiesListWithFlexible(
                    provider.getMainRoomRate(), roomFreebiesList.getContext(), true, isRestricted);

            if (hotelRoomFreebies == null || hotelRoomFreebies.isEmpty()) {
                roomFreebiesList.setVisibility(View.GONE);
            } else {
                roomFreebiesList.setVisibility(View.VISIBLE);
                roomFreebiesList.setAdapter(new ListBindingAdapter<>(hotelRoomFreebies));
            }
        }


        if (travelPolicyBadge != null) {
            // The badge needs both business trip mode and a travel policy on the provider.
            // Otherwise it is hidden.
            if (KoinJavaComponent.<AppConfig>get(AppConfig.class).isBusinessTripMode() &&
                    provider.getTravelPolicy() != null) {

                travelPolicyBadge.setVisibility(View.VISIBLE);
                // The flag is true when the adapter has no trip approval details yet. The callback
                // requests approval for this provider's booking id.
                travelPolicyBadge.bind(new TravelPolicyViewModel(
                        provider.getTravelPolicy(),
                        adapter.getTripApprovalDetails() == null,
                        () -> requestTripApproval(adapter, provider)
                ));
            } else {
                travelPolicyBadge.setVisibility(View.GONE);
            }
        }
        // Hidden first so that a recycled row without a room rate does not keep the previous
        // provider's name.
        if (roomName != null) {
            roomName.setVisibility(View.GONE);
        }
        if (roomName != null && provider.getMainRoomRate() != null) {
           final String roomNameText = provider.getMainRoomRate().getDescription();
           // The description is expected to be non-null here. An empty one leaves roomName
           // hidden.
           if (!roomNameText.isEmpty()) {
               roomName.setVisibility(View.VISIBLE);
               roomName.setText(roomNameText);

           }
        }

        // updating the travel restrictions
        final boolean isBookEnabledForUser = isInCart && provider.isWhisky() && appConfig.isPwCCartEnabled() && !providerDealsV2;
        // This is true only when the result is already in the cart under the same cart conditions
        // as the cart label above. Passed as isInCart, it disables the booking button.
        updateTravelRestrictions(isRestricted, isBookEnabledForUser);
    }
}
