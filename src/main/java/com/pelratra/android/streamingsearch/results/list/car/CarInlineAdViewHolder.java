/*
 * Renders one car inline ad row with a logo, headline, description and up to two prices. bind
 * casts the item's ad to KNInlineAdV2, loads the logo with Picasso from the server image URL, and
 * picks one of three price layouts by the number of smart prices SmartPriceUtils returns. Every
 * bind also records an impression and sets a click listener, and both go to the hosting context
 * cast to InlineAdListener.
 */
package com.pelratra.android.streamingsearch.results.list.car;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pelratra.android.FlavorChecker;
import com.pelratra.android.checkfelix.R;
import com.pelratra.android.core.config.AppConfig;
import com.pelratra.android.core.util.ContextUtils;
import com.pelratra.android.preferences.AppSettings;
import com.pelratra.android.streamingsearch.model.StreamingProvider;
import com.pelratra.android.streamingsearch.model.car.CarPollResponse;
import com.pelratra.android.streamingsearch.model.inlineads.pricing.SmartPrice;
import com.pelratra.android.streamingsearch.model.inlineads.pricing.SmartPriceUtils;
import com.pelratra.android.streamingsearch.model.inlineads.v2.KNInlineAdV2;
import com.pelratra.android.streamingsearch.results.list.InlineAdItem;
import com.pelratra.android.streamingsearch.results.list.InlineAdListener;
import com.squareup.picasso.Picasso;

import org.koin.java.KoinJavaComponent;

import java.util.List;

class CarInlineAdViewHolder extends RecyclerView.ViewHolder {

    /**
     * Upper bound on the visible price count that is reported when the ad is clicked.
     */
    private static final int MAX_VISIBLE_PRICE_SLOTS = 2;

    private final ImageView thumbnail;
    private final TextView title;
    private final TextView subtitle;
    private final TextView firstPrice;
    private final TextView firstPriceSubtitle;
    private final TextView secondPrice;
    private final TextView secondPriceSubtitle;

    CarInlineAdViewHolder(View itemView) {
        super(itemView);
        this.thumbnail = (ImageView) itemView.findViewById(R.id.thumbnail);
        this.title = (TextView) itemView.findViewById(R.id.title);
        this.subtitle = (TextView) itemView.findViewById(R.id.subtitle);
        this.firstPrice = (TextView) itemView.findViewById(R.id.firstPrice);
        this.firstPriceSubtitle = (TextView) itemView.findViewById(R.id.firstPriceSubtitle);
        this.secondPrice = (TextView) itemView.findViewById(R.id.secondPrice);
        this.secondPriceSubtitle = (TextView) itemView.findViewById(R.id.secondPriceSubtitle);
    }

    void bindAd(InlineAdItem ad, CarPollResponse carPollResponse) {
        bind(ad, carPollResponse);
    }

