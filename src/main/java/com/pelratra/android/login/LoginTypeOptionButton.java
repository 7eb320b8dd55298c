package com.pelratra.android.login;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.pelratra.android.checkfelix.R;

/**
 * A sign-in option (a social login, an email sync provider): its label and a progress bar that
 * shows while the option is loading. The label is taken from android:text when the layout sets it.
 */
public class LoginTypeOptionButton extends FrameLayout {

    private final TextView optionText;
    private final ProgressBar progress;

    public LoginTypeOptionButton(Context context) {
        this(context, null);
    }

    public LoginTypeOptionButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflate(context, R.layout.bdc_login_type_highlighted_option_button_layout, this);
        optionText = findViewById(R.id.highlightedOptionText);
        progress = findViewById(R.id.progress);
        progress.setVisibility(View.GONE);
        TypedArray a = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.text});
        CharSequence text = a.getText(0);
        a.recycle();
        if (text != null) {
            optionText.setText(text);
        }
    }

    public void setText(CharSequence text) {
        optionText.setText(text);
    }

    public void setText(int resId) {
        optionText.setText(resId);
    }

    public CharSequence getText() {
        return optionText.getText();
    }

    /**
     * The button stays disabled while loading, so repeat clicks are ignored until
     * setLoading(false).
     */
    public void setLoading(boolean isLoading) {
        setEnabled(!isLoading);
        progress.setVisibility(isLoading ? View.VISIBLE : View.GONE);
    }
}
