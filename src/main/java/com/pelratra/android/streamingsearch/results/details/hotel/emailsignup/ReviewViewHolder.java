/*
 * Binds one review to its card: a formatted score, a localized upper-cased date, pros, cons and
 * neutral text, and the provider name. Tapping the card opens the review URL in the activity's web
 * view with the provider name as title, then records a click with the tracker.
 */
package com.pelratra.android.streamingsearch.results.details.hotel.emailsignup;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pelratra.android.adapter.Bindable;
import com.pelratra.android.checkfelix.R;
import com.pelratra.android.core.util.StringUtils;
import com.pelratra.android.common.view.BaseChromeTabsActivity;
import com.pelratra.android.streamingsearch.model.hotel.modular.HotelModularReview;
import com.pelratra.android.streamingsearch.results.list.hotel.ReviewFormatter;
import com.pelratra.android.tracking.analytics2.HotelSearchDetailsTracker;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;

import java.util.Locale;

class ReviewViewHolder extends RecyclerView.ViewHolder implements Bindable<HotelModularReview> {
    /**
     * Input pattern of getDateTime; a string that does not match makes LocalDate.parse throw
     * DateTimeParseException during bind.
     */
    private static final DateTimeFormatter PARSER = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    private final TextView dateView;
    private final TextView headerScore;
    private final TextView negativeView;
    private final View negativeContainer;
    private final TextView neutralView;
    private final TextView positiveView;
    private final View positiveContainer;
    private final TextView provider;
    private final View reviewBlock;

    ReviewViewHolder(View view) {
        super(view);
        this.reviewBlock = view.findViewById(R.id.reviewBlock);
        this.headerScore = (TextView) view.findViewById(R.id.reviewHeaderScore);
        this.dateView = (TextView) view.findViewById(R.id.reviewDate);
        this.positiveView = (TextView) view.findViewById(R.id.reviewPositiveText);
        this.positiveContainer = view.findViewById(R.id.reviewPositiveContainer);
        this.negativeView = (TextView) view.findViewById(R.id.reviewNegativeText);
        this.negativeContainer = view.findViewById(R.id.reviewNegativeContainer);
        this.neutralView = (TextView) view.findViewById(R.id.reviewNeutralText);
        this.provider = (TextView) view.findViewById(R.id.reviewProvider);
    }

    /**
     * The holder's context must be a BaseChromeTabsActivity, or this cast throws
     * ClassCastException.
     */
    private void openReviewUrl(String title, String url) {
        ((BaseChromeTabsActivity) this.itemView.getContext()).showWebView(title, url, false);
    }

    @Override
    public void bindTo(final HotelModularReview hotelModularReview) {
        // The time of day is parsed but dropped, since only the LocalDate is kept. It is then
        // reformatted with the pattern from a localized string resource, so each locale controls
        // the date layout.
        String format = LocalDate.parse(hotelModularReview.getDateTime(), PARSER).format(DateTimeFormatter.ofPattern(this.itemView.getContext().getString(R.string.HOTEL_DETAIL_RESULT_REVIEWS_DATE_FORMAT_REDESIGNED)));
        final String pros = hotelModularReview.getProsCons().getPros();
        final String cons = hotelModularReview.getProsCons().getCons();
        String neutral = hotelModularReview.getProsCons().getNeutral();
        final String logoTitle = hotelModularReview.getLogoTitle();
        final String reviewUrl = hotelModularReview.getReviewUrl();
        this.headerScore.setText(ReviewFormatter.getFormattedReviewScore(hotelModularReview.getScore()));
        this.dateView.setText(format.toUpperCase(Locale.getDefault()));
        this.positiveView.setText(pros);
        // Empty pros or cons hide the entire container around the text; for neutral text only the
        // text view itself is hidden.
        this.positiveContainer.setVisibility(StringUtils.hasText(pros) ? View.VISIBLE : View.GONE);
        this.negativeView.setText(cons);
        this.negativeContainer.setVisibility(StringUtils.hasText(cons) ? View.VISIBLE : View.GONE);
        this.neutralView.setText(neutral);
        this.neutralView.setVisibility(!StringUtils.hasText(neutral) ? View.GONE : View.VISIBLE);
        this.provider.setText(logoTitle);
        // A new listener is set on every bind and captures this review's final logo title and URL,
        // so a recycled holder opens the review it currently shows.
        this.reviewBlock.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ReviewViewHolder.this.openReviewUrl(logoTitle, reviewUrl);
                HotelSearchDetailsTracker.onReviewClick();
            }
        });
    }
}
