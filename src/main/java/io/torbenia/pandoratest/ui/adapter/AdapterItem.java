/*
 * Pairs a value of any type with an integer view type, so one list can carry rows of several
 * kinds.
 */
package io.torbenia.pandoratest.ui.adapter;

public class AdapterItem<T> {
    private final T object;
    private final int type;

    public AdapterItem(T object, int type) {
        this.object = object;
        this.type = type;
    }

    public T getObject() {
        return object;
    }

    public int getType() {
        return type;
    }
}
