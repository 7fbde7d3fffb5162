/*
 * WebView that passes the superclass a context rebuilt from the caller's context, and makes itself
 * focusable, including in touch mode. The one-argument and two-argument constructors delegate to
 * the three-argument one with null attributes and style 0.
 */
package io.torbenia.pandoratest.ui.view

import android.content.Context
import android.content.res.Configuration
import android.util.AttributeSet
import android.webkit.WebView

class LollipopFixWebView: WebView {

    constructor(context: Context): this(context, null)

    constructor(context: Context, attrs: AttributeSet?): this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int): super(getFixContext(context), attrs, defStyle) {
        // Both flags are set so the view can take focus from a touch as well as from keys.
        isFocusable = true
        isFocusableInTouchMode = true
    }

    companion object {
        // Wraps the context in one created with an empty configuration
        private fun getFixContext(context: Context): Context {
            return context.createConfigurationContext(Configuration())
        }
    }
}
