/*
 * Gives typed access to every view of the fragment_service layout, whose root is a
 * NestedScrollView. Callers get an instance from an inflate overload, which inflates the layout
 * and passes its root to bind, or by calling bind on a root they already have. bind looks up 27
 * child views one after another, wraps the one included layout in LayoutServiceReviewBinding, and
 * passes everything to the private constructor in a fixed order. If any id is not found, bind
 * throws instead of returning a partly filled object. Most fields are ItemView instances, so the
 * same type appears many times in the constructor signature.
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
import io.torbenia.pandoratest.ui.view.ItemView;

/**
 * Holds the NestedScrollView root and 27 child references, all final and set once. Because the
 * constructor is private, every instance comes from bind with every field non-null.
 */
public final class FragmentServiceBinding implements ViewBinding {
    @NonNull
    private final NestedScrollView rootView;

    /**
     * The first four children are plain platform widgets, while most of the fields that follow are
     * the app's ItemView.
     */
    @NonNull
    public final LinearLayout expertiseBlock;

    @NonNull
    public final TextView hintViewAddress;

    @NonNull
    public final ImageView iconConfirmation;

    @NonNull
    public final ImageView iconReview;

    /**
     * ItemView is the app's own view class. bind finds it with the same generic lookup as the
     * platform widgets, so a view with this id but a different class fails with ClassCastException
     * when it is assigned.
     */
    @NonNull
    public final ItemView itemConditions;

    @NonNull
    public final ItemView itemCost;

    @NonNull
    public final ItemView itemDateEnd;

    @NonNull
    public final ItemView itemDateStart;

    @NonNull
    public final ItemView itemDiagnosis;

    @NonNull
    public final ItemView itemDiagnosisCode;

    @NonNull
    public final ItemView itemDoctor;

    @NonNull
    public final ItemView itemKind;

    @NonNull
    public final ItemView itemMO;

    @NonNull
    public final ItemView itemMORegion;

    @NonNull
    public final ItemView itemMoAddress;

    @NonNull
    public final ItemView itemSanctions;

    @NonNull
    public final ItemView itemService;

    @NonNull
    public final ItemView itemViewNote;

    @NonNull
    public final ItemView itemViolations;

    /**
     * These containers and titles sit next to the review and confirmation icons and texts. They
     * are looked up separately, so each needs its own id in the layout.
     */
    @NonNull
    public final LinearLayout layoutConfirmation;

    @NonNull
    public final LinearLayout layoutReview;

    /**
     * The only nested binding in this class. Children of the included review layout are reached
     * through this object, not through direct fields here.
     */
    @NonNull
    public final LayoutServiceReviewBinding layoutReviewData;

    @NonNull
    public final LinearLayout layoutReviewTitle;

    @NonNull
    public final TextView textConfirmation;

    @NonNull
    public final TextView textReview;

    /**
     * Although their names start with view, these two fields are ItemView instances like the item
     * fields.
     */
    @NonNull
    public final ItemView viewConfirmationComment;

    @NonNull
    public final ItemView viewReviewComment;

