/*
 * Search-as-you-type picker for airports or cities. onCreate reads its configuration from intent
 * extras, then builds the list and the search field with a scaled icon. It attaches a
 * SmartyFilterWatcher to the field. Search results arrive through checkUpdate, which uses
 * updateAdapter to stage them in listUpdation only when they match the current text, then queues a
 * message. The handler swaps the staged list into the adapter and updates the info text and the
 * current-location row. Picking a row returns RESULT_OK; Cancel or Back returns RESULT_CANCELED.
 * Each result includes the near-by checkbox state when that box is visible.
 */
package com.pelratra.android.smarty;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.pelratra.android.EventsTracker;
import com.pelratra.android.checkfelix.R;
import com.pelratra.android.common.HandlerCustom;
import com.pelratra.android.common.Utilities;
import com.pelratra.android.common.view.tab.BaseListActivity;
import com.pelratra.android.smarty.model.AirportInfo;
import com.pelratra.android.smarty.model.SmartyAdapter;
import com.pelratra.android.smarty.model.SmartyFilterWatcher;
import com.pelratra.android.smarty.model.SmartyRowData;

import java.util.List;

public class Smarty extends BaseListActivity {

	/**
	 * Chooses the field hint in setDynamicHint: values 1 to 9 map to hint strings, and any other
	 * value keeps the layout's hint.
	 */
	public int hintType;

	/**
	 * Results staged by updateAdapter and copied into the adapter by the handler's default branch;
	 * null there means empty the list.
	 */
	private List<AirportInfo> listUpdation = null;

	/**
	 * Set when staged results must be applied; the handler's default branch applies them and
	 * resets the flag.
	 */
	private boolean isUpdateRequired = false;

	private final double WIDTH = 0.8;

	public SmartyFragment.SMARTY_TYPE type;
	protected EditText et;
	protected Button cancel;
	protected SmartyAdapter listAdapter = null;
	/**
	 * Initial checked state of the near-by checkbox, applied only when that row is shown.
	 */
	private boolean nearByChkBoxState = false;
	/**
	 * Set by InitializeSmartyList and consumed by the handler, so the first default-branch message
	 * leaves the list alone and the ORG_DEST entry is not wiped by the short-text check.
	 */
	private boolean initializeList = false;
	/**
	 * These three flags turn on when the matching extra is present at all; the extra's value is
	 * never read.
	 */
	private boolean showNearByLoc = false;
	private boolean hintTextHotelCar = false;
	private boolean showCurrentLocation  = false;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		
		
		// Callers must supply extras: the bundle is dereferenced directly here and again in
		// InitializeSmartyList.
		Bundle b = getIntent().getExtras();
		CharSequence text = b.getCharSequence("INPUT");

		// TYPE travels as an int and is mapped back through the enum's valueOf(int) overload.
		type = SmartyFragment.SMARTY_TYPE.valueOf(b.getInt("TYPE"));
		nearByChkBoxState = b.getBoolean("NEARBYLOC");
		hintType = b.getInt("HINTTYPE");
		if (b.getCharSequence("NEARBYLOC_VISIBLE") != null)
			showNearByLoc = true;
		
		if (b.getCharSequence("TEXT_HOTEL_CAR") != null)
			hintTextHotelCar = true;
		
		if (b.getCharSequence("CURRENTLOC_VISIBLE") != null)
			showCurrentLocation = true;
		
		
		// The layout must be set before InitializeSmartyList and the findViewById calls below,
		// which look up views in it.
		setContentView(R.layout.smarty);

		// Initialize list.
		listAdapter = new SmartyAdapter(this);
		InitializeSmartyList();

		// Initialize EditView, button.
		et = (EditText) findViewById(R.id.smarty_EditText);
		
		int drawableId = R.drawable.icon_search;
		int drawableSize = 25;
		
		// Tablets and special devices get the larger icon at 38 dp instead of 25 dp, converted to
		// pixels for the bounds.
		if(Utilities.amISpecialOrTablet(this)){
			drawableId = R.drawable.tab_icon_search;
			drawableSize = 38;
		}
		Drawable magni = getResources().getDrawable(drawableId);
		// setCompoundDrawables draws with the drawable's own bounds, so without setBounds the icon
		// would have zero size.
		magni.setBounds(0, 0, Utilities.scaleDipsToPixels(this, drawableSize), Utilities.scaleDipsToPixels(this, drawableSize));
		
		et.setCompoundDrawables(magni, null, null, null) ;
		cancel = (Button) findViewById(R.id.smarty_Cancel);

		// Set screen layout for current data.
		et.setText(text);
		setListAdapter(listAdapter);
		// The text was set before setUI attaches the watcher, so that text fires no watcher
		// callback; setUI passes it to startSmarty instead.
		setUI();
		
		
		
