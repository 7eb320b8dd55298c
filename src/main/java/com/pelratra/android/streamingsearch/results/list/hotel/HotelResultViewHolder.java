/*
 * Binds one hotel search result to a list card: updateUi runs a series of helpers that fill the
 * images, names, price block, badge strip, featured amenities, stars and reviews, debug id, price
 * verdict, previously-booked tag, travel policy badge and property type badge. The constructor
 * finds each view once, and views that a layout may lack are checked before use. Images load in
 * two passes through Picasso: a blurred low-resolution thumbnail goes into a target, and that
 * target's callback then loads the high-resolution image. The thumbnail's measured width and
 * height, captured by a layout listener, rewrite the image URLs and trigger a reload of the last
 * thumbnail path.
 */
package com.pelratra.android.streamingsearch.results.list.hotel;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.util.Pair;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.ColorRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pelratra.android.AppStyleables;
import com.pelratra.android.FlavorChecker;
import com.pelratra.android.adapter.AdapterDelegateManager;
import com.pelratra.android.adapter.DelegatingRecyclerAdapter;
import com.pelratra.android.appbase.binding2.DateTimeUtils;
import com.pelratra.android.appbase.ui.DrawableStrokes;
import com.pelratra.android.appbase.ui.adapter.AdapterItem;
import com.pelratra.android.appbase.ui.adapter.ItemAdapter;
import com.pelratra.android.appbase.views.scrim.AdaptiveScrimDrawableTransformation;
import com.pelratra.android.checkfelix.R;
import com.pelratra.android.common.ExtendedAppConfig;
import com.pelratra.android.common.widgets.HotelBadgeDelegate;
import com.pelratra.android.core.config.AppConfig;
import com.pelratra.android.core.transform.PicassoTargetAdapter;
import com.pelratra.android.core.util.ContextUtils;
import com.pelratra.android.core.util.LocalizedStrings;
import com.pelratra.android.core.util.StringUtils;
import com.pelratra.android.core.util.ViewLayoutListener;
import com.pelratra.android.tripapprovals.BusinessTripBadge;
import com.pelratra.android.tripapprovals.PolicyBadgeViewModel;
import com.pelratra.android.preferences.AppSettings;
import com.pelratra.android.preferences.currency.CurrencyUtils;
import com.pelratra.android.preferences.currency.KnownCurrency;
import com.pelratra.android.search.hotels.model.AmenitySummary;
import com.pelratra.android.search.hotels.model.DateTypedSearchItem;
import com.pelratra.android.search.hotels.model.DealType;
import com.pelratra.android.search.hotels.model.HotelBadge;
import com.pelratra.android.search.hotels.model.HotelPriceMode;
import com.pelratra.android.search.hotels.model.HotelResult;
import com.pelratra.android.search.hotels.model.PreviousInteraction;
import com.pelratra.android.search.hotels.model.ScoreVerdict;
import com.pelratra.android.search.hotels.model.badge.HotelResultBadgeDiscountCoupon;
import com.pelratra.android.search.hotels.model.badge.FreeBreakfastBadge;
import com.pelratra.android.search.hotels.model.badge.FreeInternetBadge;
import com.pelratra.android.search.hotels.model.badge.FreeParkingBadge;
import com.pelratra.android.search.hotels.model.badge.HotelResultBadgeNaverCashBack;
import com.pelratra.android.search.hotels.model.badge.HotelResultBadgePrivateUnlocked;
import com.pelratra.android.search.hotels.model.badge.HotelResultBadgeTripbtozDiscount;
import com.pelratra.android.search.hotels.model.badge.HotelResultBadgeUnderPriced;
import com.pelratra.android.search.hotels.model.badge.HotelResultBadgeMobileRate;
import com.pelratra.android.search.hotels.model.badge.ProviderPointsBadge;
import com.pelratra.android.search.hotels.model.badge.SplitBookingBadge;
import com.pelratra.android.searchui.PricePredictionVerdictStyle;
import com.pelratra.android.searchui.StarRatingRenderer;
import com.pelratra.android.streamingsearch.results.list.common.TripApprovalListener;
import com.pelratra.android.streamingsearch.results.list.hotel.badge.CategoryBadge;
import com.pelratra.android.streamingsearch.results.list.hotel.badge.HotelBadgeStyle;
import com.pelratra.android.streamingsearch.results.list.hotel.badge.PropertyTypeBadge;
import com.pelratra.android.streamingsearch.results.list.hotel.badge.TrustYouBadge;
import com.pelratra.android.streamingsearch.results.list.hotel.badge.TrustYouBadgeAdapter;
import com.pelratra.android.streamingsearch.results.list.hotel.badge.TrustYouCategoryBadgeAdapter;
import com.pelratra.android.streamingsearch.results.list.hotel.banner.FeaturedAmenitiesItem;
import com.pelratra.android.streamingsearch.results.list.hotel.card.PropertyTypeBadgeViewModel;
import com.pelratra.android.streamingsearch.results.list.hotel.maprenovation.HotelDetailsLaunchParameters;
import com.pelratra.android.streamingsearch.results.list.hotel.price.HotelPriceLayout;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Transformation;

import java.time.LocalDate;

import java.math.BigDecimal;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import org.koin.java.KoinJavaComponent;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;

/**
 * Abstract base for hotel result cards. Subclasses choose the image transformation, star rendering
 * and text colour through the protected constructor. They may also override the badge layout
 * manager, the ranking text, the prediction verdict and the populate methods.
 */
public abstract class HotelResultViewHolder extends RecyclerView.ViewHolder {

    /**
     * Shared pass-through transformation, used when a subclass supplies none and when the scrim
     * generator is turned off.
     */
    private static final Transformation DO_NOTHING_TRANSFORMATION = new NoChangeTransformation();

    /**
     * Resolved from the Koin container when each holder is created. Its feature flags choose
     * between string variants and decide whether unavailable prices and secret-deal symbols are
     * shown.
     */
    protected final ExtendedAppConfig appConfig = KoinJavaComponent.get(ExtendedAppConfig.class);

