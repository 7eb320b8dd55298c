/*
 * Builds a set of sample notifications from hard-coded JSON push payloads and shows each one on
 * the device. createNotifications is the only public entry point: it registers a label for each
 * notification subclass on a PayloadTypeAdapterFactory over BaseGcmNotification, then calls one
 * private helper per sample. Each helper passes its constant and the shared factory to
 * createPayloadFromString, where Gson reads the text as a BaseGcmNotification, and then calls
 * generateNotification on the result with the caller's Context. The factory is the only state the
 * helpers share, and every label is registered before the first helper runs.
 */
package com.pelratra.android.push;

import android.content.Context;

import com.google.gson.GsonBuilder;
import com.pelratra.android.push.notifications.TripUpdatedNotification;
import com.pelratra.android.push.notifications.TripStatsReviewPayload;
import com.pelratra.android.push.notifications.GcmKayakHotelsChatNotification;
import com.pelratra.android.push.notifications.BaseGcmNotification;
import com.pelratra.android.push.notifications.FareAlertNotification;
import com.pelratra.android.push.notifications.MobilePushTriggerNotification;
import com.pelratra.android.push.notifications.GcmSilentPingNotification;
import com.pelratra.android.push.notifications.TripUpdatedPayload;
import com.pelratra.android.push.notifications.GcmTripAccessPermissionsNotification;
import com.pelratra.android.push.notifications.GcmTripCollaborationNotification;
import com.pelratra.android.push.notifications.TripCreatedPayload;
import com.pelratra.android.push.notifications.TripSharedPayload;
import com.pelratra.android.push.notifications.GcmFlightNotification;
import com.pelratra.android.push.notifications.FlightCheckInNotification;
import com.pelratra.android.push.notifications.MobileFlightPushNotification;
import com.pelratra.android.push.notifications.InternalUrlNotification;
import com.pelratra.android.push.notifications.BulkPayload;
import com.pelratra.android.push.notifications.PromoPayload;

/**
 * Class contains methods to display sample notifications for the push types that we can receive from the back-end.
 */
public class PushPayloadSamples {

    /**
     * Check-in sample with type flight-checkin-24hr. Every value is a JSON string, including
     * numeric-looking ones such as teid and legN.
     */
    private static final String FLIGHT_CHECK_IN_PAYLOAD = "{\"type\":\"flight-checkin-24hr\",\"tid\":\"D3l4sc\"," +
            "\"teid\":\"59532733\",\"legN\":\"0\",\"title\":\"Flight check-in\",\"dA\":\"LGA\",\"aA\":\"DEN\"," +
            "\"body\":\"Please check-in on flight\"}";

    /**
     * Delayed-flight sample. This one and FLIGHT_GATE_CHANGE_PAYLOAD both carry type fn, so both
     * are read through the one class registered for fn. They differ in dT, title and body, and
     * only this one has the dl key. The \\n in body is a JSON newline escape, so the parsed body
     * has two lines.
     */
    private static final String FLIGHT_DELAYED_PAYLOAD = "{\n" +
            "    \"pushId\": \"abdc\",    \"aA\": \"EWR\",\n" +
            "    \"dT\": \"1437734400000\",\n" +
            "    \"a\": \"UA\",\n" +
            "    \"c\": \"S\",\n" +
            "    \"dZ\": \"-14400\",\n" +
            "    \"g\": \"G22\",\n" +
            "    \"dl\": \"10\",\n" +
            "    \"type\": \"fn\",\n" +
            "    \"title\": \"UA1178: Delayed\",\n" +
            "    \"body\": \"UA1178 may be delayed 10 minutes\\nEstimated departure time: 6:40 am\",\n" +
            "    \"tr\": \"3\",\n" +
            "    \"n\": \"1178\"\n" +
            "}";

    /**
     * Gate-change counterpart of the delayed sample. It has the same pushId, aA, a, c, dZ, g, tr
     * and n values, but no dl key, and its own dT, title and body.
     */
    private static final String FLIGHT_GATE_CHANGE_PAYLOAD = "{\n" +
            "    \"pushId\": \"abdc\",    \"aA\": \"EWR\",\n" +
            "    \"dT\": \"1437733800000\",\n" +
            "    \"a\": \"UA\",\n" +
            "    \"c\": \"S\",\n" +
            "    \"dZ\": \"-14400\",\n" +
            "    \"g\": \"G22\",\n" +
            "    \"type\": \"fn\",\n" +
            "    \"title\": \"UA1178: Gate Change\",\n" +
            "    \"body\": \"UA1178: Possible Gate Change\\nTerminal: 3 Gate: G22\",\n" +
            "    \"tr\": \"3\",\n" +
            "    \"n\": \"1178\"\n" +
            "}";

