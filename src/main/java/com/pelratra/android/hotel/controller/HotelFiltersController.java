/*
 * Builds and keeps the hotel filter sets (star rating, price, name and chain) and answers whether
 * any of them currently narrows the results. The constructor stores itself in a static field that
 * getRunningInstance returns. updateFilterSets fills mFilterSets only while it is empty; the chain
 * options come from HotelController's current results. getClone takes a snapshot of per-option
 * clones, and activateCloneFilter rebuilds the live sets from that snapshot, so getClone must run
 * first. isFilterApplied checks one set by name, while checkFiltersApplied scans every set and
 * stores the answer in mFiltersApplied.
 */
package com.pelratra.android.hotel.controller;

import android.content.Context;

import com.pelratra.android.R;
import com.pelratra.android.common.Utilities;
import com.pelratra.android.hotel.model.HotelSearchResult;
import com.pelratra.android.hotel.model.comparator.HotelBrandComparator;
import com.pelratra.android.hotel.model.filter.ChainFilter;
import com.pelratra.android.hotel.model.filter.HotelFilter;
import com.pelratra.android.hotel.model.filter.HotelFilterSet;
import com.pelratra.android.hotel.model.filter.NameFilter;
import com.pelratra.android.hotel.model.filter.PriceFilter;
import com.pelratra.android.hotel.model.filter.StarsFilter;

import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Vector;

public class HotelFiltersController{
	
	
	   
	   /**
	    * Sentinel bounds: the price set counts as untouched while its low and high texts equal
	    * these values. InitPrices restores them.
	    */
	   public static int LOWEST_PRICE= 999999;
	   public static int HIGHEST_PRICE= -1;
	   
	   public static String FILTER_BY_PRICES="Prices";
	   /**
	    * Option keys inside the price map: "Priceslow", "Priceshigh" and "Pricesnoprice".
	    */
	   public static String PRICES_LOW="Prices"+"low";
	   public static String PRICES_HIGH="Prices"+"high";
	   public static String PRICES_NO="Prices"+"noprice";
	   
	   public static String FILTER_BY_STARS="Filter by Star Rating";
	   public static String FILTER_BY_CHAIN="Filter by Hotel Chain";
	   
	   /**
	    * Sets are added in this order: stars, prices, name, then chain (when chain results exist).
	    */
	   Vector<HotelFilterSet> mFilterSets;
	   LinkedHashMap mStarOptions ;
	   LinkedHashMap mPriceOptions ;
	   LinkedHashMap mNameOption ;
	   LinkedHashMap mChainOptions;
	   /**
	    * Holds the most recently constructed controller.
	    */
	   static HotelFiltersController sInstance = null;
	   boolean mFiltersApplied=false;
	   /**
	    * Null until getClone has run.
	    */
	   Vector<HotelFilterSet> mFilterSetsClone;
	   	public static void InitPrices(){
	   		LOWEST_PRICE= 999999;
	   	   HIGHEST_PRICE= -1;
	   	}
	   public static HotelFiltersController getRunningInstance() {
			return sInstance;
		}
	
	   public HotelFiltersController() {
	       
		   mFilterSets = new Vector<HotelFilterSet>(); 
	       
	       sInstance = this;
	       
	   }
	 
