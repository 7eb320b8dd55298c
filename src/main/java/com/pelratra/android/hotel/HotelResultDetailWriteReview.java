/*
 * Lets the user write a hotel review with a headline, a detail text and a rating from 1 to 5. The
 * rating is picked from five toggle buttons that act as a single choice. The header's back button
 * is restyled as a Post button. When tapped, it requires a non-empty detail text and a chosen
 * rating, then passes a parameter table to HotelReviewsController.postReviewData and finishes. The
 * chosen rating is kept in hotelRating, which each toggle's listener sets after doToggle has
 * cleared the other toggles.
 */
package com.pelratra.android.hotel;

import android.app.AlertDialog;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ToggleButton;

import com.pelratra.android.checkfelix.R;
import com.pelratra.android.common.Utilities;
import com.pelratra.android.common.view.BaseActivity;
import com.pelratra.android.hotel.controller.HotelReviewsController;

import java.util.Hashtable;

public class HotelResultDetailWriteReview extends BaseActivity {
	String hotelid;
	ToggleButton one, two, three, four, five;
	/**
	 * Only hotelRating starts as "", and "" means no rating has been picked yet. The two text
	 * fields stay null until Post is tapped.
	 */
	String reviewDescription, reviewTitle, hotelRating = "";

	EditText title, detail;

	Button done;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.hotel_review_write);
		Utilities.fillNewHeader(this, getString(R.string.white_header_write_review), getString(R.string.white_header_write_review_post_msg));
		setUpUI();
		setclickListeners();
	}

	/**
	 * The toggles must be found before showOptionsPaneSort and resetPanelToggle, because both use
	 * them. The reset makes the screen start with no rating selected.
	 */
	private void setUpUI() {
		// installing the buttons
		one = (ToggleButton) findViewById(R.id.hotel_one_tb);
		two = (ToggleButton) findViewById(R.id.hotel_two_tb);
		three = (ToggleButton) findViewById(R.id.hotel_three_tb);
		four = (ToggleButton) findViewById(R.id.hotel_four_tb);
		five = (ToggleButton) findViewById(R.id.hotel_five_tb);
		title = (EditText) findViewById(R.id.headline_et);
		detail = (EditText) findViewById(R.id.detail_et);
		showOptionsPaneSort();
		resetPanelToggle();
		// Hashtable rejects null values, so getPostParam throws on Post if this extra is missing.
		hotelid = getIntent().getStringExtra("hotelid");
		// The header's back button is reused as the Post button, with its size set from 30 by 60
		// dips converted to pixels.
		done = (Button) findViewById(R.id.back_btn);
		done.setVisibility(View.VISIBLE);
		done.setBackgroundResource(R.drawable.orange_button_selector);
		done.setText(getString(R.string.post));
		done.setTextColor(getResources().getColor(R.color.white));
		done.setMinHeight(Utilities.scaleDipsToPixels(this, 30));
		done.setMinWidth(Utilities.scaleDipsToPixels(this, 60));
		Utilities.print("Hotel Id : " + hotelid);

	}

	public void setclickListeners() {
		done.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The detail text is checked first and the rating second. The headline may be left
				// empty.
				reviewDescription = detail.getText().toString();
				reviewTitle = title.getText().toString();
				if (reviewDescription.equals("")) {
					new AlertDialog.Builder(HotelResultDetailWriteReview.this).setTitle(R.string.alert_user).setMessage(getString(R.string.enter_review)).show();
				} else if (hotelRating.equals("")) {
					new AlertDialog.Builder(HotelResultDetailWriteReview.this).setTitle(R.string.alert_user).setMessage(getString(R.string.enter_rating)).show();
				} else {
					HotelReviewsController hotelController = new HotelReviewsController(null, null);
					hotelController.postReviewData(getPostParam());
					// The activity finishes as soon as postReviewData returns.
					forceFinish();
				}

			}
		});

	}

	/**
	 * A ToggleButton flips its own checked state before onClick runs, and resetPanelToggle then
	 * clears every button. Example: tapping "3" while "3" is already selected unchecks it, the
	 * reset leaves all five unchecked, and this method checks it again. So a tap always leaves the
	 * tapped button selected. sortIndex is only logged.
	 */
	private void doToggle(View v, final int sortIndex) {
		resetPanelToggle();
		if (v instanceof ToggleButton) {
			final ToggleButton tb = (ToggleButton) v;
			if (tb.isChecked() == false) {
				tb.setChecked(true);
				tb.setTextColor(getResources().getColor(R.color.white));
			}
			Utilities.print("sorting on :" + sortIndex);
		}
	}

	private void resetPanelToggle() {
		one.setChecked(false);
		one.setTextColor(getResources().getColor(R.color.black));
		two.setChecked(false);
		two.setTextColor(getResources().getColor(R.color.black));
		three.setChecked(false);
		three.setTextColor(getResources().getColor(R.color.black));
		four.setChecked(false);
		four.setTextColor(getResources().getColor(R.color.black));
		five.setChecked(false);
		five.setTextColor(getResources().getColor(R.color.black));

	}

	private void showOptionsPaneSort() {
		// Each listener calls doToggle first and then stores its own rating, "1" to "5", as a
		// string.
		one.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				doToggle(v, 1);
				hotelRating = "1";
			}
		});
		two.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				doToggle(v, 2);
				hotelRating = "2";
			}
		});
		three.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				doToggle(v, 3);
				hotelRating = "3";
			}
		});
		four.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				doToggle(v, 4);
				hotelRating = "4";
			}
		});
		five.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				doToggle(v, 5);
				hotelRating = "5";
			}
		});

	}

	/**
	 * Sent under the keys hid, title, review and rating, all taken from the fields set on Post.
	 */
	private Hashtable<String, String> getPostParam() {
		Hashtable<String, String> param = new Hashtable<String, String>();
		param.put("hid", hotelid);
		param.put("title", reviewTitle);
		param.put("review", reviewDescription);
		param.put("rating", hotelRating);
		return param;
	}

}
