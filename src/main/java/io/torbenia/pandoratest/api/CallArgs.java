/*
 * A HashMap whose add stores one entry and returns the map for chaining.
 */
package io.torbenia.pandoratest.api;

import java.util.HashMap;

public class CallArgs extends HashMap<String, Object> {

    public CallArgs add(String field, Object value) {
        put(field, value);
        return this;
    }

}