	   public Vector getFilterSets(){
		   return mFilterSets;
	   }
	   /**
	    * Rebuilds the live sets from fresh clones of the snapshot, so the snapshot can be restored
	    * again later. mPriceOptions is pointed at the restored price map so that
	    * setPriceFilterValues edits the live set.
	    */
	   public void activateCloneFilter(){
		   if(mFilterSets == null){
			  mFilterSets = new Vector<HotelFilterSet>(); 
		   } else {
			   // Clearing the existing Vector, rather than replacing it, keeps the reference from
			   // getFilterSets current.
			   mFilterSets.clear();
		   }
		   for(HotelFilterSet fs:mFilterSetsClone){
			   LinkedHashMap options = fs.getOptions();
			   String name = fs.getDisplayName();
			   LinkedHashMap cloneOption = new LinkedHashMap();
			   Iterator keys = options.keySet().iterator();
				while(keys.hasNext()) {
					String key = (String)keys.next(); 
					HotelFilter fw = (HotelFilter)options.get(key);	
					// Each option goes through its own clone(), so edits to the live filters do
					// not reach the snapshot.
					cloneOption.put(key, fw.clone());
				}
				
				mFilterSets.addElement(new HotelFilterSet(name,cloneOption));
				if (FILTER_BY_PRICES.equals(name)) mPriceOptions = cloneOption;
		   }
	   }
	   public void getClone(){
		   mFilterSetsClone = new Vector<HotelFilterSet>(); 
		   for(HotelFilterSet fs:mFilterSets){
			   LinkedHashMap options = fs.getOptions();
			   String name = fs.getDisplayName();
			   LinkedHashMap cloneOption = new LinkedHashMap();
			   Iterator keys = options.keySet().iterator();
				while(keys.hasNext()) {
					String key = (String)keys.next(); 
					HotelFilter fw = (HotelFilter)options.get(key);	
					cloneOption.put(key, fw.clone());
				}
				
				mFilterSetsClone.addElement(new HotelFilterSet(name,cloneOption));
		   }
	   }
	   /**
	    * Stores the bounds as display text: (50, 300) sets low to "50" and high to "300". This
	    * does nothing until a price map holding both keys exists.
	    */
	   public void setPriceFilterValues(int lowPrice,int highPrice){
		   if(mPriceOptions!=null){
			   if(mPriceOptions.containsKey(PRICES_HIGH)&&
					   mPriceOptions.containsKey(PRICES_LOW)){
				   
				   ((HotelFilter)mPriceOptions.get(PRICES_HIGH)).setDisplayName(Integer.toString(highPrice));
                   ((HotelFilter)mPriceOptions.get(PRICES_LOW)).setDisplayName(Integer.toString(lowPrice)); 
			   }
		   }
		   
	   }
	   /**
	    * A null context falls back to Utilities.getContext(). Because the sets are built only when
	    * empty, repeated calls keep the current selections; doCleanup or cleanFilterSet empty the
	    * sets so the next call rebuilds them.
	    */
	   public void updateFilterSets(Context context){
		   if(context == null)
			   context = Utilities.getContext();
		   if(mFilterSets.size() == 0){
			   mStarOptions = new LinkedHashMap();
			   mChainOptions = new LinkedHashMap();
			   // Keys stars6 to stars2 map to ratings 5.0 down to 1.0, and stars1 (code "star0")
			   // stands for hotels without a rating.
			   StarsFilter stars6 = new StarsFilter("5.0","5.0",true,true);
			   StarsFilter stars5 = new StarsFilter("4.0","4.0",true,true);
			   StarsFilter stars4 = new StarsFilter("3.0","3.0",true,true);
			   StarsFilter stars3 = new StarsFilter("2.0","2.0",true,true);
			   StarsFilter stars2 = new StarsFilter("1.0","1.0",true,true);
			   StarsFilter stars1 = new StarsFilter("star0",context.getString(R.string.hotelsearch_no_star_ratings),true,true);
		   mStarOptions.put("stars6",stars6);
				   mStarOptions.put("stars5",stars5);
				   mStarOptions.put("stars4",stars4);
				   mStarOptions.put("stars3",stars3);
				   mStarOptions.put("stars2",stars2);
				   mStarOptions.put("stars1",stars1);
				   
				   mFilterSets.addElement(new HotelFilterSet(FILTER_BY_STARS,mStarOptions));
				   
				   // initialize the allprices set
				   
				   mPriceOptions = new LinkedHashMap();
				   mFilterSets.addElement(new HotelFilterSet(FILTER_BY_PRICES,mPriceOptions));
				   // high
				   mPriceOptions.put(PRICES_HIGH,new PriceFilter(PRICES_HIGH,Integer.toString(HIGHEST_PRICE),false,false));
				   // low
				   mPriceOptions.put(PRICES_LOW,new PriceFilter(PRICES_LOW,Integer.toString(LOWEST_PRICE),false,false));
				   // no price
				   mPriceOptions.put(PRICES_NO,new PriceFilter(PRICES_NO,PRICES_NO,true,false));
	   mNameOption = new LinkedHashMap();
	   mFilterSets.addElement(new HotelFilterSet("name",mNameOption));
	   // An empty display name on this option means that no name filter is set.
	   mNameOption.put("name", new NameFilter("name","",true,false));
	   addHotelChainFilter(context);
		   }
	   }
	   
