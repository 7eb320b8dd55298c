/*
 * Lets the user choose which of the found flights to track, shown either as a dialog chained after
 * a search dialog or inside its own activity. onCreateView inflates one of two layouts by
 * isDialog(), onActivityCreated fills the adapter from FlightStatusController and builds an alert,
 * and setAllListeners wires buttons and rows for the chosen mode. A row tap flips that row's
 * checked flag and posts message 0, which makes the handler redraw the list. updateHomeScreen
 * reads the checked rows on a worker thread and either hands them to the controller and closes
 * this screen, or posts message 5 to show the alert. A static weak reference lets other screens
 * reach the live instance.
 */
package com.pelratra.android.flightstatus;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnLongClickListener;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.pelratra.android.EventsTracker;
import com.pelratra.android.R;
import com.pelratra.android.common.HandlerCustom;
import com.pelratra.android.common.Utilities;
import com.pelratra.android.common.view.tab.BaseDialogFragment;
import com.pelratra.android.flightstatus.controller.FlightStatusController;
import com.pelratra.android.flightstatus.model.TrackFlight;
import com.pelratra.android.flightstatus.model.TrackFlightSearch;
import com.pelratra.android.flightstatus.model.TrackFlightSelectionData;

import java.lang.ref.WeakReference;
import java.util.List;
import java.util.Vector;

public class FlightStatusTrackSelectionFragment extends BaseDialogFragment
{

	/**
	 * Set in onCreateView and cleared in nullifier; being weak, this static field alone does not
	 * keep a discarded fragment reachable.
	 */
	private static WeakReference<FlightStatusTrackSelectionFragment> fragmentReference;

	private ListView li;

	/**
	 * Dialog-mode views, found only when isDialog() is true; they stay null in activity mode, so
	 * every use sits behind an isDialog() check.
	 */
	private Button searchBtn;
	private Button nextBtn;
	private Button cancelBtn;
	private TextView screenTitle;

	/**
	 * used if not instanced as dialog
	 */
	private Button add;
	private Button back;
	/**
	 * Built in onActivityCreated, given its buttons in setAllListeners and shown when the handler
	 * receives message 5.
	 */
	private AlertDialog alertDialog;
	/**
	 * Holds the TrackFlightSelectionData rows whose checked flags are the selection state read by
	 * updateHomeScreen and by the alert's second button.
	 */
	private FlightStatusTrackSelectionAdapter bookNowAda;
	/**
	 * Survives view recreation because the instance is retained, so the rows and their checked
	 * flags are reused rather than fetched again.
	 */
	private List<TrackFlightSelectionData> resultItems;

	/**
	 * gets the one instance of this dialog If this dialog has not been shown
	 * return null. This method should be used to update the dialog from its
	 * <code>Handle</code> class.
	 */
	public static FlightStatusTrackSelectionFragment getInstance()
	{
		// Null before the first onCreateView, after nullifier, and once the referenced fragment
		// has been collected.
		return ( fragmentReference == null ) ? null : fragmentReference.get();
	}

	/**
	 * @param fragment
	 *            to be associated with
	 * @param isShowDialog
	 *            true will be shown as a dialog false will be shown as an
	 *            activity
	 */
	public static void show( Fragment fragment, boolean isShowDialog )
	{
		// Dialog mode logs an event and shows this class as a dialog fragment; the calling
		// fragment becomes its target, which is the link dismissAll follows back.
		if( isShowDialog )
		{
			EventsTracker.getInstance( Utilities.getContext() );
			EventsTracker.netLog( fragment.getActivity().getApplicationContext(), "/home/flights/search/history" );

			showDialog( fragment.getFragmentManager(), FlightStatusTrackSelectionFragment.class ).setTargetFragment( fragment, 0 );
		}
		else
		{
			show( fragment.getActivity() );
		}
	}

