/*
 * Builds the page items for the trips onboarding screens through static factories only. Multi-card
 * pages are assembled from parallel resource arrays by createCards. The core variants then append
 * a fifth card whose explanation embeds the trips email address of the currently selected server.
 * A flavor check chooses between a three-card set and the core set. The get-started page and the
 * connect-your-inbox-without-trips page share titles, texts and icons and differ only in their
 * tracking labels, so analytics can tell which page a card was shown on.
 */
package com.pelratra.android.trips.summaries;

import android.content.Context;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.StringRes;

import com.pelratra.android.checkfelix.R;
import com.pelratra.android.common.servers.ServerSelectionStore;
import com.pelratra.android.FlavorChecker;
import com.pelratra.android.trips.models.summaries.ExplanationCard;
import com.pelratra.android.trips.tracking.EmailSyncTracking;
import com.pelratra.android.trips.summaries.activities.TripsSummariesActivity;
import com.pelratra.android.trips.summaries.adapters.items.AllFilteredTripsItem;
import com.pelratra.android.trips.summaries.adapters.items.ConnectYourInboxItem;
import com.pelratra.android.trips.summaries.adapters.items.ConnectYourInboxNoTripsItem;
import com.pelratra.android.trips.summaries.adapters.items.GetStartedItem;
import com.pelratra.android.trips.summaries.adapters.items.AbstractTripsItem;
import com.pelratra.android.trips.summaries.adapters.items.StartPlanningTripItem;
import com.pelratra.android.trips.util.TripStatsLabels;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.koin.java.KoinJavaComponent;

public class TripsOnboardingCards {

    /**
     * Labels prefixed email-sync-front-door go on cards of the connect-your-inbox-without-trips
     * page and on the single-card start-planning page; labels prefixed front-door go on the
     * get-started page.
     */
    private static final String EMAIL_SYNC_FRONT_DOOR_ALL_PLANS = "email-sync-front-door-all-plans";
    private static final String EMAIL_SYNC_FRONT_DOOR_EMAIL_SYNC = "email-sync-front-door-email-sync";
    private static final String EMAIL_SYNC_FRONT_DOOR_EXPERT = "email-sync-front-door-expert";
    private static final String EMAIL_SYNC_FRONT_DOOR_NO_THANKS_CREATE_TRIP = "email-sync-front-door-no-thanks-create-trip";
    private static final String EMAIL_SYNC_FRONT_DOOR_OFFLINE = "email-sync-front-door-offline";
    private static final String EMAIL_SYNC_FRONT_DOOR_SHARE = "email-sync-front-door-share";
    private static final String LABEL_EMAIL_SYNC_TIMELINE = "email-sync-timeline";
    private static final String LABEL_EMAIL_SYNC_FRONT_DOOR_ALL_SYSTEMS_GO = "email-sync-front-door-all-systems-go";
    private static final String LABEL_FRONT_DOOR_ALL_PLANS = "front-door-all-plans";
    private static final String LABEL_FRONT_DOOR_EMAIL_SYNC = "front-door-email-sync";
    private static final String LABEL_FRONT_DOOR_EXPERT = "front-door-expert";
    private static final String LABEL_FRONT_DOOR_OFFLINE = "front-door-offline";
    private static final String LABEL_FRONT_DOOR_SHARE = "front-door-share";
    /**
     * Tracking labels for the three-card set used when the flavor check is true, on both the
     * get-started and no-trips pages.
     */
    private static final String MM_ONBOARDING_TRACKING_LABEL_1 = "trips-onboarding-go-anywhere";
    private static final String MM_ONBOARDING_TRACKING_LABEL_2 = "trips-onboarding-stay-updated";
    private static final String MM_ONBOARDING_TRACKING_LABEL_3 = "trips-onboarding-collaborate";

    /**
     * Private so the class is used only through its static factories.
     */
    private TripsOnboardingCards() {
    }

