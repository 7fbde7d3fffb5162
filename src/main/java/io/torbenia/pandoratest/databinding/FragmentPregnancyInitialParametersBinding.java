/*
 * Gives typed access to the three EditText fields of the fragment_pregnancy_initial_parameters
 * layout, under a NestedScrollView root. Callers inflate through either overload or call bind on
 * an existing root. bind looks the fields up in the order height, pressure, weight, and builds the
 * holder only when all three exist. Otherwise it throws a NullPointerException with the resource
 * name of the first missing one.
 */
package io.torbenia.pandoratest.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.torbenia.pandoratest.R;

public final class FragmentPregnancyInitialParametersBinding implements ViewBinding {
    @NonNull
    private final NestedScrollView rootView;
    @NonNull
    public final EditText editTextHeight;
    @NonNull
    public final EditText editTextPressure;
    @NonNull
    public final EditText editTextWeight;

    private FragmentPregnancyInitialParametersBinding(@NonNull NestedScrollView rootView, @NonNull EditText editTextHeight, @NonNull EditText editTextPressure, @NonNull EditText editTextWeight) {
        this.rootView = rootView;
        this.editTextHeight = editTextHeight;
        this.editTextPressure = editTextPressure;
        this.editTextWeight = editTextWeight;
    }

    @Override
    @NonNull
    public NestedScrollView getRoot() {
        return this.rootView;
    }

    @NonNull
    public static FragmentPregnancyInitialParametersBinding inflate(@NonNull LayoutInflater inflater) {
        // Produces an unattached root; adding getRoot to a container is left to the caller.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentPregnancyInitialParametersBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is used only for the root's LayoutParams; the inflater does not attach, and
        // the addView below does so when requested.
        View root = inflater.inflate(R.layout.fragment_pregnancy_initial_parameters, parent, false);
        // attachToParent true needs a non-null parent, or addView throws a NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentPregnancyInitialParametersBinding bind(@NonNull View rootView) {
        // id is reassigned before each lookup, so on failure it names the field that was not
        // found.
        int id = R.id.editTextHeight;
        EditText editTextHeight = ViewBindings.findChildViewById(rootView, id);
        if (editTextHeight != null) {
            id = R.id.editTextPressure;
            EditText editTextPressure = ViewBindings.findChildViewById(rootView, id);
            if (editTextPressure != null) {
                id = R.id.editTextWeight;
                EditText editTextWeight = ViewBindings.findChildViewById(rootView, id);
                if (editTextWeight != null) {
                    // The root must be a NestedScrollView, otherwise this cast throws
                    // ClassCastException.
                    return new FragmentPregnancyInitialParametersBinding((NestedScrollView) rootView, editTextHeight, editTextPressure, editTextWeight);
                }
            }
        }

        // For example, if editTextPressure is missing, id equals R.id.editTextPressure and the
        // message ends in id/editTextPressure.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
