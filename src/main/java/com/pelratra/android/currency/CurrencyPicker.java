/*
 * Shows a filterable currency list as a dialog and reports the chosen code to the target fragment.
 * onCreateView wires the views and binds this dialog to the shared CurrencyConverterController.
 * onActivityCreated then starts the first search with the current filter text. Each search runs
 * getMatchingCurrencies on a new background thread and hands the rows to sendMessage; the handler
 * from getHandler replaces the adapter's contents with a message's row list. A row tap or the
 * cancel button goes through setResult, which calls the target fragment's onActivityResult, hides
 * the keyboard and dismisses the dialog.
 */
package com.pelratra.android.currency;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.pelratra.android.checkfelix.R;
import com.pelratra.android.common.HandlerCustom;
import com.pelratra.android.common.Utilities;
import com.pelratra.android.common.view.tab.BaseDialogFragment;
import com.pelratra.android.currency.model.CurrencyFilterWatcher;
import com.pelratra.android.currency.model.CurrencyRowData;
import com.pelratra.android.currency.model.CurrencyTextListAdapter;

import java.util.ArrayList;

public class CurrencyPicker extends BaseDialogFragment {

    @Override
    public int getDialogThemeId() {
        return 2131296424;
    }

    @Override
    public int getDialogStyleId() {
        return 2131296493;
    }

    /**
     * Opens the picker with the given request code and an empty filter; onCreateView reads the
     * request code back into requestCode.
     */
    public static DialogFragment showDialog(FragmentManager fragmentManager, int requestCode) {
        Bundle bundle = new Bundle();

        bundle.putInt("currencyPickerRequestCode", requestCode);
        bundle.putString("currencyPickerInput", "");

        return showDialog(fragmentManager, CurrencyPicker.class, bundle);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Bundle b = getArguments();
        CharSequence text = b.getCharSequence("currencyPickerInput");
        // A missing request code defaults to 0.
        if (!b.containsKey("currencyPickerRequestCode")) {
            requestCode = 0;
        } else {
            requestCode = b.getInt("currencyPickerRequestCode");
        }

        mRootView = (ViewGroup) inflater.inflate(2130903067, null);

        infoLayout = (LinearLayout) findViewById(R.id.info_layout);
        et = (EditText) findViewById(R.id.text_filtercity);
        listView = (ListView) findViewById(android.R.id.list);
        View emptyView = findViewById(android.R.id.empty);

        if (emptyView != null) {
            listView.setEmptyView(emptyView);
        }

        listAdapter = new CurrencyTextListAdapter(this.getApplicationContext());
        InitializeSmartyList();

        et = (EditText) findViewById(R.id.text_filtercity);
        et.setText(text);

		int drawable_id;
		int pad_dips;

        // isSpecialMod picks the background drawable and a left padding of 53 dips instead of 35,
        // converted to pixels for this device; the other paddings are kept.
        if(isSpecialMod){
			drawable_id = R.drawable.tab_airline_picker_filter_et_bg;
			pad_dips = 53;
		}else{
			drawable_id = R.drawable.airline_picker_filter_et_bg;
			pad_dips = 35;
		}

		et.setBackgroundResource(drawable_id);
		et.setPadding(Utilities.scaleDipsToPixels(pad_dips), et.getPaddingTop(), et.getPaddingRight(), et.getPaddingBottom());

        cancel = (Button)findViewById(R.id.cancelbutton);
        // Assign the adapter to the list view
        listView.setAdapter(listAdapter);
        // The two-argument getCurrencies only binds this dialog for row delivery and returns the
        // existing controller, possibly null, without loading anything. loadCurrencies copes with
        // null by sending a null list.
        currManager = CurrencyConverterController.getCurrencies(this, true);
        return mRootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Searches only on first creation, not after a restore.
        if( savedInstanceState == null ) {
            loadCurrencies(et.getText().toString());
        }
    }


    private EditText et;


    /**
     * Starts a new thread on each call so the search stays off the UI thread; results reach the
     * list only through sendMessage and the handler.
     */
    public void loadCurrencies(final String criteria) {
        new Thread() {
            public void run() {
                ArrayList<CurrencyRowData> items = null;
                if (currManager != null) {
                    items = currManager.getMatchingCurrencies(criteria);
                }
                sendMessage(items);
            }
        }.start();
    }

    private final double WIDTH = 0.8;

