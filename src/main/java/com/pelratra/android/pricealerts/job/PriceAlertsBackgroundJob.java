/*
 * Queues price-alert operations as background jobs: fetch, fetch-or-broadcast, delete, pause,
 * unpause, renew and four kinds of add. When a job runs, it hands the work to PriceAlertsService.
 * Each static entry point builds an instance with one action argument and the matching job ID,
 * then submits it through the Koin-provided submitter. storeAttributes writes the fields into
 * JobData and the JobData constructor reads them back, so both must use the same keys and
 * conventions. At run time handleJob turns the non-null fields into Intent extras and calls the
 * shared service's onStartCommand directly.
 */
package com.pelratra.android.pricealerts.job;

import android.content.Context;
import android.content.Intent;

import com.pelratra.android.core.jobs.BackgroundJob;
import com.pelratra.android.core.jobs.BackgroundJobSubmitter;
import com.pelratra.android.core.jobs.JobData;
import com.pelratra.android.pricealerts.model.PriceAlertCreationRequest;
import com.pelratra.android.pricealerts.model.PriceAlertType;
import com.pelratra.android.pricealerts.service.PriceAlertsService;

import org.koin.java.KoinJavaComponent;

/**
 * Represents a BackgroundJob for the Price Alerts feature.
 */
public class PriceAlertsBackgroundJob extends BackgroundJob {

    // The job IDs below are persisted with the job attributes, so they must not change.
    private static final int JOB_ID_FETCH = 2300;
    private static final int JOB_ID_FETCH_OR_BROADCAST = 2301;
    private static final int JOB_ID_DELETE_ALERT = 2302;
    private static final int JOB_ID_PAUSE_ALERT = 2303;
    private static final int JOB_ID_UNPAUSE_ALERT = 2304;
    private static final int JOB_ID_RENEW_ALERT = 2305;
    private static final int JOB_ID_ADD_FLIGHT_LOWEST_FARES_ALERT = 2306;
    private static final int JOB_ID_ADD_FLIGHT_TOP_CITIES_ALERT = 2307;
    private static final int JOB_ID_ADD_FLIGHT_EXACT_DATES_ALERT = 2308;
    private static final int JOB_ID_ADD_HOTEL_EXACT_DATES_ALERT = 2309;

    /**
     * Key under which storeAttributes saves the job ID, so the restoring constructor can pass it
     * to super before reading any action fields.
     */
    private static final String KEY_JOB_ID = "PriceAlertsBackgroundJob.KEY_JOB_ID";

    /**
     * One service instance, created with new when the class loads, is shared by every job.
     * handleJob calls its onStartCommand as a plain method rather than having the system start the
     * service.
     */
    private static final PriceAlertsService SERVICE = new PriceAlertsService();
    /**
     * Resolved from Koin once, during class initialization, so Koin must already be started before
     * any static submit method is first used.
     */
    private static BackgroundJobSubmitter backgroundJobController = (BackgroundJobSubmitter) KoinJavaComponent.get(BackgroundJobSubmitter.class);

    /**
     * Action fields, where null means the action was not requested. Every static factory passes
     * exactly one action argument and leaves the others null.
     */
    private final Boolean fetchAlerts;
    private final Boolean fetchOrBroadcastAlerts;
    private final String deleteAlertId;
    private final PriceAlertCreationRequest flightLowestFaresAlertRequest;
    private final PriceAlertCreationRequest flightTopCitiesAlertRequest;
    private final PriceAlertCreationRequest flightExactDatesAlertRequest;
    private final PriceAlertCreationRequest hotelExactDatesAlertRequest;
    private final String pauseAlertId;
    private final String unpauseAlertId;
    private final String renewAlertId;
    /**
     * Optional value forwarded as EXTRA_HERMES_XP; only the overloads of fetchAlerts and
     * fetchOrBroadcastAlerts that take a hermesXP argument set it.
     */
    private final String hermesXP;

