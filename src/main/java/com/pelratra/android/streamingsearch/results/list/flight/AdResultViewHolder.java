/*
 * Binds one inline ad row in the flight results list. Subclasses supply the ad's texts, logo path,
 * price-group count, price strings and click listener through abstract getters, and bind() writes
 * them into views looked up once in the constructor. bind() builds the logo address through the
 * injected AppConfig and loads it with Picasso. It then picks among a fallback price, one price
 * pair or two price pairs by the price-group count, sets the payment-fee disclaimer, records an
 * impression and finally attaches the click listener. Every getter is read during bind(), so
 * subclasses must have their data ready before calling it.
 */
package com.pelratra.android.streamingsearch.results.list.flight;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pelratra.android.checkfelix.R;
import com.pelratra.android.core.config.AppConfig;
import com.pelratra.android.core.util.ContextUtils;
import com.pelratra.android.preferences.AppSettings;
import com.pelratra.android.streamingsearch.results.list.InlineAdListener;
import com.squareup.picasso.Picasso;

import org.koin.java.KoinJavaComponent;

public abstract class AdResultViewHolder extends RecyclerView.ViewHolder {

    private final View contentContainer;
    private final ImageView thumbnail;
    private final TextView title;
    private final TextView subtitle;
    private final TextView firstPrice;
    private final TextView firstPriceSubtitle;
    private final TextView secondPrice;
    private final TextView secondPriceSubtitle;
    private final TextView francePaymentFeeDisclaimer;

    /**
     * Every child view is looked up once here, so bind() can run on each recycle without searching
     * the hierarchy again; the layout must contain all these ids, because the final fields are
     * used later without null checks.
     */
    AdResultViewHolder(View itemView) {
        super(itemView);

        this.contentContainer = itemView.findViewById(R.id.adContent);
        this.thumbnail = (ImageView) itemView.findViewById(R.id.thumbnail);
        this.title = (TextView) itemView.findViewById(com.facebook.stetho.R.id.title);
        this.subtitle = (TextView) itemView.findViewById(R.id.subtitle);
        this.firstPrice = (TextView) itemView.findViewById(R.id.firstPrice);
        this.firstPriceSubtitle = (TextView) itemView.findViewById(R.id.firstPriceSubtitle);
        this.secondPrice = (TextView) itemView.findViewById(R.id.secondPrice);
        this.secondPriceSubtitle = (TextView) itemView.findViewById(R.id.secondPriceSubtitle);
        this.francePaymentFeeDisclaimer = (TextView) itemView.findViewById(R.id.francePaymentFeeDisclaimer);
    }

    /**
     * Hiding is done explicitly rather than left to the layout default, because a recycled row may
     * still show the disclaimer from the ad it displayed before.
     */
    private void hidePaymentFeeDisclaimerForFrance() {
        francePaymentFeeDisclaimer.setVisibility(View.GONE);
    }

    /**
     * With a single price group, the second pair is hidden here, since the same holder may have
     * shown two prices on an earlier bind.
     */
    private void showOnePrice() {
        firstPrice.setText(getFirstPriceTitle());
        firstPriceSubtitle.setText(getFirstPriceSubtitle());
        firstPrice.setVisibility(View.VISIBLE);
        firstPriceSubtitle.setVisibility(View.VISIBLE);

        secondPrice.setVisibility(View.GONE);
        secondPriceSubtitle.setVisibility(View.GONE);
    }

    /**
     * Visibility depends only on the global AppSettings flag and not on this ad's data, so every
     * priced ad row shows or hides it alike.
     */
    private void showPaymentFeeDisclaimerIfConnectedToFrance() {
        if (AppSettings.isPaymentFeeDisclaimerRequired()) {
            francePaymentFeeDisclaimer.setVisibility(View.VISIBLE);
        } else {
            hidePaymentFeeDisclaimerForFrance();
        }
    }

    /**
     * Sets all four texts before making them visible, so no stale text from an earlier ad appears
     * even briefly.
     */
    private void showTwoPrices() {
        firstPrice.setText(getFirstPriceTitle());
        firstPriceSubtitle.setText(getFirstPriceSubtitle());
        secondPrice.setText(getSecondPriceTitle());
        secondPriceSubtitle.setText(getSecondPriceSubtitle());
        firstPrice.setVisibility(View.VISIBLE);
        firstPriceSubtitle.setVisibility(View.VISIBLE);
        secondPrice.setVisibility(View.VISIBLE);
        secondPriceSubtitle.setVisibility(View.VISIBLE);
    }

    protected void bind() {
        AppConfig appConfig = KoinJavaComponent.get(AppConfig.class);
        // getLogoUrl() is passed through getServerImageUrl to build the address Picasso actually
        // loads.
        String logoUrl = appConfig.getServerImageUrl(getLogoUrl());
        Picasso.get().load(logoUrl).into(thumbnail);
        thumbnail.setContentDescription(getSiteUrl());
        title.setText(getHeadline());
        subtitle.setText(getDescription());

        // Example: a count of 0 shows only getFallbackPrice() with no subtitle and no disclaimer;
        // 1 shows the first pair only; any other value, including 3 or a negative number, takes
        // the two-price branch.
        int priceGroups = getResultPriceGroupsCount();
        if (priceGroups == 0) {
            firstPrice.setText(getFallbackPrice());
            firstPrice.setVisibility(View.VISIBLE);
            firstPriceSubtitle.setVisibility(View.GONE);
            secondPrice.setVisibility(View.GONE);
            secondPriceSubtitle.setVisibility(View.GONE);
            hidePaymentFeeDisclaimerForFrance();
        } else if (priceGroups == 1) {
            showOnePrice();
            showPaymentFeeDisclaimerIfConnectedToFrance();
        } else {
            showTwoPrices();
            showPaymentFeeDisclaimerIfConnectedToFrance();
        }
        // Each call to bind records one impression, so a row that is scrolled away and bound again
        // records another.
        recordImpression();
        // The listener is replaced on every bind, so a recycled row does not keep firing the
        // previous ad's handler.
        contentContainer.setOnClickListener(getOnClickListener());
    }

    protected abstract void recordImpression();

    protected abstract String getLogoUrl();

    protected abstract String getHeadline();

    protected abstract String getSiteUrl();

    protected abstract String getDescription();

    protected abstract View.OnClickListener getOnClickListener();

    protected abstract int getResultPriceGroupsCount();

    protected abstract String getFirstPriceTitle();

    protected abstract String getSecondPriceTitle();

    protected abstract String getFirstPriceSubtitle();

    protected abstract String getSecondPriceSubtitle();

    protected abstract String getFallbackPrice();

    /**
     * Relies on the item view's Context being castable to InlineAdListener through ContextUtils,
     * so the hosting context is expected to implement that interface.
     */
    protected InlineAdListener getActivity() {
        return ContextUtils.castContextTo(itemView.getContext(), InlineAdListener.class);
    }

}
