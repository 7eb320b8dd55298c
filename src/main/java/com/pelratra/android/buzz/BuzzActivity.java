/*
 * Screen for setting up a buzz search: the user picks an origin airport, a destination airport, a
 * month and a non-stop flag, then either sends the search or turns the same choices into a fare
 * alert. onCreate loads the saved search into localBuzzObject and copies its airports into
 * fromData and todata. Results for request codes 1, 2 and 101 in onActivityResult, and a flagged
 * onResume, keep these objects in step with the labels. Sending posts message 9 to the handler,
 * whose startSearch builds a new BuzzSearch, stores it globally, saves it on a background thread
 * and opens BuzzResultActivity.
 */
package com.pelratra.android.buzz;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuItem;
import com.facebook.android.R;
import com.pelratra.android.EventsTracker;
import com.pelratra.android.buzz.model.BuzzSearch;
import com.pelratra.android.common.DBCodes;
import com.pelratra.android.common.Utilities;
import com.pelratra.android.common.uicomponents.optionselector.OptionSelectorDialog;
import com.pelratra.android.common.view.tab.BaseFragmentActivity;
import com.pelratra.android.farealert.controller.FareAlertController;
import com.pelratra.android.farealert.model.FareAlert;
import com.pelratra.android.farealert.util.FareAlertUtil;
import com.pelratra.android.smarty.SmartyFragment;
import com.pelratra.android.smarty.model.SmartyRowData;

import java.lang.ref.WeakReference;

public class BuzzActivity extends BaseFragmentActivity {
    private LinearLayout buzzDatesLayout;
    private TextView tvDate, tvDestination, tvOrigin;
    private int selectedMonthIndex = 0;
    private Button btnDest, btnOrigin;
    private BuzzSearch localBuzzObject;
    private CheckBox nonStop;
    /**
     * Static, so other code can raise it through setBuzzSearchUpdated while this screen is in the
     * background; onResume checks it and clears it.
     */
    private static boolean isBuzzSearchUpdated = false;
    private static int currentIndex = 0;
    /**
     * A weak reference, so getCurrentInstance can reach the screen without keeping it alive;
     * nullifier sets it to null.
     */
    private static WeakReference<BuzzActivity> activity = null;
    /**
     * The airports that startSearch actually sends; they are replaced in onActivityResult and
     * onResume alongside localBuzzObject.
     */
    SmartyRowData todata, fromData;
    private Button createFareAlerts;

    /**
     * Runs on the thread that built the activity, and the base class reaches it through
     * getHandler. Message 9 comes from startMessage and starts the search; the other codes only
     * show dialogs or alerts.
     */
    private Handler handler = new Handler() {
        public void handleMessage(Message msg) {

            switch (msg.what) {
                case 26:
                    String msgStr = FareAlertUtil.getFareAlertNotificationMessage(BuzzActivity.this);
                    FareAlertUtil.showDialog(msgStr, BuzzActivity.this);
                    break;
                case 286:
                    String str = null;
                    // A non-String obj leaves str null, so the dialog falls back to the fixed
                    // resource text.
                    if (msg.obj instanceof String) {
                        str = (String) msg.obj;
                    }

                    if (!Utilities.isEmpty(str)) {
                        FareAlertUtil.showDialog(str, "", BuzzActivity.this);
                    } else {
                        FareAlertUtil.showDialog(getString(2131428355), "", BuzzActivity.this);
                    }
                    break;
                case 3:
                    // show error
                    Utilities.showAlert(BuzzActivity.this, getString(2131427915));
                    break;
                case 4:
                    Utilities.showAlert(BuzzActivity.this, getString(2131427913));
                    break;
                case 9:
                    startSearch();
                    break;

            }

        }

    };

    public static BuzzActivity getCurrentInstance() {
        // Null when the screen was never created, after nullifier has run, or once the collector
        // has freed the activity.
        return activity != null ? activity.get() : null;
    }

    @Override
    public void onCreate(Bundle icicle) {
        super.onCreate(icicle);
        setContentView(2130903116);
        activity = new WeakReference<BuzzActivity>(this);
        setupHeader();
        // From here, setupFields and startCreateFareAlertAct assume that the loaded search has
        // non-null origin and destination airport info.
        localBuzzObject = DBCodes.LoadBuzzSearch();
        todata = new SmartyRowData();
        todata.setInfo(localBuzzObject.getDestinationAirportInfo());
        fromData = new SmartyRowData();
        fromData.setInfo(localBuzzObject.getOriginAirportInfo());
        selectedMonthIndex = localBuzzObject.getMonthForSelectedIndex();
        // Fills the month tables before getMonthFor and setupWheel index them with
        // selectedMonthIndex; calling either earlier would read tables that are not yet filled.
        BuzzSearch.fillBuzzMonthArr();
        localBuzzObject.setMonthFor(getMonthFor());
        setupWheel();
        setupFields();
        // Comes last because it attaches listeners to btnOrigin, btnDest and nonStop, which
        // setupFields looks up.
        generateListeners();
    }