    /**
     * Blanks the empty view's text, clears the adapter and shows the default info message.
     */
    protected void InitializeSmartyList() {
        View emptyView = findViewById(android.R.id.empty);
        if (emptyView != null) {
            TextView infoText = (TextView) emptyView.findViewById(2131558794);
            if (infoText != null) {
                infoText.setText("");
            }
        }
        if (listAdapter != null && listAdapter.getCount() > 0) {
            listAdapter.removeAll();
        }
        TextView info = (TextView) findViewById(R.id.info_text);
        info.setText(2131428846);
    }
    private ListView listView = null;
    private CurrencyTextListAdapter listAdapter = null;
    private CurrencyConverterController currManager = null;
    private int requestCode;

    @Override
    protected void setAllListeners(boolean toNullify) {
        // The text watcher is attached only on the non-nullify path; the other listeners are set
        // or cleared according to toNullify.
        if (!toNullify) {
            et.addTextChangedListener(new CurrencyFilterWatcher(this, currManager));
        }
        et.setOnFocusChangeListener(toNullify ? null : new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {

                // Forces the soft keyboard open when the field gains focus, and hides it
                // otherwise.
                if (v instanceof EditText && v.isFocused()) {
                    ((InputMethodManager) (getActivity().getSystemService(Activity.INPUT_METHOD_SERVICE))).toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);
                    ((InputMethodManager) (getActivity().getSystemService(Activity.INPUT_METHOD_SERVICE))).showSoftInput(v, 0);
                    Log.i("Focused", "got focus");
                } else {
                    ((InputMethodManager) (getActivity().getSystemService(Activity.INPUT_METHOD_SERVICE))).hideSoftInputFromWindow(et.getWindowToken(), 0);
                }

            }
        });
        cancel.setOnClickListener(toNullify? null:new Button.OnClickListener() {
            public void onClick(View v){

                Intent tosend = new Intent();
                // Cancel reports RESULT_CANCELED with an empty intent.
                tosend.setAction(null);
                setResult(Activity.RESULT_CANCELED, tosend);
            }
        });
        listView.setOnItemClickListener(!toNullify ? new AdapterView.OnItemClickListener() {
            public void onItemClick(android.widget.AdapterView<?> parent, View v, int position, long id) {
                CurrencyRowData text = listAdapter.getElementAt(position);
                // Heading rows have no Currency, so tapping one neither reports a result nor
                // dismisses the dialog.
                if (text.getCurrencyInfo() != null) {
                    final Intent data = new Intent();
                    data.putExtra("CHILD_RESULT_OPTION_CURRENCYCODE", text.getCurrencyInfo() == null ? "" : text.getCurrencyInfo().getCurrencyCode());
                    setResult(Activity.RESULT_OK, data);
                }
            }
        } : null);
    }

    /**
     * Notifies the target fragment only when one is set, using its target request code. It then
     * hides the keyboard and dismisses the dialog in every case.
     */
    private void setResult(int RESULT_CODE, Intent data) {
        if (getTargetFragment() != null) {
            getTargetFragment().onActivityResult(getTargetRequestCode(), RESULT_CODE, data);
        }
        ((InputMethodManager) (getActivity().getSystemService(Activity.INPUT_METHOD_SERVICE))).hideSoftInputFromWindow(et.getWindowToken(), 0);

        dismiss();
    }

    @Override
    protected void nullifier() {

    }

    /**
     * Each message shows the info layout, clears the list and loads an ArrayList payload if one is
     * present. It hides the info layout once the adapter has rows, so a null or empty result
     * leaves the info message visible.
     */
    private Handler handler = new HandlerCustom() {
        public void handleMessage(Message ms) {
            TextView info = (TextView) findViewById(R.id.info_text);
            LinearLayout infoLayout = (LinearLayout) findViewById(R.id.info_layout);
            et = (EditText) findViewById(R.id.text_filtercity);
            infoLayout.setVisibility(View.VISIBLE);
            listAdapter.removeAll();
            if (et.getText().length() < 0) {
                info.setText(2131428846);
            } else {
                if (ms.obj != null && ms.obj instanceof ArrayList) {
                    listAdapter.setListItems((ArrayList<CurrencyRowData>) ms.obj);
                }
                if (listAdapter.getCount() != 0) {
                    infoLayout.setVisibility(View.GONE);
                }
            }
            listAdapter.notifyDataSetChanged();
            listAdapter.notifyDataSetInvalidated();
        }
    };

    LinearLayout infoLayout;
	protected Button cancel;

    @Override
    protected Handler getHandler() {
        return this.handler;
    }

}
