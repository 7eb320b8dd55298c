/*
 * Binds an AnnouncementItem view model to an announcement card: title, description and button text
 * come from resource ids, plus an image source, the button's click listener and its visibility.
 * Setting the view model or calling invalidateAll raises a bit in mDirtyFlags and requests a
 * rebind. executeBindings later takes and clears those bits under the object's lock, reads the
 * view model once and writes every view. Bit 0x1 tracks the view model and bit 0x2 forces a full
 * pass. The view model is observed through listener slot 0, so whole-object change notifications
 * also mark it dirty.
 */
package com.pelratra.android.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.pelratra.android.appbase.binding2.ImageViewBindings;
import com.pelratra.android.appbase.binding2.ViewBindings;
import com.pelratra.android.checkfelix.R;
import com.pelratra.android.core.uicomponents.FitTextView;
import com.pelratra.android.featureannouncement.AnnouncementItem;

public class AnnouncementItemBinding extends FrontDoorFeatureAnnouncementItemBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // The image card is located by its id rather than by a binding tag, lands in slot 5 of the
        // mapped array, and is handed to the superclass as its CardView argument.
        sViewsWithIds.put(R.id.announcementImage, 5);
    }
    private final ConstraintLayout mboundView0;
    /**
     * Slot 2 of the mapped array, the image view that receives the view model's image; slot 0 is
     * the layout root.
     */
    private final ImageView mboundView2;

    public AnnouncementItemBinding(DataBindingComponent bindingComponent, View root) {
        // mapBindings gathers the layout's views into a six-element array indexed 0 to 5, which
        // the private constructor unpacks by position.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private AnnouncementItemBinding(DataBindingComponent bindingComponent, View root
            , Object[] bindings) {
        // A local field count of 1 reserves a single observable slot, index 0, which setViewModel
        // registers the view model in.
        super(bindingComponent, root, 1
            , (TextView) bindings[4]
            , (FitTextView) bindings[3]
            , (CardView) bindings[5]
            , (FitTextView) bindings[1]
            );
        this.announcementButton.setTag(null);
        this.announcementDescription.setTag(null);
        this.announcementTitle.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (ImageView) bindings[2];
        this.mboundView2.setTag(null);
        // The instance initializer has already set mDirtyFlags to all ones before this body runs;
        // invalidateAll replaces that with 0x2, so the first executeBindings writes every view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning rather than or-ing drops any other pending bit, but 0x2 alone still
                // passes the 0x3 mask in executeBindings, so nothing is skipped.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Either raised bit, 0x1 or 0x2, means executeBindings still has work to do.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        // An unknown id leaves the binding untouched and returns false; the known id with an
        // object that is not an AnnouncementItem fails the cast with ClassCastException.
        boolean variableSet = true;
        // 86 is the generated id of the "viewModel" variable
        if (86 == variableId) {
            setViewModel((AnnouncementItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(AnnouncementItem ViewModel) {
        // Moves the change listener in slot 0 onto the new view model, so its notifications reach
        // onFieldChange with localFieldId 0.
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            // The dirty bit is raised before the rebind request so the pending pass reads the new
            // object.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(86);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // A true result tells the base class that a rebind is needed.
                return onChangeViewModel((AnnouncementItem) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModel(AnnouncementItem ViewModel, int fieldId) {
        // field id 0 means every property changed
        if (fieldId == 0) {
            // Only the whole-object notification marks the view model dirty; a change for one
            // specific property id returns false and schedules no rebind.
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
        // Copying and zeroing under the lock means a change raised while views are being written
        // sets a fresh bit for the next pass instead of being wiped.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        AnnouncementItem viewModel = mViewModel;
        boolean viewModelOnButtonVisibility = false;
        View.OnClickListener viewModelOnButtonClicked = null;
        int viewModelTitle = 0;
        int viewModelDescription = 0;
        int viewModelButtonText = 0;
        int viewModelImage = 0;

        // The mask covers both bits: after invalidateAll, 0x2 & 0x3 = 0x2; after setViewModel, 0x1
        // & 0x3 = 0x1. Either way the view model is read.
        if ((dirtyFlags & 0x3L) != 0) {



                // With a null view model the defaults stay (no listener, visibility false, 0 for
                // every resource id), and those defaults are still written below.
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

            this.announcementButton.setOnClickListener(viewModelOnButtonClicked);
            ViewBindings.setTextResId(this.announcementButton, viewModelButtonText);
            ViewBindings.setViewVisible(this.announcementButton, viewModelOnButtonVisibility);
            ViewBindings.setTextResId(this.announcementDescription, viewModelDescription);
            ViewBindings.setTextResId(this.announcementTitle, viewModelTitle);
            ImageViewBindings.setAndroidImageSource(this.mboundView2, viewModelImage);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/
}
