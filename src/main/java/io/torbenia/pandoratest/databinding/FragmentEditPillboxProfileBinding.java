/*
 * Gives typed, final references to the twenty-two entries of the fragment_edit_pillbox_profile
 * layout, whose root is a FrameLayout, so callers reach each child through a field instead of
 * looking it up by id. The short inflate overload calls the long one, which inflates the layout,
 * optionally adds it to a parent and hands the root to bind. bind can also be called directly on a
 * tree inflated elsewhere. It resolves the ids in a fixed order and either returns a complete
 * binding or throws on the first id it cannot find.
 */
package io.torbenia.pandoratest.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.torbenia.pandoratest.R;
import io.torbenia.pandoratest.ui.view.HorizontalItemView;

public final class FragmentEditPillboxProfileBinding implements ViewBinding {
  /**
   * Exposed only through getRoot, which narrows the return type to FrameLayout; bind casts its
   * argument to this type, so a root of any other class ends in a ClassCastException.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout btnAddAllergies;

  @NonNull
  public final LinearLayout btnAddDisease;

  @NonNull
  public final NestedScrollView content;

  /**
   * Holds the LayoutErrorBinding made by passing the view under R.id.errorLayout to
   * LayoutErrorBinding.bind, not that view itself.
   */
  @NonNull
  public final LayoutErrorBinding errorLayout;

  @NonNull
  public final FrameLayout focusableHack;

  @NonNull
  public final LinearLayout layoutDuplicateEmail;

  /**
   * Same pattern as errorLayout: a LiContactBinding built from the view found under
   * R.id.layoutEmail.
   */
  @NonNull
  public final LiContactBinding layoutEmail;

  @NonNull
  public final SwitchCompat notificationsEnable;

  @NonNull
  public final SwitchCompat profileLactation;

  @NonNull
  public final LinearLayout profileLactationLayout;

  @NonNull
  public final EditText profileName;

  @NonNull
  public final SwitchCompat profilePregnancy;

  @NonNull
  public final LinearLayout profilePregnancyLayout;

  @NonNull
  public final RecyclerView recyclerAllergies;

  @NonNull
  public final RecyclerView recyclerDiseases;

  @NonNull
  public final SwitchCompat switchEmail;

  @NonNull
  public final HorizontalItemView viewGender;

  @NonNull
  public final TextView viewNoAllergens;

  @NonNull
  public final TextView viewNoDiseases;

  @NonNull
  public final EditText viewPolicy;

  @NonNull
  public final EditText viewPolicyOwner;

  @NonNull
  public final HorizontalItemView viewProfileBirthday;

