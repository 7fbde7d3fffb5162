/*
 * Binds the fragment_pregnancy_helpful_info layout, whose only view is a ViewPager at the root.
 * Inflating ends in bind, which performs no child lookup and simply casts the root.
 */
package io.torbenia.pandoratest.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import io.torbenia.pandoratest.R;

public final class FragmentPregnancyHelpfulInfoBinding implements ViewBinding {
    @NonNull
    private final ViewPager rootView;
    /**
     * Refers to the same ViewPager as rootView, because bind passes the one cast object for both.
     */
    @NonNull
    public final ViewPager viewPager;

    private FragmentPregnancyHelpfulInfoBinding(@NonNull ViewPager rootView, @NonNull ViewPager viewPager) {
        this.rootView = rootView;
        this.viewPager = viewPager;
    }

    @Override
    @NonNull
    public ViewPager getRoot() {
        return this.rootView;
    }

    @NonNull
    public static FragmentPregnancyHelpfulInfoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentPregnancyHelpfulInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_pregnancy_helpful_info, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentPregnancyHelpfulInfoBinding bind(@NonNull View rootView) {
        // Without this check, a null root would cast without error and leave both fields null.
        // Here it throws a NullPointerException with the message rootView instead.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        } else {
            // A root of any type other than ViewPager throws ClassCastException here.
            ViewPager viewPager = (ViewPager) rootView;
            return new FragmentPregnancyHelpfulInfoBinding(viewPager, viewPager);
        }
    }
}
