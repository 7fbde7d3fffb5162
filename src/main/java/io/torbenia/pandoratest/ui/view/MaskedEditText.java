package io.torbenia.pandoratest.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;

import io.torbenia.pandoratest.R;

/**
 * An EditText that lays the typed digits into the mask of its app:mask attribute, where each '#'
 * takes one digit and every other character is written as is, e.g. "+7 (###) ###-##-##" or
 * "###-###-### ##". Without a mask it is a plain EditText.
 */
public class MaskedEditText extends AppCompatEditText {

    @Nullable
    private String mask;

    public MaskedEditText(Context context) {
        super(context);
        init(context, null, 0);
    }

    public MaskedEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs, 0);
    }

    public MaskedEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs, defStyleAttr);
    }

    private void init(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.MaskedEditText, defStyleAttr, 0);
        mask = a.getString(R.styleable.MaskedEditText_mask);
        a.recycle();
        addTextChangedListener(new MaskWatcher());
    }

    /**
     * Digits of text laid into mask. Digits the mask writes before its first '#' (the "7" of
     * "+7 (") are not taken again when text starts with them, so both "79161234567" and
     * "9161234567" give "+7 (916) 123-45-67". Digits beyond the mask are dropped, and the text
     * ends after the last digit placed.
     */
    public static String applyMask(String mask, CharSequence text) {
        StringBuilder digits = new StringBuilder();
        for (int i = 0; i < text.length(); i++) {
            if (Character.isDigit(text.charAt(i))) {
                digits.append(text.charAt(i));
            }
        }
        int firstSlot = mask.indexOf('#');
        String prefixDigits = (firstSlot < 0 ? mask : mask.substring(0, firstSlot)).replaceAll("\\D", "");
        int d = digits.indexOf(prefixDigits) == 0 ? prefixDigits.length() : 0;

        StringBuilder result = new StringBuilder();
        StringBuilder literals = new StringBuilder();
        for (int i = 0; i < mask.length() && d < digits.length(); i++) {
            char m = mask.charAt(i);
            if (m == '#') {
                result.append(literals).append(digits.charAt(d++));
                literals.setLength(0);
            } else {
                literals.append(m);
            }
        }
        return result.toString();
    }

    private class MaskWatcher implements TextWatcher {

        private boolean formatting;

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            if (formatting || mask == null) {
                return;
            }
            String masked = applyMask(mask, s);
            if (!masked.contentEquals(s)) {
                formatting = true;
                s.replace(0, s.length(), masked);
                formatting = false;
            }
        }
    }
}
