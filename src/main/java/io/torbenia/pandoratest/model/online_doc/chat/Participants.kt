/*
 * Maps Participants to and from one flat JSON object whose keys carry a "Patient/",
 * "PractitionerRole/" or "Practitioner/" prefix. Deserializing routes each entry to one of three
 * typed maps by its key prefix, ignoring case, and stores it under the resource's own id.
 * Serializing adds the prefixes back to the map keys and merges all three maps into one sorted
 * TreeMap before writing it. Entries that fail to parse are logged and skipped, while the other
 * entries still load.
 */
package io.torbenia.pandoratest.model.online_doc.chat

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonNull
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import com.google.gson.annotations.SerializedName
import com.google.gson.reflect.TypeToken
import io.torbenia.pandoratest.model.online_doc.chat.resource.Patient
import io.torbenia.pandoratest.model.online_doc.chat.resource.Practitioner
import io.torbenia.pandoratest.model.online_doc.chat.resource.PractitionerRole
import io.torbenia.pandoratest.model.online_doc.chat.resource.Resource
import java.io.Serializable
import java.lang.reflect.Type
import java.util.HashMap
import java.util.TreeMap

data class Participants(
    @field:SerializedName("patients")
    val patients: HashMap<String, Patient> = HashMap(),
    @field:SerializedName("practitioner_roles")
    val practitionerRoles: HashMap<String, PractitionerRole> = HashMap(),
    @field:SerializedName("practitioners")
    val practitioners: HashMap<String, Practitioner> = HashMap()
) : Serializable {

    class Serializer : JsonDeserializer<Participants?>, JsonSerializer<Participants> {

        private val patientType = object : TypeToken<Patient?>() {}.type
        private val practitionerRoleType = object : TypeToken<PractitionerRole?>() {}.type
        private val practitionerType = object : TypeToken<Practitioner?>() {}.type
        /**
         * The declared value type is Resource, so patients, roles and practitioners can share one
         * sorted map, and the JSON keys come out in key order.
         */
        private val mapType = object : TypeToken<TreeMap<String, Resource>>() {}.type

        @Synchronized
        override fun deserialize(
            json: JsonElement,
            typeOfT: Type,
            context: JsonDeserializationContext
        ): Participants {
            val result = Participants()
            // A root element that is not an object throws here, outside the per-entry try blocks,
            // so the whole call fails.
            val jsonArray = json.asJsonObject
            // Keys that match none of the three prefixes are skipped silently.
            for (participantApiId in jsonArray.keySet()) {
                when {
                    // The comparison ignores case, so "patient/1" is routed here too.
                    // "PractitionerRole/x" cannot match the "Practitioner/" test, because the
                    // slash comes right after "Practitioner".
                    participantApiId.startsWith("Patient/", true) -> {
                        try {
                            val participant = context.deserialize<Patient>(
                                jsonArray.getAsJsonObject(participantApiId), patientType
                            )
                            // The key is the id inside the parsed resource, not the JSON key. A
                            // null id drops the entry, and two entries with the same id keep the
                            // last one read.
                            participant.id?.let { result.patients[it] = participant }
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                    participantApiId.startsWith("PractitionerRole/", true) -> {
                        try {
                            val participant = context.deserialize<PractitionerRole>(
                                jsonArray.getAsJsonObject(participantApiId), practitionerRoleType
                            )
                            participant.id?.let { result.practitionerRoles[it] = participant }
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                    participantApiId.startsWith("Practitioner/", true) -> {
                        try {
                            val participant = context.deserialize<Practitioner>(
                                jsonArray.getAsJsonObject(participantApiId), practitionerType
                            )
                            participant.id?.let { result.practitioners[it] = participant }
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                }
            }
            return result
        }

        @Synchronized
        override fun serialize(
            src: Participants?,
            typeOfSrc: Type,
            context: JsonSerializationContext
        ): JsonElement {
            if (src == null) {
                return JsonNull.INSTANCE
            }
            // Patients {"1": p} and practitioners {"2": q} become {"Patient/1": p,
            // "Practitioner/2": q}.
            val preSerializeMap = TreeMap<String, Resource>()
            for (key in src.patients.keys) {
                // Null values in the HashMap are skipped, so they never reach the output.
                src.patients[key]?.let {
                    preSerializeMap["Patient/$key"] = it
                }
            }
            for (key in src.practitionerRoles.keys) {
                src.practitionerRoles[key]?.let {
                    preSerializeMap["PractitionerRole/$key"] = it
                }
            }
            for (key in src.practitioners.keys) {
                src.practitioners[key]?.let {
                    preSerializeMap["Practitioner/$key"] = it
                }
            }
            return context.serialize(preSerializeMap, mapType)
        }
    }

}
