/*
 * Static helpers that convert sp and dp to pixels, and load drawables that are tinted and
 * optionally sized. They also detect MIME types from a content URI or a link's extension, and read
 * the status bar and action bar heights. The Uri MIME lookup asks the content provider first and
 * falls back to the display name only for PDFs. The String overload backs isPdf and isImage.
 */
package io.torbenia.pandoratest.util;

import android.content.ContentResolver;
import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.database.Cursor;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.provider.OpenableColumns;
import android.util.TypedValue;
import android.webkit.MimeTypeMap;

import androidx.annotation.ColorRes;
import androidx.annotation.Dimension;
import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import io.torbenia.pandoratest.R;

public class ResourcesUtils {

    private ResourcesUtils() { }

    public static float spToPx(Resources resources, @Dimension float sp) {
        // Scales by display density and the user's font scale. For example, 16sp at density 2.0
        // and scale 1.0 gives 32px. dpToPx uses density only.
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, resources.getDisplayMetrics());
    }

    public static float dpToPx(Resources resources, @NonNull float dp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, resources.getDisplayMetrics());
    }

    public static Drawable getDrawable(@NonNull Context context, @DrawableRes int drawableId,
                                       @ColorRes int colorId) {
        // mutate comes before the filter so the tint does not reach other drawables sharing this
        // resource.
        final Drawable drawable = ContextCompat.getDrawable(context, drawableId).mutate();
        drawable.setColorFilter(ContextCompat.getColor(context, colorId), PorterDuff.Mode.SRC_IN);
        return drawable;
    }

    public static Drawable getDrawable(@NonNull Context context, @DrawableRes int drawableId,
                                       @Dimension int width, @Dimension int height, @ColorRes int colorId) {
        final Drawable drawable = ContextCompat.getDrawable(context, drawableId).mutate();
        // Bounds are set here for callers that draw the drawable without sizing it, such as
        // TextView.setCompoundDrawables, which uses the bounds as given.
        drawable.setBounds(0, 0, width, height);
        drawable.setColorFilter(ContextCompat.getColor(context, colorId), PorterDuff.Mode.SRC_IN);
        return drawable;
    }

    @Nullable
    public static String getMimeType(@NonNull ContentResolver resolver, @NonNull Uri uri) {
        String mimeType = null;
        // content URIs are resolved through their provider. Any other scheme is judged only by the
        // extension in the URI string.
        if (ContentResolver.SCHEME_CONTENT.equals(uri.getScheme())) {
            mimeType = resolver.getType(uri);
            // A generic binary type is refined only when the provider's display name has the
            // extension "pdf".
            if ("application/octet-stream".equals(mimeType)) {
                final Cursor cursor = resolver.query(uri, null, null, null, null);
                if (cursor != null) {
                    try {
                        if (cursor.moveToFirst()) {
                            final String name = cursor.getString(cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME));
                            if ("pdf".equals(MimeTypeMap.getFileExtensionFromUrl(name)))
                                mimeType = "application/pdf";
                        }
                    } finally {
                        // The finally block closes the cursor even if the column lookup throws.
                        cursor.close();
                    }
                }
            }
        } else {
            String fileExtension = MimeTypeMap.getFileExtensionFromUrl(uri.toString());
            // Lowercasing lets "photo.JPG" be looked up as "jpg", which maps to "image/jpeg".
            mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(fileExtension.toLowerCase());
        }

        return mimeType;
    }

    public static boolean isPdf(@NonNull final String link) {
        final String mimeType = getMimeType(link);
        return mimeType != null && mimeType.startsWith("application/pdf");
    }

    public static boolean isImage(@NonNull final String link) {
        final String mimeType = getMimeType(link);
        // Only JPEG counts as an image: a ".png" link maps to "image/png" and returns false.
        return mimeType != null && (mimeType.startsWith("image/jpg") || mimeType.startsWith("image/jpeg"));
    }

    @Nullable
    public static String getMimeType(@NonNull final String link) {
        // With no '.', lastIndexOf returns -1 and the whole link is looked up as the extension.
        final String extension = link.substring(link.lastIndexOf('.') + 1);
        if (extension != null) {
            return MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
        }
        return null;
    }

    public static int getStatusBarHeight(final Resources resources) {
        final String statusBarId = "status_bar_height";
        int result = 0;
        // getIdentifier returns 0 when the platform has no such dimen, so the result stays 0.
        int resourceId = resources.getIdentifier(statusBarId, "dimen", "android");
        if (resourceId > 0) {
            result = resources.getDimensionPixelSize(resourceId);
        }
        return result;
    }

    public static int getActionBarHeight(final Context context) {
        // Reads actionBarSize from the current theme, defaulting to 0. recycle in finally frees
        // the TypedArray even on failure. The cast truncates, so 56.7 becomes 56.
        final TypedArray attrs = context.getTheme().obtainStyledAttributes(
                new int[]{ R.attr.actionBarSize });
        float height = 0;
        try {
            height = attrs.getDimension(0, 0);
        } finally {
            attrs.recycle();
        }
        return (int) height;
    }
}
