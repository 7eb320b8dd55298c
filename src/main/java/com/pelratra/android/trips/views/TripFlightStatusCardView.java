/*
 * Shows one flight of a trip timeline as a card. setEventDetails fills the header, departure,
 * arrival, footer, the gate and seat details, the check-in button and the boarding-pass row from a
 * FlightStatusItem. The status line is driven by one of three CountDownTimer subclasses, chosen by
 * the item's timer type. A separate timer keeps the check-in button disabled until check-in opens.
 * The inner timers write into the outer view's statusView, progressView and hasCountdown. Callers
 * should call setSegNumAndLegNum before binding when check-in is used, and stopTimerIfRunning when
 * the card goes away, since CountDownTimers keep firing until cancelled.
 */
package com.pelratra.android.trips.views;

import android.content.Context;
import android.graphics.Paint;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;

import com.pelratra.android.checkfelix.R;
import com.pelratra.android.common.uicomponents.CopyToClipboardBottomSheet;
import com.pelratra.android.common.view.BaseDrawerActivity;
import com.pelratra.android.core.animation.EmptyAnimationListener;
import com.pelratra.android.core.util.ContextUtils;
import com.pelratra.android.core.util.LocalizedStrings;
import com.pelratra.android.core.util.TextViewUtils;
import com.pelratra.android.trips.boardingpass.BoardingPassActivity;
import com.pelratra.android.trips.checkin.CheckInCallback;
import com.pelratra.android.trips.checkin.CheckInTracking;
import com.pelratra.android.trips.common.TripViewUtils;
import com.pelratra.android.trips.details.builders.FlightEventBuilder;
import com.pelratra.android.trips.details.timeline.items.FlightStatusItem;
import com.pelratra.android.trips.models.details.events.TransitTravelSegment;
import com.pelratra.android.trips.models.flightTracker.FlightTrackerResponse;
import com.pelratra.android.trips.tracking.BoardingPassTracking;
import com.pelratra.android.trips.util.TripStatsLabels;
import com.pelratra.android.trips.util.TripsDurationFormatter;

import org.koin.java.KoinJavaComponent;

import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.time.temporal.ChronoUnit;

import java.util.List;
import java.util.concurrent.TimeUnit;

public class TripFlightStatusCardView extends CardView {
    /**
     * Leg and segment numbers passed to the check-in callback; they stay 0 unless
     * setSegNumAndLegNum is called before check-in is set up.
     */
    private int segNum;
    private int legNum;
    private FlightProgressView progressView;
    /**
     * Copied from the item at the start of setEventDetails and read by setLastUpdatedTime, both on
     * binding and whenever the window regains focus; null hides the label.
     */
    private ZonedDateTime lastUpdateTime;
    /**
     * Cancelled at the start of every check-in decision in setEventDetails and in
     * stopTimerIfRunning, so at most one check-in timer writes into checkInView.
     */
    private CountDownTimer checkInOpenTimeDownTimer;
    private View checkInView;

    /**
     * Read by the onTick of both status timers: a timer still running from an earlier item does
     * not overwrite status text set for an item without a timer type.
     */
    private boolean hasCountdown;
    /**
     * The single status timer; startCountdown either reuses it, when the duration matches, or
     * cancels and replaces it.
     */
    private CountDownTimer countDownTimer;
    private View titleView;
    private TextView statusView;

    /**
     * Both constructors inflate the layout and cache child views, so every view lookup below
     * relies on that layout.
     */
    public TripFlightStatusCardView(Context context) {
        super(context);
        inflateView(context);
    }

