/*
 * Shows a hotel's description, converted from HTML to plain text, clamped to five lines, with a
 * tap target that expands or collapses it. readModularResponse and reinitialize set the
 * description and then call updateUi, which rebuilds the text and control and hides the whole view
 * when there is no text. A global layout listener records the view's height in whichever state is
 * current, and collapsing uses the gap between those two heights to scroll the enclosing scroll
 * view back. The description, expanded flag and visibility are carried through instance-state save
 * and restore by SavedState.
 */
package com.pelratra.android.streamingsearch.results.details.hotel;

import android.app.Activity;
import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.Layout;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.core.widget.TextViewCompat;

import com.pelratra.android.checkfelix.R;
import com.pelratra.android.core.util.ParcelUtils;
import com.pelratra.android.core.util.StringUtils;
import com.pelratra.android.core.util.ViewLayoutListener;
import com.pelratra.android.streamingsearch.model.hotel.modular.HotelModularResponse;
import com.pelratra.android.tracking.analytics2.HotelSearchDetailsTracker;

public class HotelDetailsOverviewView extends LinearLayout {

    /**
     * Parcels the description, expanded flag and visibility after the superclass state. The Parcel
     * constructor reads them in the same order writeToParcel writes them, so the two must change
     * together.
     */
    private static class SavedState extends BaseSavedState {

        /**
         * Required by the Parcelable contract so the framework can rebuild a SavedState from a
         * parcel.
         */
        public static final Creator<SavedState> CREATOR = new Creator<SavedState>() {
            public SavedState createFromParcel(Parcel parcel) {
                return new SavedState(parcel);
            }

            public SavedState[] newArray(int size) {
                return new SavedState[size];
            }
        };

        private final String description;
        private final boolean expanded;
        private final int visibility;

        /**
         * Snapshots the view's current fields at save time; the measured heights are not saved.
         */
        private SavedState(Parcelable parcelable, HotelDetailsOverviewView view) {
            super(parcelable);
            description = view.description;
            expanded = view.expanded;
            visibility = view.getVisibility();
        }

        private SavedState(Parcel source) {
            super(source);
            description = source.readString();
            expanded = ParcelUtils.readBoolean(source);
            visibility = source.readInt();
        }

        @Override
        public void writeToParcel(Parcel destination, int flags) {
            super.writeToParcel(destination, flags);
            destination.writeString(description);
            ParcelUtils.writeBoolean(destination, expanded);
            destination.writeInt(visibility);
        }
    }

    private String description;

    private boolean expanded;
    /**
     * Last measured heights while expanded and while collapsed. Each is null until a layout pass
     * has happened in that state, and reinitialize resets both to null.
     */
    private Integer expandedHeight;
    private Integer collapsedHeight;

    public HotelDetailsOverviewView(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflate(context, R.layout.streamingsearch_hotels_details_overview_view_layout, this);
        setOrientation(LinearLayout.VERTICAL);

        // Runs on each global layout of the tree, so each field tracks the latest height for the
        // state in effect at that moment.
        getViewTreeObserver().addOnGlobalLayoutListener(() -> {
            if (expanded) {
                expandedHeight = getHeight();
            } else {
                collapsedHeight = getHeight();
            }
        });
    }

    /**
     * Gives the description layout its bottom padding for the no-control case, then removes the
     * expand control from layout.
     */
    private void hideExpandContractLayoutAndAdjust(View expandContractLayout) {
        ViewGroup descriptionLayout = findViewById(R.id.hotel_detail_description_layout);
        descriptionLayout
                .setPadding(descriptionLayout.getPaddingLeft(), descriptionLayout.getPaddingTop(), descriptionLayout.getPaddingRight(),
                        getResources().getDimensionPixelSize(R.dimen.hotelsearch_description_bottom_padding));
        expandContractLayout.setVisibility(View.GONE);
    }

    /**
     * A null layout (not yet laid out) counts as not ellipsized. Example: with maxLines 5 and a
     * layout of 5 lines, this is true only if line index 4 has a positive ellipsis count.
     */
    private boolean isEllipsized(TextView textView) {
        Layout l = textView.getLayout();
        return l != null && l.getLineCount() >= TextViewCompat.getMaxLines(textView) && l.getEllipsisCount(TextViewCompat.getMaxLines(textView) - 1) > 0;
    }

