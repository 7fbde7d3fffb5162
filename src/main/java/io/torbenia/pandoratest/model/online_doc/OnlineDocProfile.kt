/*
 * Carries a profile record read by Gson with all fields nullable, and classifies it by mapping the
 * raw type string through OnlineDocProfileType and by whether an active channel id is present.
 */
package io.torbenia.pandoratest.model.online_doc

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class OnlineDocProfile(

    @SerializedName(value = "code")
    val code: String?,

    @SerializedName(value = "name")
    val name: String?,

    @SerializedName(value = "type")
    val type: String?,

    @SerializedName(value = "activeChannelId")
    val activeChannelId: Int?,

    @SerializedName(value = "activeChannelExternalId")
    val activeChannelExternalId: String?

) : Serializable {

    private fun getProfileType(): OnlineDocProfileType = OnlineDocProfileType.getOnlineDocProfileType(type)

    val isPregnancy: Boolean get() = OnlineDocProfileType.PREGNANCY == getProfileType()

    fun isGynecology(): Boolean = OnlineDocProfileType.GYNECOLOGY == getProfileType()

    /**
     * Only activeChannelId is checked, so a profile with activeChannelExternalId set but
     * activeChannelId null counts as inactive.
     */
    fun isActive(): Boolean = activeChannelId != null

}
