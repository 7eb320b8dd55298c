/*
 * Shows a form for creating or editing a fare alert, as a dialog or inside an activity, in three
 * modes: exact dates (0), lowest fare over a leaving period (1) and top cities by region (2).
 * onActivityCreated seeds the working alert _farealert from the arguments or a stored criteria
 * record and publishes it as the shared FareAlert search. fillData and toggleTabButtons then copy
 * it into views whose fields setAllListeners assigns, so setAllListeners must have run first. Each
 * picker answers through onActivityResult, keyed by request code, which updates the alert and its
 * label. Save writes the form into the shared search, validates it and adds it on a background
 * task; onDestroy stores a clone of the shared search as criteria.
 */
package com.pelratra.android.farealert;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.facebook.android.R;
import com.pelratra.android.EventsTracker;
import com.pelratra.android.buzz.model.BuzzSearch;
import com.pelratra.android.common.Constants;
import com.pelratra.android.common.DBCodes;
import com.pelratra.android.common.HandlerCustom;
import com.pelratra.android.common.Utilities;
import com.pelratra.android.common.uicomponents.NumberPicker;
import com.pelratra.android.common.uicomponents.listeners.SmartyKeyWatcher;
import com.pelratra.android.common.uicomponents.optionselector.OptionSelectorDialog;
import com.pelratra.android.common.uicomponents.wheel.WheelFragment;
import com.pelratra.android.common.util.Currency;
import com.pelratra.android.common.view.tab.BaseDialogFragment;
import com.pelratra.android.farealert.controller.FareAlertController;
import com.pelratra.android.farealert.model.FareAlert;
import com.pelratra.android.farealert.tab.FareAlertsActivity;
import com.pelratra.android.farealert.util.FareAlertUtil;
import com.pelratra.android.flight.model.FlightSearch;
import com.pelratra.android.flight.model.FlightSearchLeg;
import com.pelratra.android.login.model.UserLogin;
import com.pelratra.android.smarty.SmartyFragment;
import com.pelratra.android.smarty.model.AirportInfo;
import com.pelratra.android.smarty.model.SmartyRowData;
import com.pelratra.android.widget.DateWidget;
import com.pelratra.android.widget.DateWidgetParams;

import java.lang.ref.WeakReference;
import java.util.Calendar;

/**
 * Implements NumberPickerCallback so the traveler picker in the dialog layout reports through
 * setNumberPickerValue. Many methods read CURRENT_MODE to decide which views and fields apply.
 */
public class CreateFareAlertFragment extends BaseDialogFragment implements NumberPicker.NumberPickerCallback {


    /**
     * Request codes handed to OptionSelectorDialog, and onActivityResult matches results by the
     * same value. The notification wheel differs: it comes back with request code 100 and carries
     * WHEEL_RESULT_FOR_NOTIFICATION in its "extraResultCode" extra. The fields are not final, so
     * any reassignment changes what onActivityResult matches.
     */
    public static int WHEEL_RESULT_FOR_LEAVING = 1;
    public static int WHEEL_RESULT_FOR_NOTIFICATION = 2;
    public static int WHEEL_RESULT_FOR_CABIN = 3;
    public static int WHEEL_RESULT_FOR_TRAVELER = 5;
    public static int WHEEL_RESULT_FOR_TOP_CITIES_TO = 4;

    /**
     * Holds the latest instance whose activity was created, read by getRunningInstance; being
     * weak, it does not keep a destroyed fragment alive.
     */
    private static WeakReference<CreateFareAlertFragment> activity = null;
    /**
     * Region codes whose order defines the index in selectedIndexForTocities; setTopName stores
     * the code, not the display name. arrForToCities holds the display name for each code at the
     * same index, filled by fillArrayForTopCities.
     */
    public String[] arrForToCitiesCodes = {"world", "us", "europe", "caribbean", "mexico", "southamerica", "asia", "africa", "oceania", "canada"};
    public String[] arrForToCities = new String[arrForToCitiesCodes.length];
    /**
     * cabinArray is indexed directly by the alert's fare class; travelerArray is indexed by
     * traveler count minus one, so index 0 means one traveler.
     */
    public String[] cabinArray;
    public String[] travelerArray;
    Currency currentCurrency = null;
    TextView dialogmessage;
    LinearLayout progressdialog;
    private Button bOrigin;
    private Button bDestination;
    private TextView efOrigin;
    private TextView efDestination;
    private TextView topCitiesOrigin;
    private TextView topCitiesAlertTo;
    private TextView lowestFareLeaving;
    private TextView cabinText;
    private TextView passengersText;
    private CheckBox oneWay;
    private CheckBox nonStop;
    /**
     * Millisecond copies of the alert's start and stop dates, refreshed by updateDates;
     * SaveListener reads these rather than _farealert, so they carry any return-date clamping.
     */
    private long departDate;
    private long returnDate;
    private TextView maxPriceCurrency;
    private EditText maxPrice;

    /**
     * Working alert edited by the form; after onActivityCreated it is also registered as the
     * shared FareAlert search.
     */
    private FareAlert _farealert = null;
    /**
     * Index into FareAlertUtil.arrForNotificationName; the frequency below indexes
     * arrForLeavingNotificationFrequency.
     */
    private int selectedIndexForNotification = 0;
    private int selectedIndexForNotificationFrequency = 0;
    /**
     * Notification type captured when the wheel opens, so a declined login prompt can put the
     * earlier choice back.
     */
    private int backUpSelectedIndexForNotificationValue = 0;

    /**
     * 0 exact date, 1 lowest fare, 2 top cities; toggleTabButtons keeps it equal to the alert's
     * type.
     */
    private int CURRENT_MODE = 0;

    private ToggleButton exact_date = null, lowest_fare = null, top_cities = null;

    /**
     * Set by showErrorMessage before message 6 is posted, and read when the handler shows the
     * dialog.
     */
    private String errorMsg = "";

    /**
     * Selected indexes into arrForToCities, arrLeavingMonthWithName, cabinArray and travelerArray
     * respectively.
     */
    private int selectedIndexForTocities = 0;
    private int selectedIndexForLeaving = 0;
    private int selectedMultiCabinIndex = 0;
    private int selectedIndexTraveler = 0;

    private TextView currency_text = null;

    private Button cancelButton = null;
    private TextView dDayOfWeek = null;
    private TextView dMonthOfYear = null;
    private TextView dDayOfMonth = null;
    private TextView rDayOfWeek = null;
    private TextView rMonthOfYear = null;
    private TextView rDayOfMonth = null;
    /**
     * Key listener attached to the origin text view in setLocationButtonListeners.
     */
    private SmartyKeyWatcher from;
    /**
     * Only present in the dialog layout; the other layout picks travelers through passengersText.
     */
    private NumberPicker numberPicker = null;

