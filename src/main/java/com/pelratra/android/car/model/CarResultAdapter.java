/*
 * Turns a vector of mixed rows, car search results and ad displays, into list-row views. getView
 * picks how to build each row by checking its class and, for ads, its ad type. A passed-in view is
 * recycled only when its tag holds the matching holder class; otherwise a layout is inflated,
 * chosen by device or by isSpecialMod. Holder objects cache child-view lookups so rebinding does
 * not search the tree again. Agency icons are decoded from the "cars" asset folder, using a lazily
 * cached listing of that folder. Car thumbnails and ad logos go through an ImageDownloader built
 * with the placeholder bitmap, and binding an ad row or an ad-tagged result records an impression
 * against the current search ID.
 */
package com.pelratra.android.car.model;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.Html;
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
import com.pelratra.android.car.controller.CarController;
import com.pelratra.android.checkfelix.R;
import com.pelratra.android.common.Constants;
import com.pelratra.android.common.ImageDownloader;
import com.pelratra.android.common.ResultDetailProviderWeb;
import com.pelratra.android.common.Utilities;
import com.pelratra.android.common.model.BaseResultAdapter;
import com.pelratra.android.common.view.tab.BaseFragment;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.Arrays;
import java.util.List;
import java.util.Vector;

public class CarResultAdapter extends BaseResultAdapter {

	/**
	 * Bare file names inside the "cars" asset folder, filled on the first checkifAssetExists call
	 * and reused after that.
	 */
	List<String> mapList = null;

	/**
	 * Rows for the list, mixing CarSearchResult and BaseAdDisplayResult objects; setListItems
	 * swaps in the caller's vector by reference.
	 */
	private Vector mItems = null;
	
	public CarResultAdapter(BaseFragment f, CarController c) {
		// The placeholder bitmap is decoded before the downloader is built because the downloader
		// takes it as its fallback image.
		super(f, c, CarSearch.getSearchCurrent());

		imageNo = BitmapFactory.decodeResource(mContext.getResources(),
					R.drawable.no_car_photo,
					Utilities.getBitmapOptions());
		
		// Field initializers run after super() returns, so mItems is null at this point and an
		// empty vector is created until setListItems supplies real rows.
		if (mItems == null) {
			mItems = new Vector();
		}
		
		imageDownloader = new ImageDownloader(imageNo);
	}

	public Object getItemRow(int index) {
		// Returns null for a null list or an index at or past the end, rather than letting the
		// vector throw.
		return mItems!=null && index<mItems.size() ? mItems.get(index) : null;
	}
	
	public void setListItems(Vector list) {
		mItems = list;
	}
	
	public Vector getItems()
	{
	    return mItems;
	}
	
