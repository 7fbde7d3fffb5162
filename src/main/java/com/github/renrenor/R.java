package com.github.renrenor;

public final class R {

    private R() {
    }

    /**
     * R table of string IDs
     */
    public static final class string {
        /**
         * App name
         */
        public static final int app_name = 2131886177;

        private string() {
        }
    }
}
