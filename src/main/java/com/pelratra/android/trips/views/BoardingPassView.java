/*
 * Shows one boarding pass: it decodes a Base64 QR image off the main thread and fills text views
 * from the pass's first flight segment. Every constructor inflates the layout and caches the child
 * views, so setBoardingPass can assume they exist. The decode subscription is kept in a field so
 * that detaching the view can cancel it. Empty segment values get a placeholder, and flight status
 * data, when present, overrides the gate and terminal passed in.
 */
package com.pelratra.android.trips.views;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Base64;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelratra.android.checkfelix.R;
import com.pelratra.android.core.util.LocalizedStrings;
import com.pelratra.android.core.util.Rx3Utils;
import com.pelratra.android.trips.common.TripEventUtils;
import com.pelratra.android.trips.models.boardingpass.BoardingPassImage;
import com.pelratra.android.trips.models.boardingpass.FlightSegment;

import app.rx.SchedulerProvider;

import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.disposables.Disposable;

import org.koin.java.KoinJavaComponent;

public class BoardingPassView extends FrameLayout {

    /**
     * Resolved from Koin when the view is constructed; it provides the worker and main schedulers
     * for the QR decode.
     */
    private final SchedulerProvider schedulersProvider = KoinJavaComponent.get(SchedulerProvider.class);

    private TextView airlineName;
    private TextView flightNumber;
    private TextView departureTime;
    private TextView departureGate;
    private TextView departureTerminal;
    private TextView departureCityName;
    private TextView departureAirportCode;
    private TextView arrivalCityName;
    private TextView arrivalAirportCode;
    private TextView passengerName;
    private TextView seatNumber;
    private TextView cabinClass;
    private ImageView qrCode;
    private TextView tsaApprovedSign;

    /**
     * Holds the latest QR decode subscription so onDetachedFromWindow can cancel it; it stays null
     * until setBoardingPass runs.
     */
    private Disposable qrCodeLoader;

    public BoardingPassView(Context context) {
        super(context);
        setupView();
    }

    public BoardingPassView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setupView();
    }

    public BoardingPassView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setupView();
    }

    /**
     * Joins two parts, falling back to whichever part is present: "LH" and "123" give "LH123", ""
     * and "123" give "123", and two empty parts give the placeholder.
     */
    private void setFormattedTextOrPlaceholder(TextView textView, String left, String right, String placeholder) {
        if (!TextUtils.isEmpty(left) && !TextUtils.isEmpty(right)) {
            textView.setText(String.format("%1$s%2$s", left, right));
        } else if (TextUtils.isEmpty(left) && TextUtils.isEmpty(right)) {
            textView.setText(placeholder);
        } else if (TextUtils.isEmpty(left)) {
            textView.setText(right);
        } else {
            textView.setText(left);
        }
    }

    private void setTextOrPlaceholder(TextView textView, String text, String placeholder) {
        textView.setText(TextUtils.isEmpty(text) ? placeholder : text);
    }

    /**
     * Each constructor calls this, so the layout is attached to this frame and every field is set
     * before any setter can use it.
     */
    private void setupView() {
        View.inflate(getContext(), R.layout.trip_boardingpass_view, this);
        airlineName = findViewById(R.id.airlineName);
        flightNumber = findViewById(R.id.flightNumber);
        departureTime = findViewById(R.id.departureTime);
        departureGate = findViewById(R.id.departureGate);
        departureTerminal = findViewById(R.id.departureTerminal);
        departureCityName = findViewById(R.id.departureCityName);
        departureAirportCode = findViewById(R.id.departureAirportCode);
        arrivalCityName = findViewById(R.id.arrivalCityName);
        arrivalAirportCode = findViewById(R.id.arrivalAirportCode);
        passengerName = findViewById(R.id.passengerName);
        seatNumber = findViewById(R.id.seatNumber);
        cabinClass = findViewById(R.id.cabinClass);
        qrCode = findViewById(R.id.boardingPassQrCode);
        tsaApprovedSign = findViewById(R.id.tsaApprovedSign);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Disposing a pending decode stops its callback from setting a bitmap on a view that is no
        // longer attached.
        if (qrCodeLoader != null && !qrCodeLoader.isDisposed()) {
            qrCodeLoader.dispose();
        }
    }

    public void setBoardingPass(BoardingPassImage boardingPass, String flightGate, String flightTerminal) {
        // Base64 and bitmap decoding run on the computation scheduler and only the setImageBitmap
        // call runs on main; a decode failure, including a null bitmap that RxJava 3 rejects in
        // map, goes to the logging error handler instead of crashing.
        qrCodeLoader = Single.just(boardingPass.getImageData())
                .map(qrData -> Base64.decode(qrData, Base64.NO_WRAP))
                .map(bytes -> BitmapFactory.decodeByteArray(bytes, 0, bytes.length))
                .subscribeOn(schedulersProvider.computation())
                .observeOn(schedulersProvider.main())
                .subscribe(bitmap -> qrCode.setImageBitmap(bitmap),
                        Rx3Utils.rx3LogExceptions());

        // Only the first segment is shown; the pass needs at least one segment, or List.get
        // throws.
        final FlightSegment flightSegment = boardingPass.getSegments().get(0);

        setTextOrPlaceholder(airlineName, flightSegment.getAirlineName(), "");
        setFormattedTextOrPlaceholder(flightNumber, flightSegment.getAirlineCode(), flightSegment.getFlightNumber(), "");

        passengerName.setText(KoinJavaComponent.<LocalizedStrings>get(LocalizedStrings.class).getString(R.string.TRIPS_BOARDING_PASS_PASSENGER_NAME, boardingPass.getFirstName(), boardingPass.getLastName()));
        seatNumber.setText(flightSegment.getSeatNumber());
        cabinClass.setText(flightSegment.getCabinClassName());

        setTextOrPlaceholder(departureCityName, flightSegment.getDepartureCityName(), "");
        departureAirportCode.setText(flightSegment.getDepartureAirportCode());
        setTextOrPlaceholder(arrivalCityName, flightSegment.getArrivalCityName(), "");
        arrivalAirportCode.setText(flightSegment.getArrivalAirportCode());
        // The TSA sign is removed from layout entirely (GONE) rather than left as blank space when
        // there is no precheck.
        tsaApprovedSign.setVisibility(flightSegment.isTsaPrecheck() ? VISIBLE : GONE);

        // flight status data, when present, replaces the given gate and terminal
        if (flightSegment.getFlightStatus() != null) {
            // Both values are replaced even when the status holds empty ones, and an empty value
            // then falls through to the undefined label below.
            flightTerminal = flightSegment.getFlightStatus() != null ? flightSegment.getFlightStatus().getDepartureTerminal() : "";
            flightGate = flightSegment.getFlightStatus() != null ? flightSegment.getFlightStatus().getDepartureGate() : "";
        }

        // Terminal and gate share the same fallback string whenever a value is null or empty.
        departureTerminal.setText(TextUtils.isEmpty(flightTerminal) ? getResources().getString(R.string.TRIPS_BOARDING_PASS_UNDEFINED_GATE) : flightTerminal);
        departureGate.setText(TextUtils.isEmpty(flightGate) ? getResources().getString(R.string.TRIPS_BOARDING_PASS_UNDEFINED_GATE) : flightGate);
        departureTime.setText(TripEventUtils.getFormattedEventTime(flightSegment.getDepartureTimestamp(), getContext()));
    }
}
