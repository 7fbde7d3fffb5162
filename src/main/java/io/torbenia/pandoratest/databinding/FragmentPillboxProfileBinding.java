/*
 * Wraps the fragment_pillbox_profile layout: a FrameLayout root containing a NestedScrollView, a
 * LinearLayout, seven ItemViews, two RecyclerViews, two TextViews, three CollapseButtonViews and
 * two included sub-layouts exposed as their own bindings. bind walks eighteen ids in order and,
 * for each include, finds the include's root view and passes it to the nested binding's bind, so
 * the whole profile screen is reachable from one object. The first missing view aborts
 * construction with a NullPointerException naming it; otherwise the binding only stores references
 * and does no work afterwards.
 */
package io.torbenia.pandoratest.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.torbenia.pandoratest.R;
import io.torbenia.pandoratest.ui.view.CollapseButtonView;
import io.torbenia.pandoratest.ui.view.ItemView;

public final class FragmentPillboxProfileBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final NestedScrollView content;

  /**
   * Not a View but the nested binding of the included error layout; its children are reached as
   * fields of this object and its root through its getRoot().
   */
  @NonNull
  public final LayoutErrorBinding errorLayout;

  @NonNull
  public final LinearLayout layoutCommon;

  /**
   * Same pattern as errorLayout: the included contact layout is exposed through LiContactBinding,
   * so the fields of that class, not a raw View, are what callers use.
   */
  @NonNull
  public final LiContactBinding layoutEmail;

  /**
   * ItemView is a project view class; this binding only stores the seven ItemView references and
   * sets nothing on them.
   */
  @NonNull
  public final ItemView profileBirthday;

  @NonNull
  public final ItemView profileGender;

  @NonNull
  public final ItemView profileMore;

  @NonNull
  public final ItemView profileName;

  @NonNull
  public final ItemView profileNotific;

  /**
   * Both RecyclerViews are kept as found, with no adapter attached in this class.
   */
  @NonNull
  public final RecyclerView recyclerAllergies;

  @NonNull
  public final RecyclerView recyclerDiseases;

  @NonNull
  public final CollapseButtonView viewCollapseAllergies;

  @NonNull
  public final CollapseButtonView viewCollapseCommon;

  @NonNull
  public final CollapseButtonView viewCollapseDiseases;

  @NonNull
  public final TextView viewNoAllergens;

  @NonNull
  public final TextView viewNoDiseases;

  @NonNull
  public final ItemView viewPolicy;

  @NonNull
  public final ItemView viewPolicyOwner;

  private FragmentPillboxProfileBinding(@NonNull FrameLayout rootView,
      @NonNull NestedScrollView content, @NonNull LayoutErrorBinding errorLayout,
      @NonNull LinearLayout layoutCommon, @NonNull LiContactBinding layoutEmail,
      @NonNull ItemView profileBirthday, @NonNull ItemView profileGender,
      @NonNull ItemView profileMore, @NonNull ItemView profileName,
      @NonNull ItemView profileNotific, @NonNull RecyclerView recyclerAllergies,
      @NonNull RecyclerView recyclerDiseases, @NonNull CollapseButtonView viewCollapseAllergies,
      @NonNull CollapseButtonView viewCollapseCommon, @NonNull CollapseButtonView viewCollapseDiseases,
      @NonNull TextView viewNoAllergens, @NonNull TextView viewNoDiseases,
      @NonNull ItemView viewPolicy, @NonNull ItemView viewPolicyOwner) {
    this.rootView = rootView;
    this.content = content;
    this.errorLayout = errorLayout;
    this.layoutCommon = layoutCommon;
    this.layoutEmail = layoutEmail;
    this.profileBirthday = profileBirthday;
    this.profileGender = profileGender;
    this.profileMore = profileMore;
    this.profileName = profileName;
    this.profileNotific = profileNotific;
    this.recyclerAllergies = recyclerAllergies;
    this.recyclerDiseases = recyclerDiseases;
    this.viewCollapseAllergies = viewCollapseAllergies;
    this.viewCollapseCommon = viewCollapseCommon;
    this.viewCollapseDiseases = viewCollapseDiseases;
    this.viewNoAllergens = viewNoAllergens;
    this.viewNoDiseases = viewNoDiseases;
    this.viewPolicy = viewPolicy;
    this.viewPolicyOwner = viewPolicyOwner;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPillboxProfileBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so nothing is attached and the root element's layout_* attributes are not
    // applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPillboxProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so the call returns the new FrameLayout itself; passing the
    // parent still lets the inflater create layout params for it, and attaching happens below only
    // when requested.
    View root = inflater.inflate(R.layout.fragment_pillbox_profile, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if attachToParent is true while parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPillboxProfileBinding bind(@NonNull View rootView) {
    int id;
    // A break anywhere below jumps past the return to the throw after the block, with id still
    // holding the id of the lookup that failed, so the message always names the first missing view
    // in this order.
    missingId: {
      id = R.id.content;
      NestedScrollView content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.errorLayout;
      // Looked up as a plain View because only the include's root is needed here; its own children
      // are resolved by LayoutErrorBinding.bind on the next step.
      View errorLayout = ViewBindings.findChildViewById(rootView, id);
      if (errorLayout == null) {
        break missingId;
      }
      // Any exception from the nested bind propagates straight out of this method, so the ids
      // after this point are not checked and the missing-view message below is not produced.
      LayoutErrorBinding binding_errorLayout = LayoutErrorBinding.bind(errorLayout);

      id = R.id.layoutCommon;
      LinearLayout layoutCommon = ViewBindings.findChildViewById(rootView, id);
      if (layoutCommon == null) {
        break missingId;
      }

      id = R.id.layoutEmail;
      // The include's root is located the same way as errorLayout and then handed to
      // LiContactBinding.bind.
      View layoutEmail = ViewBindings.findChildViewById(rootView, id);
      if (layoutEmail == null) {
        break missingId;
      }
      LiContactBinding binding_layoutEmail = LiContactBinding.bind(layoutEmail);

      id = R.id.profileBirthday;
      ItemView profileBirthday = ViewBindings.findChildViewById(rootView, id);
      if (profileBirthday == null) {
        break missingId;
      }

      id = R.id.profileGender;
      ItemView profileGender = ViewBindings.findChildViewById(rootView, id);
      if (profileGender == null) {
        break missingId;
      }

      id = R.id.profileMore;
      ItemView profileMore = ViewBindings.findChildViewById(rootView, id);
      if (profileMore == null) {
        break missingId;
      }

      id = R.id.profileName;
      ItemView profileName = ViewBindings.findChildViewById(rootView, id);
      if (profileName == null) {
        break missingId;
      }

      id = R.id.profileNotific;
      ItemView profileNotific = ViewBindings.findChildViewById(rootView, id);
      if (profileNotific == null) {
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

      id = R.id.viewCollapseAllergies;
      CollapseButtonView viewCollapseAllergies = ViewBindings.findChildViewById(rootView, id);
      if (viewCollapseAllergies == null) {
        break missingId;
      }

      id = R.id.viewCollapseCommon;
      CollapseButtonView viewCollapseCommon = ViewBindings.findChildViewById(rootView, id);
      if (viewCollapseCommon == null) {
        break missingId;
      }

      id = R.id.viewCollapseDiseases;
      CollapseButtonView viewCollapseDiseases = ViewBindings.findChildViewById(rootView, id);
      if (viewCollapseDiseases == null) {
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
      ItemView viewPolicy = ViewBindings.findChildViewById(rootView, id);
      if (viewPolicy == null) {
        break missingId;
      }

      id = R.id.viewPolicyOwner;
      ItemView viewPolicyOwner = ViewBindings.findChildViewById(rootView, id);
      if (viewPolicyOwner == null) {
        break missingId;
      }

      // The FrameLayout cast requires the layout's top element to be a FrameLayout; any other type
      // throws ClassCastException here, after all eighteen lookups have already succeeded.
      return new FragmentPillboxProfileBinding((FrameLayout) rootView, content, binding_errorLayout,
          layoutCommon, binding_layoutEmail, profileBirthday, profileGender, profileMore,
          profileName, profileNotific, recyclerAllergies, recyclerDiseases, viewCollapseAllergies,
          viewCollapseCommon, viewCollapseDiseases, viewNoAllergens, viewNoDiseases, viewPolicy,
          viewPolicyOwner);
    }
    // getResourceName maps the failing id to its package:type/entry name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
