/*
 * An Rx consumer that ignores every item it receives.
 */
package io.torbenia.pandoratest.ui.rx;

import io.reactivex.functions.Consumer;

public class NextConsumer<T> implements Consumer<T> {

    @Override
    public void accept(T t) throws Exception {
    }
}
