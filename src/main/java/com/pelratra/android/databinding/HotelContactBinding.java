/*
 * Fills a no-deals notice with the hotel name, address, local name and contact text from a
 * NoHotelDealsViewModel, and forwards taps on the contact view to the model's contactClicked
 * callback. The constructor creates one ViewClickListener with source id 1 that calls back into
 * _internalCallbackOnClick. executeBindings attaches that listener only on a full rebind (bit 2)
 * and rewrites the texts whenever bit 1 or bit 2 is set. mDirtyFlags is the shared state, guarded
 * by the object lock: setViewModel ORs in 1 and invalidateAll assigns 2.
 */
package com.pelratra.android.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.pelratra.android.appbase.binding2.ViewBindings;
import com.pelratra.android.callbacks.ViewClickListener;
import com.pelratra.android.streamingsearch.results.details.hotel.deals.NoHotelDealsViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public class HotelContactBinding extends HotelDealsNoResultsBinding implements ViewClickListener.ViewClickCallback {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    /**
     * Created once in the constructor with this as its callback and source id 1, so every tap
     * lands in _internalCallbackOnClick.
     */
    private final View.OnClickListener contactClickListener;
    private long mDirtyFlags;

    public HotelContactBinding(DataBindingComponent bindingComponent, View root) {
        // mapBindings gathers the five views of the layout into the array that the private
        // constructor casts and passes to the parent class.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        NoHotelDealsViewModel viewModel = this.mViewModel;
        if (viewModel != null) {
            Function0<Unit> contactClicked = viewModel.getContactClicked();
            if (contactClicked != null) {
                contactClicked.invoke();
            }
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        String hotelAddress;
        String hotelLocalName;
        boolean hotelLocalNameVisible;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        NoHotelDealsViewModel viewModel = this.mViewModel;
        String str = null;
        String str2 = null;
        // If neither bit is set, the values stay null and are not applied anyway. If a bit is set
        // but the model is null, all four texts are cleared and the local name is hidden.
        if ((dirtyFlags & 3) == 0 || viewModel == null) {
            hotelAddress = null;
            hotelLocalName = null;
            hotelLocalNameVisible = false;
        } else {
            // Each getter is called only when a rebind is due, so a model replaced between passes
            // is read just once per pass.
            str = viewModel.getHotelName();
            hotelAddress = viewModel.getHotelAddress();
            hotelLocalName = viewModel.getHotelLocalName();
            hotelLocalNameVisible = viewModel.getHotelLocalNameVisible();
            str2 = viewModel.getHotelContact();
        }
        if ((dirtyFlags & 3) != 0) {
            TextViewBindingAdapter.setText(this.contact, str2);
            TextViewBindingAdapter.setText(this.hotelAddress, hotelAddress);
            TextViewBindingAdapter.setText(this.hotelLocalName, hotelLocalName);
            // The local name's visibility follows the boolean flag, separately from its text, so
            // an empty name can still be shown or hidden as the model says.
            ViewBindings.setViewVisible(this.hotelLocalName, hotelLocalNameVisible);
            TextViewBindingAdapter.setText(this.hotelName, str);
        }
        // the click listener only needs to be attached on a full rebind
        if ((dirtyFlags & 2) != 0) {
            // Replacing the model sets only bit 1 and skips this, which is fine because the
            // listener looks up mViewModel on every tap.
            this.contact.setOnClickListener(this.contactClickListener);
        }
    }

    @Override
    public void setViewModel(NoHotelDealsViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(86);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    private HotelContactBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (TextView) bindings[4], (TextView) bindings[3], (TextView) bindings[2], (TextView) bindings[1], (LinearLayout) bindings[0]);
        this.mDirtyFlags = -1;
        this.contact.setTag(null);
        this.hotelAddress.setTag(null);
        this.hotelLocalName.setTag(null);
        this.hotelName.setTag(null);
        this.noResultsNotice.setTag(null);
        setRootTag(root);
        // The listener must be assigned before invalidateAll schedules the first full bind, which
        // attaches it to contact.
        this.contactClickListener = new ViewClickListener(this, 1);
        invalidateAll();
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
            // This assigns rather than ORs, so a pending bit 1 is dropped, but bit 2 alone still
            // satisfies both the mask-3 and bit-2 checks.
            this.mDirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Any other id returns false so the caller can try another binding.
        if (86 != variableId) {
            return false;
        }
        setViewModel((NoHotelDealsViewModel) variable);
        return true;
    }
}
