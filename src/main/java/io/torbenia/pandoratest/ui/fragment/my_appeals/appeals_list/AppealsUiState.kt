/*
 * Immutable state of the appeals list screen: loaded appeals, available and checked appeal types,
 * date range, loading and error flags and paging position. The derived flags pick what is shown,
 * and the list and empty view are never visible together.
 */
package io.torbenia.pandoratest.ui.fragment.my_appeals.appeals_list

import io.torbenia.pandoratest.model.appeal.Appeal
import io.torbenia.pandoratest.model.appeal.AppealType
import io.torbenia.pandoratest.ui.fragment.date_range.All
import io.torbenia.pandoratest.ui.fragment.date_range.DateRange

data class AppealsUiState(
    val initialized: Boolean = false,
    val appeals: List<Appeal> = listOf(),
    val appealTypes: List<AppealType> = listOf(),
    val checkedAppealTypes: Set<AppealType> = setOf(),
    val dateRange: DateRange = All,
    val isAppealsLoading: Boolean = false,
    val loadedWithError: Boolean = false,
    val page: Int = 0,
    val pageCount: Int = 1
) {
    val isAppealsVisible get() = initialized &&
            !loadedWithError &&
            !isAppealsLoading &&
            appeals.isNotEmpty()
    val isEmptyVisible get() = initialized &&
            !loadedWithError &&
            !isAppealsLoading &&
            appeals.isEmpty()
    /**
     * A load is wanted before initialization, but not once loading has failed.
     */
    val isMustBeLoaded get() = !initialized && !loadedWithError
    /**
     * With the defaults, page 0 and pageCount 1, this is true, so the first page is still to load.
     */
    val hasMoreItems get() = pageCount > page
}