    public TripFlightStatusCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflateView(context);
    }

    /**
     * Boarding passes are optional in the layout, hence the null check; without passes the row is
     * hidden, otherwise tapping it opens BoardingPassActivity with the airports, gate, terminal,
     * segment and pass ids.
     */
    private void configureBoardingPass(final FlightStatusItem eventItem) {
        View boardingPassContainer = findViewById(R.id.boardingPassesLayout);

        if (boardingPassContainer != null) {
            if (!eventItem.containsBoardingPasses()) {
                boardingPassContainer.setVisibility(View.GONE);
            } else {
                // The id list is captured when binding, while the segment inside the listener is
                // read from the item at tap time.
                final List boardingPassIds = eventItem.getBoardingPassesId();

                boardingPassContainer.setOnClickListener(v -> {
                    TransitTravelSegment tripSegment = eventItem.getFlightSegment();

                    BoardingPassTracking.trackTimelineTapped();

                    BoardingPassActivity.startBoardingPassActivity(getContext(), eventItem.getDepartureAirportCode(), eventItem.getArrivalAirportCode(), eventItem.getDepartureGate(), eventItem.getDepartureTerminal(), tripSegment, boardingPassIds);
                });

                boardingPassContainer.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Caches the views that are used outside a single binding, such as the transition animations,
     * the timers and the check-in setup.
     */
    private void findViews() {
        titleView = findViewById(R.id.title);
        statusView = findViewById(R.id.status);
        progressView = findViewById(R.id.flightProgress);
        checkInView = findViewById(R.id.checkInLayout);
    }

    private void inflateView(Context context) {
        // Inflating with this as the root makes the layout's root a child of the card, so
        // findViewById on the card reaches all of its views.
        LayoutInflater.from(context).inflate(R.layout.trip_details_flight_event_view, this);
        findViews();
        setCardElevation(context.getResources().getDimensionPixelSize(R.dimen.tripTimelineCardElevation));
        setRadius(context.getResources().getDimensionPixelSize(R.dimen.tripTimelineCardCornerRadius));
        setUseCompatPadding(false);
        // Full width with horizontal timeline margins; the params are LinearLayout ones, set
        // before the card is added to any parent.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        params.leftMargin = context.getResources().getDimensionPixelSize(R.dimen.tripTimelineHorizontalMargin);
        params.rightMargin = context.getResources().getDimensionPixelSize(R.dimen.tripTimelineHorizontalMargin);
        setLayoutParams(params);

        // Resolves the theme's selectableItemBackground to a drawable resource id, giving the
        // whole card the theme's touch feedback as its foreground.
        TypedValue outValue = new TypedValue();
        getContext().getTheme().resolveAttribute(R.attr.selectableItemBackground, outValue, true);
        setForeground(ContextCompat.getDrawable(getContext(), outValue.resourceId));
    }

    /**
     * True only for the two DurationCountdown timers whose stored duration equals the given value;
     * for example, rebinding an item whose timer duration is still 600000 ms keeps the running
     * timer.
     */
    private boolean isSameCountdown(CountDownTimer countDownTimer, long durationMillis) {
        return countDownTimer instanceof DurationCountdown
                && ((DurationCountdown) countDownTimer).getDuration() == durationMillis;
    }

    /**
     * Null or empty text sets no listener and leaves any listener already on the view unchanged.
     * The listener resolves the activity from the context at tap time and queues the copy sheet as
     * a pending action there instead of showing it directly.
     */
    private void setCopyToClipboardClickListener(View copyView, String text) {
        if (!TextUtils.isEmpty(text)) {
            copyView.setOnClickListener(v -> {
                BaseDrawerActivity baseDrawerActivity = ContextUtils.castContextTo(getContext(), BaseDrawerActivity.class);

                baseDrawerActivity.addPendingAction(() -> CopyToClipboardBottomSheet.show(
                        baseDrawerActivity.getSupportFragmentManager(),
                        CopyToClipboardBottomSheet.LinkType.NONE, text,
                        null, null));
            });
        }
    }

    /**
     * Uses whole minutes between the last update and now, truncated toward zero. An update 90
     * seconds ago gives 1, which is passed through smartDuration into the relative string.
     * Anything under a minute, including a timestamp in the future (which gives zero or a negative
     * count), shows "just now".
     */
    private void setLastUpdatedTime() {
        TextView lastUpdatedTime = findViewById(R.id.lastUpdateTime);
        if (lastUpdateTime == null) {
            lastUpdatedTime.setVisibility(GONE);
        } else {
            lastUpdatedTime.setVisibility(VISIBLE);
            int minAgo = (int) ChronoUnit.MINUTES.between(lastUpdateTime, ZonedDateTime.now());
            if (minAgo < 1) {
                lastUpdatedTime.setText(R.string.FLIGHT_TRACKER_UPDATED_TIME_JUST_NOW);
            } else {
                String strAgo = TripsDurationFormatter.smartDuration(minAgo);
                lastUpdatedTime.setText(getContext().getString(R.string.FLIGHT_TRACKER_UPDATED_TIME_RELATIVE, strAgo));
            }
        }
    }

    /**
     * Shows an enabled button in the brand colour, labelled "modify" when boarding passes already
     * exist. It is called both directly and from CheckInOpenCountdown.onFinish, and each call
     * fetches the check-in templates again.
     */
    private void setupCheckInButton(FlightStatusItem eventItem) {
        checkInView.setVisibility(View.VISIBLE);
        checkInView.setEnabled(true);

        TextView checkInText = findViewById(R.id.checkInButtonText);
        ImageView checkInButtonImage = findViewById(R.id.checkInButtonImage);
        int checkInTextResource = eventItem.containsBoardingPasses() ? R.string.TRIP_DETAILS_TIMELINE_MODIFY_CHECK_IN : R.string.TRIP_DETAILS_TIMELINE_CHECK_IN;
        checkInText.setText(checkInTextResource);

        if (checkInButtonImage != null) {
            checkInButtonImage.setImageDrawable(AppCompatResources.getDrawable(getContext(), R.drawable.ic_check_in));
        }
        checkInText.setTextColor(checkInView.getContext().getResources().getColor(R.color.text_brand));

        // The context must implement CheckInCallback, because the cast result is used without a
        // check.
        CheckInCallback callback = ContextUtils.castContextTo(getContext(), CheckInCallback.class);
        // Templates use the event fragment's leg number when there is a fragment and fall back to
        // the field otherwise, while the click below always passes the fields.
        callback.fetchCheckInTemplates(eventItem.getTripId(), eventItem.getTripEventId(), eventItem.getEventFragment() != null ? eventItem.getEventFragment().getLegnum() : legNum);

        checkInView.setOnClickListener((view) -> {
            CheckInTracking.onCheckInButtonPressed();
            callback.onCheckInButtonPressed(eventItem, legNum, segNum);
        });
    }

    /**
     * The red-eye label and icon are decided entirely by TripViewUtils from the item.
     */
    private void showRedEyeIfAppropriate(FlightStatusItem eventItem) {
        View redeyeIcon = findViewById(R.id.redEyeIcon);
        TextView arrivalLableView = findViewById(R.id.arrivalLabel);
        TripViewUtils.updateRedEyeLabelAndViewStatus(getContext(), arrivalLableView, redeyeIcon, eventItem);
    }

    /**
     * When the running timer has the same duration, it is not restarted. Its last tick is replayed
     * instead, so the status text is redrawn at once; for example, 420000 ms left is shown again
     * immediately. Otherwise the old timer is cancelled and a new one is started for the item's
     * timer type. An unknown type leaves no running timer, though the field still holds the
     * cancelled one.
     */
    private void startCountdown(FlightStatusItem timelineItem) {
        if (countDownTimer != null && isSameCountdown(countDownTimer, timelineItem.getTimerDurationMillis())) {
            countDownTimer.onTick(((DurationCountdown) countDownTimer).getMillisUntilFinished());
        } else {
            if (countDownTimer != null) {
                countDownTimer.cancel();
            }
            switch (timelineItem.getTimerType()) {
                case ARRIVAL_COUNTDOWN:
                    FlightTrackerResponse.FlightStatusType flightStatusType = timelineItem.getFlightStatus();
                    // A landed flight that is still counting down shows the "arrives at gate"
                    // wording instead of "arrives in".
                    int timerTypeStringId = (flightStatusType != null && flightStatusType.isLanded())
                            ? R.string.TRIPS_STATUS_ARRIVES_IN_GATE
                            : R.string.TRIPS_STATUS_ARRIVES_IN;
                    // Only the arrival countdown gets the progress view and the updated flight
                    // duration, which onTick divides by to compute progress.
                    countDownTimer = new FlightCountdown(true,
                            timelineItem.getTimerDurationMillis(),
                            timelineItem.getUpdatedFlightDurationMillis(),
                            timelineItem.getEventStatus(), timerTypeStringId, progressView).start();
                    break;
                case DEPARTURE_COUNTDOWN:
                    // A departure countdown gets a null progress view and a flight duration of 0,
                    // so its ticks never touch progress and never divide by that zero.
                    countDownTimer = new FlightCountdown(false, timelineItem.getTimerDurationMillis(), 0, timelineItem.getEventStatus(), R.string.TRIPS_FLIGHT_STATUS_DEPARTS_IN, null).start();
                    break;
                case TIME_AFTER_ARRIVAL:
                    // Counts minutes since landing; the item's duration here is the time already
                    // elapsed since arrival.
                    countDownTimer = new AfterArrivalCountdown(timelineItem.getTimerDurationMillis()).start();
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Called only when the item has flight tracker info. Empty terminal, gate and baggage values
     * show the TripStatsLabels placeholder instead of blank text.
     */
    private void updateAdditionalInformation(FlightStatusItem eventItem) {
        // departure info
        TextView departureTerminal = findViewById(R.id.departureTerminal);
        TextView departureGate = findViewById(R.id.departureGate);
        // arrival info
        TextView arrivalTerminal = findViewById(R.id.arrivalTerminal);
        TextView arrivalGate = findViewById(R.id.arrivalGate);
        TextView arrivalBaggage = findViewById(R.id.baggageClaim);

        TripStatsLabels.setTextOrPlaceholder(departureTerminal, eventItem.getDepartureTerminal());
        TripStatsLabels.setTextOrPlaceholder(departureGate, eventItem.getDepartureGate());
        TripStatsLabels.setTextOrPlaceholder(arrivalTerminal, eventItem.getArrivalTerminal());
        TripStatsLabels.setTextOrPlaceholder(arrivalGate, eventItem.getArrivalGate());
        TripStatsLabels.setTextOrPlaceholder(arrivalBaggage, eventItem.getBaggageClaim());

        // seats
        TextView seatsLabel = findViewById(R.id.seatsLabel);
        TextView seatsText = findViewById(R.id.seats);
        // The plural label is used only for more than one seat; zero or one seat uses the singular
        // label.
        seatsLabel.setText(getContext().getString(eventItem.getSeats().size() > 1 ? R.string.TRIPS_TRANSIT_DETAILS_SEATS_LABEL : R.string.TRIPS_TRANSIT_DETAILS_SEAT_LABEL));
        // Joins the seat list, so ["12A", "12B"] becomes "12A, 12B"; an empty list gives an empty
        // string, which then shows the placeholder.
        String seatsCsl = TextUtils.join(", ", eventItem.getSeats());
        // View-only items hide the seat row with INVISIBLE, keeping its space in the layout.
        if (eventItem.isViewOnly()) {
            View seatsLayout = findViewById(R.id.seatsLayout);
            seatsLayout.setVisibility(View.INVISIBLE);
        } else {
            TripStatsLabels.setTextOrPlaceholder(seatsText, seatsCsl);
        }

        // Copy-to-clipboard listeners on the fields are added only when the item supplies no
        // card-level click listener.
        if (eventItem.getClickListener() == null) {
            setCopyToClipboardClickListener(findViewById(R.id.departureTerminalLayout), eventItem.getDepartureTerminal());
            setCopyToClipboardClickListener(findViewById(R.id.departureGateLayout), eventItem.getDepartureGate());
            setCopyToClipboardClickListener(findViewById(R.id.arrivalTerminalLayout), eventItem.getArrivalTerminal());
            setCopyToClipboardClickListener(findViewById(R.id.arrivalGateLayout), eventItem.getArrivalGate());
            setCopyToClipboardClickListener(findViewById(R.id.baggageLayout), eventItem.getBaggageClaim());
            // The seats row gets no copy listener for view-only items, matching its hidden state.
            if (!eventItem.isViewOnly()) {
                setCopyToClipboardClickListener(findViewById(R.id.seatsLayout), seatsCsl);
            }
        }
    }

    /**
     * An empty diverted city shows the planned arrival normally. Otherwise the planned city and
     * code move to a struck-through row and the main labels show the diversion target.
     */
    private void updateArrival(FlightStatusItem eventItem) {
        TextView arrivalAirportCode = findViewById(R.id.arrivalAirportCode);
        TextView arrivalCity = findViewById(R.id.arrivalCity);
        TextView arrivalTime = findViewById(R.id.arrivalTime);
        TextView arrivalStrikethrough = findViewById(R.id.arrivalStrikethroughTime);

        if (TextUtils.isEmpty(eventItem.getDivertedCity())) {
            TextViewUtils.setTextOrMakeGone(arrivalAirportCode, eventItem.getArrivalAirportCode());
            TextViewUtils.setTextOrMakeGone(arrivalCity, eventItem.getArrivalCity());
            findViewById(R.id.arrivalStrikethroughAirport).setVisibility(GONE);
        } else {
            findViewById(R.id.arrivalStrikethroughAirport).setVisibility(VISIBLE);
            TextView arrivalStrikethroughAirportCode = findViewById(R.id.arrivalStrikethroughAirportCode);
            TextView arrivalStrikethroughCity = findViewById(R.id.arrivalStrikethroughCity);
            // The strike flag is OR-ed into the existing paint flags, so other flags are kept and
            // setting it again on rebind changes nothing.
            arrivalStrikethroughCity.setPaintFlags(arrivalStrikethroughCity.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            arrivalStrikethroughAirportCode.setPaintFlags(arrivalStrikethroughAirportCode.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            arrivalStrikethroughCity.setText(eventItem.getArrivalCity());
            arrivalStrikethroughAirportCode.setText(eventItem.getArrivalAirportCode());

            arrivalCity.setText(eventItem.getDivertedCity());
            arrivalAirportCode.setText(eventItem.getDivertedAirportCode());
        }
        arrivalTime.setText(eventItem.getArrivalFormattedTime());
        // The strikethrough time is hidden when empty; its strike flag is applied either way.
        TextViewUtils.setTextOrMakeGone(arrivalStrikethrough, eventItem.getArrivalStrikethroughTime());
        arrivalStrikethrough.setPaintFlags(arrivalStrikethrough.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

        showRedEyeIfAppropriate(eventItem);
    }

    /**
     * The departure city label shows the item's event title, not a separate city field; times are
     * formatted by the item.
     */
    private void updateDeparture(FlightStatusItem eventItem) {
        // departure time parts
        TextView departureAirportCode = findViewById(R.id.departureAirportCode);
        TextView departureCity = findViewById(R.id.departureCity);
        TextView departureTime = findViewById(R.id.departureTime);
        TextView departureStrikethrough = findViewById(R.id.departureStrikethroughTime);

        TextViewUtils.setTextOrMakeGone(departureAirportCode, eventItem.getDepartureAirportCode());
        TextViewUtils.setTextOrMakeGone(departureCity, eventItem.getEventTitle());
        departureTime.setText(eventItem.getEventFormattedTime());
        TextViewUtils.setTextOrMakeGone(departureStrikethrough, eventItem.getDepartureStrikethroughTime());
        departureStrikethrough.setPaintFlags(departureStrikethrough.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
    }

    /**
     * View-only items hide the confirmation row. Duration and operator views are optional in the
     * layout, so they are null-checked. The operator row is hidden when the operator text is
     * empty.
     */
    private void updateFooter(FlightStatusItem eventItem) {
        View confirmationLayout = findViewById(R.id.confirmationLayout);
        TextView confirmNumber = findViewById(R.id.confirmation);
        TextView operatorTextView = findViewById(R.id.operator);
        TextView durationTextView = findViewById(R.id.duration);
        View operatedByLayout = findViewById(R.id.operatorLayout);

        if (eventItem.isViewOnly()) {
            confirmationLayout.setVisibility(View.GONE);
        } else {
            setCopyToClipboardClickListener(confirmationLayout, eventItem.getConfirmationNumber());
            TripStatsLabels.setTextOrPlaceholder(confirmNumber, eventItem.getConfirmationNumber());
        }

        if (durationTextView != null) {
            durationTextView.setText(eventItem.getFormattedDuration());
        }
        if (operatedByLayout != null && operatorTextView != null) {
            boolean showOperatorInfo = !TextUtils.isEmpty(eventItem.getOperatedBy());
            operatedByLayout.setVisibility(showOperatorInfo ? VISIBLE : GONE);
            operatorTextView.setText(eventItem.getOperatedBy());
        }
        if (eventItem.getClickListener() == null) {
            setCopyToClipboardClickListener(confirmationLayout, eventItem.getConfirmationNumber());
            if (operatedByLayout != null) {
                setCopyToClipboardClickListener(operatedByLayout, eventItem.getOperatedBy());
            }
        }
    }

    /**
     * The header colour comes from the status colour resource of the item, and the arrow is shown
     * only when the card is clickable. The last-updated label relies on lastUpdateTime being set
     * before this call.
     */
    private void updateHeader(FlightStatusItem timelineItem) {
        // header
        TextView title = findViewById(R.id.title);
        ImageView arrow = findViewById(R.id.flightEventHeaderArrow);
        TextViewUtils.setTextOrMakeGone(title, timelineItem.getEventSubTitle());
        findViewById(R.id.header).setBackgroundColor(ContextCompat.getColor(getContext(), timelineItem.getEventStatusColor()));
        if (arrow != null) {
            arrow.setVisibility(timelineItem.getClickListener() != null ? View.VISIBLE : View.GONE);
        }
        setLastUpdatedTime();
    }

    /**
     * INVISIBLE rather than GONE keeps the card's size fixed during the transition;
     * showDetailsAfterTransition brings both views back.
     */
    public void hideDetailsForTransition() {
        titleView.setVisibility(INVISIBLE);
        statusView.setVisibility(INVISIBLE);
    }

    /**
     * Refreshes the relative "updated" time each time the window regains focus, so the minute
     * count does not stay frozen at its binding value.
     */
    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {
        super.onWindowFocusChanged(hasWindowFocus);
        if (hasWindowFocus) {
            setLastUpdatedTime();
        }
    }

    /**
     * Binds a whole item. Call order matters: lastUpdateTime is set before updateHeader reads it,
     * and hasCountdown is set before startCountdown, whose replayed tick checks it. The check-in
     * timer is cancelled before a new check-in state is chosen.
     */
    public void setEventDetails(final FlightStatusItem eventItem) {
        lastUpdateTime = eventItem.getLastUpdateTime();
        updateHeader(eventItem);
        updateDeparture(eventItem);
        updateArrival(eventItem);
        updateFooter(eventItem);

        View arrivalInfo = findViewById(R.id.arrivalInfo);
        View departureInfo = findViewById(R.id.departureInfo);
        if (eventItem.hasFlightTrackerInfo()) {
            updateAdditionalInformation(eventItem);
            // With tracker info, a landed flight shows full progress, a flight without a timer
            // shows none, and a running countdown sets progress on each tick; the flight status is
            // dereferenced without a null check here.
            if (eventItem.getFlightStatus().isLanded()) {
                progressView.setProgress(1);    // Set the progress to full
            } else if (eventItem.getTimerType() == null) {
                progressView.setProgress(0); // Set the progress to 0, until the countdown starts
            }
            departureInfo.setVisibility(View.VISIBLE);
            arrivalInfo.setVisibility(View.VISIBLE);
        } else {
            // Without tracker info the indicator is hidden only when no countdown will run.
            // Departure info stays INVISIBLE to keep its space, while arrival info is removed.
            if (eventItem.getTimerType() == null) {
                progressView.hideProgressIndicator();
            }
            departureInfo.setVisibility(View.INVISIBLE);
            arrivalInfo.setVisibility(View.GONE);
        }
        // Adjust the departure section height depending on whether flight tracker info is available.
        ViewGroup.LayoutParams params = departureInfo.getLayoutParams();
        // The height is set on every binding, so a reused card always matches the current item's
        // tracker state.
        params.height = getContext().getResources().getDimensionPixelSize(eventItem.hasFlightTrackerInfo() ? R.dimen.flightStatusCardAirportSectionHeight : R.dimen.flightStatusCardAirportSectionCollapsedHeight);
        departureInfo.setLayoutParams(params);

        // Set the event card to be on click
        if (eventItem.getClickListener() != null) {
            setOnClickListener(eventItem.getClickListener());
        }

        //Starts the status countdown
        if (eventItem.getTimerType() != null) {
            hasCountdown = true;
            startCountdown(eventItem);
        } else {
            hasCountdown = false;
            // Without a timer the item's status text is shown, or the view is hidden when it is
            // empty.
            TextViewUtils.setTextOrMakeGone(statusView, eventItem.getEventStatus());
        }

        //Set check-in button
        if (checkInOpenTimeDownTimer != null) {
            checkInOpenTimeDownTimer.cancel();
        }
        // Check-in is either open now, opening later with a countdown to it, or unavailable and
        // hidden.
        if (eventItem.isCheckInTime()) {
            setupCheckInButton(eventItem);
        } else if (eventItem.getTimeBeforeCheckIn() != null) {
            // withZoneSameLocal keeps the check-in wall-clock time and reads it in the device
            // zone; the difference is then taken against local now. Opening at 14:00 with now
            // 13:30 gives 1800000 ms. A time already passed gives zero or less, so start()
            // finishes at once and enables the button.
            long timeDiffInMillis = ChronoUnit.MILLIS.between(LocalDateTime.now(ZoneId.systemDefault()), eventItem.getTimeBeforeCheckIn().withZoneSameLocal(ZoneId.systemDefault()));
            checkInOpenTimeDownTimer = new CheckInOpenCountdown(timeDiffInMillis, checkInView, eventItem).start();
        } else {
            checkInView.setVisibility(View.GONE);
        }

        configureBoardingPass(eventItem);

        // The disclaimer is hidden when empty.
        TextViewUtils.setTextOrMakeGone((TextView) findViewById(R.id.disclaimer), eventItem.getDisclaimer());
    }

    /**
     * The parameter order is leg first, then segment.
     */
    public void setSegNumAndLegNum(int legNum, int segNum) {
        this.legNum = legNum;
        this.segNum = segNum;
    }

    /**
     * Fades the title and status back in, restoring each view's visibility when its animation
     * ends.
     */
    public void showDetailsAfterTransition() {
        Animation showTitleAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.fade_in);
        showTitleAnimation.setAnimationListener(new EmptyAnimationListener() {
            @Override
            public void onAnimationEnd(Animation animation) {
                titleView.setVisibility(VISIBLE);
            }
        });
        titleView.startAnimation(showTitleAnimation);

        Animation showStatusAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.fade_in);
        showStatusAnimation.setAnimationListener(new EmptyAnimationListener() {
            @Override
            public void onAnimationEnd(Animation animation) {
                statusView.setVisibility(VISIBLE);
            }
        });
        statusView.startAnimation(showStatusAnimation);
    }

    /**
     * Nulling the fields after cancelling makes the next startCountdown build a fresh timer
     * instead of matching and replaying a stopped one.
     */
    public void stopTimerIfRunning() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        if (checkInOpenTimeDownTimer != null) {
            checkInOpenTimeDownTimer.cancel();
            checkInOpenTimeDownTimer = null;
        }
    }

    /**
     * Lets startCountdown recognise a running status timer by its duration and replay its last
     * remaining time.
     */
    private interface DurationCountdown {
        long getDuration();

        long getMillisUntilFinished();
    }

    /**
     * Ticks once a second and shows the status with a time-remaining string. For arrival
     * countdowns it also advances the progress bar and, on finish, fills it and turns the header
     * brand blue.
     */
    private class FlightCountdown extends CountDownTimer implements DurationCountdown {

        private final boolean arrivalCountdown;
        private final long duration;
        /**
         * The flight's full duration, used only as the progress denominator; duration above is the
         * timer length used to recognise the timer.
         */
        private final long durationMillis;
        private long millisUntilFinished;
        private final String flightStatus;
        private final FlightProgressView progressView;
        private final int countdownTypeStringResId;

        FlightCountdown(boolean arrivalCountdown, long durationMillis, long updatedFlightDuration, String flightStatus,
                        int countdownTypeStringResId, FlightProgressView progressView) {
            super(durationMillis, TimeUnit.SECONDS.toMillis(1));
            this.arrivalCountdown = arrivalCountdown;
            this.duration = durationMillis;
            this.durationMillis = updatedFlightDuration;
            this.flightStatus = flightStatus;
            this.countdownTypeStringResId = countdownTypeStringResId;
            this.progressView = progressView;
        }

        @Override
        public long getDuration() {
            return duration;
        }

        @Override
        public long getMillisUntilFinished() {
            return millisUntilFinished;
        }

        @Override
        public void onFinish() {
            // Arrival countdowns end on "arrived"; departure countdowns fall back to the item's
            // status text.
            statusView.setText(arrivalCountdown ? getContext().getString(R.string.TRIPS_STATUS_ARRIVED) : flightStatus);
            if (progressView != null) {
                progressView.setProgress(1);
                findViewById(R.id.header).setBackgroundColor(ContextCompat.getColor(getContext(), R.color.brand_blue));
            }
        }

        @Override
        public void onTick(long millisUntilFinished) {
            this.millisUntilFinished = millisUntilFinished;
            if (hasCountdown) {
                String duration = TripsDurationFormatter.tripsDurationRemaining(millisUntilFinished);
                String countdownText = getContext().getString(countdownTypeStringResId, duration);
                // LocalizedStrings is looked up from Koin on every tick to combine the status with
                // the countdown text.
                statusView.setText(((LocalizedStrings) KoinJavaComponent.get(LocalizedStrings.class))
                        .getString(R.string.TRIPS_FLIGHT_STATUS_WITH_COUNTDOWN, flightStatus, countdownText));
                if (progressView != null) {
                    // calculate the fraction complete
                    float percentComplete = 1.0f - (float) millisUntilFinished / (float) durationMillis;
                    progressView.setProgress(percentComplete);
                }
            }
        }
    }

    /**
     * Runs from the time already since landing up to the builder's threshold, ticking once a
     * minute, and shows how long ago the flight landed.
     */
    private class AfterArrivalCountdown extends CountDownTimer implements DurationCountdown {

        private final long duration;
        private long millisUntilFinished;
        private int minutesAfterArrival;

        AfterArrivalCountdown(long duration) {
            // The timer's length is the threshold minus the elapsed time, so a later landing time
            // means a shorter timer.
            super(FlightEventBuilder.TIME_AFTER_ARRIVAL_THRESHOLD_MILLISECONDS - duration, TimeUnit.MINUTES.toMillis(1));
            this.duration = duration;
            // toMinutes truncates, so 150000 ms since arrival starts the counter at 2.
            this.minutesAfterArrival = (int) (TimeUnit.MILLISECONDS.toMinutes(duration));
        }

        @Override
        public long getDuration() {
            return duration;
        }

        @Override
        public long getMillisUntilFinished() {
            return millisUntilFinished;
        }

        @Override
        public void onFinish() {
            // When the threshold is reached, the status switches to plain "arrived".
            statusView.setText(R.string.TRIPS_STATUS_ARRIVED);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            this.millisUntilFinished = millisUntilFinished;
            if (hasCountdown) {
                // Formats the current count and then increments it, so the first tick shows the
                // starting minute. A start of 0 formats 0, leaves 1 and takes the landed branch;
                // only a start below 0 reaches "arrived".
                String duration = TripsDurationFormatter.smartDuration(minutesAfterArrival++);
                if (minutesAfterArrival > 0) {
                    statusView.setText(
                        getContext().getString(R.string.TRIPS_DETAIL_STATUS_LANDED_SHORT, duration));
                } else {
                    statusView.setText(R.string.TRIPS_STATUS_ARRIVED);
                }
            }
        }
    }

    /**
     * Shows a disabled, grey check-in button until check-in opens. The label updates every ten
     * seconds with the time left, and on finish setupCheckInButton enables it.
     */
    private class CheckInOpenCountdown extends CountDownTimer {

        private TextView checkInButtonText;
        private ImageView checkInButtonImage;
        private FlightStatusItem eventItem;

        CheckInOpenCountdown(long timeDiffInMillis, View checkInView, FlightStatusItem eventItem) {
            super(timeDiffInMillis, TimeUnit.SECONDS.toMillis(10));
            this.eventItem = eventItem;

            // The disabled look is applied in the constructor, before start(), so it also happens
            // when the time has already passed and onFinish re-enables the button at once.
            checkInView.setVisibility(View.VISIBLE);
            checkInView.setEnabled(false);
            checkInButtonText = findViewById(R.id.checkInButtonText);
            checkInButtonImage = findViewById(R.id.checkInButtonImage);
            if (checkInButtonImage != null) {
                checkInButtonImage.setImageDrawable(AppCompatResources.getDrawable(getContext(), R.drawable.ic_disabled_check_in));
            }
            checkInButtonText.setTextColor(checkInView.getContext().getResources().getColor(R.color.text_darkgray));
        }

        @Override
        public void onFinish() {
            setupCheckInButton(eventItem);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // The remaining time is formatted by TripsDurationFormatter into the button label.
            String text = TripsDurationFormatter.untilCheckInLabel(millisUntilFinished);
            checkInButtonText.setText(text);
        }
    }
}