    /**
     * Turns message codes into dialogs: 1 low memory, 2 created, 4 network error, 6 the text in
     * errorMsg, 12 upgrade required; other codes do nothing. Only code 4 also hides the progress
     * overlay. showError posts here instead of showing a dialog directly.
     */
    private Handler handler = new HandlerCustom() {
        @Override
        public synchronized void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    Utilities.showAlert(getActivity(), "System has signaled low memory, Operation could not be completed");
                    break;
                case 2:
                    Utilities.showAlert(getActivity(), "Alert Created.");
                    break;
                case 4:
                    hideTransparentProgressView();
                    Utilities.showAlert(getActivity(), getString(R.string.network_error_msg));
                    break;
                case 6:
                    new AlertDialog.Builder(getActivity()).setTitle(R.string.unknown_error_title).setMessage(errorMsg).show();
                    break;
                case 12:
                    FareAlertUtil.showDialog(getString(R.string.message_upgrade_flight_search), getActivity());
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Opens the form to edit an existing alert; it passes a clone so edits don't touch the
     * caller's object. A null alert opens nothing, and any throwable, including from clone, is
     * printed and no dialog is shown.
     */
    public static void showDialog(FragmentManager mgr, FareAlert fareAlert) {
        if (fareAlert != null) {
            try {
                Bundle b = new Bundle();
                b.putSerializable("farealertdata", fareAlert.clone());
                showDialog(mgr, CreateFareAlertFragment.class, b);
            } catch (Throwable e) {
                Utilities.print(e);
            }
        }
    }

    /**
     * Returns null when no instance has been created or the last one was collected.
     */
    public static CreateFareAlertFragment getRunningInstance() {
        return activity != null ? activity.get() : null;
    }

    /**
     * Style applied when the fragment is shown as a dialog.
     */
    @Override
    public int getDialogStyleId() {
        return R.style.PriceAlertDialog;
    }

    /**
     * isSpecialMod selects one of two layouts; the same flag later picks colors, labels, date rows
     * and which cancel button applies.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mRootView = inflater.inflate(isSpecialMod ? R.layout.create_fare_alert_special_layout : R.layout.create_fare_alert_layout, container, false);
        return mRootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Registers this instance for getRunningInstance.
        activity = new WeakReference<CreateFareAlertFragment>(this);

        // Arguments are read in order: an existing alert, then a flight search, then a buzz
        // search, and each later source replaces _farealert. With no arguments the stored criteria
        // record is loaded.
        Bundle b = getArguments();
        if (b != null) {
            // check if this is an edit request or a new request
            FareAlert fa = (FareAlert) b.getSerializable("farealertdata");
            if (fa != null) {
                _farealert = fa;
            }
            FlightSearch fs = (FlightSearch) b.getSerializable("flightsearchquery");
            if (fs != null) {
                // A search of type 3 cannot become an alert, so the shared search is used as is
                // and message 12 is queued.
                if (fs.getSearchType() == 3)
                // compound search is not supported
                {
                    _farealert = FareAlert.getSearch();
                    showError(12);
                } else {
                    fillFareAlertObjFromFlightQuery(fs);
                }
                CURRENT_MODE = _farealert.getAlertType();
                // Marks on the shared controller that the form was reached from a flight search.
                FareAlertController.getInstance().isCalledFromFlight = true;
            }
            BuzzSearch bz = (BuzzSearch) b.getSerializable("buzzsearchquery");
            if (bz != null) {
                fillFareAlertObjFromBuzzQuery(bz);
                CURRENT_MODE = _farealert.getAlertType();
            }
        } else {
            _farealert = DBCodes.loadFareAlertForCriteria();
        }
        // Falls back to the shared search when nothing was found; otherwise makes the loaded alert
        // the shared one, because SaveListener and onDestroy work on FareAlert.getSearch().
        if (_farealert == null) {
            _farealert = FareAlert.getSearch();
        } else {
            FareAlert.setSearch(_farealert);
        }
        // The selected currency is read once here; SaveListener stamps its code on new alerts.
        currentCurrency = Constants.CURRENCY_SELECTED;
        Utilities.print("curency code " + currentCurrency.getCurrencyCode());
        CURRENT_MODE = _farealert.getAlertType();

        // The cancel button in the layout is only used in special mode; clearing bSaveOnDestroy
        // before dismiss makes onDestroy zero the saved id.
        cancelButton = cancelButton != null ? cancelButton : (Button) findViewById(R.id.createfarealert_cancel_btn);
        if (!isSpecialMod) {
            if (cancelButton != null)
                cancelButton.setVisibility(View.GONE);
        } else {
            setViewListener(cancelButton, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    bSaveOnDestroy = false;
                    dismiss();
                }
            });
        }
        // Restores the progress overlay after recreation using the flag written in
        // onSaveInstanceState.
        if (savedInstanceState != null) {
            synchronized (this) {
                progressVisibility = savedInstanceState.getBoolean("progress", false);
            }
            if (getProgressVisibility())
                showTransparentProgressActivity();
        }

        // The shared arrays must be filled before fillNotificationValsFromWheel and fillData index
        // into them.
        FareAlertUtil.InitializeArrays(getActivity());
        fillArrayForTopCities();
        selectedIndexForNotification = _farealert.getNotificationType();
        selectedIndexForNotificationFrequency = _farealert.getNotificationSchedule();
        // Email and push-and-email alerts need a signed-in user (onActivityResult asks for login
        // on the same condition), so a signed-out user falls back to push notification.
        if (!UserLogin.getUserLogin(getApplicationContext()).isSignedIn() && ((selectedIndexForNotification == FareAlert.NOTIFICATIONTYPE_PUSHANDEMAIL ||
                selectedIndexForNotification == FareAlert.NOTIFICATIONTYPE_EMAIL))) {
            selectedIndexForNotification = FareAlert.NOTIFICATIONTYPE_PUSH;
            _farealert.setNotificationSchedule(selectedIndexForNotification);
        }
        fillNotificationValsFromWheel();

        // In special mode the exact-date toggle shows the same uppercase title whether checked or
        // not.
        if (isSpecialMod && exact_date != null) {
            String sExactDate = getString(R.string.flight_search_date_title).toUpperCase();
            exact_date.setText(sExactDate);
            exact_date.setTextOn(sExactDate);
            exact_date.setTextOff(sExactDate);
        }

        // Runs before fillData because fillData's toggleReturnDate only acts in mode 0 and needs
        // the row visibility already set.
        toggleTabButtons(CURRENT_MODE);
        fillData();
        // Clears focus from the price field so it is not focused when the form opens.
        EditText etMaxPrice = (EditText) findViewById(R.id.max_price);
        if (etMaxPrice != null) {
            etMaxPrice.clearFocus();
        }
    }

    /**
     * Copies _farealert into the views. Null-checked views are optional in one of the layouts; the
     * rest are used without checks, so both layouts must provide them.
     */
    private void fillData() {
        if (efOrigin != null) {
            efOrigin.setText(_farealert.getOrigin().getCityNameFull());
        }
        if (bOrigin != null) {
            bOrigin.setText(_farealert.getOrigin().getAirportCode());
        }

        if (efDestination != null) {
            efDestination.setText(_farealert.getDestination().getCityNameFull());
        }
        if (bDestination != null) {
            bDestination.setText(_farealert.getDestination().getAirportCode());
        }

        String cityName = _farealert.getOrigin().getCityNameFull();
        if (!isSpecialMod) {
            // Outside special mode the top-cities origin label keeps only the text before " - ",
            // e.g. "City - Airport" becomes "City"; without the separator the full name stays.
            int index = cityName.indexOf(" - ");
            if (index >= 0) {
                cityName = cityName.substring(0, index);
            }
        }
        topCitiesOrigin.setText(cityName);
        // An unknown or null top name maps to index 0, the first region.
        selectedIndexForTocities = getTopCitiesArrayIndex(_farealert.getTopName());
        topCitiesAlertTo.setText(arrForToCities[selectedIndexForTocities]);

        selectedIndexForLeaving = FareAlertUtil.findIndexFromLeavingMonthArr(_farealert);
        lowestFareLeaving.setText(FareAlertUtil.arrLeavingMonthWithName[selectedIndexForLeaving]);

        if (maxPriceCurrency != null) {
            // A symbol longer than one character is shown once; a single character is doubled,
            // e.g. "$" becomes "$$".
            if (currentCurrency.getCurrencySymbol().length() > 1) {
                maxPriceCurrency.setText(currentCurrency.getCurrencySymbol());
            } else {
                maxPriceCurrency.setText(currentCurrency.getCurrencySymbol() + currentCurrency.getCurrencySymbol());
            }
        }

        // filling data in controls
        if (_farealert.getMaxPrice() > 0) {
            maxPrice.setText(Integer.toString(_farealert.getMaxPrice()));
        } else {
            maxPrice.setText("");
        }
        // The box is checked only for one-way trips; toggleReturnDate then hides the return date
        // rows in mode 0.
        oneWay.setChecked(FareAlert.TRIPTYPE_ONEWAY == _farealert.getTripType());
        toggleReturnDate(oneWay.isChecked());
        nonStop.setChecked(_farealert.isNonStop());

        departDate = _farealert.getStartDate();
        returnDate = _farealert.getStopDate();
        updateDates();

        // The fare class is used directly as the cabin index, so fare class values must follow
        // cabinArray's order.
        selectedMultiCabinIndex = _farealert.getFareClass();
        cabinText.setText(cabinArray[selectedMultiCabinIndex]);

        // In the dialog layout the picker holds the count; elsewhere the count selects a
        // travelerArray entry, e.g. 2 travelers selects index 1, so the count must be at least 1
        // here.
        if (isDialog()) {
            numberPicker.setValues(_farealert.getNumTravelers());
            TextView travelerLabel = (TextView) findViewById(R.id.traveler_label);
            if (travelerLabel != null) {
                travelerLabel.setText(_farealert.getNumTravelers() > 1 ? getString(R.string.create_fare_alert_travelers) : getString(R.string.create_fare_alert_traveler));
            }
        } else {
            selectedIndexTraveler = _farealert.getNumTravelers() - 1;
            if (passengersText != null) {
                passengersText.setText(travelerArray[selectedIndexTraveler]);
            }
        }
        // Optional label showing the currency name and symbol.
        if (currency_text != null)
            currency_text.setText(currentCurrency.getCurrencyNameSymbol());
    }

    /**
     * Builds a lowest-fare alert (type 1) from a buzz search; its month becomes the start date
     * through getGMTLong, and every other field keeps the new instance's defaults.
     */
    private void fillFareAlertObjFromBuzzQuery(BuzzSearch bz) {
        _farealert = FareAlert.getNewInstance();
        _farealert.setAlertType(1);
        _farealert.setNonStop(bz.isNonStopOnly());
        _farealert.setOrigin(bz.getOriginAirportInfo());
        _farealert.setDestination(bz.getDestinationAirportInfo());
        _farealert.setStartDate(FareAlertUtil.getGMTLong(bz.getMonthFor()));
    }

    /**
     * Builds an exact-date alert (type 0) from a flight search and replaces _farealert with it.
     */
    private void fillFareAlertObjFromFlightQuery(FlightSearch fs) {
        _farealert = FareAlert.getNewInstance();// create a temp object of fare
        // alert
        if (fs.isMultiCity()) {
            // A multi-city search becomes a one-way nonstop alert from the first leg's origin and
            // date; the destination is blank, so validation reports a missing destination until
            // one is picked.
            _farealert.setAlertType(0);
            _farealert.setNonStop(true);
            _farealert.setTripType(FareAlert.TRIPTYPE_ONEWAY);
            // Counts leading non-empty legs and stops at the first empty one, e.g. legs [A, B,
            // empty, C] give 2; only a count above zero matters.
            int legCt = 0;
            for (int i = 0; i < fs.getLegsCount(); i++) {
                if (!fs.getLeg(i).isEmpty()) {
                    legCt++;
                } else {
                    break;
                }
            }
            if (legCt > 0) {
                FlightSearchLeg firstLeg = fs.getLeg(0);
                _farealert.setOrigin(firstLeg.getOrigin());
                _farealert.setDestination(new AirportInfo("", ""));
                _farealert.setStartDate(firstLeg.getDepartureDateRawLong());
            }
        } else {
            _farealert.setAlertType(0);
            _farealert.setOrigin(fs.getOrigin());
            _farealert.setDestination(fs.getDestination());
            _farealert.setNonStop(fs.isNonstop());
            _farealert.setStartDate(fs.getDepartureDateRawLong());
            // The stop date is copied only for round trips, so a one-way alert keeps the new
            // instance's stop date.
            if (!fs.isOneway()) {
                _farealert.setStopDate(fs.getReturnDateRawLong());
            }
            _farealert.setTripType(fs.isOneway() ? FareAlert.TRIPTYPE_ONEWAY : FareAlert.TRIPTYPE_ROUNDTRIP);
        }
        _farealert.setNumTravelers(fs.getPassenger());
        // Maps the cabin prefix "p", "b" or "f" to premium economy, business or first; any other
        // prefix gives economy.
        if (fs.getCabinPrefix().equals("p")) {
            _farealert.setFareClass(FareAlert.CLASS_PREMIUM_ECONOMY);
        } else if (fs.getCabinPrefix().equals("b")) {
            _farealert.setFareClass(FareAlert.CLASS_BUSINESS);
        } else if (fs.getCabinPrefix().equals("f")) {
            _farealert.setFareClass(FareAlert.CLASS_FIRST);
        } else {
            _farealert.setFareClass(FareAlert.CLASS_ECONOMY);
        }
    }

    /**
     * Backs up the notification type before opening the two-column wheel, so
     * loadPreviousWheelValues can restore it. The result returns with request code 100, the
     * selections coming back in the extras onActivityResult reads.
     */
    private void startWheelForNotification() {
        backUpSelectedIndexForNotificationValue = selectedIndexForNotification;
        Bundle bArgs = new Bundle();
        bArgs.putString("twoColumns", "yes");
        bArgs.putInt("extraResultCode", WHEEL_RESULT_FOR_NOTIFICATION);
        bArgs.putStringArray("NameArray1", FareAlertUtil.arrForNotificationName);
        bArgs.putInt("ValueSelected1", selectedIndexForNotification);
        bArgs.putStringArray("NameArray2", FareAlertUtil.arrForLeavingNotificationFrequency);
        bArgs.putInt("ValueSelected2", selectedIndexForNotificationFrequency);
        ((WheelFragment) WheelFragment.showDialog(getFragmentManager(), WheelFragment.class, bArgs)).setTargetFragment(this, 100);
    }

    /**
     * Chooses the option list for the code and opens the selector; a code not listed here passes a
     * null array.
     */
    private void startWheelActivity(int resultCode, int index) {
        String[] array = null;
        if (resultCode == WHEEL_RESULT_FOR_CABIN) {
            array = cabinArray;
        } else if (resultCode == WHEEL_RESULT_FOR_LEAVING) {
            array = FareAlertUtil.arrLeavingMonthWithName;
        } else if (resultCode == WHEEL_RESULT_FOR_TRAVELER) {
            array = travelerArray;
        } else if (resultCode == WHEEL_RESULT_FOR_TOP_CITIES_TO) {
            array = arrForToCities;
        }
        OptionSelectorDialog.showDialog(this, resultCode, index, array);
    }

    /**
     * Resets all three tab colors to the base color (white, or dark gray in special mode), checks
     * only the tab for alert, then repaints the selected tab (orange in special mode). It stores
     * the mode on the alert and shows the rows for that mode through toggleVisibility. A value
     * other than 0, 1 or 2 checks no tab and changes no visibility.
     */
    private void toggleTabButtons(int alert) {
        int color = getResources().getColor(R.color.white);
        if (isSpecialMod) {
            color = getResources().getColor(R.color.darkgray);
        }
        exact_date.setTextColor(color);
        lowest_fare.setTextColor(color);
        top_cities.setTextColor(color);

        exact_date.setChecked(alert == 0);
        lowest_fare.setChecked(alert == 1);
        top_cities.setChecked(alert == 2);

        CURRENT_MODE = alert;
        _farealert.setAlertType(CURRENT_MODE);
        if (isSpecialMod) {
            color = getResources().getColor(R.color.orange);
        }
        // Exact date mode: origin and destination rows and both date rows are shown, with the
        // return rows following the one-way box; the top-cities and leaving-time rows are hidden.
        if (CURRENT_MODE == 0) {
            exact_date.setTextColor(color);
            toggleVisibility(2131558766, View.VISIBLE);
            toggleVisibility(2131558978, View.VISIBLE);
            toggleVisibility(2131558768, View.VISIBLE);
            toggleVisibility(2131559979, View.VISIBLE);
            toggleVisibility(2131558772, View.VISIBLE);
            toggleVisibility(2131559980, View.VISIBLE);
            toggleVisibility(R.id.createfarealert_from_layout_mod_topcities, View.GONE);
            toggleVisibility(2131558982, View.GONE);
            toggleVisibility(R.id.createfarealert_topcities_to_layout, View.GONE);
            toggleVisibility(2131558985, View.GONE);
            toggleVisibility(2131558986, View.VISIBLE);
            toggleVisibility(2131558998, View.VISIBLE);
            toggleVisibility(R.id.createfarealert_oreturndate_layout, View.VISIBLE);
            toggleVisibility(R.id.createfarealert_return_layout, oneWay.isChecked() ? View.GONE : View.VISIBLE);
            toggleVisibility(2131559984, View.VISIBLE);
            toggleVisibility(2131559985, oneWay.isChecked() ? View.GONE : View.VISIBLE);
            toggleVisibility(R.id.createfarealert_leavingtime_layout, View.GONE);
            toggleVisibility(2131559001, View.GONE);
            toggleVisibility(2131559981, View.VISIBLE);
            toggleVisibility(2131559982, View.VISIBLE);
            toggleVisibility(2131559002, View.VISIBLE);
            toggleVisibility(2131559005, View.VISIBLE);
            toggleVisibility(2131559006, View.VISIBLE);
            toggleVisibility(2131559009, View.VISIBLE);
            toggleVisibility(2131559012, View.GONE);
            toggleVisibility(2131559013, View.VISIBLE);
            toggleVisibility(2131559015, View.INVISIBLE);
            toggleVisibility(2131559019, View.GONE);
            toggleVisibility(2131559987, View.VISIBLE);

        } else if (CURRENT_MODE == 1) {
            // Lowest fare mode: the leaving-time row replaces the date rows; outside special mode
            // one extra layout is shown and given weight 0.6.
            lowest_fare.setTextColor(color);
            toggleVisibility(2131558766, View.VISIBLE);
            toggleVisibility(2131558978, View.VISIBLE);
            toggleVisibility(2131558768, View.VISIBLE);
            toggleVisibility(2131559979, View.VISIBLE);
            toggleVisibility(2131558772, View.VISIBLE);
            toggleVisibility(2131559980, View.VISIBLE);
            toggleVisibility(R.id.createfarealert_from_layout_mod_topcities, View.GONE);
            toggleVisibility(2131558982, View.GONE);
            toggleVisibility(R.id.createfarealert_topcities_to_layout, View.GONE);
            toggleVisibility(2131558985, View.GONE);
            toggleVisibility(2131558986, View.GONE);
            toggleVisibility(2131558998, View.GONE);
            toggleVisibility(R.id.createfarealert_oreturndate_layout, View.GONE);
            toggleVisibility(R.id.createfarealert_return_layout, View.GONE);
            toggleVisibility(2131559984, View.GONE);
            toggleVisibility(2131559985, View.GONE);
            toggleVisibility(R.id.createfarealert_leavingtime_layout, View.VISIBLE);
            toggleVisibility(2131559001, View.VISIBLE);
            toggleVisibility(2131559981, View.GONE);
            toggleVisibility(2131559982, View.GONE);
            toggleVisibility(2131559002, View.GONE);
            toggleVisibility(2131559005, View.GONE);
            toggleVisibility(2131559006, View.GONE);
            toggleVisibility(2131559009, View.GONE);
            toggleVisibility(2131559012, View.INVISIBLE);
            toggleVisibility(2131559013, View.GONE);
            toggleVisibility(2131559015, View.GONE);
            if (!isSpecialMod) {
                toggleVisibility(2131559019, View.VISIBLE);
                setLayoutWeight(2131559019, 0.6f);
            }
            toggleVisibility(2131559987, View.GONE);

        } else if (CURRENT_MODE == 2) {
            // Top cities mode: the regular origin and destination rows give way to the top-cities
            // origin and region rows, plus the leaving-time row.
            top_cities.setTextColor(color);
            toggleVisibility(2131558766, View.GONE);
            toggleVisibility(2131558978, View.GONE);
            toggleVisibility(2131558768, View.GONE);
            toggleVisibility(2131559979, View.GONE);
            toggleVisibility(2131558772, View.GONE);
            toggleVisibility(2131559980, View.GONE);
            toggleVisibility(R.id.createfarealert_from_layout_mod_topcities, View.VISIBLE);
            toggleVisibility(2131558982, View.VISIBLE);
            toggleVisibility(R.id.createfarealert_topcities_to_layout, View.VISIBLE);
            toggleVisibility(2131558985, View.VISIBLE);
            toggleVisibility(2131558986, View.GONE);
            toggleVisibility(2131558998, View.GONE);
            toggleVisibility(R.id.createfarealert_oreturndate_layout, View.GONE);
            toggleVisibility(R.id.createfarealert_return_layout, View.GONE);
            toggleVisibility(2131559984, View.GONE);
            toggleVisibility(2131559985, View.GONE);
            toggleVisibility(2131559981, View.GONE);
            toggleVisibility(2131559982, View.GONE);
            toggleVisibility(R.id.createfarealert_leavingtime_layout, View.VISIBLE);
            toggleVisibility(2131559001, View.VISIBLE);
            toggleVisibility(2131559002, View.GONE);
            toggleVisibility(2131559005, View.GONE);
            toggleVisibility(2131559006, View.GONE);
            toggleVisibility(2131559009, View.GONE);
            toggleVisibility(2131559012, View.INVISIBLE);
            toggleVisibility(2131559013, View.GONE);
            toggleVisibility(2131559015, View.GONE);
            if (!isSpecialMod) {
                toggleVisibility(2131559019, View.VISIBLE);
                setLayoutWeight(2131559019, 0.6f);
            }
            toggleVisibility(2131559987, View.GONE);
        }
    }

    /**
     * Missing views are skipped, which lets one visibility table serve both layouts.
     */
    private void toggleVisibility(int resourceid, int visibility) {
        View v = findViewById(resourceid);
        if (v != null) {
            v.setVisibility(visibility);
        }
    }

    /**
     * Changes the weight on the existing params object in place, without setLayoutParams. Any
     * throwable, such as a view that is not a LinearLayout, is printed and ignored.
     */
    private void setLayoutWeight(int resourceid, float eightPercent) {
        try {
            LinearLayout layoutPatch = (LinearLayout) findViewById(resourceid);
            if (layoutPatch != null) {
                LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) layoutPatch.getLayoutParams();
                lp.weight = eightPercent;
            }
        } catch (Throwable e) {
            Utilities.print(e);
        }
    }

