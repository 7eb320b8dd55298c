/*
 * Shows one hotel from the results list as a summary header, a price pod and a tab strip whose
 * tabs put book, photos, map, reviews or overview fragments into the main row; in landscape the
 * bookings get a row of their own. On create it finds the result through the "resultid" extra and
 * starts background fetches for providers, details, reviews and photos. Their data and several UI
 * actions go through one Handler, whose message codes pick the fragment to rebuild, and activeTab
 * decides whether newly arrived data is shown at once. Loaded data, the active tab, the selected
 * image and the share-dialog state are retained across configuration changes and reused instead of
 * fetched again. A share chooser leads to a Facebook Open Graph post, an email composer or a
 * plain-text send intent; the Facebook path asks for publish permission when it is missing and
 * reports the outcome in alert dialogs.
 */
package com.pelratra.android.hotel.tab;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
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
import android.text.Html;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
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
import com.facebook.model.GraphObject;
import com.facebook.model.GraphUser;
import com.pelratra.android.EventsTracker;
import com.pelratra.android.checkfelix.R;
import com.pelratra.android.common.Constants;
import com.pelratra.android.common.FacebookDialogDataObject;
import com.pelratra.android.common.FacebookShareDialog;
import com.pelratra.android.common.HandlerCustom;
import com.pelratra.android.common.ImageDownloader;
import com.pelratra.android.common.ResultDetailProviderWeb;
import com.pelratra.android.common.Utilities;
import com.pelratra.android.common.uicomponents.tab.DetailPricePod;
import com.pelratra.android.common.uicomponents.tab.SortMenuPopup;
import com.pelratra.android.common.view.tab.BaseFragmentActivity;
import com.pelratra.android.fastertrips.ShareIntentListAdapter;
import com.pelratra.android.hotel.HotelResultActivity;
import com.pelratra.android.hotel.controller.HotelController;
import com.pelratra.android.hotel.controller.HotelDetailsController;
import com.pelratra.android.hotel.controller.HotelPhotosController;
import com.pelratra.android.hotel.controller.HotelProvidersController;
import com.pelratra.android.hotel.controller.HotelReviewsController;
import com.pelratra.android.hotel.model.HotelPhotosDetailResult;
import com.pelratra.android.hotel.model.HotelPrice;
import com.pelratra.android.hotel.model.HotelResultDetailWrapper;
import com.pelratra.android.hotel.model.HotelReviewsDetailResult;
import com.pelratra.android.hotel.model.HotelSearchDetailResult;
import com.pelratra.android.hotel.model.HotelSearchResult;

import java.lang.ref.WeakReference;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Vector;

/**
 * Implements the share-dialog listener, whose positive click starts the Facebook post flow, and
 * the popup callback interface used by the header menu button.
 */
