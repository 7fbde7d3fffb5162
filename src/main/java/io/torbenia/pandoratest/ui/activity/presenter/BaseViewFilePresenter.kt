/*
 * Declares share, share-availability and retry hooks that each subclass presenter must implement.
 */
package io.torbenia.pandoratest.ui.activity.presenter

import io.torbenia.pandoratest.ui.base.BasePresenter
import io.torbenia.pandoratest.ui.base.BaseView

abstract class BaseViewFilePresenter<T : BaseView> : BasePresenter<T>() {

  abstract fun onClickShare()

  abstract fun isShareAvailable(): Boolean

  abstract fun onClickRetry()
}
