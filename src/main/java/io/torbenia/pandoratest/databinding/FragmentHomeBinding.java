/*
 * Binds the fragment_home layout to typed view references. An inflate overload builds the tree
 * from that layout, then bind looks up thirty-eight descendants by id, one after another, and
 * hands them with the root to a private constructor. Callers may also skip inflate and call bind
 * on a tree they already hold. bind either returns a binding in which every public field is
 * non-null or throws, so no partly filled binding is ever created. Nothing here changes the views
 * afterward: the class only holds the references, and getRoot returns the FrameLayout the lookups
 * ran against.
 */
package io.torbenia.pandoratest.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.torbenia.pandoratest.R;
import io.torbenia.pandoratest.ui.view.RoundSegmentedView;

/**
 * Each public field is final and assigned once in the constructor, so a binding keeps pointing at
 * the views of the tree it was built from; a freshly inflated tree needs a new binding from
 * inflate or bind.
 */
public final class FragmentHomeBinding implements ViewBinding {
  /**
   * Kept private and reached through getRoot; it is the same object bind received, cast to
   * FrameLayout.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button btnDispensarisation;

  @NonNull
  public final Button btnMoreAllergyForecast;

  @NonNull
  public final Button btnMoreChildDispanseriation;

  @NonNull
  public final Button btnMoreMeteoForecast;

  @NonNull
  public final Button btnMoreVaccination;

  @NonNull
  public final Button buttonVaccinationArchiveMore;

  @NonNull
  public final ImageView childDispanserisationIcon;

  @NonNull
  public final TextView childDispanserisationTitle;

  @NonNull
  public final ImageView iconDisanserisation;

  /**
   * Unlike the other icon fields this is a FrameLayout, so ImageView methods are not available on
   * it; bind casts whatever view carries this id to FrameLayout.
   */
  @NonNull
  public final FrameLayout iconVaccination;

  @NonNull
  public final ImageView imageViewVaccinationArchiveIcon;

  @NonNull
  public final LinearLayout layoutAllergyLevel;

  @NonNull
  public final RelativeLayout layoutChildDispanserisation;

  @NonNull
  public final LinearLayout layoutContent;

  @NonNull
  public final RelativeLayout layoutDispanserisation;

  @NonNull
  public final LinearLayout layoutError;

  @NonNull
  public final LinearLayout layoutMeteoLevel;

  @NonNull
  public final LinearLayout layoutProgress;

  @NonNull
  public final RelativeLayout layoutVaccinationArchive;

  @NonNull
  public final Button retryButton;

  @NonNull
  public final TextView textDispanserisation;

  @NonNull
  public final TextView textViewVaccinationArchiveTitle;

  @NonNull
  public final RelativeLayout vaccinationLayout;

  @NonNull
  public final TextView viewAllergyLevel;

  @NonNull
  public final TextView viewAllergyLevelUnit;

  @NonNull
  public final ImageView viewAllergyOffline;

  /**
   * One of two fields, with viewMeteoSegments, typed as the app's own RoundSegmentedView instead
   * of a platform widget.
   */
  @NonNull
  public final RoundSegmentedView viewAllergySegments;

  @NonNull
  public final TextView viewDate;

  @NonNull
  public final TextView viewDetailsAllergyForecast;

  @NonNull
  public final TextView viewDetailsMeteoForecast;

  @NonNull
  public final TextView viewDetailsVaccination;

  @NonNull
  public final TextView viewMeteoLevel;

  @NonNull
  public final TextView viewMeteoLevelUnit;

  @NonNull
  public final ImageView viewMeteoOffline;

  @NonNull
  public final RoundSegmentedView viewMeteoSegments;

  @NonNull
  public final TextView viewTitleAllergyForecast;

  @NonNull
  public final TextView viewTitleMeteoForecast;

  @NonNull
  public final TextView viewTitleVaccination;

