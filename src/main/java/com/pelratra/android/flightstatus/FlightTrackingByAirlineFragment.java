/*
 * Shows a form for tracking a flight by airline code, flight number and date, either as a dialog
 * fragment or inside its own activity. makeUI binds the views right after inflation.
 * onActivityCreated fills the header and fields from the search returned by
 * TrackFlightSearch.getSearch(), and setAllListeners attaches or clears the click handlers. Search
 * copies the form into TrackFlightSearch and validates it; on success it starts the controller
 * search and shows a progress overlay until a handler message hides it. The airline and date come
 * back through onActivityResult from AirlinePicker (request 0) and OptionSelectorDialog (request
 * 100).
 */
package com.pelratra.android.flightstatus;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelratra.android.EventsTracker;
import com.pelratra.android.R;
import com.pelratra.android.airlines.AirlinePicker;
import com.pelratra.android.common.DBCodes;
import com.pelratra.android.common.HandlerCustom;
import com.pelratra.android.common.Utilities;
import com.pelratra.android.common.communication.HttpManager;
import com.pelratra.android.common.uicomponents.FitTextView;
import com.pelratra.android.common.uicomponents.optionselector.OptionSelectorDialog;
import com.pelratra.android.common.view.tab.BaseDialogFragment;
import com.pelratra.android.flightstatus.controller.FlightStatusController;
import com.pelratra.android.flightstatus.model.AirlineKeyWatcher;
import com.pelratra.android.flightstatus.model.TrackFlightSearch;

import java.lang.ref.WeakReference;

public class FlightTrackingByAirlineFragment extends BaseDialogFragment {

	/**
	 * Points at the most recently created instance; set in onActivityCreated, cleared in
	 * nullifier, and read by getInstance, so other code can reach the live fragment without
	 * keeping it in memory.
	 */
	private static WeakReference<FlightTrackingByAirlineFragment> fragment;

	public static String PARAM = "parameter";
	public static int DEPARTURE_MODE = 12;
	public static int ARRIVAL_MODE = 13;

	private AirlineKeyWatcher airlineKeyWatcher;
	private LinearLayout airline_layout;
	private LinearLayout departure_layout;
	private TextView airline = null;
	private EditText flightNumber = null;
	private FitTextView departure_date = null;
	private Button search, back, cancel;
	TextView dialogmessage;
	LinearLayout progressdialog;

	TrackFlightSearch searchQuery;
	private String transparentViewText = "";
	private int current_mode = DEPARTURE_MODE;

	/**
	 * Index into the controller's parallel arrTrackDate and arrTrackDateString arrays; saved under
	 * "selectedDateIndex" and restored in populateScreen.
	 */
	private int selectedIndex = 1;

	/**
	 * In dialog mode the caller becomes the target fragment, which lets the Clear button and
	 * handler message 2 walk the target chain and dismiss every dialog opened this way; otherwise
	 * the work goes to show(Activity).
	 */
	public static void show(Fragment fragment, boolean isShowDialog) {

	    if (isShowDialog) {
	        EventsTracker.getInstance(Utilities.getContext());
	        EventsTracker.netLog(fragment.getActivity().getApplicationContext(), "/home/flights/search/history");
	        Fragment frag = BaseDialogFragment.showDialog(fragment.getFragmentManager(), FlightTrackingByAirlineFragment.class);
	        frag.setTargetFragment(fragment,0);
	    } else {
            show(fragment.getActivity());
	    }
	}

	public static void show(Activity activity) {
        EventsTracker.getInstance(Utilities.getContext());
        EventsTracker.netLog(activity.getApplicationContext() , "/home/flights/search/history");
        // The activity path opens FlightTrackingByAirline instead of showing this fragment
        // directly.
        Intent in = new Intent(activity, FlightTrackingByAirline.class);
        activity.startActivity(in);
	}

    @Override
    public int getTheme() {
        return 2131296424;
    }

