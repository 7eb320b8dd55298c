/*
 * Retrofit contract for two GET calls, each returning an RxJava Single: static server
 * configuration properties and the list of server domains.
 */
package com.pelratra.android.common.server

import com.pelratra.android.common.models.ServerDomain
import com.pelratra.android.serverproperties.ServerStaticProperties
import io.reactivex.rxjava3.core.Single
import retrofit2.http.GET

interface ServerDataApi {

    @GET("/a/api/staticdata/serverConfigData")
    fun getStaticProperties(): Single<ServerStaticProperties>

    @GET("/a/api/countrypickerlite/brand/list")
    fun getServerList(): Single<List<ServerDomain>>

}