	/**
	 * @param activity
	 *            to be associated with
	 */
	public static void show( Activity activity )
	{
		// Activity mode passes no extras; the new screen gets its rows from FlightStatusController
		// like the dialog does.
		Intent intent = new Intent( activity, FlightStatusTrackSelectionActivity.class );
		activity.startActivity( intent );
	}

	public View onCreateView( LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState )
	{
		// Registered first, so getInstance works for other screens as soon as the view exists.
		fragmentReference = new WeakReference<FlightStatusTrackSelectionFragment>( this );
		// Retained across configuration changes; fields such as resultItems outlive the views, and
		// onDestroyView depends on this flag.
		this.setRetainInstance( true );

		if( isDialog() )
		{
			// The dialog layout's header background is set to colour 0, which is fully
			// transparent.
			mRootView = inflater.inflate( R.layout.flight_tracker_ariline_selection_dialog, container, false );
			View header = findViewById( R.id.header );
			header.setBackgroundColor( 0 );

			screenTitle = ( TextView ) findViewById( R.id.screenTitle );
			screenTitle.setText( getString( R.string.Select_flight_s_to_be_tracked ) );

			searchBtn = ( Button ) findViewById( R.id.searchBtn );
			searchBtn.setText( getString( R.string.Track ) );
			searchBtn.setVisibility( View.VISIBLE );
			nextBtn = ( Button ) findViewById( R.id.next );
			cancelBtn = ( Button ) findViewById( R.id.cancelBtn );
			cancelBtn.setText( getString( R.string.btn_cancel ) );
			cancelBtn.setVisibility( View.VISIBLE );
		}
		else
		{
			mRootView = inflater.inflate( R.layout.flight_tracker_ariline_selection, container, false );

			add = ( Button ) findViewById( R.id.add );
			add.setTypeface( Typeface.DEFAULT_BOLD );
			back = ( Button ) findViewById( R.id.back );
		}

		// Both layouts must contain a ListView with android.R.id.list, since li is used without a
		// null check from here on.
		li = ( ListView ) findViewById( android.R.id.list );
		li.setClickable( true );
		li.setFocusable( true );
		li.setLongClickable( true );

		return mRootView;
	}

	@Override
	public int getTheme()
	{
		return R.style.dialog;
	}

	@Override
	public int getDialogStyleId()
	{
		return R.style.flat_progress_dialog;
	}

	public void onActivityCreated( Bundle savedInstanceState )
	{
		final Activity act = getActivity();

		// Created before any listener wiring, because setAllListeners calls setButton on it
		// without a null check.
		alertDialog = new AlertDialog.Builder( act ).create();
		alertDialog.setTitle( R.string.x_store_the_limit );
		alertDialog.setMessage( getString( R.string.you_ve_reached_the_limit_of_flights_to_track_to_track_new_one_you_must_delete_an_existing_one_from_the_home_screen ) );
		super.onActivityCreated( savedInstanceState );
		bookNowAda = new FlightStatusTrackSelectionAdapter( act );
		li.setAdapter( bookNowAda );

		try
		{
			FlightStatusController fsc = FlightStatusController.getInstance();
			// Fetched only once per instance; a retained instance keeps its earlier list and the
			// user's ticks.
			if( resultItems == null )
			{
				resultItems = fsc.getTrackFlightList();
			}
			// With zero or one item the adapter is left as constructed.
			if( resultItems != null && resultItems.size() > 1 )
			{
				bookNowAda.setListItems( resultItems );
				bookNowAda.notifyDataSetChanged();
			}
			// Runs whether or not the rows were used; this fragment keeps its own reference in
			// resultItems.
			fsc.claimTrackFlightListMemory();
		}
		catch( Throwable t )
		{
			Utilities.print( t );
		}

		InputMethodManager imm = ( InputMethodManager ) act.getSystemService( Context.INPUT_METHOD_SERVICE );
		imm.hideSoftInputFromWindow( li.getWindowToken(), 0 );

		EventsTracker.getInstance( getApplicationContext() );
		EventsTracker.netLog( getApplicationContext(), "/home/flighttracker.legselector" );
	}