    /**
     * Scrolls the parent scroll view back by the height the description lost when it was collapsed.
     */
    private void restoreParentScrollViewPosition() {
        // Both heights must be non-null here; toggleExpanded checks this before calling. Example:
        // expanded 900 px and collapsed 300 px give a delta of 600, so a scrollY of 1000 becomes
        // 400.
        int delta = expandedHeight - collapsedHeight;
        // Expects the view's context to be an Activity that contains hotel_summary_scrollview.
        NestedScrollView nestedScrollView = ((Activity) getContext()).findViewById(R.id.hotel_summary_scrollview);
        nestedScrollView.scrollTo(nestedScrollView.getScrollX(), nestedScrollView.getScrollY() - delta);
    }

    /**
     * Switches the description layout to the contracted bottom padding and shows the expand
     * control.
     */
    private void showExpandContractLayoutAndAdjust(View expandContractLayout) {
        ViewGroup descriptionLayout = findViewById(R.id.hotel_detail_description_layout);
        descriptionLayout
                .setPadding(descriptionLayout.getPaddingLeft(), descriptionLayout.getPaddingTop(), descriptionLayout.getPaddingRight(),
                        getResources().getDimensionPixelSize(R.dimen.hotelsearch_description_bottom_padding_contracted));
        expandContractLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Flips the flag, and tracks the click only when expanding. When collapsing with both heights
     * known, it corrects the scroll before updateUi re-clamps the text.
     */
    private void toggleExpanded() {
        expanded = !expanded;
        if (expanded) {
            HotelSearchDetailsTracker.onExpandDescriptionClick();
        }
        // The heights come from earlier layout passes, because the text is still at its expanded
        // size until updateUi runs below.
        if (!expanded && expandedHeight != null && collapsedHeight != null) {
            restoreParentScrollViewPosition();
        }
        updateUi();
    }

    private void updateUi() {
        // Without text the view becomes GONE and nothing else is touched.
        if (StringUtils.hasText(description)) {
            TextView body = findViewById(R.id.body);
            body.setText(description);
            // Five lines while collapsed; no line limit while expanded.
            body.setMaxLines(expanded ? Integer.MAX_VALUE : 5);

            View expandContractLayout = findViewById(R.id.expandContractLayout);
            // Set on every call; each call replaces the previous listener, so only one toggle
            // handler is attached.
            expandContractLayout.setOnClickListener((View v) -> toggleExpanded());

            TextView expand = findViewById(R.id.expand);

            if (expanded) {
                showExpandContractLayoutAndAdjust(expandContractLayout);
                expand.setText(R.string.HOTEL_DETAILS_LESS_BUTTON_SENTENCE_CASE);
            } else {
                // Whether the collapsed text is actually cut off is only known after layout, so
                // the choice between showing "more" and hiding the control is made in the body's
                // layout callback; text that fits hides the control.
                body.getViewTreeObserver().addOnGlobalLayoutListener(new ViewLayoutListener<TextView>(body) {
                    @Override
                    protected void onLayout() {
                        if (isEllipsized(body)) {
                            showExpandContractLayoutAndAdjust(expandContractLayout);
                            expand.setText(R.string.HOTEL_DETAILS_MORE_BUTTON_SENTENCE_CASE);
                        } else {
                            hideExpandContractLayoutAndAdjust(expandContractLayout);
                        }
                    }
                });
            }

            setVisibility(VISIBLE);
        } else {
            setVisibility(GONE);
        }
    }

    @Override
    protected void onRestoreInstanceState(Parcelable parcelable) {
        if (parcelable instanceof SavedState) {
            SavedState savedState = (SavedState) parcelable;
            // The superclass receives its own nested state, not the wrapper.
            super.onRestoreInstanceState(savedState.getSuperState());
            description = savedState.description;
            expanded = savedState.expanded;

            setVisibility(savedState.visibility);

            // Rebuilds text, line limit and control from the restored fields; the layout listener
            // measures the heights again.
            updateUi();
        } else {
            super.onRestoreInstanceState(parcelable);
        }
    }

    @Override
    protected Parcelable onSaveInstanceState() {
        Parcelable aparcelable = super.onSaveInstanceState();
        return new SavedState(aparcelable, this);
    }

    public void readModularResponse(HotelModularResponse hotelModularResponse) {
        // A null or unsuccessful response keeps the previous description but still refreshes the
        // UI.
        if (hotelModularResponse != null && hotelModularResponse.isSuccessful()) {
            // The HTML is parsed and then flattened to a String, so styling from the markup is
            // dropped and only the text remains.
            description = String.valueOf(StringUtils.fromHtml(hotelModularResponse.getOverview().getDescription()));
        }
        updateUi();
    }

    /**
     * Clears all state; because the description becomes null, updateUi leaves the view GONE.
     */
    public void reinitialize() {
        description = null;
        expanded = false;
        expandedHeight = null;
        collapsedHeight = null;
        updateUi();
    }
}