    /**
     * Sample for type mobile_flight_push, with acap and ncap captions, an xp value and a relative
     * searchUrl. Each \\/ in the Java text becomes a JSON \/ escape, which Gson reads as a plain
     * slash, so searchUrl parses to an ordinary path.
     */
    private static final String FLIGHT_JIT_PAYLOAD = "{" +
            "\"pushId\": \"abdc\"," +
            "\"ncap\":\"Not Interested\"," +
            "\"searchUrl\":\"\\/flights\\/SFO-BOS\\/2017-09-24\\/2017-09-30\\/2adults\"," +
            "\"xp\":\"android_flight_push\"," +
            "\"type\":\"mobile_flight_push\"," +
            "\"acap\":\"Search\"," +
            "\"title\":\"Your recent flight search\"," +
            "\"body\":\"Daydreaming about your next trip? Flights from SFO to BOS now start from ¥100\"" +
            "}";

    /**
     * Internal-url sample. type and kind hold the same label, and message and body hold the same
     * text describing the link given in url.
     */
    private static final String INTERNAL_URL_PAYLOAD = "{\"pushId\": \"abdc\"" +
            ",\"type\":\"internal-url\"" +
            ",\"kind\":\"internal-url\"" +
            ",\"userId\":\"4578009939\"" +
            ",\"heading\":\"Example\"" +
            ",\"message\":\"Open example url\"" +
            ",\"body\":\"Open example url\"" +
            ",\"url\":\"https:\\/\\/www.example.com\\/\"" +
            ",\"mailingType\":\"breditorial\"}";

    /**
     * Chat sample with the most nested shape in this class: an author object, an empty attachments
     * array and a timestamp written as a JSON array of seven numbers. Parsing it goes beyond the
     * flat string-valued shape of most other samples.
     */
    private static final String KAYAK_HOTELS_CHAT_NEW_MESSAGE = "{" +
            "\"pushId\":\"ede1f461-9892-477f-b84a-c856412b98bd\"," +
            "\"eventId\":\"23999771\"," +
            "\"confirmationCode\":\"1234\"," +
            "\"attachments\":[]," +
            "\"author\":{" +
            "\"name\":\"Jane Smith\"," +
            "\"id\":\"Jane Smith\"," +
            "\"type\":\"hotelWorker\"" +
            "}," +
            "\"id\":\"1234\"," +
            "\"text\":\"Hello world\"," +
            "\"type\":\"kayakhotelsincomingchat\"," +
            "\"body\":\"Hello world\"," +
            "\"timestamp\":[2021,3,22,12,54,2,515006000]" +
            "}";

    /**
     * Push-trigger sample. It has no title, carries hermesxp and pushType, and has a url whose
     * query string repeats the type value.
     */
    private static final String MOBILE_PUSH_TRIGGER = "{\"pushId\":\"a745b4ec-a9cf-4aeb-8ad6-bf3922c2cdc5\",\"type\":\"mobile_push_trigger\",\"hermesxp\":\"13043-1\",\"body\":\"\uD83C\uDF0E  Hey there, globe-trotter. Where will you travel to next?\",\"url\":\"https:\\/\\/www.travel.example\\/flights\\/TAP,nearby-MEX,nearby\\/2018-02-01\\/2018-02-03?a=mobile_push_trigger&p=push\",\"pushType\":\"ns\"}";

    /**
     * Baseline fare alert with type farealert, acap, ncap, affiliate, hermesxp and vertical. It
     * has no url and no attachment; the three variants below add those keys.
     */
    private static final String PRICE_ALERT_PAYLOAD = "{\"pushId\": \"abdc\",\"acap\": \"View\",\"affiliate\": \"buzzalert\"," +
            "\"body\": \"BOS to LAX 8. Jul - 10. Jul, $\\u00a0429\",\"ncap\": \"Close\"," +
            "\"title\": \"PriceFormatter Alert\",\"hermesxp\":\"1850451-4\",\"vertical\":\"flight\"," +
            "\"type\": \"farealert\"}";