	   /**
	    * Returns false when no set matches, the sets are null, or an error is logged. Price
	    * example: low "999999", high "-1" with no-price selected gives false; low "50" gives true;
	    * unchanged bounds with no-price deselected gives true.
	    */
	   public boolean isFilterApplied(String _option){
		   boolean ret = false;
		   if(mFilterSets != null){
		  try{
			   
			   
		   for(HotelFilterSet fs:mFilterSets){
			   if(fs.getDisplayName().equalsIgnoreCase(_option)){
				   if(fs.getDisplayName().equals(FILTER_BY_STARS)){
					   
					   ret = fs.isFilterSetApplied();
				   } else if(fs.getDisplayName().equals(FILTER_BY_CHAIN)){
					   ret = fs.isFilterSetApplied();
				   } else if(fs.getDisplayName().equals("name")){
					   HotelFilter nameFilter = (HotelFilter)fs.getOptions().get("name");
					   if(nameFilter.getDisplayName() == null || nameFilter.getDisplayName().equals("")){
						   ret = false;
					   } else {
						   ret = true;
					   }
					   
				   } else if(fs.getDisplayName().equals(FILTER_BY_PRICES)){
					    LinkedHashMap options = fs.getOptions();
					    //do the high and low match?
					    HotelFilter lf = (HotelFilter)options.get(PRICES_LOW);
					    // The bound texts must be numeric; otherwise parseInt throws, the catch
					    // logs it, and the method returns false.
					    int low = Integer.parseInt(lf.getDisplayName());
						HotelFilter hf = (HotelFilter)options.get(PRICES_HIGH);
						int high = Integer.parseInt(hf.getDisplayName());
						if(LOWEST_PRICE==low&&HIGHEST_PRICE==high){
							
							HotelFilter nf = (HotelFilter)options.get(PRICES_NO);
							if(!nf.isSelected()){
							  ret = true;
							} else {
							  ret=false;	
							}
						} else {
						  ret = true;
						}
						
					   
				   }
				   // Only the first set whose name matches is examined.
				   break;
			   }
			   
		   }
		  } catch(Throwable c){
			  Utilities.print(c);
		  }
		   }
		  return ret; 
	   }
	   
	   /**
	    * Unlike isFilterApplied, this collects options from every matching set. For the chain set,
	    * the option with code "" (the no-chain entry) is taken out, the rest are sorted with
	    * HotelBrandComparator, and the no-chain entry is put back at index 0.
	    */
	   public Vector<HotelFilter> getFilterItems(String _option){
		   boolean chain = _option.equals(FILTER_BY_CHAIN);
		   HotelFilter noBrandFilter = null;
		   Vector<HotelFilter> ret = new Vector<HotelFilter>();
		   for(HotelFilterSet fs:mFilterSets){
			   if(fs.getDisplayName().equalsIgnoreCase(_option)){
				   
				   LinkedHashMap hashOptions = fs.getOptions();
				   Iterator allKeys = hashOptions.keySet().iterator();
				   while(allKeys.hasNext()){
					   HotelFilter ccf = (HotelFilter)hashOptions.get((String)allKeys.next());
					   // Options with a null code stay in the sorted list.
					   if(chain&&ccf.getCode()!=null&&ccf.getCode().equals("")){
					     noBrandFilter = ccf;
					   } else {
						   ret.add(ccf);
					   }
					   
				   }		   
			   }
		   }
		   if(chain){
			  HotelBrandComparator hbc = new HotelBrandComparator();
			  Collections.sort(ret, hbc);
			  if(noBrandFilter != null)
				  ret.add(0,noBrandFilter);
		   }
		   return ret;
	   }
	   
