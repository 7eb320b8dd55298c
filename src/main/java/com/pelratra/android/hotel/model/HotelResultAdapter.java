/*
 * Binds a mixed list of hotel search results and inline ad entries to Android list rows. getView
 * looks at each row's object: hotel results are drawn by fillNormalView, and ads are dispatched on
 * their ad type to the opaque renderer here or to compare-to and Google renderers of the base
 * adapter. Each row type keeps its child views in a holder stored as the view tag, so recycled
 * rows are rebound without new lookups. Every bind resets visibility and colours because a
 * recycled view still shows the previous row's state. The item Vector is shared with callers
 * through setListItems and getItems, and sort or applyMapFilterSort reorder it in place.
 */
package com.pelratra.android.hotel.model;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelratra.android.ads.BaseAdDisplayResult;
import com.pelratra.android.ads.GoogleAdDisplay;
import com.pelratra.android.ads.InlineAdDisplay;
import com.pelratra.android.ads.compareto.MobileCompareToAdDisplay;
import com.pelratra.android.ads.inlines.InlineAd;
import com.pelratra.android.checkfelix.R;
import com.pelratra.android.common.Config;
import com.pelratra.android.common.Constants;
import com.pelratra.android.common.ImageDownloader;
import com.pelratra.android.common.ResultDetailProviderWeb;
import com.pelratra.android.common.Utilities;
import com.pelratra.android.common.model.BaseResultAdapter;
import com.pelratra.android.common.view.tab.BaseFragment;
import com.pelratra.android.hotel.controller.HotelController;
import com.pelratra.android.hotel.model.comparator.HotelMapFilterDistanceComparator;
import com.pelratra.android.hotel.model.comparator.HotelSearchResultComparator;

import java.util.Collections;
import java.util.Vector;

public class HotelResultAdapter extends BaseResultAdapter {
	/**
	 * Holds both HotelSearchResult rows and BaseAdDisplayResult rows; position in this Vector is
	 * the list position.
	 */
	private Vector mItems = null;

    public HotelResultAdapter(BaseFragment fragment, HotelController hotelController) {
		super(fragment, hotelController, HotelSearch.getSearchCurrent());
		// The placeholder bitmap depends on device class: the tablet/special resource or the phone
		// thumbnail.
		imageNo = Utilities.getResBitmap(mContext, Utilities.amISpecialOrTablet(mContext) ? R.drawable.tab_no_hotel : R.drawable.no_hotel_thumb_image);
		// Starts with an empty Vector so getItemRow and getItems have a list before setListItems
		// is called.
		if(mItems == null) mItems = new Vector();
	    // image downloader using the no-hotel image as placeholder
	    imageDownloader = new ImageDownloader(imageNo); 		
	}
	
    /**
     * Sorts the given Vector in place using the comparator for the sortBy key; a null Vector is
     * ignored.
     */
    public static void sort(Vector items, int sortBy) {
		if (items != null)
			Collections.sort(items, new HotelSearchResultComparator(sortBy));
	}
	
	/**
	 * Returns null for an index at or past the end or when no list is set, so callers must handle
	 * null rows.
	 */
	public Object getItemRow(int index) {
		return (mItems != null && index < mItems.size()) ? mItems.get(index) : null;
	}	

	/**
	 * Stores the caller's Vector itself, so later in-place sorts here also reorder the caller's
	 * list.
	 */
	public void setListItems(Vector items) {
		mItems = items;
	}

    @Override
	public Vector getItems() {
		return mItems;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
        // The recycled view is passed to the renderer, which decides whether its tag holder
        // matches the row type.
        View view = convertView;
        Object item = getItemRow(position);		
		// Anything that is not a hotel result is treated as an ad entry and cast to
		// BaseAdDisplayResult.
		if (item instanceof HotelSearchResult) {
			view = fillNormalView(position, view);
		} else {
			BaseAdDisplayResult adresult = (BaseAdDisplayResult) item;
			// If the ad type matches none of the three branches, the recycled view is returned
			// unchanged.
			if (adresult.getAdType() == BaseAdDisplayResult.AdType.Opaque) {
				view = fillAdResultOpaque(view, (InlineAdDisplay) adresult, position);
			} else if (adresult.getAdType() == BaseAdDisplayResult.AdType.CompareTo) {
				view = fillAdResultCompareTo(view, (MobileCompareToAdDisplay) adresult);
			} else if (adresult.getAdType() == BaseAdDisplayResult.AdType.GoogleAd) {
				view = fillAdResultGoogle(view, (GoogleAdDisplay) adresult);
			}
		}		
		return view;
	}
	
