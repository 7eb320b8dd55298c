/*
 * Carries a flight price prediction filled from JSON by Gson: a verdict string, a confidence
 * score, a tolerance string, a success flag and forecast chart points. The verdict string is
 * turned into a PredictionType only when getPredictionType is called. Each enum constant bundles
 * the string, text, color and icon resource ids that the forecast chart and price alerts need.
 * isValidForDisplay checks the success flag and the confidence but not the verdict. The object is
 * written to and rebuilt from a Parcel in one fixed field order.
 */
package com.pelratra.android.streamingsearch.model.flight;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.pelratra.android.checkfelix.R;
import com.pelratra.android.core.util.ParcelUtils;
import com.pelratra.android.streamingsearch.results.list.flight.FlightPriceForecastActivity;

import java.util.ArrayList;

public class FlightPricePrediction implements Parcelable, FlightPriceForecastActivity.IFlightPricePrediction {

	/**
	 * Each constant lists its values in constructor parameter order, not field declaration order.
	 * So a new constant must follow the parameter list: query string, advice, explanation, text
	 * color, graph color, gradient color, date line color, icon, then the three price alert ids.
	 */
	public enum PredictionType {
		BUY("BUY", R.string.FLIGHT_PRICE_PREDICTOR_POSITIVE, R.string.PRICE_PREDICTOR_BUY_DESCRIPTION, R.color.pricePredictorBuyColor, R.color.flightPriceForecastGraphBuyColor,
				R.color.flightPriceForecastGraphBuyGradientColor, R.color.flightPriceForecastGraphBuyDateLineColor, R.drawable.ic_price_predictor_buy,
				R.string.PRICE_ALERTS_V2_ADVICE_HEADLINE_BOOK_NOW, R.drawable.ic_book_now_brand_green_24dp, R.color.text_green),
		WAIT("WAIT", R.string.FLIGHT_PRICE_PREDICTOR_NEGATIVE, R.string.PRICE_PREDICTOR_WAIT_DESCRIPTION, R.color.pricePredictorWatchColor, R.color.flightPriceForecastGraphWatchColor,
				R.color.flightPriceForecastGraphWatchGradientColor, R.color.flightPriceForecastGraphWatchDateLineColor, R.drawable.ic_price_predictor_wait,
				R.string.PRICE_ALERTS_V2_ADVICE_HEADLINE_WAIT, R.drawable.ic_wait_for_better_price_brand_red_24dp, R.color.text_red);

		int adviceId;
		int explanationId;
		int textColorId;
		int graphColorId;
		int gradientColorId;
		int dateLineColorId;
		int iconId;
		/**
		 * Text matched exactly against the server's result value by fromQueryString.
		 */
		String queryString;
		int priceAlertsIconId;
		int priceAlertsAdviceId;
		int priceAlertsTextColorId;

		PredictionType(String queryString, int adviceId, int explanationId, int textColorId, int graphColorId, int gradientColorId, int dateLineColorId, int iconId,
					   int priceAlertsAdviceId, int priceAlertsIconId, int priceAlertsTextColorId) {
			this.queryString = queryString;
			this.adviceId = adviceId;
			this.explanationId = explanationId;
			this.textColorId = textColorId;
			this.graphColorId = graphColorId;
			this.gradientColorId = gradientColorId;
			this.dateLineColorId = dateLineColorId;
			this.iconId = iconId;
			this.priceAlertsAdviceId = priceAlertsAdviceId;
			this.priceAlertsIconId = priceAlertsIconId;
			this.priceAlertsTextColorId = priceAlertsTextColorId;
		}

		public int getDateLineColorId() {
			return dateLineColorId;
		}

		public int getAdviceId() {
			return adviceId;
		}

		public int getExplanationId() {
			return explanationId;
		}

		public int getTextColorId() {
			return textColorId;
		}

		public int getGraphColorId() {
			return graphColorId;
		}

