/*
 * Shows booking providers as a vertical list of rows built from BooknowRowData, hides rows past a
 * threshold behind an expand/collapse toggle, and passes row taps to a listener. setProviderList
 * stores the data, builds the rows through getRowView, shows the separators and wires the toggle.
 * Each row's view id is its list index, so a tap reaches openProviderPage with the right entry.
 * Every view lookup goes through getRootView, so setProviderList and setInfoView need onCreateView
 * to have run first. nullifier later drops the data, the listener and the root view.
 */
package com.pelratra.android.common.uicomponents.booknowgallery;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pelratra.android.booknow.model.BooknowRowData;
import com.pelratra.android.checkfelix.R;
import com.pelratra.android.common.Utilities;
import com.pelratra.android.common.view.tab.BaseFragment;
import com.pelratra.android.whisky.WhiskyAbility;

import java.util.ArrayList;

public class BookNowFragment extends BaseFragment {
	/**
	 * Rows at an index at or above this value start hidden. With 8 providers, rows 0–4 show and
	 * rows 5–7 are added as GONE. The field is public, static and not final, so a change affects
	 * every instance.
	 */
	public static int COLLAPSED_NUM_PROVIDERS = 5;
	protected View mRootView = null;
	private OnBookingFragmentClickedListener mBookingFragmentClickedListener = null;
	public interface OnBookingFragmentClickedListener {
		public void onBookingFragmentClicked(String type, String phoneNumber, String url, String providerName, int code);
	}

	protected ArrayList<BooknowRowData> mListData= null;

	String TAG = "BookNowFragment";

	@Override
	public View getRootView() {
		// Only logs the problem. The method still returns, falling back to getView(), which may
		// also be null.
		if (mRootView == null && getView() == null) {
			Throwable cause = new NullPointerException(
					"mRootView is null. Call getRootView after view creation e.g in onActivityCreated"
							+ " if mRootView not initialized");
			Utilities.print(cause);
		}

		return mRootView != null ? mRootView : getView();
	}

