/*
 * Compound row view showing a value text with a hint, an optional subtitle and an optional
 * clickable icon. Both constructors inflate and bind the same layout, and when attributes are
 * given, the subtitle, hint and icon are read from the ItemView styleable. The setters update the
 * bound views directly and hide the subtitle or icon when there is nothing to show.
 */
package io.torbenia.pandoratest.ui.view

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.drawable.Drawable
import android.text.TextUtils
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.RelativeLayout
import androidx.core.widget.ImageViewCompat
import io.torbenia.pandoratest.R
import io.torbenia.pandoratest.databinding.LayoutItemViewBinding

class ItemView : RelativeLayout {

    /**
     * Assigned in init by both constructors, so every accessor can rely on it being set.
     */
    private lateinit var binding: LayoutItemViewBinding

    private var iconClickListener: Listener? = null

    var value: CharSequence?
        get() = binding.textValue.text
        set(value) {
            binding.textValue.text = value
        }

    /**
     * Sets the same text as the value property. The JVM name keeps it from clashing with the
     * property's generated setter.
     */
    @JvmName("setValueNullable") fun setValue(value: CharSequence?) { binding.textValue.text = value }

    constructor(context: Context) : super(context) {
        init(context, null)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        init(context, attrs)
    }

    private fun init(
        context: Context, attrs: AttributeSet?
    ) {
        gravity = Gravity.CENTER_VERTICAL
        // Without attributes only the layout is inflated, which leaves the hint, subtitle and icon
        // at their layout defaults.
        if (attrs != null) {
            val typedArray = context.theme.obtainStyledAttributes(
                attrs, R.styleable.ItemView, 0, 0
            )
            try {
                inflate(context, R.layout.layout_item_view, this)
                binding = LayoutItemViewBinding.bind(this)
                // styleable indices: 0 = hint, 1 = icon, 2 = subtitle
                setSubtitle(typedArray.getString(2))
                setHint(typedArray.getString(0))
                setIcon(typedArray.getDrawable(1))
            } finally {
                // Recycled in finally, so the styled attributes are released even if inflation or
                // binding throws.
                typedArray.recycle()
            }
        } else {
            inflate(context, R.layout.layout_item_view, this)
            binding = LayoutItemViewBinding.bind(this)
        }
    }

    /**
     * Returns this so calls can be chained. Passing null removes the icon's click handler.
     */
    fun setListener(listener: Listener?): ItemView {
        if (listener == null) {
            binding.viewIcon.setOnClickListener(null)
        } else {
            binding.viewIcon.setOnClickListener {
                listener.onClickIcon()
            }
        }
        iconClickListener = listener
        return this
    }

    private fun setHint(valueHint: CharSequence?) {
        binding.textValue.hint = valueHint
    }

    fun setIcon(drawable: Drawable?) {
        binding.viewIcon.let {
            it.setImageDrawable(drawable)
            // A null drawable hides the icon so it takes no space.
            it.visibility = if (drawable == null) View.GONE else View.VISIBLE
        }
    }

    fun setSubtitle(subtitle: CharSequence?) {
        binding.textSubtitle.let {
            it.text = subtitle
            // A null or empty subtitle is hidden.
            it.visibility = if (TextUtils.isEmpty(subtitle)) View.GONE else View.VISIBLE
        }
    }

    fun setIconTint(color: Int?) {
        when (color) {
            null -> {
                // Null clears both the colour filter and the tint list, so no earlier tint stays
                // on the icon.
                binding.viewIcon.colorFilter = null
                ImageViewCompat.setImageTintList(binding.viewIcon, null)
            }
            else -> {
                ImageViewCompat.setImageTintList(
                    binding.viewIcon, ColorStateList.valueOf(color)
                )
            }
        }
    }

    fun showIcon() {
        binding.viewIcon.visibility = View.VISIBLE
    }

    fun hideIcon() {
        binding.viewIcon.visibility = View.GONE
    }

    interface Listener {
        fun onClickIcon()
    }
}
