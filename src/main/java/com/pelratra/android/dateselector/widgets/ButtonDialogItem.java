/*
 * Dialog item view model that passes its title, subtitle and button text to the parent constructor
 * and keeps two click listeners and a background drawable in its own fields. Each getter returns
 * what its setter last stored, or null if nothing was set. destroy() nulls all three fields, so
 * the item drops its references to the listeners and the drawable, and the getters return null
 * until the setters are called again.
 */
package com.pelratra.android.dateselector.widgets;

import android.graphics.drawable.Drawable;
import android.view.View;

import com.pelratra.android.common.widgets.CallToActionMessageViewModel;

/**
 * A {@link CallToActionMessageViewModel} that holds its button click listeners and background drawable.
 */
public class ButtonDialogItem extends CallToActionMessageViewModel {

    private View.OnClickListener buttonClickListener;
    private View.OnClickListener secondButtonClickListener;
    private Drawable backgroundDrawable;

    public ButtonDialogItem(String title, String subtitle, String buttonText) {
        super(title, subtitle, buttonText);
    }

    @Override
    public void destroy() {
        buttonClickListener = null;
        secondButtonClickListener = null;
        backgroundDrawable = null;
    }

    @Override
    public Drawable getBackgroundDrawable() {
        return backgroundDrawable;
    }

    @Override
    public View.OnClickListener getButtonClickListener() {
        return buttonClickListener;
    }

    @Override
    public View.OnClickListener getSecondButtonClickListener() {
        return secondButtonClickListener;
    }

    /**
     * A null drawable is stored as is and returned by getBackgroundDrawable.
     */
    public void setBackgroundDrawable(Drawable backgroundDrawable) {
        this.backgroundDrawable = backgroundDrawable;
    }

    public void setButtonClickListener(View.OnClickListener buttonClickListener) {
        this.buttonClickListener = buttonClickListener;
    }

    public void setSecondButtonClickListener(View.OnClickListener secondButtonClickListener) {
        this.secondButtonClickListener = secondButtonClickListener;
    }
}
