/*
 * Shows a trip's details and, when the layout holds an event frame, hosts an event details
 * fragment beside the trip details fragment. Callers and the NewTripDetailsHandler repaint or
 * clear the two panes through this activity. A refresh clears both panes and starts a
 * TripDetailsController whose result goes back to that handler. Sharing lists every app that
 * accepts plain text, and the chosen package picks a Facebook share dialog, a mail flow or a plain
 * send intent. The Facebook path opens a session, asks for publish permission if it is missing,
 * posts an Open Graph action off the UI thread and reports success or a categorised error in an
 * alert. Share dialog text survives configuration changes through the retained non-configuration
 * instance.
 */
package com.pelratra.android.fastertrips;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.view.View;

import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuItem;
import com.facebook.FacebookRequestError;
import com.facebook.HttpMethod;
import com.facebook.Request;
import com.facebook.Response;
import com.facebook.Session;
import com.facebook.SessionState;
import com.facebook.model.GraphObject;
import com.facebook.model.GraphUser;
import com.pelratra.android.R;
import com.pelratra.android.common.Constants;
import com.pelratra.android.common.FacebookDialogDataObject;
import com.pelratra.android.common.FacebookShareDialog;
import com.pelratra.android.common.Utilities;
import com.pelratra.android.fastertrips.adapters.TripsListAdapter;
import com.pelratra.android.fastertrips.controllernew.HandlerMessage;
import com.pelratra.android.fastertrips.controllernew.TripDetailsController;
import com.pelratra.android.fastertrips.handlers.NewTripDetailsHandler;
import com.pelratra.android.fastertrips.util.DateFormatter;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class NewTripDetailsActivity extends AbstractFragmentActivity implements FacebookShareDialog.FacebookShareListener, DualPaneLayout, LeftBorderedLayout {
    /**
     * Set by every constructor and cleared in onDestroy only while it still points at this object,
     * so destroying an older activity does not wipe a newer one's reference.
     */
    private static NewTripDetailsActivity instance = null;
    private NewTripDetailsHandler handler;

    // invariant: eventDetails will be instantiated if in dualPane mode and null if not in dualpane mode
    private EventDetailsFragment eventDetails;

    /**
     * Created in onCreate; addTripToCalendar and removeTripFromCalendar delegate to it, so they
     * need onCreate to have run first.
     */
    private TripsCalendarController calendarController;

    /**
     * True only when onCreate found events_detail_frame in the inflated layout, not simply when
     * the tablet layout was chosen.
     */
    private boolean isDualPane;

    AbstractFragmentActivity activity;
    /**
     * Five strings handed to FacebookShareDialog.newInstance: slots 3 and 4 are filled once in
     * onCreate, and slots 0 to 2 are filled in share() just before the dialog is shown.
     */
    String[] dialog_array = new String[5];

    /**
     * Stored by doPositiveClick and read on the background thread in handleAnnounce as the comment
     * for the posted action.
     */
    String returned_comment;

    // for facebook integration

    private static final List<String> PERMISSIONS = Arrays.asList("publish_actions");
    /**
     * Opened in a browser when the user confirms an AUTHENTICATION_RETRY error dialog.
     */
    private static final Uri M_FACEBOOK_URL = Uri.parse("http://m.facebook.com");

    /**
     * True while a publish permission request is outstanding; saved in onSaveInstanceState and
     * read back in init.
     */
    private boolean pendingAnnounce;
    /**
     * Shown while the action is posted and dismissed and nulled in onPostActionResponse.
     */
    private ProgressDialog progressDialog;
    private boolean pendingPublishReauthorization = false;

    /**
     * keeps a static reference to the most recently created instance
     */
    public NewTripDetailsActivity() {
        instance = this;
        activity = this;
    }

    public static NewTripDetailsActivity getInstance() {
        return instance;
    }

    @Override
    public NewTripDetailsHandler getHandler() {
        return handler;
    }

    @Override
    public void onDialogPositiveClick(DialogFragment dialog) {
        // Opens the active session, allowing a login UI, then fetches /me; handleAnnounce runs
        // only when the session is open and a user comes back, so a failed login or a null user
        // posts nothing.
        Session.openActiveSession(this, true, new Session.StatusCallback() {

            // callback when session changes state
            @Override
            public void call(Session session, SessionState state, Exception exception) {
                if (session.isOpened()) {

                    // make request to the /me API
                    Request.executeMeRequestAsync(session, new Request.GraphUserCallback() {

                        // callback after Graph API response with user object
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
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs before the layout is set: it restores pendingAnnounce from the saved bundle and
        // sends a /me request if a session is already open.
        init(savedInstanceState); // part of Facebook integration
        // Slot 3 names this activity and slot 4 holds the hero title for the share dialog.
        dialog_array[3] = "NewTripDetailsActivity";
        dialog_array[4] = getResources().getString(R.string.trip_details_hero_title);

        int contentView = Utilities.amISpecialOrTablet(this) ?
                R.layout.buyer_detail_landscape : R.layout.right_title_layout;

        setContentView(contentView);

        handler = new NewTripDetailsHandler(this);

        // if we find this element, this means that we are dual pane (so we are showing this in a landscape orientation)
        // therefore we expect events to be shown instead in this activity
        View eventDetailsFrame = findViewById(R.id.events_detail_frame);
        // Creating the fragment here keeps the rule that eventDetails is non-null exactly when
        // isDualPane is true, which eventClicked, updateEvent and clearEvent depend on.
        if (eventDetailsFrame != null) {
            isDualPane = true;
            eventDetails = new EventDetailsFragment();
            FragmentManager fragmentManager = getSupportFragmentManager();
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            fragmentTransaction.replace(R.id.events_detail_frame, eventDetails);
            fragmentTransaction.commit();
        } else {
            isDualPane = false;
        }

        calendarController = new TripsCalendarController(this);

        // When the share dialog was showing before a configuration change, the retained data has
        // string2 set to "1"; the dialog is rebuilt with the typed comment taken from string1.
        FacebookDialogDataObject data = (FacebookDialogDataObject) getLastCustomNonConfigurationInstance();
        if (data != null && data.string2 == "1") {
            FacebookShareDialog.DIALOGSTATUS = "1";
            FacebookShareDialog.restore = "1";
            FacebookShareDialog.comment_text = data.string1;
            DialogFragment newFragment = new FacebookShareDialog().newInstance(dialog_array);
            newFragment.show(getSupportFragmentManager(), "facebook_share");
        }

    }

    @Override
    public void onResume() {
        super.onResume();

        // For scenarios where the main activity is launched and user
        // session is not null, the session state change notification
        // may not be triggered. Trigger it if it's open/closed.
        Session session = Session.getActiveSession();
        // An already open or closed session may not fire a state callback, so the handler is
        // called directly here.
        if (session != null &&
                (session.isOpened() || session.isClosed())) {
            onSessionStateChange(session, session.getState(), null);
        }


        // With no trip in TripsContext the screen has nothing to show and finishes; the session
        // check above still runs first.
        if (!TripsContext.hasTrip()) {
            finish();
        }
    }

    /**
     * In dual pane the event repaints in place; otherwise NewEventDetailsActivity is started with
     * leftPaneTripDetails true, so in its own dual pane layout it shows trip details on the left
     * rather than the trips list.
     */
    public void eventClicked() {
        if (isDualPane()) {
            eventDetails.paintEventDetails();
        } else {
            Intent intent = new Intent(this, NewEventDetailsActivity.class);
            intent.putExtra("com.pelratra.android.fastertrips.leftPaneTripDetails", true);
            startActivity(intent);
        }
    }

    private void updateTrip() {
        TripDetailsFragment tripDetails = getTripDetails();
        tripDetails.paintTripDetails();
    }

    private void clearTrip() {
        TripDetailsFragment tripDetails = getTripDetails();
        tripDetails.clearTripDetails();
    }

    /**
     * The trip details fragment comes from the layout with id now_showing_event_details_fragment;
     * if it is missing this throws instead of returning null, so updateTrip and clearTrip fail at
     * once.
     */
    private TripDetailsFragment getTripDetails() {
        TripDetailsFragment tripDetails = (TripDetailsFragment) getSupportFragmentManager()
                .findFragmentById(R.id.now_showing_event_details_fragment);

        if (tripDetails == null) {
            throw new IllegalStateException("could not find trip details fragment");
        }

        return tripDetails;
    }

    public void updateEvent() {
        if (isDualPane()) {
            eventDetails.paintEventDetails();
        }
    }

    public void clearEvent() {
        if (isDualPane()) {
            eventDetails.clearEventDetails();
        }
    }

    public void updateTripAndList() {
        updateTrip();
        // Marks the active trip as edited in the list adapter after the trip pane is repainted.
        TripsListAdapter.activeTripEdited();
    }

    public void updateTripEventAndList() {
        updateTrip();
        updateEvent();
        TripsListAdapter.activeTripEdited();
    }

    public void addTripToCalendar() {
        calendarController.addTrip();
    }

    public void removeTripFromCalendar() {
        calendarController.removeTrip();
    }

    /**
     * Both panes are cleared before loading, so stale data is not shown while the controller runs;
     * the HandlerMessage wraps this activity's handler, so the result goes to
     * NewTripDetailsHandler.
     */
    public void startRefreshTrip() {
        clearTrip();
        clearEvent();

        HandlerMessage hm = new HandlerMessage(handler, 2131558456);
        String encodedTripId = TripsContext.getEncodedTripId();
        TripDetailsController controller = new TripDetailsController(hm, encodedTripId);
        controller.start();
    }

    @Override
    public boolean isDualPane() {
        return isDualPane;
    }

    @Override
    public boolean showLeftBorder() {
        // Never draws a left border, in contrast to the event details screen, which does so in
        // dual pane when the trips list is on the left.
        return false;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getSupportMenuInflater().inflate(R.menu.ab_sherlock, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // Only the share item is handled here; every item, share included, is still passed to
            // the superclass.
            case R.id.ab_sherlock_share:
                share();
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        // The result is forwarded to the active Facebook session so that login and the publish
        // permission request sent with code 100 can complete.
        super.onActivityResult(requestCode, resultCode, data);
        Session session = Session.getActiveSession();
        if (session != null) {
            session.onActivityResult(this, requestCode, resultCode, data);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroy() {
        if (instance == this) {
            instance = null;
        }
        super.onDestroy();
    }

    /**
     * Does nothing for a null session; otherwise asks for PERMISSIONS with request code 100, and
     * the answer returns through onActivityResult.
     */
    private void requestPublishPermissions(Session session) {
        if (session != null) {
            Session.NewPermissionsRequest newPermissionsRequest = new Session
                    .NewPermissionsRequest(this, PERMISSIONS)
                    .setRequestCode(100);
            session.requestNewPublishPermissions(newPermissionsRequest);
        }
    }

    /**
     * Clears pendingAnnounce and does nothing unless a session is open. If publish_actions is
     * missing it sets pendingAnnounce again and requests it; otherwise it shows a progress dialog
     * and posts the action on an AsyncTask.
     */
    public void handleAnnounce() {
        pendingAnnounce = false;
        Session session = Session.getActiveSession();
        Log.i("HANDLE_ANNOUNCE", "inside handleAnnounce()");
        if (null != session && session.isOpened()) {
            List<String> permissions = session.getPermissions();

            if (!permissions.containsAll(PERMISSIONS)) {
                pendingAnnounce = true;
                requestPublishPermissions(session);
            } else {
                progressDialog = ProgressDialog.show(this, "", getResources().getString(R.string.opening_comment_dialog), true);

                AsyncTask<Void, Void, Response> task = new AsyncTask<Void, Void, Response>() {
                    @Override
                    protected Response doInBackground(Void... voids) {
                        // Builds the Open Graph action from the trip context and returned_comment,
                        // marks it as explicitly shared, and POSTs it as the active session;
                        // executeAndWait blocks only this background thread.
                        TripsContext.CreateAction action = GraphObject.Factory.create(TripsContext.CreateAction.class);
                        Bundle bundle = new Bundle();
                        bundle.putString("fb:explicitly_shared", "true");
                        TripsContext.getInstance().populateOGAction(action, returned_comment);
                        Request request = new Request(Session.getActiveSession(), "me/kayakdotcom:manage", bundle, HttpMethod.POST);
                        request.setGraphObject(action);

                        return request.executeAndWait();
                    }

                    @Override
                    protected void onPostExecute(Response response) {
                        // Runs on the UI thread, so onPostActionResponse can dismiss the progress
                        // dialog and show alerts.
                        onPostActionResponse(response);
                    }
                };

                task.execute();
            }
        }
    }

    // part of Facebook integration
    private interface PostResponse extends GraphObject {
        String getId();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Persists pendingAnnounce so init can restore it when the activity is recreated.
        outState.putBoolean("pendingAnnounce", pendingAnnounce);
    }

    /**
     * Sends an asynchronous /me request for the given session; any error in the response is shown
     * through handleError.
     */
    private void makeMeRequest(final Session session) {
        // Make an API call to get user data and define a
        // new callback to handle the response.
        Request request = Request.newMeRequest(session,
                new Request.GraphUserCallback() {
                    @Override
                    public void onCompleted(GraphUser user, Response response) {
                        // If the response is successful
                        if (session == Session.getActiveSession()) {
                            if (user != null) {

                            }
                        }
                        if (response.getError() != null) {
                            handleError(response.getError());
                        }
                    }
                });
        request.executeAsync();
    }

    /**
     * A freshly opened session triggers a /me request, but a token refresh (OPENED_TOKEN_UPDATED)
     * does not, and a closed session does nothing.
     */
    private void onSessionStateChange(Session session, SessionState state, Exception exception) {
        if (session != null && session.isOpened()) {
            // Get the user's data.
            if (!state.equals(SessionState.OPENED_TOKEN_UPDATED)) {
                makeMeRequest(session);
            }
        }
    }

    /**
     * Chooses the dialog text and an optional button action by error category; a null error gets
     * the default text and a button that only closes the dialog. For example, PERMISSION makes the
     * button set pendingAnnounce and ask for publish permission again.
     */
    private void handleError(FacebookRequestError error) {
        DialogInterface.OnClickListener listener = null;
        String dialogBody = null;

        if (error == null) {
            dialogBody = getString(R.string.error_dialog_default_text);
        } else {
            switch (error.getCategory()) {
                case AUTHENTICATION_RETRY:
                    // tell the user what happened by getting the message id, and
                    // retry the operation later
                    String userAction = (error.shouldNotifyUser()) ? "" :
                            getString(error.getUserActionMessageId());
                    dialogBody = getString(R.string.error_authentication_retry,
                            userAction);
                    listener = new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            Intent intent = new Intent(Intent.ACTION_VIEW, M_FACEBOOK_URL);
                            startActivity(intent);
                        }
                    };
                    break;

                case AUTHENTICATION_REOPEN_SESSION:
                    // close the session and reopen it.
                    dialogBody = getString(R.string.error_authentication_reopen);
                    listener = new DialogInterface.OnClickListener() {
                        @Override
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
                    dialogBody = getString(R.string.error_permission);
                    listener = new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            pendingAnnounce = true;
                            requestPublishPermissions(Session.getActiveSession());

                        }
                    };
                    break;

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

                case OTHER:
                case CLIENT:
                default:
                    // an unknown issue occurred, this could be a code error, or
                    // a server side issue
                    dialogBody = getString(R.string.error_unknown, error.getErrorMessage());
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
     * Dismisses the progress dialog first. A response with no graph object or no id goes to
     * handleError, and a null error there shows the default text. On success a result dialog is
     * shown and init(null) sends a fresh /me request without changing pendingAnnounce.
     */
    private void onPostActionResponse(Response response) {

        if (progressDialog != null) {
            progressDialog.dismiss();
            progressDialog = null;
        }

        if (this == null) {
            return;
        }

        PostResponse postResponse = response.getGraphObjectAs(PostResponse.class);

        if (postResponse == null || postResponse.getId() == null) {
            handleError(response.getError());
            return;
        }

        String dialogBody = String.format(getString(R.string.result_dialog_text));

        new AlertDialog.Builder(this)
                .setPositiveButton(R.string.result_dialog_button_text, null)
                .setTitle(R.string.result_dialog_title)
                .setMessage(dialogBody)
                .show();

        init(null);
    }

    private void init(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            pendingAnnounce = savedInstanceState.getBoolean("pendingAnnounce", false);
        }

        Session session = Session.getActiveSession();
        if (session != null &&
                session.isOpened()) {
            // Get the user's data
            makeMeRequest(session);
        }
    }

    /**
     * Lists every activity that handles a text/plain ACTION_SEND, sorted by display name, in a
     * chooser dialog; the tapped row picks one of three share paths.
     */
    public void share() {
        Intent sendIntent = new Intent(Intent.ACTION_SEND);
        sendIntent.setType("text/plain");

        final PackageManager pm = getPackageManager();
        List<ResolveInfo> matches = pm.queryIntentActivities(sendIntent, 0);
        Collections.sort(matches, new ResolveInfo.DisplayNameComparator(pm));

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(getString(R.string.share_with));
        final ShareIntentListAdapter adapter = new ShareIntentListAdapter((Activity) this, R.layout.list_item_email_attachment_simple, matches.toArray());

        final AbstractFragmentActivity activity = this;

        builder.setAdapter(adapter, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                ResolveInfo info = (ResolveInfo) adapter.getItem(which);

                // Packages are matched in order: the Facebook app first, then any package
                // containing "mail" or ending in "gm", and any other package gets a plain send
                // intent.
                if (info.activityInfo.packageName.contains("com.facebook.katana")) {

                    dialog_array[0] = TripsContext.getDestination();
                    // Slot 1 is the trip name, " - ", then the trip dates formatted with the
                    // plural dates label.
                    dialog_array[1] = TripsContext.getTripName() + " - " + DateFormatter.tripDates(TripsContext.getTrip(), getResources().getString(R.string.dates_plural));

                    // An empty destination picks the no-destination text; otherwise the
                    // destination is put into the with-destination text.
                    if (TripsContext.getDestination().equals("")) {
                        dialog_array[2] = getResources().getString(R.string.trip_details_share_facebook_no_destination);
                    } else {
                        dialog_array[2] = getResources().getString(R.string.trip_details_share_facebook_with_destination, TripsContext.getDestination());
                    }
                    DialogFragment newFragment = new FacebookShareDialog().newInstance(dialog_array);

                    // The restore flag is set before the dialog is shown.
                    FacebookShareDialog.restore = "1";
                    newFragment.show(getSupportFragmentManager(), "facebook_share");
                } else if (info.activityInfo.packageName.contains("mail") ||
                        info.activityInfo.packageName.endsWith("gm")) {
                    // Mail apps get a share mail built by TripsContext for the logged-in email,
                    // opened in the exact package and activity the user picked.
                    TripsContext.getInstance()
                            .emailToUser((Context) activity, getLoggedInEmail())
                            .openShareMailBox(info.activityInfo.packageName, info.activityInfo.name);


                } else {
                    Intent intent = new Intent(android.content.Intent.ACTION_SEND);
                    intent.setClassName(info.activityInfo.packageName, info.activityInfo.name);
                    intent.setType("text/plain");

                    // The text reads "<destination label>: <trip name>", a newline, then the base
                    // URL, "/trips/" and the encoded trip id; with no destination the plain
                    // share_trip label is used.
                    if (!TripsContext.getDestination().equals("")) {
                        intent.putExtra(android.content.Intent.EXTRA_TEXT, getResources().getString(R.string.share_trip_destination, TripsContext.getDestination()) + ": " + TripsContext.getTripName() + "\n" + Constants.KAYAK_URL + "/trips/" + TripsContext.getEncodedTripId());
                    } else {
                        intent.putExtra(android.content.Intent.EXTRA_TEXT, getResources().getText(R.string.share_trip) + ": " + TripsContext.getTripName() + "\n" + Constants.KAYAK_URL + "/trips/" + TripsContext.getEncodedTripId());
                    }
                    activity.startActivity(intent);
                }
            }
        });

        builder.create().show();

    }

    /**
     * Stores the comment typed in the share dialog; handleAnnounce reads it when it posts, so it
     * must be stored before the post starts.
     */
    public void doPositiveClick(String comment) {
        returned_comment = comment;
    }

    /**
     * Returns the share dialog's loaded data so onCreate can reopen the dialog with its comment
     * after a configuration change.
     */
    @Override
    public Object onRetainCustomNonConfigurationInstance() {
        FacebookDialogDataObject data = FacebookShareDialog.collectLoadedData();
        return data;
    }
}
