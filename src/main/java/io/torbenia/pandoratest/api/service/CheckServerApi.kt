/*
 * Pings a public endpoint with no session header; the Response wrapper delivers non-2xx status
 * codes as values rather than errors.
 */
package io.torbenia.pandoratest.api.service

import io.reactivex.Single

import okhttp3.ResponseBody

import retrofit2.Response
import retrofit2.http.GET

interface CheckServerApi {
    @GET("/sizl/empty/public")
    fun checkServer(): Single<Response<ResponseBody>>
}
