/*
 * Implements the survey repository over SurveyApi: it uploads attachments in one multipart
 * request, deletes them by id, or downloads them as raw bytes, passing each call through the
 * inherited send.
 */
package io.torbenia.pandoratest.api

import io.torbenia.pandoratest.api.service.SurveyApi
import io.torbenia.pandoratest.domain.repository.SurveyRepository
import io.torbenia.pandoratest.model.survey.NewAttachment
import io.torbenia.pandoratest.model.survey.Survey
import io.reactivex.Single

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.toRequestBody

class SurveyRepositoryImpl : BaseApi<SurveyApi>(SurveyApi::class.java), SurveyRepository{
    @JvmName("sendExt")
    private fun <K> Single<K>.send() = send(this)

    /**
     * Every uploaded part uses this field name, so three attachments become three parts named
     * files[].
     */
    private val fieldFiles = "files[]"

    override fun addFiles(
        sessionId: String?,
        surveyId: Long,
        newAttachments: List<NewAttachment>
    ): Single<Survey> {
        // The survey id goes as a form-data text part, so 42 is sent as "42".
        return mService
            .addFiles(
                sessionId,
                surveyId.toString().toRequestBody(MultipartBody.FORM),
            newAttachments.map(::getMultipartBodyPart))
            .send()
    }

    /**
     * A null byteArray becomes an empty part. A mimeType that is null or unparseable gives a null
     * media type, so the part has no content type.
     */
    private fun getMultipartBodyPart(multipartBodyPart: NewAttachment) =
        MultipartBody.Part.createFormData(
            fieldFiles,
            multipartBodyPart.filename,
            (multipartBodyPart.byteArray ?: byteArrayOf())
            .toRequestBody(multipartBodyPart.mimeType?.toMediaTypeOrNull())
            )

    override fun deleteFile(sessionId: String?, attachmentId: Long): Single<Boolean> {
        return mService
            .deleteFile(sessionId, attachmentId)
            .send()
            .map { true }
    }

    /**
     * Reads the whole body into memory; a null body yields an empty array instead of an error.
     */
    override fun getFile(sessionId: String?, attachmentId: Long): Single<ByteArray> {
        return mService
            .getFile(sessionId, attachmentId)
            .send()
            .map { responseBody ->
                (responseBody.body()?.bytes() ?: byteArrayOf())
            }
    }

}
