/*
 * A key view that inflates its layout, sets its background and, when built from XML, shows a
 * number and a caption read from its styled attributes. getValue returns that number.
 */
package io.torbenia.pandoratest.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import io.torbenia.pandoratest.R;
import io.torbenia.pandoratest.databinding.LayoutKeyboardButtonBinding;

public class KeyboardButton extends RelativeLayout {
    /**
     * Used when the integer attribute is absent, so the label then reads -1.
     */
    private static final int UNDEFINED_VALUE = -1;
    private LayoutKeyboardButtonBinding binding;
    private int value;

    public KeyboardButton(final Context context) {
        super(context);
        init(context, null);
    }

    public KeyboardButton(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public KeyboardButton(final Context context, final AttributeSet attrs, final int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private void init(final Context context, final AttributeSet attrs) {
        inflate(context, R.layout.layout_keyboard_button, this);
        binding = LayoutKeyboardButtonBinding.bind(this);
        setBackgroundResource(R.drawable.bckg_pin);
        // The single-argument constructor passes null, so value stays 0 and both labels keep the
        // layout's own text.
        if (attrs != null) {
            final TypedArray attributes = context.obtainStyledAttributes(attrs, R.styleable.KeyboardButton);
            try {
                // Read by position within R.styleable.KeyboardButton: index 1 is the integer value
                // and index 0 is the caption string.
                value = attributes.getInt(1, UNDEFINED_VALUE);
                binding.viewValue.setText(String.valueOf(value));
                binding.viewSubValue.setText(attributes.getString(0));
            } finally {
                // recycle sits in finally, so the TypedArray is released even if reading throws.
                attributes.recycle();
            }
        }
    }

    public int getValue() {
        return value;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

    }
}
