/*
 * Shows a paged list of the user's surveys with a sort header, search box and error and empty
 * states. Each page is requested through SurveyManager using the current query, sort type and
 * direction. Page 1 replaces the adapter's items and later pages are appended. Child screens for
 * editing, viewing and picking a sort type are opened with a request code, and their results come
 * back through onActivityResult. The adapter, sort state and query live as fields, so they outlive
 * the view between onCreateView and onDestroyView.
 */
package io.torbenia.pandoratest.ui.fragment.survey;

import android.app.Activity;
import android.app.SearchManager;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.SearchView;
import androidx.core.view.MenuItemCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.android.material.snackbar.Snackbar;

import io.torbenia.pandoratest.App;
import io.torbenia.pandoratest.R;
import io.torbenia.pandoratest.databinding.FragmentMySurveysBinding;
import io.torbenia.pandoratest.manager.SurveyManager;
import io.torbenia.pandoratest.model.profile.SessionProfile;
import io.torbenia.pandoratest.model.survey.SortDirection;
import io.torbenia.pandoratest.model.survey.SortState;
import io.torbenia.pandoratest.model.survey.SortType;
import io.torbenia.pandoratest.model.survey.Survey;
import io.torbenia.pandoratest.ui.adapter.SurveyAdapter;
import io.torbenia.pandoratest.ui.fragment.BaseFragment;
import io.torbenia.pandoratest.ui.fragment.Searchable;
import io.torbenia.pandoratest.ui.fragment.survey.sort_type.SurveySortTypeFragment;
import io.torbenia.pandoratest.ui.view.decoration.ListDividerDecoration;
import io.torbenia.pandoratest.util.ResourcesUtils;
import io.torbenia.pandoratest.util.UIUtils;

import java.util.List;