	private View fillNormalView(int position, View view) {
		HotelSearchResult hsr = (HotelSearchResult) getItemRow(position);
        
		if (hsr != null) {
            ViewWrapper wrapper = null;

            // A recycled view is reused only when its tag is a ViewWrapper, since ad rows use a
            // different layout and holder.
            if ((view == null) || view.getTag() == null || !(view.getTag() instanceof ViewWrapper)) {
                view = null;
			}
            if (view == null) {
                view = getRowViewForInsaneSizes();
			}
			
            // A freshly inflated row has a null tag here, so the holder is created once and cached
            // on the view.
            wrapper = ((ViewWrapper) view.getTag());
            if (wrapper == null) {
                wrapper = new ViewWrapper(view);
                view.setTag(wrapper);
			}

            // Lets see if we have the no-hotel image first and start out with it for a place holder.  
            if ( imageNo == null ) {
            	imageNo = Utilities.getResBitmap(mContext, Utilities.amISpecialOrTablet(mContext) ? R.drawable.tab_no_hotel : R.drawable.no_hotel_thumb_image);
            }
            // Shows the placeholder first so a recycled row never keeps the previous hotel's
            // thumbnail while the new one loads.
            wrapper.imageHotelView.setImageBitmap(imageNo);

            showStars(wrapper.stars, wrapper.whitestars, hsr);
            wrapper.price.setVisibility(View.VISIBLE);
            wrapper.priceSubLabel.setVisibility(View.VISIBLE);
            wrapper.priceRangeLabel.setVisibility(View.GONE);
            // A null get_price becomes 999999, which sends the row to the second branch below.
            int bestprice = hsr.get_price() != null ? hsr.get_price().intValue() : 999999;
			// With both a per-item price and a total, the large label shows get_price and the sub
			// label the total; for example get_price 120 and bestTotalHotelPrice 480 give "120"
			// over "480 total price", each with the currency prefix.
			if(bestprice != 999999 && hsr.bestTotalHotelPrice() != 999999) {
            	wrapper.price.setText(hsr.prefixCurrency(mContext, hsr.get_price().intValue()));  // all display will use this value
                wrapper.priceSubLabel.setText(hsr.prefixCurrency(mContext, hsr.bestTotalHotelPrice()) + " "
						+ mContext.getString(R.string.total_price));
            } else {
            	// Without a per-item price the large label shows the best total, and the sub label
            	// reads as an average per night unless the price is flagged unavailable, in which
            	// case it is hidden.
            	wrapper.price.setText(hsr.prefixCurrency(mContext, hsr.bestTotalHotelPrice()));  // all display will use this value
				if(!hsr.isPriceUnavailable(hsr.bestTotalHotelPrice())) {
                	wrapper.priceSubLabel.setText(mContext.getString(R.string.avg_price_per_night));
                	wrapper.priceSubLabel.setVisibility(View.VISIBLE);
				} else {
					wrapper.priceSubLabel.setVisibility(View.GONE);
				}
            }
			
            // Promo rows get a highlighted background, the special label and white text; the other
            // branch restores grey text and the plain background, since recycled rows keep earlier
            // colours.
            if (hsr.isPromoRate()) {
                wrapper.priceLayout.setBackgroundDrawable(mContext.getResources().getDrawable(isSpecialMod ? R.drawable.tab_hotel_promo_bg : R.drawable.hotel_promo_bg));
                wrapper.special.setVisibility(View.VISIBLE);
                wrapper.price.setTextColor(mContext.getResources().getColor(com.facebook.android.R.color.white));
                wrapper.priceSubLabel.setTextColor(mContext.getResources().getColor(com.facebook.android.R.color.white));
                wrapper.priceRangeLabel.setTextColor(mContext.getResources().getColor(com.facebook.android.R.color.white));
                // The arrow drawable differs only in special mode; both phone branches use the
                // same arrow.
                if (isSpecialMod) {
                    wrapper.listResultArrow.setImageDrawable(mContext.getResources().getDrawable(R.drawable.tab_row_click_pointer_white));
                } else {
                    wrapper.listResultArrow.setImageDrawable(mContext.getResources().getDrawable(R.drawable.arrow));
                }
            } else {
                wrapper.priceLayout.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.hotel_price_layout_bg));
                wrapper.price.setTextColor(mContext.getResources().getColor(R.color.gray441));
                wrapper.priceSubLabel.setTextColor(mContext.getResources().getColor(R.color.gray707));
                wrapper.priceRangeLabel.setTextColor(mContext.getResources().getColor(R.color.gray441));
                if (isSpecialMod) {
                    wrapper.listResultArrow.setImageDrawable(mContext.getResources().getDrawable(R.drawable.tab_row_click_pointer));
                } else {
                    wrapper.listResultArrow.setImageDrawable(mContext.getResources().getDrawable(R.drawable.arrow));
                }
            }                        
			wrapper.name.setText(hsr.getName());
			wrapper.address.setText(hsr.getAddress());
			wrapper.city.setText(hsr.getCity());
            // Concatenating with "" shows the distance text as-is and writes "null" for a null
            // value.
            wrapper.miles.setText("" + hsr.getDistanceString());
			// download hotel thumbnail
			imageDownloader.download(hsr.getImgURL(), wrapper.imageHotelView, !Utilities.amISpecialOrTablet(mContext));
        }
        return view;
	}
	
	/**
	 * Chooses which numeric price to format: get_price when the base price string is non-empty and
	 * not "-1", otherwise get_tprice. A null number is formatted as 999999.0.
	 */
	private String getPrice(HotelSearchResult hsr) {
		float noPrice = 999999.0F;
		return (!Utilities.isEmpty(hsr.getBasePrice()) && !hsr.getBasePrice().equals("-1")) ? hsr.prefixCurrency(mContext, hsr.get_price() != null ? hsr.get_price().floatValue() : noPrice) : hsr.prefixCurrency(mContext, hsr.get_tprice() != null ? hsr.get_tprice().floatValue() : noPrice);
	}		
	
	
	/**
	 * Draws an inline ad row; position is used both for the impression record and, through the ad,
	 * for the click rank.
	 */
	protected View fillAdResultOpaque(View view, InlineAdDisplay ad, final int position) {
		
		ViewWrapperOpaqueRow wrapper = null;

        // As in fillNormalView, only a view tagged with ViewWrapperOpaqueRow is reused; otherwise
        // the opaque layout for the device class is inflated.
        if ((view == null) || (view.getTag() == null) || !(view.getTag() instanceof ViewWrapperOpaqueRow)) {
        	view = null;
		}
        if (view ==null) {
    		view = inflater.inflate(isSpecialMod ? R.layout.tab_opaque_results_row : R.layout.opaque_results_row, null, true);
        }
        
		wrapper = (ViewWrapperOpaqueRow) view.getTag();
		
		if (wrapper == null) {
			wrapper = new ViewWrapperOpaqueRow(view);
			view.setTag(wrapper);
		} 
		
		final InlineAd inlineAd = ad.inlineAd;
		wrapper.tagLineLabel.setText(inlineAd.headline);
		// Smart ads fill a price template from the cheapest result; other ads show their price
		// text as given.
		if (inlineAd.isSmart()) {
		   // find lowest bestHotelPrice of all results
		   final Vector opaqueResults = ad.results;
		   if (opaqueResults != null && opaqueResults.size() > 0) {
			   // Starts from the first result and keeps the strictly lower bestHotelPrice, so on
			   // ties the earlier result wins.
			   HotelSearchResult lowestPriceResult = (HotelSearchResult) opaqueResults.get(0);
			   for (Object result : opaqueResults) {
				   HotelSearchResult hsr = (HotelSearchResult) result;
				   if (hsr.bestHotelPrice() < lowestPriceResult.bestHotelPrice()) lowestPriceResult = hsr;
			   }
			   // Falls back from basePrice to price. If both are empty, the ad's missingPrice text
			   // is shown and the sub label hidden.
			   String displayPrice = lowestPriceResult.basePrice;
			   if(Utilities.isEmpty(displayPrice)) displayPrice = lowestPriceResult.price;
			   if(Utilities.isEmpty(displayPrice)){
			   	wrapper.price.setText(inlineAd.missingPrice);
			   	wrapper.priceSubLabel.setVisibility(View.GONE);
			   } else {
				   // Replaces the "${price}" placeholder in the ad's price text; for example a
				   // template "from ${price}" with displayPrice "80" becomes "from 80".
				   String modifiedPrice = inlineAd.price.replace("${price}", displayPrice);
		           wrapper.price.setText(modifiedPrice);	
			   }
		   } else {
		       wrapper.price.setText(inlineAd.missingPrice);
			   wrapper.priceSubLabel.setVisibility(View.GONE);
		   }
		   
		} else {
			wrapper.price.setText(inlineAd.price);
		}
		
		// Must run before the branches below: it sets the phone button and both price/star
		// layouts, and the non-phone branch then hides the layouts again where there is nothing to
		// show.
		wrapper.togglePhoneAd(inlineAd.isPhoneNumberAd);
		
		if (inlineAd.isPhoneNumberAd) {
			wrapper.btnPhone.setText(inlineAd.phoneNumber);
			// The ad is stored on the button tag and read back in onClick, so the listener acts on
			// the ad bound most recently to this button.
			wrapper.btnPhone.setTag(inlineAd);
			wrapper.btnPhone.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					if (fragment != null && fragment.getActivity() != null && (v.getTag() instanceof InlineAd)) {
						final InlineAd inlineAd = (InlineAd) v.getTag();
						if (!Utilities.isEmpty(inlineAd.phoneNumber)) {
							// The click URL's "${rank}" placeholder gets a one-based rank, so
							// resultIndex 0 is sent as "1", before the number is dialled.
							String clickURL = inlineAd.clickURL.replace("${rank}", Integer.toString(inlineAd.resultIndex + 1));
							inlineAd.sendRequestClickUrlInBg(clickURL);
							Utilities.dialNumber(fragment.getActivity(), inlineAd.phoneNumber);
						}
					}
				}
			});
			wrapper.tagLine2Label.setVisibility(View.VISIBLE);
			wrapper.tagLine2Label.setText(inlineAd.description);
		} else {
			final Vector opaqueResults = ad.results;
			// The low/high block needs at least one result and a positive priceGroups; otherwise
			// the description line is shown instead.
			if (opaqueResults != null && opaqueResults.size() > 0 && inlineAd.priceGroups > 0) {
				wrapper.layoutPriceStarsLow.setVisibility(View.VISIBLE);
				wrapper.tagLine2Label.setVisibility(View.GONE);
				HotelSearchResult hsr = (HotelSearchResult) opaqueResults.get(0);
				String price = getPrice(hsr);
				// The first result fills the low range and the second, if present, the high range;
				// a formatted price such as "80" is shown as "80+".
				wrapper.priceLow.setText(String.format("%1$s+", price));
				// show star rating for low price range
				showStars(wrapper.starsLow, wrapper.whitestarsLow, hsr);
				if(opaqueResults.size() > 1) {
					wrapper.layoutPriceStarsHigh.setVisibility(View.VISIBLE);
					hsr = (HotelSearchResult) opaqueResults.get(1);
					price = getPrice(hsr);
					wrapper.priceHigh.setText(String.format("%1$s+", price));
					// show star rating for high price range
					showStars(wrapper.starsHigh, wrapper.whitestarsHigh, hsr);
				} else {
					wrapper.layoutPriceStarsHigh.setVisibility(View.GONE);
				}
			} else {
				wrapper.tagLine2Label.setVisibility(View.VISIBLE);
				wrapper.tagLine2Label.setText(inlineAd.description);
				wrapper.layoutPriceStarsLow.setVisibility(View.GONE);
				wrapper.layoutPriceStarsHigh.setVisibility(View.GONE);
			}
		}

        // Runs on every bind, including when a row is scrolled back into view, with the current
        // search's ID and this row position.
        inlineAd.recordImpressionWithSearchID(HotelSearch.getSearchCurrent().getCurrentSearchID(), position);

		String imagePath  = inlineAd.getLogoPath();
		// Without a logo path the hotel placeholder bitmap is shown; otherwise the path is
		// appended to the Constants base URL, encoded and downloaded.
		if (imagePath == null) {
			wrapper.imageView.setImageBitmap(imageNo);
		} else {
			imagePath = Constants.KAYAK_URL + imagePath;
		    imageDownloader.download(Utilities.encodeURI(imagePath), wrapper.imageView, !Utilities.amISpecialOrTablet(mContext));
		}
		return view;
	}
	
	/**
	 * View holder for ad rows, filled once per inflated view and kept as its tag.
	 */
	protected static class ViewWrapperOpaqueRow {
		public TextView price = null;
		public TextView priceSubLabel = null;
		public TextView priceRangeLabel = null;

		public TextView tagLineLabel = null;
		public TextView tagLine2Label = null;
		public LinearLayout layoutPriceStarsLow = null;
		public LinearLayout layoutPriceStarsHigh = null;
		public TextView priceLow = null;
		public TextView starsLow = null;
		public TextView whitestarsLow = null;
		public TextView priceHigh = null;
		public TextView starsHigh = null;
		public TextView whitestarsHigh = null;
		public ImageView imageView = null;
		public Button btnPhone;
		
		public ViewWrapperOpaqueRow(View base) {
			price = (TextView) base.findViewById(R.id.OpaqueResultsRowPriceLabelValue);
			priceSubLabel = (TextView) base.findViewById(R.id.OpaqueResultsRowPriceSubLabel);
			priceRangeLabel = (TextView) base.findViewById(R.id.OpaqueResultsRowPriceLabelName);
			// The sub label starts visible for each new row; fillAdResultOpaque may hide it for
			// ads without a price.
			if (priceSubLabel != null) {
				priceSubLabel.setVisibility(View.VISIBLE);
			}			
			tagLineLabel = (TextView) base.findViewById(R.id.OpaqueResultsRowTagLine1Label);
			tagLine2Label = (TextView) base.findViewById(R.id.OpaqueResultsRowTagLine2Label);
			btnPhone = (Button) base.findViewById(R.id.OpaqueResultsBtnPhone);
			layoutPriceStarsLow = (LinearLayout) base.findViewById(R.id.OpaqueResultsRowPriceStarLow);
			layoutPriceStarsHigh = (LinearLayout) base.findViewById(R.id.OpaqueResultsRowPriceStarHigh);
			priceLow = (TextView) base.findViewById(R.id.OpaqueResultsRowPriceLowValue);
			starsLow = (TextView) base.findViewById(R.id.OpaqueResultsRowStarLow);
			whitestarsLow = (TextView) base.findViewById(R.id.OpaqueResultsRowWhiteStarLow);
			priceHigh = (TextView) base.findViewById(R.id.OpaqueResultsRowPriceHighValue);
			starsHigh = (TextView) base.findViewById(R.id.OpaqueResultsRowStarHigh);
			whitestarsHigh = (TextView) base.findViewById(R.id.OpaqueResultsRowWhiteStarHigh);
			imageView = (ImageView) base.findViewById(R.id.OpaqueResultsRowImage);
			
			// fixed 60dp image size on phones
			if (!Utilities.amISpecialOrTablet(base.getContext())){
				ViewGroup.LayoutParams lp = imageView.getLayoutParams();
				lp.width = Utilities.scaleDipsToPixels(base.getContext(), 60);
				lp.height = Utilities.scaleDipsToPixels(base.getContext(), 60);
				imageView.setLayoutParams(lp);
			}
		}
		
		/**
		 * Phone-number ads show only the call button. Other ads clear the button's listener so a
		 * recycled row cannot dial the previous ad's number.
		 */
		public void togglePhoneAd(boolean isPhoneAd) {
			if (isPhoneAd) {
				btnPhone.setVisibility(View.VISIBLE);
				layoutPriceStarsLow.setVisibility(View.GONE);
				layoutPriceStarsHigh.setVisibility(View.GONE);
			} else {
				btnPhone.setOnClickListener(null);
				btnPhone.setVisibility(View.GONE);
				layoutPriceStarsLow.setVisibility(View.VISIBLE);
				layoutPriceStarsHigh.setVisibility(View.VISIBLE);
			}
		}
	}

	/**
	 * View holder for hotel result rows, filled once per inflated view and kept as its tag.
	 */
	private static class ViewWrapper {
		TextView price = null;
		TextView priceSubLabel = null;
		TextView priceRangeLabel = null;
		TextView name = null;
		TextView address = null;
		TextView city = null;
		TextView stars = null;
		TextView whitestars = null;
		TextView miles = null;
		ImageView imageHotelView = null;
        LinearLayout priceLayout = null;
        ImageView listResultArrow = null;
        TextView special = null;

		ViewWrapper(View base) {
			price = (TextView) base.findViewById(R.id.HotelResultsPriceRangeLabelValue);
			priceSubLabel = (TextView) base.findViewById(R.id.HotelResultsPriceSubLabel);
			priceRangeLabel = (TextView) base.findViewById(R.id.HotelResultsPriceRangeLabelName);
			name = (TextView) base.findViewById(R.id.HotelResultsHotelName);
			address = (TextView) base.findViewById(R.id.HotelResultsAddress);
			city = (TextView) base.findViewById(R.id.HotelResultsCity);
			stars = (TextView) base.findViewById(R.id.HotelResultsHotelStars);
			whitestars = (TextView) base.findViewById(R.id.HotelResultsHotelWhiteStars);
			miles = (TextView) base.findViewById(R.id.HotelResultsMilesAway);
			imageHotelView = (ImageView) base.findViewById(R.id.HotelResultsImage);
            special = (TextView) base.findViewById(R.id.HotelResultsSpecial);
            priceLayout = (LinearLayout) base.findViewById(R.id.HotelResultsPriceRange);
            listResultArrow = (ImageView) base.findViewById(R.id.HotelResultsArrow);
			
			// fixed 60dp image size on phones
			if (!Utilities.amISpecialOrTablet(base.getContext())) {
				ViewGroup.LayoutParams lp = imageHotelView.getLayoutParams();
				lp.width = Utilities.scaleDipsToPixels(base.getContext(), 60);
				lp.height = Utilities.scaleDipsToPixels(base.getContext(), 60);
				imageHotelView.setLayoutParams(lp);
			}
		}
	}

	/**
	 * Picks the tablet/special row layout or the phone row layout; a null parent means the
	 * inflated view is returned unattached.
	 */
	private View getRowViewForInsaneSizes() {
		return Utilities.amISpecialOrTablet(mContext) ? inflater.inflate(R.layout.tab_hotel_result_row, null, true) : 
            inflater.inflate(R.layout.hotel_result_row, null, true);		
	}
	
	/**
	 * Shows filled stars for the rating and, on phones, white stars padding up to five; a null
	 * result leaves both views unchanged.
	 */
	private void showStars(TextView stars, TextView whitestars, HotelSearchResult hsr) {
		if (hsr != null) {
			 // A rating of 0 hides the filled stars, yet on phones five white stars are still
			 // shown by the check below.
			 if (hsr.stars == 0) {
				 stars.setVisibility(View.GONE);
             } else {
                 stars.setVisibility(View.VISIBLE);
                 stars.setText(Utilities.getStarsText(hsr.stars));
                 // On tablets filled stars are black; on phones they are black when either Config
                 // flag is set, otherwise star_color.
                 if (!Utilities.amISpecialOrTablet(stars.getContext())) {
                	 if(Config.SWOODOO || Config.CHECKFELIX) {
                		 stars.setTextColor(mContext.getResources().getColor(com.facebook.android.R.color.black));
                	 } else {
                		 stars.setTextColor(mContext.getResources().getColor(R.color.star_color));
                	 }
                 } else {
                	 stars.setTextColor(mContext.getResources().getColor(com.facebook.android.R.color.black));
                 }
             }
             // White stars fill the gap to five, for example 3 stars give 2 white stars; a rating
             // of 5 and all tablet rows hide them.
             if ((hsr.stars!=5) && !Utilities.amISpecialOrTablet(whitestars.getContext())) {
                 whitestars.setVisibility(View.VISIBLE);
                 whitestars.setText(Utilities.getWhiteStarsText(5 - hsr.stars));  // FIXME already calculating number of stars again - get rid of 5
                 if(Config.SWOODOO || Config.CHECKFELIX) {
                	 // overwrite white stars color
            		 whitestars.setTextColor(mContext.getResources().getColor(com.facebook.android.R.color.black));
                 } else {
            		 whitestars.setTextColor(mContext.getResources().getColor(R.color.star_color));
            	 }
             } else {
                 whitestars.setVisibility(View.GONE);
             }
		}
		
	}
	
	/**
	 * Reorders the shared item list in place by distance from the given coordinates, leaving ad
	 * rows for the comparator to place.
	 */
	public void applyMapFilterSort(double userLatitude, double userLongitude) {
		// We take ALL of the rows, even the non HotelSearchResults when sorting.
		Collections.sort(mItems, new HotelMapFilterDistanceComparator(userLatitude, userLongitude));
		
	}
	
	/**
	 * Tells the base adapter which web booking type to use for comparison ads opened from hotel
	 * results.
	 */
	@Override
	public ResultDetailProviderWeb.WebViewBookingType goCmp2AdsType() {
		return ResultDetailProviderWeb.WebViewBookingType.HotelResultCmp2;
	}
}
