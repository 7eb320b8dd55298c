/*
 * Shows one or more boarding passes in a swipeable pager. The static starters put the boarding
 * pass ids, the airport codes and either a traveler name or gate, terminal and flight segment into
 * the Intent. onCreate reads these, loads every pass through BoardingPassSyncManager on the io
 * scheduler, keeps only the passes that match the traveler name and hands the list to the inner
 * adapter on the main thread. An empty result or a failure shows an error dialog, and onDialogOK
 * then finishes the activity. The screen also tracks back and up taps and raises the brightness on
 * each resume.
 */
package com.pelratra.android.trips.boardingpass;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.pelratra.android.checkfelix.R;
import com.pelratra.android.common.view.BaseDrawerActivity;
import com.pelratra.android.core.SimpleOptional;
import com.pelratra.android.core.util.CollectionUtils;
import com.pelratra.android.core.util.KayakLogger;
import com.pelratra.android.core.util.StringUtils;
import com.pelratra.android.core.util.TextViewUtils;
import com.pelratra.android.trips.common.ViewPagerIndicator;
import com.pelratra.android.trips.dates.TripDateUtils;
import com.pelratra.android.trips.dialogs.ErrorDialog;
import com.pelratra.android.trips.dialogs.TripsDialogFragment;
import com.pelratra.android.trips.models.boardingpass.BoardingPassImage;
import com.pelratra.android.trips.models.details.events.TransitTravelSegment;
import com.pelratra.android.trips.tracking.BoardingPassTracking;
import com.pelratra.android.trips.views.BoardingPassView;

import app.rx.SchedulerProvider;

import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.core.Observable;

import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import org.koin.java.KoinJavaComponent;

public class BoardingPassActivity extends BaseDrawerActivity implements TripsDialogFragment.OkClickListener {

    /**
     * Intent extra keys. BOARDING_PASS_FROM_NOTIFICATION is set as the Intent action, not as an
     * extra.
     */
    private static final String BOARDING_PASS_IDS = "com.pelratra.android.trips.boardingpass.BoardingPassActivity.BOARDING_PASS_ID";
    private static final String BOARDING_PASS_TRAVELER_NAME = "com.pelratra.android.trips.boardingpass.BoardingPassActivity.BOARDING_PASS_TRAVELER_NAME";
    private static final String BOARDING_PASS_DEPARTURE_GATE = "com.pelratra.android.trips.boardingpass.BoardingPassActivity.BOARDING_PASS_DEPARTURE_GATE";
    private static final String BOARDING_PASS_DEPARTURE_TERMINAL = "com.pelratra.android.trips.boardingpass.BoardingPassActivity.BOARDING_PASS_DEPARTURE_TERMINAL";
    private static final String BOARDING_PASS_DEPARTURE_AIRPORT_CODE = "com.pelratra.android.trips.boardingpass.BoardingPassActivity.BOARDING_PASS_DEPARTURE_AIRPORT_CODE";
    private static final String BOARDING_PASS_ARRIVAL_AIRPORT_CODE = "com.pelratra.android.trips.boardingpass.BoardingPassActivity.BOARDING_PASS_ARRIVAL_AIRPORT_CODE";
    private static final String BOARDING_PASS_FLIGHT_SEGMENT = "com.pelratra.android.trips.boardingpass.BoardingPassActivity.BOARDING_PASS_FLIGHT_SEGMENT";
    private static final String BOARDING_PASS_FROM_NOTIFICATION = "com.pelratra.android.trips.boardingpass.BoardingPassActivity.BOARDING_PASS_FROM_NOTIFICATION";

    /**
     * Resolved through Koin when the activity object is constructed. The io scheduler runs the
     * loading and the main scheduler receives the results.
     */
    private final SchedulerProvider schedulersProvider = KoinJavaComponent.get(SchedulerProvider.class);

    private ViewPagerIndicator indicator;
    private BoardingPassPagerAdapter adapter;
    /**
     * Filled from the Intent in onCreate. travelerName drives both the filter and the error
     * message, and the gate and terminal are passed to every page view.
     */
    private String travelerName, departureGateNumber, departureGateTerminal;
    private TransitTravelSegment flightSegment;