    /**
     * Fare alert with both url and attachment. It differs from PRICE_ALERT_PAYLOAD_WITH_IMAGE in
     * pushId, body, title and the host named in attachment.
     */
    private static final String PRICE_ALERT_PAYLOAD_WITH_BAD_IMAGE = "{\"pushId\": \"abdcbi\",\"acap\": \"View\"," +
            "\"affiliate\": \"buzzalert\",\"body\": \"BOS to TYO 25. Mar - 2. Apr, $\\u00a0429\"," +
            "\"url\": \"http:\\/\\/www.travel.example\\/flights\\/BOS-MIA\\/2017-11-29\\/2017-12-01?a=farealert\"," +
            "\"attachment\": \"https:\\/\\/a1.broken.site\\/res\\/images\\/horizon\\/common\\/frontdoor\\/man-tokyo-photo-left.jpg?v=9e72ced6d1736a33e0d3d8164f7e0e8d8eec2800\"," +
            "\"ncap\": \"Close\",\"title\": \"PriceFormatter Alert w/ Bad Image\",\"hermesxp\":\"1850451-4\"," +
            "\"vertical\":\"flight\",\"type\": \"farealert\"}";

    /**
     * Fare alert that adds an attachment image URL on top of the url key used by
     * PRICE_ALERT_PAYLOAD_WITH_URL.
     */
    private static final String PRICE_ALERT_PAYLOAD_WITH_IMAGE = "{\"pushId\": \"abdci\",\"acap\": \"View\"," +
            "\"affiliate\": \"buzzalert\",\"body\": \"BOS to TYO 24. Mar - 1. Apr, $\\u00a0429\"," +
            "\"url\": \"http:\\/\\/www.travel.example\\/flights\\/BOS-MIA\\/2017-11-29\\/2017-12-01?a=farealert\"," +
            "\"attachment\": \"https:\\/\\/a1.cdn.travel.example\\/res\\/images\\/horizon\\/common\\/frontdoor\\/man-tokyo-photo-left.jpg?v=9e72ced6d1736a33e0d3d8164f7e0e8d8eec2800\"," +
            "\"ncap\": \"Close\",\"title\": \"PriceFormatter Alert w/ Big Image\",\"hermesxp\":\"1850451-4\"," +
            "\"vertical\":\"flight\",\"type\": \"farealert\"}";

    /**
     * Fare alert with url but no attachment. The four fare alerts each use their own pushId, while
     * several other samples share abdc.
     */
    private static final String PRICE_ALERT_PAYLOAD_WITH_URL = "{\"pushId\": \"abdcu\",\"acap\": \"View\"," +
            "\"affiliate\": \"buzzalert\",\"body\": \"BOS to LAX 8. Aug - 10. Aug, $\\u00a0429\"," +
            "\"url\": \"http:\\/\\/www.travel.example\\/flights\\/BOS-MIA\\/2017-11-29\\/2017-12-01?a=farealert\"," +
            "\"ncap\": \"Close\",\"title\": \"PriceFormatter Alert\",\"hermesxp\":\"1850451-4\"," +
            "\"vertical\":\"flight\",\"type\": \"farealert\"}";

    /**
     * Promo sample with type promo and affiliate flight_promo. PUSH_GREAT_GETAWAYS_WITH_DEEPLINK
     * keeps the same type, affiliate and body, so url and title are what tell the two apart.
     */
    private static final String PUSH_GREAT_GETAWAYS = "{\"pushId\": \"abcdefb\",\"affiliate\":\"flight_promo\"," +
            "\"body\":\"Save 15% on select tours to Europe\"," +
            "\"url\":\"http:\\/\\/www.tours.example\\/en\\/landing-pages\\/2020\\/march-sale?utm_source=Email&utm_medium=Media&utm_campaign=TravelApp_EU-NA-Sale2020\"," +
            "\"title\":\"Book with confidence.\",\"type\":\"promo\"}";

    /**
     * Second promo sample. It matches PUSH_GREAT_GETAWAYS in type, affiliate and body, so any
     * difference in the result comes only from url, title and pushId; here url is a flights search
     * path.
     */
    private static final String PUSH_GREAT_GETAWAYS_WITH_DEEPLINK = "{\"pushId\": \"abcdefd\"," +
            "\"affiliate\":\"flight_promo\",\"body\":\"Save 15% on select tours to Europe\"," +
            "\"url\":\"https:\\/\\/www.travel.example\\/flights\\/ROM-BOS\\/2020-08-18\\/2020-08-21\"," +
            "\"title\":\"Book with confidence. (Deeplink)\",\"type\":\"promo\"}";

