/*
 * Shows an airport's amenities in a list, optionally narrowed to one terminal. A headless retained
 * fragment, set as this fragment's target, holds the amenities controller so it survives
 * re-creation and is re-pointed at each new instance. When isSpecialMod is set inside
 * AirportDetailsActivity, terminals load first through AirportTerminalsType; the handler then
 * builds the terminal popup rows and starts the amenity load, which otherwise starts at once on a
 * background thread. Amenity lists reach the handler, are wrapped in an adapter, filtered by the
 * chosen terminal and shown with the saved scroll position restored.
 */
package com.pelratra.android.airport.tab;

import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.pelratra.android.R;
import com.pelratra.android.airport.AirportActivity;
import com.pelratra.android.airport.AirportDetailsActivity;
import com.pelratra.android.airport.AirportTerminalsFragment;
import com.pelratra.android.airport.controller.AirportAmentiesController;
import com.pelratra.android.airport.controller.AirportFilterController;
import com.pelratra.android.airport.controller.AirportTerminalsType;
import com.pelratra.android.airport.controller.AirportTerminalsType.AirportTerminalsController;
import com.pelratra.android.airport.controller.AirportTerminalsType.AirportTerminalsController.AirportTerminal;
import com.pelratra.android.airport.model.AirportAmenityListAdapter;
import com.pelratra.android.airport.model.AirportAmenityRowData;
import com.pelratra.android.common.HandlerCustom;
import com.pelratra.android.common.Utilities;
import com.pelratra.android.common.uicomponents.tab.SortMenuPopup;
import com.pelratra.android.common.uicomponents.tab.SortMenuPopup.ISortMenuPopup;
import com.pelratra.android.common.uicomponents.tab.SortMenuPopup.SortOptionRow;
import com.pelratra.android.common.view.tab.BaseDialogFragment;
import com.pelratra.android.common.view.tab.BaseFragmentActivity;

import java.util.List;
import java.util.Vector;

public class AirportAmenitiesFragment extends BaseDialogFragment implements ISortMenuPopup
{
	// server data
	private Vector<SortOptionRow> terminalRows;
	/**
	 * Indexed by terminalSelection once the handler has received the terminal array.
	 */
	private AirportTerminal[] terminals;

	// state
	private String airportCode;
	private int terminalSelection = -1;

	// UI
	private ListView listView;
	private Button mapbtn;
	private Button gurubtn;
	private SortMenuPopup menuPopup;

	// private data
	private int listViewSelection = -1;
	/**
	 * Pixel offset of the first visible row; -1 in both fields means there is no scroll position
	 * waiting to be restored.
	 */
	private int listViewSelectionTop = -1;

	// returns -1 when no terminal is selected
	public int getSelection()
	{
		return terminalSelection;
	}

	public void setSelection(int term)
	{
		terminalSelection = term;
		// Only the stored index changes until the view, the terminals and an adapter all exist.
		// Otherwise the filter is applied later by the handler or by onActivityResult.
		if (listView != null)
		{
			if (terminalSelection >= 0)
			{
				if (terminals != null)
				{
					AirportAmenityListAdapter adapter = (AirportAmenityListAdapter) listView.getAdapter();
					if (adapter != null)
					{
						AirportTerminal term1 = terminals[terminalSelection];
						((AirportAmenityListAdapter) listView.getAdapter()).getFilter().filter(
								term1.getMapType().equals("overview") ? null : term1.getMapName("en"));
					}
				}
			}
		}
	}

	public AirportAmentiesController getController()
	{
		// Valid only after onActivityCreated has attached the RetainedFragment as target.
		return ((RetainedFragment) getTargetFragment()).ctrl;
	}

	public static class RetainedFragment extends Fragment
	{
		public AirportAmentiesController ctrl;

		/**
		 * Used for a fresh start so the controller is built with this fragment as its owner.
		 */
		private RetainedFragment(AirportAmenitiesFragment parent)
		{
			ctrl = new AirportAmentiesController(parent);
		}

		/**
		 * The framework re-instantiates fragments through a public no-argument constructor; that
		 * path leaves ctrl null, which onActivityCreated handles.
		 */
		public RetainedFragment()
		{
		}
		
