/*
 * Binds a TooltipViewModel to the tooltip layout's seven views: arrow image, box, close button,
 * container, title, message and URL text. Two sources are observed: the view model itself in slot
 * 1 and its tooltipText LiveData in slot 0. A change from either, setViewModel or invalidateAll
 * each sets its own dirty bit and schedules a rebind. executeBindings copies and clears the bits
 * under the lock. It re-reads every view model property when the model or everything is dirty, but
 * only the message text when the LiveData alone changed. Close and URL clicks go through two
 * reusable listeners that call back into the view model.
 */
package com.pelratra.android.appbase.binding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ImageViewBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.pelratra.android.appbase.BR;
import com.pelratra.android.appbase.binding2.ViewBindings;
import com.pelratra.android.appbase.ui.tooltip.TooltipViewModel;

public class TooltipBinding extends KayakTooltipLayoutBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * With no id map, every view is found by its binding tag alone.
     */
    private static final SparseIntArray sViewsWithIds = null;

    // listeners
    private CloseClickListener mViewModelOnCloseAndroidViewViewOnClickListener;
    /**
     * Both listener fields are created on first use in executeBindings and then kept, each
     * re-pointed at the current view model.
     */
    private UrlPressedListener mViewModelOnUrlPressedAndroidViewViewOnClickListener;

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // BR.viewModel is the only variable; other ids return false.
        if (BR.viewModel == variableId) {
            setViewModel((TooltipViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public TooltipBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private TooltipBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 2 reserves observer slots 0 and 1, for the tooltipText LiveData
        // and the view model.
        super(bindingComponent, root, 2
            , (ImageView) bindings[1]
            , (ConstraintLayout) bindings[2]
            , (FrameLayout) bindings[6]
            , (ConstraintLayout) bindings[0]
            , (TextView) bindings[4]
            , (TextView) bindings[3]
            , (TextView) bindings[5]
            );
        // Each view's binding tag is cleared once it has been found; the root then gets this
        // binding as its tag.
        this.tooltipArrow.setTag(null);
        this.tooltipBox.setTag(null);
        this.tooltipCloseButton.setTag(null);
        this.tooltipContainer.setTag(null);
        this.tooltipMessage.setTag(null);
        this.tooltipTitle.setTag(null);
        this.tooltipUrl.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit layout: 0x1 means the tooltipText LiveData changed, 0x2 the view model was
                // replaced or notified as a whole, and 0x4 a full refresh. Setting only 0x4 still
                // hits both masks used in executeBindings.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from construction, since the flags start with every bit set and stay non-zero
            // until executeBindings clears them.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void setViewModel(TooltipViewModel ViewModel) {
        // Registering first moves observation from any earlier view model to this one, or just
        // drops it for null, so an old model no longer marks this binding dirty.
        updateRegistration(1, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returning true makes the library schedule a rebind; false means the change needs no
        // update here.
        switch (localFieldId) {
            case 1 : {
                return onChangeViewModel((TooltipViewModel) object, fieldId);
            }
            case 0 : {
                return onChangeViewModelTooltipText((MutableLiveData<CharSequence>) object, fieldId);
            }
        }
        return false;
    }
    private boolean onChangeViewModel(TooltipViewModel ViewModel, int fieldId) {
            // Only a whole-object change (BR._all) counts; a notification for a single property
            // returns false and leaves the views as they are.
            if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
            }
            return false;
    }
    private boolean onChangeViewModelTooltipText(MutableLiveData<CharSequence> ViewModelTooltipText, int fieldId) {
            // The library reports LiveData emissions with field id 0, which is BR._all, so each
            // new tooltipText value sets bit 0x1.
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
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Every local starts at null, 0 or false, and that is what the views receive when the view
        // model is null: no text, no listeners, colour 0 and gravity 0.
        java.lang.Integer viewModelMarginStart = null;
        int androidxDatabindingViewDataBindingSafeUnboxValueTextGravity = 0;
        java.lang.Integer viewModelMarginEnd = null;
        java.lang.Integer viewModelTextGravity = null;
        java.lang.Boolean viewModelTooltipUrlVisible = null;
        java.lang.Integer viewModelTitleGravity = null;
        java.lang.CharSequence viewModelTooltipText = null;
        java.lang.CharSequence viewModelTooltipUrlText = null;
        Drawable viewModelBackground = null;
        int androidxDatabindingViewDataBindingSafeUnboxViewModelTitleGravity = 0;
        java.lang.Boolean viewModelCloseButtonVisible = null;
        java.lang.CharSequence viewModelTooltipTitle = null;
        LiveData<java.lang.CharSequence> viewModelTooltipText1 = null;
        UrlPressedListener viewModelOnUrlPressedAndroidViewViewOnClickListener = null;
        int viewModelTextColor = 0;
        boolean viewModelTitleVisible = false;
        Drawable viewModelTooltipArrow = null;
        CloseClickListener viewModelOnCloseAndroidViewViewOnClickListener = null;
        int viewModelTitleColor = 0;

        TooltipViewModel viewModel = mViewModel;
        // Example: a LiveData emission alone leaves the flags at 0x1. 0x1 & 0x7 is non-zero but
        // 0x1 & 0x6 is zero, so only the message text is re-read and set, and the other views keep
        // their last values.
        if ((dirtyFlags & 0x7L) != 0) {

            if ((dirtyFlags & 0x6L) != 0) {

                if (viewModel != null) {
                    // read viewModel.textGravity
                    viewModelTextGravity = viewModel.getTextGravity();
                    // read viewModel.titleGravity
                    viewModelTitleGravity = viewModel.getTitleGravity();
                    // read viewModel.textColor
                    viewModelTextColor = viewModel.getTextColor();
                    // read viewModel.closeButtonVisible
                    viewModelCloseButtonVisible = viewModel.getCloseButtonVisible();
                    // read viewModel.tooltipArrow
                    viewModelTooltipArrow = viewModel.getTooltipArrow();
                    // read viewModel.tooltipUrlVisible
                    viewModelTooltipUrlVisible = viewModel.getTooltipUrlVisible();
                    // read viewModel.tooltipTitle
                    viewModelTooltipTitle = viewModel.getTooltipTitle();
                    // read viewModel.titleVisible
                    viewModelTitleVisible = viewModel.getTitleVisible();
                    // read viewModel.titleColor
                    viewModelTitleColor = viewModel.getTitleColor();
                    // read viewModel.marginStart
                    viewModelMarginStart = viewModel.getMarginStart();
                    // read viewModel.marginEnd
                    viewModelMarginEnd = viewModel.getMarginEnd();
                    // read viewModel.background
                    viewModelBackground = viewModel.getBackground();
                    // read viewModel.tooltipUrlText
                    viewModelTooltipUrlText = viewModel.getTooltipUrlText();
                }
                if (viewModel != null) {
                    // read viewModel::onUrlPressed
                        if (mViewModelOnUrlPressedAndroidViewViewOnClickListener == null) {
                            // Created once and reused on later passes, re-pointed at the current
                            // view model rather than reallocated.
                            mViewModelOnUrlPressedAndroidViewViewOnClickListener = new UrlPressedListener();
                        }
                    viewModelOnUrlPressedAndroidViewViewOnClickListener = mViewModelOnUrlPressedAndroidViewViewOnClickListener.setValue(viewModel);
                }
                if (viewModel != null) {
                    // read viewModel::onClose
                        if (mViewModelOnCloseAndroidViewViewOnClickListener == null) {
                            mViewModelOnCloseAndroidViewViewOnClickListener = new CloseClickListener();
                        }
                    viewModelOnCloseAndroidViewViewOnClickListener = mViewModelOnCloseAndroidViewViewOnClickListener.setValue(viewModel);
                }
                // safeUnbox turns a null Integer into 0, so a missing gravity becomes 0 instead of
                // throwing.
                androidxDatabindingViewDataBindingSafeUnboxValueTextGravity = ViewDataBinding.safeUnbox(viewModelTextGravity);
                androidxDatabindingViewDataBindingSafeUnboxViewModelTitleGravity = ViewDataBinding.safeUnbox(viewModelTitleGravity);
            }

                // The LiveData is fetched from the current view model on every pass, so the text
                // source of a replaced model is picked up.
                if (viewModel != null) {
                    // read viewModel.tooltipText
                    viewModelTooltipText1 = viewModel.getTooltipText();
                }
                // Moves the slot 0 observer to the current LiveData, or drops it when null; in the
                // library, LiveData is only observed while a lifecycle owner is set on this
                // binding.
                updateLiveDataRegistration(0, viewModelTooltipText1);

                // The message shows the LiveData's value at the time of the rebind; a null
                // LiveData or value leaves it null.
                if (viewModelTooltipText1 != null) {
                    // read viewModel.tooltipText.getValue()
                    viewModelTooltipText = viewModelTooltipText1.getValue();
                }
        }
        if ((dirtyFlags & 0x6L) != 0) {

            ImageViewBindingAdapter.setImageDrawable(this.tooltipArrow, viewModelTooltipArrow);
            ViewBindingAdapter.setBackground(this.tooltipBox, viewModelBackground);
            ViewBindings.setMargins(this.tooltipBox, viewModelMarginStart, viewModelMarginEnd, null, null, null, null);
            // Passing a null listener removes the earlier one, so clicks reach no previous view
            // model.
            this.tooltipCloseButton.setOnClickListener(viewModelOnCloseAndroidViewViewOnClickListener);
            ViewBindings.setViewVisible(this.tooltipCloseButton, viewModelCloseButtonVisible);
            this.tooltipMessage.setGravity(androidxDatabindingViewDataBindingSafeUnboxValueTextGravity);
            this.tooltipMessage.setTextColor(viewModelTextColor);
            this.tooltipTitle.setGravity(androidxDatabindingViewDataBindingSafeUnboxViewModelTitleGravity);
            TextViewBindingAdapter.setText(this.tooltipTitle, viewModelTooltipTitle);
            this.tooltipTitle.setTextColor(viewModelTitleColor);
            ViewBindings.setViewVisible(this.tooltipTitle, viewModelTitleVisible);
            TextViewBindingAdapter.setText(this.tooltipUrl, viewModelTooltipUrlText);
            this.tooltipUrl.setOnClickListener(viewModelOnUrlPressedAndroidViewViewOnClickListener);
            ViewBindings.setViewVisible(this.tooltipUrl, viewModelTooltipUrlVisible);
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // Runs under the wider mask, so it covers LiveData-only changes as well as model
            // changes and full refreshes.
            TextViewBindingAdapter.setText(this.tooltipMessage, viewModelTooltipText);
        }
    }
    // Listener Stub Implementations
    public static class CloseClickListener implements android.view.View.OnClickListener{
        /**
         * Receiver of onClose; setValue hands out this listener only when the value is non-null,
         * so it is only installed while it has a receiver.
         */
        private TooltipViewModel value;
        @Override
        public void onClick(android.view.View view) {
            this.value.onClose(view);
        }
        public CloseClickListener setValue(TooltipViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
    }
    // Listener Stub Implementations
    public static class UrlPressedListener implements android.view.View.OnClickListener{
        /**
         * Same scheme as CloseClickListener, but forwarding to onUrlPressed.
         */
        private TooltipViewModel value;
        @Override
        public void onClick(android.view.View view) {
            this.value.onUrlPressed(view);
        }
        public UrlPressedListener setValue(TooltipViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
