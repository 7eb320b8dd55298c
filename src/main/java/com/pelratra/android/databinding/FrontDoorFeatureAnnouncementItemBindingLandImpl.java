/*
 * Binds a feature announcement card from an AnnouncementItem: title, description and button text
 * given as resource ids, an image resource, a click listener and the button's visibility.
 * setViewModel stores the item and also registers it as an observable in slot 0. A later change
 * notification from the item therefore marks the binding dirty, and executeBindings rereads every
 * getter and rewrites all the views. Dirty bits in mDirtyFlags are set and cleared under
 * synchronized(this).
 */
package com.pelratra.android.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.pelratra.android.appbase.binding2.ImageViewBindings;
import com.pelratra.android.appbase.binding2.ViewBindings;
import com.pelratra.android.checkfelix.R;
import com.pelratra.android.core.uicomponents.FitTextView;
import com.pelratra.android.featureannouncement.AnnouncementItem;

public class FrontDoorFeatureAnnouncementItemBindingLandImpl extends FrontDoorFeatureAnnouncementItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    private final ConstraintLayout rootLayout;
    @NonNull
    private final ImageView imageView;

    static {
        sIncludes = null;
        // Only the announcement image container is mapped by id, to slot 5. Slots 0 to 4 are views
        // located by their binding tags, as the constructor's casts show.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.announcementImage, 5);
    }

    /**
     * Bit 0x1 means the item changed or was replaced, and 0x2 means a full invalidation; the
     * constructor's invalidateAll replaces this start value with 2.
     */
    private long mDirtyFlags = -1L;

    public FrontDoorFeatureAnnouncementItemBindingLandImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private FrontDoorFeatureAnnouncementItemBindingLandImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the single observable slot that setViewModel uses through updateRegistration(0,
        // ...).
        super(bindingComponent, root, 1, (TextView) bindings[4], (FitTextView) bindings[3],
                (CardView) bindings[5], (FitTextView) bindings[1]);

        // These tags only served to locate the views during mapping, and each is cleared once its
        // view has been stored.
        this.announcementButton.setTag(null);
        this.announcementDescription.setTag(null);
        this.announcementTitle.setTag(null);

        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.imageView = (ImageView) bindings[2];
        this.imageView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (86 == variableId) {
            setViewModel((AnnouncementItem) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable AnnouncementItem ViewModel) {
        // Registering before the field is assigned ties slot 0 to the new item, so from then on
        // that item's notifications, not the old one's, reach onFieldChange case 0.
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(86);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((AnnouncementItem) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModel(AnnouncementItem ViewModel, int fieldId) {
        // Only a notification with field id 0 sets the dirty bit; any other id returns false and
        // causes no rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean viewModelOnButtonVisibility = false;
        int viewModelImage = 0;
        int viewModelDescription = 0;
        android.view.View.OnClickListener viewModelOnButtonClicked = null;
        AnnouncementItem viewModel = mViewModel;
        int viewModelTitle = 0;
        int viewModelButtonText = 0;

        // Both bits lead to the same full pass. With a null item the ints stay 0, the listener
        // stays null and visibility stays false, and those defaults are still written to the
        // views. For example, after construction dirtyFlags is 2 and 2 & 3 = 2.
        if ((dirtyFlags & 0x3L) != 0) {



                if (viewModel != null) {
                    // read viewModel.onButtonVisibility
                    viewModelOnButtonVisibility = viewModel.getOnButtonVisibility();
                    // read viewModel.onButtonClicked
                    viewModelOnButtonClicked = viewModel.getOnButtonClicked();
                    // read viewModel.title
                    viewModelTitle = viewModel.getTitle();
                    // read viewModel.description
                    viewModelDescription = viewModel.getDescription();
                    // read viewModel.buttonText
                    viewModelButtonText = viewModel.getButtonText();
                    // read viewModel.image
                    viewModelImage = viewModel.getImage();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // The listener is replaced on every pass, so a null item also removes any earlier
            // click handler from the button.
            this.announcementButton.setOnClickListener(viewModelOnButtonClicked);
            ViewBindings.setTextResId(this.announcementButton, viewModelButtonText);
            ViewBindings.setViewVisible(this.announcementButton, viewModelOnButtonVisibility);
            ViewBindings.setTextResId(this.announcementDescription, viewModelDescription);
            ViewBindings.setTextResId(this.announcementTitle, viewModelTitle);
            ImageViewBindings.setAndroidImageSource(this.imageView, viewModelImage);
        }
    }
}