    /**
     * Reloads both dates from the alert. For display the return date is raised to the departure
     * date, e.g. depart the 10th and stop the 5th show the 10th twice; the alert keeps its stop
     * date, but SaveListener uses the raised value.
     */
    private void updateDates() {
        departDate = _farealert.getStartDate();
        returnDate = _farealert.getStopDate();

        if (departDate > returnDate) {
            returnDate = departDate;
        }
        String dayOfWeekFormat = "EEE";
        String monthOfYearFormat = "MMM";
        // The dialog layout uses full day and month names ("EEEE", "MMMMM"), the other layout
        // short ones ("EEE", "MMM"); both are uppercased.
        if (isDialog()) {
            dayOfWeekFormat = "EEEE";
            monthOfYearFormat = "MMMMM";
        }

        // A date of 0 counts as unset and leaves its labels as they were.
        if (departDate != 0) {
            dDayOfWeek.setText(Utilities.dateFormat(departDate, dayOfWeekFormat).toUpperCase());
            dMonthOfYear.setText(Utilities.dateFormat(departDate, monthOfYearFormat).toUpperCase());
            dDayOfMonth.setText(Utilities.dateFormat(departDate, "dd"));
        }

        if (returnDate != 0) {
            rDayOfWeek.setText(Utilities.dateFormat(returnDate, dayOfWeekFormat).toUpperCase());
            rMonthOfYear.setText(Utilities.dateFormat(returnDate, monthOfYearFormat).toUpperCase());
            rDayOfMonth.setText(Utilities.dateFormat(returnDate, "dd"));
        }
    }

