/*
 * Downloads raw files and returns the full Response, so callers can check status and headers
 * themselves.
 */
package io.torbenia.pandoratest.api.service

import io.reactivex.Single

import okhttp3.ResponseBody

import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Query
import retrofit2.http.Url

interface FileApi {
    @GET
    fun loadFile(@Url url: String): Single<Response<ResponseBody>>

    @GET("/sizl/onlinedoc/chat/file")
    fun loadOnlineDocFile(@Header("mgfoms_sessionid") sessionId: String?, @Query("url") url: String): Single<Response<ResponseBody>>
}
