/*
 * Registers the login flow's dependencies with Koin: one shared LoginContextHelper and one factory
 * for each login screen ViewModel. Each factory mixes two kinds of input. Values the caller
 * supplies at lookup time are destructured from the parameters by position. Collaborators are
 * resolved by type through get(). Callers must pass parameters in the same order and with the same
 * types as each lambda destructures them, or resolution fails or values land in the wrong slot.
 */
package com.pelratra.android.di

import com.pelratra.android.core.vestigo.service.VestigoActivityInfo
import com.pelratra.android.login.magiclink.LoginContextHelper
import com.pelratra.android.login.magiclink.confirmation.MagicLinkConfirmationViewModel
import com.pelratra.android.login.magiclink.email.MagicLinkEmailViewModel
import com.pelratra.android.login.magiclink.password.EnterPasswordViewModel
import com.pelratra.android.login.magiclink.password.ResetPasswordConfirmationViewModel
import com.pelratra.android.login.magiclink.password.ResetPasswordFlowSource
import com.pelratra.android.login.magiclink.password.ResetPasswordViewModel
import com.pelratra.android.login.magiclink.phone.AccountPhoneNumberEditType
import com.pelratra.android.login.magiclink.phone.MagicLinkPhoneViewModel
import com.pelratra.android.login.magiclink.phone.PhoneNumberViewModel
import com.pelratra.android.login.magiclink.register.RegisterViewModel
import com.pelratra.android.login.magiclink.sso.SsoViewModel
import com.pelratra.android.web.ExternalAuthViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

object LoginKoinModule {
    /**
     * JvmField exposes loginModule as a plain static field, so Java code can read it without a
     * getter.
     */
    @JvmField
    val loginModule =
        module {
            // single keeps one LoginContextHelper for the whole Koin context, so every ViewModel
            // that asks for it shares that instance.
            single { LoginContextHelper(get()) }

            // email and resendRequestId are both Strings, so if a caller swaps them, nothing
            // catches it at runtime and each value silently lands in the other's slot.
            viewModel { (email: String, resendRequestId: String, vestigoActivityInfo: VestigoActivityInfo) ->
                MagicLinkEmailViewModel(
                    get(),
                    email,
                    resendRequestId,
                    get(),
                    get(),
                    get(),
                    vestigoActivityInfo,
                    get()
                )
            }
            // Only the email comes from the caller; the other four arguments are looked up by
            // their declared constructor types.
            viewModel { (email: String) ->
                EnterPasswordViewModel(
                    get(),
                    get(),
                    get(),
                    email,
                    get()
                )
            }
            viewModel { (email: String) ->
                ResetPasswordViewModel(
                    get(),
                    email,
                    get(),
                    get(),
                    get(),
                    get()
                )
            }
            // The source value is handed straight to the ViewModel, which can use it to tell which
            // flow started the reset confirmation.
            viewModel { (source: ResetPasswordFlowSource) ->
                ResetPasswordConfirmationViewModel(
                    get(),
                    source,
                    get()
                )
            }
            // This lambda and the next take the same (String, AccountPhoneNumberEditType)
            // parameters; only the ViewModel type requested picks which factory runs.
            viewModel { (phoneNumber: String, editType: AccountPhoneNumberEditType) ->
                PhoneNumberViewModel(
                    get(),
                    phoneNumber,
                    editType,
                    get(),
                    get(),
                    get(),
                    get()
                )
            }
            viewModel { (phoneNumber: String, editType: AccountPhoneNumberEditType) ->
                MagicLinkPhoneViewModel(
                    get(),
                    phoneNumber,
                    editType,
                    get(),
                    get(),
                    get()
                )
            }
            viewModel { (email: String, vestigoActivityInfo: VestigoActivityInfo) ->
                RegisterViewModel(
                    get(),
                    get(),
                    get(),
                    get(),
                    email,
                    get(),
                    vestigoActivityInfo,
                    get()
                )
            }
            // Destructuring order and constructor order differ here. For example, newUser is the
            // third parameter but the second constructor argument, so reorder with care.
            viewModel { (email: String, requestId: String, newUser: Boolean, showLoading: Boolean, vestigoActivityInfo: VestigoActivityInfo) ->
                MagicLinkConfirmationViewModel(
                    get(),
                    newUser,
                    get(),
                    get(),
                    get(),
                    get(),
                    get(),
                    email,
                    requestId,
                    get(),
                    vestigoActivityInfo,
                    showLoading
                )
            }
            // The list's element type is erased at runtime; List<Nothing> fits any List<T> parameter.
            viewModel { (email: String, codeVerifier: ByteArray, authOptions: List<Nothing>, vestigoActivityInfo: VestigoActivityInfo) ->
                SsoViewModel(
                    get(),
                    email,
                    codeVerifier,
                    authOptions,
                    get(),
                    get(),
                    get(),
                    vestigoActivityInfo
                )
            }
            // This factory takes no caller parameters; all six arguments are resolved from the
            // container.
            viewModel {
                ExternalAuthViewModel(
                    get(),
                    get(),
                    get(),
                    get(),
                    get(),
                    get()
                )
            }
        }
}
