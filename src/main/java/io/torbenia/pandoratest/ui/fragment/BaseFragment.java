/*
 * Base class for the app's fragments, bundling access to app-wide managers, host-activity helpers
 * (title, back stack, menu), snackbar and error display, a progress dialog and RxJava subscription
 * handling. Progress is shown through a dialog in the child fragment manager. When hideProgress
 * arrives after state is saved, it sets mPendingDismissProgress, and the hide is replayed once the
 * host calls onResumeFragments. Keyed subscriptions live in mDisposables and are disposed in
 * onDestroy, while the send* helpers bind each stream to the fragment lifecycle and show or hide
 * progress around it.
 */
package io.torbenia.pandoratest.ui.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.ColorRes;
import androidx.annotation.DrawableRes;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.google.android.material.snackbar.Snackbar;
import com.trello.rxlifecycle2.components.support.RxFragment;

import io.torbenia.pandoratest.App;
import io.torbenia.pandoratest.R;
import io.torbenia.pandoratest.manager.AppointmentsManager;
import io.torbenia.pandoratest.manager.CalendarManager;
import io.torbenia.pandoratest.manager.DataStorage;
import io.torbenia.pandoratest.manager.HealthBookManagerImpl;
import io.torbenia.pandoratest.manager.ManagersLayer;
import io.torbenia.pandoratest.manager.NotificationsManager;
import io.torbenia.pandoratest.manager.PillboxManager;
import io.torbenia.pandoratest.manager.PregnancyManager;
import io.torbenia.pandoratest.manager.ProfileManager;
import io.torbenia.pandoratest.manager.ServicesManager;
import io.torbenia.pandoratest.manager.VaccinationManager;
import io.torbenia.pandoratest.ui.NotifiedView;
import io.torbenia.pandoratest.ui.activity.BaseActivity2;
import io.torbenia.pandoratest.ui.activity.main.MainActivity;
import io.torbenia.pandoratest.ui.activity.main.MenuItem;
import io.torbenia.pandoratest.ui.fragment.dialog.ProgressDialog;
import io.torbenia.pandoratest.ui.rx.CompleteAction;
import io.torbenia.pandoratest.ui.rx.ErrorConsumer;
import io.torbenia.pandoratest.ui.rx.SubscribeConsumer;
import io.torbenia.pandoratest.util.StringUtils;
import io.torbenia.pandoratest.util.UIUtils;
import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public abstract class BaseFragment extends RxFragment implements NotifiedView {

    protected static final String REQUEST_KEY = "request_key";
    /**
     * Subscriptions keyed by a caller-chosen request key. There is at most one per key, because
     * addDisposable disposes the previous entry before storing a new one.
     */
    private final Map<Integer, Disposable> mDisposables = new HashMap<>();
    /**
     * Most recent error snackbar, kept so that showError can skip a new error while this one is
     * still on screen.
     */
    private Snackbar mLastErrorSnack;
    protected Consumer<Disposable> mSubscribeConsumer;
    protected Action mCompleteAction;
    /**
     * Set by hideProgress while state is saved and consumed by onResumeFragments; showProgress
     * clears it so a stale hide is not replayed.
     */
    private boolean mPendingDismissProgress;

    /**
     * An empty arguments bundle is attached up front, so getArguments() is non-null and subclasses
     * can add values without a null check.
     */
    public BaseFragment() {
        Bundle bundle = new Bundle();
        setArguments(bundle);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Opts every subclass into the options menu, so the activity asks each fragment to
        // contribute menu items.
        setHasOptionsMenu(true);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Title and subtitle are pushed to the host on each resume, so returning from the back
        // stack restores this fragment's texts. The default empty subtitle clears one left by a
        // previous fragment.
        setTitle(getTitle(getResources()));
        setSubtitle(getSubtitle(getResources()));
    }

    @Override
    public void onPause() {
        // Hides the keyboard before pausing so it does not stay open over the next screen.
        UIUtils.hideKeyboard(getActivity());
        super.onPause();
    }

    @Override
    public void onDestroy() {
        // Cancels the keyed subscriptions from addDisposable; streams started by the send* helpers
        // are ended separately by bindToLifecycle.
        disposeAll();
        super.onDestroy();
    }

    public abstract CharSequence getTitle(Resources res);

    public void invalidateOptionsMenu() {
        FragmentActivity activity = getActivity();
        if (activity != null) activity.invalidateOptionsMenu();
    }

    @SuppressWarnings("WeakerAccess")
    public CharSequence getSubtitle(Resources res) {
        return "";
    }

    protected ProfileManager getProfileManager() {
        return App.getInstance().getProfileManager();
    }

    protected ServicesManager getServicesManager() {
        return App.getInstance().getServicesManager();
    }

    protected NotificationsManager getNotificationsManager() {
        return App.getInstance().getNotificationsManager();
    }

    protected CalendarManager getCalendarManager() {
        return App.getInstance().getCalendarManager();
    }

    protected DataStorage getStorage() {
        return App.getInstance().getDataStorage();
    }

    protected PillboxManager getPillboxManager() {
        return App.getInstance().getPillboxManager();
    }

    protected AppointmentsManager getAppointmentsManager() {
        return App.getInstance().getAppointmentsManager();
    }

    protected VaccinationManager getVaccinationManager() {
        return App.getInstance().getVaccinationManager();
    }

    protected void showSnackbar(CharSequence message) {
        // Anchored to the activity's content view; when the fragment has no activity, the message
        // is silently dropped.
        View rootView = getActivityContentView();
        if (rootView != null) {
            Snackbar.make(rootView, message, Snackbar.LENGTH_LONG).show();
        }
    }

    protected void showSnackbar(String message, String actionTitle, View.OnClickListener listener) {
        View rootView = getActivityContentView();
        if (rootView != null) {
            Snackbar.make(rootView, message, Snackbar.LENGTH_LONG).setAction(actionTitle, listener).show();
        }
    }

    public void replaceFragment(Fragment fragment, boolean addToBackStack) {
        FragmentActivity activity = getActivity();
        if (activity instanceof BaseActivity2) {
            ((BaseActivity2) activity).replaceFragment(fragment, addToBackStack);
        }
    }

    public void clearBackStack() {
        FragmentActivity activity = getActivity();
        if (activity instanceof BaseActivity2) {
            ((BaseActivity2) activity).clearBackStack();
        }
    }

    @Override
    public void showProgress() {
        showProgress(false);
    }

    /**
     * No dialog transaction is made once state is saved. Clearing the pending flag then keeps an
     * earlier deferred hide from being replayed by onResumeFragments.
     */
    public void showProgress(boolean cancelable) {
        if (!isStateSaved()) {
            FragmentManager fm = getChildFragmentManager();
            ProgressDialog.show(fm, cancelable);
        } else {
            mPendingDismissProgress = false;
        }
    }

    @Override
    public void hideProgress() {
        if (!isStateSaved()) {
            FragmentManager fm = getChildFragmentManager();
            ProgressDialog.dismiss(fm, 250L);
        } else {
            // Dismissed later in onResumeFragments
            mPendingDismissProgress = true;
        }
    }


    @Override
    public void showError(CharSequence message) {
        showError(message, null);
    }

    protected void showError(CharSequence message, @Nullable Snackbar.Callback callback) {
        View rootView = getActivityContentView();
        // Only one error snackbar is shown at a time: if three requests fail together, only the
        // first message appears until that snackbar is gone.
        if (rootView != null && (mLastErrorSnack == null || !mLastErrorSnack.isShown())) {
            Context context = rootView.getContext();
            mLastErrorSnack = Snackbar.make(rootView, message, Snackbar.LENGTH_LONG);
            View view = mLastErrorSnack.getView();
            view.setBackgroundColor(ContextCompat.getColor(context, R.color.red));
            // snackbar_text is the Material Snackbar's message view; it is restyled white and
            // allowed up to five lines so long error texts stay readable.
            TextView tv = view.findViewById(R.id.snackbar_text);
            if (tv != null) {
                tv.setTextColor(ContextCompat.getColor(context, R.color.white));
                tv.setMaxLines(5);
            }
            if (callback != null) mLastErrorSnack.addCallback(callback);
            mLastErrorSnack.show();
        }
    }

    private View getActivityContentView() {
        Activity activity = getActivity();
        return activity == null ? null : activity.findViewById(android.R.id.content);
    }

    protected void setTitle(CharSequence title) {
        Activity activity = getActivity();
        if (activity != null) {
            activity.setTitle(title);
        }
    }

    protected void setSubtitle(CharSequence subTitle) {
        FragmentActivity activity = getActivity();
        if (activity instanceof BaseActivity2) {
            ((BaseActivity2) activity).setSubtitle(subTitle);
        }
    }

    /**
     * Same-key calls replace each other: addDisposable(1, a) then addDisposable(1, b) disposes a
     * and keeps only b, so a repeated request cancels the one still running.
     */
    public void addDisposable(int requestKey, Disposable disposable) {
        dispose(requestKey);
        mDisposables.put(requestKey, disposable);
    }

    /**
     * An unknown key is a no-op; an entry already disposed is just removed from the map.
     */
    protected void dispose(int requestKey) {
        Disposable disposable = mDisposables.get(requestKey);
        if (disposable != null) {
            if (!disposable.isDisposed()) disposable.dispose();
            mDisposables.remove(requestKey);
        }
    }

    /**
     * Each call builds a new ErrorConsumer tied to this fragment. The int overload resolves the
     * string resource first, so it needs the fragment to be attached.
     */
    public Consumer<Throwable> getErrorConsumer() {
        return new ErrorConsumer(this, "");
    }

    public Consumer<Throwable> getErrorConsumer(String message) {
        return new ErrorConsumer(this, message);
    }

    public Consumer<Throwable> getErrorConsumer(int message) {
        return new ErrorConsumer(this, getString(message));
    }

    /**
     * Created lazily and cached, so every stream using it shares one instance bound to this
     * fragment.
     */
    public Action getCompleteAction() {
        if (mCompleteAction == null) mCompleteAction = new CompleteAction(this);
        return mCompleteAction;
    }

    /**
     * Cached the same way as the complete action; sendObservableWithProgress uses it as its
     * subscribe hook.
     */
    public Consumer<Disposable> getSubscribeConsumer() {
        if (mSubscribeConsumer == null) mSubscribeConsumer = new SubscribeConsumer(this);
        return mSubscribeConsumer;
    }


    /**
     * Iterator.remove drops entries while walking the key set without a
     * ConcurrentModificationException.
     */
    public void disposeAll() {
        Iterator<Integer> i = mDisposables.keySet().iterator();
        while (i.hasNext()) {
            Integer requestKey = i.next();
            Disposable disposable = mDisposables.get(requestKey);
            if (disposable != null && !disposable.isDisposed()) {
                disposable.dispose();
                i.remove();
            }
        }
    }

    protected void bindHomeButton() {
        FragmentActivity activity = getActivity();
        if (activity instanceof BaseActivity2) {
            ((BaseActivity2) activity).bindHomeButton(this);
        }
    }

    @DrawableRes
    public int getHomeAsUpIndicator() {
        // Default up-arrow icon; subclasses can override to show a different indicator.
        return R.drawable.ic_arrow_back;
    }

    @Deprecated
    protected void setResult(int result) {
        setResult(result, new Intent());
    }

    @Deprecated
    protected void setResult(int result, Intent data) {
        // Delivers the result synchronously to the target fragment's onActivityResult with the
        // stored target request code; nothing happens when no target is set.
        Fragment target = getTargetFragment();
        if (target != null) {
            target.onActivityResult(getTargetRequestCode(), result, data);
        }
    }

    protected void pressBack() {
        Activity activity = getActivity();
        // Skipped once state is saved, since back-stack transactions can no longer run then.
        if (activity != null && !isStateSaved()) activity.onBackPressed();
    }

    protected HealthBookManagerImpl getHealthBookManager() {
        return App.getInstance().getHealthBookManager();
    }

    public boolean onBackPressed() {
        return true;
    }

    /**
     * Not a Fragment callback, so nothing in this class calls it; the host must call it for a
     * deferred hide to happen. The flag is cleared before hideProgress, which now sees unsaved
     * state and dismisses the dialog directly.
     */
    public void onResumeFragments() {
        if (mPendingDismissProgress) {
            mPendingDismissProgress = false;
            hideProgress();
        }
    }

    /**
     * Progress is shown on subscribe and hidden by this method only on success; errors go to the
     * error consumer without a hide from here.
     */
    public <T> void sendSingleWithProgress(Single<T> single, Consumer<T> onSuccess) {
        sendSingleWithProgress(single, new Consumer<Disposable>() {
            @Override
            public void accept(Disposable disposable) throws Exception {
                showProgress();
            }
        }, onSuccess, getErrorConsumer());
    }

    public <T> void sendSingleWithProgress(Single<T> single, Consumer<T> onSuccess, Consumer<Throwable> onError) {
        sendSingleWithProgress(single, new Consumer<Disposable>() {
            @Override
            public void accept(Disposable disposable) throws Exception {
                showProgress();
            }
        }, onSuccess, onError);
    }

    public <T> void sendSingleWithProgress(Single<T> single, Consumer<Disposable> onSubscribe, Consumer<T> onSuccess, Consumer<Throwable> onError) {
        // bindToLifecycle ends the stream at the lifecycle event opposite to the one in which it
        // was subscribed. The resulting Disposable is not stored in mDisposables.
        single.compose(this.<T>bindToLifecycle())
                .doOnSubscribe(onSubscribe)
                .doOnSuccess(new Consumer<T>() {
                    @Override
                    public void accept(T t) throws Exception {
                        hideProgress();
                    }
                })
                .subscribe(onSuccess, onError);
    }

    public <T> void sendSingle(Single<T> single, Consumer<T> onSuccess) {
        sendSingle(single, onSuccess, getErrorConsumer());
    }

    /**
     * Same lifecycle binding as the progress variant, but no dialog is shown or hidden.
     */
    public <T> void sendSingle(Single<T> single, Consumer<T> onSuccess, Consumer<Throwable> onError) {
        single.compose(this.<T>bindToLifecycle()).subscribe(onSuccess, onError);
    }

    public <T> void sendSingle(Single<T> single, Consumer<Disposable> onSubscribe, Consumer<T> onSuccess, Consumer<Throwable> onError) {
        single.compose(this.<T>bindToLifecycle()).doOnSubscribe(onSubscribe).subscribe(onSuccess, onError);
    }

    /**
     * Unlike the Single helpers, progress is driven by the shared SubscribeConsumer and
     * CompleteAction, so the completion step fires once on onComplete rather than per item.
     */
    public <T> void sendObservableWithProgress(Observable<T> observable, Consumer<T> onNext, Consumer<Throwable> onError) {
        observable
                .compose(this.<T>bindToLifecycle())
                .doOnSubscribe(getSubscribeConsumer())
                .doOnComplete(getCompleteAction())
                .subscribe(onNext, onError);
    }

    protected void popBackStack() {
        // Skipped when the fragment has no manager or state is saved; popBackStackImmediate runs
        // the pop synchronously before returning.
        FragmentManager fm = getFragmentManager();
        if (fm != null && !fm.isStateSaved()) {
            fm.popBackStackImmediate();
        }
    }

    protected int getColor(@ColorRes int colorResId) {
        Context context = getContext();
        // Falls back to black when the fragment has no context, instead of throwing.
        return context == null ? Color.BLACK : ContextCompat.getColor(context, colorResId);
    }

    @CallSuper
    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Keeps the saved state bundle non-empty
        outState.putString("WORKAROUND_FOR_BUG_19917_KEY", "WORKAROUND_FOR_BUG_19917_VALUE");
        super.onSaveInstanceState(outState);
    }

    /**
     * Unlike the other manager getters, this one reads from ManagersLayer.INSTANCE rather than the
     * App singleton.
     */
    protected PregnancyManager getPregnancyManager() {
        return ManagersLayer.INSTANCE.getPregnancyManager();
    }

    /**
     * Returns true only when the host is MainActivity and the item was forwarded; false lets the
     * caller handle other hosts.
     */
    public boolean openMenu(MenuItem menuItem) {
        Activity activity = getActivity();
        if (activity instanceof MainActivity) {
            ((MainActivity) activity).openMenuItem(menuItem);
            return true;
        }
        return false;
    }

    /**
     * A null EditText yields an empty string; otherwise the text is trimmed and passed through
     * StringUtils.toUtf8.
     */
    public static String getUtf8TrimText(EditText editText) {
        if (editText == null) {
            return "";
        }
        return StringUtils.toUtf8(StringUtils.trimNotNull(editText.getText()));
    }

    /**
     * Stores the value under REQUEST_KEY; getRequestKey returns null when the bundle has no such
     * entry.
     */
    public static void putRequestKey(Bundle bundle, String value) {
        bundle.putString(REQUEST_KEY, value);
    }

    public static String getRequestKey(Bundle bundle) {
        return bundle.getString(REQUEST_KEY);
    }
}
