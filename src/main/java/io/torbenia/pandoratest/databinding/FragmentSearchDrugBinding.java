/*
 * Gives typed access to the views of the fragment_search_drug layout, so callers don't repeat id
 * lookups. Either inflate overload inflates that layout and passes its root to bind; callers can
 * also call bind directly on a root they inflated themselves. bind resolves each child view once
 * and then builds the object. After that it holds only final references, and getRoot returns the
 * NestedScrollView at the top of the layout.
 */
package io.torbenia.pandoratest.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import io.torbenia.pandoratest.R;

/**
 * The constructor is private, so bind is the only way to create an instance, and an instance
 * exists only after all seven child views were found.
 */
public final class FragmentSearchDrugBinding implements ViewBinding {
    @NonNull
    private final NestedScrollView rootView;

    @NonNull
    public final FloatingActionButton btnScan;

    /**
     * Holds the binding of an included layout rather than a View, so that layout's own children
     * are reached through this object.
     */
    @NonNull
    public final LayoutErrorBinding errorLayout;

    @NonNull
    public final LinearLayout layoutScan;

    @NonNull
    public final TextView nothingFound;

    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final TextView textEmpty;

    private FragmentSearchDrugBinding(@NonNull NestedScrollView rootView,
            @NonNull FloatingActionButton btnScan, @NonNull LayoutErrorBinding errorLayout,
            @NonNull LinearLayout layoutScan, @NonNull TextView nothingFound,
            @NonNull ProgressBar progressBar, @NonNull RecyclerView recyclerView,
            @NonNull TextView textEmpty) {
        this.rootView = rootView;
        this.btnScan = btnScan;
        this.errorLayout = errorLayout;
        this.layoutScan = layoutScan;
        this.nothingFound = nothingFound;
        this.progressBar = progressBar;
        this.recyclerView = recyclerView;
        this.textEmpty = textEmpty;
    }

    /**
     * Narrows the ViewBinding return type to NestedScrollView, so callers can use scroll methods
     * without a cast.
     */
    @Override
    @NonNull
    public NestedScrollView getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentSearchDrugBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent, the root gets no layout params from a container and is not attached
        // anywhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentSearchDrugBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed only so the inflater can build layout params for the root.
        // Attaching stays false here because inflating with attach true would return the parent,
        // and bind needs the layout's own root.
        View root = inflater.inflate(R.layout.fragment_search_drug, parent, false);
        // A true attachToParent needs a non-null parent, because addView is called on it directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentSearchDrugBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // Each step stores the id in id before searching. A null result breaks out of this labeled
        // block and skips the remaining lookups, so id still names the missing view when the
        // exception below is built.
        missingId: {
            id = R.id.btnScan;
            FloatingActionButton btnScan = ViewBindings.findChildViewById(rootView, id);
            if (btnScan == null) {
                break missingId;
            }

            id = R.id.errorLayout;
            View errorLayout = ViewBindings.findChildViewById(rootView, id);
            if (errorLayout == null) {
                break missingId;
            }
            // The include is first found by the id it has in this layout, and then its root is
            // handed to LayoutErrorBinding.bind.
            LayoutErrorBinding binding_errorLayout = LayoutErrorBinding.bind(errorLayout);

            id = R.id.layoutScan;
            LinearLayout layoutScan = ViewBindings.findChildViewById(rootView, id);
            if (layoutScan == null) {
                break missingId;
            }

            id = R.id.nothingFound;
            TextView nothingFound = ViewBindings.findChildViewById(rootView, id);
            if (nothingFound == null) {
                break missingId;
            }

            id = R.id.progressBar;
            ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
            if (progressBar == null) {
                break missingId;
            }

            id = R.id.recyclerView;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.textEmpty;
            TextView textEmpty = ViewBindings.findChildViewById(rootView, id);
            if (textEmpty == null) {
                break missingId;
            }

            // The cast needs the layout root to be a NestedScrollView. Any other root type fails
            // here with ClassCastException.
            return new FragmentSearchDrugBinding((NestedScrollView) rootView, btnScan,
                    binding_errorLayout, layoutScan, nothingFound, progressBar, recyclerView,
                    textEmpty);
        }
        // Reached only through a break. Example: with no view for R.id.layoutScan, btnScan and
        // errorLayout are found, the third check breaks, and the message ends with layoutScan's
        // resource name in package:id/entry form.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
