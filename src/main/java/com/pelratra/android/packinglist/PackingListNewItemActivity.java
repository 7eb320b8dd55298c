/*
 * Lets the user pick items from a case-insensitively sorted list that PackingListData builds from
 * the persisted custom-item string. A filter field narrows the list as the user types. Lists reach
 * the adapter only through handler messages: 1 shows the full list and 2 shows the current
 * filtered list. Done or back returns the checked names under "NEW_ITEMS_ADD_LIST" and appends any
 * new ones to the persisted string, while Cancel returns RESULT_CANCELED. A static field holds the
 * instance from construction until finish.
 */
package com.pelratra.android.packinglist;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.pelratra.android.checkfelix.R;
import com.pelratra.android.common.Utilities;
import com.pelratra.android.common.view.tab.BaseListActivity;
import com.pelratra.android.packinglist.model.PackingListData;
import com.pelratra.android.packinglist.model.PackingListNewItemAdapter;
import com.pelratra.android.packinglist.search.FilterItemsWatcher;

import java.util.ArrayList;
import java.util.Collections;

public class PackingListNewItemActivity extends BaseListActivity {

    /**
     * Set in the constructor and cleared in finish, so getCurrentInstance returns null once the
     * activity has finished.
     */
    private static PackingListNewItemActivity activity = null;

    private ListView newItemsList = null;
    private Button cancel;
    private PackingListNewItemAdapter adapter = null;
    private PackingListData packingListData = null;
    /**
     * Holds the latest list given to updateFilter. Message 2 sorts it and shows it.
     */
    private ArrayList<String> filteredList = null;
    private EditText et;
    private Button AddNewItemsDoneButton;
    /**
     * Custom item names joined with "&58#", kept under PACKAGING_LIST_KEY. It is null when nothing
     * has been saved, and goFinish treats null as empty.
     */
    private String customItems;
    /*
     * This is the original list
     */
    ArrayList<String> commonItems = null;
    private final String PACKAGING_LIST_KEY = "new_dataItems";


    public PackingListNewItemActivity() {
        activity = this;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.packing_list_activity_new_items);
        et = (EditText) findViewById(R.id.filter_airline_picker_ev);

