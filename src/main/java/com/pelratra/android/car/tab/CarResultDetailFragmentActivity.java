/*
 * Shows one car rental search result: it reads a result index from the intent extras, looks that
 * result up in CarController, and fills in the agency name, address, logo, phone and lowest price.
 * Two toggle buttons switch the screen between an overview-plus-booking pane and a map pane, and
 * activeTab records which one is chosen. onCreate builds the views and calls sendMessage(0), and
 * the handler's handleMessage runs setStartView, which adds the fragments for activeTab. activeTab
 * and the share dialog's unsaved state survive configuration changes through
 * onRetainCustomNonConfigurationInstance. Sharing to Facebook opens FacebookShareDialog; its
 * positive click opens a session and fetches /me, then handleAnnounce either requests publish
 * permission or posts an Open Graph action in an AsyncTask whose result reaches
 * onPostActionResponse.
 */
package com.pelratra.android.car.tab;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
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
import com.pelratra.android.car.controller.CarController;
import com.pelratra.android.car.map.CarResultDetailMapFragment;
import com.pelratra.android.car.model.CarAgencyData;
import com.pelratra.android.car.model.CarProvider;
import com.pelratra.android.car.model.CarSearch;
import com.pelratra.android.car.model.CarSearchResult;
import com.pelratra.android.common.FacebookDialogDataObject;
import com.pelratra.android.common.FacebookShareDialog;
import com.pelratra.android.common.HandlerCustom;
import com.pelratra.android.common.Utilities;
import com.pelratra.android.common.uicomponents.tab.DetailPricePod;
import com.pelratra.android.common.uicomponents.tab.SortMenuPopup;
import com.pelratra.android.common.view.tab.BaseFragmentActivity;
import com.pelratra.android.fastertrips.ShareIntentListAdapter;

