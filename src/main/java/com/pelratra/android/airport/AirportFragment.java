package com.pelratra.android.airport;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;

import com.actionbarsherlock.view.Menu;
import com.facebook.android.R;
import com.pelratra.android.airport.controller.AirportController;
import com.pelratra.android.airport.model.AirportInfo;
import com.pelratra.android.airport.model.AirportListAdapter;
import com.pelratra.android.airport.model.AirportRowData;
import com.pelratra.android.airport.model.tab.AirportListAdapterTab;
import com.pelratra.android.airport.tab.AirportAmenitiesFragmentFilterable;
import com.pelratra.android.common.Constants;
import com.pelratra.android.common.HandlerCustom;
import com.pelratra.android.common.Utilities;
import com.pelratra.android.common.view.tab.BaseDialogFragment;
import com.pelratra.android.locationfinder.LocationFinder;

import java.lang.ref.WeakReference;
import java.util.List;

/**
 * This fragment is used to choose and retrieve info about airports.
 * 
 */
public class AirportFragment extends BaseDialogFragment {

	/** The controller for the search. **/
	AirportController _controller;

	/** Adapter used to show the airports data. */
	BaseAdapter btla = null;

	/** The edit text view for the user to put in a query. */
	private EditText filterField;

	/** The 'cancel' button to cancel the query. */
	private Button cancel;

	/** The 'locate' button to find their location and show nearby airports. */
	private ImageView gps;

	/** The list view which shows the airport entries. */
	private ListView listView;

	/** The header view which allows the user to choose current location. **/
	private View currentLocation;

	private Button guru;

	/** The watcher installed on the filter field, kept so it can be removed. */
	private TextWatcher filterWatcher;
	

	private Menu _menu = null;

	// For orientation changes preserve list position and click
	private int listViewSelection = -1;
	private int listViewSelectionTop = -1;
	private int listViewCurChangePortrait = -1;
	private String listViewCurPosCityCode;
	private boolean listViewCurChangedPortrait;
	
