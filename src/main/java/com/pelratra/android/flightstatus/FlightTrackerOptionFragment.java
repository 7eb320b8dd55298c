/*
 * Offers three entries, airline, arrival and departure, either as a dialog or inside
 * FlightTrackerOption. Each entry opens the matching search screen: in dialog mode as a child
 * dialog given this fragment, otherwise as an activity started for a result. makeUI finds the
 * views during onCreateView, setAllListeners attaches or removes the click handlers, and
 * onActivityCreated asks the controller to fill its track dates and then fills the header. When a
 * started search activity returns RESULT_OK, the hosting activity finishes too.
 */
package com.pelratra.android.flightstatus;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import com.pelratra.android.EventsTracker;
import com.pelratra.android.R;
import com.pelratra.android.common.Utilities;
import com.pelratra.android.common.view.tab.BaseDialogFragment;
import com.pelratra.android.flightstatus.controller.FlightStatusController;

public class FlightTrackerOptionFragment extends BaseDialogFragment
{
	/**
	 * Request codes that onActivityResult checks; arrival and departure share 600 and differ only
	 * in the mode extra.
	 */
	private int FLIGHT_TRACKING_BY_AIRLINE = 500;
	private int FLIGHT_TRACKING_BY_ARRIVAL_DEPARTURE = 600;

	LinearLayout airline;
	LinearLayout arrival;
	LinearLayout departure;
	/**
	 * Found only in dialog mode and null otherwise.
	 */
	Button cancelBtn;

	/**
	 * @param act
	 *            to be associated with
	 * @param isShowDialog
	 *            true will be shown as a dialog false will be shown as an
	 *            activity
	 */
	public static void show( FragmentActivity act, boolean isShowDialog )
	{
		// No target fragment is set here, so this dialog ends the chain that a later dismissAll
		// walks back through.
		if( isShowDialog )
		{
			EventsTracker.getInstance( Utilities.getContext() );
			EventsTracker.netLog( act.getApplicationContext(), "/home/flights/search/history" );

			showDialog( act.getSupportFragmentManager(), FlightTrackerOptionFragment.class );
		}
		else
		{
			show( act );
		}
	}

	/**
	 * @param activity
	 *            to be associated with
	 */
	public static void show( Activity activity )
	{
		// Logs the same event as the dialog path before launching the hosting activity.
		EventsTracker.getInstance( Utilities.getContext() );
		EventsTracker.netLog( activity.getApplicationContext(), "/home/flights/search/history" );

		Intent intent = new Intent( activity, FlightTrackerOption.class );
		activity.startActivity( intent );
	}

	public View onCreateView( LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState )
	{
		// Inflated without a parent, so container's layout params are not applied to the root
		// view.
		mRootView = inflater.inflate( ( isDialog() ) ? R.layout.flight_tracker_option_dialog : R.layout.flight_tracker_option, null, false );

		// Must run before setAllListeners, which uses these fields without null checks.
		makeUI();

		return mRootView;
	}

	public void onActivityCreated( Bundle savedInstanceState )
	{
		super.onActivityCreated( savedInstanceState );
		FlightStatusController.getInstance().fillTrackDateArr();
		fillHeader();
	}

	public void makeUI()
	{
		if( isDialog() )
		{
			// Only the dialog layout has a transparent header (colour 0) and a visible cancel
			// button.
			ViewGroup header = ( ViewGroup ) findViewById( R.id.header );
			header.setBackgroundColor( 0 );
			cancelBtn = ( Button ) findViewById( R.id.cancelBtn );
			cancelBtn.setText( getString( R.string.btn_cancel ) );
			cancelBtn.setVisibility( View.VISIBLE );
		}
		airline = ( LinearLayout ) findViewById( R.id.airline );
		arrival = ( LinearLayout ) findViewById( R.id.arrival );
		departure = ( LinearLayout ) findViewById( R.id.departure );
	}

	@Override
	public int getDialogStyleId()
	{
		return R.style.flat_progress_dialog;
	}

