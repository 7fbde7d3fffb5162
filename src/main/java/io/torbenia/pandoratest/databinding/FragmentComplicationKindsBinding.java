/*
 * Binds a layout under a LinearLayout root holding a title, a RecyclerView and an included layout
 * bound through LayoutDialogOkCancelBinding. Either inflate overload leads to bind. bind looks up
 * the included layout first and wraps it, then the list, then the title. It builds the object only
 * if every id was found; a missing id stops the lookups and is reported by resource name in a
 * NullPointerException.
 */
package io.torbenia.pandoratest.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.torbenia.pandoratest.R;

public final class FragmentComplicationKindsBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * The nested binding created from the view with id layoutButtons, not the view itself. Its
     * members come from LayoutDialogOkCancelBinding.
     */
    @NonNull
    public final LayoutDialogOkCancelBinding layoutButtons;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final TextView viewTitle;

    private FragmentComplicationKindsBinding(@NonNull LinearLayout rootView,
            @NonNull LayoutDialogOkCancelBinding layoutButtons, @NonNull RecyclerView recyclerView,
            @NonNull TextView viewTitle) {
        this.rootView = rootView;
        this.layoutButtons = layoutButtons;
        this.recyclerView = recyclerView;
        this.viewTitle = viewTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentComplicationKindsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentComplicationKindsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_complication_kinds, parent, false);
        // The root was inflated unattached and is added here by hand, so parent must be non-null
        // when attachToParent is true.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentComplicationKindsBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // Checked first: if both layoutButtons and recyclerView are missing, the message names
            // layoutButtons.
            id = R.id.layoutButtons;
            View layoutButtons = ViewBindings.findChildViewById(rootView, id);
            if (layoutButtons == null) {
                break missingId;
            }
            LayoutDialogOkCancelBinding binding_layoutButtons = LayoutDialogOkCancelBinding.bind(layoutButtons);
            id = R.id.recyclerView;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }
            id = R.id.viewTitle;
            TextView viewTitle = ViewBindings.findChildViewById(rootView, id);
            if (viewTitle == null) {
                break missingId;
            }
            // The root must be a LinearLayout, or the cast throws ClassCastException.
            return new FragmentComplicationKindsBinding((LinearLayout) rootView, binding_layoutButtons, recyclerView,
                    viewTitle);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
