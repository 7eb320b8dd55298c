/*
 * Holds a rental car's brand, class, thumbnail, mileage and feature text parsed from JSON, plus an
 * image set later, and turns them into display strings. setJSONData fills the fields,
 * getCarMpgDisplay formats mileage for the selected server and unit setting, and
 * getCarFeaturesString combines that mileage text with localized labels found by substring search
 * in the joined feature text.
 */
package com.pelratra.android.car.model;

import android.content.Context;
import android.graphics.Bitmap;

import com.pelratra.android.R;
import com.pelratra.android.common.Constants;
import com.pelratra.android.common.Utilities;

import java.util.Vector;

import org.codehaus.jackson.JsonNode;

/**
 * 
 * Base Class for Car Data Basically contains all the things we would probably
 * need for a Car, brand/model, thumbnail, image, etc.
 * 
 */

public class CarData {
	private String mBrand;
	private String mClass;
	private String mThumbnail;
	private String mFeatures;
	private double mMPG;
	private String mMPGDescription;
	private Bitmap mImage;

	CarData() {
		mMPG = 0;
		mBrand = new String();
		mClass = new String();
		mThumbnail = new String();
		mFeatures = new String();
	}

	/**
	 * All keys but features must be present, since Jackson's get returns null for a missing key.
	 */
	void setJSONData(JsonNode node) {
		mBrand = node.get("brand").getTextValue();
		mClass = node.get("carclass").getTextValue();
		mThumbnail = node.get("thumb").getTextValue();
		mMPG = node.get("mpg").getDoubleValue();
		mMPGDescription = node.get("mpgDescription").getTextValue();

		// Features are joined with a trailing space after each, e.g. ["A/C","Hybrid"] gives "A/C
		// Hybrid ", appended to whatever mFeatures already holds.
		if (node.get("features").isArray()) {
			for (JsonNode feature : node.get("features")) {
				mFeatures += feature.getTextValue() + " ";
			}
		}
	}

	public Bitmap getImage() {
		return mImage;
	}

	public void setImage(Bitmap newImage) {
		mImage = newImage;
	}

	public String getCarBrand() {
		return mBrand;
	}

	public String getCarClass() {
		return mClass;
	}

	public String getCarThumb() {
		String thumb = mThumbnail;
		// A non-empty path with no "http" anywhere is treated as relative and prefixed with the
		// secondary base URL; null and "" are returned unchanged.
		if (thumb != null && !thumb.equals("") && thumb.indexOf("http") < 0) {
			thumb = Constants.KAYAK_URL_SECONDARY + thumb;
		}
		return thumb;
	}

	public double getCarMpg() {
		return mMPG;
	}

	/**
	 * @return car mpg as string, or a "not available" text for a metric
	 *         display of a missing value
	 */
	public String getCarMpgDisplay(Context context) {
		// The UK server check wins over the metric flag; there 30 US mpg becomes 36 before
		// rounding.
		if (Constants.SERVER_SELECTED.isServerUk()) {
			// converted to UK gallons
			return Utilities.round(getCarMpg() * 1.2, 1) + " MPG";
		} else if (Constants.KAYAK_DISTANCE_METRIC) {
			// Near-zero mileage is treated as missing here, which also keeps the division below
			// from dividing by zero.
			if (getCarMpg() < 0.01) {
				return context.getString(R.string.Car_MpgNotAvailable);
			}

			// US mpg to litres per 100 km using 0.4251 km/l per mpg, e.g. 30 mpg gives
			// 100 / 12.753 = 7.8.
			return Utilities.round(100 / (getCarMpg() * 0.4251), 1) + " l/100km";
		}

		return Utilities.round(getCarMpg(), 1) + " MPG";
	}

	/**
	 * True only when the text is longer than " MPG", i.e. something precedes that four-character
	 * suffix; only the length is checked, not the content.
	 */
	public boolean mpgHasValue(String mpgString) {
		return mpgString.length() > (" MPG".length());
	}

	public String getCarFeatures() {
		return mFeatures;
	}

	/**
	 * Build the features list based on the car's features
	 * 
	 * @return String list of features
	 */
	public Vector<String> getCarFeaturesString(Context context) {
		return getCarFeaturesString(context, false);
	}

	public Vector<String> getCarFeaturesString(Context context, boolean isForFilter) {
		Vector<String> result = null;

		if (getCarFeatures() == null) {
			result = new Vector<String>();
		} else {
			result = new Vector<String>();

			final String carMpg = getCarMpgDisplay(context);
			if (mpgHasValue(carMpg)) {
				result.add(carMpg);
			}

			// These are plain substring tests on the joined text, and isForFilter picks
			// filter-screen labels over display labels.
			if (getCarFeatures().indexOf("Automatic transmission") >= 0) {
				result.add(context.getString(isForFilter ? R.string.BookingCarConstraint_AutomaticTransmission_text : R.string.Car_AutomaticTransmission));
			}

			if (getCarFeatures().indexOf("A/C") >= 0) {
				result.add(context.getString(isForFilter ? R.string.BookingCarConstraint_AirConditioning_text : R.string.Car_AirConditioning));
			}

			// "2/4 doors" is tested first because it contains "4 doors", and the else keeps it to
			// one door label.
			if (getCarFeatures().indexOf("2/4 doors") >= 0) {
				result.add(context.getString(R.string.Car_2PlusDoors));
			} else if (getCarFeatures().indexOf("4 doors") >= 0) {
				result.add(context.getString(R.string.Car_4PlusDoors));
			}

			if (getCarFeatures().indexOf("Unlimited miles") >= 0) {
				result.add(context.getString(isForFilter ? R.string.BookingCarConstraint_UnlimitedMileage_text : R.string.Car_UnlimitedMileage));
			}
			if (getCarFeatures().indexOf("Hybrid") >= 0) {
				result.add(context.getString(isForFilter ? R.string.BookingCarConstraint_Hybrid_text : R.string.Car_Hybrid));
			}
		}

		return result;
	}
}
