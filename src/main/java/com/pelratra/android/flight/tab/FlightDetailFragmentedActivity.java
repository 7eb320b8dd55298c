/*
 * Shows one flight search result, picked by an index in the intent extras from the
 * FlightsController result list, as a summary header with a price pod and one location row per
 * leg, plus a details fragment and a fares fragment that two toggle buttons switch between. If the
 * result's details are not loaded yet, FlightDetailService is started, and the UI is built later
 * when the handler receives a message that falls to its default branch. The share menu lists every
 * text/plain ACTION_SEND target and routes the choice to FacebookShareDialog, a mail path or an
 * explicit text intent. A Facebook post runs through several steps: the dialog's positive click
 * opens a session, a me request is made, handleAnnounce checks publish permissions, an Open Graph
 * action is posted on a background task, and onPostActionResponse shows either the new post id or
 * an error dialog. dialog_array and the retained non-configuration object carry the share dialog's
 * text and state across a rotation.
 */
package com.pelratra.android.flight.tab;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuItem;
import com.facebook.FacebookRequestError;
import com.facebook.HttpMethod;
import com.facebook.Request;
import com.facebook.Response;
import com.facebook.Session;
import com.facebook.SessionState;
import com.facebook.android.R;
import com.facebook.model.GraphObject;
import com.facebook.model.GraphUser;
import com.pelratra.android.common.FacebookDialogDataObject;
import com.pelratra.android.common.FacebookShareDialog;
import com.pelratra.android.common.HandlerCustom;
import com.pelratra.android.common.Utilities;
import com.pelratra.android.common.uicomponents.tab.DetailPricePod;
import com.pelratra.android.common.view.tab.BaseFragmentActivity;
import com.pelratra.android.farealert.util.FareAlertUtil;
import com.pelratra.android.fastertrips.ShareIntentListAdapter;
import com.pelratra.android.flight.controller.FlightDetailService;
import com.pelratra.android.flight.controller.FlightsController;
import com.pelratra.android.flight.model.FlightLeg;
import com.pelratra.android.flight.model.FlightPrice;
import com.pelratra.android.flight.model.FlightSearch;
import com.pelratra.android.flight.model.FlightSearchResult;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * The Class FlightDetailFragmentedActivity shows the flight details and the fares in separate fragments.
 */
public class FlightDetailFragmentedActivity extends BaseFragmentActivity implements FacebookShareDialog.FacebookShareListener
{
	/** FlightSearchResult object containing all relevant flight information to be consumed by the fragments. */
	private FlightSearchResult currentResult;

	/**
	 * Filled by createUi with the result's airline names once details are loaded.
	 */
	TextView airlineName = null;

	/**
	 * Hidden until createUi finds loaded details with a first price and a first segment.
	 */
	LinearLayout tabLayout = null;

	/**
	 * The two tab buttons are kept so that at most one shows checked with white text;
	 * resetPanelToggle turns both back to unchecked with black text.
	 */
	ToggleButton faresTab;

	ToggleButton detailTab;

	/** Permissions */
	private static final List<String> PERMISSIONS = Arrays.asList("publish_actions");
	/**
	 * Opened in a browser view from the AUTHENTICATION_RETRY error dialog's button.
	 */
	private static final Uri M_FACEBOOK_URL = Uri.parse("http://m.facebook.com");
	/**
	 * Non-null only while a post is running; cleared by onPostActionResponse or onDestroy,
	 * whichever runs first.
	 */
	private ProgressDialog progressDialog;
	/**
	 * True while a post waits on publish permissions; saved in onSaveInstanceState and read back
	 * in init.
	 */
	private boolean pendingAnnounce;
	/**
	 * Set by doPositiveClick and handed to populateOGAction; stays null if the share dialog never
	 * reports a comment.
	 */
	String returned_comment;
	
    // show loading "screen".
    TextView loadingTv;


    // inflate include_flight_detail_info.
    LinearLayout summary;

    /**
     * createUi appends one location row per leg here and never removes rows, so each call adds a
     * further set.
     */
    LinearLayout infoLayout;


    // inflate fragment_container_detail.
    LinearLayout fragmentContainerDetail;

    // inflate fragment_container_fares.
    LinearLayout fragmentContainerFares;
    
