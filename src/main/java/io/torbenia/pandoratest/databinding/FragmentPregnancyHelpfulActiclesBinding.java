/*
 * Binds the fragment_pregnancy_helpful_acticles layout to typed fields: an included error layout,
 * a progress bar, a RecyclerView and a no-data text, all under a NestedScrollView root. inflate
 * builds the view tree and hands it to bind, which can also be called on a root inflated
 * elsewhere. bind resolves the children one by one and returns a holder only when each is found;
 * the first absent id ends in a NullPointerException carrying its resource name.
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

public final class FragmentPregnancyHelpfulActiclesBinding implements ViewBinding {
    @NonNull
    private final NestedScrollView rootView;
    /**
     * Wraps the included error layout in its own binding, so that layout's children are reachable
     * without further lookups.
     */
    @NonNull
    public final LayoutErrorBinding layoutError;
    /**
     * Not a separate child: it refers to the root NestedScrollView, the same object as rootView.
     */
    @NonNull
    public final NestedScrollView nestedScrollView;
    @NonNull
    public final ProgressBar progressBar;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final TextView viewNoData;

    private FragmentPregnancyHelpfulActiclesBinding(@NonNull NestedScrollView rootView, @NonNull LayoutErrorBinding layoutError, @NonNull NestedScrollView nestedScrollView, @NonNull ProgressBar progressBar, @NonNull RecyclerView recyclerView, @NonNull TextView viewNoData) {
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
    public static FragmentPregnancyHelpfulActiclesBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentPregnancyHelpfulActiclesBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated against the parent for LayoutParams, but never attached by the inflater;
        // attaching happens only through the addView below.
        View root = inflater.inflate(R.layout.fragment_pregnancy_helpful_acticles, parent, false);
        // A null parent with attachToParent true throws a NullPointerException at addView.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentPregnancyHelpfulActiclesBinding bind(@NonNull View rootView) {
        // The lookups run in the order layoutError, progressBar, recyclerView, viewNoData, and id
        // tracks the current one for the error message.
        int id = R.id.layoutError;
        View layoutError = ViewBindings.findChildViewById(rootView, id);
        if (layoutError != null) {
            // LayoutErrorBinding.bind resolves the included layout's own children before this
            // method continues.
            LayoutErrorBinding binding_layoutError = LayoutErrorBinding.bind(layoutError);
            // Uses the root itself rather than a lookup; a root that is not a NestedScrollView
            // throws ClassCastException here.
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
                        return new FragmentPregnancyHelpfulActiclesBinding((NestedScrollView) rootView, binding_layoutError, nestedScrollView, progressBar, recyclerView, viewNoData);
                    }
                }
            }
        }

        // Reached only when a lookup returned null. For example, if progressBar is missing, the
        // message ends in id/progressBar.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