import java.io.InputStream;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class CarResultDetailFragmentActivity extends BaseFragmentActivity
		implements FacebookShareDialog.FacebookShareListener, SortMenuPopup.ISortMenuPopup
{
	/**
	 * Read once in onCreate and compared with the Configuration constants to decide which
	 * containers and labels are shown.
	 */
	public int currentOrientation = 0;
	/**
	 * 0 before any tab is clicked, 1 after the detail tab, 2 after the map tab; setStartView
	 * treats 0 and 1 the same, and the value is carried across configuration changes as data[0].
	 */
	public int activeTab = 0;
	DetailPricePod pod = null;
	ImageView agencyImage = null;
	TextView agencyName = null;
	TextView agencyAddress = null;
	TextView agencyCity = null;
	TextView agencyNumber = null;
	TextView pickUpLabel = null;
	ToggleButton mapTab = null;
	ToggleButton detailTab = null;
	SortMenuPopup menuPopup;
	private CarSearchResult currentResult;
	LinearLayout fragmentMainContainer = null;
	LinearLayout fragmentBookContainer = null;
	/**
	 * Set by doPositiveClick and passed to populateOGAction when the share action is posted.
	 */
	String returned_comment;
	/**
	 * Filled lazily by checkifAssetExists with the file names in the "cars" assets folder.
	 */
	List<String> assetList = null;

	/**
	 * Set to true while publish permission is being requested; saved in onSaveInstanceState and
	 * read back in init.
	 */
	private boolean pendingAnnounce;

	/**
	 * handleAnnounce checks this permission with containsAll, and requestPublishPermissions asks
	 * for it with request code 100.
	 */
	private static final List<String> PERMISSIONS = Arrays.asList("publish_actions");

	/**
	 * Shown while the share post runs; onPostActionResponse dismisses it and sets it back to null.
	 */
	private ProgressDialog progressDialog;
	private static final Uri M_FACEBOOK_URL = Uri.parse("http://m.facebook.com");

	private boolean pendingPublishReauthorization = false;
	/**
	 * Filled in onCreate with the dialog title, subtitle, body, this activity's name and an auth
	 * header; the array is passed to FacebookShareDialog.newInstance.
	 */
	String[] dialog_array = new String[5];

	private Handler handler = new HandlerCustom()
	{
		@Override
		public synchronized void handleMessage(Message msg)
		{

			// setStartView runs after the superclass has handled the message, so the fragments for
			// activeTab are added from here and not directly in onCreate.
			super.handleMessage(msg);

			setStartView();

		};
	}; // handler

	/**
	 * Nothing to attach or clear here; the tab click listeners are set in showOptionsPaneSort.
	 */
	@Override
	protected void setAllListeners(boolean isToNullify)
	{
	}

	@Override
	public void onDialogPositiveClick(android.support.v4.app.DialogFragment dialog)
	{
		// The second argument allows the login UI to be shown, and the callback can run on more
		// than one state change.
		Session.openActiveSession(this, true, new Session.StatusCallback()
		{
			// callback when session changes state
			@Override
			public void call(Session session, SessionState state, Exception exception)
			{

				if (session.isOpened())
				{
					// make request to the /me API
					Request.executeMeRequestAsync(session, new Request.GraphUserCallback()
					{

						// callback after Graph API response with user
						// object
						@Override
						public void onCompleted(com.facebook.model.GraphUser user,
								com.facebook.Response response)
						{
							if (user != null)
							{

								// Runs only when /me returned a user, so a failed user request
								// posts nothing.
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

		// The order matters: currentResult must be loaded before setupUi, because shouldHideMapTab
		// reads it, and before fillUi; setupUi must run before showOptionsPaneSort, which skips
		// attaching listeners while the toggle fields are null.
		super.onCreate(savedInstanceState);

		setContentView(R.layout.cartabdetail);

		currentOrientation = getResources().getConfiguration().orientation;
		// getResultObject may call finish() and return null; fillUi and shouldHideMapTab then do
		// nothing.
		currentResult = getResultObject();

		fillHeader();

		setupUi();

		fillUi();

		showOptionsPaneSort();
		sendMessage(0);

		if (getLastCustomNonConfigurationInstance() != null)
		{
			Object[] data = (Object[])getLastCustomNonConfigurationInstance();

			// setStartView reads activeTab whenever the handler processes the message, so the
			// restored tab decides the start view; e.g. 2 brings back the map pane after a
			// rotation.
			activeTab = (Integer)data[0];
		}

		init(savedInstanceState);

		// These strings are built before the restore block below, because both it and share() pass
		// dialog_array to the dialog.
		dialog_array[0] = CarController.getInstance().getDialogTitle(this);
		dialog_array[1] = CarController.getInstance().getDialogSubTitle(this);
		dialog_array[2] = CarController.getInstance().getDialogBody(this);
		dialog_array[3] = "CarResultDetailFragmentActivity";
		dialog_array[4] = getResources().getString(R.string.cars_sharing_auth_header);

		if (getLastCustomNonConfigurationInstance() != null)
		{
			// in case the system kills the app, restore the uncommited comment
			// if the dialogfragment is shown
			final Object[] data = (Object[])getLastCustomNonConfigurationInstance();
			FacebookDialogDataObject dSet = (FacebookDialogDataObject)data[1];

			// data[1] comes from FacebookShareDialog.collectLoadedData(); string2 marks the dialog
			// as open and string1 holds the typed comment, which is copied into the dialog's
			// static fields before a new instance is shown.
			if (dSet != null && dSet.string2 == "1")
			{
				FacebookShareDialog.DIALOGSTATUS = "1";
				FacebookShareDialog.restore = "1";
				FacebookShareDialog.comment_text = dSet.string1;

				FacebookShareDialog fbDialog = new FacebookShareDialog();
				DialogFragment newFragment = fbDialog.newInstance(dialog_array);
				newFragment.show(getSupportFragmentManager(), "facebook_share");

			}
		}

	}

	private void fillHeader()
	{
		// The header view group must exist in R.layout.cartabdetail; only its background is
		// changed, to transparent.
		ViewGroup headerViewGroup = (ViewGroup)findViewById(R.id.layout_header);
		headerViewGroup.setBackgroundColor(getResources().getColor(R.color.transparent));
	}

	private void setupUi()
	{

		pod = (DetailPricePod)findViewById(R.id.price_pod);

		agencyImage = (ImageView)findViewById(R.id.image_company);
		agencyName = (TextView)findViewById(R.id.label_company);
		agencyAddress = (TextView)findViewById(R.id.label_address);
		agencyCity = (TextView)findViewById(R.id.label_city_state);
		agencyNumber = (TextView)findViewById(R.id.label_number);
		pickUpLabel = (TextView)findViewById(R.id.label_pickup_location);

		mapTab = (ToggleButton)findViewById(R.id.toggle_panel2);
		detailTab = (ToggleButton)findViewById(R.id.toggle_panel1);

		// if no agency coordinates are known, then hide the map pane option
		// remove second tab
		if (shouldHideMapTab())
		{
			// Only the map button is hidden; detailTab stays, so the overview is the only
			// reachable pane.
			mapTab.setVisibility(View.GONE);
		}

		fragmentMainContainer = (LinearLayout)findViewById(R.id.fragment_item_list);
		fragmentBookContainer = (LinearLayout)findViewById(R.id.fragment_detail_book);

	}

	/**
	 * Returns true only when all four pickup and drop-off coordinates are exactly 0.0; for
	 * example, pickup (0.0, 0.0) with a drop-off of (40.7, -74.0) keeps the map tab, and a null
	 * result also keeps it.
	 */
	private boolean shouldHideMapTab()
	{
		boolean shouldHide = false;

		if (currentResult != null)
		{
			CarAgencyData cad = currentResult.getAgency();
			if (cad.getPickup().getAgencyLatitude() == 0.0
					&& cad.getPickup().getAgencyLongitude() == 0.0
					&& cad.getDropOff().getAgencyLatitude() == 0.0
					&& cad.getDropOff().getAgencyLongitude() == 0.0)
			{
				shouldHide = true;
			}
		}

		return shouldHide;
	}

	private void fillUi()
	{
		if (currentResult != null)
		{
			CarAgencyData agency = currentResult.getAgency();

			agencyName.setText(agency.getAgencyName());

			if (currentOrientation != Configuration.ORIENTATION_PORTRAIT)
			{
				// In landscape the pickup label is hidden, while the city and address below are
				// still filled.
				pickUpLabel.setVisibility(View.GONE);
			}

			agencyCity.setText(agency.getPickup().getCity());
			agencyAddress.setText(agency.getPickup().getAddress());

			// The listing holds bare file names, so the check uses "wide-" plus the icon name
			// while the decoder needs the "cars/" prefix; the wide logo is preferred and the plain
			// one is the fallback.
			if (checkifAssetExists("wide-" + agency.getAgencyIcon().trim()))
			{
				agencyImage.setImageBitmap(getCarImage("cars/wide-"
						+ agency.getAgencyIcon().trim()));
			}
			else
			{
				agencyImage.setImageBitmap(getCarImage("cars/" + agency.getAgencyIcon().trim()));
			}

			// With no prices the method returns here, so the phone number and the price pod keep
			// their layout defaults.
			if (currentResult.getPrices() == null || currentResult.getPrices().size() <= 0)
				return;

			// if phone number exist
			// to display or not
			agencyNumber.setVisibility(View.GONE);

			// Shows the phone of the first provider whose name matches the agency name, ignoring
			// case; with agency "Alpha" and providers "beta" and "ALPHA", the second provider's
			// phone is shown, and with no match the number stays hidden.
			for (int i = 0; i < currentResult.getPrices().size(); i++)
			{
				CarProvider prov = currentResult.getPrices().get(i);

				if (prov.getProvider().equalsIgnoreCase(agency.getAgencyName()))
				{
					agencyNumber.setVisibility(View.VISIBLE);
					agencyNumber.setText(prov.getPhone());
					break;
				}

			}
			// The price pod is filled only in portrait, with the lowest total price, that
			// provider's name and its URL.
			if (currentOrientation == Configuration.ORIENTATION_PORTRAIT)
			{
				CarProvider lowest = currentResult.getLowestTotalPrice();
				String price = lowest.getTotalPrice();

				pod.setValues(null, price, lowest.getProvider(), null, lowest.getUrl());
				pod.setVisibility(View.VISIBLE);
			}
		}
	}

	/**
	 * The "cars" listing is read on the first call and cached in assetList, so later checks do not
	 * touch the asset manager.
	 */
	public boolean checkifAssetExists(String path)
	{
		if (assetList == null)
		{
			try
			{
				assetList = Arrays.asList(getAssets().list("cars"));
			}
			catch (Exception e)
			{
			}
		}
		if (assetList.contains(path))
			return true;
		else
			return false;
	}

	/**
	 * Opens the asset through the application context and decodes it with
	 * Utilities.getBitmapOptions(); on a failure it prints the exception and returns null, and the
	 * stream is closed in finally either way.
	 */
	private Bitmap getCarImage(String imagePath)
	{
		Bitmap bitmap = null;
		InputStream is = null;

		try
		{
			is = getApplicationContext().getAssets().open(imagePath);

			bitmap = BitmapFactory.decodeStream(is, null, Utilities.getBitmapOptions());

		}
		catch (Exception e)
		{
			Utilities.print(e);
		}
		finally
		{
			if (is != null)
			{
				try
				{
					is.close();
				}
				catch (Exception e)
				{
				}
			}
		}

		if (bitmap == null)
			bitmap = null;

		return bitmap;
	}

	/**
	 * Reuses currentResult when it is already set; otherwise it reads the "resultid" extra, where
	 * -1 means absent, and looks it up in the controller's results.
	 */
	private CarSearchResult getResultObject()
	{
		CarSearchResult returnResult = null;
		Bundle id = getIntent().getExtras();
		int resultId = -1;

		if (currentResult != null)
		{
			returnResult = currentResult;
		}
		else
		{
			if (id != null && id.containsKey("resultid"))
			{
				resultId = id.getInt("resultid");
			}

			try
			{
				// Finishes and returns null for a missing or negative id, an empty result set or
				// an index past the end; e.g. with 3 results, resultid 3 is rejected. Any
				// Throwable from the controller is treated the same way.
				if (resultId <= -1
						|| CarController.getInstance().getTotalResults() <= 0
						|| resultId >= CarController.getInstance().getResults().size())
				{
					finish();
					return returnResult;
				}
			}
			catch (Throwable t)
			{
				finish();
				return returnResult;
			}

			returnResult = (CarSearchResult)CarController.getInstance().getResults()
					.get(resultId);
		}

		return returnResult;
	}

	/**
	 * Returns the result loaded in onCreate, or null if the lookup failed.
	 */
	public CarSearchResult returnResultObject()
	{
		return currentResult;
	}

	@Override
	public Object[] onRetainCustomNonConfigurationInstance()
	{

		// onCreate reads index 0 as activeTab and index 1 as the share dialog state, so the slot
		// order must stay as it is.
		final Object[] data = new Object[2];
		data[0] = activeTab;
		data[1] = FacebookShareDialog.collectLoadedData();

		return data;
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu)
	{
		getSupportMenuInflater().inflate(R.menu.context_help, menu);

		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item)
	{
		if (item.getItemId() == R.id.menu_share)
		{
			// The share item is handled here; every other item goes to the superclass.
			share();
			return true;
		}
		else
		{

			return super.onOptionsItemSelected(item);
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		if (resultCode == Activity.RESULT_OK)
		{
			switch (requestCode)
			{
			// Request code 6 with RESULT_OK dismisses menuPopup, and a SORT_PARAMETER of 8 leaves
			// through exitFromMenu.
			case 6:
				menuPopup.dismiss();
				switch (data.getIntExtra("SORT_PARAMETER", -1))
				{

				case 8:
					exitFromMenu();
					break;

				default:
					break;
				}

				break;
			}
		}
		super.onActivityResult(requestCode, resultCode, data);

		// Every result is forwarded to the active session, so the login flow and the publish
		// permission request (code 100) can complete.
		Session.getActiveSession().onActivityResult(this, requestCode, resultCode, data);

	}

	@Override
	public void onResume()
	{
		Session session = Session.getActiveSession();
		// The state is replayed for both opened and closed sessions, but onSessionStateChange acts
		// only on opened ones.
		if (session != null && (session.isOpened() || session.isClosed()))
		{
			onSessionStateChange(session, session.getState(), null);
		}

		super.onResume();
	}

	@Override
	protected Handler getHandler()
	{
		return handler;
	}

	@Override
	protected void nullifier()
	{
		// Clears the handler returned by getHandler.
		handler = null;

	}

	private void hideAllView()
	{
		fragmentBookContainer.setVisibility(View.GONE);
		fragmentMainContainer.setVisibility(View.GONE);
	}

	/**
	 * The "book" tag lets the map tab listener find this fragment and remove it.
	 */
	private void AddBookFragment()
	{
		FragmentTransaction fragmentTransaction = getSupportFragmentManager()
				.beginTransaction();

		CarResultDetailBookFragment b = new CarResultDetailBookFragment();
		fragmentTransaction.replace(R.id.fragment_detail_book, b, "book");

		fragmentTransaction.commit();
	}

	/**
	 * Replaces whatever is in fragment_item_list, so the map and the overview never sit in that
	 * container together.
	 */
	private void AddMapFragment()
	{
		FragmentTransaction fragmentTransaction = getSupportFragmentManager()
				.beginTransaction();

		CarResultDetailMapFragment m = new CarResultDetailMapFragment();
		fragmentTransaction.replace(R.id.fragment_item_list, m, "pickup");

		fragmentTransaction.commit();
	}

	/**
	 * No tag is given, unlike the book and map fragments.
	 */
	private void AddOverViewFragment()
	{
		FragmentTransaction fragmentTransaction = getSupportFragmentManager()
				.beginTransaction();

		CarResultDetailOverViewFragment o = new CarResultDetailOverViewFragment();
		fragmentTransaction.replace(R.id.fragment_item_list, o);

		fragmentTransaction.commit();
	}

	private void showOptionsPaneSort()
	{

		if (mapTab != null && detailTab != null)
		{
			mapTab.setOnClickListener(new View.OnClickListener()
			{
				@Override
				public void onClick(View v)
				{
					hideAllView();

					fragmentMainContainer.setVisibility(View.VISIBLE);

					// In landscape the booking pane stays beside the map; in other orientations
					// the existing book fragment is removed below.
					if (currentOrientation == Configuration.ORIENTATION_LANDSCAPE)
						fragmentBookContainer.setVisibility(View.VISIBLE);

					doToggle(v);
					activeTab = 2;

					// remove the book frag if not landscape
					if (currentOrientation != Configuration.ORIENTATION_LANDSCAPE
							&& getSupportFragmentManager().findFragmentByTag("book") != null)
					{
						getSupportFragmentManager()
								.beginTransaction()
								.remove(getSupportFragmentManager().findFragmentByTag("book"))
								.commit();
					}

					AddMapFragment();
				}
			});

			detailTab.setOnClickListener(new View.OnClickListener()
			{
				@Override
				public void onClick(View v)
				{
					fragmentBookContainer.setVisibility(View.VISIBLE);
					fragmentMainContainer.setVisibility(View.VISIBLE);

					doToggle(v);

					activeTab = 1;

					// In landscape the book fragment was kept when the map tab was chosen, so it
					// is added again only in other orientations.
					if (currentOrientation != Configuration.ORIENTATION_LANDSCAPE)
						AddBookFragment();

					AddOverViewFragment();

				}
			});

		}
	}

	/**
	 * resetPanelToggle unchecks both buttons first, so the isChecked test is always false here and
	 * the clicked button always ends up checked with white text.
	 */
	private void doToggle(View view)
	{
		resetPanelToggle();

		if (view instanceof ToggleButton)
		{
			ToggleButton tempButton = (ToggleButton)view;

			if (!tempButton.isChecked())
			{
				tempButton.setChecked(true);
				tempButton.setTextAppearance(this, R.style.Font16Bold);
				tempButton.setTextColor(getResources().getColor(R.color.white));
			}
		}
	}

	private void resetPanelToggle()
	{
		detailTab.setChecked(false);
		detailTab.setTextAppearance(this, R.style.Font16Bold);
		detailTab.setTextColor(getResources().getColor(R.color.black));

		mapTab.setChecked(false);
		mapTab.setTextAppearance(this, R.style.Font16Bold);
		mapTab.setTextColor(getResources().getColor(R.color.black));

	}

	/**
	 * Tab 0 or 1 shows the overview and booking fragments; tab 2 shows the map, and also the
	 * booking fragment unless the orientation is portrait.
	 */
	private void setStartView()
	{
		resetPanelToggle();

		if (activeTab == 0 || activeTab == 1)
		{
			detailTab.setChecked(true);
			detailTab.setTextAppearance(this, R.style.Font16Bold);
			detailTab.setTextColor(getResources().getColor(R.color.white));

			fragmentMainContainer.setVisibility(View.VISIBLE);
			AddOverViewFragment();

			fragmentBookContainer.setVisibility(View.VISIBLE);
			AddBookFragment();
		}
		else
		{
			mapTab.setChecked(true);
			mapTab.setTextAppearance(this, R.style.Font16Bold);
			mapTab.setTextColor(getResources().getColor(R.color.white));

			fragmentMainContainer.setVisibility(View.VISIBLE);
			AddMapFragment();

			if (currentOrientation != Configuration.ORIENTATION_PORTRAIT)
			{
				fragmentBookContainer.setVisibility(View.VISIBLE);
				AddBookFragment();
			}
		}

	}

	private void requestPublishPermissions(Session session)
	{
		if (session != null)
		{
			Session.NewPermissionsRequest newPermissionsRequest = new Session.NewPermissionsRequest(
					this, PERMISSIONS).setRequestCode(100);

			// The result returns through onActivityResult with code 100 and is passed on to the
			// session.
			session.requestNewPublishPermissions(newPermissionsRequest);

		}
	}

	public void handleAnnounce()
	{
		// Cleared on each call and set again only when permission must be requested, so it is true
		// only while that request is outstanding.
		pendingAnnounce = false;
		Session session = Session.getActiveSession();
		Log.i("HANDLE_ANNOUNCE", "inside handleAnnounce()");

		if (session != null && session.isOpened())
		{
			// Check for publish permissions
			List<String> permissions = session.getPermissions();

			// When the permission is missing, the method requests it and returns without posting
			// anything.
			if (!permissions.containsAll(PERMISSIONS))
			{
				pendingAnnounce = true;
				requestPublishPermissions(session);
				return;
			}
			else
			{
				progressDialog = ProgressDialog
						.show(this,
								"",
								getResources().getString(R.string.new_share_activity_progress_dialog),
								true);

				// executeAndWait blocks, so the request runs in doInBackground, and onPostExecute
				// hands the Response back on the UI thread.
				AsyncTask<Void, Void, Response> postTask = new AsyncTask<Void, Void, Response>()
				{
					@Override
					protected Response doInBackground(Void... arg0)
					{

						CarSearchResult.CreateCSRAction csrAction = GraphObject.Factory
								.create(CarSearchResult.CreateCSRAction.class);

						Bundle tempPostParams = new Bundle();
						// The post is marked as explicitly shared, and the action's fields come
						// from the current search plus returned_comment.
						tempPostParams.putString("fb:explicitly_shared", "true");

						CarSearch.getSearchCurrent().populateOGAction(csrAction, returned_comment);

						Request request = new Request(Session.getActiveSession(),
								"me/kayakdotcom:share", tempPostParams, HttpMethod.POST);

						// post the share action to the Open Graph
						request.setGraphObject(csrAction);
						return request.executeAndWait();
					}

					@Override
					protected void onPostExecute(Response result)
					{

						onPostActionResponse(result);
					}
				};

				postTask.execute();

			}
		}
	}

	@Override
	protected void onSaveInstanceState(Bundle outState)
	{
		// Only pendingAnnounce is stored; init reads it back from the bundle.
		outState.putBoolean("pendingAnnounce", pendingAnnounce);
	}

	/*
	 * Requests the current user's info for the given session and shows an
	 * error dialog if the request fails.
	 */
	private void makeMeRequest(final Session session)
	{
		Request request = Request.newMeRequest(session, new Request.GraphUserCallback()
		{
			@Override
			public void onCompleted(GraphUser user, Response response)
			{
				// The user object is not used; the callback's only effect is that any response
				// error is passed to handleError.
				if (session == Session.getActiveSession())
				{
					if (user != null)
					{
					}
				}

				// Errors are reported even when the session is no longer the active one.
				if (response.getError() != null)
				{
					handleError(response.getError());
				}
			}
		});
		request.executeAsync();
	}

	private void onSessionStateChange(Session session, SessionState state, Exception exception)
	{
		// Check if the user has logged in to Facebook
		if (session != null && session.isOpened() && !state.equals(SessionState.OPENED_TOKEN_UPDATED))
		{
			makeMeRequest(session);
		}
	}

	private void handleError(FacebookRequestError error)
	{
		DialogInterface.OnClickListener listener = null;
		String dialogBody = null;

		// A null error, as onPostActionResponse can pass, gets the default message and a dialog
		// button with no action.
		if (error == null)
		{
			dialogBody = getString(R.string.error_dialog_default_text);
		}
		else
		{
			switch (error.getCategory())
			{
			case AUTHENTICATION_RETRY:
				// tell the user what happened by getting the
				// message id, and
				// retry the operation later
				String userAction = (error.shouldNotifyUser()) ? "" : getString(error
						.getUserActionMessageId());
				dialogBody = getString(R.string.error_authentication_retry, userAction);
				// The button opens the mobile site in a browser so the user can act there before
				// retrying.
				listener = new DialogInterface.OnClickListener()
				{
					@Override
					public void onClick(DialogInterface dialogInterface, int i)
					{
						Intent intent = new Intent(Intent.ACTION_VIEW,
								M_FACEBOOK_URL);
						startActivity(intent);
					}
				};
				break;

			case AUTHENTICATION_REOPEN_SESSION:
				// close the session
				dialogBody = getString(R.string.error_authentication_reopen);
				// The button closes the session and clears its token, but only if the session is
				// not already closed.
				listener = new DialogInterface.OnClickListener()
				{
					@Override
					public void onClick(DialogInterface dialogInterface, int i)
					{
						Session session = Session.getActiveSession();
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
				// The button sets pendingAnnounce again and requests the publish permission once
				// more.
				listener = new DialogInterface.OnClickListener()
				{
					@Override
					public void onClick(DialogInterface dialogInterface, int i)
					{
						pendingAnnounce = true;
						requestPublishPermissions(Session.getActiveSession());
					}
				};
				break;

			// These categories get a message only; the dialog button does nothing.
			case SERVER:
			case THROTTLING:
				// this is usually temporary, ask the user to try again
				dialogBody = getString(R.string.error_server);
				break;

			case BAD_REQUEST:
				// this is likely a coding error
				dialogBody = getString(R.string.error_bad_request, error.getErrorMessage());
				break;

			case OTHER:
			case CLIENT:
			default:
				// an unknown issue occurred
				dialogBody = getString(R.string.error_unknown);
				break;

			}
		}

		// Each case above sets the body and, at most, one positive button action for this single
		// dialog.
		new AlertDialog.Builder(this).setPositiveButton(R.string.error_dialog_button_text,
				listener).setTitle(R.string.error_dialog_title).setMessage(dialogBody).show();
	}

	/**
	 * A typed view of the post response, used only to read the new action's id.
	 */
	private interface PostResponse extends GraphObject
	{
		String getId();
	}

	private void onPostActionResponse(Response response)
	{
		// The progress dialog is dismissed first, on success and on failure alike.
		if (progressDialog != null)
		{
			progressDialog.dismiss();
			progressDialog = null;
		}

		if (this == null)
		{
			return;
		}

		PostResponse postResponse = response.getGraphObjectAs(PostResponse.class);

		// The post counts as successful only when the response carries an id, which is then
		// formatted into the success message.
		if (postResponse != null && postResponse.getId() != null)
		{
			String dialogBody = String.format(getString(R.string.shared_success_dialog_message),
					postResponse.getId());
			new AlertDialog.Builder(this)
					.setPositiveButton(R.string.shared_success_dialog_button_text, null)
					.setTitle(R.string.shared_dialog_title).setMessage(dialogBody).show();
			// Passing null leaves pendingAnnounce unchanged and only makes a fresh /me request if
			// the session is open.
			init(null);
		}
		else
		{
			// When there is no id, the response's error, which may be null, decides the dialog
			// text.
			handleError(response.getError());
		}
	}

	private void init(Bundle savedInstanceState)
	{
		// pendingAnnounce is restored only when a saved bundle exists; onCreate passes its own
		// bundle in.
		if (savedInstanceState != null)
		{
			pendingAnnounce = savedInstanceState.getBoolean("pendingAnnounce", false);
		}
		Session session = Session.getActiveSession();
		if (session != null && session.isOpened())
		{
			// Get the user's data
			makeMeRequest(session);
		}
	}

	public void share()
	{
		// Lists the activities that accept plain text ACTION_SEND, sorted by display name, and
		// shows them in a chooser dialog.
		Intent shareIntent = new Intent(android.content.Intent.ACTION_SEND);
		shareIntent.setType("text/plain");

		final PackageManager pm = getPackageManager();
		final List<ResolveInfo> list = pm.queryIntentActivities(shareIntent, 0);
		Collections.sort(list, new ResolveInfo.DisplayNameComparator(pm));

		AlertDialog.Builder builder = new AlertDialog.Builder(this);

		builder.setTitle(getString(R.string.share_type));

		final CarResultDetailFragmentActivity activity = CarResultDetailFragmentActivity.this;

		// adapter listing the apps that can handle the share intent
		final ShareIntentListAdapter adapter = new ShareIntentListAdapter((Activity)activity,
				R.layout.share_intent_item, list.toArray());

		builder.setAdapter(adapter, new DialogInterface.OnClickListener()
		{
			@Override
			public void onClick(DialogInterface dialog, int item)
			{
				ResolveInfo info = (ResolveInfo)adapter.getItem(item);

				// Choosing the Facebook app package opens the custom share dialog instead of a
				// plain send intent, with restore set to "1".
				if (info.activityInfo.packageName.contains("com.facebook.katana"))
				{
					FacebookShareDialog fbDialog = new FacebookShareDialog();
					DialogFragment newFragment = fbDialog.newInstance(dialog_array);
					FacebookShareDialog.restore = "1";
					newFragment.show(getSupportFragmentManager(), "facebook_share");
				}
				else if (info.activityInfo.packageName.contains("mail")
						|| info.activityInfo.packageName.endsWith("gm"))
				{
					// Start an email intent

					CarController.getInstance()
							.emailToUser((Context)activity, currentResult)
							.openShareMailBox(info.activityInfo.packageName, info.activityInfo.name);

				}
				else
				{
					// Every other app gets an explicit ACTION_SEND with text formatted from the
					// agency name, the origin city, the lowest total price and the search URL.
					Intent i = new Intent(android.content.Intent.ACTION_SEND);
					i.setClassName(info.activityInfo.packageName, info.activityInfo.name);
					i.setType("text/plain");

					i.putExtra(
							Intent.EXTRA_TEXT,
							String.format(getResources().getString(R.string.car_description_sharing),
									currentResult.getAgency().getAgencyName(),
									CarSearch.getSearchCurrent().getOriginAirportInfo()
											.getCityNameMedium(),
									currentResult.getLowestTotalPrice().getTotalPrice(),
									CarSearch.getSearchCurrent().getSearchUrl()));

					activity.startActivity(i);

				}
			}
		});

		AlertDialog alert = builder.create();

		alert.show();
	}

	// keeps the comment entered in the share dialog
	public void doPositiveClick(String text)
	{
		// handleAnnounce reads this value later, when the background post builds the action.
		returned_comment = text;
	}

}
