/*
 * Binds a hotel details member rate item to a small layout: the item's member rate title goes into
 * a text view and its click listener onto the inner linear layout. The item is not observed, since
 * the base class is given zero field ids and onFieldChange always returns false. The views
 * therefore change only when setViewModel is called again or the binding is invalidated; both set
 * a dirty bit, and executeBindings reads the two values once per pass.
 */
package com.pelratra.android.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.pelratra.android.streamingsearch.results.details.hotel.HotelDetailsMemberRateItem;

public class MemberRateBinding extends HotelMemberRateBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    @NonNull
    private final FrameLayout mboundView0;
    @NonNull
    private final LinearLayout mboundView1;
    @NonNull
    private final TextView mboundView2;
    /**
     * 0x1 marks a newly set item and 0x2 a full invalidation; executeBindings acts on either
     * through mask 0x3.
     */
    private long mDirtyFlags = -1L;

    public MemberRateBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private MemberRateBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
        );
        this.mboundView0 = (FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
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

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (86 == variableId) {
            setViewModel((HotelDetailsMemberRateItem) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable HotelDetailsMemberRateItem ViewModel) {
        // Because the item is not observed, calling this again, even with the same item, is what
        // makes a changed title or listener reach the views.
        this.mViewModel = ViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(86);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // These nulls are passed on unchanged when there is no item, so a null item removes the
        // click listener and empties the title text.
        android.view.View.OnClickListener viewModelOnMemberRateClickListener = null;
        java.lang.String viewModelMemberRateTitle = null;
        HotelDetailsMemberRateItem viewModel = mViewModel;

        if ((dirtyFlags & 0x3L) != 0) {


            if (viewModel != null) {
                // read viewModel.memberRateTitle
                viewModelMemberRateTitle = viewModel.getMemberRateTitle();
                // read viewModel.onMemberRateClickListener
                viewModelOnMemberRateClickListener = viewModel.getOnMemberRateClickListener();
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // The listener goes on the inner layout (view 1), not the root frame, so only that
            // area reacts to clicks.
            this.mboundView1.setOnClickListener(viewModelOnMemberRateClickListener);
            TextViewBindingAdapter.setText(this.mboundView2, viewModelMemberRateTitle);
        }
    }
}
