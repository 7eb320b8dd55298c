/*
 * Shows the booking details of one flight search result and lets the user book, call, email or
 * share it. onCreate picks the result by the index passed in the intent. If the result's prices
 * are already loaded, it renders at once; otherwise it shows a progress overlay and asks
 * FlightDetailService to fetch them, and handler message 0 carrying a result with the matching
 * trip id triggers rendering. Rendering fills the booking fragment with one row per price and adds
 * the detail fragment, to which some other handler messages are forwarded. Sharing goes through a
 * chooser dialog; the Facebook path opens a session, obtains publish permission and posts an Open
 * Graph action in the background, reporting success or mapped errors in dialogs.
 */
package com.pelratra.android.flight;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuInflater;
import com.actionbarsherlock.view.MenuItem;
import com.facebook.FacebookRequestError;
import com.facebook.HttpMethod;
import com.facebook.Request;
import com.facebook.Response;
import com.facebook.Session;
import com.facebook.SessionState;
import com.facebook.model.GraphObject;
import com.facebook.model.GraphUser;
import com.pelratra.android.EventsTracker;
import com.pelratra.android.booknow.model.BooknowRowData;
import com.pelratra.android.checkfelix.R;
import com.pelratra.android.common.Config;
import com.pelratra.android.common.FacebookShareDialog;
import com.pelratra.android.common.HandlerCustom;
import com.pelratra.android.common.ResultDetailProviderWeb;
import com.pelratra.android.common.Utilities;
import com.pelratra.android.common.uicomponents.booknowgallery.BookNowFragment;
import com.pelratra.android.common.view.tab.BaseFragmentActivity;
import com.pelratra.android.farealert.util.FareAlertUtil;
import com.pelratra.android.fastertrips.ShareIntentListAdapter;
import com.pelratra.android.flight.controller.FlightDetailService;
import com.pelratra.android.flight.controller.FlightsController;
import com.pelratra.android.flight.model.FlightPrice;
import com.pelratra.android.flight.model.FlightSearch;
import com.pelratra.android.flight.model.FlightSearchResult;
import com.pelratra.android.flight.tab.FlightDetailFragment;
import com.pelratra.android.tokensession.TokenSessionController;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * Implements Runnable so another component can post handler message 0 through run(), and
 * FacebookShareListener so the share dialog's positive click starts the Facebook flow.
 */
public class FlightResultDetail extends BaseFragmentActivity implements FacebookShareDialog.FacebookShareListener, Runnable {

    // ******** C O N S T A N T S ******** //
    private static final List<String> PERMISSIONS = Arrays.asList("publish_actions");
    /**
     * Opened in a browser by the button of the retry-authentication error dialog.
     */
    private static final Uri M_FACEBOOK_URL = Uri.parse("http://m.facebook.com");

    /**
     * Typed view over the Graph API reply to the action post; a non-null id is what
     * onPostActionResponse treats as success.
     */
    private interface PostResponse extends GraphObject {
        String getId();
    }

    /**
     * Returns the activity most recently created, or null once it has finished, since finish
     * clears the static field.
     */
    public static FlightResultDetail getCurrentInstance() {
        return mInstance;
    }

