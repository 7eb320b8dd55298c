/*
 * Supplies image views for a gallery of hotel photos and loads each picture asynchronously through
 * one shared ImageDownloader. getView builds or reuses a view, picks the full-size or thumbnail
 * URL for the position, and passes both to the downloader, which shows a placeholder bitmap until
 * the real image arrives. The photo list must be set with setHotelPhotosList before the gallery
 * asks for a view at any position. With no list, the adapter reports zero items.
 */
package com.pelratra.android.hotel.model;

import android.content.Context;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Gallery;
import android.widget.ImageView;

import com.pelratra.android.checkfelix.R;
import com.pelratra.android.common.ImageDownloader;
import com.pelratra.android.common.ImageDownloaderCallBackListener;
import com.pelratra.android.common.Utilities;

import java.util.List;

public class HotelDetailPhotosAdapter extends BaseAdapter {

	private Context mContext;
	private List<HotelPhotosDetailResult> mHotelPhotosList;

	/**
	 * Runs when the downloader delivers an image and clears the view's background, so the
	 * placeholder drawable no longer shows behind the photo.
	 */
	ImageDownloaderCallBackListener mCallBackListener = new ImageDownloaderCallBackListener() {
		@Override
		public void callBack(ImageView v) {
			v.setBackgroundResource(android.R.color.transparent);
		}
	};

	public HotelDetailPhotosAdapter(Context c) {
		this.mContext = c;
	}

	public void setHotelPhotosList(List<HotelPhotosDetailResult> hotelPhotosList) {
		mHotelPhotosList = hotelPhotosList;
	}
	
	private ImageDownloader mImageDlder = null;
	private boolean mLargeImage = false;

	private ImageView createImageView() {
		ImageView img = new ImageView(mContext, null);
		// An 80 dp square, converted to pixels for the screen density of the device.
		int maxHeightWidth = Utilities.scaleDipsToPixels(mContext, 80);
		img.setLayoutParams(new Gallery.LayoutParams(maxHeightWidth, maxHeightWidth));
		img.setClickable(false);
		return img;
	}

	private ImageView createLargeImageView() {
		ImageView img = new ImageView(mContext, null);
		int maxHeightWidth = Utilities.scaleDipsToPixels(mContext, 380);
		img.setLayoutParams(new Gallery.LayoutParams(maxHeightWidth,
				maxHeightWidth));
		img.setScaleType(ImageView.ScaleType.FIT_CENTER);
		img.setFocusable(false);
		img.setClickable(false);
		img.setFocusableInTouchMode(false);
		// If decoding the large placeholder runs out of memory, the smaller thumbnail placeholder
		// is used instead.
		try {
			img.setBackgroundResource(R.drawable.no_photo_hotel);
		} catch (OutOfMemoryError e) {
			img.setBackgroundResource(R.drawable.no_hotel_thumb_image);
		}
		return img;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ImageView imgView = (ImageView) convertView;
		if (imgView == null) {
			if (mLargeImage)
				imgView = createLargeImageView();
			else
				imgView = createImageView();
		} else if (Build.VERSION.SDK_INT < 11) { // only pre honeycomb
			// The old bitmap may be the shared placeholder or a cached image, so it is only
			// detached from the view and left to the garbage collector.
			imgView.setImageDrawable(null);
		}

		String imgUrl;
		if (mLargeImage) {
			imgUrl = mHotelPhotosList.get(position).getUrl();
		} else {
			imgUrl = mHotelPhotosList.get(position).getThumburl();
		}
		startAsyncImageDownload(imgUrl, imgView);
		return imgView;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public Object getItem(int position) {
		return mHotelPhotosList.get(position);
	}

	@Override
	public int getCount() {
		// A list that was never set counts as empty, so the gallery shows nothing instead of
		// failing.
		return mHotelPhotosList != null ? mHotelPhotosList.size() : 0;
	}

	/****************************************************************************************************/
	// ASYNC IMAGE DOWNLOADER METHODS
	private void startAsyncImageDownload(String imgUrl, ImageView imgView) {
		// The downloader is created on the first request and reused after that. Its placeholder
		// bitmap is decoded once, and its pool of one thread loads the images one at a time.
		if (mImageDlder == null) {
			mImageDlder = new ImageDownloader(Utilities.getResBitmap(mContext,
					R.drawable.no_hotel_image));
			mImageDlder.setCallBackListener(mCallBackListener);
			mImageDlder.setThreadPoolSize(1);
		}
		mImageDlder.download(imgUrl, imgView, false);
	}
	/****************************************************************************************************/
}