		public int getGradientColorId() {
			return gradientColorId;
		}

		public int getIconId() {
			return iconId;
		}

		public int getPriceAlertsAdviceId() {
			return priceAlertsAdviceId;
		}

		public int getPriceAlertsIconId() {
			return priceAlertsIconId;
		}

		public int getPriceAlertsTextColorId() {
			return priceAlertsTextColorId;
		}

		/**
		 * Scans both constants with a case-sensitive equals. An input such as "buy", an unknown
		 * word or null matches nothing and throws IllegalArgumentException; it never returns null.
		 */
		public static PredictionType fromQueryString(String s) {
			for (PredictionType t : values()) {
				if (t.queryString.equals(s)) {
					return t;
				}
			}
			throw new IllegalArgumentException("no PredictionType matching string: " + s);
		}
	}

	/**
	 * Kept as raw text, so an unknown verdict causes no error during parsing and only fails when
	 * getPredictionType is called.
	 */
	@SerializedName("result")
	private final String prediction;
	@SerializedName("predictionConfidence")
	private final int predictionConfidence;
	@SerializedName("modelTolerance")
	private final String modelTolerance;
	@SerializedName("bomChartDetailList")
	private final ArrayList<FlightPriceForecastChartData> chartDataList;
	@SerializedName("success")
	private final boolean success;

	private FlightPricePrediction() {
		prediction = null;
		predictionConfidence = 0;
		modelTolerance = null;
		chartDataList = null;
		success = false;
	}

	public static boolean isValidForDisplay(FlightPricePrediction prediction) {
		// Returns false for a null argument or a false success flag. Because the test is greater
		// than -1, a confidence of 0 passes and -1 fails.
		return prediction != null && prediction.success && prediction.predictionConfidence > -1;
	}

	public String getModelTolerance() {
		return modelTolerance;
	}

	@Override
	public int getPredictionConfidence() {
		return predictionConfidence;
	}

	@Override
	public PredictionType getPredictionType() {
		// Maps the string again on each call and throws IllegalArgumentException when it is null
		// or is neither BUY nor WAIT.
		return FlightPricePrediction.PredictionType.fromQueryString(prediction);
	}

	@Override
	public String toString() {
		// The chart list is left out of this text.
		return "FlightPricePrediction{" +
				"prediction='" + prediction + '\'' +
				", predictionConfidence=" + predictionConfidence +
				", modelTolerance='" + modelTolerance + '\'' +
				", success=" + success +
				'}';
	}

	/* Parcelable */

	public static final Parcelable.Creator<FlightPricePrediction> CREATOR = new Parcelable.Creator<FlightPricePrediction>() {
		@Override
		public FlightPricePrediction createFromParcel(Parcel in) {
			return new FlightPricePrediction(in);
		}

		@Override
		public FlightPricePrediction[] newArray(int size) {
			return new FlightPricePrediction[size];
		}
	};

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// The order here (prediction, confidence, tolerance, chart list, success) must match the
		// Parcel constructor exactly. Reordering either side makes every later field read the
		// wrong bytes.
		dest.writeString(this.prediction);
		dest.writeInt(this.predictionConfidence);
		dest.writeString(this.modelTolerance);
		dest.writeTypedList(this.chartDataList);
		ParcelUtils.writeBoolean(dest, this.success);
	}

	@Override
	public ArrayList<FlightPriceForecastChartData> getChartDataList() {
		return chartDataList;
	}

	protected FlightPricePrediction(Parcel in) {
		this.prediction = in.readString();
		this.predictionConfidence = in.readInt();
		this.modelTolerance = in.readString();
		// A null list written by writeTypedList comes back as null here, not as an empty list, so
		// callers of getChartDataList still see null.
		this.chartDataList = in.createTypedArrayList(FlightPriceForecastChartData.CREATOR);
		this.success = ParcelUtils.readBoolean(in);
	}
}
