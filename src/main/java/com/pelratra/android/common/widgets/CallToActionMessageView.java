/*
 * Custom FrameLayout that inflates a data-bound layout and drives it from a
 * CallToActionMessageViewModel holding a header, a description and up to two button labels. Each
 * constructor calls init, which inflates the layout attached to this view, reads the starting
 * strings from styled XML attributes and binds a new view model. The static setters forward values
 * to whatever model getViewModel currently returns, so after setViewModel they update the
 * replacement model instead.
 */
package com.pelratra.android.common.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingUtil;

import com.pelratra.android.AppStyleables;
import com.pelratra.android.checkfelix.R;
import com.pelratra.android.databinding.CallToActionMessageBinding;

/**
 * Used to display a header, description, and button.
 *
 */
public class CallToActionMessageView extends FrameLayout {

    private CallToActionMessageBinding binding;
    private CallToActionMessageViewModel viewModel;

    public static void setHeader(CallToActionMessageView view, String value) {
        view.getViewModel().setHeader(value);
    }

    public static void setText(CallToActionMessageView view, String value) {
        view.getViewModel().setText(value);
    }

    public static void setButtonText(CallToActionMessageView view, String value) {
        view.getViewModel().setButtonText(value);
    }

    public static void setSecondButtonText(CallToActionMessageView view, String value) {
        view.getViewModel().setSecondButtonText(value);
    }

    public CallToActionMessageView(Context context) {
        super(context);
        init(context, null);
    }

    public CallToActionMessageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public CallToActionMessageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.view_call_to_action_message, this, true);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, AppStyleables.CalendarStyleables.CallToActionMessageView);
        // Fixed indexes into the styleable array fill the four view model strings. An attribute
        // that is absent yields null, which the view model's visibility getters report as GONE.
        String headerText = typedArray.getString(2);
        String descriptionText = typedArray.getString(5);
        String buttonText = typedArray.getString(1);
        String secondButtonText = typedArray.getString(4);
        viewModel = new CallToActionMessageViewModel(headerText, descriptionText, buttonText, secondButtonText);
        binding.setViewModel(viewModel);
        // Recycling releases the TypedArray, so it must come after the last getString.
        typedArray.recycle();
    }

    public CallToActionMessageViewModel getViewModel() {
        return viewModel;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Consumes every touch while the view is visible, so the event is not handed back to
        // parent views; otherwise it falls back to normal FrameLayout handling.
        return getVisibility() == VISIBLE || super.onTouchEvent(event);
    }

    /**
     * Rebinding is required for the layout to show the new model; assigning the field alone would
     * leave the old model bound.
     */
    public void setViewModel(CallToActionMessageViewModel viewModel) {
        this.viewModel = viewModel;
        binding.setViewModel(viewModel);
    }
}
