/*
 * Binds one feature row: a FeatureItemViewModel supplies text, check state and visibility for four
 * views found by id. Setting the view model or invalidating records dirty bits and asks for a
 * rebind. executeBindings later takes and clears those bits under the lock and writes every view
 * in one pass. The constructor maps the views first, and its closing invalidateAll schedules the
 * first pass, so the views are written even if no view model is ever set.
 */
package com.pelratra.android.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import com.pelratra.android.checkfelix.R;
import com.pelratra.android.core.uicomponents.FitTextView;
import com.pelratra.android.features.base.FeatureItemViewModel;

/**
 * Binding for settings_features_list_item: one feature row with its name, description, value or
 * check box, from a FeatureItemViewModel.
 */
public class CheckBoxRowBinding extends SettingsFeaturesListItemBinding {

    /**
     * Null because the layout includes no other layouts, so mapBindings creates no child bindings.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Slot 0 is the root; every named view of the base class has its own id and slot.
        sViewsWithIds = new SparseIntArray();
        // Each slot is an index into the array from mapBindings, and the base constructor takes
        // its views in slot order, so these numbers must agree with the casts in the private
        // constructor.
        sViewsWithIds.put(R.id.checkbox, 1);
        sViewsWithIds.put(R.id.defaultValue, 2);
        sViewsWithIds.put(R.id.explanation, 3);
        sViewsWithIds.put(R.id.name, 4);
    }

    @NonNull
    private final View mboundView0;

    /**
     * Bit 0x1 marks a new variable value and bit 0x2 a full rebind; -1 keeps every bit set until
     * the constructor calls invalidateAll.
     */
    private long mDirtyFlags = -1;

    public CheckBoxRowBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots: the root at 0 plus the four ids, so the array is one longer than the highest
        // slot, 4.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private CheckBoxRowBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (CheckBox) bindings[1]
                , (TextView) bindings[2]
                , (TextView) bindings[3]
                , (FitTextView) bindings[4]
        );
        // Clears the root's tag from the layout so that setRootTag can then attach this binding to
        // it.
        this.mboundView0 = (View) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Assigns rather than ors: executeBindings tests both bits together, so a full rebind
            // covers anything a pending 0x1 would have done.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means a write is still owed; only executeBindings brings this back to
            // false.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // 86 is the variable id of viewModel; any other id returns false and changes nothing.
        if (86 == variableId) {
            setViewModel((FeatureItemViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(@Nullable FeatureItemViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Observers of this binding hear that viewModel changed before the rebind is queued.
        notifyPropertyChanged(86);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable field or LiveData is registered, so there is nothing to react to.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reading and zeroing the bits in one locked step means a setViewModel that lands
            // during the writes sets a fresh bit and gets its own pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        FeatureItemViewModel viewModel = mViewModel;
        String name = null;
        String description = null;
        // These defaults apply when the view model is null: every text null, the check box
        // unchecked and the three toggled views GONE.
        int descriptionVisibility = View.GONE;
        String valueLabel = null;
        int valueVisibility = View.GONE;
        boolean checked = false;
        int checkBoxVisibility = View.GONE;
        if ((dirtyFlags & 0x3L) != 0) {
            if (viewModel != null) {
                name = viewModel.getName();
                description = viewModel.getDescription();
                // Description visibility arrives as a ready View constant, while value and check
                // box visibility come as booleans mapped to VISIBLE or GONE, so false hides the
                // view and frees its space.
                descriptionVisibility = viewModel.getDescriptionVisibility();
                valueLabel = viewModel.getValueLabel();
                valueVisibility = viewModel.getValueVisible() ? View.VISIBLE : View.GONE;
                checked = viewModel.isOn();
                checkBoxVisibility = viewModel.getCheckBoxVisible() ? View.VISIBLE : View.GONE;
            }
            TextViewBindingAdapter.setText(this.name, name);
            TextViewBindingAdapter.setText(this.explanation, description);
            this.explanation.setVisibility(descriptionVisibility);
            TextViewBindingAdapter.setText(this.defaultValue, valueLabel);
            this.defaultValue.setVisibility(valueVisibility);
            CompoundButtonBindingAdapter.setChecked(this.checkbox, checked);
            this.checkbox.setVisibility(checkBoxVisibility);
        }
    }
}
