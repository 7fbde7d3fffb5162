/*
 * An Rx subscribe callback that shows the given view's progress indicator when a subscription
 * starts; built without a view it does nothing, and the Disposable is not kept.
 */
package io.torbenia.pandoratest.ui.rx;

import io.torbenia.pandoratest.ui.NotifiedView;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

public class SubscribeConsumer implements Consumer<Disposable> {

    private NotifiedView mView;

    public SubscribeConsumer() {
    }

    public SubscribeConsumer(NotifiedView view) {
        this.mView = view;
    }

    @Override
    public void accept(Disposable disposable) throws Exception {
        if (mView != null) {
            mView.showProgress();
        }
    }
}
