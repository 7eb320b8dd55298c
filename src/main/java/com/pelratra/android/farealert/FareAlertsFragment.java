/*
 * Shows the user's fare alerts in a list with a loading overlay, a per-row options dialog, and a
 * detail view that opens either in a side pane or in a separate screen. At startup,
 * onActivityCreated reads the intent extras and takes one of three paths: open the add-alert flow,
 * open the detail of an alert passed in from a widget, or show the overlay and start a background
 * refresh through FareAlertController. The handler returned by getHandler reacts to numbered
 * messages. Code 0 fills the shared FareAlertAdapter, hides the overlay and redraws through
 * updatedisplay. The selected row index, the widget flag and the adapter's static edit mode are
 * state that clicks, deletions and the detail view all read and change.
 */
package com.pelratra.android.farealert;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pelratra.android.checkfelix.R;
import com.pelratra.android.common.DBCodes;
import com.pelratra.android.common.HandlerCustom;
import com.pelratra.android.common.Utilities;
import com.pelratra.android.common.uicomponents.tab.SortMenuPopup;
import com.pelratra.android.common.view.tab.BaseDialogFragment;
import com.pelratra.android.common.view.tab.BaseFragment;
import com.pelratra.android.farealert.controller.FareAlertController;
import com.pelratra.android.farealert.model.FareAlert;
import com.pelratra.android.farealert.model.FareAlertAdapter;
import com.pelratra.android.farealert.tab.BaseDetailFragment;
import com.pelratra.android.farealert.tab.FareAlertsActivity;
import com.pelratra.android.farealert.util.FareAlertUtil;
import com.pelratra.android.flight.FlightResultActivity;
import com.pelratra.android.flight.model.FlightSearch;
import com.pelratra.android.login.model.UserLogin;

import java.util.Vector;

/**
 * The sort menu's choices arrive through onActivityResult with request code 7. They are mapped
 * there to edit mode, edit detail, login, refresh and add.
 */
public class FareAlertsFragment extends BaseFragment implements SortMenuPopup.ISortMenuPopup {

    public String[] arrForLeavingName = new String[14];
    /**
     * Parallel to arrForLeavingName; its length is taken from that array, so both hold 14 entries.
     */
    public long[] arrLeaving = new long[arrForLeavingName.length];

    /**
     * The overlay and its message text are looked up in onActivityCreated.
     * showTransparentProgressActivity and hideTransparentProgressView use them, so both must be
     * set before either method runs.
     */
    LinearLayout progressdialog;
    TextView dialogmessage;
    /**
     * Assigned only in setupListView. Until then it is null, and updatedisplay,
     * showFareAlertDetail and goEditAlerts skip their list work.
     */
    ListView list;

    /**
     * Set from outside through setFareCreated. After the next message 0, showNotificationAlert
     * shows the creation notice once and clears this flag.
     */
    private boolean isFareCreated = false;

    private Button tabAddButton = null;
    private RelativeLayout fareAlertLayout = null;

    /**
     * Alert and list position handed in by a widget. While bFareAlertFromWidget is true,
     * showFareAlertDetail shows awFareAlertObject and checks listWidgetIndex in the list, whatever
     * index it was given.
     */
    private FareAlert awFareAlertObject = null;
    private int listWidgetIndex = -1;
    private boolean bFareAlertFromWidget = false;

    /**
     * Adapter behind the list. It is created in onActivityCreated, rebuilt lazily by setupListView
     * and goEditAlerts, and set to null by nullifier.
     */
    private FareAlertAdapter btla = null;

    private Button headerButtonRight = null;
    private Button headerButtonLogin = null;

    private SortMenuPopup sortMenuPopup = null;

    /**
     * Row whose detail is shown, or -1 for none. It is saved in onSaveInstanceState, restored in
     * onActivityCreated, and shifted by deleteItem so it keeps pointing at the same alert.
     */
    private int listSelectedIndex = -1;
    /**
     * True only when the host activity has a visible detail_frame. Only then does the list keep a
     * checked row and open a detail on its own.
     */
    private boolean mDualPane = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout is chosen by the special-mode flag. FareAlertUtil.fareAlertLeavingArr is
        // called with the activity before the view is returned.
        mRootView = (ViewGroup) inflater.inflate(isSpecialMod ? R.layout.fare_alerts_fragment_sc : R.layout.fare_alerts_fragment, container, false);
        FareAlertUtil.fareAlertLeavingArr(getActivity());
        return mRootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        if(isSpecialMod) {
            ViewGroup headerLayout = (ViewGroup) findViewById(R.id.headerLayout);
            if(headerLayout != null) {
                headerLayout.setBackgroundColor(
                        getResources().getColor(R.color.sc_header_background));
            }
        }

