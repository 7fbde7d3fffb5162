/*
 * Handles errors from Rx streams: accept drops cancellations, prints everything else and, when a
 * NotifiedView was given, hides its progress and shows a message. The message comes from
 * processThrowable, which prefers a caller-supplied text, then a no-connection notice, then what a
 * BaseApiThrowable carries, then a generic string.
 */
package io.torbenia.pandoratest.ui.rx

import io.torbenia.pandoratest.App
import io.torbenia.pandoratest.R
import io.torbenia.pandoratest.api.model.exception.BaseApiThrowable
import io.torbenia.pandoratest.ui.NotifiedView
import io.reactivex.functions.Consumer
import java.util.concurrent.CancellationException
import kotlin.jvm.JvmStatic

open class ErrorConsumer @JvmOverloads constructor(
        private val notifiedView: NotifiedView? = null,
        private val errorMessage: String? = null,
) : Consumer<Throwable> {

    @Throws(Exception::class)
    override fun accept(throwable: Throwable) {
        // Cancellations end here with no stack trace and no change to the view.
        if (throwable is CancellationException) {
            //do nothing
            return
        }
        throwable.printStackTrace()
        // With no view, the error is only printed.
        notifiedView?.apply {
            hideProgress()
            showError(getMessage(throwable, errorMessage))
        }
    }

    companion object {
        @JvmStatic
        fun getMessage(throwable: Throwable, defaultError: String?): String {
            return processThrowable(throwable, defaultError)
        }

        fun getErrorMessage(throwable: Throwable): String = getMessage(throwable, null)

        @JvmStatic
        fun processThrowable(throwable: Throwable, defaultError: String?): String {
            //взяли строку ошибки извне
            if (!defaultError.isNullOrEmpty()) {
                return defaultError
            }
            if (!App.getInstance().hasNetworkConnection()) {
                return App.getInstance().getString(R.string.error_no_inet)
            }
            if (throwable is BaseApiThrowable) {
                return if (throwable.hasApiErrorTeapotMessage) {
                    // A missing API message yields an empty string, not the generic
                    // undefined-error text.
                    throwable.apiErrorMessage.orEmpty()
                } else if (throwable.isServerError()) {
                    App.getInstance().getString(R.string.error_internal)
                } else {
                    App.getInstance().getString(R.string.error_undefined)
                }
            }
            return App.getInstance().getString(R.string.error_undefined)
        }
    }

}
