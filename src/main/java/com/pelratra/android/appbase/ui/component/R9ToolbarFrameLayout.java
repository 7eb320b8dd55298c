/*
 * Reads the toolbar settings once in the constructor but builds the toolbar only in
 * onFinishInflate, once the XML children exist, so the toolbar field is null until then. The 0
 * defaults match R9Toolbar's THEME_STANDARD and NAVIGATION_UNSPECIFIED.
 */
package com.pelratra.android.appbase.ui.component;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.pelratra.android.appbase.R;

/**
 * A vertical layout that puts an {@link R9Toolbar} on top and moves its own children into a FrameLayout below it.
 */
public class R9ToolbarFrameLayout extends LinearLayout {

    private final int toolbarTheme;
    private final int toolbarNavigationType;
    private final String toolbarTitle;
    private final String toolbarSubtitle;

    private R9Toolbar toolbar;

    public R9ToolbarFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.R9ToolbarFrameLayout);
        toolbarTheme = a.getInteger(R.styleable.R9ToolbarFrameLayout_toolbarTheme, 0);
        toolbarNavigationType = a.getInteger(R.styleable.R9ToolbarFrameLayout_toolbarNavigationType, 0);
        toolbarTitle = a.getString(R.styleable.R9ToolbarFrameLayout_toolbarTitle);
        toolbarSubtitle = a.getString(R.styleable.R9ToolbarFrameLayout_toolbarSubtitle);
        a.recycle();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        toolbar = new R9Toolbar(getContext(), toolbarTheme, toolbarNavigationType);
        toolbar.setId(R.id.toolbar);
        toolbar.setTitle(toolbarTitle);
        toolbar.setSubtitle(toolbarSubtitle);

        // Zero height with weight 1 makes the container take all the vertical space left after the
        // toolbar.
        LayoutParams fillParams = new LayoutParams(LayoutParams.MATCH_PARENT, 0);
        fillParams.weight = 1f;

        FrameLayout container = new FrameLayout(getContext());
        container.setLayoutParams(fillParams);

        // move every child into the container, keeping its layout params and gravity
        while (getChildCount() > 0) {
            // Always index 0, because removeView shifts the remaining children down; each child's
            // LinearLayout params are copied into FrameLayout params, keeping width, height and
            // margins.
            View primaryView = getChildAt(0);
            LayoutParams originalLayoutParams = (LayoutParams) primaryView.getLayoutParams();
            FrameLayout.LayoutParams containerLayoutParams = new FrameLayout.LayoutParams(originalLayoutParams);
            containerLayoutParams.gravity = originalLayoutParams.gravity;
            removeView(primaryView);
            container.addView(primaryView);
            // Set after addView so the converted params replace any that the container generated.
            primaryView.setLayoutParams(containerLayoutParams);
        }

        // The toolbar is added before the container so it sits above it in the vertical order.
        addView(toolbar);
        addView(container);
    }

    /**
     * Works only after onFinishInflate has created the toolbar; both overloads need that.
     */
    public void setToolbarTitle(int resId) {
        toolbar.setTitle(resId);
    }

    public void setToolbarTitle(CharSequence title) {
        toolbar.setTitle(title);
    }

}
