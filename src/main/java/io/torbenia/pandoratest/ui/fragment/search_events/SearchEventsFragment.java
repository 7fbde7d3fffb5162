/*
 * Searches calendar events by free text within a window from one year back to one year ahead and
 * lists them in pages. Typing into the toolbar SearchView drives onQueryTextChange, which starts a
 * page-1 search once the trimmed text has two or more characters; the adapter requests later pages
 * through loadMore. All requests go through searchEvents under disposable key 1092, so clearing
 * the query can cancel them with dispose(1092). The subscribe, next and error consumers switch
 * which one of the help text, progress bar, nothing-found view, error layout or list is visible.
 * Opening a result pops this screen and replaces it with the event or course detail, passing this
 * fragment's target on.
 */
package io.torbenia.pandoratest.ui.fragment.search_events;

import android.app.Activity;
import android.app.SearchManager;
import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.SearchView;
import androidx.core.view.MenuItemCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import io.torbenia.pandoratest.R;
import io.torbenia.pandoratest.databinding.FragmentSearchEventsBinding;
import io.torbenia.pandoratest.model.Intake;
import io.torbenia.pandoratest.model.ListResponse;
import io.torbenia.pandoratest.model.calendar.CalendarEvent;
import io.torbenia.pandoratest.model.calendar.CalendarEventSettings;
import io.torbenia.pandoratest.ui.fragment.BaseFragment;
import io.torbenia.pandoratest.ui.fragment.Searchable;
import io.torbenia.pandoratest.ui.fragment.UserEventInfoFragment;
import io.torbenia.pandoratest.ui.fragment.pillbox.view_course.CourseFragment;
import io.torbenia.pandoratest.ui.fragment.services.SearchEventsAdapter;
import io.torbenia.pandoratest.util.StringUtils;
import io.torbenia.pandoratest.util.UIUtils;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class SearchEventsFragment extends BaseFragment implements Searchable, SearchView.OnQueryTextListener, SearchEventsAdapter.Listener {
	private FragmentSearchEventsBinding binding;
	private Date                        fromDate;
	private Date                        toDate;
	private SearchEventsAdapter         eventsAdapter;
	private SearchView                  searchView;
	private String                      query = "";

	public static SearchEventsFragment newInstance (Fragment target, int requestCode) {
		SearchEventsFragment fragment = new SearchEventsFragment();
		fragment.setTargetFragment(target, requestCode);
		return fragment;
	}

	@Override
	public void onCreate (Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Calendar.add clamps the day, so for example a 29 February start becomes 28 February one
		// year back, and adding two years then gives 28 February one year ahead.
		Calendar calendar = Calendar.getInstance();
		calendar.set(Calendar.HOUR_OF_DAY, 0);
		calendar.set(Calendar.MINUTE, 0);
		calendar.set(Calendar.SECOND, 0);
		calendar.set(Calendar.MILLISECOND, 0);
		calendar.add(Calendar.YEAR, -1);
		fromDate = calendar.getTime(); // start of day of one year ago
		// Adds two years because the calendar already stands one year back.
		calendar.add(Calendar.YEAR, 2);
		toDate = calendar.getTime(); // start of day of one year ahead
	}

	@Override
	public View onCreateView (LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return (binding = FragmentSearchEventsBinding.inflate(inflater, container, false)).getRoot();
	}

	@Override
	public void onViewCreated (View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);

		LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
		layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
		binding.textEmpty.setText(Html.fromHtml(getString(R.string.help_search_calendar)));
		// The adapter outlives the view, so a recreated view rebinds it to the new layout manager
		// and sticky header instead of losing loaded items.
		if (eventsAdapter == null) {
			eventsAdapter = new SearchEventsAdapter(layoutManager, binding.layoutStickyHeader.getRoot(), binding.layoutStickyHeader.textHeader);
		} else {
			eventsAdapter.setLayoutManagerForListeners(layoutManager, binding.layoutStickyHeader.getRoot(), binding.layoutStickyHeader.textHeader);
		}

		eventsAdapter.setListener(this);

		binding.recyclerView.setLayoutManager(layoutManager);
		binding.recyclerView.setAdapter(eventsAdapter);

		binding.errorLayout.retryButton.setOnClickListener((v) -> onClickRetry());
	}

	@Override
	public void onCreateOptionsMenu (Menu menu, MenuInflater inflater) {
		super.onCreateOptionsMenu(menu, inflater);
		// Clears any items other fragments added, so only the search menu shows.
		menu.clear();
		inflater.inflate(R.menu.search_events, menu);

		Activity activity = getActivity();

		SearchManager searchManager = (SearchManager) activity.getSystemService(Context.SEARCH_SERVICE);
		MenuItem      searchItem    = menu.findItem(R.id.actionSearch);
		searchView = (SearchView) searchItem.getActionView();
		// Posted so the stretch runs after the SearchView has been laid out.
		searchView.post(() -> UIUtils.stretchSearchViewOnToolbar(searchView));
		searchView.setSearchableInfo(searchManager.getSearchableInfo(activity.getComponentName()));
		searchView.setOnQueryTextListener(this);

		// Expands the search field at once, and collapsing it leaves the screen through pressBack.
		MenuItemCompat.expandActionView(searchItem);
		MenuItemCompat.setOnActionExpandListener(searchItem, new MenuItemCompat.OnActionExpandListener() {
			@Override
			public boolean onMenuItemActionExpand (MenuItem item) {
				return true;
			}

			@Override
			public boolean onMenuItemActionCollapse (MenuItem item) {
				pressBack();
				return true;
			}
		});
	}

	@Override
	public CharSequence getTitle (Resources resources) {
		return resources.getString(R.string.ttl_search_drug);
	}

	@Override
	public void onDestroyView () {
		// Scroll listeners are removed while binding still points at the old RecyclerView.
		eventsAdapter.removeOnScrollListeners(binding.recyclerView);
		binding = null;
		super.onDestroyView();
	}

	@Override
	public void search (String query) {
		// A call before the menu has been created is ignored.
		if (searchView != null) {
			searchView.setQuery(query, false);
		}
	}

	@Override
	public boolean onQueryTextSubmit (String query) {
		// Returning false leaves the submit action to the SearchView, since searching already
		// happens as the text changes.
		return false;
	}

	@Override
	public boolean onQueryTextChange (String newText) {
		// search starts from two non-blank characters
		if (StringUtils.trimNotNull(newText).length() >= 2) {
			this.query = newText;
			searchEvents(1, newText);
		} else {
			// Cancels any request still running so a late response can't refill the cleared list.
			dispose(1092);
			eventsAdapter.clear();
			// Checked because text changes can arrive after the view is destroyed.
			if (binding != null) {
				binding.recyclerView.setVisibility(View.GONE);
				binding.nothingFound.setVisibility(View.GONE);
				binding.errorLayout.getRoot().setVisibility(View.GONE);
				binding.progressBar.setVisibility(View.GONE);
				binding.textEmpty.setVisibility(View.VISIBLE);
			}
		}
		return true;
	}

	@Override
	public Consumer<Disposable> getSubscribeConsumer () {
		// Built once and reused for every request. When a retry follows an error, the error layout
		// is hidden and the shared progress is shown. On a first search, while the list is still
		// hidden, the inline progress bar replaces the help and nothing-found texts. With the list
		// already visible nothing changes, so loading more pages keeps the current rows on screen.
		if (mSubscribeConsumer == null) {
			mSubscribeConsumer = disposable -> {
				if (binding.errorLayout.getRoot().getVisibility() == View.VISIBLE) {
					binding.errorLayout.getRoot().setVisibility(View.GONE);
					showProgress();
				} else if (binding.recyclerView.getVisibility() != View.VISIBLE && binding.errorLayout.getRoot().getVisibility() != View.VISIBLE) {
					binding.progressBar.setVisibility(View.VISIBLE);
					binding.nothingFound.setVisibility(View.GONE);
					binding.textEmpty.setVisibility(View.GONE);
				}
			};
		}
		return mSubscribeConsumer;
	}

	/**
	 * Retries page 1 with the last query that passed the length check.
	 */
	private void onClickRetry () {
		searchEvents(1, query);
	}

	@Override
	public void loadMore (final int page, final String query) {
		searchEvents(page, query);
	}

	@Override
	public void openItem (CalendarEvent item) {
		// A USER event opens its settings by id alone, and event types other than USER and PILLBOX
		// do nothing.
		if (item.getEventType() == CalendarEvent.Type.USER) {
			getFragmentManager().popBackStack();

			CalendarEventSettings eventSettings = new CalendarEventSettings(getActivity(), null);
			eventSettings.setId(item.getSettingId());

			replaceFragment(UserEventInfoFragment.newInstance(getTargetFragment(), 1062, eventSettings), true);
		} else if (item.getEventType() == CalendarEvent.Type.PILLBOX) {
			Intake intake = item.getIntake();
			// A course id of 0 means there is no course to open, so an error is shown instead.
			if (intake != null && intake.getCourseId() != 0) {
				getFragmentManager().popBackStack();
				replaceFragment(CourseFragment.newInstance(getTargetFragment(), 1071, intake.getCourseId()), true);
			} else {
				showError(getString(R.string.error_course_delete));
			}
		}
	}

	private void searchEvents (final int page, final String query) {
		addDisposable(1092,
			getCalendarManager().getEvents(page, fromDate, toDate, query)
				.subscribe(makeNextConsumer(page, query), makeErrorConsumer(page), getCompleteAction(), getSubscribeConsumer()));
	}

	private Consumer<ListResponse<CalendarEvent>> makeNextConsumer (final int page, final String query) {
		return response -> {
			hideProgress();
			List<CalendarEvent> events = response.getContent();

			// Checked for every page, so an empty later page also hides the list and shows the
			// nothing-found view.
			if (events == null || events.size() == 0) {
				binding.progressBar.setVisibility(View.GONE);
				binding.recyclerView.setVisibility(View.GONE);
				binding.textEmpty.setVisibility(View.GONE);
				binding.layoutStickyHeader.getRoot().setVisibility(View.GONE);
				binding.nothingFound.setVisibility(View.VISIBLE);
			} else {
				binding.textEmpty.setVisibility(View.GONE);
				binding.nothingFound.setVisibility(View.GONE);
				binding.errorLayout.getRoot().setVisibility(View.GONE);
				binding.progressBar.setVisibility(View.GONE);
				binding.recyclerView.setVisibility(View.VISIBLE);

				eventsAdapter.setQuery(query);
				// Page 1 replaces the items and later pages append, so a new query never mixes
				// with old rows.
				if (page == 1) {
					eventsAdapter.setItems(response.getContent());
				} else {
					eventsAdapter.addItems(response.getContent());
				}
				// Passes the page number and the page count of the response on to the adapter
				// after each loaded page.
				eventsAdapter.onPageLoaded(response.getPageNumber(), response.getPagesCount());
			}

		};
	}

	private Consumer<? super Throwable> makeErrorConsumer (final int page) {
		return error -> {
			hideProgress();
			eventsAdapter.onErrorLoading();
			// A failed later page keeps the rows already loaded and only shows a message, while a
			// failed page 1 replaces everything with the error layout and its retry button.
			if (page > 1) {
				showError(getString(R.string.error_load_subdata));
			} else {
				binding.recyclerView.setVisibility(View.GONE);
				binding.nothingFound.setVisibility(View.GONE);
				binding.textEmpty.setVisibility(View.GONE);
				binding.progressBar.setVisibility(View.GONE);
				binding.layoutStickyHeader.getRoot().setVisibility(View.GONE);
				binding.errorLayout.getRoot().setVisibility(View.VISIBLE);
			}
		};
	}
}
