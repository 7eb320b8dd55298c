/*
 * Shows a group of category filters as one checkable row with an optional image, divider, label
 * and price. The constructor reads the XML attributes and then inflates, because inflation uses
 * the image and divider values. configure wraps the filters in a CategoryFilterGroup and hides the
 * row when no filter in the group is enabled. Otherwise it fills the row and routes clicks to the
 * listener. The listener gets this layout back and can use isChecked and toggleCheckbox.
 */
package com.pelratra.android.streamingsearch.results.filters;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.pelratra.android.AppStyleables;
import com.pelratra.android.checkfelix.R;
import com.pelratra.android.search.filters.model.CategoryFilter;
import com.pelratra.android.search.filters.model.CategoryFilterGroup;

import java.util.List;

public class CategoryFilterGroupLayout extends ConstraintLayout {
    private TextView labelView;
    private TextView priceView;
    private boolean showDivider;
    private CheckBox checkbox;
    @DrawableRes
    private int imageSrc;

    public CategoryFilterGroupLayout(Context context, AttributeSet attrs) {
        super(context, attrs);

        // Must come before init, since init reads imageSrc and showDivider.
        readAttributes(context, attrs);
        init(context);
    }

    private void init(Context context) {
        inflate(context, R.layout.streamingsearch_filters_categoryfilterlayout, this);

        ImageView image = findViewById(R.id.image);

        // A zero resource id means no image attribute was given, because getResourceId defaults to
        // 0. In that case the image is removed from layout.
        if (imageSrc != 0) {
            image.setImageResource(imageSrc);
            image.setVisibility(View.VISIBLE);
        } else {
            image.setVisibility(View.GONE);
        }

        final View divider = findViewById(R.id.divider);
        // The divider is shown only when the attribute asks for it and the inflated layout has
        // one. Otherwise it keeps its layout-defined visibility.
        if (showDivider && divider != null) {
            divider.setVisibility(View.VISIBLE);
        }

        labelView = findViewById(R.id.label);
        priceView = findViewById(R.id.price);
        checkbox = findViewById(R.id.checkbox);
    }

    private void readAttributes(Context context, AttributeSet attrs) {
        final TypedArray typedArray = context.obtainStyledAttributes(attrs, AppStyleables.CalendarStyleables.CategoryFilterGroupLayout);
        // attribute indices within the CategoryFilterGroupLayout styleable: 1 is the image, 0 the divider flag
        imageSrc = typedArray.getResourceId(1, 0);
        showDivider = typedArray.getBoolean(0, false);
        // Recycling returns the TypedArray, so it must not be read after this line.
        typedArray.recycle();
    }

    public void configure(List<CategoryFilter> filters, final CategoryFilterGroupLayoutListener listener) {
        final CategoryFilterGroup categoryFilterGroup = new CategoryFilterGroup(filters);

        if (categoryFilterGroup.isAnyEnabled()) {
            labelView.setText(categoryFilterGroup.getLabel());

            final Integer price = categoryFilterGroup.getPrice();
            // A group without a price clears the text, so a row configured again shows no leftover
            // price.
            if (price != null) {
                String formattedPrice = listener.getFormattedAdjustedPrice(price);
                priceView.setText(formattedPrice);
            } else {
                priceView.setText(null);
            }

            checkbox.setChecked(categoryFilterGroup.isSelected());

            // Each configure call replaces the listener, so clicks always carry the latest group.
            // A click does not toggle the checkbox itself; that is left to the listener.
            setOnClickListener((v) -> {
                listener.onCategoryFilterGroupLayoutClick(this, categoryFilterGroup);
            });

            setVisibility(VISIBLE);
        } else {
            setVisibility(GONE);
        }
    }

    public boolean isChecked() {
        return checkbox.isChecked();
    }

    public void toggleCheckbox() {
        checkbox.toggle();
    }

    public interface CategoryFilterGroupLayoutListener {
        String getFormattedAdjustedPrice(int price);
        void onCategoryFilterGroupLayoutClick(CategoryFilterGroupLayout categoryFilterGroupLayout, CategoryFilterGroup categoryFilterGroup);
    }
}