        progressdialog = (LinearLayout) findViewById(R.id.fs_activyity_list_activity_progress_layout);
        dialogmessage = (TextView) findViewById(R.id.progress_dialog_message);

        btla = new FareAlertAdapter(getActivity());

        // The extras pick one startup path: add alert, widget detail, or a normal load. The
        // normal-load branch here runs only outside special mode and only when neither extra
        // matched.
        Bundle extras = getIntent().getExtras();

        if (extras != null && extras.getBoolean("GoToAddAlertActivity")) {
            addAlert();
            updatedisplay();
        }
        else if (extras != null && extras.containsKey("GoToWidgetAlertDetailActivity")) {
            if (extras.getBoolean("GoToWidgetAlertDetailActivity")) {
                // Widget path. The alert object is required and the index is optional; without the
                // index, listWidgetIndex stays -1. Because bFareAlertFromWidget is set first,
                // showFareAlertDetail takes the alert from awFareAlertObject rather than from the
                // adapter.
                bFareAlertFromWidget = true;

                if (extras.containsKey("widgetFareAlertObject")) {
                    if (extras.containsKey("widgetFareAlertIndex")) {
                        listWidgetIndex = extras.getInt("widgetFareAlertIndex");
                    }
                    awFareAlertObject = (FareAlert) extras.getSerializable("widgetFareAlertObject");
                    updatedisplay();
                    showFareAlertDetail(-1);
                }
            }
        }
        else if (!isSpecialMod) {
            // A fresh start shows the overlay and starts a background refresh. A restored fragment
            // calls pushNewResutlToScreen on the controller instead of starting a new refresh.
            if(savedInstanceState == null) {
                showTransparentProgressActivity();
                updateAndRefreshInBackground();
            }
            else {
                FareAlertController.getInstance().pushNewResutlToScreen();
            }
        }

        if(savedInstanceState != null) {
            // Falls back to -1 when the saved state has no stored index.
            listSelectedIndex = savedInstanceState.getInt("listSelectedIndex", -1);
        }

        // In special mode the load runs here whatever extras were present, and after
        // listSelectedIndex has been restored.
        if(isSpecialMod) {
            if(savedInstanceState == null) {
                showTransparentProgressActivity();
                updateAndRefreshInBackground();
            }
            else {
                FareAlertController.getInstance().pushNewResutlToScreen();
            }
        }

