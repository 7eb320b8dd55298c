/*
 * Wraps one car rental result parsed from a Jackson JsonNode and exposes its price, agency, car
 * and provider offers. setJsonNode drives the parsing: it fills the price, agency and car objects
 * and sets the agency distance. It then walks the "providers" array to collect offers and track
 * the cheapest base and total prices. Because setAgencyDistance runs inside setJsonNode,
 * setCityLat and setCityLon must be called first for a real distance. Impression flags, the inline
 * ad and the ids are plain state set by callers.
 */
package com.pelratra.android.car.model;

import android.content.Context;

import com.facebook.model.OpenGraphAction;
import com.pelratra.android.ads.inlines.InlineAd;
import com.pelratra.android.car.controller.CarController;
import com.pelratra.android.common.Utilities;

import java.util.Vector;

import org.codehaus.jackson.JsonNode;

public class CarSearchResult implements Cloneable
{

    private JsonNode mJSONNode;

    private String mId;

    public interface CreateCSRAction extends OpenGraphAction {
    }

    public boolean isImpressionRecorded() {
        return mImpressionRecorded;
    }

    public void setImpressionRecorded(boolean mImpressionRecorded) {
        this.mImpressionRecorded = mImpressionRecorded;
    }

    public boolean isTrackingImpressionRecorded() {
        return mTrackingImpressionRecorded;
    }

    public void setTrackingImpressionRecorded(boolean mTrackingImpressionRecorded) {
        this.mTrackingImpressionRecorded = mTrackingImpressionRecorded;
    }

    public JsonNode getJSONNode()
    {
        return mJSONNode;
    }

    /**
     * Shallow copy via Object.clone: the copy shares the JsonNode, the sub-objects and the mPrices
     * vector with the original.
     */
    @Override
    protected Object clone() throws CloneNotSupportedException
    {
        return super.clone();
    }

    public void setJsonNode(JsonNode rawData)
    {
        // A null node is stored and nothing else changes.
        if ((mJSONNode = rawData) != null)
        {
            // Price reads from the whole node, while agency and car get their child objects.
            mPrice.setJSONData(mJSONNode);

            this.mAgency.setJSONData(mJSONNode.get("agency"));

            this.mCar.setJSONData(mJSONNode.get("car"));

            JsonNode providers = mJSONNode.get("providers");

            setAgencyDistance();
            if (providers != null && providers.isArray())
            {
                for (JsonNode node : providers)
                {
                    CarProvider provider = new CarProvider();
                    provider.setJsonNode(node);

                    // A provider becomes the lowest only when its value is below the current one
                    // and nonzero, so zero-priced offers never win; the starting value is whatever
                    // a new CarProvider reports.
                    if (this.mLowestBasePrice.getPriceValue() > provider.getPriceValue()
                            && provider.getPriceValue() != 0.0f)
                    {
                        this.mLowestBasePrice = provider;
                    }

                    if (this.mLowestTotalPrice.getTotalPriceValue() > provider.getTotalPriceValue()
                            && provider.getTotalPriceValue() != 0.0f)
                    {
                        this.mLowestTotalPrice = provider;
                    }
                    // Each provider is appended whether or not it is cheapest; mPrices is not
                    // cleared, so a second call adds to the earlier list.
                    mPrices.add(provider);
                }
            }
        }
    }


    private boolean mImpressionRecorded = false;

    private boolean mTrackingImpressionRecorded = false;

    private boolean mAd = false;

    private boolean mOpaque = false;

    /**
     * Stays 1 until setTotalRentalDays is called.
     */
    private int mRentalDays = 1;

    private InlineAd mInlineAdForResult = null;

    private CarProvider mLowestBasePrice = new CarProvider();

    private CarProvider mLowestTotalPrice = new CarProvider();

    private Vector<CarProvider> mPrices = new Vector<CarProvider>();

    private CarData mCar = new CarData();

    private CarAgencyData mAgency = new CarAgencyData();

