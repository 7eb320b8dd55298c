/*
 * Holds the relative paths of one hotel photo and its thumbnail, can be passed through a Parcel,
 * and builds a full URL from each path on request.
 */
package com.pelratra.android.hotel.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.pelratra.android.common.Constants;

public class HotelPhotosDetailResult implements Parcelable{

	String thumburl;
	String url;
	
	public static final Parcelable.Creator CREATOR = new Parcelable.Creator() {
		public Object createFromParcel(Parcel in) {
			HotelPhotosDetailResult view = new HotelPhotosDetailResult();
			// Fields are read in the order writeToParcel writes them, url first and then thumburl.
			// Changing the order on only one side swaps the two values.
			view.url = in.readString();
			view.thumburl = in.readString();
			return view;
		}

		@Override
		public HotelPhotosDetailResult[] newArray(int size) {
			return new HotelPhotosDetailResult[size];
		}

	};
	

	public String getThumburl() {
		// Joins the base URL, a slash and the stored path; a null path makes concat throw
		// NullPointerException.
		return Constants.KAYAK_URL.concat("/").concat(thumburl);
	}

	public void setThumburl(String thumburl) {
		this.thumburl = thumburl;
	}

	public String getUrl() {
		return Constants.KAYAK_URL.concat("/").concat(url);
	}

	public void setUrl(String url) {
		this.url = url;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(this.url);
		dest.writeString(this.thumburl);
	}

}
