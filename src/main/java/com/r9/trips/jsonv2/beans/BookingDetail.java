/*
 * Serializable bean of nine protected fields, each read and written through a plain getter and
 * setter with no checks or conversion, plus a FieldName enum naming each field. Eight fields are
 * strings and the timestamp is a boxed Long, so every field starts as null and any of them can
 * stay null.
 */
package com.r9.trips.jsonv2.beans;

import java.io.Serializable;

/**
 * Where and how an event was booked. Costs stay the strings the server sent.
 */
public class BookingDetail
implements Serializable
{
    protected String merchantName;
    protected String merchantSite;
    protected String phoneNumber;
    protected String referenceNumber;
    /**
     * Boxed so an absent timestamp is null; unboxing it into a long without a null check throws
     * NullPointerException.
     */
    protected Long bookingTimestamp;
    protected String totalCost;
    protected String unitCost;
    /**
     * The two action fields are plain strings that nothing in this class inspects.
     */
    protected String websiteAction;
    protected String receiptAction;

    public String getMerchantName()
    {
        return this.merchantName;
    }

    public void setMerchantName(String merchantName)
    {
        this.merchantName = merchantName;
    }

    public String getMerchantSite()
    {
        return this.merchantSite;
    }

    public void setMerchantSite(String merchantSite)
    {
        this.merchantSite = merchantSite;
    }

    public String getPhoneNumber()
    {
        return this.phoneNumber;
    }

    public void setPhoneNumber(String phoneNumber)
    {
        this.phoneNumber = phoneNumber;
    }

    public String getReferenceNumber()
    {
        return this.referenceNumber;
    }

    public void setReferenceNumber(String referenceNumber)
    {
        this.referenceNumber = referenceNumber;
    }

    /**
     * Returns the stored Long as is, including null.
     */
    public Long getBookingTimestamp()
    {
        return this.bookingTimestamp;
    }

    public void setBookingTimestamp(Long bookingTimestamp)
    {
        this.bookingTimestamp = bookingTimestamp;
    }

    public String getTotalCost()
    {
        return this.totalCost;
    }

    public void setTotalCost(String totalCost)
    {
        this.totalCost = totalCost;
    }

    public String getUnitCost()
    {
        return this.unitCost;
    }

    public void setUnitCost(String unitCost)
    {
        this.unitCost = unitCost;
    }

    public String getWebsiteAction()
    {
        return this.websiteAction;
    }

    public void setWebsiteAction(String websiteAction)
    {
        this.websiteAction = websiteAction;
    }

    public String getReceiptAction()
    {
        return this.receiptAction;
    }

    public void setReceiptAction(String receiptAction)
    {
        this.receiptAction = receiptAction;
    }

    /**
     * One constant per field, in the order the fields are declared; a new field needs its own
     * constant here to keep the two lists matched.
     */
    public enum FieldName
    {
        MERCHANT_NAME,
        MERCHANT_SITE,
        PHONE_NUMBER,
        REFERENCE_NUMBER,
        BOOKING_TIMESTAMP,
        TOTAL_COST,
        UNIT_COST,
        WEBSITE_ACTION,
        RECEIPT_ACTION;
    }
}
