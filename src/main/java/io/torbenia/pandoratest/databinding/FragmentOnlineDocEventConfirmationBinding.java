/*
 * Gives typed access to the views of the fragment_online_doc_event_confirmation layout, whose root
 * is a NestedScrollView. inflate builds the view tree and passes it to bind, or callers call bind
 * directly on a tree that is already inflated. bind finds each required child by id in a fixed
 * order, wraps the included button layout in its own binding, and passes everything to the private
 * constructor. If any required view is absent, no instance is created, and a NullPointerException
 * names the first missing id.
 */
package io.torbenia.pandoratest.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.torbenia.pandoratest.R;

public final class FragmentOnlineDocEventConfirmationBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final DatePicker datePicker;

  /**
   * Holds the binding of the included button layout rather than a View, so that layout's views are
   * reached through the members of that binding.
   */
  @NonNull
  public final LayoutDialogOkCancelBinding layoutButtons;

  @NonNull
  public final LinearLayout layoutSurvey;

  @NonNull
  public final AppCompatSpinner spinnerSurveys;

  @NonNull
  public final TextView textViewError;

  @NonNull
  public final TextView textViewNewSurvey;

  @NonNull
  public final TextView textViewNoSurveys;

  @NonNull
  public final TextView viewMessage;

  @NonNull
  public final TextView viewTitle;

  /**
   * Private, so instances come only from bind, which has already found every argument; the fields
   * are set once here and do not change afterwards.
   */
  private FragmentOnlineDocEventConfirmationBinding(@NonNull NestedScrollView rootView,
      @NonNull DatePicker datePicker, @NonNull LayoutDialogOkCancelBinding layoutButtons,
      @NonNull LinearLayout layoutSurvey, @NonNull AppCompatSpinner spinnerSurveys,
      @NonNull TextView textViewError, @NonNull TextView textViewNewSurvey,
      @NonNull TextView textViewNoSurveys, @NonNull TextView viewMessage,
      @NonNull TextView viewTitle) {
    this.rootView = rootView;
    this.datePicker = datePicker;
    this.layoutButtons = layoutButtons;
    this.layoutSurvey = layoutSurvey;
    this.spinnerSurveys = spinnerSurveys;
    this.textViewError = textViewError;
    this.textViewNewSurvey = textViewNewSurvey;
    this.textViewNoSurveys = textViewNoSurveys;
    this.viewMessage = viewMessage;
    this.viewTitle = viewTitle;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout parameters are not resolved against any
   * container and the root is attached nowhere.
   */
  @NonNull
  public static FragmentOnlineDocEventConfirmationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOnlineDocEventConfirmationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root's layout parameters are resolved against it.
    // Attachment is false here and is done by hand below, so bind always receives the layout's own
    // root and never the parent.
    View root = inflater.inflate(R.layout.fragment_online_doc_event_confirmation, parent, false);
    // attachToParent true requires a non-null parent, because parent.addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOnlineDocEventConfirmationBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing view can be named in the error.
    int id;
    // Each failed lookup breaks out of this block to the error code after it, and the return
    // inside runs only when every lookup succeeds. Lookups run in the order below, so the error
    // names the first gap: with both datePicker and viewTitle absent, it names datePicker.
    missingId: {
      id = R.id.datePicker;
      DatePicker datePicker = ViewBindings.findChildViewById(rootView, id);
      if (datePicker == null) {
        break missingId;
      }

      id = R.id.layoutButtons;
      View layoutButtons = ViewBindings.findChildViewById(rootView, id);
      if (layoutButtons == null) {
        break missingId;
      }
      // Runs only after the included root is found. An exception from the nested bind leaves this
      // method directly and does not reach the missing-id message below.
      LayoutDialogOkCancelBinding binding_layoutButtons = LayoutDialogOkCancelBinding.bind(layoutButtons);

      id = R.id.layoutSurvey;
      LinearLayout layoutSurvey = ViewBindings.findChildViewById(rootView, id);
      if (layoutSurvey == null) {
        break missingId;
      }

      id = R.id.spinnerSurveys;
      AppCompatSpinner spinnerSurveys = ViewBindings.findChildViewById(rootView, id);
      if (spinnerSurveys == null) {
        break missingId;
      }

      id = R.id.textViewError;
      TextView textViewError = ViewBindings.findChildViewById(rootView, id);
      if (textViewError == null) {
        break missingId;
      }

      id = R.id.textViewNewSurvey;
      TextView textViewNewSurvey = ViewBindings.findChildViewById(rootView, id);
      if (textViewNewSurvey == null) {
        break missingId;
      }

      id = R.id.textViewNoSurveys;
      TextView textViewNoSurveys = ViewBindings.findChildViewById(rootView, id);
      if (textViewNoSurveys == null) {
        break missingId;
      }

      id = R.id.viewMessage;
      TextView viewMessage = ViewBindings.findChildViewById(rootView, id);
      if (viewMessage == null) {
        break missingId;
      }

      id = R.id.viewTitle;
      TextView viewTitle = ViewBindings.findChildViewById(rootView, id);
      if (viewTitle == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the given root is not a NestedScrollView, for
      // example when bind is handed a child view instead of the layout root.
      return new FragmentOnlineDocEventConfirmationBinding((NestedScrollView) rootView, datePicker,
          binding_layoutButtons, layoutSurvey, spinnerSurveys, textViewError, textViewNewSurvey,
          textViewNoSurveys, viewMessage, viewTitle);
    }
    // getResourceName gives package:type/entry, for example io.torbenia.pandoratest:id/datePicker
    // when the date picker is absent.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported by throwing, never by returning null, so a caller cannot receive
    // a partly bound instance.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
