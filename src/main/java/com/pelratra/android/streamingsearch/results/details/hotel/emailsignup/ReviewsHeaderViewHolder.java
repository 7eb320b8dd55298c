/*
 * Binds the reviews header: a score line, an optional review count, a row of category donuts and a
 * column of subcategory texts. bindTo clears both containers and the donut list, then inflates one
 * view per category and subcategory. It collects every donut so they can be animated afterwards.
 * Category views are separated by weighted spacers, and each subcategory's percentage part is
 * colored by sentiment and set in bold.
 */
package com.pelratra.android.streamingsearch.results.details.hotel.emailsignup;

import android.animation.ObjectAnimator;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.pelratra.android.adapter.Bindable;
import com.pelratra.android.appbase.ui.component.DonutProgress;
import com.pelratra.android.checkfelix.R;
import com.pelratra.android.core.config.RtlProvider;
import com.pelratra.android.core.util.LocalizedStrings;
import com.pelratra.android.core.util.TextViewUtils;
import com.pelratra.android.streamingsearch.model.hotel.modular.topsflops.TopsFlopsCategory;
import com.pelratra.android.streamingsearch.model.hotel.modular.topsflops.TopsFlopsSubCategory;
import com.pelratra.android.streamingsearch.results.list.hotel.ReviewFormatter;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;
import org.koin.java.KoinJavaComponent;

class ReviewsHeaderViewHolder extends RecyclerView.ViewHolder implements Bindable<ReviewsHeaderInfo> {
    /**
     * Always one decimal: 8 becomes "8.0" and 7.46 becomes "7.5".
     */
    private static final NumberFormat REVIEW_SCORE_FORMAT = new DecimalFormat("0.0");
    private final LinearLayout categoriesContainer;
    private final View categoriesSubCategories;
    private final LinearLayout subcategoriesContainer;
    private final TextView reviewCountTitle;
    /**
     * Donuts created by the current bind; cleared on each bind so the animation touches only the
     * views now shown.
     */
    private final List<DonutProgress> donutViews = new ArrayList();
    private final TextView reviewScoreTitle;

    ReviewsHeaderViewHolder(View view) {
        super(view);
        this.reviewScoreTitle = (TextView) view.findViewById(R.id.reviewScoreTitle);
        this.reviewCountTitle = (TextView) view.findViewById(R.id.reviewCountTitle);
        this.categoriesSubCategories = view.findViewById(R.id.categoriesSubCategories);
        this.categoriesContainer = (LinearLayout) view.findViewById(R.id.categoriesContainer);
        this.subcategoriesContainer = (LinearLayout) view.findViewById(R.id.subcategoriesContainer);
    }

    /**
     * ObjectAnimator drives the donut through its setProgress(int) setter for the property name
     * "progress", moving from 0 up to the target over 1000 ms.
     */
    private void animateDonut(DonutProgress donutProgress, int targetProgress) {
        ObjectAnimator animator = ObjectAnimator.ofInt(donutProgress, "progress", 0, targetProgress);
        animator.setDuration(1000L);
        animator.start();
    }

    private String getReviewScoreText(ReviewsHeaderInfo reviewsHeaderInfo) {
        // Fills the HOTEL_REVIEW_SCORE string with the one-decimal score and the localized label.
        return ((LocalizedStrings) KoinJavaComponent.get(LocalizedStrings.class)).getString(R.string.HOTEL_REVIEW_SCORE, REVIEW_SCORE_FORMAT.format(reviewsHeaderInfo.getReviewScore()), reviewsHeaderInfo.getLocalizedReviewLabel());
    }

    private CharSequence getSubcategoryTitleWithPercentValueHighlighted(TopsFlopsSubCategory topsFlopsSubCategory) {
        String text = topsFlopsSubCategory.getText();
        // With no percent part, the plain text is returned unstyled.
        if (topsFlopsSubCategory.getTextPercent().isEmpty()) {
            return text;
        }
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(text);
        ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(ContextCompat.getColor(this.itemView.getContext(), topsFlopsSubCategory.getSentiment().getSubcategoryColorResourceId()));
        // Style 1 is Typeface.BOLD.
        StyleSpan styleSpan = new StyleSpan(1);
        // The spans cover the characters right after the start text, so the code assumes the text
        // begins with textStart followed by textPercent. For example, a 9-character start and a
        // 3-character percent style positions 9 to 12. Flag 18 is SPAN_INCLUSIVE_INCLUSIVE.
        spannableStringBuilder.setSpan(foregroundColorSpan, topsFlopsSubCategory.getTextStart().length(), topsFlopsSubCategory.getTextStart().length() + topsFlopsSubCategory.getTextPercent().length(), 18);
        spannableStringBuilder.setSpan(styleSpan, topsFlopsSubCategory.getTextStart().length(), topsFlopsSubCategory.getTextStart().length() + topsFlopsSubCategory.getTextPercent().length(), 18);
        return spannableStringBuilder;
    }

