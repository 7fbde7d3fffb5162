/*
 * Edits the profile address: keeps the stored address, details and status next to an edited copy
 * (newAddress, newAddressDetails, newHouseType), and compares the two to decide which messages,
 * buttons and confirmation state the view shows. Typed text goes through a debounced search
 * subject whose results fill a suggestion list, and picking a suggestion fills in structured
 * details. A house type is carried in the flat field: it is read out of the stored flat and
 * written back into it on save. The view calls the set methods with the stored data, then the on-
 * methods as the user edits; save and confirm reload the profile.
 */
package io.torbenia.pandoratest.ui.fragment.account.presenter

import io.torbenia.pandoratest.manager.ProfileManager
import io.torbenia.pandoratest.model.profile.Address
import io.torbenia.pandoratest.model.profile.AddressStatus
import io.torbenia.pandoratest.model.profile.HouseType
import io.torbenia.pandoratest.model.profile.SuggestionAddress
import io.torbenia.pandoratest.ui.base.BasePresenter
import io.torbenia.pandoratest.ui.fragment.account.view.EditAddressView
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.subjects.PublishSubject
import java.util.concurrent.TimeUnit
import javax.inject.Inject

class EditAddressPresenter @Inject internal constructor(
        private val profileManager: ProfileManager
) : BasePresenter<EditAddressView>() {

    companion object {
        /**
         * The query length range 3..300 is inclusive, so a 3-character query is searched and a
         * 2-character one is not.
         */
        private val MIN_ADDRESS_LENGTH = 3
        private val MAX_ADDRESS_LENGTH = 300
    }

    private val searchTimeout: Long = 500
    private val addressLengthRange = IntRange(MIN_ADDRESS_LENGTH, MAX_ADDRESS_LENGTH)

    /**
     * Stored values as last given by the caller; the new- fields below hold the user's unsaved
     * edits and are compared against these.
     */
    private var address: String? = null
    private var addressDetails: Address? = null
    private var addressStatus: AddressStatus? = null

    private var newAddress: String? = null
    private var newAddressDetails: Address? = null
    private var newHouseType: HouseType? = null

    private val suggestions = mutableListOf<SuggestionAddress>()

    private val searchAddressSubject: PublishSubject<String> = PublishSubject.create()

    /**
     * True when the text differs, or with equal text when the house type differs or, if the stored
     * flat holds no house type, the flat differs.
     */
    private val isChanged: Boolean
        get() {
            if (address == newAddress) {
                // The flat only counts when the stored flat does not encode a house type
                if (addressDetails?.let { getHouseType(it) } == null && addressDetails?.flat != newAddressDetails?.flat) {
                    return true
                }
                if (addressDetails?.let { getHouseType(it) } != newHouseType) {
                    return true
                }
            } else {
                return true
            }

            return false
        }

    /**
     * Saving needs a change, a house number, and either a flat or a chosen house type, which
     * stands in for the flat.
     */
    private val isValidForSave: Boolean
        get() = isChanged && hasHouse && (hasNewFlat || newHouseType != null)

    private val hasHouse: Boolean
        get() = !newAddressDetails?.house.isNullOrEmpty()

    private val isHouseRequired: Boolean
        get() = isChanged && newAddressDetails != null && !hasHouse

    private val hasNewFlat: Boolean
        get() = !newAddressDetails?.flat.isNullOrEmpty()

    /**
     * A flat is asked for only once a house is known and no house type covers the missing flat.
     */
    private val isFlatRequired: Boolean
        get() = isChanged && newAddressDetails != null && hasHouse && !hasNewFlat && newHouseType == null

    /**
     * A null address counts as length 0 and is therefore never a valid query.
     */
    private val isValidQuery: Boolean
        get() = (newAddress?.length ?: 0) in addressLengthRange

    /**
     * Rebinds every part of the view from the current state, then subscribes the search pipeline;
     * onDetached disposes it, so each attach creates a fresh subscription.
     */
    override fun onAttached(view: EditAddressView) {
        bindAddress()
        bindAddressStatus()
        bindAddressDetails()
        bindSuggestions()
        setupAddressSearch()
    }

    override fun onDetached() {
        disposeAll()
    }

    /**
     * Sets both the stored and the edited text, so right after this call the address alone does
     * not count as changed.
     */
    fun setAddress(address: String?) {
        this.address = address
        this.newAddress = address

        bindAddress()
    }

    private fun bindAddress() {
        view?.bindAddress(newAddress)
    }

    fun setAddressState(addressStatus: AddressStatus?) {
        this.addressStatus = addressStatus

        bindAddressStatus()
    }

    /**
     * With no stored address or with unsaved edits the view shows the empty state and save follows
     * validity; otherwise confirmed or not-confirmed decides the buttons, and a null status leaves
     * the view as it was.
     */
    private fun bindAddressStatus() {
        if (address.isNullOrEmpty() || isChanged) {
            view?.apply {
                bindAddressEmpty()
                bindSaveButton(isValidForSave)
                bindConfirmButton(false)
            }
        } else {
            when (addressStatus) {
                AddressStatus.CONFIRMED -> {
                    view?.apply {
                        bindAddressConfirmed()
                        bindSaveButton(false)
                        bindConfirmButton(false)
                    }
                }
                AddressStatus.NOT_CONFIRMED -> {
                    view?.apply {
                        bindAddressNotConfirmed()
                        bindSaveButton(false)
                        bindConfirmButton(true)
                    }
                }
                else -> {
                }
            }
        }
    }

    /**
     * If the stored flat encodes a house type, that type becomes the edited house type and the
     * edited flat is cleared, so the type is not also shown as a flat number.
     */
    fun setAddressDetails(addressDetails: Address?) {
        this.addressDetails = addressDetails
        this.newHouseType = addressDetails?.let { getHouseType(it) }

        onAddressDetailsChanged(addressDetails?.copy(flat = if (newHouseType == null) addressDetails.flat else null))
    }

    private fun onAddressDetailsChanged(addressDetails: Address?) {
        this.newAddressDetails = addressDetails

        bindAddressDetails()
        bindAddressStatus()
    }

    private fun bindAddressDetails() {
        when {
            // Checks run in priority order, so only the first missing piece (address, then house,
            // then flat) is reported.
            isChanged && isValidQuery && newAddressDetails == null -> view?.showAddressRequiredMessage()
            isHouseRequired -> view?.showHouseRequiredMessage()
            isFlatRequired -> view?.showFlatRequiredMessage()
            else -> view?.hideMessage()
        }

        // The house type controls are shown once a house exists and either no flat is entered or a
        // house type is already set.
        view?.bindHouseTypeLayout(hasHouse && (!hasNewFlat || newHouseType != null))
        view?.bindNoFlat(newHouseType != null)
        view?.bindHouseType(newHouseType)
    }

    /**
     * Equal text is ignored, so rebinding the same value does not drop details or start a search.
     */
    fun onAddressChanged(address: String?) {
        if (newAddress != address) {
            newAddress = address

            // Any edit to the text drops the structured details, which must then come from a
            // picked suggestion again.
            onAddressDetailsChanged(null)
            if (isValidQuery) {
                // The query is pushed only while a view is attached; too short or too long text
                // clears the suggestion list at once.
                view?.let { searchAddressSubject.onNext(address ?: "") }
            } else {
                setSuggestions(emptyList())
            }
        }
    }

    /**
     * Details are set before the list is cleared, and bindSuggestions hides the list whenever
     * details exist, so a search result arriving late stays hidden.
     */
    fun onPickSuggestion(suggestionAddress: SuggestionAddress) {
        newAddress = suggestionAddress.address

        bindAddress()
        onAddressDetailsChanged(suggestionAddress.toAddress())
        setSuggestions(emptyList())
        bindAddressStatus()
    }

    /**
     * Does nothing until structured details exist, which only a picked suggestion or
     * setAddressDetails provides.
     */
    fun onClickSave() {
        newAddressDetails?.let { addressDetails ->
            val address = newAddress
            // A typed flat wins; without one the house type's value is stored in the flat field,
            // the same field getHouseType reads back.
            val flat = addressDetails.flat ?: newHouseType?.value
            profileManager.saveAddress(
                    addressDetails.copy(
                            address = address,
                            flat = flat
                    )
            )
                    .flatMap { profileManager.loadProfile() }
                    .executeWithProgress()
                    .subscribe(
                            { profile ->
                                if (profile.contacts?.addressConfirmed == true) {
                                    // The reloaded profile decides which callback fires: confirmed
                                    // goes to the confirmation callback, anything else to the
                                    // plain save callback.
                                    view?.notifyAddressConfirmationSuccessful(
                                            profile.contacts?.address,
                                            profile.contacts?.addressDetails,
                                            profile.contacts?.addressStatus
                                    )
                                } else {
                                    view?.notifySaveAddressSuccessful(
                                            profile.contacts?.address,
                                            profile.contacts?.addressDetails,
                                            profile.contacts?.addressStatus
                                    )
                                }
                            },
                            { e ->
                                view?.notifySaveAddressFailed()
                            }
                    )
                    .addDisposable()
        }
    }

    /**
     * On success the view is told only when the reloaded profile reports the address as confirmed;
     * otherwise nothing is bound.
     */
    fun onClickConfirm() {
        profileManager.confirmAddress()
                .flatMap { profileManager.loadProfile() }
                .executeWithProgress()
                .subscribe(
                        { profile ->
                            if (profile.contacts?.addressConfirmed == true) {
                                view?.notifyAddressConfirmationSuccessful(
                                        profile.contacts?.address,
                                        profile.contacts?.addressDetails,
                                        profile.contacts?.addressStatus
                                )
                            }
                        },
                        { e ->
                            view?.notifyAddressConfirmationFailed()
                        }
                )
                .addDisposable()
    }

    private fun setupAddressSearch() {
        // After 500 ms without typing the latest text is searched; the filter re-reads the
        // presenter's current text rather than the emitted value, and switchMap drops any request
        // still running for older text.
        searchAddressSubject
                .debounce(searchTimeout, TimeUnit.MILLISECONDS)
                .filter { isValidQuery }
                .switchMap {
                    // Errors are passed to processException and turned into an empty list inside
                    // the inner stream, so one failed request does not end the search
                    // subscription.
                    profileManager.getAddressSuggestions(it).toObservable()
                            .observeOn(AndroidSchedulers.mainThread())
                            .doOnError { e -> processException(e) }
                            .onErrorReturnItem(emptyList())
                }
                .subscribe(
                        { list -> setSuggestions(list) },
                        { e -> }
                )
                .addDisposable()
    }

    /**
     * Copies into the presenter's own list, which is the instance handed to the view on every
     * bind.
     */
    private fun setSuggestions(suggestions: List<SuggestionAddress>) {
        this.suggestions.clear()
        this.suggestions.addAll(suggestions)

        bindSuggestions()
    }

    private fun bindSuggestions() {
        view?.bindSuggestions(suggestions)

        if (newAddressDetails == null && suggestions.isNotEmpty()) {
            view?.showSuggestions()
        } else {
            view?.hideSuggestions()
        }
    }

    fun onNoFlatChanged(isChecked: Boolean) {
        // Checking keeps a chosen house type or defaults to HouseType.house; unchecking clears it,
        // so a flat is required again.
        newHouseType = if (isChecked) newHouseType ?: HouseType.house else null

        bindAddressDetails()
        bindAddressStatus()
    }

    fun onClickAddressType() {
        view?.openHouseTypes(newHouseType)
    }

    /**
     * Rebinds only the house type and the status, not the messages from bindAddressDetails.
     */
    fun onPickHouseType(houseType: HouseType?) {
        newHouseType = houseType

        view?.bindHouseType(houseType)
        bindAddressStatus()
    }

    private fun getHouseType(address: Address) = HouseType.getHouseType(address.flat)

    /**
     * Maps a suggestion field by field onto an Address, including its flat.
     */
    private fun SuggestionAddress.toAddress() =
            Address(
                    address = address,
                    fiasObjectCode = fiasObjectCode,
                    fiasObjectLevel = fiasObjectLevel,
                    fiasHouseCode = fiasHouseCode,
                    house = house,
                    housing = housing,
                    building = building,
                    flat = flat
            )
}