    /**
     * The ids are copied into an ArrayList because putStringArrayListExtra takes an ArrayList.
     * Extras not set here are read back as null.
     */
    public static Intent getBoardingPassActivityIntent(Context context, List<String> boardingPassIds, String departureAirportCode, String arrivalAirportCode) {
        Intent intent = new Intent(context, BoardingPassActivity.class);
        intent.putStringArrayListExtra(BOARDING_PASS_IDS, new ArrayList<>(boardingPassIds));
        intent.putExtra(BOARDING_PASS_DEPARTURE_AIRPORT_CODE, departureAirportCode);
        intent.putExtra(BOARDING_PASS_ARRIVAL_AIRPORT_CODE, arrivalAirportCode);
        return intent;
    }

    /**
     * The action lets onCreate tell that a notification opened the screen, so the tap is tracked.
     */
    public static Intent getBoardingPassActivityIntentForNotification(Context context, List<String> boardingPassIds, String departureAirportCode, String arrivalAirportCode) {
        Intent intent = getBoardingPassActivityIntent(context, boardingPassIds, departureAirportCode, arrivalAirportCode);
        intent.setAction(BOARDING_PASS_FROM_NOTIFICATION);
        return intent;
    }

    /**
     * An empty optional is always rejected. A blank traveler name accepts every present pass.
     * Otherwise the pass's first and last names must both occur in the traveler name, compared in
     * lower case under the default locale. For example, with "ALPHA BETA GAMMA", first "alpha" and
     * last "Gamma" are accepted, and last "Delta" is rejected.
     */
    private boolean isValidBoardingPass(SimpleOptional<BoardingPassImage> boardingPassImage) {
        return !boardingPassImage.isEmpty() && (TextUtils.isEmpty(travelerName) ||
                (travelerName.toLowerCase(Locale.getDefault()).contains(boardingPassImage.get().getFirstName().toLowerCase(Locale.getDefault())) &&
                        travelerName.toLowerCase(Locale.getDefault()).contains(boardingPassImage.get().getLastName().toLowerCase(Locale.getDefault()))));
    }

    /**
     * This variant sets no traveler name, so every loaded pass is shown. Its flightSegment is used
     * when a fetched pass is saved.
     */
    public static void startBoardingPassActivity(Context context, String departureAirportCode, String arrivalAirportCode, String departureGateNumber, String departureGateTerminal, TransitTravelSegment flightSegment, List<String> boardingPassIds) {
        Intent intent = getBoardingPassActivityIntent(context, boardingPassIds, departureAirportCode, arrivalAirportCode);
        intent.putExtra(BOARDING_PASS_DEPARTURE_GATE, departureGateNumber);
        intent.putExtra(BOARDING_PASS_DEPARTURE_TERMINAL, departureGateTerminal);
        intent.putExtra(BOARDING_PASS_FLIGHT_SEGMENT, flightSegment);

        context.startActivity(intent);
    }

    /**
     * This variant builds its own Intent with a traveler name and sets no gate, terminal or
     * segment. Those fields are therefore null when a pass is saved or a page is drawn.
     */
    public static void startBoardingPassActivity(Context context, List<String> boardingPassIds, String travelerName, String departureAirportCode, String arrivalAirportCode) {
        Intent intent = new Intent(context, BoardingPassActivity.class);
        intent.putStringArrayListExtra(BOARDING_PASS_IDS, new ArrayList<>(boardingPassIds));
        intent.putExtra(BOARDING_PASS_TRAVELER_NAME, travelerName);
        intent.putExtra(BOARDING_PASS_DEPARTURE_AIRPORT_CODE, departureAirportCode);
        intent.putExtra(BOARDING_PASS_ARRIVAL_AIRPORT_CODE, arrivalAirportCode);

        context.startActivity(intent);
    }

    @Override
    public void onBackPressed() {
        // Tracks the tap before super handles the back press.
        BoardingPassTracking.trackBackButtonTapped();
        super.onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.trips_boardingpass_activity);

