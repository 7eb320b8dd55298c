/*
 * Binds a flight price prediction to a list row. The prediction type supplies the advice text, its
 * color and an icon. Tapping the row records two tracking events and opens the forecast screen
 * with the prediction, the request and the search id.
 */
package com.pelratra.android.streamingsearch.results.list.flight;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.pelratra.android.appbase.tracking.PricePredictionTracker;
import com.pelratra.android.checkfelix.R;
import com.pelratra.android.streamingsearch.model.flight.FlightPricePrediction;
import com.pelratra.android.streamingsearch.model.flight.StreamingFlightSearchRequest;
import com.pelratra.android.tracking.analytics2.FlightSearchResultsTracker;
import org.koin.java.KoinJavaComponent;

public class PricePredictionViewHolder extends RecyclerView.ViewHolder {

    private final TextView predictionAdvice;
    private final ImageView predictionIcon;

    PricePredictionViewHolder(View view) {
        super(view);
        predictionAdvice = view.findViewById(R.id.prediction);
        predictionIcon = view.findViewById(R.id.predictionIcon);
    }

    /**
     * The type gives a color resource id, which is resolved through the row's context before being
     * applied as the advice text color.
     */
    public void bindTo(FlightPricePrediction pricePrediction, StreamingFlightSearchRequest request, String searchId) {
        Context context = itemView.getContext();
        FlightPricePrediction.PredictionType predictionType = pricePrediction.getPredictionType();

        int adviceTextColorId = predictionType.getTextColorId();
        int adviceTextColor = ContextCompat.getColor(context, adviceTextColorId);
        predictionAdvice.setTextColor(adviceTextColor);
        predictionAdvice.setText(predictionType.getAdviceId());

        int predictionIconId = predictionType.getIconId();
        predictionIcon.setImageResource(predictionIconId);

        // Each bind replaces the row's click listener, so a tap always uses the prediction,
        // request and search id from the latest bindTo call. Tracking the popup happens before the
        // forecast screen opens, and the results click event is recorded after.
        itemView.setOnClickListener(v -> {
            ((PricePredictionTracker) KoinJavaComponent.get(PricePredictionTracker.class)).trackPricePredictionPopup();
            FlightPriceForecastActivity.showForecast(context, pricePrediction, request, searchId);
            FlightSearchResultsTracker.onPricePredictorClick();
        });
    }
}