    /**
     * Bulk sample with affiliate bulk_paid. PUSH_TRAVEL_HACKS uses the same bulk type with
     * affiliate bulk_marketing, and the pair also differ in text and url.
     */
    private static final String PUSH_SPECIAL_OFFERS = "{\"pushId\": \"abcdefc\",\"affiliate\":\"bulk_paid\"," +
            "\"body\":\"Trust Petal Post to help make every mom feel loved\"," +
            "\"url\":\"http:\\/\\/www.giftshop.example\\/app-shoppers-400217043?utm_source=TravelApp&utm_medium=SoloEmail&utm_campaign=Mday2020NoOffer\"," +
            "\"title\":\"Show mom you care.\",\"type\":\"bulk\"}";

    /**
     * Bulk sample whose title and body contain a typographic apostrophe written directly in the
     * source, not as an escape. As with the currency sign in FLIGHT_JIT_PAYLOAD, the source must
     * be compiled with an encoding that keeps that character intact.
     */
    private static final String PUSH_TRAVEL_HACKS = "{\"pushId\": \"abcdefa\",\"affiliate\":\"bulk_marketing\"," +
            "\"body\":\"Here are some of the tools we’ve created\"," +
            "\"url\":\"http:\\/\\/www.travel.example\\/news\\/tools-for-travels-return\\/\"," +
            "\"title\":\"Our top tools for when you’re ready to travel\"," +
            "\"type\":\"bulk\"}";

    /**
     * Smallest sample: only pushId and type silentPing, with no title or body. It is still passed
     * to generateNotification like every other sample.
     */
    private static final String SILENT_PING_PAYLOAD = "{\"pushId\": \"abdc\",\"type\": \"silentPing\"}";

    /**
     * Access-request sample with only title, type, message and encodedTripId. It has no pushId or
     * body key.
     */
    private static final String TRIP_ACCESS_PERMISSION = "{\"title\": \"Trip permission access\"," +
            "\"type\":\"accessRequestTrip\"," +
            "\"message\":\"traveler@mail.example requested access to your trip\"," +
            "\"encodedTripId\":\"BsUFIZ\"}";

    /**
     * Trip-created sample: type and kind are both createdTrip, message and body hold the same
     * text, and encodedTripId and userId are included. The sentences are split across literals
     * mid-phrase, so the trailing space at the end of each fragment is what keeps the words apart
     * after concatenation.
     */
    private static final String TRIP_CREATED_PAYLOAD = "{\"pushId\": \"abdc\",\"encodedTripId\":\"AblX95\"," +
            "\"kind\":\"createdTrip\",\"type\":\"createdTrip\",\"message\":\"We've created a trip for your Ile " +
            "Sainte-Marie flight reservation. Visit your trip to keep track of your bookings and plan the rest of " +
            "your stay.\",\"title\":\"Your Ile Sainte-Marie Trip\",\"body\":\"We've created a trip for your Ile " +
            "Sainte-Marie flight reservation. Visit your trip to keep track of your bookings and plan the rest of " +
            "your stay.\",\"userId\":\"4523994069\"}";

    /**
     * The three collaboration samples share type tripCollab, locale and encodedTripId, and differ
     * only in pushId, title and message. All three use the single class registered for tripCollab.
     */
    private static final String TRIP_NEW_COLLABORATOR = "{\"pushId\": \"abcdfea\"," +
            "\"title\": \"New Collaborator\",\"type\":\"tripCollab\"," +
            "\"message\":\"tripbuddy joined Berlin Trip.\",\"locale\":\"us\"," +
            "\"encodedTripId\":\"CgCw0Z\"}";

    /**
     * Saved-item variant of the tripCollab sample above.
     */
    private static final String TRIP_NEW_SAVED_ITEM = "{\"pushId\": \"abcdfeb\"," +
            "\"title\": \"New Saved Item\",\"type\":\"tripCollab\"," +
            "\"message\":\"tripbuddy saved a new item to Berlin Trip.\",\"locale\":\"us\"," +
            "\"encodedTripId\":\"CgCw0Z\"}";

