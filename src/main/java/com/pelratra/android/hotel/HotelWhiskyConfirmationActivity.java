/*
 * Runs the final booking step and shows its outcome. onCreate fills hotel name, dates and price
 * from intent extras, starts a save-guest controller when that request is present, and then starts
 * the PCI controller. gotTransientCCid puts the received id into the book request from the extras
 * and starts the book controller. gotBookResponse then shows confirmation and provider contact
 * details on success, or the response's error text on failure. gotUnexpectedError broadcasts
 * CLEARBOOKREQUEST, abandons any held id and shows an error. All view changes are posted with
 * runOnUiThread.
 */
package com.pelratra.android.hotel;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelratra.android.checkfelix.R;
import com.pelratra.android.common.Constants;
import com.pelratra.android.common.ImageDownloader;
import com.pelratra.android.common.view.tab.BaseFragmentActivity;
import com.pelratra.android.hotel.controller.whisky.HotelWhiskyBookController;
import com.pelratra.android.hotel.controller.whisky.HotelWhiskyPciController;
import com.pelratra.android.hotel.controller.whisky.HotelWhiskySaveGuestController;
import com.pelratra.android.hotel.controller.whisky.SimpleJsonController;
import com.pelratra.android.hotel.model.whisky.HotelWhiskyBookRequest;
import com.pelratra.android.hotel.model.whisky.HotelWhiskyBookResponse;
import com.pelratra.android.hotel.model.whisky.HotelWhiskyPciRequest;
import com.pelratra.android.hotel.model.whisky.HotelWhiskySaveGuestRequest;

public class HotelWhiskyConfirmationActivity extends BaseFragmentActivity {

	/**
	 * Static, so it is shared by every instance and created only by the first onCreate. It uses
	 * the no-image bitmap as its fallback picture.
	 */
	private static ImageDownloader imageDownloader;

	private TextView hotelName;
	private TextView dates;
	private TextView price;
	private TextView confirmationNumber;
	private TextView defaultConfirmationEmail;

	private TextView providerPhoneNumber1;
	private TextView providerPhoneNumber2;

	private LinearLayout loadingWrapper;
	private LinearLayout successWrapper;
	private LinearLayout failureWrapper;
	private ImageView providerLogo;
	private LinearLayout phoneNumbersWrapper;

	private HotelWhiskyBookResponse bookResponse;
	/**
	 * Non-null only after gotTransientCCid and before cleanup. The abandon request builds its URL
	 * from it.
	 */
	private String transientCCid;

	private TextView errorMessage;

	public HotelWhiskyConfirmationActivity() {
		// Null means there is no id to abandon.
		this.transientCCid = null;
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.whisky_confirmation);
		
		initializeImageDownloader();
		
		hotelName = (TextView) findViewById(R.id.whisky_hotel_name);
		dates = (TextView) findViewById(R.id.whisky_dates);
		price = (TextView) findViewById(R.id.whisky_price);
		fillHotelInfo();

		Bundle extras = getIntent().getExtras();

		// The save-guest request is optional; when it is absent, that call is skipped. The PCI
		// request below is passed on without a null check.
		HotelWhiskySaveGuestRequest saveGuestRequest = (HotelWhiskySaveGuestRequest) extras
				.getSerializable("com.pelratra.extra.saveGuestRequest");
		if (saveGuestRequest != null) {
			HotelWhiskySaveGuestController saveGuestController = new HotelWhiskySaveGuestController(
					saveGuestRequest);
			saveGuestController.start();
		}