public class MySurveysFragment extends BaseFragment
    implements SurveyAdapter.Listener, Searchable {

  /**
   * The first code keys the list subscription in addDisposable; the other three are passed to
   * child screens and matched again in onActivityResult.
   */
  private static final int REQUEST_CODE_LOAD_SURVEY_LIST = 1133;
  private static final int REQUEST_CODE_DELETE_SURVEY_IN_VIEW = 1138;
  private static final int REQUEST_CODE_CHANGE_SORT_TYPE = 1142;
  private static final int REQUEST_CODE_EDIT_SURVEY = 1144;

  private static final int SEARCH_DELAY = 1_000;
  private static final int HEADER_ANIMATION_DURATION = 500;

  private static final int ROTATE_DURATION = 250;
  /**
   * Rotation in degrees of the sort-direction button: ascending turns it upside down and
   * descending leaves it at rest.
   */
  private static final int ASC_ROTATION = 180;
  private static final int DESC_ROTATION = 0;

  private FragmentMySurveysBinding binding;

  /**
   * Created with the fragment, not the view, so loaded items and sort choice survive a view
   * rebuild from the back stack.
   */
  private final SurveyAdapter surveyAdapter = new SurveyAdapter();
  private final SortState sortState = new SortState();
  private SearchView searchView;

  /**
   * Starts empty so the first load is unfiltered, and setQuery only reloads when new text differs
   * from this value.
   */
  private String query = "";
  private final Handler handler = new Handler();
  /**
   * Always restarts from page 1 because a new query makes earlier pages stale.
   */
  private final Runnable searchRunnable = () -> loadMore(1);

  public static MySurveysFragment newInstance() {
    return new MySurveysFragment();
  }

  @Override
  public CharSequence getTitle(Resources resources) {
    // Only the first profile flagged active decides the title; with no active profile, or an empty
    // list, isWard stays false and the "my surveys" title is used.
    boolean isWard = false;
    List<SessionProfile> sessionProfiles = App.getInstance().getDataStorage().getWardProfilesList();
    for (SessionProfile sessionProfile : sessionProfiles) {
      if (sessionProfile.getActive()) {
        isWard = sessionProfile.getWard();
        break;
      }
    }

    if (isWard) {
      return resources.getString(R.string.ttl_surveys);
    }

    return resources.getString(R.string.ttl_my_surveys);
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {
    binding = FragmentMySurveysBinding.inflate(inflater, container, false);
    return binding.getRoot();
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);

    // Sets the arrow rotation and label at once, without animating, so a rebuilt view shows the
    // stored direction immediately.
    bindSortView(false);

    surveyAdapter.setListener(this)
        .setSortType(sortState.getType());

    Context context = view.getContext();
    LinearLayoutManager layoutManager = new LinearLayoutManager(context);
    binding.recyclerView.setLayoutManager(layoutManager);
    binding.recyclerView.addItemDecoration(ListDividerDecoration.getDefault(context));
    // setLayoutManager returns the adapter itself, so the adapter gets the same manager the
    // RecyclerView uses.
    binding.recyclerView.setAdapter(surveyAdapter.setLayoutManager(layoutManager));

    binding.errorLayout.retryButton.setOnClickListener(view1 -> retry());

    binding.layoutHeader.layoutSortDirection.setOnClickListener(view1 -> toggleSortDirection());

    // A fresh fragment loads page 1, while a view rebuilt over kept items only re-applies the
    // list, empty and header visibility.
    if (surveyAdapter.isEmpty()) {
      loadMore(1);
    } else {
      bindAdapterSize(surveyAdapter.getItemCount());
    }
  }

  @Override
  public void onDestroyView() {
    // Dropping the pending search matters because loadMore reads binding straight away, and
    // binding is cleared just below.
    surveyAdapter.removeListeners();
    handler.removeCallbacks(searchRunnable);

    binding = null;
    super.onDestroyView();
  }

  @Override
  public void onCreateOptionsMenu(Menu menu, MenuInflater menuInflater) {
    super.onCreateOptionsMenu(menu, menuInflater);

    // Clearing first keeps items from an earlier inflation out of this menu.
    menu.clear();
    menuInflater.inflate(R.menu.surveys, menu);

    MenuItem searchMenuItem = menu.findItem(R.id.actionSearch);
    searchView = (SearchView) searchMenuItem.getActionView();
    // Posted so stretching runs after the toolbar has laid out the action view.
    searchView.post(new Runnable() {
      @Override
      public void run() {
        UIUtils.stretchSearchViewOnToolbar(searchView);
      }
    });

    // SearchView
    Activity activity = this.getActivity();
    // Search listeners are only attached when both the activity and the SearchManager are
    // available.
    if (activity != null) {
      SearchManager sm = (SearchManager) activity.getSystemService(Context.SEARCH_SERVICE);
      if (sm != null) {
        searchView.setSearchableInfo(sm.getSearchableInfo(activity.getComponentName()));
        searchView.setOnQueryTextListener(makeQueryTextListener());
        MenuItemCompat.setOnActionExpandListener(searchMenuItem,
            makeActionExpandListener(menu));
      }
    }
  }

  private MenuItemCompat.OnActionExpandListener makeActionExpandListener(Menu menu) {
    return new MenuItemCompat.OnActionExpandListener() {
      @Override
      public boolean onMenuItemActionExpand(MenuItem item) {
        // While search is expanded, the new-survey and sort actions are hidden; returning true
        // lets the expand and collapse go ahead.
        menu.findItem(R.id.actionNewSurvey).setVisible(false);
        menu.findItem(R.id.actionSort).setVisible(false);
        return true;
      }

      @Override
      public boolean onMenuItemActionCollapse(MenuItem item) {
        menu.findItem(R.id.actionNewSurvey).setVisible(true);
        menu.findItem(R.id.actionSort).setVisible(true);
        return true;
      }
    };
  }

  private SearchView.OnQueryTextListener makeQueryTextListener() {
    return new SearchView.OnQueryTextListener() {
      @Override
      public boolean onQueryTextSubmit(final String query) {
        // Submit only records the text and returns false, so SearchView still does its default
        // submit handling. No reload is scheduled, and a later identical text change is then
        // skipped by setQuery's equality check.
        MySurveysFragment.this.query = query;
        return false;
      }

      @Override
      public boolean onQueryTextChange(final String newText) {
        setQuery(newText);
        return true;
      }
    };
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    int id = item.getItemId();
    if (id == R.id.actionNewSurvey) {
      // Passing this fragment and a request code lets the edit screen report a created survey back
      // through onActivityResult.
      this.replaceFragment(SurveyEditFragment.newInstance(this, REQUEST_CODE_EDIT_SURVEY), true);
      return true;
    }
    if (id == R.id.actionSort) {
      SurveySortTypeFragment.show(this, REQUEST_CODE_CHANGE_SORT_TYPE, sortState.getType());
      return true;
    }
    return super.onOptionsItemSelected(item);
  }

  private SurveyManager getSurveyManager() {
    return App.getInstance().getSurveyManager();
  }

  @Override
  public void onClick(int position, Survey survey) {
    replaceFragment(
        SurveyViewFragment.newInstance(this, REQUEST_CODE_DELETE_SURVEY_IN_VIEW, survey),
        true);
  }

  /**
   * Hides any earlier error before asking for the page; a response for page 1 replaces the list,
   * and any other page appends to it.
   */
  @Override
  public void loadMore(int page) {
    binding.errorLayout.getRoot().setVisibility(View.GONE);

    addDisposable(REQUEST_CODE_LOAD_SURVEY_LIST,
        getSurveyManager().loadList(query, sortState.getType(), sortState.getDirection(), page)
            .doOnSubscribe(disposable -> {
              // The progress indicator is shown only when nothing is listed yet, so paging and
              // reloads keep the current rows on screen.
              if (!surveyAdapter.isEmpty()) {
                return;
              }
              showProgress();
            })
            .subscribe(response -> {
              hideProgress();
              List<Survey> surveys = response.getContent();
              int size = surveys.size();
              // The page number is read from the response, not from the page that was requested.
              if (response.getPageNumber() == 1) {
                surveyAdapter.setItems(surveys);
              } else {
                // The total is taken before appending: 20 shown plus 20 received gives 40, which
                // bindAdapterSize uses.
                size += surveyAdapter.getItemCount();
                surveyAdapter.addItems(surveys);
              }

              surveyAdapter.onPageLoaded(response.getPageNumber(), response.getPagesCount());
              // The response can arrive after the view is destroyed, when binding is null.
              if (binding != null) {
                bindAdapterSize(size);
              }
            }, getErrorConsumer()));

  }

  @Override
  public void bindHeader(String title) {
    // Guarded because the header can be updated when no view exists.
    if (binding != null) {
      binding.layoutHeader.viewSortTitle.setText(title);
    }
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);

    // Cancelled or failed results are ignored entirely.
    if ((resultCode == Activity.RESULT_OK)) {
      switch (requestCode) {
        case REQUEST_CODE_CHANGE_SORT_TYPE: {
          // The state, the adapter and the label are all updated before reloading from page 1 with
          // the new order.
          SortType type = (SortType) data.getSerializableExtra("type");
          sortState.setType(type);
          surveyAdapter.setSortType(type);
          bindSortView(true);
          loadMore(1);
          break;
        }
        case REQUEST_CODE_DELETE_SURVEY_IN_VIEW: {
          // The view screen can return OK for other reasons, so only the "delete_survey" action
          // removes the item.
          if (data != null && "delete_survey".equals(data.getAction())) {
            Survey survey = (Survey) data.getSerializableExtra("survey");
            surveyAdapter.remove(survey);
          }
          break;
        }
        case REQUEST_CODE_EDIT_SURVEY: {
          Survey survey = (Survey) data.getSerializableExtra("survey");
          // A newly created survey is put on top without reloading, whatever the current sort.
          surveyAdapter.addItem(0, survey);
          break;
        }
      }
    }
  }

  private void toggleSortDirection() {
    // Any direction other than DESC becomes DESC.
    if (sortState.getDirection() == SortDirection.DESC) {
      sortState.setDirection(SortDirection.ASC);
    } else {
      sortState.setDirection(SortDirection.DESC);
    }

    bindSortView(true);
    loadMore(1);
  }

  private void bindSortView(boolean animate) {
    // The label shows the sort type's name, and the arrow shows the direction.
    binding.layoutHeader.viewSortDirection.setText(getSortTypeName(sortState.getType()));
    SortDirection sortDirection = sortState.getDirection();
    if (sortDirection == SortDirection.ASC) {
      setAscSortDirection(animate);
    } else if (sortDirection == SortDirection.DESC) {
      setDescSortDirection(animate);
    }
  }

  private String getSortTypeName(SortType sortType) {
    switch (sortType) {
      case TITLE:
        return getString(R.string.survey_sort_type_title);
      case KIND:
        return getString(R.string.survey_sort_type_kind);
      case EXECUTION_DATE:
        return getString(R.string.survey_sort_type_execution_date);
      case UPLOAD_DATE:
        return getString(R.string.survey_sort_type_upload_date);
    }

    // Any type not listed above gets an empty label.
    return "";
  }

  private void setAscSortDirection(boolean animate) {
    // Skips the work when the arrow is already at the target angle, so re-binding does not restart
    // an animation.
    if (binding.layoutHeader.btnSortDirection.getRotation() != ASC_ROTATION) {
      if (animate) {
        binding.layoutHeader.btnSortDirection.animate()
            .rotation(ASC_ROTATION)
            .setDuration(ROTATE_DURATION)
            .start();
      } else {
        binding.layoutHeader.btnSortDirection.setRotation((ASC_ROTATION));
      }
    }
  }

  private void setDescSortDirection(boolean animate) {
    if (binding.layoutHeader.btnSortDirection.getRotation() != DESC_ROTATION) {
      if (animate) {
        binding.layoutHeader.btnSortDirection.animate()
            .rotation(DESC_ROTATION)
            .setDuration(ROTATE_DURATION)
            .start();
      } else {
        binding.layoutHeader.btnSortDirection.setRotation(DESC_ROTATION);
      }
    }
  }

  /**
   * Zero items shows the no-data view and slides the header away; any positive count shows the
   * list and the header.
   */
  private void bindAdapterSize(int size) {
    boolean hasItems = size > 0;

    binding.errorLayout.getRoot().setVisibility(View.GONE);
    binding.recyclerView.setVisibility(hasItems ? View.VISIBLE : View.GONE);
    binding.viewNoData.setVisibility(hasItems ? View.GONE : View.VISIBLE);

    if (hasItems) {
      showHeader();
    } else {
      hideHeader();
    }
  }

  /**
   * The snackbar callback is ignored because errors appear in the inline error layout instead.
   */
  @Override
  protected void showError(CharSequence text, Snackbar.Callback callback) {
    showError(text);
  }

  @Override
  public void showError(CharSequence text) {
    // Errors can arrive after the view is destroyed, so there is nothing to update then.
    if (binding == null) {
      return;
    }
    binding.viewNoData.setVisibility(View.GONE);
    binding.recyclerView.setVisibility(View.GONE);
    binding.layoutHeader.getRoot().setVisibility(View.GONE);
    binding.errorLayout.getRoot().setVisibility(View.VISIBLE);
  }

  private void retry() {
    // Asks for the page after the last one the adapter recorded; if page 2 was loaded and page 3
    // failed, retry loads 3.
    int nextPage = surveyAdapter.getPage() + 1;
    loadMore(nextPage);
  }

  private void showHeader() {
    // Runs when the header is hidden or still offset: it starts 48dp above its place and slides
    // down to 0.
    if (binding.layoutHeader.getRoot().getTranslationY() != 0
        || binding.layoutHeader.getRoot().getVisibility() != View.VISIBLE) {

      int offset = -(int) ResourcesUtils.dpToPx(getResources(), 48);
      binding.layoutHeader.getRoot().setTranslationY(offset);
      binding.layoutHeader.getRoot().setVisibility(View.VISIBLE);
      binding.layoutHeader.getRoot().animate()
          .translationY(0)
          .setDuration(HEADER_ANIMATION_DURATION)
          .start();
    }
  }

  public void hideHeader() {
    // Only a header at rest slides up by 48dp, and it stays VISIBLE, so showHeader's translation
    // check is what brings it back.
    if (binding.layoutHeader.getRoot().getTranslationY() == 0) {

      int offset = -(int) ResourcesUtils.dpToPx(getResources(), 48);
      binding.layoutHeader.getRoot().animate()
          .translationY(offset)
          .setDuration(HEADER_ANIMATION_DURATION)
          .start();
    }
  }

  @Override
  public void search(String query) {
    // Fills the box without submitting; if that fires onQueryTextChange first, the call below
    // finds the text unchanged and does nothing.
    searchView.setQuery(query, false);
    setQuery(query);
  }

  private void setQuery(String query) {
    // Repeating the same text neither reloads nor resets the adapter's query.
    if (!TextUtils.equals(query, MySurveysFragment.this.query)) {
      MySurveysFragment.this.query = query;
      surveyAdapter.setQuery(query);
      handler.removeCallbacks(searchRunnable);
      // Debounce: each text change cancels the pending reload and restarts the 1000 ms wait, so
      // typing "abc" quickly triggers a single load one second after the last keystroke. A search
      // closed after the view is gone (its menu is cleared then) is not posted for the gone view.
      if (binding != null) {
        handler.postDelayed(searchRunnable, SEARCH_DELAY);
      }
    }
  }
}