        // A notification tap is tracked only on the first creation, not again when the activity is
        // recreated from saved state.
        if (savedInstanceState == null && StringUtils.eq(getIntent().getAction(), BOARDING_PASS_FROM_NOTIFICATION)) {
            BoardingPassTracking.trackPushNotificationTapped();
        }

        List<String> boardingPassIds = getIntent().getStringArrayListExtra(BOARDING_PASS_IDS);
        travelerName = getIntent().getStringExtra(BOARDING_PASS_TRAVELER_NAME);
        departureGateNumber = getIntent().getStringExtra(BOARDING_PASS_DEPARTURE_GATE);
        departureGateTerminal = getIntent().getStringExtra(BOARDING_PASS_DEPARTURE_TERMINAL);
        flightSegment = getIntent().getParcelableExtra(BOARDING_PASS_FLIGHT_SEGMENT);
        String departureAirportCode = getIntent().getStringExtra(BOARDING_PASS_DEPARTURE_AIRPORT_CODE);
        String arrivalAirportCode = getIntent().getStringExtra(BOARDING_PASS_ARRIVAL_AIRPORT_CODE);

        ViewPager viewPager = (ViewPager) findViewById(R.id.viewpager);
        // The adapter starts with no list, so the pager shows zero pages until loading completes.
        viewPager.setAdapter(adapter = new BoardingPassPagerAdapter());

        indicator = (ViewPagerIndicator) findViewById(R.id.viewpagerIndicator);
        indicator.setViewPager(viewPager);