	/**
	 * dismisses this dialog and the previous chain of dialogs from before it
	 */
	private void dismissAll()
	{
		// Walks the target-fragment chain, dismissing each one until a fragment has no target;
		// every target must be a DialogFragment or the cast fails. For example, if the search
		// dialog that opened this one was itself targeted at the option dialog, one tap closes all
		// three.
		DialogFragment itr = this;
		while( itr != null )
		{
			itr.dismiss();
			itr = ( DialogFragment ) itr.getTargetFragment();
		}

	}

	/**
	 * With isToNullify true every listener is detached, otherwise the listeners for the current
	 * mode are attached; the same isDialog() split decides which buttons exist.
	 */
	protected void setAllListeners( boolean isToNullify )
	{
		if( isToNullify )
		{
			if( isDialog() )
			{
				searchBtn.setOnClickListener( null );
				nextBtn.setOnClickListener( null );
				cancelBtn.setOnClickListener( null );
			}
			else
			{
				Utilities.fillNewHeaderRemoveListener( mRootView );
				add.setOnClickListener( null );
				add.setOnLongClickListener( null );
				back.setOnClickListener( null );
			}

			li.setOnItemClickListener( null );

			alertDialog.setButton( null, ( DialogInterface.OnClickListener ) null );
			alertDialog.setButton2( null, ( DialogInterface.OnClickListener ) null );
		}
		else
		{
			if( isDialog() )
			{
				// The dialog can't be closed by Back or an outside tap, so it only closes through
				// its buttons.
				getDialog().setCanceledOnTouchOutside( false );
				getDialog().setCancelable( false );

				cancelBtn.setOnClickListener( new OnClickListener()
				{

					@Override
					public void onClick( View v )
					{
						dismissAll();
					}
				} );

				nextBtn.setOnClickListener( new OnClickListener()
				{

					@Override
					public void onClick( View v )
					{
						goFlightSearch();
					}
				} );

				// This button, labelled Track, sends message 1 to the search screen and dismisses
				// only this dialog, leaving the search dialog open.
				searchBtn.setOnClickListener( new OnClickListener()
				{
					@Override
					public void onClick( View v )
					{
						sendMessageToDialog( 1 );
						dismiss();
					}
				} );
			}
			else
			{
				Utilities.fillNewHeader( getActivity(), mRootView, "", getString( R.string.Track__) );

				add.setOnClickListener( new OnClickListener()
				{
					@Override
					public void onClick( View v )
					{
						// Disabling the button before the work makes repeated taps do nothing; the
						// alert's cancel button enables it again.
						if( add.isEnabled() )
						{
							add.setEnabled( false );

							EventsTracker.getInstance( getApplicationContext() );
							EventsTracker.netLog( getApplicationContext(), "/home/flighttracker.legselector.done" );

							updateHomeScreen();
							InputMethodManager imm = ( InputMethodManager ) getActivity().getSystemService( Context.INPUT_METHOD_SERVICE );
							imm.hideSoftInputFromWindow( add.getWindowToken(), 0 );
						}
					}

				} );
				// A long press does the same as a tap and returns true so the event is consumed.
				add.setOnLongClickListener( new OnLongClickListener()
				{
					@Override
					public boolean onLongClick( View v )
					{
						if( add.isEnabled() )
						{
							add.setEnabled( false );

							EventsTracker.getInstance( getApplicationContext() );
							EventsTracker.netLog( getApplicationContext(), "/home/flighttracker.legselector.done" );

							updateHomeScreen();
							InputMethodManager imm = ( InputMethodManager ) getActivity().getSystemService( Context.INPUT_METHOD_SERVICE );
							imm.hideSoftInputFromWindow( add.getWindowToken(), 0 );

						}
						return true;
					}
				} );

				// Sends message 1 to the search screen, then finishes the hosting activity.
				back.setOnClickListener( new OnClickListener()
				{
					@Override
					public void onClick( View v )
					{
						sendMessageToDialog( 1 );
						getActivity().finish();
					}
				} );
			}

			// The toggle changes the shared row object directly; message 0 falls through the
			// handler's switch to notifyDataSetChanged, which redraws the checkbox.
			li.setOnItemClickListener( new OnItemClickListener()
			{
				@Override
				public void onItemClick( AdapterView<?> parent, View view, int position, long id )
				{
					TrackFlightSelectionData value = ( TrackFlightSelectionData ) bookNowAda.getItem( position );
					boolean check_box = value.isChecked();
					value.setChecked( !check_box );
					sendMessage( 0 );
				}
			} );

			// In dialog mode the cancel button only closes the alert; in activity mode it also
			// re-enables add unless the inherited isSpecialMod flag is set.
			alertDialog.setButton( getString( R.string.btn_cancel ), isDialog() ? ( DialogInterface.OnClickListener ) null : new DialogInterface.OnClickListener()
			{
				@Override
				public void onClick( DialogInterface dialog, int which )
				{
					if( !isSpecialMod )
					{
						add.setEnabled( true );
					}
				}
			} );

			// Gathers the checked rows, then closes the whole dialog chain in dialog mode, or
			// sends message 2 to the search screen and finishes in activity mode.
			alertDialog.setButton2( getString( 2131427780 ), new DialogInterface.OnClickListener()
			{
				@Override
				public void onClick( DialogInterface dialog, int which )
				{
					Vector<TrackFlight> _results = new Vector<TrackFlight>();

					for( int count = 0; count < bookNowAda.getCount(); count++ )
					{
						TrackFlightSelectionData value = ( TrackFlightSelectionData ) bookNowAda.getItem( count );
						TrackFlight track = value.getTrack();
						boolean check_box = value.isChecked();

						if( check_box )
						{
							_results.addElement( track );
						}
					}

					if( isDialog() )
					{
						dismissAll();
					}
					else
					{
						sendMessageToDialog( 2 );
						getActivity().finish();
					}
				}
			} );

		}
	}

