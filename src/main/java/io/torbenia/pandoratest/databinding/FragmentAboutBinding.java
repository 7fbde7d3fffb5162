/*
 * Holds typed references to the 26 child views of the fragment_about layout, whose root is a
 * NestedScrollView. The fields fall into four numbered about groups, four RelativeLayout
 * containers and three standalone TextViews. inflate creates the view tree and passes its root to
 * bind. bind resolves every child by id in a fixed order. It either returns a fully populated
 * binding through the private constructor or throws on the first id it cannot find.
 */
package io.torbenia.pandoratest.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.torbenia.pandoratest.R;

public final class FragmentAboutBinding implements ViewBinding {
    /**
     * Private and exposed only through getRoot; it is the same object that was passed to bind,
     * cast to NestedScrollView.
     */
    @NonNull
    private final NestedScrollView rootView;

    /**
     * The fields about1Content1 through about4Pic form four numbered groups. Each group has a
     * header TextView, one ImageView and two to four content TextViews; group 3 is the only one
     * with four content views.
     */
    @NonNull
    public final TextView about1Content1;

    @NonNull
    public final TextView about1Content2;

    @NonNull
    public final TextView about1Content3;

    @NonNull
    public final TextView about1Header;

    @NonNull
    public final ImageView about1Pic;

    @NonNull
    public final TextView about2Content1;

    @NonNull
    public final TextView about2Content2;

    @NonNull
    public final TextView about2Header;

    @NonNull
    public final ImageView about2Pic;

    @NonNull
    public final TextView about3Content1;

    @NonNull
    public final TextView about3Content2;

    @NonNull
    public final TextView about3Content3;

    @NonNull
    public final TextView about3Content4;

    @NonNull
    public final TextView about3Header;

    @NonNull
    public final ImageView about3Pic;

    @NonNull
    public final TextView about4Content1;

    @NonNull
    public final TextView about4Content2;

    @NonNull
    public final TextView about4Header;

    @NonNull
    public final ImageView about4Pic;

    /**
     * Typed as RelativeLayout, so the views with these ids must be RelativeLayout or a subclass,
     * or bind fails with ClassCastException rather than the missing-id exception.
     */
    @NonNull
    public final RelativeLayout layoutCalendar;

    @NonNull
    public final RelativeLayout layoutPillbox;

    @NonNull
    public final RelativeLayout layoutProfile;

    @NonNull
    public final RelativeLayout layoutServices;

    @NonNull
    public final TextView textViewContacts;

    @NonNull
    public final TextView textViewPolicy;

    @NonNull
    public final TextView textViewRules;

    /**
     * Takes the root plus the 26 child views in the same order bind looks them up; since only bind
     * calls it, no field is ever null.
     */
    private FragmentAboutBinding(@NonNull NestedScrollView rootView, @NonNull TextView about1Content1,
                                 @NonNull TextView about1Content2, @NonNull TextView about1Content3,
                                 @NonNull TextView about1Header, @NonNull ImageView about1Pic,
                                 @NonNull TextView about2Content1, @NonNull TextView about2Content2,
                                 @NonNull TextView about2Header, @NonNull ImageView about2Pic,
                                 @NonNull TextView about3Content1, @NonNull TextView about3Content2,
                                 @NonNull TextView about3Content3, @NonNull TextView about3Content4,
                                 @NonNull TextView about3Header, @NonNull ImageView about3Pic,
                                 @NonNull TextView about4Content1, @NonNull TextView about4Content2,
                                 @NonNull TextView about4Header, @NonNull ImageView about4Pic,
                                 @NonNull RelativeLayout layoutCalendar, @NonNull RelativeLayout layoutPillbox,
                                 @NonNull RelativeLayout layoutProfile, @NonNull RelativeLayout layoutServices,
                                 @NonNull TextView textViewContacts, @NonNull TextView textViewPolicy,
                                 @NonNull TextView textViewRules) {
        this.rootView = rootView;
        this.about1Content1 = about1Content1;
        this.about1Content2 = about1Content2;
        this.about1Content3 = about1Content3;
        this.about1Header = about1Header;
        this.about1Pic = about1Pic;
        this.about2Content1 = about2Content1;
        this.about2Content2 = about2Content2;
        this.about2Header = about2Header;
        this.about2Pic = about2Pic;
        this.about3Content1 = about3Content1;
        this.about3Content2 = about3Content2;
        this.about3Content3 = about3Content3;
        this.about3Content4 = about3Content4;
        this.about3Header = about3Header;
        this.about3Pic = about3Pic;
        this.about4Content1 = about4Content1;
        this.about4Content2 = about4Content2;
        this.about4Header = about4Header;
        this.about4Pic = about4Pic;
        this.layoutCalendar = layoutCalendar;
        this.layoutPillbox = layoutPillbox;
        this.layoutProfile = layoutProfile;
        this.layoutServices = layoutServices;
        this.textViewContacts = textViewContacts;
        this.textViewPolicy = textViewPolicy;
        this.textViewRules = textViewRules;
    }