	/**
	 * Dispatches each row to a car-result binder or one of three ad binders and returns the bound
	 * view; an ad whose type matches none of the three branches gets the passed-in view back
	 * unchanged.
	 */
	public View getView(int index, View view, ViewGroup parent) {
		View row = view;
		Object ob = getItemRow(index);
		
		// Any row that is not a CarSearchResult is handled as an ad and cast to
		// BaseAdDisplayResult, then again to the concrete display class that matches its type.
		if (! (ob instanceof CarSearchResult) ) {
			
			BaseAdDisplayResult adResult = (BaseAdDisplayResult)ob;
			
			if (adResult.getAdType() == BaseAdDisplayResult.AdType.Opaque) {
				row = fillAdResultOpaque(row, (InlineAdDisplay)ob, index);
			}
			else if (adResult.getAdType() == BaseAdDisplayResult.AdType.CompareTo) {
				row = fillAdResultCompareTo(row, (MobileCompareToAdDisplay)ob);
			}
			else if (adResult.getAdType() == BaseAdDisplayResult.AdType.GoogleAd) {
				row = fillAdResultGoogle(row, (GoogleAdDisplay)ob);
			}
		} else {

			CarSearchResult csr = (CarSearchResult)ob;

			if (csr != null) {

				// A recycled view is kept only if its tag is a ViewWrapper, because ad rows carry
				// other holder classes on different layouts.
				if ((row == null) || (row.getTag() == null) || !(row.getTag() instanceof ViewWrapper)) {
					row = null;
				}

				if (row == null) {
					
					// Special or tablet devices get the wider layout, which holds the second name
					// line and the MPG views that ViewWrapper looks up.
					if (Utilities.amISpecialOrTablet(mContext)) {
					    row = inflater.inflate(R.layout.result_car_new, null, true);
					}
					else {
					    row = inflater.inflate(R.layout.result_car, null, true);
					}
				}
				
				ViewWrapper wrapper = null;

				// A reused row keeps its holder; a freshly inflated row gets a new one attached as
				// its tag.
				if (row.getTag() != null && row.getTag() instanceof ViewWrapper) {
					wrapper = (ViewWrapper) row.getTag();
				} else { 
					wrapper = null;
				}
				
				if (wrapper == null) {
				    
					wrapper = new ViewWrapper(row);
					row.setTag(wrapper);
				}
				
                CarData carData = csr.getCar();
                String price = csr.getPrice().getTotalPriceDisplay();
                // An empty total price falls back to the car_na string so the price field is never
                // left blank.
                if (Utilities.isEmpty(price)) {
                    price = mContext.getResources().getString(R.string.car_na);
                }
                wrapper.price.setText(price);
                // The sub label is the full price followed by the localized "total" word.
                wrapper.priceSubLabel.setText(csr.getPrice().getFullPriceDisplay() + " " + Utilities.getString(R.string.car_total));
                wrapper.priceSubLabel.setVisibility(View.VISIBLE);
				
                // setup the ad label for this result.
                if (csr.getInlineAdForResult() != null) {
                    InlineAd ad = csr.getInlineAdForResult();
                    wrapper.adsLabel.setVisibility(View.VISIBLE);
                    // Called on every bind of this row, passing the current search ID, the row
                    // position and the result.
                    ad.recordImpressionForResult(CarSearch.getSearchCurrent()
                            .getCurrentSearchID(), index, csr);
                } else {
                    // Only results without an inline ad get the list selector background.
                    wrapper.container.setBackgroundResource(R.drawable.list_view_selector);
                }
                
                // Car values
				if (!Utilities.amISpecialOrTablet(mContext)) 
				{
				    // Phone layout puts the class in bold and the brand in one line; ViewWrapper
				    // looks up mpgll only when amISpecialOrTablet is true, hence the null guard.
				    wrapper.name.setText(Html.fromHtml("<b>" + carData.getCarClass() + "</b> - " + carData.getCarBrand()));
				    if (wrapper.mpgll!=null)
				    {
				        wrapper.mpgll.setVisibility(View.VISIBLE);
				    }
				}
				else
				{
				    // The tablet layout splits the class and brand over name and name2 and fills
				    // the MPG line from the car data.
				    wrapper.name.setText(Html.fromHtml("<b>" + carData.getCarClass() + "</b>"));
				    wrapper.name2.setText(carData.getCarBrand());
                    // show MPG info visible
				    wrapper.mpgll.setVisibility(View.VISIBLE);
				    wrapper.mpg.setHint(R.string.car_mpg);
				    wrapper.mpg.setText(carData.getCarMpgDisplay(wrapper.mpg.getContext()));
				    
				}

				// Agency values
				CarAgencyData agencyData = csr.getAgency();
				
				// decide which image it is going to be
				try {
				    
                    // In special mode a "wide-" icon is preferred; when it exists it replaces the
                    // agency name, which is hidden. Otherwise the plain icon is shown with the
                    // name beside it. The icon name is trimmed before both the asset check and the
                    // load.
                    if (isSpecialMod) {
                        if (checkifAssetExists("wide-" + agencyData.getAgencyIcon().trim())) {
                            wrapper.agencyIcon.setImageBitmap(getCarImage("cars/wide-" + agencyData.getAgencyIcon().trim()));
                            wrapper.agencyName.setVisibility(View.GONE);
                        } else {
                            wrapper.agencyIcon.setImageBitmap(getCarImage("cars/" + agencyData.getAgencyIcon().trim()));
                            wrapper.agencyName.setVisibility(View.VISIBLE);
                        }
                        
                    } else {
                        
                        wrapper.agencyIcon.setImageBitmap(getCarImage("cars/"+agencyData.getAgencyIcon().trim()));
                        // make agency name visible
                        wrapper.agencyName.setVisibility(View.VISIBLE);
                    }
    
                    wrapper.agencyIcon.setVisibility(View.VISIBLE);
                    
				} catch (IOException e) {
				    // getCarImage catches FileNotFoundException itself and returns null, so only
				    // other I/O errors reach here; a missing file leaves the icon visible with no
				    // bitmap.
				    Utilities.print (e);
				    // Car rental source image not present while browsing.
				    
                    // Hide image
				    wrapper.agencyIcon.setVisibility(View.GONE);
                }
                
				// The agency name is set even when hidden, so a later bind that shows it has no
				// stale text.
				wrapper.agencyName.setText(agencyData.getAgencyName());

				// Addresses
				wrapper.address.setText(agencyData.getPickup().getAddress());
				wrapper.city.setText(agencyData.getPickup().getCity());

				// The drop-off block appears only when pickup and drop-off differ, as reported by
				// oneLocation().
				if (!agencyData.oneLocation()) {
					// show drop off location is cell
					wrapper.dropoffLayout.setVisibility(View.VISIBLE);
					wrapper.address1.setText(agencyData.getDropOff().getAddress());
					wrapper.city1.setText(agencyData.getDropOff().getCity());
				} else {
					wrapper.dropoffLayout.setVisibility(View.GONE);
				}

				imageDownloader.download(carData.getCarThumb(), wrapper.imageView, 
				        true);

				// This resets the label for results without an ad, which matters when the row view
				// was recycled from an ad-tagged result.
				if (wrapper.adsLabel != null) {
				    wrapper.adsLabel.setVisibility(csr.getInlineAdForResult() != null ? View.VISIBLE : View.GONE);
				}
				
                try {
                    // The text table maps the location category to a string resource ID and the
                    // icon table maps it to a drawable ID. If either lookup fails, the Throwable
                    // is logged and both views keep their previous state.
                    if (agencyData.getPickup().getLocationCategory() != null)
                    {
                        wrapper.carLocationText.setText(
                                Utilities.getContext().getString(
                                    Utilities.getCarLocationTextsTable().get(agencyData.
                                            getPickup().
                                                getLocationCategory()).intValue()));
        
                        wrapper.carLocationIcon.setImageResource(
                                Utilities.getCarLocationIconsTable().get(agencyData.
                                        getPickup().
                                            getLocationCategory()));
                            
                        wrapper.carLocationIcon.setVisibility(View.VISIBLE);
                        wrapper.carLocationText.setVisibility(View.VISIBLE);
        
                    }
                    else
                    {
                        wrapper.carLocationIcon.setVisibility(View.GONE);
                        wrapper.carLocationText.setVisibility(View.GONE);
                    }
                } catch (Throwable err) {
                    Utilities.print(err);
                }
			}
		}

		return row;
	}
	