    /**
     * Vote variant of the tripCollab sample, with its own pushId.
     */
    private static final String TRIP_NEW_VOTE = "{\"pushId\": \"abcdfec\"," +
            "\"title\": \"New Vote\",\"type\":\"tripCollab\"," +
            "\"message\":\"tripbuddy voted in Berlin Trip.\",\"locale\":\"us\"," +
            "\"encodedTripId\":\"CgCw0Z\"}";

    /**
     * Trip-shared sample shaped like TRIP_CREATED_PAYLOAD, with the same encodedTripId and userId
     * and matching message and body. type and kind are sharedTrip instead.
     */
    private static final String TRIP_SHARED_PAYLOAD = "{\"pushId\": \"abdc\",\"encodedTripId\":\"AblX95\"," +
            "\"kind\":\"sharedTrip\",\"type\":\"sharedTrip\",\"message\":\"Alex shared Ile Sainte-Marie with you\"," +
            "\"title\":\"Your Ile Sainte-Marie Trip\",\"body\":\"Alex shared Ile Sainte-Marie with you\"," +
            "\"userId\":\"4523994069\"}";

    /**
     * Trip-stats sample: type and kind are tripStatsReview, plus a year field, and there is no
     * encodedTripId or userId.
     */
    private static final String TRIP_STATS_REVIEW_PAYLOAD = "{\"pushId\": \"push123\"," +
            "\"kind\":\"tripStatsReview\",\"type\":\"tripStatsReview\"," +
            "\"title\":\"Review your trip stats\"," +
            "\"message\":\"Your trip stats have been updated\"," +
            "\"year\":\"2018\"}";

    /**
     * Trip-updated sample whose type updatedTrip is registered to TripUpdatedNotification, not to
     * TripUpdatedPayload, which has the separate tripUpdated label. It adds tripEventId, legN and
     * segN to the usual trip fields.
     */
    private static final String TRIP_UPDATED_PAYLOAD = "{\"pushId\": \"abdc\",\"encodedTripId\":\"CnIQz2\"," +
            "\"tripEventId\":\"260574485\",\"legN\":\"1\",\"segN\":\"2\",\"kind\":\"updatedTrip\"," +
            "\"userId\":\"4523994069\",\"type\":\"updatedTrip\",\"title\":\"Trip updated\"," +
            "\"message\":\"Your W Boston hotel booking has been added to your Boston Colleges Tour trip.\"" +
            ",\"body\":\"Your W Boston hotel booking has been added to your Boston Colleges Tour trip.\"}";

    /**
     * Keeps the class from being instantiated from outside; all of its members are static.
     */
    private PushPayloadSamples() {

    }

    /**
     * Parses the check-in constant through the shared factory and shows it. An exception from
     * parsing or from generateNotification propagates to createNotifications and stops every
     * sample after this one.
     */
    private static void createFlightCheckinNotification(final Context context, final PayloadTypeAdapterFactory registeredTypes) {
        final BaseGcmNotification baseGcmNotification = createPayloadFromString(FLIGHT_CHECK_IN_PAYLOAD, registeredTypes);
        baseGcmNotification.generateNotification(context);
    }

    /**
     * Its type fn is registered to GcmFlightNotification, the same class the gate-change helper
     * below uses.
     */
    private static void createFlightDelayedNotification(final Context context, final PayloadTypeAdapterFactory registeredTypes) {
        final BaseGcmNotification baseGcmNotification = createPayloadFromString(FLIGHT_DELAYED_PAYLOAD, registeredTypes);
        baseGcmNotification.generateNotification(context);
    }

    /**
     * Same flow as the delayed-flight helper, so the two fn samples differ only in the payload
     * data they feed to GcmFlightNotification.
     */
    private static void createFlightGateChangeNotification(final Context context, final PayloadTypeAdapterFactory registeredTypes) {
        final BaseGcmNotification baseGcmNotification = createPayloadFromString(FLIGHT_GATE_CHANGE_PAYLOAD, registeredTypes);
        baseGcmNotification.generateNotification(context);
    }

    /**
     * The sample's type mobile_flight_push is registered to MobileFlightPushNotification.
     */
    private static void createFlightJitNotification(final Context context, final PayloadTypeAdapterFactory registeredTypes) {
        final BaseGcmNotification notification = createPayloadFromString(FLIGHT_JIT_PAYLOAD, registeredTypes);
        notification.generateNotification(context);
    }