    private void setupWheel() {
        // Setup Wheel
        buzzDatesLayout = (LinearLayout)findViewById(R.id.buzzDatesLayout);
        tvDate = (TextView) findViewById(R.id.tvDate);
        tvDate.setText(BuzzSearch.arrMonthWithName[selectedMonthIndex]);
        // A tap highlights the month row and opens the selector under request code 101; the 101
        // branch of onActivityResult undoes the highlight.
        buzzDatesLayout.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                buzzDatesLayout.setBackgroundColor(getResources().getColor(
                        2131165385));
                tvDate.setTextColor(getResources().getColor(R.color.white));
                OptionSelectorDialog.showDialog(BuzzActivity.this, 101, selectedMonthIndex,
                        BuzzSearch.arrMonthWithName);
            }
        });
    }

    private void setupFields() {
        nonStop = (CheckBox) findViewById(R.id.nonStop);
        nonStop.setChecked(localBuzzObject.isNonStopOnly());
        btnOrigin = (Button) findViewById(R.id.btnOrigin);
        tvOrigin = (TextView) findViewById(R.id.tvOrigin);
        btnDest = (Button) findViewById(R.id.btnDest);
        tvDestination = (TextView) findViewById(R.id.tvDestination);
        tvOrigin.setText(localBuzzObject.getOriginAirportInfo().getCityName());
        tvDestination.setText(localBuzzObject.getDestinationAirportInfo().getCityName());
        btnOrigin.setText(localBuzzObject.getOriginAirportInfo().getAirportCode());
        btnDest.setText(localBuzzObject.getDestinationAirportInfo().getAirportCode());
    }

    private void setupHeader() {
        Utilities.fillNewHeader(this, getString(2131429064), getString(2131427451));

        createFareAlerts = (Button) findViewById(R.id.btnCreateFareAlert);
        createFareAlerts.setBackgroundResource(com.pelratra.android.checkfelix.R.drawable.farealertbtnbg);
        // Clears the text so that only the background drawable shows on the button.
        createFareAlerts.setText("");
        createFareAlerts.setVisibility(View.VISIBLE);
        createFareAlerts.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
                startCreateFareAlertAct();
            }
        });
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    public static void setBuzzSearchUpdated(boolean value) {
        isBuzzSearchUpdated = value;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The flag is cleared before the update, so each raise of the flag applies the shared
        // search once. The tvOrigin check skips the update when setupFields has not yet run.
        if (BuzzActivity.isBuzzSearchUpdated) {
            BuzzActivity.setBuzzSearchUpdated(false);
            BuzzSearch bs = BuzzSearch.getBuzzSearch();
            if ((bs != null) && (tvOrigin != null)) {
                selectedMonthIndex = bs.getMonthForSelectedIndex();
                TextView tv = (TextView) findViewById(R.id.tvDate);
                tv.setText(BuzzSearch.arrMonthWithName[selectedMonthIndex]);

                // Keeps the stored month and airports in step with the labels.
                localBuzzObject.setMonthForSelectedIndex(selectedMonthIndex);
                localBuzzObject.setOriginAirportInfo(bs.getOriginAirportInfo());
                localBuzzObject.setDestinationAirportInfo(bs.getDestinationAirportInfo());
                fromData.setInfo(bs.getOriginAirportInfo());
                todata.setInfo(bs.getDestinationAirportInfo());
                // Must follow the index update, because getMonthFor reads selectedMonthIndex.
                localBuzzObject.setMonthFor(getMonthFor());
                tvOrigin.setText(bs.getOriginAirportInfo().getCityName());
                tvDestination.setText(bs.getDestinationAirportInfo().getCityName());
                btnOrigin.setText(bs.getOriginAirportInfo().getAirportCode());
                btnDest.setText(bs.getDestinationAirportInfo().getAirportCode());
            }
        }
    }

    /**
     * Type 1 edits the origin and type 2 the destination. A clone of the stored airport info is
     * passed rather than the stored object, and the last argument is true only for the
     * destination.
     */
    private void goSmarty(int type) {
        Bundle args = new Bundle();
        if (localBuzzObject != null) {
            args.putSerializable("smartyAirportInfo",
                    (type == 1 ? localBuzzObject.getOriginAirportInfo()
                            : localBuzzObject.getDestinationAirportInfo()).clone());
        }
        // The type doubles as the request code, which onActivityResult matches in its branches 1
        // and 2.
        args.putSerializable("smartyRequestCode", type);
        SmartyFragment.showDialog(getSupportFragmentManager(), args, type == 2);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        try {
            if (requestCode == 1) {// Smarty Origin
                if (resultCode == 0) {
                    return;
                }
                // Replacing fromData, and not only localBuzzObject, makes the next startSearch use
                // this airport.
                fromData = (SmartyRowData) data.getExtras().getSerializable(
                        "SmartyRowData");

                localBuzzObject.setOriginAirportInfo(fromData.getInfo());
                btnOrigin.setText(fromData.getInfo().getAirportCode());
                tvOrigin.setText(fromData.getInfo().getCityName());
            } else if (requestCode == 2) {// Smarty Destination
                if (resultCode == 0) {
                    return;
                }
                todata = (SmartyRowData) data.getExtras().getSerializable(
                        "SmartyRowData");

                localBuzzObject.setDestinationAirportInfo(todata.getInfo());
                btnDest.setText(todata.getInfo().getAirportCode());
                tvDestination.setText(todata.getInfo().getCityName());
            } else if (requestCode == 101) {// Month selection
                // The row colours are reset before the cancel check, so a cancelled pick still
                // clears the highlight set by the tap.
                buzzDatesLayout.setBackgroundColor(getResources().getColor(
                        2131165384));
                tvDate.setTextColor(getResources().getColor(R.color.black));
                if (resultCode == 0) {
                    return;
                }
                // The chosen index is used both for the label and, through getMonthFor, for the
                // stored month value; both must come from the same index.
                selectedMonthIndex = data.getExtras().getInt("OptionSelected");
                tvDate.setText(BuzzSearch.arrMonthWithName[selectedMonthIndex]);
                localBuzzObject.setMonthForSelectedIndex(selectedMonthIndex);
                localBuzzObject.setMonthFor(getMonthFor());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void generateListeners() {
        btnDest.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                goSmarty(2);
            }
        });

        btnOrigin.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                goSmarty(1);
            }
        });

        Button send = (Button) findViewById(R.id.send);
        send.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                startMessage();
                EventsTracker.getInstance(getApplicationContext());
                EventsTracker.netLog(getApplicationContext(), "buzz.search");
            }
        });

        nonStop.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Writes each toggle straight into localBuzzObject, so a later fare alert built
                // from localBuzzObject sees the flag.
                localBuzzObject.setNonStopOnly(nonStop.isChecked());
            }
        });
    }

    /**
     * Posts message 9 from a new thread. The handler then runs startSearch back on its own thread,
     * not on this one.
     */
    private void startMessage() {
        new Thread() {
            public void run() {

                Message m = new Message();
                m.what = 9;
                handler.sendMessage(m);
            }
        }.start();
    }

    /**
     * The airports come from fromData and todata, the non-stop flag from the checkbox, and the
     * month from localBuzzObject. setBuzzSearch runs before the save thread starts, and the result
     * screen opens without waiting for the save, receiving bs as the extra "buzzsearchquery".
     */
    private void startSearch() {
        BuzzSearch bs = new BuzzSearch();

        // Origin to Destination
        bs.setOriginAirportInfo(fromData.getInfo());
        bs.setDestinationAirportInfo(todata.getInfo());

        bs.setNonStopOnly(nonStop.isChecked());

        // Dates
        bs.setMonthFor(localBuzzObject.getMonthFor());
        bs.setMonthForSelectedIndex(localBuzzObject.getMonthForSelectedIndex());
        BuzzSearch.setBuzzSearch(bs);

        new Thread() {

            @Override
            public void run() {
                DBCodes.SaveBuzzSearch();

            }
        }.start();
        goResultActivity(bs);
    }

    private void goResultActivity(BuzzSearch bs) {
        Intent result = new Intent(this, BuzzResultActivity.class);
        result.putExtra("buzzsearchquery", bs);
        startActivity(result);
    }

    public long getMonthFor() {
        // The index must be valid in arrMonth; for example, index 2 returns arrMonth[2] as a long.
        return BuzzSearch.arrMonth[selectedMonthIndex];
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getSupportMenuInflater().inflate(2131755011, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only the check-date item is handled here; every other item returns whatever the
        // superclass decides.
        boolean handled = true;
        switch (item.getItemId()) {
            case R.id.sub_header_btn_check_date:
                startCreateFareAlertAct();
                break;
            default:
                handled = super.onOptionsItemSelected(item);
                break;
        }
        return handled;
    }

    /**
     * Builds a type 1 fare alert from localBuzzObject rather than fromData and todata, and
     * converts the month value with getGMTLong before using it as the start date.
     */
    private void startCreateFareAlertAct() {
        FareAlert _farealert = FareAlert.getNewInstance();
        _farealert.setAlertType(1);
        _farealert.setNonStop(localBuzzObject.isNonStopOnly());
        _farealert.setOrigin(localBuzzObject.getOriginAirportInfo());
        _farealert.setDestination(localBuzzObject.getDestinationAirportInfo());
        _farealert.setStartDate(FareAlertUtil.getGMTLong(localBuzzObject.getMonthFor()));
        FareAlertController.getInstance().showFareAlertAdd(this, _farealert, true);
    }

    @Override
    protected void setAllListeners(boolean isToNullify) {
    }

    @Override
    protected Handler getHandler() {
        return handler;
    }

    /**
     * After this runs, getCurrentInstance returns null and getHandler returns null. The listed
     * views drop their listeners, which are anonymous classes holding this activity.
     */
    @Override
    protected void nullifier() {
        handler = null;
        activity = null;
        if (buzzDatesLayout != null)
            buzzDatesLayout.setOnClickListener(null);
        if (btnDest != null)
            btnDest.setOnClickListener(null);
        if (btnOrigin != null)
            btnOrigin.setOnClickListener(null);
        if (nonStop != null)
            nonStop.setOnCheckedChangeListener(null);
    }
}
