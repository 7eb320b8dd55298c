/*
 * Shows the hotel's provider price list as rows and opens booking for the row whose button is
 * tapped. The price list can arrive before or after the view exists. setPriceList asks for a
 * redraw at once only when mRootView is already set. Otherwise onActivityCreated asks for it, and
 * the handler below rebuilds the rows from hotelPrice. A tap opens either the in-app booking
 * activity or the provider's web page. setCurrentResult must have been called before any tap,
 * because the hotel extras are read from currentResult.
 */
package com.pelratra.android.hotel.tab;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelratra.android.checkfelix.R;
import com.pelratra.android.common.HandlerCustom;
import com.pelratra.android.common.ResultDetailProviderWeb;
import com.pelratra.android.common.view.tab.BaseFragment;
import com.pelratra.android.hotel.HotelWhiskyBookActivity;
import com.pelratra.android.hotel.model.HotelPrice;
import com.pelratra.android.hotel.model.HotelSearch;
import com.pelratra.android.hotel.model.HotelSearchResult;
import com.pelratra.android.whisky.WhiskyAbility;

import java.util.Vector;

public class HotelResultDetailBookFragment extends BaseFragment
{
	/**
	 * Rows are drawn from this list, and taps look entries up in it by index. A null list draws no
	 * rows, while an empty list shows the "no group" message instead.
	 */
	Vector<HotelPrice> hotelPrice = null;
	HotelSearchResult currentResult = null;

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
	}

	/**
	 * The handler is reached only through sendMessage. If the view is not built yet, the list is
	 * just stored until onActivityCreated.
	 */
	public void setPriceList(Vector<HotelPrice> pList)
	{
		hotelPrice = pList;
		if (hotelPrice != null && mRootView != null)
		{
			sendMessage(0);
		}
	}

	public void setCurrentResult(HotelSearchResult currentResult)
	{
		this.currentResult = currentResult;
	}

	/**
	 * Covers a price list that was set before the view existed, so the rows are drawn once the
	 * view is ready.
	 */
	@Override
	public void onActivityCreated(Bundle savedInstanceState)
	{
		super.onActivityCreated(savedInstanceState);

		if (hotelPrice != null)
		{
			sendMessage(0);
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		mRootView = inflater.inflate(R.layout.layout_result_detail_book, null);
		return mRootView;
	}

	/**
	 * Left empty because each row's click listener is attached while the handler builds the rows.
	 */
	@Override
	protected void setAllListeners(boolean isToNullify)
	{
	}

	/**
	 * Rebuilds the whole price section each time it runs, so a repeated setPriceList replaces the
	 * rows rather than adding to them.
	 */
	private Handler handler = new HandlerCustom()
	{
		@Override
		public synchronized void handleMessage(Message msg)
		{
			super.handleMessage(msg);
			LayoutInflater mInflater = (LayoutInflater) mRootView.getContext()
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

			// Only an empty list takes this branch. A null list falls into the else branch, which
			// shows the heading and draws zero rows because of the loop guard.
			if (hotelPrice != null && hotelPrice.size() == 0)
			{
				LinearLayout priceList = (LinearLayout) mRootView
						.findViewById(R.id.hotel_detail_price_list_heading_lin);
				priceList.setVisibility(View.GONE);

				TextView emptyView = (TextView) mRootView.findViewById(R.id.tv_nogroup);
				emptyView.setVisibility(View.VISIBLE);
			}
			else
			{
				mRootView.findViewById(R.id.hotel_detail_price_list_heading_lin).setVisibility(View.VISIBLE);
				mRootView.findViewById(R.id.tv_nogroup).setVisibility(View.GONE);
				LinearLayout priceListLayout = (LinearLayout) mRootView.findViewById(R.id.hotel_detail_pricelist_lll);
				// Clears the rows left from an earlier run before new ones are added.
				priceListLayout.removeAllViews();
				TextView totalCostTv = (TextView) mRootView.findViewById(R.id.hotel_detail_price_list_total_cost_tv);
				// The total-cost heading is formatted with the night count of the current search.
				totalCostTv.setText(String.format(getString(R.string.total_hd_price),
						HotelSearch.getSearchCurrent().getNumNights()));
				for (int j = 0; hotelPrice != null && j < hotelPrice.size(); j++)
				{
					View showView = mInflater.inflate(R.layout.layout_result_detail_book_item, null);
					HotelPrice fp = hotelPrice.get(j);
					// misCompareToProvider wins over an unavailable price. With both true, the row
					// shows the mis_compare_to_desc text, and with only priceUnavailable it shows
					// mis_price. In either case the total cost is left blank.
					boolean isPriceNotValid = (fp.misCompareToProvider || fp.priceUnavailable());
					String price = ((isPriceNotValid) ? (fp.misCompareToProvider ? getString(R.string.mis_compare_to_desc)
							: getString(R.string.mis_price)) : fp.priceWithCurrency(getApplicationContext()));
					// For destiny-provider prices, the parent's name is shown in place of the
					// provider string.
					String providerName = (fp.isProviderDestiny()) ? fp.getParent().getName() : fp.getProvider();
					String totalCost = isPriceNotValid ? "" : fp.totalPriceWithCurrency(getApplicationContext());

					LinearLayout priceLayout = (LinearLayout) showView
							.findViewById(R.id.layout_result_detail_book_item_lin);

					if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE)
					{
						priceLayout.setBackgroundColor(getResources().getColor(R.color.traveler_linear_item_clr));
					}

					TextView hotelPriceTv = (TextView) showView.findViewById(R.id.hotel_detail_price_y);
					// Null-checked, so the price text is skipped when the inflated item has no
					// such view.
					if (hotelPriceTv != null)
					{
						hotelPriceTv.setText(price);
					}
					TextView totalPriceTv = (TextView) showView.findViewById(R.id.hotel_detail_total_cost);
					totalPriceTv.setText(totalCost);
					TextView providerNameTv = (TextView) showView.findViewById(R.id.hotel_detail_provider_name);
					providerNameTv.setText(providerName);
					Button selectBtn = (Button) showView.findViewById(R.id.select_btn_hotel_detail);
					// The row index is stored on the button, and the shared click listener reads
					// it back. It is looked up in whatever hotelPrice holds at the time of the
					// click.
					selectBtn.setTag(j);
					priceListLayout.addView(showView);
					selectBtn.setOnClickListener(new View.OnClickListener()
					{

						@Override
						public void onClick(View v)
						{
							if (v instanceof Button)
							{
								Integer tagVal = (Integer) v.getTag();
								if (tagVal != null)
								{
									HotelPrice innerFp = hotelPrice.get(tagVal);
									// The booking info decides the path: either the in-app booking
									// activity with the hotel and provider extras, or the
									// provider's web page.
									boolean shouldLaunchWhisky = WhiskyAbility
											.shouldLaunchHotelWhisky(innerFp.getBookingInfo());

									if (shouldLaunchWhisky)
									{
										Intent intent = new Intent(getActivity(), HotelWhiskyBookActivity.class);
										intent.putExtra("com.pelratra.extra.coverPhotoUrl",
												currentResult.getImgURL());
										intent.putExtra("com.pelratra.extra.hotelName",
												currentResult.getName());
										intent.putExtra("com.pelratra.extra.searchId",
												currentResult.getSearchId());
										intent.putExtra("com.pelratra.extra.resultId",
												currentResult.getHotelId());
										intent.putExtra("com.pelratra.extra.providerCode",
												innerFp.getProviderCode());
										getActivity().startActivity(intent);
									}
									else
									{
										ResultDetailProviderWeb.open(getActivity(), true, innerFp.getProvider(),
												innerFp.getUrl(), innerFp.getPhone(), true, true,
												ResultDetailProviderWeb.WebViewBookingType.Hotel);
									}
								}
							}
						}
					});
				}
			}
		}
	};

	@Override
	protected Handler getHandler()
	{
		return handler;
	}

	/**
	 * After this runs, getHandler returns null.
	 */
	@Override
	protected void nullifier()
	{
		handler = null;
	}
}