    private boolean pendingPublishReauthorization = false;
    
    /**
     * Holds five strings, in this order: title, subtitle, body, the activity name and the
     * localized flight label. They are built in onCreate and passed to
     * FacebookShareDialog.newInstance both when sharing and when the dialog is re-shown after
     * rotation.
     */
    String[] dialog_array = new String[5];
    
	/**
	 * nullifier sets this field to null, after which getHandler returns null.
	 */
	private Handler handler = new HandlerCustom()
	{

		@Override
		public synchronized void handleMessage(Message msg)
		{
			// Codes 26 and 286 forward an error to the details fragment; any other code, including
			// the 0 sent by notifyFragment, builds the screen.
			switch (msg.what)
			{

			// Forwards the fare alert notification text rather than msg.obj.
			case 26:
				String notif = FareAlertUtil.getFareAlertNotificationMessage(FlightDetailFragmentedActivity.this);

				showError(msg.what, notif);
				break;
			// Passes msg.obj through unchanged to the details fragment.
			case 286:
				showError(msg.what, msg.obj);
				break;
			// Order matters: createUi draws the summary from currentResult, createFragments adds
			// the fragments and hides the loading text, then the tabs are wired and the details
			// tab is selected.
			default:
				createUi();
				createFragments();
				showOptionsPaneSort();
				setStartView();
				break;
			}
		}
	};