    // update the origin by param
    private void updateOriginLocation(AirportInfo info) {
        // In top-cities mode only the top-cities origin label is refreshed, trimmed at " - " as in
        // fillData; in other modes the button and text view are refreshed.
        _farealert.setOrigin(info);
        if (CURRENT_MODE == 2) {
            String cityName = _farealert.getOrigin().getCityNameFull();
            if (!isSpecialMod) {
                int index = cityName.indexOf(" - ");
                if (index >= 0) {
                    cityName = cityName.substring(0, index);
                }
            }
            topCitiesOrigin.setText(cityName);
        } else {
            if (efOrigin != null) {
                efOrigin.setText(_farealert.getOrigin().getCityNameFull());
            }
            if (bOrigin != null) {
                bOrigin.setText(_farealert.getOrigin().getAirportCode());
            }
        }
    }

    // update the destination with param
    private void updateDestinationLocation(AirportInfo info) {
        // The destination is always stored, but labels are refreshed only in modes 0 and 1,
        // because mode 2 hides them.
        _farealert.setDestination(info);
        if (CURRENT_MODE == 1) {
            if (efDestination != null) {
                efDestination.setText(_farealert.getDestination().getCityNameFull());
            }
            if (bDestination != null) {
                bDestination.setText(_farealert.getDestination().getAirportCode());
            }
        } else if (CURRENT_MODE == 0) {
            if (efDestination != null) {
                efDestination.setText(_farealert.getDestination().getCityNameFull());
            }
            if (bDestination != null) {
                bDestination.setText(_farealert.getDestination().getAirportCode());
            }
        }
    }