        // With no ids there is nothing to show, and the activity closes at once.
        if (!CollectionUtils.isEmpty(boardingPassIds)) {
            // The chain collects the surviving passes into one list, which is delivered once. If
            // any cache read or fetch fails, the whole chain ends in onBoardingPassRetrievalError
            // and no pass is shown. flatMapSingle merges results, so the list order may differ
            // from the id order.
            final BoardingPassSyncManager syncManager = BoardingPassSyncManager.newInstance(this);

            // Each boarding pass is read from the cache; when missing it is fetched, saved and read again
            addSubscription(Observable.fromIterable(boardingPassIds)
                    .flatMapSingle(id -> syncManager.getBoardingPassFromCacheWithSegment(id, departureAirportCode, arrivalAirportCode)
                            .flatMap(boardingPassImageOptional -> {
                                if (boardingPassImageOptional.isEmpty()) {
                                    // The fetched pass is saved with flightSegment and then looked
                                    // up again by its encoded id. This gives it the same
                                    // airport-code filtering as a cached pass.
                                    return syncManager.getBoardingPass(id)
                                            .doOnSuccess(boardingPass -> syncManager.saveBoardingPass(boardingPass, flightSegment))
                                            .flatMap(boardingPass -> syncManager.getBoardingPassFromCacheWithSegment(boardingPass.getEncodedId(),
                                                departureAirportCode, arrivalAirportCode));
                                } else {
                                    // A cache hit passes through unchanged.
                                    return Single.just(boardingPassImageOptional);
                                }
                            }))
                    .filter(bp -> isValidBoardingPass(bp))
                    .map(SimpleOptional::get)
                    .toList()
                    .subscribeOn(schedulersProvider.io())
                    .observeOn(schedulersProvider.main())
                    .subscribe(this::setBoardingPasses, this::onBoardingPassRetrievalError));


        } else {
            finish();
        }
    }

    /**
     * Hides the page indicator and shows the error dialog after passing the error to the logger.
     */
    private void onBoardingPassRetrievalError(Throwable error) {
        KayakLogger.crashlytics(error);
        indicator.setVisibility(View.INVISIBLE);
        showBoardingPassRetrievalErrorDialogs();
    }

    /**
     * An empty list, such as when every pass failed the name filter, gets the same error dialog as
     * a failure. The indicator shows only when there are two or more pages.
     */
    private void setBoardingPasses(List<BoardingPassImage> boardingPasses) {
        if (CollectionUtils.isEmpty(boardingPasses)) {
            showBoardingPassRetrievalErrorDialogs();
        } else {
            adapter.setBoardingPasses(boardingPasses);
            indicator.setVisibility(adapter.getCount() <= 1 ? View.INVISIBLE : View.VISIBLE);
            String toolbarFormatText = getString(R.string.TRIPS_BOARDING_PASS_TOOLBAR_DATE_SUBTITLE);
            // The subtitle comes from the first segment of the first pass, formatted with a
            // pattern taken from a string resource. That pass must have at least one segment, or
            // get(0) throws.
            ZonedDateTime boardingPassTime = TripDateUtils.parseZonedDateTime(boardingPasses.get(0).getSegments().get(0).getDateOfFlightTimestamp());
            if (getSupportActionBar() != null) {
                getSupportActionBar().setSubtitle(boardingPassTime.format(DateTimeFormatter.ofPattern(toolbarFormatText)));
            }
        }
    }

    private void showBoardingPassRetrievalErrorDialogs() {
        // With a traveler name, the message includes that name. Otherwise a generic message is
        // used.
        if (!TextUtils.isEmpty(travelerName)) {
            final String message = getString(R.string.TRIPS_BOARDING_PASS_ERROR_DIALOG_TRAVELER_MESSAGE, travelerName);
            new ErrorDialog.ErrorDialogBuilder(this)
                    .setTitle(getString(R.string.TRIPS_BOARDING_PASS_ERROR_DIALOG_TITLE))
                    .setMessage(message)
                    .showWithPendingAction();
        } else {
            new ErrorDialog.ErrorDialogBuilder(this)
                    .setTitle(getString(R.string.TRIPS_BOARDING_PASS_ERROR_DIALOG_TITLE))
                    .setMessage(getString(R.string.TRIPS_BOARDING_PASS_ERROR_DIALOG_MESSAGE))
                    .showWithPendingAction();
        }
    }

    @Override
    public void onDialogOK(String tag) {
        // Finishes the activity for every tag, so dismissing the error dialog closes the screen.
        finish();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar home button is tracked like a back press, then handled by super.
        if (item.getItemId() == android.R.id.home) {
            BoardingPassTracking.trackBackButtonTapped();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so the brightness is set again after the app returns from the
        // background.
        TextViewUtils.setMaxBrightnessToActivity(this);
    }

    public class BoardingPassPagerAdapter extends PagerAdapter {

        /**
         * Null until setBoardingPasses is called. getCount treats null as zero pages.
         */
        private List<BoardingPassImage> boardingPasses;

        void setBoardingPasses(List<BoardingPassImage> boardingPasses) {
            this.boardingPasses = boardingPasses;
            // Notifying makes the ViewPager re-query getCount and create the new pages.
            notifyDataSetChanged();
        }

        @Override
        public void destroyItem(ViewGroup viewGroup, int i, Object o) {
            // The object is the view returned by instantiateItem, so the cast holds and the view
            // can be removed directly.
            viewGroup.removeView((BoardingPassView) o);
        }

        @Override
        public int getCount() {
            return boardingPasses != null ? boardingPasses.size() : 0;
        }

        @Override
        public float getPageWidth(final int position) {
            // With several pages, each takes 96% of the pager width, leaving the edge of the next
            // page visible. A single page fills the width.
            return getCount() > 1 ? 0.96f : 1f;
        }

        private BoardingPassImage getBoardingPassForPosition(int position) {
            return boardingPasses.get(position);
        }

        @Override
        public Object instantiateItem(ViewGroup viewGroup, int i) {
            final BoardingPassImage boardingPass = getBoardingPassForPosition(i);
            // Each position gets a new view, drawn with the gate and terminal taken from the
            // Intent.
            final BoardingPassView boardingPassView = new BoardingPassView(viewGroup.getContext());
            boardingPassView.setBoardingPass(boardingPass, departureGateNumber, departureGateTerminal);
            viewGroup.addView(boardingPassView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

            return boardingPassView;
        }

        @Override
        public boolean isViewFromObject(View view, Object o) {
            // Identity comparison is enough because instantiateItem returns the page view itself
            // as its key.
            return view == o;
        }
    }
}
