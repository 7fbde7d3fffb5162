/*
 * Gives typed access to the three children of the fragment_service_review layout: an included
 * OK/cancel layout and two ReviewView widgets under a LinearLayout root. inflate inflates the
 * layout and passes the root to bind, which resolves the children once and returns a fully filled
 * object or throws for the first missing id.
 */
package io.torbenia.pandoratest.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.torbenia.pandoratest.R;
import io.torbenia.pandoratest.ui.view.ReviewView;

/**
 * The private constructor means only bind creates instances, with every field non-null.
 */
public final class FragmentServiceReviewBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * A nested binding, so the dialog's own buttons are reached through layoutButtons.
     */
    @NonNull
    public final LayoutDialogOkCancelBinding layoutButtons;

    /**
     * ReviewView is the app's own view class. A view with this id but another class fails with
     * ClassCastException at assignment.
     */
    @NonNull
    public final ReviewView reviewAvailability;

    @NonNull
    public final ReviewView reviewSatisfaction;

    /**
     * The two ReviewView parameters share a type, so swapping them in the call inside bind would
     * compile but mix up availability and satisfaction.
     */
    private FragmentServiceReviewBinding(@NonNull LinearLayout rootView,
            @NonNull LayoutDialogOkCancelBinding layoutButtons,
            @NonNull ReviewView reviewAvailability, @NonNull ReviewView reviewSatisfaction) {
        this.rootView = rootView;
        this.layoutButtons = layoutButtons;
        this.reviewAvailability = reviewAvailability;
        this.reviewSatisfaction = reviewSatisfaction;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentServiceReviewBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent and no attachment; the caller places the returned root.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentServiceReviewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout params. attachToParent true requires a non-null parent
        // for the addView below.
        View root = inflater.inflate(R.layout.fragment_service_review, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentServiceReviewBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // A null lookup breaks out of this block with id still naming the view that was not found.
        missingId: {
            id = R.id.layoutButtons;
            View layoutButtons = ViewBindings.findChildViewById(rootView, id);
            if (layoutButtons == null) {
                break missingId;
            }
            // The include's root is wrapped only after its null check has passed.
            LayoutDialogOkCancelBinding binding_layoutButtons = LayoutDialogOkCancelBinding.bind(layoutButtons);

            id = R.id.reviewAvailability;
            ReviewView reviewAvailability = ViewBindings.findChildViewById(rootView, id);
            if (reviewAvailability == null) {
                break missingId;
            }

            id = R.id.reviewSatisfaction;
            ReviewView reviewSatisfaction = ViewBindings.findChildViewById(rootView, id);
            if (reviewSatisfaction == null) {
                break missingId;
            }

            // The root must be a LinearLayout for this cast to succeed.
            return new FragmentServiceReviewBinding((LinearLayout) rootView, binding_layoutButtons,
                    reviewAvailability, reviewSatisfaction);
        }
        // Example: without R.id.reviewSatisfaction, the first two lookups succeed and the message
        // ends with that id's resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