		// Shows the keyboard while the field has focus and hides it when focus leaves.
		et.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			
			@Override
			public void onFocusChange(View v, boolean hasFocus) {
			    
			   if ((v instanceof EditText) && v.isFocused()){
			       InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
			       imm.showSoftInput(v, 0) ;
			       
			   	}else{
			   		InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
			   		imm.hideSoftInputFromWindow(et.getWindowToken(), 0);
			   	}
			}
		});
		InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
		// Forces the keyboard open as the screen appears; the focus calls below then place the
		// cursor in the field.
		imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);
		
		
		et.clearFocus();
		et.requestFocus();
		et.requestFocusFromTouch();

		cancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Cancel still returns an intent so the caller gets the near-by checkbox state,
				// added only when the box is visible.
				Intent tosend = new Intent().setAction(null);
				if (((CheckBox) findViewById(R.id.smarty_NearByLocation))
						.getVisibility() == View.VISIBLE)
					tosend.putExtra("NearByLocation",
							((CheckBox) findViewById(R.id.smarty_NearByLocation))
									.isChecked());
				InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
				imm.hideSoftInputFromWindow(et.getWindowToken(), 0);
				setResult(RESULT_CANCELED, tosend);
				finish();
			}
		});
		setDynamicHint();
		
		setVisibilityNearByLocGPS();
	}
	
	/**
	 * Example: hintType 3 shows the car city hint, while 0 or 10 fall to default and keep the
	 * layout's hint.
	 */
	private void setDynamicHint(){
		switch (hintType) {
			case 1:
				et.setHint(R.string.biCityOrAirportHint);
				break;
			case 2:
				et.setHint(R.string.biCityNameHint);
				break;
			case 3:
				et.setHint(R.string.biCarCityNameHint);
				break;
			case 4:
				et.setHint(R.string.smartyZPBiCNHint);
				break;
			case 5:
				et.setHint(R.string.smartyZPBiAHint);
				break;
			case 6:
				et.setHint(R.string.smartyZPFCNHint);
				break;
			case 7:
				et.setHint(R.string.smartyZPFANHint);
				break;
			case 8:
				et.setHint(R.string.smartyZPHCNHint);
				break;
			case 9:
				et.setHint(R.string.smartyZPCarRentalHint);
				break;
	
			default:
				break;
		}
		
	}

	/**
	 * Shows or hides the near-by row and the current-location row together, based on
	 * showNearByLoc. After that, showCurrentLocation forces the current-location row visible, so
	 * it can appear without the near-by option.
	 */
	public void setVisibilityNearByLocGPS() {
		CheckBox nearByChkBox = (CheckBox) findViewById(R.id.smarty_NearByLocation);
		TextView nearByText = (TextView) findViewById(R.id.nearByLocationText);
		LinearLayout nearByLayout = (LinearLayout) findViewById(R.id.nearByLocation);
		if (!showNearByLoc) {
			nearByLayout.setVisibility(View.GONE);
			nearByText.setVisibility(View.GONE);
			nearByChkBox.setVisibility(View.GONE);
			
			((LinearLayout)findViewById(R.id.smarty_CurrentLoc)).setVisibility(View.GONE);
		} else {
			nearByLayout.setVisibility(View.VISIBLE);
			nearByText.setVisibility(View.VISIBLE);
			nearByChkBox.setVisibility(View.VISIBLE);
			
			((LinearLayout)findViewById(R.id.smarty_CurrentLoc)).setVisibility(View.VISIBLE);
			
			nearByChkBox.setChecked(nearByChkBoxState);
			

			// A tap anywhere in the row toggles the checkbox, so the touch target is larger than
			// the box itself.
			nearByLayout.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					((CheckBox) findViewById(R.id.smarty_NearByLocation))
							.setChecked(!((CheckBox) findViewById(R.id.smarty_NearByLocation))
									.isChecked());
				}
			});
		}
		
		if(showCurrentLocation){
			((LinearLayout)findViewById(R.id.smarty_CurrentLoc)).setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Needs listAdapter and the layout to exist, which is why onCreate calls it after creating
	 * both. It seeds the list with ORG_DEST when given and shows the type-to-search prompt.
	 */
	protected void InitializeSmartyList() {

		initializeList = true;

		Bundle b = getIntent().getExtras();
		if(b.getSerializable("ORG_DEST")!=null){
			
			AirportInfo info = (AirportInfo) b.getSerializable("ORG_DEST");
			listAdapter.addItem(info);
		}
		// Set "hint" message.
		TextView info = (TextView) findViewById(R.id.textView1);

		if(hintTextHotelCar)
			info.setText(R.string.smartyUltraTypeCity);
		else
			info.setText(R.string.smartyUltraType);

	}

	@Override
	protected void onListItemClick(ListView l, View v, int position, long id) {
		super.onListItemClick(l, v, position, id);

		// A null element means the tap produces no result and the screen stays open.
		AirportInfo info = listAdapter.getElementAt(position);
		
		EventsTracker.getInstance(getApplicationContext());
		EventsTracker.netLog(getApplicationContext(), "smarty.click");
		if (info != null) {
			// The action carries the full city name, and the SmartyRowData extra wraps the chosen
			// AirportInfo for the caller.
			Intent tosend = new Intent().setAction(info.getCityNameFull());
			tosend.putExtra("SmartyRowData", new SmartyRowData(info));
			if (((CheckBox) findViewById(R.id.smarty_NearByLocation))
					.getVisibility() == View.VISIBLE)
				tosend.putExtra("NearByLocation",
						((CheckBox) findViewById(R.id.smarty_NearByLocation))
								.isChecked());
			setResult(RESULT_OK, tosend);
			InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(et.getWindowToken(), 0);
			finish();
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back returns the same cancel result as the Cancel button but does not hide the keyboard.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			Intent tosend = new Intent().setAction(null);
			if (((CheckBox) findViewById(R.id.smarty_NearByLocation))
					.getVisibility() == View.VISIBLE)
				tosend.putExtra("NearByLocation",
						((CheckBox) findViewById(R.id.smarty_NearByLocation))
								.isChecked());
			setResult(RESULT_CANCELED, tosend);
			finish();
			// Returning true consumes the key, so the default back handling does not run as well.
			return true;
		} else {
			return super.onKeyDown(keyCode, event);
		}
	}

	/**
	 * Entry point for search results. A null list stages an empty list. Otherwise updateAdapter
	 * stages the list only if its query still matches the field, and clears the flag if not. For
	 * example, results for "ber" that arrive after the user typed "berl" are dropped. Message 0
	 * then triggers the handler's default branch.
	 */
	public void checkUpdate(List<AirportInfo> ailist, String text) {
		isUpdateRequired = true;
		if (ailist == null) {
			listUpdation = null;
		} else {
			updateAdapter(ailist, text);
		}
		showError(0);
	}

	/**
	 * All list and info-area view changes go through here. Message 1 refreshes after a list was
	 * set directly, as in FlightSmarty's lookup result; every other value runs the staged-update
	 * branch.
	 */
	private Handler handler = new HandlerCustom() {
		@Override
		public synchronized void handleMessage(Message msg) {
			TextView info = (TextView) findViewById(R.id.textView1);
			LinearLayout infoLayout = (LinearLayout) findViewById(R.id.infolayout);
			switch (msg.what) {
			case 1:
				// This branch skips the text-length check, so a directly set list shows even when
				// the field is empty.
				if (listAdapter.getCount() == 0) {
					info.setText(R.string.smartyNoResults);
				} else {
					infoLayout.setVisibility(View.GONE);
				}
				
				// When either location option is on, the current-location row shows only while the
				// list is empty.
				if(showNearByLoc || showCurrentLocation)
					if(listAdapter.getCount()>0)				
						findViewById(R.id.smarty_CurrentLoc).setVisibility(View.GONE);	
					else
						findViewById(R.id.smarty_CurrentLoc).setVisibility(View.VISIBLE);
				
				listAdapter.notifyDataSetChanged();
				listAdapter.notifyDataSetInvalidated();
				
				break;

			default:
				// The first message after list initialization is skipped.
				if (initializeList) {
					initializeList = false;
					break;
				}
				// Staged results replace the adapter contents, and a staged null empties it.
				if (isUpdateRequired) {
					if (listUpdation != null) {
						listAdapter.removeAll();
						listAdapter.setListItems(listUpdation);
					} else {
						listAdapter.removeAll();
					}
					isUpdateRequired = false;
				}
				et = (EditText) findViewById(R.id.smarty_EditText);
				infoLayout.setVisibility(View.VISIBLE);
				// Fewer than 3 typed characters empties the list and shows the prompt, even right
				// after results were applied. For example, "be" shows the prompt, while "ber" with
				// no matches shows the no-results text.
				if (et.getText().length() < 3) {
					listAdapter.removeAll();
					if(hintTextHotelCar)
						info.setText(R.string.smartyUltraTypeCity);
					else
						info.setText(R.string.smartyUltraType);
				} else if (listAdapter.getCount() == 0) {
					info.setText(R.string.smartyNoResults);
				} else {
					infoLayout.setVisibility(View.GONE);
				}
				
				if(showNearByLoc || showCurrentLocation)
					if(listAdapter.getCount()>0)				
						findViewById(R.id.smarty_CurrentLoc).setVisibility(View.GONE);	
					else
						findViewById(R.id.smarty_CurrentLoc).setVisibility(View.VISIBLE);
				
				listAdapter.notifyDataSetChanged();
				listAdapter.notifyDataSetInvalidated();

				break;
			}
		}
	};

	/**
	 * Queues the code instead of changing views directly. 1 selects the results refresh, and any
	 * other value selects the staged-update branch.
	 */
	public void showError(int what) {
		Message msg = new Message();
		msg.what = what;
		handler.sendMessage(msg);
	}

	/**
	 * The match ignores case, so results for "Ber" still apply while the field reads "ber".
	 */
	public void updateAdapter(List<AirportInfo> ailist, String text) {
		if (text.equalsIgnoreCase(et.getText().toString()) && ailist != null) {
			listUpdation = ailist;
			isUpdateRequired = true;
		} else
			isUpdateRequired = false;
	}

	private void setUI() {
		SmartyFilterWatcher watch = new SmartyFilterWatcher(this, type);

		et.addTextChangedListener(watch);
		// Runs the first search for the prefilled text, because setText happened before this
		// watcher was attached.
		watch.startSmarty(et.getText().toString());
	}
}
