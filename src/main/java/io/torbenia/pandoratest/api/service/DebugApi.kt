/*
 * Posts a DebugDataRequest body and yields the raw reply body; a non-2xx reply makes the Single
 * fail with an HttpException instead of emitting.
 */
package io.torbenia.pandoratest.api.service

import io.torbenia.pandoratest.api.model.debug.DebugDataRequest
import io.reactivex.Single

import okhttp3.ResponseBody

import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.POST

interface DebugApi {
    @POST("/sizl/debug")
    fun sendDebugInfo(
        @Header("mgfoms_sessionid") sessionId: String?,
        @Body body: DebugDataRequest
    ): Single<ResponseBody>
}