	/**
	 * Called from the UI thread and from the worker thread in updateHomeScreen; the handler
	 * processes the message later, not inline.
	 */
	public void sendMessage( int what )
	{
		Message msg = new Message();
		msg.what = what;
		handler.sendMessage( msg );
	}

	/**
	 * show notification to user
	 */
	private void showDialog( String mess )
	{
		try
		{
			// Shows a plain dialog with only a title; any Throwable is swallowed, so a failure to
			// show it is silent.
			Dialog d = new Dialog( getActivity() );
			d.setTitle( mess );
			d.show();
		}
		catch( Throwable e )
		{}
	}

	protected Handler getHandler()
	{
		return handler;
	}

	/**
	 * Clears the views, adapter, alert and static reference so getInstance returns null
	 * afterwards; the dialog-mode buttons are not cleared.
	 */
	protected void nullifier()
	{
		li = null;
		bookNowAda = null;
		back = null;
		add = null;
		alertDialog = null;

		fragmentReference = null;
	}

	/**
	 * update the home screen
	 * 
	 */
	public void updateHomeScreen()
	{
		// The progress alert is shown on the calling thread before the work moves to a new thread.
		Utilities.showAlert( getActivity(), getString( R.string.Assembling_your_flight_trackers___ ) );

		// update the home screen in a new thread
		new Thread()
		{
			public void run()
			{
				// Stays true until the first checked row is seen and false from then on, so it
				// ends true only when no row is checked. Example: rows unchecked, checked,
				// unchecked give true, false, false.
				boolean showAlert = true;

				Vector<TrackFlight> results = new Vector<TrackFlight>();

				for( int count = 0; count < bookNowAda.getCount(); count++ )
				{
					TrackFlightSelectionData value = ( TrackFlightSelectionData ) bookNowAda.getItem( count );
					TrackFlight track = value.getTrack();
					boolean check_box = value.isChecked();

					if( check_box )
					{
						results.addElement( track );
					}

					if( showAlert )
					{
						if( !value.isChecked() )
						{
							showAlert = true;
						}
						else
						{
							showAlert = false;
						}
					}
				}

				// With nothing checked, message 5 shows alertDialog; otherwise the checked flights
				// go to the controller and the screen closes.
				if( showAlert )
				{
					sendMessage( 5 );
				}
				else
				{
					FlightStatusController.getInstance().transferResultsToGlobal( results, true );

					if( FlightStatusHomeActivity.getCurrentInstance() != null )
					{
						// The home screen may not exist, so it is only sent message 6 when
						// getCurrentInstance returns an instance.
						FlightStatusHomeActivity.getCurrentInstance().sendMessage( 6 );
					}

					FlightStatusController.getInstance().refreshTrackFlights( true );

					if( !isDialog() )
					{
						getActivity().finish();
					}
					else
					{
						dismiss();
					}

					// The search screen is told with message 2 only after this screen has closed.
					sendMessageToDialog( 2 );
				}
			}

		}.start();
	}

