/*
 * Binds the two required children of the child dispanserisation result layout, an ItemView and a
 * TextView, under a NestedScrollView root. Both inflate overloads inflate the layout, optionally
 * attach it to a parent and hand the root to bind. bind looks up each id in turn and builds the
 * object only when both are present. Otherwise it throws a NullPointerException that names the
 * missing id.
 */
package io.torbenia.pandoratest.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.torbenia.pandoratest.R;
import io.torbenia.pandoratest.ui.view.ItemView;

public final class FragmentChildDispanserisationResultBinding implements ViewBinding {
    @NonNull
    private final NestedScrollView rootView;

    @NonNull
    public final ItemView itemViewDiagnosis;

    @NonNull
    public final TextView textViewDetails;

    private FragmentChildDispanserisationResultBinding(@NonNull NestedScrollView rootView,
            @NonNull ItemView itemViewDiagnosis, @NonNull TextView textViewDetails) {
        this.rootView = rootView;
        this.itemViewDiagnosis = itemViewDiagnosis;
        this.textViewDetails = textViewDetails;
    }

    @Override
    @NonNull
    public NestedScrollView getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentChildDispanserisationResultBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * If attachToParent is true, parent must be non-null, because parent.addView is called without
     * a check.
     */
    @NonNull
    public static FragmentChildDispanserisationResultBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_child_dispanserisation_result, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentChildDispanserisationResultBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // id is set before each lookup, so a break leaves it naming the absent view. If
            // itemViewDiagnosis is missing, textViewDetails is never looked up.
            id = R.id.itemViewDiagnosis;
            ItemView itemViewDiagnosis = ViewBindings.findChildViewById(rootView, id);
            if (itemViewDiagnosis == null) {
                break missingId;
            }
            id = R.id.textViewDetails;
            TextView textViewDetails = ViewBindings.findChildViewById(rootView, id);
            if (textViewDetails == null) {
                break missingId;
            }
            // Throws ClassCastException if the root is not a NestedScrollView.
            return new FragmentChildDispanserisationResultBinding((NestedScrollView) rootView, itemViewDiagnosis,
                    textViewDetails);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
