/*
 * Drives a paged, filterable list of appeals. loadAppeals fetches the next page from
 * AppealsManager, using the checked type codes and the date range kept in the UI state, and
 * setAppeals merges the result into that state. Picking new types or a new date range goes through
 * reloadAppeals, which resets paging and fetches again from the first page. One-off requests, such
 * as opening a type or date picker or reporting a type-loading error, go out as events on a
 * channel rather than as state. Each Rx subscription is held so that a newer request or onCleared
 * can dispose it.
 */
package io.torbenia.pandoratest.ui.fragment.my_appeals.appeals_list

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import io.torbenia.pandoratest.domain.manager.AppealsManager
import io.torbenia.pandoratest.model.ListResponse
import io.torbenia.pandoratest.model.appeal.Appeal
import io.torbenia.pandoratest.model.appeal.AppealType
import io.torbenia.pandoratest.ui.fragment.date_range.DateRange
import io.torbenia.pandoratest.ui.rx.ErrorConsumer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable

import java.util.Date

import kotlinx.coroutines.launch
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.update

import okhttp3.internal.toImmutableList

class AppealsViewModel(private val appealsManager: AppealsManager) : ViewModel() {

   private val _uiState = MutableStateFlow(AppealsUiState())
   val uiState: StateFlow<AppealsUiState> = _uiState.asStateFlow()

   private val _eventsFromChannel = Channel<AppealsEvent>()
   val eventsFlow: Flow<AppealsEvent> = _eventsFromChannel.receiveAsFlow()

   private var appealsDisposable: Disposable? = null
   private var appealTypesDisposable: Disposable? = null

   /**
    * Returns null rather than an empty array when no type is checked, so no type filter is passed
    * to getAppeals.
    */
   private val checkedAppealCodes: Array<String>? get() {
      val checkedAppealTypes = _uiState.value.checkedAppealTypes
      return if (checkedAppealTypes.isNotEmpty()) {
         checkedAppealTypes.map { it.code }.toTypedArray()
      } else {
         null
      }
   }

   private val fromDate: Date?
      get() = _uiState.value.dateRange.fromDate

   private val toDate: Date?
      get() = _uiState.value.dateRange.toDate

   val hasCheckedAppealTypes: Boolean
      get() = _uiState.value.checkedAppealTypes.isNotEmpty()

   fun loadAppeals() {
      val uiState = uiState.value
      // A running initial load, or a state with no further pages, makes this call do nothing.
      if (uiState.isAppealsLoading || !uiState.hasMoreItems) {
         return
      }
      // Disposing the earlier request keeps a stale page from landing after this one. Later pages
      // never raise the loading flag, so the guard above does not block them.
      appealsDisposable?.dispose()
      // Pages are 1-based, so a reset state with page 0 asks for page 1.
      val page = uiState.page + 1
      appealsDisposable = appealsManager.getAppeals(checkedAppealCodes, fromDate, toDate, page)
         .observeOn(AndroidSchedulers.mainThread())
         .doOnSubscribe { showProgress() }
         .doFinally { hideProgress() }
         .subscribe(
            { setAppeals(it) },
            { showAppealsError() }
         )
   }

   private fun setAppeals(response: ListResponse<Appeal>) {
      _uiState.update {
         val appeals = mutableListOf<Appeal>()
         // Page 1 replaces the list and later pages append to it. For example, 20 shown items plus
         // a page 3 holding 10 items gives 30.
         if (response.pageNumber > 1) {
            appeals.addAll(it.appeals)
         }
         // A null content adds no items but still records the page number and page count.
         response.content?.let { newAppeals -> appeals.addAll(newAppeals) }
         it.copy(
            initialized = true,
            appeals = appeals.toImmutableList(),
            page = response.pageNumber,
            pageCount = response.pagesCount
         )
      }
   }

   private fun showProgress() {
      // The flag is raised only while the list is empty, so a spinner shows on the first load but
      // not when paging further.
      _uiState.update { it.copy(isAppealsLoading = _uiState.value.appeals.isEmpty(), loadedWithError = false) }
   }

   private fun hideProgress() {
      _uiState.update { it.copy(isAppealsLoading = false) }
   }

   private fun showAppealsError() {
      _uiState.update { it.copy(isAppealsLoading = false, loadedWithError = true) }
   }

   fun onClickRetry() {
      loadAppeals()
   }

   fun onClickAppealTypes() {
      // Types already held in state are reused. Otherwise they are fetched and shown once loaded.
      if (_uiState.value.appealTypes.isNotEmpty()) {
         showAppealTypes(_uiState.value.appealTypes)
         return
      }
      loadAppealTypes()
   }

   private fun loadAppealTypes() {
      appealTypesDisposable?.dispose()
      appealTypesDisposable = appealsManager.getAppealTypes()
         .observeOn(AndroidSchedulers.mainThread())
         .subscribe(
            { showAppealTypes(it) },
            { showAppealTypesError(it) }
         )
   }

   private fun showAppealTypes(appealTypes: List<AppealType>) {
      sendEvent(
         ShowAppealTypes(
            appealTypes,
            _uiState.value.checkedAppealTypes.toList()
         )
      )
   }

   private fun showAppealTypesError(throwable: Throwable) {
      sendEvent(
         ShowLoadingTypesError(
            ErrorConsumer.getMessage(throwable, "")
         )
      )
   }

   fun onPickAppealTypes(appealTypes: List<AppealType>?) {
      // A null pick clears the type filter.
      _uiState.update { it.copy(checkedAppealTypes = appealTypes?.toSet() ?: emptySet()) }
      reloadAppeals()
   }

   fun onClickDateRange() {
      sendEvent(ShowDateRangeEvent(_uiState.value.dateRange))
   }

   fun onPickDateRange(dateRange: DateRange?) {
      // A null range, for example from a dismissed picker, changes nothing.
      dateRange?.let {
         _uiState.update { uiState -> uiState.copy(dateRange = dateRange) }
         reloadAppeals()
      }
   }

   // Resets paging so that loading starts again from the first page
   private fun reloadAppeals() {
      appealsDisposable?.dispose()
      // Clearing the loading flag keeps loadAppeals from returning early because of the request
      // just disposed.
      _uiState.value = _uiState.value.copy(page = 0, pageCount = Int.MAX_VALUE, isAppealsLoading = false)
      loadAppeals()
   }

   private fun sendEvent(event: AppealsEvent) {
      // Send suspends until a collector takes the event, so it runs in viewModelScope, which
      // cancels pending sends when the model is cleared.
      viewModelScope.launch { _eventsFromChannel.send(event) }
   }

   override fun onCleared() {
      appealsDisposable?.dispose()
      appealTypesDisposable?.dispose()
      super.onCleared()
   }

}
