/*
 * Collects the children of the fragment_doctor_appointments layout into thirteen typed fields, one
 * of them a nested binding, and keeps the RelativeLayout root privately behind getRoot. bind looks
 * them up one by one in the constructor's parameter order and stops with a NullPointerException at
 * the first id that is absent. The errorLayout entry differs from the rest: the view found is
 * wrapped by LayoutErrorBinding.bind, and the field holds that nested binding. inflate only
 * creates the tree, optionally attaches it, and delegates to bind.
 */
package io.torbenia.pandoratest.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.torbenia.pandoratest.R;

public final class FragmentDoctorAppointmentsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnMakeRecord;

  @NonNull
  public final TextView btnNewRecord;

  @NonNull
  public final LinearLayout emptyLayout;

  /**
   * Holds the nested LayoutErrorBinding built in bind, not the view found under R.id.errorLayout.
   */
  @NonNull
  public final LayoutErrorBinding errorLayout;

  @NonNull
  public final LinearLayout headerLayout;

  @NonNull
  public final NestedScrollView nestedScrollView;

  @NonNull
  public final LinearLayout recipesBlock;

  @NonNull
  public final TextView recipesCount;

  @NonNull
  public final RecyclerView recyclerRecords;

  @NonNull
  public final LinearLayout referralsBlock;

  @NonNull
  public final TextView referralsCount;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  /**
   * Typed as plain View, so only View methods such as setVisibility are available without a cast.
   */
  @NonNull
  public final View viewBottomShadow;

  private FragmentDoctorAppointmentsBinding(@NonNull RelativeLayout rootView,
      @NonNull Button btnMakeRecord, @NonNull TextView btnNewRecord,
      @NonNull LinearLayout emptyLayout, @NonNull LayoutErrorBinding errorLayout,
      @NonNull LinearLayout headerLayout, @NonNull NestedScrollView nestedScrollView,
      @NonNull LinearLayout recipesBlock, @NonNull TextView recipesCount,
      @NonNull RecyclerView recyclerRecords, @NonNull LinearLayout referralsBlock,
      @NonNull TextView referralsCount, @NonNull SwipeRefreshLayout swipeRefresh,
      @NonNull View viewBottomShadow) {
    this.rootView = rootView;
    this.btnMakeRecord = btnMakeRecord;
    this.btnNewRecord = btnNewRecord;
    this.emptyLayout = emptyLayout;
    this.errorLayout = errorLayout;
    this.headerLayout = headerLayout;
    this.nestedScrollView = nestedScrollView;
    this.recipesBlock = recipesBlock;
    this.recipesCount = recipesCount;
    this.recyclerRecords = recyclerRecords;
    this.referralsBlock = referralsBlock;
    this.referralsCount = referralsCount;
    this.swipeRefresh = swipeRefresh;
    this.viewBottomShadow = viewBottomShadow;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDoctorAppointmentsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDoctorAppointmentsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only shapes the layout params. attachToRoot is false, so the
    // returned view is this layout's root, and attaching is left to addView.
    View root = inflater.inflate(R.layout.fragment_doctor_appointments, parent, false);
    // Asking to attach with a null parent fails with NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDoctorAppointmentsBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block is the success path. Each failed lookup breaks out of it and leaves id set
    // to the view that was missing.
    missingId: {
      id = R.id.btnMakeRecord;
      Button btnMakeRecord = ViewBindings.findChildViewById(rootView, id);
      if (btnMakeRecord == null) {
        break missingId;
      }

      id = R.id.btnNewRecord;
      TextView btnNewRecord = ViewBindings.findChildViewById(rootView, id);
      if (btnNewRecord == null) {
        break missingId;
      }

      id = R.id.emptyLayout;
      LinearLayout emptyLayout = ViewBindings.findChildViewById(rootView, id);
      if (emptyLayout == null) {
        break missingId;
      }

      id = R.id.errorLayout;
      // Found as a plain View because it is only passed to LayoutErrorBinding.bind. That call runs
      // before headerLayout and the later ids are looked up.
      View errorLayout = ViewBindings.findChildViewById(rootView, id);
      if (errorLayout == null) {
        break missingId;
      }
      LayoutErrorBinding binding_errorLayout = LayoutErrorBinding.bind(errorLayout);

      id = R.id.headerLayout;
      LinearLayout headerLayout = ViewBindings.findChildViewById(rootView, id);
      if (headerLayout == null) {
        break missingId;
      }

      id = R.id.nestedScrollView;
      NestedScrollView nestedScrollView = ViewBindings.findChildViewById(rootView, id);
      if (nestedScrollView == null) {
        break missingId;
      }

      // The resource id is recipes_block while the field is recipesBlock, and the same holds for
      // referrals_block below, so searching the layout needs the underscored names.
      id = R.id.recipes_block;
      LinearLayout recipesBlock = ViewBindings.findChildViewById(rootView, id);
      if (recipesBlock == null) {
        break missingId;
      }

      id = R.id.recipesCount;
      TextView recipesCount = ViewBindings.findChildViewById(rootView, id);
      if (recipesCount == null) {
        break missingId;
      }

      id = R.id.recyclerRecords;
      RecyclerView recyclerRecords = ViewBindings.findChildViewById(rootView, id);
      if (recyclerRecords == null) {
        break missingId;
      }

      id = R.id.referrals_block;
      LinearLayout referralsBlock = ViewBindings.findChildViewById(rootView, id);
      if (referralsBlock == null) {
        break missingId;
      }

      id = R.id.referralsCount;
      TextView referralsCount = ViewBindings.findChildViewById(rootView, id);
      if (referralsCount == null) {
        break missingId;
      }

      id = R.id.swipeRefresh;
      SwipeRefreshLayout swipeRefresh = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefresh == null) {
        break missingId;
      }

      id = R.id.viewBottomShadow;
      View viewBottomShadow = ViewBindings.findChildViewById(rootView, id);
      if (viewBottomShadow == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout, which throws ClassCastException for any other root
      // type.
      return new FragmentDoctorAppointmentsBinding((RelativeLayout) rootView, btnMakeRecord,
          btnNewRecord, emptyLayout, binding_errorLayout, headerLayout, nestedScrollView,
          recipesBlock, recipesCount, recyclerRecords, referralsBlock, referralsCount, swipeRefresh,
          viewBottomShadow);
    }
    // id holds the first id not found. For example, if every view up to recyclerRecords exists but
    // referrals_block does not, the message names referrals_block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