    /**
     * Opens or reuses the active Facebook session, allowing the login UI, and once it is open
     * fetches the current user; only when that user comes back non-null does it go on to
     * handleAnnounce, which handles the permission check and the post.
     */
    @Override
    public void onDialogPositiveClick(DialogFragment dialog) {
        Session.openActiveSession(this, true, new Session.StatusCallback() {
            @Override
            public void call(Session session, SessionState state, Exception exception) {
                if (session.isOpened()) {
                    // make request to the /me API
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

    // ******** M E M B E R S ******** //

    // singleton
    private static FlightResultDetail mInstance = null;
    /**
     * Message line of the progress overlay, set when fetching starts.
     */
    private TextView mDialogMessage;
    /**
     * Container whose visibility shows or hides the progress overlay; looked up in createUI.
     */
    private LinearLayout mProgressDialog;
    /**
     * The result being shown; null when the intent index was out of range, in which case onCreate
     * skips all setup.
     */
    private FlightSearchResult mCurrentResult;

    /**
     * Set while a share waits for publish permission and cleared at the start of handleAnnounce;
     * kept across recreation through onSaveInstanceState and init.
     */
    private boolean pendingAnnounce;
    /**
     * Shown while the post runs and dismissed and nulled in onPostActionResponse.
     */
    private ProgressDialog progressDialog;

    // **** FACEBOOK **** //
    String returned_comment;

    /**
     * Texts handed to FacebookShareDialog: title, subtitle and body built from the current result,
     * a fixed tag and the app name string, filled in onCreate.
     */
    String[] dialog_array = new String[5];

    private boolean pendingPublishReauthorization = false;

    // ******** H A N D L E R S ******** //
    // UI thread handler
    private Handler handler = new HandlerCustom() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Messages 286 and 26 are forwarded to the detail fragment, 26 with the fare alert
            // notification text in place of the message object; 0 means detail data is ready.
            switch (msg.what) {
                case 286: {
                    sendMessageToFragment(msg.what, msg.obj);
                    break;
                }
                case 0:
                {
                    // A completion for another trip is ignored, so only data for the trip
                    // currently shown redraws the screen.
                    if ((msg != null) && (msg.obj != null) && (msg.obj instanceof FlightSearchResult)
                        && (((FlightSearchResult) msg.obj)).getTripId().equals(mCurrentResult.getTripId())) {
                        displayDetail();
                    }
                    break;
                }
                case 26:
                {
                    String notif = FareAlertUtil.getFareAlertNotificationMessage(FlightResultDetail.this);
                    sendMessageToFragment(msg.what, notif);
                	break;
                }
            }
        }
    };


    // ******** V I E W   A C T I V I T Y ******** //
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Published before any work so getCurrentInstance can reach this activity while the detail
        // fetch runs.
        mInstance = this;
        setContentView(R.layout.flight_result_detail_main);
        // When the index is invalid, getResultObject has already called finish and returns null,
        // so the block below is skipped entirely.
        mCurrentResult = (FlightSearchResult) getResultObject();

        if (mCurrentResult != null) {
            // Views are looked up first because loadData may show the progress overlay; init then
            // restores the pending-share flag and checks an existing Facebook session.
            createUI();
            loadData();
            init(savedInstanceState);

            // facebook data here..
            dialog_array[0] = FlightsController.getInstance().getDialogTitle(this, mCurrentResult);
            dialog_array[1] = FlightsController.getInstance().getDialogSubTitle(this);
            dialog_array[2] = FlightsController.getInstance().getDialogBody(this, mCurrentResult);
            dialog_array[3] = "FlightResultDetail";
            dialog_array[4] = getResources().getString(R.string.kayak);

        }
    }

    @Override
    public Object onRetainCustomNonConfigurationInstance() {
        FlightSearchResult searchResult = mCurrentResult;
        return searchResult;
    }


    private Object getResultObject() {
        Object o;
        Bundle extra = this.getIntent().getExtras();
        // Stays -1 when the extras or the FLIGHTDETAILTRIPID key are missing, which fails the
        // range check below.
        int key = -1;
        if (extra != null) {
        	if (extra.containsKey("FLIGHTDETAILTRIPID")) {
                key = extra.getInt("FLIGHTDETAILTRIPID");
            }
        }

        // The index must lie in [0, size) of the controller's results; for example, index 3 with
        // five results returns the fourth one, while -1 or index 5 finishes the activity and
        // returns null.
        if ((key > -1) && FlightsController.getInstance().getTotalResultCount() > 0 && (key < FlightsController.getInstance().getResults().size())) {
        	o = (FlightSearchResult)FlightsController.getInstance().getResults().get(key);
        } else { // no matching result
        	this.finish();
        	o = null;
        }

        return o;
    }

    /**
     * Looks up the overlay views used by showTransparentProgressActivity and
     * hideTransparentProgressView, so it must run before either of them.
     */
    private void createUI() {
        mProgressDialog = (LinearLayout) findViewById(R.id.display_progress_bar);
        mDialogMessage = (TextView) findViewById(R.id.display_progress_time_bar);
        mProgressDialog.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // consume clicks so touches don't pass through the progress overlay
            }

        });
    }

    /**
     * Prices already on the result mean details were fetched earlier, so it renders straight away;
     * otherwise the overlay stays until handler message 0 arrives with this trip's result.
     */
    private void loadData() {
        if (ifDataAvailable()) {
            displayDetail();
        } else {
            showTransparentProgressActivity();
            FlightDetailService cont = new FlightDetailService(this);
            cont.activateTripDetails(mCurrentResult.getTripId(), mCurrentResult.getSearchId(), mCurrentResult);
        }
    }

    /**
     * Falls back to the result retained across a configuration change when none is set; details
     * count as available only when the price list is non-null.
     */
    private boolean ifDataAvailable() {
        if (mCurrentResult == null) {
            mCurrentResult = (FlightSearchResult) getLastCustomNonConfigurationInstance();
        }
        if (mCurrentResult != null && mCurrentResult.getPrices() != null) {
            return true;
        }
        return false;
    }


    /**
     * Logs the booking event under the provider name and opens the provider's URL in
     * ResultDetailProviderWeb as a flight booking; any exception is printed and swallowed, so a
     * failed open leaves the screen as it is.
     */
    private void goBook(String msg, String url, String phoneNumber, String providerName) {
        try {
            logLocalytics("/home/flights/results/result/book/" + providerName);
            ResultDetailProviderWeb.open(this, true, providerName, url, true, true, ResultDetailProviderWeb.WebViewBookingType.Flight);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Logs the call event and dials through Utilities; exceptions are printed, not rethrown.
     */
    private void goCall(String msg, final String phoneNumber, String providerName) {
        try {
            logLocalytics("/home/flights/results/result/call/" + providerName);
            dial(phoneNumber);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Email tags are logged with only the search id; every other tag, for example one under the
     * book path, also carries the trip id. All exceptions are swallowed, so logging never
     * interrupts the caller.
     */
    public void logLocalytics(String tag) {
        try {
            if (tag.indexOf("/home/flights/results/result/email") >= 0) {
                EventsTracker.getInstance(getApplicationContext()).netLog(getApplicationContext(), tag, "searchid", mCurrentResult.getSearchId());
            } else {
                EventsTracker.getInstance(getApplicationContext()).netLog(getApplicationContext(), tag, "searchid", mCurrentResult.getSearchId(), "flightid", mCurrentResult.getTripId());
            }
        } catch (Exception e) {
        }
    }

    // ******** U T I L I T Y ******** //
    public void dial(String number) {
        Utilities.dialNumber(this, number);
    }


    // ******** V I E W   M A N A G E M E N T ******** //
    private void showTransparentProgressActivity() {
        mDialogMessage.setText(getString(R.string.flight_fetching_details));
        mProgressDialog.setVisibility(View.VISIBLE);
    }

    private void hideTransparentProgressView() {
        mProgressDialog.setVisibility(View.GONE);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void setAllListeners(boolean isToNullify) {
    }

    @Override
    protected Handler getHandler() {
        return handler;
    }

    @Override
    protected void nullifier() {
        // After this, sendMessage finds no handler and silently drops any message.
        this.handler = null;
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Restored in init so a share waiting for publish permission survives recreation.
        outState.putBoolean("pendingAnnounce", pendingAnnounce);
        super.onSaveInstanceState(outState);
    }

    /**
     * Clears the overlay's listener, the handler and the static instance before finishing, so
     * later sendMessage calls do nothing and getCurrentInstance returns null.
     */
    @Override
    public void finish() {
        if (mProgressDialog != null) {
            mProgressDialog.setOnClickListener(null);
        }
        this.handler = null;
        mInstance = null;
        super.finish();
    }

    @Override
    public void run() {
        handler.sendEmptyMessage(0);
    }

    /*
     * posts a message to the UI thread handler
     */
    public void sendMessage(int msgType, FlightSearchResult object) {
        // The message carries the type and the result; when finish or nullifier has cleared the
        // handler, it is dropped.
        Message msg = new Message();
        msg.what = msgType;
        msg.obj = object;

        if (handler != null) {
            handler.sendMessage(msg);
        }
    }

    /**
     * Finds the detail fragment by the tag used in addFlightDetailFragment; if that fragment is
     * not present, the message is dropped.
     */
    private void sendMessageToFragment(int msgType, Object object) {
        FlightDetailFragment flightDetailFragment = (FlightDetailFragment) getSupportFragmentManager().findFragmentByTag("FlightDetailFragment");
        if (flightDetailFragment != null) {
            Message msg = new Message();
            msg.what = msgType;
            msg.obj = object;
            flightDetailFragment.sendMessage(msg);
        }
    }

    /**
     * The loop condition rechecks for a null price list, so a result without prices yields an
     * empty list.
     */
    private ArrayList<BooknowRowData> getBooknowList() {
        ArrayList<BooknowRowData> data = new ArrayList<BooknowRowData>();
        for(int j=0; (mCurrentResult.getPrices() != null) && j<mCurrentResult.getPrices().length(); j++)
        {
            FlightPrice fp = mCurrentResult.getPricesAt(j);
            String price = fp.getTicketPrice(this);
            String provider = fp.getProvider();
            // Total is the passenger count times the long ticket price, formatted in the selected
            // currency; for example, 2 passengers at 150 gives 300.
            String totalPrice= Utilities.priceString(getApplicationContext(), FlightSearch.getSearchCurrent().getPassenger() * fp.getTicketPriceLong(), FlightsController.getInstance().getCurrencySelected().getCurrencyCode());
            String priceDetail = fp.getPrice(this);
            // The per-price text is replaced by the plural total-for-adults text only when the
            // provider supplied one, so an empty value stays empty.
            if(!Utilities.isEmpty(priceDetail))
                priceDetail = Utilities.getQuantityString(R.plurals.formatted_total_price_for_x_adults, FlightSearch.getSearchCurrent().getPassenger(), totalPrice, FlightSearch.getSearchCurrent().getPassenger());
            // Compare-to providers get an empty phone number; every URL gets the token session id
            // appended as the _sid_ parameter.
            BooknowRowData bnd = new BooknowRowData(provider, priceDetail, price, fp.isCompareToProvider() ? "" : fp.getPhone() , fp.getUrl()+"&_sid_="+ TokenSessionController.getController().getSessionId(), fp.isCompareToProvider() );
            data.add(bnd);
        }
        return data;
    }

    /**
     * The booking fragment lives in the layout under this id, so it is found by id rather than by
     * tag.
     */
    public BookNowFragment getBookingFragment() {
        return (BookNowFragment) getSupportFragmentManager().findFragmentById(R.id.flight_result_detail_booking);
    }
    
    /**
     * Expects the booking fragment to exist; it receives the info box, the provider rows and the
     * listener that routes row clicks.
     */
    public void fillBookingFragment(ArrayList<BooknowRowData> data){
    	getBookingFragment().setInfoView(createInfoBox());
    	getBookingFragment().setProviderList(data);
    	getBookingFragment().setBookingFragmentClickedListener( new FlightBookingFragmentListener());
    }

    /**
     * Builds the route summary shown with the booking list from the current search type and the
     * result's legs.
     */
    public View createInfoBox() {
        LinearLayout infoBox = (LinearLayout) getLayoutInflater().inflate(R.layout.flight_result_detail_infobox, null);
        ImageView flight_type = (ImageView) infoBox.findViewById(R.id.imageType);
        TextView departTextView, arriveTextView;
        departTextView = (TextView) infoBox.findViewById(R.id.membe_emeberName);
        TextView flightTypeTextView = (TextView) infoBox.findViewById(R.id.member_gender);
        arriveTextView = (TextView) infoBox.findViewById(R.id.member_comments);

        // Index of the last leg, for example 2 for a three-leg multi-city trip, whose arrival ends
        // the route.
        int lastleg = mCurrentResult.getLegs().length()-1;
        // Multi-city shows the first departure and the last arrival; one-way and round trip both
        // show only the first leg's endpoints.
        if (FlightSearch.getSearchCurrent().isMultiCity()) {
            flight_type.setImageResource(R.drawable.flight_multicity_image);
            departTextView.setText(mCurrentResult.getLeg(0).getDepartureAirport());
            arriveTextView.setText(mCurrentResult.getLeg(lastleg).getArrivalAirport());

        } else if (FlightSearch.getSearchCurrent().isOneway()) {
            flight_type.setImageResource(R.drawable.flight_oneway_image);
            departTextView.setText(mCurrentResult.getLeg(0).getDepartureAirport());
            arriveTextView.setText(mCurrentResult.getLeg(0).getArrivalAirport());
        } else {
            flight_type.setImageResource(R.drawable.flight_roundtrip_image);
            departTextView.setText(mCurrentResult.getLeg(0).getDepartureAirport());
            arriveTextView.setText(mCurrentResult.getLeg(0).getArrivalAirport());
        }

        flightTypeTextView.setText(FlightSearch.getSearchCurrent().getSearchTypeText(getApplicationContext()));
        return infoBox;

    }

    /**
     * Adds the detail fragment under the tag that sendMessageToFragment looks up; the check avoids
     * a second copy when one already exists, for example after recreation.
     */
    private void addFlightDetailFragment() {
        FlightDetailFragment bookListFragment;
        if (getSupportFragmentManager().findFragmentByTag("FlightDetailFragment") == null) {
            FragmentTransaction tr = getSupportFragmentManager().beginTransaction();
            bookListFragment = new FlightDetailFragment();
            tr.add(R.id.flight_result_detail_book_list_container, bookListFragment, "FlightDetailFragment");
            tr.commit();
        }
    }


    /**
     * Synchronized on the activity; it hides the overlay first, then fills the booking fragment
     * and makes sure the detail fragment exists.
     */
    private synchronized void displayDetail() {
        hideTransparentProgressView();
        fillBookingFragment(getBooknowList());
        addFlightDetailFragment();
    }

    /**
     * Receives booking-row clicks together with a type code that picks the action.
     */
    private class FlightBookingFragmentListener
            implements BookNowFragment.OnBookingFragmentClickedListener{

        @Override
        public void onBookingFragmentClicked(String msg, String phoneNumber, String url, String providerName,
                int type) {
            // 902 and 904 both open the booking page, 903 dials the phone number, 901 only logs an
            // email event, and any other code is ignored.
            switch(type)
            {
                case 902:
                    goBook(msg, url, phoneNumber, providerName);
                    break;
                case 903:
                    goCall(msg, phoneNumber, providerName);
                    break;
                case 901:
                    // go email
                    logLocalytics("/home/flights/results/result/email/" + providerName);
                    break;
                case 904:
                    goBook(msg, url, phoneNumber, providerName);
                    break;
                default:
                    break;
            }
        }
        
    }


    // *********** A C T I O N   B A R ************* //
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The menu, and with it the share item, is inflated only when neither CHECKFELIX nor
        // SWOODOO is set; otherwise only the superclass items appear.
        if (!Config.CHECKFELIX && !Config.SWOODOO) {
            MenuInflater inflater = getSupportMenuInflater();
            inflater.inflate(R.menu.combined_menu, menu);
        }
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The share item opens the chooser; every other item goes to the superclass.
        switch (item.getItemId()) {
            case R.id.share_menu_item:
                share();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

	/**
	 * Restores the pending-share flag when a saved state is given; passing null, as
	 * onPostActionResponse does, leaves the flag untouched and only repeats the session check.
	 */
	private void init(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            pendingAnnounce = savedInstanceState.getBoolean("pendingAnnounce", false);
        }

        // Facebook implementation
        Session session = Session.getActiveSession();
        // With an already open Facebook session, a /me request is made so that its errors can be
        // shown through handleError.
        if (session != null && session.isOpened()) {
            // make request to the /me API
            makeMeRequest(session);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards every result to the active Facebook session so that login and
        // publish-permission requests (request code 100) can complete.
        Session.getActiveSession().onActivityResult(this, requestCode, resultCode, data);
    }


    /**
     * Asks for publish_actions with request code 100, whose answer returns through
     * onActivityResult; a null session is ignored.
     */
    private void requestPublishPermissions(Session session) {
    	if (session != null) {
    		Session.NewPermissionsRequest newPermissionsRequest = new Session.NewPermissionsRequest(this, PERMISSIONS).setRequestCode(100);
    		session.requestNewPublishPermissions(newPermissionsRequest);
    	}
    }

    /**
     * Clears the pending flag, then either asks for publish permission and returns with the flag
     * set again, or posts the share; nothing happens without an open session.
     */
    public void handleAnnounce() {
        pendingAnnounce = false;

        Session session = Session.getActiveSession();
        Log.i("HANDLE_ANNOUNCE", "inside handleAnnounce()");
        if (session != null && session.isOpened()) {
            List<String> permissions = session.getPermissions();
            if (!permissions.containsAll(PERMISSIONS)) {
                pendingAnnounce = true;
                requestPublishPermissions(session);
                return;
            } else {
                // Indeterminate progress dialog, dismissed in onPostActionResponse whatever the
                // outcome.
                progressDialog = ProgressDialog.show(this, "", getResources().getString(R.string.share_to_facebook), true);

                // The Graph request uses executeAndWait, so it runs on the background thread;
                // onPostExecute brings the response back to the UI thread.
                AsyncTask<Void, Void, Response> task = new AsyncTask<Void, Void, Response>() {
                    @Override
                    protected Response doInBackground(Void... voids) {
                        // The action is filled from the current result and the comment saved by
                        // doPositiveClick, marked as explicitly shared and posted as an Open Graph
                        // action of the current user.
                        FlightSearchResult.CreateFSRAction createFSRAction = GraphObject.Factory.create(FlightSearchResult.CreateFSRAction.class);
                        Bundle actionParams = new Bundle();
                        actionParams.putString("fb:explicitly_shared", "true");
                        mCurrentResult.populateOGAction(createFSRAction, returned_comment);
                        Request postRequest = new Request(Session.getActiveSession(), "me/kayakdotcom:find", actionParams, HttpMethod.POST);
                        postRequest.setGraphObject(createFSRAction);
                        return postRequest.executeAndWait();
                    }

                    @Override
                    protected void onPostExecute(Response postResponse) {
                        onPostActionResponse(postResponse);
                    }
                };
                task.execute();

                return;
            }
        }
    }

    /**
     * The callback only reacts to errors; a successful reply with a user changes nothing here.
     */
    private void makeMeRequest(final Session session) {
        Request request = Request.newMeRequest(session, new Request.GraphUserCallback() {

            @Override
            public void onCompleted(GraphUser user, Response response) {
                if (session == Session.getActiveSession() && user != null) {
                }
                if (response.getError() != null) {
                    handleError(response.getError());
                }
            }
        });
        request.executeAsync();
    }

    /**
     * Turns a Facebook error into a one-button dialog, where the category decides the text and
     * what the button does; a null error gives the default text and a button that only dismisses.
     */
    private void handleError(FacebookRequestError error) {
        DialogInterface.OnClickListener listener = null;
        String dialogBody = null;

        if (error == null) {
            dialogBody = getString(R.string.error_dialog_default_text);
        } else {
            switch (error.getCategory()) {
                case AUTHENTICATION_RETRY:
                    // tell the user what happened by getting the message id
                    String userAction = (error.shouldNotifyUser()) ? "" : getString(error.getUserActionMessageId());
                    dialogBody = getString(R.string.flight_result_detail_share_facebook_auth_error, userAction);
                    // Pressing the button opens the mobile Facebook site.
                    listener = new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialogInterface, int i) {
                            Intent intent = new Intent(Intent.ACTION_VIEW, M_FACEBOOK_URL);
                            startActivity(intent);
                        }
                    };
                    break;

                case AUTHENTICATION_REOPEN_SESSION:
                    // close the session
                	dialogBody =  getString(R.string.flight_result_detail_share_facebook_auth_error_2);
                    // Closes the session and clears its token, so the next share has to log in
                    // again.
                    listener = new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialogInterface, int i) {
                            Session session = Session.getActiveSession();
                            if (session != null && !session.isClosed()) {
                                session.closeAndClearTokenInformation();
                            }
                        }
                    };
                    break;

                case PERMISSION:
                    // request the publish permission
                    dialogBody = getString(R.string.flight_result_detail_share_facebook_auth_error_3);
                    // Marks the share as pending and asks again for publish permission.
                    listener = new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialogInterface, int i) {
                            pendingAnnounce = true;
                            requestPublishPermissions(Session.getActiveSession());
                        }
                    };
                    break;

                // No listener is set, so the button only dismisses the dialog.
                case SERVER:
                case THROTTLING:
                    // this is usually temporary, ask the user to try again
                	dialogBody =   getString(R.string.flight_result_detail_share_facebook_auth_error_4);
                    break;

                case BAD_REQUEST:
                	// Bad requests, like unknown errors below, include the SDK's error message in
                	// the text.
                	dialogBody =  getString(R.string.flight_result_detail_share_facebook_auth_error_5, error.getErrorMessage());

                    break;

                case OTHER:
                case CLIENT:
                default:
                    // an unknown issue occurred, show the error message
                	dialogBody =  getString(R.string.flight_result_detail_share_facebook_auth_error_6, error.getErrorMessage());

                    break;
            }
        }

    	AlertDialog.Builder dialog = new AlertDialog.Builder(this)
        .setPositiveButton(R.string.flight_result_detail_popup_button_caption, listener)
        .setTitle(R.string.flight_result_detail_popup_title)
        .setMessage(dialogBody);
        dialog.show();
    }

    /**
     * Dismisses the progress dialog first, so it closes on success and failure alike.
     */
    private void onPostActionResponse(Response response) {
        if (progressDialog != null) {
            progressDialog.dismiss();
            progressDialog = null;
        }
        if (this != null) {
            // handle the result
            PostResponse postResponse = response.getGraphObjectAs(PostResponse.class);
            // A returned id means the action was posted; the id is formatted into the
            // confirmation, and init(null) repeats the session check. Anything else goes to
            // handleError, where a null error shows the default text.
            if (postResponse != null && postResponse.getId() != null) {
            	String dialogBody = String.format(getString(R.string.flight_result_detail_share_facebook_auth_error_7), postResponse.getId());
            	AlertDialog.Builder dialog = new AlertDialog.Builder(this)
                .setPositiveButton(R.string.flight_result_detail_share_facebook_ok_caption, null)
                .setTitle(R.string.flight_result_detail_share_facebook_dialog_title)
                .setMessage(dialogBody);
                dialog.show();
                init(null);
            } else {
                handleError(response.getError());
            }
        }
    }

    /**
     * Lists, sorted by display name, every activity that accepts a plain-text ACTION_SEND; the
     * chosen package decides which share path runs.
     */
    public void share() {
        // share sub_menu
        Intent sendIntent = new Intent(android.content.Intent.ACTION_SEND);
        sendIntent.setType("text/plain");
        final PackageManager pm = this.getPackageManager();
        final List<ResolveInfo> activityList = pm.queryIntentActivities(sendIntent, 0);
        Collections.sort(activityList, new ResolveInfo.DisplayNameComparator(pm));
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(getString(R.string.share_result_via));

        final ShareIntentListAdapter adapter = new ShareIntentListAdapter((Activity) this, R.layout.fter_share_item_full, activityList.toArray());
        final FlightResultDetail detail = this;
        builder.setAdapter(adapter, new DialogInterface.OnClickListener() {

            public void onClick(DialogInterface dialog, int which) {
                ResolveInfo info = (ResolveInfo) adapter.getItem(which);

                // The Facebook package is checked first and gets the custom share dialog built
                // from dialog_array; the restore flag is set to "1" before it is shown.
                if (info.activityInfo.packageName.contains("com.facebook.katana")) {
                    DialogFragment newFragment = new FacebookShareDialog().newInstance(dialog_array);
                    FacebookShareDialog.restore = "1";
                    newFragment.show(getSupportFragmentManager(), "facebook_share");
                } else if (info.activityInfo.packageName.contains("mail") || info.activityInfo.packageName.endsWith("gm")) {
                    // Packages whose name contains "mail" or ends in "gm" go to the controller's
                    // email composer for this result.
                    FlightsController.getInstance().emailToUser(detail, mCurrentResult).openShareMailBox(info.activityInfo.packageName, info.activityInfo.name);
                } else {
                    // Any other target gets an explicit ACTION_SEND with the airline names and
                    // flight URL, using the one-way text for one-way searches and the round-trip
                    // text otherwise.
                    Intent shareIntent = new Intent(android.content.Intent.ACTION_SEND);
                    shareIntent.setClassName(info.activityInfo.packageName, info.activityInfo.name);
                    shareIntent.setType("text/plain");
                    if (FlightSearch.getSearchCurrent().isOneway()) {
                        shareIntent.putExtra(android.content.Intent.EXTRA_TEXT,
                            String.format(getResources().getString(R.string.share_text), mCurrentResult.getAirlinesName(detail), FlightsController.getInstance().getFlightUrl(mCurrentResult)));
                    } else {
                        shareIntent.putExtra(android.content.Intent.EXTRA_TEXT,
                            String.format(getResources().getString(R.string.share_text_rt), mCurrentResult.getAirlinesName(detail), FlightsController.getInstance().getFlightUrl(mCurrentResult)));
                    }
                    detail.startActivity(shareIntent);
                }
            }
        });
        AlertDialog alert = builder.create();
        alert.show();
    }

    /**
     * Stores the comment typed in the share dialog; handleAnnounce reads it when building the
     * post, so it must be set before the post starts.
     */
    public void doPositiveClick(String complex_input) {
        returned_comment = complex_input;
    }

}
