/*
 * Binds the navigation menu layout to typed, non-null fields, so callers reach its menu items,
 * groups, lists and labels without doing their own id lookups. The layout is inflated straight
 * into a parent the caller supplies, and that parent then becomes the binding's root, so bind
 * receives the container rather than a single inflated view. bind resolves each id beneath the
 * root in a fixed order, stops at the first one that is absent and throws with that id's resource
 * name. Only when every lookup succeeds does the private constructor run. The header section is
 * found as a plain view and wrapped in its own nested binding.
 */
package io.torbenia.pandoratest.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.torbenia.pandoratest.R;
import io.torbenia.pandoratest.ui.activity.main.MenuItemView;

/**
 * The constructor is private, so instances come only from bind, and every public field is final. A
 * binding is therefore a fixed set of the views found at bind time, and views replaced in the
 * hierarchy later are not reflected.
 */
public final class LayoutNavigationMenuBinding implements ViewBinding {
  /**
   * The view passed to bind. After inflate this is the parent container itself, not a view created
   * by the inflater.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final Barrier barrierBottom;

  /**
   * Setting the visibility of a ConstraintLayout Group applies it to every view the group
   * references, so these groups let a caller show or hide several views with one call.
   */
  @NonNull
  public final Group groupMenu;

  @NonNull
  public final Group groupMenuBySettings;

  @NonNull
  public final Group groupWomanHealth;

  @NonNull
  public final MenuItemView itemViewAbout;

  @NonNull
  public final MenuItemView itemViewCalendar;

  @NonNull
  public final MenuItemView itemViewChangeUser;

  @NonNull
  public final MenuItemView itemViewDoctorAppointment;

  @NonNull
  public final MenuItemView itemViewExit;

  @NonNull
  public final MenuItemView itemViewGynecology;

  @NonNull
  public final MenuItemView itemViewHealthBook;

  @NonNull
  public final MenuItemView itemViewHome;

  @NonNull
  public final MenuItemView itemViewMyAppeals;

  @NonNull
  public final MenuItemView itemViewMyData;

  @NonNull
  public final MenuItemView itemViewMyFeedback;

  @NonNull
  public final MenuItemView itemViewMyServices;

  @NonNull
  public final MenuItemView itemViewPillbox;

  @NonNull
  public final MenuItemView itemViewPregnancy;

  @NonNull
  public final MenuItemView itemViewSurveys;

  @NonNull
  public final MenuItemView itemViewWomanCalendar;

  @NonNull
  public final ConstraintLayout layoutContent;

  /**
   * The view found under the layoutHeader id is not stored directly. LayoutMenuHeaderBinding.bind
   * wraps it, so the header's own views are reached through this nested binding.
   */
  @NonNull
  public final LayoutMenuHeaderBinding layoutHeader;

  /**
   * Nothing in this class sets an adapter or layout manager on either list.
   */
  @NonNull
  public final RecyclerView recyclerViewOnlineDocProfiles;

  @NonNull
  public final RecyclerView recyclerViewSessionProfiles;

  @NonNull
  public final TextView textViewFooter;

  @NonNull
  public final TextView textViewGroupAdditionally;

  @NonNull
  public final TextView textViewGroupMedication;

  @NonNull
  public final TextView textViewGroupOnlineDoc;

  @NonNull
  public final TextView textViewGroupProfile;

  @NonNull
  public final TextView textViewGroupWomanHealth;

