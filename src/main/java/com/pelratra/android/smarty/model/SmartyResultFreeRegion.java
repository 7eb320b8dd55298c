package com.pelratra.android.smarty.model;

import android.os.Parcel;

import com.google.gson.annotations.SerializedName;
import com.pelratra.android.core.util.EqualityUtils;
import com.pelratra.android.core.util.HashCodeUtils;

/**
 * Models a free-region entry in Smarty results, built by Gson through the private no-argument
 * constructor or from a Parcel through CREATOR. Its single field, freeRegionId, serves as the
 * result ID and the guide ID, and feeds the package destination code. The Parcel constructor reads
 * that ID after super(in), matching writeToParcel, which appends it after the superclass fields.
 * equals and hashCode extend the superclass versions with the same ID.
 */
public class SmartyResultFreeRegion extends SmartyLatLonResultBase implements GuideLocationProvider {

	public static final Creator<SmartyResultFreeRegion> CREATOR = new Creator<SmartyResultFreeRegion>() {
		@Override
		public SmartyResultFreeRegion createFromParcel(Parcel in) {
			return new SmartyResultFreeRegion(in);
		}

		@Override
		public SmartyResultFreeRegion[] newArray(int size) {
			return new SmartyResultFreeRegion[size];
		}
	};

	@SuppressWarnings("UnusedDeclaration")
	@SerializedName("id")
	private final String freeRegionId;

	/**
	 * Used by Gson; freeRegionId is then filled reflectively from the "id" key.
	 */
	private SmartyResultFreeRegion() {
		this.freeRegionId = null;
	}

	@SuppressWarnings("WeakerAccess")
	private SmartyResultFreeRegion(Parcel in) {
		super(in);
		this.freeRegionId = in.readString();
	}

	@Override
	public String getId() {
		return freeRegionId;
	}

	public String getFreeRegionId() {
		return freeRegionId;
	}

	@Override
	public String getGuideLocationId() {
		return freeRegionId;
	}

	@Override
	public String getPackageDestinationCode() {
		return DestinationType.FREEREGION.apply(freeRegionId);
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// The superclass fields come first; the Parcel constructor relies on this order.
		super.writeToParcel(dest, flags);
		dest.writeString(freeRegionId);
	}

	@Override
	public boolean equals(Object o) {
		if (this == o) {
			return true;
		}
		if (o == null || !(o instanceof SmartyResultFreeRegion)) {
			return false;
		}
		if (!super.equals(o)) {
			return false;
		}
		SmartyResultFreeRegion that = (SmartyResultFreeRegion) o;
		return EqualityUtils.eq(freeRegionId, that.freeRegionId);
	}

	@Override
	public int hashCode() {
		return HashCodeUtils.updateHash(super.hashCode(), freeRegionId);
	}

}
