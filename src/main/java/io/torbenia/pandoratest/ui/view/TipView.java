/*
 * Builds a tip card with a title bar, a close button and a body that is either text or a layout
 * inflated from XML. init inflates layout_tip into the view itself and binds it, then initAttrs
 * applies the XML attributes. The binding must exist before any setter runs, since they all act on
 * its children. The close button only reports to the Listener; removing or hiding the tip is up to
 * the listener.
 */
package io.torbenia.pandoratest.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.method.LinkMovementMethod;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import io.torbenia.pandoratest.R;
import io.torbenia.pandoratest.databinding.LayoutTipBinding;

public class TipView extends LinearLayout {

    private TipView.Listener mListener;

    private LayoutTipBinding binding;

    public interface Listener {
        void closeTip(TipView view);
    }

    public TipView(Context context) {
        super(context);
        init(context, null);
    }

    public TipView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public TipView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {

        inflate(context, R.layout.layout_tip, this);
        setOrientation(LinearLayout.VERTICAL);

        // bind works on this view itself because inflate attached the layout's children directly
        // to it.
        binding = LayoutTipBinding.bind(this);
        binding.btnClose.setOnClickListener(v -> onClickClose());

        initAttrs(context, attrs);
    }

    private void initAttrs(Context context, AttributeSet attrs) {
        if (attrs == null) {
            return;
        }
        TypedArray a = context.getTheme().obtainStyledAttributes(
                attrs, R.styleable.TipView, 0, 0);

        try {
            // styleable indices: 0 header background, 1 closable, 2 custom content, 3 text, 4 title
            setBackgroundResource(a.getResourceId(0, R.color.colorAccent));

            setTitle(a.getString(4));
            binding.textContent.setText(a.getString(3));

            // A nonzero custom content id hides the text body and inflates that layout into
            // frameContent, after the other attributes are applied; 0 keeps the plain text body.
            int contentId = a.getResourceId(2, 0);
            binding.textContent.setVisibility(contentId > 0 ? GONE : VISIBLE);

            // Makes links in the content text respond to taps.
            binding.textContent.setMovementMethod(LinkMovementMethod.getInstance());

            // The close button shows unless the attribute is explicitly false.
            setClosable(a.getBoolean(1, true));
            if (contentId > 0) {
                LayoutInflater.from(context).inflate(contentId,
                        binding.frameContent, true);
            }
        } finally {
            a.recycle();
        }
    }

    public void setTitle(CharSequence title) {
        binding.textTitle.setText(title);
    }

    public void setContent(CharSequence content) {
        binding.textContent.setText(content);
    }

    public void setListener(TipView.Listener listener) {
        mListener = listener;
    }

    /**
     * Redirected to the title bar, so the header background attribute, or any caller, colors only
     * the title area; the root view itself never gets a background through this method.
     */
    @Override
    public void setBackgroundResource(int resid) {
        binding.layoutTitle.setBackgroundResource(resid);
    }

    /**
     * Without a listener, a tap on close does nothing.
     */
    private void onClickClose() {
        if (mListener != null) {
            mListener.closeTip(this);
        }
    }

    // Public

    public void setClosable(boolean closable) {
        binding.btnClose.setVisibility(closable ? View.VISIBLE : View.GONE);
    }
}
