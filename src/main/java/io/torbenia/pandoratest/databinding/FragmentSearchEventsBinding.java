/*
 * Gives typed access to the views of the fragment_search_events layout, whose root is a
 * FrameLayout. The inflate overloads inflate that layout and call bind; bind can also be used on a
 * root inflated elsewhere. Two of the six children are included layouts, so the object exposes
 * nested binding objects next to the plain widgets. Lookups happen once, inside bind, and the
 * result holds only final references.
 */
package io.torbenia.pandoratest.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.torbenia.pandoratest.R;

/**
 * The constructor is private, so every instance comes from bind with all six children resolved.
 */
public final class FragmentSearchEventsBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final LayoutErrorBinding errorLayout;

    /**
     * Like errorLayout, this is a nested binding for an included layout. Its children are reached
     * through layoutStickyHeader, not through fields of this class.
     */
    @NonNull
    public final LayoutServicesStickyHeaderBinding layoutStickyHeader;

    @NonNull
    public final TextView nothingFound;

    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final TextView textEmpty;

    private FragmentSearchEventsBinding(@NonNull FrameLayout rootView,
            @NonNull LayoutErrorBinding errorLayout,
            @NonNull LayoutServicesStickyHeaderBinding layoutStickyHeader,
            @NonNull TextView nothingFound, @NonNull ProgressBar progressBar,
            @NonNull RecyclerView recyclerView, @NonNull TextView textEmpty) {
        this.rootView = rootView;
        this.errorLayout = errorLayout;
        this.layoutStickyHeader = layoutStickyHeader;
        this.nothingFound = nothingFound;
        this.progressBar = progressBar;
        this.recyclerView = recyclerView;
        this.textEmpty = textEmpty;
    }

    /**
     * Returns the FrameLayout root, narrowing the type declared by ViewBinding.
     */
    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentSearchEventsBinding inflate(@NonNull LayoutInflater inflater) {
        // A null parent and no attachment leave the caller to add the returned root to a
        // container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentSearchEventsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attach false lets the inflater create parent-matching layout params
        // while still returning the inflated root itself, which is what bind must receive.
        View root = inflater.inflate(R.layout.fragment_search_events, parent, false);
        // Calling this with attachToParent true requires parent to be non-null.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentSearchEventsBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // The labeled block turns every failed lookup into a jump to the error path below, with id
        // left holding the id that was not found.
        missingId: {
            id = R.id.errorLayout;
            View errorLayout = ViewBindings.findChildViewById(rootView, id);
            if (errorLayout == null) {
                break missingId;
            }
            // The included error layout must be present under its include id before its own
            // binding is created from it.
            LayoutErrorBinding binding_errorLayout = LayoutErrorBinding.bind(errorLayout);

            id = R.id.layoutStickyHeader;
            View layoutStickyHeader = ViewBindings.findChildViewById(rootView, id);
            if (layoutStickyHeader == null) {
                break missingId;
            }
            // The sticky header include is handled the same way: first found as a plain View, then
            // wrapped by its own binding's bind.
            LayoutServicesStickyHeaderBinding binding_layoutStickyHeader = LayoutServicesStickyHeaderBinding.bind(layoutStickyHeader);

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

            // Reached only if every lookup succeeded. The root must be a FrameLayout, or the cast
            // throws ClassCastException.
            return new FragmentSearchEventsBinding((FrameLayout) rootView, binding_errorLayout,
                    binding_layoutStickyHeader, nothingFound, progressBar, recyclerView, textEmpty);
        }
        // The resource name identifies the missing view. For example, a layout without
        // R.id.progressBar stops at the fourth lookup, and the message names progressBar even
        // though the earlier views were found.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