	   /**
	    * Opens the active session with login UI allowed. On each callback that reports an open
	    * session, the current user is fetched, and only a non-null user goes on to handleAnnounce
	    * and the post.
	    */
	   @Override
	    public void onDialogPositiveClick(DialogFragment dialog) {
		//  make the connect dialog.
		 Session.openActiveSession(FlightDetailFragmentedActivity.this, true, new Session.StatusCallback() {

		        @Override
		        public void call(Session session, SessionState state, Exception exception) {
		    
		            if (session.isOpened()) {
		                Request.executeMeRequestAsync(session, new Request.GraphUserCallback() {
		                    @Override
		                    public void onCompleted(GraphUser user, Response response) {
		                        if (user != null) {
		                         
		                            handleAnnounce();
		                        }
		                    }
		                });
		                
		            }
		        }

		    });

	}


	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		// Views are looked up first because getResultObject and createUi both read them.
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_flight_details_fragmented);

		// inflate initial pieces and views.
		this.loadingTv = (TextView) findViewById(R.id.fragment_flight_details_second_tv_loading);
		this.airlineName = (TextView) findViewById(R.id.new_flight_details_airline_tab);

		this.summary = (LinearLayout) findViewById(R.id.include_flight_detail_info);

		this.infoLayout = (LinearLayout) findViewById(R.id.flight_detail_info_fragment_layout);

		this.fragmentContainerDetail = (LinearLayout) findViewById(R.id.fragment_container_detail);
		this.fragmentContainerFares = (LinearLayout) findViewById(R.id.fragment_container_fares);
		
		this.pod = (DetailPricePod) findViewById(R.id.price_pod);
		this.tabLayout = (LinearLayout) findViewById(R.id.ad_layout_tab);

		this.faresTab = (ToggleButton) findViewById(R.id.fares_tab);

		this.detailTab = (ToggleButton) findViewById(R.id.detail_tab);

		// Screen Header
		if(this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE)
			Utilities.fillNewHeader(this, this.getString(R.string.flight_detail_title));
		else
			Utilities.fillNewHeader(this, this.getString(R.string.flight_detail_title), this.getString(R.string.flight_detail_layover_subtitle));
		
		// Colors the header after fillNewHeader has populated it.
		View mainHeader = findViewById(R.id.header);
		mainHeader.setBackgroundColor(this.getResources().getColor(R.color.header_background_flight));
		
		// Must run before createUi and before dialog_array is filled, since both read
		// currentResult. When details are already loaded it also adds the fragments; otherwise it
		// starts the detail service.
		getResultObject();
		createUi();
		// Passing the saved bundle restores pendingAnnounce and, if a session is already open,
		// issues a me request.
		init(savedInstanceState);

		// If the intent index was missing or out of range, currentResult is still null when these
		// strings are built.
		dialog_array[0] = FlightsController.getInstance().getDialogTitle(FlightDetailFragmentedActivity.this, currentResult);
		dialog_array[1] =  FlightsController.getInstance().getDialogSubTitle(FlightDetailFragmentedActivity.this);
		dialog_array[2] = FlightsController.getInstance().getDialogBody(FlightDetailFragmentedActivity.this, currentResult);
		dialog_array[3] = "FlightDetailFragmentedActivity";
		dialog_array[4] = getResources().getString(R.string.Flight);		
		
		
		// Non-null only after a configuration change, when onRetainCustomNonConfigurationInstance
		// has returned the share dialog's data.
		FacebookDialogDataObject data =  (FacebookDialogDataObject) getLastCustomNonConfigurationInstance();
		//orientation change
		if(data != null)
		{
			// string2 marks a share dialog that was open before the rotation. string1 holds its
			// typed comment, which is written into the dialog's static field before the dialog is
			// shown again.
			if(data.string2 == "1")
			{
				FacebookShareDialog.DIALOGSTATUS = "1";
				FacebookShareDialog.restore = "1";
				//re-create the dialog
				FacebookShareDialog.comment_text = data.string1;
				
				DialogFragment newFragment = (new FacebookShareDialog()).newInstance(dialog_array);
			    newFragment.show(getSupportFragmentManager(), "facebook_share");				
			}
		}
	  
	}

	
    @Override
    protected void onResume() {
        super.onResume();
        // For scenarios where the main activity is launched and user
        // session is not null, the session state change notification
        // may not be triggered. Trigger it if it's open/closed.
        Session session = Session.getActiveSession();
        if (session != null &&
               (session.isOpened() || session.isClosed()) ) {
            // Hands the current state to onSessionStateChange, which makes a me request only for
            // an open session whose state is not OPENED_TOKEN_UPDATED.
            onSessionStateChange(session, session.getState(), null);
			}

    }

    /**
     * The progress dialog goes with the screen, so a post that ends later finds it null and
     * shows nothing on the gone screen.
     */
    @Override
    public void onDestroy() {
        if (progressDialog != null) {
            progressDialog.dismiss();
            progressDialog = null;
        }
        super.onDestroy();
    }

	/**
	 * Gets the result object by id from the activity's intent.
	 */
	private void getResultObject()
	{
		Bundle extra = this.getIntent().getExtras();
		// -1 stands for "no index given", so a missing extra or missing key skips the lookup
		// below.
		int key = -1;
        
		if (extra != null) {

			if (extra.containsKey("FLIGHTDETAILTRIPID")) {
				key = extra.getInt("FLIGHTDETAILTRIPID");
			}

		}
		if (key > -1)
		{
			// The index must be below the size of the results list; for example, key 3 with two
			// results leaves currentResult null.
			if (FlightsController.getInstance().getTotalResultCount() > 0 && key < FlightsController.getInstance().getResults().size())
			{

				// The result object is shared with the controller's list, so detail data loaded
				// into it stays on it.
				this.currentResult = (FlightSearchResult) FlightsController.getInstance().getResults().get(key);
				
				// Check to make sure if you need to get the detail of this slot. If it is already there, then skip the detail service.
				if (this.currentResult.isDetailLoaded == true)
				{
					// make the UI.
					createFragments();
					showOptionsPaneSort();
					setStartView();
				}
				else
				{
					// Fetches details using the result's trip id and search id; the UI is built
					// later through the handler rather than here.
					FlightDetailService service = new FlightDetailService(this);
					service.activateTripDetails(currentResult.getTripId(), currentResult.getSearchId(), currentResult);

				}
			}


		}
	}

	/**
	 * Show error.
	 * 
	 * @param what
	 *            the what
	 * @param obj
	 *            the obj
	 */
	private void showError(int what, Object obj)
	{
		// Looks the details fragment up by the tag it was added under in createFragments; if it
		// has not been added yet, the error is dropped.
		FlightDetailFragment fdf = (FlightDetailFragment) getSupportFragmentManager().findFragmentByTag("FlightDetailFrag");

		if (fdf != null)
		{
			Message msg = new Message();
			msg.what = what;
			msg.obj = obj;
			fdf.sendMessage(msg);
		}
	}

    DetailPricePod pod = null; 

	/**
	 * Creates the initial elements of the UI.
	 */
	private void createUi()
	{

        // Draws nothing unless details are loaded, the first price exists and the first leg has a
        // first segment.
        if (summary != null) {
            // Has been loaded?
			if ( this.currentResult != null && this.currentResult.isDetailLoaded ) {
				// Success. load data

				if ( this.currentResult.getPricesAt(0) == null ) {
					return;
				}

				if ( this.currentResult.getLeg(0) == null || currentResult.getLeg(0).getSegments().get(0) == null ) {
					return;
				}
				FlightPrice fp = this.currentResult.getPricesAt(0);
				
				if(pod != null )
				{
					String priceT = "";
					priceT = Utilities.priceString(getApplicationContext(),
							fp.getTicketPriceLong(),
							FlightsController.getInstance().getCurrencySelected()
									.getCurrencyCode());
					// When the formatted ticket price equals the "contact price" text, the
					// result's lowest price is shown instead; any other text is kept as it is.
					priceT = priceT.equalsIgnoreCase(getString(R.string.carFilter_contact_price)) ?
							Utilities.priceString(this, currentResult.getLowestPrice(), FlightsController.getInstance().getCurrencySelected(), false)
							: priceT;
					
					// Cabin is read from the first segment of the first leg, which the early
					// returns above have checked.
					pod.setValues("", priceT,fp.getProvider(), currentResult.getLeg(0).getSegments().get(0).getCabin(), fp.getUrl());
				}

				if (this.tabLayout != null)
					this.tabLayout.setVisibility(View.VISIBLE);
				

				this.summary.setVisibility(View.VISIBLE);
	

				this.airlineName.setText(this.currentResult.getAirlinesName(this));

				LayoutInflater inflater = (LayoutInflater) this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

				
				
				// Stays 0 when there are no legs, so the loop adds no rows.
				int legsCount = 0;

				if (this.currentResult.getLegs() != null)
				{
					legsCount = this.currentResult.getLegs().length();
				}
				this.currentResult.getStopArr();

				// Adds one inflated row per leg, with the departure and arrival airports and
				// times.
				for (int y = 0; y < legsCount; y++)
				{

					FlightLeg leg = this.currentResult.getLeg(y);

					// Create your view, unless you need to test if you need
					// the expanded view.
					View rowViewLocation = inflater.inflate(R.layout.flight_detail_location_info, null);
					this.infoLayout.addView(rowViewLocation);

					TextView tView = ((TextView) rowViewLocation.findViewById(R.id.detial_input_airport_depart));
					tView.setText(leg.getDepartureAirport());

					tView = ((TextView) rowViewLocation.findViewById(R.id.detail_depart_time));
					tView.setText(leg.getDepartureTime());

					tView = ((TextView) rowViewLocation.findViewById(R.id.detail_arrive_airport));
					tView.setText(leg.getArrivalAirport());

					tView = ((TextView) rowViewLocation.findViewById(R.id.detail_arrive_time));
					tView.setText(leg.getArrivalTime());

					

					// Duration, not shown in landscape
					if(this.getResources().getConfiguration().orientation != Configuration.ORIENTATION_LANDSCAPE)
					{
					tView = ((TextView) rowViewLocation.findViewById(R.id.flight_detail_fragment_duration));
					tView.setText(leg.getDurationHour() + "h");

					tView = ((TextView) rowViewLocation.findViewById(R.id.flight_detail_fragment_duration2));
					tView.setText(leg.getDurationMin() + "m");

					tView = ((TextView) rowViewLocation.findViewById(R.id.flight_detail_segments_to_toggle));
					int legCount = this.currentResult.getSegmentCount(y);
					tView.setText(String.valueOf(legCount));	
					}
					
				}



			}

        }


	}

	/**
	 * Creates the two fragments.
	 */
	private void createFragments()
	{

		// Hides the loading text even when the fragments already exist.
		this.loadingTv.setVisibility(View.GONE);

		FlightDetailFragment[] flightFragArr = new FlightDetailFragment[1];

		// Prevents adding the fragments twice, for example when the fragment manager has already
		// restored them after a rotation. Both fragments go in one transaction, and the fares
		// fragment is added only when the details fragment is missing.
		if (getSupportFragmentManager().findFragmentByTag("FlightDetailFrag") == null)
		{
			FragmentTransaction trans = getSupportFragmentManager().beginTransaction();
			flightFragArr[0] = new FlightDetailFragment();
			trans.add(R.id.fragment_container_detail, flightFragArr[0], "FlightDetailFrag");


			FlightDetailFaresFragment[] fareFragArr = new FlightDetailFaresFragment[1];
			fareFragArr[0] = new FlightDetailFaresFragment();

			trans.add(R.id.fragment_container_fares, fareFragArr[0], "FlightDetailFareFrag");

			trans.commit();
		}
	}

	/**
	 * Notifies fragment that data is ready.
	 * 
	 * @param fsr
	 *            the fsr
	 */
	public void notifyFragment(FlightSearchResult fsr)
	{

		// Stores the loaded result before sending code 0, which the handler's default branch turns
		// into a UI build.
		this.currentResult = fsr;
		
		this.sendMessage(0);

	}


	/**
	 * Hides both containers so that the caller can then show exactly one.
	 */
	private void hideAllView()
	{

		this.fragmentContainerDetail.setVisibility(View.GONE);
		this.fragmentContainerFares.setVisibility(View.GONE);

	}


	/**
	 * Each tab hides both panes, shows its own pane and then marks itself as selected.
	 */
	private void showOptionsPaneSort()
	{
		if (this.faresTab != null && this.detailTab != null)
		{
			this.faresTab.setOnClickListener(new View.OnClickListener () {
				public void onClick(View v)
				{

					hideAllView();
					fragmentContainerFares.setVisibility(View.VISIBLE);
					doToggle(v);
				}
			});
			
			this.detailTab.setOnClickListener(new View.OnClickListener () {

				public void onClick(View v)
				{
					 hideAllView(); 
					 fragmentContainerDetail.setVisibility(View.VISIBLE); doToggle(v);

				}
			});

		}
	}
 
	/**
	 * Because resetPanelToggle unchecks both buttons first, the clicked button is always
	 * re-checked here, whatever ToggleButton's own click did to it.
	 */
	private void doToggle(View v)
	{
		resetPanelToggle();

		if (v instanceof ToggleButton)
		{
			ToggleButton bt = (ToggleButton) v;

			if (!bt.isChecked())
			{
				bt.setChecked(true);
				bt.setTextAppearance(this, R.style.Font20Bold);
				bt.setTextColor(getResources().getColor(R.color.white));
			}
		}



	}

	private void resetPanelToggle()
	{
		
		this.detailTab.setChecked(false);
		this.detailTab.setTextAppearance(this, R.style.Font20Bold);
		this.detailTab.setTextColor(getResources().getColor(R.color.black));
		
		this.faresTab.setChecked(false);
		this.faresTab.setTextAppearance(this, R.style.Font20Bold);
		this.faresTab.setTextColor(getResources().getColor(R.color.black));

	}


	/**
	 * Makes the details pane and tab the starting selection; the fares pane stays hidden.
	 */
	private void setStartView()
	{

		 if ( this.detailTab != null ) {
			hideAllView();
			this.fragmentContainerDetail.setVisibility(View.VISIBLE);
			this.detailTab.setChecked(true);
			this.detailTab.setTextAppearance(this, R.style.Font20Bold);
			this.detailTab.setTextColor(getResources().getColor(R.color.white));
		}


	}

	/**
	 * Clears the tab listeners only when asked to; a false argument leaves them in place.
	 */
	@Override
	protected void setAllListeners(boolean isToNullify)
	{
		/** If true, set the listeners to null. */

		if (isToNullify == true)
		{
			this.faresTab.setOnClickListener(null);
			this.detailTab.setOnClickListener(null);
		}

	}

	@Override
	protected Handler getHandler()
	{

		return handler;
	}

	@Override
	protected void nullifier()
	{
		this.handler = null;

	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu)
	{
		// The share item handled in onOptionsItemSelected comes from this menu resource.
		getSupportMenuInflater().inflate(R.menu.share_drop_down, menu);
		return super.onCreateOptionsMenu(menu);
	}


	@Override
	public boolean onOptionsItemSelected(MenuItem item)
	{
		// Only the share item is handled here; every other item is reported as whatever the
		// superclass returns.
		boolean handled=true;


		switch (item.getItemId())
		{
		
		case R.id.share_drop_down:
		{
			share();
			break;
		}
		default:
			handled=super.onOptionsItemSelected(item);
			break;
		}

		return(handled);
	}
	

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
	    super.onActivityResult(requestCode, resultCode, data);
	    // Lets the active session finish login and permission requests started by this activity,
	    // including the one with request code 100.
	    Session.getActiveSession().onActivityResult(this, requestCode, resultCode, data);
	}

	private void requestPublishPermissions(Session session) 
	{
	    if (session != null) 
	    {
	        // Asks for the publish permission listed in PERMISSIONS; nothing is requested when
	        // session is null.
	        Session.NewPermissionsRequest newPermissionsRequest = new Session
	            .NewPermissionsRequest(this, PERMISSIONS)
                .setRequestCode(100);
	        session.requestNewPublishPermissions(newPermissionsRequest);
	    }
	}



	/**
	 * Does nothing unless the active session is open. Without publish permission it sets
	 * pendingAnnounce, requests the permission and returns before posting.
	 */
	public void handleAnnounce() {
		
		pendingAnnounce = false;
			Session session = Session.getActiveSession();
			
			Log.i("HANDLE_ANNOUNCE", "inside handleAnnounce()");

			// Check for publish permissions    
			if(session != null && session.isOpened()) 
			{
				
				List<String> permissions = session.getPermissions();
				if (!permissions.containsAll(PERMISSIONS)) 
				{
					pendingAnnounce = true;
					requestPublishPermissions(session);
					return;
				}
			
			// Non-cancelable indeterminate dialog; it is dismissed in onPostActionResponse or
			// onDestroy.
			progressDialog = ProgressDialog.show(FlightDetailFragmentedActivity.this, "", getResources().getString(R.string.mobile_facebook_post_wait_message), true);

			
			// Using Asynctask below because http request is not allowed in Mainthread
			
			AsyncTask<Void, Void, Response> task = new AsyncTask<Void, Void, Response>() {
				protected Response doInBackground( Void... voids) 
				{
					// Builds the action object, fills it from the result and the user's comment,
					// and POSTs it with explicitly_shared set. executeAndWait blocks, which is why
					// this runs on the background thread.
					FlightSearchResult.CreateFSRAction action = GraphObject.Factory.create(FlightSearchResult.CreateFSRAction.class);
		    

					Bundle postParams = new Bundle();
					// Set Parameter without the App Link 

					postParams.putString("fb:explicitly_shared", "true");
				
					currentResult.populateOGAction(action, returned_comment);
					
					
					Request request = new Request(Session.getActiveSession(), "me/kayakdotcom:find", postParams, HttpMethod.POST);
					request.setGraphObject(action);
					return request.executeAndWait();					
				}
				// Runs on the main thread, so onPostActionResponse can update dialogs.
				protected void onPostExecute(Response response) {
					onPostActionResponse(response);
				}
			};
			task.execute();
	}}


	@Override
	protected void onSaveInstanceState(Bundle bundle) 
	{
		// Lets init restore a post that is still waiting for permission.
		bundle.putBoolean("pendingAnnounce", pendingAnnounce);
		super.onSaveInstanceState(bundle);
	}




		/**
		 * Fetches the current user asynchronously; any response error is shown through
		 * handleError.
		 */
		private void makeMeRequest(final Session session) {
		    Request request = Request.newMeRequest(session, new Request.GraphUserCallback() 

		    {
		        // callback after Graph API response with user object
		        @Override
		        public void onCompleted(GraphUser user, Response response) 
		        {
		            if (session == Session.getActiveSession() && user != null)
		            {
		            }
		            if (response.getError() != null)
		            {handleError(response.getError());}
		        } 
		    });
		    request.executeAsync();
		} 
			    
		private void onSessionStateChange(Session session, SessionState state, Exception exception) 
		{
		    // Token updates are skipped, so a permission grant that only updates the token does
		    // not trigger another me request.
		    if (session != null && session.isOpened() && !state.equals(SessionState.OPENED_TOKEN_UPDATED)) 
		    {
		        makeMeRequest(session);
		    }
		}

		/**
		 * Typed view of the post response, used only to read the new post's id.
		 */
		private interface PostResponse extends GraphObject 
		{
		    public String getId();
		}		


	/**
	 * Picks the dialog text by error category; a null error gets the default text. The listener is
	 * attached to the positive button and stays null for categories with no follow-up action.
	 */
	private void handleError(FacebookRequestError error) 
	{
		DialogInterface.OnClickListener listener = null;
		String dialogBody = null;
		if (error == null)
		{
			dialogBody = getString(R.string.error_dialog_default_text);
		}
		else
		{
			switch (error.getCategory())
			{
				case AUTHENTICATION_RETRY:
					// tell the user what happened by getting the message id, and
					// retry the operation later
					String userAction = (error.shouldNotifyUser()) ? "" : getString(error.getUserActionMessageId());
					dialogBody = getString(R.string.error_authentication_retry, userAction);
					// The button opens the mobile site so the user can fix the account there.
					listener = new DialogInterface.OnClickListener() 
					{
						public void onClick(DialogInterface dialogInterface, int i) 
						{
							Intent intent = new Intent(Intent.ACTION_VIEW, M_FACEBOOK_URL);
							startActivity(intent);
						}
					};
					break;
				case AUTHENTICATION_REOPEN_SESSION:
					// close the session and reopen it.
					dialogBody = getString(R.string.error_authentication_reopen);
					listener = new DialogInterface.OnClickListener() 
					{
						public void onClick(DialogInterface dialogInterface, int i) 
						{
							Session session = Session.getActiveSession();
							// Closes the session and clears the saved token, so the next share
							// goes through login again.
							if (session != null && !session.isClosed())
							{
								session.closeAndClearTokenInformation();
							}
						}
					};
					break;
				case PERMISSION:
					// request the publish permission
					dialogBody = getString(R.string.error_permission);
					listener = new DialogInterface.OnClickListener() 
					{
						public void onClick(DialogInterface dialogInterface, int i) 
						{
							// Marks the post as pending again before asking for the permission
							// once more.
							pendingAnnounce = true;
							requestPublishPermissions(Session.getActiveSession());
						}
					};
					break;
				// Both categories share one message and no button action.
				case SERVER:
				case THROTTLING:
					// this is usually temporary, don't clear the fields, and
					// ask the user to try again
					dialogBody = getString(R.string.error_server);
					break;
				case BAD_REQUEST:
					// this is likely a coding error, ask the user to file a bug
					dialogBody = getString(R.string.error_bad_request, error.getErrorMessage());
					break;
				// Client errors and any category not listed here get the generic text.
				case CLIENT:
				default:
					dialogBody = getString(R.string.error_generic);
					break;
			}
		}
		new AlertDialog.Builder(this)
				.setPositiveButton(R.string.error_dialog_button_text, listener)
				.setTitle(R.string.error_dialog_title)
				.setMessage(dialogBody)
				.show();
	}


	/**
	 * Dismisses the progress dialog first, and only then checks whether the activity is finishing
	 * or destroyed before showing a result dialog.
	 */
	private void onPostActionResponse(Response response) {
		if(progressDialog != null)
		{
			progressDialog.dismiss();
			progressDialog = null;
		}
		
		if (isFinishing() || isDestroyed()) {
			// Activity no longer valid
			return;
		}

		PostResponse postResponse = response.getGraphObjectAs(PostResponse.class);

		// A post counts as successful only when the response carries an id. On success, the id is
		// shown and init(null) repeats the me request without touching pendingAnnounce; otherwise
		// the response error goes to handleError.
		if (postResponse != null && postResponse.getId() != null) {

				String dialogBody = String.format(getString(R.string.result_dialog_text), postResponse.getId());
			new AlertDialog.Builder(this)
			.setPositiveButton(R.string.result_dialog_button_text, null)
			.setTitle(R.string.result_dialog_title)
			.setMessage(dialogBody)
			.show();

			// reload the user's data
			init(null);
		} else {
			handleError(response.getError());
		}
	}

