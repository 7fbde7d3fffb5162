/*
 * Declares the Retrofit endpoints for survey attachments: delete one by id, download one by id,
 * and upload several in one multipart request that returns the updated Survey.
 */
package io.torbenia.pandoratest.api.service

import io.torbenia.pandoratest.model.survey.Survey
import io.reactivex.Single

import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.ResponseBody

import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Path
import retrofit2.http.Query

interface SurveyApi {
    @POST("/sizl/survey/file/delete")
    fun deleteFile(
        @Header("mgfoms_sessionid") sessionId: String?,
        @Query("id") attachmentId: Long): Single<ResponseBody>

    /**
     * The id is URL-encoded into the path. The Response wrapper turns non-2xx statuses into values
     * the caller must check.
     */
    @GET("/sizl/survey/file/{id}")
    fun getFile(@Header("mgfoms_sessionid") sessionId: String?, @Path("id") attachmentId: Long): Single<Response<ResponseBody>>

    @Multipart
    @POST("/sizl/survey/file/add")
    fun addFiles(
        @Header("mgfoms_sessionid") sessionId: String?,
        @Part("surveyId") body: RequestBody,
        @Part files: List<MultipartBody.Part>
    ): Single<Survey>
}