	// dealing with missing agency codes
	public boolean checkifAssetExists(String fileName) {
		// The folder is listed once. Callers pass bare names such as "wide-" plus the icon, not
		// "cars/" paths.
		if (mapList == null) {
			try {
				String[] list = mContext.getAssets().list("cars");

				mapList = Arrays.asList(list);
				
			} catch (Exception ex) {}
		}

		return mapList.contains(fileName);
	}
	
	/**
	 * Opens the asset path relative to the asset root and decodes it with the shared bitmap
	 * options. A missing file is logged and yields null. Other I/O errors from open propagate, and
	 * the stream is closed in finally either way.
	 */
	private Bitmap getCarImage(String assetName) throws IOException {
		Bitmap bmp = null;
		InputStream in = null;

		try {
			in = mContext
					.getApplicationContext()
					.getAssets()
					.open(assetName);
			bmp = BitmapFactory.decodeStream(in, null, Utilities.getBitmapOptions());
		} catch (FileNotFoundException e) {
			Utilities.print("car image is not present "+assetName);
		} finally {
			if (in != null) {
				try {
					in.close();
				} catch (IOException e) {
					Utilities.print(e);
				}
			}
		}
		if (bmp == null) {
			bmp = null;
		}

		return bmp;
	}
	
	/**
	 * Binds an inline ad row. The layout is chosen by isSpecialMod rather than by device type, and
	 * the price, tag lines, either a phone button or up to two class and price rows, and the logo
	 * are filled from the InlineAd.
	 */
	protected View fillAdResultOpaque(View view, InlineAdDisplay adResult, int index) {
		
		
		if (view == null || view.getTag() == null ||
				!(view.getTag() instanceof ViewWrapperOpaqueRow)) {
			view = null;
		}
		
		if (view == null) {
		    view = inflater.inflate(isSpecialMod ? R.layout.result_car_adwords_new : R.layout.result_car_adwords, null, true);
		}

		ViewWrapperOpaqueRow wrapper = 
			(ViewWrapperOpaqueRow)view.getTag();

		// A freshly inflated row has no holder yet, so one is created and attached as its tag.
		if (wrapper == null) {
			wrapper = new ViewWrapperOpaqueRow(view);
			view.setTag(wrapper);

		}
		
		InlineAd inlineAd = adResult.inlineAd;
		CarSearchResult cr1 =  null;
		CarSearchResult cr2 = null;
 		
		// Up to the first two attached results are taken. Any whose base price is not above zero
		// or equals 999999 is dropped before use.
		if (adResult.results != null) {
			Vector adRes = adResult.results;
			cr1 = adRes.size() > 0 ?  (CarSearchResult)adRes.elementAt(0) : null;
			cr2 = adRes.size() > 1 ? (CarSearchResult) adRes.elementAt(1) : null;
			
			// only process CarSearchResults which have a valid price.
			
			cr1 = cr1 != null && cr1.getPrice().getBasePrice() > 0 && cr1.getPrice().getBasePrice() != 999999 ? cr1 : null;
			cr2 = cr2 != null && cr2.getPrice().getBasePrice() > 0 && cr2.getPrice().getBasePrice() != 999999 ? cr2 : null;
		}

		// Smart ads show the lower of the surviving base prices, truncated to int, in place of
		// "${price}" in the price template. For example, 45.7 and 39.2 give 45, then 39, so 39
		// with its currency prefix is used. With no valid result, missingPrice is shown.
		if (inlineAd.isSmart()) {
			String priceText = inlineAd.missingPrice;
			int bestPrice = -1;

			if (cr1 != null) {
				bestPrice = (int)cr1.getPrice().getBasePrice();
			}
			if (cr2 != null && (bestPrice == -1 || (int)cr2.getPrice().getBasePrice() < bestPrice)) {
				bestPrice = (int)cr2.getPrice().getBasePrice();
			}
			
			if (bestPrice != -1) {
				priceText = inlineAd.price.replace(
						"${price}", CarSearchResult.prefixCurrency(mContext, bestPrice));
			}
			
			wrapper.price.setText(priceText);
		} else {
			wrapper.price.setText(inlineAd.price);
		}
		
		wrapper.tagLineLabel.setText(inlineAd.headline);
		
		wrapper.tagLine2Label.setText(inlineAd.description);
		wrapper.tagLine2Label.setVisibility(Utilities.isEmpty(inlineAd.description) ? View.GONE : View.VISIBLE);
		
		// Resets the button and both class rows first; for non-phone ads the rows are then hidden
		// again below when no valid result backs them.
		wrapper.togglePhoneAd(inlineAd.isPhoneNumberAd);
		
		if (inlineAd.isPhoneNumberAd) {
			wrapper.btnPhone.setText(inlineAd.phoneNumber);
			wrapper.btnPhone.setTag(inlineAd);
			// At click time the ad is read from the button's tag. The listener does nothing if the
			// fragment is detached or the number is empty. "${rank}" becomes resultIndex + 1, so
			// index 0 sends "1", and the click URL request is sent before dialing.
			wrapper.btnPhone.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if(fragment != null && fragment.getActivity() != null && v.getTag() instanceof InlineAd) {
						InlineAd ia = (InlineAd)v.getTag();
						if (!Utilities.isEmpty(ia.phoneNumber)) {
							
							// send click from the ad to the URL.
							String redirectLink = ia.clickURL.replace("${rank}",
							        Integer.toString(ia.resultIndex + 1));
							
							ia.sendRequestClickUrlInBg(redirectLink);
							
							Utilities.dialNumber(fragment.getActivity(), ia.phoneNumber);
						}
					}
				}
			});
		
		} else {
		// price range at the bottom of the box.
			if (cr1 != null && inlineAd.priceGroups > 0) {
				
			    // This row uses bestCarPrice() inside the priceBlock template, not the base price
			    // checked above.
			    CarData carData = cr1.getCar();
			    wrapper.r1Layout.setVisibility(View.VISIBLE);
				wrapper.r1Class.setText(carData.getCarClass());
				wrapper.r1Price.setText(inlineAd.priceBlock.replace("${price}", CarSearchResult.prefixCurrency(mContext, cr1.bestCarPrice())));
				
			} else {
				wrapper.r1Layout.setVisibility(View.GONE);
			}

			// Like the first class row, this one needs a valid cr2 and priceGroups > 0.
			if (cr2 != null && inlineAd.priceGroups > 0) {
				
			    CarData carData = cr2.getCar();
			    wrapper.r2Layout.setVisibility(View.VISIBLE);
				wrapper.r2Class.setText(carData.getCarClass());
				wrapper.r2Price.setText(inlineAd.priceBlock.replace("${price}", CarSearchResult.prefixCurrency(mContext, cr2.bestCarPrice())));
			} else {
				wrapper.r2Layout.setVisibility(View.GONE);
			}
		}
		
		// Recorded on every bind with the current search ID and this row's position.
		inlineAd.recordImpressionWithSearchID(CarSearch.getSearchCurrent().getCurrentSearchID(), index);
		
		// image
		String imageUrl = inlineAd.getLogoPath();
		
		// With no logo path the placeholder is set directly. Otherwise the path is appended to the
		// base URL constant and URI-encoded, and the download flag is the inverse of isSpecialMod.
		if (imageUrl == null) {
			wrapper.imageView.setImageBitmap(imageNo);
		} else {
			imageDownloader.download(Utilities.encodeURI(Constants.KAYAK_URL + imageUrl), 
					wrapper.imageView,
					!isSpecialMod);
		}
		
		return view;
	}

	/**
	 * Holds the child views of an inline ad row, and its constructor also inserts the logo image
	 * view into the layout.
	 */
	protected static class ViewWrapperOpaqueRow {

		public TextView price = null;
		public TextView priceSubLabel = null;
		public TextView priceRangeLabel = null;
		public TextView tagLineLabel = null;
		public TextView tagLine2Label = null;
		
		public LinearLayout r1Layout = null;
		public LinearLayout r2Layout = null;
		public TextView r1Class = null;
		public TextView r1Price = null;
		public TextView r2Class = null;
		public TextView r2Price = null;
		public ImageView imageView = null;
		public Button btnPhone;
		
		/**
		 * Reuses any descendant tagged "imageview" or creates a new ImageView. It then tags it,
		 * gives it a border, and adds it to image_layout as a square sized from the phone or
		 * tablet dimension resource.
		 */
		public ViewWrapperOpaqueRow(View v) {
            // photo size on tablets
            int tabrow = (int)v.getResources().getDimension (R.dimen.car_opaque_image_size_tab);
            // photo size on phones
            int mobilerow = (int)v.getResources().getDimension (R.dimen.car_opaque_image_size_mobile);
			
			price = (TextView)v.findViewById(R.id.textCarPrice);
			priceSubLabel = (TextView)v.findViewById(R.id.car_total);
			priceRangeLabel = (TextView)v.findViewById(R.id.price_range_label);
			tagLineLabel = (TextView)v.findViewById(R.id.phone_number);
			tagLine2Label = (TextView)v.findViewById(R.id.description);
			btnPhone = (Button)v.findViewById(R.id.btn_phone);

			r1Layout = (LinearLayout)v.findViewById(R.id.car_class_1);
			r2Layout = (LinearLayout)v.findViewById(R.id.car_class_2);
			r1Class = (TextView)v.findViewById(R.id.car_class_1_label);
			r1Price = (TextView)v.findViewById(R.id.car_class_1_price);
			r2Class = (TextView)v.findViewById(R.id.car_class_2_label);
			r2Price = (TextView)v.findViewById(R.id.car_class_2_price);

            if (v.findViewWithTag ("imageview")!=null) 
            {
                imageView = (ImageView)v.findViewWithTag ("imageview");
                
            } 
            else
            {
                imageView = new ImageView (v.getContext ());
            }
            
            LinearLayout.LayoutParams frame;
            if (!Utilities.amISpecialOrTablet (v.getContext ()))
            {
                frame = new LinearLayout.LayoutParams (mobilerow, mobilerow);
            }
            else
            {
                frame = new LinearLayout.LayoutParams (tabrow, tabrow);
            }
            
            imageView.setBackgroundResource(R.drawable.image_border);
            imageView.setTag ("imageview");

            LinearLayout linearLayout = (LinearLayout)v.findViewById (R.id.image_layout);
            linearLayout.addView (imageView, frame);
		}
		
		/**
		 * A phone ad shows the call button and hides both class rows. Otherwise the button's
		 * listener is cleared so a recycled row keeps no stale click action, the button is hidden
		 * and both rows are shown.
		 */
		public void togglePhoneAd(boolean showPhoneAd) {
			
			if (showPhoneAd) {
				btnPhone.setVisibility(View.VISIBLE);
				
				r1Layout.setVisibility(View.GONE);
				r2Layout.setVisibility(View.GONE);
			} else {
				btnPhone.setOnClickListener(null);
				btnPhone.setVisibility(View.GONE);
				
				r1Layout.setVisibility(View.VISIBLE);
				r2Layout.setVisibility(View.VISIBLE);
			}
		}
	}
	
	/**
	 * Holds the child views of a car result row. name2, mpg and mpgll are looked up only on
	 * special or tablet devices and stay null otherwise.
	 */
	private static class ViewWrapper {
		public TextView price = null;
		public TextView priceSubLabel = null;
		public TextView adsLabel = null;
		public TextView name = null;
		public TextView name2 = null;
		public TextView mpg = null;
		public TextView agencyName = null;
		public LinearLayout mpgll = null;
		public TextView address = null;
		public TextView city = null;
		public TextView address1 = null;
		public TextView city1 = null;
		public ImageView imageView = null;
		public ImageView agencyIcon = null;
		public LinearLayout dropoffLayout = null;
		public ImageView carLocationIcon = null;
		public TextView carLocationText = null;
		public View container = null;
				
		public ViewWrapper(View v) {
			
			price = (TextView)v.findViewById(R.id.textCarPrice);
			priceSubLabel = (TextView)v.findViewById(R.id.car_total);
			adsLabel = (TextView)v.findViewById(R.id.ads_car);

  			container = v.findViewById(R.id.layout_caritem_container);

  			name = (TextView)v.findViewById(R.id.textCarName);
  			if (Utilities.amISpecialOrTablet (v.getContext ()))
  			{
  			    name2 = (TextView)v.findViewById(R.id.textCarName2);
                mpg = (TextView)v.findViewById(R.id.caritem_mpg);
                mpgll = (LinearLayout)v.findViewById (R.id.caritem_mpg_4tablet);
  			}
			
            agencyIcon = (ImageView)v.findViewById(R.id.imageCarIcon);
			agencyName = (TextView)v.findViewById(R.id.textCarBrand);
			address = (TextView)v.findViewById(R.id.textCarAddres);
			city = (TextView)v.findViewById(R.id.textCarCity);
			dropoffLayout = (LinearLayout)v.findViewById(R.id.car_result_multiple_location);
			address1 = (TextView)v.findViewById(R.id.textCarAddres1);
			city1 = (TextView)v.findViewById(R.id.textCarCity1);
			imageView = (ImageView)v.findViewById(R.id.imageCar);
			carLocationText = (TextView)v.findViewById(R.id.car_location_text);
			carLocationIcon = (ImageView)v.findViewById(R.id.car_location_image);
		}
	}

	
    @Override
    public ResultDetailProviderWeb.WebViewBookingType goCmp2AdsType() {
        return ResultDetailProviderWeb.WebViewBookingType.CarResultCmp2;
    }
}
