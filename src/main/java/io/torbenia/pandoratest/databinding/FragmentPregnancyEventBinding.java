/*
 * Holds typed references to the views of the fragment_pregnancy_event layout: four ItemView fields
 * and four TintTextView fields under a NestedScrollView root. Both inflate overloads end in bind,
 * which can also be called directly on a root inflated elsewhere. bind checks each child id in
 * turn inside nested ifs, and builds the holder only when all eight are found. Otherwise control
 * falls out of the nesting, and bind throws a NullPointerException naming the first id that was
 * not found.
 */
package io.torbenia.pandoratest.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.torbenia.pandoratest.R;
import io.torbenia.pandoratest.ui.view.ItemView;
import io.torbenia.pandoratest.ui.view.TintTextView;

public final class FragmentPregnancyEventBinding implements ViewBinding {
    /**
     * Private root, returned by getRoot as the NestedScrollView that bind received.
     */
    @NonNull
    private final NestedScrollView rootView;
    @NonNull
    public final TintTextView viewConfirm;
    @NonNull
    public final ItemView viewDates;
    @NonNull
    public final ItemView viewDoctorComment;
    @NonNull
    public final ItemView viewName;
    @NonNull
    public final ItemView viewPatientComment;
    @NonNull
    public final TintTextView viewPlanning;
    @NonNull
    public final TintTextView viewReject;
    @NonNull
    public final TintTextView viewUnconfirm;

    private FragmentPregnancyEventBinding(@NonNull NestedScrollView rootView, @NonNull TintTextView viewConfirm, @NonNull ItemView viewDates, @NonNull ItemView viewDoctorComment, @NonNull ItemView viewName, @NonNull ItemView viewPatientComment, @NonNull TintTextView viewPlanning, @NonNull TintTextView viewReject, @NonNull TintTextView viewUnconfirm) {
        this.rootView = rootView;
        this.viewConfirm = viewConfirm;
        this.viewDates = viewDates;
        this.viewDoctorComment = viewDoctorComment;
        this.viewName = viewName;
        this.viewPatientComment = viewPatientComment;
        this.viewPlanning = viewPlanning;
        this.viewReject = viewReject;
        this.viewUnconfirm = viewUnconfirm;
    }

    @Override
    @NonNull
    public NestedScrollView getRoot() {
        return this.rootView;
    }

    @NonNull
    public static FragmentPregnancyEventBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates a detached root; the caller must add getRoot to a container itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentPregnancyEventBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only supplies LayoutParams for the root here. Attachment is left to the
        // explicit addView below, so the inflater never attaches the view itself.
        View root = inflater.inflate(R.layout.fragment_pregnancy_event, parent, false);
        // A true attachToParent with a null parent makes addView throw a NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentPregnancyEventBinding bind(@NonNull View rootView) {
        // id is updated before every lookup, so when any check fails it still holds the id that
        // was not found.
        int id = R.id.viewConfirm;
        TintTextView viewConfirm = ViewBindings.findChildViewById(rootView, id);
        // Each lookup runs only after the previous one succeeded. The order is confirm, dates,
        // doctor comment, name, patient comment, planning, reject, unconfirm, and this order
        // decides which id is reported when several are absent.
        if (viewConfirm != null) {
            id = R.id.viewDates;
            ItemView viewDates = ViewBindings.findChildViewById(rootView, id);
            if (viewDates != null) {
                id = R.id.viewDoctorComment;
                ItemView viewDoctorComment = ViewBindings.findChildViewById(rootView, id);
                if (viewDoctorComment != null) {
                    id = R.id.viewName;
                    ItemView viewName = ViewBindings.findChildViewById(rootView, id);
                    if (viewName != null) {
                        id = R.id.viewPatientComment;
                        ItemView viewPatientComment = ViewBindings.findChildViewById(rootView, id);
                        if (viewPatientComment != null) {
                            id = R.id.viewPlanning;
                            TintTextView viewPlanning = ViewBindings.findChildViewById(rootView, id);
                            if (viewPlanning != null) {
                                id = R.id.viewReject;
                                TintTextView viewReject = ViewBindings.findChildViewById(rootView, id);
                                if (viewReject != null) {
                                    id = R.id.viewUnconfirm;
                                    TintTextView viewUnconfirm = ViewBindings.findChildViewById(rootView, id);
                                    if (viewUnconfirm != null) {
                                        // Casting the root to NestedScrollView throws
                                        // ClassCastException if the layout's root has another
                                        // type.
                                        return new FragmentPregnancyEventBinding((NestedScrollView) rootView, viewConfirm, viewDates, viewDoctorComment, viewName, viewPatientComment, viewPlanning, viewReject, viewUnconfirm);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

        // Reached only when a lookup returned null. For example, if viewName is absent, id equals
        // R.id.viewName and the message ends in id/viewName.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