    /**
     * Looks up ServerSelectionStore from Koin on each call, so a server change shows up the next
     * time a card is built; textId must be a format string that takes the email address as its
     * argument.
     */
    private static String constructTextWithEmail(Context context, @StringRes int textId) {
        ServerSelectionStore serverSelectionStore = KoinJavaComponent.get(ServerSelectionStore.class);
        String tripsEmail = serverSelectionStore.getSelectedServer().getTripsEmailAddress();
        return context.getString(textId, tripsEmail);
    }

    /**
     * The four arrays are read in parallel by index, with the count taken from cardTitle. Example:
     * four titles give four cards, and card 2 pairs the third title, third explanation, third
     * label and third icon. Any other array shorter than cardTitle throws
     * ArrayIndexOutOfBoundsException; extra entries are ignored.
     */
    private static List<ExplanationCard> createCards(Context context, @StringRes int[] cardTitle,
                                                     @StringRes int[] cardExplanation, String[] cardTrackLabel, @DrawableRes int[] cardDrawableId) {
        List<ExplanationCard> explanationCards = new ArrayList<>();
        for (int i = 0; i < cardTitle.length; i++) {
            ExplanationCard cardForTripsGetStarted = new ExplanationCard.ExplanationCardBuilder().cardTitle(context.getString(cardTitle[i]))
                    .cardExplanation(context.getString(cardExplanation[i]))
                    .cardTrackLabel(cardTrackLabel[i])
                    .cardIconId(cardDrawableId[i])
                    .build();
            explanationCards.add(cardForTripsGetStarted);
        }
        return explanationCards;
    }

    /**
     * When the flavor check is true the page gets three cards and no email card; otherwise it gets
     * five, with the email-sync card last. pageNumber is passed to the item unchanged.
     */
    public static ConnectYourInboxNoTripsItem createConnectYourInboxNoTripsItem(int pageNumber, Context context) {
        List<ExplanationCard> cards;
        FlavorChecker flavorChecker = KoinJavaComponent.get(FlavorChecker.class);
        if (flavorChecker.isMomondo()) {
            cards = createMomondoTripsCards(context);
        } else {
            cards = createCoreConnectYourInboxNoTripsCards(context);
        }
        return new ConnectYourInboxNoTripsItem(cards, pageNumber);
    }

    /**
     * Matches createCoreTripsGetStartedCards in text and icons; only the tracking labels differ,
     * here drawn from the email-sync-front-door family.
     */
    private static List<ExplanationCard> createCoreConnectYourInboxNoTripsCards(@NonNull Context context) {
        int[] cardTitle = new int[]{R.string.TRIPS_ON_BOARDING_TRAVEL_LIKE_AN_EXPERT, R.string.TRIPS_ON_BOARDING_ALL_IN_ONE_PLACE,
                R.string.TRIPS_ON_BOARDING_GO_OFF_THE_GRID, R.string.TRIPS_ON_BOARDING_SHARE_AND_COLLABORATE};
        int[] cardExplanation = new int[]{R.string.TRIPS_ON_BOARDING_BE_THE_FIRST_TO_KNOW, R.string.TRIPS_ON_BOARDING_SEE_YOUR_RESERVATION_DETAILS,
                R.string.TRIPS_ON_BOARDING_ACCESS_YOUR_ITINERARY_WITHOUT_INTERNET, R.string.TRIPS_ON_BOARDING_SHARE_YOUR_TRIPS_WITH_LOVED_ONES};
        String[] cardTrackLabel = new String[]{EMAIL_SYNC_FRONT_DOOR_EXPERT, EMAIL_SYNC_FRONT_DOOR_ALL_PLANS, EMAIL_SYNC_FRONT_DOOR_OFFLINE,
                EMAIL_SYNC_FRONT_DOOR_SHARE};
        @DrawableRes int[] cardDrawableId = new int[]{R.drawable.ic_trips_onboarding_travel_expert, R.drawable.ic_trips_onboarding_travel_plans,
                R.drawable.ic_trips_onboarding_go_off_the_grid, R.drawable.ic_trips_onboarding_share_collaborate};

        List<ExplanationCard> baseCards = createCards(context, cardTitle, cardExplanation, cardTrackLabel, cardDrawableId);

        // The long promo string comes from TripStatsLabels and goes through
        // constructTextWithEmail, so that resource must accept the email argument.
        int promoTextId = TripStatsLabels.getEmailSyncLongPromoText();
        String explanation = constructTextWithEmail(context, promoTextId);

        ExplanationCard cardForTripsConnectYourInboxNoTrips = new ExplanationCard.ExplanationCardBuilder()
                .cardTitle(context.getString(R.string.TRIPS_ON_BOARDING_CREATE_YOUR_FIRST_TRIP))
                .cardExplanation(explanation)
                .cardTrackLabel(EMAIL_SYNC_FRONT_DOOR_EMAIL_SYNC)
                .cardIconId(R.drawable.ic_trips_onboarding_create_first_trip)
                .build();

        // Copies the base cards into a new list before appending, so the email-sync card always
        // sits at index 4, after the four base cards.
        List<ExplanationCard> cards = new ArrayList<>(baseCards);
        cards.add(cardForTripsConnectYourInboxNoTrips);
        return cards;
    }

