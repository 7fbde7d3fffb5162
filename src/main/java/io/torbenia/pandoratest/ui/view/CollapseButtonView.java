/*
 * Toggles the children of a chosen ViewGroup between showing all of them and showing only the
 * first mSkipCount visible ones, while rotating an arrow icon and switching the label. collapse
 * records the index of every child visible at that moment and hides those past the limit; expand
 * shows the recorded children again and clears the record. Both steps hide the button itself when
 * nothing lies past the limit. A click toggles between the two with animation and notifies both
 * listener styles.
 */
package io.torbenia.pandoratest.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import io.torbenia.pandoratest.R;
import io.torbenia.pandoratest.databinding.LayoutCollapseButtonBinding;

import java.util.HashSet;
import java.util.Set;

public class CollapseButtonView extends LinearLayout implements View.OnClickListener {
    private static final int DURATION = 250;

    private static final int ROTATION_COLLAPSED = 180;
    private static final int ROTATION_EXPANDED = 0;

    private LayoutCollapseButtonBinding binding;

    private Listener mListener;

    /**
     * Starts as true whatever rotation the layout attributes give the icon; onClick reads it to
     * choose the next action.
     */
    protected boolean mExpanded = true;

    /**
     * Indices of the children that were visible when collapse ran, including those left showing,
     * so expand does not reveal children that were already hidden before.
     */
    private final Set<Integer> mVisiblePositions = new HashSet<>();

    public OnExpandListener onExpandListener;
    public OnCollapseListener onCollapseListener;

    /**
     * The number of leading visible children that collapse keeps. No children are touched until
     * setViewGroup supplies a group.
     */
    private int mSkipCount;
    private ViewGroup mViewGroup;


    public CollapseButtonView(Context context) {
        super(context);
        init(context, null);
    }

    public CollapseButtonView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public CollapseButtonView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context, attrs);
    }

    public CollapseButtonView(Context context, AttributeSet attrs, int defStyle, int defStyleRes) {
        super(context, attrs, defStyle, defStyleRes);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        final View view = inflate(context, R.layout.layout_collapse_button, this);

        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);

        binding = LayoutCollapseButtonBinding.bind(view);

        String btnText = null;
        int iconRes = R.drawable.ic_expand_less;
        int rotation = ROTATION_EXPANDED;
        if (attrs != null) {
            final int defStyle = 0;
            // When attributes are absent, the icon falls back to the expand-less drawable, the
            // rotation to 0 and the label to the collapse string.
            final TypedArray array = context.getTheme().obtainStyledAttributes(attrs, R.styleable.CollapseButtonView, defStyle, defStyle);
            try {
                // styleable indices: 0 - button text, 1 - rotation, 2 - icon
                btnText = array.getString(0);
                iconRes = array.getResourceId(2, R.drawable.ic_expand_less);
                rotation = array.getInt(1, ROTATION_EXPANDED);
            } finally {
                array.recycle();
            }
        }

        binding.imageViewAction.setRotation(rotation);
        binding.imageViewAction.setImageResource(iconRes);
        binding.textViewAction.setText(btnText == null ? context.getString(R.string.btn_collapse) : btnText);

        setOnClickListener(this);
    }

    public void setListener(Listener listener) {
        mListener = listener;
    }

    public void setViewGroup(int skipCount, ViewGroup viewGroup) {
        mSkipCount = skipCount;
        mViewGroup = viewGroup;
    }

    public void setCollapsed(boolean collapsed, boolean animate, boolean dispatchListeners) {
        if (collapsed) {
            collapse(animate, dispatchListeners);
        } else {
            expand(animate, dispatchListeners);
        }
    }

    public void expand() {
        expand(true, true);
    }

    public void expand(boolean animate, boolean dispatchListeners) {
        mExpanded = true;
        binding.textViewAction.setText(R.string.btn_collapse);
        if (animate) {
            binding.imageViewAction.animate().rotation(ROTATION_EXPANDED).setDuration(DURATION).start();
        } else {
            binding.imageViewAction.setRotation(ROTATION_EXPANDED);
        }

        // The Listener receives this view, while the two single-method listeners receive nothing.
        // Both fire after the label and icon change but before any children are toggled.
        if (dispatchListeners) {
            if (mListener != null) {
                mListener.onExpanded(CollapseButtonView.this);
            }

            if (onExpandListener != null) {
                onExpandListener.onExpanded();
            }
        }

        if (mViewGroup != null) {
            for (Integer position : mVisiblePositions) {
                mViewGroup.getChildAt(position).setVisibility(VISIBLE);
            }

            // Visible children are counted after restoring them; the button hides when mSkipCount
            // is at least that count, because collapsing would then hide nothing.
            int count = 0;
            for (int i = 0; i < mViewGroup.getChildCount(); i++) {
                if (mViewGroup.getChildAt(i).getVisibility() == VISIBLE) {
                    count++;
                }
            }
            mVisiblePositions.clear();
            setVisibility(mSkipCount >= count ? GONE : VISIBLE);
        }
    }

    public void collapse() {
        collapse(true, true);
    }

    public void collapse(boolean animate, boolean dispatchListeners) {
        mExpanded = false;
        binding.textViewAction.setText(R.string.btn_expand_all);
        if (animate) {
            binding.imageViewAction.animate().rotation(ROTATION_COLLAPSED).setDuration(DURATION).start();
        } else {
            binding.imageViewAction.setRotation(ROTATION_COLLAPSED);
        }

        if (dispatchListeners) {
            if (mListener != null) {
                mListener.onCollapsed(CollapseButtonView.this);
            }

            if (onCollapseListener != null) {
                onCollapseListener.onCollapsed();
            }
        }

        if (mViewGroup != null) {
            mVisiblePositions.clear();
            int count = 0;
            for (int i = 0; i < mViewGroup.getChildCount(); i++) {
                final View child = mViewGroup.getChildAt(i);
                if (child.getVisibility() == VISIBLE) {
                    count++;

                    mVisiblePositions.add(i);

                    // For example, with mSkipCount 2 and five visible children, the first two stay
                    // and the last three become GONE. All five indices are recorded, and the
                    // button stays visible because 2 is below 5.
                    if (count > mSkipCount) {
                        child.setVisibility(GONE);
                    }
                }
            }

            setVisibility(mSkipCount >= count ? GONE : VISIBLE);
        }
    }

    @Override
    public void onClick(View v) {
        if (mExpanded) {
            // Uses the animated, listener-dispatching forms, so a click always notifies listeners.
            collapse();
        } else {
            expand();
        }
    }

    public interface Listener {
        void onExpanded(CollapseButtonView collapseButtonView);

        void onCollapsed(CollapseButtonView collapseButtonView);
    }

    public interface OnExpandListener {
        void onExpanded();
    }

    public interface OnCollapseListener {
        void onCollapsed();
    }
}
