/*
 * Binds a CallToActionMessageViewModel to a call-to-action message: an icon, a header, a message
 * text and two buttons. Each button has its own text, visibility and click listener, and all the
 * views are inherited from CallToActionMessageBinding. The model is observed in slot 0.
 * onChangeViewModel turns a property id into a dirty bit. executeBindings then reads and writes
 * only the properties whose bit is set, or all of them when bit 1 (model set or wholly changed) or
 * bit 2048 (full rebind) is set. With a null model every getter is skipped, and the views receive
 * null texts, null listeners, a null drawable and visibility 0.
 */
package com.pelratra.android.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ImageViewBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.pelratra.android.common.widgets.CallToActionMessageViewModel;

public class MessageDialogBinding extends CallToActionMessageBinding {
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    private long mDirtyFlags;
    @NonNull
    private final ConstraintLayout rootLayout;

    static {
        // No includes and no extra id-only views: all six bound views are found through layout
        // tags.
        sIncludes = null;
        sViewsWithIds = null;
    }

    public MessageDialogBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots: the root at 0, icon 1, header 2, message 3, first button 4 and second button
        // 5, as cast in the private constructor.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    // maps each changed view model property to its own dirty bit
    private boolean onChangeViewModel(CallToActionMessageViewModel callToActionMessageViewModel, int fieldId) {
        // Bit per id: 0→1 (whole model), 23→2 (header), 24→4 (header visibility), 78→8 (text),
        // 79→16 (text visibility), 7→32, 8→64 and 6→128 (first button text, visibility, listener),
        // and 65→256, 66→512 and 64→1024 (the same for the second button). Any other id returns
        // false.
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 1;
            }
            return true;
        } else if (fieldId == 23) {
            synchronized (this) {
                this.mDirtyFlags |= 2;
            }
            return true;
        } else if (fieldId == 24) {
            synchronized (this) {
                this.mDirtyFlags |= 4;
            }
            return true;
        } else if (fieldId == 78) {
            synchronized (this) {
                this.mDirtyFlags |= 8;
            }
            return true;
        } else if (fieldId == 79) {
            synchronized (this) {
                this.mDirtyFlags |= 16;
            }
            return true;
        } else if (fieldId == 7) {
            synchronized (this) {
                this.mDirtyFlags |= 32;
            }
            return true;
        } else if (fieldId == 8) {
            synchronized (this) {
                this.mDirtyFlags |= 64;
            }
            return true;
        } else if (fieldId == 6) {
            synchronized (this) {
                this.mDirtyFlags |= 128;
            }
            return true;
        } else if (fieldId == 65) {
            synchronized (this) {
                this.mDirtyFlags |= 256;
            }
            return true;
        } else if (fieldId == 66) {
            synchronized (this) {
                this.mDirtyFlags |= 512;
            }
            return true;
        } else if (fieldId != 64) {
            return false;
        } else {
            synchronized (this) {
                this.mDirtyFlags |= 1024;
            }
            return true;
        }
    }

    @Override
    protected void executeBindings() {
        int viewModelButtonVisibility;
        String viewModelText;
        int viewModelTextVisibility;
        int viewModelSecondButtonVisibility;
        long dirtyFlags;
        Drawable viewModelIconDrawable;
        View.OnClickListener viewModelButtonClickListener;
        View.OnClickListener viewModelSecondButtonClickListener;
        String viewModelSecondButtonText;
        int viewModelHeaderVisibility;
        String viewModelButtonText;
        String viewModelHeader;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        // The model is read once, so every getter below uses the same instance.
        CallToActionMessageViewModel callToActionMessageViewModel = this.mViewModel;
        viewModelText = null;
        viewModelIconDrawable = null;
        viewModelButtonClickListener = null;
        viewModelSecondButtonClickListener = null;
        viewModelSecondButtonText = null;
        viewModelHeader = null;
        viewModelButtonText = null;
        // 0 equals View.VISIBLE, so a view whose visibility is rewritten while the model is null
        // becomes visible.
        viewModelHeaderVisibility = 0;
        viewModelTextVisibility = 0;
        viewModelButtonVisibility = 0;
        viewModelSecondButtonVisibility = 0;
        // 4095 is bits 1 through 2048 together, so any pending change enters this block.
        if ((4095 & dirtyFlags) != 0) {
            // Each mask is 2048|1 plus the property's own bit. For the message text, 2057 is
            // 2048+8+1.
            if (!((dirtyFlags & 2057) == 0 || callToActionMessageViewModel == null)) {
                viewModelText = callToActionMessageViewModel.getText();
            }
            if (!((dirtyFlags & 2113) == 0 || callToActionMessageViewModel == null)) {
                viewModelButtonVisibility = callToActionMessageViewModel.getButtonVisibility();
            }
            if (!((dirtyFlags & 3073) == 0 || callToActionMessageViewModel == null)) {
                viewModelSecondButtonClickListener = callToActionMessageViewModel.getSecondButtonClickListener();
            }
            if (!((dirtyFlags & 2177) == 0 || callToActionMessageViewModel == null)) {
                viewModelButtonClickListener = callToActionMessageViewModel.getButtonClickListener();
            }
            if (!((dirtyFlags & 2053) == 0 || callToActionMessageViewModel == null)) {
                viewModelHeaderVisibility = callToActionMessageViewModel.getHeaderVisibility();
            }
            if (!((dirtyFlags & 2081) == 0 || callToActionMessageViewModel == null)) {
                viewModelButtonText = callToActionMessageViewModel.getButtonText();
            }
            if (!((dirtyFlags & 2305) == 0 || callToActionMessageViewModel == null)) {
                viewModelSecondButtonText = callToActionMessageViewModel.getSecondButtonText();
            }
            if (!((dirtyFlags & 2051) == 0 || callToActionMessageViewModel == null)) {
                viewModelHeader = callToActionMessageViewModel.getHeader();
            }
            if (!((dirtyFlags & 2561) == 0 || callToActionMessageViewModel == null)) {
                viewModelSecondButtonVisibility = callToActionMessageViewModel.getSecondButtonVisibility();
            }
            // The icon mask 2049 has no property bit, so the drawable is reloaded only when the
            // model is set or wholly changes, or on a full rebind.
            if (!((dirtyFlags & 2049) == 0 || callToActionMessageViewModel == null)) {
                viewModelIconDrawable = callToActionMessageViewModel.getIconDrawable();
            }
            if (!((dirtyFlags & 2065) == 0 || callToActionMessageViewModel == null)) {
                viewModelTextVisibility = callToActionMessageViewModel.getTextVisibility();
            }
        }
        // For example, a change with id 79 sets bit 16. Only the 2065 mask matches, so the only
        // call is messageTextView.setVisibility.
        if ((2081 & dirtyFlags) != 0) {
            TextViewBindingAdapter.setText(this.firstButtonTextView, viewModelButtonText);
        }
        if ((2113 & dirtyFlags) != 0) {
            this.firstButtonTextView.setVisibility(viewModelButtonVisibility);
        }
        if ((2177 & dirtyFlags) != 0) {
            this.firstButtonTextView.setOnClickListener(viewModelButtonClickListener);
        }
        if ((2051 & dirtyFlags) != 0) {
            TextViewBindingAdapter.setText(this.headerTextView, viewModelHeader);
        }
        if ((2053 & dirtyFlags) != 0) {
            this.headerTextView.setVisibility(viewModelHeaderVisibility);
        }
        if ((2049 & dirtyFlags) != 0) {
            ImageViewBindingAdapter.setImageDrawable(this.iconImageView, viewModelIconDrawable);
        }
        if ((2057 & dirtyFlags) != 0) {
            TextViewBindingAdapter.setText(this.messageTextView, viewModelText);
        }
        if ((2065 & dirtyFlags) != 0) {
            this.messageTextView.setVisibility(viewModelTextVisibility);
        }
        if ((2305 & dirtyFlags) != 0) {
            TextViewBindingAdapter.setText(this.secondButtonTextView, viewModelSecondButtonText);
        }
        if ((2561 & dirtyFlags) != 0) {
            this.secondButtonTextView.setVisibility(viewModelSecondButtonVisibility);
        }
        if ((dirtyFlags & 3073) != 0) {
            this.secondButtonTextView.setOnClickListener(viewModelSecondButtonClickListener);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 2048 is in every mask, so one full rebind refreshes all eleven view properties.
            this.mDirtyFlags = 2048;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the view model registration and is the only observed field.
        if (localFieldId != 0) {
            return false;
        }
        return onChangeViewModel((CallToActionMessageViewModel) object, fieldId);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (86 != variableId) {
            return false;
        }
        setViewModel((CallToActionMessageViewModel) variable);
        return true;
    }

    @Override
    public void setViewModel(@Nullable CallToActionMessageViewModel ViewModel) {
        // Registering before storing lets property changes on the new model reach
        // onChangeViewModel. Bit 1 then refreshes every view.
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(86);
        super.requestRebind();
    }

    private MessageDialogBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root, @NonNull Object[] bindings) {
        // Passes the views in the superclass's parameter order: first button (4), header (2), icon
        // (1), message (3) and second button (5).
        super(bindingComponent, root, 1, (AppCompatTextView) bindings[4], (AppCompatTextView) bindings[2], (ImageView) bindings[1], (AppCompatTextView) bindings[3], (AppCompatTextView) bindings[5]);
        this.mDirtyFlags = -1;
        this.firstButtonTextView.setTag(null);
        this.headerTextView.setTag(null);
        this.iconImageView.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.messageTextView.setTag(null);
        this.secondButtonTextView.setTag(null);
        setRootTag(root);
        // Replaces the -1 above with bit 2048 and schedules the first full pass.
        invalidateAll();
    }
}
