/*
 * Shows the details of one car rental search result, with its booking providers, car image, pickup
 * and drop-off maps, and a share menu that can post a story to Facebook. onCreate picks the result
 * by the "resultid" extra, then fills the booking fragment, draws the car image, queues the map
 * message and asks CarDetailService for the image. Handler messages are matched to mCurrentResult
 * by popularity before they rebuild the image or the maps. Facebook sharing runs share, then
 * FacebookShareDialog, then doPositiveClick and onDialogPositiveClick, then handleAnnounce.
 * handleAnnounce either asks for publish permission or posts on a background task whose result
 * goes to onPostActionResponse.
 */
package com.pelratra.android.car;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Parcelable;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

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
import com.pelratra.android.EventsTracker;
import com.pelratra.android.booknow.model.BooknowRowData;
import com.pelratra.android.car.controller.CarController;
import com.pelratra.android.car.controller.CarDetailService;
import com.pelratra.android.car.map.CarResultDetailMapFragment;
import com.pelratra.android.car.model.CarProvider;
import com.pelratra.android.car.model.CarSearch;
import com.pelratra.android.car.model.CarSearchResult;
import com.pelratra.android.checkfelix.R;
import com.pelratra.android.common.Config;
import com.pelratra.android.common.Constants;
import com.pelratra.android.common.FacebookDialogDataObject;
import com.pelratra.android.common.FacebookShareDialog;
import com.pelratra.android.common.HandlerCustom;
import com.pelratra.android.common.ResultDetailProviderWeb;
import com.pelratra.android.common.Utilities;
import com.pelratra.android.common.uicomponents.BulletTextView;
import com.pelratra.android.common.uicomponents.booknowgallery.BookNowFragment;
import com.pelratra.android.common.util.Currency;
import com.pelratra.android.common.view.tab.BaseFragmentActivity;
import com.pelratra.android.fastertrips.ShareIntentListAdapter;

import java.lang.ref.WeakReference;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * The activity is also the listener for the map help overlay (onDismiss) and for the Facebook
 * share dialog (onDialogPositiveClick, doPositiveClick).
 */