    public CarPriceData getPrice()
    {
        return mPrice;
    }

    private CarPriceData mPrice = new CarPriceData();

    public CarAgencyData getAgency()
    {
        return mAgency;
    }

    public CarData getCar()
    {
        return mCar;
    }

    /**
     * Get the inlineAd for this result
     */
    public InlineAd getInlineAdForResult()
    {
        return mInlineAdForResult;
    }

    /**
     * Set the inlineAd for this result
     */
    public void setInlineAdForResult(InlineAd inlineAdForResult)
    {
        this.mInlineAdForResult = inlineAdForResult;
    }

    public CarProvider getLowestPrice()
    {
        return mLowestBasePrice;
    }

    public CarProvider getLowestTotalPrice()
    {
        return mLowestTotalPrice;
    }

    public String getId()
    {
        return mId;
    }

    public void setId(String id)
    {
        this.mId = id;
    }

    public int getTotalRentalDays()
    {
        return mRentalDays;
    }

    public void setTotalRentalDays(int days)
    {
        mRentalDays = days;
    }

    private String mSearchId;

    public String getSearchId()
    {
        return mSearchId;
    }

    public void setSearchId(String searchId)
    {
        this.mSearchId = searchId;
    }

    public Vector<CarProvider> getPrices()
    {
        return mPrices;
    }


    private int mPopularity;

    private double mCityLatitude;

    private double mCityLongitude;

    public int getPopularity()
    {
        return mPopularity;
    }

    public double getCityLat()
    {
        return this.mCityLatitude;
    }

    public void setCityLat(double cityLat)
    {
        this.mCityLatitude = cityLat;
    }

    public double getCityLon()
    {
        return this.mCityLongitude;
    }

    public void setCityLon(double cityLon)
    {
        this.mCityLongitude = cityLon;
    }

    public void setAgencyDistance()
    {
        double agencyLatitude = mAgency.getPickup().getAgencyLatitude();
        double agencyLongitude = mAgency.getPickup().getAgencyLongitude();
        // All four coordinates must pass Utilities.isGeoLocationValid; otherwise the distance is
        // set to 999999.0.
        if (Utilities.isGeoLocationValid(agencyLatitude)
                && Utilities.isGeoLocationValid(agencyLongitude) && Utilities.isGeoLocationValid(getCityLat())
                && Utilities.isGeoLocationValid(getCityLon()))
        {
            // flat-earth approximation in miles (69 miles per degree)
            double _deltns = 69 * (getCityLat() - agencyLatitude);
            // East-west difference is scaled by the cosine of the city latitude, turned into
            // radians by dividing by 57.2958279 degrees per radian. Example: city at latitude 0
            // and agency one degree north at the same longitude gives 69 miles.
            double _deltew = (getCityLon() - agencyLongitude) * Math.cos(getCityLat() / 57.2958279) * 69;
            mAgency.setDistance(Math.sqrt(_deltns * _deltns + _deltew * _deltew));
        }
        else
        {
            mAgency.setDistance(999999.0);
        }
    }

    public static String prefixCurrency(Context context, float price)
    {
        // Formats with the currency code currently selected in the shared CarController.
        return Utilities.priceString(context, price, CarController.getInstance().getCurrencySelected()
                .getCurrencyCode());
    }

    public double getDistance()
    {
        return mAgency.getDistance();
    }

    /**
     * Truncates each base price to int; the first provider is always taken, and later ones replace
     * it only when lower and positive. Example: 80.9, 50.2, 60 gives 80, then 50. An empty list
     * returns 999999.
     */
    public int bestCarPrice()
    {
        int lowprice = 999999;
        int n = 0;

        boolean first = true;
        if (mPrices != null)
        {
            for (CarProvider p : mPrices)
            {
                n = (int) p.getPriceValue();
                if ((n < lowprice) && n > 0 || first)
                {
                    lowprice = n;
                    first = false;
                }
            }
        }
        return lowprice;
    }

}
