/*
 * A centred horizontal row of star images that shows a rating and can optionally edit it. The
 * inflated layout's children are collected as ImageViews. A rating n paints the first n stars
 * filled in the accent colour and the rest as grey outlines. When editing is enabled, each star
 * gets a click handler and a borderless ripple background. A click sets the rating to the star's
 * 1-based index and reports it to the listener.
 */
package io.torbenia.pandoratest.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;

import io.torbenia.pandoratest.R;

import java.util.ArrayList;
import java.util.List;

public class ReviewView extends LinearLayout implements View.OnClickListener {
    private int mValue;
    private Listener mListener;
    private List<ImageView> mStars;

    public ReviewView(Context context) {
        super(context);
        // Created before init, which fills it.
        mStars = new ArrayList<>();
        init(context, null);
    }

    public ReviewView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mStars = new ArrayList<>();
        init(context, attrs);
    }

    public ReviewView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mStars = new ArrayList<>();
        init(context, attrs);
    }

    public ReviewView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        mStars = new ArrayList<>();
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        inflate(context, R.layout.layout_review, this);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);

        boolean editable = true;

        if (attrs != null) {
            TypedArray a = context.getTheme().obtainStyledAttributes(attrs, R.styleable.EvaluationView, 0, 0);

            try {
                // Index 0 of the EvaluationView styleable is the editable flag; when absent, the
                // view is editable.
                editable = a.getBoolean(0, true);
            } finally {
                a.recycle();
            }
        }

        setEvaluationEnabled(editable);
    }

    public void setListener(Listener l) {
        mListener = l;
    }

    /**
     * Valid range is 0 to the star count. With 0 the first range is empty and every star is
     * outlined; 3 of 5 fills stars 0-2 and outlines 3-4. A larger value makes mStars.get throw.
     */
    public void setEvaluation(int evaluation) {
        mValue = evaluation;
        applyState(0, mValue - 1, R.drawable.ic_star, R.color.colorAccent);
        applyState(mValue, mStars.size() - 1, R.drawable.ic_star_border, R.color.greyIcon);
    }

    @Override
    public void onClick(View view) {
        // indexOf is 0-based, so the first star gives a rating of 1.
        setEvaluation(mStars.indexOf(view) + 1);
        if (mListener != null) {
            mListener.onSetEvaluation(this, mValue);
        }
    }

    public int getValue() {
        return mValue;
    }

    /**
     * The range is inclusive at both ends and does nothing when end is less than start.
     */
    private void applyState(int start, int end, int drawableRes, int colorRes) {
        int color = ContextCompat.getColor(getContext(), colorRes);
        for (int i = start; i <= end; ++i) {
            ImageView imageView = mStars.get(i);
            imageView.setImageResource(drawableRes);
            imageView.setColorFilter(color);
            imageView.postInvalidate();
        }
    }

    /**
     * Rebuilds the star list from the current children on each call; every child must be an
     * ImageView or the cast throws.
     */
    public void setEvaluationEnabled(boolean enabled) {
        mStars.clear();
        for (int i = 0; i < getChildCount(); ++i) {
            ImageView imageView = (ImageView) getChildAt(i);
            mStars.add(imageView);

            if (enabled) {
                imageView.setOnClickListener(this);
                TypedValue value = new TypedValue();
                // Resolves the theme's borderless ripple so a tapped star shows touch feedback.
                getContext().getTheme().resolveAttribute(android.R.attr.selectableItemBackgroundBorderless, value, true);
                imageView.setBackgroundResource(value.resourceId);
            } else {
                imageView.setOnClickListener(null);
                // A transparent background replaces the ripple when editing is off.
                imageView.setBackgroundColor(0);
            }
        }
    }

    public interface Listener {
        void onSetEvaluation(ReviewView evaluationView, int evaluation);
    }
}
