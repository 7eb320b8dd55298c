/*
 * Shows one hotel search result in detail and lets the user share it. The result comes from the
 * retained HotelDetailData after a configuration change, or else from the shared controller's
 * result list by the index in the intent. Background controllers fetch providers, photos, reviews
 * and the description and write them through this activity's setters into one HotelDetailData,
 * which fragments then read through the getters. Sharing opens a chooser. The Facebook path
 * collects a comment, opens a session, makes sure publish permission is granted and posts an Open
 * Graph action from an AsyncTask, then shows either the posted id or an error dialog chosen by
 * error category.
 */
package com.pelratra.android.hotel;

import android.app.AlertDialog;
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
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.view.View;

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
import com.pelratra.android.R;
import com.pelratra.android.booknow.model.BooknowRowData;
import com.pelratra.android.common.Config;
import com.pelratra.android.common.Constants;
import com.pelratra.android.common.FacebookShareDialog;
import com.pelratra.android.common.Utilities;
import com.pelratra.android.common.view.tab.BaseFragmentActivity;
import com.pelratra.android.fastertrips.ShareIntentListAdapter;
import com.pelratra.android.hotel.controller.HotelController;
import com.pelratra.android.hotel.controller.HotelDetailsController;
import com.pelratra.android.hotel.controller.HotelPhotosController;
import com.pelratra.android.hotel.controller.HotelProvidersController;
import com.pelratra.android.hotel.controller.HotelReviewsController;
import com.pelratra.android.hotel.model.HotelDetailCallbackInterface;
import com.pelratra.android.hotel.model.HotelDetailData;
import com.pelratra.android.hotel.model.HotelPhotosDetailResult;
import com.pelratra.android.hotel.model.HotelPrice;
import com.pelratra.android.hotel.model.HotelReviewsDetailResult;
import com.pelratra.android.hotel.model.HotelSearchResult;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * Implements the Facebook share dialog listener and the detail callback interface; the overriding
 * getters below all read from mHotelDetailData.
 */
