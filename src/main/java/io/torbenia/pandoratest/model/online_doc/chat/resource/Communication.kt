/*
 * Models a chat message as a Communication resource that Gson reads and writes, along with its
 * status and date adapters and a factory for outgoing messages. On input, StatusSerializer turns
 * unknown statuses into UNKNOWN, and DateSerializer turns unparsable dates into null, so neither
 * fails the whole message. createNewOutgoingMessage links a new message to its channel encounter,
 * its author and an optional replied-to message by reference text. chatHash joins status, send
 * time and payload content into one string that changes whenever any of them change.
 */
package io.torbenia.pandoratest.model.online_doc.chat.resource

import android.util.Log

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonNull
import com.google.gson.JsonPrimitive
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import com.google.gson.annotations.SerializedName

import io.torbenia.pandoratest.model.online_doc.chat.ChatAttachment
import io.torbenia.pandoratest.model.online_doc.chat.Meta
import io.torbenia.pandoratest.model.online_doc.chat.Reference
import io.torbenia.pandoratest.util.DateUtils

import java.io.Serializable
import java.lang.reflect.Type
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import java.util.UUID

class Communication(
    id: String? = null,
    resourceType: String? = "Communication",
    meta: Meta? = null,

    // from 'Communication'
    @SerializedName("status")
    var status: Status? = null,

    @SerializedName("inResponseTo")
    val inResponseTo: List<Reference>? = null,

    @SerializedName("encounter")
    val encounter: Reference? = null,

    @SerializedName("sent")
    val sent: Date? = null,

    @SerializedName("received")
    val received: Date? = null,

    @SerializedName("sender")
    val sender: Reference? = null,

    @SerializedName("payload")
    val payload: List<Payload>? = null
) : Resource(id, resourceType, meta) {

    /**
     * Empty string when there is no encounter or it yields no referenceId, so callers can compare
     * without null checks.
     */
    val encounterId: String
        get() = encounter?.referenceId ?: ""

    /**
     * Kotlin's nullable string plus writes "null" for missing parts: COMPLETED sent at 1000 ms
     * with payload "hi" gives "COMPLETED1000hi", while no status and no send time give
     * "nullnullhi".
     */
    fun chatHash(): String {
        return status?.name + sent?.time + payloadHash()
    }

    private fun payloadHash(): String {
        val stringBuilder = StringBuilder()

        // Each payload adds its text if present, else its attachment url, else its reference, in
        // list order, so reordering payloads changes the result.
        payload?.forEach {
            stringBuilder.append(it.contentString ?: it.contentAttachment?.url ?: it.contentReference?.reference)
        }

        return stringBuilder.toString()
    }

    // ---- Enums/Types:

    enum class Status(val apiString: String) {
        /**
         * apiString is the exact wire value that StatusSerializer matches on, not the enum name.
         */
        PREPARATION("preparation"),
        IN_PROGRESS("in-progress"),
        NOT_DONE("not-done"),
        ON_HOLD("on-hold"),
        STOPPED("stopped"),
        COMPLETED("completed"),
        ENTERED_IN_ERROR("entered-in-error"),
        UNKNOWN("unknown")
    }

    class StatusSerializer : JsonDeserializer<Status?>, JsonSerializer<Status> {
        override fun deserialize(
            json: JsonElement?,
            typeOfT: Type,
            context: JsonDeserializationContext
        ): Status? {
            // JSON null and non-primitive values give null; a primitive with no matching
            // apiString, such as "cancelled", gives UNKNOWN, while "on-hold" gives ON_HOLD.
            val value = when {
                json == null || json == JsonNull.INSTANCE -> null
                json.isJsonPrimitive -> {
                    val statusString = json.asString
                    Status.values().find { it.apiString == statusString }
                        ?: Status.UNKNOWN
                }
                else -> null
            }

            return value
        }

        override fun serialize(
            src: Status?,
            typeOfSrc: Type?,
            context: JsonSerializationContext?
        ): JsonElement {
            if (src == null) return JsonNull.INSTANCE

            return JsonPrimitive(src.apiString)
        }
    }

    class DateSerializer : JsonDeserializer<Date?>, JsonSerializer<Date> {

        /**
         * Both methods are synchronized on the serializer instance, which also keeps its
         * serializeFormat from being used by two threads at once.
         */
        @Synchronized
        override fun deserialize(json: JsonElement, typeOfT: Type, context: JsonDeserializationContext): Date? {
            // В JSON дату возвращают в странном формате. Пробуем её пропасить штатными средствами.
            return try {
                // Там вместо T отправляют ХУЙ ЕГО ЗНАЕТ ЧТО.. ХУИТА КОТОРАЯ
                return DateUtils.parse(json.asString.replace("\u0422", "T"))
            } catch (ignored: Exception) {
                // Any failure, including an element whose asString throws, is logged and becomes
                // null; a ParseException also adds its message to the log.
                if (ignored is ParseException) {
                    val errorOffset = ignored.message
                    Log.e("DateSerializer", "Can't parse date: $json; $errorOffset")
                } else {
                    Log.e("DateSerializer", "Can't parse date: $json")
                }

                return null
            }
        }

        @Synchronized
        override fun serialize(
            src: Date?,
            typeOfSrc: Type,
            context: JsonSerializationContext
        ): JsonElement {
            return if (src == null) JsonNull.INSTANCE
            else JsonPrimitive(serializeFormat.format(src))
        }

        /**
         * Writes milliseconds followed by a literal 000, giving a six-digit fraction, in GMT: the
         * epoch instant becomes 1970-01-01T00:00:00.000000 followed by the zone offset.
         */
        private val serializeFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'000'ZZZZZ", Locale.ENGLISH).apply {
            timeZone = TimeZone.getTimeZone("GMT+0")
        }
    }

    data class Payload(
        @SerializedName("contentString")
        var contentString: String? = null,

        @SerializedName("contentAttachment")
        var contentAttachment: ChatAttachment? = null,

        @SerializedName("contentReference")
        var contentReference: Reference? = null
    ) : Serializable

    companion object {

        /**
         * Builds a message in PREPARATION with a fresh random UUID id and the current time as
         * sent; received stays null.
         */
        fun createNewOutgoingMessage(
            channelId: String,
            message: String,
            author: Resource?,
            reply: Communication?
        ): Communication {
            return Communication(
                id = UUID.randomUUID().toString(),
                status = Status.PREPARATION,
                inResponseTo = reply?.let {
                    // The replied-to message becomes the only inResponseTo entry, as
                    // "Communication/<id>"; with no reply the list is null.
                    listOf(Reference(it.id, "Communication/${it.id}"))
                },
                encounter = Reference(channelId, "Encounter/$channelId"),
                sent = Date(),
                sender = Reference(author?.id ?: "", "${author?.resourceType}/${author?.id ?: ""}"),
                payload = listOf(Payload(contentString = message))
            )
        }
    }
}