        int res, pad;
        // Special or tablet mode gets its own filter background and a left padding of 53 dp
        // instead of 35 dp, converted to pixels.
        if (Utilities.amISpecialOrTablet(this)) {
            res = R.drawable.tab_airline_picker_filter_et_bg;
            pad = 53;
        } else {
            res = R.drawable.airline_picker_filter_et_bg;
            pad = 35;
        }
        et.setBackgroundResource(res);
        et.setPadding(Utilities.scaleDipsToPixels(PackingListNewItemActivity.this, pad), et.getPaddingTop(), et.getPaddingRight(), et.getPaddingBottom());
        // The soft keyboard is shown while the field has focus and hidden otherwise.
        et.setOnFocusChangeListener(new View.OnFocusChangeListener() {

            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (v instanceof EditText && v.isFocused()) {
                    ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE)).showSoftInput(v, 0);
                } else {
                    ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(et.getWindowToken(), 0);
                }
            }
        });

        // The keyboard is hidden and focus cleared, then focus is requested again, which passes
        // through the listener above.
        hideSoftKeyBoard();
        et.clearFocus();
        et.requestFocus();
        et.requestFocusFromTouch();
        packingListData = PackingListData.getInstance(this);
        customItems = Utilities.getPersistentObject(getApplicationContext(), PACKAGING_LIST_KEY);
        commonItems = packingListData.getCommonItemSet(this, customItems);
        // Sorted once here, and the filter watcher gets this same list object.
        Collections.sort(commonItems, String.CASE_INSENSITIVE_ORDER);
        FilterItemsWatcher fiw = new FilterItemsWatcher(commonItems);
        et.addTextChangedListener(fiw);

        cancel = (Button) findViewById(R.id.packing_list_cancel_adding_new_items);
        cancel.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // A cancelled result carries no items.
                Intent tosend = new Intent().setAction(null);
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(et.getWindowToken(), 0);
                setResult(RESULT_CANCELED, tosend);
                finish();
            }
        });

        newItemsList = (ListView) findViewById(android.R.id.list);
        newItemsList.requestFocus();
        // getListAdapter creates the adapter on its first call, so the list and the handler use
        // the same instance.
        adapter = this.getListAdapter();
        setListAdapter(adapter);
        newItemsList.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1, final int pos, long arg3) {
                Utilities.print("POSITION: " + pos);
            }
        });

        //set Done button
        AddNewItemsDoneButton = (Button) findViewById(R.id.packing_list_done_adding_new_items);
        // In special or tablet mode the bottom bar is 67 dp high, and the Done button gets a 6 dp
        // right margin and a larger bold font.
        if (Utilities.amISpecialOrTablet(this)) {
            LinearLayout bottomBar = (LinearLayout) findViewById(R.id.buttonContainer);
            bottomBar.setBackgroundColor(getResources().getColor(R.color.widget_background));
            bottomBar.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, Utilities.scaleDipsToPixels(67)));
            AddNewItemsDoneButton.setTextAppearance(this, R.style.Font20Bold);
            AddNewItemsDoneButton.setBackgroundResource(R.drawable.tabgraybackgroundpatchshape);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            lp.setMargins(0, 0, Utilities.scaleDipsToPixels(6), 0);
            AddNewItemsDoneButton.setLayoutParams(lp);
        }
        AddNewItemsDoneButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                goFinish();
            }
        });

        // Message 1 fills the adapter with every common item. It is delivered through the handler,
        // so it runs after onCreate has returned.
        showError(1);
        onSearchRequested();

    }

    /**
     * Returns the single adapter, creating it on the first call, and exposes it as the typed
     * adapter that the handler fills.
     */
    @Override
    public PackingListNewItemAdapter getListAdapter() {

        if (adapter == null) {
            adapter = new PackingListNewItemAdapter(getBaseContext());
        }
        return adapter;
    }

    private void hideSoftKeyBoard() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(et.getWindowToken(), 0);
    }

    public static PackingListNewItemActivity getCurrentInstance() {
        return activity;
    }

    /**
     * Back is consumed and returns the selection the same way Done does, not as a cancel. Other
     * keys return false without reaching the base class.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean returnValue = false;
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            goFinish();
            returnValue = true;
        }
        return returnValue;
    }


    /**
     * Collects the checked names by looking up each id from getCheckItemIds as an adapter
     * position, skipping null items. The result is RESULT_OK even when nothing was chosen or the
     * adapter is null, and in that case the Intent has no "NEW_ITEMS_ADD_LIST" extra.
     */
    private void goFinish() {

        Intent toReturn = new Intent().setAction(null);
        if (adapter != null) {
            ArrayList<String> checkedItems = new ArrayList<String>();

            for (long position : newItemsList.getCheckItemIds()) {

                if (adapter.getItem((int) position) != null) {
                    checkedItems.add(adapter.getItem((int) position).getName());
                }
            }
            // With nothing checked, a single remaining item is taken as the selection
            if (checkedItems != null && checkedItems.size() > 0) {
                // For example, if the filter has narrowed the list to one row and nothing is
                // checked, that row's name is returned alone.
                toReturn.putExtra("NEW_ITEMS_ADD_LIST", checkedItems);
            } else if (adapter.getCount() == 1) {
                checkedItems = new ArrayList<String>();
                checkedItems.add(adapter.getItem(0).getName());
                toReturn.putExtra("NEW_ITEMS_ADD_LIST", checkedItems);
            }

            /*

            Save them for future usage
             */
            if (checkedItems != null && checkedItems.size() > 0) {

                // A name is saved only if it matches no common item, ignoring case. For example,
                // with "Tent" stored and "Kayak" chosen, the string becomes "Tent&58#Kayak". With
                // nothing stored, it becomes "Kayak" with no separator.
                for (String selectedItemName : checkedItems) {
                    boolean isExists = false;
                    for (String dataItem : commonItems) {
                        if (selectedItemName.equalsIgnoreCase(dataItem)) {
                            isExists = true;
                            break;
                        }
                    }

                    if (!isExists) {
                        customItems = customItems == null ? "" : customItems;
                        customItems = customItems + (!Utilities.isEmpty(customItems) ? "&58#" : "") + selectedItemName;
                        // The string is persisted after each new name rather than once at the end.
                        Utilities.setPersistentObject(getApplicationContext(), PACKAGING_LIST_KEY, customItems);
                    }
                }
            }

        }
        ((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(et.getWindowToken(), 0);
        setResult(RESULT_OK, toReturn);
        finish();
    }

    /**
     * Rows stop taking clicks, focus and long clicks while the adapter contents are swapped, and
     * then take them again.
     */
    private void toggleList(boolean toggle) {
        newItemsList.setClickable(toggle);
        newItemsList.setFocusable(toggle);
        newItemsList.setLongClickable(toggle);
    }


    /**
     * what is the handler message code: 1 shows all common items and 2 shows the filtered list.
     * Sending it as a message defers the work to the handler's thread.
     */
    public void showError(int what) {
        Message msg = new Message();
        msg.what = what;
        handler.sendMessage(msg);
    }

    /**
     * An empty result posts nothing, so the list keeps what it showed before. For example, if
     * typing matches nothing, the previous rows stay visible.
     */
    public void updateFilter(ArrayList<String> filterList) {
        this.filteredList = filterList;
        if (filteredList.size() > 0) {
            showError(2);
        }
    }

    /**
     * Created as a field while the activity is constructed, so it handles messages on the main
     * thread, where the list and adapter may be changed.
     */
    private Handler handler = new Handler() {
        @Override
        public synchronized void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    toggleList(false);
                    getListAdapter().fillAdapter(commonItems);
                    getListAdapter().notifyDataSetChanged();
                    toggleList(true);
                    break;
                case 2:
                    toggleList(false);
                    // Sorts filteredList in place before it is handed to the adapter.
                    Collections.sort(filteredList, String.CASE_INSENSITIVE_ORDER);
                    getListAdapter().fillAdapter(filteredList);
                    getListAdapter().notifyDataSetChanged();
                    toggleList(true);
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    public void finish() {
        // Cleared before the base finish so the static field no longer refers to this activity.
        activity = null;
        super.finish();
    }

}