  /**
   * Private so that instances come only from bind, after all lookups succeeded. Parameter order
   * matches the argument list in bind and the assignments below, so adding or removing a view
   * means editing the field, this signature, the assignments and the bind call together.
   */
  private FragmentHomeBinding(@NonNull FrameLayout rootView, @NonNull Button btnDispensarisation,
      @NonNull Button btnMoreAllergyForecast, @NonNull Button btnMoreChildDispanseriation,
      @NonNull Button btnMoreMeteoForecast, @NonNull Button btnMoreVaccination,
      @NonNull Button buttonVaccinationArchiveMore, @NonNull ImageView childDispanserisationIcon,
      @NonNull TextView childDispanserisationTitle, @NonNull ImageView iconDisanserisation,
      @NonNull FrameLayout iconVaccination, @NonNull ImageView imageViewVaccinationArchiveIcon,
      @NonNull LinearLayout layoutAllergyLevel,
      @NonNull RelativeLayout layoutChildDispanserisation, @NonNull LinearLayout layoutContent,
      @NonNull RelativeLayout layoutDispanserisation, @NonNull LinearLayout layoutError,
      @NonNull LinearLayout layoutMeteoLevel, @NonNull LinearLayout layoutProgress,
      @NonNull RelativeLayout layoutVaccinationArchive, @NonNull Button retryButton,
      @NonNull TextView textDispanserisation, @NonNull TextView textViewVaccinationArchiveTitle,
      @NonNull RelativeLayout vaccinationLayout, @NonNull TextView viewAllergyLevel,
      @NonNull TextView viewAllergyLevelUnit, @NonNull ImageView viewAllergyOffline,
      @NonNull RoundSegmentedView viewAllergySegments, @NonNull TextView viewDate,
      @NonNull TextView viewDetailsAllergyForecast, @NonNull TextView viewDetailsMeteoForecast,
      @NonNull TextView viewDetailsVaccination, @NonNull TextView viewMeteoLevel,
      @NonNull TextView viewMeteoLevelUnit, @NonNull ImageView viewMeteoOffline,
      @NonNull RoundSegmentedView viewMeteoSegments, @NonNull TextView viewTitleAllergyForecast,
      @NonNull TextView viewTitleMeteoForecast, @NonNull TextView viewTitleVaccination) {
    this.rootView = rootView;
    this.btnDispensarisation = btnDispensarisation;
    this.btnMoreAllergyForecast = btnMoreAllergyForecast;
    this.btnMoreChildDispanseriation = btnMoreChildDispanseriation;
    this.btnMoreMeteoForecast = btnMoreMeteoForecast;
    this.btnMoreVaccination = btnMoreVaccination;
    this.buttonVaccinationArchiveMore = buttonVaccinationArchiveMore;
    this.childDispanserisationIcon = childDispanserisationIcon;
    this.childDispanserisationTitle = childDispanserisationTitle;
    this.iconDisanserisation = iconDisanserisation;
    this.iconVaccination = iconVaccination;
    this.imageViewVaccinationArchiveIcon = imageViewVaccinationArchiveIcon;
    this.layoutAllergyLevel = layoutAllergyLevel;
    this.layoutChildDispanserisation = layoutChildDispanserisation;
    this.layoutContent = layoutContent;
    this.layoutDispanserisation = layoutDispanserisation;
    this.layoutError = layoutError;
    this.layoutMeteoLevel = layoutMeteoLevel;
    this.layoutProgress = layoutProgress;
    this.layoutVaccinationArchive = layoutVaccinationArchive;
    this.retryButton = retryButton;
    this.textDispanserisation = textDispanserisation;
    this.textViewVaccinationArchiveTitle = textViewVaccinationArchiveTitle;
    this.vaccinationLayout = vaccinationLayout;
    this.viewAllergyLevel = viewAllergyLevel;
    this.viewAllergyLevelUnit = viewAllergyLevelUnit;
    this.viewAllergyOffline = viewAllergyOffline;
    this.viewAllergySegments = viewAllergySegments;
    this.viewDate = viewDate;
    this.viewDetailsAllergyForecast = viewDetailsAllergyForecast;
    this.viewDetailsMeteoForecast = viewDetailsMeteoForecast;
    this.viewDetailsVaccination = viewDetailsVaccination;
    this.viewMeteoLevel = viewMeteoLevel;
    this.viewMeteoLevelUnit = viewMeteoLevelUnit;
    this.viewMeteoOffline = viewMeteoOffline;
    this.viewMeteoSegments = viewMeteoSegments;
    this.viewTitleAllergyForecast = viewTitleAllergyForecast;
    this.viewTitleMeteoForecast = viewTitleMeteoForecast;
    this.viewTitleVaccination = viewTitleVaccination;
  }

