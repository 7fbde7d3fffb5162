/*
 * An Rx completion action that hides the given view's progress indicator, the counterpart of
 * SubscribeConsumer; built without a view it does nothing.
 */
package io.torbenia.pandoratest.ui.rx;

import io.torbenia.pandoratest.ui.NotifiedView;
import io.reactivex.functions.Action;

public class CompleteAction implements Action {

    private NotifiedView mView;

    public CompleteAction() {
    }

    public CompleteAction(NotifiedView view) {
        this.mView = view;
    }

    @Override
    public void run() {
        if (mView != null) {
            mView.hideProgress();
        }
    }
}
