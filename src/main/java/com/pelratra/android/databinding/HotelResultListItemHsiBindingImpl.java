/*
 * Binds a sponsored hotel ad view model to a card in a results list, filling texts, visibilities,
 * an image and a click handler. A setter on the model or invalidateAll sets bits in a shared
 * dirty-flag word and requests a rebind. executeBindings later reads and clears those flags under
 * the object's lock, pulls every value from the model in one pass, and pushes them to the views.
 * The included stars container is a child binding: it receives the model's star rating state,
 * follows this binding's invalidation and lifecycle owner, and has its own pending bindings run at
 * the end of each pass.
 */
package com.pelratra.android.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;

import com.pelratra.android.appbase.binding2.ImageViewBindings;
import com.pelratra.android.checkfelix.R;
import com.pelratra.android.core.uicomponents.FitTextView;
import com.pelratra.android.streamingsearch.results.list.hotel.banner.HotelAdItemViewModel;
import com.pelratra.android.streamingsearch.results.list.hotel.banner.StarRatingState;

public class HotelResultListItemHsiBindingImpl extends HotelResultListItemHsiBinding {

    /**
     * Fifteen binding slots, indices 0 to 14, hold the views and included bindings that
     * mapBindings finds in the layout.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(15);

    private static final SparseIntArray sViewsWithIds;

    static {
        // The view in slot 3 includes the stars container layout, and that included binding goes
        // into slot 10.
        sIncludes.setIncludes(3, new String[]{"search_stays_results_listitem_stars_container"}, new int[]{10}, new int[]{R.layout.search_stays_results_listitem_stars_container});
        sViewsWithIds = new SparseIntArray();
        // Views that have ids but no binding expressions take slots 11 to 14, so the superclass
        // can still expose them as fields.
        sViewsWithIds.put(R.id.guideline, 11);
        sViewsWithIds.put(R.id.adLabel, 12);
        sViewsWithIds.put(R.id.divider, 13);
        sViewsWithIds.put(R.id.sponsoredNote, 14);
    }

    // listeners
    private HotelResultListItemHsiBindingImpl.AdClickListener mAdClickListener;

    // views
    private final CardView mboundView0;
    private final StarsContainerBinding mboundView10;

    /**
     * Starts with every bit set; the constructor's call to invalidateAll then narrows this to the
     * full-refresh bit.
     */
    private long mDirtyFlags = -1L;

