/*
 * Downloads a car's thumbnail over HTTP and hands the decoded bitmap to the screen that created
 * the service. That screen is an activity or a fragment, held weakly so the service does not keep
 * it alive. sendCarImageRequest stores the result, then on a new thread asks HttpManager to serve
 * this service. The manager then uses getURL and processResponse, and both read that stored
 * result. A second request made before the first response arrives replaces it.
 */
package com.pelratra.android.car.controller;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.pelratra.android.car.CarResultDetail;
import com.pelratra.android.car.model.CarSearchResult;
import com.pelratra.android.common.Constants;
import com.pelratra.android.common.Utilities;
import com.pelratra.android.common.communication.HttpManager;
import com.pelratra.android.common.communication.HttpService;
import com.pelratra.android.common.view.tab.BaseFragment;

import java.io.InputStream;
import java.lang.ref.WeakReference;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Implements a simple HTTP service that is responsible for handling a request
 * for car thumbnail
 */
public class CarDetailService implements HttpService {

	WeakReference<Activity> activity = null;
	WeakReference<BaseFragment> fr = null;
	private CarSearchResult mCurrentResult;

	public CarDetailService(Activity act) {
		activity = new WeakReference<Activity>(act);
	}
	public CarDetailService(BaseFragment mfr) {
		fr = new WeakReference<BaseFragment>(mfr);
	}

	public void sendCarImageRequest(final CarSearchResult _currentResult) {

		mCurrentResult = _currentResult;
		// The fetch happens only when the car has no image yet and has a non-empty thumbnail URL.
		if (_currentResult.getCar().getImage() == null && !Utilities.isEmpty(_currentResult.getCar().getCarThumb()) ) {
			new Thread() {
				public void run() {
					HttpManager.getInstance().serveRequest(
							CarDetailService.this, getURL(),
							Constants.HTTP_GET,
							HttpManager.IMMEDIATE_ASYNC);
				}
			}.start();
		}
	}

	@Override
	public URL getURL() {

		URL url = null;
		try {
			// A malformed thumbnail URL is printed and null is returned.
			url = new URL(mCurrentResult.getCar().getCarThumb());
		} catch (Throwable e) {
			Utilities.print(e);
		}
		return url;
	}

	@Override
	public void processResponse(InputStream in, int responseCode) {

		Bitmap bi = null;
		// Any status other than 200 leaves the bitmap null, and null is still delivered below.
		if (responseCode == HttpURLConnection.HTTP_OK) {
			bi = BitmapFactory.decodeStream(in, null,
					Utilities.getBitmapOptions());
		} else {
			Utilities.print("Car Image not found");
		}

		// The result is delivered even when no image was loaded
		if (activity!=null && activity.get()  instanceof CarResultDetail) {
			// Only the activity path stores the bitmap on the car. The fragment path passes it as
			// message 1 and skips delivery if the fragment has been collected.
			mCurrentResult.getCar().setImage(bi);
			((CarResultDetail)activity.get()).sendCarImageUpdate(mCurrentResult);
		}
		else if(fr!=null){
			BaseFragment f = fr.get();
			if (f != null) f.sendMessage(1, bi);
		}

	}

}