	/** The handler to deal with any messages from asynch requests. */
	private Handler handler = new HandlerCustom()  {
		/**
		 * This method is used to display the results of the airport search,
		 * 
		 * @see android.os.Handler#handleMessage(android.os.Message)
		 */	
		public synchronized void handleMessage(Message msg) {
			switch (msg.what) {
			case 0	: // set the list with matches from the current search
				if (btla != null) {			
					List<AirportRowData> mItems = (List<AirportRowData>)msg.obj;
					if (isSpecialMod)
						((AirportListAdapterTab)btla).setItems((List<AirportRowData>)msg.obj);
					else
					((AirportListAdapter)btla).addItems((List<AirportRowData>)msg.obj);
					// Both notifications are sent after the items change, so the list drops stale
					// views and redraws from the new data.
					btla.notifyDataSetChanged();
					btla.notifyDataSetInvalidated();
					
					// Set selection at appropriate position & down position
					if (listViewSelection >= 0) {
						listView.setSelectionFromTop(listViewSelection, listViewSelectionTop);
						
						// Reset so the saved scroll position is applied once, on the first result
						// after a restore, and later refilters do not jump the list.
						listViewSelection =  listViewSelectionTop = -1;
					
						// Only in special mode with landscape orientation check if selected item (previous/current) is visible
						// if not, scroll to appropriate position
						if (isSpecialMod && btla.getCount()>0 && getResources().getConfiguration().orientation==Configuration.ORIENTATION_LANDSCAPE && listViewCurChangedPortrait) {
							// Posted so it runs after the list has laid out the new rows; the
							// visible positions and child heights are only valid then.
							listView.post(new Runnable() {
								
								@Override
								public void run() {
									final int selectedPos=listView.getCheckedItemPosition();
									// A checked row above or at the first visible row is scrolled
									// to the top. One at or past the last visible row is pinned to
									// the bottom. For example, with height 800, bottom padding 20
									// and a first child 60 tall, the row sits 720 from the top.
									if(selectedPos <= listView.getFirstVisiblePosition())
										listView.setSelection(selectedPos);
									else if (selectedPos  >= listView.getLastVisiblePosition())
										listView.setSelectionFromTop(selectedPos, listView.getHeight()-listView.getPaddingBottom() - listView.getChildAt(0).getHeight()); 
								}
							});
						}							
							
						// Maps the saved city code back to its position in the new results. If it
						// is not found, msg.arg1 keeps the value the sender put there.
						if (isSpecialMod)
							// Get position for airport code
							for (int pos=0, cnt=btla.getCount();pos<cnt;pos++)
								if (((AirportRowData)btla.getItem(pos)).getAirInfo().getCityCode().equals(listViewCurPosCityCode)) {
									msg.arg1 = pos;
									break;
								}
					}					

					if (isSpecialMod) {
						// A negative position means nothing is selected: clear the check mark,
						// forget the code and drop any open detail pane.
						if (msg.arg1 < 0) {
							listView.clearChoices();
							listViewCurPosCityCode = null;
							Fragment f = getFragmentManager().findFragmentByTag("airportamenitiesfragment");
							if (f!=null)
								getFragmentManager().beginTransaction().remove(f).commit();
						} else {
							switch (getResources().getConfiguration().orientation) {
								case Configuration.ORIENTATION_PORTRAIT:
									// In portrait only the code is remembered, so the detail pane
									// is not forced open. Landscape reopens it from this position.
									listViewCurPosCityCode = ((AirportRowData)btla.getItem(msg.arg1)).getAirInfo().getCityCode();
									break;
									
								case Configuration.ORIENTATION_LANDSCAPE: // Always restore details screen in landscape
									showDetail(msg.arg1);
									break;
							}
						}
					}									
				}
				break;
			case 2: // Start the search
				_controller.startSearch();
				break;
			case 3: // Refilter the results
				if (_controller!=null) {
					// Filtering runs off the UI thread. It reads the shared static filter text, so
					// the latest text wins even if several messages queue up.
					new Thread() {
						public void run() {
							_controller.getMatchingAirports(Constants.RECENT_AIRPORT_LIST_FILTER,
									listViewCurPosCityCode, !isSpecialMod);
						}
					}.start();
				}
				break;
			}
			
		}
	};

	
	public AirportFragment() {		 		
	}



	/**
	 * @see android.support.v4.app.Fragment#onCreate(android.os.Bundle)
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setHasOptionsMenu(true);
		// Held weakly so getCurrentInstance never keeps a destroyed fragment alive. It is cleared
		// in nullifier.
		AirportFragment.fragment = new WeakReference<AirportFragment>(this);

	}

	
	private static WeakReference<AirportFragment> fragment = null;
	/**
	 * Return an instance of this fragment if there is one
	 * @return null or AirportFragment
	 */
	public static AirportFragment getCurrentInstance() {
		return fragment==null ? null : fragment.get();
	}


