/*
 * Binds a controller to a BaseFragment and routes string lookups, subscription tracking and the Rx
 * error, complete and subscribe callbacks through that fragment while it is attached. With no
 * fragment attached, lookups fall back to an empty string and newly created default callbacks,
 * while registering a disposable throws. detach disposes the fragment's subscriptions before
 * dropping the reference.
 */
package io.torbenia.pandoratest.ui.controller;

import android.content.Intent;

import io.torbenia.pandoratest.ui.fragment.BaseFragment;
import io.torbenia.pandoratest.ui.rx.CompleteAction;
import io.torbenia.pandoratest.ui.rx.ErrorConsumer;
import io.torbenia.pandoratest.ui.rx.SubscribeConsumer;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;

public class BaseController {

    protected BaseFragment mFragment;

    public void attach(BaseFragment fragment) {
        mFragment = fragment;
    }

    public void detach() {
        // Must run before the reference is cleared, because disposeAll does nothing once mFragment
        // is null.
        disposeAll();

        mFragment = null;
    }

    public boolean isAttached() {
        return mFragment != null;
    }

    protected String getString(int resId) {
        if (mFragment == null) {
            return "";
        }

        return mFragment.getString(resId);
    }

    protected void addDisposable(int key, Disposable disposable) {
        if (mFragment == null) {
            // A subscription made while detached could not be registered anywhere, so this throws
            // instead of letting it run untracked.
            throw new IllegalStateException("not attached to fragment");
        }

        mFragment.addDisposable(key, disposable);
    }

    public void disposeAll() {
        if (mFragment != null) {
            mFragment.disposeAll();
        }
    }

    protected BaseFragment getFragment() {
        return mFragment;
    }

    protected Consumer<Throwable> getErrorConsumer() {
        if (mFragment == null) {
            return new ErrorConsumer();
        }

        return mFragment.getErrorConsumer();
    }

    protected Action getCompleteAction() {
        if (mFragment == null) {
            return new CompleteAction();
        }

        return mFragment.getCompleteAction();
    }

    protected Consumer<Disposable> getSubscribeConsumer() {
        if (mFragment == null) {
            return new SubscribeConsumer();
        }

        return mFragment.getSubscribeConsumer();
    }

    /**
     * Default returns false; subclasses override it to handle results.
     */
    public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        return false;
    }

}
