/*
 * Wraps the inflated user-data screen in an object that holds direct references to its root
 * FrameLayout and its named child views, so callers don't have to look them up again. The inflate
 * methods build the view tree from R.layout.fragment_user_data and pass its root to bind. bind
 * finds each required child, wraps the error block and the three contact rows in their own binding
 * objects, and then builds the instance. Instances come only from bind, so every exposed field is
 * non-null; a layout missing any required id fails with an exception instead.
 */
package io.torbenia.pandoratest.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.torbenia.pandoratest.R;
import io.torbenia.pandoratest.ui.view.ItemView;

public final class FragmentUserDataBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ScrollView content;

  /**
   * This field holds a binding for the included error layout, not the raw view; bind finds the
   * view first and then passes it to LayoutErrorBinding.bind.
   */
  @NonNull
  public final LayoutErrorBinding errorLayout;

  @NonNull
  public final ImageView iconMyDataConfirmation;

  @NonNull
  public final ItemView itemBirthday;

  @NonNull
  public final ItemView itemFio;

  @NonNull
  public final ItemView itemIdentityDocument;

  @NonNull
  public final ItemView itemSex;

  @NonNull
  public final ItemView itemSnils;

  /**
   * The address, email and phone rows each get their own LiContactBinding, built from a separately
   * found view. The same contact layout can therefore appear three times, each copy with its own
   * child references.
   */
  @NonNull
  public final LiContactBinding layoutAddress;

  @NonNull
  public final LiContactBinding layoutEmail;

  @NonNull
  public final LinearLayout layoutPersonal;

  @NonNull
  public final LiContactBinding layoutPhone;

  @NonNull
  public final TextView textInfoToDoctor;

  @NonNull
  public final TextView textMo;

  @NonNull
  public final TextView textNotificationsSettings;

  @NonNull
  public final TextView textOms;

  @NonNull
  public final TextView textViewWards;

  /**
   * The constructor is private and bind is its only caller. bind calls it only after every
   * argument has passed its null check, so users of the fields can skip null checks.
   */
  private FragmentUserDataBinding(@NonNull FrameLayout rootView, @NonNull ScrollView content,
      @NonNull LayoutErrorBinding errorLayout, @NonNull ImageView iconMyDataConfirmation,
      @NonNull ItemView itemBirthday, @NonNull ItemView itemFio,
      @NonNull ItemView itemIdentityDocument, @NonNull ItemView itemSex,
      @NonNull ItemView itemSnils, @NonNull LiContactBinding layoutAddress,
      @NonNull LiContactBinding layoutEmail, @NonNull LinearLayout layoutPersonal,
      @NonNull LiContactBinding layoutPhone, @NonNull TextView textInfoToDoctor,
      @NonNull TextView textMo, @NonNull TextView textNotificationsSettings,
      @NonNull TextView textOms, @NonNull TextView textViewWards) {
    this.rootView = rootView;
    this.content = content;
    this.errorLayout = errorLayout;
    this.iconMyDataConfirmation = iconMyDataConfirmation;
    this.itemBirthday = itemBirthday;
    this.itemFio = itemFio;
    this.itemIdentityDocument = itemIdentityDocument;
    this.itemSex = itemSex;
    this.itemSnils = itemSnils;
    this.layoutAddress = layoutAddress;
    this.layoutEmail = layoutEmail;
    this.layoutPersonal = layoutPersonal;
    this.layoutPhone = layoutPhone;
    this.textInfoToDoctor = textInfoToDoctor;
    this.textMo = textMo;
    this.textNotificationsSettings = textNotificationsSettings;
    this.textOms = textOms;
    this.textViewWards = textViewWards;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the inflated root gets no layout params from a container, and the caller must
   * add getRoot() to a hierarchy itself.
   */
  @NonNull
  public static FragmentUserDataBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentUserDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation always passes false for attaching, so parent only supplies layout params. When
    // attaching, inflate returns the parent rather than the new view; attaching afterwards with
    // addView means bind receives the inflated root itself.
    View root = inflater.inflate(R.layout.fragment_user_data, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentUserDataBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id holds the resource id of the most recent lookup. A null result breaks out of this block
    // with id still naming that view, and the code after the block turns it into the exception
    // message. Lookups run in a fixed order, so only the first missing view is reported. For
    // example, if both textMo and textOms are absent, the message names textMo and textOms is
    // never searched for.
    missingId: {
      id = R.id.content;
      ScrollView content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.errorLayout;
      View errorLayout = ViewBindings.findChildViewById(rootView, id);
      if (errorLayout == null) {
        break missingId;
      }
      // The wrapping happens only after the null check, so LayoutErrorBinding.bind never receives
      // null.
      LayoutErrorBinding binding_errorLayout = LayoutErrorBinding.bind(errorLayout);

      id = R.id.iconMyDataConfirmation;
      ImageView iconMyDataConfirmation = ViewBindings.findChildViewById(rootView, id);
      if (iconMyDataConfirmation == null) {
        break missingId;
      }

      id = R.id.itemBirthday;
      ItemView itemBirthday = ViewBindings.findChildViewById(rootView, id);
      if (itemBirthday == null) {
        break missingId;
      }

      id = R.id.itemFio;
      ItemView itemFio = ViewBindings.findChildViewById(rootView, id);
      if (itemFio == null) {
        break missingId;
      }

      id = R.id.itemIdentityDocument;
      ItemView itemIdentityDocument = ViewBindings.findChildViewById(rootView, id);
      if (itemIdentityDocument == null) {
        break missingId;
      }

      id = R.id.itemSex;
      ItemView itemSex = ViewBindings.findChildViewById(rootView, id);
      if (itemSex == null) {
        break missingId;
      }

      id = R.id.itemSnils;
      ItemView itemSnils = ViewBindings.findChildViewById(rootView, id);
      if (itemSnils == null) {
        break missingId;
      }

      id = R.id.layoutAddress;
      View layoutAddress = ViewBindings.findChildViewById(rootView, id);
      if (layoutAddress == null) {
        break missingId;
      }
      LiContactBinding binding_layoutAddress = LiContactBinding.bind(layoutAddress);

      id = R.id.layoutEmail;
      View layoutEmail = ViewBindings.findChildViewById(rootView, id);
      if (layoutEmail == null) {
        break missingId;
      }
      LiContactBinding binding_layoutEmail = LiContactBinding.bind(layoutEmail);

      id = R.id.layoutPersonal;
      LinearLayout layoutPersonal = ViewBindings.findChildViewById(rootView, id);
      if (layoutPersonal == null) {
        break missingId;
      }

      id = R.id.layoutPhone;
      View layoutPhone = ViewBindings.findChildViewById(rootView, id);
      if (layoutPhone == null) {
        break missingId;
      }
      LiContactBinding binding_layoutPhone = LiContactBinding.bind(layoutPhone);

      id = R.id.textInfoToDoctor;
      TextView textInfoToDoctor = ViewBindings.findChildViewById(rootView, id);
      if (textInfoToDoctor == null) {
        break missingId;
      }

      id = R.id.textMo;
      TextView textMo = ViewBindings.findChildViewById(rootView, id);
      if (textMo == null) {
        break missingId;
      }

      id = R.id.textNotificationsSettings;
      TextView textNotificationsSettings = ViewBindings.findChildViewById(rootView, id);
      if (textNotificationsSettings == null) {
        break missingId;
      }

      id = R.id.textOms;
      TextView textOms = ViewBindings.findChildViewById(rootView, id);
      if (textOms == null) {
        break missingId;
      }

      id = R.id.textViewWards;
      TextView textViewWards = ViewBindings.findChildViewById(rootView, id);
      if (textViewWards == null) {
        break missingId;
      }

      // The cast requires the layout root to be a FrameLayout; any other root type throws
      // ClassCastException here, even after every child was found.
      return new FragmentUserDataBinding((FrameLayout) rootView, content, binding_errorLayout,
          iconMyDataConfirmation, itemBirthday, itemFio, itemIdentityDocument, itemSex, itemSnils,
          binding_layoutAddress, binding_layoutEmail, layoutPersonal, binding_layoutPhone,
          textInfoToDoctor, textMo, textNotificationsSettings, textOms, textViewWards);
    }
    // Reached only through a break. getResourceName turns the numeric id into its full resource
    // name, so the message shows a readable view name rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
