/*
 * Tab fragment for filtering hotels by name, backed by the NameFilter stored under "name" in the
 * third filter set of the running HotelFiltersController. The text field gets a NameFilterWatcher
 * built with this fragment, and the fragment's handler, returned by getHandler, copies the typed
 * text into the filter and refills the suggestion list from a list of NameRowData in the message.
 * Tapping a selectable row stores the typed text and the row's hotel name in the filter and then
 * closes the dialog or the host activity. setAllListeners attaches the list, text, touch and focus
 * listeners when its flag is false and removes them when it is true.
 */
package com.pelratra.android.hotel.filter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;

import com.pelratra.android.checkfelix.R;
import com.pelratra.android.common.HandlerCustom;
import com.pelratra.android.common.model.BaseTabFragment;
import com.pelratra.android.hotel.controller.HotelFiltersController;
import com.pelratra.android.hotel.model.filter.HotelFilterSet;
import com.pelratra.android.hotel.model.filter.NameFilter;
import com.pelratra.android.hotel.model.filter.NameFilterAdapter;
import com.pelratra.android.hotel.model.filter.NameFilterWatcher;
import com.pelratra.android.hotel.model.filter.NameRowData;

import java.util.List;

public class NameFilterActivity extends BaseTabFragment {

    HotelFiltersController filtersController = null;
    NameFilter filterHotelName = null;
    EditText name = null;
    NameFilterAdapter listAdapter = null;
    Handler handler = null;
    private ListView listview = null;
    private NameFilterWatcher nameWatcher = null;

    public NameFilterActivity() {
        super();
        filtersController = HotelFiltersController.getRunningInstance();
        // The name filter set is expected at position 2 of the controller's filter sets and must
        // hold a NameFilter under the key "name"; any other type there fails the cast.
        HotelFilterSet hsname = (HotelFilterSet) filtersController.getFilterSets().elementAt(2);
        filterHotelName = (NameFilter) hsname.getOptions().get(
                "name");
    }

    public int getDialogStyleId() {
        return 2131296488;
    }

    /**
     * Show hide type of views.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Both layouts must contain the name field and android.R.id.list, because the looked-up
        // views are used without null checks.
        if (isSpecialMod) {
            mRootView = (ViewGroup) inflater.inflate(R.layout.hotel_name_filter_special, container, false);
        } else {
            mRootView = (ViewGroup) inflater.inflate(R.layout.hotel_name_filter, container, false);
        }

        name = (EditText) findViewById(R.id.name_filter_hotel);

        listview = (ListView) findViewById(android.R.id.list);
        listAdapter = new NameFilterAdapter(getActivity());
        listview.setAdapter(listAdapter);

        // Every message first saves the trimmed field text into the filter, then clears the
        // adapter; a message whose obj is null or not a List leaves the list empty after the
        // refresh.
        handler = new HandlerCustom() {

            public synchronized void handleMessage(Message msg) {
                filterResults();
                listAdapter.removeAll();

                if ((msg.obj != null) && (msg.obj instanceof List<?>)) {
                    @SuppressWarnings("unchecked") List<NameRowData> items = (List<NameRowData>) msg.obj;
                    listAdapter.setListItems(items);
                }
                listAdapter.notifyDataSetChanged();
                listAdapter.notifyDataSetInvalidated();

            }
        };

        return mRootView;
    }

    /**
     * Set up views after they had been created
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // A stored name is only written back into the field while the filter is not selected; when
        // it is selected the field keeps the layout's initial text.
        if (filterHotelName.isSelected() == false) {
            name.setText(filterHotelName.getDisplayName());
        }
    }

    /**
     * Set filter's values according to the user's choice
     */
    private void filterResults() {
        // Trims surrounding spaces, so "  Plaza " is stored as "Plaza".
        filterHotelName.setDisplayName(name.getText().toString().trim());
    }

    @Override
    public void onPause() {
        // Hides the keyboard and drops focus so neither stays up when the tab or screen is left.
        super.onPause();
        ((InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE))
                .hideSoftInputFromWindow(name.getWindowToken(), 0);
        name.clearFocus();
    }

    @Override
    protected void setAllListeners(boolean listenerFlag) {
        super.setAllListeners(listenerFlag);

        // A true flag removes the listener, a false flag installs it; the same inverted flag
        // applies to each listener below.
        listview.setOnItemClickListener(listenerFlag ? null : new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> adapterView, View arg1, int index, long arg3) {
                NameRowData item = listAdapter.getElementAt(index);
                // Rows that are not selectable ignore the tap entirely.
                if (item.isSelectable()) {
                    ((InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE))
                            .hideSoftInputFromWindow(name.getWindowToken(), 0);
                    // This stores the untrimmed text, but the filterResults call just below
                    // overwrites it with the trimmed text, so the trimmed form is what remains.
                    filterHotelName.setDisplayName(name.getText().toString());
                    filterHotelName.setHotelName(item.getMText());

                    filterResults();

                    // Closes whichever container hosts the fragment: its dialog when shown as one,
                    // otherwise the whole activity.
                    if (isDialog()) {
                        getDialog().dismiss();
                    } else {
                        getActivity().finish();
                    }
                }
            }
        });

        // The old watcher is removed first so that repeated setAllListeners calls never leave two
        // watchers on the field.
        if (nameWatcher != null) {
            name.removeTextChangedListener(nameWatcher);
            nameWatcher = null;
        }
        if (!listenerFlag) {
            nameWatcher = new NameFilterWatcher(this);
            name.addTextChangedListener(nameWatcher);
        }

        name.setOnTouchListener(listenerFlag ? null : new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {
                boolean consumed = false;

                // A touch on the clear icon at the right edge empties the field
                Drawable drawableRight = getResources().getDrawable(android.R.drawable.presence_offline);
                // The drawable is used only for its width: with a field 400 px wide, 10 px right
                // padding and a 32 px icon, any touch at x above 358 clears the field and the
                // filter name and is consumed; touches further left fall through to the field.
                if (event.getX() > name.getMeasuredWidth() - name.getPaddingRight()
                        - drawableRight.getIntrinsicWidth()) {
                    name.setText("");
                    filterHotelName.setDisplayName("");
                    consumed = true;
                }
                return consumed;
            }
        });

        // Focus shows the soft keyboard; losing focus hides it.
        name.setOnFocusChangeListener(!listenerFlag ? new View.OnFocusChangeListener() {
            public void onFocusChange(View v, boolean hasFocus) {
                if ((v instanceof EditText) && (v.isFocused())) {
                    ((InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE))
                            .showSoftInput(v, 0);
                } else {
                    ((InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE))
                            .hideSoftInputFromWindow(name.getWindowToken(), 0);
                }
            }
        } : null);
    }

    @Override
    protected Handler getHandler() {
        return handler;
    }

    @Override
    protected void nullifier() {
        handler = null;
    }

    @Override
    public boolean isTabEnabled() {
        // The tab counts as enabled exactly when the controller reports the "name" filter as
        // applied.
        return filtersController.isFilterApplied("name");
    }

    public String getSelectedFilterDisplayString(Context c) {
        String filterAppliedDisplayText = null;
        // A selected filter shows the generic name-filter label; otherwise the trimmed typed name
        // is shown.
        if (filterHotelName.isSelected()) {
            filterAppliedDisplayText = c.getString(R.string.HTLfilterName);
        } else {
            filterAppliedDisplayText = filterHotelName.getDisplayName().trim();
        }

        return filterAppliedDisplayText;
    }
}