    /**
     * Hands login to the hosting activity when it is one of the two known types; any other host
     * gets no login.
     */
    private void goLogIn() {
        if (getActivity() != null) {
            if (getActivity() instanceof FareAlertsActivity) {
                ((FareAlertsActivity) getActivity()).goLogin(this);
            } else if (getActivity() instanceof CreateFareAlertActivity) {
                ((CreateFareAlertActivity) getActivity()).goLogin(this);
            }
        }
    }

    /**
     * Puts back the notification type saved when the wheel opened; the frequency keeps the value
     * chosen in the wheel.
     */
    private void loadPreviousWheelValues() {
        selectedIndexForNotification = backUpSelectedIndexForNotificationValue;
        fillNotificationValsFromWheel();
    }

    /**
     * Writes the label and stores both indexes on the alert. A paused type shows one of two paused
     * texts, depending on whether the frequency is daily; otherwise the label is "name
     * (frequency)". The sendby view is used without a null check.
     */
    private void fillNotificationValsFromWheel() {
        TextView tvSend = (TextView) findViewById(R.id.createfarealert_sendby);
        if (selectedIndexForNotification == FareAlert.NOTIFICATIONTYPE_PAUSED) {
            if (selectedIndexForNotificationFrequency == FareAlert.NOTIFICATIONSCHEDULE_DAILY) {
                tvSend.setText(R.string.create_fare_paused_daily);
            } else {
                tvSend.setText(R.string.create_fare_paused_immediately);
            }
        } else {
            tvSend.setText(FareAlertUtil.arrForNotificationName[selectedIndexForNotification] + " (" + FareAlertUtil.arrForLeavingNotificationFrequency[selectedIndexForNotificationFrequency] + ")");
        }
        _farealert.setNotificationType(selectedIndexForNotification);
        _farealert.setNotificationSchedule(selectedIndexForNotificationFrequency);
    }


    /**
     * Called from addAlertInBG's background thread with the shared search that SaveListener just
     * set.
     */
    private void addFareAlert() {
        FareAlertController.getInstance().addFareAlert(this, FareAlert.getSearch());
    }

    /**
     * errorMsg must be set before message 6 is posted, since the handler reads it when it shows
     * the dialog.
     */
    public void showErrorMessage(String error) {
        errorMsg = error;
        showError(6);
    }

    /**
     * Posts the code to the handler, which shows the matching dialog when it processes the
     * message.
     */
    public void showError(int what) {
        Message msg = new Message();
        msg.what = what;
        handler.sendMessage(msg);

    }

    /**
     * Text shown on the overlay; SaveListener sets it before showing, and hiding clears it.
     */
    private String transparentViewText = "";
    /**
     * Guarded by this object's monitor in every accessor, and saved under "progress" in
     * onSaveInstanceState.
     */
    private boolean progressVisibility = false;

    /**
     * Uses the views found in setAllListeners, so it needs them to exist.
     */
    private void showTransparentProgressActivity() {
        dialogmessage.setText(transparentViewText);
        progressdialog.setVisibility(View.VISIBLE);
        synchronized (this) {
            this.progressVisibility = true;
        }

    }

    private void hideTransparentProgressView() {
        progressdialog.setVisibility(View.GONE);
        transparentViewText = "";
        synchronized (this) {
            this.progressVisibility = false;
        }
    }

    private boolean getProgressVisibility() {
        synchronized (this) {
            return this.progressVisibility;
        }
    }

    /**
     * Only acts in exact date mode: true (one-way) hides the return rows, false shows them.
     */
    private void toggleReturnDate(boolean Val) {
        if (CURRENT_MODE == 0) {
            toggleVisibility(R.id.createfarealert_return_layout, (Val ? View.GONE : View.VISIBLE));
            toggleVisibility(2131559985, (!Val ? View.VISIBLE : View.GONE));
        }
    }

    /**
     * selected 0 opens the departure date, any other value the return date; each has its own
     * title, starting date and request code, which onActivityResult uses to tell them apart. The
     * last argument is whether this fragment is not shown as a dialog.
     */
    private void displayDateWidget(int selected) {
        DateWidgetParams params = new DateWidgetParams(selected == 0 ? R.string.flight_search_depart_date : R.string.flight_search_return_date, null, new long[]{selected == 0 ? departDate : returnDate}, selected);
        DateWidget.Open(this, selected == 0 ? DateWidget.RETURN_TO_RESULT1 : DateWidget.RETURN_TO_RESULT2, params, !getShowsDialog());
    }

    /**
     * Type 8 picks the origin and 9 the destination; type is both the argument and the target
     * request code, so onActivityResult receives it back. The dialog style is only added when this
     * fragment is shown as a dialog.
     */
    private void goSmarty(int type) {
        Bundle args = new Bundle();
        if (getShowsDialog()) {
            args.putInt("smartyDialogStyle", 2131296496);
        }
        args.putSerializable("smartyRequestCode", type);
        Fragment fragment = SmartyFragment.showDialog(getFragmentManager(), args, type == 9);
        if (fragment != null) {
            fragment.setTargetFragment(this, type);
        }
    }

    /**
     * Attaches every listener, or sets them all to null when isToNullify is true. It also assigns
     * most view fields; a few cached ones are reused if already set, the others are looked up on
     * every call.
     */
    @Override
    protected void setAllListeners(boolean isToNullify) {
        progressdialog = progressdialog != null ? progressdialog : (LinearLayout) findViewById(R.id.hostelworld_basket_progress);
        dialogmessage = dialogmessage != null ? dialogmessage : (TextView) findViewById(R.id.hostelworld_dialog_message);
        // swallows clicks while the progress overlay is shown
        setViewListener(progressdialog, isToNullify ? null : new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        setToggleTabButtonsListener(isToNullify);
        setListenerForWheelActivity(isToNullify);
        setLocationButtonListeners(isToNullify);


        // The two layouts use different rows for the dates; both are used without null checks, so
        // each layout must contain its pair.
        LinearLayout dateDepartLayout, dateReturnLayout;
        if (!isSpecialMod) {
            dateDepartLayout = (LinearLayout) findViewById(R.id.createfarealert_departdate_layout);
            dateReturnLayout = (LinearLayout) findViewById(R.id.createfarealert_rdate_linearlayout);
        } else {
            dateDepartLayout = (LinearLayout) findViewById(R.id.createfarealert_oreturndate_layout);
            dateReturnLayout = (LinearLayout) findViewById(R.id.createfarealert_return_layout);
        }

        dateDepartLayout.setOnClickListener(isToNullify ? null : new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                displayDateWidget(0);
            }
        });


