/*
 * Builds the dispanserisation in-progress layout, a NestedScrollView root over one LinearLayout
 * and two TextViews, and binds them to typed fields. inflate builds the tree and delegates to
 * bind. bind finds the three children by ID in field order and throws a NullPointerException
 * naming the first one absent. bind can also wrap a tree inflated elsewhere if its root is a
 * NestedScrollView.
 */
package io.torbenia.pandoratest.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.torbenia.pandoratest.R;

public final class FragmentDispanserisationInProgressBinding implements ViewBinding {
    /**
     * Private and exposed only through getRoot, typed as NestedScrollView.
     */
    @NonNull
    private final NestedScrollView rootView;
    @NonNull
    public final LinearLayout layoutEvents;
    @NonNull
    public final TextView textViewDownload;
    @NonNull
    public final TextView textViewShare;

    /**
     * Private, so every instance comes from bind with all three views already found; the two
     * TextView parameters share a type, so their order must match the fields.
     */
    private FragmentDispanserisationInProgressBinding(@NonNull NestedScrollView rootView,
            @NonNull LinearLayout layoutEvents, @NonNull TextView textViewDownload,
            @NonNull TextView textViewShare) {
        this.rootView = rootView;
        this.layoutEvents = layoutEvents;
        this.textViewDownload = textViewDownload;
        this.textViewShare = textViewShare;
    }

    @Override
    @NonNull
    public NestedScrollView getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentDispanserisationInProgressBinding inflate(@NonNull LayoutInflater inflater) {
        // Returns a detached view with no parent LayoutParams; the caller must add it to a
        // container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentDispanserisationInProgressBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates detached so bind always gets the layout's own root, and attaches manually
        // below; a null parent with attachToParent true throws at addView.
        View root = inflater.inflate(R.layout.fragment_dispanserisation_in_progress, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentDispanserisationInProgressBinding bind(@NonNull View rootView) {
        // The ID of each lookup is kept so that a missing view can be reported by name.
        int id;
        // A null lookup breaks out of the block past the return. The order is layoutEvents,
        // textViewDownload, textViewShare, and only the first missing one is reported.
        missingId: {
            id = R.id.layoutEvents;
            LinearLayout layoutEvents = ViewBindings.findChildViewById(rootView, id);
            if (layoutEvents == null) {
                break missingId;
            }

            id = R.id.textViewDownload;
            TextView textViewDownload = ViewBindings.findChildViewById(rootView, id);
            if (textViewDownload == null) {
                break missingId;
            }

            id = R.id.textViewShare;
            TextView textViewShare = ViewBindings.findChildViewById(rootView, id);
            if (textViewShare == null) {
                break missingId;
            }

            // Needs a NestedScrollView root; any other root type throws a ClassCastException here
            // after all three lookups succeed.
            return new FragmentDispanserisationInProgressBinding((NestedScrollView) rootView, layoutEvents,
                    textViewDownload, textViewShare);
        }
        // For a missing textViewShare, the message ends with
        // "io.torbenia.pandoratest:id/textViewShare".
        String missingId = rootView.getResources().getResourceName(id);
        // Throws rather than returning null, so a returned binding always has all three views set.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
