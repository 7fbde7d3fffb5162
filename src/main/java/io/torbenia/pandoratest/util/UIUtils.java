/*
 * Wraps InputMethodManager to hide or show the soft keyboard, and adds small view helpers for
 * scrolling, toolbars, backgrounds and toasts. The hideKeyboard overloads narrow step by step. The
 * activity form passes on its window. The window form picks the focused view or else the decor
 * view. The view form hands that view's window token to the manager. hideKeyboardOnTouchUi walks a
 * view tree recursively and installs touch listeners that call hideKeyboardAndClearFocus.
 */
package io.torbenia.pandoratest.util;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;
import androidx.core.view.ViewCompat;
import androidx.core.widget.NestedScrollView;

/**
 * Static helpers for the soft keyboard and views. Null arguments do nothing.
 */
public final class UIUtils {

    private UIUtils() {
    }

    @Nullable
    private static InputMethodManager imm(@Nullable Context context) {
        // A null context gives a null manager, and every caller checks for that before use.
        return context == null ? null : (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
    }

    /**
     * Hides the keyboard opened for the activity's focused view.
     */
    public static void hideKeyboard(@Nullable Activity activity) {
        if (activity != null) {
            hideKeyboard(activity, activity.getWindow());
        }
    }

    public static void hideKeyboard(@Nullable Activity activity, @Nullable Window window) {
        if (activity == null || window == null) {
            return;
        }
        View view = window.getCurrentFocus();
        // With nothing focused, the decor view stands in, since it belongs to the same window and
        // its token serves hideSoftInputFromWindow.
        hideKeyboard(activity, view != null ? view : window.getDecorView());
    }

    public static void hideKeyboard(@Nullable Context context, @Nullable View view) {
        InputMethodManager imm = imm(context);
        if (imm != null && view != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    public static void hideKeyboardAndClearFocus(@Nullable Activity activity) {
        if (activity == null) {
            return;
        }
        // The focused view is captured up front; if nothing has focus, only the keyboard is
        // hidden.
        View focused = activity.getCurrentFocus();
        hideKeyboard(activity);
        if (focused != null) {
            focused.clearFocus();
        }
    }

    /**
     * A touch on root or on any of its children that is not a text field hides the keyboard and
     * clears the focus. Existing touch listeners on those views are replaced.
     */
    @SuppressLint("ClickableViewAccessibility")
    public static void hideKeyboardOnTouchUi(@Nullable Activity activity, View root) {
        // Text fields get no listener, so tapping one can still focus it and bring up the
        // keyboard; their children, if any, are still visited.
        if (!(root instanceof EditText)) {
            root.setOnTouchListener((v, event) -> {
                hideKeyboardAndClearFocus(activity);
                // Returning false lets the touch go on to the view's own handling, so buttons
                // still receive their clicks.
                return false;
            });
        }
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                // Only the subtree present at call time is covered; views added later get no
                // listener.
                hideKeyboardOnTouchUi(activity, group.getChildAt(i));
            }
        }
    }

    public static void showKeyboardForced(@Nullable Context context, View view) {
        InputMethodManager imm = imm(context);
        if (imm != null) {
            // Focus is requested first because showSoftInput acts on the view that holds input
            // focus.
            view.requestFocus();
            // SHOW_FORCED keeps the keyboard up until it is hidden explicitly, unlike the implicit
            // request below.
            imm.showSoftInput(view, InputMethodManager.SHOW_FORCED);
        }
    }

    public static void showKeyboardImplicit(@Nullable Context context, View view) {
        InputMethodManager imm = imm(context);
        if (imm != null) {
            view.requestFocus();
            // SHOW_IMPLICIT is a hint the system may decline, for example when a hardware keyboard
            // is present.
            imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    public static void removeOnGlobalLayoutListener(View view, ViewTreeObserver.OnGlobalLayoutListener listener) {
        view.getViewTreeObserver().removeOnGlobalLayoutListener(listener);
    }

    public static void setBackground(View view, Drawable drawable) {
        ViewCompat.setBackground(view, drawable);
    }

    /**
     * Lets the SearchView take the whole width of its toolbar.
     */
    public static void stretchSearchViewOnToolbar(@Nullable SearchView searchView) {
        if (searchView == null) {
            return;
        }
        // Lifting the SearchView's own width cap is needed before MATCH_PARENT can fill the
        // toolbar; without layout params, only the cap is lifted.
        searchView.setMaxWidth(Integer.MAX_VALUE);
        ViewGroup.LayoutParams params = searchView.getLayoutParams();
        if (params != null) {
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
            searchView.setLayoutParams(params);
        }
    }

    /**
     * Scrolls the scroll view that holds view so that target, a view inside the same scrolling
     * content, shows at the top.
     */
    public static void scrollToView(@Nullable View view, View target) {
        ViewParent parent = view == null ? null : view.getParent();
        // Climbs from view to the nearest NestedScrollView or ScrollView; reaching the root
        // without one ends the method with no scroll.
        while (parent != null && !(parent instanceof NestedScrollView) && !(parent instanceof ScrollView)) {
            parent = parent.getParent();
        }
        if (parent == null) {
            return;
        }
        ViewGroup scrollView = (ViewGroup) parent;
        int y = 0;
        View child = target;
        // Adds up getTop of target and each ancestor below the scroll view, giving target's offset
        // within the scrolled content; e.g. tops of 40 and 300 give y = 340.
        while (child != null && child != scrollView) {
            y += child.getTop();
            child = child.getParent() instanceof View ? (View) child.getParent() : null;
        }
        // Both classes offer smoothScrollTo, but no shared supertype declares it, hence the
        // separate casts.
        if (scrollView instanceof NestedScrollView) {
            ((NestedScrollView) scrollView).smoothScrollTo(0, y);
        } else {
            ((ScrollView) scrollView).smoothScrollTo(0, y);
        }
    }

    /**
     * A short toast under the anchor, the way a long press on a toolbar action shows its title.
     */
    public static void showMenuToast(CharSequence title, View anchor) {
        int[] location = new int[2];
        anchor.getLocationOnScreen(location);
        Toast toast = Toast.makeText(anchor.getContext(), title, Toast.LENGTH_SHORT);
        // The on-screen position is used as an offset from the top-left, and y adds the anchor's
        // height so the toast sits just below it.
        toast.setGravity(Gravity.TOP | Gravity.START, location[0], location[1] + anchor.getHeight());
        toast.show();
    }
}
