/*
 * One examination result, read from JSON, with its place in a list and a pillbox switch flag.
 */
package io.torbenia.pandoratest.model.pregnancy

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Результаты обследования
 */
data class Result (
    @SerializedName("id") // ид
    public val id: Long,
    @SerializedName("position") // позиция в списке
    public val position: Int,
    @SerializedName("title") // название результата
    public val title: String?,
    @SerializedName("switchInPillbox")
    public val switchInPillbox: Boolean
) : Serializable {
    /**
     * Replaces the data-class text with a bracketed, semicolon-separated form, e.g. [id=1;
     * position=0; title=null; switchInPillbox=false].
     */
    override fun toString(): String {
        return "[id=$id; position=$position; title=$title; switchInPillbox=$switchInPillbox]"
    }
}
