package io.torbenia.pandoratest.util

import android.view.View
import android.view.ViewGroup

/**
 * Removes all child views and runs [lambda] once the group has no children left. If group is
 * already clean, [lambda] is executed immediately.
 */
fun ViewGroup.runOnClear(lambda: ViewGroup.() -> Unit) {
    if (childCount == 0) {
        this.lambda()
        return
    }

    // Registered before removeAllViews, so the layout pass caused by the removal is caught.
    addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
        override fun onLayoutChange(
            view: View, left: Int, top: Int, right: Int, bottom: Int,
            oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int
        ) {
            if (childCount == 0) {
                // Removes itself first, so the lambda runs only once.
                removeOnLayoutChangeListener(this)
                this@runOnClear.lambda()
            }
        }
    })

    removeAllViews()
}

var View.visible: Boolean
    get() = visibility == View.VISIBLE
    set(value) {
        // False uses GONE, so the view takes no space. The getter also returns false for
        // INVISIBLE.
        visibility = if (value) View.VISIBLE else View.GONE
    }

@JvmName("setVisibleFun") fun View.setVisible(visible: Boolean) { this.visible = visible }

@JvmName("getVisibleFun") fun View.getVisible() = visible
