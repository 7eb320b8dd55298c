/*
 * Row view for one category filter, with an optional icon, an optional divider, a label, a price
 * and a checkbox. It can be filled from a CategoryFilter plus a listener that formats prices and
 * receives clicks. It can also be filled from a FilterRow that carries preformatted text and its
 * own toggle action. In both cases a disabled filter hides the whole row with GONE.
 */
package com.pelratra.android.streamingsearch.results.filters;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import com.pelratra.android.AppStyleables;
import com.pelratra.android.checkfelix.R;
import com.pelratra.android.search.filters.model.CategoryFilter;

public class CategoryFilterLayout extends ConstraintLayout {

    private final @NonNull
    TextView labelView;
    private final @NonNull
    TextView priceView;
    private final @NonNull
    CompoundButton checkbox;

    public interface CategoryFilterLayoutListener {
        /**
         * Called when the user clicks on the category layout
         */
        void onCategoryFilterLayoutClick(@NonNull CategoryFilterLayout categoryFilterLayout, @NonNull CategoryFilter categoryFilter);

        String getFormattedAdjustedPrice(int price);
    }

    public CategoryFilterLayout(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        // The icon resource is read before inflation. The styled attributes are then read a second
        // time to get the divider flag at index 0.
        @DrawableRes Integer imageSrc = readAttributes(context, attributeSet);

        TypedArray attr = context.obtainStyledAttributes(attributeSet,
                AppStyleables.CalendarStyleables.CategoryFilterLayout);
        boolean showDivider = attr.getBoolean(0, false);
        attr.recycle();

        inflate(context, R.layout.streamingsearch_filters_categoryfilterlayout, this);

        @NonNull ImageView imageView = findViewById(R.id.image);
        // A missing attribute gives null and an explicit 0 means no resource; both hide the icon
        // so it takes no space.
        if (imageSrc != null && imageSrc != 0) {
            imageView.setImageResource(imageSrc);
            imageView.setVisibility(View.VISIBLE);
        } else {
            imageView.setVisibility(View.GONE);
        }

        @Nullable View dividerView = findViewById(R.id.divider);
        // The divider is only ever switched on here; when the flag is false it keeps the
        // visibility set in the inflated layout.
        if (showDivider && dividerView != null) {
            dividerView.setVisibility(View.VISIBLE);
        }
        // These views come from the inflated layout, so they must be looked up after inflate.
        labelView = findViewById(R.id.label);
        priceView = findViewById(R.id.price);
        checkbox = findViewById(R.id.checkbox);
    }

    private @DrawableRes Integer readAttributes(Context context, AttributeSet attrs) {
        @DrawableRes Integer imageSrc = null;

        TypedArray attr = context.obtainStyledAttributes(attrs,
                AppStyleables.CalendarStyleables.CategoryFilterLayout);

        // Leaves null rather than 0 when the attribute is absent, so the constructor can tell "not
        // set" apart.
        if (attr.hasValue(1)) {
            imageSrc = attr.getResourceId(1, 0);
        }

        attr.recycle();
        return imageSrc;
    }


    public void configure(@NonNull CategoryFilter filter, @NonNull CategoryFilterLayoutListener listener) {
        if (CategoryFilter.isEnabled(filter)) {
            labelView.setText(filter.getLabel());
            // A null price clears the text, so a reused row shows no stale price.
            if (filter.getPrice() != null) {
                final String formattedPrice = listener.getFormattedAdjustedPrice(filter.getPrice());
                priceView.setText(formattedPrice);
            } else {
                priceView.setText(null);
            }
            checkbox.setChecked(filter.isSelected());
            // Each call replaces the previous click listener, which passes this row and the
            // current filter.
            setOnClickListener(v -> listener.onCategoryFilterLayoutClick(CategoryFilterLayout.this, filter));
            setVisibility(VISIBLE);
        } else {
            setVisibility(GONE);
        }
    }

    /**
     * Flips only the checkbox view; the filter model's selection is not changed here.
     */
    public void toggleCheckbox() {
        checkbox.toggle();
    }

    public void configure(@Nullable FilterRow categoryFilter) {
        // A null row is replaced by a default FilterRow, and that row's isEnabled result decides
        // whether the row is hidden.
        if (categoryFilter == null) {
            categoryFilter = new FilterRow();
        }

        final int textColor = ContextCompat.getColor(getContext(), R.color.text_black);
        if (categoryFilter.isEnabled()) {
            labelView.setText(categoryFilter.getLabel());
            priceView.setText(categoryFilter.getPrice());

            checkbox.setChecked(categoryFilter.isSelected());

            // This overload resets text colors and re-enables the checkbox on every bind; the
            // CategoryFilter overload does neither.
            labelView.setTextColor(textColor);
            priceView.setTextColor(textColor);
            checkbox.setEnabled(true);
            // The lambda needs an effectively final variable because the parameter may have been
            // reassigned above.
            final FilterRow finalFilter = categoryFilter;
            setOnClickListener(v -> finalFilter.getToggleAction().call());
            setVisibility(VISIBLE);
        } else {
            setVisibility(GONE);
        }
    }
}
