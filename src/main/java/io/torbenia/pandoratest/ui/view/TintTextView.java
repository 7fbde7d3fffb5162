/*
 * Tints the compound drawables of a text view with a color filter. The colors come from XML
 * attributes at construction, or from the public setters later. init reads one default color and
 * lets each side override it, and every setter funnels into applyTint, which skips empty slots.
 * Tinting acts only on the drawables attached when the call runs, so drawables set afterwards stay
 * untinted until a setter is called again.
 */
package io.torbenia.pandoratest.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import io.torbenia.pandoratest.R;

public class TintTextView extends AppCompatTextView {

    public TintTextView(Context context) {
        super(context);
        init(context, null);
    }

    public TintTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public TintTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context, attrs);
    }

    /**
     * Without attributes, as with code-only construction, nothing is tinted here; the light gray
     * default applies only to views inflated with attributes.
     */
    private void init(Context context, AttributeSet attrs) {
        if (attrs == null) {
            return;
        }
        TypedArray a = context.getTheme().obtainStyledAttributes(
                attrs, R.styleable.TintTextView, 0, 0);

        try {
            // styleable indices: 0 bottom, 1 default, 2 left, 3 right, 4 top
            int tint = a.getColor(1, Color.LTGRAY);
            // The default, light gray when absent, is applied to all sides first; each side then
            // falls back to it, so an unset side simply gets the same color a second time.
            setDefaultDrawableTint(tint);

            setLeftDrawableTint(a.getColor(2, tint));
            setTopDrawableTint(a.getColor(4, tint));
            setRightDrawableTint(a.getColor(3, tint));
            setBottomDrawableTint(a.getColor(0, tint));

        } finally {
            // Recycling in finally returns the TypedArray even when a lookup throws.
            a.recycle();
        }
    }

    public void setLeftDrawableTint(int tint) {
        // getCompoundDrawables returns left, top, right and bottom in that order, which fixes the
        // indices used by the four side setters.
        Drawable[] drawables = getCompoundDrawables();
        if (drawables.length > 0) {
            applyTint(drawables[0], tint);
        }
    }

    public void setTopDrawableTint(int tint) {
        Drawable[] drawables = getCompoundDrawables();
        if (drawables.length > 1) {
            applyTint(drawables[1], tint);
        }
    }

    public void setRightDrawableTint(int tint) {
        Drawable[] drawables = getCompoundDrawables();
        if (drawables.length > 2) {
            applyTint(drawables[2], tint);
        }
    }

    public void setBottomDrawableTint(int tint) {
        Drawable[] drawables = getCompoundDrawables();
        if (drawables.length > 3) {
            applyTint(drawables[3], tint);
        }
    }

    public void setDefaultDrawableTint(int tint) {
        Drawable[] drawables = getCompoundDrawables();
        for (Drawable drawable : drawables) {
            applyTint(drawable, tint);
        }
    }

    private void applyTint(Drawable drawable, int tint) {
        if (drawable == null) {
            return;
        }
        // mutate gives this drawable its own state, so the filter does not spread to other views
        // sharing the same resource; SRC_IN keeps the drawable's alpha shape and replaces its
        // colors with the tint.
        drawable.mutate().setColorFilter(tint, PorterDuff.Mode.SRC_IN);
    }

}