    /**
     * The sample's type promo is registered to PromoPayload. The variable is typed as the base
     * class, so only generateNotification is used.
     */
    private static void createGreatGetawaysNotification(final Context context, final PayloadTypeAdapterFactory registeredTypes) {
        final BaseGcmNotification promoPayload = createPayloadFromString(PUSH_GREAT_GETAWAYS, registeredTypes);
        promoPayload.generateNotification(context);
    }

    /**
     * Uses the same PromoPayload class as the plain getaways helper; only the payload's url and
     * title differ.
     */
    private static void createGreatGetawaysWithDeeplinkNotification(final Context context, final PayloadTypeAdapterFactory registeredTypes) {
        final BaseGcmNotification promoPayload = createPayloadFromString(PUSH_GREAT_GETAWAYS_WITH_DEEPLINK, registeredTypes);
        promoPayload.generateNotification(context);
    }

    /**
     * The sample's type internal-url is registered to InternalUrlNotification.
     */
    private static void createInternalUrlNotification(final Context context, final PayloadTypeAdapterFactory registeredTypes) {
        final BaseGcmNotification i = createPayloadFromString(INTERNAL_URL_PAYLOAD, registeredTypes);
        i.generateNotification(context);
    }

    /**
     * The sample's type is registered to GcmKayakHotelsChatNotification, the last label in the
     * chain.
     */
    private static void createKayakHotelsChatNewMessageNotification(final Context context, final PayloadTypeAdapterFactory registeredTypes) {
        final BaseGcmNotification notification = createPayloadFromString(KAYAK_HOTELS_CHAT_NEW_MESSAGE, registeredTypes);
        notification.generateNotification(context);
    }

    /**
     * Registers every label first, then shows the samples one after another on the caller's
     * thread, in a fixed order grouped by kind. The same factory instance serves every parse.
     */
    public static void createNotifications(final Context context) {
        // The factory is built over BaseGcmNotification, the same type that
        // createPayloadFromString asks Gson for.
        final PayloadTypeAdapterFactory registeredTypes = PayloadTypeAdapterFactory.of(BaseGcmNotification.class);
        // Each label equals the type value of one or more sample constants; for example, fn covers
        // both flight-status samples. A new sample type needs its class and label added to this
        // chain. The chain's return value is dropped and registeredTypes itself is passed on, so
        // this relies on registerSubtype changing the factory in place.
        registeredTypes.registerSubtype(GcmFlightNotification.class, "fn")
                .registerSubtype(FlightCheckInNotification.class, "flight-checkin-24hr")
                .registerSubtype(MobileFlightPushNotification.class, "mobile_flight_push")
                .registerSubtype(InternalUrlNotification.class, "internal-url")
                .registerSubtype(MobilePushTriggerNotification.class, "mobile_push_trigger")
                .registerSubtype(FareAlertNotification.class, "farealert")
                .registerSubtype(TripCreatedPayload.class, "createdTrip")
                .registerSubtype(TripSharedPayload.class, "sharedTrip")
                .registerSubtype(TripUpdatedNotification.class, "updatedTrip")
                .registerSubtype(TripUpdatedPayload.class, "tripUpdated")
                .registerSubtype(GcmSilentPingNotification.class, "silentPing")
                .registerSubtype(TripStatsReviewPayload.class, "tripStatsReview")
                .registerSubtype(BulkPayload.class, "bulk")
                .registerSubtype(PromoPayload.class, "promo")
                .registerSubtype(GcmTripAccessPermissionsNotification.class, "accessRequestTrip")
                .registerSubtype(GcmTripCollaborationNotification.class, "tripCollab")
                .registerSubtype(GcmKayakHotelsChatNotification.class, "kayakhotelsincomingchat");

        // FLIGHT PUSH NOTIFICATIONS
        createFlightCheckinNotification(context, registeredTypes);
        createFlightDelayedNotification(context, registeredTypes);
        createFlightGateChangeNotification(context, registeredTypes);

        // PRICE ALERT PUSH NOTIFICATIONS
        createPriceAlertNotification(context, registeredTypes);
        // The fare alerts run from the baseline, to url only, to url plus image, to the bad-image
        // sample.
        createPriceAlertNotificationWithUrl(context, registeredTypes);
        createPriceAlertNotificationWithImage(context, registeredTypes);
        createPriceAlertNotificationWithBadImage(context, registeredTypes);

        // TRIP PUSH NOTIFICATIONS
        createTripCreatedNotification(context, registeredTypes);
        createTripSharedNotification(context, registeredTypes);
        createTripUpdatedNotification(context, registeredTypes);

        // JIT PUSH NOTIFICATIONS
        createFlightJitNotification(context, registeredTypes);

        // OTHER PUSH NOTIFICATIONS
        createSilentPingNotification(context, registeredTypes);

        // INTERNAL PUSH NOTIFICATIONS
        createInternalUrlNotification(context, registeredTypes);

        // BULK AND PROMO NOTIFICATIONS
        createTravelHacksNotification(context, registeredTypes);
        createGreatGetawaysNotification(context, registeredTypes);
        createSpecialOffersNotification(context, registeredTypes);
        createGreatGetawaysWithDeeplinkNotification(context, registeredTypes);

        // PUSH TRIGGER
        createPushTriggerNotification(context, registeredTypes);

        // TRIP STATS
        createTripStatsReviewNotification(context, registeredTypes);

        // TRIP COLLABORATION NOTIFICATIONS
        createTripAccessPermissionNotification(context, registeredTypes);
        createTripCollaboratorNotification(context, registeredTypes);
        createTripSavedItemNotification(context, registeredTypes);
        createTripVoteNotification(context, registeredTypes);

        // The chat sample runs last, outside the labelled groups.
        createKayakHotelsChatNewMessageNotification(context, registeredTypes);
    }