        dateReturnLayout.setOnClickListener(isToNullify ? null : new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                displayDateWidget(1);
            }
        });

        LinearLayout leavingDateLayout = (LinearLayout) findViewById(R.id.createfarealert_leavingtime_layout);
        if (leavingDateLayout != null) {
            leavingDateLayout.setOnClickListener(isToNullify ? null : new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startWheelActivity(WHEEL_RESULT_FOR_LEAVING, selectedIndexForLeaving);
                }
            });
        }

        // Assigned here because fillData writes to it without a check.
        lowestFareLeaving = (TextView) findViewById(R.id.createfarealert_lowestfare);

        LinearLayout fromTopCitiesLayout = (LinearLayout) findViewById(R.id.createfarealert_from_layout_mod_topcities);
        if (fromTopCitiesLayout != null) {
            fromTopCitiesLayout.setOnClickListener(isToNullify ? null : new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    goSmarty(8);
                }
            });
        }
        LinearLayout toTopCitiesLayout = (LinearLayout) findViewById(R.id.createfarealert_topcities_to_layout);
        if (toTopCitiesLayout != null) {
            toTopCitiesLayout.setOnClickListener(isToNullify ? null : new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startWheelActivity(WHEEL_RESULT_FOR_TOP_CITIES_TO, selectedIndexForTocities);
                }
            });
        }
        topCitiesAlertTo = (TextView) findViewById(R.id.createfarealert_topcities_to);
        // The touch listener lets ACTION_DOWN through but consumes ACTION_UP, so the CheckBox
        // never runs its own click toggle. The manual toggle below is therefore the only one, and
        // it also sets the trip type and the return-date visibility.
        oneWay = (CheckBox) findViewById(R.id.createfarealert_flightchoice_oneway);
        oneWay.setOnTouchListener(isToNullify ? null : new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                boolean handledHere = false;
                final int action = event.getAction();

                if (action == MotionEvent.ACTION_UP) {
                    handledHere = true;
                    oneWay.requestFocusFromTouch();

                    oneWay.requestFocus();
                    if (!oneWay.isChecked()) {
                        oneWay.setChecked(true);
                    } else {
                        oneWay.setChecked(false);
                    }

                    oneWay.invalidate();

                    if (oneWay.isChecked()) {
                        _farealert.setTripType(FareAlert.TRIPTYPE_ONEWAY);
                    } else {
                        _farealert.setTripType(FareAlert.TRIPTYPE_ROUNDTRIP);
                    }
                    toggleReturnDate(oneWay.isChecked());
                }

                return handledHere;
            }
        });
        // Same touch pattern as the one-way box: the box toggles only here on ACTION_UP, and the
        // alert's nonstop flag follows it.
        nonStop = (CheckBox) findViewById(R.id.createfarealert_flightchoice_nonstop);
        nonStop.setOnTouchListener(isToNullify ? null : new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                boolean handledHere = false;
                final int action = event.getAction();

                if (action == MotionEvent.ACTION_UP) {
                    handledHere = true;

                    nonStop.requestFocusFromTouch();

                    nonStop.requestFocus();
                    if (!nonStop.isChecked()) {
                        nonStop.setChecked(true);
                    } else {
                        nonStop.setChecked(false);
                    }
                    nonStop.invalidate();
                    _farealert.setNonStop(nonStop.isChecked());
                }

                return handledHere;
            }
        });
        // The dialog layout counts travelers with the number picker, whose callback is
        // setNumberPickerValue; the other layout opens the option selector from the traveler
        // label.
        travelerArray = getResources().getStringArray(R.array.traveler_array);
        if (isDialog()) {
            numberPicker = numberPicker != null ? numberPicker : (NumberPicker) findViewById(R.id.numberPicker);
            numberPicker.setListener(isToNullify ? null : this);
        } else {
            passengersText = (TextView) findViewById(R.id.createfarealert_traveler);
            if (passengersText != null) {
                passengersText.setOnClickListener(isToNullify ? null : new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        startWheelActivity(WHEEL_RESULT_FOR_TRAVELER, selectedIndexTraveler);
                    }
                });
            }
        }
        currency_text = (TextView) findViewById(R.id.flightdetails_button_currency);
        // The cabin list comes from the shared flight search, so fare class indexes match flight
        // search cabins.
        cabinArray = FlightSearch.getFlightSearch().getCabinArr(getActivity());
        cabinText = (TextView) findViewById(R.id.createfarealert_cabin);
        cabinText.setOnClickListener(isToNullify ? null : new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startWheelActivity(WHEEL_RESULT_FOR_CABIN, selectedMultiCabinIndex);
            }
        });
        // The action bar cancel button is only used outside special mode; special mode uses the
        // cancel button handled in onActivityCreated.
        Button btnSave = (Button) findViewById(R.id.actionbar_save_button);
        setViewListener(btnSave, isToNullify ? null :  new SaveListener());

        if (!isSpecialMod) {
            Button btnCancel = (Button) findViewById(R.id.actionbar_cancel_button);
            setViewListener(btnCancel, isToNullify ? null :  new CancelListener());
        }

        // Date label fields are written by updateDates without null checks.
        maxPriceCurrency = (TextView) findViewById(R.id.max_price_currency);
        maxPrice = (EditText) findViewById(R.id.max_price);
        dDayOfWeek = (TextView) findViewById(R.id.actionbar_day_day_of_week);
        dMonthOfYear = (TextView) findViewById(R.id.actionbar_day_month_of_year);
        dDayOfMonth = (TextView) findViewById(R.id.actionbar_day_day_of_month);

        rDayOfWeek = (TextView) findViewById(R.id.actionbar_return_day_day_of_week);
        rMonthOfYear = (TextView) findViewById(R.id.actionbar_return_day_month_of_year);
        rDayOfMonth = (TextView) findViewById(R.id.actionbar_return_day_day_of_month);
    }

    /**
     * Finds the three mode toggles once and maps each to its mode number.
     */
    private void setToggleTabButtonsListener(boolean isToNullify) {
        exact_date = exact_date != null ? exact_date : (ToggleButton) findViewById(R.id.createfarealert_togglebtn_exact_date);
        lowest_fare = lowest_fare != null ? lowest_fare : (ToggleButton) findViewById(R.id.createfarealert_togglebtn_lowest_fare);
        top_cities = top_cities != null ? top_cities : (ToggleButton) findViewById(R.id.createfarealert_togglebtn_top_cities);
        setViewListener(exact_date, isToNullify ? null : new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toggleTabButtons(0);
            }
        });

        setViewListener(lowest_fare, isToNullify ? null : new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toggleTabButtons(1);
            }
        });

        setViewListener(top_cities, isToNullify ? null : new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toggleTabButtons(2);
            }
        });

        // On the dialog, a back key press without repeats clears bSaveOnDestroy, dismisses and
        // consumes the event; any other key returns false.
        DialogInterface.OnKeyListener listener = isToNullify ? null : new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                boolean retval = false;
                if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getRepeatCount() == 0)) {
                    bSaveOnDestroy = false;
                    getDialog().dismiss();
                    retval = true;
                }
                return retval;
            }
        };
        if (getDialog() != null) {
            getDialog().setOnKeyListener(listener);
        }
    }

    /**
     * The "send by" row opens the two-column notification wheel.
     */
    private void setListenerForWheelActivity(boolean isToNullify) {
        LinearLayout layout = (LinearLayout) findViewById(R.id.createfarealert_sendby_linearlayout);
        setViewListener(layout, isToNullify ? null : new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startWheelForNotification();
            }
        });
    }

    /**
     * Origin controls open the picker with type 8 and destination controls with type 9.
     */
    private void setLocationButtonListeners(boolean isToNullify) {
        bOrigin = (Button) findViewById(R.id.createfarealert_from_actionbar_button);
        bDestination = (Button) findViewById(R.id.createfarealert_to_actionbar_button);
        if (bOrigin != null) {
            bOrigin.setOnClickListener(isToNullify ? null : new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    goSmarty(8);
                }
            });
            // The touch listener consumes ACTION_UP and opens the picker itself, so a tap doesn't
            // also run the click listener; that listener still serves clicks that don't come from
            // touch.
            bOrigin.setOnTouchListener(isToNullify ? null : new View.OnTouchListener() {

                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    boolean handledHere = false;
                    final int action = event.getAction();

                    if (action == MotionEvent.ACTION_UP) {
                        handledHere = true;
                        goSmarty(8);

                    }

                    return handledHere;
                }
            });
        }
        if (bDestination != null) {
            bDestination.setOnClickListener(isToNullify ? null : new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    goSmarty(9);
                }
            });
            bDestination.setOnTouchListener(isToNullify ? null : new View.OnTouchListener() {

                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    boolean handledHere = false;
                    final int action = event.getAction();

                    if (action == MotionEvent.ACTION_UP) {
                        handledHere = true;
                        goSmarty(9);

                    }

                    return handledHere;
                }
            });
        }

        efOrigin = (TextView) findViewById(R.id.createfarealert_from_edit_text);
        efDestination = (TextView) findViewById(R.id.createfarealert_to_edit_text);
        topCitiesOrigin = (TextView) findViewById(R.id.createfarealert_from_edit_text_mod_topcities);

        if (efOrigin != null) {
            efOrigin.setOnClickListener(isToNullify ? null : new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    goSmarty(8);
                }
            });
        }
        if (efDestination != null) {
            efDestination.setOnClickListener(isToNullify ? null : new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    goSmarty(9);
                }
            });
        }
        // A new watcher is created on every call and set as the origin view's key listener.
        from = new SmartyKeyWatcher(getActivity(), "1", 1);
        if (efOrigin != null)
            efOrigin.setOnKeyListener(from);
    }

    /**
     * Supplies this fragment's handler to the base class.
     */
    @Override
    protected Handler getHandler() {
        return handler;
    }

    /**
     * After this, showError would dereference a null handler, so no error may be posted after
     * nullifier runs.
     */
    @Override
    protected void nullifier() {
        handler = null;
    }

    /**
     * Fills display names in the same order as the codes, so both arrays share indexes.
     */
    private void fillArrayForTopCities() {

        for (int count = 0; count < arrForToCitiesCodes.length; count++) {
            arrForToCities[count] = FareAlertUtil.regionNameFromCode(getActivity(), arrForToCitiesCodes[count]);
        }

    }

    /**
     * Linear search for the code; a null or unknown code returns 0.
     */
    private int getTopCitiesArrayIndex(String citycode) {
        for (int count = 0; count < arrForToCitiesCodes.length; count++) {
            if (arrForToCitiesCodes[count].equals(citycode)) {
                return count;
            }
        }
        return 0;
    }

    /**
     * Dispatches picker results by request code; any exception, such as a missing intent or
     * extras, is printed and that result is dropped.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        try {
            if (DateWidget.RETURN_TO_RESULT1 == requestCode || DateWidget.RETURN_TO_RESULT2 == requestCode) {
                // Only accepted results with extras are used; request code RESULT2 sets the stop
                // date and RESULT1 the start date, then updateDates refreshes the labels.
                if (resultCode == Activity.RESULT_OK && data.getExtras() != null) {
                    DateWidgetParams params = (DateWidgetParams) data.getExtras().getSerializable("calendarParams");

                    if (params != null) {
                        if (DateWidget.RETURN_TO_RESULT2 == requestCode)
                            _farealert.setStopDate(params.arrDatesSelected[0]);
                        else
                            _farealert.setStartDate(params.arrDatesSelected[0]);
                        updateDates();
                    }
                }
            } else if (requestCode == 100) {
                // Notification wheel result: both indexes are applied at once, and a login prompt
                // follows only when an email type was chosen while signed out. Declining the
                // prompt restores the earlier type through loadPreviousWheelValues.
                if (resultCode == Activity.RESULT_OK) {
                    Bundle b = data.getExtras();
                    int operationCode = b.getInt("extraResultCode");
                    int index = b.getInt("BuzzMonthSelected");
                    if (operationCode == WHEEL_RESULT_FOR_NOTIFICATION) {
                        int indexSecond = b.getInt("BuzzMonthSelectedSeecond");
                        selectedIndexForNotification = index;
                        selectedIndexForNotificationFrequency = indexSecond;

                        fillNotificationValsFromWheel();

                        if ((selectedIndexForNotification == FareAlert.NOTIFICATIONTYPE_EMAIL || selectedIndexForNotification == FareAlert.NOTIFICATIONTYPE_PUSHANDEMAIL)
                                && !UserLogin.getUserLogin(getApplicationContext()).isSignedIn()) {
                            AlertDialog.Builder alertbox = new AlertDialog.Builder(getActivity());
                            alertbox.setTitle(R.string.create_fare_require_login);
                            alertbox.setMessage(R.string.create_fare_require_login_message);
                            alertbox.setPositiveButton(getString(R.string.BUTTONgoLogin), new DialogInterface.OnClickListener() {

                                @Override
                                public void onClick(DialogInterface arg0, int arg1) {
                                    goLogIn();
                                }
                            });
                            alertbox.setNegativeButton(getString(R.string.BUTTONcancel), new DialogInterface.OnClickListener() {

                                @Override
                                public void onClick(DialogInterface arg0, int arg1) {
                                    loadPreviousWheelValues();
                                }
                            });
                            alertbox.show();
                        }
                    }
                }
            } else if (requestCode == WHEEL_RESULT_FOR_CABIN && CURRENT_MODE == 0) {
                // Cabin choices only apply in exact date mode; the option index is stored as the
                // fare class.
                selectedMultiCabinIndex = data.getExtras().getInt("OptionSelected", 0);
                _farealert.setFareClass(selectedMultiCabinIndex);
                TextView tv = (TextView) findViewById(R.id.createfarealert_cabin);
                tv.setText(cabinArray[selectedMultiCabinIndex]);
            } else if (requestCode == WHEEL_RESULT_FOR_TRAVELER && CURRENT_MODE == 0) {
                // Without extras the previous index stays. The count is stored only outside the
                // dialog layout, e.g. option 2 means 3 travelers.
                Bundle b = data.getExtras();
                if (b != null)
                    selectedIndexTraveler = b.getInt("OptionSelected", 0);
                if (!isDialog() && _farealert != null)
                    _farealert.setNumTravelers(selectedIndexTraveler + 1);
                TextView tv = (TextView) findViewById(R.id.createfarealert_traveler);
                tv.setText(travelerArray[selectedIndexTraveler]);
            } else if (requestCode == WHEEL_RESULT_FOR_LEAVING) {
                // The same mapping is applied again in SaveListener.
                if (CURRENT_MODE == 1 || CURRENT_MODE == 2) {
                    // For example index 3 sets the start date from
                    // FareAlertUtil.getLeavingValue(3) and clears both flags, while 0 or 1 only
                    // sets the anytime or weekends flag.
                    selectedIndexForLeaving = data.getExtras().getInt("OptionSelected", 0);
                    applyLeavingIndex(_farealert, selectedIndexForLeaving);
                    TextView tv = (TextView) findViewById(R.id.createfarealert_lowestfare);
                    tv.setText(FareAlertUtil.arrLeavingMonthWithName[selectedIndexForLeaving]);
                }
            } else if (requestCode == WHEEL_RESULT_FOR_TOP_CITIES_TO && CURRENT_MODE == 2) {
                // Stores the region code, while the label shows the display name at the same
                // index.
                selectedIndexForTocities = data.getExtras().getInt("OptionSelected", 0);
                _farealert.setTopName(arrForToCitiesCodes[selectedIndexForTocities]);
                TextView tvTo = (TextView) findViewById(R.id.createfarealert_topcities_to);
                tvTo.setText(arrForToCities[selectedIndexForTocities]);
            }
            // from
            else if (requestCode == 8) {
                // The picked airport is passed as a clone() of the row's info, not the row's own
                // object.
                if (resultCode == Activity.RESULT_OK) {
                    SmartyRowData fromData = (SmartyRowData) data.getExtras().getSerializable("SmartyRowData");
                    updateOriginLocation(fromData.getInfo().clone());
                }
            }
            // to
            else if (requestCode == 9) {
                // Destination result, applied like the origin but through
                // updateDestinationLocation.
                if (resultCode == Activity.RESULT_OK) {
                    SmartyRowData toData = (SmartyRowData) data.getExtras().getSerializable("SmartyRowData");
                    updateDestinationLocation(toData.getInfo().clone());

                }
            } else if (requestCode == 200) {
                // A cancelled login, or one after which the user is still not signed in, restores
                // the previous notification type.
                if (resultCode == Activity.RESULT_CANCELED || !UserLogin.getUserLogin(getApplicationContext()).isSignedIn()) {
                    loadPreviousWheelValues();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns an empty string when the alert is valid, or else the first failing message. It
     * checks the origin in every mode, then destination presence and difference in modes 0 and 1,
     * then dates in mode 0. Rules follow CURRENT_MODE, not the alert's stored type.
     */
    public String validate(FareAlert fa) {
        String s = "";
        if (fa.getOrigin().getAirportCode() == null || fa.getOrigin().getAirportCode().equals(""))
            s = getString(R.string.create_fare_error_no_origin);
        else {
            if (CURRENT_MODE == 0 || CURRENT_MODE == 1) {
                if (fa.getDestination().getAirportCode() == null || fa.getDestination().getAirportCode().equals("")) {
                    s = getString(R.string.create_fare_error_no_dest);
                    return s;
                }
                // Equal codes fail, e.g. origin and destination both set to the same airport code.
                if (fa.getOrigin().getAirportCode().equals(fa.getDestination().getAirportCode())) {
                    s = getString(R.string.create_fare_error_org_dest);
                    return s;
                }
            }
            if (CURRENT_MODE == 0) {
                if (fa.getStartDate() == 0) {
                    s = getString(R.string.create_fare_error_no_date);
                    return s;
                }
                // getting current date
                Calendar cal = Calendar.getInstance();
                // The departure may be today: only dates before local midnight today fail.
                Utilities.zeroCalendarTime(cal);
                if (fa.getStartDate() < cal.getTime().getTime()) {
                    s = getString(R.string.create_fare_error_depart_date);
                    return s;
                }
                // Round trips need a stop date, and it must not be before the start date; an equal
                // date is allowed.
                if (fa.getTripType() == FareAlert.TRIPTYPE_ROUNDTRIP && fa.getStopDate() == 0) {
                    s = getString(R.string.create_fare_error_dept_no_date);
                    return s;
                }
                if (fa.getTripType() == FareAlert.TRIPTYPE_ROUNDTRIP && fa.getStopDate() < fa.getStartDate()) {
                    s = getString(R.string.create_fare_error_return_date);
                    return s;
                }
            }
        }
        return s;
    }

    /**
     * Only updates for this fragment's own picker; the label switches to plural above one
     * traveler.
     */
    @Override
    public void setNumberPickerValue(View view, int value) {
        if (_farealert != null && numberPicker != null && view.getId() == numberPicker.getId()) {
            _farealert.setNumTravelers(value);
            TextView travelerLabel = (TextView) findViewById(R.id.traveler_label);
            if (travelerLabel != null) {
                travelerLabel.setText(value > 1 ? getString(R.string.create_fare_alert_travelers) : getString(R.string.create_fare_alert_traveler));
            }
        }
    }

    /**
     * Stores a clone of the shared search as the criteria record. Its id is kept only in special
     * mode while bSaveOnDestroy is still true; otherwise it is zeroed, e.g. after a save, cancel
     * or back press, or always outside special mode.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        FareAlert alertToSave = FareAlert.getSearch().clone();
        if (!bSaveOnDestroy || !isSpecialMod) {
            alertToSave.setFareAlertId(0);
        }
        FareAlertController.getInstance().saveFareAlertForCriteria(alertToSave);
    }

    /**
     * Starts true; the cancel button, the back key, onCancel and a successful save set it false.
     */
    private boolean bSaveOnDestroy = true;

    @Override
    public void onCancel(DialogInterface dialog) {
        super.onCancel(dialog);
        bSaveOnDestroy = false;
    }

    /**
     * Persists the overlay flag that onActivityCreated reads back.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putBoolean("progress", this.getProgressVisibility());
    }

    /**
     * Index 0 means anytime, 1 means upcoming weekends, and 2 or more maps to a month start date
     * with both flags cleared.
     */
    private static void applyLeavingIndex(FareAlert alert, int index) {
        // Indexes 0 and 1 only set flags and leave the start date as it was; any other index
        // overwrites it. onActivityResult applies this to _farealert, SaveListener to the shared
        // search.
        if (index == 0) {
            alert.setAnytime(true);
            alert.setUpcomingWeekends(false);
        } else if (index == 1) {
            alert.setAnytime(false);
            alert.setUpcomingWeekends(true);
        } else {
            alert.setStartDate(FareAlertUtil.getGMTLong(FareAlertUtil.getLeavingValue(index)));
            alert.setAnytime(false);
            alert.setUpcomingWeekends(false);
        }
    }

    /**
     * Builds the alert in the shared search object itself, so fields it sets before validation
     * stay set on the shared search even when validation fails, and onDestroy stores that state.
     */
    private class SaveListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            boolean flag; // show error message if flag is false
            FareAlert f = FareAlert.getSearch();
            f.setAlertType(CURRENT_MODE);
            // Mode 2 stores the region code and leaves the shared destination as it was; other
            // modes copy the picked destination.
            f.setOrigin(_farealert.getOrigin().clone());
            if (CURRENT_MODE == 2) {
                f.setTopName(arrForToCitiesCodes[selectedIndexForTocities]);
            } else {
                f.setDestination(_farealert.getDestination().clone());
            }
            // Exact date mode saves the local date fields through getGMTLong, plus cabin, trip
            // type and, outside the dialog layout, the traveler count; other modes use the leaving
            // mapping.
            if (CURRENT_MODE == 0) {
                f.setStartDate(FareAlertUtil.getGMTLong(departDate));
                f.setStopDate(FareAlertUtil.getGMTLong(returnDate));
                f.setFareClass(selectedMultiCabinIndex);
                if (oneWay.isChecked()) {
                    f.setTripType(FareAlert.TRIPTYPE_ONEWAY);
                } else {
                    f.setTripType(FareAlert.TRIPTYPE_ROUNDTRIP);
                }
                if (!isDialog()) {
                    f.setNumTravelers(selectedIndexTraveler + 1);
                }
            } else {
                applyLeavingIndex(f, selectedIndexForLeaving);
                if (selectedIndexForLeaving != 0 && selectedIndexForLeaving != 1) {
                    Utilities.print("SEL INDEX : " + selectedIndexForLeaving);
                }
                Utilities.print("TRAVEL TIME: " + f.isAnytime() + " --- " + f.isUpcomingWeekends() + " --- " + f.getStartDate());
            }

            if (nonStop.isChecked()) {
                f.setNonStop(true);
            } else {
                f.setNonStop(false);
            }
            // Defaults to 0, meaning no limit; a parse result of -1 also leaves 0, e.g. text "abc"
            // gives the fallback -1.
            f.setMaxPrice(0);
            if (maxPrice.getText() != null && maxPrice.getText().length() > 0) {
                int maxP = Utilities.parseInt(maxPrice.getText().toString(), -1);
                if (maxP != -1) {
                    f.setMaxPrice(maxP);
                }
            }

            String validation = validate(f);
            // On success the shared search is set and a path chosen by mode is logged; on failure
            // the message goes out through the handler and nothing is sent.
            if (validation.equals("")) {
                flag = true;
                // validation is successful
                FareAlert.setSearch(f);
                String netLogType = "/home/pricealerts/create/exact";
                if (CURRENT_MODE == 1) {
                    netLogType = "/home/pricealerts/create/lowestfare";
                } else if (CURRENT_MODE == 2) {
                    netLogType = "/home/pricealerts/create/topcities";
                }
                EventsTracker.getInstance(getApplicationContext());
                EventsTracker.netLog(getActivity().getApplicationContext(), netLogType);
            } else {
                showErrorMessage(validation);
                flag = false;
            }
            if (flag) {
                // hiding virtual keyboard
                InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                // Hides the soft keyboard opened by the price field.
                imm.hideSoftInputFromWindow(maxPrice.getWindowToken(), 0);

                EventsTracker.getInstance(getApplicationContext());
                EventsTracker.netLog(getApplicationContext(), "/home/pricealerts/create");

                // The currency code is stamped only on alerts without a positive id, so an
                // existing alert keeps its currency.
                if (f.getFareAlertId() <= 0) {
                    Utilities.print("curency code adding " + currentCurrency.getCurrencyCode());
                    f.setCurrencyCode(currentCurrency.getCurrencyCode());
                }
                f.setAlertType(CURRENT_MODE);
                f.setNotificationType(selectedIndexForNotification);
                f.setNotificationSchedule(selectedIndexForNotificationFrequency);
                FareAlert.setSearch(f);
                // The overlay says updating when the working alert already has an id, otherwise
                // creating; it stays up until a handler message hides it.
                transparentViewText = _farealert.getFareAlertId() != 0 ? getString(R.string.create_fare_updating_alert) : getString(R.string.create_fare_creating_alert);
                showTransparentProgressActivity();
                new addAlertInBG().execute();
                // Cleared so onDestroy zeroes the id in the stored criteria copy after a save.
                bSaveOnDestroy = false;
            }
        }
    }

    /**
     * Dismisses the dialog when shown as one, otherwise finishes the host activity; bSaveOnDestroy
     * is left as it is.
     */
    private class CancelListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            if (isDialog()) {
                getDialog().dismiss();
            } else {
                getActivity().finish();
            }
        }
    }

    /**
     * Raw AsyncTask that only moves addFareAlert off the main thread; its pre and post steps do
     * nothing beyond the superclass.
     */
    private class addAlertInBG extends AsyncTask {

        @Override
        protected void onPreExecute() {
        }

        @Override
        protected Object doInBackground(Object... arg0) {
            addFareAlert();
            return null;
        }

        @Override
        protected void onPostExecute(Object result) {
            super.onPostExecute(result);
        }
    }
}
