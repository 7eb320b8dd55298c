/*
 * Holds the fields of one ad and acts on them. openUrl sends browser, webview and market ads that
 * have a link through sendLogClickProgress, which shows a progress dialog while an async GET hits
 * the click-logging link and then calls showAds to open the ad. Without a logging link the ad
 * opens at once. pushAdToViewIfNeeded places the ad on a fragment either as a bitmap on an image
 * button or as a Google ad built from the current search for the page. It then shows a divider
 * line if it placed anything.
 */
package com.pelratra.android.ads;

import android.app.Activity;
import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageButton;

import com.pelratra.android.car.model.CarSearch;
import com.pelratra.android.common.Constants;
import com.pelratra.android.common.ResultDetailProviderWeb;
import com.pelratra.android.common.Utilities;
import com.pelratra.android.common.communication.HttpManager;
import com.pelratra.android.common.communication.HttpService;
import com.pelratra.android.common.googleadmob.AdMobUtilities;
import com.pelratra.android.common.model.BaseSearch;
import com.pelratra.android.common.view.tab.BaseFragment;
import com.pelratra.android.flight.model.FlightSearch;
import com.pelratra.android.hotel.model.HotelSearch;
import com.pelratra.kayakcalendarwidget.R;

import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;

/**
 * Ad description: type, page, link, banner image and how the link is opened
 * (browser, webview or market). Clicks are logged through the log click link
 * before the ad link is opened.
 */

public class AdInfo {

	/* Open link methods*/
	public static enum AdOpenMethod {
		/**
		 * openUrl handles only AdWebView, AdBrowser and AdMarket, so clicks on the other two do
		 * nothing.
		 */
		AdWebView, AdBrowser, AdiTunes, AdMarket, AdMethodNotDefined
	}

	/* Ad Type */
	public static enum AdType {
		AdTypeBasic, AdTypeClientSideAdNetworkAd, AdTypeMarket,AdTypeNone,  AdTypeNotDefined
	}

	/* Ad network request order */
	public static enum AdNetworkRequestOrder {
		AdGoogleAdSenseForSearch, AdNetworkRequestOrderNotDefined
	}

	/* Ad page type for requesting ads */
	public static enum AdPage {
		AdFlightResultsPage, AdHotelResultsPage, AdCarResultsPage, AdPageNotDefined;

		/**
		 * Maps each page to a lowercase key, e.g. AdHotelResultsPage gives hotelresults and
		 * AdPageNotDefined an empty string; the last branch is reached by no current constant.
		 */
		public String toString() {
			if (this == AdFlightResultsPage)
				return "flightresults";
			else if (this == AdHotelResultsPage)
				return "hotelresults";
			else if (this == AdCarResultsPage)
				return "carresults";
			else if (this == AdPageNotDefined)
				return "";
			else
				return super.toString();
		}
	}

	/* Ad network request order. */
	public AdNetworkRequestOrder adNetworkRequestOrder;

	/* Ad page type. */
	public AdPage adPage;

	/* Ad title */
	public String adTitle;

	/*
	 * Ad open method i.e. WebView, Browser or Market.
	 */
	public AdOpenMethod adOpenMethod;

	/*
	 * Banner image, shown when the ad is not a Google ad.
	 */
	public Bitmap image;

	/**
	 * Read only by isToShowGoogleAd, which needs it true before the Google ad path is taken.
	 */
	public boolean hasProcessed;

	/* Ad link to open on click */
	public String adLink;

	/* Ad link to track ad click */
	public String adLogClickLink;

	/* Type of Ad */
	public AdType adType;

	
	/**
	 * public methods
	 * - open ad url or market url
	 */
	
	public void openUrl(Activity activity)
	{
		if (adLink != null) 
		{
			// Browser and webview ads log the click first; market ads take the same path inside a
			// catch, so any Throwable there is printed instead of thrown.
			if (adOpenMethod == AdOpenMethod.AdBrowser
					|| adOpenMethod == AdOpenMethod.AdWebView)
						sendLogClickProgress(activity);
			else if(adOpenMethod == AdOpenMethod.AdMarket)
			{
				try
				{
					sendLogClickProgress(activity);
				}
				catch(Throwable t)
				{
					Utilities.print("Market not installed.");
				}
				
			}

		}
		
	}
	
