/*
 * Binds a ListItemUnit to the unit_list_item row. The constructor maps the layout's views into
 * slots once, and setViewModel records the unit and sets a dirty bit. When the data binding
 * library later runs executeBindings, that pass copies the unit's values onto the views and wires
 * the row's click. mDirtyFlags is the only state these calls share, and it is read and cleared
 * under the object's lock.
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
import com.pelratra.android.f1.units.ListItemUnit;

/**
 * Binding for unit_list_item: the image from the unit's URL, the title and the label, each hidden
 * when empty, and a tap on the row that runs the unit's action.
 */
public class UnitListItemBindingImpl extends UnitListItemBinding {

    /**
     * The layout has no <include> tags, so no included bindings are mapped.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Slot 0 is the root; each named view of the base class has its own id and slot.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.image, 1);
        sViewsWithIds.put(R.id.label, 2);
        sViewsWithIds.put(R.id.title, 3);
    }

    /**
     * The layout's root view sits in slot 0, and it takes the tap for the whole row.
     */
    @NonNull
    private final View mboundView0;

    /**
     * Bit 0x1 marks a new unit and bit 0x2 a full rebind; -1 keeps every bit set until the
     * constructor calls invalidateAll.
     */
    private long mDirtyFlags = -1;

    /**
     * The slot count is 4: the root plus image, label and title. mapBindings walks the view tree
     * once and files each view into its slot by id.
     */
    public UnitListItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private UnitListItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // No local fields are observed, so a change inside the unit is never seen. Only
        // setViewModel or invalidateAll leads to a new pass.
        super(bindingComponent, root, 0
                , (ImageView) bindings[1]
                , (TextView) bindings[2]
                , (TextView) bindings[3]
        );
        this.mboundView0 = (View) bindings[0];
        // Clears the tag the layout gave the root, then setRootTag stores this binding on the root
        // so DataBindingUtil.getBinding can find it from the view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Schedules a first full pass, so the views are reset even if no unit is ever set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // This is an assignment, not an OR, so earlier bits are replaced by the full-rebind
            // bit. executeBindings treats that bit the same as a new unit.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Stays true after invalidateAll or setViewModel until executeBindings zeroes the
            // flags.
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Accepts only the variable id that setViewModel also passes to notifyPropertyChanged. Any
        // other id returns false, and a value of the wrong type throws ClassCastException.
        if (86 == variableId) {
            setViewModel((ListItemUnit) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(@Nullable ListItemUnit viewModel) {
        // The field is written before the bit is set under the lock, so a pass that sees the bit
        // reads this unit.
        this.mViewModel = viewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(86);
        // requestRebind schedules executeBindings instead of running it now.
        // executePendingBindings forces it at once.
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so there is never a field change to act on.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and zeroing the flags under the lock means a setViewModel that lands after this
        // point sets a bit for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ListItemUnit viewModel = mViewModel;
        String imageUrl = null;
        String title = null;
        String label = null;
        boolean titleVisible = false;
        boolean labelVisible = false;
        // The 0x3 mask covers both bits. When neither is set, the views are left as they are.
        if ((dirtyFlags & 0x3L) != 0) {
            // A null unit leaves every default in place: null URL and texts, both texts GONE and
            // no listener. A reused row therefore shows nothing of its previous unit.
            if (viewModel != null) {
                imageUrl = viewModel.getImageUrl();
                title = viewModel.getTitle();
                label = viewModel.getLabel();
                titleVisible = viewModel.getTitleVisible();
                labelVisible = viewModel.getLabelVisible();
            }
            com.pelratra.android.appbase.binding2.ImageViewBindings.setImageFromUrl(this.image, imageUrl);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.title, title);
            // GONE, unlike INVISIBLE, frees the title's space in the row. The same applies to the
            // label below.
            this.title.setVisibility(titleVisible ? View.VISIBLE : View.GONE);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.label, label);
            this.label.setVisibility(labelVisible ? View.VISIBLE : View.GONE);
            final ListItemUnit unit = viewModel;
            // unit::onClick captures the unit bound in this pass. Null removes the listener, so a
            // tap does nothing.
            this.mboundView0.setOnClickListener(unit == null ? null : unit::onClick);
        }
    }
}
