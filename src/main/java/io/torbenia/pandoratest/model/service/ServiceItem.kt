/*
 * Holds one service record together with its patient, policy, organization, review and
 * confirmation data, and makes it Serializable. The @Transient fields carry list-display state
 * only and are not serialized with the record. The contains* methods test the item against the
 * filter's types, facts and search text. The companion builds header rows and sorts items by start
 * date, newest first.
 */
package io.torbenia.pandoratest.model.service

import android.text.TextUtils
import io.torbenia.pandoratest.model.profile.Contacts
import io.torbenia.pandoratest.model.profile.Organization
import io.torbenia.pandoratest.model.profile.Person
import io.torbenia.pandoratest.model.profile.Policy
import io.torbenia.pandoratest.ui.fragment.services.Filter
import io.torbenia.pandoratest.util.containsIgnoreCase
import java.io.Serializable
import java.util.Date

data class ServiceItem(

    val id: String? = null,

    private val ukl: String? = null,

    private val pbdId: String? = null,

    private val eosId: String? = null,

    val service: Service? = null,

    private val person: Person? = null,

    private val contacts: Contacts? = null,

    private val policy: Policy? = null,

    var review: Review? = null,

    var confirmation: Confirmation? = null,

    private val smo: Organization? = null,

    val serviceMo: Organization? = null,

    private val attachmentMo: Organization? = null,

    val expertise: Expertise? = null,

    val doctor: Doctor? = null,

    val diagnosis: ConceptShort? = null,

    val kind: ServiceKind? = null,

    val region: Region? = null,

    val comment: String? = null

) : Serializable {

    /**
     * These are set only on header rows built by newHeader; ordinary records leave headerDate null
     * and isHeader false.
     */
    @Transient var headerDate: Date? = null
    @Transient var isHeader = false;

    /**
     * This is not a constructor property, so a copy() or deserialized item has it reset to null.
     */
    @Transient var type: Filter.Type? = null

    val startDate : Date?
        get() = this.service?.startDate

    val endDate : Date?
        get() = this.service?.endDate

    fun setConfirmation(date: Date?, status : ConfirmationStatus?, comment: String?) {
        confirmation = Confirmation(date, status, comment)
    }

    fun setReview(date: Date?, satisfaction: Int, availability: Int, comment: String?) {
        review = Review(date, satisfaction, availability, comment)
    }

    val hasRegion: Boolean
        get() = region != null

    val hasKind: Boolean
        get() = kind != null

    /**
     * A null or empty list matches every item. Otherwise an item whose type is null never matches.
     */
    fun containsTypeOrEmpty(types: List<Filter.Type>?): Boolean {
        return types == null || types.isEmpty() || (type != null && types.contains(type))
    }

    /**
     * Each fact is checked on its own, so the item matches if any listed fact fits. A confirmation
     * that is neither confirmed nor unconfirmed matches no fact.
     */
    fun containsFactOrEmpty(facts: List<Filter.Fact>?): Boolean {
        if (facts == null) {
            return true
        }

        if (facts.isEmpty()) {
            return true
        }

        if (confirmation == null && facts.contains(Filter.Fact.UNCONFIRMED)) {
            return true
        }

        if (confirmation != null) {
            if (confirmation?.isConfirmed() == true && facts.contains(Filter.Fact.RENDERED)) {
                return true
            }
            if (confirmation?.isUnconfirmed() == true && facts.contains(Filter.Fact.NOT_RENDERED)) {
                return true
            }
        }
        return false
    }

    fun contains(query: String?, includeDoctor: Boolean): Boolean {
        // Header rows and empty queries never match.
        if (isHeader || TextUtils.isEmpty(query)) {
            return false
        }

        // The && binds tighter than ||, so includeDoctor only gates the doctor check.
        return ((diagnosis != null && containsIgnoreCase(diagnosis.name, query))
                || (service != null && containsIgnoreCase(service.typeName, query))
                || includeDoctor && doctor?.contains(query) == true)
    }

    enum class Type {
        COMMON, PREGNANCY
    }

    companion object {
        fun newHeader(date: Date?): ServiceItem {
            return ServiceItem()
                .apply {
                    isHeader = true;
                    headerDate = date;
                }
        }

        /**
         * Items with a null start date sort after dated ones. Example: with left on Jan 1 and
         * right on Feb 1, right.compareTo(left) is positive, so right comes first.
         */
        fun compareStartDatesDesc(left: ServiceItem, right: ServiceItem): Int {
            if (left.service?.startDate == null) {
                return if (right.service?.startDate == null) 0 else 1
            }

            if (right.service?.startDate == null) {
                return -1
            }

            return right.service?.startDate!!.compareTo(left.service?.startDate!!)
        }
    }
}
