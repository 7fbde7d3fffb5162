/*
 * Gives typed access to the views of the fragment_service_confirmation layout, whose root is a
 * LinearLayout. The inflate overloads inflate that layout and hand the root to bind; bind can also
 * be called on a root inflated by other code. bind looks up two CheckableImageView buttons, their
 * two containers, two CheckedTextView labels and one included layout wrapped in
 * LayoutDialogOkCancelBinding. It either returns a fully filled object or throws for the first id
 * it can't find.
 */
package io.torbenia.pandoratest.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.torbenia.pandoratest.R;
import io.torbenia.pandoratest.ui.view.CheckableImageView;

/**
 * With a private constructor, bind is the only source of instances, so all seven child references
 * are non-null once an object exists.
 */
public final class FragmentServiceConfirmationBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * CheckableImageView is the app's own view class. It is found with the generic lookup, so a
     * view of another class with this id fails with ClassCastException at assignment.
     */
    @NonNull
    public final CheckableImageView btnThumbDown;

    @NonNull
    public final CheckableImageView btnThumbUp;

    /**
     * A nested binding for the included OK/cancel layout. Its buttons are reached through this
     * object.
     */
    @NonNull
    public final LayoutDialogOkCancelBinding layoutButtons;

    @NonNull
    public final LinearLayout layoutThumbDown;

    @NonNull
    public final LinearLayout layoutThumbUp;

    /**
     * textNo and textYes are CheckedTextView widgets, which keep their own checked state.
     */
    @NonNull
    public final CheckedTextView textNo;

    @NonNull
    public final CheckedTextView textYes;

    /**
     * Both the image views and the containers come in same-typed pairs. Swapping thumbDown and
     * thumbUp arguments in the call inside bind would compile but wire each field to the opposite
     * view.
     */
    private FragmentServiceConfirmationBinding(@NonNull LinearLayout rootView,
            @NonNull CheckableImageView btnThumbDown, @NonNull CheckableImageView btnThumbUp,
            @NonNull LayoutDialogOkCancelBinding layoutButtons,
            @NonNull LinearLayout layoutThumbDown, @NonNull LinearLayout layoutThumbUp,
            @NonNull CheckedTextView textNo, @NonNull CheckedTextView textYes) {
        this.rootView = rootView;
        this.btnThumbDown = btnThumbDown;
        this.btnThumbUp = btnThumbUp;
        this.layoutButtons = layoutButtons;
        this.layoutThumbDown = layoutThumbDown;
        this.layoutThumbUp = layoutThumbUp;
        this.textNo = textNo;
        this.textYes = textYes;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentServiceConfirmationBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and no attachment, leaving placement to the caller.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentServiceConfirmationBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent supplies layout params only. Attaching stays false so the inflater returns
        // this layout's root, and attachToParent true needs a non-null parent for the addView
        // below.
        View root = inflater.inflate(R.layout.fragment_service_confirmation, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentServiceConfirmationBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // id is updated before each lookup, so when a null result breaks out of this block, id
        // holds the missing view's id for the message below.
        missingId: {
            id = R.id.btnThumbDown;
            CheckableImageView btnThumbDown = ViewBindings.findChildViewById(rootView, id);
            if (btnThumbDown == null) {
                break missingId;
            }

            id = R.id.btnThumbUp;
            CheckableImageView btnThumbUp = ViewBindings.findChildViewById(rootView, id);
            if (btnThumbUp == null) {
                break missingId;
            }

            id = R.id.layoutButtons;
            View layoutButtons = ViewBindings.findChildViewById(rootView, id);
            if (layoutButtons == null) {
                break missingId;
            }
            // The include id is checked for null first, and only then is the found root handed to
            // the OK/cancel binding.
            LayoutDialogOkCancelBinding binding_layoutButtons = LayoutDialogOkCancelBinding.bind(layoutButtons);

            id = R.id.layoutThumbDown;
            LinearLayout layoutThumbDown = ViewBindings.findChildViewById(rootView, id);
            if (layoutThumbDown == null) {
                break missingId;
            }

            id = R.id.layoutThumbUp;
            LinearLayout layoutThumbUp = ViewBindings.findChildViewById(rootView, id);
            if (layoutThumbUp == null) {
                break missingId;
            }

            id = R.id.textNo;
            CheckedTextView textNo = ViewBindings.findChildViewById(rootView, id);
            if (textNo == null) {
                break missingId;
            }

            id = R.id.textYes;
            CheckedTextView textYes = ViewBindings.findChildViewById(rootView, id);
            if (textYes == null) {
                break missingId;
            }

            // The root must be a LinearLayout, or the cast throws ClassCastException.
            return new FragmentServiceConfirmationBinding((LinearLayout) rootView, btnThumbDown,
                    btnThumbUp, binding_layoutButtons, layoutThumbDown, layoutThumbUp, textNo,
                    textYes);
        }
        // Example: if R.id.layoutThumbUp is absent, the fifth lookup breaks and the
        // NullPointerException message ends with that id's resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
