/*
 * Binds the confirmation feedback layout under a ScrollView root: an EditText, a MaskedEditText
 * under the id editTextPhone, and a TextView. Either inflate overload inflates the layout and
 * passes its root to bind. bind looks up the three ids in order and builds the object only when
 * all were found. The first missing id is named in a NullPointerException.
 */
package io.torbenia.pandoratest.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.torbenia.pandoratest.R;
import io.torbenia.pandoratest.ui.view.MaskedEditText;

public final class FragmentConfirmationFeedbackBinding implements ViewBinding {
    @NonNull
    private final ScrollView rootView;

    @NonNull
    public final EditText editTextFeedback;

    /**
     * Declared as the app's MaskedEditText, so the view under this id must be that class for the
     * assignment in bind to succeed.
     */
    @NonNull
    public final MaskedEditText editTextPhone;

    @NonNull
    public final TextView textViewAttention;

    private FragmentConfirmationFeedbackBinding(@NonNull ScrollView rootView,
            @NonNull EditText editTextFeedback, @NonNull MaskedEditText editTextPhone,
            @NonNull TextView textViewAttention) {
        this.rootView = rootView;
        this.editTextFeedback = editTextFeedback;
        this.editTextPhone = editTextPhone;
        this.textViewAttention = textViewAttention;
    }

    @Override
    @NonNull
    public ScrollView getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentConfirmationFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentConfirmationFeedbackBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated unattached, so the layout's own root comes back. If attachToParent is true, the
        // root is added to parent afterwards, and parent must then be non-null.
        View root = inflater.inflate(R.layout.fragment_confirmation_feedback, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentConfirmationFeedbackBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // id is assigned before each lookup, so a break leaves it naming the view that was not
            // found.
            id = R.id.editTextFeedback;
            EditText editTextFeedback = ViewBindings.findChildViewById(rootView, id);
            if (editTextFeedback == null) {
                break missingId;
            }
            id = R.id.editTextPhone;
            MaskedEditText editTextPhone = ViewBindings.findChildViewById(rootView, id);
            if (editTextPhone == null) {
                break missingId;
            }
            id = R.id.textViewAttention;
            TextView textViewAttention = ViewBindings.findChildViewById(rootView, id);
            if (textViewAttention == null) {
                break missingId;
            }
            // The root must be a ScrollView, or the cast throws ClassCastException.
            return new FragmentConfirmationFeedbackBinding((ScrollView) rootView, editTextFeedback, editTextPhone,
                    textViewAttention);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
