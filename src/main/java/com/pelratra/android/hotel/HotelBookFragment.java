/*
 * Shows a hotel's booking panel: an info box with name, address, stars, a photo gallery and a
 * small map, followed by a list of provider rows with prices and email, book or call actions. The
 * host activity must be a HotelResultDetail that also implements HotelDetailCallbackInterface,
 * since it supplies the current result, provider list, photos and hotel URL. After the activity is
 * created, initView passes 30 to sendMessage and starts the gallery auto-scroll; code 30 in the
 * handler builds the info box and provider list through fillBookingFragment. The same handler runs
 * the five-second auto-scroll, which is stopped in onPause and restarted in onResume. Row taps
 * come back through HotelBookingFragmentListener, which dispatches by type code to email, web
 * booking, calling or the Whisky booking screen.
 */
package com.pelratra.android.hotel;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.GestureDetector;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pelratra.android.EventsTracker;
import com.pelratra.android.booknow.model.BooknowRowData;
import com.pelratra.android.checkfelix.R;
import com.pelratra.android.common.HandlerCustom;
import com.pelratra.android.common.ResultDetailProviderWeb;
import com.pelratra.android.common.Utilities;
import com.pelratra.android.common.animation.Utils;
import com.pelratra.android.common.uicomponents.NetworkImageScrollView.HotelDetailPhotosAdapter;
import com.pelratra.android.common.uicomponents.booknowgallery.BookNowFragment;
import com.pelratra.android.common.uicomponents.gallary.FlingOneGallery;
import com.pelratra.android.hotel.controller.HotelController;
import com.pelratra.android.hotel.controller.HotelPhotosController;
import com.pelratra.android.hotel.map.MapDelayedLoader;
import com.pelratra.android.hotel.map.MapViewInitializer;
import com.pelratra.android.hotel.model.HotelDetailCallbackInterface;
import com.pelratra.android.hotel.model.HotelPhotosDetailResult;
import com.pelratra.android.hotel.model.HotelPrice;
import com.pelratra.android.hotel.model.HotelSearchResult;

import java.util.ArrayList;
import java.util.List;

import org.osmdroid.tileprovider.tilesource.bing.BingMapTileSource;
import org.osmdroid.util.GeoPoint;
import org.osmdroid.views.MapView;

public class HotelBookFragment extends BookNowFragment{

	//Gallery related
	protected HotelSearchResult 		mCurrentResult;
	/**
	 * Set in createInfoBox; the auto-scroll runnable, onActivityResult and nullifier all use it,
	 * so they rely on the info box having been built first.
	 */
	private FlingOneGallery             mPhotoGallery;
    private HotelDetailPhotosAdapter	mGalleryAdapter;


    /**
     * Fed every touch on the gallery, so taps open the full-screen photos and presses reset the
     * auto-scroll timer.
     */
    private GestureDetector             mGestureDetector;
 
