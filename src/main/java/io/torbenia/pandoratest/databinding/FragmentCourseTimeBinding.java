/*
 * Builds the course-time layout, a LinearLayout holding a title text, a CustomNumberPicker and an
 * included button block, and binds those views to typed fields. inflate builds the tree and
 * delegates to bind, which finds each child by ID in order and throws on the first one missing.
 * The included block is kept not as a View but as a nested LayoutDialogOkCancelBinding, so its
 * inner views are reached through layoutButtons.
 */
package io.torbenia.pandoratest.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.torbenia.pandoratest.R;
import io.torbenia.pandoratest.ui.view.CustomNumberPicker;

public final class FragmentCourseTimeBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    /**
     * A nested binding for the included layout, not a View; its own getRoot gives the included
     * root.
     */
    @NonNull
    public final LayoutDialogOkCancelBinding layoutButtons;
    @NonNull
    public final TextView textTitle;
    @NonNull
    public final CustomNumberPicker timePicker;

    private FragmentCourseTimeBinding(@NonNull LinearLayout rootView,
            @NonNull LayoutDialogOkCancelBinding layoutButtons, @NonNull TextView textTitle,
            @NonNull CustomNumberPicker timePicker) {
        this.rootView = rootView;
        this.layoutButtons = layoutButtons;
        this.textTitle = textTitle;
        this.timePicker = timePicker;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentCourseTimeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentCourseTimeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attaches manually after inflation so that bind gets the inflated root even when
        // attachToParent is true; a null parent with true throws at addView.
        View root = inflater.inflate(R.layout.fragment_course_time, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentCourseTimeBinding bind(@NonNull View rootView) {
        // The ID of each lookup is kept so that a missing view can be reported by name.
        int id;
        // A null lookup breaks to the exception below. Lookups run in the order layoutButtons,
        // textTitle, timePicker and stop at the first gap.
        missingId: {
            id = R.id.layoutButtons;
            View layoutButtons = ViewBindings.findChildViewById(rootView, id);
            if (layoutButtons == null) {
                break missingId;
            }
            // The nested bind runs before textTitle and timePicker are looked up, so any exception
            // it throws propagates first and those later IDs are never checked.
            LayoutDialogOkCancelBinding binding_layoutButtons = LayoutDialogOkCancelBinding.bind(layoutButtons);

            id = R.id.textTitle;
            TextView textTitle = ViewBindings.findChildViewById(rootView, id);
            if (textTitle == null) {
                break missingId;
            }

            id = R.id.timePicker;
            CustomNumberPicker timePicker = ViewBindings.findChildViewById(rootView, id);
            if (timePicker == null) {
                break missingId;
            }

            // Requires a LinearLayout root; any other root type fails here with a
            // ClassCastException after all lookups succeed.
            return new FragmentCourseTimeBinding((LinearLayout) rootView, binding_layoutButtons,
                    textTitle, timePicker);
        }
        // Turns the numeric ID of the first missing view into its resource name, so the exception
        // message names that view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