public class HotelResultDetail extends BaseFragmentActivity implements FacebookShareDialog.FacebookShareListener,
		HotelDetailCallbackInterface {
	private HotelSearchResult mCurrentResult;
	/**
	 * Always replaced by a new object in initSavedData, so it is non-null for the rest of the
	 * lifecycle even when no result was resolved.
	 */
	private HotelDetailData mHotelDetailData;
	/**
	 * Set true whenever publish permission is requested and reset at the start of handleAnnounce;
	 * init reads it back from the saved bundle under the key "pendingAnnounce".
	 */
	private boolean pendingAnnounce;
	/**
	 * Keeps the URL exactly as passed to setHotelURL, while mHotelDetailData holds the display
	 * form.
	 */
	private String mHotelUrl;
	/**
	 * handleAnnounce checks the granted permissions against this list with containsAll, and
	 * requestPublishPermissions asks for exactly this list.
	 */
	private static final List<String> PERMISSIONS = Arrays.asList("publish_actions");

	/**
	 * Shown while the Open Graph post runs and dismissed then nulled in onPostActionResponse.
	 */
	private ProgressDialog progressDialog;

	/**
	 * Lazily filled cache for getProviderList; once it has any rows it is returned as is and never
	 * rebuilt.
	 */
	ArrayList<BooknowRowData> mProviderList = new ArrayList<BooknowRowData>();

	/**
	 * Set only when empty, so a second instance does not replace the first. It is cleared in
	 * finish() and in onDestroy(), so getCurrentInstance can return null.
	 */
	private static HotelResultDetail sInstance = null;

	/**
	 * Comment text from the share dialog, set by doPositiveClick and passed to populateOGAction
	 * when the post is built.
	 */
	String returned_comment;
	/**
	 * Arguments for FacebookShareDialog.newInstance, filled at the end of onCreate: title,
	 * subtitle, body, screen name and a body string resource.
	 */
	String[] dialog_array = new String[5];

	/**
	 * Opened in a browser by the button of the AUTHENTICATION_RETRY error dialog.
	 */
	private static final Uri M_FACEBOOK_URL = Uri.parse("http://m.facebook.com");	

	/**
	 * Returns the instance that claimed sInstance first, or null before any instance is created
	 * and after finish or onDestroy.
	 */
	public static HotelResultDetail getCurrentInstance() {
		return sInstance;
	}

	private Handler handler = new HotelDetailHandler(this);

	@Override
	public void onDialogPositiveClick(DialogFragment dialog) {
		// User touched the dialog's positive button
		Session.openActiveSession(this, true, new Session.StatusCallback() {
			@Override
			public void call(final Session session, SessionState state,
					Exception exception) {
				if (session.isOpened()) {
					// make request to the /me API
					Request.executeMeRequestAsync(session,
							new Request.GraphUserCallback() {

						@Override
						public void onCompleted(GraphUser user,
								Response response) {
							// If the response is successful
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
		// Save the hotel search result from intent.
		if (!initData())
			return;

		// This point is reached only when a result was resolved; otherwise onCreate has already
		// returned with no layout set.
		setContentView(R.layout.hotel_result_detail);

		findViewById(R.id.view_pager_indicator)
		.setVisibility(View.VISIBLE);

		// initialise here
		init(savedInstanceState);

		initView();

		// These calls need mCurrentResult, which initData guaranteed to be non-null.
		dialog_array[0] = HotelController.getController().getDialogTitle(
				this, mCurrentResult);
		dialog_array[1] = HotelController.getController().getDialogSubTitle(
				this);
		dialog_array[2] = HotelController.getController()
				.getDialogBody(
						this, mCurrentResult);
		dialog_array[3] = "HotelResultDetail";
		dialog_array[4] = getResources().getString(R.string.body_me);
	}

	private boolean initSavedData() {
		// Non-null only when this activity was recreated after a configuration change; it is the
		// object built by onRetainCustomNonConfigurationInstance.
		HotelDetailData hotelDetailData = (HotelDetailData) getLastCustomNonConfigurationInstance();
		// A new container is built and each field is set from the retained one, so the previous
		// instance's object is not kept as this activity's state.
		mHotelDetailData = new HotelDetailData();

		if (hotelDetailData != null) {
			mHotelDetailData.setAmenities(hotelDetailData.getAmenities());
			mHotelDetailData.setDescription(hotelDetailData.getDescription());
			mHotelDetailData.setPhotoList(hotelDetailData.getPhotoList());
			mHotelDetailData.setHotelReviewsList(hotelDetailData.getReviewList());
			mHotelDetailData.setPriceList(hotelDetailData.getPriceList());
			mHotelDetailData.setHotelURL(hotelDetailData.getHotelURL());
			mCurrentResult = hotelDetailData.getCurrentResult();
		} else {
			// On a first launch the result is looked up by the intent index instead.
			mCurrentResult = getResultObject();
		}

		// False makes onCreate stop before setting the layout.
		return mCurrentResult != null;
	}

	private boolean initData() {
		// Only the first live instance is registered; later ones still load their own data but are
		// not returned by getCurrentInstance.
		if (sInstance == null) {
			sInstance = this;
		}

		return initSavedData();
	}

	@Override
	public void onResume() {
		super.onResume();

		// For scenarios where the main activity is launched and user
		// session is not null, the session state change notification
		// may not be triggered. Trigger it if it's open/closed.
		Session session = Session.getActiveSession();
		// Replays the state with a null exception, so an already open session gets its /me request
		// unless the state is OPENED_TOKEN_UPDATED.
		if (session != null && (session.isOpened() || session.isClosed())) {
			onSessionStateChange(session, session.getState(), null);
		}
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		// Hides the loading overlay before the configuration is applied.
		if (findViewById(R.id.progress_layout).getVisibility() == View.VISIBLE)
			findViewById(R.id.progress_layout).setVisibility(View.GONE);
		super.onConfigurationChanged(newConfig);
	}

	/**
	 * Reuses mCurrentResult when it is already set. Otherwise the "resultkey" extra must satisfy 0
	 * ≤ key < results size with a positive total count. For example, key 3 with 3 results fails
	 * the check, and a missing extra leaves the key at -1; both call finish and return null.
	 */
	public HotelSearchResult getResultObject() {
		Bundle in = getIntent().getExtras();
		HotelSearchResult result;
		int resultKey = -1;

		if (mCurrentResult != null) {
			result = mCurrentResult;
		} else {
			if (in != null && in.containsKey("resultkey"))
				resultKey = in.getInt("resultkey");

			if (resultKey > -1 && HotelController.getController().getTotalResultCount() > 0
					&& resultKey < HotelController.getController().getResults().size()) {
				result = (HotelSearchResult) HotelController.getController().getResults().get(resultKey);
			} else {
				finish();
				result = null;
			}
		}
		return result;
	}

	private void initView()
	{
		Utilities.fillNewHeader(this, getString(R.string.HotelDetailTitle),
				getString(R.string.Hotels));

	}

	@Override
	public Object onRetainCustomNonConfigurationInstance() {
		HotelDetailData hotelDetailData = new HotelDetailData();

		if (mHotelDetailData.getAmenities() != null)
			hotelDetailData.setAmenities(mHotelDetailData.getAmenities());
		if (mHotelDetailData.getPhotoList() != null)
			hotelDetailData.setPhotoList(mHotelDetailData.getPhotoList());
		if (mHotelDetailData.getReviewList() != null )
			hotelDetailData.setHotelReviewsList(mHotelDetailData.getReviewList());

		// Stored with setSearchResult and read back in initSavedData through getCurrentResult.
		hotelDetailData.setSearchResult(mCurrentResult);

		if(mHotelDetailData.getDescription() != null )
			hotelDetailData.setDescription(mHotelDetailData.getDescription());
		if (mHotelDetailData.getPriceList() != null)
			hotelDetailData.setPriceList(mHotelDetailData.getPriceList());
		if (mHotelDetailData.getHotelURL() != null)
			hotelDetailData.setHotelURL(mHotelDetailData.getHotelURL());
		return hotelDetailData;
	}

	@Override
	public void sendMessage(int what, Object obj) {
		super.sendMessage(what, obj);
	}

	@Override
	protected void setAllListeners(boolean isToNullify) {

	}



	public void setDescriptionValue(String description) {
		mHotelDetailData.setDescription(description);
	}

	/**
	 * Hides the loading overlay and adds the overview fragment only when no fragment with its tag
	 * exists, so repeated calls or a recreated activity do not add a second copy.
	 */
	protected void addReviews() {
		findViewById(R.id.progress_layout).setVisibility(View.GONE);
		FragmentManager fragmentManager = getSupportFragmentManager();
		
		// check if fragment is already in stack

		if(fragmentManager.findFragmentByTag(TAG_HOTEL_OVERVIEW_FRAGMENT)==null)
		{
		FragmentTransaction transaction = fragmentManager.beginTransaction();
		Bundle bundle=null;
		Fragment hotelDetailOverview = Fragment.instantiate(this, HotelResultDetailOverview.class
				.getName(), bundle);
		
		// The retained fragment survives a configuration change, which is what lets the tag lookup
		// above find it afterwards.
		hotelDetailOverview.setRetainInstance(true);
		transaction.replace(R.id.FragmentHoteldetailOverview, hotelDetailOverview,TAG_HOTEL_OVERVIEW_FRAGMENT);
		transaction.commit();
		}
	}

	/**
	 * Same pattern as addReviews, for the booking fragment in its own container and under its own
	 * tag.
	 */
	protected void addProviders() {
		findViewById(R.id.progress_layout).setVisibility(View.GONE);

		FragmentManager fragmentManager = getSupportFragmentManager();

		// check if fragment is already in stack
		if(fragmentManager.findFragmentByTag(TAG_HOTEL_BOOK_FRAGMENT)==null)
		{
		FragmentTransaction transaction = fragmentManager.beginTransaction();
		
		Bundle bundle = null;

		Fragment hotelDetailBook = Fragment.instantiate(this, HotelBookFragment.class
				.getName(), bundle);
		
		hotelDetailBook.setRetainInstance(true);
		transaction.replace(R.id.FragmentHoteldetailBook, hotelDetailBook,TAG_HOTEL_BOOK_FRAGMENT);
		transaction.commit();
		}
	}

	/**
	 * Runs the four controllers one after another on a new thread to keep network work off the UI
	 * thread. Nothing is requested when the result or its hotel id is null. The order is
	 * providers, photos, reviews, then description.
	 */
	protected void sendDataRequests() {

		new Thread() {

			@Override
			public void run() {
				if (mCurrentResult != null
						&& mCurrentResult.getHotelId() != null) {
					new HotelProvidersController(HotelResultDetail.this,
							mCurrentResult.getHotelId()).getProviders(HotelController.getController().getCurrentSearchId(),HotelController.getController().getExpectedCount());
					new HotelPhotosController(HotelResultDetail.this,
							mCurrentResult.getHotelId()).getHotelPhotos();
					new HotelReviewsController(HotelResultDetail.this,
							mCurrentResult.getHotelId()).getReviews();
					new HotelDetailsController(HotelResultDetail.this,
							mCurrentResult.getHotelId())
							.getDescription();
				}

			}
		}.start();
	}

	public void setHotelReviewsList(List<HotelReviewsDetailResult> reviewsList) {
		mHotelDetailData.setHotelReviewsList(reviewsList);
	}

	public List<HotelPhotosDetailResult> getHotelPhotosList() {
		return mHotelDetailData.getPhotoList();
	}

	/**
	 * The list must be non-null because its size is read. Once a photo list is stored, init no
	 * longer sends the data requests.
	 */
	public void setHotelPhotosList(List<HotelPhotosDetailResult> hotelPhotosList) {
		mHotelDetailData.setPhotoList(hotelPhotosList);
		if (hotelPhotosList.size() > 0) {

		} else {

		}

	}

	@Override
	protected void nullifier() {
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Clears the static reference only when it points at this instance, so a destroyed
		// duplicate does not unregister the live one.
		if (sInstance == this) {
			sInstance = null;
		}
	}

	@Override
	public void finish() {
		// Clears the static reference whichever instance it holds, so getCurrentInstance returns
		// null from here on.
		sInstance = null;
		super.finish();
	}

	protected void showNetworkError() {
		findViewById(R.id.progress_layout).setVisibility(View.GONE);

		Utilities.showAlert(getApplicationContext(),
				getString(R.string.NetworkErrorMessage));
	}

	@Override
	protected Handler getHandler() {
		return handler;
	}

	/**
	 * Builds one BooknowRowData per HotelPrice from provider, per-night rate, total with currency,
	 * phone, URL, comparison flag, nights and booking info. The loop condition re-checks for a
	 * null price list, so a null list yields an empty result. An empty result is not cached, so a
	 * later call tries again once prices have arrived.
	 */
	public ArrayList<BooknowRowData> getProviderList() {
		if (!mProviderList.isEmpty())
			return mProviderList;

		for (int i = 0; this.getPriceList() != null
				&& i < this.getPriceList().size(); i++) {
			HotelPrice price = this.getPriceList().get(i);
			String total_price = price.totalPriceWithCurrency( this);
			String average_rate_per_night = price
					.getTotalPricePerNight( this);
			mProviderList
			.add(new BooknowRowData(price
					.getProvider(), average_rate_per_night,
					total_price, price.getPhone(), price
					.getUrl(),
					price.misCompareToProvider,
					price.getNumNights(), price
					.getBookingInfo()));
		}

		return mProviderList;

	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// The options menu, and with it the share item, is inflated only when neither Config flag
		// is set.
		if (!Config.CHECKFELIX && !Config.SWOODOO) {
			MenuInflater inflater = getSupportMenuInflater();
			inflater.inflate(R.menu.options_menu_with_search, menu);
		}

		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean consumed = false;
		switch (item.getItemId()) {
		case R.id.menu_item_share: {
			share();
			consumed = true;
			break;
		}
		default:
			consumed = super.onOptionsItemSelected(item);
		}
		return consumed;
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
	}

	private static final String TAG_HOTEL_BOOK_FRAGMENT = "HotelBookFragment";
	
	private static final String TAG_HOTEL_OVERVIEW_FRAGMENT = "HotelOverviewFragment";

	public void setPriceList(List<HotelPrice> priceList) {
		mHotelDetailData.setPriceList(priceList);
	}

	@Override
	public List<HotelReviewsDetailResult> getReviewList() {
		return mHotelDetailData.getReviewList();
	}

	@Override
	public ArrayList<String> getAmenities() {
		return mHotelDetailData.getAmenities();
	}

	public void setAmenities(ArrayList<String> amenitiesList) {
		mHotelDetailData.setAmenities(amenitiesList);
	}

	@Override
	public List<HotelPhotosDetailResult> getPhotoList() {
		return mHotelDetailData.getPhotoList();
	}

	public List<HotelPrice> getPriceList() {
		return mHotelDetailData.getPriceList();
	}

	@Override
	public String getDescription() {
		return mHotelDetailData.getDescription();
	}

	@Override
	public String getHotelURL() {
		return mHotelDetailData.getHotelURL();
	}

	public void setHotelURL(String url) {
		mHotelUrl = url;
		url = Utilities.getHotelDisplayUrl(mHotelUrl, "http://", "/");
		mHotelDetailData.setHotelURL(url);
	}


	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		// Request code 3 goes to the booking fragment, and only when RESULT_OK. Every other code,
		// including 100 from the publish permission request, goes to the active Facebook session.
		if(requestCode==3)
		{
		if(resultCode==RESULT_OK)
		{
			Fragment fragmentHotelbook = getSupportFragmentManager().findFragmentByTag(TAG_HOTEL_BOOK_FRAGMENT);
			if(fragmentHotelbook!=null)
				fragmentHotelbook.onActivityResult(requestCode, resultCode, data);
			}

		}

		else
		{
			Session.getActiveSession().onActivityResult(this, requestCode, resultCode, data);
		}
	}
	
	@Override
	public void onPause()
	{
		super.onPause();
		
	}
	
	/**
	 * Uses request code 100, so the answer reaches the session through the else branch of
	 * onActivityResult.
	 */
	private void requestPublishPermissions(Session session) {
		if (session != null) {
			Session.NewPermissionsRequest newPermissionsRequest = new Session.NewPermissionsRequest(
					this, PERMISSIONS).setRequestCode(100);

			session.requestNewPublishPermissions(newPermissionsRequest);
		}
	}

	/**
	 * Without an opened session nothing is posted. Without publish permission the method requests
	 * it, marks the announce as pending and returns; otherwise it shows a progress dialog and
	 * posts the action.
	 */
	public void handleAnnounce() {
		pendingAnnounce = false;
		Session session = Session.getActiveSession();
		Log.i("HANDLE_ANNOUNCE", "inside handleAnnounce()");
		if (session != null && session.isOpened()) {
			// Check for publish permissions
			List<String> permissions = session.getPermissions();
			if (!permissions.containsAll(PERMISSIONS)) {
				pendingAnnounce = true;
				requestPublishPermissions(session);
				return;
			}

			progressDialog = ProgressDialog.show(this, "", getResources().getString(R.string.com_facebook_gettingpermission), true);

			AsyncTask<Void, Void, Response> postActionTask = new AsyncTask<Void, Void, Response>() {
				@Override
				protected Response doInBackground(Void... voids) {
					// Runs on a worker thread: it builds the action from the current result and
					// the stored comment and sends it as a POST with the explicit-share parameter.
					// executeAndWait blocks this worker until the response arrives.
					HotelSearchResult.CreateHDAction action = GraphObject.Factory
							.create(HotelSearchResult.CreateHDAction.class);
					// We need to set some sdk specific values to mark the action as user generated
					Bundle params=new Bundle();
					params.putString("fb:explicitly_shared", "true");					

					mCurrentResult.populateOGAction(action,returned_comment);

					Request request = new Request(
							Session.getActiveSession(), "me/kayakdotcom:find", params,
							HttpMethod.POST);
					request.setGraphObject(action);

					return request.executeAndWait();
				}

				@Override
				protected void onPostExecute(Response response) {
					// Runs on the UI thread, so the dialogs in onPostActionResponse can be shown
					// directly.
					onPostActionResponse(response);

				}
			};

			postActionTask.execute();
		}
	}


	/**
	 * Asks for /me asynchronously; a user in the answer triggers nothing, and only an error in the
	 * response leads to handleError.
	 */
	private void makeMeRequest(final Session session) {
		Request request = Request.newMeRequest(session,
				new Request.GraphUserCallback() {
			@Override
			public void onCompleted(GraphUser user, Response response) {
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
	 * An opened session with any state other than OPENED_TOKEN_UPDATED triggers a /me request;
	 * closed sessions and token updates do nothing.
	 */
	private void onSessionStateChange(Session session, SessionState state,
			Exception exception) {
		if (session != null && session.isOpened()) {
			// Get the user's data if session is active.
			if (!state.equals(SessionState.OPENED_TOKEN_UPDATED)) {
				//Getting user information on callback
				makeMeRequest(session);
			}
		}
	}

	/**
	 * Maps the error category to a message and an optional button action. A null error gives the
	 * default text. A null listener makes the button only close the dialog, as for SERVER,
	 * THROTTLING, BAD_REQUEST and the unknown cases.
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
				String userAction = (error.shouldNotifyUser()) ? ""
						: getString(error.getUserActionMessageId());
						dialogBody = getString(R.string.error_authentication_retry,userAction);
						listener = new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialogInterface, int i) {
								Intent intent = new Intent(Intent.ACTION_VIEW,
										M_FACEBOOK_URL);
								startActivity(intent);
							}
						};
						break;

			case AUTHENTICATION_REOPEN_SESSION:
				// close the session and reopen it.
				dialogBody = getString(R.string.error_authentication_reopen);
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
				dialogBody = getString(R.string.error_permission);
				listener = new DialogInterface.OnClickListener() {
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
				dialogBody = getString(R.string.error_bad_request,
						error.getErrorMessage());
				break;

			case OTHER:
			case CLIENT:
			default:
				// an unknown issue occurred, this could be a code error, or
				// a server side issue
				dialogBody = getString(R.string.error_unknown,
						error.getErrorMessage());
				break;
			}
		}

		new AlertDialog.Builder(this).setPositiveButton(R.string.error_dialog_button_text, listener)
		.setTitle(R.string.error_dialog_title)
		.setMessage(dialogBody)
		.show();
	}


	/**
	 * Typed view of the post response, used only to read the id of the created action.
	 */
	private interface PostResponse extends GraphObject {
		String getId();
	}

	private void onPostActionResponse(Response response) {
		// Returns early when the activity was destroyed during the post, so no dialog is shown on
		// a dead window.
		if (isDestroyed()) {
			return;
		}
		if (progressDialog != null) {
			progressDialog.dismiss();
			progressDialog = null;
		}

		PostResponse postResponse = response.getGraphObjectAs(PostResponse.class);
		// Success means the response carries an id; that id is formatted into the result text.
		if (postResponse != null && postResponse.getId() != null) {
			String dialogBody = String.format(getString(R.string.result_dialog_text), postResponse.getId());
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setPositiveButton(R.string.result_dialog_button_text, null)
			.setTitle(R.string.result_dialog_title)
			.setMessage(dialogBody)
			.show();
			// After a successful post this fetches /me again and, if no photo list has arrived,
			// sends the data requests again.
			init(null);

		} else {
			handleError(response.getError());
		}

		
	}

	/**
	 * Restores the pending flag from the bundle when one is given, fetches /me for an open
	 * session, then loads details only when no photo list is present; a restored photo list
	 * therefore skips every network request.
	 */
	private void init(Bundle savedInstanceState) {
		if (savedInstanceState != null) {
			pendingAnnounce = savedInstanceState.getBoolean("pendingAnnounce",
					false);

		}
		Session session = Session.getActiveSession();
		if (session != null && session.isOpened()) {
			makeMeRequest(session);
		}
		// Load the details from the server if they are not there yet.
		if (mHotelDetailData.getPhotoList() == null) {
			sendDataRequests();
		}
	}

	/**
	 * Lists every activity that handles a text/plain ACTION_SEND and sorts them by display name
	 * before showing them in a dialog.
	 */
	public void share() {

		Intent intent = new Intent(Intent.ACTION_SEND);
		intent.setType("text/plain");

		final PackageManager pm = getPackageManager();
		final List<ResolveInfo> lst = pm.queryIntentActivities(intent, 0);
		Collections.sort(lst, new ResolveInfo.DisplayNameComparator(pm));

		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle(getString(R.string.share_title));

		final ShareIntentListAdapter adapter = new ShareIntentListAdapter(this, R.layout.share_intent_list_item, lst.toArray());

		final Context ctx = (Context) this;
		builder.setAdapter(adapter, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int id) {
				ResolveInfo resolveInfo = ((ResolveInfo) adapter.getItem(id));

				// Routing goes by package name: the Facebook app opens the comment dialog, a name
				// containing "mail" or ending in "gm" goes to the controller's mail composer, and
				// any other app gets a plain text intent aimed at its exact class.
				if (resolveInfo.activityInfo.packageName.contains("com.facebook.katana"))
				{
					DialogFragment dialogFragment = (new FacebookShareDialog()).newInstance(dialog_array);
					dialogFragment.show(getSupportFragmentManager(), "facebook_share");
				}
				else if (resolveInfo.activityInfo.packageName.contains("mail") || resolveInfo.activityInfo.packageName.endsWith("gm")) { 
					List<HotelPrice> list = getPriceList();
					HotelController.getController()
					.emailToUser( ctx, mCurrentResult,list)
					.openShareMailBox(resolveInfo.activityInfo.packageName, resolveInfo.activityInfo.name);
				} else {
					// build the body
					Intent shareIntent = new Intent(Intent.ACTION_SEND);
					shareIntent.setClassName(resolveInfo.activityInfo.packageName, resolveInfo.activityInfo.name);
					shareIntent.setType("text/plain");
					// The body formats name, price and a link built from Constants.KAYAK_URL
					// followed by the result's query string.
					shareIntent.putExtra(Intent.EXTRA_TEXT, String.format(getResources().getString(R.string.share_body), mCurrentResult.getName(), mCurrentResult.getPrice(), Constants.KAYAK_URL + mCurrentResult.queryString(true)));

					ctx.startActivity(shareIntent);
				}
			}
		});

		AlertDialog alert = builder.create();
		alert.show();
	}

	/**
	 * Must run before handleAnnounce posts, since the stored comment is read when the action is
	 * populated.
	 */
	public void doPositiveClick(String comment) {
		this.returned_comment = comment;
	}
}
