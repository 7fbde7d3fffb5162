/*
 * A factory that hands the same AppealsManager to every AppealsViewModel it creates.
 */
package io.torbenia.pandoratest.ui.fragment.my_appeals.appeals_list

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import io.torbenia.pandoratest.domain.manager.AppealsManager

/**
 * Creates [AppealsViewModel] with its manager.
 */
class AppealsViewModelProvider(private val appealsManager: AppealsManager) : ViewModelProvider.Factory {

    /**
     * modelClass is not checked; any requested class gets an AppealsViewModel.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T = AppealsViewModel(appealsManager) as T
}