    /**
     * Returns the NestedScrollView given to bind, typed more narrowly than ViewBinding's View so
     * callers need no cast.
     */
    @Override
    @NonNull
    public NestedScrollView getRoot() {
        return rootView;
    }

    /**
     * Same as inflate(inflater, null, false): the tree is built without a parent, so the root gets
     * no LayoutParams from its layout attributes and is attached nowhere.
     */
    @NonNull
    public static FragmentAboutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentAboutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                               boolean attachToParent) {
        // attachToRoot is always false so the call returns the layout root rather than parent, and
        // parent only supplies LayoutParams. Attaching is done afterwards by addView, which needs
        // a non-null parent whenever attachToParent is true.
        View root = inflater.inflate(R.layout.fragment_about, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after any addView, so if a child is missing the exception is thrown while the
        // root is already a child of parent.
        return bind(root);
    }

    @NonNull
    public static FragmentAboutBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // A break from this labeled block skips the return and falls through to the throw. At that
        // point id holds the id of the most recent lookup, which is the one that failed.
        missingId: {
            id = R.id.about1Content1;
            // findChildViewById searches the descendants of rootView for this id and returns null
            // when none matches; the generic assignment casts the result to TextView.
            TextView about1Content1 = ViewBindings.findChildViewById(rootView, id);
            if (about1Content1 == null) {
                break missingId;
            }

            id = R.id.about1Content2;
            TextView about1Content2 = ViewBindings.findChildViewById(rootView, id);
            if (about1Content2 == null) {
                break missingId;
            }

            id = R.id.about1Content3;
            TextView about1Content3 = ViewBindings.findChildViewById(rootView, id);
            if (about1Content3 == null) {
                break missingId;
            }

            id = R.id.about1Header;
            TextView about1Header = ViewBindings.findChildViewById(rootView, id);
            if (about1Header == null) {
                break missingId;
            }

            // ImageView lookups work the same way. A view with this id that is not an ImageView
            // causes a ClassCastException here rather than the missing-id exception below.
            id = R.id.about1Pic;
            ImageView about1Pic = ViewBindings.findChildViewById(rootView, id);
            if (about1Pic == null) {
                break missingId;
            }

            id = R.id.about2Content1;
            TextView about2Content1 = ViewBindings.findChildViewById(rootView, id);
            if (about2Content1 == null) {
                break missingId;
            }

            id = R.id.about2Content2;
            TextView about2Content2 = ViewBindings.findChildViewById(rootView, id);
            if (about2Content2 == null) {
                break missingId;
            }

            id = R.id.about2Header;
            TextView about2Header = ViewBindings.findChildViewById(rootView, id);
            if (about2Header == null) {
                break missingId;
            }

            id = R.id.about2Pic;
            ImageView about2Pic = ViewBindings.findChildViewById(rootView, id);
            if (about2Pic == null) {
                break missingId;
            }

            id = R.id.about3Content1;
            TextView about3Content1 = ViewBindings.findChildViewById(rootView, id);
            if (about3Content1 == null) {
                break missingId;
            }

            id = R.id.about3Content2;
            TextView about3Content2 = ViewBindings.findChildViewById(rootView, id);
            if (about3Content2 == null) {
                break missingId;
            }

            id = R.id.about3Content3;
            TextView about3Content3 = ViewBindings.findChildViewById(rootView, id);
            if (about3Content3 == null) {
                break missingId;
            }

            id = R.id.about3Content4;
            TextView about3Content4 = ViewBindings.findChildViewById(rootView, id);
            if (about3Content4 == null) {
                break missingId;
            }

            id = R.id.about3Header;
            TextView about3Header = ViewBindings.findChildViewById(rootView, id);
            if (about3Header == null) {
                break missingId;
            }

            id = R.id.about3Pic;
            ImageView about3Pic = ViewBindings.findChildViewById(rootView, id);
            if (about3Pic == null) {
                break missingId;
            }

            id = R.id.about4Content1;
            TextView about4Content1 = ViewBindings.findChildViewById(rootView, id);
            if (about4Content1 == null) {
                break missingId;
            }

            id = R.id.about4Content2;
            TextView about4Content2 = ViewBindings.findChildViewById(rootView, id);
            if (about4Content2 == null) {
                break missingId;
            }

            id = R.id.about4Header;
            TextView about4Header = ViewBindings.findChildViewById(rootView, id);
            if (about4Header == null) {
                break missingId;
            }

            id = R.id.about4Pic;
            ImageView about4Pic = ViewBindings.findChildViewById(rootView, id);
            if (about4Pic == null) {
                break missingId;
            }

            id = R.id.layoutCalendar;
            RelativeLayout layoutCalendar = ViewBindings.findChildViewById(rootView, id);
            if (layoutCalendar == null) {
                break missingId;
            }

            id = R.id.layoutPillbox;
            RelativeLayout layoutPillbox = ViewBindings.findChildViewById(rootView, id);
            if (layoutPillbox == null) {
                break missingId;
            }

            id = R.id.layoutProfile;
            RelativeLayout layoutProfile = ViewBindings.findChildViewById(rootView, id);
            if (layoutProfile == null) {
                break missingId;
            }

            id = R.id.layoutServices;
            RelativeLayout layoutServices = ViewBindings.findChildViewById(rootView, id);
            if (layoutServices == null) {
                break missingId;
            }

            // Lookup order decides which id is reported. If textViewContacts and textViewRules are
            // both absent, only textViewContacts is named, because its check breaks first.
            id = R.id.textViewContacts;
            TextView textViewContacts = ViewBindings.findChildViewById(rootView, id);
            if (textViewContacts == null) {
                break missingId;
            }

            id = R.id.textViewPolicy;
            TextView textViewPolicy = ViewBindings.findChildViewById(rootView, id);
            if (textViewPolicy == null) {
                break missingId;
            }

            id = R.id.textViewRules;
            TextView textViewRules = ViewBindings.findChildViewById(rootView, id);
            if (textViewRules == null) {
                break missingId;
            }

            // Reached only when all 26 lookups succeeded; the cast requires the layout root to be
            // a NestedScrollView.
            return new FragmentAboutBinding((NestedScrollView) rootView, about1Content1, about1Content2, about1Content3,
                    about1Header, about1Pic, about2Content1, about2Content2, about2Header, about2Pic, about3Content1,
                    about3Content2, about3Content3, about3Content4, about3Header, about3Pic, about4Content1,
                    about4Content2, about4Header, about4Pic, layoutCalendar, layoutPillbox, layoutProfile,
                    layoutServices, textViewContacts, textViewPolicy, textViewRules);
        }
        // Example: with about1Content1 through about2Pic present and about3Content1 missing, id
        // equals R.id.about3Content1, and getResourceName yields a name of the form
        // package:id/about3Content1 for the message. NullPointerException is unchecked, so callers
        // are not forced to catch it.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
