package com.pelratra.android.core.viewmodel.livedata.login

import com.pelratra.android.core.v.login.ConvertTokenResponse
import com.pelratra.android.core.v.login.LoginApi

import g.b.m.b.d0

/**
 * Passes the token unchanged to the service's token conversion endpoint.
 */
class TokenAuthLogin(override val token: String) : TokenLogin {

    override fun loginFromToken(service: LoginApi): d0<ConvertTokenResponse> {
        return service.convertHotelsCombinedAuthToken(token)
    }

}
