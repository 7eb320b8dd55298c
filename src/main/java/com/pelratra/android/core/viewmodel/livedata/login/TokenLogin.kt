/*
 * Pairs a token with the exchange of it for a ConvertTokenResponse through a supplied LoginApi.
 */
package com.pelratra.android.core.viewmodel.livedata.login

import com.pelratra.android.core.v.login.ConvertTokenResponse
import com.pelratra.android.core.v.login.LoginApi

import io.reactivex.rxjava3.core.Single

interface TokenLogin {
    val token: String
    fun loginFromToken(service: LoginApi): Single<ConvertTokenResponse>
}