  /**
   * Returns the same FrameLayout on every call; it does no lookup or inflation.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with a null parent and no attaching, so the layout root is inflated without layout
   * parameters from any container, and placing it in a view hierarchy is left to the caller.
   */
  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent serves two roles: it supplies layout parameters during inflation and, only when
   * attachToParent is true, receives the root. attachToParent true with a null parent ends in
   * NullPointerException at addView.
   */
  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false so inflate returns the layout's own root rather than the parent, which
    // is the view bind needs; attaching is then done by hand below.
    View root = inflater.inflate(R.layout.fragment_home, parent, false);
    if (attachToParent) {
      // The root is added before bind runs, so if bind throws, the parent keeps the added view
      // even though no binding is returned.
      parent.addView(root);
    }
    // Both inflate overloads end here, so missing views are reported the same way as when a caller
    // binds a tree it inflated itself.
    return bind(root);
  }

  /**
   * rootView must be a FrameLayout, since the successful path casts it, and must have a view with
   * each required id somewhere below it; which ids are required is fixed by the sequence of checks
   * in the block.
   */
  @NonNull
  public static FragmentHomeBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    // A labelled block, not a loop: break jumps past its closing brace, and since the block's last
    // statement is a return, control never falls through to the code after it.
    missingId: {
      // Checks run in this fixed order. With both btnDispensarisation and retryButton absent, the
      // message names btnDispensarisation, and retryButton is reported only once the earlier view
      // exists.
      id = R.id.btnDispensarisation;
      // findChildViewById searches the descendants of rootView, not rootView itself, and yields
      // null when none has the id or rootView has no children to search.
      Button btnDispensarisation = ViewBindings.findChildViewById(rootView, id);
      if (btnDispensarisation == null) {
        break missingId;
      }

      id = R.id.btnMoreAllergyForecast;
      Button btnMoreAllergyForecast = ViewBindings.findChildViewById(rootView, id);
      if (btnMoreAllergyForecast == null) {
        break missingId;
      }

      id = R.id.btnMoreChildDispanseriation;
      Button btnMoreChildDispanseriation = ViewBindings.findChildViewById(rootView, id);
      if (btnMoreChildDispanseriation == null) {
        break missingId;
      }

      id = R.id.btnMoreMeteoForecast;
      Button btnMoreMeteoForecast = ViewBindings.findChildViewById(rootView, id);
      if (btnMoreMeteoForecast == null) {
        break missingId;
      }

      id = R.id.btnMoreVaccination;
      Button btnMoreVaccination = ViewBindings.findChildViewById(rootView, id);
      if (btnMoreVaccination == null) {
        break missingId;
      }

      id = R.id.buttonVaccinationArchiveMore;
      Button buttonVaccinationArchiveMore = ViewBindings.findChildViewById(rootView, id);
      if (buttonVaccinationArchiveMore == null) {
        break missingId;
      }

      id = R.id.childDispanserisationIcon;
      ImageView childDispanserisationIcon = ViewBindings.findChildViewById(rootView, id);
      if (childDispanserisationIcon == null) {
        break missingId;
      }

      id = R.id.childDispanserisationTitle;
      TextView childDispanserisationTitle = ViewBindings.findChildViewById(rootView, id);
      if (childDispanserisationTitle == null) {
        break missingId;
      }

      id = R.id.iconDisanserisation;
      ImageView iconDisanserisation = ViewBindings.findChildViewById(rootView, id);
      if (iconDisanserisation == null) {
        break missingId;
      }

      id = R.id.iconVaccination;
      // The assignment casts the found view to FrameLayout; a view of another class under this id
      // throws ClassCastException here, which leaves bind without the missing-view message.
      FrameLayout iconVaccination = ViewBindings.findChildViewById(rootView, id);
      if (iconVaccination == null) {
        break missingId;
      }

      id = R.id.imageViewVaccinationArchiveIcon;
      ImageView imageViewVaccinationArchiveIcon = ViewBindings.findChildViewById(rootView, id);
      if (imageViewVaccinationArchiveIcon == null) {
        break missingId;
      }

      id = R.id.layoutAllergyLevel;
      LinearLayout layoutAllergyLevel = ViewBindings.findChildViewById(rootView, id);
      if (layoutAllergyLevel == null) {
        break missingId;
      }

      id = R.id.layoutChildDispanserisation;
      RelativeLayout layoutChildDispanserisation = ViewBindings.findChildViewById(rootView, id);
      if (layoutChildDispanserisation == null) {
        break missingId;
      }

      // layoutContent, layoutError and layoutProgress are looked up like any other view; this
      // class never changes their visibility, so showing or hiding them is left to whoever holds
      // the binding.
      id = R.id.layoutContent;
      LinearLayout layoutContent = ViewBindings.findChildViewById(rootView, id);
      if (layoutContent == null) {
        break missingId;
      }

      id = R.id.layoutDispanserisation;
      RelativeLayout layoutDispanserisation = ViewBindings.findChildViewById(rootView, id);
      if (layoutDispanserisation == null) {
        break missingId;
      }

      id = R.id.layoutError;
      LinearLayout layoutError = ViewBindings.findChildViewById(rootView, id);
      if (layoutError == null) {
        break missingId;
      }

      id = R.id.layoutMeteoLevel;
      LinearLayout layoutMeteoLevel = ViewBindings.findChildViewById(rootView, id);
      if (layoutMeteoLevel == null) {
        break missingId;
      }

      id = R.id.layoutProgress;
      LinearLayout layoutProgress = ViewBindings.findChildViewById(rootView, id);
      if (layoutProgress == null) {
        break missingId;
      }

      id = R.id.layoutVaccinationArchive;
      RelativeLayout layoutVaccinationArchive = ViewBindings.findChildViewById(rootView, id);
      if (layoutVaccinationArchive == null) {
        break missingId;
      }

      id = R.id.retryButton;
      Button retryButton = ViewBindings.findChildViewById(rootView, id);
      if (retryButton == null) {
        break missingId;
      }

      id = R.id.textDispanserisation;
      TextView textDispanserisation = ViewBindings.findChildViewById(rootView, id);
      if (textDispanserisation == null) {
        break missingId;
      }

      id = R.id.textViewVaccinationArchiveTitle;
      TextView textViewVaccinationArchiveTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewVaccinationArchiveTitle == null) {
        break missingId;
      }

      id = R.id.vaccinationLayout;
      RelativeLayout vaccinationLayout = ViewBindings.findChildViewById(rootView, id);
      if (vaccinationLayout == null) {
        break missingId;
      }

      id = R.id.viewAllergyLevel;
      TextView viewAllergyLevel = ViewBindings.findChildViewById(rootView, id);
      if (viewAllergyLevel == null) {
        break missingId;
      }

      id = R.id.viewAllergyLevelUnit;
      TextView viewAllergyLevelUnit = ViewBindings.findChildViewById(rootView, id);
      if (viewAllergyLevelUnit == null) {
        break missingId;
      }

      id = R.id.viewAllergyOffline;
      ImageView viewAllergyOffline = ViewBindings.findChildViewById(rootView, id);
      if (viewAllergyOffline == null) {
        break missingId;
      }

      id = R.id.viewAllergySegments;
      // Same typed lookup for the custom class; a plain View or other widget under
      // viewAllergySegments or viewMeteoSegments fails the cast at this assignment.
      RoundSegmentedView viewAllergySegments = ViewBindings.findChildViewById(rootView, id);
      if (viewAllergySegments == null) {
        break missingId;
      }

      id = R.id.viewDate;
      TextView viewDate = ViewBindings.findChildViewById(rootView, id);
      if (viewDate == null) {
        break missingId;
      }

      id = R.id.viewDetailsAllergyForecast;
      TextView viewDetailsAllergyForecast = ViewBindings.findChildViewById(rootView, id);
      if (viewDetailsAllergyForecast == null) {
        break missingId;
      }

      id = R.id.viewDetailsMeteoForecast;
      TextView viewDetailsMeteoForecast = ViewBindings.findChildViewById(rootView, id);
      if (viewDetailsMeteoForecast == null) {
        break missingId;
      }

      id = R.id.viewDetailsVaccination;
      TextView viewDetailsVaccination = ViewBindings.findChildViewById(rootView, id);
      if (viewDetailsVaccination == null) {
        break missingId;
      }

      id = R.id.viewMeteoLevel;
      TextView viewMeteoLevel = ViewBindings.findChildViewById(rootView, id);
      if (viewMeteoLevel == null) {
        break missingId;
      }

      id = R.id.viewMeteoLevelUnit;
      TextView viewMeteoLevelUnit = ViewBindings.findChildViewById(rootView, id);
      if (viewMeteoLevelUnit == null) {
        break missingId;
      }

      id = R.id.viewMeteoOffline;
      ImageView viewMeteoOffline = ViewBindings.findChildViewById(rootView, id);
      if (viewMeteoOffline == null) {
        break missingId;
      }

      id = R.id.viewMeteoSegments;
      RoundSegmentedView viewMeteoSegments = ViewBindings.findChildViewById(rootView, id);
      if (viewMeteoSegments == null) {
        break missingId;
      }

      id = R.id.viewTitleAllergyForecast;
      TextView viewTitleAllergyForecast = ViewBindings.findChildViewById(rootView, id);
      if (viewTitleAllergyForecast == null) {
        break missingId;
      }

      id = R.id.viewTitleMeteoForecast;
      TextView viewTitleMeteoForecast = ViewBindings.findChildViewById(rootView, id);
      if (viewTitleMeteoForecast == null) {
        break missingId;
      }

      // Last of the checks; getting past it means every lookup found a view.
      id = R.id.viewTitleVaccination;
      TextView viewTitleVaccination = ViewBindings.findChildViewById(rootView, id);
      if (viewTitleVaccination == null) {
        break missingId;
      }

      // The cast is the only check on the root's type and comes after every lookup, so a tree that
      // has all ids but a root of another class fails with ClassCastException here, not with the
      // missing-view message.
      return new FragmentHomeBinding((FrameLayout) rootView, btnDispensarisation,
          btnMoreAllergyForecast, btnMoreChildDispanseriation, btnMoreMeteoForecast,
          btnMoreVaccination, buttonVaccinationArchiveMore, childDispanserisationIcon,
          childDispanserisationTitle, iconDisanserisation, iconVaccination,
          imageViewVaccinationArchiveIcon, layoutAllergyLevel, layoutChildDispanserisation,
          layoutContent, layoutDispanserisation, layoutError, layoutMeteoLevel, layoutProgress,
          layoutVaccinationArchive, retryButton, textDispanserisation,
          textViewVaccinationArchiveTitle, vaccinationLayout, viewAllergyLevel, viewAllergyLevelUnit,
          viewAllergyOffline, viewAllergySegments, viewDate, viewDetailsAllergyForecast,
          viewDetailsMeteoForecast, viewDetailsVaccination, viewMeteoLevel, viewMeteoLevelUnit,
          viewMeteoOffline, viewMeteoSegments, viewTitleAllergyForecast, viewTitleMeteoForecast,
          viewTitleVaccination);
    }
    // Reached only through a break, with id holding the first id whose lookup returned null.
    // getResourceName yields package:type/entry, giving for example "Missing required view with
    // ID: io.torbenia.pandoratest:id/retryButton". An id unknown to these resources makes this call
    // throw Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported as NullPointerException; the views already found are discarded
    // and no binding is returned on this path.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