	   /**
	    * Groups the current results by hotel id and looks only at the first result of each hotel.
	    * Every distinct non-empty brand id becomes one ChainFilter, keyed and labelled by that id.
	    * The empty-code entry is put first. If getResults returns null, the chain set is never
	    * added to mFilterSets.
	    */
	   private void addHotelChainFilter(Context context){
		   HashMap<String,Vector<HotelSearchResult>> resultByHotelName = new HashMap<String,Vector<HotelSearchResult>>();
		   ChainFilter emptyChainFilter = new ChainFilter("",context.getString(R.string.brand_filter_no_hotel_chains),true,false);
		   mChainOptions.put("", emptyChainFilter);
		   Vector hotelResults = HotelController.getController().getResults();
		   if(hotelResults != null){
			   for(Object result:hotelResults){
				   if(result instanceof HotelSearchResult){
					   HotelSearchResult hsr = (HotelSearchResult)result;
					   
					   if(!resultByHotelName.containsKey(hsr.getHotelId())){
						   Vector<HotelSearchResult> results = new Vector<HotelSearchResult>();
						   results.add(hsr);
						   resultByHotelName.put(hsr.getHotelId(),results);
					   } else {
						   Vector<HotelSearchResult> results = resultByHotelName.get(hsr.getHotelId());
						   results.add(hsr);
						   resultByHotelName.put(hsr.getHotelId(),results);
					   }
				   }
			   }
			   
			   // HashMap iteration order is unspecified, so the brand order in the map is
			   // arbitrary; getFilterItems sorts the options before returning them.
			   Iterator<String> e = resultByHotelName.keySet().iterator();
			   while(e.hasNext()){
				   String code = e.next();
				   if(resultByHotelName.containsKey(code)){				   
				   HotelSearchResult name = resultByHotelName.get(code).get(0);
				   if(name.getBrandId() != null && !name.getBrandId().equals("") && 
						   !mChainOptions.containsKey(name.getBrandId())){
					   ChainFilter chainFilter = new ChainFilter(name.getBrandId(),name.getBrandId(),true,false);
					   chainFilter.checkFormajor();
				       mChainOptions.put(name.getBrandId(),chainFilter);
				   }
				   }
			   }
			   mFilterSets.addElement(new HotelFilterSet(FILTER_BY_CHAIN,mChainOptions));
		   }
	   }
	   public void doCleanup(){
		   
		   // Empties the Vector but keeps the same instance.
		   this.mFilterSets.removeAllElements();
	   }
	   public void cleanFilterSet(){
		   
		   doCleanup();
		   // Also clears the stored flag, which checkFiltersApplied would otherwise leave set.
		   mFiltersApplied = false;		   
	   }
	  
	/**
	 * Stars and chain defer to isFilterSetApplied; name and price repeat the tests in
	 * isFilterApplied. The first applied set ends the check. Nothing is caught here, so
	 * non-numeric bound text throws NumberFormatException.
	 */
	public void checkFiltersApplied(){
		   // An empty set list leaves this false.
		   boolean appliedTmp=false;
			 
			   for(HotelFilterSet fs:mFilterSets){
				   if(!fs.getDisplayName().equals(FILTER_BY_STARS)&&!fs.getDisplayName().equals(FILTER_BY_CHAIN)){
					   
                       if(fs.getDisplayName().equals("name")){
					   HotelFilter nameFilter = (HotelFilter)fs.getOptions().get("name");
					   if(nameFilter.getDisplayName() == null || nameFilter.getDisplayName().equals("")){
						   appliedTmp = false;
					   } else {
						   appliedTmp = true;
					   }
					   
				   } else if(fs.getDisplayName().equals(FILTER_BY_PRICES)){
					    LinkedHashMap options = fs.getOptions();
					    //do the high and low match?
					    HotelFilter lf = (HotelFilter)options.get(PRICES_LOW);
					    int low = Integer.parseInt(lf.getDisplayName());
						HotelFilter hf = (HotelFilter)options.get(PRICES_HIGH);
						int high = Integer.parseInt(hf.getDisplayName());
						if(LOWEST_PRICE!=low||HIGHEST_PRICE!=high){
						  appliedTmp = true;
						}
						HotelFilter nf = (HotelFilter)options.get(PRICES_NO);
						if(!nf.isSelected()){
						  appliedTmp = true;
						}
					   
				   }
                       }else{
					   appliedTmp = fs.isFilterSetApplied();
				   }
				   // Because the loop stops on the first true, appliedTmp is false whenever a new
				   // set starts, so the name and price branches only need to set it to true.
				   if(appliedTmp) break;
			   }
			   mFiltersApplied=appliedTmp;
			   
			
	   }
}