    /**
     * Takes one combined add request and routes it into the field for its alert type; all other
     * arguments are copied as given.
     */
    private PriceAlertsBackgroundJob(final int jobId, final Boolean fetchAlerts, final Boolean fetchOrBroadcastAlerts, final String deleteAlertId,
                                     final PriceAlertCreationRequest addAlertRequest, final String pauseAlertId, final String unpauseAlertId,
                                     final String renewAlertId, final String hermesXP) {
        super(jobId);
        this.fetchAlerts = fetchAlerts;
        this.fetchOrBroadcastAlerts = fetchOrBroadcastAlerts;
        this.deleteAlertId = deleteAlertId;

        // The request is stored in the field matching its alert type.
        final PriceAlertType alertType = (addAlertRequest == null) ? null : addAlertRequest.getAlertType();
        // The four type tests are independent of each other. A null request, or a type matching
        // none of them, leaves all four request fields null, and then no add extra is sent or
        // flagged true.
        this.flightLowestFaresAlertRequest = (alertType != null && alertType.isLowestFaresPriceAlert()) ? addAlertRequest : null;
        this.flightTopCitiesAlertRequest = (alertType != null && alertType.isTopCitiesPriceAlert()) ? addAlertRequest : null;
        this.flightExactDatesAlertRequest = (alertType == PriceAlertType.FLIGHTS_EXACT_DATES) ? addAlertRequest : null;
        this.hotelExactDatesAlertRequest = (alertType == PriceAlertType.HOTELS_EXACT_DATES) ? addAlertRequest : null;

        this.pauseAlertId = pauseAlertId;
        this.unpauseAlertId = unpauseAlertId;
        this.renewAlertId = renewAlertId;
        this.hermesXP = hermesXP;
    }

    /**
     * The request must be non-null, and unless its type is FLIGHTS_EXACT_DATES the type must be
     * non-null too, because getAlertType() is dereferenced for the later tests.
     */
    public static void addAlert(final PriceAlertCreationRequest request) {
        int jobId;
        // FLIGHTS_EXACT_DATES is tested first, so it gets 2308 whatever the other predicates
        // return. Example: a lowest-fares type falls through to 2306, and a top-cities type to
        // 2307.
        if (request.getAlertType() == PriceAlertType.FLIGHTS_EXACT_DATES) {
            jobId = JOB_ID_ADD_FLIGHT_EXACT_DATES_ALERT;
        } else if (request.getAlertType().isLowestFaresPriceAlert()) {
            jobId = JOB_ID_ADD_FLIGHT_LOWEST_FARES_ALERT;
        } else if (request.getAlertType().isTopCitiesPriceAlert()) {
            jobId = JOB_ID_ADD_FLIGHT_TOP_CITIES_ALERT;
        } else {
            // Any type not matched above receives the hotel job ID, while the constructor keeps
            // the request in the hotel field only when the type is HOTELS_EXACT_DATES.
            jobId = JOB_ID_ADD_HOTEL_EXACT_DATES_ALERT;
        }
        PriceAlertsBackgroundJob job = new PriceAlertsBackgroundJob(jobId, null, null, null, request, null, null,
                null, null);
        backgroundJobController.submitJob(job);
    }