    /**
     * Builds the same five cards as the no-trips variant, but tags them with the front-door label
     * family.
     */
    private static List<ExplanationCard> createCoreTripsGetStartedCards(@NonNull Context context) {
        int[] cardTitle = new int[]{R.string.TRIPS_ON_BOARDING_TRAVEL_LIKE_AN_EXPERT, R.string.TRIPS_ON_BOARDING_ALL_IN_ONE_PLACE,
                R.string.TRIPS_ON_BOARDING_GO_OFF_THE_GRID, R.string.TRIPS_ON_BOARDING_SHARE_AND_COLLABORATE};
        int[] cardExplanation = new int[]{R.string.TRIPS_ON_BOARDING_BE_THE_FIRST_TO_KNOW, R.string.TRIPS_ON_BOARDING_SEE_YOUR_RESERVATION_DETAILS,
                R.string.TRIPS_ON_BOARDING_ACCESS_YOUR_ITINERARY_WITHOUT_INTERNET, R.string.TRIPS_ON_BOARDING_SHARE_YOUR_TRIPS_WITH_LOVED_ONES};
        String[] cardTrackLabel = new String[]{LABEL_FRONT_DOOR_EXPERT, LABEL_FRONT_DOOR_ALL_PLANS, LABEL_FRONT_DOOR_OFFLINE,
                LABEL_FRONT_DOOR_SHARE};
        @DrawableRes int[] cardDrawableId = new int[]{R.drawable.ic_trips_onboarding_travel_expert, R.drawable.ic_trips_onboarding_travel_plans,
                R.drawable.ic_trips_onboarding_go_off_the_grid, R.drawable.ic_trips_onboarding_share_collaborate};

        List<ExplanationCard> baseCards = createCards(context, cardTitle, cardExplanation, cardTrackLabel, cardDrawableId);

        int promoTextId = TripStatsLabels.getEmailSyncLongPromoText();
        String explanation = constructTextWithEmail(context, promoTextId);

        ExplanationCard cardForTripsGetStarted = new ExplanationCard.ExplanationCardBuilder()
                .cardTitle(context.getString(R.string.TRIPS_ON_BOARDING_CREATE_YOUR_FIRST_TRIP))
                .cardExplanation(explanation)
                .cardTrackLabel(LABEL_FRONT_DOOR_EMAIL_SYNC)
                .cardIconId(R.drawable.ic_trips_onboarding_create_first_trip)
                .build();

        List<ExplanationCard> cards = new ArrayList<>(baseCards);
        cards.add(cardForTripsGetStarted);
        return cards;
    }

