package com.pelratra.android.ads;

/**
 * 
 * @brief Inline result entry that marks itself as Google ads and
 * gives a fixed score.
 *
 */
public class GoogleAdDisplay extends BaseAdDisplayResult {
	public GoogleAdDisplay() {
		super();
		setAdType(AdType.GoogleAd);
		
	}
	
	@Override
	public double adScore() {
		// Constant score, so every Google ad entry scores the same.
		return -3;
	}

}
