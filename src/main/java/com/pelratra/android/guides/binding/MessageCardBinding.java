/*
 * Binds a front-door banner view model to a card with an image, a message, a description and a
 * close button, and forwards close clicks to the view model. No field is observed, so the views
 * change only when setViewModel or invalidateAll schedules a pass. mDirtyFlags uses 0x1 for a new
 * view model and 0x2 for full invalidation. Both bits rebind the content, and only 0x2 attaches
 * the close listener.
 */
package com.pelratra.android.guides.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.pelratra.android.appbase.binding2.ImageViewBindings;
import com.pelratra.android.appbase.binding2.ViewBindings;
import com.pelratra.android.guides.GuideBindingIds;
import com.pelratra.android.guides.listeners.ClickForwarder;
import com.pelratra.android.guides.ui.frontdoor.GuidesFrontDoorBannerViewModel;

public class MessageCardBinding extends GuideMessageBannerBinding
		implements ClickForwarder.ClickCallback {

	@Nullable
	private static final ViewDataBinding.IncludedLayouts sIncludes = null;
	@Nullable
	private static final SparseIntArray sViewsWithIds;
	
	static {
        // No unbound view carries an id; mapBindings needs five slots, for the root and four bound
        // views.
        sViewsWithIds = null;
    }
    
    /**
     * The only click forwarder, source id 1, is attached to mboundView2.
     */
    @Nullable
	private final View.OnClickListener mCallback1;


    private long mDirtyFlags = -1L;

	@NonNull
    private final CardView mboundView0;
	@NonNull
    private final ImageView mboundView2;
	@NonNull
    private final TextView mboundView4;

    public MessageCardBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root,
        		ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
	
	private MessageCardBinding(DataBindingComponent bindingComponent, View root,
			Object[] bindings) {
        // The 0 means no observed fields. Slots 1 and 3 go to the base class as its image and
        // message views.
        super(bindingComponent, root, 0
            , (ImageView) bindings[1]
            , (TextView) bindings[3]
            );
        this.image.setTag(null);
        this.mboundView0 = (CardView) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (ImageView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView4 = (TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.message.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new ClickForwarder(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // The 0x2 bit alone matches both the 0x3 and the 0x2 masks, so the first pass sets
            // both the content and the listener.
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
	public boolean setVariable(int variableId, @Nullable Object variable)  {
		boolean variableSet = true;
        if (GuideBindingIds.viewModel == variableId) {
            setViewModel((GuidesFrontDoorBannerViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

	@Override
	protected boolean onFieldChange(int localFieldId, @Nullable Object object, int fieldId) {
		// With no observed fields no slot can report a change, so this always returns false.
		switch (localFieldId) {
		}
		return false;
    }

    // only the close button is bound, so every click source closes the banner
    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        // The view model is read once per click; when none is set, the click does nothing.
        GuidesFrontDoorBannerViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;

        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {
            viewModel.onCloseButtonClicked();
        }
    }

	@Override
    public void setViewModel(@Nullable GuidesFrontDoorBannerViewModel ViewModel) {
        // There is no updateRegistration here, so property changes the view model announces later
        // do not reach the views until the next setViewModel.
        this.mViewModel = ViewModel;
        synchronized (this) {
                mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(GuideBindingIds.viewModel);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // These defaults apply when the view model is null: resource id 0 for the image, false for
        // both visibility flags and null texts.
        int ViewModelImageResId = 0;
        boolean ViewModelImageIsVisible = false;
        boolean ViewModelMessageIsVisible = false;
        String ViewModelDescription = null;
        String ViewModelMessage = null;
        GuidesFrontDoorBannerViewModel viewModel = mViewModel;

        if ((dirtyFlags & 0x3L) != 0) {

                if (viewModel != null) {
                    // read ViewModel.imageIsVisible
                    ViewModelImageIsVisible = viewModel.getImageIsVisible();
                    // read ViewModel.message
                    ViewModelMessage = viewModel.getMessage();
                    // read ViewModel.messageIsVisible
                    ViewModelMessageIsVisible = viewModel.getMessageIsVisible();
                    // read ViewModel.description
                    ViewModelDescription = viewModel.getDescription();
                    // read ViewModel.imageResId
                    ViewModelImageResId = viewModel.getImageResId();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            ImageViewBindings.setImageBindingSource(this.image, ViewModelImageResId);
            ViewBindings.setViewVisible(this.image, ViewModelImageIsVisible);
            TextViewBindingAdapter.setText(this.mboundView4, ViewModelDescription);
            TextViewBindingAdapter.setText(this.message, ViewModelMessage);
			ViewBindings.setViewVisible(this.message, ViewModelMessageIsVisible);
        }
        // The listener reads mViewModel only at click time, so it is attached once, on full
        // invalidation.
        if ((dirtyFlags & 0x2L) != 0) {

            this.mboundView2.setOnClickListener(mCallback1);
        }
    }
}