        View detailsFrame = getActivity().findViewById(R.id.detail_frame);
        // Computed last, from the host activity's layout rather than this fragment's view.
        mDualPane = detailsFrame != null && detailsFrame.getVisibility() == View.VISIBLE;
    }

    /**
     * First redraws with whatever the adapter holds now, then starts refreshInBG, whose
     * doInBackground calls refreshFareAlerts.
     */
    private void updateAndRefreshInBackground() {
        updatedisplay();
        new refreshInBG().execute();
    }


    /**
     * Like updateAndRefreshInBackground, but shows the overlay and skips the immediate redraw.
     * Used after login (request 200) and for sort option 11.
     */
    public void refreshAlerts() {
        showTransparentProgressActivity();
        new refreshInBG().execute();
    }

    /**
     * Call back Action bar add alert
     */
    private void addAlert() {
        // Special mode clears the widget flag and extra, so a later detail is read from the
        // adapter, then opens CreateFareAlertFragment as a dialog with the intent extras.
        if(isSpecialMod) {
            bFareAlertFromWidget = false;
            getIntent().removeExtra("GoToWidgetAlertDetailActivity");
            displayCreateAlertDialogFragment();
        }
        else {
            // Outside special mode, the shared FareAlert.getSearch() object is reset to id 0 and
            // type 0. It is then passed to the controller's add screen with false;
            // goEditAlertDetail passes true instead.
            FareAlert.getSearch().setFareAlertId(0);
            FareAlert.getSearch().setAlertType(0);
            FareAlertController.getInstance().showFareAlertAdd(getActivity(), FareAlert.getSearch(), false);
        }
    }

    private void displayCreateAlertDialogFragment() {
        CreateFareAlertFragment.showDialog(getFragmentManager(), CreateFareAlertFragment.class, getIntent().getExtras());
    }

    /**
     * this function update display
     */
    private void updatedisplay() {
        // fareAlertLayout is looked up once and cached. The background and empty-view changes
        // below happen only when the adapter has rows, so with zero rows this method leaves the
        // empty view as it was.
        if(fareAlertLayout == null) {
            fareAlertLayout = (RelativeLayout)findViewById(R.id.fareAlertLayout);
        }
        if (tabAddButton != null) {
            tabAddButton.setVisibility(View.VISIBLE);
        }

        if (btla != null && btla.getCount() > 0) {

            if(isSpecialMod) {
                fareAlertLayout.setBackgroundColor(getResources().getColor(R.color.sc_home_background));
            }
            else {
                fareAlertLayout.setBackgroundResource(R.drawable.kayak_checkfelix_bg);
            }

            toggleVisibility(R.id.empty_view_holder, View.GONE);

            // In dual pane, a detail is opened whenever rows exist. For example, with 3 rows and a
            // restored index of 5, row 0 is shown and selected.
            if (list != null && mDualPane && btla.getCount() > 0) {
                // A negative or out-of-range selection falls back to the first row. An index equal
                // to the count is out of range as well.
                if (listSelectedIndex < 0 || listSelectedIndex >= btla.getCount()) {
                    listSelectedIndex = 0;
                }

                showFareAlertDetail(listSelectedIndex);
                list.setSelection(listSelectedIndex);
            }
        }
    }

    private void toggleVisibility(int resourceid, int visibility) {
        // A missing view is ignored, so layouts without the given id are fine.
        final View v = findViewById(resourceid);
        if (v != null) {
            v.setVisibility(visibility);
        }
    }

    /**
     * This function set up list view
     *
     * @param isList
     *            whether the list is ready for use; while loading it is kept at the top
     *
     */
    private void setupListView(boolean isList) {

        // Runs on every overlay show and hide. Each time it rebinds the adapter and both item
        // listeners; isList false also turns off fast scrolling.
        list = (ListView) findViewById(android.R.id.list);
        list.setFastScrollEnabled(isList);
        list.setScrollContainer(isList);
        if (btla == null) {
            btla = new FareAlertAdapter(getActivity());
        }
        list.setAdapter(btla);

        // While loading, any scroll resets the list to its first item.
        if (isList) {
            // When the list is ready, this removes the reset-to-top listener installed while it
            // was loading.
            list.setOnScrollListener(null);
        }
        else {
            list.setOnScrollListener(new AbsListView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(final AbsListView view, final int scrollState) {
                    // Intentionally empty
                }

                @Override
                public void onScroll(final AbsListView view, final int firstVisibleItem, final int visibleItemCount,
                        final int totalItemCount) {

                    list.setSelection(0);
                }
            });
        }

        list.setOnItemClickListener(getListnerClick(isList));
        list.setOnItemLongClickListener(getListnerLongClick(isList));
    }

    /**
     * In the adapter's static edit mode, a tap deletes the row at once. Otherwise it clears the
     * widget state, so showFareAlertDetail reads from the adapter, and then opens the tapped row.
     */
    private AdapterView.OnItemClickListener getListnerClick(final boolean isList) {
        return new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                if (FareAlertAdapter.isEditMode) {
                    deleteItem(position);

                }
                else {
                    bFareAlertFromWidget = false;
                    getIntent().removeExtra("GoToWidgetAlertDetailActivity");
                    showFareAlertDetail(position);
                }
            }
        };
    }

    /**
     * Positions past the adapter count and rows of alert type -1 return false, so they are not
     * handled.
     */
    private AdapterView.OnItemLongClickListener getListnerLongClick(final boolean isList) {
        return new AdapterView.OnItemLongClickListener() {

            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                boolean isHandled = true;

                if (btla != null && position < btla.getCount() && btla.getElementAt(position).getAlertType() != -1) {

                    if (list != null) {
                        // The row is checked first. OptionsDialog gets this fragment as its
                        // target, because its buttons cast getTargetFragment back to
                        // FareAlertsFragment.
                        list.setItemChecked(position, true);
                    }

                    OptionsDialog dialog = new OptionsDialog();
                    dialog.setTargetFragment(FareAlertsFragment.this, 0);
                    Bundle args = new Bundle(1);
                    args.putInt(OptionsDialog.KEY_LIST_ITEM, position);
                    dialog.setArguments(args);
                    dialog.show(getFragmentManager(), null);

                }
                else {
                    isHandled = false;
                }

                return isHandled;
            }
        };
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Read back in onActivityCreated under the same key.
        outState.putInt("listSelectedIndex", listSelectedIndex);
    }

    public void showFareAlertDetail(final int index) {

        // The index is stored as the selection before any check, even when the row turns out not
        // to open.
        listSelectedIndex = index;

        FareAlert fareAlert = null;

        // The alert is cloned, so the detail screen gets its own copy of the widget object or the
        // adapter row.
        if (bFareAlertFromWidget && awFareAlertObject != null) {
            fareAlert = awFareAlertObject.clone();
        }
        else {
            if(btla != null && (index < btla.getCount())) {
                fareAlert = btla.getElementAt(index).clone();
            }
        }

        // Rows of type -1 do nothing here. In dual pane with a widget alert, listWidgetIndex is
        // checked and recorded as the selection instead of the index passed.
        if(fareAlert != null && fareAlert.getAlertType() != -1) {
            if(list != null && mDualPane) {
                if(bFareAlertFromWidget) {
                    listSelectedIndex = listWidgetIndex;
                    list.setItemChecked(listWidgetIndex, true);
                }
                else {
                    list.setItemChecked(index, true);
                }
            }

            // An alert that fails validation shows a not-available dialog instead of opening.
            if (checkAlertDetailsValidity(fareAlert)) {
                goToFareAlertDetailActivity(fareAlert,bFareAlertFromWidget);
            }
            else {
                FareAlertUtil.showDialog(getString(R.string.fare_alert_not_availble), getString(R.string.fare_alert_check_after_sometime), getActivity());
            }
        }

    }

    /*
    * Shows the fare alert detail, as a fragment in special mode
    * or as an activity otherwise
    */
    private void goToFareAlertDetailActivity(FareAlert _fareAlert, boolean _status) {

        // Special mode passes the alert to FareAlertsActivity, so the host must be that class; any
        // Throwable, including a failed cast, is caught and printed. Otherwise the detail activity
        // gets the alert under farealertdata. For a widget alert it is started for result 10411,
        // whose result makes onActivityResult reload the list.
        try {

            if(isSpecialMod) {
                if(getActivity() != null) {
                    ((FareAlertsActivity)getActivity()).showFareAlertDetailFragment(_fareAlert);
                }
            }
            else {
                Intent intent = new Intent(getActivity(), FareAlertDetailActivity.class);
                intent.putExtra("farealertdata", _fareAlert);
                if (_status) {
                    startActivityForResult(intent, 10411);
                }
                else {
                    startActivity(intent);
                }
            }
        }
        catch (Throwable e) {
            Utilities.print(e);
        }
    }

    private boolean checkAlertDetailsValidity(final FareAlert _detailItem) {

        boolean isValid = false;

        // Type 0 needs an origin and a destination with non-empty medium city names, plus a
        // currency code. Types 1 and 2 always pass; any other type fails. For example, a type 0
        // alert whose currency code is null is rejected.
        if (_detailItem.getAlertType() == 0) {
            if (_detailItem.getOrigin() != null && _detailItem.getOrigin().getCityNameMedium() != null && !_detailItem.getOrigin().getCityNameMedium().equalsIgnoreCase("") && _detailItem.getDestination() != null && _detailItem.getDestination().getCityNameMedium() != null && !_detailItem.getDestination().getCityNameMedium().equalsIgnoreCase("") && _detailItem.getCurrencyCode() != null) {
                isValid = true;
            }
        }
        else if (_detailItem.getAlertType() == 1) {
            isValid = true;

        }
        else if (_detailItem.getAlertType() == 2) {
            isValid = true;

        }

        return isValid;
    }

    private void showNotificationAlert() {

        try {
            // Shown once per setFareCreated(true), because the flag is cleared right after the
            // dialog. Failures are caught and printed.
            if (isFareCreated) {
                String message = FareAlertUtil.getFareAlertNotificationMessage(getActivity());
                FareAlertUtil.showDialog(message, getActivity());
                setFareCreated(false);
            }
        }
        catch (Throwable e) {
            Utilities.print(e);
        }

    }

    public void setFareCreated(boolean isFareCreated) {
        this.isFareCreated = isFareCreated;
    }

    @Override
    public void onPause() {
        super.onPause();

    }

    @Override
    public void onResume() {
        super.onResume();

    }

    /**
     * This function refresh list
     *
     */
    public void refreshFareAlerts() {
        // When called from refreshInBG, this runs on the worker thread. Code 3 is the value the
        // handler treats as the refreshing status; after it, the controller's refresh is started.
        sendMessage(3);
        FareAlertController.getInstance().refreshFareAlerts();

    }

    /*
    * delete item from list
    */
    public void deleteItem(final int index) {

        // The controller gets the alert's id and position, then the row is removed locally and the
        // list redrawn.
        if (btla != null && index < btla.getCount() && btla.getElementAt(index).getAlertType() != -1) {
            FareAlertController.getInstance().deleteFareAlert(btla.getElementAt(index).getFareAlertId(), index);
            btla.removeItem(index);
            btla.notifyDataSetChanged();

            // Keeps listSelectedIndex on the same alert. Deleting the selected row clears it (and,
            // in dual pane, the detail fragment); deleting a row above shifts it up. For example,
            // with selection 4, deleting row 2 gives 3, and deleting row 6 leaves 4.
            if(index == listSelectedIndex) {
                listSelectedIndex = -1;
                if( mDualPane) {
                    ((FareAlertsActivity)getActivity()).removeDetailFragment();
                }
            }
            else if(listSelectedIndex > -1 && index < listSelectedIndex) {
                listSelectedIndex--;
            }

            bFareAlertFromWidget = false;
            getIntent().removeExtra("GoToWidgetAlertDetailActivity");
            // Runs with the adjusted index, so in dual pane it opens a detail again, falling back
            // to row 0 if the selected row was deleted.
            updatedisplay();

            // exit the edit mode if only 1 item in the list
            if (btla.getCount() == 1) {
                FareAlertAdapter.isEditMode = false;
                listSelectedIndex = -1;
            }
            // After every delete that passes the check above, the remaining list is saved through
            // DBCodes.savePriceAlerts.
            DBCodes.savePriceAlerts(btla.getItemList());
        }

    }

    private void updateRefreshStatus(String _msg) {

    }

    /**
     * this function shows the progress
     */
    private void showTransparentProgressActivity() {
        // Rebinds the list in loading mode, pinned to the top, before showing the overlay.
        setupListView(false);
        dialogmessage.setText(R.string.fs_updating);
        progressdialog.setVisibility(View.VISIBLE);
    }

    private void hideTransparentProgressView() {
        // Rebinds the list in ready mode, which turns scrolling back on and removes the pin
        // listener.
        setupListView(true);
        progressdialog.setVisibility(View.GONE);
    }

    /*
     * Handles the results of login, alert detail and sort menu
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Request 200 is the login result. Outside special mode, the header login button is hidden
        // once the user is signed in; the alerts are refreshed either way.
        if (requestCode == 200) {
            if (UserLogin.getUserLogin(getApplicationContext()).isSignedIn() && !isSpecialMod) {
                if(headerButtonLogin != null) {
                    headerButtonLogin.setVisibility(View.GONE);
                }
            }
            refreshAlerts();
            updatedisplay();
        }
        else if (requestCode == 10411) {

            // Request 10411 comes back from a widget-opened detail screen. The list is reloaded
            // and the widget alert stops being the current one.
            showTransparentProgressActivity();
            updateAndRefreshInBackground();
            bFareAlertFromWidget = false;

        }
        else if(requestCode == 7) {
            // Request 7 is the sort menu. The popup is dismissed for any result. On RESULT_OK,
            // SORT_PARAMETER picks the action: for example, 11 refreshes and 12 adds. The -1
            // default and any other value do nothing.
            if(sortMenuPopup != null) {
                sortMenuPopup.dismiss();
            }
            if(resultCode == Activity.RESULT_OK) {
                int sortParameter = data.getIntExtra("SORT_PARAMETER", -1);
                switch(sortParameter) {
                    case 8:
                        goEditAlerts();
                        break;
                    case 9:
                        goEditAlertDetail(-1);
                        break;
                    case 10:
                        goLogin();
                        break;
                    case 11:
                        refreshAlerts();
                        break;
                    case 12:
                        addAlert();
                        break;
                }
            }
        }
    }

    private BaseDetailFragment getSelectedDetailFragment() {
        // Returns the fragment tagged DetailFragmentTag only if it is a BaseDetailFragment,
        // otherwise null.
        Fragment fragment = getFragmentManager().findFragmentByTag("DetailFragmentTag");

        fragment = (fragment != null && fragment instanceof BaseDetailFragment) ? (BaseDetailFragment)fragment : null;

        return (BaseDetailFragment)fragment;
    }

    private void goLogin() {
        // Does nothing unless the host is FareAlertsActivity, which receives this fragment.
        if(getActivity() != null && (getActivity() instanceof FareAlertsActivity)) {
            ((FareAlertsActivity)getActivity()).goLogin(FareAlertsFragment.this);
        }
    }

    private void goEditAlerts() {
        // The edit flag is static, so it is shared by every FareAlertAdapter. Detaching and
        // reattaching the adapter makes the list redraw every row under the new mode.
        FareAlertAdapter.isEditMode = !FareAlertAdapter.isEditMode;
        if(list != null) {
            list.setAdapter(null);
            if(btla == null) {
                btla = new FareAlertAdapter(getActivity());
            }
            list.setAdapter(btla);
        }
    }

    public void goEditAlertDetail(int _pos) {
        try {
            FareAlert fa = null;

            // A non-negative position edits that adapter row if it is in range and not of type -1.
            // A position of -1 edits the alert held by the detail fragment tagged
            // DetailFragmentTag.
            if(_pos > -1) {
                if (btla != null && _pos < btla.getCount() && btla.getElementAt(_pos).getAlertType() != -1) {
                    fa = btla.getElementAt(_pos);
                }
            }
            else {
                BaseDetailFragment df = getSelectedDetailFragment();
                if (df != null && df.getFareAlert() != null) {
                    fa = df.getFareAlert();
                }
            }

            if(fa != null) {
                // Special mode edits in the CreateFareAlertFragment dialog. Otherwise the
                // controller's add screen is used with the edit argument true. Any Throwable is
                // printed.
                if(isSpecialMod) {
                    CreateFareAlertFragment.showDialog(getFragmentManager(), fa);
                }
                else {
                    FareAlertController.getInstance().showFareAlertAdd(getActivity(), fa, true);
                }
            }
        }
        catch (Throwable e) {
            Utilities.print(e);
        }
    }

    @Override
    protected void setAllListeners(boolean shouldNullify) {

        // Each header button is looked up once and reused on later calls. shouldNullify removes
        // listeners instead of attaching them.
        headerButtonRight = headerButtonRight != null
                ? headerButtonRight : (Button) findViewById(R.id.header_button_right);

        headerButtonRight.setVisibility(View.VISIBLE);
        headerButtonRight.setText("");

        headerButtonLogin = headerButtonLogin != null
                ? headerButtonLogin : (Button) findViewById(R.id.header_button_login);

        // The login button is set up only outside special mode and only while the user is not
        // signed in.
        if (!isSpecialMod && !UserLogin.getUserLogin(getApplicationContext()).isSignedIn()) {
            headerButtonLogin.setVisibility(View.VISIBLE);
            headerButtonLogin.setText(getString(R.string.FS_Login));
            setViewListener(headerButtonLogin, shouldNullify ?
                    null : new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    goLogin();
                }
            });
        }

        // Special mode styles the right button with the sort background, aligned right and centred
        // vertically with 10dp side margins. Otherwise it gets the refresh icon at wrap-content
        // size.
        if(isSpecialMod) {
            headerButtonRight.setBackgroundResource(R.drawable.tab_flight_status_sort_button);
            headerButtonRight.setPadding(0, 0, 0, 0);
            ViewGroup.LayoutParams params = headerButtonRight.getLayoutParams();
            if(params instanceof RelativeLayout.LayoutParams) {
                RelativeLayout.LayoutParams relativeParams = (RelativeLayout.LayoutParams) params;
                relativeParams.setMargins(Utilities.scaleDipsToPixels(10), 0, Utilities.scaleDipsToPixels(10), 0);
                relativeParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                relativeParams.addRule(RelativeLayout.CENTER_VERTICAL);
            }
            headerButtonRight.setLayoutParams(params);
        }
        else {
            headerButtonRight.setBackgroundResource(R.drawable.icon_refresh);
            ViewGroup.LayoutParams lp = headerButtonRight.getLayoutParams();
            lp.width = ViewGroup.LayoutParams.WRAP_CONTENT;
            lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        }

        // The right header button has no click action
        setViewListener(headerButtonRight, shouldNullify ?
                null : new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
    }

    @Override
    protected Handler getHandler() {
        // After nullifier has run, this returns null.
        return handler;
    }

    @Override
    protected void nullifier() {
        // Drops the handler and adapter. setupListView and goEditAlerts can build a new adapter
        // later.
        handler = null;
        btla = null;
    }

    @Override
    public void onDestroyView() {

        // The sort popup is dismissed and released before the view is torn down.
        if(sortMenuPopup != null) {
            sortMenuPopup.dismiss();
        }
        sortMenuPopup = null;

        super.onDestroyView();
    }

    public void openMailBox(int index) {

        try {
            // With no adapter, a null alert is passed to emailToUser. Any failure is caught and
            // printed.
            FareAlert fa = (btla != null ? btla.getElementAt(index) : null);

            FareAlertController.getInstance().emailToUser(getActivity(), fa).openMailBox();
        }
        catch (Throwable e) {
            Utilities.print(e);
        }
    }

    private Handler handler = new HandlerCustom() {

        // Every message, known or not, ends with updatedisplay after the switch.
        @Override
        public synchronized void handleMessage(Message msg) {
            switch (msg.what) {

                // Code 0 carries the loaded list as a Vector in obj; anything else empties the
                // list. Then the overlay is hidden and any pending creation notice is shown.
                case 0: {
                    if (btla != null) {
                        if (msg.obj != null && msg.obj instanceof Vector<?>) {
                            btla.setListItems((Vector<FareAlert>) msg.obj);
                        }
                        else {
                            btla.setListItems(new Vector<FareAlert>());
                        }

                        btla.notifyDataSetChanged();

                    }

                    updatedisplay();
                    updateRefreshStatus("");
                    hideTransparentProgressView();
                    showNotificationAlert();
                    break;
                }

                // Code 1 keeps rows already shown. An empty adapter gets the controller's cached
                // results if there are any, otherwise an empty list. A no-network alert follows.
                case 1: {
                    updateRefreshStatus(getActivity().getResources().getString(R.string.server_error));
                    if (btla.getItemList() == null || btla.getItemList().size() == 0) {
                        if (FareAlertController.getInstance().getResults() != null && FareAlertController.getInstance().getResults().size() > 0) {
                            btla.setListItems(FareAlertController.getInstance().getResults());
                            btla.notifyDataSetChanged();

                        }
                        else {
                            btla.setListItems(new Vector<FareAlert>());
                            btla.notifyDataSetChanged();
                        }

                    }

                    Utilities.showAlert(getActivity(), getString(R.string.no_network));
                    hideTransparentProgressView();
                    break;
                }
                // Code 2 only hides the overlay; code 3 below only passes the refreshing status.
                case 2: {
                    updateRefreshStatus("");
                    hideTransparentProgressView();
                    break;
                }

                case 3:
                    updateRefreshStatus(getActivity().getResources().getString(R.string.farealert_refreshing));
                    break;

                // Code 4 passes the server-error status and hides the overlay.
                case 4:
                    updateRefreshStatus(getActivity().getResources().getString(R.string.server_error));
                    hideTransparentProgressView();
                    break;

                case 5:
                    // Code 5 starts a refresh on the handler's thread rather than through
                    // refreshInBG.
                    refreshFareAlerts();
                    break;

                case 13:
                    addAlert();
                    break;

                // Code 14 shows the no-network text, but only when that string is not empty.
                case 14:
                    String messageDialogTag;
                    messageDialogTag = getActivity().getResources().getString(R.string.no_network);
                    if (!Utilities.isEmpty(messageDialogTag)) {
                        Utilities.showAlert(getActivity(), messageDialogTag);
                    }
                    break;

                // Code 286 shows obj when it is a non-empty String, otherwise the expiry text, and
                // then hides the overlay.
                case 286:

                    String message = null;

                    if (msg.obj instanceof String) {
                        message = (String) msg.obj;
                    }

                    if (Utilities.isEmpty(message)) {
                        message = getActivity().getString(R.string.fare_alert_expire_msg);
                    }

                    FareAlertUtil.showDialog(message, "", getActivity());
                    hideTransparentProgressView();
                    break;

                default:
                    break;

            }

            updatedisplay();
        }
    };

    /**
     * A raw AsyncTask. Only doInBackground does work: it calls refreshFareAlerts off the main
     * thread.
     */
    private class refreshInBG extends AsyncTask{

        @Override
        protected void onPreExecute () {

        }

        @Override
        protected  Object doInBackground(Object... params){
            refreshFareAlerts();
            return null;
        }

        @Override
        protected void onPostExecute (Object result){
            super.onPostExecute(result);

        }
    }

    /**
     * Options for one row. The row index comes from the arguments under KEY_LIST_ITEM, and every
     * action calls back into the target fragment, so the dialog must be shown with
     * setTargetFragment as the long-click listener does.
     */
    public static class OptionsDialog extends BaseDialogFragment {

        private static final String KEY_LIST_ITEM = null;

        private int index;

        private Button viewResults;
        private Button edit;
        private Button delete;

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            // Read in onCreate, so index is set before any button listener uses it.
            index = getArguments().getInt(KEY_LIST_ITEM);
        }

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

            mRootView = inflater.inflate(isSpecialMod ? R.layout.fare_alert_options_sc : R.layout.fare_alert_options, container, false);

            viewResults = (Button) findViewById(R.id.fareAlertViewResults);
            edit = (Button) findViewById(R.id.fareAlertEdit);
            delete = (Button) findViewById(R.id.fareAlertDelete);

            return mRootView;
        }

        @Override
        public int getDialogThemeId() {
            return R.style.FareAlertOptionsDialog;
        }

        @Override
        public int getDialogStyleId() {
            return R.style.FareAlertOptionsDialogStyle;
        }

        @Override
        protected void setAllListeners(boolean shouldNullify) {

            if (shouldNullify) {
                viewResults.setOnClickListener(null);
                edit.setOnClickListener(null);
                delete.setOnClickListener(null);
            }
            else {

                viewResults.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // Reads the row from the target fragment's adapter at the stored index.
                        FareAlert farealert = ((FareAlertsFragment) getTargetFragment()).btla.getElementAt(index);

                        if (farealert != null) {
                            // Type 0 opens flight results for the alert's search; every other type
                            // opens the alert detail through the fragment.
                            switch (farealert.getAlertType()) {
                                case 0:
                                    String lastPrice = "";
                                    int timeSinceLastFound = 0;
                                    if (farealert != null) {

                                        if (farealert.getBestFaresearchedOn() != 0) {
                                            // Hours since the best fare was found: now minus
                                            // Utilities.initTime of the search time, divided by
                                            // 3,600,000. For example, a difference of 7,200,000 ms
                                            // gives 2. It stays 0 when getBestFaresearchedOn is 0.
                                            timeSinceLastFound = (int) ((System.currentTimeMillis() - Utilities.initTime(farealert.getBestFaresearchedOn())) / (1000 * 60 * 60));
                                        }
                                        lastPrice = Utilities.priceString(getActivity(), farealert.getLastPrice(), farealert.getCurrencyCode());
                                    }

                                    // Copies the alert into the shared flight search, then stores
                                    // a clone as the current search and persists it.
                                    FareAlertUtil.pushExactDateToFlightSearch(farealert);
                                    FlightSearch.setSearchCurrent(FlightSearch.getFlightSearch().clone());//searchCurrent
                                    FlightSearch.getFlightSearch().persist();

                                    FlightSearch.setSearchCurrent(FlightSearch.getFlightSearch().clone());//searchCurrent
                                    FlightSearch.getFlightSearch().persist();

                                    Intent fsIntent = new Intent(getActivity(), FlightResultActivity.class);
                                    // The result screen receives the formatted last price, the
                                    // hours value and the back-button label.
                                    fsIntent.putExtra("FAREALERT_FS_LASTPRICE", lastPrice);
                                    fsIntent.putExtra("FAREALERT_FS_LASTFOUND", timeSinceLastFound);
                                    fsIntent.putExtra("HEADER_BACKBUTTON_LABEL", getString(R.string.fare_alerts_title));

                                    startActivity(fsIntent);
                                    dismiss();
                                    break;
                                default:
                                    ((FareAlertsFragment)getTargetFragment()).showFareAlertDetail(index);
                                    dismiss();
                                    break;
                            }
                        }
                    }
                });

                edit.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Edit and delete dismiss only when the call succeeds. On failure the
                        // error is printed and the dialog stays open.
                        try {
                            ( (FareAlertsFragment) getTargetFragment()).goEditAlertDetail(index);
                            dismiss();
                        }
                        catch (Throwable e) {
                            Utilities.print(e);
                        }
                    }
                });

                delete.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        try {
                            ((FareAlertsFragment) getTargetFragment()).deleteItem(index);
                            dismiss();
                        }
                        catch (Exception e) {
                            Utilities.print(e);
                        }
                    }
                });
            }
        }

        @Override
        protected Handler getHandler() {
            return null;
        }

        @Override
        protected void nullifier() {
            // Drops the three button references set in onCreateView.
            delete = null;
            edit = null;
            viewResults = null;
        }
    }
}
