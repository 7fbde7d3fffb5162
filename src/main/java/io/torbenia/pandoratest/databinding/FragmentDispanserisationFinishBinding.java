/*
 * Builds the dispanserisation finish layout and binds its children under a NestedScrollView root.
 * These are an ItemView, two LinearLayouts and three TextViews. inflate builds the tree and hands
 * it to bind, which looks up the six children by ID in field order. bind throws a
 * NullPointerException naming the first absent one. bind can also wrap a tree inflated elsewhere
 * if its root is a NestedScrollView. Every field is final and assigned once, so a binding always
 * refers to the tree it came from.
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
import io.torbenia.pandoratest.ui.view.ItemView;

public final class FragmentDispanserisationFinishBinding implements ViewBinding {
    /**
     * Private; callers get it only through getRoot, typed as NestedScrollView.
     */
    @NonNull
    private final NestedScrollView rootView;
    /**
     * Typed as the app's ItemView; a view with this ID but another class makes bind throw a
     * ClassCastException.
     */
    @NonNull
    public final ItemView itemViewDiagnosis;
    @NonNull
    public final LinearLayout layoutHealthBook;
    @NonNull
    public final LinearLayout layoutHealthTypes;
    @NonNull
    public final TextView textTitle;
    @NonNull
    public final TextView textViewHealthBook;
    @NonNull
    public final TextView textViewResult;

    /**
     * Parameters follow the field order. Two LinearLayouts and three TextViews share types, so
     * passing them in the wrong order would still compile and bind the wrong views.
     */
    private FragmentDispanserisationFinishBinding(@NonNull NestedScrollView rootView,
            @NonNull ItemView itemViewDiagnosis, @NonNull LinearLayout layoutHealthBook,
            @NonNull LinearLayout layoutHealthTypes, @NonNull TextView textTitle,
            @NonNull TextView textViewHealthBook, @NonNull TextView textViewResult) {
        this.rootView = rootView;
        this.itemViewDiagnosis = itemViewDiagnosis;
        this.layoutHealthBook = layoutHealthBook;
        this.layoutHealthTypes = layoutHealthTypes;
        this.textTitle = textTitle;
        this.textViewHealthBook = textViewHealthBook;
        this.textViewResult = textViewResult;
    }

    @Override
    @NonNull
    public NestedScrollView getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentDispanserisationFinishBinding inflate(@NonNull LayoutInflater inflater) {
        // Leaves the root detached and without parent LayoutParams; the caller must add it to a
        // container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentDispanserisationFinishBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passes false so the inflater returns the layout's own root and the parent only shapes
        // its LayoutParams; attaching happens below when asked.
        View root = inflater.inflate(R.layout.fragment_dispanserisation_finish, parent, false);
        if (attachToParent) {
            // A null parent with attachToParent true throws a NullPointerException here, before
            // bind.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentDispanserisationFinishBinding bind(@NonNull View rootView) {
        // The ID of each lookup is kept so that a missing view can be reported by name.
        int id;
        // Each null lookup breaks out of this labeled block past the return, so the code after it
        // runs only for a missing view. Lookups stop at the first absent ID, leaving any later
        // ones unchecked.
        missingId: {
            id = R.id.itemViewDiagnosis;
            ItemView itemViewDiagnosis = ViewBindings.findChildViewById(rootView, id);
            if (itemViewDiagnosis == null) {
                break missingId;
            }

            id = R.id.layoutHealthBook;
            LinearLayout layoutHealthBook = ViewBindings.findChildViewById(rootView, id);
            if (layoutHealthBook == null) {
                break missingId;
            }

            id = R.id.layoutHealthTypes;
            LinearLayout layoutHealthTypes = ViewBindings.findChildViewById(rootView, id);
            if (layoutHealthTypes == null) {
                break missingId;
            }

            id = R.id.textTitle;
            TextView textTitle = ViewBindings.findChildViewById(rootView, id);
            if (textTitle == null) {
                break missingId;
            }

            id = R.id.textViewHealthBook;
            TextView textViewHealthBook = ViewBindings.findChildViewById(rootView, id);
            if (textViewHealthBook == null) {
                break missingId;
            }

            id = R.id.textViewResult;
            TextView textViewResult = ViewBindings.findChildViewById(rootView, id);
            if (textViewResult == null) {
                break missingId;
            }

            // The cast requires a NestedScrollView root; any other root passes all six lookups and
            // then throws a ClassCastException here.
            return new FragmentDispanserisationFinishBinding((NestedScrollView) rootView,
                    itemViewDiagnosis, layoutHealthBook, layoutHealthTypes, textTitle,
                    textViewHealthBook, textViewResult);
        }
        // The message uses the "package:id/entry" form, e.g.
        // "io.torbenia.pandoratest:id/textViewResult" when that view is absent.
        String missingId = rootView.getResources().getResourceName(id);
        // Throws instead of returning null, so a bind that returns always has all six views set.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
