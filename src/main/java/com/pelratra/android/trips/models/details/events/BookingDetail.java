/*
 * Holds the booking data of a trip event: costs, a reference, merchant, contact actions, the
 * booking time and a split flag. Gson fills it from the JSON keys named in the annotations, and
 * Android passes it between components as a Parcelable. CarRentalDetails.EMPTY and
 * CruiseEventDetails.EMPTY each attach a fresh instance, so every field starts at null, 0 or
 * false. writeToParcel and the private Parcel constructor must walk the fields in the same order,
 * which is not the declaration order.
 */
package com.pelratra.android.trips.models.details.events;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.pelratra.android.core.util.ParcelUtils;

public final class BookingDetail implements Parcelable {

    @SerializedName("totalCost")
    private String totalCost;

    @SerializedName("unitCost")
    private String unitCost;

    @SerializedName("referenceNumber")
    private String referenceNumber;

    /**
     * A plain long, so when the key is missing from the JSON it stays at 0.
     */
    @SerializedName("bookingTimestamp")
    private long bookingTimestamp;

    @SerializedName("merchantName")
    private String merchantName;

    @SerializedName("merchantSite")
    private String merchantSite;

    @SerializedName("receiptAction")
    private String receiptAction;

    @SerializedName("websiteAction")
    private String websiteAction;

    @SerializedName("phoneNumber")
    private String phoneNumber;

    /**
     * The JSON key isSplitBooking maps to isSplit. With no setter, the value is set only by Gson
     * or by a parcel.
     */
    @SerializedName("isSplitBooking")
    private boolean isSplit;

    /**
     * Gson builds instances through this no-arg constructor, so fields absent from the JSON keep
     * their Java defaults.
     */
    public BookingDetail() {
    }

    public String getTotalCost() {
        return totalCost;
    }

    public void setTotalCost(String totalCost) {
        this.totalCost = totalCost;
    }

    public String getUnitCost() {
        return unitCost;
    }

    public void setUnitCost(String unitCost) {
        this.unitCost = unitCost;
    }

    public String getReferenceNumber() {
        return referenceNumber;
    }

    public void setReferenceNumber(String referenceNumber) {
        this.referenceNumber = referenceNumber;
    }

    public long getBookingTimestamp() {
        return bookingTimestamp;
    }

    public void setBookingTimestamp(long bookingTimestamp) {
        this.bookingTimestamp = bookingTimestamp;
    }

    public String getMerchantName() {
        return merchantName;
    }

    public void setMerchantName(String merchantName) {
        this.merchantName = merchantName;
    }

    public String getMerchantSite() {
        return merchantSite;
    }

    public void setMerchantSite(String merchantSite) {
        this.merchantSite = merchantSite;
    }

    public String getReceiptAction() {
        return receiptAction;
    }

    public void setReceiptAction(String receiptAction) {
        this.receiptAction = receiptAction;
    }

    public String getWebsiteAction() {
        return websiteAction;
    }

    public void setWebsiteAction(String websiteAction) {
        this.websiteAction = websiteAction;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public boolean isSplit() {
        return isSplit;
    }

    @Override
    public int describeContents() {
        // 0 means the parcelled contents hold no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This order is the parcel layout: websiteAction, then totalCost, unitCost, the timestamp
        // and so on, ending with isSplit. The Parcel constructor reads by position, so a write
        // moved or added here without the same change there shifts every later field. For example,
        // swapping totalCost and unitCost on one side only brings each back in the other's place.
        dest.writeString(this.websiteAction);
        dest.writeString(this.totalCost);
        dest.writeString(this.unitCost);
        dest.writeLong(this.bookingTimestamp);
        dest.writeString(this.phoneNumber);
        dest.writeString(this.receiptAction);
        dest.writeString(this.merchantName);
        dest.writeString(this.referenceNumber);
        dest.writeString(this.merchantSite);
        // Written through ParcelUtils, not a Parcel method, so it stays paired with
        // ParcelUtils.readBoolean in the constructor.
        ParcelUtils.writeBoolean(dest, this.isSplit);
    }

    /**
     * Private, so instances come back from a parcel only through CREATOR.
     */
    private BookingDetail(Parcel in) {
        this.websiteAction = in.readString();
        this.totalCost = in.readString();
        this.unitCost = in.readString();
        this.bookingTimestamp = in.readLong();
        this.phoneNumber = in.readString();
        this.receiptAction = in.readString();
        this.merchantName = in.readString();
        this.referenceNumber = in.readString();
        this.merchantSite = in.readString();
        // Read last because isSplit is written last.
        this.isSplit = ParcelUtils.readBoolean(in);
    }

    public static final Creator<BookingDetail> CREATOR = new Creator<BookingDetail>() {
        @Override
        public BookingDetail createFromParcel(Parcel source) {
            return new BookingDetail(source);
        }

        @Override
        public BookingDetail[] newArray(int size) {
            return new BookingDetail[size];
        }
    };
}
