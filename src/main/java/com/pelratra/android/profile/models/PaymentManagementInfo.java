/*
 * Holds an encoded user id and a PCI host URL, which Gson fills from the JSON keys encodedUid and
 * pciHostURL, and carries them between Android components as a Parcelable. Callers get the URL
 * resolved for a server type, not the stored value.
 */
package com.pelratra.android.profile.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.pelratra.android.common.location.PciHostUtil;
import com.pelratra.android.preferences.ServerType;

public class PaymentManagementInfo implements Parcelable {

    @SerializedName("encodedUid")
    private final String encodedUserId;

    @SerializedName("pciHostURL")
    private final String pciUrl;

    public PaymentManagementInfo(String encodedUserId, String pciUrl) {
        this.encodedUserId = encodedUserId;
        this.pciUrl = pciUrl;
    }

    public String getEncodedUserId() {
        return encodedUserId;
    }

    /**
     * Delegates to PciHostUtil with the stored URL and the given server type.
     */
    public String getPciUrl(ServerType serverType) {
        return PciHostUtil.getPciHostUrl(pciUrl, serverType);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The URL is written before the user id, and the parcel constructor reads them in that
        // same order, so the two must change together.
        dest.writeString(pciUrl);
        dest.writeString(encodedUserId);
    }

    protected PaymentManagementInfo(Parcel in) {
        this.pciUrl = in.readString();
        this.encodedUserId = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<PaymentManagementInfo> CREATOR = new Creator<PaymentManagementInfo>() {
        @Override
        public PaymentManagementInfo createFromParcel(Parcel parcel) {
            return new PaymentManagementInfo(parcel);
        }

        @Override
        public PaymentManagementInfo[] newArray(int i) {
            return new PaymentManagementInfo[i];
        }
    };
}
