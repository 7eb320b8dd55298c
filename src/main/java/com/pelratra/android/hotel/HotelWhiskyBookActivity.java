/*
 * Shows a hotel booking screen. It fills a header from the launching intent and the current
 * search, then starts a fetch; when gotFetchResponse delivers the result, it builds the room list,
 * the guest and payment widgets, the provider info and a price summary. Tapping a room row changes
 * selectedRoomIndex, and every price, policy and wallet method reads that index through
 * getSelectedRoom, so none of them can run before the first response. The booking button validates
 * the widgets and hands request objects to a confirmation activity, first requesting a full Google
 * Wallet when that payment option is chosen. A handler prompts for a price refresh after each
 * response, and broadcasts can finish the screen or reset the retry count of the book request.
 */
package com.pelratra.android.hotel;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.wallet.Cart;
import com.google.android.gms.wallet.FullWalletRequest;
import com.google.android.gms.wallet.LineItem;
import com.google.android.gms.wallet.MaskedWalletRequest;
import com.pelratra.android.checkfelix.R;
import com.pelratra.android.common.Constants;
import com.pelratra.android.common.ImageDownloader;
import com.pelratra.android.common.uicomponents.NoticeDialog;
import com.pelratra.android.common.util.SpinnerUtils;
import com.pelratra.android.core.util.StringUtils;
import com.pelratra.android.common.util.ViewFinder;
import com.pelratra.android.currency.CurrencyCodeToSymbol;
import com.pelratra.android.fastertrips.util.DateFormatter;
import com.pelratra.android.hotel.controller.whisky.HotelWhiskyFetchController;
import com.pelratra.android.hotel.model.HotelSearch;
import com.pelratra.android.hotel.model.whisky.HotelWhiskyBookRequest;
import com.pelratra.android.hotel.model.whisky.HotelWhiskyExtraCharge;
import com.pelratra.android.hotel.model.whisky.HotelWhiskyFetchRequest;
import com.pelratra.android.hotel.model.whisky.HotelWhiskyFetchResponse;
import com.pelratra.android.hotel.model.whisky.HotelWhiskyPciRequest;
import com.pelratra.android.hotel.model.whisky.HotelWhiskyRoomInfo;
import com.pelratra.android.hotel.model.whisky.HotelWhiskySaveGuestRequest;
import com.pelratra.android.hotel.model.whisky.NoSelectionMadeException;
import com.pelratra.android.hotel.model.whisky.payments.GoogleWallet;
import com.pelratra.android.hotel.model.whisky.payments.PaymentOption;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.XMLReader;

/**
 * This activity presents booking information to the user and lets them modify some aspects of the booking.
 */
public class HotelWhiskyBookActivity extends GoogleWalletFragmentActivity {

    // shared image downloader
    private static ImageDownloader imageDownloader;

    /**
     * Index into fetchResponse.rooms of the chosen room. It is -1 until setUpRoomSelectionList
     * copies the response's starting index, so getSelectedRoom must not run before the list is
     * built.
     */
    private int selectedRoomIndex = -1;

    /**
     * Set by onPreAuthorizationDetermined and read only when a fetch response arrives, where true
     * makes the payment widget select Google Wallet.
     */
    private boolean preloadMaskedWallet;

    /**
     * Registered in onCreate and unregistered in onDestroy, so the two calls must stay paired.
     */
    private BroadcastReceiver broadcastReceiver;

    private LayoutInflater inflater;
    private HotelWhiskyBookHandler handler;
    private HotelWhiskyFetchResponse fetchResponse;
    /**
     * Kept across booking attempts only to derive the next retryAttemptIndex; a clear-book-request
     * broadcast sets it back to null.
     */
    private HotelWhiskyBookRequest bookRequest;
    private HotelWhiskyGuestWidget guestWidget;
    private HotelWhiskyPaymentWidget paymentWidget;
    /**
     * Every room row, in the same order as fetchResponse.rooms, so a room index doubles as an
     * index into this list when the selected indicator moves.
     */
    private List<View> roomChoiceRows;
    /**
     * Rows and dividers hidden behind the expander; empty when the list has four rooms or fewer.
     */
    private List<View> collapsibleRoomChoiceViews;

