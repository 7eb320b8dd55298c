/*
 * Base bottom sheet for cashback onboarding, showing a header, a swipeable list of cards with tab
 * indicators, and a continue button. Subclasses call createBundle to build the arguments and
 * attach them before showing the sheet. The view model is then built from those arguments. Data
 * binding connects the layout to the view model, and bindAdapterItems wires the card list to a
 * ViewPager2 and a TabLayout. The base class closes the sheet when the view model's close command
 * fires. Subclasses observe continueCommand themselves.
 */
package com.pelratra.android.cashback

import android.app.Dialog
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.annotation.DrawableRes
import androidx.databinding.BindingAdapter
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.pelratra.android.appbase.ui.adapter.AdapterItem
import com.pelratra.android.appbase.ui.adapter.ListBindingAdapter
import com.pelratra.android.checkfelix.R
import com.pelratra.android.common.ExtendedAppConfig
import com.pelratra.android.databinding.CashbackOnboardingBottomSheetBinding
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

open class CashbackOnboardingBottomSheet : BottomSheetDialogFragment() {

    /**
     * This is set in onCreateView and only used from onViewCreated onwards, so reading it earlier
     * throws.
     */
    private lateinit var binding: CashbackOnboardingBottomSheetBinding

    /**
     * This is lazily injected by Koin, which lets show() in the subclasses read it on a new
     * instance before the sheet is shown.
     */
    protected val appConfig: ExtendedAppConfig by inject()

    /**
     * Koin passes these values by position, so their order and types must match the view model
     * definition. The image resource and the animation asset travel as one Pair. A missing string
     * key yields null, and a missing image key yields 0.
     */
    protected val viewModel: CashbackOnboardingContentViewModel by viewModel {
        with(requireArguments()) {
            parametersOf(
                getString(KEY_TITLE),
                getString(KEY_SUBTITLE),
                getString(KEY_BUTTON_TEXT),
                Pair(getInt(KEY_IMAGE_RES_ID), getString(KEY_ANIMATION_ASSET)),
                getParcelableArrayList<CashbackOnboardingCardViewModel>(KEY_ONBOARDING_ITEMS)
            )
        }
    }

    /**
     * When the dialog is shown, its container view is made transparent so the layout's own
     * background shows. The sheet is also forced fully expanded rather than opening at its peek
     * height.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        super.onCreateDialog(savedInstanceState).apply {
            this as BottomSheetDialog
            setOnShowListener {
                val bottomSheetDialog = it as BottomSheetDialog
                // The !! throws if the dialog has no view with this id.
                val bottomSheet: FrameLayout = bottomSheetDialog.findViewById(R.id.design_bottom_sheet)!!
                bottomSheet.setBackgroundColor(Color.TRANSPARENT)
                BottomSheetBehavior.from(bottomSheet).state = BottomSheetBehavior.STATE_EXPANDED
            }
        }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // attachToRoot is false because the dialog fragment adds the root view itself.
        binding = CashbackOnboardingBottomSheetBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.apply {
            // The lifecycle owner lets LiveData bound in the layout update the views and stop with
            // the view lifecycle.
            lifecycleOwner = viewLifecycleOwner
            viewModel = this@CashbackOnboardingBottomSheet.viewModel
        }

        with(viewModel) {
            closeDialogCommand.observe(viewLifecycleOwner, {
                dismissAllowingStateLoss()
            })
        }
    }

    companion object {

        private const val KEY_TITLE = "CashbackOnboardingBottomSheet.KEY_TITLE"
        private const val KEY_SUBTITLE = "CashbackOnboardingBottomSheet.KEY_SUBTITLE"
        private const val KEY_BUTTON_TEXT = "CashbackOnboardingBottomSheet.KEY_BUTTON_TEXT"
        private const val KEY_IMAGE_RES_ID = "CashbackOnboardingBottomSheet.KEY_IMAGE_RES_ID"
        private const val KEY_ANIMATION_ASSET = "CashbackOnboardingBottomSheet.KEY_ANIMATION_ASSET"
        private const val KEY_ONBOARDING_ITEMS = "CashbackOnboardingBottomSheet.KEY_ONBOARDING_ITEMS"

        /**
         * The layout must set both attributes on the ViewPager2 for this adapter to run. Each call
         * installs a new ListBindingAdapter and attaches a new mediator that links tabs to pages.
         * The empty lambda leaves every tab without text or icon.
         */
        @BindingAdapter("cashbackOnboardingItems", "cashbackOnboardingTabLayout")
        @JvmStatic
        fun bindAdapterItems(viewPager: ViewPager2, tabLayout: TabLayout, items: List<AdapterItem>) {
            viewPager.adapter = ListBindingAdapter(items)
            TabLayoutMediator(tabLayout, viewPager) { _, _ ->  }.attach()
        }

        /**
         * Builds the shared argument bundle under this class's private keys, so the keys stay
         * consistent with what viewModel reads. The items are copied into an ArrayList because
         * putParcelableArrayList accepts only that type.
         */
        fun createBundle(title: String, subtitle: String, buttonText: String, @DrawableRes imageResId: Int, animationAsset: String, items: List<CashbackOnboardingCardViewModel>) =
            Bundle().apply {
                putString(KEY_TITLE, title)
                putString(KEY_SUBTITLE, subtitle)
                putString(KEY_BUTTON_TEXT, buttonText)
                putInt(KEY_IMAGE_RES_ID, imageResId)
                putString(KEY_ANIMATION_ASSET, animationAsset)
                putParcelableArrayList(KEY_ONBOARDING_ITEMS, ArrayList(items))
            }
    }
}
