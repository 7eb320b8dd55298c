/*
 * Builds the filterable amenities list screen on top of the base amenities fragment, with layout
 * and wiring chosen by isSpecialMod. onCreateView reads the "code" and "name" arguments and looks
 * up the views. setAllListeners is called with false to attach and true to detach, and it wires
 * the filter, show-all, directions, terminals and search controls. Typing in the search field sets
 * the display name on the controller's name filter and reruns showFilterResult on a new thread.
 * The category and location buttons open one shared filter dialog, and updateFilterButtonText
 * restyles them to show whether a filter is applied.
 */
package com.pelratra.android.airport.tab;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.pelratra.android.airport.AirportAmenitiesActivity;
import com.pelratra.android.airport.controller.AirportFilterController;
import com.pelratra.android.airport.filter.AirportFilterDialogFragment;
import com.pelratra.android.airport.filter.NameFilter;
import com.pelratra.android.checkfelix.R;
import com.pelratra.android.common.Constants;
import com.pelratra.android.common.Utilities;

import java.util.Hashtable;

/**
 * Airport amenities list with a name search field and category / location filter buttons.
 */
public class AirportAmenitiesFragmentFilterable extends AirportAmenitiesFragment {
    /**
     * Kept in a field so the same watcher instance can be removed and re-added around programmatic
     * text changes, and removed when listeners are detached.
     */
    private SearchTextChangedListener listenerSearchTextChanged;
    Button terminalButton;
    private View cancel;
    /**
     * Created lazily by goFilter and reused on every later open, with its arguments replaced each
     * time.
     */
    AirportFilterDialogFragment filterFragment = null;
    private ViewGroup filterButtonsContainer;
    /**
     * Filled from the "code" and "name" arguments and left null when no arguments exist, so the
     * special-mode title would then read "null (null)".
     */
    String airportCode;
    String airportName;
    Button guru, buttonCategory, buttonDirections, buttonLocations, buttonShowAll;


    private EditText searchField;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Non-special mode inflates the main filterable layout, and special mode inflates the
        // plain filterable one.
        mRootView = inflater.inflate(
                !isSpecialMod ?
                        R.layout.list_airport_amenities_main_filterable :
                        R.layout.list_airport_amenities_filterable,
                null);

        // With no container there is nothing to attach the view to, so the fragment shows no view.
        if (container == null) {
            return null;
        }

        Bundle b = getArguments();
        if (b != null) {
            airportCode = b.getString("code");
            airportName = b.getString("name");
        }

        guru = (Button) findViewById(R.id.gg);
        searchField = (EditText) findViewById(R.id.filterbox);
        cancel = findViewById(R.id.cancelBtn);
        filterButtonsContainer = (ViewGroup) findViewById(R.id.fourSquareFilterContainer);
        buttonCategory = (Button) findViewById(R.id.buttonCategory);
        buttonLocations = (Button) findViewById(R.id.buttonLocation);
        buttonShowAll = (Button) findViewById(R.id.buttonShowAll);
        buttonDirections = (Button) findViewById(R.id.buttonDirection);


        // Non-special mode adapts the layout through changeLayoutForMobile. Special mode hides the
        // new header and sets a title: with name "Central" and code "CEN" it shows "Central
        // (CEN)". It also picks up the terminal button that setAllListeners wires later.
        if (!isSpecialMod) {
            changeLayoutForMobile();
        } else {
            // The filter buttons start hidden when isServerPoland is true, but
            // updateFilterButtonText sets them visible again.
            if (Constants.SERVER_SELECTED.isServerPoland()) {
                filterButtonsContainer.setVisibility(View.GONE);
            }

            findViewById(R.id.newAirportheader).setVisibility(View.GONE);
            TextView appLabel = (TextView) findViewById(R.id.titleTxt);
            appLabel.setText(airportName + " (" + airportCode + ")");
            terminalButton = (Button) findViewById(R.id.btnAirportMap);
        }


