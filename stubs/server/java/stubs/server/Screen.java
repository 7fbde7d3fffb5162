/*
 * Host harness for the tests and the start command (not part of the app): drives the app's activities under
 * Robolectric the way the Android system would start them, waits for the app's background work, and reads
 * back what the screen shows.
 */
package stubs.server;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import io.torbenia.pandoratest.ui.fragment.dialog.ProgressDialog;

import org.robolectric.Robolectric;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

public final class Screen {

    private Screen() {
    }

    /** Creates, starts and resumes an activity from an intent, as the system does. */
    public static <T extends Activity> T launch(Class<T> type, Intent intent) {
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        idle();
        return activity;
    }

    /** Starts each activity that the current one starts in turn, until none starts another; returns the last one. */
    public static Activity follow(Activity activity) {
        Activity current = activity;
        for (int i = 0; i < 10; i++) {
            Intent next = shadowOf(current).getNextStartedActivity();
            if (next == null) {
                break;
            }
            current = start(next);
        }
        return current;
    }

    /** Waits until the activity starts another one, and starts it. */
    public static Activity waitForStarted(Activity activity) {
        waitUntil(() -> shadowOf(activity).peekNextStartedActivity() != null);
        return start(shadowOf(activity).getNextStartedActivity());
    }

    /** Hands the result that a finished activity set back to the activity that started it for a result. */
    public static void returnResult(Activity caller, Activity finished) {
        shadowOf(caller).receiveResult(finished.getIntent(), shadowOf(finished).getResultCode(),
                shadowOf(finished).getResultIntent());
        idle();
    }

