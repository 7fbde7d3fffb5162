/*
 * Wraps the fmt_system_data layout in a holder of six typed child views under a NestedScrollView
 * root. inflate builds the view tree and hands its root to bind. bind looks up each child by id
 * and stops at the first one it cannot find. The private constructor is reached only from bind, so
 * every instance has all six views set, and callers read the public final fields instead of
 * searching the tree again.
 */
package io.torbenia.pandoratest.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.torbenia.pandoratest.R;
import io.torbenia.pandoratest.ui.view.HorizontalItemView;
import io.torbenia.pandoratest.ui.view.ItemView;

public final class FmtSystemDataBinding implements ViewBinding {
    @NonNull
    private final NestedScrollView rootView;

    @NonNull
    public final HorizontalItemView viewAndroidVersion;

    @NonNull
    public final ItemView viewDeviceId;

    @NonNull
    public final ItemView viewPushToken;

    @NonNull
    public final ItemView viewRefreshToken;

    @NonNull
    public final HorizontalItemView viewVersionCode;

    @NonNull
    public final HorizontalItemView viewVersionName;

    /**
     * Only bind calls this, and only after every lookup returned non-null, so no field is ever
     * null.
     */
    private FmtSystemDataBinding(@NonNull NestedScrollView rootView, @NonNull HorizontalItemView viewAndroidVersion,
                                 @NonNull ItemView viewDeviceId, @NonNull ItemView viewPushToken,
                                 @NonNull ItemView viewRefreshToken, @NonNull HorizontalItemView viewVersionCode,
                                 @NonNull HorizontalItemView viewVersionName) {
        this.rootView = rootView;
        this.viewAndroidVersion = viewAndroidVersion;
        this.viewDeviceId = viewDeviceId;
        this.viewPushToken = viewPushToken;
        this.viewRefreshToken = viewRefreshToken;
        this.viewVersionCode = viewVersionCode;
        this.viewVersionName = viewVersionName;
    }

    @Override
    @NonNull
    public NestedScrollView getRoot() {
        return rootView;
    }

    /**
     * No parent is passed, so the inflater has no ViewGroup from which to create LayoutParams for
     * the root's layout attributes.
     */
    @NonNull
    public static FmtSystemDataBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FmtSystemDataBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                               boolean attachToParent) {
        // attachToRoot is always false so the inflater returns the layout root itself, not parent;
        // parent only supplies LayoutParams. If attachToParent is true, parent must be non-null or
        // addView throws NullPointerException.
        View root = inflater.inflate(R.layout.fmt_system_data, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FmtSystemDataBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // id is set before each lookup, so a break leaves it naming the first missing view.
        // findChildViewById's result is cast to the declared type, so a view of another class
        // fails with ClassCastException instead.
        missingId: {
            id = R.id.viewAndroidVersion;
            HorizontalItemView viewAndroidVersion = ViewBindings.findChildViewById(rootView, id);
            if (viewAndroidVersion == null) {
                break missingId;
            }

            id = R.id.viewDeviceId;
            ItemView viewDeviceId = ViewBindings.findChildViewById(rootView, id);
            if (viewDeviceId == null) {
                break missingId;
            }

            id = R.id.viewPushToken;
            ItemView viewPushToken = ViewBindings.findChildViewById(rootView, id);
            if (viewPushToken == null) {
                break missingId;
            }

            id = R.id.viewRefreshToken;
            ItemView viewRefreshToken = ViewBindings.findChildViewById(rootView, id);
            if (viewRefreshToken == null) {
                break missingId;
            }

            id = R.id.viewVersionCode;
            HorizontalItemView viewVersionCode = ViewBindings.findChildViewById(rootView, id);
            if (viewVersionCode == null) {
                break missingId;
            }

            id = R.id.viewVersionName;
            HorizontalItemView viewVersionName = ViewBindings.findChildViewById(rootView, id);
            if (viewVersionName == null) {
                break missingId;
            }

            // The root itself must be a NestedScrollView, or this cast throws after all children
            // were found.
            return new FmtSystemDataBinding((NestedScrollView) rootView, viewAndroidVersion, viewDeviceId,
                    viewPushToken, viewRefreshToken, viewVersionCode, viewVersionName);
        }
        // Reached only through a break. For example, if viewAndroidVersion is found but
        // viewDeviceId is not, id is R.id.viewDeviceId and the message ends with a name of the
        // form package:id/viewDeviceId.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
