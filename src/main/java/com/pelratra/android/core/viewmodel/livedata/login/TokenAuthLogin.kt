/*
 * TokenLogin that passes its token to one LoginApi conversion call and returns that Single
 * unchanged.
 */
package com.pelratra.android.core.viewmodel.livedata.login

import com.pelratra.android.core.v.login.ConvertTokenResponse
import com.pelratra.android.core.v.login.LoginApi

import io.reactivex.rxjava3.core.Single

class TokenAuthLogin(override val token: String) : TokenLogin {

    override fun loginFromToken(service: LoginApi): Single<ConvertTokenResponse> {
        return service.convertHotelsCombinedAuthToken(token)
    }

}
