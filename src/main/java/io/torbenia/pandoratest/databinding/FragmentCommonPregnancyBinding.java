/*
 * Binds the pregnancy container layout under a FrameLayout root: an inner FrameLayout, an included
 * error layout and a progress bar. Both inflate overloads end in bind, which looks up the three
 * ids in a fixed order. It wraps the error view in a LayoutErrorBinding between the second and
 * third lookups. The object is constructed only when all three were found; otherwise bind throws a
 * NullPointerException naming the first missing id.
 */
package io.torbenia.pandoratest.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.torbenia.pandoratest.R;

public final class FragmentCommonPregnancyBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    /**
     * Typed as FrameLayout, so the view under this id must be a FrameLayout for the assignment in
     * bind to succeed.
     */
    @NonNull
    public final FrameLayout fragmentInternal;

    @NonNull
    public final LayoutErrorBinding layoutError;

    @NonNull
    public final ProgressBar progressBar;

    private FragmentCommonPregnancyBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout fragmentInternal,
            @NonNull LayoutErrorBinding layoutError, @NonNull ProgressBar progressBar) {
        this.rootView = rootView;
        this.fragmentInternal = fragmentInternal;
        this.layoutError = layoutError;
        this.progressBar = progressBar;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentCommonPregnancyBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentCommonPregnancyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_common_pregnancy, parent, false);
        // A null parent here throws NullPointerException, so attachToParent true requires a
        // non-null parent.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentCommonPregnancyBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.fragmentInternal;
            FrameLayout fragmentInternal = ViewBindings.findChildViewById(rootView, id);
            if (fragmentInternal == null) {
                break missingId;
            }
            id = R.id.layoutError;
            View layoutError = ViewBindings.findChildViewById(rootView, id);
            if (layoutError == null) {
                break missingId;
            }
            LayoutErrorBinding binding_layoutError = LayoutErrorBinding.bind(layoutError);
            // If progressBar is missing, the error layout has already been wrapped, but that
            // binding is dropped when the throw below runs.
            id = R.id.progressBar;
            ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
            if (progressBar == null) {
                break missingId;
            }
            return new FragmentCommonPregnancyBinding((FrameLayout) rootView, fragmentInternal, binding_layoutError,
                    progressBar);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