    /**
     * Together with defaultTextDark, this picks one of three star renderers in populateStars;
     * defaultTextDark is also passed on to the vector renderer.
     */
    private final boolean vectorStars;
    private final boolean defaultTextDark;

    /**
     * Applied to every high-resolution image load before the scrim generator, so the scrim is
     * computed from the already transformed bitmap.
     */
    private final Transformation transformation;
    /**
     * Holds either an adaptive scrim transformation that hands a drawable to
     * setImageScrimBackground, or the no-op transformation. It is chosen once in the constructor
     * by the flavor check.
     */
    private final Transformation hotelImageScrimGenerator;

    private final ImageView hotelImageView;
    /**
     * May be null when the inflated layout has no gallery; loadHotelImageThumbnail checks it
     * before use.
     */
    final HotelImageGalleryViewPager hotelImageGallery;
    private final View hotelImageScrim;

    protected final TextView name;
    protected final TextView localName;
    private final LinearLayout starsContainer;
    private final TextView reviewScore;
    private final TextView reviewLabel;
    private final TextView noReviewLabel;
    protected final HotelPriceLayout hotelPriceLayout;
    private final TextView hotelPriceDiscount;
    /**
     * May be null; populatePrices checks it before switching between the price layout and the
     * unavailable message.
     */
    protected final View tvUnavailableForSelectedDates;
    protected final TextView referenceLocation;
    protected final View starsReviewsRow;
    private final TextView hotelIdForDebugging;
    private final TextView pricePredictionVerdict;
    protected final TextView previouslyBookedTag;
    private final BusinessTripBadge businessTripBadge;
    private final View cardView;

    /**
     * Created once per holder; its content is rebuilt on every bind by clearing, adding and then
     * assembling.
     */
    final HotelBadgeAdapter badgeAdapter;

    private final RecyclerView featuredAmenitiesList;
    /**
     * Always created, but attached to a list only when featuredAmenitiesList exists in the layout.
     */
    final ItemAdapter<AdapterItem> featuredAmenitiesAdapter;

    private final PropertyTypeBadge propertyTypeBadge;

    /**
     * Last measured size of the thumbnail in pixels. Both are zero until the first layout pass,
     * and while either is zero the image URLs keep their original width and height values.
     */
    private int width;
    private int height;

    /**
     * Thumbnail path from the most recent bind that had one; retryLoadHotelImage reloads it after
     * a layout pass.
     */
    private String lastThumbnailPath;
    /**
     * Drawable resolved from the theme and shown while the low-resolution thumbnail loads.
     */
    private Drawable preloadPlaceholderDrawable;

    /**
     * Defaults: no image transformation, vector stars, dark text and the black text colour id.
     */
    HotelResultViewHolder(View itemView, HotelBadgeStyle badgeStyle) {
        this(itemView, badgeStyle, DO_NOTHING_TRANSFORMATION, true, true, R.color.text_black);
    }

    /**
     * Finds each child view once. Several lookups may return null for layouts without that view,
     * and the populate methods guard those. The badge list and property type badge are used
     * without null checks, so every layout must contain them.
     */
    protected HotelResultViewHolder(View itemView, HotelBadgeStyle badgeStyle, Transformation transformation, boolean vectorStars, boolean defaultTextDark, @ColorRes int textColorResId) {
        super(itemView);

        this.vectorStars = vectorStars;
        this.defaultTextDark = defaultTextDark;

        this.transformation = transformation;

        hotelImageView = itemView.findViewById(R.id.thumbnail);
        hotelImageGallery = itemView.findViewById(R.id.hotelImageGallery);
        hotelImageScrim = itemView.findViewById(R.id.hotelImageScrim);

        //TextViews
        name = itemView.findViewById(R.id.name);
        localName = itemView.findViewById(R.id.localName);
        starsContainer = itemView.findViewById(R.id.starsContainer);
        reviewScore = itemView.findViewById(R.id.reviewScore);
        reviewLabel = itemView.findViewById(R.id.reviewLabel);
        noReviewLabel = itemView.findViewById(R.id.noReviewLabel);

        hotelPriceLayout = itemView.findViewById(R.id.hotelPriceLayout);
        hotelPriceDiscount = itemView.findViewById(R.id.hotelPriceDiscount);
        tvUnavailableForSelectedDates = itemView.findViewById(R.id.tvUnavailableForSelectedDates);

        referenceLocation = itemView.findViewById(R.id.referenceLocation);
        starsReviewsRow = itemView.findViewById(R.id.starsReviewsRow);

        hotelIdForDebugging = itemView.findViewById(R.id.hotelIdForDebugging);

        pricePredictionVerdict = itemView.findViewById(R.id.pricePredictionVerdict);
        previouslyBookedTag = itemView.findViewById(R.id.previouslyBookedTag);
        businessTripBadge = itemView.findViewById(R.id.businessTripBadge);

        cardView = itemView.findViewById(R.id.cardView);

        // Required view: getTag and setAdapter are called on it directly.
        RecyclerView badgeList = itemView.findViewById(R.id.badgeList);

        // The badge list layout switches to tablet mode when its tag asks for it
        boolean tabletMode = badgeList.getTag() != null && "tabletMode".equals(badgeList.getTag());

        // The same style sets the adapter's slot count and category-skip flag, and also the list's
        // orientation and reverse-layout flag below.
        badgeAdapter = new HotelBadgeAdapter(badgeStyle);
        badgeList.setLayoutManager(generateBadgeListLayoutManager(itemView.getContext(), tabletMode, badgeStyle));
        badgeList.setAdapter(badgeAdapter);

        featuredAmenitiesList = itemView.findViewById(R.id.featuredAmenitiesList);
        featuredAmenitiesAdapter = new ItemAdapter<>();
        if (featuredAmenitiesList != null) {
            featuredAmenitiesList.setAdapter(featuredAmenitiesAdapter);
        }

        propertyTypeBadge = itemView.findViewById(R.id.propertyBadge);
        // Resolves the placeholder from the attribute at index 0 of the given styleable set,
        // against the item's context.
        preloadPlaceholderDrawable = DrawableStrokes.getDrawableFromAttribute(itemView.getContext(), AppStyleables.CalendarStyleables.HotelSearchResultsActivity, 0);

        // Only layouts with a thumbnail view register this listener; gallery-only layouts never
        // set width and height, so their URLs are never resized.
        if (hotelImageView != null) {
            //Reload the image once the view has been laid out and its size is known.
            hotelImageView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewLayoutListener<View>(hotelImageView) {

                @Override
                protected void onLayout() {
                    // Each layout pass overwrites the size, so later binds build URLs for the
                    // current dimensions.
                    width = listenedView.getWidth();
                    height = listenedView.getHeight();
                    retryLoadHotelImage();
                }

            });
        }

