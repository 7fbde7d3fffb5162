/*
 * Shows the user's referrals in a list with pull-to-refresh, an empty view and an error view with
 * a retry button, and opens a details screen when a referral is tapped. A list passed in through
 * newInstance is shown at once; otherwise onViewCreated starts a fetch through the appointments
 * manager. The loadingState field drives setViewVisibilities, and each fetch callback updates that
 * state before calling it, so the visible widgets follow the last state set. A successful fetch is
 * handed back with setResult, and an OK result from the details screen is passed on the same way.
 */
package io.torbenia.pandoratest.ui.fragment.appointment;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import io.torbenia.pandoratest.R;
import io.torbenia.pandoratest.databinding.FragmentReferralsBinding;
import io.torbenia.pandoratest.model.appointment.Referral;
import io.torbenia.pandoratest.ui.adapter.ReferralsAdapter;
import io.torbenia.pandoratest.ui.fragment.BaseFragment;
import io.torbenia.pandoratest.ui.view.decoration.ListDividerDecoration;

import java.util.ArrayList;
import java.util.concurrent.CancellationException;

public class ReferralsFragment extends BaseFragment implements ReferralsAdapter.Listener {

    /**
     * Screen state: NOT_LOADED and LOADING show no content widgets, LOADED shows the list or the
     * empty view, and ERROR shows the retry layout.
     */
    private enum LoadingState {
        NOT_LOADED,
        LOADING,
        LOADED,
        ERROR
    }

    /**
     * Tags results from the details screen so onActivityResult can tell them apart.
     */
    private static final int REQ_CODE_REFERRAL = 1059;

    private final ReferralsAdapter referralsAdapter = new ReferralsAdapter(this);
    /**
     * The last list shown; kept as an ArrayList so it can go into the arguments bundle and the
     * result Intent as a Serializable.
     */
    private ArrayList<Referral> referrals;
    /**
     * Kept on the fragment instance, not on the view, so a view created again later does not fetch
     * again once the data is loaded.
     */
    private LoadingState loadingState;


    private FragmentReferralsBinding binding;


    public static ReferralsFragment newInstance(Fragment targetFragment, int requestCode, ArrayList<Referral> referrals) {
        final ReferralsFragment fragment = new ReferralsFragment();
        fragment.setTargetFragment(targetFragment, requestCode);
        fragment.getArguments().putSerializable("referrals", referrals);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A null list means no data was passed in, which leaves the state NOT_LOADED and makes
        // onViewCreated fetch.
        referrals = (ArrayList<Referral>) getArguments().getSerializable("referrals");
        referralsAdapter.setItems(referrals);
        loadingState = referrals == null ? LoadingState.NOT_LOADED : LoadingState.LOADED;
    }

    @Override
    public CharSequence getTitle(final Resources res) {
        return getString(R.string.ttl_appointments);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentReferralsBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        binding = null;
        super.onDestroyView();
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        bindRecycler();
        bindSwipeRefresh();
        // Runs before any fetch so the widgets match the state set in onCreate.
        setViewVisibilities();

        binding.errorLayout.retryButton.setOnClickListener(v -> onClickRetry());

        // Only a view of an instance still without data fetches; LOADED, LOADING and ERROR keep
        // what they have.
        if (loadingState == LoadingState.NOT_LOADED) {
            getReferrals();
        }
    }

    private void bindRecycler() {
        binding.recycler.addItemDecoration(ListDividerDecoration.getDefault(getActivity()));
        binding.recycler.setLayoutManager(new LinearLayoutManager(getActivity()));
        binding.recycler.setAdapter(referralsAdapter);
    }

    private void bindSwipeRefresh() {
        binding.swipeRefresh.setColorSchemeColors(ContextCompat.getColor(binding.swipeRefresh.getContext(), R.color.colorPrimary));
        // Pulling down fetches again; the spinner is already showing, which the fetch callbacks
        // check to tell a refresh from a first load.
        binding.swipeRefresh.setOnRefreshListener(this::getReferrals);
    }

    private void setViewVisibilities() {
        // Every branch calls setRefreshing(false), so each state change stops the pull-to-refresh
        // spinner.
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

                // In LOADED, an empty adapter shows the empty view instead of the list, so exactly
                // one of the two is visible.
                binding.recycler.setVisibility(referralsAdapter.isEmpty() ? View.GONE : View.VISIBLE);
                binding.empty.setVisibility(referralsAdapter.isEmpty() ? View.VISIBLE : View.GONE);
                binding.errorLayout.getRoot().setVisibility(View.GONE);
                break;
            case ERROR:
                binding.swipeRefresh.setVisibility(View.VISIBLE);
                // In ERROR the refresh layout stays visible but cannot be pulled; retrying goes
                // through the error layout's button.
                binding.swipeRefresh.setEnabled(false);
                binding.swipeRefresh.setRefreshing(false);

                binding.recycler.setVisibility(View.GONE);
                binding.empty.setVisibility(View.GONE);
                binding.errorLayout.getRoot().setVisibility(View.VISIBLE);
                break;
        }
    }

    private void onClickRetry() {
        getReferrals();
    }

    @Override
    public void onReferralClick(int position, Referral referral) {
        replaceFragment(ReferralDetailsFragment.newInstance(this, REQ_CODE_REFERRAL, referral), true);
    }

    /**
     * Used for the first load, the retry button and pull-to-refresh; the three callbacks below run
     * on start, success and failure.
     */
    private void getReferrals() {
        sendSingle(getAppointmentsManager().getReferrals(),
                disposable -> {
                    // A pull-to-refresh keeps the current list on screen with its own spinner;
                    // only other loads switch to the full progress and the LOADING state.
                    if (!binding.swipeRefresh.isRefreshing()) {
                        showProgress();
                        loadingState = LoadingState.LOADING;
                        setViewVisibilities();
                    }
                },
                referrals -> {
                    hideProgress();
                    // Copies the result into a new ArrayList so the field, the adapter and the
                    // result Intent all hold a Serializable list.
                    ReferralsFragment.this.referrals = new ArrayList<>(referrals);
                    referralsAdapter.setItems(ReferralsFragment.this.referrals);
                    loadingState = LoadingState.LOADED;
                    // Gives the fresh list back as the OK result under "referrals", the same key
                    // used for the arguments.
                    setResult(Activity.RESULT_OK, new Intent().putExtra("referrals", ReferralsFragment.this.referrals));
                    setViewVisibilities();
                },
                e -> {
                    e.printStackTrace();
                    // A failed first load or retry switches to the error layout; a failed refresh
                    // keeps the old list and only shows a message, and a CancellationException
                    // shows nothing.
                    if (!binding.swipeRefresh.isRefreshing()) {
                        loadingState = LoadingState.ERROR;
                    } else if (!(e instanceof CancellationException)) {
                        showError(getString(R.string.error_update_profile));
                    }
                    hideProgress();
                    setViewVisibilities();
                });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result from the details screen is passed on; other request codes and cancels
        // are ignored here.
        if (resultCode == Activity.RESULT_OK && requestCode == REQ_CODE_REFERRAL) {
            setResult(Activity.RESULT_OK, data);
        }
    }
}