  /**
   * Takes views that bind has already resolved as non-null. Many parameters share a type
   * (MenuItemView, TextView), so swapping two arguments in bind would still compile but wire the
   * wrong view to a field.
   */
  private LayoutNavigationMenuBinding(@NonNull View rootView, @NonNull Barrier barrierBottom,
      @NonNull Group groupMenu, @NonNull Group groupMenuBySettings,
      @NonNull Group groupWomanHealth, @NonNull MenuItemView itemViewAbout,
      @NonNull MenuItemView itemViewCalendar, @NonNull MenuItemView itemViewChangeUser,
      @NonNull MenuItemView itemViewDoctorAppointment, @NonNull MenuItemView itemViewExit,
      @NonNull MenuItemView itemViewGynecology, @NonNull MenuItemView itemViewHealthBook,
      @NonNull MenuItemView itemViewHome, @NonNull MenuItemView itemViewMyAppeals,
      @NonNull MenuItemView itemViewMyData, @NonNull MenuItemView itemViewMyFeedback,
      @NonNull MenuItemView itemViewMyServices, @NonNull MenuItemView itemViewPillbox,
      @NonNull MenuItemView itemViewPregnancy, @NonNull MenuItemView itemViewSurveys,
      @NonNull MenuItemView itemViewWomanCalendar, @NonNull ConstraintLayout layoutContent,
      @NonNull LayoutMenuHeaderBinding layoutHeader,
      @NonNull RecyclerView recyclerViewOnlineDocProfiles,
      @NonNull RecyclerView recyclerViewSessionProfiles, @NonNull TextView textViewFooter,
      @NonNull TextView textViewGroupAdditionally, @NonNull TextView textViewGroupMedication,
      @NonNull TextView textViewGroupOnlineDoc, @NonNull TextView textViewGroupProfile,
      @NonNull TextView textViewGroupWomanHealth) {
    this.rootView = rootView;
    this.barrierBottom = barrierBottom;
    this.groupMenu = groupMenu;
    this.groupMenuBySettings = groupMenuBySettings;
    this.groupWomanHealth = groupWomanHealth;
    this.itemViewAbout = itemViewAbout;
    this.itemViewCalendar = itemViewCalendar;
    this.itemViewChangeUser = itemViewChangeUser;
    this.itemViewDoctorAppointment = itemViewDoctorAppointment;
    this.itemViewExit = itemViewExit;
    this.itemViewGynecology = itemViewGynecology;
    this.itemViewHealthBook = itemViewHealthBook;
    this.itemViewHome = itemViewHome;
    this.itemViewMyAppeals = itemViewMyAppeals;
    this.itemViewMyData = itemViewMyData;
    this.itemViewMyFeedback = itemViewMyFeedback;
    this.itemViewMyServices = itemViewMyServices;
    this.itemViewPillbox = itemViewPillbox;
    this.itemViewPregnancy = itemViewPregnancy;
    this.itemViewSurveys = itemViewSurveys;
    this.itemViewWomanCalendar = itemViewWomanCalendar;
    this.layoutContent = layoutContent;
    this.layoutHeader = layoutHeader;
    this.recyclerViewOnlineDocProfiles = recyclerViewOnlineDocProfiles;
    this.recyclerViewSessionProfiles = recyclerViewSessionProfiles;
    this.textViewFooter = textViewFooter;
    this.textViewGroupAdditionally = textViewGroupAdditionally;
    this.textViewGroupMedication = textViewGroupMedication;
    this.textViewGroupOnlineDoc = textViewGroupOnlineDoc;
    this.textViewGroupProfile = textViewGroupProfile;
    this.textViewGroupWomanHealth = textViewGroupWomanHealth;
  }

