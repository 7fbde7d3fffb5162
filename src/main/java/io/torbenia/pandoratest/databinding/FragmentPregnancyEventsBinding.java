/*
 * Binds the fragment_pregnancy_events layout, whose root NestedScrollView holds a progress bar, a
 * RecyclerView, a no-data text and an included error layout. The flow is to inflate the layout,
 * optionally attach it, then call bind. bind resolves each id and wraps the included error view in
 * its own LayoutErrorBinding. A missing child stops bind with a NullPointerException naming that
 * id.
 */
package io.torbenia.pandoratest.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.torbenia.pandoratest.R;

public final class FragmentPregnancyEventsBinding implements ViewBinding {
    @NonNull
    private final NestedScrollView rootView;
    /**
     * Nested binding for the included error layout rather than a raw View, so the error layout's
     * own children are reached through it.
     */
    @NonNull
    public final LayoutErrorBinding layoutError;
    /**
     * The same object as rootView; bind assigns the one cast root to both fields.
     */
    @NonNull
    public final NestedScrollView nestedScrollView;
    @NonNull
    public final ProgressBar progressBar;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final TextView viewNoData;

    private FragmentPregnancyEventsBinding(@NonNull NestedScrollView rootView, @NonNull LayoutErrorBinding layoutError, @NonNull NestedScrollView nestedScrollView, @NonNull ProgressBar progressBar, @NonNull RecyclerView recyclerView, @NonNull TextView viewNoData) {
        this.rootView = rootView;
        this.layoutError = layoutError;
        this.nestedScrollView = nestedScrollView;
        this.progressBar = progressBar;
        this.recyclerView = recyclerView;
        this.viewNoData = viewNoData;
    }

    @Override
    @NonNull
    public NestedScrollView getRoot() {
        return this.rootView;
    }

    @NonNull
    public static FragmentPregnancyEventsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentPregnancyEventsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_pregnancy_events, parent, false);
        // Requires a non-null parent when attachToParent is true, since addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentPregnancyEventsBinding bind(@NonNull View rootView) {
        // The included layout is found by its include id first. Its own children are then resolved
        // by LayoutErrorBinding.bind before the remaining lookups here.
        int id = R.id.layoutError;
        View layoutError = ViewBindings.findChildViewById(rootView, id);
        if (layoutError != null) {
            LayoutErrorBinding binding_layoutError = LayoutErrorBinding.bind(layoutError);
            // No lookup is made for nestedScrollView; the root itself is used. If the root is of
            // another type, this cast throws ClassCastException.
            NestedScrollView nestedScrollView = (NestedScrollView) rootView;
            id = R.id.progressBar;
            ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
            if (progressBar != null) {
                id = R.id.recyclerView;
                RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
                if (recyclerView != null) {
                    id = R.id.viewNoData;
                    TextView viewNoData = ViewBindings.findChildViewById(rootView, id);
                    if (viewNoData != null) {
                        return new FragmentPregnancyEventsBinding((NestedScrollView) rootView, binding_layoutError, nestedScrollView, progressBar, recyclerView, viewNoData);
                    }
                }
            }
        }

        // id still holds the failed lookup. For example, a missing RecyclerView gives a message
        // ending in id/recyclerView.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
