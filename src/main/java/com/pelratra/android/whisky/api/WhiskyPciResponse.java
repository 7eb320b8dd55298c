/*
 * Carries the result of a PCI request: a success flag, an optional error, and two identifiers,
 * transientCCid and ccid, with ccid stored as pciId. Gson fills the final fields after calling the
 * private no-arg constructor. CREATOR restores an instance from a Parcel in the order
 * writeToParcel wrote it. The nested PciErrorMessage pairs a message with a parameter name and
 * parcels itself the same way.
 */
package com.pelratra.android.whisky.api;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.pelratra.android.core.util.ParcelUtils;

public class WhiskyPciResponse implements Parcelable {

    @SerializedName("success")
    private final boolean success;
    @SerializedName("error")
    private final PciErrorMessage error;
    @SerializedName("transientCCid")
    private final String transientCCid;
    /**
     * The JSON key is ccid, but the field and its getter call it pciId.
     */
    @SerializedName("ccid")
    private final String pciId;

    public PciErrorMessage getError() {
        return error;
    }

    public String getPciId() {
        return pciId;
    }

    public String getTransientCCid() {
        return transientCCid;
    }

    public boolean isSuccess() {
        return success;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The error goes through ParcelUtils with the caller's flags and is read back with
        // PciErrorMessage.CREATOR. The two ParcelUtils calls must stay paired, because the strings
        // after them are read by position.
        ParcelUtils.writeBoolean(dest, this.success);
        ParcelUtils.writeParcelable(dest, error, flags);
        dest.writeString(this.transientCCid);
        dest.writeString(this.pciId);
    }

    /**
     * Only Gson uses this constructor. Any key missing from the JSON leaves its field null or
     * false.
     */
    private WhiskyPciResponse() {
        success = false;
        error = null;
        transientCCid = null;
        pciId = null;
    }

    private WhiskyPciResponse(Parcel in) {
        success = ParcelUtils.readBoolean(in);
        // The error is read before the two ids, matching the order in writeToParcel.
        error = ParcelUtils.readParcelable(in, PciErrorMessage.CREATOR);
        this.transientCCid = in.readString();
        this.pciId = in.readString();
    }

    public static final Parcelable.Creator<WhiskyPciResponse> CREATOR = new Parcelable.Creator<WhiskyPciResponse>() {
        @Override
        public WhiskyPciResponse createFromParcel(Parcel source) {
            return new WhiskyPciResponse(source);
        }

        @Override
        public WhiskyPciResponse[] newArray(int size) {
            return new WhiskyPciResponse[size];
        }
    };

    public static class PciErrorMessage implements Parcelable {

        @SerializedName("message")
        private final String message;
        @SerializedName("parameter")
        private final String parameter;

        public String getMessage() {
            return message;
        }

        public String getParameter() {
            return parameter;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // The message comes before the parameter, which is the order PciErrorMessage(Parcel)
            // reads them.
            dest.writeString(this.message);
            dest.writeString(this.parameter);
        }

        private PciErrorMessage() {
            message = null;
            parameter = null;
        }

        private PciErrorMessage(Parcel in) {
            this.message = in.readString();
            this.parameter = in.readString();
        }

        public static final Parcelable.Creator<PciErrorMessage> CREATOR = new Parcelable.Creator<PciErrorMessage>() {
            @Override
            public PciErrorMessage createFromParcel(Parcel source) {
                return new PciErrorMessage(source);
            }

            @Override
            public PciErrorMessage[] newArray(int size) {
                return new PciErrorMessage[size];
            }
        };
    }
}
