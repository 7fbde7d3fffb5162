/*
 * Static factories for Android drawing objects. They build checked/unchecked color lists and
 * state-list drawables, padded rectangles that are stroked or filled, resource drawables tinted
 * with SRC_IN, and a bitmap rendering of a resource drawable. getDrawable loads a resource and
 * hands it to applyTint. getBitmap loads one and draws it at its intrinsic size through
 * scaleDrawable.
 */
package io.torbenia.pandoratest.util;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.StateListDrawable;
import android.graphics.drawable.shapes.RectShape;

import androidx.annotation.ColorInt;
import androidx.annotation.ColorRes;
import androidx.annotation.Dimension;
import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

public class DrawableUtils {

    public static ColorStateList makeColorStateListCheckable(@ColorInt int colorOn, @ColorInt int colorOff) {
        // Order matters: the first entry whose states match is chosen, and the empty set matches
        // anything, so a checked view gets colorOn and every other view gets colorOff.
        int[][] states = new int[][]{
                new int[]{android.R.attr.state_checked},
                new int[]{}
        };
        int[] colors = new int[]{
                colorOn,
                colorOff
        };
        return new ColorStateList(states, colors);
    }

    public static StateListDrawable makeCheckStateListDrawable(@NonNull Drawable drawableOn, @NonNull Drawable drawableOff) {
        StateListDrawable stateListDrawable = new StateListDrawable();
        // StateListDrawable also picks the first match, so the catch-all empty state must be added
        // last.
        stateListDrawable.addState(new int[]{android.R.attr.state_checked}, drawableOn);
        stateListDrawable.addState(new int[]{}, drawableOff);
        return stateListDrawable;
    }

    public static Drawable makeStrokeRectShapeDrawable(@ColorInt int color, @Dimension float stroke,
                                                       @Dimension int paddingHorizontal, @Dimension int paddingVertical) {
        ShapeDrawable drawable = new ShapeDrawable(new RectShape());
        // A view using this as background reads these paddings. The horizontal value applies to
        // both left and right.
        drawable.setPadding(paddingHorizontal, paddingVertical, paddingHorizontal, paddingVertical);
        drawable.getPaint().setColor(color);
        drawable.getPaint().setStyle(Paint.Style.STROKE);
        // The width is in pixels and is centered on the rectangle's outline.
        drawable.getPaint().setStrokeWidth(stroke);
        return drawable;
    }

    public static Drawable makeSolidRectShapeDrawable(@ColorInt int color,
                                                      @Dimension int paddingHorizontal, @Dimension int paddingVertical) {
        ShapeDrawable drawable = new ShapeDrawable(new RectShape());
        drawable.setPadding(paddingHorizontal, paddingVertical, paddingHorizontal, paddingVertical);
        drawable.getPaint().setColor(color);
        drawable.getPaint().setStyle(Paint.Style.FILL);
        return drawable;
    }

    @NonNull
    public static Drawable getDrawable(@NonNull Context context, @DrawableRes int drawableId, @ColorRes int tintColor) {
        Drawable drawable = ContextCompat.getDrawable(context, drawableId);
        return applyTint(context, drawable, tintColor);
    }

    @NonNull
    public static Drawable applyTint(@NonNull Context context, @NonNull Drawable drawable, @ColorRes int colorId) {
        // Without mutate, the filter would reach every drawable that shares this resource's
        // constant state.
        drawable.mutate();
        // SRC_IN keeps only the drawable's alpha and fills it with the tint. A black icon becomes
        // the tint color, and transparent pixels stay transparent.
        drawable.setColorFilter(ContextCompat.getColor(context, colorId), PorterDuff.Mode.SRC_IN);
        return drawable;
    }

    @Nullable
    public static Bitmap getBitmap(@NonNull Context context, @DrawableRes int resId) {
        Drawable drawable = ContextCompat.getDrawable(context, resId);
        return scaleDrawable(drawable);
    }

    @Nullable
    private static Bitmap scaleDrawable(@Nullable Drawable drawable) {
        if (drawable == null) {
            return null;
        }
        // ARGB_8888 keeps transparency. A drawable reporting no intrinsic size (-1), such as a
        // plain color, makes createBitmap throw IllegalArgumentException.
        Bitmap bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // Bounds default to empty, so drawing without setting them would leave the bitmap blank.
        drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
        drawable.draw(canvas);
        return bitmap;
    }
}