    private LinearLayout roomSelectionLoading;
    private LinearLayout bookingContentsWrapper;
    private ImageView hotelImage;
    private TextView hotelName;
    private TextView datesNightsView;
    private FrameLayout guestWidgetWrapper;
    private FrameLayout paymentWidgetWrapper;
    private TextView roomCancellationText;
    private LinearLayout roomSelectionListWrapper;
    private TextView priceSummaryRoomType;
    private TextView priceSummaryDatesGuests;
    private LinearLayout priceSummaryLineItems;
    private TextView priceSummaryTotalPrice;
    private LinearLayout priceSummaryBookingCurrencyNotice;
    private TextView priceSummaryDepositPolicy;
    private FrameLayout launchTerms;
    private FrameLayout launchHotelNotices;
    private Button bookingButton;
    private LinearLayout debugIsFakeWrapper;
    private CheckBox debugIsFake;
    private Spinner debugForcedError;
    private ImageView providerLogo;
    private LinearLayout phoneNumbersWrapper;
    private TextView providerPhoneNumber1;
    private TextView providerPhoneNumber2;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.hotel_whisky_book_activity);

        findViews();
        // The shared downloader must exist before downloadHeaderImage starts the cover photo
        // download.
        initializeImageDownloader();
        handler = new HotelWhiskyBookHandler();
        inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        // The extras are expected to carry the cover photo URL and the hotel name;
        // getHotelNameText reads the same extras again when the wallet line item is built.
        Bundle extras = getIntent().getExtras();
        downloadHeaderImage(extras);
        fillHeaderText();
        HotelWhiskyFetchRequest fetchRequest = new HotelWhiskyFetchRequest(this);
        HotelWhiskyFetchController fetchController = new HotelWhiskyFetchController(this, fetchRequest);
        // The fetch runs on its own; the loading view stays up until gotFetchResponse swaps it for
        // the booking contents.
        fetchController.start();

        // listen for finish and clear-book-request broadcasts
        broadcastReceiver = new WhiskyBookBroadcastReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.pelratra.broadcast.FINISH");
        intentFilter.addAction("com.pelratra.broadcast.CLEARBOOKREQUEST");
        registerReceiver(broadcastReceiver, intentFilter);
    }

    @Override
    public void onResume() {
        super.onResume();

        // re-enable the booking button when coming back to this screen
        if (bookingButton != null) {
            // Each tap on the booking button disables it, and starting the confirmation screen
            // does not re-enable it, so it is restored here when the user returns.
            bookingButton.setEnabled(true);
        }
    }

    @Override
    public void onDestroy() {
        // Drops a pending price-expiry message so its dialog is not shown for a destroyed
        // activity. The code must match the one used in setUpTimeoutMessage and checked by the
        // handler.
        handler.removeMessages(6849001);
        unregisterReceiver(broadcastReceiver);
        super.onDestroy();
    }

    /**
     * Looks up every view the activity writes to after the fetch and attaches the terms, hotel
     * notices and booking listeners; it runs once, from onCreate.
     */
    public void findViews() {
        roomSelectionLoading = (LinearLayout) findViewById(R.id.roomSelectionLoading);
        bookingContentsWrapper = (LinearLayout) findViewById(R.id.bookingContentsWrapper);
        roomSelectionListWrapper = (LinearLayout) findViewById(R.id.roomSelectionListWrapper);
        guestWidgetWrapper = (FrameLayout) findViewById(R.id.bookingContactInfoWrapper);
        paymentWidgetWrapper = (FrameLayout) findViewById(R.id.bookingPaymentMethodWrapper);
        roomCancellationText = (TextView) findViewById(R.id.bookingRoomCancellationText);
        priceSummaryRoomType = (TextView) findViewById(R.id.bookingSummaryRoomType);
        priceSummaryDatesGuests = (TextView) findViewById(R.id.bookingSummaryDatesGuests);
        priceSummaryLineItems = (LinearLayout) findViewById(R.id.bookingSummaryLineItems);
        priceSummaryTotalPrice = (TextView) findViewById(R.id.bookingSummaryTotalPrice);
        priceSummaryBookingCurrencyNotice = (LinearLayout) findViewById(R.id.bookingSummaryBookingCurrencyNotice);
        priceSummaryDepositPolicy = (TextView) findViewById(R.id.bookingSummaryDepositPolicy);
        launchTerms = (FrameLayout) findViewById(R.id.bookingViewTermsWrapper);
        launchHotelNotices = (FrameLayout) findViewById(R.id.bookingViewHotelNoticesWrapper);
        bookingButton = (Button) findViewById(R.id.bookingConfirmAndBook);
        debugIsFakeWrapper = (LinearLayout) findViewById(R.id.debugIsFakeWrapper);
        debugIsFake = (CheckBox) findViewById(R.id.debugIsFake);
        debugForcedError = (Spinner) findViewById(R.id.debugForcedError);

        providerLogo = (ImageView) findViewById(R.id.bookingProviderLogo);
        phoneNumbersWrapper = (LinearLayout) findViewById(R.id.bookingPhoneNumbersWrapper);
        providerPhoneNumber1 = (TextView) findViewById(R.id.bookingProviderPhone1);
        providerPhoneNumber2 = (TextView) findViewById(R.id.bookingProviderPhone2);

        // set up listeners
        LaunchTermsClickListener termsListener = new LaunchTermsClickListener();
        launchTerms.setOnClickListener(termsListener);
        LaunchHotelNoticesClickListener noticesListener = new LaunchHotelNoticesClickListener();
        launchHotelNotices.setOnClickListener(noticesListener);
        BookingButtonClickListener bookingListener = new BookingButtonClickListener();
        bookingButton.setOnClickListener(bookingListener);
    }

    private void initializeImageDownloader() {
        // The downloader is static and shared by all instances, so only the first instance that
        // finds it unset decodes the fallback bitmap.
        if (imageDownloader == null) {
            Bitmap imageNotAvailable = BitmapFactory.decodeResource(getResources(), R.drawable.no_hotel_image);
            imageDownloader = new ImageDownloader(imageNotAvailable);
        }
    }

    private void downloadHeaderImage(Bundle extras) {
        // The URL comes straight from the launching intent, unlike room image URLs, which get a
        // base URL prefixed.
        String coverPhotoUrl = extras.getString("com.pelratra.extra.coverPhotoUrl");
        hotelImage = (ImageView) findViewById(R.id.bookingHotelImage);
        imageDownloader.download(coverPhotoUrl, hotelImage);
    }

    private void fillHeaderText() {
        hotelName = (TextView) findViewById(R.id.bookingHotelName);
        // confirmAndBuy later reads this view's text to pass the hotel name to the confirmation
        // screen.
        hotelName.setText(getHotelNameText());
        datesNightsView = (TextView) findViewById(R.id.bookingDatesAndNights);
        datesNightsView.setText(getDatesNightsText());
    }

    private String getHotelNameText() {
        return getIntent().getExtras().getString("com.pelratra.extra.hotelName");
    }

    private String getDatesNightsText() {
        // Builds the header line from the current search: check-in and check-out dates plus a
        // plural nights phrase. buildRoomLineItem reuses it for the wallet description.
        HotelSearch search = HotelSearch.getSearchCurrent();
        long startTimestamp = search.getCheckInDateRawLong();
        long endTimestamp = search.getCheckOutDateRawLong();
        String startDate = DateFormatter.weekdayMonthDay(startTimestamp);
        String endDate = DateFormatter.weekdayMonthDay(endTimestamp);
        int numNights = search.getNumNights();
        // getQuantityString takes numNights twice: once to pick the plural form and once as the
        // value inserted into it, so 3 picks the plural form and prints 3.
        String nights = getResources().getQuantityString(R.plurals.numberOfNights, numNights, numNights);
        return getString(R.string.dateRangeWithNightsFormat, startDate, endDate, nights);
    }

    // ========== METHODS FOR EVENTS THAT HAPPEN WHEN FETCHRESPONSE COMES BACK ==========

    public void gotFetchResponse(HotelWhiskyFetchResponse response) {
        // get the fetch response and then create widgets with it
        fetchResponse = response;
        // The widgets are built here, outside the UI runnable. The payment widget starts with the
        // room at startingRoomSelectionIndex, the same index setUpRoomSelectionList later stores
        // in selectedRoomIndex, so both agree before any tap.
        guestWidget = new HotelWhiskyGuestWidget(fetchResponse);
        HotelWhiskyRoomInfo initiallySelectedRoom = fetchResponse.rooms.get(fetchResponse.startingRoomSelectionIndex);
        paymentWidget = new HotelWhiskyPaymentWidget(this, fetchResponse, initiallySelectedRoom);

        // View work is posted with runOnUiThread, which runs it at once when already on the UI
        // thread and queues it there otherwise.
        runOnUiThread(new Runnable() {
            public void run() {
                // This must come first because it sets selectedRoomIndex, which the indicator
                // lookup, price summary and cancellation policy below all read.
                setUpRoomSelectionList();
                guestWidget.inflate(guestWidgetWrapper);
                paymentWidget.inflate(paymentWidgetWrapper);

                // True only when the pre-authorization check reported a pre-authorized user.
                if (preloadMaskedWallet) {
                    paymentWidget.selectGoogleWallet();
                }

                fillProviderInfo();
                fillInitialPriceSummary();
                // Marks the starting room. RoomSelectedListener later moves this indicator by
                // clearing the row at the old index.
                View selectedChoiceView = roomChoiceRows.get(selectedRoomIndex);
                ViewFinder.getView(selectedChoiceView, R.id.bookingSelectedIndicator).setVisibility(View.VISIBLE);
                updateCancellationPolicy();

                if (Constants.DEBUG) {
                    setUpFakeBookingViews();
                }

                // finally, switch from the loading view to the contents view
                roomSelectionLoading.setVisibility(View.GONE);
                bookingContentsWrapper.setVisibility(View.VISIBLE);

                // Each response, including one from a price refresh, schedules a new expiry
                // prompt.
                setUpTimeoutMessage();
            }
        });
    }

    // ===== Error methods: each shows a dialog that finishes the activity =====

    public void gotErrorResponse(String errorMessage) {

        // Errors are matched by substring: INVALID_DATA gives the search-expired dialog,
        // HOTEL_ROOM_AVAILABILITY_ERROR gives the no-rooms dialog, and any other text gives the
        // unexpected-error dialog.
        if (errorMessage.contains("CheckoutMessage.INVALID_DATA")) {
            runOnUiThread(new SearchExpiredErrorShower());

        } else if (errorMessage.contains("CheckoutMessage.HOTEL_ROOM_AVAILABILITY_ERROR")) {
            runOnUiThread(new NoRoomsErrorShower());
        } else {
            runOnUiThread(new UnexpectedErrorShower(errorMessage));
        }
    }

    public void gotInvalidResponse(String errorMessage) {
        // Invalid responses skip the substring matching and always get the unexpected-error
        // dialog, which shows the raw text only in debug builds.
        UnexpectedErrorShower shower = new UnexpectedErrorShower(errorMessage);
        runOnUiThread(shower);
    }

    // ===== Make the Room Selection List =====

    private void setUpRoomSelectionList() {
        // Clearing first makes a rebuild after a price refresh start from an empty list instead of
        // appending to the old rows.
        initializeRoomSelectionFields();

        // with more than four rooms, only the first three are shown and the rest are collapsed behind an expander
        boolean endsWithCondensed = fetchResponse.rooms.size() > 4;

        if (endsWithCondensed) {
            fillExpandableRoomSelectionList();
        } else {
            fillStaticRoomSelectionList();
        }

        hideAllLongDescriptionFramesIfNoneVisible();
        // Set last, after all rows exist, so that roomChoiceRows.get(selectedRoomIndex) finds the
        // matching row.
        selectedRoomIndex = fetchResponse.startingRoomSelectionIndex;
    }

    private void initializeRoomSelectionFields() {
        selectedRoomIndex = -1;
        roomSelectionListWrapper.removeAllViews();
        roomChoiceRows = new ArrayList<View>();
        collapsibleRoomChoiceViews = new ArrayList<View>();
    }

    /**
     * Puts the expander after the third row. With six rooms the order is row0, divider, row1,
     * divider, row2, divider, expander, divider*, row3*, divider*, row4*, divider*, row5*, where
     * starred views go into collapsibleRoomChoiceViews. The divider before row3 stays visible
     * because i > 3 is false at i == 3.
     */
    private void fillExpandableRoomSelectionList() {
        for (int i = 0; i < fetchResponse.rooms.size(); i++) {
            // dividers always precede rows (except the initial row)
            if (i > 0) {
                addDividerToRoomChoiceList(i > 3);
            }

            // the expander follows the third row
            if (i == 3) {
                addExpanderToRoomChoiceList();
                // This divider becomes the first collapsible entry, which
                // roomChoiceExpanderClicked reads to tell the current state.
                addDividerToRoomChoiceList(true);
            }

            // Rows from index 3 on are collapsible.
            addRoomToRoomChoiceList(i, i >= 3);
        }

        // Collapsed views start GONE, so the list opens showing only three rooms and the expander.
        for (View view : collapsibleRoomChoiceViews) {
            view.setVisibility(View.GONE);
        }
    }

    /**
     * Used for up to four rooms: every row is shown, with a divider between neighbours, so four
     * rooms give three dividers.
     */
    private void fillStaticRoomSelectionList() {
        for (int i = 0; i < fetchResponse.rooms.size(); i++) {
            if (i > 0) {
                addDividerToRoomChoiceList(false);
            }

            addRoomToRoomChoiceList(i, false);
        }
    }

    private void addRoomToRoomChoiceList(int index, boolean addToCollapsibles) {
        // Inflated with the wrapper as parent but not attached, so the layout params apply; the
        // row is added to the wrapper explicitly at the end.
        LinearLayout roomView = (LinearLayout) inflater.inflate(R.layout.hotel_whisky_room_row, roomSelectionListWrapper, false);
        HotelWhiskyRoomInfo room = fetchResponse.rooms.get(index);
        setUpRoomImage(roomView, room);

        // fill in the room's description and its price
        TextView roomDescription = ViewFinder.getTextView(roomView, R.id.bookingRoomDescription);
        roomDescription.setText(room.shortRoomDescription);
        // A room with a user currency shows its per-night price in that currency, otherwise in the
        // booking currency; the same choice is made for every price on this screen.
        String roomPrice = room.userCurrencyCode != null ? room.getDisplayUserCurrencyPerNightTotalPrice(this) : room
                .getDisplayBookingCurrencyPerNightTotalPrice(this);
        TextView price = ViewFinder.getTextView(roomView, R.id.bookingPrice);
        price.setText(roomPrice);
        // The refundable indicator is hidden for rooms whose isRefundable flag is set and is left
        // as inflated otherwise.
        if (room.isRefundable) {
            ViewFinder.getTextView(roomView, R.id.bookingRefundableIndicator).setVisibility(View.GONE);
        }

        // if the room gets selected, we want to update the display to reflect it
        RoomSelectedListener listener = new RoomSelectedListener(index);
        // The listener holds the row's index into fetchResponse.rooms, which equals its position
        // in roomChoiceRows.
        roomView.setOnClickListener(listener);

        // also set up the ability to view the entire room description
        setUpRoomDescriptionLauncher(roomView, room);

        // finally, put it into the list and the index
        roomSelectionListWrapper.addView(roomView);
        // Added in loop order, which keeps the indexes in roomChoiceRows aligned with
        // fetchResponse.rooms.
        roomChoiceRows.add(roomView);
        if (addToCollapsibles) {
            collapsibleRoomChoiceViews.add(roomView);
        }
    }

    private void setUpRoomImage(LinearLayout roomView, HotelWhiskyRoomInfo room) {
        ImageView roomImage = ViewFinder.getImageView(roomView, R.id.bookingHotelRoomImage);
        if (room.pictureUrl != null) {
            // Room picture URLs get the constant base URL prefixed; rooms without one show the
            // bundled placeholder directly.
            imageDownloader.download(Constants.KAYAK_URL + room.pictureUrl, roomImage);
        } else {
            roomImage.setImageResource(R.drawable.no_hotel_image);
        }
    }

    private void setUpRoomDescriptionLauncher(LinearLayout roomView, HotelWhiskyRoomInfo room) {
        // if we have a long description, set up a listener that shows it in a notice dialog
        FrameLayout infoFrame = ViewFinder.getFrameLayout(roomView, R.id.bookingRoomInfoFrame);
        if (room.longRoomDescription != null) {
            View.OnClickListener frameListener = new LaunchRoomDescriptionListener(this, room);
            infoFrame.setOnClickListener(frameListener);
        } else {
            // if no long description there, make the frame invisible (not GONE)
            // so then the price text lines up nicely
            infoFrame.setVisibility(View.INVISIBLE);
        }
    }

    private void addDividerToRoomChoiceList(boolean addToCollapsibles) {
        // Dividers are tracked only in collapsibleRoomChoiceViews and never in roomChoiceRows, so
        // row indexes stay aligned with rooms.
        View divider = inflater.inflate(R.layout.hotel_whisky_room_divider, roomSelectionListWrapper, false);
        roomSelectionListWrapper.addView(divider);
        if (addToCollapsibles) {
            collapsibleRoomChoiceViews.add(divider);
        }
    }

    private void addExpanderToRoomChoiceList() {
        // the expander is only created when there are more than four rooms
        int numHidden = fetchResponse.rooms.size() - 3;
        HotelWhiskyRoomInfo firstHidden = fetchResponse.rooms.get(3);

        String firstHiddenPrice = firstHidden.userCurrencyCode != null ? firstHidden.getDisplayUserCurrencyPerNightTotalPrice(this)
                : firstHidden.getDisplayBookingCurrencyPerNightTotalPrice(this);
        TextView expander = (TextView) inflater.inflate(R.layout.hotel_whisky_room_expander, roomSelectionListWrapper, false);
        expander.setText(getString(R.string.whiskyRoomChoiceExpandPriceFormat, numHidden, firstHiddenPrice));
        RoomChoiceExpanderListener listener = new RoomChoiceExpanderListener();
        expander.setOnClickListener(listener);
        roomSelectionListWrapper.addView(expander);
    }

    /**
     * Uses the visibility of the first collapsible view as the state for all of them, since they
     * are always toggled together.
     */
    private void roomChoiceExpanderClicked(TextView expander) {
        // first of all, let's update the direction arrows
        int oldVisibility = collapsibleRoomChoiceViews.get(0).getVisibility();
        // Going from expanded to collapsed shows the square arrow; going from collapsed to
        // expanded shows the down arrow.
        int leftDrawableId = oldVisibility == View.VISIBLE ? R.drawable.arrow_dark_square : R.drawable.arrow_dark_down;
        Drawable left = getResources().getDrawable(leftDrawableId);
        expander.setCompoundDrawablesWithIntrinsicBounds(left, null, null, null);

        // now toggle the dividers and details
        int newVisibility = oldVisibility == View.VISIBLE ? View.GONE : View.VISIBLE;
        for (View collapsible : collapsibleRoomChoiceViews) {
            collapsible.setVisibility(newVisibility);
        }
    }

    private void hideAllLongDescriptionFramesIfNoneVisible() {
        // if no room has a long description, hide all the long description frames

        for (View roomChoice : roomChoiceRows) {
            // The first visible frame means at least one room has a long description, so the
            // INVISIBLE placeholders stay for alignment and nothing changes.
            FrameLayout infoFrame = ViewFinder.getFrameLayout(roomChoice, R.id.bookingRoomInfoFrame);
            if (infoFrame.getVisibility() == View.VISIBLE) {
                return;
            }
        }

        // Reached only when no frame is VISIBLE; GONE then removes the unused space from every
        // row.
        for (View roomChoice : roomChoiceRows) {
            ViewFinder.getFrameLayout(roomChoice, R.id.bookingRoomInfoFrame).setVisibility(View.GONE);
        }
    }

    // ===== Fill in the Provider Info =====

    /**
     * Sets up the provider information area: downloads the provider logo and fills in the phone numbers.
     */
    private void fillProviderInfo() {
        // The logo URL is passed as given, without the base prefix used for room images.
        imageDownloader.download(fetchResponse.providerIconUrl, providerLogo);

        String phone1 = fetchResponse.providerPhoneNumber1;
        String phone2 = fetchResponse.providerPhoneNumber2;
        providerPhoneNumber1.setText(phone1);
        providerPhoneNumber2.setText(phone2);

        // hide the phone numbers area if there is no first number,
        // otherwise hide only the second phone number if that one is missing
        if (phone1 == null) {
            phoneNumbersWrapper.setVisibility(View.GONE);
        } else if (phone2 == null) {
            providerPhoneNumber2.setVisibility(View.GONE);
        }
    }

    // ===== Fill in the Price Summary =====

    private void fillInitialPriceSummary() {
        // needs to set the dates and guests string, because these never change
        // also fills the per night price and the hotel fees and the total price
        HotelSearch search = HotelSearch.getSearchCurrent();
        // The dates come from the current search, the same source the header uses, so the two stay
        // consistent.
        long startTimestamp = search.getCheckInDateRawLong();
        long endTimestamp = search.getCheckOutDateRawLong();
        int numGuests = search.getGcount();
        String startDate = DateFormatter.weekdayMonthDay(startTimestamp);
        String endDate = DateFormatter.weekdayMonthDay(endTimestamp);

        // numGuests selects the plural form and is also the last format argument after the two
        // dates, so two guests pick the plural form and print 2.
        String datesGuests = getResources().getQuantityString(R.plurals.whiskyDatesGuestsFormat, numGuests, startDate, endDate, numGuests);
        priceSummaryDatesGuests.setText(datesGuests);
        // Fills every part that depends on the selected room; RoomSelectedListener makes the same
        // call on each tap.
        updatePriceSummary();
    }

    private void updateCancellationPolicy() {
        // Joins the selected room's cancellation policies as lines; called on the first fill and
        // after each room tap.
        String cancellationLines = StringUtils.asLines(getSelectedRoom().cancellationPolicies);
        roomCancellationText.setText(cancellationLines);
    }

    private void updatePriceSummary() {
        HotelWhiskyRoomInfo selectedRoom = getSelectedRoom();

        // these parts of the price summary need to be updated when the selected room changes
        priceSummaryRoomType.setText(selectedRoom.shortRoomDescription);
        // Rebuilt from scratch for the selected room, because the number of line items can differ
        // between rooms.
        fillPriceSummaryLineItems();
        String grandTotal = selectedRoom.userCurrencyCode != null ? selectedRoom.getDisplayUserCurrencyGrandTotal(this) : selectedRoom
                .getDisplayBookingCurrencyGrandTotal(this);
        priceSummaryTotalPrice.setText(grandTotal);

        // if there is a user currency, update the booking currency notice
        if (selectedRoom.userCurrencyCode != null) {
            // The notice names the booking currency and shows the grand total in it, alongside the
            // user-currency total set above.
            String notice = getString(R.string.bookingCurrencyNoticeWithVariablesFormat, selectedRoom.bookingCurrencyCode);
            ViewFinder.getTextView(priceSummaryBookingCurrencyNotice, R.id.bookingCurrencyDisclaimerText).setText(notice);
            String amount = selectedRoom.getDisplayBookingCurrencyGrandTotal(this);
            String bookingCurrencyPrice = getString(R.string.bookingPriceFormat, amount);
            ViewFinder.getTextView(priceSummaryBookingCurrencyNotice, R.id.bookingPrice).setText(bookingCurrencyPrice);

            priceSummaryBookingCurrencyNotice.setVisibility(View.VISIBLE);
        }

        // and here's the deposit policy now, in case it's different between different rooms
        String policyLines = StringUtils.asLines(selectedRoom.depositPolicies);
        priceSummaryDepositPolicy.setText(policyLines);
    }

    /**
     * Fill in the detailed price summary line items.
     */
    private void fillPriceSummaryLineItems() {
        // Clearing first keeps repeated calls, one per room tap, from stacking line items.
        priceSummaryLineItems.removeAllViews();
        HotelWhiskyRoomInfo selectedRoom = getSelectedRoom();
        View basePriceView = inflateBasePriceView(selectedRoom);
        priceSummaryLineItems.addView(basePriceView);

        // The taxes row appears only when hasTaxesAndFees reports some.
        if (selectedRoom.hasTaxesAndFees()) {
            View taxesAndFeesView = inflateTaxesAndFeesView(selectedRoom);
            priceSummaryLineItems.addView(taxesAndFeesView);
        }

        // extra charges are listed separately only when no user currency is set
        if (selectedRoom.userCurrencyCode == null) {
            // Each extra charge is formatted with its own currency code, which can differ from
            // both the user currency and the booking currency.
            for (HotelWhiskyExtraCharge extraCharge : selectedRoom.extraCharges) {
                View extraChargeView = inflateExtraChargeView(extraCharge);
                priceSummaryLineItems.addView(extraChargeView);
            }
        }
    }

    /**
     * Add the view showing the base nightly cost as well as the number of nights. This view also shows whether the room is pay now or pay later.
     */
    private View inflateBasePriceView(HotelWhiskyRoomInfo selectedRoom) {
        // Builds the bold first line: the nights phrase and the per-night base price go into a
        // format string on the left, and the base price for the stay goes on the right.
        LayoutInflater inflater = LayoutInflater.from(this);
        View lineItemView = inflater.inflate(R.layout.hotel_whisky_line_item, priceSummaryLineItems, false);

        HotelSearch search = HotelSearch.getSearchCurrent();
        String nights = getResources().getQuantityString(R.plurals.numberOfNights, search.getNumNights(), search.getNumNights());

        String perNightAmount;
        if (selectedRoom.userCurrencyCode != null) {
            perNightAmount = selectedRoom.getDisplayUserCurrencyPerNightBasePrice(this);
        } else {
            perNightAmount = selectedRoom.getDisplayBookingCurrencyPerNightBasePrice(this);
        }

        String basePriceDescription = getString(R.string.whiskyNumberOfNightsWithVariablesFormat, nights, perNightAmount);

        TextView description = ViewFinder.getTextView(lineItemView, R.id.whiskySummaryLineDescription);
        description.setText(basePriceDescription);
        description.setTypeface(null, Typeface.BOLD);

        TextView pay = ViewFinder.getTextView(lineItemView, R.id.whiskySummaryLinePostpayIndicator);
        // The postpay indicator shows only for rooms that are not prepaid bookings. The taxes row
        // follows the same rule, while extra charges use their own isPrepaid flag.
        pay.setVisibility(selectedRoom.isPrepaidBooking ? View.GONE : View.VISIBLE);

        String basePrice = selectedRoom.userCurrencyCode != null ? selectedRoom.getDisplayUserCurrencyBasePrice(this) : selectedRoom
                .getDisplayBookingCurrencyBasePrice(this);
        TextView price = ViewFinder.getTextView(lineItemView, R.id.bookingPrice);
        price.setText(basePrice);
        price.setTypeface(null, Typeface.BOLD);

        return lineItemView;
    }

    /**
     * Add the view showing taxes and fees.
     */
    private View inflateTaxesAndFeesView(HotelWhiskyRoomInfo selectedRoom) {
        LayoutInflater inflater = LayoutInflater.from(this);
        View lineItemView = inflater.inflate(R.layout.hotel_whisky_line_item, priceSummaryLineItems, false);

        ViewFinder.getTextView(lineItemView, R.id.whiskySummaryLineDescription).setText(R.string.whiskyTaxesAndFees);
        TextView pay = ViewFinder.getTextView(lineItemView, R.id.whiskySummaryLinePostpayIndicator);
        pay.setVisibility(selectedRoom.isPrepaidBooking ? View.GONE : View.VISIBLE);

        String taxesAndFees = selectedRoom.userCurrencyCode != null ? selectedRoom.getDisplayUserCurrencyTaxesAndFees(this) : selectedRoom
                .getDisplayBookingCurrencyTaxesAndFees(this);
        TextView price = ViewFinder.getTextView(lineItemView, R.id.bookingPrice);
        price.setText(taxesAndFees);

        return lineItemView;
    }

    /**
     * Add the view for an additional charge with its own value.
     */
    private View inflateExtraChargeView(HotelWhiskyExtraCharge extraCharge) {
        LayoutInflater inflater = LayoutInflater.from(this);
        View lineItemView = inflater.inflate(R.layout.hotel_whisky_line_item, priceSummaryLineItems, false);

        TextView description = ViewFinder.getTextView(lineItemView, R.id.whiskySummaryLineDescription);
        description.setText(extraCharge.description);
        TextView pay = ViewFinder.getTextView(lineItemView, R.id.whiskySummaryLinePostpayIndicator);
        pay.setVisibility(extraCharge.isPrepaid ? View.GONE : View.VISIBLE);

        TextView price = ViewFinder.getTextView(lineItemView, R.id.bookingPrice);
        // formatPrice combines the charge's own currency code and cost.
        price.setText(CurrencyCodeToSymbol.formatPrice(this, extraCharge.currencyCode, extraCharge.cost));

        return lineItemView;
    }

    /**
     * Called only in debug builds, once per response.
     */
    private void setUpFakeBookingViews() {
        // debug views for requesting fake bookings and forcing provider errors

        debugIsFakeWrapper.setVisibility(View.VISIBLE);

        ArrayAdapter<CharSequence> forcedErrorAdapter = null;

        // Each of four known provider codes selects its own list of errors to force; any other
        // code leaves the adapter null and the spinner hidden.
        if (fetchResponse.providerCode.equals("EANWHISKY")) {
            forcedErrorAdapter = SpinnerUtils.createAdapter(this, R.array.debugForcedErrorArrayEAN);
        } else if (fetchResponse.providerCode.equals("TRAVELOCITYWHISKY")) {
            forcedErrorAdapter = SpinnerUtils.createAdapter(this, R.array.debugForcedErrorArrayTraveloCity);
        } else if (fetchResponse.providerCode.equals("GETAROOMWHISKY")) {
            forcedErrorAdapter = SpinnerUtils.createAdapter(this, R.array.debugForcedErrorArrayGetARoom);
        } else if (fetchResponse.providerCode.equals("BOOKINGDOTCOMWHISKY")) {
            forcedErrorAdapter = SpinnerUtils.createAdapter(this, R.array.debugForcedErrorArrayBookingDotCom);
        }

        if (forcedErrorAdapter != null) {
            debugForcedError.setAdapter(forcedErrorAdapter);
            // getDebugForcedError treats position 0 as no forced error, so the spinner starts
            // there.
            debugForcedError.setSelection(0);
            debugForcedError.setVisibility(View.VISIBLE);
        }
    }

    private void setUpTimeoutMessage() {
        // after twenty minutes, ask the user to refresh the prices
        Message message = new Message();
        // The handler recognises only this code, and onDestroy cancels by it, so all three places
        // must match.
        message.what = 6849001;
        // The delay is 1200000 ms, which is 20 × 60 × 1000.
        handler.sendMessageDelayed(message, 1200000L);
    }

    private HotelWhiskyRoomInfo getSelectedRoom() {
        // Must run only after the room list is built, since the index is -1 before that.
        return fetchResponse.rooms.get(selectedRoomIndex);
    }

    private class BookingButtonClickListener implements View.OnClickListener {
        public void onClick(View v) {
            // Reads the enabled state before disabling, so a tap that arrives while the button is
            // already disabled does nothing. The button stays disabled until onResume, a
            // validation error or a missing selection re-enables it.
            boolean ignore = !bookingButton.isEnabled();
            bookingButton.setEnabled(false);

            if (!ignore) {

                // if Google Wallet is chosen as payment method, prompt for a Full wallet if we don't have one
                if (paymentWidget.getSelectedPaymentOption() instanceof GoogleWallet && fullWallet == null) {
                    getFullWallet();
                } else {
                    confirmAndBuy();
                }
            }
        }
    }

    /**
     * Validates both widgets, then packs the display strings, the provider details and three
     * request objects into the confirmation intent.
     */
    private void confirmAndBuy() {
        try {
            // a validation failure shows an error dialog and re-enables the button
            guestWidget.checkRequiredFields();
            paymentWidget.checkRequiredFields();
        } catch (HotelWhiskyValidationException e) {
            e.showDialog(this);
            bookingButton.setEnabled(true);
            return;
        }

        try {
            Intent intent = new Intent(this, HotelWhiskyConfirmationActivity.class);
            // The hotel name and total price come from the views' current text, so they match what
            // the user sees for the selected room.
            intent.putExtra("com.pelratra.extra.hotelName", hotelName.getText().toString());
            intent.putExtra("com.pelratra.extra.dates", getDatesString());
            intent.putExtra("com.pelratra.extra.price", priceSummaryTotalPrice.getText().toString());
            intent.putExtra("com.pelratra.extra.providerIconUrl", fetchResponse.providerIconUrl);
            intent.putExtra("com.pelratra.extra.providerPhone1", fetchResponse.providerPhoneNumber1);
            intent.putExtra("com.pelratra.extra.providerPhone2", fetchResponse.providerPhoneNumber2);

            HotelWhiskySaveGuestRequest saveGuestRequest = new HotelWhiskySaveGuestRequest(guestWidget);
            intent.putExtra("com.pelratra.extra.saveGuestRequest", saveGuestRequest);
            PaymentOption selectedPaymentOption = paymentWidget.getSelectedPaymentOption();
            // The PCI request carries the selected payment option, the guest details and the
            // response's encoded UID.
            HotelWhiskyPciRequest pciRequest = new HotelWhiskyPciRequest(selectedPaymentOption, guestWidget, fetchResponse.encodedUid);
            intent.putExtra("com.pelratra.extra.pciRequest", pciRequest);
            // the retry index follows on from the previous book request, if there is one; otherwise, it's 0
            int retryAttemptIndex = bookRequest != null ? bookRequest.retryAttemptIndex + 1 : 0;
            // Built from the room at selectedRoomIndex at the moment of the tap.
            bookRequest = new HotelWhiskyBookRequest(this, guestWidget, paymentWidget, fetchResponse, getSelectedRoom());
            // For example, a first attempt sends 0 and a later attempt after returning sends 1;
            // after a clear-book-request broadcast, the next attempt goes back to 0.
            bookRequest.retryAttemptIndex = retryAttemptIndex;
            intent.putExtra("com.pelratra.extra.bookRequest", bookRequest);

            startActivity(intent);

        } catch (NoSelectionMadeException e) {
            // Shows the exception's own dialog and makes the button usable again, as for
            // validation errors.
            e.showDialog(this);
            bookingButton.setEnabled(true);
        }
    }

    /**
     * Like getDatesNightsText but without the nights count; used only for the confirmation screen
     * extra.
     */
    private String getDatesString() {
        HotelSearch search = HotelSearch.getSearchCurrent();
        long startTimestamp = search.getCheckInDateRawLong();
        String startDate = DateFormatter.weekdayMonthDay(startTimestamp);
        long endTimestamp = search.getCheckOutDateRawLong();
        String endDate = DateFormatter.weekdayMonthDay(endTimestamp);
        return getString(R.string.dateRangeFormat, startDate, endDate);
    }

    public boolean getDebugIsFake() {
        // A fake booking is requested only when the debug wrapper is visible, which happens only
        // in debug builds after a response; otherwise the result is false whatever the checkbox
        // says.
        return debugIsFakeWrapper.getVisibility() == View.VISIBLE ? debugIsFake.isChecked() : false;
    }

    public String getDebugForcedError() {
        // Returns the selected item's text only when the spinner is visible and not on position 0;
        // otherwise returns null.
        return debugForcedError.getVisibility() == View.VISIBLE && debugForcedError.getSelectedItemPosition() != 0 ? debugForcedError.getSelectedItem()
                .toString() : null;
    }

    @Override
    protected Handler getHandler() {
        // Hands the activity's handler to the superclass.
        return handler;
    }

    private class LaunchTermsClickListener implements View.OnClickListener {
        public void onClick(View v) {
            HotelWhiskyBookActivity activity = HotelWhiskyBookActivity.this;
            Intent intent = new Intent(HotelWhiskyBookActivity.this, HotelWhiskyTermsActivity.class);
            activity.startActivity(intent);
        }
    }

    private class LaunchHotelNoticesClickListener implements View.OnClickListener {
        public void onClick(View v) {
            HotelWhiskyBookActivity activity = HotelWhiskyBookActivity.this;
            Intent intent = new Intent(HotelWhiskyBookActivity.this, HotelWhiskyPlaintextActivity.class);

            // render each notice's HTML as plain text and join them into one flat list of lines
            ListTagHandler listTagHandler = new ListTagHandler();
            // The notices come from the room selected at the moment of the click.
            List<String> htmlNotices = new ArrayList<String>(getSelectedRoom().hotelNotices.size());
            for (String notice : getSelectedRoom().hotelNotices) {
                // Each notice is parsed as HTML, with ListTagHandler turning list items into
                // bullet lines, then flattened to plain text.
                String htmlNotice = Html.fromHtml(notice, null, listTagHandler).toString();
                htmlNotices.add(htmlNotice);
            }

            String htmlNoticesString = StringUtils.asLines(htmlNotices);
            intent.putExtra("com.pelratra.extra.text", htmlNoticesString);
            activity.startActivity(intent);
        }
    }

    private class RoomChoiceExpanderListener implements View.OnClickListener {
        public void onClick(View v) {
            // The listener is attached only to the expander, which is inflated as a TextView.
            TextView tv = (TextView) v;
            roomChoiceExpanderClicked(tv);
        }
    }

    /**
     * Renders list tags as bulleted lines.
     */
    private static class ListTagHandler implements Html.TagHandler {

        @Override
        public void handleTag(boolean opening, String tag, Editable output, XMLReader xmlReader) {
            // For example, <ul><li>A</li><li>B</li></ul> becomes " • A", a newline, " • B", a
            // newline, and one more newline from the closing ul, which leaves a blank line after
            // the list.
            if (tag.equals("li")) {
                output.append(opening ? " \u2022 " : "\n");
            } else if (tag.equals("ul") && !opening) {
                output.append("\n");
            }
        }
    }

    private static class LaunchRoomDescriptionListener implements View.OnClickListener {
        /**
         * Being a static class, the listener holds only this context and the room, with no
         * implicit reference to the enclosing activity.
         */
        private Context context;
        private HotelWhiskyRoomInfo room;

        private LaunchRoomDescriptionListener(Context context, HotelWhiskyRoomInfo room) {
            this.context = context;
            this.room = room;
        }

        @Override
        public void onClick(View v) {
            // Shows the room's long HTML description as plain text in a notice dialog, with list
            // items as bullets.
            String title = context.getString(R.string.whiskyRoomChoiceDescriptionTitle);
            ListTagHandler listTagHandler = new ListTagHandler();
            String body = Html.fromHtml(room.longRoomDescription, null, listTagHandler).toString();
            NoticeDialog.show(context, title, body);
        }
    }

    private class RoomSelectedListener implements View.OnClickListener {

        /**
         * Index into both fetchResponse.rooms and roomChoiceRows.
         */
        private int index;

        /**
         * Each room row gets its own listener holding the index of its room.
         * 
         * @param index
         *            The index from fetchResponse.rooms
         */
        private RoomSelectedListener(int index) {
            this.index = index;
        }

        public void onClick(View roomChoiceRow) {
            // un-indicate the old selected choice
            View oldSelectedRoom = roomChoiceRows.get(selectedRoomIndex);
            ViewFinder.getView(oldSelectedRoom, R.id.bookingSelectedIndicator).setVisibility(View.GONE);

            // set the new selected choice
            selectedRoomIndex = index;

            // set the indicator mark on the current selected choice
            ViewFinder.getView(roomChoiceRow, R.id.bookingSelectedIndicator).setVisibility(View.VISIBLE);

            // All three updates read getSelectedRoom, so they must follow the index change; the
            // payment widget gets the new room so its room-dependent state follows the selection.
            updateCancellationPolicy();
            updatePriceSummary();
            paymentWidget.setSelectedRoom(getSelectedRoom());
        }
    }

    private class ErrorShower {

        protected AlertDialog.Builder getDialogBuilder() {
            // Every error dialog shares this title, cannot be cancelled, and finishes the activity
            // from its single button.
            AlertDialog.Builder builder = new AlertDialog.Builder(HotelWhiskyBookActivity.this);
            builder.setTitle(R.string.whiskyBookingErrorTitle)
                    .setNegativeButton(R.string.whiskyOkButton, new FinishActivityClickListener()).setCancelable(false);
            return builder;
        }
    }

    private class FinishActivityClickListener implements DialogInterface.OnClickListener {
        public void onClick(DialogInterface dialog, int which) {
            finish();
        }
    }

    private class NoRoomsErrorShower extends ErrorShower implements Runnable {

        public void run() {
            getDialogBuilder().setMessage(R.string.whiskyBookingNoRoomsErrorMessage).show();
        }
    }

    private class SearchExpiredErrorShower extends ErrorShower implements Runnable {

        public void run() {
            getDialogBuilder().setMessage(R.string.whiskyBookingSearchExpiredErrorMessage).show();
        }
    }

    private class UnexpectedErrorShower extends ErrorShower implements Runnable {

        private String errorText;

        private UnexpectedErrorShower(String errorText) {
            this.errorText = errorText;
        }

        public void run() {
            // debug builds show the full error text, others a generic message
            AlertDialog.Builder builder = getDialogBuilder();
            if (Constants.DEBUG) {
                builder.setMessage(errorText);
            } else {
                builder.setMessage(R.string.whiskyBookingAnyOtherErrorMessage);
            }
            builder.show();
        }
    }

    private class WhiskyBookBroadcastReceiver extends BroadcastReceiver {
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // FINISH marks the transaction as completed in the superclass field before closing
            // this screen; CLEARBOOKREQUEST only drops bookRequest, so the next attempt's retry
            // index restarts at 0.
            if (action.equals("com.pelratra.broadcast.FINISH")) {
                transactionCompletedSuccessfully = true;
                finish();
            } else if (action.equals("com.pelratra.broadcast.CLEARBOOKREQUEST")) {
                bookRequest = null;
            }
        }
    }

    /**
     * Created in onCreate on the UI thread, so with the no-argument Handler constructor its
     * messages are handled on that thread's looper.
     */
    private class HotelWhiskyBookHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 6849001) {
                // Shows an expiry dialog that cannot be cancelled: OK refetches the prices, while
                // cancel closes the dialog and leaves the current prices on screen.
                new AlertDialog.Builder(HotelWhiskyBookActivity.this).setTitle(R.string.whiskyRoomExpirationTitle)
                        .setMessage(R.string.whiskyRoomExpirationMessage).setPositiveButton(R.string.whiskyRoomExpirationOkButton, new RefreshPricesClickListener())
                        .setNegativeButton(R.string.whiskyRoomExpirationCancelButton, new CancelDialogClickListener()).setCancelable(false)
                        .show();
            }
        }
    }

    /**
     * Refreshes the prices when the OK button is clicked. Also shows the loading view (and hides the booking settings) while the prices are loading.
     */
    private class RefreshPricesClickListener implements DialogInterface.OnClickListener {
        public void onClick(DialogInterface dialog, int id) {
            dialog.dismiss();
            // The contents stay hidden until the new response arrives, when gotFetchResponse
            // rebuilds the widgets and the room list and swaps the views back.
            roomSelectionLoading.setVisibility(View.VISIBLE);
            bookingContentsWrapper.setVisibility(View.GONE);

            // create and execute another fetch request
            HotelWhiskyBookActivity activity = HotelWhiskyBookActivity.this;
            HotelWhiskyFetchRequest fetchRequest = new HotelWhiskyFetchRequest(HotelWhiskyBookActivity.this);
            HotelWhiskyFetchController fetchController = new HotelWhiskyFetchController(HotelWhiskyBookActivity.this, fetchRequest);
            fetchController.start();

        }
    }

    private static class CancelDialogClickListener implements DialogInterface.OnClickListener {
        public void onClick(DialogInterface dialog, int id) {
            dialog.cancel();
        }
    }

    @Override
    protected void setAllListeners(boolean isToNullify) {
    }

    @Override
    protected void nullifier() {
    }

    /**
     * Preload the masked wallet only if the check succeeded and the user is pre-authorized.
     * 
     * {@inheritDoc}
     */
    @Override
    public void onPreAuthorizationDetermined(ConnectionResult status, boolean isUserPreAuthorized) {
        // For example, a SUCCESS status with a pre-authorized user gives true; any other error
        // code gives false whatever the flag says.
        preloadMaskedWallet = status.getErrorCode() == ConnectionResult.SUCCESS ? isUserPreAuthorized : false;
    }

    @Override
    protected void handleGoogleWalletUnavailable() {
        // Removes Google Wallet from the payment options; onWalletError does the same.
        paymentWidget.disableGoogleWallet();
    }

    public void getMaskedWallet() {
        // The request is rebuilt from the currently selected room on each call, so prices and
        // currency follow the latest selection.
        updateMaskedWalletRequest();
        loadMaskedWalletIfClientReady();
    }

    protected void updateMaskedWalletRequest() {
        HotelWhiskyRoomInfo selectedRoom = getSelectedRoom();
        // Uses the booking currency and the prepaid total, matching the cart from
        // buildShoppingCart rather than the user currency.
        maskedWalletRequest = MaskedWalletRequest.newBuilder()
                .setMerchantName(fetchResponse.providerDisplayName)
                .setPhoneNumberRequired(true)
                .setCurrencyCode(selectedRoom.bookingCurrencyCode)
                .setCart(buildShoppingCart())
                .setEstimatedTotalPrice(selectedRoom.getBookingCurrencyPrepaidTotalPrice().toPlainString())
                .build();
    }

    @Override
    protected void onMaskedWalletSaved() {
        paymentWidget.setMaskedWallet(maskedWallet);
    }

    @Override
    protected void onMaskedWalletResolutionCanceled() {
        paymentWidget.googleWalletResolutionCanceled();
    }

    public void getFullWallet() {
        updateFullWalletRequest();
        loadFullWalletIfClientReady();
    }

    protected void updateFullWalletRequest() {
        // Needs a saved maskedWallet, whose Google transaction id links this full request to it;
        // the cart is rebuilt for the current room.
        fullWalletRequest = FullWalletRequest.newBuilder().setGoogleTransactionId(maskedWallet.getGoogleTransactionId()).setCart(buildShoppingCart())
                .build();
    }

    @Override
    protected void onFullWalletSaved() {
        // Once the full wallet is stored in the payment widget, booking goes straight on to
        // validation and the confirmation intent.
        paymentWidget.setFullWallet(fullWallet);
        confirmAndBuy();
    }

    @Override
    protected void onWalletError() {
        paymentWidget.disableGoogleWallet();
    }

    /**
     * Prices the cart in the booking currency at the prepaid total, split into a room line and a
     * tax line built from the same selected room.
     */
    private Cart buildShoppingCart() {
        HotelWhiskyRoomInfo selectedRoom = getSelectedRoom();
        return Cart.newBuilder()
                .setCurrencyCode(selectedRoom.bookingCurrencyCode)
                .setTotalPrice(selectedRoom.getBookingCurrencyPrepaidTotalPrice().toPlainString())
                .addLineItem(buildRoomLineItem())
                .addLineItem(buildTaxLineItem())
                .build();
    }

    private LineItem buildRoomLineItem() {
        // The description combines the hotel name from the intent with the dates-and-nights text
        // from the header.
        String description = getString(R.string.whiskyWalletRoomDescriptionFormat, getHotelNameText(),
                getDatesNightsText());

        HotelWhiskyRoomInfo selectedRoom = getSelectedRoom();
        return LineItem.newBuilder()
                .setDescription(description)
                .setUnitPrice(selectedRoom.getBookingCurrencyPrepaidBasePrice().toPlainString())
                .setTotalPrice(selectedRoom.getBookingCurrencyPrepaidBasePrice().toPlainString())
                .setCurrencyCode(selectedRoom.bookingCurrencyCode)
                .setQuantity("1").build();
    }

    private LineItem buildTaxLineItem() {
        HotelWhiskyRoomInfo selectedRoom = getSelectedRoom();
        // The tax line has the TAX role and covers prepaid taxes, fees and extras together, with
        // no unit price or quantity.
        return LineItem.newBuilder().setRole(LineItem.Role.TAX)
                .setDescription(getString(R.string.whiskyTaxesAndFees))
                .setTotalPrice(selectedRoom.getBookingCurrencyPrepaidTaxesFeesAndExtras().toPlainString())
                .setCurrencyCode(selectedRoom.bookingCurrencyCode)
                .build();
    }
}
