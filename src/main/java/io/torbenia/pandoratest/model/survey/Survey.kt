/*
 * Holds one survey: its metadata, a diagnosis spread over five disease fields, and a list of
 * attachments. It also keeps local state outside the constructor: the archive file and the loaded
 * and header flags. Equality uses only the id, so lists and sets treat surveys with the same id as
 * one. checkLoading works out isLoaded from the disk, and copy overwrites an existing object in
 * place. newInstance and newHeader build new objects from a source.
 */
package io.torbenia.pandoratest.model.survey

import io.torbenia.pandoratest.model.ConceptType
import io.torbenia.pandoratest.model.ConceptValue
import java.io.File
import java.io.Serializable
import java.util.Date

class Survey(
        var id: Long = UNDEFINED_ID,
        var title: String = "",
        var kind: Kind? = null,

        var executionDate: Date? = null,
        var uploadDate: Date? = null,

        var comment: String? = null,
        var availableToDoctor: Boolean = false,

        var diseaseDisplayName: String? = null,
        var diseaseUniqueId: Long? = null,
        var diseaseType: ConceptType? = null,
        var diseaseCode: String? = null,
        var diseaseName: String? = null,
        var vaccineName: String? = null,
        var files: MutableList<Attachment>? = mutableListOf()
) : Serializable {
    /**
     * Set after construction, so newInstance and copy carry it over by hand, together with the two
     * flags below.
     */
    var archiveFile: File? = null
    var isLoaded = false
    var isHeader = false

    // A survey is its id: the copies a later list answer brings are the same surveys.
    override fun equals(other: Any?) = other is Survey && other.id == id

    /**
     * Hashes the same id that equals compares, so equal surveys fall into the same bucket. A
     * survey with id 7 and another with id 7 but a new title make one set entry.
     */
    override fun hashCode() = id.hashCode()

    fun hasFiles(): Boolean {
        return files.orEmpty().size > 0
    }

    fun hasId(): Boolean {
        // UNDEFINED_ID is -1, so an id of 0 already counts as assigned, while -1 or any lower
        // value does not.
        return id > UNDEFINED_ID
    }

    /**
     * Starts by assuming success and clears isLoaded on the first check that fails, then returns
     * at once. If the archive exists and there are no attachments, the survey counts as loaded.
     */
    fun checkLoading() {
        isLoaded = true
        val archFile = archiveFile
        if (archFile == null || !archFile.exists()) {
            isLoaded = false
            return
        }
        for (file in files.orEmpty()) {
            val uri = file.uri
            // Only local file URIs can be checked on disk. An attachment with no URI, or with any
            // other scheme, marks the survey as not loaded.
            if (uri != null && "file" == uri.scheme) {
                val file = File(uri.path!!)
                if (!file.exists()) {
                    isLoaded = false
                    return
                }
            } else {
                isLoaded = false
                return
            }
        }
    }

    fun deleteFile(file: Attachment?) {
        if (file == null) {
            return
        }
        files?.remove(file)
    }

    val filenames: Set<String>
        get() {
            val filenames = mutableSetOf<String>()
            for (attachment in files.orEmpty()) {
                // Because this is a set, repeated names collapse, so it can hold fewer entries
                // than files.
                filenames.add(attachment.name ?: "")
            }
            return filenames
        }

    /**
     * A null diagnosis clears all five disease fields; vaccineName is left unchanged.
     */
    fun setDiagnosis(diagnosis: ConceptValue?) {
        diseaseDisplayName = diagnosis?.displayName
        diseaseUniqueId = diagnosis?.uniqueId
        diseaseType = diagnosis?.type
        diseaseName = diagnosis?.name
        diseaseCode = diagnosis?.code
    }

    fun copy(source: Survey?) {
        if (source == null) {
            return
        }

        id = source.id
        title = source.title
        kind = source.kind
        executionDate = source.executionDate
        uploadDate = source.uploadDate
        comment = source.comment
        availableToDoctor = source.availableToDoctor
        diseaseDisplayName = source.diseaseDisplayName
        diseaseUniqueId = source.diseaseUniqueId
        diseaseType = source.diseaseType
        diseaseCode = source.diseaseCode
        diseaseName = source.diseaseName
        vaccineName = source.vaccineName
        // Keeps this object's own list instance and refills it, so anything holding that list sees
        // the new attachments. If source has no list, an existing list here ends up empty rather
        // than null.
        if (files != null) {
            files?.clear()
        }
        source.files?.let {
            if (files == null) {
                files = mutableListOf()
            }
            files?.addAll(it)
        }
        archiveFile = source.archiveFile
        isLoaded = source.isLoaded
        isHeader = source.isHeader
    }

    companion object {
        private const val UNDEFINED_ID: Long = -1

        @JvmStatic
        fun newInstance(source: Survey) = Survey(
                source.id,
                source.title,
                source.kind,
                source.executionDate,
                source.uploadDate,
                source.comment,
                source.availableToDoctor,
                source.diseaseDisplayName,
                source.diseaseUniqueId,
                source.diseaseType,
                source.diseaseCode,
                source.diseaseName,
                source.vaccineName,
                mutableListOf<Attachment>().apply {
                    // A new list, so adding or removing attachments on the result leaves source's
                    // list unchanged. Both lists still hold the same Attachment objects.
                    source.files?.let {
                        addAll(it)
                    }
                }).apply {
            archiveFile = source.archiveFile
            isLoaded = source.isLoaded
            isHeader = source.isHeader
        }

        /**
         * Carries only the title, kind and the two dates. With the undefined id, hasId is false,
         * and because equals goes by id, any two headers are equal.
         */
        @JvmStatic
        fun newHeader(source: Survey) = Survey(id = UNDEFINED_ID, title = source.title, kind = source.kind, executionDate = source.executionDate, uploadDate = source.uploadDate)
                .apply {
                    isHeader = true
                }
    }
}
