/*
 * Builds the dispanserisation child layout, a FrameLayout root holding an included error layout, a
 * progress LinearLayout with its text, a RecyclerView and an empty-state text. inflate builds the
 * tree and delegates to bind, which finds the five children by ID in field order. bind throws on
 * the first child it cannot find. The error layout is wrapped in its own LayoutErrorBinding, so
 * its inner views are reached through layoutError rather than as fields here.
 */
package io.torbenia.pandoratest.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.torbenia.pandoratest.R;

public final class FragmentDispanserisationChildBinding implements ViewBinding {
    /**
     * Typed as FrameLayout and reachable only through getRoot.
     */
    @NonNull
    private final FrameLayout rootView;
    /**
     * A nested binding for the included error layout, not a View; its root is
     * layoutError.getRoot().
     */
    @NonNull
    public final LayoutErrorBinding layoutError;
    @NonNull
    public final LinearLayout layoutProgress;
    @NonNull
    public final TextView progressText;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final TextView textViewEmpty;

    /**
     * Private, so instances exist only after bind has found all five views.
     */
    private FragmentDispanserisationChildBinding(@NonNull FrameLayout rootView,
            @NonNull LayoutErrorBinding layoutError, @NonNull LinearLayout layoutProgress,
            @NonNull TextView progressText, @NonNull RecyclerView recyclerView,
            @NonNull TextView textViewEmpty) {
        this.rootView = rootView;
        this.layoutError = layoutError;
        this.layoutProgress = layoutProgress;
        this.progressText = progressText;
        this.recyclerView = recyclerView;
        this.textViewEmpty = textViewEmpty;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentDispanserisationChildBinding inflate(@NonNull LayoutInflater inflater) {
        // Gives a detached view without parent LayoutParams; the caller must attach it.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentDispanserisationChildBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates detached so bind always receives the layout's root; attaching is done by hand
        // below.
        View root = inflater.inflate(R.layout.fragment_dispanserisation_child, parent, false);
        if (attachToParent) {
            // Throws a NullPointerException when attachToParent is true but parent is null.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentDispanserisationChildBinding bind(@NonNull View rootView) {
        // The ID of each lookup is kept so that a missing view can be reported by name.
        int id;
        // A null lookup breaks past the return to the exception. The order is layoutError,
        // layoutProgress, progressText, recyclerView, textViewEmpty, and checking stops at the
        // first gap.
        missingId: {
            id = R.id.layoutError;
            View layoutError = ViewBindings.findChildViewById(rootView, id);
            if (layoutError == null) {
                break missingId;
            }
            // Called before the remaining four lookups, so an exception from
            // LayoutErrorBinding.bind propagates and none of them run.
            LayoutErrorBinding binding_layoutError = LayoutErrorBinding.bind(layoutError);

            id = R.id.layoutProgress;
            LinearLayout layoutProgress = ViewBindings.findChildViewById(rootView, id);
            if (layoutProgress == null) {
                break missingId;
            }

            id = R.id.progressText;
            TextView progressText = ViewBindings.findChildViewById(rootView, id);
            if (progressText == null) {
                break missingId;
            }

            id = R.id.recyclerView;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.textViewEmpty;
            TextView textViewEmpty = ViewBindings.findChildViewById(rootView, id);
            if (textViewEmpty == null) {
                break missingId;
            }

            // Needs a FrameLayout root; another root type fails here with a ClassCastException.
            return new FragmentDispanserisationChildBinding((FrameLayout) rootView, binding_layoutError,
                    layoutProgress, progressText, recyclerView, textViewEmpty);
        }
        // Turns the numeric ID into a readable name. For example, a missing recyclerView yields
        // "io.torbenia.pandoratest:id/recyclerView" in the message.
        String missingId = rootView.getResources().getResourceName(id);
        // Throws rather than returning null, so a successful bind always has all five views set.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