    /**
     * Adds an extra only for each non-null field, so the service sees just the requested action.
     * The extra keys are the same strings storeAttributes uses. Passing requests to putExtra means
     * PriceAlertCreationRequest must be a type an Intent extra accepts.
     */
    private Intent composeIntent(final Context ctx) {
        final Intent intent = new Intent(ctx, PriceAlertsService.class);
        if (fetchAlerts != null) {
            intent.putExtra("PriceAlertsService.EXTRA_FETCH_ALERTS", fetchAlerts);
        }
        if (fetchOrBroadcastAlerts != null) {
            intent.putExtra("PriceAlertsService.EXTRA_FETCH_OR_BROADCAST_ALERTS", fetchOrBroadcastAlerts);
        }
        if (deleteAlertId != null) {
            intent.putExtra("PriceAlertsService.EXTRA_DELETE_ALERT_ID", deleteAlertId);
        }
        if (flightLowestFaresAlertRequest != null) {
            intent.putExtra("PriceAlertsService.EXTRA_ADD_FLIGHT_LOWEST_FARES_ALERT_REQUEST", flightLowestFaresAlertRequest);
        }
        if (flightTopCitiesAlertRequest != null) {
            intent.putExtra("PriceAlertsService.EXTRA_ADD_FLIGHT_TOP_CITIES_ALERT_REQUEST", flightTopCitiesAlertRequest);
        }
        if (flightExactDatesAlertRequest != null) {
            intent.putExtra("PriceAlertsService.EXTRA_ADD_FLIGHT_EXACT_DATES_ALERT_REQUEST", flightExactDatesAlertRequest);
        }
        if (hotelExactDatesAlertRequest != null) {
            intent.putExtra("PriceAlertsService.EXTRA_ADD_HOTEL_EXACT_DATES_ALERT_REQUEST", hotelExactDatesAlertRequest);
        }
        if (pauseAlertId != null) {
            intent.putExtra("PriceAlertsService.EXTRA_PAUSE_ALERT_ID", pauseAlertId);
        }
        if (unpauseAlertId != null) {
            intent.putExtra("PriceAlertsService.EXTRA_UNPAUSE_ALERT_ID", unpauseAlertId);
        }
        if (renewAlertId != null) {
            intent.putExtra("PriceAlertsService.EXTRA_RENEW_ALERT_ID", renewAlertId);
        }
        if(hermesXP != null) {
            intent.putExtra("PriceAlertsService.EXTRA_HERMES_XP", hermesXP);
        }
        return intent;
    }

    public static void deleteAlert(final String alertId) {
        PriceAlertsBackgroundJob deleteJob = new PriceAlertsBackgroundJob(JOB_ID_DELETE_ALERT, null, null, alertId,
                null, null, null, null, null);
        backgroundJobController.submitJob(deleteJob);
    }

    /**
     * Variant without hermesXP; the overload further down adds that extra to an otherwise
     * identical fetch job.
     */
    public static void fetchAlerts() {
        PriceAlertsBackgroundJob fetchJob = new PriceAlertsBackgroundJob(JOB_ID_FETCH, true, null, null, null, null,
                null, null, null);
        backgroundJobController.submitJob(fetchJob);
    }

    /**
     * Sets fetchOrBroadcastAlerts to true and leaves fetchAlerts null, so the intent carries only
     * the fetch-or-broadcast extra.
     */
    public static void fetchOrBroadcastAlerts() {
        PriceAlertsBackgroundJob fetchJob = new PriceAlertsBackgroundJob(JOB_ID_FETCH_OR_BROADCAST, null, true, null,
                null, null, null, null, null);
        backgroundJobController.submitJob(fetchJob);
    }

    public static void pauseAlert(final String alertId) {
        PriceAlertsBackgroundJob pauseJob = new PriceAlertsBackgroundJob(JOB_ID_PAUSE_ALERT, null, null, null, null,
                alertId, null, null, null);
        backgroundJobController.submitJob(pauseJob);
    }

    public static void renewAlert(final String alertId) {
        PriceAlertsBackgroundJob renewJob = new PriceAlertsBackgroundJob(JOB_ID_RENEW_ALERT, null, null, null, null,
                null, null, alertId, null);
        backgroundJobController.submitJob(renewJob);
    }

    public static void unpauseAlert(final String alertId) {
        PriceAlertsBackgroundJob unpauseJob = new PriceAlertsBackgroundJob(JOB_ID_UNPAUSE_ALERT, null, null, null, null,
                null, alertId, null, null);
        backgroundJobController.submitJob(unpauseJob);
    }