		HotelWhiskyPciRequest pciRequest = (HotelWhiskyPciRequest) extras
				.getSerializable("com.pelratra.extra.pciRequest");
		HotelWhiskyPciController pciController = new HotelWhiskyPciController(
				this, pciRequest);
		pciController.start();
	}

	private void initializeImageDownloader() {
		if (imageDownloader == null) {
			Bitmap imageNotAvailable = BitmapFactory.decodeResource(
					getResources(), R.drawable.no_hotel_image);
			imageDownloader = new ImageDownloader(imageNotAvailable);
		}
	}

	private void fillHotelInfo() {
		Bundle extras = getIntent().getExtras();
		hotelName.setText(extras.getString("com.pelratra.extra.hotelName"));
		dates.setText(extras.getString("com.pelratra.extra.dates"));
		price.setText(extras.getString("com.pelratra.extra.price"));
	}

	/**
	 * The field is set before booking starts, so a later gotUnexpectedError can abandon this id.
	 * The id is also written into the book request's pciCCid.
	 */
	public void gotTransientCCid(String transientCCid) {
		this.transientCCid = transientCCid;

		Bundle extras = getIntent().getExtras();
		HotelWhiskyBookRequest bookRequest = (HotelWhiskyBookRequest) extras
				.getSerializable("com.pelratra.extra.bookRequest");
		bookRequest.pciCCid = transientCCid;
		HotelWhiskyBookController bookController = new HotelWhiskyBookController(
				this, bookRequest);
		bookController.start();
	}

	public void gotBookResponse(HotelWhiskyBookResponse response) {
		this.bookResponse = response;
		// The result views are looked up here rather than in onCreate. This must happen before the
		// filler runs, because the filler uses them.
		findViews();
		
		if (response.isSuccessful) {
			runOnUiThread(new SuccessUiFiller());
		} else {
			runOnUiThread(new FailureUiFiller());
		}
	}

	private void findViews() {
		loadingWrapper = (LinearLayout) findViewById(R.id.whisky_loading_wrapper);
		successWrapper = (LinearLayout) findViewById(R.id.whisky_success_wrapper);
		failureWrapper = (LinearLayout) findViewById(R.id.whisky_failure_wrapper);

		confirmationNumber = (TextView) findViewById(R.id.whisky_confirmation_number);
		defaultConfirmationEmail = (TextView) findViewById(R.id.whisky_default_confirmation_email);
		providerLogo = (ImageView) findViewById(R.id.whisky_provider_logo);
		phoneNumbersWrapper = (LinearLayout) findViewById(R.id.whisky_phone_numbers_wrapper);
		providerPhoneNumber1 = (TextView) findViewById(R.id.whisky_phone_number_1);
		providerPhoneNumber2 = (TextView) findViewById(R.id.whisky_phone_number_2);

		errorMessage = (TextView) findViewById(R.id.error_msg);
	}

	/**
	 * The errorMessage parameter hides the TextView field of the same name. Only
	 * UnexpectedFailureUiFiller reaches that field.
	 */
	public void gotUnexpectedError(String errorMessage) {
		Intent broadcastIntent = new Intent("com.pelratra.broadcast.CLEARBOOKREQUEST");
		sendBroadcast(broadcastIntent);

		cleanupTransientCCid();
		findErrorViews();

		UnexpectedFailureUiFiller filler = new UnexpectedFailureUiFiller(
				errorMessage);
		runOnUiThread(filler);
	}

	/**
	 * The request is sent only if an id is held. The field is then cleared, so a repeated error
	 * call sends nothing more.
	 */
	private void cleanupTransientCCid() {
		if (transientCCid != null) {
			TransientCCidCleanupController cleanup = new TransientCCidCleanupController();
			cleanup.start();
			transientCCid = null;
		}
	}

	/**
	 * Only the views used by UnexpectedFailureUiFiller are looked up; the success views are not
	 * needed on this path.
	 */
	private void findErrorViews() {
		loadingWrapper = (LinearLayout) findViewById(R.id.whisky_loading_wrapper);
		failureWrapper = (LinearLayout) findViewById(R.id.whisky_failure_wrapper);
		errorMessage = (TextView) findViewById(R.id.error_msg);
	}

	private class UnexpectedFailureUiFiller implements Runnable {
		private String errorText;

		private UnexpectedFailureUiFiller(String errorText) {
			this.errorText = errorText;
		}

		@Override
		public void run() {
			// With Constants.DEBUG set, the raw error text is shown; otherwise the fixed resource
			// message is used.
			if (Constants.DEBUG) {
				errorMessage.setText(errorText);
			} else {
				errorMessage.setText(R.string.unexpected_whisky_error);
			}

			// The loading panel is swapped for the failure panel. The success panel is left
			// untouched.
			loadingWrapper.setVisibility(View.GONE);
			failureWrapper.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * An inner class, so getUrlPath reads the activity's transientCCid when it builds the URL.
	 * Every kind of reply, including an empty one or one that isn't JSON, is ignored.
	 */
	private class TransientCCidCleanupController extends SimpleJsonController {

		@Override
		protected String getUrlPath() {
			// The abandon URL is the base URL, then the abandon path, then the held id as the
			// tmp_cc_pci_id query value.
			return Constants.KAYAK_URL
					+ "/h/mobileapis/whisky/abandon?tmp_cc_pci_id="
					+ transientCCid;
		}

		@Override
		protected void processResponse(String result, int lastStatus) {
			// response is not needed
		}

		@Override
		protected void handleEmptyResponse(int lastStatus) {
			// silently swallow errors
		}

		@Override
		protected void handleNonJsonResponse(String result, int lastStatus) {
			// silently swallow errors
		}
	}

	private class SuccessUiFiller implements Runnable {
		@Override
		public void run() {
			// The FINISH broadcast is sent before the confirmation details are filled in.
			Intent intent = new Intent("com.pelratra.broadcast.FINISH");
			sendBroadcast(intent);

			fillConfirmationInfo();
			fillCustomerServiceInfo();

			loadingWrapper.setVisibility(View.GONE);
			successWrapper.setVisibility(View.VISIBLE);
		}
	}

	private void fillConfirmationInfo() {
		confirmationNumber.setText(bookResponse.confirmationNumber);
		defaultConfirmationEmail.setText(bookResponse.defaultConfirmationEmail);
	}

	/**
	 * The logo URL and the phone numbers come from intent extras; only the confirmation number and
	 * email come from bookResponse.
	 */
	private void fillCustomerServiceInfo() {
		Bundle extras = getIntent().getExtras();
		// provider info is read from the intent extras, not from the book response
		String logoUrl = extras.getString("com.pelratra.extra.providerIconUrl");
		imageDownloader.download(logoUrl, providerLogo);

		String phoneNumber1 = extras
				.getString("com.pelratra.extra.providerPhone1");
		String phoneNumber2 = extras
				.getString("com.pelratra.extra.providerPhone2");
		providerPhoneNumber1.setText(phoneNumber1);
		providerPhoneNumber2.setText(phoneNumber2);

		// If both numbers are null, the whole phone block is hidden. If only the second is null,
		// just that line is hidden. If the first is null and the second is set, the whole block is
		// still hidden.
		if (phoneNumber1 == null) {
			phoneNumbersWrapper.setVisibility(View.GONE);
		} else if (phoneNumber2 == null) {
			providerPhoneNumber2.setVisibility(View.GONE);
		}
	}

	/**
	 * Failure shown when the book response reports isSuccessful as false. It uses the response's
	 * displayErrorMessage.
	 */
	private class FailureUiFiller implements Runnable {
		@Override
		public void run() {
			fillErrorInfo();

			loadingWrapper.setVisibility(View.GONE);
			failureWrapper.setVisibility(View.VISIBLE);
		}
	}

	private void fillErrorInfo() {
		errorMessage.setText(bookResponse.displayErrorMessage);
	}

	@Override
	protected Handler getHandler() {
		return null;
	}

	@Override
	protected void setAllListeners(boolean isToNullify) {
	}

	@Override
	protected void nullifier() {
	}

}