	public void onDestroyView()
	{
		// For a retained dialog the dismiss listener is removed before the view is torn down, so
		// tearing down the view on a configuration change doesn't dismiss the fragment itself.
		if( isDialog() && getRetainInstance() )
		{
			getDialog().setOnDismissListener( null );
		}
		super.onDestroyView();
	}

	/**
	 * forwards the message to the search fragment matching the current search
	 * type
	 * 
	 */
	private void sendMessageToDialog( int msg )
	{
		// A search made by flight routes to the airline search fragment; any other search type, or
		// no search at all, routes to the arrival/departure fragment. If the chosen fragment has
		// no live instance the message is dropped.
		if( TrackFlightSearch.getSearch() != null && TrackFlightSearch.getSearch().getSearchBy().equalsIgnoreCase( TrackFlightSearch.SEARCH_BY_FLIGHT ) )
		{
			if( FlightTrackingByAirlineFragment.getInstance() != null )
			{
				FlightTrackingByAirlineFragment.getInstance().sendMessage( msg );
			}
		}
		else
		{
			if( FlightTrackingByArrivalDepFragment.getInstance() != null )
			{
				FlightTrackingByArrivalDepFragment.getInstance().sendMessage( msg );
			}
		}
	}

	/**
	 * on next button click in dialog mode
	 */
	private void goFlightSearch()
	{
		// Only acts in dialog mode; it logs the event, then starts the same update the add button
		// uses in activity mode.
		if( isDialog() )
		{
			EventsTracker.getInstance( getApplicationContext() );
			EventsTracker.netLog( getApplicationContext(), "/home/flighttracker.legselector.done" );

			updateHomeScreen();
			InputMethodManager imm = ( InputMethodManager ) getActivity().getSystemService( Context.INPUT_METHOD_SERVICE );
			imm.hideSoftInputFromWindow( li.getWindowToken(), 0 );
		}
	}

	/**
	 * <code>Handler</code> class for processing incoming messages
	 */
	@SuppressWarnings( "synthetic-access" )
	private Handler handler = new HandlerCustom()
	{
		// Message 4 shows an error and skips the refresh, 5 shows the alert and then refreshes, 9
		// shows a low-memory notice and returns at once, and any other code only refreshes the
		// list.
		public synchronized void handleMessage( Message msg )
		{
			boolean normalProcessiong = true;

			switch( msg.what )
			{
			case 4:
				Utilities.showAlert( getActivity(), getString( R.string.The_flight_could_not_be_selected__please_try_again_later_ ) );
				normalProcessiong = false;
				break;

			case 5:
				alertDialog.show();
				break;

			case 9:
				showDialog( "System has signaled low memory, Operation could not be completed" );
				return;
			}

			if( normalProcessiong )
			{
				bookNowAda.notifyDataSetChanged();
			}
		}
	};
}