        // Setup Picasso
        Picasso.get().setIndicatorsEnabled(((AppConfig) KoinJavaComponent.get(AppConfig.class)).isDebugMode());
        // Decided once per holder, so a holder's scrim behaviour cannot change after construction.
        // The lambda writes to hotelImageScrim, which may be null; setImageScrimBackground checks
        // for that.
        if (((FlavorChecker) KoinJavaComponent.get(FlavorChecker.class)).isMomondo()) {
            hotelImageScrimGenerator = new AdaptiveScrimDrawableTransformation(drawable -> setImageScrimBackground(drawable));
        } else {
            hotelImageScrimGenerator = DO_NOTHING_TRANSFORMATION;
        }
    }

    /**
     * Tablet and mobile modes each take their orientation and reverse-layout flag from the style.
     * Subclasses can override this to supply a different manager.
     */
    protected RecyclerView.LayoutManager generateBadgeListLayoutManager(Context context, boolean tabletMode, HotelBadgeStyle badgeStyle) {
        return new LinearLayoutManager(context,
                tabletMode ? badgeStyle.getLayoutOrientationTabletMode() : badgeStyle.getLayoutOrientationMobileMode(),
                tabletMode ? badgeStyle.isInvertedListTabletMode() : badgeStyle.isInvertedListMobileMode()
        );
    }

    /**
     * Called on each bind to refresh every part of the card for the given result. Ordering matters
     * only at the end: stars and reviews are populated before the combined row's visibility is
     * decided, because that row shows when either of them displayed something.
     */
    public void updateUi(@NonNull HotelResult result, @Nullable String location, boolean showRatingIfPresent, @NonNull String currencyCode, int numberOfNights, int numberOfGuests, String searchId, List<String> images, @Nullable Integer previousPosition) {

        loadHotelImageThumbnail(result, searchId, images);

        // Names
        populateNames(result);

        // Prices
        populatePrices(result, currencyCode, numberOfNights, numberOfGuests);

        // Badges
        populateBadges(result);

        populateFeaturedAmenities(result, previousPosition);

        populateHotelIdForDebugging(result);

        populatePricePrediction(result);

        populatePersonalizedRanking(result);

        populateTravelPolicyBadge(searchId, result);

        populatePropertyTypeBadge(result);

        // These are two separate statements, so both always run. Folding them into one ||
        // expression would skip populateUserReviews whenever stars are shown.
        final boolean starCountIsDisplayed = populateStars(result, showRatingIfPresent);
        final boolean userReviewsDisplayed = populateUserReviews(result);

        showView(starsReviewsRow, starCountIsDisplayed || userReviewsDisplayed);

        // A null location hides the line; an empty string still shows it.
        if (location != null) {
            referenceLocation.setText(location);
            referenceLocation.setVisibility(View.VISIBLE);
        } else {
            referenceLocation.setVisibility(View.GONE);
        }
    }

    /**
     * Returns a tag only for a ranking entry of type PREVIOUSLY_BOOKED. Past dates use the
     * past-tense string and other dates use the future string, each in the property or hotel
     * wording chosen by the renaming flag; otherwise the result is null and the tag is hidden.
     */
    protected String getPersonalizedRankingText(HotelResult result) {
        DateTypedSearchItem rankingData = result.getRankingData();
        LocalDate previouslyBookedDate = null;
        if (rankingData != null && rankingData.getType() == PreviousInteraction.PREVIOUSLY_BOOKED) {
            previouslyBookedDate = rankingData.getDate();
        }

        String tag = null;
        if (previouslyBookedDate != null) {
            // isAfter is strict. A booking dated yesterday gets the past-tense string, while one
            // dated today gets the future string.
            if (LocalDate.now().isAfter(previouslyBookedDate)) {
                tag = itemView.getContext().getString(appConfig.Feature_Stay_Renaming()? R.string.PROPERTY_PREVIOUSLY_BOOKED_TAG : R.string.HOTEL_PREVIOUSLY_BOOKED_TAG, DateTimeUtils.formatSimpleDate(itemView.getContext(), previouslyBookedDate));
            } else {
                tag = itemView.getContext().getString(appConfig.Feature_Stay_Renaming()?R.string.PROPERTY_PREVIOUSLY_BOOKED_TAG_FUTURE :R.string.HOTEL_PREVIOUSLY_BOOKED_TAG_FUTURE, DateTimeUtils.formatSimpleDate(itemView.getContext(), previouslyBookedDate));
            }
        }

        return tag;
    }

    /**
     * The style is derived even when the prediction is null, but a title is requested only for a
     * non-null prediction. A null title from either path returns null, so populatePricePrediction
     * hides the verdict. The pair's second value is a resolved colour int, not a resource id.
     */
    protected Pair<CharSequence, Integer> getPricePredictionVerdict(HotelResult result) {
        ScoreVerdict scoreVerdict = result.getPredictionData();

        PricePredictionVerdictStyle verdictStyle = PricePredictionVerdictStyle.fromPrediction(scoreVerdict);
        CharSequence verdictTitle = scoreVerdict == null ? null : verdictStyle.getResultsPageTitle(itemView.getContext(), scoreVerdict);

        Pair<CharSequence, Integer> verdict;
        if (verdictTitle != null) {
            verdict = Pair.create(verdictTitle, verdictStyle.getBackgroundColor(itemView.getContext()));
        } else {
            verdict = null;
        }

        return verdict;
    }

    /**
     * Variant for callers that have only a badge list. It drops the free breakfast, internet and
     * parking badges, adds no extra text badges, and refreshes the strip.
     */
    protected final void populateBadges(List<HotelBadge> badges) {
        badgeAdapter.clearBadges();
        List<HotelBadge> sanitizedBadges = getSanitizedBadges(badges);
        badgeAdapter.addBadges(sanitizedBadges);
        badgeAdapter.assemble();
    }

    /**
     * Overload for callers that have no previous list position.
     */
    protected void populateFeaturedAmenities(@NonNull HotelResult result) {
        populateFeaturedAmenities(result, null);
    }

    /**
     * Clears earlier items before the null check. This way a recycled card whose new result has no
     * featured amenities shows an empty list instead of the previous chips.
     */
    protected void populateFeaturedAmenities(@NonNull HotelResult result, @Nullable Integer previousPosition) {
        // Layouts without the amenities list skip this whole step.
        if (featuredAmenitiesList == null) return;

        AmenitySummary featuredAmenities = result.getFeaturedAmenities();
        featuredAmenitiesAdapter.updateItems(Collections.emptyList());
        if (featuredAmenities == null) return;

        List<FeaturedAmenitiesItem> items = getFeaturedAmenities(featuredAmenities, result, previousPosition);
        featuredAmenitiesAdapter.addItems(items);
    }

    /**
     * Either hides the price layout and shows the unavailable message, or shows the price layout.
     * In the second case it fills in the main price, strike-through price, colour, unit label,
     * provider name and at most one price treatment, then calls the layout's updateUi. The price
     * comes from generatePrice for the given nights and guests and may be null.
     */
    protected void populatePrices(@NonNull HotelResult result, @NonNull String currencyCode, int numberOfNights, int numberOfGuests) {
        final Context context = itemView.getContext();
        // Read from app settings on every call, so a changed price mode takes effect on the next
        // bind.
        final HotelPriceMode priceOption = AppSettings.getHotelsPriceOption();

        // Price type (for current price kind)
        DealType priceType = result.getPriceType();

        // Price.
        BigDecimal price = result.generatePrice(numberOfNights, numberOfGuests);
        final String displayRoundedPrice;

        //Hide the price layout and show message when result is unavailable and we shouldn't display the price
        if (price == null
                && tvUnavailableForSelectedDates != null
                && !SecretDealChecker.isSecretDeal(result)
                && appConfig.Feature_Unavailable_Hotel_Display()) {
            // This branch needs all four conditions: a null price, a message view in the layout, a
            // result that is not a secret deal, and the unavailable-display flag. If any one is
            // missing, a null price goes to the normal branch and is passed to the price mode's
            // formatter.
            hotelPriceLayout.setVisibility(View.GONE);
            tvUnavailableForSelectedDates.setVisibility(View.VISIBLE);
        } else {
            hotelPriceLayout.setVisibility(View.VISIBLE);
            if (tvUnavailableForSelectedDates != null) {
                tvUnavailableForSelectedDates.setVisibility(View.GONE);
            }



            // When the result is a secret deal and the reveal flag is on, only the currency symbol
            // is shown instead of an amount.
            if (SecretDealChecker.isSecretDeal(result) && appConfig.Feature_Reveal_Secret_Deals()) {
                displayRoundedPrice = getCurrencySymbol(currencyCode);
            } else {
                displayRoundedPrice = priceOption.getRoundedDisplayPrice(context, price, currencyCode, StringUtils.hasText(result.getPhoneNumber()));
            }

            String strikeThroughDisplayPrice = priceOption.getStrikeThroughDisplayPrice(result.generateStrikeThroughPrice(numberOfNights, numberOfGuests), currencyCode);

            // Sets the price colour from the unfiltered result badges; see getPriceColor for the
            // order of precedence.
            trySetPriceColorToPrice(result.getBadges());

            // Set momondo-specific features
            if (((FlavorChecker) KoinJavaComponent.get(FlavorChecker.class)).isMomondo()) {
                // Only this flavor gets a unit label, and in the same flavor
                // trySetPriceColorToPrice skips setting the colour.
                hotelPriceLayout.setPriceUnitLabelValue(AppSettings.getHotelsPriceOption().getPriceSubtitle(context));
            }

            hotelPriceLayout.setPriceType(priceType);
            hotelPriceLayout.setPriceValue(displayRoundedPrice);
            hotelPriceLayout.setCheapestProviderName(result.getCheapestProviderName());
            hotelPriceLayout.setStrikePriceValue(strikeThroughDisplayPrice);

            // Treatments are exclusive and checked in order: cash-back points; cash-back price
            // with the first cash-back badge type; strike-through cash-back price outside the
            // nightly base mode with the discount badge type; cash-back price with the provider
            // points badge. If none applies, the treatment is cleared so a recycled card loses its
            // old one. For example, a result with cash-back points and a provider points badge
            // shows only the points text.
            if (result.getCashBackPoints() != null) {
                // The plural form follows the integer count, while the displayed number uses the
                // default locale's grouping. For example, 1500 points shows as 1,500 in an English
                // locale.
                String cashBackPointsText = ((LocalizedStrings) KoinJavaComponent.get(LocalizedStrings.class))
                        .getQuantityString(
                                R.plurals.CASH_BACK_POINTS,
                                result.getCashBackPoints(), NumberFormat.getInstance().format(result.getCashBackPoints())
                        );
                hotelPriceLayout.setPriceTreatment(cashBackPointsText);
            } else if (result.getCashBackPrice() != null && CollectionsKt.any(result.getBadges(), hotelBadge -> hotelBadge instanceof HotelResultBadgeNaverCashBack)) {
                hotelPriceLayout.setPriceTreatment(result.getCashBackLocalizedPriceText());
                hotelPriceLayout.setPriceTreatmentColor(ContextCompat.getColor(itemView.getContext(), R.color.naverCashBackColor));
            } else if (result.getCashBackStrikeThroughPrice() != null && AppSettings.getHotelsPriceOption() != HotelPriceMode.NIGHTLY_BASE && CollectionsKt.any(result.getBadges(), hotelBadge -> hotelBadge instanceof HotelResultBadgeTripbtozDiscount)) {
                String cashbackStrikeThroughPrice = priceOption.getStrikeThroughDisplayPrice(result.getCashBackStrikeThroughPrice(), currencyCode);
                hotelPriceLayout.setPriceTreatment(cashbackStrikeThroughPrice);
                hotelPriceLayout.setPriceTreatmentColor(ContextCompat.getColor(itemView.getContext(), R.color.foreground_neutral_default));
                hotelPriceLayout.setPriceTreatmentStrikeThrough(true);
            } else if (result.getCashBackPrice() != null && CollectionsKt.any(result.getBadges(), hotelBadge -> hotelBadge instanceof ProviderPointsBadge)) {
                hotelPriceLayout.setPriceTreatment(result.getCashBackLocalizedPriceText());
                hotelPriceLayout.setPriceTreatmentColor(ContextCompat.getColor(itemView.getContext(), R.color.lineCashBackColor));
            } else {
                hotelPriceLayout.setPriceTreatment(null);
            }

            // The pre-discount text view is optional. When it exists, it is shown only if the
            // result has that text.
            if (result.getLocalizedPriceBeforeDiscount() != null && hotelPriceDiscount != null) {
                hotelPriceDiscount.setVisibility(View.VISIBLE);
                hotelPriceDiscount.setText(result.getLocalizedPriceBeforeDiscount());
            } else if (hotelPriceDiscount != null) {
                hotelPriceDiscount.setVisibility(View.GONE);
            }

            // Called after all the setters above so the layout applies the values just set.
            hotelPriceLayout.updateUi();
        }
    }

    /**
     * Rebuilds the badge strip. Filtered result badges go in first, then one text badge for each
     * entry in the result's badge text list. assemble then trims those text badges to the free
     * slots that remain.
     */
    protected void populateBadges(@NonNull HotelResult result) {
        List<HotelBadge> badges = getSanitizedBadges(result.getBadges());
        badgeAdapter.clearBadges();
        badgeAdapter.addBadges(badges);
        for (String trustyouBadgeText : result.getTrustYouBadgeList()) {
            badgeAdapter.addBadge(new TrustYouBadge(trustyouBadgeText));
        }
        badgeAdapter.assemble();
    }

    /**
     * The badge view is used without a null check and receives a fresh view model on every bind.
     */
    private void populatePropertyTypeBadge(HotelResult result) {
        propertyTypeBadge.bind(new PropertyTypeBadgeViewModel(result.getPropertyType()));
    }

    /**
     * Starts a low-resolution load of the thumbnail into a target whose callback sets the bitmap
     * and then starts the high-resolution load, so the sharp image replaces the blurred one. A
     * missing thumbnail path shows the fixed placeholder instead. If the layout has a gallery, it
     * is set up with all the images.
     */
    private void loadHotelImageThumbnail(@NonNull HotelResult result, String searchId, List<String> images) {
        if (hotelImageView != null) {
            String thumbnailPath = result.getThumbnailPath();
            if (thumbnailPath != null) {
                ThumbnailBitmapTarget target = new ThumbnailBitmapTarget(thumbnailPath, result.getHotelId());
                lastThumbnailPath = thumbnailPath;
                final String lowResUrl = getLowResUrl(thumbnailPath);
                // Tag is the hotel id plus an _l suffix: hotel 123 gives 123_l. This keeps it
                // separate from the high-resolution request, which is tagged with the bare id.
                final String thumbnailTag = String.format(Locale.getDefault(), "%s_l", result.getHotelId());

                Picasso.get().load(lowResUrl)
                        .placeholder(preloadPlaceholderDrawable)
                        .tag(thumbnailTag)
                        .into(target);
            } else {
                hotelImageView.setImageResource(R.drawable.no_hotel_placeholder);
            }
        }

        if (hotelImageGallery != null) {
            // Gallery taps are forwarded to the item view, so tapping an image triggers the card's
            // own click listener.
            hotelImageGallery.setOnClickListener(view -> itemView.callOnClick());
            hotelImageGallery.setupForHotel(result.getHotelId(), result.getThumbnailPath(), searchId, images, null);
        }
    }

    // Loads the high res image, with the scrim, over the low res thumbnail
    private void loadHotelImage(String imagePath, String tag) {
        // Uses the current width and height. While both are zero, the low- and high-resolution
        // URLs are identical and the second load is skipped; retryLoadHotelImage loads it once a
        // layout pass supplies a size.
        final String highResUrl = getHighResUrl(imagePath);

        //Only load the high res image if its URL differs from the low res one.
        if (!highResUrl.equals(getLowResUrl(imagePath))) {
            // Loaded at low priority and without a fade so the sharp image swaps in over the
            // thumbnail. The subclass transformation runs before the scrim generator.
            Picasso.get().load(highResUrl)
                    .tag(tag)
                    .priority(Picasso.Priority.LOW)
                    .noFade()
                    .transform(transformation)
                    .transform(hotelImageScrimGenerator)
                    .into(hotelImageView);
        }
    }

    //Show the hotel id when running in debug mode
    private void populateHotelIdForDebugging(HotelResult result) {
        // The debug flag is checked on every bind. The view is hidden outside debug mode and also
        // for a null result.
        if (hotelIdForDebugging != null) {
            if (((AppConfig) KoinJavaComponent.get(AppConfig.class)).isDebugMode() && result != null) {
                hotelIdForDebugging.setText(result.getHotelId());
                hotelIdForDebugging.setVisibility(View.VISIBLE);
            } else {
                hotelIdForDebugging.setVisibility(View.GONE);
            }
        }
    }

    private void populateNames(HotelResult result) {
        // This only raises the limit to two lines and never lowers it, so when the setting is off
        // the layout's own limit applies.
        if (AppSettings.isExtraLongHotelNames()) {
            name.setMaxLines(2);
            localName.setMaxLines(2);
        }

        final String hotelName = result.getName();
        name.setText(hotelName);

        final String hotelLocalName = result.getLocalName();
        // A local name that StringUtils.isEmpty treats as empty hides the second name line.
        if (!StringUtils.isEmpty(hotelLocalName)) {
            localName.setText(hotelLocalName);
            localName.setVisibility(View.VISIBLE);
        } else {
            localName.setVisibility(View.GONE);
        }
    }

    private void populatePricePrediction(HotelResult result) {
        if (pricePredictionVerdict != null) {
            Pair<CharSequence, Integer> verdictAndBackgroundColor = getPricePredictionVerdict(result);
            if (verdictAndBackgroundColor != null) {
                pricePredictionVerdict.setText(verdictAndBackgroundColor.first);
                // The second value is a colour int supplied by the verdict style.
                pricePredictionVerdict.setBackgroundColor(verdictAndBackgroundColor.second);
                pricePredictionVerdict.setVisibility(View.VISIBLE);
            } else {
                pricePredictionVerdict.setVisibility(View.GONE);
            }
        }
    }

    private void populatePersonalizedRanking(HotelResult result) {
        if (previouslyBookedTag != null) {
            String previouslyBookedText = getPersonalizedRankingText(result);
            if (previouslyBookedText != null) {
                previouslyBookedTag.setText(previouslyBookedText);
                previouslyBookedTag.setVisibility(View.VISIBLE);
            } else {
                previouslyBookedTag.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Called from the layout listener, possibly before any bind, so it does nothing until a
     * thumbnail path is known. Unlike loadHotelImage, it always loads, sets no tag, uses normal
     * priority and skips the comparison with the low-resolution URL.
     */
    private void retryLoadHotelImage() {
        if (lastThumbnailPath != null) {
            // Reload the high res image now that the view has been laid out and its size is known
            Picasso.get().load(getHighResUrl(lastThumbnailPath))
                    .noFade()
                    .transform(transformation)
                    .transform(hotelImageScrimGenerator)
                    .into(hotelImageView);
        }
    }

    /**
     * The badge shows only when all of these hold: business trip mode is on, the view exists, the
     * result has a provider booking id, and it has either a travel policy or approval details.
     */
    private void populateTravelPolicyBadge(String searchId, HotelResult result) {
        boolean travelPolicyEnabled = ((AppConfig) KoinJavaComponent.get(AppConfig.class)).isBusinessTripMode() && businessTripBadge != null && result.getProviderBookingId() != null &&
                (result.getTravelPolicy() != null || result.getApprovalDetails() != null);
        if (businessTripBadge != null) {
            businessTripBadge.setVisibility(travelPolicyEnabled ? View.VISIBLE : View.GONE);
        }

        if (travelPolicyEnabled) {
            // Adds a small top gap above the card when the badge is shown; the cast requires the
            // card's layout params to support margins.
            if(cardView!=null){
                ((ViewGroup.MarginLayoutParams)cardView.getLayoutParams()).topMargin =  itemView.getResources().getDimensionPixelSize(R.dimen.gap_small);
            }
            // Portrait-only configurations get a badge with no tap handler. Elsewhere, a tap
            // requests trip approval through onTravelPolicyRequest.
            boolean interactive = !itemView.getResources().getBoolean(R.bool.portrait_only);

            businessTripBadge.setViewModel(new PolicyBadgeViewModel(
                    itemView.getContext(),
                    result.getTravelPolicy(),
                    result.getApprovalDetails(),
                    interactive ? button -> onTravelPolicyRequest(searchId, result, button) : null));
        }
    }

    /**
     * Scales the width and height query values to one tenth of the measured view, appends a blur
     * parameter, and resolves the result against the server image URL. For example,
     * width=640&height=480 in a 1080 by 720 view becomes width=108&height=72 followed by
     * &blur=0x2. Only the first one- to four-digit value of each is replaced.
     */
    private String getLowResUrl(String imagePath) {
        String imagePathWithDimensions = imagePath;

        // Both sizes must be known; if either is zero, the path is used unchanged.
        if (width != 0 && height != 0) {
            imagePathWithDimensions = imagePathWithDimensions.replaceFirst("width\\x3D[0-9]{1,4}", "width=" + width / 10);
            imagePathWithDimensions = imagePathWithDimensions.replaceFirst("height\\x3D[0-9]{1,4}", "height=" + height / 10);
            imagePathWithDimensions += "&blur=0x2";
        }

        return ((AppConfig) KoinJavaComponent.get(AppConfig.class)).getServerImageUrl(imagePathWithDimensions);
    }

    /**
     * Same rewrite at the full measured size with no blur; the view above would give
     * width=1080&height=720.
     */
    private String getHighResUrl(String imagePath) {
        String imagePathWithDimensions = imagePath;

        if (width != 0 && height != 0) {
            imagePathWithDimensions = imagePathWithDimensions.replaceFirst("width\\x3D[0-9]{1,4}", "width=" + width);
            imagePathWithDimensions = imagePathWithDimensions.replaceFirst("height\\x3D[0-9]{1,4}", "height=" + height);
        }

        return ((AppConfig) KoinJavaComponent.get(AppConfig.class)).getServerImageUrl(imagePathWithDimensions);
    }

    /**
     * Null views are ignored, so callers can pass optional views directly.
     */
    private void showView(View view, boolean show) {
        if (view != null) {
            view.setVisibility(show ? View.VISIBLE : View.GONE);
        }
    }

    /** Returns true if the star count is displayed. */
    private boolean populateStars(HotelResult result, boolean showRatingIfPresent) {
        // Clears earlier stars first so a recycled card does not keep them. A star count of zero
        // or less hides the container. The content description uses the rating wording or the
        // star-count wording depending on showRatingIfPresent.
        StarRatingRenderer.clearAll(starsContainer);

        int starCount = result.getStarCount();
        boolean showStars = starCount > 0;

        if (showStars) {
            int starsContentDescription = showRatingIfPresent ? R.string.HOTELS_RATING_DESCRIPTION : R.string.HOTELS_STAR_COUNT_DESCRIPTION;
            starsContainer.setContentDescription(itemView.getContext().getString(starsContentDescription, starCount));

            // The vector renderer takes the dark flag itself; otherwise the flag chooses between
            // the dark and the white bitmap rows.
            if (vectorStars) {
                StarRatingRenderer.populateStarsRowVector(starsContainer, starCount, showRatingIfPresent, defaultTextDark);
            } else if (defaultTextDark) {
                StarRatingRenderer.populateStarsRow(starsContainer, starCount, showRatingIfPresent);
            } else {
                StarRatingRenderer.populateStarsRowWhite(starsContainer, starCount, showRatingIfPresent);
            }
        }

        showView(starsContainer, showStars);
        return showStars;
    }

    /** Returns true if the user reviews score is displayed. */
    private boolean populateUserReviews(HotelResult result) {
        // Three cases. A rating shows the score and label and hides the no-review text. No rating
        // but a message shows only that message, parsed as HTML. Neither hides all three. Only the
        // first case counts as displayed for the stars-and-reviews row.
        boolean userReviewsAreDisplayed = result.getRatingData() != null;
        if (userReviewsAreDisplayed) {
            // Formatted to one decimal in the default locale, so 7.86 shows as 7.9, or as 7,9 in
            // locales that use a decimal comma.
            populateUserReviewsView(reviewScore, String.format(Locale.getDefault(), "%.1f", result.getRatingData()
                    .getRating()));
            populateUserReviewsView(reviewLabel, result.getRatingData().getEvaluation());
            showView(noReviewLabel, false);
        } else if (result.getNoRatingMessage() != null) {
            showView(reviewScore, false);
            showView(reviewLabel, false);
            populateUserReviewsView(noReviewLabel, Html.fromHtml(result.getNoRatingMessage()));
        } else {
            showView(reviewScore, false);
            showView(reviewLabel, false);
            showView(noReviewLabel, false);
        }
        return userReviewsAreDisplayed;
    }

    /**
     * Sets the text and shows the view in one step; like showView, it skips a null view.
     */
    private void populateUserReviewsView(TextView view, CharSequence value) {
        if (view != null) {
            view.setText(value);
            view.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Skipped in the flavor that sets a unit label in populatePrices, so the badge colour is never
     * applied there.
     */
    private void trySetPriceColorToPrice(List<HotelBadge> hotelBadges) {
        if (!((FlavorChecker) KoinJavaComponent.get(FlavorChecker.class)).isMomondo()) {
            hotelPriceLayout.setPriceColor(getPriceColor(hotelBadges));
        }
    }

    /**
     * Starts from the placement's default colour and overrides it by badge type with a fixed
     * precedence: split booking, private unlocked, mobile rate, under-priced, then discount
     * coupon. The list is scanned once to set flags, so badge order does not matter. For example,
     * a result with mobile rate and split booking badges gets the split booking colour.
     */
    private int getPriceColor(List<HotelBadge> hotelBadges) {
        int colorRes = hotelPriceLayout.getPlacement().getPriceColorResId();

        boolean containsSplitBooking = false;
        boolean containsPrivateUnlocked = false;
        boolean containsMobileRate = false;
        boolean containsUnderPriced = false;
        boolean containsDiscountCoupon = false;
        for (final HotelBadge hotelBadge : hotelBadges) {
            if (hotelBadge instanceof SplitBookingBadge) {
                containsSplitBooking = true;
            }

            if (hotelBadge instanceof HotelResultBadgePrivateUnlocked) {
                containsPrivateUnlocked = true;
            }

            if (hotelBadge instanceof HotelResultBadgeMobileRate) {
                containsMobileRate = true;
            }

            if (hotelBadge instanceof HotelResultBadgeUnderPriced) {
                containsUnderPriced = true;
            }

            if (hotelBadge instanceof HotelResultBadgeDiscountCoupon) {
                containsDiscountCoupon = true;
            }
        }

        if (containsSplitBooking) {
            colorRes = R.color.hackerStayColor;
        } else if (containsPrivateUnlocked) {
            colorRes = R.color.privateDealsColor;
        } else if (containsMobileRate) {
            colorRes = R.color.mobile_rate_text;
        } else if (containsUnderPriced) {
            colorRes = R.color.underpricedHotelColor;
        } else if (containsDiscountCoupon) {
            colorRes = R.color.discountCouponBadgeColor;
        }

        return ContextCompat.getColor(itemView.getContext(), colorRes);
    }

    /**
     * Returns the symbol for the given currency, using the stand-alone symbol for the South Korean won.
     *
     * @param currencyCode the code of the currency
     * @return the currency symbol, or an empty string if the code is null.
     */
    private String getCurrencySymbol(String currencyCode) {
        if (currencyCode == null) {
            return "";
        } else {
            if (currencyCode.equals(KnownCurrency.SOUTH_KOREAN_WON.getCode())) {
                return CurrencyUtils.getSymbolAlone(currencyCode);
            } else {
                return CurrencyUtils.getSymbol(currencyCode);
            }
        }
    }

    /**
     * Positions are zero-based, so an item is visible while pos is below the display count; with a
     * count of 3, positions 0 to 2 are shown.
     */
    private boolean isFeaturedAmenityVisible(int pos, @NonNull AmenitySummary featuredAmenities) {
        return featuredAmenities != null && pos + 1 <= featuredAmenities.getDisplayCount();
    }

    /**
     * The more button goes only on the last visible item, and only when the summary requests it;
     * with a count of 3 it sits on position 2.
     */
    private boolean isMoreButtonVisible(int pos, @NonNull AmenitySummary featuredAmenities) {
        return featuredAmenities != null && pos + 1 == featuredAmenities.getDisplayCount() && featuredAmenities.getShowMore();
    }

    /**
     * Maps every amenity to an item, including those past the display count, which are created
     * hidden. Each item carries the hotel data and a callback that opens hotel details. The lambda
     * always builds an item, so mapIndexedNotNull drops nothing.
     */
    private List<FeaturedAmenitiesItem> getFeaturedAmenities(@NonNull AmenitySummary featuredAmenities,
                                                             @NonNull HotelResult result,
                                                             @Nullable Integer previousPosition) {
        // A summary without an amenity list produces no items.
        if (featuredAmenities.getAmenities() == null) {
            return Collections.emptyList();
        }
        return CollectionsKt.mapIndexedNotNull(
                featuredAmenities.getAmenities(),
                (pos, featuredAmenity) -> new FeaturedAmenitiesItem(
                        itemView.getContext(),
                        isFeaturedAmenityVisible(pos, featuredAmenities),
                        featuredAmenity.getLocalizedTitle(),
                        isMoreButtonVisible(pos, featuredAmenities),
                        result.getHotelId(),
                        result.getName(),
                        result.getCity(),
                        result,
                        previousPosition,
                        params -> launchHotelDetails(params)));
    }

    /**
     * Returns a new list without the free breakfast, internet and parking badges, keeping the
     * remaining badges in their original order; the input list is left unchanged.
     */
    private List<HotelBadge> getSanitizedBadges(List<HotelBadge> badges) {
        List<HotelBadge> sanitizedBadges = new ArrayList<>();
        for (HotelBadge badge : badges) {
            if (!(badge instanceof FreeBreakfastBadge) && !(badge instanceof FreeInternetBadge) &&
                    !(badge instanceof FreeParkingBadge)) {
                sanitizedBadges.add(badge);
            }
        }
        return sanitizedBadges;
    }

    /**
     * Resolves the button's context as a TripApprovalListener through ContextUtils and passes the
     * search id, hotel id and provider booking id. Returns null as the Unit value of the callback.
     */
    static Unit onTravelPolicyRequest(String searchId, HotelResult hotelResult, View button) {
        ContextUtils.castContextTo(button.getContext(), TripApprovalListener.class)
                .requestTripApproval(searchId, hotelResult.getHotelId(), hotelResult.getProviderBookingId());
        return null;
    }

    /**
     * Invoked by a featured amenity item. It resolves the item's context as the results activity
     * and forwards the launch parameters, converting the sorting option to its map key.
     */
    private Unit launchHotelDetails(HotelDetailsLaunchParameters params) {
        ContextUtils.castContextTo(itemView.getContext(), HotelSearchResultsActivity.class)
                .onResultClicked(params.getRequest(), params.isStarsProhibited(), params.getResult(), params.getSearchId(), params.getSortingOption().getSortMapKey(), params.getResultPosition(), params.getVestigoTapSource());
        return Unit.INSTANCE;
    }

    /**
     * Callback for the adaptive scrim transformation; the drawable is dropped when the layout has
     * no scrim view.
     */
    private void setImageScrimBackground(Drawable background) {
        if (hotelImageScrim != null) {
            hotelImageScrim.setBackground(background);
        }
    }

    /**
     * Keeps result badges and extra badges in two lists and merges them into dataObjects only in
     * assemble. Callers therefore clear, add, then assemble, because adding alone does not change
     * what is displayed.
     */
    protected static class HotelBadgeAdapter extends DelegatingRecyclerAdapter<Object> {

        private final List<HotelBadge> searchResultBadges;
        private final List<Object> otherBadges;

        private final int slots;
        private final boolean skipCategoryBadges;

        /**
         * Registers delegates for the text badges, category badges and result badges; the result
         * badge delegate depends on the flavor. manager and dataObjects are inherited fields that
         * are set here.
         */
        private HotelBadgeAdapter(HotelBadgeStyle badgeStyle) {
            super();
            manager = new AdapterDelegateManager<>();
            manager.addDelegate(new TrustYouBadgeAdapter(badgeStyle));
            manager.addDelegate(new TrustYouCategoryBadgeAdapter(badgeStyle));
            addSearchResultBadgeDelegate(badgeStyle);

            dataObjects = new ArrayList<>();
            searchResultBadges = new ArrayList<>();
            otherBadges = new ArrayList<>();

            // Total number of badges the style allows, counting result badges as well as extra
            // ones.
            slots = badgeStyle.getFreeSlots();
            skipCategoryBadges = badgeStyle.isSkipTrustYouCategoryBadges();
        }

        private void addSearchResultBadgeDelegate(HotelBadgeStyle badgeStyle) {
            if (((FlavorChecker) KoinJavaComponent.get(FlavorChecker.class)).isMomondo()) {
                manager.addDelegate(new HotelBadgeDelegate(badgeStyle));
            } else {
                // Fully qualified because its simple name is the same as this nested class's name.
                manager.addDelegate(new com.pelratra.android.streamingsearch.results.list.hotel.badge.HotelBadgeAdapter(
                        badgeStyle
                ));
            }
        }

        private void addBadges(List<HotelBadge> badges) {
            searchResultBadges.addAll(badges);
        }

        private void addBadge(TrustYouBadge badge) {
            otherBadges.add(badge);
        }

        /**
         * Category badges are dropped when they are added if the style says to skip them.
         */
        private void addBadge(CategoryBadge badge) {
            if (!skipCategoryBadges) {
                otherBadges.add(badge);
            }
        }

        private void assemble() {
            dataObjects.clear();

            dataObjects.addAll(searchResultBadges);

            // Result badges are never trimmed, even beyond the slot count; only extra badges fill
            // the remainder. With 3 slots, 2 result badges and 4 extra badges, the strip shows
            // both result badges and the first extra one. With 4 result badges, freeSlots is -1
            // and no extras are added.
            int freeSlots = slots - searchResultBadges.size();
            if (!otherBadges.isEmpty() && freeSlots > 0) {
                dataObjects.addAll(otherBadges.subList(0, Math.min(freeSlots, otherBadges.size())));
            }

            // Full refresh, since the list is rebuilt from scratch each time.
            notifyDataSetChanged();
        }

        /**
         * Leaves dataObjects untouched, so the old badges stay on screen until assemble runs.
         */
        private void clearBadges() {
            searchResultBadges.clear();
            otherBadges.clear();
        }
    }

    /**
     * Non-static inner class, so its callback can write to the holder's image view and start the
     * high-resolution load for the path it was created with.
     */
    private class ThumbnailBitmapTarget extends PicassoTargetAdapter {

        private final String imagePath;
        private final String hotelId;

        private ThumbnailBitmapTarget(String imagePath, String hotelId) {
            this.imagePath = imagePath;
            this.hotelId = hotelId;
        }

        @Override
        public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom loadedFrom) {
            // Shows the low-resolution bitmap first, then requests the high-resolution image into
            // the same view, tagged with the hotel id.
            hotelImageView.setImageBitmap(bitmap);
            loadHotelImage(imagePath, hotelId);
        }

    }

}
