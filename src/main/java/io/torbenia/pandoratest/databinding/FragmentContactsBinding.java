/*
 * Builds the contacts screen's view tree and gathers its root scroll container and nine child
 * views into one object with typed, final references, so callers skip repeated findViewById calls.
 * Either inflate overload builds the tree and passes it to bind. bind looks up each child by ID in
 * a fixed order and throws on the first one that is absent. bind can also be called alone on a
 * tree inflated elsewhere. Every reference is set once in the private constructor, so a binding
 * always describes the tree it was built from.
 */
package io.torbenia.pandoratest.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.torbenia.pandoratest.R;
import io.torbenia.pandoratest.ui.view.ScrollableMapView;

public final class FragmentContactsBinding implements ViewBinding {
    /**
     * Kept private and typed as the layout's top-level container; callers reach it only through
     * getRoot.
     */
    @NonNull
    private final NestedScrollView rootView;
    @NonNull
    public final LinearLayout layoutAddress;
    @NonNull
    public final LinearLayout layoutContacts;
    @NonNull
    public final LinearLayout layoutFax;
    @NonNull
    public final LinearLayout layoutMap;
    @NonNull
    public final LinearLayout layoutPhone;
    /**
     * Typed as the app's ScrollableMapView, so in bind a view with this ID but of another class
     * ends in a ClassCastException rather than a null.
     */
    @NonNull
    public final ScrollableMapView mapView;
    @NonNull
    public final TextView textViewAddress;
    @NonNull
    public final TextView textViewFax;
    @NonNull
    public final TextView textViewPhone;

    /**
     * Private, so a binding can only come from bind, which has already checked that every argument
     * is non-null.
     */
    private FragmentContactsBinding(@NonNull NestedScrollView rootView,
            @NonNull LinearLayout layoutAddress, @NonNull LinearLayout layoutContacts,
            @NonNull LinearLayout layoutFax, @NonNull LinearLayout layoutMap,
            @NonNull LinearLayout layoutPhone, @NonNull ScrollableMapView mapView,
            @NonNull TextView textViewAddress, @NonNull TextView textViewFax,
            @NonNull TextView textViewPhone) {
        this.rootView = rootView;
        this.layoutAddress = layoutAddress;
        this.layoutContacts = layoutContacts;
        this.layoutFax = layoutFax;
        this.layoutMap = layoutMap;
        this.layoutPhone = layoutPhone;
        this.mapView = mapView;
        this.textViewAddress = textViewAddress;
        this.textViewFax = textViewFax;
        this.textViewPhone = textViewPhone;
    }

    /**
     * Returns NestedScrollView rather than View; Java allows this narrower return type when
     * overriding ViewBinding.getRoot, so callers need no cast.
     */
    @Override
    @NonNull
    public NestedScrollView getRoot() {
        return rootView;
    }

    /**
     * No parent is given, so the root's layout_ attributes have nothing to build LayoutParams
     * against; the caller must add the detached view and supply them.
     */
    @NonNull
    public static FragmentContactsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentContactsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Always inflates with attachToRoot false and attaches separately below, so the parent
        // only supplies LayoutParams and bind always receives the inflated root, not the parent
        // that LayoutInflater would return if it attached the view itself.
        View root = inflater.inflate(R.layout.fragment_contacts, parent, false);
        if (attachToParent) {
            // A null parent with attachToParent true throws a NullPointerException here, before
            // bind runs.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentContactsBinding bind(@NonNull View rootView) {
        // The ID of each lookup is kept so that a missing view can be reported by name.
        int id;
        // A lookup that returns null breaks out of this labeled block, skipping the return inside
        // it, so the code after the block runs only when a view is missing. Lookups stop at the
        // first null, so only one missing ID is reported even if several are absent.
        missingId: {
            id = R.id.layoutAddress;
            LinearLayout layoutAddress = ViewBindings.findChildViewById(rootView, id);
            if (layoutAddress == null) {
                break missingId;
            }

            id = R.id.layoutContacts;
            LinearLayout layoutContacts = ViewBindings.findChildViewById(rootView, id);
            if (layoutContacts == null) {
                break missingId;
            }

            id = R.id.layoutFax;
            LinearLayout layoutFax = ViewBindings.findChildViewById(rootView, id);
            if (layoutFax == null) {
                break missingId;
            }

            id = R.id.layoutMap;
            LinearLayout layoutMap = ViewBindings.findChildViewById(rootView, id);
            if (layoutMap == null) {
                break missingId;
            }

            id = R.id.layoutPhone;
            LinearLayout layoutPhone = ViewBindings.findChildViewById(rootView, id);
            if (layoutPhone == null) {
                break missingId;
            }

            id = R.id.mapView;
            ScrollableMapView mapView = ViewBindings.findChildViewById(rootView, id);
            if (mapView == null) {
                break missingId;
            }

            id = R.id.textViewAddress;
            TextView textViewAddress = ViewBindings.findChildViewById(rootView, id);
            if (textViewAddress == null) {
                break missingId;
            }

            id = R.id.textViewFax;
            TextView textViewFax = ViewBindings.findChildViewById(rootView, id);
            if (textViewFax == null) {
                break missingId;
            }

            id = R.id.textViewPhone;
            TextView textViewPhone = ViewBindings.findChildViewById(rootView, id);
            if (textViewPhone == null) {
                break missingId;
            }

            // The cast needs the root to be a NestedScrollView; a tree with another root type
            // passes every lookup and then fails here with a ClassCastException.
            return new FragmentContactsBinding((NestedScrollView) rootView, layoutAddress,
                    layoutContacts, layoutFax, layoutMap, layoutPhone, mapView, textViewAddress,
                    textViewFax, textViewPhone);
        }
        // getResourceName returns "package:type/entry". For example, a missing layoutFax is
        // reported as "io.torbenia.pandoratest:id/layoutFax".
        String missingId = rootView.getResources().getResourceName(id);
        // bind throws rather than returning null, so callers never need to null-check its result.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
