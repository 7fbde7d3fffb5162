/*
 * Shows a paged list of notifications and opens a forecast or dispanserisation screen when one is
 * tapped. The adapter outlives the view: onViewCreated creates it once, or rebinds it to the new
 * layout manager and sticky header, and requests page 1 only while the adapter is empty. loadMore
 * fetches a page from the notifications manager. The consumers built for that page switch between
 * progress, error, empty and list views. Page 1 replaces the items and resets the notification
 * counter, and later pages append.
 */
package io.torbenia.pandoratest.ui.fragment;

import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;

import io.torbenia.pandoratest.App;
import io.torbenia.pandoratest.R;
import io.torbenia.pandoratest.databinding.FragmentNotificationsBinding;
import io.torbenia.pandoratest.model.ListResponse;
import io.torbenia.pandoratest.model.notification.Notification;
import io.torbenia.pandoratest.ui.activity.main.MainActivity;
import io.torbenia.pandoratest.ui.adapter.NotificationsAdapter;
import io.torbenia.pandoratest.ui.fragment.allergy_forecast.AllergyForecastFragment;
import io.torbenia.pandoratest.ui.fragment.dispanserisation.common.CommonDispanserisationFragment;
import io.torbenia.pandoratest.ui.fragment.meteo_forecast.MeteoForecastFragment;
import io.torbenia.pandoratest.ui.view.decoration.DividerDecoration;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.Calendar;

public class NotificationsFragment extends BaseFragment
    implements NotificationsAdapter.Listener {

  private FragmentNotificationsBinding binding;
  /**
   * Kept across view recreation, so items already loaded survive when the fragment returns from
   * the back stack.
   */
  private NotificationsAdapter notificationsAdapter;

  public static NotificationsFragment newInstance() {
    return new NotificationsFragment();
  }

  @Override
  public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container,
                           Bundle savedInstanceState) {
    binding = FragmentNotificationsBinding.inflate(inflater, container, false);
    return binding.getRoot();
  }

  @Override
  public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    LinearLayoutManager layoutManager = new LinearLayoutManager(view.getContext());
    // The layout manager and sticky-header views belong to the new view, so an existing adapter is
    // pointed at them instead of being rebuilt.
    if (notificationsAdapter == null) {
      notificationsAdapter = new NotificationsAdapter(layoutManager, binding.layoutStickyHeader.getRoot(),
          binding.layoutStickyHeader.textHeader);
    } else {
      notificationsAdapter.setLayoutManagerForListeners(layoutManager, binding.layoutStickyHeader.getRoot(),
          binding.layoutStickyHeader.textHeader);
    }
    notificationsAdapter.setListener(this);
    binding.recyclerView.setLayoutManager(layoutManager);
    binding.recyclerView.setAdapter(notificationsAdapter);
    binding.errorLayout.retryButton.setOnClickListener(v -> retryLoading());
    if (notificationsAdapter.isEmpty()) {
      loadMore(1);
    }

    DividerDecoration divider = new DividerDecoration.Builder(view.getContext())
        .setColorResource(R.color.internalDivider)
        .setHeight(R.dimen.divider_height)
        .build();
    binding.recyclerView.addItemDecoration(divider);
  }

  @Override
  public void onDestroyView() {
    // Runs before binding is cleared, because the scroll listeners are removed from the recycler
    // view that the binding holds.
    notificationsAdapter.removeOnScrollListeners(binding.recyclerView);
    binding = null;
    super.onDestroyView();
  }

  @Override
  public CharSequence getTitle(Resources res) {
    return res.getString(R.string.ttl_notifications);
  }

  /**
   * A retry always restarts from page 1, which hides the error layout and shows progress again.
   */
  private void retryLoading() {
    loadMore(1);
  }

  @Override
  public void loadMore(int nextPage) {
    // Progress is hidden on success before the success consumer runs, while the error consumer
    // hides it itself.
    addDisposable(1035,
        getNotificationsManager().getNotifications(nextPage)
        .doOnSubscribe(buildSubscribeConsumer(nextPage))
        .doOnSuccess(ignored -> hideProgress())
        .subscribe(buildSuccessConsumer(nextPage), buildErrorConsumer(nextPage)));
  }

  @Override
  public void onClick(@NonNull Notification item) {
    // Any type not handled here is ignored, and the tap does nothing.
    switch (item.getType()) {
      case ALLERGY:
        replaceFragment(new AllergyForecastFragment(), true);
        break;
      case METEO:
        replaceFragment(new MeteoForecastFragment(), true);
        break;
      case DISPANSERISATION:
        replaceFragment(new CommonDispanserisationFragment(), true);
        break;
    }
  }

  private Consumer<Disposable> buildSubscribeConsumer(int nextPage) {
    return ignored -> {
      // Only the first page clears the screen down to a bare progress indicator; later pages keep
      // the list visible and rely on the adapter's loading state.
      if (nextPage == 1) {
        binding.errorLayout.getRoot().setVisibility(View.GONE);
        binding.recyclerView.setVisibility(View.GONE);
        binding.layoutStickyHeader.getRoot().setVisibility(View.GONE);
        binding.empty.setVisibility(View.GONE);
        showProgress();
      }
      notificationsAdapter.setLoading(true);
    };
  }

  private Consumer<? super Throwable> buildErrorConsumer(int nextPage) {
    return error -> {
      hideProgress();
      notificationsAdapter.onErrorLoading();
      // A failed first page leaves nothing to show, so the full-screen error with its retry button
      // replaces the list. A failed later page keeps the loaded items and only shows a message.
      if (nextPage == 1) {
        binding.recyclerView.setVisibility(View.GONE);
        binding.empty.setVisibility(View.GONE);
        binding.layoutStickyHeader.getRoot().setVisibility(View.GONE);
        binding.errorLayout.getRoot().setVisibility(View.VISIBLE);
      } else {
        showError(getString(R.string.error_load_subdata));
      }
    };
  }

  private Consumer<ListResponse<Notification>> buildSuccessConsumer(int nextPage) {
    return response -> {
      // Emptiness is judged by the response's total element count, not by the size of this page.
      if (response.getElementsTotalCount() == 0) {
        binding.empty.setVisibility(View.VISIBLE);
        binding.recyclerView.setVisibility(View.GONE);
      } else {
        binding.empty.setVisibility(View.GONE);
        binding.recyclerView.setVisibility(View.VISIBLE);
        // Page 1 replaces rather than appends, so a retry never duplicates items.
        if (nextPage == 1) {
          notificationsAdapter.setItems(response.getContent());
          //it's a first page, it's time to reset a last notification counter
          App.getInstance().getDataStorage().setLastNotificationCheck(Calendar.getInstance().getTime());
          //request to reset counters
          FragmentActivity a = getActivity();
          // Only a MainActivity host is asked to refresh its notification counters; any other host
          // skips this.
          if (a instanceof MainActivity) {
            ((MainActivity) a).requestBindNotifications();
          }
        } else {
          notificationsAdapter.addItems(response.getContent());
        }
        // Reports the returned page number and page count to the adapter, so it knows how far the
        // list has been paged.
        notificationsAdapter.onPageLoaded(response.getPageNumber(), response.getPagesCount());
      }
    };
  }
}
