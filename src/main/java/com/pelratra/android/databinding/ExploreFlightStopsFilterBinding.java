/*
 * Binds a row of three stop options (any stops, one stop, non-stop) to a FlightStopsViewModel from
 * ExploreHorizontalFlightStopsView. For each option it sets the background, icon, label text and
 * text color, and it passes taps back to the model. setViewModel registers the model for change
 * notifications, and onFieldChange with onChangeViewModel turns each property change into one bit
 * of mDirtyFlags. executeBindings later reads that bit set and re-reads and applies only the
 * affected properties. Taps go the other way: three ViewClickListener instances carry ids 1 to 3
 * into _internalCallbackOnClick, which calls the matching view-model handler, and every access to
 * mDirtyFlags synchronizes on this.
 */
package com.pelratra.android.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ViewBindingAdapter;

import com.pelratra.android.core.uicomponents.FitTextView;
import com.pelratra.android.callbacks.ViewClickListener;

public class ExploreFlightStopsFilterBinding extends FlightsFiltersStopsViewBinding implements ViewClickListener.ViewClickCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    /**
     * These are the click listeners for the three option layouts; the number each is built with in
     * the constructor is the sourceId that _internalCallbackOnClick switches on.
     */
    @Nullable
    private final View.OnClickListener mCallback131;
    @Nullable
    private final View.OnClickListener mCallback130;
    @Nullable
    private final View.OnClickListener mCallback129;
    /**
     * This is the bit set of pending updates: 0x1 is the whole view model, 0x2 to 0x200 are one
     * bit per observed property as onChangeViewModel assigns them, and 0x400 is a full rebind from
     * invalidateAll. It starts at -1 (all bits set) and is overwritten by the invalidateAll call
     * in the constructor.
     */
    private long mDirtyFlags = -1L;
    /**
     * These are the root and the icon/label pair of each option: 2 and 3 for any stops, 5 and 6
     * for one stop, and 8 and 9 for non-stop, as executeBindings applies them.
     */
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final ImageView mboundView2;
    @NonNull
    private final FitTextView mboundView3;
    @NonNull
    private final ImageView mboundView5;
    @NonNull
    private final FitTextView mboundView6;
    @NonNull
    private final ImageView mboundView8;
    @NonNull
    private final FitTextView mboundView9;

    public ExploreFlightStopsFilterBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings gathers the layout's 10 bound views into an array indexed by binding
        // position; with sIncludes and sViewsWithIds both null, no included layouts or id-only
        // views are added.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    private ExploreFlightStopsFilterBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observable fields this binding tracks, which matches the single
        // local field id 0 that setViewModel registers.
        super(bindingComponent, root, 1,
                (LinearLayout) bindings[1],
                (LinearLayout) bindings[7],
                (LinearLayout) bindings[4]);
        // mapBindings finds views through their layout tags, so each tag is cleared once the view
        // has been stored in a field.
        anyStopsLayout.setTag(null);
        mboundView0 = (LinearLayout) bindings[0];
        mboundView0.setTag(null);
        mboundView2 = (ImageView) bindings[2];
        mboundView2.setTag(null);
        mboundView3 = (FitTextView) bindings[3];
        mboundView3.setTag(null);
        mboundView5 = (ImageView) bindings[5];
        mboundView5.setTag(null);
        mboundView6 = (FitTextView) bindings[6];
        mboundView6.setTag(null);
        mboundView8 = (ImageView) bindings[8];
        mboundView8.setTag(null);
        mboundView9 = (FitTextView) bindings[9];
        mboundView9.setTag(null);
        nonStopStopLayout.setTag(null);
        oneStopLayout.setTag(null);
        setRootTag(root);
        // listeners
        mCallback131 = new ViewClickListener(this, 3);
        mCallback130 = new ViewClickListener(this, 2);
        mCallback129 = new ViewClickListener(this, 1);
        // This schedules the first full bind, so every view gets its values and click listener
        // even before a view model is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // The value is assigned rather than OR-ed; 0x400 alone is enough because every mask in
            // executeBindings includes it, so every property is re-read and the listeners are
            // attached.
            mDirtyFlags = 0x400L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // This returns true while any change, whether a full rebind or a single property, is
            // still waiting for executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only variable id 86 is accepted, the same id that setViewModel passes to
        // notifyPropertyChanged; any other id returns false, so the caller knows the variable was
        // not taken.
        if (86 == variableId) {
            setViewModel((com.pelratra.android.explore.filters.views.ExploreHorizontalFlightStopsView.FlightStopsViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.pelratra.android.explore.filters.views.ExploreHorizontalFlightStopsView.FlightStopsViewModel ViewModel) {
        // The new model is registered under local field id 0, so its property notifications reach
        // onFieldChange with localFieldId 0.
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized (this) {
            // Bit 0x1 is part of every mask in executeBindings, so swapping the model re-reads and
            // reapplies every property.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(86);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0, the view model, is observed; any other id reports no change.
        switch (localFieldId) {
            case 0:
                return onChangeViewModel((com.pelratra.android.explore.filters.views.ExploreHorizontalFlightStopsView.FlightStopsViewModel) object, fieldId);
        }
        return false;
    }

    private boolean onChangeViewModel(com.pelratra.android.explore.filters.views.ExploreHorizontalFlightStopsView.FlightStopsViewModel ViewModel, int fieldId) {
        // whole view model
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            // Returning true tells the framework that a rebind is needed.
            return true;
        // anyStopsLayoutBackground
        } else if (fieldId == 2) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        // anyStopsIcon
        } else if (fieldId == 1) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        // anyStopsTextColor
        } else if (fieldId == 3) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        // oneStopLayoutBackground
        } else if (fieldId == 49) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        // oneStopIcon
        } else if (fieldId == 48) {
            synchronized (this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        // oneStopTextColor
        } else if (fieldId == 50) {
            synchronized (this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
        // nonStopLayoutBackground
        } else if (fieldId == 41) {
            synchronized (this) {
                mDirtyFlags |= 0x80L;
            }
            return true;
        // nonStopIcon
        } else if (fieldId == 40) {
            synchronized (this) {
                mDirtyFlags |= 0x100L;
            }
            return true;
        // nonStopTextColor
        } else if (fieldId == 42) {
            synchronized (this) {
                mDirtyFlags |= 0x200L;
            }
            return true;
        }
        // Unrecognised field ids leave the flags alone and return false, so no rebind is
        // scheduled.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and cleared under the lock, so a notification that arrives while
        // views are being updated sets fresh bits for the next pass instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.pelratra.android.explore.filters.views.ExploreHorizontalFlightStopsView.FlightStopsViewModel viewModel = mViewModel;
        java.lang.String anyStopsFlightOptionText = null;
        int nonStopTextColor = 0;
        android.graphics.drawable.Drawable oneStopLayoutBackgroundViewModelOneStopLayoutBackground = null;
        int anyStopsTextColor = 0;
        java.lang.String oneStopFlightOptionText = null;
        android.graphics.drawable.Drawable anyStopsLayoutBackgroundViewModelAnyStopsLayoutBackground = null;
        java.lang.String nonStopFlightOptionText = null;
        android.graphics.drawable.Drawable nonStopLayoutBackgroundViewModelNonStopLayoutBackground = null;
        int oneStopTextColor = 0;
        int nonStopIconViewModelNonStopIcon = 0;
        int oneStopIconViewModelOneStopIcon = 0;
        int anyStopsIconViewModelAnyStopsIcon = 0;

        // 0x7ff covers all eleven bits, and each test below is 0x400 | 0x1 | that property's own
        // bit. For example, a oneStopIcon change sets 0x20, so only 0x421 matches, and only
        // getOneStopIcon is read and applied to mboundView5.
        if ((dirtyFlags & 0x7ffL) != 0) {

            if ((dirtyFlags & 0x481L) != 0) {
                // With a null view model the locals keep their defaults (null drawable or text, 0
                // for colors and icons), and those defaults are still written to the views below.
                if (viewModel != null) {
                    // read viewModel.nonStopLayoutBackground
                    nonStopLayoutBackgroundViewModelNonStopLayoutBackground = viewModel.getNonStopLayoutBackground();
                }
            }
            if ((dirtyFlags & 0x403L) != 0) {
                if (viewModel != null) {
                    // read viewModel.anyStopsLayoutBackground
                    anyStopsLayoutBackgroundViewModelAnyStopsLayoutBackground = viewModel.getAnyStopsLayoutBackground();
                }
            }
            if ((dirtyFlags & 0x501L) != 0) {
                if (viewModel != null) {
                    // read viewModel.nonStopIcon
                    nonStopIconViewModelNonStopIcon = viewModel.getNonStopIcon();
                }
            }
            if ((dirtyFlags & 0x405L) != 0) {
                if (viewModel != null) {
                    // read viewModel.anyStopsIcon
                    anyStopsIconViewModelAnyStopsIcon = viewModel.getAnyStopsIcon();
                }
            }
            if ((dirtyFlags & 0x441L) != 0) {
                if (viewModel != null) {
                    // read viewModel.oneStopTextColor
                    oneStopTextColor = viewModel.getOneStopTextColor();
                }
            }
            if ((dirtyFlags & 0x421L) != 0) {
                if (viewModel != null) {
                    // read viewModel.oneStopIcon
                    oneStopIconViewModelOneStopIcon = viewModel.getOneStopIcon();
                }
            }
            if ((dirtyFlags & 0x601L) != 0) {
                if (viewModel != null) {
                    // read viewModel.nonStopTextColor
                    nonStopTextColor = viewModel.getNonStopTextColor();
                }
            }
            // The three label texts have no bit of their own, so they refresh only on a new model,
            // a whole-object change or invalidateAll.
            if ((dirtyFlags & 0x401L) != 0) {
                if (viewModel != null) {
                    // read viewModel.nonStopFlightOptionText
                    nonStopFlightOptionText = viewModel.getNonStopFlightOptionText();
                    // read viewModel.anyStopsFlightOptionText
                    anyStopsFlightOptionText = viewModel.getAnyStopsFlightOptionText();
                    // read viewModel.oneStopFlightOptionText
                    oneStopFlightOptionText = viewModel.getOneStopFlightOptionText();
                }
            }
            if ((dirtyFlags & 0x411L) != 0) {
                if (viewModel != null) {
                    // read viewModel.oneStopLayoutBackground
                    oneStopLayoutBackgroundViewModelOneStopLayoutBackground = viewModel.getOneStopLayoutBackground();
                }
            }
            if ((dirtyFlags & 0x409L) != 0) {
                if (viewModel != null) {
                    // read viewModel.anyStopsTextColor
                    anyStopsTextColor = viewModel.getAnyStopsTextColor();
                }
            }
        }
        if ((dirtyFlags & 0x403L) != 0) {
            ViewBindingAdapter.setBackground(this.anyStopsLayout, anyStopsLayoutBackgroundViewModelAnyStopsLayoutBackground);
        }
        // Click listeners are attached only on a full rebind; they read mViewModel at click time,
        // so a later setViewModel call needs no reattachment.
        if ((dirtyFlags & 0x400L) != 0) {
            this.anyStopsLayout.setOnClickListener(mCallback129);
            this.nonStopStopLayout.setOnClickListener(mCallback131);
            this.oneStopLayout.setOnClickListener(mCallback130);
        }
        if ((dirtyFlags & 0x405L) != 0) {
            com.pelratra.android.appbase.binding2.ImageViewBindings.setImageBindingSource(this.mboundView2, anyStopsIconViewModelAnyStopsIcon);
        }
        if ((dirtyFlags & 0x401L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, anyStopsFlightOptionText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView6, oneStopFlightOptionText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView9, nonStopFlightOptionText);
        }
        if ((dirtyFlags & 0x409L) != 0) {
            this.mboundView3.setTextColor(anyStopsTextColor);
        }
        if ((dirtyFlags & 0x421L) != 0) {
            com.pelratra.android.appbase.binding2.ImageViewBindings.setImageBindingSource(this.mboundView5, oneStopIconViewModelOneStopIcon);
        }
        if ((dirtyFlags & 0x441L) != 0) {
            this.mboundView6.setTextColor(oneStopTextColor);
        }
        if ((dirtyFlags & 0x501L) != 0) {
            com.pelratra.android.appbase.binding2.ImageViewBindings.setImageBindingSource(this.mboundView8, nonStopIconViewModelNonStopIcon);
        }
        if ((dirtyFlags & 0x601L) != 0) {
            this.mboundView9.setTextColor(nonStopTextColor);
        }
        if ((dirtyFlags & 0x481L) != 0) {
            ViewBindingAdapter.setBackground(this.nonStopStopLayout, nonStopLayoutBackgroundViewModelNonStopLayoutBackground);
        }
        if ((dirtyFlags & 0x411L) != 0) {
            ViewBindingAdapter.setBackground(this.oneStopLayout, oneStopLayoutBackgroundViewModelOneStopLayoutBackground);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, android.view.View callbackArg_0) {
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;

        // sourceId is the number each ViewClickListener was built with: 1 for anyStopsLayout, 2
        // for oneStopLayout and 3 for nonStopStopLayout.
        switch (sourceId) {
            case 2: {
                // viewModel
                com.pelratra.android.explore.filters.views.ExploreHorizontalFlightStopsView.FlightStopsViewModel viewModel1 = mViewModel;
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel1) != (null);
                // A click that comes before any view model is set, or after it is set to null,
                // does nothing.
                if (viewModelJavaLangObjectNull) {
                    viewModel1.onOneStopViewClicked();
                }
                break;
            }
            case 3: {
                // viewModel
                com.pelratra.android.explore.filters.views.ExploreHorizontalFlightStopsView.FlightStopsViewModel viewModel2 = mViewModel;
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel2) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel2.onNonStopViewClicked();
                }
                break;
            }
            case 1: {
                // viewModel
                com.pelratra.android.explore.filters.views.ExploreHorizontalFlightStopsView.FlightStopsViewModel viewModel3 = mViewModel;
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel3) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel3.onAnyStopsViewClicked();
                }
                break;
            }
        }
    }
}
