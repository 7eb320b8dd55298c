/*
 * Holds the JSON result of a card BIN check, which Gson fills through the @SerializedName keys,
 * and lets it travel between Android components as a Parcelable. Gson builds each instance with
 * the private no-arg constructor and then sets the final fields from the JSON. CREATOR rebuilds an
 * instance from a Parcel, reading fields in the same order that writeToParcel writes them. The
 * nested Error type holds a message and a parameter name, and it parcels itself the same way.
 */
package com.pelratra.android.whisky.api;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.pelratra.android.core.util.ParcelUtils;

public class WhiskyBinCheckResponse implements Parcelable {

    @SerializedName("cardType")
    private final String cardType;
    @SerializedName("primaryCardType")
    private final String primaryCardType;
    @SerializedName("success")
    private final boolean success;
    @SerializedName("error")
    private final Error error;

    public String getCardType() {
        return cardType;
    }

    public Error getError() {
        return error;
    }

    public String getPrimaryCardType() {
        return primaryCardType;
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
        dest.writeString(this.cardType);
        dest.writeString(this.primaryCardType);
        ParcelUtils.writeBoolean(dest, this.success);
        // writeParcelable records the class name before the contents, and a null error is written
        // so that it reads back as null.
        dest.writeParcelable(this.error, 0);
    }

    /**
     * Only Gson uses this constructor. It overwrites these placeholders for every key the JSON
     * contains, and keys the response leaves out stay null or false.
     */
    private WhiskyBinCheckResponse() {
        cardType = null;
        primaryCardType = null;
        success = false;
        error = null;
    }

    private WhiskyBinCheckResponse(Parcel in) {
        this.cardType = in.readString();
        this.primaryCardType = in.readString();
        success = ParcelUtils.readBoolean(in);
        // Error's class loader lets the Parcel find Error's CREATOR when it unmarshals the nested
        // object.
        this.error = in.readParcelable(Error.class.getClassLoader());
    }

    public static final Parcelable.Creator<WhiskyBinCheckResponse> CREATOR = new Parcelable.Creator<WhiskyBinCheckResponse>() {
        @Override
        public WhiskyBinCheckResponse createFromParcel(Parcel source) {
            return new WhiskyBinCheckResponse(source);
        }

        @Override
        public WhiskyBinCheckResponse[] newArray(int size) {
            return new WhiskyBinCheckResponse[size];
        }
    };

    public static class Error implements Parcelable {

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
            dest.writeString(this.message);
            dest.writeString(this.parameter);
        }

        private Error() {
            message = null;
            parameter = null;
        }

        private Error(Parcel in) {
            this.message = in.readString();
            this.parameter = in.readString();
        }

        public static final Parcelable.Creator<Error> CREATOR = new Parcelable.Creator<Error>() {
            @Override
            public Error createFromParcel(Parcel source) {
                return new Error(source);
            }

            @Override
            public Error[] newArray(int size) {
                return new Error[size];
            }
        };
    }
}
