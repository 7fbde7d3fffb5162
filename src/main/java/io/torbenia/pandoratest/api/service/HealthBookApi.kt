/*
 * Retrofit calls for the health book: paged listing, saving and deleting of actual measurements,
 * listing and saving targets, and a PDF report for each type. Every value travels as a query
 * parameter, even on the POST calls, so none of them sends a request body.
 */
package io.torbenia.pandoratest.api.service

import io.torbenia.pandoratest.model.ListResponse
import io.torbenia.pandoratest.model.healthbook.HealthBookItem
import io.torbenia.pandoratest.model.healthbook.HealthBookTarget
import io.torbenia.pandoratest.model.healthbook.HealthBookType
import io.torbenia.pandoratest.model.healthbook.Modifier
import io.reactivex.Single

import okhttp3.ResponseBody

import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Query

interface HealthBookApi {
    /**
     * Every parameter is nullable, and Retrofit leaves out any query that is null; a call that
     * passes only type therefore sends just that one parameter.
     */
    @GET("/sizl/healthbook/actual/list")
    fun getActualItems(
            @Header("mgfoms_sessionid") sessionId: String?,
            @Query("pageNumber") pageNumber: Int?,
            @Query("pageSize") pageSize: Int?,
            @Query("type") type: HealthBookType?,
            @Query("fromDate") fromDate: String?,
            @Query("toDate") toDate: String?
    ): Single<ListResponse<HealthBookItem>>

    /**
     * Values are turned into strings with toString(), so a Float of 120.5 is sent as value=120.5;
     * null fields, including a null id, are not sent at all.
     */
    @POST("/sizl/healthbook/actual/save")
    fun saveActualItem(
            @Header("mgfoms_sessionid") sessionId: String?,
            @Query("id") id: Long?,
            @Query("type") type: HealthBookType?,
            @Query("systolic") systolic: Int?,
            @Query("diastolic") diastolic: Int?,
            @Query("value") value: Float?,
            @Query("date") date: String?,
            @Query("note") note: String?,
            @Query("modifier") modifier: Modifier?
    ): Single<HealthBookItem>

    @POST("/sizl/healthbook/actual/delete")
    fun deleteActualItem(
            @Header("mgfoms_sessionid") sessionId: String?,
            @Query("id") id: Long?
    ): Single<ResponseBody>

    /**
     * Unlike the actual list, targets come back as a bare JSON array instead of being wrapped in
     * ListResponse.
     */
    @GET("/sizl/healthbook/target/list")
    fun getTargetItems(
            @Header("mgfoms_sessionid") sessionId: String?
    ): Single<List<HealthBookTarget>>

    @POST("/sizl/healthbook/target/save")
    fun saveTargetItem(
            @Header("mgfoms_sessionid") sessionId: String?,
            @Query("type") type: HealthBookType?,
            @Query("systolic") systolic: Int?,
            @Query("diastolic") diastolic: Int?,
            @Query("value") value: Float?
    ): Single<ResponseBody>

    @GET("/sizl/healthbook/actual/pdf")
    fun loadHealthBookReport(
            @Header("mgfoms_sessionid") sessionId: String?,
            @Query("type") type: HealthBookType?
    ): Single<Response<ResponseBody>>
}