	private void sendLogClickProgress(final Activity activity)
	{
		// Without a logging link no dialog is shown and the ad opens immediately.
		if (adLogClickLink != null) 
		{
			String message = "";

			if (adOpenMethod == AdOpenMethod.AdBrowser
					|| adOpenMethod == AdOpenMethod.AdWebView)
				message = activity.getString(R.string.openingAdPleaseWait);
			else if (adOpenMethod == AdOpenMethod.AdMarket)
				message = activity
						.getString(R.string.openingMarketUrlPleaseWait);

			// Indeterminate dialog with an empty title; it stays until the logging response
			// arrives.
			final ProgressDialog adDialog = ProgressDialog.show(activity, "",
					message, true);

			HttpService adUrlService = new HttpService() {

				@Override
				public URL getURL() {
					URL url = null;
					try {
						url = new URL(
								adLogClickLink);

					} catch (MalformedURLException e) {
						Utilities.print(e);
					}

					return url;
				}

				// Runs for any errorCode, so the ad still opens when logging fails; the dialog is
				// dismissed first.
				@Override
				public void processResponse(InputStream responseStream,
						int errorCode) {
					try {

						if (adDialog != null)
							adDialog.dismiss();
						
						showAds(activity);
						

					} catch (Throwable t) {
						Utilities.print(t);
					}

				}

			};
			// getURL builds the URL from adLogClickLink and returns null when the link is
			// malformed.
			HttpManager
					.getInstance()
					.serveRequest(adUrlService, adUrlService.getURL(),
							Constants.HTTP_GET, HttpManager.IMMEDIATE_ASYNC);

		} else
			showAds(activity);
		
	}
	
	public boolean isToShowGoogleAd()
	{
		// All three conditions must hold; the banner image path is used only when this is false.
		return hasProcessed
						&& adType == AdType.AdTypeClientSideAdNetworkAd
						&& adNetworkRequestOrder == AdNetworkRequestOrder.AdGoogleAdSenseForSearch;
	}
	
	private void showAds(Activity activity)
	{
		if(adLink != null){
			
			// Browser and webview links get KAYAK_URL_SECONDARY prefixed, e.g. an adLink of /x
			// becomes that base followed by /x; market links are opened as given.
			if (adOpenMethod == AdOpenMethod.AdBrowser)
				openLink(activity, Constants.KAYAK_URL_SECONDARY + adLink);
			else if (adOpenMethod == AdOpenMethod.AdWebView)
				ResultDetailProviderWeb.open(activity, false,
													adTitle, Constants.KAYAK_URL_SECONDARY + adLink);
			else if (adOpenMethod == AdOpenMethod.AdMarket)
			{
				openLink(activity, adLink);
			}
					
			
		}
		
	}
	

	private void openLink(Activity activity, String url) {
		Utilities.goOnline(url, false, activity);
	}
	
	public void pushAdToViewIfNeeded(BaseFragment callingFrag)
	{
		try 
		{
			
			ImageButton adView = (ImageButton)callingFrag.findViewById(R.id.adImageButton);
			boolean pushedToView = false;
			// A bitmap is shown only for ads that are not Google ads; the Google ad view is hidden
			// and the image becomes the button background.
			if(!isToShowGoogleAd()
					&& image != null)
			{
				callingFrag.findViewById(R.id.adView).setVisibility(View.GONE);
				adView.setVisibility(View.VISIBLE);
				BitmapDrawable bmd = new BitmapDrawable(image);
				adView.setBackgroundDrawable(bmd);
				
				pushedToView = true;

			} else if (isToShowGoogleAd()) {

				BaseSearch search = null;
				String channelID = null;
				// Each results page picks its search object and channel ID; for AdPageNotDefined
				// the search stays null and nothing is placed.
				switch (adPage) {
				case AdFlightResultsPage:
					search = FlightSearch.getFlightSearch();
					channelID = "FRslt";
					break;
				case AdHotelResultsPage:
					search = HotelSearch.getSearch();
					channelID = "HRslt";
					break;
				case AdCarResultsPage:
					search = CarSearch.getSearch();
					channelID = "CRslt";
					break;
				}

				if (search != null) {
					AdMobUtilities.initAd(callingFrag.getActivity(),
							callingFrag.findViewById(R.id.adView),
							search.adQuerry(), channelID, adLogClickLink);

					adView.setVisibility(View.GONE);

					pushedToView = true;
				}
			}
						
			// The divider under the ad appears only when an ad was placed and the fragment is not
			// in special mode.
			if(pushedToView && !callingFrag.isSpecialMod)
				callingFrag.findViewById(R.id.adBottomLine).setVisibility(View.VISIBLE);
				
		} catch (Throwable t) {
			// Any failure in placing the ad is printed and the fragment is left as it was.
			Utilities.print(t);

		}
	}
}
