/*
 * Wraps each flight-search command as a background job with its own fixed id: start, update,
 * repoll, postpone expiration, broadcast and refresh price freeze. Each static entry point builds
 * a job and submits it through the BackgroundJobSubmitter from Koin. A start job carries the
 * request and filters, and each other job sets only its own flag. When a job runs, its fields
 * become Intent extras handed to one shared FlightSearchController. storeAttributes and the
 * JobData constructor save and restore the same fields under the same keys, so they must be
 * changed together.
 */
package com.pelratra.android.streamingsearch.service.flight;

import android.content.Context;
import android.content.Intent;

import com.pelratra.android.core.jobs.BackgroundJob;
import com.pelratra.android.core.jobs.BackgroundJobSubmitter;
import com.pelratra.android.core.jobs.JobData;
import com.pelratra.android.streamingsearch.filterreapply.FlightsFilterSelections;
import com.pelratra.android.streamingsearch.model.flight.StreamingFlightSearchRequest;
import org.koin.java.KoinJavaComponent;

public class StreamingFlightSearchBackgroundJob extends BackgroundJob {

    /**
     * Static, so every job in the process hands its commands to this same controller instance.
     */
    private static final FlightSearchController SEARCH_SERVICE = new FlightSearchController();

    /**
     * Each entry point uses its own id; the restoring constructor reads it back from EXTRA_JOB_ID
     * and passes it to the superclass.
     */
    private static final int START_JOB_ID = 770;
    private static final int UPDATE_JOB_ID = 771;
    private static final int REPOLL_JOB_ID = 772;
    private static final int POSTPONE_JOB_ID = 773;
    private static final int BROADCAST_JOB_ID = 774;
    private static final int REFRESH_PRICE_FREEZE = 775;

    private static final String EXTRA_JOB_ID = "StreamingFlightSearchBackgroundJob.EXTRA_JOB_ID";
    /**
     * The filter selections are written and read under this prefix, which keeps their keys apart
     * from the others in the same JobData.
     */
    private static final String PREFIX_PRE_FILTERING = "preFiltering";

    private final StreamingFlightSearchRequest request;
    private final boolean updateSearch;
    private final boolean repollRequest;
    private final boolean handleExpiredOrFailedSearch;
    private final boolean postponeExpiration;
    private final boolean broadcastLatest;
    private final boolean refreshPriceFreeze;
    private final FlightsFilterSelections preFiltering;

    /**
     * Starts a new flight search
     * @param filterSelections The filter selections to apply before filtering; pass null for none
     * @param request  The request object containing all the parameters, should never be null
     */
    public static void startSearch(StreamingFlightSearchRequest request, FlightsFilterSelections filterSelections) {

        // Fails on the caller's thread at submit time, rather than later when the job runs.
        if (request == null) {
            throw new IllegalArgumentException("Flight search request should not be null");
        }

        // All command flags are false, so the controller sees only the request and pre-filtering
        // extras.
        StreamingFlightSearchBackgroundJob job = new StreamingFlightSearchBackgroundJob(START_JOB_ID, request, filterSelections, false, false, false, false, false, false);
        ((BackgroundJobSubmitter) KoinJavaComponent.get(BackgroundJobSubmitter.class)).submitJob(job);
    }

    /**
     * Schedules an update of the current flight search
     */
    public static void updateSearch() {
        StreamingFlightSearchBackgroundJob job = new StreamingFlightSearchBackgroundJob(UPDATE_JOB_ID, null, null, true, false, false, false, false, false);
        ((BackgroundJobSubmitter) KoinJavaComponent.get(BackgroundJobSubmitter.class)).submitJob(job);
    }