    /**
     * Three cards with no email card, so constructTextWithEmail and the server store are not
     * touched on this path.
     */
    private static List<ExplanationCard> createMomondoTripsCards(Context context) {
        int[] cardTitle = new int[]{R.string.MM_TRIPS_ON_BOARDING_TITLE_1, R.string.MM_TRIPS_ON_BOARDING_TITLE_2, R.string.MM_TRIPS_ON_BOARDING_TITLE_3};
        int[] cardExplanation = new int[]{R.string.MM_TRIPS_ON_BOARDING_SUBTITLE_1, R.string.MM_TRIPS_ON_BOARDING_SUBTITLE_2,
                R.string.MM_TRIPS_ON_BOARDING_SUBTITLE_3};
        String[] cardTrackLabel = new String[]{MM_ONBOARDING_TRACKING_LABEL_1, MM_ONBOARDING_TRACKING_LABEL_2, MM_ONBOARDING_TRACKING_LABEL_3};
        @DrawableRes int[] cardDrawableId = new int[]{R.drawable.ic_trips_onboarding_icon_1, R.drawable.ic_trips_onboarding_icon_2,
                R.drawable.ic_trips_onboarding_icon_3};

        return createCards(context, cardTitle, cardExplanation, cardTrackLabel, cardDrawableId);
    }

    /**
     * Fires the front-door tracking event each time the item is created, even if the item is never
     * shown; the short promo text is used as is, without the email address.
     */
    public static ConnectYourInboxItem createTripsConnectYourInboxItem(Context context) {
        EmailSyncTracking.FRONT_DOOR_HAS_TRIPS.onEmailSyncFrontDoorAppeared();
        return new ConnectYourInboxItem(context.getString(R.string.TRIPS_ON_BOARDING_GO_ON_AUTOPILOT),
                context.getString(TripStatsLabels.getEmailSyncShortPromoText()), LABEL_EMAIL_SYNC_TIMELINE);
    }

    /**
     * Takes no cards or page number.
     */
    public static AbstractTripsItem createTripsFilteredItem() {
        return new AllFilteredTripsItem();
    }

    /**
     * Takes a TripsSummariesActivity and passes it to the card builders as a plain Context; the
     * flavor check works as in createConnectYourInboxNoTripsItem.
     */
    public static AbstractTripsItem createTripsGetStartedItem(int pageNumber, TripsSummariesActivity context) {
        List<ExplanationCard> cards;
        FlavorChecker flavorChecker = KoinJavaComponent.get(FlavorChecker.class);
        if (flavorChecker.isMomondo()) {
            cards = createMomondoTripsCards(context);
        } else {
            cards = createCoreTripsGetStartedCards(context);
        }
        return new GetStartedItem(cards, pageNumber);
    }

    /**
     * Builds a single card, and it is the only builder here that calls
     * shouldHideHorizonBackground; its message embeds the selected server's trips email.
     */
    public static StartPlanningTripItem createTripsInboxSuccessfullyConnectedItem(int pageNumber, Context context) {
        ExplanationCard successfullyConnected = new ExplanationCard.ExplanationCardBuilder()
                .cardTitle(context.getString(R.string.TRIPS_ON_BOARDING_ALL_SYSTEMS_GO))
                .cardExplanation(constructTextWithEmail(context, R.string.TRIPS_ON_BOARDING_ALL_SYSTEMS_GO_MESSAGE))
                .cardTrackLabel(LABEL_EMAIL_SYNC_FRONT_DOOR_ALL_SYSTEMS_GO)
                .cardIconId(R.drawable.ic_trips_onboarding_all_system_go)
                .shouldHideHorizonBackground()
                .build();
        return new StartPlanningTripItem(Collections.singletonList(successfullyConnected), pageNumber);
    }

    /**
     * Reuses the create-your-first-trip title and icon of the core email card, but explains
     * forwarding a booking receipt to the trips email and carries the no-thanks-create-trip label.
     */
    public static StartPlanningTripItem createTripsStartPlanningTripItem(int pageNumber, Context context) {
        ExplanationCard startPlanningTripCard = new ExplanationCard.ExplanationCardBuilder()
                .cardTitle(context.getString(R.string.TRIPS_ON_BOARDING_CREATE_YOUR_FIRST_TRIP))
                .cardExplanation(constructTextWithEmail(context, R.string.TRIPS_ON_BOARDING_FORWARD_BOOKING_RECEIPT))
                .cardTrackLabel(EMAIL_SYNC_FRONT_DOOR_NO_THANKS_CREATE_TRIP)
                .cardIconId(R.drawable.ic_trips_onboarding_create_first_trip)
                .build();
        return new StartPlanningTripItem(Collections.singletonList(startPlanningTripCard), pageNumber);
    }
}