    /**
     * The intent is composed from the fields at run time, so a job restored from JobData and a
     * freshly submitted one send the same extras. isRetry does not change what is sent, and flags
     * and startId are both passed as 0.
     */
    @Override
    public final void handleJob(final Context context, final boolean isRetry) {
        final Intent serviceIntent = composeIntent(context);
        SERVICE.onStartCommand(serviceIntent, 0, 0);
    }

    /**
     * Persists every field so the JobData constructor can rebuild the job. The two Booleans are
     * written only when non-null, while the ID strings and hermesXP are written unconditionally,
     * null included.
     */
    @Override
    @SuppressWarnings("checkstyle:executablestatementcount")
    public void storeAttributes(final JobData data) {
        // The base class stores its own attributes first; the job-ID key is added alongside them.
        super.storeAttributes(data);
        // Restored by the JobData constructor and passed to super, e.g. 2303 for a pause job, so
        // the persisted ID must stay stable.
        data.putInt(KEY_JOB_ID, getJobId());
        if (fetchAlerts != null) {
            data.putBoolean("PriceAlertsService.EXTRA_FETCH_ALERTS", fetchAlerts);
        }
        if (fetchOrBroadcastAlerts != null) {
            data.putBoolean("PriceAlertsService.EXTRA_FETCH_OR_BROADCAST_ALERTS", fetchOrBroadcastAlerts);
        }
        // Written even when null; the restore reads it back with getString and no presence check.
        data.putString("PriceAlertsService.EXTRA_DELETE_ALERT_ID", deleteAlertId);
        if (flightLowestFaresAlertRequest != null) {
            // A request writes its flag as true and then its own values into the same JobData
            // through writeToPersistableBundle.
            data.putBoolean("PriceAlertsService.EXTRA_ADD_FLIGHT_LOWEST_FARES_ALERT_REQUEST", true);
            flightLowestFaresAlertRequest.writeToPersistableBundle(data);
        } else {
            // An explicit false is stored so each of the four request flags always has a value for
            // the restore's getBoolean check.
            data.putBoolean("PriceAlertsService.EXTRA_ADD_FLIGHT_LOWEST_FARES_ALERT_REQUEST", false);
        }
        if (flightTopCitiesAlertRequest != null) {
            data.putBoolean("PriceAlertsService.EXTRA_ADD_FLIGHT_TOP_CITIES_ALERT_REQUEST", true);
            flightTopCitiesAlertRequest.writeToPersistableBundle(data);
        } else {
            data.putBoolean("PriceAlertsService.EXTRA_ADD_FLIGHT_TOP_CITIES_ALERT_REQUEST", false);
        }
        if (flightExactDatesAlertRequest != null) {
            data.putBoolean("PriceAlertsService.EXTRA_ADD_FLIGHT_EXACT_DATES_ALERT_REQUEST", true);
            flightExactDatesAlertRequest.writeToPersistableBundle(data);
        } else {
            data.putBoolean("PriceAlertsService.EXTRA_ADD_FLIGHT_EXACT_DATES_ALERT_REQUEST", false);
        }
        if (hotelExactDatesAlertRequest != null) {
            data.putBoolean("PriceAlertsService.EXTRA_ADD_HOTEL_EXACT_DATES_ALERT_REQUEST", true);
            hotelExactDatesAlertRequest.writeToPersistableBundle(data);
        } else {
            data.putBoolean("PriceAlertsService.EXTRA_ADD_HOTEL_EXACT_DATES_ALERT_REQUEST", false);
        }
        data.putString("PriceAlertsService.EXTRA_PAUSE_ALERT_ID", pauseAlertId);
        data.putString("PriceAlertsService.EXTRA_UNPAUSE_ALERT_ID", unpauseAlertId);
        data.putString("PriceAlertsService.EXTRA_RENEW_ALERT_ID", renewAlertId);
        data.putString("PriceAlertsService.EXTRA_HERMES_XP", hermesXP);
    }

