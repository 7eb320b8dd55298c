/*
 * Shows a banner row listing currency conversion rates in the car results list. The model holds a
 * display currency and a map of currency codes to float rates. The holder builds one message that
 * starts with a bold title, using one-line wording when the map has exactly one entry and one line
 * per entry otherwise. A tap anywhere on the row forwards to StreamingCarSearchResultsActivity.
 */
package com.pelratra.android.streamingsearch.results.list.car;

import android.content.Context;
import android.text.SpannableString;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pelratra.android.checkfelix.R;
import com.pelratra.android.core.util.ContextUtils;
import com.pelratra.android.core.util.TextViewUtils;
import com.pelratra.android.adapter.BindableViewDelegate;
import com.pelratra.android.adapter.Bindable;

import java.util.Map;
import java.util.Set;

class CurrencyBannerDelegate extends BindableViewDelegate<CurrencyBannerDelegate.CurrencyBannerModel, CurrencyBannerDelegate.CurrencyBannerViewHolder> {

    CurrencyBannerDelegate() {
        super(R.layout.streamingsearch_cars_results_listitem_currency_banner, CurrencyBannerModel.class, CurrencyBannerViewHolder::new);
    }

    /**
     * Builds the holder the same way as the constructor reference passed to super.
     */
    @Override
    public CurrencyBannerViewHolder createViewHolder(View view) {
        return new CurrencyBannerViewHolder(view);
    }

    static class CurrencyBannerModel {

        /**
         * Each entry becomes one formatted conversion line; the key and the float value are passed
         * to the string resource as they are.
         */
        private final Map<String, Float> conversionRates;
        private final String displayCurrency;

        CurrencyBannerModel(String displayCurrency, Map<String, Float> conversionRates) {
            this.displayCurrency = displayCurrency;
            this.conversionRates = conversionRates;
        }
    }

    static class CurrencyBannerViewHolder extends RecyclerView.ViewHolder implements Bindable<CurrencyBannerModel> {

        private final TextView bannerMessageView;
        private final View moreInfoButton;

        public CurrencyBannerViewHolder(View itemView) {
            super(itemView);

            bannerMessageView = (TextView) itemView.findViewById(R.id.car_currency_warning);
            moreInfoButton = itemView.findViewById(R.id.car_currency_info);

            // The listener is set once here because it does not depend on the bound item, and it
            // makes the whole row clickable.
            itemView.setOnClickListener(v -> onMoreInfoClick());
        }

        @Override
        public void bindTo(CurrencyBannerModel item) {
            final Context context = itemView.getContext();

            bannerMessageView.setText(getConversionString(item, context));
        }

        private StreamingCarSearchResultsActivity getActivity() {
            return ContextUtils.castContextTo(itemView.getContext(), StreamingCarSearchResultsActivity.class);
        }

        private SpannableString getConversionString(CurrencyBannerModel item, Context context) {
            Set<Map.Entry<String, Float>> entries = item.conversionRates.entrySet();
            // Exactly one entry uses the single wording; an empty map or several entries use the
            // multiple wording, and an empty map yields only the title and the intro with no rate
            // lines.
            if (entries.size() == 1) {
                return getSingleConversionString(item, context, entries);
            } else {
                return getMultipleConversionString(item, context, entries);
            }
        }

        private SpannableString getMultipleConversionString(CurrencyBannerModel item, Context context, Set<Map.Entry<String, Float>> entries) {
            // The same title text is placed at the start of the message so makeSubstringBold has a
            // matching substring to make bold.
            final String boldSubstring = context.getString(R.string.CAR_CURRENCY_WARNING_TITLE);

            final StringBuilder builder = new StringBuilder();
            builder.append(context.getString(R.string.CAR_CURRENCY_WARNING_TITLE))
                    .append(' ')
                    .append(context.getString(R.string.CAR_CURRENCY_WARNING_MULTIPLE));

            for (Map.Entry<String, Float> entry : entries) {
                // Each line formats the display currency, the map key and the rate, for example
                // displayCurrency, then key, then value, in that order of arguments.
                String conversionString = context.getString(R.string.CAR_CURRENCY_CONVERSION, item.displayCurrency, entry.getKey(), entry.getValue());
                builder.append('\n')
                        .append(conversionString);
            }

            return TextViewUtils.makeSubstringBold(builder.toString(), boldSubstring);
        }

        private SpannableString getSingleConversionString(CurrencyBannerModel item, Context context, Set<Map.Entry<String, Float>> entries) {
            // The caller has checked that the set holds exactly one entry, so next() returns it.
            Map.Entry<String, Float> entry = entries.iterator().next();

            final String boldSubstring = context.getString(R.string.CAR_CURRENCY_WARNING_TITLE);
            final String message = boldSubstring + " " +
                    context.getString(R.string.CAR_CURRENCY_WARNING_ONE, item.displayCurrency, entry.getKey(), entry.getValue());

            return TextViewUtils.makeSubstringBold(message, boldSubstring);
        }

        private void onMoreInfoClick() {
            // The row's context must resolve to StreamingCarSearchResultsActivity, which handles
            // the more-info request.
            getActivity().onCurrencyConversionMoreInfoClick();
        }
    }
}
