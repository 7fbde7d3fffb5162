/*
 * Binds the dispanserisation container layout under a FrameLayout root: a FragmentContainerView
 * and an included error layout. Inflation goes through bind, which checks both ids in order and
 * wraps the error view in a LayoutErrorBinding. Only then does it construct the object. The first
 * missing id ends the lookups with a NullPointerException naming it.
 */
package io.torbenia.pandoratest.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.torbenia.pandoratest.R;

public final class FragmentCommonDispanserisationBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final FragmentContainerView fragmentInternal;

    /**
     * Stores the nested binding that bind builds from the view with id layoutError, not that view
     * itself.
     */
    @NonNull
    public final LayoutErrorBinding layoutError;

    private FragmentCommonDispanserisationBinding(@NonNull FrameLayout rootView,
            @NonNull FragmentContainerView fragmentInternal, @NonNull LayoutErrorBinding layoutError) {
        this.rootView = rootView;
        this.fragmentInternal = fragmentInternal;
        this.layoutError = layoutError;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentCommonDispanserisationBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentCommonDispanserisationBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated with attachToRoot false, so the layout's own root is returned. When
        // attachToParent is true the root is added to parent by hand, and parent must then be
        // non-null.
        View root = inflater.inflate(R.layout.fragment_common_dispanserisation, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentCommonDispanserisationBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.fragmentInternal;
            FragmentContainerView fragmentInternal = ViewBindings.findChildViewById(rootView, id);
            if (fragmentInternal == null) {
                break missingId;
            }
            id = R.id.layoutError;
            View layoutError = ViewBindings.findChildViewById(rootView, id);
            if (layoutError == null) {
                break missingId;
            }
            LayoutErrorBinding binding_layoutError = LayoutErrorBinding.bind(layoutError);
            // The root must be a FrameLayout, or the cast throws ClassCastException.
            return new FragmentCommonDispanserisationBinding((FrameLayout) rootView, fragmentInternal,
                    binding_layoutError);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