		@Override
		public void onCreate(Bundle savedInstanceState)
		{
			super.onCreate(savedInstanceState);

			// Retaining the instance keeps ctrl alive across activity re-creation instead of
			// rebuilding it.
			this.setRetainInstance(true);
		}    
	}


	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		airportCode = getArguments().getString("code");
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		return (mRootView = inflater.inflate(2130903333, null));
	}
	
	protected void changeLayoutForMobile()
	{
		// Only outside isSpecialMod, the header/footer gets top and bottom padding from two
		// dimension resources.
		if (!isSpecialMod)
		{
			Resources res = getResources();
			findViewById(R.id.headerFooter).setPadding(0, res.getDimensionPixelSize(2131230955), 0,
					res.getDimensionPixelSize(2131230956));
		}
	}


	@Override
	public void onActivityCreated(Bundle savedInstanceState)
	{
		super.onActivityCreated(savedInstanceState);

		// These two values wait until the next amenity list arrives in the handler, which applies
		// and then clears them.
		if (savedInstanceState != null)
		{
			// restore instance state
			listViewSelection = savedInstanceState.getInt("listViewSelection");
			listViewSelectionTop = savedInstanceState.getInt("listViewSelectionTop");
		}

		// check or attach the controller
		boolean isNewActivity = getTargetFragment() == null;
		// An existing target means re-creation: either build a controller if the no-arg
		// constructor left none, or hand the surviving one this new fragment.
		if (!isNewActivity)
		{
			RetainedFragment retained = (RetainedFragment) getTargetFragment();
			if (retained.ctrl == null)
				retained.ctrl = new AirportAmentiesController(this);
			else
				retained.ctrl.updateFragmentReference(this);
		}
		else
		{
			// attach menu/ctrl object
			RetainedFragment retainedFragment = new RetainedFragment(this);
			setTargetFragment(retainedFragment, 0);
			getFragmentManager().beginTransaction().add(retainedFragment, "airportAmenitiesRetainedFragment").commit();
		}

		// controller
		if (!isSpecialMod || !(getActivity() instanceof AirportDetailsActivity))
		{
			// A filterable subclass being re-created skips reloading; in isSpecialMod it only asks
			// the controller to show its existing filter result.
			if(this instanceof AirportAmenitiesFragmentFilterable && savedInstanceState != null)
			{
				if(isSpecialMod)
					getController().showFilterResult();
			}
			else
				startController();
		}

		else
		{
			String key = null;
			Bundle arguments;
			// A fresh start, or a rebuild without saved state, reads the terminal index from the
			// arguments, while a re-creation reads the value saved in onSaveInstanceState.
			if (isNewActivity || savedInstanceState == null)
				arguments = getArguments();
			else
				arguments = savedInstanceState;

			terminalSelection = arguments.getInt("terminalSelection", -1);

			// The "terminal" key is read only when no index is known, so a saved or passed index
			// takes precedence over it.
			if (terminalSelection < 0)
				key = getArguments().getString("terminal");
			AirportTerminalsType ctrl = AirportTerminalsType.get(getIntent());
			// Terminal results return through handler as an AirportTerminal array, or as null or a
			// Throwable.
			ctrl.startLoadingIfExists(handler, airportCode,key);
		}

		listView = (ListView) mRootView.findViewById(android.R.id.list);
	}

	@Override
	public void onSaveInstanceState(Bundle outState)
	{
		super.onSaveInstanceState(outState);

		outState.putInt("terminalSelection", terminalSelection);

		// save pos/scroll
		if (listView != null)
		{
			// Stores the first visible row and its top offset so a partly scrolled row comes back
			// exactly; for example, position 12 with top -30 is restored by
			// setSelectionFromTop(12, -30).
			listViewSelection = listView.getFirstVisiblePosition();
			View v = listView.getChildAt(0);
			listViewSelectionTop = (v == null) ? 0 : v.getTop();
		}
		outState.putInt("listViewSelection", listViewSelection);
		outState.putInt("listViewSelectionTop", listViewSelectionTop);
	}

	public void startController()
	{
		AirportAmentiesController ctrl = ((RetainedFragment) getTargetFragment()).ctrl;

		// The load runs off the UI thread; any earlier request is cancelled first so only the
		// latest one proceeds.
		new Thread()
		{
			@Override
			public void run()
			{
				ctrl.cancel();
				ctrl.getAirportDetails(airportCode);
			}
		}.start();
	}

	@Override
	public void onDestroy()
	{
		// Dismissing here stops the popup window from outliving the fragment.
		if (menuPopup != null)
			menuPopup.dismiss();

		super.onDestroy();
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		switch (requestCode)
		{
		// Request code 0 matches the 0 passed to SortMenuPopup by the map button listener.
		case 0: // terminal map selection
			menuPopup.dismiss();
			terminalSelection = data.getExtras().getInt("SORT_PARAMETER");
			if (terminalSelection >= 0)
			{
				if (terminals != null)
				{
					AirportAmenityListAdapter adapter = (AirportAmenityListAdapter) listView.getAdapter();
					if (adapter != null)
					{
						AirportTerminal term = terminals[terminalSelection];
						adapter.getFilter().filter(term.getMapType().equals("overview") ? null : term.getMapName("en"));

						// Keeps the terminals fragment, if present, showing the same terminal as
						// this list.
						AirportTerminalsFragment fr = AirportTerminalsFragment.getInstance(getFragmentManager());
						if (fr != null)
							fr.setSelection(terminalSelection);
					}
				}
			}
			break;
		}
	}

	private Handler handler = new HandlerCustom()
	{
		@Override
		public synchronized void handleMessage(Message msg)
		{
			// With no terminal data, the amenity load still starts without a terminal filter.
			if (msg.obj == null || msg.obj instanceof Throwable)
			{
				startController();
			}
			else if (msg.obj instanceof AirportTerminal[])
			{
				// store terminals, then start loading amenities
				terminals = (AirportTerminal[]) msg.obj;

				terminalRows = new Vector<SortOptionRow>(terminals.length);
				for (int i = 0; i < terminals.length; i++)
					terminalRows.add(new SortOptionRow(terminals[i].toString(), i));

				// A saved or passed index wins; otherwise the index sent in arg1 with the
				// terminals is used.
				if (terminalSelection < 0)
					terminalSelection = msg.arg1;
				
				// The map button was hidden in setAllListeners until terminals existed to fill the
				// popup.
				mapbtn.setVisibility(View.VISIBLE);

				startController();
			}
			else if (msg.obj instanceof List<?>)
			{
				List<AirportAmenityRowData> data = (List<AirportAmenityRowData>) msg.obj;
				boolean isActivityDetails = false;
				if (!isSpecialMod)
				{
					// insert a group header row before each new first letter
					String prevChar = "";
					// Inserting at i shifts the current row to i+1, which the next pass sees with
					// the same letter, so each letter gets one header. For example, Bank, Bar,
					// Cafe becomes B, Bank, Bar, C, Cafe.
					for (int i = 0; i < data.size(); i++)
					{
						AirportAmenityRowData info = data.get(i);
						String firstChar = info.getAirInfo().getServiceName().trim().substring(0, 1).toUpperCase();
						if (!firstChar.equalsIgnoreCase(prevChar))
						{
							AirportAmenityRowData aiGroup = new AirportAmenityRowData(firstChar);
							data.add(i, aiGroup);
							prevChar = firstChar;
						}
					}
				}
				else if (getActivity() instanceof AirportDetailsActivity)
				{
					isActivityDetails = true;
					AirportTerminalsType ctrl = AirportTerminalsType.get(getIntent());
					// In the details activity the terminal data is no longer needed, so this
					// handler is unregistered from it.
					ctrl.removeHandlerReference(airportCode, this);
				}

				AirportAmenityListAdapter adapter = new AirportAmenityListAdapter((BaseFragmentActivity)getActivity(), data);

				// filter list using selected terminal
				if (isActivityDetails && terminals != null)
				{
					AirportTerminal term = terminals[terminalSelection];
					adapter.getFilter().filter(term.getMapType().equals("overview") ? null : term.getMapName("en"));
				}

				if (isActivityDetails && adapter.getCount() == 0)
					mRootView.findViewById(2131558535).setVisibility(View.VISIBLE);

				// Swaps between the list and the "no services" label depending on whether the
				// adapter has any rows.
				if (getActivity() instanceof AirportActivity)
				{
					if (adapter.getCount() < 1)
					{
						((TextView) mRootView.findViewById(R.id.noServicesLbl)).setVisibility(View.VISIBLE);
						listView.setVisibility(View.GONE);
					}
					else
					{
						((TextView) mRootView.findViewById(R.id.noServicesLbl)).setVisibility(View.GONE);
						listView.setVisibility(View.VISIBLE);
					}
				}

				// Filterable subclasses refresh the button text for both category and zone filters
				// from the controller's state.
				if(AirportAmenitiesFragment.this instanceof AirportAmenitiesFragmentFilterable)
				{
					AirportAmenitiesFragmentFilterable fragment=((AirportAmenitiesFragmentFilterable)AirportAmenitiesFragment.this);
					fragment.updateFilterButtonText(getController().isFilterApplied(AirportFilterController.FILTER_CATEGORIES),AirportFilterController.FILTER_CATEGORIES);
					fragment.updateFilterButtonText(getController().isFilterApplied(AirportFilterController.FILTER_ZONES),AirportFilterController.FILTER_ZONES);
				}
				listView.setAdapter(adapter);

				if (listViewSelection >= 0)
				{
					listView.setSelectionFromTop(listViewSelection, listViewSelectionTop);
					// Clearing both fields makes later reloads keep the current position instead
					// of jumping back.
					listViewSelection = listViewSelectionTop = -1;
				}
			}
		}
	};

	@Override
	protected void setAllListeners(boolean isToNullify)
	{
		if (findViewById(R.id.noServicesLbl) != null)
		{
			TextView touchShowAll = (TextView) findViewById(R.id.noServicesLbl);
			touchShowAll.setOnClickListener(new View.OnClickListener()
			{
				@Override
				public void onClick(View v)
				{
					// Tapping the empty-list label asks the controller to load the amenities
					// again.
					getController().getAirportDetails(airportCode);
				}
			});

		}

		if (findViewById(R.id.headerFooter).getVisibility() != View.GONE)
		{
			mapbtn = (Button) mRootView.findViewById(R.id.mapView);
			gurubtn = (Button) mRootView.findViewById(R.id.gateGuruBtn);
			View.OnClickListener mapbtnClickListener = null, gurubtnClickListener = null;
			// When isToNullify is true both listeners stay null, and those nulls are what
			// setViewListener receives.
			if (!isToNullify)
			{
				if (isSpecialMod)
				{
					gurubtnClickListener = new View.OnClickListener()
					{
						@Override
						public void onClick(View v)
						{
							Utilities.openGateGuru(getActivity());
						}
					};
					findViewById(R.id.lineView).setVisibility(View.VISIBLE);
					mapbtn.setText(getString(2131427698));
					mapbtnClickListener = new View.OnClickListener()
					{
						@Override
						public void onClick(View v)
						{
							if (terminalRows != null)
							{
								// The popup opens at the current terminal with request code 0,
								// whose result arrives in onActivityResult.
								menuPopup = new SortMenuPopup(AirportAmenitiesFragment.this, v, terminalSelection, 0,
										terminalRows).show();
								menuPopup.setOnDismissListener(new PopupWindow.OnDismissListener()
								{
									@Override
									public void onDismiss()
									{
										// Clearing menuPopup keeps onDestroy and onActivityResult
										// from acting on a popup that has already closed.
										menuPopup.setOnDismissListener(null);
										menuPopup = null;
									}
								});
							}
						}
					};
				
						mapbtn.setVisibility(View.GONE);
					
				}
				else
				{
					// Outside isSpecialMod the guru button is hidden and the map button toggles
					// the details activity's type.
					gurubtn.setVisibility(View.GONE); 
					mapbtnClickListener = new View.OnClickListener()
					{
						@Override
						public void onClick(View v)
						{
							((AirportDetailsActivity) getActivity()).switchType();
						}
					};
				}
			}
			setViewListener(mapbtn, mapbtnClickListener);
			setViewListener(gurubtn, gurubtnClickListener);

		}
	}


	@Override
	protected void nullifier()
	{
	}

	@Override
	protected Handler getHandler()
	{
		// Hands the base class the same handler that receives the terminal and amenity messages.
		return handler;
	}

}