	/**
	 * @see android.support.v4.app.Fragment#onCreateView(android.view.LayoutInflater, android.view.ViewGroup, android.os.Bundle)
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		// loading the UI from the XML resources
		mRootView = inflater.inflate(isSpecialMod?R.layout.airport_layout_tab:R.layout.airport_layout,
				container, false);

		gps = (ImageView)findViewById(R.id.searchGeoLocation);
		currentLocation = findViewById(R.id.current_loc);

		if (isSpecialMod) {
			findViewById(R.id.content_wrapper).setBackgroundResource(R.drawable.a_airport_bg_panel);
			findViewById(R.id.pane_detail).setBackgroundResource(R.color.white);
		}else {
			guru = (Button) findViewById(R.id.gateguru_logo);
			guru.setBackgroundResource(com.pelratra.android.checkfelix.R.drawable.a_gate_guru_logo);
			guru.setText("");
			guru.setVisibility(View.VISIBLE);
		}

		// clear the recent airport filter
		_controller = AirportController.getController();
		// A new view always starts unfiltered, whatever filter a previous instance left in the
		// shared static.
		Constants.RECENT_AIRPORT_LIST_FILTER = "";

		setList();
		setFilterField();
			
		return mRootView;
	}	
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// Single choice is needed in landscape so setItemChecked and getCheckedItemPosition track
		// the row shown in the detail pane.
		if (getResources().getConfiguration().orientation==Configuration.ORIENTATION_LANDSCAPE)
			listView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
		
		if (savedInstanceState!=null) {
			listViewCurPosCityCode = savedInstanceState.getString("listViewCurPosCityCode");
			listViewSelection = savedInstanceState.getInt("listViewSelection");
			listViewSelectionTop = savedInstanceState.getInt("listViewSelectionTop");
			listViewCurChangedPortrait = savedInstanceState.getBoolean("listViewCurChangePortrait");
			if (!isSpecialMod && filterField!=null && cancel !=null)
				filterField.post(new Runnable() {
					
					@Override
					public void run() {
						if (filterField.getText().length()>0)
							cancel.setVisibility(View.VISIBLE);
						
					}
				});
		}else {
			// Only a fresh start triggers a search. A restored instance waits for the refilter
			// path instead.
			new Thread() {
				public void run() {
					_controller.startSearch();
				}
			}.start();
		}
	}
	
	
	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putString("listViewCurPosCityCode", listViewCurPosCityCode);
		// Stored as a boolean: true once a row was chosen in portrait. It is read back into
		// listViewCurChangedPortrait to decide whether the landscape list must scroll to the
		// checked row.
		outState.putBoolean("listViewCurChangePortrait", listViewCurChangePortrait>=0);
		outState.putInt("listViewSelection", listView.getFirstVisiblePosition());
		View listViewChild = listView.getChildAt(0);
		// Offset of the first visible row, so the exact scroll is restored. It is 0 when the list
		// has no children.
		outState.putInt("listViewSelectionTop", listViewChild!=null?listViewChild.getTop():0);
	}


	/**
	 * Initialize the list used to show airports.
	 */
	private void setList() {

		// get the list to show the matching airports
		listView = (ListView)findViewById(R.id.list);
		Context context = getActivity();
			
		// create the adapter and set it to the list view 
		btla = isSpecialMod? new AirportListAdapterTab(context)
			: new AirportListAdapter(context);
		
		listView.setAdapter(btla);
	}

	
	@Override
	protected void nullifier() {	
		btla = null;
		handler = null;
		fragment = null;
	}


	/**
	 * This method is used to initialize the view which allows the user to
	 * enter a search on airport code or location.
	 */
	private void setFilterField() {
		filterField = (EditText)findViewById(R.id.filterField);
		cancel = (Button)findViewById(R.id.cancel);

		// need to hide the virtual keyboard when entering
		hideSoftKeyBoard();		
	}



	/**
	 * Hide the virtual keyboard.
	 */
	private void hideSoftKeyBoard() {
		InputMethodManager imm = (InputMethodManager)getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(filterField.getWindowToken(), 0);
	}


	@Override
	protected Handler getHandler() {
		return handler;
	}
	
	
	/** For triggering selections of list **/
	public void showDetail(int pos) {
		final AirportRowData item = (AirportRowData) btla.getItem(pos);
		if (item.getAirInfo() != null) {
			final AirportInfo airport = item.getAirInfo();
			listViewCurPosCityCode=airport.getCityCode();
			if (!isSpecialMod) 
				goAirPortAmenityActvity(item);
			else {
				final int screenOrientation = getResources().getConfiguration().orientation;
				if (screenOrientation==Configuration.ORIENTATION_PORTRAIT) {
					// Records that a choice was made in portrait. After rotating to landscape,
					// this makes the list scroll the checked row into view.
					listViewCurChangePortrait=pos;
					InputMethodManager inputManager = (InputMethodManager)
							getActivity().getSystemService(Context.INPUT_METHOD_SERVICE); 
					inputManager.hideSoftInputFromWindow(filterField.getWindowToken(), 0); 					
				}
				
				final FragmentManager fMan = getFragmentManager();
				listView.setItemChecked(pos, true);
				Fragment f = fMan.findFragmentByTag("airportamenitiesfragment");
				airportCode = airport.getCityCode();
				// The detail fragment is only replaced when none exists or it shows a different
				// code. Otherwise, in portrait, the existing one is just shown again.
				if (f==null || !f.getArguments().getString("code").equals(airportCode)) {
					AirportAmenitiesFragmentFilterable detailsFragment = new AirportAmenitiesFragmentFilterable();
					// Capacity for the two arguments, code and name.
					Bundle args = new Bundle(2);
					args.putString("code", airportCode);
					args.putString("name", airport.getCityName());
					detailsFragment.setArguments(args);

					fMan.beginTransaction()
					.replace(2131559908, detailsFragment, "airportamenitiesfragment")
					.show(detailsFragment)
					.commit();
				} else {
					if (screenOrientation==Configuration.ORIENTATION_PORTRAIT) {
						fMan.beginTransaction()
								.show(fMan.findFragmentByTag("airportamenitiesfragment"))
								.commit();
					}
				}
			}
		}
	}
	
