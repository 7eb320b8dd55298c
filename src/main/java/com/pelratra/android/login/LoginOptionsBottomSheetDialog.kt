/*
 * Shows a bottom sheet of login choices for email, facebook and booking. Each button forwards the
 * tap to a view model owned by the host activity's login delegates and then closes the sheet. The
 * sheet binds its own view model and those three borrowed view models into the layout. Each
 * command LiveData on its own view model triggers the matching delegate call followed by a
 * dismissal. A companion keeps a weak reference to the most recent instance, so hide() can dismiss
 * it from elsewhere.
 */
package com.pelratra.android.login

import android.app.Dialog
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.FragmentManager
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.pelratra.android.checkfelix.R
import com.pelratra.android.databinding.LoginOptionsBottomSheetBinding
import org.koin.androidx.viewmodel.ext.android.viewModel
import java.lang.ref.WeakReference

class LoginOptionsBottomSheetDialog : BottomSheetDialogFragment() {

    private val bottomSheetViewModel by viewModel<LoginTypesViewModel>()

    private lateinit var binding: LoginOptionsBottomSheetBinding

    /**
     * The cast fails if the fragment is detached or hosted by any other activity, so the sheet
     * only works inside LoginSignupActivity.
     */
    private val loginActivity: LoginSignupActivity
        get() = activity as LoginSignupActivity

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
            (super.onCreateDialog(savedInstanceState) as BottomSheetDialog).apply {
                // The sheet container exists only once the dialog is shown, which is why styling
                // waits for the show listener; the !! assumes the material layout provides that
                // id.
                setOnShowListener { dialogInterface ->
                    // Transparent background and fully expanded sheet once the dialog is shown
                    (dialogInterface as BottomSheetDialog).findViewById<FrameLayout>(R.id.design_bottom_sheet)!!.let {
                        it.setBackgroundColor(Color.TRANSPARENT)
                        // Expanding skips the collapsed peek state, so every option is visible at
                        // once.
                        BottomSheetBehavior.from(it).state = BottomSheetBehavior.STATE_EXPANDED
                    }
                }
            }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = LoginOptionsBottomSheetBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Each new instance overwrites this reference, so hide() only reaches the latest sheet.
        current = WeakReference(this)
        // Without a lifecycle owner, bound LiveData would not update the layout.
        binding.lifecycleOwner = viewLifecycleOwner
        binding.bottomSheetViewModel = bottomSheetViewModel
        val bookingViewModel = loginActivity.socialLoginDelegate.bookingViewModel
        val facebookViewModel = loginActivity.socialLoginDelegate.facebookViewModel
        val goToSignUpViewModel = loginActivity.emailLoginDelegate.goToSignUpViewModel
        binding.bookingViewModel = bookingViewModel
        binding.facebookViewModel = facebookViewModel
        binding.goToSignUpViewModel = goToSignUpViewModel

        // Dismissing with state loss allowed keeps a command that arrives after the state is saved
        // from throwing.
        bottomSheetViewModel.closeDialogCommand.observe(viewLifecycleOwner) {
            dismissAllowingStateLoss()
        }
        bottomSheetViewModel.emailButtonCommand.observe(viewLifecycleOwner) {
            goToSignUpViewModel.onEmailLoginTypeButtonClicked()
            dismissAllowingStateLoss()
        }
        bottomSheetViewModel.facebookButtonCommand.observe(viewLifecycleOwner) {
            facebookViewModel.onLoginButtonClicked()
            dismissAllowingStateLoss()
        }
        bottomSheetViewModel.bookingButtonCommand.observe(viewLifecycleOwner) {
            bookingViewModel.onLoginButtonClicked()
            dismissAllowingStateLoss()
        }

        // For example, if altSignInVisible is false and only booking is visible, email shows and
        // the divider shows. If altSignInVisible is true, both stay hidden.
        bottomSheetViewModel.isEmailSignInVisible.postValue(!goToSignUpViewModel.altSignInVisible)
        bottomSheetViewModel.dividerVisible.postValue(!goToSignUpViewModel.altSignInVisible && (bookingViewModel.visible || facebookViewModel.visible))
    }

    companion object {
        private const val TAG = "LoginOptionsBottomSheetDialog"

        private var current: WeakReference<LoginOptionsBottomSheetDialog>? = null

        @JvmStatic
        fun show(fragmentManager: FragmentManager) {
            LoginOptionsBottomSheetDialog().show(fragmentManager, TAG)
        }

        @JvmStatic
        fun hide() {
            // Calling hide() when no sheet is shown does nothing.
            current?.get()?.dismissAllowingStateLoss()
            current = null
        }
    }
}
