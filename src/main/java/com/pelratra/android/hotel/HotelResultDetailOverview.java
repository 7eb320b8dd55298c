/*
 * Fills the hotel overview tab with the description, amenities and reviews, all read from the host
 * activity through HotelDetailCallbackInterface. onAttach keeps the activity as that interface.
 * onActivityCreated binds the description views and sends message 1, and the handler answers it by
 * filling the three sections in order. A tap on the description text or the expand button switches
 * between five lines and the full text. The arrow image's tag holds which of the two states is
 * shown.
 */
package com.pelratra.android.hotel;

import android.app.Activity;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pelratra.android.checkfelix.R;
import com.pelratra.android.common.HandlerCustom;
import com.pelratra.android.common.Utilities;
import com.pelratra.android.common.animation.Utils;
import com.pelratra.android.common.view.tab.BaseFragment;
import com.pelratra.android.hotel.model.HotelDetailCallbackInterface;
import com.pelratra.android.hotel.model.HotelResultDetailReviews;
import com.pelratra.android.hotel.model.HotelReviewsDetailResult;

import java.util.ArrayList;
import java.util.List;

public class HotelResultDetailOverview extends BaseFragment {

	private LinearLayout mDescriptionLayout = null;
	private TextView mDescriptionView;
	private RelativeLayout mExpandButton;
	private TextView mDescriptionLabel;

	private HotelDetailCallbackInterface mListener;

	@Override
	public void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public void onAttach(final Activity activity) {
		super.onAttach(activity);

		// This checks that the container activity has implemented
		// the callback interface. If not, it logs an exception
		try {
			// If the cast fails, the error is only printed and mListener stays null. Every show
			// method later calls mListener, so the host has to implement the interface.
			mListener = (HotelDetailCallbackInterface) activity;
		} catch (ClassCastException e) {
			Utilities.print(new ClassCastException(activity.toString() + " must implement HotelDetailCallbackInterface "));

		}
	}

	@Override
	public void onActivityCreated(final Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		initView();
	}

	@Override
	public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
		mRootView = inflater.inflate(R.layout.hotel_result_detail_overview, null);
		return mRootView;
	}

	private void initView() {
		setupDescriptionView();
		// Code 1 is the only message the handler acts on. Any other code reaches default and does
		// nothing.
		sendMessage(1);
	}

	@Override
	protected void setAllListeners(final boolean isToNullify) {
	}

	@Override
	protected Handler getHandler() {
		// Gives access to the handler field, whose case 1 fills the tab.
		return handler;
	}

	@Override
	protected void nullifier() {
	}

	private void setupDescriptionView() {
		mDescriptionLayout = (LinearLayout) findViewById(R.id.hotel_detail_overview_description_container);
		mDescriptionView = (TextView) findViewById(R.id.hotel_result_detail_overview_description);
		mExpandButton = (RelativeLayout) findViewById(R.id.hotel_detail_expanded_layout);
		mDescriptionLabel = (TextView) findViewById(R.id.hotel_detail_overview_description_label);

		// One listener serves both views, so either of them flips the same expand state.
		mDescriptionView.setOnClickListener(mTextListener);
		mExpandButton.setOnClickListener(mTextListener);

	}

	private void showHotelDescription() {
		mDescriptionLayout.setVisibility(View.VISIBLE);

		String description = mListener.getDescription();

		// A non-empty description is shown. An empty string sets the label to the "not available"
		// text, guarded because getActivity returns null once the fragment is detached. A null
		// description changes nothing except the container's visibility.
		if (description != null && description.length() > 0) {
			mDescriptionView.setVisibility(View.VISIBLE);
			mDescriptionView.setText(description);
		} else if (description != null && description.length() == 0) {
			if (getActivity() != null) {
				mDescriptionLabel.setText(getActivity().getString(R.string.HOTEL_INFO_NOT_AVAILABLE));
			}
		}
	}

	private Handler handler = new HandlerCustom() {
		@Override
		public synchronized void handleMessage(final Message msg) {
			// Case 1 fills the description first, then the amenities, then the reviews.
			switch (msg.what) {
			case 1:
				showHotelDescription();
				showAmenitiesLayout();
				showReviews();
				break;

			default:
				break;
			}
		}
	};

	private void showReviews() {
		HotelResultDetailReviews reviewLayout = (HotelResultDetailReviews) findViewById(R.id.hotel_review_container_layout);
		List<HotelReviewsDetailResult> reviews = mListener.getReviewList();
		// A null or empty list hides the review container. The outer reviews layout is made
		// visible in both cases.
		if (reviews != null && reviews.size() > 0) {
			reviewLayout.setReviewsList(reviews);
		} else {
			reviewLayout.hideReviewContainer();
		}
		findViewById(R.id.hotel_detail_overview_reviews_layout).setVisibility(View.VISIBLE);
	}

	private View.OnClickListener mTextListener = new View.OnClickListener() {

		@Override
		public void onClick(final View v) {

			ImageView expand = (ImageView) findViewById(R.id.hotel_detail_image_expand);
			// A tag of "collapse" means the text is collapsed, so the tap lifts the line limit and
			// expands it. Any other tag collapses the text back to five lines. The arrow image
			// needs a non-null tag from the layout before the first tap.
			if (expand.getTag().equals("collapse")) {
				expand.setTag("expand");
				expand.setImageResource(R.drawable.arrow_collapse);
				mDescriptionView.setMaxLines(Integer.MAX_VALUE);
				Utils.expand(mDescriptionView);

			} else {
				expand.setImageResource(R.drawable.arrow_expand);
				expand.setTag("collapse");
				mDescriptionView.setMaxLines(5);
				Utils.collapse(mDescriptionView);
			}

		}

	};

	@Override
	public void onConfigurationChanged(final Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
	}

	private void showAmenitiesLayout() {

		LinearLayout layout = (LinearLayout) findViewById(R.id.hotel_detail_overview_amenities_layout);
		ArrayList<String> amenities = mListener.getAmenities();

		HotelAmenitiesLayout amenities_layout = (HotelAmenitiesLayout) layout
				.findViewById(R.id.hotel_result_detail_amenities);

		// dont show amenities layout if amenities list is empty or null
		if (amenities == null || amenities.size() <= 0) {
			amenities_layout.hide();
		} else {
			amenities_layout.setAmenities(amenities);
		}
	}

}
