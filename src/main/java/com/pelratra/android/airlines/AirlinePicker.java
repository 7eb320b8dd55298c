/*
 * Lets the user choose an airline by typing. An AirlineFilterWatcher, given the list adapter, this
 * Runnable and the shared Airline manager, watches the text field, and run posts to the handler,
 * which updates the header and list. The field is prefilled from the "INPUT" extra. When two or
 * more characters match nothing, one row offers the typed text as a custom airline. Tapping a row
 * returns its code and name with RESULT_OK; Cancel returns RESULT_CANCELED.
 */
package com.pelratra.android.airlines;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.pelratra.android.airlines.model.AirlineFilterWatcher;
import com.pelratra.android.airlines.model.AirlineInfo;
import com.pelratra.android.airlines.model.AirlineRowData;
import com.pelratra.android.airlines.model.AirlineTextListAdapter;
import com.pelratra.android.checkfelix.R;
import com.pelratra.android.common.HandlerCustom;
import com.pelratra.android.common.Utilities;
import com.pelratra.android.common.view.tab.BaseListActivity;

public class AirlinePicker extends BaseListActivity implements Runnable {
	private final double WIDTH = 0.8;
	private AirlineTextListAdapter listAdapter = null;

	private Airline airManager = null;
	private EditText et;
	protected Button cancel;
	/**
	 * Fewer than two characters clears the list and shows the header; otherwise the header hides
	 * once rows exist. Input is trimmed and upper-cased, so " xy " with no matches adds an
	 * AirlineInfo whose code and name are "XY", labelled Use " XY ".
	 */
	private Handler handler = new HandlerCustom() {
		public void handleMessage(Message msg) {
			TextView info = (TextView) AirlinePicker.this.findViewById(R.id.topLabel);
			LinearLayout infoLayout = (LinearLayout) AirlinePicker.this.findViewById(R.id.airinfo1);
			et = (EditText) AirlinePicker.this.findViewById(R.id.nameEditor);
			infoLayout.setVisibility(View.VISIBLE);
			if (et.getText().length() < 2) {
				listAdapter.removeAll();
				info.setText(R.string.title_add_airline);
			}
			else if (listAdapter.getCount() != 0) {
				infoLayout.setVisibility(View.GONE);
			}

			String userEntry = et.getText().toString().trim().toUpperCase();
			if (userEntry.length() > 1 && listAdapter.getCount() == 0) {
				AirlineInfo udair = new AirlineInfo(userEntry, userEntry, null, null, "1");
				AirlineRowData udd = new AirlineRowData("Use \" " + userEntry + " \"", null, udair);
				listAdapter.addItem(udd);
				infoLayout.setVisibility(View.GONE);
			}
			listAdapter.notifyDataSetChanged();
			listAdapter.notifyDataSetInvalidated();
		}
	};

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		CharSequence input = this.getIntent().getExtras().getCharSequence("INPUT");
		setContentView(R.layout.airlinechoice);

		listAdapter = new AirlineTextListAdapter(this);
		InitializeSmartyList();

		et = (EditText) this.findViewById(R.id.nameEditor);

		Drawable magni;
		int w;

		// The icon is 38dp on tablets and 25dp otherwise, in pixels; setCompoundDrawables uses the
		// bounds set here, not the intrinsic size.
		if (Utilities.amISpecialOrTablet(this)) {
			magni = this.getResources().getDrawable(R.drawable.tab_icon_search);
			w = 38;
		}
		else {
			magni = this.getResources().getDrawable(R.drawable.icon_search);
			w = 25;
		}

		magni.setBounds(0, 0, Utilities.scaleDipsToPixels(this, w), Utilities.scaleDipsToPixels(this, w));
		et.setCompoundDrawables(magni, null, null, null);
		et.setPadding(Utilities.scaleDipsToPixels(this, 6), et.getPaddingTop(), et.getPaddingRight(), et.getPaddingBottom());

		// The text is set before setUI adds the watcher, so the prefilled input does not trigger a
		// search.
		et.setText(input);
		cancel = (Button) this.findViewById(R.id.cancel);
		this.setListAdapter(listAdapter);
		// Registers this adapter with the shared Airline manager without filling it, so the list
		// stays empty until the user types.
		airManager = Airline.getAirlines(this, listAdapter, false);
		this.setUI();

		et.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			public void onFocusChange(View v, boolean hasFocus) {
				if (v instanceof EditText && v.isFocused()) {
					InputMethodManager imm = (InputMethodManager) getSystemService(AirlinePicker.INPUT_METHOD_SERVICE);
					imm.showSoftInput(v, 0);
					Log.i("Focused", "got focus");
				}
				else {
					InputMethodManager imm = (InputMethodManager) getSystemService(AirlinePicker.INPUT_METHOD_SERVICE);
					imm.hideSoftInputFromWindow(et.getWindowToken(), 0);
				}
			}
		});

		// Forces the soft keyboard open so the user can type at once.
		InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
		imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);
		et.requestFocus();
		cancel.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				Intent tosend = new Intent().setAction(null);
				InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
				imm.hideSoftInputFromWindow(et.getWindowToken(), 0);
				setResult(RESULT_CANCELED, tosend);
				finish();
			}
		});
	}

	/**
	 * Blanks the empty-view title, empties the adapter and sets the header text; any exception is
	 * swallowed.
	 */
	protected void InitializeSmartyList() {
		try {
			View vEmpty = this.findViewById(android.R.id.empty);
			if (vEmpty != null) {
				TextView tempty = (TextView) vEmpty.findViewById(R.id.rowTitle);
				if (tempty != null)
					tempty.setText("");
			}

			if (listAdapter != null && listAdapter.getCount() > 0) {
				listAdapter.removeAll();
				listAdapter.notifyDataSetChanged();
				listAdapter.notifyDataSetInvalidated();
			}

			TextView info = (TextView) findViewById(R.id.topLabel);
			info.setText(R.string.title_add_airline);
		}
		catch (Exception ex) {

		}
	}

	@Override
	protected void onListItemClick(ListView l, View v, int position, long id) {
		super.onListItemClick(l, v, position, id);
		// For the custom row, the code and name returned are both the typed text.
		AirlineRowData selectedData = listAdapter.getElementAt(position);
		AirlineInfo airlineInfo = selectedData.getAirlineInfo();
		if (airlineInfo != null) {
			Log.i(this.getClass().toString(), airlineInfo.getCode());
			Intent data = new Intent();
			data.putExtra("CHILD_RESULT_OPTION_AIRLINECODE", airlineInfo.getCode());
			data.putExtra("CHILD_RESULT_OPTION_AIRLINENAME", airlineInfo.getName());
			setResult(RESULT_OK, data);
			InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(et.getWindowToken(), 0);
			finish();
		}
	}

	/**
	 * Sends message 0 so the list and header refresh run in handleMessage.
	 */
	public void run() {
		handler.sendEmptyMessage(0);
	}

	private void setUI() {
		et.addTextChangedListener(new AirlineFilterWatcher(listAdapter, this, airManager));
	}
}