        // The guru button gets its logo and empty text but stays hidden, while setAllListeners
        // still attaches its click listener.
        guru.setBackgroundResource(R.drawable.a_gate_guru_logo);
        guru.setText("");
        guru.setVisibility(View.GONE);
        // Only non-special mode hides the keyboard at startup.
        if (!isSpecialMod) {
            setFilterField();
        }

        return mRootView;
    }

    private void setFilterField() {
        hideSoftKeyBoard();
    }

    /**
     * Relies on the search field's window token, so searchField must already be looked up before
     * this runs.
     */
    private void hideSoftKeyBoard() {
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(searchField.getWindowToken(), 0);

    }

    /**
     * filterType is compared with equals, so a null value throws. Types other than
     * FILTER_CATEGORIES and FILTER_ZONES only make the container visible. The buttons are looked
     * up again instead of using the cached fields.
     */
    public void updateFilterButtonText(boolean isApplied, String filterType) {
        filterButtonsContainer.setVisibility(View.VISIBLE);
        if (filterType.equals(AirportFilterController.FILTER_CATEGORIES)) {
            Button but3 = (Button) findViewById(R.id.buttonCategory);
            applyStyle(isApplied, but3);
        } else if (filterType.equals(AirportFilterController.FILTER_ZONES)) {
            Button but3 = (Button) findViewById(R.id.buttonLocation);
            applyStyle(isApplied, but3);
        }
    }

    /**
     * Applied filters get the selected background and others get the normal one, and each mode has
     * its own pair of drawables.
     */
    private void applyStyle(boolean isApplied, Button but3) {

        if (isApplied) {
            but3.setBackgroundResource(isSpecialMod ? R.drawable.tab_buttonselectorselect : R.drawable.buttonselectorselect);
        } else {
            but3.setBackgroundResource(isSpecialMod ? R.drawable.tab_airportbutton : R.drawable.buttonselector);
        }
    }


    //click listener for Categories and Zones buttons
    private boolean goFilter(int id) {
        // Category clicks pass 123, which becomes TYPE 1, and location clicks pass 456, which
        // becomes TYPE 2. Any other id leaves the bundle empty.
        Bundle b = new Bundle();
        switch (id) {
            case 123:
                b.putInt("TYPE", 1);
                break;
            case 456:
                b.putInt("TYPE", 2);
                break;
        }
        // The single dialog is created once and reused. setCancelable(false) stops back presses
        // and outside touches from dismissing it.
        if (filterFragment == null) {
            filterFragment = new AirportFilterDialogFragment();
        }
        filterFragment.setArguments(b);
        filterFragment.setCancelable(false);
        filterFragment.show(getFragmentManager(), "airportfilterfrag");
        return true;
    }


    /**
     * Sets all view listeners, or removes them when isToNullify is true.
     */

    @Override
    protected void setAllListeners(boolean isToNullify) {
        // The base class handles its views first. Each listener below is then set, or cleared by
        // passing null when isToNullify is true.
        super.setAllListeners(isToNullify);

        // This listener is only ever set and never cleared, and only outside special mode. Its
        // cast requires the fragment to be hosted by AirportAmenitiesActivity.
        if (!isToNullify && !isSpecialMod) {
            mRootView.findViewById(R.id.terminalMapBtn).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ((AirportAmenitiesActivity) getActivity()).showTerminals();
                }
            });
        }





        setViewListener(guru, isToNullify ? null : new View.OnClickListener() {
            public void onClick(View v) {
                Utilities.openGateGuru(getActivity());
            }
        });
        setViewListener(buttonCategory, isToNullify ? null : new View.OnClickListener() {
            public void onClick(View v) {
                goFilter(123);
            }
        });
        setViewListener(buttonLocations, isToNullify ? null : new View.OnClickListener() {
            public void onClick(View v) {
                goFilter(456);
            }
        });

        // Show all resets the stored filter string and empties the search field with the watcher
        // detached, so no name-filter run starts. It then reloads the full details for
        // airportCode.
        setViewListener(buttonShowAll, isToNullify ? null : new View.OnClickListener() {
            public void onClick(View v) {
                Constants.RECENT_AMENITY_LIST_FILTER = "";
                if (searchField != null) {
                    searchField.clearFocus();
                    searchField.removeTextChangedListener(listenerSearchTextChanged);
                    searchField.setText("");
                    searchField.addTextChangedListener(listenerSearchTextChanged);
                }
                getController().getAirportDetails(airportCode);
            }
        });

        // In special mode only the terminal button is wired here. The directions, focus, search
        // watcher and cancel handling exist only in the other mode.
        if (isSpecialMod) {
            setViewListener(terminalButton, isToNullify ? null : new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AirportTerminalsActivity.start(getActivity(), airportCode);
                }
            });
        } else {
            // Detaching removes the header's listeners, and attaching fills the header with the
            // screen title and airport name.
            if (isToNullify) {
                Utilities.fillNewHeaderRemoveListener(mRootView);
            } else {
                Utilities.fillNewHeader(getActivity(),mRootView, getString(R.string.Airport_Amenities), airportName);
            }
            setViewListener(buttonDirections, isToNullify ? null : new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The query is "Airport " plus the code, for example "Airport CEN", while the
                    // coordinates are left at zero.
                    String location = "Airport " + airportCode;
                    //lat/long are passed as 0 because the query value is passed right below.
                    Utilities.goGoogleMapsOrBrowser(getActivity(), 0.0, 0.0, location);
                }
            });

            // focus listener on/off on filter field.
            searchField.setOnFocusChangeListener(isToNullify ? null : new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    // Gaining focus shows the keyboard. On the first loss of focus the field is
                    // only tagged with itself. Every later loss clears the text, which fires the
                    // watcher and reruns the name filter.
                    if (v instanceof EditText && v.isFocused()) {
                        InputMethodManager mgr = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                        mgr.showSoftInput(v, 0);
                    } else {
                        searchField.clearFocus();
                        if (searchField.getTag() == null) {
                            searchField.setTag(searchField);
                        } else {
                            searchField.setText("");
                        }
                        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                        imm.hideSoftInputFromWindow(searchField.getWindowToken(), 0);
                    }
                }
            });


            // Each attach creates a new watcher, and detaching removes only the one last stored.
            if (isToNullify) {
                if (listenerSearchTextChanged != null) {
                    searchField.removeTextChangedListener(listenerSearchTextChanged);
                }
            } else {
                listenerSearchTextChanged = new SearchTextChangedListener();
                searchField.addTextChangedListener(listenerSearchTextChanged);
            }

            // Cancel clears the text with the watcher still attached, so the name filter reruns
            // with an empty name before the keyboard is hidden.
            setViewListener(cancel, isToNullify ? null : new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    searchField.clearFocus();
                    searchField.setText("");
                    InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(searchField.getWindowToken(), 0);
                }
            });
        }
    }


    @Override
    protected void nullifier() {

        super.nullifier();

    }


    /**
     * Only afterTextChanged does work, and the other two callbacks are empty.
     */
    private class SearchTextChangedListener implements TextWatcher {

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void afterTextChanged(Editable s) {

            // When the controller has name-filter options, the typed text becomes the NameFilter
            // display name. showFilterResult then runs on a new thread instead of inside the text
            // callback. With no options, typing does nothing.
            Hashtable filters = AirportFilterController.getRunningInstance().getFilterOptions(AirportFilterController.FILTER_BY_NAME);
            if (filters != null) {
                NameFilter filter = (NameFilter) filters.get(AirportFilterController.FILTER_BY_NAME);
                filter.setDisplayName(s.toString());

                new Thread() {
                    public void run() {
                        getController().showFilterResult();
                    }
                }.start();

            }
        }
    }
}
