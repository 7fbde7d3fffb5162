/*
 * Extends Concept with a drug's custom code and name, DrugForm, schedule and screen flag, and
 * derives display values from the form.
 */
package io.torbenia.pandoratest.model.screening.concept

import com.google.gson.annotations.SerializedName

import io.torbenia.pandoratest.model.DrugForm
import io.torbenia.pandoratest.model.screening.AdministrationSchedule

class ScreenableDrug : Concept() {

    @SerializedName("customCode")
    var customCode: String? = null
        private set

    @SerializedName("customName")
    var customName: String? = null
        private set

    @SerializedName("form")
    var form: DrugForm? = null
        private set

    @SerializedName("schedule")
    var schedule: AdministrationSchedule? = null
        private set

    @SerializedName("screen")
    var screen: Boolean = false
        private set

    /**
     * Recomputed on each access, handing a possibly null form to DrugForm.getIconRes.
     */
    val formIcon
        get() = DrugForm.getIconRes(form)

    /**
     * Empty string if form or its formName is null.
     */
    val formName
        get() = form?.formName.orEmpty()

}
