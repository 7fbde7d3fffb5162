/*
 * Shows a confirmation status row in one of two modes: a no-data prompt with a send icon, or a
 * confirmed or unconfirmed state with a state icon and an info icon. setStates, setNoData and
 * setState each store their inputs and redraw through bindView, and clicks go to the Listener
 * according to the current mode. The state-mode labels come from setStates and stay null until it
 * is called.
 */
package io.torbenia.pandoratest.ui.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.ColorRes;
import androidx.core.content.ContextCompat;

import io.torbenia.pandoratest.R;
import io.torbenia.pandoratest.databinding.LayoutConfirmationBinding;

import java.util.Date;

public class ConfirmationView extends LinearLayout implements View.OnClickListener {
    private String confirmedText;
    private String dontConfirmedText;
    private String noDataText;

    private LayoutConfirmationBinding binding;

    private Date confirmedAt;
    private String data;

    /**
     * Takes three values: true means confirmed, false means not confirmed, and null means unknown,
     * which is labelled and coloured like false.
     */
    private Boolean isConfirmed;

    private Listener listener;

    boolean noData = false;

    public ConfirmationView(Context context) {
        super(context);
        init(context);
    }

    public ConfirmationView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public ConfirmationView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    private void init(Context context) {
        final View view = inflate(context, R.layout.layout_confirmation, this);

        binding = LayoutConfirmationBinding.bind(view);

        binding.iconConfirmationData.setOnClickListener(v -> onClickData());
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public void setStates(String confirmedText, String dontConfirmedText) {
        this.confirmedText = confirmedText;
        this.dontConfirmedText = dontConfirmedText;

        bindView();
    }

    public void setNoData(String noDataText) {
        // A null or empty text keeps state mode, while setState always leaves no-data mode.
        noData = !TextUtils.isEmpty(noDataText);
        this.noDataText = noDataText;

        bindView();
    }

    public void setState(Boolean isConfirmed, Date confirmedAt, String data) {
        noData = false;
        noDataText = null;

        this.isConfirmed = isConfirmed;
        this.confirmedAt = confirmedAt;
        this.data = data;

        bindView();
    }

    private void bindView() {
        if (noData) {
            binding.textConfirmation.setText(noDataText);
            binding.iconConfirmationData.setVisibility(GONE);
            binding.iconConfirmationState.setVisibility(GONE);
            binding.iconSendData.setVisibility(VISIBLE);
            setEnabled(true);
            setOnClickListener(this);
        } else {
            // In state mode a confirmed row is disabled and loses its click handler, so taps are
            // ignored. False hides the info icon; null keeps it shown. Both false and null leave
            // the row clickable.
            binding.textConfirmation.setText(isConfirmed != null && isConfirmed ? confirmedText : dontConfirmedText);
            binding.iconConfirmationData.setVisibility(isConfirmed != null && !isConfirmed ? GONE : VISIBLE);
            binding.iconConfirmationState.setColorFilter(getColor(isConfirmed != null && isConfirmed ? R.color.verified : R.color.greyIconNoAlpha));
            binding.iconConfirmationState.setVisibility(VISIBLE);
            binding.iconSendData.setVisibility(GONE);
            setEnabled(isConfirmed == null || !isConfirmed);
            setOnClickListener(isConfirmed != null && isConfirmed ? null : this);
        }
    }

    private int getColor(@ColorRes int resId) {
        return ContextCompat.getColor(getContext(), resId);
    }

    private void onClickData() {
        if (listener != null) {
            // The listener gets false for a null state, the same as for an explicit false.
            listener.onClickInaccuracyInfo(this, isConfirmed != null && isConfirmed, confirmedAt, data);
        }
    }

    @Override
    public void onClick(View v) {
        if (listener != null) {
            // In no-data mode a row tap asks the listener to send data; otherwise it asks the
            // listener to confirm the current data.
            if (noData) {
                listener.onClickSendData(this);
            } else {
                listener.onClickConfirmData(this, isConfirmed != null && isConfirmed, confirmedAt, data);
            }
        }
    }

    public interface Listener {
        void onClickConfirmData(ConfirmationView confirmationView, boolean isConfirmed, Date confirmedDate, String data);

        void onClickInaccuracyInfo(ConfirmationView confirmationView, boolean isConfirmed, Date confirmedDate, String data);

        void onClickSendData(ConfirmationView confirmationView);
    }
}