	@Override
	protected void setAllListeners( boolean isToNullify )
	{
		// Only touched in dialog mode because cancelBtn is null otherwise.
		if( isDialog() )
		{
			cancelBtn.setOnClickListener( isToNullify ? null : new View.OnClickListener()
			{
				@Override
				public void onClick( View v )
				{
					dismiss();

				}
			} );
		}

		// Dialog mode passes this fragment along, so the later selection dialog can close this one
		// too; activity mode waits for a result coded 500.
		airline.setOnClickListener( isToNullify ? null : new View.OnClickListener()
		{
			@Override
			public void onClick( View v )
			{
				if( isDialog() )
				{
					FlightTrackingByAirlineFragment.show( FlightTrackerOptionFragment.this, true );
				}
				else
				{
					Intent airline = new Intent( getActivity(), FlightTrackingByAirline.class );
					startActivityForResult( airline, FLIGHT_TRACKING_BY_AIRLINE );
				}

				EventsTracker.getInstance( getApplicationContext() );
				EventsTracker.netLog( getApplicationContext(), "/home/flighttracker/flightnumber" );

			}
		} );

		// Arrival and departure open the same screen and request code, told apart only by the
		// PARAM extra.
		arrival.setOnClickListener( isToNullify ? null : new View.OnClickListener()
		{
			@Override
			public void onClick( View v )
			{
				if( isDialog() )
				{
					FlightTrackingByArrivalDepFragment.show( FlightTrackerOptionFragment.this, true, FlightTrackingByArrivalDepFragment.ARRIVAL_MODE );
				}
				else
				{
					Intent arrival = new Intent( getActivity(), FlightTrackingByArrivalDep.class );
					arrival.putExtra( FlightTrackingByArrivalDepFragment.PARAM, FlightTrackingByArrivalDepFragment.ARRIVAL_MODE );
					startActivityForResult( arrival, FLIGHT_TRACKING_BY_ARRIVAL_DEPARTURE );
				}

				EventsTracker.getInstance( getApplicationContext() );
				EventsTracker.netLog( getApplicationContext(), "/home/flighttracker/arrival" );
			}
		} );

		departure.setOnClickListener( isToNullify ? null : new View.OnClickListener()
		{
			@Override
			public void onClick( View v )
			{
				if( isDialog() )
				{
					FlightTrackingByArrivalDepFragment.show( FlightTrackerOptionFragment.this, true, FlightTrackingByArrivalDepFragment.DEPARTURE_MODE );
				}
				else
				{
					Intent departure = new Intent( getActivity(), FlightTrackingByArrivalDep.class );
					departure.putExtra( FlightTrackingByArrivalDepFragment.PARAM, FlightTrackingByArrivalDepFragment.DEPARTURE_MODE );
					startActivityForResult( departure, FLIGHT_TRACKING_BY_ARRIVAL_DEPARTURE );
				}

				EventsTracker.getInstance( getApplicationContext() );
				EventsTracker.netLog( getApplicationContext(), "/home/flighttracker/departing" );
			}
		} );

		// Header listeners are removed only when nullifying; fillHeader sets the header up in
		// onActivityCreated.
		if( isToNullify )
		{
			Utilities.fillNewHeaderRemoveListener( mRootView );
		}
	}

	protected Handler getHandler()
	{
		return null;
	}

	protected void nullifier()
	{}

	public void onActivityResult( int requestCode, int resultCode, Intent data )
	{
		super.onActivityResult( requestCode, resultCode, data );

		// Any other request code, or a search screen closed without RESULT_OK, leaves this screen
		// open.
		if( ( requestCode == FLIGHT_TRACKING_BY_AIRLINE || requestCode == FLIGHT_TRACKING_BY_ARRIVAL_DEPARTURE ) && resultCode == Activity.RESULT_OK )
		{
			getActivity().finish();
		}
	}

	public void fillHeader()
	{
		// The dialog header has an empty title and a Track label; the activity header uses the
		// Track Flight and FILTER strings.
		if( isDialog() )
		{
			Utilities.fillNewHeader( this, "", getString( R.string.Track ) );
		}
		else
		{
			Utilities.fillNewHeader( getActivity(), getString( R.string.Track_Flight ), getString( R.string.FILTER ) );
		}
	}
}