    /** Starts the activity that an intent names. */
    @SuppressWarnings("unchecked")
    public static Activity start(Intent intent) {
        try {
            Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            return launch(type, intent);
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Runs the main looper until it is idle. */
    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper until the condition holds (the app's network calls run on other threads), at most 10 s. */
    public static void waitUntil(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        while (true) {
            idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("the screen did not reach the expected state");
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return;
            }
        }
    }

    /** Waits until the activity shows a view with this text. */
    public static void waitForText(Activity activity, String text) {
        try {
            waitUntil(() -> texts(activity).contains(text));
        } catch (AssertionError e) {
            throw new AssertionError("no view shows " + text + " in " + texts(activity));
        }
    }

    /** The texts of the visible text views, in layout order. */
    public static List<String> texts(Activity activity) {
        List<String> texts = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text != null && text.length() > 0) {
                texts.add(text.toString());
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), texts);
            }
        }
    }

    /** The visible view of the activity whose text is this one. */
    public static View viewWithText(Activity activity, String text) {
        List<View> found = new ArrayList<>();
        find(activity.getWindow().getDecorView(), text, found);
        if (found.isEmpty()) {
            throw new AssertionError("no view shows " + text + " in " + texts(activity));
        }
        return found.get(0);
    }

    private static void find(View view, String text, List<View> found) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            found.add(view);
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                find(group.getChildAt(i), text, found);
            }
        }
    }

    /** Waits until a view shows this text (the app may still be loading it), clicks it, and lets the app react. */
    public static void click(Activity activity, String text) {
        waitForText(activity, text);
        View view = viewWithText(activity, text);
        // a label inside a button: the click goes to the nearest view that listens for it
        while (!view.hasOnClickListeners() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        tap(view);
    }

    /**
     * Taps a view as a user does: once no progress dialog covers the screen, and only if it is shown on the screen and
     * has a size, or nobody could tap it.
     */
    public static void tap(View view) {
        tapAtOnce(view);
    }

    /** Taps these views one right after another, quicker than the app shows anything in between (a progress dialog). */
    public static void tapAtOnce(View... views) {
        for (View view : views) {
            waitForNoProgress(view);
            requireTappable(view);
        }
        for (View view : views) {
            view.performClick();
        }
        idle();
    }

    /** Touches a view with a finger at this point of it (down, then up), for views that read the touch itself. */
    public static void touch(View view, float x, float y) {
        waitForNoProgress(view);
        requireTappable(view);
        long now = android.os.SystemClock.uptimeMillis();
        view.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now, android.view.MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now, android.view.MotionEvent.ACTION_UP, x, y, 0));
        idle();
    }

    /** Waits, as a user does, until the app's progress dialog over this view's screen is gone, at most 10 s. */
    public static void waitForNoProgress(View view) {
        android.content.Context context = view.getContext();
        while (!(context instanceof FragmentActivity) && context instanceof android.content.ContextWrapper) {
            context = ((android.content.ContextWrapper) context).getBaseContext();
        }
        if (!(context instanceof FragmentActivity)) {
            return;
        }
        androidx.fragment.app.FragmentManager manager = ((FragmentActivity) context).getSupportFragmentManager();
        try {
            waitUntil(() -> {
                if (!progressShown(manager)) {
                    return true;
                }
                // time passes for the app as well: the dialog is dismissed a moment after the answer
                shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(20));
                return false;
            });
        } catch (AssertionError e) {
            throw new AssertionError("nobody can tap " + name(view) + ": the progress dialog still covers the screen");
        }
    }

    private static boolean progressShown(androidx.fragment.app.FragmentManager manager) {
        for (Fragment fragment : manager.getFragments()) {
            if (fragment instanceof ProgressDialog
                    && ((ProgressDialog) fragment).getDialog() != null && ((ProgressDialog) fragment).getDialog().isShowing()
                    || progressShown(fragment.getChildFragmentManager())) {
                return true;
            }
        }
        return false;
    }

    private static void requireTappable(View view) {
        if (!view.isShown() || view.getWidth() == 0 || view.getHeight() == 0) {
            throw new AssertionError("nobody can tap " + name(view) + ": shown " + view.isShown() + ", size "
                    + view.getWidth() + "x" + view.getHeight());
        }
    }

    /**
     * Runs these steps and fails if an exception went uncaught on this thread meanwhile: RxJava hands an error in a
     * subscriber to the thread's handler, which on the host only prints it.
     */
    public static void failOnUncaught(Runnable steps) {
        Thread thread = Thread.currentThread();
        Thread.UncaughtExceptionHandler previous = thread.getUncaughtExceptionHandler();
        List<Throwable> uncaught = new ArrayList<>();
        thread.setUncaughtExceptionHandler((where, error) -> {
            uncaught.add(error);
            error.printStackTrace();
        });
        try {
            steps.run();
        } finally {
            thread.setUncaughtExceptionHandler(previous);
        }
        if (!uncaught.isEmpty()) throw new AssertionError("uncaught: " + uncaught, uncaught.get(0));
    }

    private static String name(View view) {
        return view.getId() == View.NO_ID ? view.getClass().getSimpleName() : view.getResources().getResourceEntryName(view.getId());
    }

    /** The texts of the dialogs that are showing (dialog fragments, alerts), in the order they were shown. */
    public static List<String> dialogTexts() {
        List<String> texts = new ArrayList<>();
        for (android.app.Dialog dialog : org.robolectric.shadows.ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing()) collect(dialog.getWindow().getDecorView(), texts);
        }
        return texts;
    }

    /** Waits until a showing dialog has a view with this text, and clicks it (the latest dialog first). */
    public static void clickInDialog(String text) {
        waitUntil(() -> dialogTexts().contains(text));
        List<android.app.Dialog> dialogs = new ArrayList<>(org.robolectric.shadows.ShadowDialog.getShownDialogs());
        for (int i = dialogs.size() - 1; i >= 0; i--) {
            List<View> found = new ArrayList<>();
            if (dialogs.get(i).isShowing()) find(dialogs.get(i).getWindow().getDecorView(), text, found);
            if (!found.isEmpty()) {
                View view = found.get(0);
                while (!view.hasOnClickListeners() && view.getParent() instanceof View) {
                    if (view.getParent() instanceof android.widget.AdapterView) {
                        // a row of a list: the list hands the click to its item listener
                        android.widget.AdapterView<?> list = (android.widget.AdapterView<?>) view.getParent();
                        int position = list.getPositionForView(view);
                        list.performItemClick(view, position, list.getItemIdAtPosition(position));
                        idle();
                        return;
                    }
                    view = (View) view.getParent();
                }
                tap(view);
                return;
            }
        }
    }

    /** The texts of the visible text views under this view, in layout order. */
    public static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        collect(view, texts);
        return texts;
    }

    /** The dialog fragment shown on the screen (at any fragment depth), or null. */
    public static androidx.fragment.app.DialogFragment dialog(Activity activity) {
        return activity instanceof FragmentActivity ? dialog(((FragmentActivity) activity).getSupportFragmentManager()) : null;
    }

    private static androidx.fragment.app.DialogFragment dialog(androidx.fragment.app.FragmentManager manager) {
        for (Fragment fragment : manager.getFragments()) {
            if (fragment instanceof androidx.fragment.app.DialogFragment && ((androidx.fragment.app.DialogFragment) fragment).getDialog() != null
                    && ((androidx.fragment.app.DialogFragment) fragment).getDialog().isShowing()) {
                return (androidx.fragment.app.DialogFragment) fragment;
            }
            androidx.fragment.app.DialogFragment inner = dialog(fragment.getChildFragmentManager());
            if (inner != null) {
                return inner;
            }
        }
        return null;
    }

    /** The fragments on the screen, by class name. */
    public static List<String> fragments(Activity activity) {
        List<String> names = new ArrayList<>();
        if (activity instanceof FragmentActivity) {
            for (Fragment fragment : ((FragmentActivity) activity).getSupportFragmentManager().getFragments()) {
                if (fragment.isVisible()) {
                    names.add(fragment.getClass().getSimpleName());
                }
            }
        }
        return names;
    }

    /** The visible fragments on the screen and inside them (child fragments: tabs, inner screens), by class name. */
    public static List<String> allFragments(Activity activity) {
        List<String> names = new ArrayList<>();
        if (activity instanceof FragmentActivity) {
            collectFragments(((FragmentActivity) activity).getSupportFragmentManager(), names);
        }
        return names;
    }

    private static void collectFragments(androidx.fragment.app.FragmentManager manager, List<String> names) {
        for (Fragment fragment : manager.getFragments()) {
            if (fragment.isVisible()) {
                names.add(fragment.getClass().getSimpleName());
                collectFragments(fragment.getChildFragmentManager(), names);
            }
        }
    }

    /** What the screen shows, as text. */
    public static String describe(Activity activity) {
        return "activity: " + activity.getClass().getSimpleName() + "\nfragments: " + fragments(activity)
                + "\ntexts: " + texts(activity);
    }

    /** Draws the activity's window into a PNG file. */
    public static void png(Activity activity, File file) throws IOException {
        View root = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
