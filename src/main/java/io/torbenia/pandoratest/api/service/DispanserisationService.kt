/*
 * Retrofit calls for dispanserisation: reading the state and the child stages, fetching a
 * questionary PDF and saving a questionary. Each call takes the session header, which is omitted
 * when null.
 */
package io.torbenia.pandoratest.api.service

import io.torbenia.pandoratest.api.model.dispanserisation.SaveQuestionary
import io.torbenia.pandoratest.model.ListResponse
import io.torbenia.pandoratest.model.dispanserisation.DispanserisationStage
import io.torbenia.pandoratest.model.dispanserisation.DispanserisationState
import io.reactivex.Single

import okhttp3.ResponseBody

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Query

interface DispanserisationService {
    @GET("/sizl/dispanserisation/state")
    fun getState(@Header("mgfoms_sessionid") sessionId: String?): Single<DispanserisationState>

    @GET("/sizl/dispanserisation/child/all")
    fun getChildDispanserisationStages(
            @Header("mgfoms_sessionid") sessionId: String?
    ): Single<ListResponse<DispanserisationStage>>

    /**
     * Wrapped in Response so the caller gets the status and headers along with the PDF bytes; a
     * non-2xx reply arrives as a value rather than an error.
     */
    @GET("/sizl/dispanserisation/questionary/pdf")
    fun getQuestionaryPdf(
            @Header("mgfoms_sessionid") sessionId: String?,
            @Query("id") questionaryId: Int
    ): Single<Response<ResponseBody>>

    @POST("/sizl/dispanserisation/questionary/save")
    fun saveQuestionary(
            @Header("mgfoms_sessionid") sessionId: String?,
            @Body body: SaveQuestionary
    ): Single<ResponseBody>
}
