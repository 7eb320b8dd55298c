/*
 * Carries order information for an event: a display confirmation number, provider name and phone,
 * order time, encoded order id, two status booleans and an order status. The class has getters but
 * no setters, so its fields are filled only by Gson through the annotated keys or by the Parcel
 * constructor. That constructor reads in the order writeToParcel writes.
 */
package com.pelratra.android.trips.models.details.events;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.pelratra.android.core.util.ParcelUtils;

public final class EventOrderDetail implements Parcelable {

    @SerializedName("displayConfirmationNumber")
    private String displayConfirmationNumber;
    @SerializedName("providerPhone")
    private String providerPhone;
    @SerializedName("providerName")
    private String providerName;
    @SerializedName("orderDateTimestamp")
    private long orderDateTimestamp;
    @SerializedName("encodedOrderId")
    private String encodedOrderId;
    @SerializedName("bankTransferInfo")
    private boolean bankTransferInfo;
    @SerializedName("everSucceeded")
    private boolean everSucceeded;
    @SerializedName("orderStatus")
    private EventOrderStatus orderStatus;

    public String getDisplayConfirmationNumber() {
        return displayConfirmationNumber;
    }

    public String getEncodedOrderId() {
        return encodedOrderId;
    }

    public long getOrderDateTimestamp() {
        return orderDateTimestamp;
    }

    public EventOrderStatus getOrderStatus() {
        return orderStatus;
    }

    public String getProviderName() {
        return providerName;
    }

    public String getProviderPhone() {
        return providerPhone;
    }

    public boolean isBankTransferInfo() {
        return bankTransferInfo;
    }

    public boolean isEverSucceeded() {
        return everSucceeded;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(displayConfirmationNumber);
        dest.writeString(providerPhone);
        dest.writeString(providerName);
        dest.writeLong(orderDateTimestamp);
        dest.writeString(encodedOrderId);
        ParcelUtils.writeBoolean(dest, bankTransferInfo);
        ParcelUtils.writeBoolean(dest, everSucceeded);
        // writeParcelable records the status's class name ahead of its data, so the read side
        // passes EventOrderStatus's class loader to resolve it; a null status reads back as null.
        dest.writeParcelable(orderStatus, flags);
    }

    public EventOrderDetail() {
    }

    private EventOrderDetail(Parcel source) {
        displayConfirmationNumber = source.readString();
        providerPhone = source.readString();
        providerName = source.readString();
        orderDateTimestamp = source.readLong();
        encodedOrderId = source.readString();
        bankTransferInfo = ParcelUtils.readBoolean(source);
        everSucceeded = ParcelUtils.readBoolean(source);
        orderStatus = source.readParcelable(EventOrderStatus.class.getClassLoader());
    }

    public static final Creator<EventOrderDetail> CREATOR = new Creator<EventOrderDetail>() {
        @Override
        public EventOrderDetail createFromParcel(Parcel source) {
            return new EventOrderDetail(source);
        }

        @Override
        public EventOrderDetail[] newArray(int size) {
            return new EventOrderDetail[size];
        }
    };
}