	public String airportCode;

	/**
	 * This function is used to start an Airport Amenities Activity with the specified airport info
	 * so the user can view various amenities at the specified airport.
	 * 
	 * @param item The row data for a particular airport
	 */
	private void goAirPortAmenityActvity(AirportRowData item) {
		// Non-selectable rows open nothing.
		if (item.isSelectable()) {
			Intent i = new Intent(getActivity(), AirportAmenitiesActivity.class);
			i.putExtra("code", item.getAirInfo().getCityCode());
			i.putExtra("name", item.getAirInfo().getCityName());
			startActivity(i);
		}
	}

	@Override
	protected void setAllListeners(boolean pleaseNullify) {
		// true detaches every listener set in the else branch; false installs them.
		if (pleaseNullify) {
			currentLocation.setOnClickListener(null);
			Utilities.fillNewHeaderRemoveListener(mRootView);
			if (guru!=null)
				guru.setOnClickListener(null);
			listView.setOnItemClickListener(null);
			listView.setOnItemLongClickListener(null);
			filterField.setOnFocusChangeListener(null);
			if (filterWatcher != null)
				filterField.removeTextChangedListener(filterWatcher);
			filterWatcher = null;
			cancel.setOnClickListener(null);
			if (gps!=null)
				gps.setOnClickListener(null);

		} else {	
			
			currentLocation.setOnClickListener(new View.OnClickListener() {				
				@Override
				public void onClick(View v) {
					goGPSAIRPORT();
				}
			});

			String airport = getString(R.string.title_airport);
			if (isSpecialMod) 
				airport=airport.toUpperCase();
			Utilities.fillNewHeader(getActivity(), getString(R.string.airport_popup_header), airport);
			if (guru!=null)
				guru.setOnClickListener(new View.OnClickListener() {					
					@Override
					public void onClick(View v) {
						Utilities.openGateGuru(getActivity());
					}
				});

			/**
			 * The listener for selection in the list view of airports.
			 */
			listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				/**
				 * This method is used to show the details of the selected airport.
				 * 
				 * @see android.widget.AdapterView.OnItemClickListener#onItemClick(android.widget.AdapterView,
				 *      android.view.View, int, long)
				 */
				public void onItemClick(AdapterView<?> parent, View view,
						int position, long id) {	
					showDetail(position);						
				}
			});		

