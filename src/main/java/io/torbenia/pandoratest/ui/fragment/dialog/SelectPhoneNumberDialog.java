/*
 * Lists phone numbers in a dialog and opens the dialer for the one tapped. show puts the numbers
 * array into the arguments. onCreateDialog builds an AlertDialog around a RecyclerView whose
 * adapter reads that array. Each row's holder keeps its own number, so a tap can dismiss the
 * dialog and pass that number, through PhoneTextWatcher.clearNonDigits, to IntentUtils.openDialer.
 * No target fragment is set and no result is sent back.
 */
package io.torbenia.pandoratest.ui.fragment.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import io.torbenia.pandoratest.R;
import io.torbenia.pandoratest.util.IntentUtils;
import io.torbenia.pandoratest.util.PhoneTextWatcher;

public class SelectPhoneNumberDialog extends BaseDialogFragment {

  @SuppressWarnings("FieldCanBeLocal")
  private static final String TAG = SelectPhoneNumberDialog.class.getSimpleName();

  public static void show(Fragment parent, String[] values) {
    final FragmentManager fm = parent.getFragmentManager();
    // Replaces any list already shown under the same tag instead of stacking a second one.
    dismiss(fm, TAG);

    // build params
    final SelectPhoneNumberDialog dialog = new SelectPhoneNumberDialog();
    final Bundle args = dialog.getArguments();
    // getArguments() is non-null here because the BaseDialogFragment constructor sets an empty
    // Bundle.
    args.putStringArray("values", values);

    // show dialog
    show(fm, dialog, TAG);
  }

  // ---------------------------------------------------------------------------------------------
  // region Lifecycle
  // ---------------------------------------------------------------------------------------------

  @NonNull
  @Override
  public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
    final FragmentActivity activity = getActivity();
    // The layout's root is cast straight to RecyclerView, so it must stay a RecyclerView or this
    // throws ClassCastException.
    final RecyclerView rv = (RecyclerView) LayoutInflater
        .from(activity)
        .inflate(R.layout.dlg_select_phone_number, null);
    rv.setLayoutManager(new LinearLayoutManager(activity, RecyclerView.VERTICAL, false));
    final Bundle args = getArguments();
    rv.setAdapter(new PhonesAdapter(args.getStringArray("values")));

    final AlertDialog dialog = new AlertDialog.Builder(activity, R.style.Dialog)
        .setView(rv)
        .create();
    // Touching outside the dialog closes it with no number chosen.
    dialog.setCanceledOnTouchOutside(true);
    return dialog;
  }

  // endregion Lifecycle

  // ---------------------------------------------------------------------------------------------
  // region PhonesAdapter
  // ---------------------------------------------------------------------------------------------

  private class PhonesAdapter extends RecyclerView.Adapter<PhonesAdapter.PhoneHolder> {

    /**
     * Holds the same array taken from the arguments; the adapter keeps the reference and makes no
     * copy.
     */
    private String[] mItems;

    PhonesAdapter(String[] values) {
      mItems = values;
    }

    @NonNull
    @Override
    public PhoneHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
      // Inflated with a null parent, so the inflater does not apply the row's XML layout params.
      return new PhoneHolder(LayoutInflater.from(parent.getContext())
          .inflate(R.layout.layout_phone_number_item, null));
    }

    @Override
    public void onBindViewHolder(@NonNull PhoneHolder holder, int position) {
      holder.bind(mItems[position]);
    }

    @Override
    public int getItemCount() {
      return mItems.length;
    }

    // ---------------------------------------------------------------------------------------------
    // region PhoneHolder
    // ---------------------------------------------------------------------------------------------

    class PhoneHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

      TextView mTextView;
      /**
       * The raw number bound to this row; the click handler cleans this value rather than reading
       * it back from the TextView.
       */
      private String mNumber;

      PhoneHolder(View itemView) {
        super(itemView);
        mTextView = itemView.findViewById(R.id.textView);
        itemView.setOnClickListener(this);
      }

      void bind(String item) {
        mNumber = item;
        mTextView.setText(item);
      }

      @Override
      public void onClick(View view) {
        // The dialog is dismissed first, and the dialer is then opened from the outer dialog's
        // activity.
        dismiss();
        IntentUtils.openDialer(
            SelectPhoneNumberDialog.this.getActivity(),
            PhoneTextWatcher.clearNonDigits(mNumber)
        );
      }
    }

    // endregion PhoneHolder
  }

  // endregion PhonesAdapter
}
