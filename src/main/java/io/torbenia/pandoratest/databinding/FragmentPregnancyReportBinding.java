/*
 * Holds typed references for the fragment_pregnancy_report layout. Its root is a ConstraintLayout
 * containing six CheckedTextView options, a TextView named textViewShare and a plain View named
 * viewShadow. Inflating goes through one of two inflate overloads into bind, which resolves the
 * eight children in a fixed order. bind constructs the holder only if every child is present. A
 * missing child makes bind throw a NullPointerException with the resource name of the first one
 * not found.
 */
package io.torbenia.pandoratest.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.torbenia.pandoratest.R;

public final class FragmentPregnancyReportBinding implements ViewBinding {
    /**
     * The root here is a ConstraintLayout, so getRoot returns that type rather than a scroll view.
     */
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final TextView textViewShare;
    /**
     * Exposed as CheckedTextView so callers can set and read its checked state directly; this
     * binding stores no selection of its own.
     */
    @NonNull
    public final CheckedTextView viewFirstDay;
    @NonNull
    public final CheckedTextView viewLast30;
    @NonNull
    public final CheckedTextView viewLast60;
    @NonNull
    public final CheckedTextView viewLast90;
    /**
     * Typed as plain View, so only View methods are available on it without a cast.
     */
    @NonNull
    public final View viewShadow;
    @NonNull
    public final CheckedTextView viewToday;
    @NonNull
    public final CheckedTextView viewYesterday;

    private FragmentPregnancyReportBinding(@NonNull ConstraintLayout rootView, @NonNull TextView textViewShare, @NonNull CheckedTextView viewFirstDay, @NonNull CheckedTextView viewLast30, @NonNull CheckedTextView viewLast60, @NonNull CheckedTextView viewLast90, @NonNull View viewShadow, @NonNull CheckedTextView viewToday, @NonNull CheckedTextView viewYesterday) {
        this.rootView = rootView;
        this.textViewShare = textViewShare;
        this.viewFirstDay = viewFirstDay;
        this.viewLast30 = viewLast30;
        this.viewLast60 = viewLast60;
        this.viewLast90 = viewLast90;
        this.viewShadow = viewShadow;
        this.viewToday = viewToday;
        this.viewYesterday = viewYesterday;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static FragmentPregnancyReportBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates a detached root that the caller must add to a container itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentPregnancyReportBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only supplies LayoutParams for the root. The inflater never attaches it; the
        // addView below does when asked.
        View root = inflater.inflate(R.layout.fragment_pregnancy_report, parent, false);
        // With attachToParent true the parent must not be null, otherwise addView throws a
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentPregnancyReportBinding bind(@NonNull View rootView) {
        // Lookups run in the order textViewShare, viewFirstDay, viewLast30, viewLast60,
        // viewLast90, viewShadow, viewToday, viewYesterday. id always holds the current one.
        int id = R.id.textViewShare;
        TextView textViewShare = ViewBindings.findChildViewById(rootView, id);
        if (textViewShare != null) {
            id = R.id.viewFirstDay;
            CheckedTextView viewFirstDay = ViewBindings.findChildViewById(rootView, id);
            if (viewFirstDay != null) {
                id = R.id.viewLast30;
                CheckedTextView viewLast30 = ViewBindings.findChildViewById(rootView, id);
                if (viewLast30 != null) {
                    id = R.id.viewLast60;
                    CheckedTextView viewLast60 = ViewBindings.findChildViewById(rootView, id);
                    if (viewLast60 != null) {
                        id = R.id.viewLast90;
                        CheckedTextView viewLast90 = ViewBindings.findChildViewById(rootView, id);
                        if (viewLast90 != null) {
                            // viewShadow is looked up as a plain View, so any view type with this
                            // id satisfies the check.
                            id = R.id.viewShadow;
                            View viewShadow = ViewBindings.findChildViewById(rootView, id);
                            if (viewShadow != null) {
                                id = R.id.viewToday;
                                CheckedTextView viewToday = ViewBindings.findChildViewById(rootView, id);
                                if (viewToday != null) {
                                    id = R.id.viewYesterday;
                                    CheckedTextView viewYesterday = ViewBindings.findChildViewById(rootView, id);
                                    if (viewYesterday != null) {
                                        // The root is cast to ConstraintLayout; a root of another
                                        // type throws ClassCastException after all lookups passed.
                                        return new FragmentPregnancyReportBinding((ConstraintLayout) rootView, textViewShare, viewFirstDay, viewLast30, viewLast60, viewLast90, viewShadow, viewToday, viewYesterday);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

        // Reached only after a null lookup. For example, a missing viewLast60 leaves id at
        // R.id.viewLast60, and the message ends in id/viewLast60.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
