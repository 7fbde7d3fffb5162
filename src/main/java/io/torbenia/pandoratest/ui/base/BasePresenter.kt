/*
 * Holds a view reference that is non-null only between attach and detach, and forwards progress,
 * error and menu calls to it only while it is set. attach calls onPreAttached before the view is
 * stored, then runs and clears the lambdas queued by executeWhenAttach, then calls onAttached, so
 * queued work sees the new view. executeWithProgress wraps Rx streams so that progress shows on
 * subscribe and hides when the stream ends, with items observed on the Android main thread.
 */
package io.torbenia.pandoratest.ui.base

import io.torbenia.pandoratest.api.model.exception.BaseApiThrowable
import io.torbenia.pandoratest.ui.rx.ErrorConsumer
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import java.util.concurrent.CancellationException

open class BasePresenter<T : BaseView> {

    /**
     * The getter is renamed for the JVM so it does not clash with the explicit getView below.
     */
    var view: T? = null
        @JvmName("viewOrNull") get
        protected set

    fun getView(): T? = view

    /**
     * disposeAll clears this container rather than disposing it, so later addDisposable calls
     * still work.
     */
    private val disposables = CompositeDisposable()
    private val onAttachLambdas: MutableList<() -> Unit> = arrayListOf()

    open fun onPreAttached(view: T) {}

    open fun onAttached(view: T) {}

    open fun onDetached() {}

    open fun attach(view: T) {
        onPreAttached(view)
        this.view = view
        onAttachLambdas.forEach { it.invoke() }
        onAttachLambdas.clear()
        onAttached(view)
    }

    open fun detach() {
        onDetached()
        view = null
    }

    protected fun disposeAll() {
        disposables.clear()
    }

    protected fun addDisposable(disposable: Disposable) {
        disposables.add(disposable)
    }

    @JvmName("addDisposableExt")
    protected fun Disposable.addDisposable() = addDisposable(this)

    protected fun isAttached() = view != null

    /**
     * Errors hide progress and go to processException, which shows them on the view if one is
     * attached.
     */
    protected fun <D> executeWithProgress(single: Single<D>): Single<D> {
        return single
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe { showProgress() }
            .doOnSuccess { hideProgress() }
            .doOnError {
                hideProgress()
                processException(it)
            }
            .doFinally { hideProgress() }
    }

    /**
     * Errors are not passed to processException here, so the subscriber has to handle them.
     */
    protected fun <D> executeWithProgress(observable: Observable<D>): Observable<D> {
        return observable
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe { showProgress() }
            .doFinally { hideProgress() }
    }

    @JvmName("executeWithProgressSingleExt")
    protected fun <D> Single<D>.executeWithProgress() = executeWithProgress(this)

    @JvmName("executeWithProgressObservableExt")
    protected fun <D> Observable<D>.executeWithProgress() = executeWithProgress(this)

    protected fun showProgress() {
        view?.showProgress()
    }

    fun hideProgress() {
        view?.hideProgress()
    }

    protected fun invalidateOptionsMenu() {
        view?.invalidateOptionsMenu()
    }

    protected fun showError(error: CharSequence) {
        view?.showError(error)
    }

    /**
     * Queued lambdas run in insertion order on the next attach.
     */
    protected fun executeWhenAttach(lambda: () -> Unit) {
        val contextValue = view
        if (contextValue == null) {
            onAttachLambdas.add(lambda)
        } else {
            lambda()
        }
    }

    /**
     * CancellationException only hides progress. Other errors go to showApiError when they are
     * BaseApiThrowable, and to showError otherwise.
     */
    protected fun processException(throwable: Throwable) {
        view?.hideProgress()
        if (throwable is CancellationException) {
            return
        }
        throwable.printStackTrace()
        val errorMessage = ErrorConsumer.getMessage(throwable, null)
        when (throwable) {
            is BaseApiThrowable -> {
                view?.also {
                    it.showApiError(errorMessage)
                }
            }
            else -> {
                view?.showError(errorMessage)
            }
        }
    }

}
