/*
 * Holds one provider's offer for a hotel, filled from a JSON object, and formats its prices for
 * display. The value 999999 marks a price that is not available: priceValue and basePriceValue
 * return it, and priceUnavailable treats it as missing, just like any price of zero or less. The
 * totals multiply by the room count and night count of the current HotelSearch and are formatted
 * in the currency chosen in HotelController, so both must be set before those methods are called.
 */
package com.pelratra.android.hotel.model;

import android.content.Context;

import com.pelratra.android.common.Utilities;
import com.pelratra.android.hotel.controller.HotelController;

import org.json.JSONObject;

/**
 * Hotel Price is a concept that holds data about specific possible
 * booking of a hotel on the basis of provider
 */
public class HotelPrice{

	double mPrice;
	double mBasePrice;

	String mProvider;
	String mProviderCode;

	String mUrl;
	public String mLogo;
	String mPhone;
	
	public boolean misCompareToProvider; 
	public boolean mCheckoutProvider;
	
    public HotelSearchResult mParent = null;

    private int mBookingInfo;

    String mDisplayPrice;
    String mDisplayBasePrice;
    String mBookingPhone;
    
    public boolean mTaxEstimated;  
    public boolean mFirstNightPrice;
    public boolean mPricePerBed;
    
	/**
	 * A null object leaves every field as it was. Missing keys fall back to the given defaults,
	 * and any exception is printed, which leaves set only the fields read before it.
	 */
	public void setRaw(JSONObject raw) {
        if (raw != null) {

            try {
            	mProvider = raw.optString("name", ""); 
            	mUrl = raw.optString("url", "");
            	mLogo = raw.optString("logo", "");
            	
            	JSONObject tmpJsonObj = raw.optJSONObject("whiskyInfo");
            	// bookingType is read only when the whiskyInfo object is present; otherwise the
            	// earlier value stays, which is 0 for a new object.
            	if(tmpJsonObj != null)
            		mBookingInfo = tmpJsonObj.optInt("bookingType", 0);
            	
            	//phone number
            	mPhone = raw.optString("phone", "");
            	//price, baseprice
            	mPrice = raw.optDouble("price", 0);
        		mBasePrice = raw.optDouble("baseprice", 0);
            	
            	//checkout provider
            	mCheckoutProvider = raw.optBoolean("checkoutProvider", false);
            	//display base price and display price
            	mDisplayBasePrice = raw.optString("displaybaseprice", "");
            	mDisplayPrice = raw.optString("displayprice", "");
            	//provider code
            	mProviderCode = raw.optString("providerCode", "");
            	//booking phone
            	mBookingPhone = raw.optString("bookingphone", ""); 
            	//flags
            	mTaxEstimated = raw.optBoolean("taxestimated"); 
            	mFirstNightPrice = raw.optBoolean("firstnight"); 
            	mPricePerBed = raw.optBoolean("priceperbed"); 
            	misCompareToProvider = raw.optBoolean("iscompareto",false); 
               
            } catch (Throwable e) {
                Utilities.print(e);
            }
        }
				
	}
	public int getBookingInfo() {
        return mBookingInfo;
    }
	public HotelSearchResult getParent() {
        return mParent;
    } 
	public boolean isProviderDestiny(){
		return (getProvider() != null && getProvider().trim().equalsIgnoreCase("destiny"));
	}
	
	public String getProvider() {
		return mProvider;
	}

	public String getProviderCode() {
		return mProviderCode;
	}

	public double getBasePrice() {
		return mBasePrice;
	}

	public String getUrl() {
		return mUrl;
	}

	public String getPhone() {
		// A provider named destiny (in any case, with outer spaces ignored) uses the parent
		// result's phone, so mParent must be set for it. Other providers use bookingphone unless
		// it is empty or a dash, and fall back to phone.
		return (isProviderDestiny() ?
                mParent.getPhone() :
                mBookingPhone != null && mBookingPhone.length()>0 && !mBookingPhone.equals("-") ?
                        mBookingPhone :
                        mPhone);
	}
	public int priceValue(){
		if(priceUnavailable()){
			return 999999;
		}
		if(mPrice <= 0){
			mPrice = (int)Utilities.round(mPrice,0);
		}
		return (int)Utilities.round(mPrice,0);
	}
	
	public int basePriceValue(){
		if(priceUnavailable(getBasePrice())){
			return 999999;
		}
		if(mBasePrice <= 0){
			mBasePrice = (int)Utilities.round(getBasePrice(),0);
		}
		
		return (int)Utilities.round(mBasePrice,0);
	}
	
	public String getTotalPricePerNight(Context c){
		if(priceUnavailable()){
			return "Call";
		}else {
			
			float totalPrice; 
			if(basePriceValue() != 999999 && priceValue() != 999999){
				// The base price is charged once per room and the difference to the full price
				// only once. For example, base 100, price 120 and 2 rooms give 100*2 + 20 = 220.
				totalPrice = basePriceValue()*HotelSearch.getSearchCurrent().getRcount() + (priceValue()-basePriceValue());
			}else if (priceValue() != 999999){
				totalPrice = priceValue()*HotelSearch.getSearchCurrent().getRcount();
			}else{
				totalPrice = basePriceValue()*HotelSearch.getSearchCurrent().getRcount();
			} 

			return Utilities.priceString(c, totalPrice,HotelController.getController().getCurrencySelected().getCurrencyCode());
		}
	}
	
	public String priceWithCurrency(Context c){
		if(priceUnavailable()){
			return "";
		}
		return Utilities.priceString(c, priceValue(),HotelController.getController().getCurrencySelected().getCurrencyCode());
		
	}
	
	public String totalPriceWithCurrency(Context c){
		
		if(priceValue() != 999999){
			// Uses the unrounded price, so 120.4 for 3 nights and 2 rooms gives 722.4. When the
			// price is missing, the provider's display string is returned as received.
			double totalPrice= mPrice * getNumNights() * HotelSearch.getSearchCurrent().getRcount();
			return Utilities.priceString(c, (float) totalPrice,HotelController.getController().getCurrencySelected().getCurrencyCode());
		}else{
			return mDisplayPrice;
		}
	}
	
	public boolean priceUnavailable(){
		return priceUnavailable(mPrice);
	}
	
	public boolean priceUnavailable(double price){
		if (price <= 0 || price == 999999){
			return true;
		}
		return false;
	}
	
	public int getNumNights(){
		return HotelSearch.getSearchCurrent().getNumNights();
	}
	
}
