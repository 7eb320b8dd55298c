/*
 * Lists all reviews passed in the intent, under a header that summarises the overall rating.
 * setData reads the "rating", "rating_text" and "list" extras, fills the header, then attaches an
 * inline ListAdapter over mReviews. Rows are recycled and keep their looked-up views in a
 * ViewHolder tag. A tap on a row opens HotelResultDetailWeb with that review's URL.
 */
package com.pelratra.android.hotel;

import android.content.Intent;
import android.database.DataSetObserver;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.pelratra.android.checkfelix.R;
import com.pelratra.android.common.Utilities;
import com.pelratra.android.common.view.BaseActivity;
import com.pelratra.android.hotel.model.HotelRatingBarView;
import com.pelratra.android.hotel.model.HotelReviewsDetailResult;

import java.text.ParseException;
import java.util.List;

public class HotelResultDetailReviewsActivity extends BaseActivity {

	private double mRating;
	private String mRatingtext;
	private List<HotelReviewsDetailResult> mReviews;

	@Override
	public void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.hotel_result_reviews_more);
		setData();
		setActionBarBackMode(getString(R.string.BACK_TO_TR_HOTEL));
	}

	public void setData() {
		mRating = getIntent().getDoubleExtra("rating", 0);
		mRatingtext = getIntent().getStringExtra("rating_text");
		// The "list" extra must be a serializable List of reviews. The header and the adapter call
		// size() on it directly.
		mReviews = (List<HotelReviewsDetailResult>) getIntent().getSerializableExtra("list");
		showOverallRating();
		setupList();
	}

	private void setupList() {
		ListView list = (ListView) findViewById(R.id.hotel_review_more_list);
		list.setAdapter(mListAdapter);
	}

	private void showOverallRating() {
		TextView text = (TextView) findViewById(R.id.hotel_review_more_overall_rating_text);
		// The header's text in the layout is used as a format string. It is filled with the rating
		// text, the numeric rating and the review count, in that order, and then rendered as HTML.
		text.setText(Html.fromHtml(String.format(text.getText().toString(), mRatingtext, mRating, mReviews.size())));
	}

	private AbsListView.OnScrollListener mListener = new AbsListView.OnScrollListener() {

		@Override
		public void onScrollStateChanged(final AbsListView absListView, final int scrollState) {
		}

		@Override
		public void onScroll(final AbsListView absListView, final int firstVisibleItem, final int visibleItemCount,
				final int totalItemCount) {

		}
	};

	private ListAdapter mListAdapter = new ListAdapter() {

		class ViewHolder {
			HotelRatingBarView reviewBar;
			TextView reviewText;
			TextView pros;
			TextView cons;
			TextView reviewSrc;
			View pros_container;
			View cons_container;
		}

		@Override
		public boolean areAllItemsEnabled() {
			return true;
		}

		@Override
		public boolean isEnabled(final int position) {
			// No row is treated as a selectable list item. Taps go through the click listener set
			// on each row view.
			return false;
		}

		@Override
		public void registerDataSetObserver(final DataSetObserver dataSetObserver) {
		}

		@Override
		public void unregisterDataSetObserver(final DataSetObserver dataSetObserver) {
		}

		@Override
		public int getCount() {
			return (mReviews.size());
		}

		@Override
		public Object getItem(final int position) {
			return (mReviews.get(position));
		}

		@Override
		public long getItemId(final int position) {
			// The position serves as the id, which is why hasStableIds is false.
			return (position);
		}

		@Override
		public boolean hasStableIds() {
			return (false);
		}

		@Override
		public View getView(final int position, View convertView, final ViewGroup viewGroup) {
			if (convertView == null) {
				convertView = LayoutInflater.from(HotelResultDetailReviewsActivity.this).inflate(
						R.layout.hotel_result_reviews_more_list_item, null);
			}

			// set on every bind so a recycled row opens its current review
			convertView.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(final View arg0) {
					startActivity(new Intent(HotelResultDetailReviewsActivity.this, HotelResultDetailWeb.class)
							.putExtra("webviewurl", mReviews.get(position).getReviewurl()));
				}
			});

			// A recycled row already carries its ViewHolder. A newly inflated row has a null tag,
			// so a holder is built and stored on it once.
			ViewHolder holder = (ViewHolder) convertView.getTag();

			HotelReviewsDetailResult data = mReviews.get(position);
			if (holder == null) {
				holder = new ViewHolder();
				holder.reviewBar = (HotelRatingBarView) convertView
						.findViewById(R.id.hotel_result_review_list_item_rating_bar_view);
				holder.reviewText = (TextView) convertView
						.findViewById(R.id.hotel_result_review_list_item_review_text_view_body);
				holder.pros = (TextView) convertView
						.findViewById(R.id.hotel_result_review_list_item_review_text_view_pros);
				holder.cons = (TextView) convertView
						.findViewById(R.id.hotel_result_review_list_item_review_text_view_cons);
				holder.pros_container = convertView.findViewById(R.id.hotel_result_review_pros_container);
				holder.cons_container = convertView.findViewById(R.id.hotel_result_review_cons_container);
				holder.reviewSrc = (TextView) convertView
						.findViewById(R.id.hotel_result_review_list_item_review_source_resource);
				convertView.setTag(holder);

			}
			TextView reviewText = (TextView) convertView
					.findViewById(R.id.hotel_result_review_list_item_review_text_view_pros);
			reviewText.setText(data.getPros());

			holder.cons.setText(data.getCons());

			// Each section is hidden when its text is null or empty and shown otherwise.
			// Visibility is set on every bind because a recycled row may still show the previous
			// review's state.
			if (data.getPros() == null || Utilities.isEmpty(data.getPros())) {
				holder.pros_container.setVisibility(View.GONE);
			} else {
				holder.pros_container.setVisibility(View.VISIBLE);
			}

			if (data.getCons() == null || Utilities.isEmpty(data.getCons())) {
				holder.cons_container.setVisibility(View.GONE);
			} else {
				holder.cons_container.setVisibility(View.VISIBLE);
			}

			// The body is cleared first so a recycled row drops the old text. It is then set only
			// when both pros and cons are hidden, so a review with only cons shows the cons and no
			// body.
			holder.reviewText.setText(null);
			if (data.getShortText() != null) {

				/**
				 * Show review text only when pros and cons are empty
				 */
				if (holder.pros_container.getVisibility() == View.GONE
						&& holder.cons_container.getVisibility() == View.GONE) {
					holder.reviewText.setText(data.getShortText());
				}
			}

			// getCtime can throw ParseException, and then the source line is hidden. It is made
			// visible first so a recycled row that hid it shows it again.
			try {
				holder.reviewSrc.setVisibility(View.VISIBLE);
				holder.reviewSrc.setText(mReviews.get(position).getCtime());
			} catch (final ParseException e) {
				holder.reviewSrc.findViewById(R.id.hotel_result_review_list_item_review_source_resource).setVisibility(
						View.GONE);

			}

			// The bar receives the review's score scaled to ten together with its logo title.
			holder.reviewBar.showReviewRating(mReviews.get(position).getScaledTenScore(), mReviews.get(position)
					.getLogotitle());
			return (convertView);
		}

		@Override
		public int getItemViewType(final int position) {
			return (1);
		}

		@Override
		public int getViewTypeCount() {
			// A single view type lets every row reuse any recycled view.
			return (1);
		}

		@Override
		public boolean isEmpty() {
			return (mReviews.size() <= 0);
		}

	};
}