    /**
     * Parameters are positional, and 17 of them are ItemView. If two ItemView arguments were
     * swapped in the call inside bind, the code would still compile but the fields would point at
     * the wrong views, so the order must match the field list.
     */
    private FragmentServiceBinding(@NonNull NestedScrollView rootView,
            @NonNull LinearLayout expertiseBlock, @NonNull TextView hintViewAddress,
            @NonNull ImageView iconConfirmation, @NonNull ImageView iconReview,
            @NonNull ItemView itemConditions, @NonNull ItemView itemCost,
            @NonNull ItemView itemDateEnd, @NonNull ItemView itemDateStart,
            @NonNull ItemView itemDiagnosis, @NonNull ItemView itemDiagnosisCode,
            @NonNull ItemView itemDoctor, @NonNull ItemView itemKind, @NonNull ItemView itemMO,
            @NonNull ItemView itemMORegion, @NonNull ItemView itemMoAddress,
            @NonNull ItemView itemSanctions, @NonNull ItemView itemService,
            @NonNull ItemView itemViewNote, @NonNull ItemView itemViolations,
            @NonNull LinearLayout layoutConfirmation, @NonNull LinearLayout layoutReview,
            @NonNull LayoutServiceReviewBinding layoutReviewData,
            @NonNull LinearLayout layoutReviewTitle, @NonNull TextView textConfirmation,
            @NonNull TextView textReview, @NonNull ItemView viewConfirmationComment,
            @NonNull ItemView viewReviewComment) {
        this.rootView = rootView;
        this.expertiseBlock = expertiseBlock;
        this.hintViewAddress = hintViewAddress;
        this.iconConfirmation = iconConfirmation;
        this.iconReview = iconReview;
        this.itemConditions = itemConditions;
        this.itemCost = itemCost;
        this.itemDateEnd = itemDateEnd;
        this.itemDateStart = itemDateStart;
        this.itemDiagnosis = itemDiagnosis;
        this.itemDiagnosisCode = itemDiagnosisCode;
        this.itemDoctor = itemDoctor;
        this.itemKind = itemKind;
        this.itemMO = itemMO;
        this.itemMORegion = itemMORegion;
        this.itemMoAddress = itemMoAddress;
        this.itemSanctions = itemSanctions;
        this.itemService = itemService;
        this.itemViewNote = itemViewNote;
        this.itemViolations = itemViolations;
        this.layoutConfirmation = layoutConfirmation;
        this.layoutReview = layoutReview;
        this.layoutReviewData = layoutReviewData;
        this.layoutReviewTitle = layoutReviewTitle;
        this.textConfirmation = textConfirmation;
        this.textReview = textReview;
        this.viewConfirmationComment = viewConfirmationComment;
        this.viewReviewComment = viewReviewComment;
    }

