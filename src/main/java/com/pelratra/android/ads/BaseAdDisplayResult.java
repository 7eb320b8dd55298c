package com.pelratra.android.ads;

/**
 * @brief This is an abstract class that is inherited by result 
 * types which may be displayed in line in the list of results. 
 */
public abstract class BaseAdDisplayResult {

	public static enum AdType {
		Opaque,
		CompareTo,
		GoogleAd
	}
	
	/**
	 * Defaults to Opaque until a subclass or caller sets another type.
	 */
	private AdType adType = AdType.Opaque;

	public AdType getAdType() {
		return adType;
	}

	public void setAdType(AdType adType) {
		this.adType = adType;
	}
	
	public abstract double adScore();

}
