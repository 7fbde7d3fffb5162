/*
 * Builds the date layout, a LinearLayout holding a title, a message, a platform DatePicker and an
 * included button block, and binds them to typed fields. inflate builds the tree and hands it to
 * bind, which resolves the four children by ID in field order and throws on the first one absent.
 * The button block is wrapped in its own LayoutDialogOkCancelBinding, so its views are reached
 * through layoutButtons rather than directly.
 */
package io.torbenia.pandoratest.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.torbenia.pandoratest.R;

public final class FragmentDateBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final DatePicker datePicker;
    /**
     * Holds the included layout's binding, not its root view; use layoutButtons.getRoot() to reach
     * the view itself.
     */
    @NonNull
    public final LayoutDialogOkCancelBinding layoutButtons;
    @NonNull
    public final TextView viewMessage;
    @NonNull
    public final TextView viewTitle;

    /**
     * Private, so every instance comes from bind with all four views already found.
     */
    private FragmentDateBinding(@NonNull LinearLayout rootView, @NonNull DatePicker datePicker,
            @NonNull LayoutDialogOkCancelBinding layoutButtons, @NonNull TextView viewMessage,
            @NonNull TextView viewTitle) {
        this.rootView = rootView;
        this.datePicker = datePicker;
        this.layoutButtons = layoutButtons;
        this.viewMessage = viewMessage;
        this.viewTitle = viewTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentDateBinding inflate(@NonNull LayoutInflater inflater) {
        // Returns a detached view with no parent LayoutParams; the caller must add it to a
        // container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentDateBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates detached and attaches below, so bind always gets the layout's own root;
        // attachToParent true with a null parent throws at addView.
        View root = inflater.inflate(R.layout.fragment_date, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentDateBinding bind(@NonNull View rootView) {
        // The ID of each lookup is kept so that a missing view can be reported by name.
        int id;
        // Each failed lookup breaks to the error path after the block. Success returns from
        // inside, so only the first missing ID in the order datePicker, layoutButtons,
        // viewMessage, viewTitle is ever reported.
        missingId: {
            id = R.id.datePicker;
            DatePicker datePicker = ViewBindings.findChildViewById(rootView, id);
            if (datePicker == null) {
                break missingId;
            }

            id = R.id.layoutButtons;
            View layoutButtons = ViewBindings.findChildViewById(rootView, id);
            if (layoutButtons == null) {
                break missingId;
            }
            // Runs before viewMessage and viewTitle are checked; an exception from the nested bind
            // propagates first and stops this method.
            LayoutDialogOkCancelBinding binding_layoutButtons = LayoutDialogOkCancelBinding.bind(layoutButtons);

            id = R.id.viewMessage;
            TextView viewMessage = ViewBindings.findChildViewById(rootView, id);
            if (viewMessage == null) {
                break missingId;
            }

            id = R.id.viewTitle;
            TextView viewTitle = ViewBindings.findChildViewById(rootView, id);
            if (viewTitle == null) {
                break missingId;
            }

            // Casts to LinearLayout, so a root of any other type gives a ClassCastException here.
            return new FragmentDateBinding((LinearLayout) rootView, datePicker, binding_layoutButtons,
                    viewMessage, viewTitle);
        }
        // For a missing viewTitle, the message ends with "io.torbenia.pandoratest:id/viewTitle".
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
