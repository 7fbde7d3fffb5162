/*
 * Binds the layout_screening_instruction_tip layout, a RelativeLayout root holding three
 * instruction texts and three matching number texts. bind treats the root itself as
 * layoutInstructions, so that field and getRoot return the same object. It then requires six
 * TextView children by id. The first missing child stops binding with an exception naming its id,
 * and a root of another class fails on the cast before any lookup.
 */
package io.torbenia.pandoratest.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.torbenia.pandoratest.R;

public final class LayoutScreeningInstructionTipBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout layoutInstructions;

  @NonNull
  public final TextView textInstr1;

  @NonNull
  public final TextView textInstr2;

  @NonNull
  public final TextView textInstr3;

  @NonNull
  public final TextView textInstrNumber1;

  @NonNull
  public final TextView textInstrNumber2;

  @NonNull
  public final TextView textInstrNumber3;

  private LayoutScreeningInstructionTipBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout layoutInstructions, @NonNull TextView textInstr1,
      @NonNull TextView textInstr2, @NonNull TextView textInstr3,
      @NonNull TextView textInstrNumber1, @NonNull TextView textInstrNumber2,
      @NonNull TextView textInstrNumber3) {
    this.rootView = rootView;
    this.layoutInstructions = layoutInstructions;
    this.textInstr1 = textInstr1;
    this.textInstr2 = textInstr2;
    this.textInstr3 = textInstr3;
    this.textInstrNumber1 = textInstrNumber1;
    this.textInstrNumber2 = textInstrNumber2;
    this.textInstrNumber3 = textInstrNumber3;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutScreeningInstructionTipBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and a false flag, so the root stays detached and gets no layout
    // params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutScreeningInstructionTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here; the parent only shapes layout params, and the manual addView
    // below requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_screening_instruction_tip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutScreeningInstructionTipBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // layoutInstructions is the root view itself rather than a child lookup, so it can never
      // reach the missing-id path. The cast throws ClassCastException if the root is not a
      // RelativeLayout.
      RelativeLayout layoutInstructions = (RelativeLayout) rootView;

      // From here each failed lookup breaks out with id set to that lookup's id. If
      // textInstrNumber2 is absent, the four lookups before it have succeeded and the message
      // names textInstrNumber2.
      id = R.id.textInstr1;
      TextView textInstr1 = ViewBindings.findChildViewById(rootView, id);
      if (textInstr1 == null) {
        break missingId;
      }

      id = R.id.textInstr2;
      TextView textInstr2 = ViewBindings.findChildViewById(rootView, id);
      if (textInstr2 == null) {
        break missingId;
      }

      id = R.id.textInstr3;
      TextView textInstr3 = ViewBindings.findChildViewById(rootView, id);
      if (textInstr3 == null) {
        break missingId;
      }

      id = R.id.textInstrNumber1;
      TextView textInstrNumber1 = ViewBindings.findChildViewById(rootView, id);
      if (textInstrNumber1 == null) {
        break missingId;
      }

      id = R.id.textInstrNumber2;
      TextView textInstrNumber2 = ViewBindings.findChildViewById(rootView, id);
      if (textInstrNumber2 == null) {
        break missingId;
      }

      id = R.id.textInstrNumber3;
      TextView textInstrNumber3 = ViewBindings.findChildViewById(rootView, id);
      if (textInstrNumber3 == null) {
        break missingId;
      }

      // The root is cast a second time and passed both as the root and as layoutInstructions.
      return new LayoutScreeningInstructionTipBinding((RelativeLayout) rootView, layoutInstructions,
          textInstr1, textInstr2, textInstr3, textInstrNumber1, textInstrNumber2, textInstrNumber3);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
