/*
 * Binds a NestedScrollView-rooted layout to eleven typed children: text views, linear layouts, an
 * image view, a RoundSegmentedView, and a LayoutErrorBinding built over the view with id
 * layoutError. inflate builds the tree and calls bind. bind resolves each id in field order and
 * wraps the layoutError view in its own binding. It returns an instance only when every lookup
 * succeeds; on the first missing id it throws with that id's resource name.
 */
package io.torbenia.pandoratest.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.torbenia.pandoratest.R;
import io.torbenia.pandoratest.ui.view.RoundSegmentedView;

public final class FragmentAllergyForecastBinding implements ViewBinding {
    @NonNull
    private final NestedScrollView rootView;

    @NonNull
    public final ImageView imageViewOffline;

    /**
     * Holds a LayoutErrorBinding instead of a View, so callers reach what is inside layoutError
     * through that binding rather than the raw view.
     */
    @NonNull
    public final LayoutErrorBinding layoutError;

    @NonNull
    public final LinearLayout layoutForecast;

    @NonNull
    public final LinearLayout layoutIndex;

    @NonNull
    public final LinearLayout layoutItems;

    @NonNull
    public final LinearLayout layoutLevel;

    @NonNull
    public final TextView textViewDetails;

    @NonNull
    public final TextView textViewLevel;

    @NonNull
    public final TextView textViewLevelUnit;

    @NonNull
    public final TextView textViewTitle;

    /**
     * The view with this id must be a RoundSegmentedView or a subclass, or bind throws
     * ClassCastException.
     */
    @NonNull
    public final RoundSegmentedView viewSegments;

    /**
     * Only bind calls this; layoutError arrives already wrapped, and the other views arrive as
     * found.
     */
    private FragmentAllergyForecastBinding(@NonNull NestedScrollView rootView, @NonNull ImageView imageViewOffline,
                                           @NonNull LayoutErrorBinding layoutError,
                                           @NonNull LinearLayout layoutForecast, @NonNull LinearLayout layoutIndex,
                                           @NonNull LinearLayout layoutItems, @NonNull LinearLayout layoutLevel,
                                           @NonNull TextView textViewDetails, @NonNull TextView textViewLevel,
                                           @NonNull TextView textViewLevelUnit, @NonNull TextView textViewTitle,
                                           @NonNull RoundSegmentedView viewSegments) {
        this.rootView = rootView;
        this.imageViewOffline = imageViewOffline;
        this.layoutError = layoutError;
        this.layoutForecast = layoutForecast;
        this.layoutIndex = layoutIndex;
        this.layoutItems = layoutItems;
        this.layoutLevel = layoutLevel;
        this.textViewDetails = textViewDetails;
        this.textViewLevel = textViewLevel;
        this.textViewLevelUnit = textViewLevelUnit;
        this.textViewTitle = textViewTitle;
        this.viewSegments = viewSegments;
    }

    @Override
    @NonNull
    public NestedScrollView getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentAllergyForecastBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentAllergyForecastBinding inflate(@NonNull LayoutInflater inflater,
                                                         @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is passed as false so root is the NestedScrollView itself, and parent only
        // shapes its LayoutParams. If attachToParent is true with a null parent, addView throws
        // NullPointerException.
        View root = inflater.inflate(R.layout.fragment_allergy_forecast, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // If bind throws, a root already added by addView stays attached to parent.
        return bind(root);
    }

    @NonNull
    public static FragmentAllergyForecastBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // Each lookup sets id first so a break reports the right view. Lookups follow field order,
        // and the first null ends the block.
        missingId: {
            id = R.id.imageViewOffline;
            ImageView imageViewOffline = ViewBindings.findChildViewById(rootView, id);
            if (imageViewOffline == null) {
                break missingId;
            }

            id = R.id.layoutError;
            // Looked up as plain View because it is only handed to LayoutErrorBinding.bind next.
            View layoutError = ViewBindings.findChildViewById(rootView, id);
            if (layoutError == null) {
                break missingId;
            }
            // Wrapping happens before the remaining lookups, so it runs even if a later id such as
            // layoutForecast is missing. This call does not change id.
            LayoutErrorBinding binding_layoutError = LayoutErrorBinding.bind(layoutError);

            id = R.id.layoutForecast;
            LinearLayout layoutForecast = ViewBindings.findChildViewById(rootView, id);
            if (layoutForecast == null) {
                break missingId;
            }

            id = R.id.layoutIndex;
            LinearLayout layoutIndex = ViewBindings.findChildViewById(rootView, id);
            if (layoutIndex == null) {
                break missingId;
            }

            id = R.id.layoutItems;
            LinearLayout layoutItems = ViewBindings.findChildViewById(rootView, id);
            if (layoutItems == null) {
                break missingId;
            }

            id = R.id.layoutLevel;
            LinearLayout layoutLevel = ViewBindings.findChildViewById(rootView, id);
            if (layoutLevel == null) {
                break missingId;
            }

            id = R.id.textViewDetails;
            TextView textViewDetails = ViewBindings.findChildViewById(rootView, id);
            if (textViewDetails == null) {
                break missingId;
            }

            id = R.id.textViewLevel;
            TextView textViewLevel = ViewBindings.findChildViewById(rootView, id);
            if (textViewLevel == null) {
                break missingId;
            }

            id = R.id.textViewLevelUnit;
            TextView textViewLevelUnit = ViewBindings.findChildViewById(rootView, id);
            if (textViewLevelUnit == null) {
                break missingId;
            }

            id = R.id.textViewTitle;
            TextView textViewTitle = ViewBindings.findChildViewById(rootView, id);
            if (textViewTitle == null) {
                break missingId;
            }

            id = R.id.viewSegments;
            // viewSegments is the last lookup, so it is reported as missing only when all ten
            // earlier views exist.
            RoundSegmentedView viewSegments = ViewBindings.findChildViewById(rootView, id);
            if (viewSegments == null) {
                break missingId;
            }

            // The NestedScrollView cast is applied only after all eleven children are found.
            return new FragmentAllergyForecastBinding((NestedScrollView) rootView, imageViewOffline,
                    binding_layoutError, layoutForecast, layoutIndex, layoutItems, layoutLevel, textViewDetails,
                    textViewLevel, textViewLevelUnit, textViewTitle, viewSegments);
        }
        // For example, if imageViewOffline and layoutError are found but layoutForecast is not, id
        // is R.id.layoutForecast and the message ends with package:id/layoutForecast.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