  /**
   * Returns the view bind was called with, which after inflate is the caller's parent container.
   */
  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * There is no attach flag: the parent is required and always receives the inflated views.
   */
  @NonNull
  public static LayoutNavigationMenuBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The annotation alone does not stop a null argument at runtime. This check fails with the
    // message "parent" before the inflater is touched.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate with a non-null root attaches the inflated content to parent. Its
    // return value is dropped because the views are looked up from parent next.
    inflater.inflate(R.layout.layout_navigation_menu, parent);
    // Binding the parent means every lookup searches all of the parent's children, not only the
    // ones just inflated.
    return bind(parent);
  }

  /**
   * Gives the caller either a fully populated binding or a NullPointerException that names the
   * first absent id.
   */
  @NonNull
  public static LayoutNavigationMenuBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // For example, if both groupMenu and itemViewExit were absent, id would hold R.id.groupMenu at
    // the break, because groupMenu is checked earlier, and itemViewExit would never be looked up.
    missingId: {
      id = R.id.barrierBottom;
      // findChildViewById returns null when no view has the id. The result is assigned straight to
      // the declared type, so a view with the right id but another class fails with
      // ClassCastException rather than with this method's message.
      Barrier barrierBottom = ViewBindings.findChildViewById(rootView, id);
      if (barrierBottom == null) {
        break missingId;
      }

      id = R.id.groupMenu;
      Group groupMenu = ViewBindings.findChildViewById(rootView, id);
      if (groupMenu == null) {
        break missingId;
      }

      id = R.id.groupMenuBySettings;
      Group groupMenuBySettings = ViewBindings.findChildViewById(rootView, id);
      if (groupMenuBySettings == null) {
        break missingId;
      }

      id = R.id.groupWomanHealth;
      Group groupWomanHealth = ViewBindings.findChildViewById(rootView, id);
      if (groupWomanHealth == null) {
        break missingId;
      }

      id = R.id.itemViewAbout;
      MenuItemView itemViewAbout = ViewBindings.findChildViewById(rootView, id);
      if (itemViewAbout == null) {
        break missingId;
      }

      id = R.id.itemViewCalendar;
      MenuItemView itemViewCalendar = ViewBindings.findChildViewById(rootView, id);
      if (itemViewCalendar == null) {
        break missingId;
      }

      id = R.id.itemViewChangeUser;
      MenuItemView itemViewChangeUser = ViewBindings.findChildViewById(rootView, id);
      if (itemViewChangeUser == null) {
        break missingId;
      }

      id = R.id.itemViewDoctorAppointment;
      MenuItemView itemViewDoctorAppointment = ViewBindings.findChildViewById(rootView, id);
      if (itemViewDoctorAppointment == null) {
        break missingId;
      }

      id = R.id.itemViewExit;
      MenuItemView itemViewExit = ViewBindings.findChildViewById(rootView, id);
      if (itemViewExit == null) {
        break missingId;
      }

      id = R.id.itemViewGynecology;
      MenuItemView itemViewGynecology = ViewBindings.findChildViewById(rootView, id);
      if (itemViewGynecology == null) {
        break missingId;
      }

      id = R.id.itemViewHealthBook;
      MenuItemView itemViewHealthBook = ViewBindings.findChildViewById(rootView, id);
      if (itemViewHealthBook == null) {
        break missingId;
      }

      id = R.id.itemViewHome;
      MenuItemView itemViewHome = ViewBindings.findChildViewById(rootView, id);
      if (itemViewHome == null) {
        break missingId;
      }

      id = R.id.itemViewMyAppeals;
      MenuItemView itemViewMyAppeals = ViewBindings.findChildViewById(rootView, id);
      if (itemViewMyAppeals == null) {
        break missingId;
      }

      id = R.id.itemViewMyData;
      MenuItemView itemViewMyData = ViewBindings.findChildViewById(rootView, id);
      if (itemViewMyData == null) {
        break missingId;
      }

      id = R.id.itemViewMyFeedback;
      MenuItemView itemViewMyFeedback = ViewBindings.findChildViewById(rootView, id);
      if (itemViewMyFeedback == null) {
        break missingId;
      }

      id = R.id.itemViewMyServices;
      MenuItemView itemViewMyServices = ViewBindings.findChildViewById(rootView, id);
      if (itemViewMyServices == null) {
        break missingId;
      }

      id = R.id.itemViewPillbox;
      MenuItemView itemViewPillbox = ViewBindings.findChildViewById(rootView, id);
      if (itemViewPillbox == null) {
        break missingId;
      }

      id = R.id.itemViewPregnancy;
      MenuItemView itemViewPregnancy = ViewBindings.findChildViewById(rootView, id);
      if (itemViewPregnancy == null) {
        break missingId;
      }

      id = R.id.itemViewSurveys;
      MenuItemView itemViewSurveys = ViewBindings.findChildViewById(rootView, id);
      if (itemViewSurveys == null) {
        break missingId;
      }

      id = R.id.itemViewWomanCalendar;
      MenuItemView itemViewWomanCalendar = ViewBindings.findChildViewById(rootView, id);
      if (itemViewWomanCalendar == null) {
        break missingId;
      }

      id = R.id.layoutContent;
      ConstraintLayout layoutContent = ViewBindings.findChildViewById(rootView, id);
      if (layoutContent == null) {
        break missingId;
      }

      // The header is fetched as a plain View because it is passed to another binding's bind
      // rather than stored as is.
      id = R.id.layoutHeader;
      View layoutHeader = ViewBindings.findChildViewById(rootView, id);
      if (layoutHeader == null) {
        break missingId;
      }
      // This runs before the remaining lookups. If the nested bind throws, the later ids are never
      // checked, and the exception comes from the header binding rather than from this method's
      // message.
      LayoutMenuHeaderBinding layoutHeaderBinding = LayoutMenuHeaderBinding.bind(layoutHeader);

      id = R.id.recyclerViewOnlineDocProfiles;
      RecyclerView recyclerViewOnlineDocProfiles = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewOnlineDocProfiles == null) {
        break missingId;
      }

      id = R.id.recyclerViewSessionProfiles;
      RecyclerView recyclerViewSessionProfiles = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewSessionProfiles == null) {
        break missingId;
      }

      id = R.id.textViewFooter;
      TextView textViewFooter = ViewBindings.findChildViewById(rootView, id);
      if (textViewFooter == null) {
        break missingId;
      }

      id = R.id.textViewGroupAdditionally;
      TextView textViewGroupAdditionally = ViewBindings.findChildViewById(rootView, id);
      if (textViewGroupAdditionally == null) {
        break missingId;
      }

      id = R.id.textViewGroupMedication;
      TextView textViewGroupMedication = ViewBindings.findChildViewById(rootView, id);
      if (textViewGroupMedication == null) {
        break missingId;
      }

      id = R.id.textViewGroupOnlineDoc;
      TextView textViewGroupOnlineDoc = ViewBindings.findChildViewById(rootView, id);
      if (textViewGroupOnlineDoc == null) {
        break missingId;
      }

      id = R.id.textViewGroupProfile;
      TextView textViewGroupProfile = ViewBindings.findChildViewById(rootView, id);
      if (textViewGroupProfile == null) {
        break missingId;
      }

      id = R.id.textViewGroupWomanHealth;
      TextView textViewGroupWomanHealth = ViewBindings.findChildViewById(rootView, id);
      if (textViewGroupWomanHealth == null) {
        break missingId;
      }

      // Reached only when every lookup above returned a view, so all constructor arguments are
      // non-null. The nested header binding is passed in place of the raw header view.
      return new LayoutNavigationMenuBinding(rootView, barrierBottom, groupMenu, groupMenuBySettings,
          groupWomanHealth, itemViewAbout, itemViewCalendar, itemViewChangeUser,
          itemViewDoctorAppointment, itemViewExit, itemViewGynecology, itemViewHealthBook,
          itemViewHome, itemViewMyAppeals, itemViewMyData, itemViewMyFeedback, itemViewMyServices,
          itemViewPillbox, itemViewPregnancy, itemViewSurveys, itemViewWomanCalendar, layoutContent,
          layoutHeaderBinding, recyclerViewOnlineDocProfiles, recyclerViewSessionProfiles,
          textViewFooter, textViewGroupAdditionally, textViewGroupMedication, textViewGroupOnlineDoc,
          textViewGroupProfile, textViewGroupWomanHealth);
    }
    // Reached only through a break. The message uses the full resource name, for example
    // "io.torbenia.pandoratest:id/groupMenu".
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view surfaces as NullPointerException, so callers catching failures from bind must
    // expect that type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
