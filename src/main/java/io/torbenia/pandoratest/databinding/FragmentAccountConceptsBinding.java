/*
 * Binds a layout whose NestedScrollView root holds a RecyclerView and a TextView, exposing both as
 * public final fields. inflate builds the tree and passes its root to bind. bind requires both ids
 * to be present and otherwise throws, naming the first missing one.
 */
package io.torbenia.pandoratest.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.torbenia.pandoratest.R;

public final class FragmentAccountConceptsBinding implements ViewBinding {
    @NonNull
    private final NestedScrollView rootView;

    /**
     * The binding only holds this RecyclerView; nothing here sets an adapter or layout manager on
     * it.
     */
    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final TextView textViewAdd;

    private FragmentAccountConceptsBinding(@NonNull NestedScrollView rootView, @NonNull RecyclerView recyclerView,
                                           @NonNull TextView textViewAdd) {
        this.rootView = rootView;
        this.recyclerView = recyclerView;
        this.textViewAdd = textViewAdd;
    }

    @Override
    @NonNull
    public NestedScrollView getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentAccountConceptsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentAccountConceptsBinding inflate(@NonNull LayoutInflater inflater,
                                                         @Nullable ViewGroup parent, boolean attachToParent) {
        // Always inflated unattached so root is the layout root. Attaching, if requested, happens
        // through addView and needs a non-null parent.
        View root = inflater.inflate(R.layout.fragment_account_concepts, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentAccountConceptsBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // recyclerView is checked first, so if both ids are missing the message names
        // recyclerView.
        missingId: {
            id = R.id.recyclerView;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.textViewAdd;
            TextView textViewAdd = ViewBindings.findChildViewById(rootView, id);
            if (textViewAdd == null) {
                break missingId;
            }

            // Casts the root to NestedScrollView, which throws ClassCastException for any other
            // root class.
            return new FragmentAccountConceptsBinding((NestedScrollView) rootView, recyclerView, textViewAdd);
        }
        // id still holds the failed lookup's id, for example R.id.textViewAdd, which
        // getResourceName turns into package:id/textViewAdd.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
