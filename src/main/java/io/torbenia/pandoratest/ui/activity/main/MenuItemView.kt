/*
 * Builds a horizontal row that inflates its own layout with an icon, a title, a count and a badge,
 * and fills the title and icon from XML attributes when the view is created from a layout. It
 * implements Checkable by keeping a flag and adding state_checked to its drawable state, so
 * state-list drawables and colours can follow selection. Setting the count shows it only when it
 * is positive. The badge changes only through explicit showBadge and hideBadge calls.
 */
package io.torbenia.pandoratest.ui.activity.main

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.Gravity
import android.widget.Checkable
import android.widget.LinearLayout
import io.torbenia.pandoratest.R
import io.torbenia.pandoratest.databinding.LayoutNavigationMenuItemBinding

class MenuItemView(
        context: Context, attrs: AttributeSet?

) : LinearLayout(context, attrs), Checkable {

    private val binding: LayoutNavigationMenuItemBinding

    private var checked: Boolean = false

    private val stateChecked = intArrayOf(android.R.attr.state_checked)

    init {
        orientation = HORIZONTAL
        // The layout is inflated into this view, so binding to this on the following lines only
        // works after this call.
        inflate(context, R.layout.layout_navigation_menu_item, this)
        gravity = Gravity.CENTER_VERTICAL

        binding = LayoutNavigationMenuItemBinding.bind(this)

        if (attrs != null) {
            // Attributes are read by raw index, with 1 as the title and 0 as the icon, so these
            // indices depend on the order of attributes in the MenuItemView styleable.
            val typedArray = context.theme.obtainStyledAttributes(attrs, R.styleable.MenuItemView, 0, 0)
            try {
                binding.textViewTitle.text = typedArray.getString(1)

                setIcon(typedArray.getDrawable(0))
            } finally {
                // Recycling in finally releases the typed array even if reading an attribute
                // throws.
                typedArray.recycle()
            }
        }
    }

    var title: String?
        get() = binding.textViewTitle.text?.toString()
        set(title) {
            binding.textViewTitle.text = title
        }

    fun setIcon(icon: Drawable?) {
        binding.imageViewIcon.setImageDrawable(icon)
    }

    var count: Int? = null
        set(count) {
        field = count
        // A null count is shown as 0. For example, null sets the text "0" and hides it, and 3 sets
        // "3" and shows it.
        binding.textViewCount.text = (count ?: 0).toString()

        if (count ?: 0 > 0) {
            showCount()
        } else {
            hideCount()
        }
    }

    private fun showCount() {
        binding.textViewCount.visibility = VISIBLE
    }

    private fun hideCount() {
        binding.textViewCount.visibility = GONE
    }

    fun showBadge() {
        binding.imageViewBadge.visibility = VISIBLE
    }

    fun hideBadge() {
        binding.imageViewBadge.visibility = GONE
    }

    override fun setChecked(checked: Boolean) {
        this.checked = checked
        // This makes Android call onCreateDrawableState again, so the checked state appears on
        // screen.
        refreshDrawableState()
    }

    override fun isChecked(): Boolean = checked

    override fun toggle() {
        isChecked = !checked
    }

    override fun onCreateDrawableState(extraSpace: Int): IntArray {
        // The extra slot leaves room for state_checked, so merging it in does not overrun the
        // array.
        val drawableState = super.onCreateDrawableState(extraSpace + 1)
        if (isChecked) {
            mergeDrawableStates(drawableState, stateChecked)
        }
        return drawableState
    }
}