    /**
     * Same fetch job as the no-argument overload, plus hermesXP, which composeIntent forwards only
     * when it is non-null.
     */
    public static void fetchAlerts(String hermesXP){
        PriceAlertsBackgroundJob fetchJob = new PriceAlertsBackgroundJob(JOB_ID_FETCH, true, null, null, null, null,
                null, null, hermesXP);
        backgroundJobController.submitJob(fetchJob);
    }

    /**
     * Same fetch-or-broadcast job as the no-argument overload, plus hermesXP.
     */
    public static void fetchOrBroadcastAlerts(String hermesXP){
        PriceAlertsBackgroundJob fetchJob = new PriceAlertsBackgroundJob(JOB_ID_FETCH_OR_BROADCAST, null, true, null,
                null, null, null, null, hermesXP);
        backgroundJobController.submitJob(fetchJob);
    }

    /**
     * Mirror of storeAttributes: any key or convention changed there must change here too, or jobs
     * persisted earlier will be restored with fields missing or wrong.
     */
    @SuppressWarnings("checkstyle:executablestatementcount")
    public PriceAlertsBackgroundJob(final JobData data) {
        super(data.getInt(KEY_JOB_ID));
        // containsKey separates a Boolean that was never stored, restored as null, from a stored
        // false. This keeps the three states the fields had before persisting.
        if (data.containsKey("PriceAlertsService.EXTRA_FETCH_ALERTS")) {
            fetchAlerts = data.getBoolean("PriceAlertsService.EXTRA_FETCH_ALERTS");
        } else {
            fetchAlerts = null;
        }
        if (data.containsKey("PriceAlertsService.EXTRA_FETCH_OR_BROADCAST_ALERTS")) {
            fetchOrBroadcastAlerts = data.getBoolean("PriceAlertsService.EXTRA_FETCH_OR_BROADCAST_ALERTS");
        } else {
            fetchOrBroadcastAlerts = null;
        }
        deleteAlertId = data.getString("PriceAlertsService.EXTRA_DELETE_ALERT_ID");
        // When a flag is true, the request is rebuilt from the whole JobData, reading the values
        // writeToPersistableBundle placed there.
        if (data.getBoolean("PriceAlertsService.EXTRA_ADD_FLIGHT_LOWEST_FARES_ALERT_REQUEST")) {
            flightLowestFaresAlertRequest = new PriceAlertCreationRequest(data);
        } else {
            flightLowestFaresAlertRequest = null;
        }
        if (data.getBoolean("PriceAlertsService.EXTRA_ADD_FLIGHT_TOP_CITIES_ALERT_REQUEST")) {
            flightTopCitiesAlertRequest = new PriceAlertCreationRequest(data);
        } else {
            flightTopCitiesAlertRequest = null;
        }
        if (data.getBoolean("PriceAlertsService.EXTRA_ADD_FLIGHT_EXACT_DATES_ALERT_REQUEST")) {
            flightExactDatesAlertRequest = new PriceAlertCreationRequest(data);
        } else {
            flightExactDatesAlertRequest = null;
        }
        if (data.getBoolean("PriceAlertsService.EXTRA_ADD_HOTEL_EXACT_DATES_ALERT_REQUEST")) {
            hotelExactDatesAlertRequest = new PriceAlertCreationRequest(data);
        } else {
            hotelExactDatesAlertRequest = null;
        }
        // These IDs were stored unconditionally, so each is read back directly, yielding whatever
        // value was saved for it, null included.
        pauseAlertId = data.getString("PriceAlertsService.EXTRA_PAUSE_ALERT_ID");
        unpauseAlertId = data.getString("PriceAlertsService.EXTRA_UNPAUSE_ALERT_ID");
        renewAlertId = data.getString("PriceAlertsService.EXTRA_RENEW_ALERT_ID");
        hermesXP = data.getString("PriceAlertsService.EXTRA_HERMES_XP");
    }

}
