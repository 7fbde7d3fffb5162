/*
 * Retrofit declarations that read appeals and appeal types as RxJava Singles. Each call sends the
 * session in the mgfoms_sessionid header, which Retrofit omits when the value is null.
 */
package io.torbenia.pandoratest.api.service

import io.torbenia.pandoratest.model.ListResponse
import io.torbenia.pandoratest.model.appeal.Appeal
import io.torbenia.pandoratest.model.appeal.AppealType
import io.reactivex.Single

import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Query

interface AppealsApi {
    /**
     * Each element of types becomes its own query pair, so [A, B] gives types=A&types=B; a null
     * array drops the parameter entirely.
     */
    @GET("/sizl/appeals/list")
    fun getAppeals(
        @Header("mgfoms_sessionid") sessionId: String?,
        @Query("types") types: Array<String>?,
        @Query("fromDate") fromDate: String,
        @Query("toDate") toDate: String,
        @Query("pageNumber") pageNumber: Int,
        @Query("pageSize") pageSize: Int
    ): Single<ListResponse<Appeal>>

    @GET("/sizl/appeals/type/list")
    fun getAppealTypes(
        @Header("mgfoms_sessionid") sessionId: String?
    ): Single<ListResponse<AppealType>>
}