    /**
     * Just re-attempts polling
     *
     * @param filtersApplied whether an expired or failed search should be handled on repoll
     */
    public static void repollCurrentSearch(boolean filtersApplied) {
        // filtersApplied becomes handleExpiredOrFailedSearch; composeIntent sends it only together
        // with the repoll flag.
        StreamingFlightSearchBackgroundJob job = new StreamingFlightSearchBackgroundJob(REPOLL_JOB_ID, null, null, false, true, filtersApplied, false, false, false);
        ((BackgroundJobSubmitter) KoinJavaComponent.get(BackgroundJobSubmitter.class)).submitJob(job);
    }

    /**
     * Requests that the search expiration be postponed.
     */
    public static void postponeExpiration() {
        StreamingFlightSearchBackgroundJob job = new StreamingFlightSearchBackgroundJob(POSTPONE_JOB_ID, null, null, false, false, false, true, false, false);
        ((BackgroundJobSubmitter) KoinJavaComponent.get(BackgroundJobSubmitter.class)).submitJob(job);
    }

    public static void broadcastCurrentState() {
        StreamingFlightSearchBackgroundJob job = new StreamingFlightSearchBackgroundJob(BROADCAST_JOB_ID, null, null, false, false, false, false, true, false);
        ((BackgroundJobSubmitter) KoinJavaComponent.get(BackgroundJobSubmitter.class)).submitJob(job);
    }

    /**
     * Tells the search service to refresh the price freeze
     */
    public static void refreshPriceFreeze() {
        StreamingFlightSearchBackgroundJob job = new StreamingFlightSearchBackgroundJob(REFRESH_PRICE_FREEZE, null, null, false, false, false, false, false, true);
        ((BackgroundJobSubmitter) KoinJavaComponent.get(BackgroundJobSubmitter.class)).submitJob(job);
    }

    /**
     * The six booleans are positional, so the order of arguments at each call site decides which
     * command the job carries.
     */
    private StreamingFlightSearchBackgroundJob(int id, StreamingFlightSearchRequest request, FlightsFilterSelections preFiltering, boolean updateSearch, boolean repollRequest, boolean handleExpiredOrFailedSearch, boolean postponeExpiration, boolean broadcastLatest, boolean refreshPriceFreeze) {
        super(id);

        this.preFiltering = preFiltering;
        this.request = request;
        this.updateSearch = updateSearch;
        this.repollRequest = repollRequest;
        this.handleExpiredOrFailedSearch = handleExpiredOrFailedSearch;
        this.postponeExpiration = postponeExpiration;
        this.broadcastLatest = broadcastLatest;
        this.refreshPriceFreeze = refreshPriceFreeze;
    }

    @Override
    protected boolean isNetworkRequired() {
        return false;
    }

    @Override
    public final void handleJob(Context context, boolean exact) {
        // Builds a fresh Intent on each run and passes it straight to handleStartIntent; the
        // Intent serves only to carry the extras.
        Intent intent = composeIntent(context);
        SEARCH_SERVICE.handleStartIntent(intent);
    }

    /**
     * Only non-null objects and true flags become extras, so a missing key means false or none to
     * the controller.
     */
    private Intent composeIntent(Context context) {
        Intent intent = new Intent(context, FlightSearchController.class);
        if (request != null) {
            intent.putExtra("StreamingFlightSearchService.EXTRA_FLIGHT_REQUEST", request);
        }
        if (preFiltering != null) {
            intent.putExtra("StreamingFlightSearchService.EXTRA_PRE_FILTERING", preFiltering);
        }
        if (updateSearch) {
            intent.putExtra("StreamingFlightSearchService.EXTRA_UPDATE_SEARCH", true);
        }
        if (repollRequest) {
            intent.putExtra("StreamingFlightSearchService.EXTRA_REPOLL_REQUEST", true);
            intent.putExtra("StreamingFlightSearchService.EXTRA_REPOLL_HANDLE_EXPIRED", handleExpiredOrFailedSearch);
        }
        if (postponeExpiration) {
            intent.putExtra("StreamingFlightSearchService.EXTRA_POSTPONE_EXPIRATION", true);
        }
        if (broadcastLatest) {
            intent.putExtra("StreamingFlightSearchService.EXTRA_BROADCAST_LATEST", true);
        }
        if (refreshPriceFreeze) {
            intent.putExtra("StreamingFlightSearchService.EXTRA_REFRESH_PRICE_FREEZE", true);
        }
        return intent;
    }

