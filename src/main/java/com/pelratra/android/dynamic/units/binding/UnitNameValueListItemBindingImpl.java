/*
 * Binds a NameValueListItem to its row. The constructor maps the views once, setViewModel records
 * the item and sets a dirty bit, and executeBindings later pushes the item's name, value, movement
 * method and icon onto the views. mDirtyFlags is the state these calls share, and it is read and
 * cleared under the object's lock. The item is a plain object, so a change inside it shows only
 * after another setViewModel or invalidateAll.
 */
package com.pelratra.android.dynamic.units.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.pelratra.android.dynamic.units.R;
import com.pelratra.android.f1.units.NameValueListItem;

/**
 * Binding for unit_name_value_list_item: the styled name and value, whose link spans take taps,
 * and the value icon, shown only when the item has one.
 */
public class UnitNameValueListItemBindingImpl extends UnitNameValueListItemBinding {

    /**
     * There are no <include> tags, so no included bindings are mapped.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Slot 0 is the root; each named view of the base class has its own id and slot.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.name, 1);
        sViewsWithIds.put(R.id.value, 2);
        sViewsWithIds.put(R.id.valueIcon, 3);
    }

    /**
     * The root view, mapped from slot 0.
     */
    @NonNull
    private final View mboundView0;

    /**
     * Bit 0x1 marks a new unit and bit 0x2 a full rebind; -1 keeps every bit set until the
     * constructor calls invalidateAll.
     */
    private long mDirtyFlags = -1;

    public UnitNameValueListItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The slot count is 4: the root plus name, value and valueIcon.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private UnitNameValueListItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 0 observed fields, so onFieldChange is never reached.
        super(bindingComponent, root, 0
                , (TextView) bindings[1]
                , (TextView) bindings[2]
                , (ImageView) bindings[3]
        );
        this.mboundView0 = (View) bindings[0];
        // Clears the root's layout tag, and setRootTag then stores this binding on the root for
        // DataBindingUtil.getBinding.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Requests a first full pass, so the views are reset even if no item is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Replaces every bit with the full-rebind bit, which executeBindings handles the same
            // as a new item.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from construction or setViewModel until a pass zeroes the flags.
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Only the id that setViewModel reports is accepted. Other ids return false, and a value
        // of the wrong type throws ClassCastException.
        if (86 == variableId) {
            setViewModel((NameValueListItem) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(@Nullable NameValueListItem viewModel) {
        // Written before the bit is set, so a pass that sees the bit reads this item.
        this.mViewModel = viewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(86);
        // The rebind is scheduled, not run now.
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are observed, so there is nothing to handle.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are taken and zeroed under the lock, so a bit set afterwards is kept for
            // the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        NameValueListItem viewModel = mViewModel;
        CharSequence name = null;
        CharSequence value = null;
        String valueIcon = null;
        boolean valueIconVisible = false;
        android.text.method.MovementMethod movementMethod = null;
        // Both bits select the same full pass. With neither set, the views keep their contents.
        if ((dirtyFlags & 0x3L) != 0) {
            // A null item leaves null texts, no movement method, a null icon URL and a GONE icon,
            // so a reused row shows nothing of its previous item.
            if (viewModel != null) {
                name = viewModel.getName();
                value = viewModel.getValue();
                valueIcon = viewModel.getValueIcon();
                valueIconVisible = viewModel.getValueIconVisible();
                movementMethod = viewModel.getMovementMethod();
            }
            // name and value are CharSequence, so spans inside them reach the TextView.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.name, name);
            // The same MovementMethod object goes to both texts. A null one clears the one set by
            // an earlier item.
            this.name.setMovementMethod(movementMethod);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.value, value);
            this.value.setMovementMethod(movementMethod);
            com.pelratra.android.appbase.binding2.ImageViewBindings.setImageFromUrl(this.valueIcon, valueIcon);
            // Visibility follows the item's flag, not whether a URL is present. An icon URL with
            // the flag false stays GONE.
            this.valueIcon.setVisibility(valueIconVisible ? View.VISIBLE : View.GONE);
        }
    }
}
