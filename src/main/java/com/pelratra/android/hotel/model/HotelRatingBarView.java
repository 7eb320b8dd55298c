/*
 * Shows a hotel review score in an inflated layout as a word, as the number with one decimal, and
 * as a source line. The word comes from a linear map of the 1 to 10 scale onto the five labels in
 * STRING_RATING_ARRAY, which run from poor to exceptional.
 */
package com.pelratra.android.hotel.model;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelratra.android.checkfelix.R;
import com.pelratra.android.common.Utilities;

public class HotelRatingBarView extends LinearLayout {
	private Context mContext;
	public static String[] STRING_RATING_ARRAY = new String[]{Utilities.getString(R.string.RATING_POOR),
		Utilities.getString(R.string.RATING_FAIR),Utilities.getString(R.string.RATING_GOOD),
		Utilities.getString(R.string.RATING_EXCELLENT),Utilities.getString(R.string.RATING_EXCEPTIONAL)};
	
	public HotelRatingBarView(Context context) {
		super(context);
		initView(context);
	}

	public HotelRatingBarView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView(context);
	}

	public HotelRatingBarView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initView(context);
	}

	private void initView(Context con) {
		mContext = con;
		LayoutInflater li = LayoutInflater.from(mContext);
		li.inflate(R.layout.hotel_rating_bar, this, true);

	}
	
	public void showReviewRating(double rating, String byText) {
		TextView readableRatingText = (TextView) findViewById(R.id.hotel_readable_rating);
		TextView ratingText = (TextView) findViewById(R.id.hotel_rating_text);
		TextView byReviewText = (TextView) findViewById(R.id.hotel_by_text);
		// A rating outside 0 to 10 shows the no-rating title and leaves the number text unchanged.
		if(rating >= 0 && rating <= 10) {
			readableRatingText.setText(getTextRating(rating));
			ratingText.setText(String.format("%.1f", rating));			
		}else {
			readableRatingText.setText(Utilities.getString(R.string.HOTEL_NO_RATING_TITLE));
		}
		byReviewText.setText(byText);		
	}
	
	public static String getTextRating(double rating){
		
		// For example, 7 maps to 0 + 6*4/9 = 2.67, which rounds to 3, the excellent label; 0 maps
		// to -0.44, which rounds to 0.
		int ratingInt = (int)Math.round(
				mapRange(1, 10, 0, 4, rating));
		// Ratings above 10 can round to 5, so the index is held at the last label.
		if (ratingInt >= 5) ratingInt = 4;
		return STRING_RATING_ARRAY[ratingInt];
	}
	
	public static double mapRange(double a1, double a2, double b1, double b2, double s){
		 return b1 + ((s - a1)*(b2 - b1))/(a2 - a1);
	}
	

}