    /**
     * Returns the root with its concrete NestedScrollView type instead of the plain View that
     * ViewBinding declares.
     */
    @Override
    @NonNull
    public NestedScrollView getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentServiceBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent and no attachment, so the returned root has no layout params from a container
        // until the caller adds it somewhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentServiceBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is given only to produce matching layout params. Attaching stays false so the
        // inflater returns the layout's own root rather than the parent.
        View root = inflater.inflate(R.layout.fragment_service, parent, false);
        // attachToParent true with a null parent would reach addView on null, so callers that
        // attach must pass a parent.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentServiceBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // Lookups run in field order. Each one stores its id first, and a null result breaks out
        // of this block, so no later lookup runs and id identifies the first missing view.
        missingId: {
            // Nothing is cached between calls. Calling bind again on the same root repeats all 27
            // lookups and returns a new object.
            id = R.id.expertiseBlock;
            LinearLayout expertiseBlock = ViewBindings.findChildViewById(rootView, id);
            if (expertiseBlock == null) {
                break missingId;
            }

            id = R.id.hintViewAddress;
            TextView hintViewAddress = ViewBindings.findChildViewById(rootView, id);
            if (hintViewAddress == null) {
                break missingId;
            }

            id = R.id.iconConfirmation;
            ImageView iconConfirmation = ViewBindings.findChildViewById(rootView, id);
            if (iconConfirmation == null) {
                break missingId;
            }

            id = R.id.iconReview;
            ImageView iconReview = ViewBindings.findChildViewById(rootView, id);
            if (iconReview == null) {
                break missingId;
            }

            id = R.id.itemConditions;
            // The local variable's type decides the cast applied to the generic lookup result.
            // That is why each ItemView lookup is written with the ItemView type.
            ItemView itemConditions = ViewBindings.findChildViewById(rootView, id);
            if (itemConditions == null) {
                break missingId;
            }

            id = R.id.itemCost;
            ItemView itemCost = ViewBindings.findChildViewById(rootView, id);
            if (itemCost == null) {
                break missingId;
            }

            id = R.id.itemDateEnd;
            ItemView itemDateEnd = ViewBindings.findChildViewById(rootView, id);
            if (itemDateEnd == null) {
                break missingId;
            }

            id = R.id.itemDateStart;
            ItemView itemDateStart = ViewBindings.findChildViewById(rootView, id);
            if (itemDateStart == null) {
                break missingId;
            }

            id = R.id.itemDiagnosis;
            ItemView itemDiagnosis = ViewBindings.findChildViewById(rootView, id);
            if (itemDiagnosis == null) {
                break missingId;
            }

            id = R.id.itemDiagnosisCode;
            ItemView itemDiagnosisCode = ViewBindings.findChildViewById(rootView, id);
            if (itemDiagnosisCode == null) {
                break missingId;
            }

            id = R.id.itemDoctor;
            ItemView itemDoctor = ViewBindings.findChildViewById(rootView, id);
            if (itemDoctor == null) {
                break missingId;
            }

            id = R.id.itemKind;
            ItemView itemKind = ViewBindings.findChildViewById(rootView, id);
            if (itemKind == null) {
                break missingId;
            }

            // itemMO, itemMORegion and itemMoAddress follow character order, where upper case
            // sorts before lower case, so itemMORegion is checked before itemMoAddress.
            id = R.id.itemMO;
            ItemView itemMO = ViewBindings.findChildViewById(rootView, id);
            if (itemMO == null) {
                break missingId;
            }

            id = R.id.itemMORegion;
            ItemView itemMORegion = ViewBindings.findChildViewById(rootView, id);
            if (itemMORegion == null) {
                break missingId;
            }

            id = R.id.itemMoAddress;
            ItemView itemMoAddress = ViewBindings.findChildViewById(rootView, id);
            if (itemMoAddress == null) {
                break missingId;
            }

            id = R.id.itemSanctions;
            ItemView itemSanctions = ViewBindings.findChildViewById(rootView, id);
            if (itemSanctions == null) {
                break missingId;
            }

            id = R.id.itemService;
            ItemView itemService = ViewBindings.findChildViewById(rootView, id);
            if (itemService == null) {
                break missingId;
            }

            id = R.id.itemViewNote;
            ItemView itemViewNote = ViewBindings.findChildViewById(rootView, id);
            if (itemViewNote == null) {
                break missingId;
            }

            id = R.id.itemViolations;
            ItemView itemViolations = ViewBindings.findChildViewById(rootView, id);
            if (itemViolations == null) {
                break missingId;
            }

            id = R.id.layoutConfirmation;
            LinearLayout layoutConfirmation = ViewBindings.findChildViewById(rootView, id);
            if (layoutConfirmation == null) {
                break missingId;
            }

            id = R.id.layoutReview;
            LinearLayout layoutReview = ViewBindings.findChildViewById(rootView, id);
            if (layoutReview == null) {
                break missingId;
            }

            // The include is found as a plain View first, because its binding class, not a widget
            // type, is what the field stores.
            id = R.id.layoutReviewData;
            View layoutReviewData = ViewBindings.findChildViewById(rootView, id);
            if (layoutReviewData == null) {
                break missingId;
            }
            // The wrapping happens only after the null check above, so
            // LayoutServiceReviewBinding.bind never receives a null root from here.
            LayoutServiceReviewBinding binding_layoutReviewData = LayoutServiceReviewBinding.bind(layoutReviewData);

            id = R.id.layoutReviewTitle;
            LinearLayout layoutReviewTitle = ViewBindings.findChildViewById(rootView, id);
            if (layoutReviewTitle == null) {
                break missingId;
            }

            id = R.id.textConfirmation;
            TextView textConfirmation = ViewBindings.findChildViewById(rootView, id);
            if (textConfirmation == null) {
                break missingId;
            }

            id = R.id.textReview;
            TextView textReview = ViewBindings.findChildViewById(rootView, id);
            if (textReview == null) {
                break missingId;
            }

            id = R.id.viewConfirmationComment;
            ItemView viewConfirmationComment = ViewBindings.findChildViewById(rootView, id);
            if (viewConfirmationComment == null) {
                break missingId;
            }

            id = R.id.viewReviewComment;
            ItemView viewReviewComment = ViewBindings.findChildViewById(rootView, id);
            if (viewReviewComment == null) {
                break missingId;
            }

            // Reached only when all 27 lookups succeeded. The root must be a NestedScrollView or
            // the cast throws ClassCastException, and the argument order must follow the
            // constructor's parameter order.
            return new FragmentServiceBinding((NestedScrollView) rootView, expertiseBlock,
                    hintViewAddress, iconConfirmation, iconReview, itemConditions, itemCost,
                    itemDateEnd, itemDateStart, itemDiagnosis, itemDiagnosisCode, itemDoctor,
                    itemKind, itemMO, itemMORegion, itemMoAddress, itemSanctions, itemService,
                    itemViewNote, itemViolations, layoutConfirmation, layoutReview,
                    binding_layoutReviewData, layoutReviewTitle, textConfirmation, textReview,
                    viewConfirmationComment, viewReviewComment);
        }
        // Example: if the layout has no R.id.itemKind, the first eleven lookups succeed, the
        // twelfth breaks, and the message ends with itemKind's resource name, so it points at
        // exactly one missing id.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