    private void inflateAndAddCategory(LayoutInflater layoutInflater, TopsFlopsCategory topsFlopsCategory, boolean isFirst) {
        // A zero-width spacer with weight 1 and MATCH_PARENT height (-1) goes before every
        // category but the first, so leftover width is split evenly; three categories get two
        // equal gaps.
        if (!isFirst) {
            Space space = new Space(this.itemView.getContext());
            space.setLayoutParams(new LinearLayout.LayoutParams(0, -1, 1.0f));
            this.categoriesContainer.addView(space);
        }
        View inflate = layoutInflater.inflate(R.layout.streamingsearch_hotels_details_reviews_category_layout, this.categoriesContainer, false);
        // -2 is WRAP_CONTENT for width and -1 is MATCH_PARENT for height, so each category keeps
        // its natural width and the spacers absorb the rest.
        inflate.setLayoutParams(new LinearLayout.LayoutParams(-2, -1));
        ((TextView) inflate.findViewById(R.id.label)).setText(topsFlopsCategory.getName());
        DonutProgress donutProgress = (DonutProgress) inflate.findViewById(R.id.donut);
        int color = ContextCompat.getColor(this.itemView.getContext(), topsFlopsCategory.getSentiment().getColorResourceId());
        donutProgress.setTextColor(color);
        donutProgress.setFinishedStrokeColor(color);
        // The final score is stored first; when the animation runs, it reads this value back as
        // its target and restarts from 0.
        donutProgress.setProgress(topsFlopsCategory.getScore());
        this.donutViews.add(donutProgress);
        this.categoriesContainer.addView(inflate);
    }

    private void inflateAndAddSubCategory(LayoutInflater layoutInflater, TopsFlopsSubCategory topsFlopsSubCategory) {
        View inflate = layoutInflater.inflate(R.layout.streamingsearch_hotels_details_reviews_subcategory_layout, this.subcategoriesContainer, false);
        TextView textView = (TextView) inflate.findViewById(com.facebook.stetho.R.id.text);
        CharSequence subcategoryTitleWithPercentValueHighlighted = getSubcategoryTitleWithPercentValueHighlighted(topsFlopsSubCategory);
        // When the app layout is RTL but this text is not RTL, the text direction is set to 0,
        // TEXT_DIRECTION_INHERIT.
        if (((RtlProvider) KoinJavaComponent.get(RtlProvider.class)).isRTL() && !((LocalizedStrings) KoinJavaComponent.get(LocalizedStrings.class)).isStringRTL(String.valueOf(subcategoryTitleWithPercentValueHighlighted))) {
            textView.setTextDirection(0);
        }
        textView.setText(subcategoryTitleWithPercentValueHighlighted);
        this.subcategoriesContainer.addView(inflate);
    }

    @Override
    public void bindTo(ReviewsHeaderInfo reviewsHeaderInfo) {
        // An empty category list hides the whole categories and subcategories block. Subcategories
        // are built only inside the categories branch below, so with no categories they are not
        // added even if present.
        TextViewUtils.setVisibility(this.categoriesSubCategories, !reviewsHeaderInfo.getCategories().isEmpty());
        TextViewUtils.setVisibility(this.reviewCountTitle, reviewsHeaderInfo.getTopsFlopsCount() != null);
        this.reviewScoreTitle.setText(getReviewScoreText(reviewsHeaderInfo));
        if (reviewsHeaderInfo.getTopsFlopsCount() != null) {
            // The plural form is chosen by the raw count, while the displayed number comes from
            // ReviewFormatter.
            this.reviewCountTitle.setText(this.itemView.getContext().getResources().getQuantityString(R.plurals.HOTEL_NUMBER_OF_REVIEWS_REDESIGN, reviewsHeaderInfo.getTopsFlopsCount().intValue(), ReviewFormatter.getFormattedReviewCount(reviewsHeaderInfo.getTopsFlopsCount())));
        }
        // Clearing before rebuilding keeps a recycled holder from stacking views or donuts left
        // from an earlier header.
        this.categoriesContainer.removeAllViews();
        this.subcategoriesContainer.removeAllViews();
        this.donutViews.clear();
        if (!reviewsHeaderInfo.getCategories().isEmpty()) {
            LayoutInflater from = LayoutInflater.from(this.itemView.getContext());
            boolean isFirst = true;
            for (TopsFlopsCategory topsFlopsCategory : reviewsHeaderInfo.getCategories()) {
                inflateAndAddCategory(from, topsFlopsCategory, isFirst);
                isFirst = false;
            }
            for (TopsFlopsSubCategory topsFlopsSubCategory : reviewsHeaderInfo.getSubCategories()) {
                inflateAndAddSubCategory(from, topsFlopsSubCategory);
            }
            // the donuts are animated only the first time this header is bound
            if (reviewsHeaderInfo.isToAnimate() && !reviewsHeaderInfo.isAnimateDone()) {
                reviewsHeaderInfo.markAnimateDone();
                for (DonutProgress donutProgress : this.donutViews) {
                    animateDonut(donutProgress, donutProgress.getProgress());
                }
            }
        }
    }
}
