/*
 * Binds a stepper view, a count label and two AppCompatButton controls for decrement and
 * increment, to a SearchOptionStepperViewModel through Android data binding. The constructor only
 * stores the views; the model is stored by setViewModel in subclasses and read back by
 * getViewModel. Every static factory inflates or binds the same stepper layout, with the shorter
 * overloads adding the default binding component.
 */
package com.pelratra.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pelratra.android.checkfelix.R;
import com.pelratra.android.frontdoor.cartype.SearchOptionStepperViewModel;

public abstract class SearchOptionStepperViewBinding extends ViewDataBinding {

    @NonNull
    public final TextView count;
    @NonNull
    public final androidx.appcompat.widget.AppCompatButton decrementButton;
    @NonNull
    public final androidx.appcompat.widget.AppCompatButton incrementButton;
    /**
     * Null until a subclass's setViewModel stores a model; the Bindable mark lets data binding
     * track it.
     */
    @Bindable
    protected SearchOptionStepperViewModel mViewModel;

    /**
     * Both buttons share a type, so decrement must come before increment; swapping them compiles
     * and wires each field to the other button.
     */
    protected SearchOptionStepperViewBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView count, androidx.appcompat.widget.AppCompatButton decrementButton, androidx.appcompat.widget.AppCompatButton incrementButton) {
        super(_bindingComponent, _root, _localFieldCount);
        this.count = count;
        this.decrementButton = decrementButton;
        this.incrementButton = incrementButton;
    }

    /**
     * Written with the full path, though it names the same class imported above.
     */
    public abstract void setViewModel(@Nullable com.pelratra.android.frontdoor.cartype.SearchOptionStepperViewModel ViewModel);

    @Nullable
    public com.pelratra.android.frontdoor.cartype.SearchOptionStepperViewModel getViewModel() {
        return mViewModel;
    }

    public static SearchOptionStepperViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
                                                        boolean attachToRoot) {
        // Forwards root and attachToRoot with the default component; with attachToRoot true the
        // root view is added to root during inflation.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static SearchOptionStepperViewBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and without attaching, so the caller adds the view to a
        // hierarchy itself.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static SearchOptionStepperViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // Both deprecated inflate forms pass the same layout id to inflateInternal; only the
        // parent and attach arguments differ.
        return ViewDataBinding.<SearchOptionStepperViewBinding>inflateInternal(inflater, R.layout.search_option_stepper_view, null, false, bindingComponent);
    }

    @Deprecated
    public static SearchOptionStepperViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
                                                        boolean attachToRoot, @Nullable Object bindingComponent) {
        return ViewDataBinding.<SearchOptionStepperViewBinding>inflateInternal(inflater, R.layout.search_option_stepper_view, root, attachToRoot, bindingComponent);
    }

    public static SearchOptionStepperViewBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static SearchOptionStepperViewBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // Attaches to an already inflated view of this layout instead of inflating a new one.
        return (SearchOptionStepperViewBinding)bind(bindingComponent, view, R.layout.search_option_stepper_view);
    }
}