	//Map related
    private int mZoomLevel                              = 0;
    private int mMinZoomLevel							= 1;
    private int mMaxZoomLevel							= 16;
	/**
	 * Kept from the MapViewInitializer in setupMap.
	 */
	private BingMapTileSource 			mBingMapTileSource 	= null;
	private MapView						mMapView			= null;
	/**
	 * The loader and the handler that posts it are both created in setupDelayedLoader.
	 */
	private Runnable	                mMapLoader;
	private Handler	                    mMapHandler;
	/**
	 * The host activity seen through HotelDetailCallbackInterface, which supplies the hotel URL
	 * and the photo list; stays null if the cast in onAttach fails.
	 */
	private HotelDetailCallbackInterface 		mListener = null;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) {
		mRootView=super.onCreateView(inflater, container, savedInstanceState);
		// Requires the host activity to be a HotelResultDetail; mCurrentResult is read here,
		// before anything fills views from it.
		mCurrentResult = ((HotelResultDetail)getActivity()).getResultObject();
		return mRootView;
	}

	@Override
	public void onActivityCreated(Bundle savedInstance){
		super.onActivityCreated(savedInstance);
		initView(savedInstance);
	}


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        Utilities.print("Pos "+ data.getIntExtra("com.pelratra.android.hotel.HotelBookFragment.index",0));
        // Moves the gallery to the index in the returned extra, defaulting to the first photo.
        mPhotoGallery.setSelection(data.getIntExtra("com.pelratra.android.hotel.HotelBookFragment.index",0));
    }

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		try {
			// A failed cast is only logged, which leaves mListener null.
			mListener = (HotelDetailCallbackInterface)activity;
		} catch (ClassCastException e) {
			Utilities.print(new ClassCastException(activity.toString() + " must implement HotelDetailCallbackInterface "));
		}
	}
	//Initialize the maps
	private void setupMap(View v){
		// Looks up the map inside the given view, so it must be called with the inflated info box.
		// Tapping the small map opens the full map activity with the hotel's name, address and
		// coordinates.
		mMapView = (MapView) v.findViewById(R.id.hotel_detail_map);
		
		MapViewInitializer mapInit = new MapViewInitializer(this, mMapView);
		mapInit.setSmallMap();
		mBingMapTileSource = mapInit.getTileSource();
		mMapView.setOnClickListener(new View.OnClickListener() {							
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(getActivity(),HotelResultDetailMapActivity.class);
				intent.putExtra("name", mCurrentResult.getName());
				intent.putExtra("address", mCurrentResult.getAddress());
				intent.putExtra("lat", mCurrentResult.getHotelLat());
				intent.putExtra("lon", mCurrentResult.getHotelLon());
				startActivity(intent);
			}
		});
	}
	
	private void setupDelayedLoader(){
		
		// Posting the loader instead of running it makes it run in a later message on this
		// thread's looper, after createInfoBox has returned and the info box has been passed to
		// setInfoView.
		mMapLoader = 	new MapDelayedLoader(this,
				                                                   mMapView, 
				                                                   new GeoPoint(mCurrentResult.getHotelLat(), mCurrentResult.getHotelLon()), 
				                                                   mCurrentResult.getName(), 
				                                                   mCurrentResult.getAddress(), 
				                                                   false);
	    mMapHandler = new Handler();
	    mMapHandler.postDelayed(mMapLoader,5);

	}

    /**
     * Fills the info box from mCurrentResult and mListener, so it must run after onAttach and
     * onCreateView have set both. Stars split over five: for stars = 3, three yellow and 5 - 3 = 2
     * grey stars.
     */
    public View createInfoBox(){
        LinearLayout infoBox = (LinearLayout)getActivity().getLayoutInflater().inflate(R.layout.hotel_res_detail_bn_info_box, null);
        TextView tx=((TextView)infoBox.findViewById(R.id.hotel_detail_hotel_name));
        tx.setText(mCurrentResult.getName());
        TextView tx1= ((TextView)infoBox.findViewById(R.id.hotel_detail_hotel_street));
        tx1.setText(mCurrentResult.getAddress());
        TextView tx2=((TextView)infoBox.findViewById(R.id.hotel_detail_hotel_number));
        tx2.setText(mCurrentResult.getPhone());
        TextView tx3=((TextView)infoBox.findViewById(R.id.hotel_detail_url));
        tx3.setText(mListener.getHotelURL());
        TextView tx4=((TextView)infoBox.findViewById(R.id.hotel_detail_hotel_city));
        tx4.setText(mCurrentResult.getCity());
        TextView tx5=((TextView)infoBox.findViewById(R.id.hotel_detail_hotel_yellow_stars));
        tx5.setText(Utilities.getStarsText(mCurrentResult.stars));
        TextView tx6=((TextView)infoBox.findViewById(R.id.hotel_detail_hotel_grey_stars));
        tx6.setText(Utilities.getWhiteStarsText(5-mCurrentResult.stars));

		mPhotoGallery=(FlingOneGallery)infoBox.findViewById(R.id.hotel_detail_gallery);

        // The touch listener returns false, so the gallery still handles its own scrolling while
        // the detector only watches the events.
        mGestureDetector=new GestureDetector(getActivity(),new GalleryGestureListener());
        mPhotoGallery.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                Utilities.print("onTouch " + motionEvent.getAction());

                mGestureDetector.onTouchEvent(motionEvent);
                return false;
            }
        });
		mGalleryAdapter = new HotelDetailPhotosAdapter( getActivity(),R.layout.hotel_detail_booknow_gallery_item,R.id.hotel_detail_gallery_img);
		mGalleryAdapter.setHotelPhotosList(mListener.getPhotoList());
		mPhotoGallery.setAdapter(mGalleryAdapter);
        // Shows the gallery_empty view when the photo list from the host activity is empty.
        mPhotoGallery.setEmptyView(infoBox.findViewById(R.id.gallery_empty));
        // setupMap must come before setupDelayedLoader, which needs mMapView.
        setupMap(infoBox);
        setupDelayedLoader();
        return infoBox;
    }
	
	
	
	
	@Override
	public void onPause() {
		super.onPause();
        // Stops the auto-scroll chain so the gallery does not keep advancing while the fragment is
        // paused.
        stopAutoScroll();
	}


    @Override
    public void onResume() {
        super.onResume();
        startAutoScroll();
    }

    /**
     * The first advance comes after 5 s. Each call restarts the single self-reposting chain, so
     * repeated calls do not cause a faster double scroll.
     */
    public void startAutoScroll(){
        stopAutoScroll();
        handler.postDelayed(runnable,5000);
    }

    public void stopAutoScroll(){
        handler.removeCallbacks(runnable);
    }
    /**
     * Sets the info box first, then the provider list, then the click listener; getBookingFragment
     * returns this fragment itself.
     */
    public void fillBookingFragment(ArrayList<BooknowRowData> providerList) {
        getBookingFragment().setInfoView(createInfoBox());
        getBookingFragment().setProviderList(providerList);
        getBookingFragment().setBookingFragmentClickedListener(new HotelBookingFragmentListener());
    }

    public BookNowFragment getBookingFragment(){
		return this;
	}
	
	/**
	 * Header row placed above the provider rows as child 0 of the list.
	 */
	private LinearLayout getInflatedHeader(){
		LayoutInflater  l =LayoutInflater.from(getActivity()); 
		LinearLayout   linearlayout = (LinearLayout)l.inflate(R.layout.hotel_res_detail_bn_header_list_item, null, true);
		return linearlayout;
	}
	
	private LinearLayout getInflatedRow(int pos){
		LayoutInflater l = LayoutInflater.from(getActivity()); 
        LinearLayout   rowview = (LinearLayout)l.inflate(R.layout.hotel_res_detail_bn_provider_list_item, null, true);
        // Every provider row gets the bordered background.
        rowview.setBackgroundDrawable(getResources().getDrawable(R.drawable.list_row_bordered_background));
        return rowview;
	}

    private boolean providerIsWhisky(int pos) {
        // Case-insensitive match of the row's provider name against a fixed string.
        return mListData.get(pos).getProviderName().equalsIgnoreCase("KAYAK");
    }

	private void fillHeaderRow(View rowview, int position) {
		 TextView provider = (TextView)rowview.findViewById(R.id.provider_name_txt);
		 // The header text uses the trip duration of the given entry; populateList passes entry 0.
		 provider.setText( String.format(getResources().getString(R.string.bn_trip_length_header),(mListData.get(position)).getTripDuration()));
        }
	
		
	
	private void fillProviderRow(View rowview, int position) {
		 TextView avg_price = (TextView)rowview.findViewById(R.id.avg_nightly_price_txt);
		 avg_price.setText(mListData.get(position).getPriceDetail());
		 
		 TextView total_price = (TextView)rowview.findViewById(R.id.total_price_txt);
		 total_price.setText(mListData.get(position).getTotalPrice());

		
		 
		 displayWhiskyIcon(rowview, position);

	}
	
	/**
	 * Three cases per row: a Whisky provider hides the name and shows the icon; an ad row
	 * (isCompareTo) shows the caption and ads label and hides both prices and the name; any other
	 * row only shows the provider name.
	 */
	private void displayWhiskyIcon(View rowview, int position) {
		if(providerIsWhisky(position)) {
			//Whisky is available. Make the provider name disappear and only show the whisky icon
			Utilities.print("Whisky is found! :"+ ((mListData.get(position)).getProviderName()));
			TextView provider = (TextView)rowview.findViewById(R.id.provider_name_txt);
			provider.setVisibility(View.GONE);

			ImageView image = (ImageView) rowview.findViewById(R.id.whisky_icon);
			image.setVisibility(View.VISIBLE);
		} else {
			 String providerName = (mListData.get(position)).getProviderName();
			 if(resultIsAd(position)){
	        	  	TextView text = (TextView)rowview.findViewById(R.id.intro_to_booking_txt);
	        	  	TextView  ads = (TextView)rowview.findViewById(R.id.ads_text);

	        	  	text.setText(Utilities.stringFormat(getApplicationContext(),R.string.bn_details_caption, providerName));
	        	   	text.setVisibility(View.VISIBLE);
	        	   	ads.setVisibility(View.VISIBLE);
		        	  	

                    // Ads show no prices and no provider name
                    rowview.findViewById(R.id.avg_nightly_price_txt).setVisibility(View.GONE);
                    rowview.findViewById(R.id.total_price_txt).setVisibility(View.GONE);

                    rowview.findViewById(R.id.provider_name_txt).setVisibility(View.GONE);
				}else{
					TextView provider = (TextView)rowview.findViewById(R.id.provider_name_txt);
			        provider.setText(providerName);

				}
		}
	}
	
	
	private boolean resultIsAd(int position){
		return mListData.get(position).isCompareTo() ;
	}
	private View fillRowView(View rowview, int position){
		fillProviderRow(rowview, position);
		return rowview;
	}

    @Override
    public void setProviderList(ArrayList<BooknowRowData> listData) {
        // Stores the list and builds every row; rows at or beyond COLLAPSED_NUM_PROVIDERS are
        // added hidden. The expand footer appears only when there are more rows than that, and its
        // count is the number hidden: for 8 rows it shows 8 minus COLLAPSED_NUM_PROVIDERS.
        mListData =listData;
        populateList(0, mListData.size());
        if(mListData.size()>COLLAPSED_NUM_PROVIDERS){

            RelativeLayout expand =(RelativeLayout)findViewById(R.id.expand_button_list_footer);
            final TextView text =(TextView)findViewById(R.id.expand_button_footer_text);
            final TextView count=(TextView)findViewById(R.id.expand_button_footer_count);
            count.setText(String.valueOf(mListData.size()-COLLAPSED_NUM_PROVIDERS));
            expand.setVisibility(View.VISIBLE);
            expand.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    ImageView expand = (ImageView)findViewById(R.id.expand_button);
                    // The button's tag holds its state: "collapse" means the extra rows are shown,
                    // so a click hides them and switches the tag to "expand"; any other tag shows
                    // them again.
                    if(expand.getTag().equals( "collapse")){
                        expand.setTag("expand");
                        expand.setImageResource(R.drawable.arrow_expand);
                        text.setText(getString(R.string.SHOW_MORE_PROVIDERS));
                        count.setVisibility(View.VISIBLE);
                        dePopulateList(COLLAPSED_NUM_PROVIDERS, mListData.size());

                    }else
                    {
                        expand.setImageResource(R.drawable.arrow_collapse);
                        expand.setTag("collapse");
                        text.setText(getString(R.string.SHOW_FEWER_PROVIDERS));
                        count.setVisibility(View.GONE);
                        // The hidden rows already exist from the first pass, so populateList only
                        // makes them visible instead of inflating new ones.
                        populateList(COLLAPSED_NUM_PROVIDERS, mListData.size());
                    }
                }
            });
        }
    }

	void showEmptyMessage(){
		TextView msg =(TextView) findViewById(R.id.bn_empty_list_msg);
		LinearLayout provider_list = (LinearLayout) findViewById(R.id.bn_provider_list);
		msg.setVisibility(View.VISIBLE);
		provider_list.setVisibility(View.GONE);
	}

	
	@Override
	protected void populateList(final int start, final int end){  
		// An empty list replaces the provider list with the empty message.
		if(mListData.size()<=0){
			showEmptyMessage();
		}else{
		 LinearLayout provider_list = (LinearLayout) findViewById(R.id.bn_provider_list);
		 View v; 
		 // Child i + 1 holds row i because the header sits at child 0: row 2 is child 3. An
		 // existing child is only shown; otherwise the row is inflated, with the header added
		 // first when i is 0. The loop runs to the list size.
		 for(int i=start; i<mListData.size(); i++){
			v = provider_list.getChildAt(i+1);
			if(v!=null){
				v.setVisibility(View.VISIBLE);
			}else{
				 	if(i==0){
				 		View header = getInflatedHeader();
				 		provider_list.addView(header);
				 		fillHeaderRow(header, i);
				 	}
				 
				 	View row = getRowView(i);
				 	// The row id is its list position, which the click handler passes to
				 	// openProviderPage.
				 	row.setId(i);
					row.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v){
							openProviderPage(v.getId());
						}
					});
					provider_list.addView(row);
					// On the first build, rows beyond the collapsed count start hidden until the
					// footer expands them.
					if(i>=COLLAPSED_NUM_PROVIDERS){
						row.setVisibility(View.GONE);
					}
				
			}
		} 
		 provider_list.requestLayout();
		 Utils.expand(provider_list);

		}

	}
	
	@Override
	protected void dePopulateList(final int start, final int end){
		
		 LinearLayout provider_list = (LinearLayout)findViewById(R.id.bn_provider_list);
		  
		 View v; 
		 // Hides rows start to end - 1 with the same i + 1 child offset as populateList; the
		 // header stays, and the views are kept so they can be shown again.
		 for(int i= start; i<end;i++){
			v= provider_list.getChildAt(i+1);
		
			if(v!=null)
			  v.setVisibility(View.GONE);
			 
		}
		
	}
	
	@Override
	public View getRowView(int position){
		return fillRowView(getInflatedRow(position), position);
	}
	
	private void initView(Bundle savedInstanceState){
		// 30 is the code the handler answers by filling the booking fragment from the activity's
		// provider list.
		sendMessage(30);

        startAutoScroll();

	}
	
	@Override
	public void sendMessage(int what,Object obj){
		super.sendMessage(what, obj);
 	}
	
	public void logLocalytics(String tag)
	{
		// Any failure while logging is swallowed, so it never stops the booking, call or email
		// action that follows.
		try
		{
			// The hotel id falls back to an empty string when no result is set.
			String thisHotelID = "";
			if(mCurrentResult != null)
	    		thisHotelID = mCurrentResult.getHotelId();			
			
			// Email events log only the search id; every other tag also logs the hotel id.
			if (tag.indexOf("/home/hotels/results/result/email") >= 0)
			{
				EventsTracker.getInstance(getApplicationContext());
				EventsTracker.netLog(getApplicationContext(), tag, "searchid", HotelController.getController().getCurrentSearchId());
			} else
			{
				EventsTracker.getInstance(getApplicationContext());
				EventsTracker.netLog(getApplicationContext(), tag, "searchid", HotelController.getController().getCurrentSearchId(), "hid", thisHotelID);
			}	
		}
		catch(Exception e)
		{
			
		}
	}
	
	
	private void goBook(String msg, String url,String phoneNumber,String providerName, boolean isWhisky){
		try{
			if(isWhisky) {
				// Whisky bookings log under an extra path segment, followed by the provider name.
				logLocalytics("/home/hotels/results/result/book/whisky/"+providerName);
			} else {
				logLocalytics("/home/hotels/results/result/book/"+providerName);
			}
			
				try{
					// Sorted by rank: tell the provider page about the rank order
					if (HotelController.getController().getSortType() == 3) {
						// The flag is appended before the branch below, but only the web path uses
						// url.
						url+="&ro=true";
					}
				}catch(Throwable e){
					Utilities.print("Problem applying the rank order");
				}
				
				// Whisky bookings open the in-app booking activity with the cover photo, hotel
				// name, search id, result id and provider code. findPriceByProviderName throws
				// when no price matches, and the outer catch then prints the trace without opening
				// anything.
				if(isWhisky) {
				    //Start Whisky Book activity
					Intent intent = new Intent(getActivity(), HotelWhiskyBookActivity.class);
                    intent.putExtra("com.pelratra.extra.coverPhotoUrl", getCoverPhotoURL());
                    intent.putExtra("com.pelratra.extra.hotelName", mCurrentResult.getName());
                    intent.putExtra("com.pelratra.extra.searchId", mCurrentResult.getSearchId());
                    intent.putExtra("com.pelratra.extra.resultId", mCurrentResult.getHotelId());
                    intent.putExtra("com.pelratra.extra.providerCode", findPriceByProviderName(providerName).getProviderCode());
					getActivity().startActivity(intent);
				} else {
                    //Go to site
					ResultDetailProviderWeb.open(getActivity(), true, providerName, url, phoneNumber, true, true, ResultDetailProviderWeb.WebViewBookingType.Hotel);
				}
		}catch(Exception e){
			e.printStackTrace();
		}
    }

    /**
     * Exact, case-sensitive match on the price's provider; the first match wins.
     */
    private HotelPrice findPriceByProviderName(String providerName) {
        for (HotelPrice hp : mCurrentResult.getPrices()) {
            if (hp.getProvider().equals(providerName)) {
                return hp;
            }
        }

        throw new IllegalStateException("Couldn't find HotelPrice with provider name: " + providerName);
    }

    private void goCall(String msg, String providerName){
		try{
			//call
			 logLocalytics("/home/hotels/results/result/call/"+providerName);
			 // msg is passed to dial as the number to call.
			 dial(msg);
		}catch(Exception e){
			e.printStackTrace();
		}		 
	}
	
	public void dial(String number){
		Utilities.dialNumber(getActivity(), number);
	}
	
	@Override
	protected void setAllListeners(boolean isToNullify) {
		
	}
	
	@Override
	protected Handler getHandler() {
		return handler;
	}
	/**
	 * Runs on the looper of the thread that created the fragment. Code 1 fetches the hotel photos
	 * and code 30 builds the info box and provider list; any Throwable from a case is printed, not
	 * rethrown.
	 */
	private Handler handler = new HandlerCustom(){

		@Override
		public synchronized void handleMessage(Message msg){
			super.handleMessage(msg);
			try{
				switch(msg.what){
					case 1:
						new HotelPhotosController(getActivity(), mCurrentResult.getHotelId()).getHotelPhotos();
						break;
					case 30:
						HotelResultDetail  result =  (HotelResultDetail) getActivity();
						fillBookingFragment(result.getProviderList());
						break;
					default:
						break;
				}
				 
			}catch (Throwable e) {
				Utilities.print(e);
			}
		} 
	};
	@Override
	protected void nullifier() {
        // Removes the gallery's touch listener so touches no longer reach the gesture detector.
        mPhotoGallery.setOnTouchListener(null);
	}

    // Advances the gallery by one photo every five seconds
    private Runnable runnable = new Runnable() {
        @Override
        public void run() {
            // A right d-pad key event moves the gallery one photo forward; reposting at the end
            // keeps the chain going until stopAutoScroll removes it.
            mPhotoGallery.onKeyDown(KeyEvent.KEYCODE_DPAD_RIGHT,null);
            Utilities.print("Pos " + mPhotoGallery.getSelectedItemPosition());
            handler.postDelayed(this,5000);
        }
    };

    private String getCoverPhotoURL() {
        // The cover photo is the first photo of the current detail instance, or null when it has
        // none.
        List<HotelPhotosDetailResult> results = HotelResultDetail.getCurrentInstance().getHotelPhotosList();
        return results != null && !results.isEmpty() ? results.get(0).getUrl() : null;
    }

    /**
     * Taps open the photo viewer; presses restart the auto-scroll timer.
     */
    class GalleryGestureListener extends GestureDetector.SimpleOnGestureListener{
        @Override
        public boolean onSingleTapUp(MotionEvent e) {
            Intent in = new Intent(getActivity(), HotelResultDetailPhotos.class);
            // Request code 3; the viewer gets the full photo list and starts at the currently
            // selected photo.
            in.putParcelableArrayListExtra("photos",(ArrayList)mListener.getPhotoList());

			in.putExtra("index", mPhotoGallery.getSelectedItemPosition());
            getActivity().startActivityForResult(in,3);
            return super.onSingleTapUp(e);
        }

        @Override
        public boolean onDown(MotionEvent e) {
            // Restarting pushes the next automatic advance a full five seconds past each touch.
            stopAutoScroll();
            startAutoScroll();
            return super.onDown(e);
        }
    }

	
	/**
	 * Maps booking click types: 901 emails the hotel details with the activity's price list, 902
	 * opens the provider's site, 903 dials, 904 opens the Whisky booking screen; any other code
	 * does nothing.
	 */
	private class HotelBookingFragmentListener implements BookNowFragment.OnBookingFragmentClickedListener{
		@Override
		public void onBookingFragmentClicked(String msg, String phoneNumber, String url, String providerName, int type) {
			switch(type){
				case 901:
			    		HotelResultDetail activity =  (HotelResultDetail) getActivity();
				  		logLocalytics("/home/hotels/results/result/email/"+providerName);  							            
				            HotelController.getController().emailToUser(getActivity(), mCurrentResult, activity.getPriceList()).openMailBox();
					break;
				case 902:
					goBook(msg,url,phoneNumber,providerName, false);
					break;
				case 903:
					goCall(msg,providerName);
					break;
				case 904:
					goBook(msg, url, phoneNumber, providerName, true);
					break;
			}
		}
		
	}

}
