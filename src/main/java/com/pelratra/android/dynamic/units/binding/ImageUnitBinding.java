/*
 * Binds a PromoCardUnit view model onto the promo card layout: label, title, description, an image
 * loaded from a URL over a background drawable, and a button. The button's text, background, text
 * color and visibility all come from the model. Dirty bits raised by setViewModel or invalidateAll
 * lead to one executeBindings pass, which reads every property and applies it through
 * ImageViewBindings and ViewBindings. Clicks on the button go through one reusable
 * ButtonClickListener aimed at the current model.
 */
package com.pelratra.android.dynamic.units.binding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.pelratra.android.appbase.binding2.ImageViewBindings;
import com.pelratra.android.appbase.binding2.ViewBindings;
import com.pelratra.android.dynamic.units.BR;
import com.pelratra.android.dynamic.units.R;
import com.pelratra.android.f1.units.PromoCardUnit;

public class ImageUnitBinding extends UnitPromoCardBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The image card has no binding expression, so it is found by id and stored at slot 6,
        // after the tagged views in slots 0 to 5.
        sViewsWithIds.put(R.id.image, 6);
    }
    // views
    private final TextView button;
    private final ConstraintLayout rootLayout;
    // click listener bound to the view model
    private ButtonClickListener buttonClickListener;
    // lifecycle
    private long mDirtyFlags = -1;

    public ImageUnitBinding(DataBindingComponent bindingComponent, View root) {
        // The mapped array has seven slots: slot 0 is the root, 1 to 5 are the tagged views and 6
        // is the image card.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ImageUnitBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts must follow the parent constructor's parameter order. Slots 0 and 5 are not
        // passed up.
        super(bindingComponent, root, 0
            , (TextView) bindings[3]
            , (CardView) bindings[6]
            , (ImageView) bindings[4]
            , (TextView) bindings[1]
            , (TextView) bindings[2]
        );
        this.description.setTag(null);
        this.imageView.setTag(null);
        this.label.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        // This is read after super returns because the field belongs to this class. Its tag is
        // cleared like the others once the views are mapped.
        this.button = (TextView) bindings[5];
        this.button.setTag(null);
        this.title.setTag(null);
        setRootTag(root);
        // This queues the first bind, so the views start from the no-model defaults even before
        // setViewModel is called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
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
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Only the viewModel id is accepted. A value that is not a PromoCardUnit throws
        // ClassCastException in the cast.
        if (BR.viewModel == variableId) {
            setViewModel((PromoCardUnit) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(PromoCardUnit ViewModel) {
        // Example: the flags are 0x2 after construction; this makes them 0x3, and the next
        // executeBindings takes 0x3, zeroes the field and rewrites every view.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With no observed fields, property changes inside the model do not reach the views until
        // setViewModel or invalidateAll is called again.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and cleared under the lock, so a setter called during binding
        // raises a new bit and gets another pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        PromoCardUnit viewModel = mViewModel;
        String viewModelImageUrl = null;
        boolean viewModelLabelVisible = false;
        boolean viewModelTitleVisible = false;
        String viewModelDescription = null;
        String viewModelLabel = null;
        String viewModelTitle = null;
        Integer viewModelButtonTextColorResId = null;
        Drawable viewModelBackgroundDrawable = null;
        String viewModelButtonText = null;
        boolean viewModelDescriptionVisible = false;
        int javaLangIntegerBindingAdaptersButtonBgResId = 0;
        boolean viewModelButtonVisible = false;
        ImageUnitBinding.ButtonClickListener viewModelOnButtonClickAndroidViewViewOnClickListener = null;

        // The resource ids arrive boxed, so a model can return null for them. They are unboxed
        // below before they reach the view helpers.
        Integer viewModelButtonBgResId = null;
        int javaLangIntegerBindingAdaptersButtonTextColorResId = 0;

        if ((dirtyFlags & 0x3L) != 0) {


                // For a null model the strings, drawable and listener stay null, all visibility
                // flags stay false, and both resource ids unbox to 0.
                if (viewModel != null) {
                    // read viewModel.imageUrl
                    viewModelImageUrl = viewModel.getImageUrl();
                    // read viewModel::onButtonClick
                    if (buttonClickListener == null) {
                        buttonClickListener = new ImageUnitBinding.ButtonClickListener();
                    }
                    // One listener is reused across binds and re-aimed at the current model.
                    // Because the model is non-null here, setValue returns the listener itself.
                    viewModelOnButtonClickAndroidViewViewOnClickListener = buttonClickListener.setValue(viewModel);
                    // read viewModel.label
                    viewModelLabel = viewModel.getLabel();
                    // read viewModel.labelVisible
                    viewModelLabelVisible = viewModel.getLabelVisible();
                    // read viewModel.titleVisible
                    viewModelTitleVisible = viewModel.getTitleVisible();
                    // read viewModel.buttonBgResId
                    viewModelButtonBgResId = viewModel.getButtonBgResId();
                    // read viewModel.buttonVisible
                    viewModelButtonVisible = viewModel.getButtonVisible();
                    // read viewModel.title
                    viewModelTitle = viewModel.getTitle();
                    // read viewModel.description
                    viewModelDescription = viewModel.getDescription();
                    // read viewModel.buttonTextColorResId
                    viewModelButtonTextColorResId = viewModel.getButtonTextColorResId();
                    // read viewModel.backgroundDrawable
                    viewModelBackgroundDrawable = viewModel.getBackgroundDrawable();
                    // read viewModel.buttonText
                    viewModelButtonText = viewModel.getButtonText();
                    // read viewModel.descriptionVisible
                    viewModelDescriptionVisible = viewModel.getDescriptionVisible();
                }


                // unbox viewModel.buttonBgResId
                javaLangIntegerBindingAdaptersButtonBgResId = safeUnbox(viewModelButtonBgResId);
                // unbox viewModel.buttonTextColorResId
                javaLangIntegerBindingAdaptersButtonTextColorResId = safeUnbox(viewModelButtonTextColorResId);
        }
        if ((dirtyFlags & 0x3L) != 0) {
            this.button.setOnClickListener(viewModelOnButtonClickAndroidViewViewOnClickListener);
            // The background drawable and then the URL image are applied to the same ImageView on
            // every rebind.
            ImageViewBindings.setBackgroundDrawable(this.imageView, viewModelBackgroundDrawable);

            ImageViewBindings.setImageFromUrl(this.imageView, viewModelImageUrl);

            TextViewBindingAdapter.setText(this.button, viewModelButtonText);

            // The background and text color come from resource ids, so the button's styling
            // follows whatever ids the model returns on each rebind.
            ViewBindings.setBackgroundResource(this.button, javaLangIntegerBindingAdaptersButtonBgResId);

            ViewBindings.setTextColorId(this.button, javaLangIntegerBindingAdaptersButtonTextColorResId);

            ViewBindings.setViewVisible(this.button, viewModelButtonVisible);

            TextViewBindingAdapter.setText(this.description, viewModelDescription);

            ViewBindings.setViewVisible(this.description, viewModelDescriptionVisible);

            TextViewBindingAdapter.setText(this.label, viewModelLabel);

            ViewBindings.setViewVisible(this.label, viewModelLabelVisible);

            TextViewBindingAdapter.setText(this.title, viewModelTitle);

            ViewBindings.setViewVisible(this.title, viewModelTitleVisible);
        }
    }
    /**
     * The class is static, so it holds no reference to the binding. It holds one PromoCardUnit and
     * forwards the clicked view to that model's onButtonClick.
     */
    static public class ButtonClickListener implements android.view.View.OnClickListener{
        private PromoCardUnit value;
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onButtonClick(arg0);
        }
        public ImageUnitBinding.ButtonClickListener setValue(PromoCardUnit value) {
            this.value = value;
            // A null model yields a null listener, so the button can be left without a click
            // handler.
            return value == null ? null : this;
        }
    }
}
