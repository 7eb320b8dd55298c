/*
 * Builds the hotel detail reviews section. setReviewsList stores the list and adds rows for the
 * first few reviews to the review container. It then shows an overall rating line and wires the
 * show-more label to open the full reviews screen. Every helper reads mHotelReviewslist, so
 * setReviewsList has to run before them. Scores are averaged and mapped onto a 0–10 scale. The
 * show-more label's own text also serves as the state that decides between expanding and
 * collapsing.
 */
package com.pelratra.android.hotel.model;

import android.content.Context;
import android.content.Intent;
import android.text.Html;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelratra.android.R;
import com.pelratra.android.common.Utilities;
import com.pelratra.android.hotel.HotelResultDetailReviewsActivity;
import com.pelratra.android.hotel.HotelResultDetailWeb;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;

public class HotelResultDetailReviews extends LinearLayout {

	/**
	 * Compared with the show-more label text in toggleReviewList to decide whether to collapse; it
	 * resolves during field initialization, which runs after the LinearLayout constructor has set
	 * up resources.
	 */
	private final String COLLAPSE_STRING = getResources().getString(
			R.string.hotel_detail_reviews_collapse);
	private Context mContext;

	// Details of review
	private int SHORT_REVIEW_LIST = 3;
	/**
	 * Held as an ArrayList so the whole list can be passed as a Serializable intent extra; only
	 * setReviewsList sets it.
	 */
	private ArrayList<HotelReviewsDetailResult> mHotelReviewslist;
	/**
	 * Overall average on the 0–10 scale and its label, kept so the full reviews screen receives
	 * the same values shown here.
	 */
	private double mRating;
	private String mRatingText;

	public HotelResultDetailReviews(Context context) {
		super(context);
		initView(context);
	}

	public HotelResultDetailReviews(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView(context);
	}

	public HotelResultDetailReviews(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
		initView(context);
	}

	/**
	 * Every constructor ends here; inflating with attachToRoot true makes the layout's views
	 * children of this view, so later findViewById calls on this find them.
	 */
	private void initView(Context context) {
		mContext = context;
		LayoutInflater.from(mContext).inflate(R.layout.hotel_result_reviews,
				this, true);
	}

	public void setReviewsList(List<HotelReviewsDetailResult> reviewsList) {
		this.mHotelReviewslist = (ArrayList<HotelReviewsDetailResult>) reviewsList;

		// Clamps the preview count to the list size, e.g. 2 reviews gives 2 and 5 reviews keeps 3;
		// the clamped value stays in the field and also drives the show-more count.
		SHORT_REVIEW_LIST = SHORT_REVIEW_LIST > mHotelReviewslist.size() ? mHotelReviewslist
				.size() : SHORT_REVIEW_LIST;

		// displaying only the first few reviews
		toggleReviewList(0, SHORT_REVIEW_LIST);

		showOverallRating();
		setupMoreReviews();

	}

	public void hideReviewContainer() {
		((LinearLayout) this).setVisibility(View.GONE);
	}

	/**
	 * Setting number of reviews
	 */
	private void setReviewsText() {
		// E.g. 8 reviews with a preview of 3 shows a count of 5; when every review is already
		// shown the label is hidden.
		int moreHotelsCount = mHotelReviewslist.size() - SHORT_REVIEW_LIST;
		if (moreHotelsCount > 0) {
			((TextView) findViewById(R.id.hotel_result_show_more_reviews_txt))
					.setText(String.format(getResources().getString(
							R.string.hotel_detail_show_more), moreHotelsCount));

		} else {
			((TextView) findViewById(R.id.hotel_result_show_more_reviews_txt))
					.setVisibility(View.GONE);
		}
	}

