/*
 * Binds the confirmation event layout under a NestedScrollView root. It covers a date picker, a
 * survey block with a spinner and several status texts, a title, a message, and an included layout
 * bound through LayoutDialogOkCancelBinding. Both inflate overloads hand the inflated root to
 * bind, which looks up nine ids in a fixed order and wraps the included one as soon as it is
 * found. Construction happens only after every lookup succeeds, so all public fields are non-null.
 * The first missing id ends the lookups with a NullPointerException that names it.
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
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.torbenia.pandoratest.R;

public final class FragmentConfirmationEventBinding implements ViewBinding {
    @NonNull
    private final NestedScrollView rootView;

    @NonNull
    public final DatePicker datePicker;

    /**
     * Holds the nested binding that bind builds from the view with id layoutButtons.
     */
    @NonNull
    public final LayoutDialogOkCancelBinding layoutButtons;

    @NonNull
    public final LinearLayout layoutSurvey;

    /**
     * Typed as AppCompatSpinner, so the view under spinnerSurveys must be one for the assignment
     * in bind to succeed.
     */
    @NonNull
    public final AppCompatSpinner spinnerSurveys;

    @NonNull
    public final TextView textViewError;

    @NonNull
    public final TextView textViewNewSurvey;

    @NonNull
    public final TextView textViewNoSurveys;

    @NonNull
    public final TextView viewMessage;

    @NonNull
    public final TextView viewTitle;

    /**
     * Private: bind is the only caller, and it passes views already checked for null.
     */
    private FragmentConfirmationEventBinding(@NonNull NestedScrollView rootView, @NonNull DatePicker datePicker,
            @NonNull LayoutDialogOkCancelBinding layoutButtons, @NonNull LinearLayout layoutSurvey,
            @NonNull AppCompatSpinner spinnerSurveys, @NonNull TextView textViewError,
            @NonNull TextView textViewNewSurvey, @NonNull TextView textViewNoSurveys, @NonNull TextView viewMessage,
            @NonNull TextView viewTitle) {
        this.rootView = rootView;
        this.datePicker = datePicker;
        this.layoutButtons = layoutButtons;
        this.layoutSurvey = layoutSurvey;
        this.spinnerSurveys = spinnerSurveys;
        this.textViewError = textViewError;
        this.textViewNewSurvey = textViewNewSurvey;
        this.textViewNoSurveys = textViewNoSurveys;
        this.viewMessage = viewMessage;
        this.viewTitle = viewTitle;
    }

    @Override
    @NonNull
    public NestedScrollView getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentConfirmationEventBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * With attachToParent true, parent must be non-null, because addView is called on it without a
     * check. When parent is given, the layout params still come from it.
     */
    @NonNull
    public static FragmentConfirmationEventBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_confirmation_event, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentConfirmationEventBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // Lookups run in field order. For example, if datePicker and layoutButtons exist but
            // layoutSurvey does not, id holds R.id.layoutSurvey at the break and the message names
            // it. The LayoutDialogOkCancelBinding made just before is then discarded.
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
            // Wrapping comes right after the null check, so the nested binding exists before the
            // survey views are looked up.
            LayoutDialogOkCancelBinding binding_layoutButtons = LayoutDialogOkCancelBinding.bind(layoutButtons);
            id = R.id.layoutSurvey;
            LinearLayout layoutSurvey = ViewBindings.findChildViewById(rootView, id);
            if (layoutSurvey == null) {
                break missingId;
            }
            id = R.id.spinnerSurveys;
            AppCompatSpinner spinnerSurveys = ViewBindings.findChildViewById(rootView, id);
            if (spinnerSurveys == null) {
                break missingId;
            }
            id = R.id.textViewError;
            TextView textViewError = ViewBindings.findChildViewById(rootView, id);
            if (textViewError == null) {
                break missingId;
            }
            id = R.id.textViewNewSurvey;
            TextView textViewNewSurvey = ViewBindings.findChildViewById(rootView, id);
            if (textViewNewSurvey == null) {
                break missingId;
            }
            id = R.id.textViewNoSurveys;
            TextView textViewNoSurveys = ViewBindings.findChildViewById(rootView, id);
            if (textViewNoSurveys == null) {
                break missingId;
            }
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
            // The root must be a NestedScrollView, or the cast throws ClassCastException after all
            // lookups succeeded.
            return new FragmentConfirmationEventBinding((NestedScrollView) rootView, datePicker, binding_layoutButtons,
                    layoutSurvey, spinnerSurveys, textViewError, textViewNewSurvey, textViewNoSurveys, viewMessage,
                    viewTitle);
        }
        // Reached only through a break. getResourceName turns the last assigned id into its
        // resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
