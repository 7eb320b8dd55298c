/*
 * Decodes a drawable resource, resizes it to a width given in density-independent pixels while
 * keeping its aspect ratio, and wraps the result in a BitmapDrawable.
 */
package com.pelratra.android.common.util;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import com.pelratra.android.common.Utilities;

/**
 * Helper class for scaling bitmap images.
 */
public class BitmapScaling {

	/**
	 * Load and scale an image to the supplied width in DIPs, preserving the aspect ratio.
	 */
	public static Drawable getScaledDrawable(Context context, int resId, int maxWidthDips) {
		Resources res = context.getResources();
		Bitmap original = BitmapFactory.decodeResource(res, resId);
		Bitmap scaled = scale(context, original, maxWidthDips);
		// createScaledBitmap can return the source itself when the size already matches, so the
		// original is recycled only when a separate bitmap was made.
		if (original != scaled) {
			original.recycle();
		}
		return new BitmapDrawable(res, scaled);
	}

	private static Bitmap scale(Context context, Bitmap original, int maxWidthDips) {
		int width = Utilities.scaleDipsToPixels(context, maxWidthDips);
		// Scales to exactly this width, enlarging narrow images too: a 300 px target on a 600x400
		// bitmap gives scale 0.5 and height 200.
		float scale = ((float) width) / original.getWidth();
		int height = (int) (original.getHeight() * scale);
		return Bitmap.createScaledBitmap(original, width, height, true);
	}

}