  /**
   * Reached only from bind after every lookup succeeded, so no argument is null when it is copied
   * into its final field.
   */
  private FragmentEditPillboxProfileBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout btnAddAllergies, @NonNull LinearLayout btnAddDisease,
      @NonNull NestedScrollView content, @NonNull LayoutErrorBinding errorLayout,
      @NonNull FrameLayout focusableHack, @NonNull LinearLayout layoutDuplicateEmail,
      @NonNull LiContactBinding layoutEmail, @NonNull SwitchCompat notificationsEnable,
      @NonNull SwitchCompat profileLactation, @NonNull LinearLayout profileLactationLayout,
      @NonNull EditText profileName, @NonNull SwitchCompat profilePregnancy,
      @NonNull LinearLayout profilePregnancyLayout, @NonNull RecyclerView recyclerAllergies,
      @NonNull RecyclerView recyclerDiseases, @NonNull SwitchCompat switchEmail,
      @NonNull HorizontalItemView viewGender, @NonNull TextView viewNoAllergens,
      @NonNull TextView viewNoDiseases, @NonNull EditText viewPolicy,
      @NonNull EditText viewPolicyOwner, @NonNull HorizontalItemView viewProfileBirthday) {
    this.rootView = rootView;
    this.btnAddAllergies = btnAddAllergies;
    this.btnAddDisease = btnAddDisease;
    this.content = content;
    this.errorLayout = errorLayout;
    this.focusableHack = focusableHack;
    this.layoutDuplicateEmail = layoutDuplicateEmail;
    this.layoutEmail = layoutEmail;
    this.notificationsEnable = notificationsEnable;
    this.profileLactation = profileLactation;
    this.profileLactationLayout = profileLactationLayout;
    this.profileName = profileName;
    this.profilePregnancy = profilePregnancy;
    this.profilePregnancyLayout = profilePregnancyLayout;
    this.recyclerAllergies = recyclerAllergies;
    this.recyclerDiseases = recyclerDiseases;
    this.switchEmail = switchEmail;
    this.viewGender = viewGender;
    this.viewNoAllergens = viewNoAllergens;
    this.viewNoDiseases = viewNoDiseases;
    this.viewPolicy = viewPolicy;
    this.viewPolicyOwner = viewPolicyOwner;
    this.viewProfileBirthday = viewProfileBirthday;
  }

  /**
   * Returns the view bind received, which is the layout's top-level view when the binding was made
   * through inflate.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout parameters from a parent until the caller
   * adds it somewhere.
   */
  @NonNull
  public static FragmentEditPillboxProfileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A given parent supplies layout parameters for the root; attachToParent true requires a
   * non-null parent because addView is called on it directly.
   */
  @NonNull
  public static FragmentEditPillboxProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed so the inflater returns the layout's own root rather than parent, which is
    // what bind needs; attaching is done separately below.
    View root = inflater.inflate(R.layout.fragment_edit_pillbox_profile, parent, false);
    // The add happens before bind runs, so if bind throws for a missing id the root is already in
    // parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * On success every public field is non-null; the first missing id throws instead of returning a
   * partial binding.
   */
  @NonNull
  public static FragmentEditPillboxProfileBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The labelled block lets each failed lookup jump to the error path below while id still holds
    // the resource it was looking for; only the return at the end of the block leaves normally.
    missingId: {
      // id is set before each lookup. Example: if btnAddAllergies and btnAddDisease are found but
      // content is not, the block is left with id equal to R.id.content, and the message names
      // that resource.
      id = R.id.btnAddAllergies;
      LinearLayout btnAddAllergies = ViewBindings.findChildViewById(rootView, id);
      if (btnAddAllergies == null) {
        break missingId;
      }

      id = R.id.btnAddDisease;
      LinearLayout btnAddDisease = ViewBindings.findChildViewById(rootView, id);
      if (btnAddDisease == null) {
        break missingId;
      }

      id = R.id.content;
      NestedScrollView content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.errorLayout;
      View errorLayout = ViewBindings.findChildViewById(rootView, id);
      if (errorLayout == null) {
        break missingId;
      }
      // Runs only after the null check, and the constructor receives this binding rather than the
      // raw view.
      LayoutErrorBinding binding_errorLayout = LayoutErrorBinding.bind(errorLayout);

      id = R.id.focusableHack;
      FrameLayout focusableHack = ViewBindings.findChildViewById(rootView, id);
      if (focusableHack == null) {
        break missingId;
      }

      id = R.id.layoutDuplicateEmail;
      LinearLayout layoutDuplicateEmail = ViewBindings.findChildViewById(rootView, id);
      if (layoutDuplicateEmail == null) {
        break missingId;
      }

      id = R.id.layoutEmail;
      View layoutEmail = ViewBindings.findChildViewById(rootView, id);
      if (layoutEmail == null) {
        break missingId;
      }
      // Same pattern as errorLayout: the found view goes through LiContactBinding.bind and the
      // constructor receives the resulting binding.
      LiContactBinding binding_layoutEmail = LiContactBinding.bind(layoutEmail);

      id = R.id.notificationsEnable;
      SwitchCompat notificationsEnable = ViewBindings.findChildViewById(rootView, id);
      if (notificationsEnable == null) {
        break missingId;
      }

      id = R.id.profileLactation;
      SwitchCompat profileLactation = ViewBindings.findChildViewById(rootView, id);
      if (profileLactation == null) {
        break missingId;
      }

      id = R.id.profileLactationLayout;
      LinearLayout profileLactationLayout = ViewBindings.findChildViewById(rootView, id);
      if (profileLactationLayout == null) {
        break missingId;
      }

      id = R.id.profileName;
      EditText profileName = ViewBindings.findChildViewById(rootView, id);
      if (profileName == null) {
        break missingId;
      }

      id = R.id.profilePregnancy;
      SwitchCompat profilePregnancy = ViewBindings.findChildViewById(rootView, id);
      if (profilePregnancy == null) {
        break missingId;
      }

      id = R.id.profilePregnancyLayout;
      LinearLayout profilePregnancyLayout = ViewBindings.findChildViewById(rootView, id);
      if (profilePregnancyLayout == null) {
        break missingId;
      }

      id = R.id.recyclerAllergies;
      RecyclerView recyclerAllergies = ViewBindings.findChildViewById(rootView, id);
      if (recyclerAllergies == null) {
        break missingId;
      }

      id = R.id.recyclerDiseases;
      RecyclerView recyclerDiseases = ViewBindings.findChildViewById(rootView, id);
      if (recyclerDiseases == null) {
        break missingId;
      }

      id = R.id.switchEmail;
      SwitchCompat switchEmail = ViewBindings.findChildViewById(rootView, id);
      if (switchEmail == null) {
        break missingId;
      }

      id = R.id.viewGender;
      HorizontalItemView viewGender = ViewBindings.findChildViewById(rootView, id);
      if (viewGender == null) {
        break missingId;
      }

      id = R.id.viewNoAllergens;
      TextView viewNoAllergens = ViewBindings.findChildViewById(rootView, id);
      if (viewNoAllergens == null) {
        break missingId;
      }

      id = R.id.viewNoDiseases;
      TextView viewNoDiseases = ViewBindings.findChildViewById(rootView, id);
      if (viewNoDiseases == null) {
        break missingId;
      }

      id = R.id.viewPolicy;
      EditText viewPolicy = ViewBindings.findChildViewById(rootView, id);
      if (viewPolicy == null) {
        break missingId;
      }

      id = R.id.viewPolicyOwner;
      EditText viewPolicyOwner = ViewBindings.findChildViewById(rootView, id);
      if (viewPolicyOwner == null) {
        break missingId;
      }

      id = R.id.viewProfileBirthday;
      HorizontalItemView viewProfileBirthday = ViewBindings.findChildViewById(rootView, id);
      if (viewProfileBirthday == null) {
        break missingId;
      }

      // Reached only when all twenty-two lookups succeeded; the cast requires rootView to be a
      // FrameLayout.
      return new FragmentEditPillboxProfileBinding((FrameLayout) rootView, btnAddAllergies,
          btnAddDisease, content, binding_errorLayout, focusableHack, layoutDuplicateEmail,
          binding_layoutEmail, notificationsEnable, profileLactation, profileLactationLayout,
          profileName, profilePregnancy, profilePregnancyLayout, recyclerAllergies, recyclerDiseases,
          switchEmail, viewGender, viewNoAllergens, viewNoDiseases, viewPolicy, viewPolicyOwner,
          viewProfileBirthday);
    }
    // Runs only after a break out of the block, turning the numeric id into its full resource name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
