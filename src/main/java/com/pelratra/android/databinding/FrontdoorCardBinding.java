/*
 * Binds a promo card layout to a cash-back view model through six LiveData values: button text
 * resource, animation asset, title, visibility, image resource and subtitle. Each value is
 * observed in its own slot, 0 to 5. Each slot's change handler sets one dirty bit (0x1 to 0x20 in
 * slot order), setViewModel sets 0x40 and invalidateAll sets 0x80. executeBindings snapshots and
 * clears the bits, then tests each value against a mask made of its own bit plus 0x40 and 0x80. So
 * a single LiveData change refreshes only its own views, while a new model or a full invalidation
 * refreshes all of them. A fixed click listener on the button view calls the model's onClick.
 */
package com.pelratra.android.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.airbnb.lottie.LottieAnimationView;
import com.facebook.stetho.R;
import com.pelratra.android.frontdoor.stays.CashBackPromoViewModel;

public class FrontdoorCardBinding extends CashbackPromoBinding implements com.pelratra.android.callbacks.ViewClickListener.ViewClickCallback {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // The view with this id is found by id rather than by binding tag and lands at index 7,
        // which the constructor passes to the parent as the card.
        sViewsWithIds.put(R.id.image, 7);
    }

    private final FrameLayout frameLayout;
    private final ConstraintLayout containerLayout;
    private final ImageView imageView;
    private final LottieAnimationView animationView;
    private final TextView buttonView;
    /**
     * Created once in the constructor and attached only on a full invalidation; because the click
     * path reads mViewModel at click time, swapping models never needs a new listener.
     */
    private final View.OnClickListener clickListener;

    private long mDirtyFlags = -1L;

    public FrontdoorCardBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Eight views are collected: indices 0 to 6 come from tagged layout views and index 7 from
        // the id mapping above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private FrontdoorCardBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 6 is the observed-field count, one per LiveData slot handled in onFieldChange.
        super(bindingComponent, root, 6, (android.widget.TextView) bindings[3]
                , (androidx.cardview.widget.CardView) bindings[7]
                , (androidx.emoji.widget.EmojiAppCompatTextView) bindings[2]
        );
        this.description.setTag(null);
        this.frameLayout = (android.widget.FrameLayout) bindings[0];
        this.frameLayout.setTag(null);
        this.containerLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[1];
        this.containerLayout.setTag(null);
        this.imageView = (android.widget.ImageView) bindings[4];
        this.imageView.setTag(null);
        this.animationView = (com.airbnb.lottie.LottieAnimationView) bindings[5];
        this.animationView.setTag(null);
        this.buttonView = (android.widget.TextView) bindings[6];
        this.buttonView.setTag(null);
        this.title.setTag(null);
        setRootTag(root);
        // Built from this binding, which implements the click callback, and paired with source id
        // 1, which _internalCallbackOnClick does not inspect.
        clickListener = new com.pelratra.android.callbacks.ViewClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x80 is the only bit that also re-attaches the click listener; every value mask
            // includes it, so the first bind sets all views.
            mDirtyFlags = 0x80L;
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
        // Variable id 86 is the only one this binding accepts; it is the same id that setViewModel
        // reports through notifyPropertyChanged.
        if (86 == variableId) {
            setViewModel((CashBackPromoViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable CashBackPromoViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized (this) {
            // 0x40 is in every value mask (0xc1 through 0xe0) but not in the click-listener test.
            // A new model therefore re-reads all six LiveData values and re-registers their
            // observers without touching the listener.
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(86);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot passed to updateLiveDataRegistration in executeBindings, so
        // slot numbers here and there must stay in step; an unknown slot returns false and causes
        // no rebind.
        switch (localFieldId) {
            case 0:
                return onChangeViewModelButton((MutableLiveData<Integer>) object, fieldId);
            case 1:
                return onChangeViewModelAnimationAsset((MutableLiveData<String>) object, fieldId);
            case 2:
                return onChangeViewModelTitle((MutableLiveData<String>) object, fieldId);
            case 3:
                return onChangeViewModelVisible((MutableLiveData<Boolean>) object, fieldId);
            case 4:
                return onChangeViewModelImageResId((MutableLiveData<Integer>) object, fieldId);
            case 5:
                return onChangeViewModelSubtitle((MutableLiveData<CharSequence>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeViewModelButton(MutableLiveData<Integer> ViewModelButton, int fieldId) {
        // Only a change reported with field id 0 marks bit 0x1; the same pattern, each with its
        // own bit, repeats in the five handlers below.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelAnimationAsset(MutableLiveData<String> ViewModelAnimationAsset, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelTitle(MutableLiveData<String> ViewModelTitle, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelVisible(MutableLiveData<Boolean> ViewModelVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelImageResId(MutableLiveData<Integer> ViewModelImageResId, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelSubtitle(MutableLiveData<CharSequence> ViewModelSubtitle, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // Snapshot and clear in one locked step so that a bit set by a change callback during
            // this bind is kept for the next pass.
            mDirtyFlags = 0;
        }
        LiveData<Integer> viewModelButton = null;
        Integer viewModelButtonGet = null;
        int viewModelButtonGetInt0 = 0;
        LiveData<String> viewModelAnimationAsset = null;
        String viewModelTitleGet = null;
        LiveData<String> viewModelTitle = null;
        String viewModelAnimationAssetGet = null;
        Boolean viewModelVisibleGet = null;
        LiveData<Boolean> viewModelVisible = null;
        Integer viewModelImageResIdGet = null;
        LiveData<Integer> viewModelImageResId = null;
        CashBackPromoViewModel viewModel = mViewModel;
        CharSequence viewModelSubtitleGet = null;
        LiveData<CharSequence> viewModelSubtitle = null;

        // 0xff is the union of all eight bits, so any set bit enters the read phase.
        if ((dirtyFlags & 0xffL) != 0) {


            // 0xc1 combines the button bit with the model and full-invalidation bits; the other
            // blocks follow the same shape with their own bit.
            if ((dirtyFlags & 0xc1L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.button
                        viewModelButton = viewModel.getButton();
                    }
                    // Registering the current LiveData, or null when there is no model, moves the
                    // slot-0 observer off any earlier model's LiveData.
                    updateLiveDataRegistration(0, viewModelButton);


                    // If the model or its LiveData is null, the value stays null and safeUnbox
                    // turns it into 0, which is what setTextResId then receives.
                    if (viewModelButton != null) {
                        // read viewModel.button.getValue()
                        viewModelButtonGet = viewModelButton.getValue();
                    }


                    // read safeUnbox(viewModel.button.getValue())
                    viewModelButtonGetInt0 = safeUnbox(viewModelButtonGet);
            }
            if ((dirtyFlags & 0xc2L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.animationAsset
                        viewModelAnimationAsset = viewModel.getAnimationAsset();
                    }
                    updateLiveDataRegistration(1, viewModelAnimationAsset);


                    if (viewModelAnimationAsset != null) {
                        // read viewModel.animationAsset.getValue()
                        viewModelAnimationAssetGet = viewModelAnimationAsset.getValue();
                    }
            }
            if ((dirtyFlags & 0xc4L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.title
                        viewModelTitle = viewModel.getTitle();
                    }
                    updateLiveDataRegistration(2, viewModelTitle);


                    if (viewModelTitle != null) {
                        // read viewModel.title.getValue()
                        viewModelTitleGet = viewModelTitle.getValue();
                    }
            }
            if ((dirtyFlags & 0xc8L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.visible
                        viewModelVisible = viewModel.getVisible();
                    }
                    updateLiveDataRegistration(3, viewModelVisible);


                    if (viewModelVisible != null) {
                        // read viewModel.visible.getValue()
                        viewModelVisibleGet = viewModelVisible.getValue();
                    }
            }
            // Example: an imageResId change sets 0x10. 0x10 & 0xd0 is nonzero, while 0x10 & 0xc1,
            // 0xc2, 0xc4, 0xc8 and 0xe0 are all 0. So only the image LiveData is re-read and only
            // the image view is updated.
            if ((dirtyFlags & 0xd0L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.imageResId
                        viewModelImageResId = viewModel.getImageResId();
                    }
                    updateLiveDataRegistration(4, viewModelImageResId);


                    if (viewModelImageResId != null) {
                        // read viewModel.imageResId.getValue()
                        viewModelImageResIdGet = viewModelImageResId.getValue();
                    }
            }
            if ((dirtyFlags & 0xe0L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.subtitle
                        viewModelSubtitle = viewModel.getSubtitle();
                    }
                    updateLiveDataRegistration(5, viewModelSubtitle);


                    if (viewModelSubtitle != null) {
                        // read viewModel.subtitle.getValue()
                        viewModelSubtitleGet = viewModelSubtitle.getValue();
                    }
            }
        }
        if ((dirtyFlags & 0xe0L) != 0) {

            this.description.setText(viewModelSubtitleGet);
        }
        if ((dirtyFlags & 0xc8L) != 0) {

            // The outer frame and the inner container follow the same visible value, which stays
            // null when the model or its LiveData is missing; the null is passed through
            // unchanged.
            com.pelratra.android.appbase.binding2.ViewBindings.setViewVisible(this.frameLayout, viewModelVisibleGet);
            com.pelratra.android.appbase.binding2.ViewBindings.setViewVisible(this.containerLayout, viewModelVisibleGet);
        }
        if ((dirtyFlags & 0xd0L) != 0) {

            com.pelratra.android.appbase.binding2.ImageViewBindings.setImageBindingSource(this.imageView, viewModelImageResIdGet);
        }
        if ((dirtyFlags & 0xc2L) != 0) {

            // Receives a null asset name when no model or value is present.
            com.pelratra.android.appbase.binding2.ImageViewBindings.setLottieAsset(this.animationView, viewModelAnimationAssetGet);
        }
        // Only a full invalidation attaches the listener, since the same listener object serves
        // every model.
        if ((dirtyFlags & 0x80L) != 0) {

            this.buttonView.setOnClickListener(clickListener);
        }
        if ((dirtyFlags & 0xc1L) != 0) {

            // Because of the unboxing in the read phase, setTextResId receives 0 rather than null
            // when there is no value.
            com.pelratra.android.appbase.binding2.ViewBindings.setTextResId(this.buttonView, viewModelButtonGetInt0);
        }
        if ((dirtyFlags & 0xc4L) != 0) {

            // The title goes through setTextWithUnicode, while the subtitle above uses plain
            // setText.
            com.pelratra.android.appbase.binding2.TextViewBindings.setTextWithUnicode(this.title, viewModelTitleGet);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, android.view.View callbackArg_0) {
        // localize variables for thread safety
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel
        CashBackPromoViewModel viewModel = mViewModel;



        // mViewModel is copied into a local first, so the null check and the onClick call use the
        // same reference even if setViewModel swaps it meanwhile; with no model the click does
        // nothing.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {




            viewModel.onClick();
        }
    }
}