    @Override
    public void storeAttributes(JobData writer) {
        super.storeAttributes(writer);

        // Stored so the JobData constructor can restore the same id before reading anything else.
        writer.putInt(EXTRA_JOB_ID, getJobId());

        // A 0/1 marker comes first because the request writes its own keys into the same writer.
        // The reader rebuilds the request only when the marker is 1.
        if (request == null) {
            writer.putInt("StreamingFlightSearchService.EXTRA_FLIGHT_REQUEST", 0);
        } else {
            writer.putInt("StreamingFlightSearchService.EXTRA_FLIGHT_REQUEST", 1);
            request.writeToPersistableBundle(writer);
        }

        if (preFiltering == null) {
            writer.putInt("StreamingFlightSearchService.EXTRA_PRE_FILTERING", 0);
        } else {
            writer.putInt("StreamingFlightSearchService.EXTRA_PRE_FILTERING", 1);
            preFiltering.writeToPersistableBundle(writer, PREFIX_PRE_FILTERING);
        }

        // Unlike composeIntent, every flag is always written here, so the reader never depends on
        // a key being absent.
        writer.putBoolean("StreamingFlightSearchService.EXTRA_UPDATE_SEARCH", updateSearch);
        writer.putBoolean("StreamingFlightSearchService.EXTRA_REPOLL_REQUEST", repollRequest);
        writer.putBoolean("StreamingFlightSearchService.EXTRA_REPOLL_HANDLE_EXPIRED", handleExpiredOrFailedSearch);
        writer.putBoolean("StreamingFlightSearchService.EXTRA_POSTPONE_EXPIRATION", postponeExpiration);
        writer.putBoolean("StreamingFlightSearchService.EXTRA_BROADCAST_LATEST", broadcastLatest);
        writer.putBoolean("StreamingFlightSearchService.EXTRA_REFRESH_PRICE_FREEZE", refreshPriceFreeze);
    }

    /**
     * Mirrors storeAttributes: the id is read first, and the request and filter selections are
     * rebuilt only when their marker is 1. Any other marker value leaves them null.
     */
    public StreamingFlightSearchBackgroundJob(JobData reader) {
        super(reader.getInt(EXTRA_JOB_ID));

        if (reader.getInt("StreamingFlightSearchService.EXTRA_FLIGHT_REQUEST") == 1) {
            this.request = new StreamingFlightSearchRequest(reader);
        } else {
            this.request = null;
        }

        if (reader.getInt("StreamingFlightSearchService.EXTRA_PRE_FILTERING") == 1) {
            this.preFiltering = new FlightsFilterSelections(reader, PREFIX_PRE_FILTERING);
        } else {
            this.preFiltering = null;
        }

        this.updateSearch = reader.getBoolean("StreamingFlightSearchService.EXTRA_UPDATE_SEARCH");
        this.repollRequest = reader.getBoolean("StreamingFlightSearchService.EXTRA_REPOLL_REQUEST");
        this.handleExpiredOrFailedSearch = reader.getBoolean("StreamingFlightSearchService.EXTRA_REPOLL_HANDLE_EXPIRED");
        this.postponeExpiration = reader.getBoolean("StreamingFlightSearchService.EXTRA_POSTPONE_EXPIRATION");
        this.broadcastLatest = reader.getBoolean("StreamingFlightSearchService.EXTRA_BROADCAST_LATEST");
        this.refreshPriceFreeze = reader.getBoolean("StreamingFlightSearchService.EXTRA_REFRESH_PRICE_FREEZE");
    }

}