    private void bind(InlineAdItem inlineAd, CarPollResponse carPollResponse) {
        // The item must hold a KNInlineAdV2; any other ad type makes this cast throw
        // ClassCastException.
        KNInlineAdV2 ad = (KNInlineAdV2) inlineAd.getAd();

        final AppConfig config = KoinJavaComponent.get(AppConfig.class);
        final String url = config.getServerImageUrl(ad.getMobileLogoURL());
        // Picasso cancels any earlier request into the same ImageView, so a recycled row does not
        // receive the previous ad's logo later.
        Picasso.get()
                .load(url)
                .into(thumbnail);

        thumbnail.setContentDescription(ad.getProviderName());

        title.setText(ad.getHeadline());
        subtitle.setText(ad.getDescription());
        // This style is applied first; the no-smart-price branch below replaces it with the
        // view-details style under the same flavor check.
        if (KoinJavaComponent.<FlavorChecker>get(FlavorChecker.class).isMomondo()) {
            firstPrice.setTextAppearance(firstPrice.getContext(), R.style.CarsResultsAdPriceTitle);
        }

        List<SmartPrice> smartPrices = SmartPriceUtils.getSmartPrices(ad, carPollResponse);
        // Smart ads report min(2, size) and non-smart ads report 0; for example, a smart ad with 3
        // prices reports 2, and a non-smart ad with 1 price reports 0 even though that price is
        // shown.
        int visiblePriceCount = ad.isSmart() ? Math.min(MAX_VISIBLE_PRICE_SLOTS, smartPrices.size()) : 0;

        // Each branch sets the visibility of all four price views because a recycled holder may
        // keep the previous ad's state.
        if (smartPrices.isEmpty()) {
            // With no smart prices, the ad's own price text fills the first slot.
            firstPrice.setText(ad.getPrice());
            if (KoinJavaComponent.<FlavorChecker>get(FlavorChecker.class).isMomondo()) {
                firstPrice.setTextAppearance(firstPrice.getContext(), R.style.CarsResultsAdViewDetails);
            }
            firstPrice.setVisibility(View.VISIBLE);
            firstPriceSubtitle.setVisibility(View.GONE);

            secondPrice.setVisibility(View.GONE);
            secondPriceSubtitle.setVisibility(View.GONE);
        } else if (smartPrices.size() == 1) {
            showOnePrice(carPollResponse, smartPrices.get(0));
        } else {
            // With two or more smart prices only the first two are shown, and any others are
            // ignored.
            showTwoPrices(carPollResponse, smartPrices.get(0), smartPrices.get(1));
        }
        // The impression is recorded on every bind, including when a recycled holder is bound
        // again.
        recordImpression(inlineAd);
        // The listener captures the visible price count computed for this bind.
        itemView.setOnClickListener(view -> getActivity().onAdClick(visiblePriceCount, inlineAd));
    }

    /**
     * The row's context must resolve to an InlineAdListener for impressions and clicks to be
     * delivered.
     */
    private InlineAdListener getActivity() {
        return ContextUtils.castContextTo(itemView.getContext(), InlineAdListener.class);
    }

    /**
     * Formats the provider's price with the user's car price option, the poll's currency and the
     * poll's day count.
     */
    private String getPrice(CarPollResponse carPollResponse, StreamingProvider streamingProvider) {
        return AppSettings.getCarsPriceOption()
                .getRoundedDisplayPrice(itemView.getContext(),
                        streamingProvider,
                        carPollResponse.getCurrencyCode(),
                        carPollResponse.getDaysCount());
    }

    private void recordImpression(InlineAdItem inlineAd) {
        getActivity().recordImpression(inlineAd);
    }

    /**
     * Fills the first slot with the price and its price-class label, and hides the second slot.
     */
    private void showOnePrice(CarPollResponse carPollResponse, SmartPrice smartPrice) {
        final Context context = itemView.getContext();
        firstPrice.setText(getPrice(carPollResponse, smartPrice.getProvider()));
        firstPriceSubtitle.setText(smartPrice.getPriceClass().getDisplayString(context));

        firstPrice.setVisibility(View.VISIBLE);
        firstPriceSubtitle.setVisibility(View.VISIBLE);

        secondPrice.setVisibility(View.GONE);
        secondPriceSubtitle.setVisibility(View.GONE);
    }

    /**
     * Fills both slots in the order the prices were passed, each with its price-class label.
     */
    private void showTwoPrices(CarPollResponse carPollResponse, SmartPrice smartPrice1, SmartPrice smartPrice2) {
        final Context context = itemView.getContext();
        firstPrice.setText(getPrice(carPollResponse, smartPrice1.getProvider()));
        firstPriceSubtitle.setText(smartPrice1.getPriceClass().getDisplayString(context));

        secondPrice.setText(getPrice(carPollResponse, smartPrice2.getProvider()));
        secondPriceSubtitle.setText(smartPrice2.getPriceClass().getDisplayString(context));

        firstPrice.setVisibility(View.VISIBLE);
        firstPriceSubtitle.setVisibility(View.VISIBLE);
        secondPrice.setVisibility(View.VISIBLE);
        secondPriceSubtitle.setVisibility(View.VISIBLE);
    }
}
