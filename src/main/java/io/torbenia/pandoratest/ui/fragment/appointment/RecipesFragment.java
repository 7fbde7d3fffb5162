/*
 * Lists the user's prescriptions and opens the details screen for the one tapped. Prescriptions
 * passed in the arguments are shown at once; when none were passed, onViewCreated requests them
 * from the appointments manager. A LoadingState value decides which of the refresh layout, list,
 * empty view and error layout are visible, and setViewVisibilities must run after every change of
 * state. Each successful load, whether from the first load, a retry or pull-to-refresh, replaces
 * the list and is returned to the target fragment as a result.
 */
package io.torbenia.pandoratest.ui.fragment.appointment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import io.torbenia.pandoratest.R;
import io.torbenia.pandoratest.databinding.FragmentRecipesBinding;
import io.torbenia.pandoratest.model.appointment.Prescription;
import io.torbenia.pandoratest.ui.adapter.RecipesAdapter;
import io.torbenia.pandoratest.ui.fragment.BaseFragment;
import io.torbenia.pandoratest.ui.view.decoration.ListDividerDecoration;
import io.torbenia.pandoratest.util.ResourcesUtils;

import java.util.ArrayList;
import java.util.concurrent.CancellationException;

public class RecipesFragment extends BaseFragment implements RecipesAdapter.Listener {

    /**
     * Lives as long as the fragment, so its items survive when the view is recreated.
     */
    private final RecipesAdapter recipesAdapter = new RecipesAdapter(this);
    private ArrayList<Prescription> prescriptions;
    private LoadingState loadingState;

    private FragmentRecipesBinding binding;

    public static RecipesFragment newInstance(Fragment target, int requestCode, ArrayList<Prescription> recipes) {
        RecipesFragment fragment = new RecipesFragment();
        fragment.setTargetFragment(target, requestCode);
        fragment.getArguments().putSerializable("recipes", recipes);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        prescriptions = (ArrayList<Prescription>) getArguments().getSerializable("recipes");
        recipesAdapter.setItems(prescriptions);
        // A null list means nothing was passed, so the view will request data; an empty list
        // counts as loaded and shows the empty view.
        loadingState = prescriptions == null ? LoadingState.NOT_LOADED : LoadingState.LOADED;
    }

    @Override
    public CharSequence getTitle(@NonNull Resources resources) {
        return getString(R.string.ttl_recipes);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentRecipesBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        binding = null;
        super.onDestroyView();
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        bindRecycler();
        bindSwipeRefresh();

        setViewVisibilities();

        binding.errorLayout.retryButton.setOnClickListener(v -> onCLickRetry());

        // Only NOT_LOADED starts a request; after a load or an error, a rebuilt view is restored
        // from the stored state.
        if (loadingState == LoadingState.NOT_LOADED)
            getRecipes();
    }

    private void bindRecycler() {
        Context context = binding.recycler.getContext();
        // This one divider height sets the width of both the external and the internal lines.
        final int externalDividerSize = context.getResources().getDimensionPixelSize(R.dimen.divider_height);
        RecyclerView.ItemDecoration decoration = new ListDividerDecoration.Builder()
            .drawExternal()
            .externalColor(ContextCompat.getColor(context, R.color.externalDivider))
            .externalWidth(externalDividerSize)
            .drawInternal()
            .internalColor(ContextCompat.getColor(context, R.color.internalDivider))
            .internalWidth(externalDividerSize)
            .paddingLeft(ResourcesUtils.dpToPx(getResources(), 80 - 8))
            .build();

        binding.recycler.addItemDecoration(decoration);
        binding.recycler.setLayoutManager(new LinearLayoutManager(getActivity()));
        binding.recycler.setAdapter(recipesAdapter);
    }

    private void bindSwipeRefresh() {
        binding.swipeRefresh.setColorSchemeColors(ContextCompat.getColor(binding.swipeRefresh.getContext(), R.color.colorPrimary));
        // Pull-to-refresh reuses getRecipes; the refreshing flag is what tells it apart from a
        // first load or a retry.
        binding.swipeRefresh.setOnRefreshListener(this::getRecipes);
    }

    private void onCLickRetry() {
        getRecipes();
    }

    @Override
    public void showRecipe(int position, Prescription prescription) {
        replaceFragment(RecipeDetailsFragment.newInstance(prescription), true);
    }

    private enum LoadingState {NOT_LOADED, LOADING, LOADED, ERROR}

    private void setViewVisibilities() {
        // NOT_LOADED and LOADING look the same: everything is hidden and refresh is disabled, so
        // pulling cannot start a second request. In ERROR the refresh layout stays visible but
        // disabled, which leaves the retry button as the way to reload.
        switch (loadingState) {
            case NOT_LOADED:
            case LOADING:
                binding.swipeRefresh.setVisibility(View.GONE);
                binding.swipeRefresh.setEnabled(false);
                binding.swipeRefresh.setRefreshing(false);
                binding.recycler.setVisibility(View.GONE);
                binding.empty.setVisibility(View.GONE);
                binding.errorLayout.getRoot().setVisibility(View.GONE);
                break;
            case LOADED:
                binding.swipeRefresh.setVisibility(View.VISIBLE);
                binding.swipeRefresh.setEnabled(true);
                binding.swipeRefresh.setRefreshing(false);
                binding.recycler.setVisibility(recipesAdapter.isEmpty() ? View.GONE : View.VISIBLE);
                binding.empty.setVisibility(recipesAdapter.isEmpty() ? View.VISIBLE : View.GONE);
                binding.errorLayout.getRoot().setVisibility(View.GONE);
                break;
            case ERROR:
                binding.swipeRefresh.setVisibility(View.VISIBLE);
                binding.swipeRefresh.setEnabled(false);
                binding.swipeRefresh.setRefreshing(false);
                binding.recycler.setVisibility(View.GONE);
                binding.empty.setVisibility(View.GONE);
                binding.errorLayout.getRoot().setVisibility(View.VISIBLE);
                break;
        }
    }

    private void getRecipes() {
        sendSingle(getAppointmentsManager().loadPrescriptions(),
        disposable -> {
            if (!binding.swipeRefresh.isRefreshing()) {
                showProgress();
                loadingState = LoadingState.LOADING;
                setViewVisibilities();
            }
        },
        recipeList -> {
                hideProgress();
                // The field and the adapter both receive a new copy of the response list.
                recipesAdapter.setItems(prescriptions = new ArrayList<>(recipeList));
                loadingState = LoadingState.LOADED;
                // A separate copy is sent back to the target fragment so it can keep the updated
                // list.
                setResult(Activity.RESULT_OK, new Intent().putExtra("recipes", new ArrayList<>(recipeList)));
                setViewVisibilities();
            },
            e -> {
                e.printStackTrace();
                // A failed first load or retry moves to ERROR. A failed refresh keeps the existing
                // state and list, and calls showError unless the failure was a
                // CancellationException.
                if (!binding.swipeRefresh.isRefreshing()) {
                    loadingState = LoadingState.ERROR;
                } else if (!(e instanceof CancellationException)) {
                        showError(getString(R.string.error_update_profile));
                }
                hideProgress();
                // Runs for every error; since no state sets refreshing to true, this also stops
                // the swipe indicator.
                setViewVisibilities();
            });
    }
}