    /**
     * Turns one payload string into a notification object. A new GsonBuilder is made on every
     * call, and the shared factory is the only configuration each parse gets.
     */
    private static BaseGcmNotification createPayloadFromString(String payload, PayloadTypeAdapterFactory registeredTypes) {
        final GsonBuilder gsonBuilder = new GsonBuilder();
        // Gson has no polymorphic handling of its own, so without this factory it would read every
        // payload only as the base class, not as a registered subclass.
        gsonBuilder.registerTypeAdapterFactory(registeredTypes);

        // The result is typed as BaseGcmNotification. Callers use only generateNotification on it,
        // so what gets shown depends on the runtime class's own version of that method.
        return gsonBuilder.create().fromJson(payload, BaseGcmNotification.class);
    }

    /**
     * Baseline fare alert, read through the class registered for farealert.
     */
    private static void createPriceAlertNotification(final Context context, final PayloadTypeAdapterFactory registeredTypes) {
        final BaseGcmNotification farealertPayload = createPayloadFromString(PRICE_ALERT_PAYLOAD, registeredTypes);
        farealertPayload.generateNotification(context);
    }

    /**
     * Same flow as the image helper, with the payload whose attachment names a different host.
     */
    private static void createPriceAlertNotificationWithBadImage(final Context context, final PayloadTypeAdapterFactory registeredTypes) {
        final BaseGcmNotification farealertPayload = createPayloadFromString(PRICE_ALERT_PAYLOAD_WITH_BAD_IMAGE, registeredTypes);
        farealertPayload.generateNotification(context);
    }

    /**
     * Sample with both url and attachment, read through FareAlertNotification like the other three
     * fare alerts.
     */
    private static void createPriceAlertNotificationWithImage(final Context context, final PayloadTypeAdapterFactory registeredTypes) {
        final BaseGcmNotification farealertPayload = createPayloadFromString(PRICE_ALERT_PAYLOAD_WITH_IMAGE, registeredTypes);
        farealertPayload.generateNotification(context);
    }

    /**
     * Fare alert with url but no attachment.
     */
    private static void createPriceAlertNotificationWithUrl(final Context context, final PayloadTypeAdapterFactory registeredTypes) {
        final BaseGcmNotification farealertPayload = createPayloadFromString(PRICE_ALERT_PAYLOAD_WITH_URL, registeredTypes);
        farealertPayload.generateNotification(context);
    }

    /**
     * The sample's type mobile_push_trigger is registered to MobilePushTriggerNotification; the
     * local name bulk does not reflect that class.
     */
    private static void createPushTriggerNotification(final Context context, final PayloadTypeAdapterFactory registeredTypes) {
        final BaseGcmNotification bulk = createPayloadFromString(MOBILE_PUSH_TRIGGER, registeredTypes);
        bulk.generateNotification(context);
    }