			/**
			 * The listener for long selection in the list view of airports.
			 */
			listView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {

				/**
				 * This method is used to show the details of the selected airport.
				 * 
				 * @see android.widget.AdapterView.OnItemLongClickListener#onItemLongClick(android.widget.AdapterView, android.view.View, int, long)
				 */
				public boolean onItemLongClick(AdapterView<?> parent, View view,
						int position, long id) {
					showDetail(position);				
					
					// Consumes the long press so it does not also fire as a normal click.
					return true;

				}

			});

			/**
			 * The listener for any changes in the focus state of the edit text
			 * view with the query. It is used to bring up and hide the 'cancel'
			 * button and the keyboard.
			 */
			filterField.setOnFocusChangeListener(new View.OnFocusChangeListener() {
				/**
				 * This method is used to show cancel button after clicking on query.
				 * 
				 * @see android.view.View.OnFocusChangeListener#onFocusChange(android.view.View, boolean)
				 */
				public void onFocusChange(View v, boolean hasFocus) {
					// Checks the view's current focus rather than hasFocus. The keyboard and,
					// outside special mode, the cancel button follow it.
					if ((v instanceof EditText) && v.isFocused()) {            
						InputMethodManager imm = (InputMethodManager)
								getActivity().getSystemService(Context.INPUT_METHOD_SERVICE); 
						imm.showSoftInput(v, 0);
						if (!isSpecialMod) cancel.setVisibility(View.VISIBLE);
					} else {
						if (!isSpecialMod) cancel.setVisibility(View.GONE);
						InputMethodManager inputManager = (InputMethodManager)
								getActivity().getSystemService(Context.INPUT_METHOD_SERVICE); 
						inputManager.hideSoftInputFromWindow(filterField.getWindowToken(), 0); 
					}
				}
			});
			
			/**
			 * The listener for any changes in the query filter field. It is used
			 * to store the query and refilter the airport list.
			 */
			if (filterWatcher != null)
				filterField.removeTextChangedListener(filterWatcher);
			filterWatcher = new TextWatcher() {
				/**
				 * This method's action has no effect.
				 * 
				 * @see android.text.TextWatcher#beforeTextChanged(java.lang.CharSequence, int, int, int)
				 */
				public void beforeTextChanged(CharSequence s, int start,
						int count, int after) {
				}

				/**
				 * This method's action has no effect.
				 * 
				 * @see android.text.TextWatcher#onTextChanged(java.lang.CharSequence, int, int, int)
				 */
				public void onTextChanged(CharSequence s, int start,
						int before, int count) {
				}

				/**
				 * This method is used to note any changes in the query text.
				 * 
				 * @see android.text.TextWatcher#afterTextChanged(android.text.Editable)
				 */
				public void afterTextChanged(Editable s) {
					// Every edit updates the shared filter and asks the handler to refilter.
					Constants.RECENT_AIRPORT_LIST_FILTER = s.toString();
					sendMessage(3);
				}
			};
			filterField.addTextChangedListener(filterWatcher);

			/**
			 * This listener allows the user to clear the query.
			 */
			
			cancel.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Focus is cleared first so the focus listener hides the cancel button and
					// keyboard. Clearing the text then triggers a refilter with an empty query.
					filterField.clearFocus();
					filterField.setText("");
					if (!isSpecialMod) cancel.setVisibility(View.GONE);
					// need to hide the virtual keyboard when entering					
					InputMethodManager imm = (InputMethodManager)getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
					imm.hideSoftInputFromWindow(filterField.getWindowToken(), 0);
				}
			});
	
			if (gps!=null)
				gps.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						goGPSAIRPORT();
					}
				});
		}
	}

	public void goGPSAIRPORT(){
		// 201 is the request code that onActivityResult checks for.
		Fragment temp=	LocationFinder.showDialog(getFragmentManager(), 201);
		// The target fragment lets the location dialog deliver its result to onActivityResult with
		// the same request code 201.
		temp.setTargetFragment(this, 201);
	}


	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent intent) {		

		// Any result other than cancel is accepted. A missing intent, extra or airport lands in
		// the catch and is only logged.
		if(requestCode == 201 && resultCode != Activity.RESULT_CANCELED){
			try {
				Bundle extras = intent.getExtras();
				com.pelratra.android.smarty.model.AirportInfo list = (com.pelratra.android.smarty.model.AirportInfo)extras.getSerializable("INFO");
				String airportCode = list.getAirportCode();
				// Setting the text also fires the TextWatcher, which stores the filter and sends
				// the refilter message.
				filterField.setText(airportCode);
				if (!isSpecialMod) cancel.setVisibility(View.VISIBLE);	
				Constants.RECENT_AIRPORT_LIST_FILTER = airportCode;

			} catch (Exception e) {
				e.printStackTrace();
			}

		}
	}	

}
