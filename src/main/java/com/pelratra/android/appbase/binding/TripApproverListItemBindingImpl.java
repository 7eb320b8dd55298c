/*
 * Shows one TripApproverListItem in a row, with email, name, initial and a profile picture loaded
 * from a URL, and passes clicks on the row back to the item. The item is registered in observation
 * slot 0, so both BR._all changes and setViewModel set bit 0x1, while invalidateAll sets 0x2.
 * Either bit refreshes the text, visibility and image. Only 0x2 attaches the click listener, which
 * looks up the current item at each click.
 */
package com.pelratra.android.appbase.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.pelratra.android.appbase.AppResources;
import com.pelratra.android.appbase.BR;
import com.pelratra.android.appbase.clicklistener.ClickListener;
import com.pelratra.android.tripapprovals.TripApproverListItem;

/**
 * Binds one TripApproverListItem to the trip approver row. It implements ClickCallback so that
 * clicks on the root view come back through _internalCallbackOnClick.
 */
public class TripApproverListItemBindingImpl extends TripApproverListItemBinding implements ClickListener.ClickCallback {

    /**
     * No included layouts; only the arrow view needs an explicit id mapping because it carries no
     * binding tag.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Puts the arrow view at bindings[5], after the tagged views at indices 0 to 4; that is
        // why mapBindings is sized 6 and bindings[5] goes to the superclass as its first
        // ImageView.
        sViewsWithIds.put(AppResources.Ids.arrow, 5);
    }
    private final ConstraintLayout mboundView0;
    /**
     * The profile picture view, which receives both the image URL and its visibility flag.
     */
    private final ImageView mboundView2;
    // callbacks
    private final View.OnClickListener mCallback3;
    /**
     * Starts with every bit set; the constructor's invalidateAll narrows it to 0x2.
     */
    private long mDirtyFlags = -1L;

    public TripApproverListItemBindingImpl(DataBindingComponent bindingComponent, android.view.View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 6, sIncludes, sViewsWithIds));
    }
    private TripApproverListItemBindingImpl(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // One observation slot for the item; mapped views 1, 3 and 4 are TextViews passed to the
        // superclass, and view 2 is held here.
        super(bindingComponent, view, 1
                , (ImageView) bindings[5]
                , (TextView) bindings[4]
                , (TextView) bindings[1]
                , (TextView) bindings[3]
                );
        this.email.setTag(null);
        this.initial.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (ImageView) bindings[2];
        this.mboundView2.setTag(null);
        this.name.setTag(null);
        setRootTag(view);
        // listeners
        mCallback3 = new ClickListener(this, 1);
        // mCallback3 is a ClickListener holding this binding and source id 1; the invalidateAll
        // here sets bit 0x2, so the first bind attaches it to the root.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Assigns rather than ORs, because 0x2 alone drives both the data refresh and the
            // listener attachment.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    @Override
    public boolean setVariable(int variableId, Object variable)  {
        // Returns false for any id other than BR.viewModel; a value of the wrong type fails at the
        // cast.
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((TripApproverListItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(TripApproverListItem ViewModel) {
        // Moves observation slot 0 to the new item, so its change reports come back through
        // onFieldChange; passing null leaves nothing observed.
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((TripApproverListItem) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModel(TripApproverListItem ViewModel, int fieldId) {
        // Only a BR._all report sets 0x1 and returns true; a report for a single named property is
        // ignored and schedules no rebind.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The bits are copied and cleared under the lock, so bits set during the view writes are
        // kept for the next pass.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelEmail = null;
        boolean viewModelProfilePictureVisible = false;
        java.lang.String viewModelName = null;
        java.lang.String viewModelInitial = null;
        boolean viewModelNameVisible = false;
        com.pelratra.android.core.util.ProfilePictureTransformation viewModelProfilePictureTransformation = null;
        com.pelratra.android.tripapprovals.TripApproverListItem viewModel = mViewModel;
        java.lang.String viewModelProfilePictureUrl = null;

        if ((dirtyFlags & 0x3L) != 0) {



                // With a null item the strings, URL and transformation stay null and both
                // visibility flags stay false.
                if (viewModel != null) {
                    // read viewModel.email
                    viewModelEmail = viewModel.getEmail();
                    // read viewModel.profilePictureVisible
                    viewModelProfilePictureVisible = viewModel.getProfilePictureVisible();
                    // read viewModel.name
                    viewModelName = viewModel.getName();
                    // read viewModel.initial
                    viewModelInitial = viewModel.getInitial();
                    // read viewModel.nameVisible
                    viewModelNameVisible = viewModel.getNameVisible();
                    // read viewModel.profilePictureTransformation
                    viewModelProfilePictureTransformation = viewModel.getProfilePictureTransformation();
                    // read viewModel.profilePictureUrl
                    viewModelProfilePictureUrl = viewModel.getProfilePictureUrl();
                }
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.email, viewModelEmail);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.initial, viewModelInitial);
            com.pelratra.android.appbase.binding2.ViewBindings.setViewVisible(this.mboundView2, viewModelProfilePictureVisible);
            // Only the URL and the transformation reach the image adapter, and every other option
            // is passed as null.
            com.pelratra.android.appbase.binding2.ImageViewBindings.setImageUrl(this.mboundView2, viewModelProfilePictureUrl, null, null, null, null, viewModelProfilePictureTransformation, null, null, null, null);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.name, viewModelName);
            com.pelratra.android.appbase.binding2.ViewBindings.setViewVisible(this.name, viewModelNameVisible);
        }
        // Only a full invalidation reattaches the listener; a new item does not need it, because
        // the click reads mViewModel when it happens.
        if ((dirtyFlags & 0x2L) != 0) {

            this.mboundView0.setOnClickListener(mCallback3);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // viewModel
        com.pelratra.android.tripapprovals.TripApproverListItem viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;



        // With no item set the click does nothing; sourceId and the clicked view are not used, so
        // every click reaches the same onClick.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {




            viewModel.onClick();
        }
    }

    // dirty flag
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/
}