public class HotelResultDetailFragmentActivity extends BaseFragmentActivity implements
        FacebookShareDialog.FacebookShareListener,
        com.pelratra.android.common.uicomponents.tab.SortMenuPopup.ISortMenuPopup {

    DetailPricePod pod = null;
    LinearLayout fragmentContainerBookLayout = null;
    ToggleButton overviewTab = null;
    ToggleButton photosTab = null;
    ToggleButton mapTab = null;
    ToggleButton reviewTab = null;
    ToggleButton bookTab = null;
    Button headerButtonRight;

    /**
     * Comment text from the share dialog, set by doPositiveClick and sent with the post in
     * handleAnnounce; it stays null until the dialog reports one.
     */
    String returned_comment;
    /**
     * Set while a publish-permission request is outstanding; onSaveInstanceState stores it and
     * init reads it back.
     */
    private boolean pendingAnnounce;
    private ProgressDialog progressDialog;
   
    /**
     * Weak, so the static handle to the latest instance does not keep a destroyed activity in
     * memory; each onCreate replaces it.
     */
    private static WeakReference<HotelResultDetailFragmentActivity> activity;

    TextView name;
    TextView address;
    TextView phone;
    TextView city;
    TextView stars;
    TextView whiteStars;
    TextView url = null;
    ImageView hotelImage = null;

    /**
     * Read once in onCreate; every portrait/landscape choice in this class uses this value and not
     * the live configuration.
     */
    public int currentOrientation;
    LinearLayout tabLayout;
    /**
     * Index of the selected photo, carried across configuration changes in the retained wrapper.
     */
    public int selectedImage = 0;

    LinearLayout fragmentContainerMainLayout;

    /**
     * Provider prices; null until the providers message arrives, and fillPod reads element 0, so
     * it must be non-empty there.
     */
    Vector<HotelPrice> hotelPrice = null;
    /**
     * Details response; null until loaded, and both the overview builder and the url click handler
     * check for that.
     */
    HotelSearchDetailResult details = null;

    /**
     * Tab code set by the tab listeners: 0 first start, 1 book, 2 photos, 3 map, 4 reviews, 5
     * overview. Data messages read it to decide whether to rebuild the visible fragment.
     */
    int activeTab = 0;
    LinearLayout summary;

    private List<HotelPhotosDetailResult> hotelPhotosList;
    private List<HotelReviewsDetailResult> hotelReviewsList;
    private HotelSearchResult currentResult;

    /**
     * Returns null before any onCreate and also once the referenced activity has been garbage
     * collected.
     */
    public static HotelResultDetailFragmentActivity getCurrentInstance() {

        if (activity != null) {
            return activity.get();
        }
        return null;
    }

    /**
     * Request 6 with RESULT_OK closes the popup and dispatches on the SORT_PARAMETER extra: 7
     * mails the hotel, 8 calls exitFromMenu, and other values do nothing. Every result, 6
     * included, then goes to super and to the active Facebook session, which needs it to finish
     * login and permission requests such as the code 100 publish request.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        switch (requestCode) {
            case 6:
                if (resultCode == Activity.RESULT_OK) {
                    menuPopup.dismiss();
                    // The default of -1 means a missing extra matches neither case.
                    int optChoice = data.getIntExtra("SORT_PARAMETER", -1);
                    switch (optChoice) {
                        case 7:
                            menuOptionMail();
                            break;
                        case 8:
                            exitFromMenu();
                            break;
                    }
                }
                break;
        }

        super.onActivityResult(requestCode, resultCode, data);

        // Skipped when no session was ever opened, so non-Facebook results still pass through
        // cleanly.
        Session activeSession = Session.getActiveSession();
        if (activeSession != null) {
            activeSession.onActivityResult(this, requestCode,
                    resultCode, data);
        }

    }

    /**
     * Assigned by the header button click; a menu result and onDestroy both dismiss it.
     */
    SortMenuPopup menuPopup;

    /**
     * Opens the active session and allows the login UI, then fetches the current user; only a
     * non-null user starts the post, so a failed or cancelled login posts nothing.
     */
    @Override
    public void onDialogPositiveClick(DialogFragment dialog) {
        Session.openActiveSession(this, true, new Session.StatusCallback() {

            @Override
            public void call(Session session, SessionState state,
                             Exception exception) {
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

    /**
     * Arguments for the share dialog: title, subtitle, body, this class's name and a Details
     * label. They are filled in onCreate after currentResult is known.
     */
    String[] dialog_array = new String[5];

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = new WeakReference<HotelResultDetailFragmentActivity>(this);
        setContentView(R.layout.hotel_detail_fragment_layout);
        currentOrientation = getResources().getConfiguration().orientation;
        // Landscape uses a single-title header with a right button styled as the sort button, and
        // setAllListeners attaches its click. Portrait gets the title plus the Results string.
        if (currentOrientation == Configuration.ORIENTATION_LANDSCAPE) {
            Utilities.fillNewHeader(this, getString(R.string.hotel_details));
            headerButtonRight = (Button) findViewById(R.id.header_button_right);
            headerButtonRight.setVisibility(View.VISIBLE);
            headerButtonRight.setText("");
            headerButtonRight
                    .setBackgroundResource(R.drawable.tab_flight_status_sort_button);
            headerButtonRight.setPadding(0, 0, 0, 0);

        } else {
            Utilities.fillNewHeader(this, getString(R.string.hotel_details),
                    getString(R.string.Results));
        }
        
        ViewGroup header_view = (ViewGroup) findViewById(R.id.header);
        header_view.setBackgroundColor(getResources().getColor(R.color.DarkerBlue));

        pod = (DetailPricePod) findViewById(R.id.dpod);
        hotelImage = (ImageView) findViewById(R.id.Result_image);

        name = (TextView) findViewById(R.id.name_row);
        address = (TextView) findViewById(R.id.adress_row);
        phone = (TextView) findViewById(R.id.phone_row);
        stars = (TextView) findViewById(R.id.stars_row);
        whiteStars = (TextView) findViewById(R.id.whitestars_row);
        city = (TextView) findViewById(R.id.city_row);
        url = (TextView) findViewById(R.id.url_row);
        summary = (LinearLayout) findViewById(R.id.summary);

        fragmentContainerBookLayout = (LinearLayout) findViewById(R.id.fragment_container_bookings_row);
        fragmentContainerMainLayout = (LinearLayout) findViewById(R.id.fragment_container_main_row);

        // Order matters here. getResultObject sets currentResult or finishes, sendDataRequests and
        // fillSummary both read it, and sendDataRequests restores activeTab before the start-view
        // message (handler case 7) picks the tab.
        getResultObject();
        sendDataRequests();
        fillSummary();

        // set the start view
        sendMessage(7);
        // init restores pendingAnnounce from the saved state and, with an open Facebook session,
        // sends a me request.
        init(savedInstanceState);
        
        // dialog_array must be complete before the share dialog below is rebuilt, and before
        // share() builds one from it.
        dialog_array[0] = HotelController.getController().getDialogTitle(this, currentResult);
        
        dialog_array[1] = HotelController.getController().getDialogSubTitle(this);

        dialog_array[2] = HotelController.getController().getDialogBody(this, currentResult);
        dialog_array[3] = "HotelResultDetailFragmentActivity";
        dialog_array[4] = getResources().getString(R.string.Details);
        
        // Slot 1 of the retained array holds the share-dialog state. When its string2 marks an
        // open dialog with "1", the dialog is shown again with its restore flag and the comment
        // that was typed.
        Object[] data = (Object[]) getLastCustomNonConfigurationInstance();
        if (data != null) {
            FacebookDialogDataObject dialog_data = (FacebookDialogDataObject) data[1];

            if (dialog_data != null) {
                if (dialog_data.string2 == "1") {
                    FacebookShareDialog.DIALOGSTATUS = "1";
		    FacebookShareDialog.restore = "1";
                    FacebookShareDialog.comment_text = dialog_data.string1;
                    DialogFragment newFragment = new FacebookShareDialog().newInstance(dialog_array);
		    newFragment.show(getSupportFragmentManager(), "facebook_share");	    
                }
            }
        }
    }
 
    /**
     * After a configuration change, each of the four data sets is either fetched again on its own
     * thread, if the old instance never received it, or replayed at once as a message with the
     * code the handler reads for it. On a fresh start one thread fetches all four in turn, and
     * only when a result with a hotel id exists, because finish() in getResultObject does not stop
     * onCreate.
     */
    private void sendDataRequests() {
        Object[] retainedData = (Object[]) getLastCustomNonConfigurationInstance();
        if (retainedData != null) {
            HotelResultDetailWrapper wrapper = (HotelResultDetailWrapper) retainedData[0];
            // Restored before the replayed messages are handled, so they rebuild the right tab.
            activeTab = wrapper.activeTab;
            selectedImage = wrapper.selectedImage;
            if (wrapper.details == null) {
                new Thread() {
                    @Override
                    public void run() {
                        makeDetailCall();
                    }
                }.start();
            } else {
                sendMessage(2, wrapper.details);
            }

            if (wrapper.hotelPhotos == null) {
                new Thread() {
                    @Override
                    public void run() {
                        makePhotosCall();
                    }
                }.start();
            } else {
                sendMessage(3, wrapper.hotelPhotos);
            }

            if (wrapper.hotelReviews == null) {
                new Thread() {
                    @Override
                    public void run() {
                        makeReviewsCall();
                    }
                }.start();
            } else {
                sendMessage(4, wrapper.hotelReviews);
            }

            if (wrapper.hotelPrice == null) {
                new Thread() {
                    @Override
                    public void run() {
                        makeProvidersCall();
                    }
                }.start();
            } else {
                sendMessage(1, wrapper.hotelPrice);
            }

        } else {
            new Thread() {
                @Override
                public void run() {
                    if (currentResult != null
                            && currentResult.getHotelId() != null) {
                        makeProvidersCall();
                        makeDetailCall();
                        makeReviewsCall();
                        makePhotosCall();
                    }
                }
            }.start();
        }
    }

    /**
     * Uses the search id and expected result count held by the shared HotelController; the caller
     * runs it on a worker thread.
     */
    private void makeProvidersCall() {
        new HotelProvidersController(this, currentResult.getHotelId())
                .getProviders(HotelController.getController().getCurrentSearchId(),
                        HotelController.getController().getExpectedCount());
    }

    private void makeDetailCall() {
        new HotelDetailsController(this, currentResult.getHotelId())
                .getDescription();
    }

    private void makeReviewsCall() {
        new HotelReviewsController(this, currentResult.getHotelId())
                .getReviews();
    }

    private void makePhotosCall() {
        new HotelPhotosController(this, currentResult.getHotelId())
                .getHotelPhotos();
    }

    /**
     * The array layout is fixed: slot 0 holds the data wrapper and slot 1 the share-dialog state.
     * onCreate and sendDataRequests cast by these positions.
     */
    @Override
    public Object[] onRetainCustomNonConfigurationInstance() {
        Object[] retainedData = new Object[2];
        // Save critical UI elements.
        HotelResultDetailWrapper wrapper = new HotelResultDetailWrapper();
        wrapper.details = details;
        wrapper.hotelPhotos = hotelPhotosList;
        wrapper.hotelReviews = hotelReviewsList;
        wrapper.hotelPrice = hotelPrice;
        wrapper.activeTab = activeTab;
        wrapper.selectedImage = selectedImage;
        retainedData[0] = wrapper;
        retainedData[1] = FacebookShareDialog.collectLoadedData();
        return retainedData;
    }

    /**
     * May return null before the providers message arrives; menuOptionMail and share pass the
     * value on unchanged.
     */
    public List<HotelPrice> getHotelPriceList() {
        return hotelPrice;
    }

    /**
     * Stars are split into filled and white: for 3 stars, getStarsText gets 3 and
     * getWhiteStarsText gets 5 - 3 = 2. The url row is cleared here and later filled by the
     * details message.
     */
    private void fillSummary() {
        if (currentResult != null) {
            summary.setVisibility(View.VISIBLE);
            name.setText(currentResult.getName());
            stars.setText(Utilities.getStarsText(currentResult.stars));
            whiteStars.setText(Utilities
                    .getWhiteStarsText(5 - currentResult.stars));
            address.setText(currentResult.getAddress());
            city.setText(currentResult.getCity());
            phone.setText(currentResult.getPhone());
            url.setText(null);
            if (currentResult != null) {
                String imgUrl = currentResult.getImgURL();
                // A relative image path gets the secondary site constant in front, so "/h/1.jpg"
                // becomes that base followed by "/h/1.jpg". Absolute URLs and null pass unchanged.
                if (imgUrl != null && imgUrl.indexOf("http") < 0) {
                    imgUrl = Constants.KAYAK_URL_SECONDARY + imgUrl;
                }
                try {
                    // The placeholder bitmap depends on amISpecialOrTablet. Any failure while
                    // setting up the download is swallowed, so the summary still shows.
                    new ImageDownloader(Utilities.getResBitmap(
                            hotelImage.getContext(),
                            Utilities.amISpecialOrTablet(getApplicationContext()) ?
                            		R.drawable.tab_no_hotel : R.drawable.no_hotel_image)).download(imgUrl,
                            hotelImage, true);
                } catch (Throwable e) {
                }
            }

            // Portrait starts with the image showing and the pod hidden.
            if (currentOrientation == Configuration.ORIENTATION_PORTRAIT)
                setPodVisibility(false);

        }
    }

    /**
     * In portrait, the image and the pod share one slot. true hides the image and shows the pod,
     * but only once prices exist; false does the reverse. In landscape the method changes nothing.
     */
    private void setPodVisibility(boolean val) {
        if (currentOrientation == Configuration.ORIENTATION_PORTRAIT) {
            if (val) {
                hotelImage.setVisibility(View.GONE);
                if (hotelPrice != null && hotelPrice.size() > 0)
                    pod.setVisibility(View.VISIBLE);
            } else {
                hotelImage.setVisibility(View.VISIBLE);
                pod.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Replaces the main row with a new map fragment in either orientation; the map needs no loaded
     * data.
     */
    private void fillMap() {
        FragmentTransaction tr = getSupportFragmentManager().beginTransaction();
        HotelResultDetailMapFragment frag = new HotelResultDetailMapFragment();
        if (currentOrientation == Configuration.ORIENTATION_PORTRAIT) {
            tr.replace(R.id.fragment_container_main_row, frag);
        } else {
            tr.replace(R.id.fragment_container_main_row, frag);
        }
        tr.commit();
    }

    /**
     * Shows the first price as the best deal; for a destiny-provider entry the parent's name
     * replaces the provider string. An empty list makes get(0) throw, and since the handler is the
     * only caller, its catch prints the error and leaves the pod as it was.
     */
    private void fillPod() {
        if (pod != null) {
            HotelPrice hp = hotelPrice.get(0);
            String price = hp.priceUnavailable() ? getString(R.string.Index_Not_Available)
                    : hp.priceWithCurrency(this);
            String provider = hp.isProviderDestiny() ? hp.getParent().getName()
                    : hp.getProvider();
            pod.setValues(getString(R.string.Best_Deal), price, provider, null,
                    hp.getUrl());
        }
    }

    /**
     * Also makes the tab strip visible. Portrait puts the book fragment in the main row like the
     * other tabs, while landscape gives it the separate bookings row next to the tab content.
     */
    private void fillProviders() {
        tabLayout.setVisibility(View.VISIBLE);
        FragmentTransaction tr = getSupportFragmentManager().beginTransaction();
        HotelResultDetailBookFragment frag = new HotelResultDetailBookFragment();
        frag.setPriceList(hotelPrice);
        frag.setCurrentResult(currentResult);
        if (currentOrientation == Configuration.ORIENTATION_PORTRAIT) {
            tr.replace(R.id.fragment_container_main_row, frag);
        } else {
            tr.replace(R.id.fragment_container_bookings_row, frag);
        }

        tr.commit();
    }

    /**
     * The description is set only once details exist, and the photo list is passed even when null.
     * While tab 5 is active, the details and photos messages rebuild the overview again.
     */
    private void fillDetail() {
        FragmentTransaction tr = getSupportFragmentManager().beginTransaction();
        HotelResultDetailOverviewFragment frag = new HotelResultDetailOverviewFragment();
        if (details != null)
            frag.setDescriptionText(details.getDescription());
        frag.setPhotoList(hotelPhotosList);
        tr.replace(R.id.fragment_container_main_row, frag);
        tr.commit();
    }

    /**
     * Passes the current list, which may be null; message 3 rebuilds this fragment when photos
     * arrive while tab 2 is active.
     */
    private void fillPhotos() {
        FragmentTransaction tr = getSupportFragmentManager().beginTransaction();
        HotelResultDetailPhotosFragment frag = new HotelResultDetailPhotosFragment();
        frag.setHotelPhotosList(hotelPhotosList);
        tr.replace(R.id.fragment_container_main_row, frag);
        tr.commit();
    }

    /**
     * Switches to the photos tab at a given photo index; handler case 9 also reaches it. Because
     * it bypasses doToggle, it sets activeTab and the button style itself and leaves the pod
     * untouched.
     */
    public void openPhotosFromOverview(int selectedPhoto) {
        activeTab = 2;
        resetPanelToggle();
        photosTab.setChecked(true);
        photosTab.setTextAppearance(this, com.facebook.android.R.style.Font16Bold);
       	photosTab.setTextColor(getResources().getColor(com.facebook.android.R.color.white));
        FragmentTransaction tr = getSupportFragmentManager().beginTransaction();
        HotelResultDetailPhotosFragment frag = new HotelResultDetailPhotosFragment();
        frag.setSelectedPhoto(selectedPhoto);
        frag.setHotelPhotosList(hotelPhotosList);
        tr.replace(R.id.fragment_container_main_row, frag);
        tr.commit();
    }

    private void fillReviews() {
        FragmentTransaction tr = getSupportFragmentManager().beginTransaction();
        HotelResultDetailReviewsFragment frag = new HotelResultDetailReviewsFragment();
        frag.setHotelReviewsList(hotelReviewsList);
        tr.replace(R.id.fragment_container_main_row, frag);
        tr.commit();
    }

    /**
     * Reads the row index from the "resultid" extra and takes the result from the results screen's
     * list adapter. A missing extra (id -1), an empty search, a null row or any exception closes
     * the activity. finish() returns normally, so the caller carries on with currentResult
     * possibly null.
     */
    private void getResultObject() {

        Bundle bundle = getIntent().getExtras();
        int id = -1;
        if (bundle != null) {
            if (bundle.containsKey("resultid")) {
                id = bundle.getInt("resultid");
            }
        }

        try {
            currentResult = (HotelSearchResult) HotelResultActivity
                    .getFragmentResult().getListAdapter().getItemRow(id);
            if (id <= -1
                    || HotelController.getController().getTotalResultCount() <= 0
                    || currentResult == null) {
                finish();
            }
        } catch (Throwable e) {
            finish();
        }
    }

    public HotelSearchResult returnResultObject() {
        return currentResult;
    }

    /**
     * resetPanelToggle has just unchecked every tab, the clicked one included, so the check below
     * selects it again with the white style. In portrait the book tab shows the image and hides
     * the pod, because its fragment gets the price list; every other tab shows the pod.
     */
    private void doToggle(View v) {
        resetPanelToggle();
        if (v instanceof ToggleButton) {
            ToggleButton tb = (ToggleButton) v;

            if (!tb.isChecked()) {
                tb.setChecked(true);
		tb.setTextAppearance(this, com.facebook.android.R.style.Font16Bold);
       		tb.setTextColor(getResources().getColor(com.facebook.android.R.color.white));
                if (currentOrientation == Configuration.ORIENTATION_PORTRAIT) {
                    if (v == bookTab) {
                        setPodVisibility(false);
                    } else {
                        setPodVisibility(true);
                    }
                }
            }
        }
    }

    /**
     * Unchecks all tabs and gives them the black unselected style. Only bookTab is null-checked,
     * so setAllListeners must already have found the other four.
     */
    private void resetPanelToggle() {

        if (bookTab != null) {
            bookTab.setChecked(false);
            bookTab.setTextAppearance(this, com.facebook.android.R.style.Font16Bold);
            bookTab.setTextColor(getResources().getColor(com.facebook.android.R.color.black));
        }

        photosTab.setChecked(false);
	photosTab.setTextAppearance(this, com.facebook.android.R.style.Font16Bold);
       	photosTab.setTextColor(getResources().getColor(com.facebook.android.R.color.black));

        mapTab.setChecked(false);
	mapTab.setTextAppearance(this, com.facebook.android.R.style.Font16Bold);
	mapTab.setTextColor(getResources().getColor(com.facebook.android.R.color.black));
    
        reviewTab.setChecked(false);
	reviewTab.setTextAppearance(this, com.facebook.android.R.style.Font16Bold);
	reviewTab.setTextColor(getResources().getColor(com.facebook.android.R.color.black));

        overviewTab.setChecked(false);
	overviewTab.setTextAppearance(this, com.facebook.android.R.style.Font16Bold);
	overviewTab.setTextColor(getResources().getColor(com.facebook.android.R.color.black));
    }

    private void setStartView() {
        resetPanelToggle();
        // Shows the pod by default; the portrait book case below hides it again.
        setPodVisibility(true);
        // activeTab 0 means a first start and 1 means the book tab. In landscape the bookings
        // already have their own row, so the main row starts on photos and activeTab becomes 2.
        // For tabs 2, 4 and 5 only the button state is restored; their content comes from the data
        // messages or tab clicks. The map (3) has no data message, so it is rebuilt here.
        if (activeTab == 0 || activeTab == 1) {
            if (currentOrientation == Configuration.ORIENTATION_PORTRAIT) {
                bookTab.setChecked(true);
		bookTab.setTextAppearance(this, com.facebook.android.R.style.Font16Bold);
       	        bookTab.setTextColor(getResources().getColor(com.facebook.android.R.color.white));
                setPodVisibility(false);
            } else {
                photosTab.setChecked(true);
		photosTab.setTextAppearance(this, com.facebook.android.R.style.Font16Bold);
	       	photosTab.setTextColor(getResources().getColor(com.facebook.android.R.color.white));
                activeTab = 2;
                fillPhotos();
            }
        } else if (activeTab == 2) {
            photosTab.setChecked(true);
	    photosTab.setTextAppearance(this, com.facebook.android.R.style.Font16Bold);
       	    photosTab.setTextColor(getResources().getColor(com.facebook.android.R.color.white));
        } else if (activeTab == 3) {
            mapTab.setChecked(true);
	    mapTab.setTextAppearance(this, com.facebook.android.R.style.Font16Bold);
	    mapTab.setTextColor(getResources().getColor(com.facebook.android.R.color.white));
            fillMap();
        } else if (activeTab == 4) {
            reviewTab.setChecked(true);
	    reviewTab.setTextAppearance(this, com.facebook.android.R.style.Font16Bold);
	    reviewTab.setTextColor(getResources().getColor(com.facebook.android.R.color.white));
        } else if (activeTab == 5) {
            overviewTab.setChecked(true);
	    overviewTab.setTextAppearance(this, com.facebook.android.R.style.Font16Bold);
	    overviewTab.setTextColor(getResources().getColor(com.facebook.android.R.color.white));
        }

    }

    /**
     * Finds the views lazily on first use, then binds every listener through setViewListener, or
     * clears them when unregister is true. Each tab listener updates the buttons, records
     * activeTab and rebuilds its fragment, in that order, so data messages that arrive later see
     * the new tab.
     */
    @Override
    protected void setAllListeners(boolean unregister) {
        if (bookTab == null) {
            bookTab = (ToggleButton) findViewById(R.id.book_toggle_button);
        }
        if (photosTab == null) {
            photosTab = (ToggleButton) findViewById(R.id.photos_toggle_button);
        }
        if (mapTab == null) {
            mapTab = (ToggleButton) findViewById(R.id.map_toggle_button);
        }
        if (reviewTab == null) {
            reviewTab = (ToggleButton) findViewById(R.id.reviews_toggle_button);
        }
        if (overviewTab == null) {
            overviewTab = (ToggleButton) findViewById(R.id.overview_toggle_button);
        }
        if (tabLayout == null) {
            tabLayout = (LinearLayout) findViewById(R.id.panel);
        }

        if (bookTab != null) {
            setViewListener(bookTab, unregister ? null
                    : new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            doToggle(v);
                            activeTab = 1;
                            fillProviders();
                        }
                    });

        }
        setViewListener(photosTab, unregister ? null
                : new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        doToggle(v);
                        activeTab = 2;
                        fillPhotos();
                    }
                });

        setViewListener(mapTab, unregister ? null : new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                doToggle(v);
                activeTab = 3;
                fillMap();
            }
        });

        setViewListener(reviewTab, unregister ? null
                : new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        doToggle(v);
                        activeTab = 4;
                        fillReviews();
                    }
                });

        setViewListener(overviewTab, unregister ? null
                : new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        doToggle(v);
                        activeTab = 5;
                        fillDetail();
                    }
                });

        // Each click builds a new hotel-detail popup; the reference is kept so onActivityResult
        // and onDestroy can dismiss it.
        setViewListener(headerButtonRight, unregister ? null
                : new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        menuPopup = new SortMenuPopup(
                                HotelResultDetailFragmentActivity.this, v,
                                SortMenuPopup.TYPE.HOTEL_DETAIL,
                                -1).show();
                    }
                });

        // url may already be set from onCreate. A click opens the hotel's own web page only when
        // the row is visible and details with a non-empty url have loaded.
        url = (url != null) ? url : (TextView) findViewById(R.id.url_row);
        setViewListener(url, !unregister ? new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (url.getVisibility() == View.VISIBLE && details != null
                        && !Utilities.isEmpty(details.getUrl())) {
                    ResultDetailProviderWeb.open(
                            HotelResultDetailFragmentActivity.this, false,
                            details.getName(), details.getUrl());
                }
            }
        } : null);
    }

    /**
     * Replays the state of an open or closed session, so the me request runs again when the
     * activity resumes.
     */
    @Override
    protected void onResume() {
        super.onResume();
        Session session = Session.getActiveSession();
        if (session != null && (session.isOpened() || session.isClosed())) {
            onSessionStateChange(session, session.getState(), null);
        }
    }

    /**
     * Each case stores the incoming data only if the object has the expected type, then redraws
     * only when the matching tab is active. Any exception inside a case is printed, not rethrown,
     * and fields set before it keep their new values.
     */
    private Handler handler = new HandlerCustom() {
        @Override
        public synchronized void handleMessage(Message msg) {
            super.handleMessage(msg);
            try {
                switch (msg.what) {
                    case 1: // providers
                        if (msg.obj != null && msg.obj instanceof Vector<?>) {
                            hotelPrice = (Vector<HotelPrice>) msg.obj;
                            // Landscape always rebuilds the bookings row, since that row is
                            // visible whatever the tab; portrait rebuilds it only on first start
                            // or on the book tab.
                            if (activeTab == 0 || activeTab == 1
                                    || currentOrientation == Configuration.ORIENTATION_LANDSCAPE)
                                fillProviders();
                            if (currentOrientation == Configuration.ORIENTATION_PORTRAIT) {
                                fillPod();
                            }
                        }
                        break;
                    case 2: // details
                        if (msg.obj != null
                                && msg.obj instanceof HotelSearchDetailResult) {
                            details = (HotelSearchDetailResult) msg.obj;
                            if (details != null
                                    && !Utilities.isEmpty(details.getUrl())) {
                                url.setText(Html.fromHtml("<a href=\""
                                        + details.getUrl()
                                        + "\">"
                                        + Utilities.getHotelDisplayUrl(
                                        details.getUrl(), "http://",
                                        "/") + "</a>"));
                            }
                            if (activeTab == 5)
                                fillDetail();
                        }
                        break;
                    case 3: // photos
                        if (msg.obj != null && msg.obj instanceof List<?>) {
                            hotelPhotosList = (List<HotelPhotosDetailResult>) msg.obj;
                            // Photos feed both the photos tab and the overview, so either may be
                            // rebuilt.
                            if (activeTab == 2)
                                fillPhotos();
                            if (activeTab == 5)
                                fillDetail();
                        }
                        break;
                    case 4: // reviews
                        if (msg.obj != null && msg.obj instanceof List<?>) {
                            hotelReviewsList = (List<HotelReviewsDetailResult>) msg.obj;
                            if (activeTab == 4)
                                fillReviews();
                        }
                        break;
                    case 7: // start view
                        setStartView();
                        break;
                    case 8: // map
                        fillMap();
                        break;
                    case 9: // open photo at index
                        if (msg.obj != null && msg.obj instanceof Integer) {
                            openPhotosFromOverview(((Integer) msg.obj)
                                    .intValue());
                        }
                        break;
                    default:
                        break;
                }
            } catch (Throwable e) {
                Utilities.print(e);
            }

        }
    };

    @Override
    protected Handler getHandler() {
        return handler;
    }

    /**
     * After this call, getHandler returns null.
     */
    @Override
    protected void nullifier() {
        handler = null;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menuObj) {
        getSupportMenuInflater().inflate(R.menu.top_menu_list_document,
                menuObj);
        return super.onCreateOptionsMenu(menuObj);
    }

    /**
     * The mail menu item opens the share chooser and consumes the event; any other item goes to
     * super.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        boolean retVal = false;

        switch (item.getItemId()) {
            case R.id.menu_document_mail:
                retVal = true;

                share();

                break;
            default:
                retVal = super.onOptionsItemSelected(item);
                break;
        }
        return retVal;
    }

    /**
     * Logs the email page before building the mail; the price list may still be null here.
     */
    private void menuOptionMail() {
        logLocalytics("/home/hotels/results/result/email");
        List<HotelPrice> priceList = getHotelPriceList();
        HotelController.getController().emailToUser(this, currentResult, priceList).openMailBox();
    }

    /**
     * Pages that contain the email path are logged with the search id only; all others also carry
     * the hotel id, which is empty when no result is set. Logging failures are swallowed.
     */
    public void logLocalytics(String pages) {
        try {
            String thisHotelID = "";
            if (currentResult != null)
                thisHotelID = currentResult.getHotelId();

            if (pages.indexOf("/home/hotels/results/result/email") >= 0) {
                EventsTracker.getInstance(getApplicationContext());
                EventsTracker.netLog(getApplicationContext(), pages,
                        "searchid",
                        HotelController.getController().getCurrentSearchId());
            } else {
                EventsTracker.getInstance(getApplicationContext());
                EventsTracker.netLog(getApplicationContext(), pages,
                        "searchid",
                        HotelController.getController().getCurrentSearchId(),
                        "hid", thisHotelID);
            }
        } catch (Exception e) {

        }
    }

    /**
     * The popup is dismissed so its window does not outlive the activity.
     */
    @Override
    public void onDestroy() {
        if (menuPopup != null)
            menuPopup.dismiss();
        menuPopup = null;
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
    }
    
    /* Facebook related part*/
    
    private static final Uri M_FACEBOOK_URL = Uri.parse("http://m.facebook.com");
    
    /**
     * The single permission needed to post; handleAnnounce checks that the session holds all of
     * it.
     */
    private static final List<String> PERMISSIONS = Arrays.asList("publish_actions");
    
    /**
     * Typed view of the post response, used only to read the id of the new object.
     */
    private interface PostResponse extends GraphObject {
        String getId();
    }
    
    /**
     * Asks for publish permission with request code 100; the outcome returns through
     * onActivityResult, which forwards it to the session.
     */
    private void requestPublishPermissions(Session session) {
        if (session != null) {
            // Request publish_actions
            Session.NewPermissionsRequest newPermissionsRequest
                    = new Session.NewPermissionsRequest(this, PERMISSIONS)
                    .setRequestCode(100);
            session.requestNewPublishPermissions(newPermissionsRequest);
        }
    }
    
    /**
     * Posts the share action once the open session holds publish permission; without it, sets
     * pendingAnnounce, requests the permission and posts nothing for now. The post runs in an
     * AsyncTask while a progress dialog shows, and onPostExecute hands the response back on the UI
     * thread to onPostActionResponse, which dismisses the dialog.
     */
    public void handleAnnounce() {
        pendingAnnounce = false;

        // Get active Session object
        Session session = Session.getActiveSession();
        Log.i("HANDLE_ANNOUNCE", "inside handleAnnounce()");
        if (session != null && session.isOpened()) {
            List<String> permissions = session.getPermissions();
            if (!permissions.containsAll(PERMISSIONS)) {
                pendingAnnounce = true;
                requestPublishPermissions(session);
            } else {
                progressDialog = ProgressDialog.show(this, "", getResources().getString(R.string.posting), true);

                final AsyncTask<Void, Void, Response> action = new AsyncTask<Void, Void, Response>() {

                    @Override
                    protected Response doInBackground(Void... abstacts) {
                        // The action is filled from currentResult and the comment from the share
                        // dialog, then sent as an explicitly shared POST to the share action on
                        // the user's graph.
                        HotelSearchResult.CreateHDAction action = GraphObject.Factory.create(HotelSearchResult.CreateHDAction.class);
                        Bundle params = new Bundle();
                        params.putString("fb:explicitly_shared", "true");

                        currentResult.populateOGAction(action, returned_comment);
                        Request request = new Request(Session.getActiveSession(),
                                "me/kayakdotcom:share", params, HttpMethod.POST);
                        request.setGraphObject(action);
                        return request.executeAndWait();
                    }

                    @Override
                    protected void onPostExecute(Response response) {
                        onPostActionResponse(response);
                    }

                };
                action.execute();
            }
        }
    }
    
    /**
     * Only pendingAnnounce is stored; init restores it.
     */
    @Override
    protected void onSaveInstanceState(Bundle bundle) {
        // Save away the pending state of publish calls
        bundle.putBoolean("pendingAnnounce", pendingAnnounce);
    }
    
    /**
     * Fetches the current user asynchronously; the response is used only to show handleError's
     * dialog when it carries an error.
     */
    private void makeMeRequest(final Session session) {
        Request request = Request.newMeRequest(session,
                new Request.GraphUserCallback() {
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
     * Token-update states are skipped, so a token refresh does not trigger another me request.
     */
    private void onSessionStateChange(Session session, SessionState state,
            Exception exception) {
        if (session != null && session.isOpened()) {
            // Get the user's data
            if (!state.equals(SessionState.OPENED_TOKEN_UPDATED)) {
                makeMeRequest(session);
            }
        }
    }

    /**
     * Maps the SDK error category to a message and, for three categories, a button action: retry
     * opens the mobile site, reopen closes the session and clears its token, and permission asks
     * for publishing again. Other categories get a message only, and a null error gets the default
     * text. A category with no case leaves dialogBody null, so the dialog shows no message.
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
                    String userAction = (error.shouldNotifyUser()) ? getString(error.getUserActionMessageId()) : "";
                    dialogBody = getString(R.string.error_authentication_retry, userAction);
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
                    // this is usually temp error, tell user to try again later
                    dialogBody = getString(R.string.error_server);
                    break;

                case BAD_REQUEST:
                    dialogBody = getString(R.string.error_bad_request,
                            error.getErrorMessage());
                    break;

                case OTHER:
                case CLIENT:
                    dialogBody = getString(R.string.error_unknown);
                    break;

                default:
                    break;
            }
        }

        // When listener is null, the button only closes the dialog.
        new AlertDialog.Builder(this)
                .setPositiveButton(R.string.error_dialog_button_text, listener)
                .setTitle(R.string.error_dialog_title)
                .setMessage(dialogBody)
                .show();
    }    
    
    /**
     * A response with an id shows a success dialog with that id and runs init(null), which repeats
     * the me request and leaves pendingAnnounce as it is. Any other response goes to handleError,
     * and a missing error object there gives the default text.
     */
    private void onPostActionResponse(Response response) {
        if (progressDialog != null) {
            progressDialog.dismiss();
            progressDialog = null;
        }

        final Activity activity = this;

        String dialogBody = null;
        if (activity == null) {
            return;
        }

        PostResponse postResponse = response.getGraphObjectAs(PostResponse.class);
        if (postResponse != null && postResponse.getId() != null) {
            dialogBody = String.format(getString(R.string.result_dialog_text_with_id_format), postResponse.getId());
            new AlertDialog.Builder(activity)
                    .setPositiveButton(R.string.result_dialog_button_text, null)
                    .setTitle(R.string.result_dialog_title)
                    .setMessage(dialogBody)
                    .show();
            init(null);
        } else {
            // there was an error of some sort
            handleError(response.getError());
        }
    }    

    /**
     * With a null bundle, the current pendingAnnounce value is kept.
     */
    private void init(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            pendingAnnounce = savedInstanceState.getBoolean("pendingAnnounce", false);
        }

        // Get the currently active session
        Session session = Session.getActiveSession();
        if (session != null && session.isOpened()) {
            makeMeRequest(session);
        }
    }
    
    
    /* End of facebook section */
    
    
 
    public void share() {
        // Lists every activity that accepts plain-text sends, sorted by display name, in a chooser
        // dialog.
        Intent sendIntent = new Intent(android.content.Intent.ACTION_SEND);
        sendIntent.setType("text/plain");

        final PackageManager packageManager = getPackageManager();
        java.util.List<ResolveInfo> queriedApps = packageManager.queryIntentActivities(sendIntent, 0);

        Collections.sort(queriedApps, new ResolveInfo.DisplayNameComparator(packageManager));

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(getString(R.string.Select_an_application));

        final Activity activity = this;
        final ShareIntentListAdapter adapter = new ShareIntentListAdapter(this, R.layout.myicons, queriedApps.toArray());

        builder.setAdapter(adapter, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int item) {
		
		// Sets the requested orientation to follow the sensor once a target is picked.
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);

                ResolveInfo info = (ResolveInfo) adapter.getItem(item);

                // The Facebook app gets the in-app share dialog instead of its own send screen.
                // Packages containing "mail" or ending in "gm" get the composed email, aimed at
                // that exact activity. Everything else gets formatted text with the hotel name,
                // its price and a link built from the site constant plus the result's query
                // string.
                if (info.activityInfo.packageName.contains("com.facebook.katana"))
                {
                        DialogFragment newFragment = new FacebookShareDialog().newInstance(dialog_array);
                        FacebookShareDialog.restore = "1";
                        newFragment.show(getSupportFragmentManager(), "facebook_share");
                } else if (info.activityInfo.packageName.contains("mail")
                        || info.activityInfo.packageName.endsWith("gm")) {
                    List<HotelPrice> priceList = getHotelPriceList();
                    
                    HotelController.getController().emailToUser(activity, currentResult, priceList).openShareMailBox(info.activityInfo.packageName, info.activityInfo.name);
                } else {

                    Intent sendIntent = new Intent(android.content.Intent.ACTION_SEND);
                    sendIntent.setClassName(info.activityInfo.packageName,
                            info.activityInfo.name);
                    sendIntent.setType("text/plain");
                    sendIntent.putExtra(android.content.Intent.EXTRA_TEXT,
                            String.format(getResources().getString(R.string.hotel_share_content),
                                    currentResult.getName(),
                                    currentResult.getPrice(),
                                    Constants.KAYAK_URL + currentResult.queryString(true)
                            ));

                    activity.startActivity(sendIntent);
                }

            }
        });

        AlertDialog alert = builder.create();
        alert.show();
    }
    /* comes from Dialog */
    public void doPositiveClick(String share_comment) {
        // Called from the share dialog with the user's comment, which handleAnnounce later sends
        // with the post.
        returned_comment = share_comment;
    }
}