/**
 * With a bundle, restores pendingAnnounce, defaulting to false. With null, only refreshes the user
 * through a me request when a session is open.
 */
private void init(Bundle savedInstanceState)
{

		// Restore saved instance state
		if (savedInstanceState != null) {
			pendingAnnounce = savedInstanceState.getBoolean("pendingAnnounce", false);
		}

		 //Check for an open session
		Session session = Session.getActiveSession();
		if (session != null && session.isOpened()) 
		{
			// Get the user's data
			makeMeRequest(session);
		}
	}
	public void share() 
	{

		// Create the intent, or "share sheet" that gives the user his options for sharing
		Intent sendIntent = new Intent(android.content.Intent.ACTION_SEND);
		sendIntent.setType("text/plain");
		
		final PackageManager pm = getPackageManager();
		
		// Lists every activity that accepts text/plain ACTION_SEND, sorted by display name for the
		// chooser.
		List<ResolveInfo> activities = pm.queryIntentActivities(sendIntent, 0);
		
		Collections.sort(activities, new ResolveInfo.DisplayNameComparator(pm));
		
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle(getString(R.string.share_dialog_title));
		
		final FlightDetailFragmentedActivity activity = this;
		
		
		final ShareIntentListAdapter adapter = new ShareIntentListAdapter((Activity)activity, R.layout.share_item, activities.toArray());
		 builder.setAdapter (
				 adapter,		    		 
		 new DialogInterface.OnClickListener() {
		    		
		        		public void onClick(DialogInterface dialog, int which) {
		            
		        			// Routes the picked target by package name: a match on the Facebook
		        			// app package opens the share dialog, names containing "mail" or
		        			// ending in "gm" go to the controller's mail box, and anything else
		        			// gets an explicit text intent.
		        			ResolveInfo info = (ResolveInfo) adapter.getItem(which);
		        			
		                if(info.activityInfo.packageName.contains("com.facebook.katana"))
		                {
		                	DialogFragment newFragment = (new FacebookShareDialog()).newInstance(dialog_array);
		                	FacebookShareDialog.restore = "1";
		                    newFragment.show(getSupportFragmentManager(), "facebook_share");
		                	
		                }
		                
		                else if(info.activityInfo.packageName.contains("mail") || info.activityInfo.packageName.endsWith("gm"))
		                {
		                	FlightsController.getInstance().emailToUser(activity, currentResult).openShareMailBox(info.activityInfo.packageName, info.activityInfo.name);
		                	
		                }
		                else
		                {
		                	Intent shareIntent = new Intent(android.content.Intent.ACTION_SEND);
		                	// Targets the exact chosen component, so no system chooser appears.
		                	shareIntent.setClassName(info.activityInfo.packageName, info.activityInfo.name);
			            	shareIntent.setType("text/plain");
			            	
			            	// The snippet depends on whether the current search is one-way, not on
			            	// the result; both snippets format in the airline names and the flight
			            	// URL.
			            	if(FlightSearch.getSearchCurrent().isOneway())
			            	{
			            	shareIntent.putExtra(Intent.EXTRA_TEXT, 
			            			
			            			String.format(
												getResources().getString(R.string.share_snippet_oneway),
			        					currentResult.getAirlinesName(activity),
			        					FlightsController.getInstance().getFlightUrl(currentResult)));
			            	}
			            	else
			            	{
			                	shareIntent.putExtra(Intent.EXTRA_TEXT, 
				            			
				            			String.format(
													getResources().getString(R.string.share_snippet_roundtrip),
				        					currentResult.getAirlinesName(activity),
				        					FlightsController.getInstance().getFlightUrl(currentResult)));

			            		
			            	}
			            	activity.startActivity(shareIntent);
		                  
		                }
		            }
		        }
		        );
		 
         Dialog mydialog = builder.create();
         mydialog.show();
	}


	// Facebook callback interface.
	public void doPositiveClick(String comment_text)
	{
		
		returned_comment = comment_text;
	}


 /**
  * Returns the share dialog's data so onCreate can re-show the dialog after a configuration
  * change.
  */
 @Override
public Object onRetainCustomNonConfigurationInstance()
{
  FacebookDialogDataObject data = FacebookShareDialog.collectLoadedData();

  return data;
}
}
