/*
 * A horizontal header row made of a title and an edit button, forwarding button clicks to a
 * Listener. Every constructor runs init, which inflates the layout into this view, binds its
 * children, wires the click and, when XML attributes are present, applies the title and an
 * optional icon from the ActionHeaderView styleable. Clicks before setListener, or after it is
 * given null, are ignored.
 */
package io.torbenia.pandoratest.ui.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.os.Build;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import io.torbenia.pandoratest.R;
import io.torbenia.pandoratest.databinding.LayoutActionHeaderBinding;

public class ActionHeaderView extends LinearLayout {
    private Listener listener;

    public ActionHeaderView(Context context) {
        super(context);
        init(context, null);
    }

    public ActionHeaderView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public ActionHeaderView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public ActionHeaderView(Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        // Inflating with this as root attaches the children here, which bind(this) relies on to
        // find them.
        inflate(context, R.layout.layout_action_header, this);
        setGravity(Gravity.CENTER_VERTICAL);
        setOrientation(HORIZONTAL);

        LayoutActionHeaderBinding binding = LayoutActionHeaderBinding.bind(this);
        binding.btnEdit.setOnClickListener((v) -> onClickEdit());

        if (attrs != null) {
            // Zero for both default-style arguments means only the XML attributes and theme supply
            // these values, not the style passed to the constructor.
            TypedArray typedArray = context.getTheme().obtainStyledAttributes(attrs, R.styleable.ActionHeaderView, 0, 0);
            try {
                // Index 1: title text, index 0: edit button icon
                binding.textTitle.setText(typedArray.getString(1));
                int drawRes = typedArray.getResourceId(0, 0);
                // A resource id of 0 means the attribute was not set, so the layout's own icon
                // stays.
                if (drawRes > 0) {
                    binding.btnEdit.setImageResource(drawRes);
                }
            } finally {
                // Recycling in finally returns the TypedArray even if setting the text throws.
                typedArray.recycle();
            }
        }
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    private void onClickEdit() {
        if (listener != null) {
            listener.onClickEdit(this);
        }
    }

    /**
     * The header passes itself so one listener can tell several headers apart.
     */
    public interface Listener {
        void onClickEdit(ActionHeaderView v);
    }
}
