/*
 * Shows the hotel photos from the "photos" intent extra in a swipeable gallery, starting at the
 * photo in the "index" extra. onCreate builds the adapter and gallery only when photos are
 * present. onKeyDown handles the back key by returning the current gallery position as the
 * activity result and finishing.
 */
package com.pelratra.android.hotel;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.KeyEvent;

import com.pelratra.android.checkfelix.R;
import com.pelratra.android.common.Utilities;
import com.pelratra.android.common.uicomponents.NetworkImageScrollView.HotelDetailPhotosAdapter;
import com.pelratra.android.common.uicomponents.gallary.FlingOneGallery;
import com.pelratra.android.common.view.BaseActivity;
import com.pelratra.android.hotel.model.HotelPhotosDetailResult;

import java.util.ArrayList;

public class HotelResultDetailPhotos extends BaseActivity {

	private FlingOneGallery mPhotoGallery;
	private HotelDetailPhotosAdapter mGalleryAdapter;
	private ArrayList<HotelPhotosDetailResult> mPhotos;

	@Override
	public void onConfigurationChanged(final Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
	}

	@Override
	public void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.hotel_result_detail_photos);
		Utilities.fillNewHeader(this, getString(R.string.ACTIONBAR_TITLE_HOTEL), getString(R.string.BACK_TO_IMAGE));
		// When the extra is missing, mPhotos is null and the gallery is never set up.
		// mPhotoGallery then stays null, which onKeyDown checks.
		mPhotos = getIntent().getParcelableArrayListExtra("photos");
		// Without an "index" extra the gallery opens on the first photo.
		int index = getIntent().getIntExtra("index", 0);

		if (mPhotos != null) {
			mPhotoGallery = (FlingOneGallery) findViewById(R.id.hotel_detail_photos);
			mGalleryAdapter = new HotelDetailPhotosAdapter(this, R.layout.spinner_entry,
					R.id.hotel_image_urls_detail);
			mGalleryAdapter.setHotelPhotosList(mPhotos);
			mPhotoGallery.setAdapter(mGalleryAdapter);
			mPhotoGallery.setSelection(index);

		}

		setActionBarBackMode(getString(R.string.BACK_TO_IMAGE));

	}

	@Override
	public boolean onKeyDown(final int keyCode, final KeyEvent event) {
		boolean value;
		// Back returns the selected photo position, if photos are shown, under the "...HotelBookFragment.index" key with
		// RESULT_OK, so the caller can restore its own selection.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			Intent returnIntent = new Intent();

			if (mPhotoGallery != null) {
				Utilities.print("Passing Pos " + mPhotoGallery.getSelectedItemPosition());
				returnIntent.putExtra("com.pelratra.android.hotel.HotelBookFragment.index", mPhotoGallery
						.getSelectedItemPosition());
			}
			// RESULT_OK is set even when no position extra was added, so the caller has to allow
			// for a missing index.
			setResult(RESULT_OK, returnIntent);

			finish();
			value = true;
		} else {
			// All other keys get the default activity handling.
			value = super.onKeyDown(keyCode, event);
		}

		return value;
	}
}
