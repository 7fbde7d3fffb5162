/*
 * Binds the views of the fragment_pregnancy_edit_complication layout to typed fields, so callers
 * can reach them without repeated lookups. Callers either inflate the layout through one of the
 * two inflate overloads, both of which end in bind, or pass a root inflated elsewhere straight to
 * bind. bind looks up six child views by id in a fixed order. Only when all six are present does
 * it build an immutable holder whose root is the NestedScrollView itself. The first missing view
 * aborts with a NullPointerException naming its resource.
 */
package io.torbenia.pandoratest.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.torbenia.pandoratest.R;
import io.torbenia.pandoratest.ui.view.HorizontalItemView;

public final class FragmentPregnancyEditComplicationBinding implements ViewBinding {

    /**
     * Root of the inflated layout, kept private and exposed through getRoot with its concrete
     * NestedScrollView type.
     */
    @NonNull
    private final NestedScrollView rootView;

    @NonNull
    public final ConstraintLayout layoutKind;

    @NonNull
    public final EditText viewComment;

    @NonNull
    public final HorizontalItemView viewDate;

    @NonNull
    public final TextView viewKind;

    @NonNull
    public final TextView viewNoKind;

    @NonNull
    public final TextView viewTtlKind;

    private FragmentPregnancyEditComplicationBinding(@NonNull NestedScrollView rootView,
                                                     @NonNull ConstraintLayout layoutKind, @NonNull EditText viewComment,
                                                     @NonNull HorizontalItemView viewDate, @NonNull TextView viewKind,
                                                     @NonNull TextView viewNoKind, @NonNull TextView viewTtlKind) {
        this.rootView = rootView;
        this.layoutKind = layoutKind;
        this.viewComment = viewComment;
        this.viewDate = viewDate;
        this.viewKind = viewKind;
        this.viewNoKind = viewNoKind;
        this.viewTtlKind = viewTtlKind;
    }

    @Override
    @NonNull
    public NestedScrollView getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentPregnancyEditComplicationBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent, so the root's layout attributes are not resolved against any
        // container and nothing is attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentPregnancyEditComplicationBinding inflate(@NonNull LayoutInflater inflater,
                                                                   @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed only so the root's layout attributes get LayoutParams from it.
        // Attaching is always false here; when asked for, it is done below by addView.
        View root = inflater.inflate(R.layout.fragment_pregnancy_edit_complication, parent, false);
        // With attachToParent true the parent must be non-null, otherwise addView is called on
        // null and throws a NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentPregnancyEditComplicationBinding bind(@NonNull View rootView) {
        // id always holds the id being looked up, so after a break it names the first view that
        // was missing. The lookup order therefore decides which view the error reports when
        // several are absent.
        int id;
        // Any failed lookup breaks out of this labeled block to the error path. Control never
        // falls off the end of the block, because its last step returns.
        missingId: {
            id = R.id.layoutKind;
            ConstraintLayout layoutKind = ViewBindings.findChildViewById(rootView, id);
            if (layoutKind == null) {
                break missingId;
            }

            id = R.id.viewComment;
            EditText viewComment = ViewBindings.findChildViewById(rootView, id);
            if (viewComment == null) {
                break missingId;
            }

            id = R.id.viewDate;
            HorizontalItemView viewDate = ViewBindings.findChildViewById(rootView, id);
            if (viewDate == null) {
                break missingId;
            }

            id = R.id.viewKind;
            TextView viewKind = ViewBindings.findChildViewById(rootView, id);
            if (viewKind == null) {
                break missingId;
            }

            id = R.id.viewNoKind;
            TextView viewNoKind = ViewBindings.findChildViewById(rootView, id);
            if (viewNoKind == null) {
                break missingId;
            }

            id = R.id.viewTtlKind;
            TextView viewTtlKind = ViewBindings.findChildViewById(rootView, id);
            if (viewTtlKind == null) {
                break missingId;
            }

            // The cast assumes the layout's root is a NestedScrollView. A root of another type
            // throws ClassCastException here, even after all child lookups succeeded.
            return new FragmentPregnancyEditComplicationBinding((NestedScrollView) rootView, layoutKind,
                    viewComment, viewDate, viewKind, viewNoKind, viewTtlKind);
        }
        // getResourceName yields the full package:type/entry name, so a missing viewDate gives a
        // message ending in id/viewDate.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
