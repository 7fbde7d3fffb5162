/*
 * Measures like a normal ViewPager until a custom height is set; from then on, each measure pass
 * forces that exact height and keeps the width spec as given.
 */
package io.torbenia.pandoratest.ui.view

import android.content.Context
import android.util.AttributeSet
import androidx.viewpager.widget.ViewPager

class ResizableViewPager @JvmOverloads constructor(context: Context, attrs: AttributeSet?) : ViewPager(context, attrs) {

    private var customHeight: Int? = null

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        if (customHeight == null) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        } else {
            super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(customHeight!!, MeasureSpec.EXACTLY))
        }
    }

    fun setCustomHeightAndRequestLayout(customHeight: Int) {
        // The stored height adds vertical padding, so callers pass only the content height.
        this.customHeight = customHeight + paddingTop + paddingBottom
        requestLayout()
    }

}
