package com.pelratra.android.core.viewmodel.livedata.login

import com.pelratra.android.core.v.login.ConvertTokenResponse
import com.pelratra.android.core.v.login.LoginApi

import g.b.m.b.d0

/**
 * Holds a login token and the call that exchanges it through LoginApi.
 */
interface TokenLogin {
    val token: String
    fun loginFromToken(service: LoginApi): d0<ConvertTokenResponse>
}
