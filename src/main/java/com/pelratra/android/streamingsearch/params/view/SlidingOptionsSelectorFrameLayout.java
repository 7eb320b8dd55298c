/*
 * Highlights one of this layout's children with a sliding selector, an ImageView that onMeasure
 * builds lazily. The selector is sized and placed over the chosen child either at once or through
 * a 200 ms animation of position and width. Each selection also clears the selected flags in the
 * options layout, marks the chosen view selected and restyles text: the new TextView gets the
 * selected color and bold, and the previous one gets the unselected color and normal weight.
 * Colors, bold, font and backgrounds come from styled attributes read once in init, with
 * transparent meaning unset.
 */
package com.pelratra.android.streamingsearch.params.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.pelratra.android.AppStyleables;
import com.pelratra.android.checkfelix.R;
import com.pelratra.android.core.config.RtlProvider;
import com.pelratra.android.core.util.ViewLayoutListener;

import org.koin.java.KoinJavaComponent;

public class SlidingOptionsSelectorFrameLayout extends FrameLayout {
    /**
     * Called once the width animation of an animated selection finishes. The interface is
     * package-private, so only this package can implement it.
     */
    interface SlidingEndListener {
        void onSlidingEnd();
    }

    /**
     * Transparent doubles as the unset marker: a text color attribute equal to transparent is
     * ignored, and the text keeps its own color.
     */
    private static final int DEFAULT_COLOR = Color.TRANSPARENT;
    private static final int SLIDE_ANIMATION_DURATION = 200;

    /**
     * Stays null unless the font attribute names a resource; it is the face put back when a
     * previously selected text loses bold.
     */
    private Typeface typeface = null;
    private boolean makeSelectedTextBold;
    private int selectorBackground;
    private int selectedTextColor;
    private int unselectedTextColor;

    /**
     * Created in the first onMeasure that sees a child, and inserted at index 1; null before that.
     */
    private ImageView selector;

    /**
     * Last view passed to updateTextSelectedStates, used to reset the previous option's text
     * style; while it is null, onMeasure paints all text in the unselected color.
     */
    private View selectedView;

    public SlidingOptionsSelectorFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
    }

    public SlidingOptionsSelectorFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(attrs);
    }

    /**
     * Animate selector from current position to the position of the specified item
     *
     * @param view
     *         item to animate to
     */
    public void selectOptionWithAnimation(View view) {
        selectOptionWithAnimation(view, null, null);
    }

    /**
     * Animate selector from current position to the position of the specified item
     *
     * @param view
     *         item to animate to
     * @param selectorViewId
     *         id of the layout whose children get deselected
     */
    public void selectOptionWithAnimation(View view, Integer selectorViewId) {
        selectOptionWithAnimation(view, null, selectorViewId);
    }

    /**
     * Animate selector from current position to the position of the specified item
     *
     * @param view
     *         item to animate to
     * @param listener
     *         notify when animation is finished
     */
    public void selectOptionWithAnimation(View view, final SlidingEndListener listener) {
        selectOptionWithAnimation(view, listener, null);
    }

    /**
     * Animate selector from current position to the position of the specified item
     *
     * @param selectedView
     *         the new selected view
     * @param listener
     *         notify when animation is finished
     * @param selectorViewId
     *         id of the layout whose children get deselected
     */
    public void selectOptionWithAnimation(View selectedView, final SlidingEndListener listener, Integer selectorViewId) {
        // selector is used without a null check here, so this path needs a completed onMeasure
        // first. Only X, Y and width are animated; height is not.
        final View anchor = selectedView;

        AnimatorSet animatorSet = new AnimatorSet();
        ObjectAnimator xAnimator = ObjectAnimator.ofFloat(selector, "X", selector.getX(), anchor.getX());
        ObjectAnimator yAnimator = ObjectAnimator.ofFloat(selector, "Y", selector.getY(), anchor.getY());
        final int targetWidth = anchor.getWidth();
        ValueAnimator valueAnimator = ValueAnimator.ofInt(selector.getWidth(), targetWidth);
        // Width is applied by rewriting the selector's layout params on every frame, which also
        // requests a new layout.
        valueAnimator.addUpdateListener(animation -> {
            ViewGroup.LayoutParams layoutParams = selector.getLayoutParams();
            layoutParams.width = (Integer) animation.getAnimatedValue();
            selector.setLayoutParams(layoutParams);
        });
        valueAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // The second text update and the listener run once, when the width animation ends.
                updateTextSelectedStates(anchor);
                if (listener != null) {
                    listener.onSlidingEnd();
                }
            }
        });

        // Text colors switch at once, before the slide starts. When the end listener repeats the
        // call, selectedView already equals anchor, so only the selected style is applied again.
        updateTextSelectedStates(anchor);

        animatorSet.setDuration(SLIDE_ANIMATION_DURATION);
        animatorSet.setInterpolator(new AccelerateDecelerateInterpolator());
        animatorSet.playTogether(xAnimator, yAnimator, valueAnimator);
        animatorSet.start();

        // The selected flags change right after the start, not at the end of the slide.
        updateChildrenSelection(anchor, selectorViewId);
    }

    /**
     * Move selector to the position of the specified item
     *
     * @param anchor
     *         item to move to
     */
    public void selectOptionWithoutAnimation(final View anchor) {
        selectOptionWithoutAnimation(anchor, null);
    }

    /**
     * Move selector to the position of the specified item
     *
     * @param anchor
     *         item to move to
     * @param selectorViewId
     *         id of the layout whose children get deselected
     */
    public void selectOptionWithoutAnimation(final View anchor, Integer selectorViewId) {
        // An anchor that is not yet laid out reports zero size and position, so the move is
        // deferred to its next global layout.
        if (androidx.core.view.ViewCompat.isLaidOut(anchor)) {
            adjustSelectorWidthHeight(anchor.getWidth(), anchor.getHeight());
            moveSelectorOverPickerView(anchor);
        } else {
            anchor.getViewTreeObserver().addOnGlobalLayoutListener(new ViewLayoutListener<View>(anchor) {
                @Override
                protected void onLayout() {
                    adjustSelectorWidthHeight(anchor.getWidth(), anchor.getHeight());
                    moveSelectorOverPickerView(anchor);
                }
            });
        }

        // Selected flags are updated at once, even when the move is deferred.
        updateChildrenSelection(anchor, selectorViewId);
    }

    private void adjustSelectorWidthHeight(int width, int height) {
        if (selector != null) {
            // New FrameLayout params replace the old ones, which drops any margins or gravity;
            // nothing happens before the selector exists.
            selector.setLayoutParams(new FrameLayout.LayoutParams(width, height));
        }
    }

    private void init(AttributeSet attrs) {
        setLayoutDirection(LAYOUT_DIRECTION_LOCALE);

        TypedArray styledAttributes = getContext().obtainStyledAttributes(attrs, AppStyleables.CalendarStyleables.SlidingOptionsSelectorFrameLayout);

        // styleable indices: 0 bold text, 1 layout background, 2 selected color, 3 selector background, 4 font, 5 unselected color
        selectorBackground = styledAttributes.getResourceId(3, R.drawable.sliding_option_rounded_selector_backround);
        // Resource id of this layout's own background, or -1 when the attribute is absent.
        int selectorBgColor = styledAttributes.getResourceId(1, -1);
        makeSelectedTextBold = styledAttributes.getBoolean(0, false);
        selectedTextColor = styledAttributes.getColor(2, DEFAULT_COLOR);
        unselectedTextColor = styledAttributes.getColor(5, DEFAULT_COLOR);

        int defaultResId = -1;
        // A typeface is loaded only when the font attribute is present and resolves to a resource
        // id.
        if (styledAttributes.hasValue(4)) {
            int defaultId = styledAttributes.getResourceId(4, defaultResId);
            if (defaultId != defaultResId) {
                typeface = androidx.core.content.res.ResourcesCompat.getFont(getContext(), defaultId);
            }
        }

        styledAttributes.recycle();

        if (selectorBgColor != -1) {
            setBackgroundResource(selectorBgColor);
        }
    }

    private void setUnselectedTextColorForView(View v) {
        // Depth-first: every TextView under v, at any level, gets the unselected color.
        if (v instanceof ViewGroup) {
            ViewGroup viewGroup = (ViewGroup) v;
            for (int i = 0; i < viewGroup.getChildCount(); i++) {
                setUnselectedTextColorForView(viewGroup.getChildAt(i));
            }
        }
        if (v instanceof TextView) {
            TextView textView = (TextView) v;
            textView.setTextColor(unselectedTextColor);
        }
    }

    private void updateChildrenSelection(View anchor, Integer selectorViewId) {
        // With no id, the child at index 1 is used, which is the same index onMeasure gives the
        // selector; children are cleared only if that view is a ViewGroup.
        View selectedViewLayout = selectorViewId == null ? getChildAt(1) : findViewById(selectorViewId);
        if (selectedViewLayout instanceof ViewGroup) {
            ViewGroup viewGroup = (ViewGroup) selectedViewLayout;
            for (int i = 0; i < viewGroup.getChildCount(); i++) {
                viewGroup.getChildAt(i).setSelected(false);
            }
        }

        // The anchor is set selected after the clear, so it ends up selected even if it is one of
        // the cleared children.
        anchor.setSelected(true);
    }

    private void updateTextSelectedStates(View view) {
        // Only TextViews are restyled, and only a previous selection that was a TextView is reset;
        // whatever view is passed in is still recorded as selectedView.
        if (view instanceof TextView) {
            TextView textView = (TextView) view;
            if (view != selectedView && selectedView instanceof TextView) {
                final TextView selectedTextView = (TextView) selectedView;
                if (unselectedTextColor != DEFAULT_COLOR) {
                    selectedTextView.setTextColor(unselectedTextColor);
                }
                if (makeSelectedTextBold) {
                    // Removing bold uses the typeface from the attributes, which is null when no
                    // font was set.
                    selectedTextView.setTypeface(typeface, Typeface.NORMAL);
                }
            }

            if (selectedTextColor != DEFAULT_COLOR) {
                textView.setTextColor(selectedTextColor);
            }
            if (makeSelectedTextBold) {
                textView.setTypeface(textView.getTypeface(), Typeface.BOLD);
            }
        }

        selectedView = view;
    }

    private void moveSelectorOverPickerView(final View anchor) {
        if (selector != null) {
            updateTextSelectedStates(anchor);
            final RtlProvider rtlProvider = (RtlProvider) KoinJavaComponent.get(RtlProvider.class);
            // In RTL the X position is applied on the selector's next global layout, while Y is
            // set at once.
            if (rtlProvider.isRTL()) {
                selector.getViewTreeObserver().addOnGlobalLayoutListener(new ViewLayoutListener<View>(selector) {
                    @Override
                    protected void onLayout() {
                        selector.setX(anchor.getX());
                    }
                });
            } else {
                selector.setX(anchor.getX());
            }
            selector.setY(anchor.getY());
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The loop runs over the children, so the selector is created only once the layout holds
        // at least one child. Adding it raises getChildCount, and the loop then also visits the
        // new ImageView, which has no text to recolor.
        for (int i = 0; i < getChildCount(); i++) {
            View childView = getChildAt(i);
            if (selectedView == null && unselectedTextColor != DEFAULT_COLOR) {
                setUnselectedTextColorForView(childView);
            }

            if (selector == null) {
                Drawable background = ContextCompat.getDrawable(getContext(), selectorBackground);
                selector = new ImageView(getContext());
                selector.setImageDrawable(background);
                // Index 1 places the selector after the first child in drawing order, so it draws
                // above that child and below any later ones.
                addView(selector, 1);
            }
        }

        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
