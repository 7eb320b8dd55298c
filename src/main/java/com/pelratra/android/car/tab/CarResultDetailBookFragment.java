/*
 * Lists each provider price of the car result held by the hosting activity as a row, with a button
 * that opens that provider's booking page. The result is read only when the host is a
 * CarResultDetailFragmentActivity; otherwise no rows are built. In landscape, rows are yellow and
 * a rental-days header is shown; in portrait, rows use the default detail color and the separator
 * is hidden.
 */
package com.pelratra.android.car.tab;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelratra.android.R;
import com.pelratra.android.car.model.CarProvider;
import com.pelratra.android.car.model.CarSearchResult;
import com.pelratra.android.common.ResultDetailProviderWeb;
import com.pelratra.android.common.Utilities;
import com.pelratra.android.common.view.tab.BaseFragment;

public class CarResultDetailBookFragment extends BaseFragment{

	private CarSearchResult currentResult;
	/**
	 * For any other host, currentResult is left as it was, which is null on first use.
	 */
	private void getResultObject()
	{
		
		if(this.getActivity() instanceof CarResultDetailFragmentActivity)
		{
			currentResult = ((CarResultDetailFragmentActivity)this.getActivity()).returnResultObject();
		}
		
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		mRootView = (ViewGroup)inflater.inflate(R.layout.car_result_detail_slider,null);
		return mRootView;
		
	}
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);		
		
		getResultObject();
		if(currentResult != null)
		{
			// Rows are inflated with the root view's context and appended to inbox_list_layout.
			LayoutInflater inflater = (LayoutInflater) this.getRootView().getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
						
			LinearLayout linearLayout_custom = (LinearLayout)this.getRootView().findViewById(R.id.inbox_list_layout);
			TextView tCarRentalType = (TextView)mRootView.findViewById(R.id.CarRentalType);
			if(this.getActivity().getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE )
			{
				// The header joins the Total_Rental_Days text with the perdays string formatted
				// with the result's day count, placed in parentheses.
				tCarRentalType.setText(getActivity().getString(R.string.Total_Rental_Days) + "(" + String.format(getActivity().getString(R.string.perdays),currentResult.getTotalRentalDays())+")");
			}
						
			// The loop condition re-checks the result and its price list on every pass, so a null
			// list produces no rows.
			for (int i = 0; currentResult != null && currentResult.getPrices()!= null && i < currentResult.getPrices().size(); i++) {
			    
			    
				CarProvider carProvider = currentResult.getPrices().get(i);
			    View rowView = inflater.inflate(R.layout.car_list_item_detailed, null);
			    LinearLayout llList = (LinearLayout) rowView.findViewById(R.id.flight_item_linear_list);
			    LinearLayout llSeaparator = (LinearLayout) rowView.findViewById(R.id.separator);
			    
			    if(this.getActivity().getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE )
			    {
			    	llList.setBackgroundColor(this.getResources().getColor(R.color.flight_detailed_item_yellow));
			
			    }
			    else
			    {
			    	llList.setBackgroundColor(this.getResources().getColor(R.color.flight_detailed_item));
			    	
			    	llSeaparator.setVisibility(View.GONE);
			  
			    	
			    }
			    TextView tvTotalPrice =(TextView) rowView.findViewById(R.id.total_price);
    			 // The total-price view may be missing from the row layout, so it is filled only
    			 // when it is found.
    			 if(tvTotalPrice != null)
    			 {
    				 tvTotalPrice.setText(carProvider.getTotalPrice());
    			 }
			    
			    final TextView tPrice =(TextView) rowView.findViewById(R.id.price); 
			    // When the price is empty or "CALL" in any case, the price is hidden (INVISIBLE
			    // keeps its space) and the total shows the CheckRates text instead.
			    if(!Utilities.isEmpty(carProvider.getPrice()) && !carProvider.getPrice().equalsIgnoreCase("CALL"))
				{
			    	tPrice.setText(carProvider.getFullPriceDisplay());
				}
				else
				{
					tPrice.setVisibility(View.INVISIBLE);
					tvTotalPrice.setText(R.string.CheckRates);
				}
			    TextView time =(TextView) rowView.findViewById(R.id.airline);
			    time.setText(carProvider.getProvider());
			    
			    Button btnSelect =(Button) rowView.findViewById(R.id.booknow);
			    // The tag holds the row index i as an Integer, which the click handler reads back
			    // to find the provider.
			    btnSelect.setTag(1 * i);
			    linearLayout_custom.addView (rowView);
			    
			    
			    
			    //Button selection 
			    btnSelect.setOnClickListener(new View.OnClickListener() {
					@Override
				    public void onClick(View v) {
						if (v instanceof Button) {
							Integer localInteger = (Integer) v.getTag();
							if (localInteger != null) {
								
								// The provider is looked up from the result's current price list
								// at click time, so the list order must still match the order of
								// the rows.
								CarProvider ca = currentResult.getPrices().get(localInteger);
								
								ResultDetailProviderWeb.open(getActivity(), true, ca.getProvider(),ca.getUrl(), true, true, ResultDetailProviderWeb.WebViewBookingType.Car);
							}
						}
					}
			    });	    
			}
			
			
		}
		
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

		
	}
}