    public HotelResultListItemHsiBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }

    private HotelResultListItemHsiBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each slot is cast to the view type the superclass field expects, so the slot indices
        // here must match the ones set up in sIncludes and sViewsWithIds.
        super(bindingComponent, root, 0, (TextView) bindings[12], (TextView) bindings[6], (View) bindings[13], (Guideline) bindings[11], (ImageView) bindings[1], (TextView) bindings[2], (FitTextView) bindings[7], (TextView) bindings[4], (TextView) bindings[5], (LinearLayout) bindings[3], (TextView) bindings[8], (TextView) bindings[14], (TextView) bindings[9]);
        // Clears the tag that mapBindings used to find each bound view, leaving the tag free.
        this.description.setTag(null);
        this.hotelImage.setTag(null);
        this.hotelName.setTag(null);
        this.mboundView0 = (CardView) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView10 = (StarsContainerBinding) bindings[10];
        // Registers the included binding as a child of this binding.
        setContainedBinding(this.mboundView10);
        this.price.setTag(null);
        this.reviewLabel.setTag(null);
        this.reviewScore.setTag(null);
        this.reviewsStars.setTag(null);
        this.sponsor.setTag(null);
        this.viewDealButton.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Bit 2 means a full refresh; it falls inside the 3L mask that executeBindings tests,
            // so every view is rewritten.
            this.mDirtyFlags = 2L;
        }
        // The child is invalidated as well, so a full refresh also redraws the stars.
        this.mboundView10.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0L) {
                return true;
            }
        }
        // Pending work in the child counts as pending here, even when this binding's own flags are
        // clear.
        if (mboundView10.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = false;
        switch (variableId) {
            // Only variable id 38 is accepted and is taken as the model; any other id leaves the
            // binding unchanged and returns false.
            case 38: {
                setModel((HotelAdItemViewModel) variable);
                variableSet = true;
                break;
            }
        }
        return variableSet;
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        // Forwards the owner so that the child binding follows the same lifecycle.
        super.setLifecycleOwner(lifecycleOwner);
        this.mboundView10.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are observed (the superclass gets a local field count of 0), so a change
        // inside the model never triggers a rebind; only setModel or invalidateAll do.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Reading and clearing the flags under one lock means a setModel on another thread after
        // this point sets a new bit and schedules another pass instead of being lost.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

        final CharSequence viewModelDescriptionText;
        int viewModelDescriptionVisibility = 0;
        final CharSequence viewModelSponsorText;
        int viewModelReviewScoreVisibility = 0;
        int viewModelReviewLabelVisibility = 0;
        int viewModelBackgroundImagePlaceholder = 0;
        final CharSequence viewModelStayName;
        final CharSequence viewModelReviewScoreText;
        final String viewModelBackgroundImagePath;
        final CharSequence viewModelReviewLabelText;
        final CharSequence viewModelPriceText;
        final AdClickListener androidViewViewOnClickListener;
        final StarRatingState viewModelStarsContainerViewModel;
        int viewModelSponsorVisibility = 0;
        HotelAdItemViewModel viewModel = mModel;

        // Either the model bit (1) or the full-refresh bit (2) is enough; for example, setModel on
        // a clean binding leaves flags at 1, and 1 & 3 is non-zero, so all values are read again.
        if ((dirtyFlags & 3L) != 0) {
            if (viewModel != null) {
                viewModelReviewLabelText = viewModel.getReviewLabelText();
                viewModelDescriptionVisibility = viewModel.getDescriptionVisibility();
                viewModelSponsorText = viewModel.getSponsorText();
                viewModelReviewScoreVisibility = viewModel.getReviewScoreVisibility();
                viewModelReviewLabelVisibility = viewModel.getReviewLabelVisibility();
                viewModelPriceText = viewModel.getPriceText();
                viewModelSponsorVisibility = viewModel.getSponsorVisibility();
                viewModelBackgroundImagePlaceholder = viewModel.getBackgroundImagePlaceholder();
                viewModelStayName = viewModel.getStayName();
                viewModelReviewScoreText = viewModel.getReviewScoreText();
                viewModelStarsContainerViewModel = viewModel.getStarsContainerViewModel();

                // One listener instance is created lazily and reused across passes, and only its
                // target model is replaced.
                if (mAdClickListener == null) {
                    mAdClickListener = new AdClickListener();
                }
                // When the model is null, setValue returns null as well, so the views get no click
                // listener rather than one that would call into a null model.
                androidViewViewOnClickListener = mAdClickListener.setValue(viewModel);

                viewModelBackgroundImagePath = viewModel.getBackgroundImagePath();
                viewModelDescriptionText = viewModel.getDescriptionText();
            } else {
                viewModelReviewLabelText = null;
                viewModelSponsorText = null;
                viewModelReviewScoreText = null;
                viewModelBackgroundImagePath = null;
                viewModelDescriptionText = null;
                viewModelPriceText = null;
                viewModelStayName = null;
                androidViewViewOnClickListener = null;
                viewModelStarsContainerViewModel = null;
            }
        } else {
            viewModelReviewLabelText = null;
            viewModelSponsorText = null;
            viewModelReviewScoreText = null;
            viewModelBackgroundImagePath = null;
            viewModelDescriptionText = null;
            viewModelPriceText = null;
            viewModelStayName = null;
            androidViewViewOnClickListener = null;
            viewModelStarsContainerViewModel = null;
        }

        if ((dirtyFlags & 3L) != 0) {
            TextViewBindingAdapter.setText(this.description, viewModelDescriptionText);
            this.description.setVisibility(viewModelDescriptionVisibility);
            // The same placeholder resource is passed in two argument positions of the image
            // binding, along with the model's image path.
            ImageViewBindings.setImageUrl(this.hotelImage, null, viewModelBackgroundImagePath, viewModelBackgroundImagePlaceholder, null, viewModelBackgroundImagePlaceholder, null, null, null, null, null);
            TextViewBindingAdapter.setText(this.hotelName, viewModelStayName);
            // The whole card and the view-deal button share one listener, so a tap on either one
            // reaches the same model.
            this.mboundView0.setOnClickListener(androidViewViewOnClickListener);
            this.mboundView10.setModel(viewModelStarsContainerViewModel);
            TextViewBindingAdapter.setText(this.price, viewModelPriceText);
            TextViewBindingAdapter.setText(this.reviewLabel, viewModelReviewLabelText);
            this.reviewLabel.setVisibility(viewModelReviewLabelVisibility);
            TextViewBindingAdapter.setText(this.reviewScore, viewModelReviewScoreText);
            this.reviewScore.setVisibility(viewModelReviewScoreVisibility);
            TextViewBindingAdapter.setText(this.sponsor, viewModelSponsorText);
            this.sponsor.setVisibility(viewModelSponsorVisibility);
            this.viewDealButton.setOnClickListener(androidViewViewOnClickListener);
        }
        // Runs after setModel on the child, so the stars show the new rating state in the same
        // pass.
        executeBindingsOn(mboundView10);
    }

    @Override
    public void setModel(@Nullable HotelAdItemViewModel Model) {
        this.mModel = Model;
        synchronized (this) {
            // Only the model bit is added, and notifyPropertyChanged with id 38 reports the change
            // to any observers of this binding.
            this.mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(38);
        super.requestRebind();
    }

    /**
     * A reusable click listener that forwards each tap to the model it currently holds.
     */
    public static class AdClickListener implements android.view.View.OnClickListener {
        private HotelAdItemViewModel value;

        public AdClickListener setValue(HotelAdItemViewModel value) {
            this.value = value;
            // Returning null for a null value lets the caller clear the click listener in the same
            // expression.
            return value == null ? null : this;
        }

        @Override
        public void onClick(View arg0) {
            // Relies on the listener being attached only while value is non-null, which the null
            // return from setValue ensures.
            this.value.onAdClicked(arg0);
        }
    }
}
