/*
 * Builds the date-range layout and binds its children under a NestedScrollView root. These are two
 * HorizontalItemView fields, a LinearLayout and seven CheckedTextView options, ten children in
 * all. inflate builds the tree and passes it to bind, which resolves the ten children by ID in
 * field order and throws a NullPointerException naming the first absent one. bind can also wrap a
 * tree inflated elsewhere, as long as its root is a NestedScrollView. All fields are final and set
 * once, so a binding stays tied to the tree it was built from.
 */
package io.torbenia.pandoratest.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.torbenia.pandoratest.R;
import io.torbenia.pandoratest.ui.view.HorizontalItemView;

public final class FragmentDateRangeBinding implements ViewBinding {
    /**
     * Private and exposed only through getRoot, which returns it typed as NestedScrollView.
     */
    @NonNull
    private final NestedScrollView rootView;
    /**
     * Typed as the app's HorizontalItemView; a view with this ID of another class makes bind throw
     * a ClassCastException instead of returning.
     */
    @NonNull
    public final HorizontalItemView itemViewFrom;
    @NonNull
    public final HorizontalItemView itemViewTo;
    @NonNull
    public final LinearLayout layoutOther;
    /**
     * The seven options share the CheckedTextView type, which implements Checkable, so each view
     * keeps its own checked state.
     */
    @NonNull
    public final CheckedTextView textView3Months;
    @NonNull
    public final CheckedTextView textView6Months;
    @NonNull
    public final CheckedTextView textViewAll;
    @NonNull
    public final CheckedTextView textViewMonth;
    @NonNull
    public final CheckedTextView textViewOther;
    @NonNull
    public final CheckedTextView textViewWeek;
    @NonNull
    public final CheckedTextView textViewYear;

    /**
     * Arguments follow the field order. Because seven share the CheckedTextView type, swapping two
     * still compiles and silently binds the wrong views.
     */
    private FragmentDateRangeBinding(@NonNull NestedScrollView rootView,
            @NonNull HorizontalItemView itemViewFrom, @NonNull HorizontalItemView itemViewTo,
            @NonNull LinearLayout layoutOther, @NonNull CheckedTextView textView3Months,
            @NonNull CheckedTextView textView6Months, @NonNull CheckedTextView textViewAll,
            @NonNull CheckedTextView textViewMonth, @NonNull CheckedTextView textViewOther,
            @NonNull CheckedTextView textViewWeek, @NonNull CheckedTextView textViewYear) {
        this.rootView = rootView;
        this.itemViewFrom = itemViewFrom;
        this.itemViewTo = itemViewTo;
        this.layoutOther = layoutOther;
        this.textView3Months = textView3Months;
        this.textView6Months = textView6Months;
        this.textViewAll = textViewAll;
        this.textViewMonth = textViewMonth;
        this.textViewOther = textViewOther;
        this.textViewWeek = textViewWeek;
        this.textViewYear = textViewYear;
    }

    @Override
    @NonNull
    public NestedScrollView getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentDateRangeBinding inflate(@NonNull LayoutInflater inflater) {
        // Leaves the view detached with no parent LayoutParams; the caller must add it to a
        // container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentDateRangeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates with attachToRoot false so the parent only supplies LayoutParams and the
        // returned view is the layout's own root. The manual addView below then attaches it when
        // asked.
        View root = inflater.inflate(R.layout.fragment_date_range, parent, false);
        if (attachToParent) {
            // A null parent combined with attachToParent true throws a NullPointerException here.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentDateRangeBinding bind(@NonNull View rootView) {
        // The ID of each lookup is kept so that a missing view can be reported by name.
        int id;
        // Each null lookup breaks out of this labeled block, skipping the return. The statements
        // after the block therefore run only when a view is missing, and lookups stop at the first
        // one absent, so later absent views go unreported.
        missingId: {
            id = R.id.itemViewFrom;
            HorizontalItemView itemViewFrom = ViewBindings.findChildViewById(rootView, id);
            if (itemViewFrom == null) {
                break missingId;
            }

            id = R.id.itemViewTo;
            HorizontalItemView itemViewTo = ViewBindings.findChildViewById(rootView, id);
            if (itemViewTo == null) {
                break missingId;
            }

            id = R.id.layoutOther;
            LinearLayout layoutOther = ViewBindings.findChildViewById(rootView, id);
            if (layoutOther == null) {
                break missingId;
            }

            id = R.id.textView3Months;
            CheckedTextView textView3Months = ViewBindings.findChildViewById(rootView, id);
            if (textView3Months == null) {
                break missingId;
            }

            id = R.id.textView6Months;
            CheckedTextView textView6Months = ViewBindings.findChildViewById(rootView, id);
            if (textView6Months == null) {
                break missingId;
            }

            id = R.id.textViewAll;
            CheckedTextView textViewAll = ViewBindings.findChildViewById(rootView, id);
            if (textViewAll == null) {
                break missingId;
            }

            id = R.id.textViewMonth;
            CheckedTextView textViewMonth = ViewBindings.findChildViewById(rootView, id);
            if (textViewMonth == null) {
                break missingId;
            }

            id = R.id.textViewOther;
            CheckedTextView textViewOther = ViewBindings.findChildViewById(rootView, id);
            if (textViewOther == null) {
                break missingId;
            }

            id = R.id.textViewWeek;
            CheckedTextView textViewWeek = ViewBindings.findChildViewById(rootView, id);
            if (textViewWeek == null) {
                break missingId;
            }

            id = R.id.textViewYear;
            CheckedTextView textViewYear = ViewBindings.findChildViewById(rootView, id);
            if (textViewYear == null) {
                break missingId;
            }

            // The cast requires a NestedScrollView root; another root type passes every lookup and
            // then fails here with a ClassCastException.
            return new FragmentDateRangeBinding((NestedScrollView) rootView, itemViewFrom, itemViewTo,
                    layoutOther, textView3Months, textView6Months, textViewAll, textViewMonth,
                    textViewOther, textViewWeek, textViewYear);
        }
        // The reported name has the form "package:id/entry", e.g.
        // "io.torbenia.pandoratest:id/textViewOther".
        String missingId = rootView.getResources().getResourceName(id);
        // Throws instead of returning null, so a successful bind always yields a binding with all
        // ten views set.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
