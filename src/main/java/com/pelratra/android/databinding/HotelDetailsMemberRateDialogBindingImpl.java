/*
 * Binds a HotelDetailsMemberRateDialogViewModel to a CardView dialog. The title and description
 * text follow two LiveData strings, and the close button and the Button at slot 4 take click
 * listeners from the view model. mDirtyFlags uses 0x1 for a description change, 0x2 for a title
 * change, 0x4 for a new view model and 0x8 for a full invalidation. Each entry point sets its bit
 * under the object lock and requests a rebind. executeBindings snapshots and clears the bits,
 * re-reads only the inputs those bits affect, re-registers each LiveData in its own slot and then
 * writes the views.
 */
package com.pelratra.android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class HotelDetailsMemberRateDialogBindingImpl extends HotelDetailsMemberRateDialogBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // memberDeal is found by id at slot 5 rather than by binding tag, so unlike the other
        // views its tag is not cleared below.
        sViewsWithIds.put(com.pelratra.android.checkfelix.R.id.memberDeal, 5);
    }
    // views
    @NonNull
    private final androidx.cardview.widget.CardView mboundView0;
    @NonNull
    private final android.widget.Button mboundView4;

    // State field.
    private long mDirtyFlags = -1L;

    public HotelDetailsMemberRateDialogBindingImpl(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private HotelDetailsMemberRateDialogBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two observable slots are reserved: 0 for the description LiveData and 1 for the title
        // LiveData.
        super(bindingComponent, root, 2
            , (android.widget.ImageView) bindings[1]
            , (com.pelratra.android.core.uicomponents.FitTextView) bindings[3]
            , (com.pelratra.android.core.uicomponents.FitTextView) bindings[5]
            , (com.pelratra.android.core.uicomponents.FitTextView) bindings[2]
            );
        // Clears the binding tags that mapBindings used to find each tagged view.
        this.closeButton.setTag(null);
        this.description.setTag(null);
        this.mboundView0 = (androidx.cardview.widget.CardView) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView4 = (android.widget.Button) bindings[4];
        this.mboundView4.setTag(null);
        this.title.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Every mask below includes 0x8, so all blocks rerun after invalidateAll.
                mDirtyFlags = 0x8L;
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
            // Any id other than 86 is rejected with false.
            if (86 == variableId) {
                setViewModel((com.pelratra.android.streamingsearch.results.details.hotel.HotelDetailsMemberRateDialogViewModel) variable);
            }
            else {
                variableSet = false;
            }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.pelratra.android.streamingsearch.results.details.hotel.HotelDetailsMemberRateDialogViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // OR keeps pending LiveData bits, so they are handled in the same pass as the new view
            // model.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(86);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelMemberRateDescription((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewModelMemberRateTitle((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelMemberRateDescription(androidx.lifecycle.LiveData<java.lang.String> ViewModelMemberRateDescription, int fieldId) {
        // Field id 0 is a value change of the observed LiveData; other ids are left unhandled.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelMemberRateTitle(androidx.lifecycle.LiveData<java.lang.String> ViewModelMemberRateTitle, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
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
        java.lang.String viewModelMemberRateDescriptionGetValue = null;
        java.lang.String viewModelMemberRateTitleGetValue = null;
        android.view.View.OnClickListener viewModelGoToSiteListener = null;
        android.view.View.OnClickListener viewModelCloseListener = null;
        com.pelratra.android.streamingsearch.results.details.hotel.HotelDetailsMemberRateDialogViewModel viewModel = mViewModel;

        if ((dirtyFlags & 0xfL) != 0) {

            // 0xd is 0x1, 0x4 and 0x8, so a description change, a new view model or a full
            // invalidation re-reads the description without touching the title.
            if ((dirtyFlags & 0xdL) != 0) {

                    androidx.lifecycle.LiveData<java.lang.String> viewModelMemberRateDescription = null;
                    if (viewModel != null) {
                        // read viewModel.memberRateDescription
                        viewModelMemberRateDescription = viewModel.getMemberRateDescription();
                    }
                    // Registers the description LiveData in slot 0 and replaces the old observer;
                    // null unregisters it.
                    updateLiveDataRegistration(0, viewModelMemberRateDescription);


                    if (viewModelMemberRateDescription != null) {
                        // read viewModel.memberRateDescription.getValue()
                        viewModelMemberRateDescriptionGetValue = viewModelMemberRateDescription.getValue();
                    }
            }
            // 0xc is only 0x4 and 0x8, so LiveData changes never re-read or reassign the click
            // listeners.
            if ((dirtyFlags & 0xcL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.goToSiteListener
                        viewModelGoToSiteListener = viewModel.getGoToSiteListener();
                        // read viewModel.closeListener
                        viewModelCloseListener = viewModel.getCloseListener();
                    }
            }
            // 0xe is 0x2, 0x4 and 0x8. Example: a title update sets 0x2, so only this block and
            // the title setText below run.
            if ((dirtyFlags & 0xeL) != 0) {

                    androidx.lifecycle.LiveData<java.lang.String> viewModelMemberRateTitle = null;
                    if (viewModel != null) {
                        // read viewModel.memberRateTitle
                        viewModelMemberRateTitle = viewModel.getMemberRateTitle();
                    }
                    // Slot 1 is separate from the description's slot 0, so each LiveData reports
                    // into its own dirty bit.
                    updateLiveDataRegistration(1, viewModelMemberRateTitle);


                    if (viewModelMemberRateTitle != null) {
                        // read viewModel.memberRateTitle.getValue()
                        viewModelMemberRateTitleGetValue = viewModelMemberRateTitle.getValue();
                    }
            }
        }
        if ((dirtyFlags & 0xcL) != 0) {

            // A null view model sets both listeners to null, which removes earlier click handling.
            this.closeButton.setOnClickListener(viewModelCloseListener);
            this.mboundView4.setOnClickListener(viewModelGoToSiteListener);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            // A null view model, LiveData or value passes null to setText.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.description, viewModelMemberRateDescriptionGetValue);
        }
        if ((dirtyFlags & 0xeL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.title, viewModelMemberRateTitleGetValue);
        }
    }
}