public class CarResultDetail extends BaseFragmentActivity implements
		TransientDialog.DialogListener, FacebookShareDialog.FacebookShareListener {

	/**
	 * Not read or written anywhere in this class.
	 */
	private boolean pendingPublishReauthorization = false;
	private ProgressDialog progressDialog;
	/**
	 * handleAnnounce checks this permission set before posting; requestPublishPermissions asks for
	 * it when it is missing.
	 */
	private static final List<String> PERMISSIONS = Arrays
			.asList("publish_actions");
	/**
	 * Set while a Facebook post is waiting for publish permission; it is saved in
	 * onSaveInstanceState and restored by init.
	 */
	private boolean pendingAnnounce;
	/**
	 * Opened by the retry button in handleError when Facebook reports an authentication error that
	 * needs user action.
	 */
	private static final Uri M_FACEBOOK_URL = Uri.parse("http://m.facebook.com");
	/**
	 * Holds title, sub-title, body, object type and booking URL, filled in onCreate and passed to
	 * FacebookShareDialog.newInstance in share().
	 */
	String [] dialog_array = new String[5];
	
    /**
     * The user's comment from the share dialog; doPositiveClick sets it and the background post in
     * handleAnnounce reads it.
     */
    String returned_comment;
	
	@Override
	public void onDialogPositiveClick(DialogFragment dialog) {
		// Opens or reuses the active session, allowing a login UI. Only once it is open and a "me"
		// request returns a user does the post start.
		Session.openActiveSession(this, true, new Session.StatusCallback() {

			// callback when session changes state
			@Override
			public void call(Session session, SessionState state, Exception exception) {
				if (session.isOpened()) {
					Request.executeMeRequestAsync(session,
							new Request.GraphUserCallback() {

								@Override
								public void onCompleted(GraphUser user,
										Response response) {
									if (user != null) {
										handleAnnounce();
									}
								}
							});
				}
			}
		});
	}

	private CarSearchResult mCurrentResult;

	/**
	 * Public access to the result chosen in onCreate; null if none was found.
	 */
	public CarSearchResult returnResultObject() {
		return mCurrentResult;
	}

	/**
	 * Reads the "resultid" extra, which defaults to -1 when it is missing, and uses it as a row
	 * index into the result list fragment's adapter. It returns null and finishes the activity
	 * when the key is negative, there are no results, or the key is beyond the result count.
	 */
	private CarSearchResult getResultObject() {
		CarSearchResult rs = null;
		Bundle extra = getIntent().getExtras();
		// now get the intents and buildFlightSearch
		int key = -1;
		if (extra != null) {
			if (extra.containsKey("resultid")) {
				key = extra.getInt("resultid");
			}

		}
		try {
			if (key <= -1
					|| CarController.getInstance().getTotalResults() <= 0
					|| key > CarController.getInstance().getResults().size()) {
				finish();
				return rs;
			}
		} catch (NullPointerException ne) {
			Utilities.print(ne);
			return rs;
		}

		rs = (CarSearchResult) CarResultActivity.getFragmentResult()
				.getListAdapter().getItemRow(key);

		return rs;
	}

	/**
	 * Zero, negative and the 999999 marker all count as no price; the marker is also the value
	 * getBooknowList treats as "contact supplier".
	 */
	private boolean priceIsInvalid(double price) {

		return price <= 0 || price == 999999.0;
	}

	/**
	 * Invalid prices show as 0. The value is truncated to a whole number and grouped by the
	 * default locale, then wrapped by the selected currency; for example 1234.7 becomes "1,234"
	 * before the currency is applied.
	 */
	public String getPriceString(double price) {

		if (priceIsInvalid(price)) {
			price = 0;
		}

		Currency selectedCurrency = Constants.CURRENCY_SELECTED;
		String priceString = NumberFormat.getInstance().format((long) price);

		return selectedCurrency.getPriceDisplay(priceString);
	}

	/**
	 * Builds one booking row per provider price, in list order. An empty or null price list gives
	 * an empty list.
	 */
	private ArrayList<BooknowRowData> getBooknowList() {

		ArrayList<BooknowRowData> booknowList = new ArrayList<BooknowRowData>();

		String provider, subdisplay, fullPrice, url, phone;
		double tax, fee;

		// The null check is in the loop condition, so a null price list simply ends the loop.
		for (int j = 0; mCurrentResult.getPrices() != null
				&& j < mCurrentResult.getPrices().size(); j++) {

			CarProvider item = mCurrentResult.getPrices().get(j);
			// Marker price: the row shows the full price text with a contact-the-supplier note
			// instead of a price breakdown.
			if (item.getPriceValue() == 999999){
				fullPrice = item.getFullPriceDisplay();
				String contactPhone = (getResources().getString(R.string.carsearchresulticon_contact_supplier));
				subdisplay = contactPhone;

			} else {
				fullPrice = item.getFullPriceDisplay(); 
				// Example: price value 30, total price value 45, 3 rental days gives fee 15 and
				// totalTaxValues 45. The subtitle then gets getPriceString(30) and
				// getPriceString(45).
				tax = item.getPriceValue();
				fee = item.getTotalPriceValue() - tax;
				double totalTaxValues = fee
						* ((double) mCurrentResult.getTotalRentalDays());

				subdisplay = getResources().getString(
						R.string.resultitemprovider_prepost, getPriceString(tax),
						getPriceString(totalTaxValues));
			}
			provider = item.getProvider();
			url = item.getUrl();
			phone = item.getPhone();
			BooknowRowData bk = new BooknowRowData(provider, subdisplay, phone,
					url, fullPrice, mCurrentResult.getTotalRentalDays());
			booknowList.add(bk);
		}

		return booknowList;
	}

  /**
   * Must run after mCurrentResult is set, because both steps read it directly.
   */
  private void initUI() {

		fillBookingFragment(getBooknowList());
	
		updateCarImage();
	}

	/**
	 * The map message is queued on the handler, so the map fragments are built in a later pass of
	 * the main loop rather than inside onCreate.
	 */
	private void startNetworkTasks() {
		sendMapLoadMessage(mCurrentResult);

		CarDetailService imageLoader = new CarDetailService(this);
		imageLoader.sendCarImageRequest(mCurrentResult);
	}

	/**
	 * Adds the map help overlay on top of the detail layout until onDismiss records it as seen in
	 * the "CarMapPrefs" preferences, so it appears only until its first dismissal.
	 */
	private void showMapHelp() {

		boolean dialog_seen = false;

		SharedPreferences settings = getSharedPreferences("CarMapPrefs", 0);

		dialog_seen = settings.getBoolean("CarMapDialogSeen", false);

		if (!dialog_seen) {
			RelativeLayout layout = (RelativeLayout) findViewById(R.id.car_detail_layout);
			layout.addView(new TransientDialog(LayoutInflater.from(
					getApplicationContext()).inflate(
					R.layout.layout_mapoverlay_curtainpullbottom, null), this)
					.getView());
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout has to be set first, because getBookingFragment and updateCarImage look up
		// views and fragments inside it.
		setContentView(R.layout.activity_car_detail);

		// Every step below dereferences mCurrentResult, so they run only when a result was found.
		mCurrentResult = getResultObject();
		if (mCurrentResult == null) {
			finish();
		} else {
			initUI();
			startNetworkTasks();
			showMapHelp();
			//added for facebook sharing
			init(savedInstanceState);  
			dialog_array[0] = CarController.getInstance().getDialogTitle(this) ; // title
			dialog_array[1] = CarController.getInstance().getDialogSubTitle(this) ; // sub-title
	    	dialog_array[2] = CarController.getInstance().getDialogBody(this) ; // body
	    	dialog_array[3] = "CarResultDetail"; // type of object
	    	dialog_array[4] = getResources().getString(R.string.book_url);
	    	
		}
	}

	/**
	 * True when the agency reports a single location, meaning pickup and drop-off are the same
	 * place.
	 */
	private boolean sameDropOff() {

		return mCurrentResult.getAgency().oneLocation();

	}

	/**
	 * With different locations, the pickup and drop-off containers each get their own map fragment
	 * and label. With one location, only the pickup container is used, with a combined "pickup /
	 * drop-off" label. Replace is used, so calling this again swaps out existing fragments instead
	 * of stacking new ones.
	 */
	private void createMapFragments() {

		FragmentTransaction ft = getSupportFragmentManager().beginTransaction();

		if (!sameDropOff()) {

			// Get the 2 fragments and bind them
			CarResultDetailMapFragment mapFragmentPick = new CarResultDetailMapFragment();
			mapFragmentPick.setText(getString(R.string.car_detail_pickuplabel));
			ft.replace(R.id.car_detail_layout_map_pickup, mapFragmentPick,
					"pickup");

			CarResultDetailMapFragment mapFragmentDropOff = new CarResultDetailMapFragment();
			mapFragmentDropOff.setText(getString(R.string.car_detail_dropofflabel));
			ft.replace(R.id.car_detail_layout_map_dropoff, mapFragmentDropOff,"dropoff");

		} else {

			CarResultDetailMapFragment mapFragmentPick = new CarResultDetailMapFragment();
			ft.replace(R.id.car_detail_layout_map_pickup, mapFragmentPick,"pickup");
			mapFragmentPick.setText(getString(R.string.car_detail_pickuplabel)
					+ " / "
					+ getString(R.string.car_detail_dropofflabel));
		}

		ft.commit();
	}

	// create the infobox shown in the top of booknow fragment
	public View createInfoBox() {

		// Shows the car brand and class joined by a hyphen as the heading, with the car's feature
		// text below it.
		LinearLayout infoBox = (LinearLayout) getLayoutInflater().inflate(
				R.layout.layout_car_todo, null);

		BulletTextView bView = (BulletTextView) infoBox
				.findViewById(R.id.textview_car_todo);
		bView.setStrings(
				mCurrentResult.getCar().getCarBrand() + "-"
						+ mCurrentResult.getCar().getCarClass(), mCurrentResult
						.getCar().getCarFeaturesString(getApplicationContext()));
		return infoBox;
	}

	/**
	 * The booking fragment is declared in the activity layout, so it is found by id rather than
	 * created here.
	 */
	public BookNowFragment getBookingFragment() {

		return (BookNowFragment) getSupportFragmentManager().findFragmentById(
				R.id.car_detail_layout_bookingfragment);
	}

	/**
	 * Sets the info box, the provider rows and the click listener on the same fragment; each call
	 * looks the fragment up again.
	 */
	public void fillBookingFragment(ArrayList<BooknowRowData> list) {

		getBookingFragment().setInfoView(createInfoBox());
		getBookingFragment().setProviderList(list);
		getBookingFragment().setBookingFragmentClickedListener(
				new CarBookingFragmentListener(this));
	}

	// A Static Class listener to prevent listeners in nested classes
	// to leak the activity
	private static class CarBookingFragmentListener implements
			BookNowFragment.OnBookingFragmentClickedListener {

		// created as static to prevent activity leak
		private static WeakReference<CarResultDetail> mParent = null;

		/**
		 * Each new listener replaces the shared static reference, so all instances point at the
		 * most recent activity.
		 */
		private CarBookingFragmentListener(CarResultDetail cardetailActivity) {
			mParent = new WeakReference<CarResultDetail>(cardetailActivity);
		}

		@Override
		public void onBookingFragmentClicked(String message, String phone,
				String url, String provider, int origin) {
			// Origin codes from the booking fragment: 901 email, 902 book from a row, 903 call,
			// 904 book button; any other code is ignored.
			switch (origin) {
			case 901: // email
				mParent.get().logLocalytics(
						"/home/cars/results/result/email/" + provider);
				// Logs first, then opens a mail composer for the current result through the
				// controller.
				CarController.getInstance().emailToUser(mParent.get(), mParent.get().mCurrentResult).openMailBox();
				break;
			case 902: // book
				mParent.get().goBook(message, url, phone, provider, false);
				break;
			case 903: // call
				mParent.get().goCall(message, provider);
				break;
			case 904: // book button
				mParent.get().goBook(message, url, phone, provider, true);
				break;
			default:
				break;
			}
		}

	}

	/**
	 * Logs the provider and then opens the in-app provider web view for car booking with the given
	 * URL; msg, phoneNumber and book_button do not change what happens here.
	 */
	private void goBook(String msg, String url, String phoneNumber,
			String provider, boolean book_button) {

		logLocalytics("/home/cars/results/result/book/" + provider);

		ResultDetailProviderWeb.open(this, true, provider, url, true, true,
				ResultDetailProviderWeb.WebViewBookingType.Car);

	}

	/**
	 * The message passed from the booking fragment is what gets dialled.
	 */
	private void goCall(String msg, String provider) {

		logLocalytics("/home/cars/results/result/call/" + provider);
		dial(msg);

	}

	// Messaging stuff //
	// what: 0 = car image loaded, 1 = load maps
	private Handler handler = new HandlerCustom() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			if ((msg.obj != null)
					&& (msg.obj instanceof CarSearchResult)
					&& (((CarSearchResult) msg.obj).getPopularity() == mCurrentResult
							.getPopularity())) {

				switch (msg.what) {
				case 0:
					updateCarImage();
					break;
				case 1:
					createMapFragments();
					break;
				default:
					break;
				}
			}
		}
	};

	/**
	 * Queues what 0 so the image is redrawn on the handler's thread; it skips sending once
	 * nullifier has cleared the handler.
	 */
	public void sendCarImageUpdate(CarSearchResult src) {

		Message msg = new Message();
		msg.what = 0;
		msg.obj = src;
		if (handler != null)
			handler.sendMessage(msg);

	}

	/**
	 * Queues what 1 so the map fragments are built; it skips sending once the handler has been
	 * cleared.
	 */
	public void sendMapLoadMessage(CarSearchResult src) {

		Message msg = new Message();
		msg.what = 1;
		msg.obj = src;
		if (handler != null)
			handler.sendMessage(msg);
	}

	/**
	 * Uses the result's downloaded bitmap when present, and otherwise the bundled no-photo
	 * drawable; if that decode fails, the view is left as it was.
	 */
	private void updateCarImage() {

		Bitmap bmp;
		ImageView image = (ImageView) findViewById(R.id.car_icon_container)
				.findViewById(R.id.car_icon);
		if (mCurrentResult.getCar().getImage() != null){
			image.setImageBitmap(mCurrentResult.getCar().getImage());
		}
		else {
			bmp =
			 BitmapFactory.decodeResource(getResources(),
			 R.drawable.no_car_photo,
			 Utilities.getBitmapOptions());
			 
			if (bmp != null)
			 image.setImageBitmap(bmp);
		}
		image.invalidate();

	}

	public void dial(String number) {

		Utilities.dialNumber(this, number);
	}

	@Override
	protected void setAllListeners(boolean enabled) {
	}

	/**
	 * Returns null, so the base class gets no handler from this activity; the private handler is
	 * used only inside this class.
	 */
	@Override
	protected Handler getHandler() {
		return null;
	}

	@Override
	protected void nullifier() {
		// After this, sendCarImageUpdate and sendMapLoadMessage send nothing.
		handler = null;

	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		
        	// The share menu is inflated only when neither Config flag is set, so in those builds
        	// onOptionsItemSelected never sees the share item.
        	if(!Config.SWOODOO && !Config.CHECKFELIX) {
			getSupportMenuInflater().inflate(R.menu.activity_result_detail, menu);
        	}
		return super.onCreateOptionsMenu(menu);
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		
		if (item.getItemId() == R.id.menu_share_hotel){
			share();
			return true;
		}

		return super.onOptionsItemSelected(item);
	}


	/**
	 * Sends the event with the search id; for any path containing the email prefix the car id is
	 * left out, while all other paths also send it as "cid". Both ids are empty strings when no
	 * result is loaded.
	 */
	public void logLocalytics(String message) {

		String thisCarID  = "";
		String thisSearchID  = "";

		if (mCurrentResult != null) {
			thisCarID = mCurrentResult.getId();
			thisSearchID = mCurrentResult.getSearchId();
		}
		
		if ( message.indexOf("/home/cars/results/result/email") >= 0) {
			EventsTracker.getInstance(getApplicationContext()).netLog(
					getApplicationContext(), message,
					 "searchid",
						thisSearchID);
		}else {
		EventsTracker.getInstance(getApplicationContext()).netLog(
				getApplicationContext(), message,
				 "searchid",
				thisSearchID, "cid", thisCarID);
                }

	}
	
	@Override
	public void onResume() {
		
		// Sends an existing open or closed session through onSessionStateChange, so user data is
		// requested again after returning to the activity.
		Session session = Session.getActiveSession();
		if (session != null && (session.isOpened() || session.isClosed()) ) {
			onSessionStateChange(session, session.getState(), null);
		}
		super.onResume();
	}

	@Override
	public void onPause() {
		Utilities.print("GC_ OnPause");
		

		super.onPause();
	}

	/**
	 * Called when the map help overlay is dismissed; it stores the flag that keeps showMapHelp
	 * from showing the overlay again.
	 */
	@Override
	public void onDismiss(Parcelable parcelable) {
		Utilities.print("GC_ OnDismisse");
		SharedPreferences settings = getSharedPreferences("CarMapPrefs", 0);
		SharedPreferences.Editor editor = settings.edit();

		editor.putBoolean("CarMapDialogSeen", true);
		editor.commit();

	}

	@Override
	public void onDestroy() {
		Utilities.print("GC_ onDestroy");
		
		super.onDestroy();
	}
	
	////////////////////////////////////////////////////
	/////THESE POSTDIALOG FUNCTIONS ARE USED FOR  //////
	//////////////FACEBOOK SHARING /////////////////////
	/////////////////////////////////////////////////////
	
	@Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Session.getActiveSession().onActivityResult(this, requestCode, resultCode, data);
    }
	
	/**
	 * Request code 100 marks the permission result that returns through onActivityResult.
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
	 * pendingAnnounce is cleared at the start and set again only when permission is missing. With
	 * permission, it shows a progress dialog and posts the share action on a background task.
	 */
	public void handleAnnounce()  {
        pendingAnnounce = false;
        Session session = Session.getActiveSession();
        
        Log.i("HANDLE_ANNOUNCE","inside handleAnnounce()");
        if (session != null){
        	
            if (session.isOpened()) {

                List<String> permissions = session.getPermissions();
                // Every entry of PERMISSIONS must already be granted; otherwise no post is made
                // now.
                if (!permissions.containsAll(PERMISSIONS)) {
                    pendingAnnounce = true;
                    requestPublishPermissions(session);
                } else {
                    // Perform the OG Story post
               	
                    progressDialog = ProgressDialog.show(
                            this,
                            "",
                            getResources().getString(R.string.facebook_loading_dialog_share),
                            true);
                    
                    AsyncTask<Void, Void, Response> task =
                            new AsyncTask<Void, Void, Response>() {
 
                                // Builds the share action object, fills it from the current search
                                // and the user's comment, and posts it with the explicitly_shared
                                // flag to the graph path given below. The call blocks until the
                                // response arrives, which is why it runs off the main thread.
                                @Override
                                protected Response doInBackground(Void... voids) {
                                    // Instantiate a generated interface class
                                    // that implements the OG Story action
                                	CarSearchResult.CreateCSRAction postAction = com.facebook.model.GraphObject.Factory.create(CarSearchResult.CreateCSRAction.class);
                                    
                               
                                    // Include an explicitly_shared parameter, which
                                    // indicates the story was explicitly shared by the user
                                    Bundle customActionParams = new Bundle();
                                    customActionParams.putString("fb:explicitly_shared", "true");
                                    
                                    CarSearch.getSearchCurrent().populateOGAction(postAction, returned_comment);
                                    	
                                    // Create the request for announcing the story
                                    Request request = new Request(
                                    		Session.getActiveSession(),
                                            "me/kayakdotcom:share",
                                            customActionParams,
                                            HttpMethod.POST);                                    
 
                                    // Set the graphObject for the action
                                    request.setGraphObject(postAction);
                                    return request.executeAndWait();
                                }
 
                                @Override
                                protected void onPostExecute(Response response) {
                                    // Runs on the main thread, so it can dismiss the progress
                                    // dialog and show result dialogs.
                                    onPostActionResponse(response);
                                }
                            };
                    task.execute();
                }
            }
        }
    }

	@Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Keeps a waiting post across recreation; init reads it back with a default of false.
        outState.putBoolean("pendingAnnounce", pendingAnnounce);
    } 
    
    /**
     * Asks asynchronously for the logged-in user. The only action taken on the result is to show
     * an error dialog when the response carries an error.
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
 
                        // If a network error occurred, response.getError() will not be null.
                        // The error will be returned to the callback above (user will be null)
                        // and the error will be stored along with the response, so you can
                        // check it here.
                        if (response.getError() != null) {
                            handleError(response.getError());
                        }
                    }
                });
        request.executeAsync();
    }
 
    /**
     * Token-only updates are skipped so that refreshing the token does not trigger another user
     * request.
     */
    private void onSessionStateChange(Session session, SessionState state, Exception exception) {
        // Request the user's data when the session is open and the change is not only a token update
        if (session != null && session.isOpened() && !state.equals(SessionState.OPENED_TOKEN_UPDATED)) {
            makeMeRequest(session);
        }
    }
     
    /**
     * Typed view of the post response, used only to read the id of the created story.
     */
    private interface PostResponse extends GraphObject {
        String getId();
    }
    
    /**
     * Chooses the message and optional OK-button action by error category; a null error shows the
     * unknown-error text with no action. Retry errors open the mobile site, reopen errors close
     * the session and clear its token, and permission errors mark the post as pending and ask for
     * publish permission again.
     */
    private void handleError(FacebookRequestError error) {
        DialogInterface.OnClickListener listener = null;
        String dialogBody = null;
 
        if (error == null) {
            dialogBody = getString(R.string.facebook_dialog_body_unknown_error);
        } else {
            switch (error.getCategory()) {
                case AUTHENTICATION_RETRY:
                    // Tell the user what happened by getting the message id, and
                    // retry the operation later
                    String userAction = (error.shouldNotifyUser()) ? "" :
                            getString(error.getUserActionMessageId());
                    dialogBody = getString(R.string.facebook_dialog_body_could_not_perform_action, userAction);
                    listener = new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            // Take the user to the mobile site
                            // Intent will take user to Facebook site to complete the action
                            Intent intent = new Intent(Intent.ACTION_VIEW,
                                    M_FACEBOOK_URL);
                            startActivity(intent);
                        }
                    };
                    break;
                case AUTHENTICATION_REOPEN_SESSION:
                    // Close the session and reopen it.
                    dialogBody = getString(R.string.facebook_dialog_session_invalid);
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
                    dialogBody = getString(R.string.facebook_dialog_permission_denied);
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
                    // There are no steps for the user to resolve a Server or Throttling error.
                    // Instead, prompt the user to try again later.
                    dialogBody = getString(2131429829);
                    break;
                case BAD_REQUEST:
                    // This is usually a coding error that cannot be resolved by the user.
                    // Show a generic error message to indicate something went wrong.
                    dialogBody = getString(R.string.facebook_dialog_body_unexpected_error,
                            error.getErrorMessage());
                    break;
                default:
                    // There is a client error. Prompt user to try again later.
                    dialogBody = getString(2131429831,
                            error.getErrorMessage());
                    break;
                }
            }
 
        // Show the error and pass in the listener so action
        // can be taken, if necessary
        new AlertDialog.Builder(this)
                .setPositiveButton(R.string.facebook_dialog_button_ok, listener)
                .setTitle(R.string.facebook_dialog_title_error)
                .setMessage(dialogBody)
                .show();
    }
 
    /**
     * Dismisses and clears the progress dialog first, then shows success when the response carries
     * a story id, and otherwise hands the response's error to handleError.
     */
    private void onPostActionResponse(Response response) {
        // Dismiss the progress dialog
    	
        if (progressDialog != null) {
            progressDialog.dismiss();
            progressDialog = null;
        }
        if (this == null) {
            return;
        }
 
        PostResponse postResponse = response.getGraphObjectAs(PostResponse.class);
        if (postResponse != null && postResponse.getId() != null) {
            String dialogBody = String.format(getString(R.string.facebook_dialog_body_story_updated),
                    postResponse.getId());
            new AlertDialog.Builder(this)
                    .setPositiveButton(2131429822, null)
                    .setTitle(R.string.facebook_dialog_title_success)
                    .setMessage(dialogBody)
                    .show();
            // With a null bundle, init leaves pendingAnnounce alone and only requests the user's
            // data again if the session is open.
            init(null);
        } else {
            // Handle possible errors
          
            handleError(response.getError());
        }
    }
    
    /**
     * The saved flag is read only when state was saved; a fresh start keeps the field's false
     * default.
     */
    private void init(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            pendingAnnounce = savedInstanceState.getBoolean("pendingAnnounce", false);           
        }
        Session session = Session.getActiveSession();
        if (session != null && session.isOpened()) {
            // Get the user's data
            makeMeRequest(session);
        }
    }
    
	/**
	 * Lists every app that accepts plain-text sends, sorted by display name, in a chooser dialog.
	 * What happens next depends on the chosen app's package name.
	 */
	public void share() {
		
    	
    	Intent sendIntent = new Intent(Intent.ACTION_SEND);
		sendIntent.setType("text/plain");
		PackageManager pm = getPackageManager();
		List<ResolveInfo> activityList = pm.queryIntentActivities(sendIntent, 0);
		Collections.sort(activityList, new ResolveInfo.DisplayNameComparator(pm));
		
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle(getString(R.string.hotel_resultrowchoices_sharehotel));
		
		final ShareIntentListAdapter adapter = new ShareIntentListAdapter(this, R.layout.share_intent_listitem, activityList.toArray());
		
		builder.setAdapter(adapter, new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				android.content.pm.ResolveInfo info = (ResolveInfo) adapter.getItem(which);
				
				// For the Facebook app, the custom share dialog is shown with dialog_array; its
				// positive button leads to onDialogPositiveClick and the Graph post.
				if (info.activityInfo.packageName.contains("com.facebook.katana")){
					
					DialogFragment newFragment = new FacebookShareDialog().newInstance(dialog_array);
					FacebookShareDialog.restore = "1";
					newFragment.show(getSupportFragmentManager(), "facebook_share");
				}else if ( (info.activityInfo.packageName.contains("mail")) || (info.activityInfo.packageName.endsWith("gm")) ) {
                                    CarController.getInstance().emailToUser(CarResultDetail.this, CarResultDetail.this.mCurrentResult).openShareMailBox(info.activityInfo.packageName, info.activityInfo.name);
				}else {
					
		   			Intent sintent = new Intent(Intent.ACTION_SEND);
		   			
		   			sintent.setClassName(info.activityInfo.packageName, info.activityInfo.name);
		   			sintent.setType("text/plain");
		   			
		   			// Any other app gets a text built from the agency name, origin city, lowest
		   			// total price and search URL, sent straight to the chosen activity.
		   			sintent.putExtra(android.content.Intent.EXTRA_TEXT, String.format(getResources().getString(R.string.carresultdetail_car_share), mCurrentResult.getAgency().getAgencyName(), CarSearch.getSearchCurrent().getOriginAirportInfo().getCityNameMedium(), mCurrentResult.getLowestTotalPrice().getTotalPrice(), CarSearch.getSearchCurrent().getSearchUrl()));
		   			
		   			
		   			startActivity(sintent);
				}
				
			}
		});

		builder.create().show();
	}
 
	/**
	 * Stores the comment typed in the share dialog for the later Graph post.
	 */
	public void doPositiveClick(String data) {
		returned_comment = data;
				
	}
	
	
	@Override
	public Object onRetainCustomNonConfigurationInstance() { 
		// Keeps the share dialog's loaded data across a configuration change by returning it as
		// the retained object.
		FacebookDialogDataObject facebookDialogdataObject = FacebookShareDialog.collectLoadedData();
		return facebookDialogdataObject;
	}

}