	@Override
	public View findViewById(int rid) {
		// Returns null when no view exists yet. Callers here cast and use the result at once, so
		// they need the view to be created first.
		return getRootView() != null ? getRootView().findViewById(rid) : null;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState);
		// Inflating with a null parent means the layout's root layout params are not built against
		// the container.
		mRootView = inflater.inflate(R.layout.book_now_list, null);
		return mRootView;
	}

	@Override
	public void onActivityCreated(Bundle savedInstance) {
		super.onActivityCreated(savedInstance);
	}

	public void setBookingFragmentClickedListener(OnBookingFragmentClickedListener listener){
		mBookingFragmentClickedListener = listener ;
	}

	public void setInfoView(View infoBox){
		LinearLayout infoContainer = (LinearLayout) findViewById(R.id.book_now_list_info_container);
		// Clearing first keeps at most one info view, so a second call replaces the first.
		infoContainer.removeAllViews();
		infoContainer.addView(infoBox);
	}

	public void setProviderList(ArrayList<BooknowRowData> listData){
		this.mListData = listData;
		// Starting from 0 creates a row for every entry and hides those past
		// COLLAPSED_NUM_PROVIDERS.
		populateList(0, mListData.size());
		showSeparators();

		//based on the list size, populate the expand text.
		if(mListData.size()>COLLAPSED_NUM_PROVIDERS){
			final RelativeLayout expand = (RelativeLayout) findViewById(R.id.book_now_expand_collapse_layout);
			final TextView text = (TextView) findViewById(R.id.book_now_collapse_text);
			final TextView count = (TextView) findViewById(R.id.book_now_collapse_count);
			count.setText(String.valueOf(mListData.size()));
			expand.setVisibility(View.VISIBLE);
			expand.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					ImageView expand = (ImageView) findViewById(R.id.book_now_collapse_arrow);
					// The arrow's tag holds the state and must already be a String (set by the
					// layout), because equals is called on it. "collapse" means every row is
					// showing, so this branch hides rows 5 onward and flips the tag to "expand".
					if(expand.getTag().equals("collapse")){
						expand.setTag("expand");
						expand.setImageResource(R.drawable.arrow_expand);
						text.setText(getString(R.string.more_providers));
						count.setVisibility(View.VISIBLE);
						dePopulateList(COLLAPSED_NUM_PROVIDERS, mListData.size());
					}else{
						expand.setImageResource(R.drawable.arrow_collapse);
						expand.setTag("collapse");
						text.setText(getString(R.string.less_providers));
						count.setVisibility(View.GONE);
						// The rows already exist as children, so this only makes them visible
						// again.
						populateList(COLLAPSED_NUM_PROVIDERS, mListData.size());
					}
				}
			});
		}
	}

	protected void populateList(int start, int end){
		LinearLayout provider_list = (LinearLayout) findViewById(R.id.book_now_ProvidersTable);
		for(int i=start;i<mListData.size();i++){
			// Child i matches list entry i, because rows are appended in index order on the first
			// pass from 0.
			View v = provider_list.getChildAt(i);
			if (v != null) {
				v.setVisibility(View.VISIBLE);
			}else{
				final View row = getRowView(i);
				// The id carries the list index, which the click handler reads back with getId().
				row.setId(i);
				row.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						openProviderPage(v.getId());
					}
				});
				provider_list.addView(row);
				// Applies only to newly created rows. Existing children found above are made
				// visible.
				if(i>=COLLAPSED_NUM_PROVIDERS){
					row.setVisibility(View.GONE);
				}
			}
		}
	}

	protected void dePopulateList(int start, int end){
		LinearLayout provider_list = (LinearLayout) findViewById(R.id.book_now_ProvidersTable);
		for(int i=start;i<end;i++){
			View v = provider_list.getChildAt(i);
			if (v != null) {
				// Hidden rows stay attached, so populateList can show them again without
				// rebuilding them.
				v.setVisibility(View.GONE);
			}
		}
	}

	// separator code
	private void showSeparators(){
		View v = findViewById(R.id.BookNowPriceSeparatorViewVS);
		v.setVisibility(View.VISIBLE);
		v = findViewById(R.id.BookNowPriceSeparatorViewVS2); // the other separator view
		v.setVisibility(View.VISIBLE);
	}

	private View fillRowView(View rowview, int position){

		TextView price = (TextView) rowview.findViewById(R.id.price_text);
		price.setText(mListData.get(position).getTotalPrice());

		TextView provider = (TextView) rowview.findViewById(R.id.book_now_provider_name);
		provider.setText(mListData.get(position).getProviderName());

		TextView details = (TextView) rowview.findViewById(R.id.book_now_provider_details);
		details.setText(mListData.get(position).getPriceDetail());

		return rowview;
	}

	//inflate the row and set the background depending on the position (bottom or other)
	private View getInflatedRow(int position){
		LinearLayout rowview = (LinearLayout) LayoutInflater.from(getActivity()).inflate(R.layout.book_now_price_row, null, true);

		// The last entry gets the bottom-bordered background, which closes the list visually.
		if(position == mListData.size()-1){
			rowview.setBackgroundDrawable(getResources().getDrawable(R.drawable.list_row_bottom_bordered_background));
		}else{
			rowview.setBackgroundDrawable(getResources().getDrawable(R.drawable.list_row_bordered_background));
		}

		return rowview;
	}

	public View getRowView(int position){
		return  fillRowView(getInflatedRow(position), position);
	}

	protected void openProviderPage(int index){
		BooknowRowData rowData = mListData.get(index);
		String phoneNumber = rowData.getPhoneNumber();
		String url = rowData.getURL();
		String providerName = rowData.getProviderName();
		int screenCode;
		// WhiskyAbility decides from the row's booking info which of two screen codes is sent.
		if (WhiskyAbility.shouldLaunchHotelWhisky(rowData.getBookingInfo())) {
			screenCode = 904;
		}
		else {
			screenCode = 902;
		}

		// Sends a fixed type string plus the row's phone, URL and name. A listener must be set
		// through setBookingFragmentClickedListener before any row is tapped.
		mBookingFragmentClickedListener.onBookingFragmentClicked("EMAIL", phoneNumber, url, providerName, screenCode) ;
	}

	@Override
	protected void setAllListeners(boolean isToNullify) {
	}

	@Override
	protected Handler getHandler() {
		return null;
	}

	@Override
	protected void nullifier() {
		// After this, getRootView falls back to getView() and the list data must be set again
		// before use.
		mListData = null;
		mBookingFragmentClickedListener = null;
		mRootView = null;
	}

}
