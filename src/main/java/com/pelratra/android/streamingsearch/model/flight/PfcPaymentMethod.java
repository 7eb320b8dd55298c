/*
 * Represents a payment method option read from the JSON fields code, name and selected, with a
 * user selection layered on top of the default. While selectionState is null, isSelected falls
 * back to the JSON default. Static helpers copy selection state between instances with matching
 * codes and clear it across a list, and all four fields, including the nullable state, go through
 * a Parcel.
 */
package com.pelratra.android.streamingsearch.model.flight;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.pelratra.android.core.util.EqualityUtils;
import com.pelratra.android.core.util.ParcelUtils;

import java.util.List;

public class PfcPaymentMethod implements Parcelable {

    @SerializedName("code")
    private final String code;

    @SerializedName("name")
    private final String name;

    @SerializedName("selected")
    private final boolean selectedByDefault;

    /**
     * Tri-state: null means no explicit choice, while true or false overrides selectedByDefault.
     */
    private Boolean selectionState;

    public static void mergeIfValuesMatch(PfcPaymentMethod p1, PfcPaymentMethod p2) {
        if (p1 != null && p2 != null && EqualityUtils.eq(p1.code, p2.code)) {
            p1.mergeFrom(p2);
        }
    }

    /**
     * Checks every pair across the two lists, so each element of l1 takes the state of every l2
     * element with an equal code. If l2 has duplicate codes, the last match wins, and a null list
     * does nothing.
     */
    public static void mergeListsWhereValuesMatch(List<PfcPaymentMethod> l1, List<PfcPaymentMethod> l2) {
        if (l1 != null && l2 != null) {
            for (PfcPaymentMethod p1 : l1) {
                for (PfcPaymentMethod p2 : l2) {
                    mergeIfValuesMatch(p1, p2);
                }
            }
        }
    }

    public static void resetAll(List<PfcPaymentMethod> list) {
        if (list != null) {
            for (PfcPaymentMethod method : list) {
                reset(method);
            }
        }
    }

    public String getCode() {
        return code;
    }

    public String getName() {
        return name;
    }

    public boolean isSelected() {
        // Without an explicit selection, the default value applies
        if (selectionState != null) {
            return selectionState;
        }

        return selectedByDefault;
    }

    public boolean isSelectedByDefault() {
        return selectedByDefault;
    }

    /**
     * Copies only the selection state, including null, so merging from an untouched method clears
     * an explicit choice here.
     */
    public void mergeFrom(PfcPaymentMethod other) {
        this.selectionState = other.selectionState;
    }

    public void reset() {
        selectionState = null;
    }

    public void setSelected(boolean selected) {
        selectionState = selected;
    }

    /**
     * Flips the effective value and makes it explicit. With default true and no state, one toggle
     * stores false and a second stores true, which stays non-null.
     */
    public void toggle() {
        selectionState = !isSelected();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.code);
        dest.writeString(this.name);
        ParcelUtils.writeBoolean(dest, this.selectedByDefault);
        ParcelUtils.writeBooleanObject(dest, this.selectionState);
    }

    public static final Creator<PfcPaymentMethod> CREATOR = new Creator<PfcPaymentMethod>() {
        @Override
        public PfcPaymentMethod createFromParcel(Parcel source) {
            return new PfcPaymentMethod(source);
        }

        @Override
        public PfcPaymentMethod[] newArray(int size) {
            return new PfcPaymentMethod[size];
        }
    };

    public PfcPaymentMethod(String code, String name, boolean isSelectedByDefault) {
        this.code = code;
        this.name = name;
        selectedByDefault = isSelectedByDefault;
        this.selectionState = null;
    }

    private PfcPaymentMethod(Parcel in) {
        this.code = in.readString();
        this.name = in.readString();
        this.selectedByDefault = ParcelUtils.readBoolean(in);
        this.selectionState = ParcelUtils.readBooleanObject(in);
    }

    private PfcPaymentMethod() {
        this.code = null;
        this.name = null;
        this.selectedByDefault = false;
        this.selectionState = null;
    }

    public static void reset(PfcPaymentMethod mPaymentMethod) {
        if (mPaymentMethod != null) {
            mPaymentMethod.reset();
        }
    }
}