	/**
	 * Setting click listener on number of reviews and open up a new activity
	 * with all possible reviews
	 */
	private void setupMoreReviews() {
		setReviewsText();
		((TextView) findViewById(R.id.hotel_result_show_more_reviews_txt))
				.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {
						// Passes the whole list plus the computed overall rating and its label, so
						// the next screen shows the same figures.
						Intent intent = new Intent(getContext(),
								HotelResultDetailReviewsActivity.class);
						intent.putExtra("list", mHotelReviewslist);
						intent.putExtra("rating", mRating);
						intent.putExtra("rating_text", mRatingText);
						mContext.startActivity(intent);

					}
				});
	}

	private void showOverallRating() {

		// The integer average is scaled before the label text is looked up, so the label matches
		// the number shown.
		mRating = scaledToTen(getOverallRating());

		mRatingText = HotelRatingBarView.getTextRating(mRating);
		TextView txt_overall = (TextView) findViewById(R.id.hr_review_overall_tv);
		// The label's text from the layout is the format template, filled with the rating text,
		// the numeric rating and the review count, then rendered as HTML.
		txt_overall.setText(Html.fromHtml(String.format(txt_overall.getText()
				.toString(), mRatingText, mRating, mHotelReviewslist.size())));

	}

	private double scaledToTen(int score) {
		double rating = 0;

		// Scores of 0 or less give 0, and scores 1–10 are taken as already on a ten scale. Larger
		// scores are mapped linearly from 1–100 to 1–10, e.g. 85 becomes (85−1)×9/99+1 ≈ 8.64.
		return score <= 0 ? rating : (score <= 10) ? score : mapRange(1, 100,
				1, 10, score);
	}

	private int getOverallRating() {
		int result = 0;

		for (HotelReviewsDetailResult res : mHotelReviewslist) {
			result += res.getScore();
		}

		Utilities.print("OVerall Rating " + result);

		// Integer division truncates, e.g. scores 80, 75 and 90 sum to 245 and average to 81.
		return result / mHotelReviewslist.size();
	}

	private View getRowView(HotelReviewsDetailResult data, int index) {

		View rowView = LayoutInflater.from(mContext).inflate(
				R.layout.hotel_result_reviews_row, null, false);
		View pcont = rowView.findViewById(R.id.hotel_result_reviews_pros_cont);
		View ccont = rowView.findViewById(R.id.hotel_result_reviews_cons_cont);

		final String url = data.getReviewurl();

		((TextView) rowView.findViewById(R.id.hotel_result_reviews_pros_txt))
				.setText(data.getPros());

		((TextView) rowView.findViewById(R.id.hotel_result_reviews_cons_txt))
				.setText(data.getCons());

		if (data.getPros() == null || Utilities.isEmpty(data.getPros()))
			pcont.setVisibility(View.GONE);

		if (data.getCons() == null || Utilities.isEmpty(data.getCons()))
			ccont.setVisibility(View.GONE);

		// The short text is filled in only when neither the pros nor the cons container remains
		// visible.
		if (data.getShortText() != null && pcont.getVisibility() == View.GONE
				&& ccont.getVisibility() == View.GONE) {
			((TextView) rowView
					.findViewById(R.id.hotel_result_reviews_short_text))
					.setText(data.getShortText());
		}

		// getCtime parses the raw time and throws when it doesn't match the expected format; the
		// time view is then hidden rather than left with stale text.
		try {
			((TextView) rowView.findViewById(R.id.review_post_time))
					.setText(data.getCtime());
		} catch (ParseException e) {
			rowView.findViewById(R.id.review_post_time).setVisibility(
					View.GONE);
		}

		((HotelRatingBarView) rowView.findViewById(R.id.rating_bar_one))
				.showReviewRating(scaledToTen(data.getScore()),
						data.getLogotitle());

		// Each row's id is the review's position in the list.
		rowView.setId(index);
		rowView.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// showing the reviews in webview
				mContext.startActivity(new Intent(mContext,
						HotelResultDetailWeb.class).putExtra("webviewurl", url));
			}
		});
		return rowView;
	}

	/**
	 * The label switches to the collapse text only when the rows added reach the end of the list,
	 * and the next toggle reads that text.
	 */
	private void setCollapseTextOnEnd(int index) {

		if (mHotelReviewslist.size() == index) {
			((TextView) findViewById(R.id.hotel_result_show_more_reviews_txt))
					.setText(COLLAPSE_STRING);
		}

	}

	private void collapseView(int start) {

		LinearLayout container = (LinearLayout) findViewById(R.id.hotel_result_review_container);

		for (int index = start; index < mHotelReviewslist.size(); index++) {

			Utilities.print("Child " + index);
			// Always removes the child at start, because each removal shifts the following rows
			// down; the loop runs once for each review from start to the end of the list.
			container.removeView(container.getChildAt(start));

		}
		setReviewsText();

	}

	private void toggleReviewList(int start, int end) {

		String text = (String) ((TextView) findViewById(R.id.hotel_result_show_more_reviews_txt))
				.getText();

		// Label text acting as state: the collapse text means all rows are shown and should be
		// trimmed back to start.
		if (text.equalsIgnoreCase(COLLAPSE_STRING)) {

			// collapsing view
			
				collapseView(start);

		} else {

			LinearLayout container = (LinearLayout) findViewById(R.id.hotel_result_review_container);

			for (int index = start; index < end; index++) {

				container.addView(getRowView(mHotelReviewslist.get(index),
						index));
			}
			setCollapseTextOnEnd(end);
		}

	}

	/**
	 * Linear map from the input range onto the output range; values outside the input range are
	 * extrapolated, not clamped.
	 */
	public static double mapRange(double inMin, double inMax, double outMin,
			double outMax, double value) {
		return ((value - inMin) * (outMax - outMin)) / (inMax - inMin) + outMin;
	}
}
