/*
 * A ConstraintLayout that inflates its own child layout holding a label and a progress view. It
 * sets the label's text and color from XML attributes, and starts an image animation on the
 * progress view when that view is an ImageView. The animation is stopped when the view leaves the
 * window. setLabel and setLabelColor change the label afterwards and ignore a zero resource id.
 */
package com.pelratra.android.appbase.views;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import com.pelratra.android.appbase.AppResources;
import com.pelratra.android.core.util.TextViewUtils;

public class LoadingLayout extends ConstraintLayout {

    private View progressView;
    private TextView label;

    /**
     * Only the two XML-inflation constructors exist, and both run the same init.
     */
    public LoadingLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public LoadingLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        // Inflating with this as the root attaches the children directly to this view, so the
        // findViewById calls below can only find label and progress view after this step.
        inflate(context, AppResources.Layout.loading_layout, this);

        TypedArray typedArray = context.obtainStyledAttributes(attrs, AppResources.Styleable.LoadingLayout);
        String text = typedArray.getString(AppResources.Styleable.LoadingLayout_text);
        // When the attribute is absent, the fallback color resource is resolved against the given
        // context.
        int textColor = typedArray.getColor(AppResources.Styleable.LoadingLayout_textColorLabel, ContextCompat.getColor(context, AppResources.Color2.loadingLayoutDefaultTextColor));
        typedArray.recycle();

        label = findViewById(AppResources.Ids.loading_layout_label);
        // getString returns null when the text attribute is not set in XML.
        label.setText(text);
        label.setTextColor(textColor);

        initLoadingLayout(context);
    }

    @SuppressLint("WrongViewCast")
    private void initLoadingLayout(Context context) {
        // Kept in a field so onDetachedFromWindow stops the animation on the same view.
        progressView = findViewById(AppResources.Ids.loading_layout_progress);
        if (progressView instanceof ImageView) {
            TextViewUtils.startImageViewAnimation(progressView);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        TextViewUtils.stopImageViewAnimation(progressView);
        super.onDetachedFromWindow();
    }

    /**
     * Zero is never a valid resource id, so it means "no change" and leaves the current text in
     * place.
     */
    public void setLabel(int stringRes) {
        if (stringRes == 0) {
            return;
        }

        label.setText(stringRes);
    }

    /**
     * colorRes is a color resource id, not a color int; it is resolved through getContext(), and
     * zero leaves the current color unchanged.
     */
    public void setLabelColor(int colorRes) {
        if (colorRes == 0) {
            return;
        }

        label.setTextColor(ContextCompat.getColor(getContext(), colorRes));
    }

}
