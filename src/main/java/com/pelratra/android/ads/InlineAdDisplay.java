package com.pelratra.android.ads;

import com.pelratra.android.ads.inlines.InlineAd;

import java.util.Vector;

/**
 *
 * @brief Wraps an ad inserted in-line among the results in a list;
 * its score is the score of the wrapped ad.
 *
 */
public class InlineAdDisplay extends BaseAdDisplayResult {
	public static int INLINE_ADS_INTERVAL = 6;
	public static int ROTATING_AD_INTERVAL = 15;
	
	public InlineAd inlineAd;
	public Vector results;
	
	public InlineAdDisplay(InlineAd ad, Vector results) {
		super();
		this.inlineAd = ad;
		this.results = results;
	}
	public InlineAdDisplay() {
		super();
	}

	@Override
	public double adScore() {
		// The no-argument constructor leaves inlineAd null, so it must be set before this is
		// called.
		return inlineAd.adScore;
	}
				

}