    /**
     * Silent-ping sample with only pushId and type. It goes through the same parse-and-generate
     * steps as every other sample.
     */
    private static void createSilentPingNotification(final Context context, final PayloadTypeAdapterFactory registeredTypes) {
        final BaseGcmNotification baseGcmNotification = createPayloadFromString(SILENT_PING_PAYLOAD, registeredTypes);
        baseGcmNotification.generateNotification(context);
    }

    /**
     * The sample's type bulk is registered to BulkPayload, shared with the travel-hacks helper.
     */
    private static void createSpecialOffersNotification(final Context context, final PayloadTypeAdapterFactory registeredTypes) {
        final BaseGcmNotification bulk = createPayloadFromString(PUSH_SPECIAL_OFFERS, registeredTypes);
        bulk.generateNotification(context);
    }

    /**
     * First of the bulk and promo group to run in createNotifications.
     */
    private static void createTravelHacksNotification(final Context context, final PayloadTypeAdapterFactory registeredTypes) {
        final BaseGcmNotification bulk = createPayloadFromString(PUSH_TRAVEL_HACKS, registeredTypes);
        bulk.generateNotification(context);
    }

    /**
     * The sample's type accessRequestTrip is registered to GcmTripAccessPermissionsNotification.
     * The payload has no pushId key.
     */
    private static void createTripAccessPermissionNotification(final Context context, final PayloadTypeAdapterFactory registeredTypes) {
        final BaseGcmNotification i = createPayloadFromString(TRIP_ACCESS_PERMISSION, registeredTypes);
        i.generateNotification(context);
    }

    /**
     * The first of the three tripCollab samples, all read through
     * GcmTripCollaborationNotification.
     */
    private static void createTripCollaboratorNotification(final Context context, final PayloadTypeAdapterFactory registeredTypes) {
        final BaseGcmNotification i = createPayloadFromString(TRIP_NEW_COLLABORATOR, registeredTypes);
        i.generateNotification(context);
    }

    /**
     * The sample's type createdTrip is registered to TripCreatedPayload.
     */
    private static void createTripCreatedNotification(final Context context, final PayloadTypeAdapterFactory registeredTypes) {
        final BaseGcmNotification tripCreatedPayload = createPayloadFromString(TRIP_CREATED_PAYLOAD, registeredTypes);
        tripCreatedPayload.generateNotification(context);
    }

    /**
     * The saved-item tripCollab sample; only its pushId, title and message differ from the
     * collaborator sample.
     */
    private static void createTripSavedItemNotification(final Context context, final PayloadTypeAdapterFactory registeredTypes) {
        final BaseGcmNotification i = createPayloadFromString(TRIP_NEW_SAVED_ITEM, registeredTypes);
        i.generateNotification(context);
    }

    /**
     * The sample's type sharedTrip is registered to TripSharedPayload.
     */
    private static void createTripSharedNotification(final Context context, final PayloadTypeAdapterFactory registeredTypes) {
        final BaseGcmNotification tripSharedPayload = createPayloadFromString(TRIP_SHARED_PAYLOAD, registeredTypes);
        tripSharedPayload.generateNotification(context);
    }

    /**
     * The sample's type tripStatsReview is registered to TripStatsReviewPayload.
     */
    private static void createTripStatsReviewNotification(final Context context, final PayloadTypeAdapterFactory registeredTypes) {
        final BaseGcmNotification bulk = createPayloadFromString(TRIP_STATS_REVIEW_PAYLOAD, registeredTypes);
        bulk.generateNotification(context);
    }

    /**
     * Goes through the updatedTrip label, so the result is a TripUpdatedNotification.
     */
    private static void createTripUpdatedNotification(final Context context, final PayloadTypeAdapterFactory registeredTypes) {
        final BaseGcmNotification tripUpdatedPayload = createPayloadFromString(TRIP_UPDATED_PAYLOAD, registeredTypes);
        tripUpdatedPayload.generateNotification(context);
    }

    /**
     * The last tripCollab sample, shown after the collaborator and saved-item ones.
     */
    private static void createTripVoteNotification(final Context context, final PayloadTypeAdapterFactory registeredTypes) {
        final BaseGcmNotification i = createPayloadFromString(TRIP_NEW_VOTE, registeredTypes);
        i.generateNotification(context);
    }
}
