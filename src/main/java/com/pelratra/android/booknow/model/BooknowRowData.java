package com.pelratra.android.booknow.model;

/**
 * Class that stores the data of a booknow row
 */
public class BooknowRowData {
    /**
     * Every constructor overwrites these empty-string defaults, so a null argument leaves the
     * field null.
     */
    private String mPhoneNumber = "";
    private String mURL = "";
    private int mBookingInfo = 0;
    private String mPriceDetail = "";
    private String mProviderName = "";
    private boolean mbCompareTo = false;
    private boolean mbDestiny = false;
    private String mPrice = "";
    /**
     * Trip duration stays 1 and booking info 0 unless the full constructor sets them.
     */
    private int mTripDuration = 1;

    /**
     * Constructor
     *
     * @param aProvider    the provider name
     * @param aPriceDetail the price details
     * @param aPhoneNumber phone number
     * @param aUrl         target url
     * @param totalPrice   total price
     * @param totalDays    total days of the trip
     */
    public BooknowRowData(final String aProvider, final String aPriceDetail, final String aPhoneNumber,
                          final String aUrl, final String totalPrice, final int totalDays) {
        mPhoneNumber = aPhoneNumber;
        mURL = aUrl;
        mPriceDetail = aPriceDetail;
        mProviderName = aProvider;
        mPrice = totalPrice;
        mTripDuration = totalDays;
    }

    /**
     * Constructor
     *
     * @param aProvider    the provider name
     * @param aPriceDetail the price details
     * @param totalPrice   total price
     * @param aPhoneNumber phone number
     * @param aUrl         target url
     * @param compare      compare flag
     */
    public BooknowRowData(final String aProvider, final String aPriceDetail, final String totalPrice,
                          final String aPhoneNumber, final String aUrl, final boolean compare) {
        // Unlike the first constructor, the price comes third here. This overload keeps the
        // default trip duration and booking info.
        mPhoneNumber = aPhoneNumber;
        mURL = aUrl;
        mPriceDetail = aPriceDetail;
        mPrice = totalPrice;
        mProviderName = aProvider;
        mbCompareTo = compare;
    }

    /**
     * Full form: the only constructor that sets the compare flag, trip duration and booking info
     * together.
     */
    public BooknowRowData(String aProvider, String aPriceDetail,
                          String totalPrice, String aPhoneNumber,
                          String aUrl, boolean compare, int tripDuration,
                          int bookingInfo) {
        mPhoneNumber = aPhoneNumber;
        mURL = aUrl;
        mPriceDetail = aPriceDetail;
        mPrice = totalPrice;
        mProviderName = aProvider;
        mbCompareTo = compare;
        mTripDuration = tripDuration;
        mBookingInfo = bookingInfo;
    }

    /**
     * Getter of mbCompareTo
     *
     * @return value of mbCompareTo
     */
    public boolean isCompareTo() {
        return mbCompareTo;
    }

    /**
     * Getter of mPhoneNumber
     *
     * @return value of mPhoneNumber
     */
    public String getPhoneNumber() {
        return mPhoneNumber;
    }

    /**
     * Getter of mURL
     *
     * @return value of mURL
     */
    public String getURL() {
        return mURL;
    }

    /**
     * Getter of mPriceDetail
     *
     * @return value of mPriceDetail
     */
    public String getPriceDetail() {
        return mPriceDetail;
    }

    /**
     * Getter of mProviderName
     *
     * @return value of mProviderName
     */
    public String getProviderName() {
        return mProviderName;
    }

    /**
     * Getter of mPrice
     *
     * @return value of mPrice
     */
    public String getTotalPrice() {
        return mPrice;
    }

    /**
     * Getter of mTripDuration
     *
     * @return value of mTripDuration
     */
    public int getTripDuration() {
        return mTripDuration;
    }

    public int getBookingInfo() {
        return mBookingInfo;
    }
}