    @Override
    public int getDialogStyleId() {
        return R.style.KayakDialogTheme;
    }

    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The dialog and full-screen layouts must both contain every id that makeUI looks up.
        mRootView = inflater.inflate(isDialog() ? R.layout.tabstatusfindbyairline : R.layout.flightstatus_airline, null );
        makeUI();
        return mRootView;
    }

    /**
     * findViewById resolves against mRootView, so this only works after onCreateView has inflated
     * it.
     */
    public void makeUI() {
        if (isDialog()) {
            findViewById(R.id.tabContainerContent).setBackgroundColor(Color.TRANSPARENT);
        }
        progressdialog = (LinearLayout) findViewById(R.id.progress_view);
        dialogmessage = (TextView) findViewById(R.id.text_for_progress_view);
        airline_layout = (LinearLayout) findViewById(R.id.airline_layout);
		departure_layout = (LinearLayout) findViewById(R.id.departure_layout);
		airline = (TextView) findViewById(R.id.airline);
		flightNumber = (EditText) findViewById(R.id.flightNumber);
		departure_date = (FitTextView) findViewById(R.id.departureText);
		search = (Button) findViewById(R.id.search);
		back = (Button) findViewById(R.id.leftAction);
        back.setVisibility(View.VISIBLE);
		cancel = (Button) findViewById(R.id.rightAction);
        // The right action is relabelled Clear; in setAllListeners it closes the whole dialog
        // chain, or finishes the activity with RESULT_OK.
        cancel.setText(getString(R.string.clear));
        cancel.setVisibility(View.VISIBLE);
    }

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		fillHeader();

		// Published before populateScreen, so getInstance returns this fragment while its fields
		// are being filled.
		fragment = new WeakReference<FlightTrackingByAirlineFragment>(this);

		populateScreen(savedInstanceState);


		// Brings back the progress overlay and its text if it was visible when state was saved,
		// for example after a rotation during a search.
		if (savedInstanceState != null) {
			if (savedInstanceState.getBoolean("showTransparentProgressView")) {
				setTransparentMessage(savedInstanceState.getString("dialogMessage"));
				showTransparentProgressActivity();
			}
		}

	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
        // The overlay is saved as visible exactly when progressdialog is VISIBLE; the message
        // saved is the last text passed to setTransparentMessage.
        outState.putBoolean("showTransparentProgressView", progressdialog.getVisibility() == View.VISIBLE );
		outState.putString("dialogMessage", transparentViewText);
        outState.putInt("selectedDateIndex", selectedIndex);
	}

    /**
     * With isToNullify true each click listener and the airline key listener are set to null, so
     * the views stop pointing back at this fragment. The flight-number text watcher is only added
     * on the non-null pass.
     */
    @Override
    protected void setAllListeners(boolean isToNullify) {

        if (isDialog()) {
            back.setOnClickListener(isToNullify ? null : new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });

            cancel.setOnClickListener(isToNullify ? null : new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Dismisses this dialog, then each target fragment in turn until a fragment
                    // has no target; every target in the chain is cast to DialogFragment.
                    DialogFragment dialog = FlightTrackingByAirlineFragment.this;
                    while (dialog != null) {
                        dialog.dismiss();
                        dialog = (DialogFragment) dialog.getTargetFragment();
                    }
                }
            });
        } else {
            back.setOnClickListener(isToNullify ? null : new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Cancels every pending HttpManager request before the host activity finishes,
                    // with no result set.
                    HttpManager.cancelAll();
                    getActivity().finish();
                }
            });

            cancel.setOnClickListener(isToNullify ? null : new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    HttpManager.cancelAll();
                    // Unlike Back, Clear finishes the activity with RESULT_OK.
                    getActivity().setResult(Activity.RESULT_OK);
                    getActivity().finish();
                }
            });
        }

        progressdialog.setOnClickListener( isToNullify ? null : new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Swallows clicks while the progress overlay is shown
            }
        });

        search.setOnClickListener(isToNullify ? null : new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                hideSoftKeyBoard();

                // The search is rebuilt from the visible fields, with the date taken from the
                // controller at selectedIndex. validate returns an empty string when the input is
                // acceptable; otherwise it returns the text shown in the alert.
                TrackFlightSearch.setSearch(airline.getText().toString(), flightNumber.getText().toString(),FlightStatusController.getInstance().arrTrackDate[selectedIndex],selectedIndex);
                String errors = TrackFlightSearch.getSearch().validate(getActivity());
                if (errors.equals("")) {
                    startSearch();
                } else {
                    Utilities.showAlert(getActivity(), errors);
                }
            }
        });

        departure_layout.setOnClickListener(isToNullify ? null : new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Request code 100 is what onActivityResult matches to read the chosen date index
                // back.
                OptionSelectorDialog.showDialog(FlightTrackingByAirlineFragment.this, 100, selectedIndex, FlightStatusController.getInstance().arrTrackDateString);
            }
        });

        airline_layout.setOnClickListener(isToNullify ? null : new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                goPicker();
            }
        });

        airlineKeyWatcher = isToNullify ? null : new AirlineKeyWatcher(getActivity());
        // The watcher is created with the activity and, when nullifying, replaced by null.
        airline.setOnKeyListener(airlineKeyWatcher);

        if (!isToNullify) {
            // Keeps the shared search's flight number in step with every edit, not only when
            // Search is pressed.
            flightNumber.addTextChangedListener(new TextWatcher() {
                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    searchQuery.setFlightNumber(s.toString());
                }
            });
        }
    }

    @Override
    protected Handler getHandler() {
        return handler;
    }


    private Handler handler = new HandlerCustom() {

		@Override
		public synchronized void handleMessage(Message msg) {
			// Message codes: 1 hides the overlay; 2 closes the screen; 3 and 4 hide the overlay
			// and alert about connectivity or an empty result list; 5 opens
			// FlightStatusTrackSelectionFragment in the same dialog or activity mode. Other codes
			// are ignored.
			switch (msg.what) {
			case 1:
				hideTransparentProgressView();

				break;
			case 2:
                // Closes the same way as the Clear button: the dialog chain is dismissed, or the
                // activity finishes with RESULT_OK.
                if (isDialog()) {
                    DialogFragment dialog = FlightTrackingByAirlineFragment.this;
                    while (dialog != null) {
                        dialog.dismiss();
                        dialog = (DialogFragment) dialog.getTargetFragment();
                    }
                } else {
                    getActivity().setResult(Activity.RESULT_OK, null);
                    getActivity().finish();
                }

				break;
			case 3:
				hideTransparentProgressView();
				Utilities.showAlert(getActivity(), getString(R.string.message_connect_to_internet));
				break;
			case 4:
				hideTransparentProgressView();
				Utilities.showAlert(getActivity(), getString(R.string.notrackflightlistresults));
				break;

			case 5:
                FlightStatusTrackSelectionFragment.show(FlightTrackingByAirlineFragment.this, isDialog());
				break;
			default:
				break;
			}

		}

	};

    public static FlightTrackingByAirlineFragment getInstance(){
        // Returns null both before any instance has been published and after nullifier, as well as
        // once the referenced fragment has been collected.
        return fragment == null ? null : fragment.get();
    }

    @Override
    protected void nullifier() {
        fragment = null;
        // After this, getHandler returns null.
        handler = null;
    }

    /**
     * Only stores the text; it appears on screen when showTransparentProgressActivity runs, and it
     * is written into saved state.
     */
    public void setTransparentMessage(String message) {
        this.transparentViewText = message;
    }

	/**
	 * Shows the progress overlay with the current message.
	 */
	private void showTransparentProgressActivity() {
        dialogmessage.setText(transparentViewText);
        progressdialog.setVisibility(View.VISIBLE);
	}

	private void startSearch() {
		// Saves the track flight and flags the controller to show the home screen before the
		// search starts. The overlay then stays up until handler message 1, 3 or 4 hides it.
		DBCodes.SaveTrackFlight();
		FlightStatusController.getInstance().setShowHomoeScreen(true);
		FlightStatusController.getInstance().startSearch();
        setTransparentMessage(getString(R.string.tracking_flightdata));
		showTransparentProgressActivity();
	}

    private void populateScreen(Bundle savedInstanceState) {
        // Later setters on searchQuery (airline, date, flight number) act on the object returned
        // here.
        searchQuery = TrackFlightSearch.getSearch();

        airline.setText(searchQuery.getAirlineCode());

        selectedIndex = searchQuery.getSelectedDateIndex();
        // With no saved state, a stored index of 0 or 1 becomes 1 and any other stored index is
        // kept; after recreation the saved index wins. Examples: stored 0 and fresh start gives 1;
        // stored 2 and fresh start gives 2; a saved 3 gives 3.
        if (savedInstanceState == null && (selectedIndex == 0|| selectedIndex == 1)) {
            selectedIndex = 1;
        } else if (savedInstanceState != null && savedInstanceState.containsKey("selectedDateIndex")) {
            selectedIndex = savedInstanceState.getInt("selectedDateIndex");
        }
        // selectedIndex must lie within arrTrackDateString, or the lookup throws.
        departure_date.setText(FlightStatusController.getInstance().arrTrackDateString[selectedIndex]);
        flightNumber.setText(searchQuery.getFlightNumber());

    }

	private void hideTransparentProgressView() {
		// Clears the stored text, so a later onSaveInstanceState does not save the old message.
		setTransparentMessage("");
		progressdialog.setVisibility(View.GONE);
	}

	/**
	 * Hides the OnScreen Keyboard
	 * */
	private void hideSoftKeyBoard() {

		InputMethodManager inputManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);

		// The flight number field's window token names the window whose keyboard is closed.
		inputManager.hideSoftInputFromWindow(flightNumber.getWindowToken(), 0);
	}

	private void goPicker() {
		Intent picker = new Intent(getActivity(), AirlinePicker.class);
		picker.putExtra("INPUT", "");
		startActivityForResult(picker, 0);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// For the airline picker, RESULT_OK shows the returned code and stores it uppercased in
		// the search; RESULT_CANCELED clears both. Request 0 with no result intent changes
		// nothing.
		if ((requestCode == 0) && (data != null)) {
			if (resultCode == Activity.RESULT_OK) {

				String val = data.getStringExtra("CHILD_RESULT_OPTION_AIRLINECODE");

				airline.setText(val);
				searchQuery.setAirlineCode(val.toUpperCase());
			} else if (resultCode == Activity.RESULT_CANCELED) {
				airline.setText("");
				searchQuery.setAirlineCode("");
			}
		} else if ((requestCode == 100) && (resultCode != Activity.RESULT_CANCELED)) {
			selectedIndex = data.getExtras().getInt("OptionSelected");
			departure_date.setText(FlightStatusController.getInstance().arrTrackDateString[selectedIndex]);
			searchQuery.setSelectedDateIndex(selectedIndex);
			searchQuery.setDepartureDate(FlightStatusController.getInstance().arrTrackDate[selectedIndex]);
		}
	}

    /**
     * Dialog mode fills the header on this fragment with the search and flightwatcher strings;
     * activity mode fills it on the host activity with search_for and flightWatcher.
     */
    public void fillHeader() {
        if (isDialog()) {
            Utilities.fillNewHeader(this, getString(R.string.search), getString(R.string.flightwatcher));
        } else {
            Utilities.fillNewHeader(getActivity(), getString(R.string.search_for), getString(R.string.flightWatcher));
        }
    }
}
