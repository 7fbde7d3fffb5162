/*
 * Binds a layout rooted at a RelativeLayout to five typed child views. inflate builds the tree and
 * calls bind. bind looks each child up by id in field order and returns a binding only when all
 * five exist; otherwise it throws with the resource name of the first missing id.
 */
package io.torbenia.pandoratest.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.torbenia.pandoratest.R;

public final class FragmentAboutEmiasBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final TextView btnContinue;

    @NonNull
    public final ImageView emiasLogo;

    @NonNull
    public final TextView emiasUrl;

    @NonNull
    public final LinearLayout layoutContinue;

    /**
     * Declared as plain View, so bind accepts any view class with this id without a
     * ClassCastException.
     */
    @NonNull
    public final View viewBottomShadow;

    private FragmentAboutEmiasBinding(@NonNull RelativeLayout rootView, @NonNull TextView btnContinue,
                                      @NonNull ImageView emiasLogo, @NonNull TextView emiasUrl,
                                      @NonNull LinearLayout layoutContinue, @NonNull View viewBottomShadow) {
        this.rootView = rootView;
        this.btnContinue = btnContinue;
        this.emiasLogo = emiasLogo;
        this.emiasUrl = emiasUrl;
        this.layoutContinue = layoutContinue;
        this.viewBottomShadow = viewBottomShadow;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent, so the root's layout attributes produce no LayoutParams and nothing
     * is attached.
     */
    @NonNull
    public static FragmentAboutEmiasBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentAboutEmiasBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                    boolean attachToParent) {
        // attachToRoot false keeps root as the layout's own RelativeLayout for bind. If
        // attachToParent is true with a null parent, the call fails at addView.
        View root = inflater.inflate(R.layout.fragment_about_emias, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentAboutEmiasBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // id is assigned before each lookup, so after a break it names the view that was not
        // found, and the remaining lookups are skipped.
        missingId: {
            id = R.id.btnContinue;
            TextView btnContinue = ViewBindings.findChildViewById(rootView, id);
            if (btnContinue == null) {
                break missingId;
            }

            id = R.id.emiasLogo;
            ImageView emiasLogo = ViewBindings.findChildViewById(rootView, id);
            if (emiasLogo == null) {
                break missingId;
            }

            id = R.id.emiasUrl;
            TextView emiasUrl = ViewBindings.findChildViewById(rootView, id);
            if (emiasUrl == null) {
                break missingId;
            }

            id = R.id.layoutContinue;
            LinearLayout layoutContinue = ViewBindings.findChildViewById(rootView, id);
            if (layoutContinue == null) {
                break missingId;
            }

            id = R.id.viewBottomShadow;
            View viewBottomShadow = ViewBindings.findChildViewById(rootView, id);
            if (viewBottomShadow == null) {
                break missingId;
            }

            // The root must be a RelativeLayout for this cast to succeed.
            return new FragmentAboutEmiasBinding((RelativeLayout) rootView, btnContinue, emiasLogo, emiasUrl,
                    layoutContinue, viewBottomShadow);
        }
        // For example, if btnContinue is found but emiasLogo is not, id is R.id.emiasLogo and the
        // message ends with package:id/emiasLogo.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
