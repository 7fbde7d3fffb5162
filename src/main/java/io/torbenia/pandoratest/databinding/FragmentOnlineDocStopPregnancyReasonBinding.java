/*
 * Holds typed references to the views of the fragment_online_doc_stop_pregnancy_reason layout: a
 * RelativeLayout root with four TextViews, one EditText and one LinearLayout. Both inflate
 * overloads end in bind, which resolves all six children by id and hands them to the private
 * constructor, so an instance exists only when every view was found. Callers then read the public
 * final fields directly and place getRoot() in their own hierarchy.
 */
package io.torbenia.pandoratest.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.torbenia.pandoratest.R;

public final class FragmentOnlineDocStopPregnancyReasonBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView buttonCancel;

  @NonNull
  public final TextView buttonOk;

  @NonNull
  public final EditText editText;

  @NonNull
  public final LinearLayout layoutContent;

  @NonNull
  public final TextView textTitle;

  @NonNull
  public final TextView textViewMessage;

  private FragmentOnlineDocStopPregnancyReasonBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView buttonCancel, @NonNull TextView buttonOk, @NonNull EditText editText,
      @NonNull LinearLayout layoutContent, @NonNull TextView textTitle,
      @NonNull TextView textViewMessage) {
    this.rootView = rootView;
    this.buttonCancel = buttonCancel;
    this.buttonOk = buttonOk;
    this.editText = editText;
    this.layoutContent = layoutContent;
    this.textTitle = textTitle;
    this.textViewMessage = textViewMessage;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOnlineDocStopPregnancyReasonBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With a null parent the inflater has nothing to build layout params from, so layout_*
    // attributes on the layout's root element are ignored until the view is added to a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOnlineDocStopPregnancyReasonBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false even when attachToParent is true, because with true the inflater
    // would return the parent and bind would search the wrong view; the parent is still passed so
    // the root gets matching layout params. With attachToParent true and a null parent, addView
    // throws NullPointerException.
    View root = inflater.inflate(R.layout.fragment_online_doc_stop_pregnancy_reason, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOnlineDocStopPregnancyReasonBinding bind(@NonNull View rootView) {
    int id;
    // Each step writes its id before searching, so a break leaves id holding the first missing
    // view and skips every later lookup. A found view of the wrong type fails at its assignment
    // with ClassCastException instead.
    missingId: {
      id = R.id.buttonCancel;
      TextView buttonCancel = ViewBindings.findChildViewById(rootView, id);
      if (buttonCancel == null) {
        break missingId;
      }

      id = R.id.buttonOk;
      TextView buttonOk = ViewBindings.findChildViewById(rootView, id);
      if (buttonOk == null) {
        break missingId;
      }

      id = R.id.editText;
      EditText editText = ViewBindings.findChildViewById(rootView, id);
      if (editText == null) {
        break missingId;
      }

      id = R.id.layoutContent;
      LinearLayout layoutContent = ViewBindings.findChildViewById(rootView, id);
      if (layoutContent == null) {
        break missingId;
      }

      id = R.id.textTitle;
      TextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      id = R.id.textViewMessage;
      TextView textViewMessage = ViewBindings.findChildViewById(rootView, id);
      if (textViewMessage == null) {
        break missingId;
      }

      // The cast requires the layout's top element to be a RelativeLayout; any other root type
      // throws ClassCastException here.
      return new FragmentOnlineDocStopPregnancyReasonBinding((RelativeLayout) rootView, buttonCancel,
          buttonOk, editText, layoutContent, textTitle, textViewMessage);
    }
    // Reached only through a break; getResourceName turns the int id into its package:type/entry
    // name so the message names the absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
