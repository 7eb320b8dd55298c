/*
 * Observable holder for the strings shown by CallToActionMessageView. Each visibility getter turns
 * a null or empty string into View.GONE and anything else into View.VISIBLE. The string setters
 * notify data binding by numeric property id so that bound views refresh. The background,
 * button-listener and second-button-listener getters here return null.
 */
package com.pelratra.android.common.widgets;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;

import androidx.databinding.BaseObservable;

public class CallToActionMessageViewModel extends BaseObservable {

    private String header;
    private String text;
    private String buttonText;
    private String secondButtonText;
    private Drawable iconDrawable;

    /**
     * The three-argument form leaves the second button text null, so getSecondButtonVisibility
     * reports GONE until setSecondButtonText supplies a non-empty value.
     */
    public CallToActionMessageViewModel(String header, String text, String buttonText) {
        this(header, text, buttonText, null);
    }

    public CallToActionMessageViewModel(String header, String text, String buttonText, String secondButtonText) {
        this.header = header;
        this.text = text;
        this.buttonText = buttonText;
        this.secondButtonText = secondButtonText;
    }

    public Drawable getBackgroundDrawable() {
        return null;
    }

    public View.OnClickListener getButtonClickListener() {
        return null;
    }

    public String getButtonText() {
        return buttonText;
    }

    /**
     * Example: null or "" gives GONE, but " " (one space) is not empty to TextUtils.isEmpty, so it
     * gives VISIBLE.
     */
    public int getButtonVisibility() {
        return TextUtils.isEmpty(buttonText) ? View.GONE : View.VISIBLE;
    }

    public String getHeader() {
        return header;
    }

    public int getHeaderVisibility() {
        return TextUtils.isEmpty(header) ? View.GONE : View.VISIBLE;
    }

    public Drawable getIconDrawable() {
        return iconDrawable;
    }

    public String getSecondButtonText() {
        return secondButtonText;
    }

    public int getSecondButtonVisibility() {
        return TextUtils.isEmpty(secondButtonText) ? View.GONE : View.VISIBLE;
    }

    public View.OnClickListener getSecondButtonClickListener() {
        return null;
    }

    public String getText() {
        return text;
    }

    public int getTextVisibility() {
        return TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE;
    }

    public void setButtonText(String buttonText) {
        this.buttonText = buttonText;
        // Without these notifications, a bound layout keeps showing the previous value after the
        // field changes.
        notifyPropertyChanged(7);
        notifyPropertyChanged(8);
    }

    public void setHeader(String header) {
        this.header = header;
        // The header setter raises a single property id, while the other text setters raise two
        // each.
        notifyPropertyChanged(23);
    }

    public void setIconDrawable(Drawable iconDrawable) {
        this.iconDrawable = iconDrawable;
    }

    public void setSecondButtonText(String secondButtonText) {
        this.secondButtonText = secondButtonText;
        notifyPropertyChanged(65);
        notifyPropertyChanged(66);
    }

    public void setText(String text) {
        this.text = text;
        notifyPropertyChanged(78);
        notifyPropertyChanged(79);
    }

    public void destroy() {
    }
}
