/*
 * Binds the review sort bottom sheet, a title, a cancel label, a RadioGroup and four RadioButton
 * options, to a ReviewSortViewModel through Android data binding. The constructor only stores the
 * views, the model is stored by setViewModel in subclasses, and getViewModel returns it. Every
 * static factory inflates or binds the same bottom sheet layout, and the shorter overloads add the
 * default binding component from DataBindingUtil.
 */
package com.pelratra.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pelratra.android.checkfelix.R;
import com.pelratra.android.streamingsearch.results.details.hotel.reviews.revamp.ReviewSortViewModel;

public abstract class ReviewSortOptionsBottomSheetBinding extends ViewDataBinding {

    @NonNull
    public final TextView cancelButton;
    @NonNull
    public final RadioButton highest;
    @NonNull
    public final RadioButton lowest;
    @NonNull
    public final RadioButton oldest;
    @NonNull
    public final RadioButton recent;
    @NonNull
    public final RadioGroup sortOptions;
    @NonNull
    public final TextView title;
    /**
     * Null until a subclass's setViewModel stores a model; the Bindable mark lets data binding
     * track it.
     */
    @Bindable
    protected ReviewSortViewModel mViewModel;

    /**
     * The four RadioButton parameters share a type, so their order highest, lowest, oldest, recent
     * must match the fields; a swap compiles and binds the wrong option.
     */
    protected ReviewSortOptionsBottomSheetBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView cancelButton, RadioButton highest, RadioButton lowest, RadioButton oldest, RadioButton recent, RadioGroup sortOptions, TextView title) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cancelButton = cancelButton;
        this.highest = highest;
        this.lowest = lowest;
        this.oldest = oldest;
        this.recent = recent;
        this.sortOptions = sortOptions;
        this.title = title;
    }

    public abstract void setViewModel(@Nullable ReviewSortViewModel ViewModel);

    @Nullable
    public ReviewSortViewModel getViewModel() {
        return mViewModel;
    }

    public static ReviewSortOptionsBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
                                                              @Nullable ViewGroup root, boolean attachToRoot) {
        // Forwards root and attachToRoot with the default component; with attachToRoot true the
        // root view is added to root during inflation.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ReviewSortOptionsBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and without attaching, so the caller adds the view to a
        // hierarchy itself.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ReviewSortOptionsBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
                                                              @Nullable Object bindingComponent) {
        // Both deprecated inflate forms pass the same layout id to inflateInternal; only the
        // parent and attach arguments differ.
        return ViewDataBinding.<ReviewSortOptionsBottomSheetBinding>inflateInternal(inflater, R.layout.stay_details_reviews_sort_options_bottom_sheet, null, false, bindingComponent);
    }

    @Deprecated
    public static ReviewSortOptionsBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
                                                              @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return ViewDataBinding.<ReviewSortOptionsBottomSheetBinding>inflateInternal(inflater, R.layout.stay_details_reviews_sort_options_bottom_sheet, root, attachToRoot, bindingComponent);
    }

    public static ReviewSortOptionsBottomSheetBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ReviewSortOptionsBottomSheetBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // Attaches to an already inflated view of this layout instead of inflating a new one,
        // casting the base result back to this type.
        return (ReviewSortOptionsBottomSheetBinding)bind(bindingComponent, view, R.layout.stay_details_reviews_sort_options_bottom_sheet);
    }
}
