/*
 * A ConstraintLayout that inflates a fixed icon, title and subtitle layout into itself, fills it
 * from XML attributes and keeps the icon resource ID as state. Two static helpers take a nullable
 * listener or a Kotlin Pair and do nothing when it is null. Clicks go to an inner active area and
 * to the subtitle, not to this view. Title, subtitle text and icon ID survive recreation through
 * SavedState, and the restore path reapplies them with the same setters used at runtime.
 */
package com.pelratra.android.appbase.ui.component;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.pelratra.android.appbase.R;
import com.pelratra.android.core.util.TextViewUtils;

public class EmptyExplanationLayout extends ConstraintLayout {

    private View activeArea;
    private TextView title;
    private TextView subtitle;
    private ImageView icon;

    private int iconResId;

    public EmptyExplanationLayout(Context context, AttributeSet attrs) {
        super(context, attrs);

        // Inflation must come before the findViewById calls below, which look up the inflated
        // children.
        ViewGroup.inflate(context, R.layout.empty_explanation_layout, this);

        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.EmptyExplanationLayout);
        final String titleString = a.getString(R.styleable.EmptyExplanationLayout_title);
        final String subtitleString = a.getString(R.styleable.EmptyExplanationLayout_subtitle);
        // -1 means no icon, and updateIcon hides the ImageView in that case.
        iconResId = a.getResourceId(R.styleable.EmptyExplanationLayout_icon, -1);

        activeArea = findViewById(R.id.explanation_layout_active_area);
        title = (TextView) findViewById(R.id.explanation_layout_title);
        subtitle = (TextView) findViewById(R.id.explanation_layout_subtitle);
        icon = (ImageView) findViewById(R.id.explanation_layout_icon);

        // The title attribute goes straight to setText, while the subtitle goes through
        // setSubtitle.
        title.setText(titleString);
        // hasValue guards this call so the layout's own title color stays when no titleColor
        // attribute is given; the 0 default is never used.
        if (a.hasValue(R.styleable.EmptyExplanationLayout_titleColor)) {
            title.setTextColor(a.getColor(R.styleable.EmptyExplanationLayout_titleColor, 0));
        }
        setSubtitle(subtitleString);
        updateIcon();

        // Being clickable lets this container consume touches so they do not reach views behind
        // it.
        setClickable(true);
        // Recycled only after every attribute read above, including hasValue and getColor, because
        // a TypedArray must not be read after recycle.
        a.recycle();
    }

    /**
     * Sets the click listener unless it is null.
     *
     * @param view     EmptyExplanationLayout view
     * @param listener click listener
     */
    public static void setEmptyExplanationClickListener(EmptyExplanationLayout view, View.OnClickListener listener) {
        if (listener != null) {
            view.setClickListener(listener);
        }
    }

    /**
     * Sets the top and bottom text from a Kotlin Pair unless it is null.
     *
     * @param view     EmptyExplanationLayout view
     * @param pair  top and bottom text
     */
    public static void setEmptyExplanationLayoutTitleSubtitle(EmptyExplanationLayout view, kotlin.Pair<String, String> pair) {
        if (pair != null) {
            view.setTitleSubtitle(pair.getFirst(), pair.getSecond());
        }
    }

    private void updateIcon() {
        // Any real resource ID shows the icon; -1 sets it to GONE so it takes no space.
        if (iconResId != -1) {
            icon.setImageResource(iconResId);
            icon.setVisibility(VISIBLE);
        } else {
            icon.setVisibility(GONE);
        }
    }

    @Override
    protected void onRestoreInstanceState(Parcelable state) {
        // Only a SavedState made by onSaveInstanceState carries these fields; any other Parcelable
        // goes straight to the superclass.
        if (state instanceof SavedState) {
            SavedState savedState = (SavedState) state;
            super.onRestoreInstanceState(savedState.getSuperState());
            setTitleSubtitle(savedState.title, savedState.subtitle);
            this.iconResId = savedState.iconResId;
            updateIcon();
        } else {
            super.onRestoreInstanceState(state);
        }
    }

    @Override
    protected Parcelable onSaveInstanceState() {
        Parcelable superState = super.onSaveInstanceState();
        // Captures the title and subtitle text as shown at save time, together with the icon ID.
        return new SavedState(superState, this);
    }

    /**
     * Only the active area and the subtitle will be clickable.
     *
     * @param onClickListener click listener
     */
    public void setClickListener(View.OnClickListener onClickListener) {
        // Only these two children get the listener; this view stays clickable but has no listener
        // of its own.
        activeArea.setOnClickListener(onClickListener);
        subtitle.setOnClickListener(onClickListener);
    }

    public void setIcon(int iconResId) {
        this.iconResId = iconResId;
        updateIcon();
    }

    /**
     * Sets the listener on the active area and the subtitle instead of on this view.
     *
     * @param onClickListener click listener
     */
    @Override
    public void setOnClickListener(View.OnClickListener onClickListener) {
        // Callers that use the standard View setter therefore reach the same two children.
        setClickListener(onClickListener);
        subtitle.setOnClickListener(onClickListener);
    }

    public void setSubtitle(String subtitleText) {
        TextViewUtils.setTextOrMakeGone(subtitle, subtitleText);
    }

    public void setTitle(String titleText) {
        TextViewUtils.setTextOrMakeGone(title, titleText);
    }

    public void setTitleSubtitle(String titleText, String subtitleText) {
        title.setText(titleText);
        setSubtitle(subtitleText);
    }

    public void setTitleSubtitle(int titleResId, int subtitleResId) {
        title.setText(titleResId);
        // Both IDs must be valid string resources, because getString throws for an unknown ID.
        setSubtitle(getContext().getString(subtitleResId));
    }

    /**
     * A Parcelable snapshot of the view's display state, stacked on the superclass state through
     * BaseSavedState.
     */
    private static class SavedState extends BaseSavedState {

        private final String title;
        private final String subtitle;
        private final int iconResId;

        public static final Parcelable.Creator<SavedState> CREATOR
                = new Parcelable.Creator<SavedState>() {
            public SavedState createFromParcel(Parcel in) {
                return new SavedState(in);
            }

            public SavedState[] newArray(int size) {
                return new SavedState[size];
            }
        };

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // The write order of title, subtitle and icon ID must match the read order in the
            // Parcel constructor below.
            super.writeToParcel(dest, flags);
            dest.writeString(title);
            dest.writeString(subtitle);
            dest.writeInt(iconResId);
        }

        private SavedState(Parcelable source, EmptyExplanationLayout parent) {
            super(source);

            // Reads the text as currently shown, so text set by any setter is what gets restored.
            title = parent.title.getText().toString();
            subtitle = parent.subtitle.getText().toString();
            iconResId = parent.iconResId;
        }

        private SavedState(Parcel in) {
            super(in);

            title = in.readString();
            subtitle = in.readString();
            iconResId = in.readInt();
        }
    }
}
