/*
 * Resolves a scanned barcode into drugs for one profile and shows no UI of its own beyond
 * progress, an alert or an error. newInstance packs the code, barcode format and profile id into
 * the arguments, and onViewCreated reads them back and starts one lookup on a first creation. The
 * result goes to the hosting Listener: one drug through handleDrug, several through handleDrugs.
 * No match opens a child alert whose answer arrives through the result listener set in onAttach
 * and becomes cancel or retryScan. Errors end in cancel once their snackbar is dismissed.
 */
package io.torbenia.pandoratest.ui.fragment.search_drug_by_code;

import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;

import com.google.android.material.snackbar.Snackbar;
import com.google.zxing.BarcodeFormat;

import io.torbenia.pandoratest.R;
import io.torbenia.pandoratest.model.Drug;
import io.torbenia.pandoratest.ui.fragment.BaseFragment;
import io.torbenia.pandoratest.ui.fragment.dialog.RequestFragment;
import io.torbenia.pandoratest.ui.rx.ErrorConsumer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.List;

public class SearchDrugByCodeFragment extends BaseFragment {

	private static final String CODE       = "code";
	private static final String FORMAT     = "format";
	private static final String PROFILE_ID = "profile_id";

	/**
	 * Request key shared by the not-found alert and its result listener, so both must use this
	 * same value.
	 */
	private final String tagDrugNotFound = "tag_drug_not_found";
	private String        code;
	private BarcodeFormat format;
	private long          profileId;
	private Disposable    disposable;

	private Listener listener;

	/**
	 * Needs getArguments() to be non-null right after construction, since no Bundle is created
	 * here.
	 */
	public static Fragment newInstance (String code, BarcodeFormat format, long profileId) {
		SearchDrugByCodeFragment fragment = new SearchDrugByCodeFragment();

		fragment.getArguments().putString(CODE, code);
		fragment.getArguments().putSerializable(FORMAT, format);
		fragment.getArguments().putLong(PROFILE_ID, profileId);

		return fragment;
	}

	@Override
	public void onAttach (Context context) {
		super.onAttach(context);

		// A host that does not implement Listener still gets the search, but no outcome reaches
		// it.
		if (context instanceof Listener)
			listener = (Listener) context;

		getChildFragmentManager().setFragmentResultListener(tagDrugNotFound, this, (requestKey, result) -> {
			if (RequestFragment.isAccepted(result)) {
				if (listener != null)
					listener.cancel();
			} else if (RequestFragment.isRejected(result)) {
				if (listener != null)
					listener.retryScan();
			}
		});
	}

	@Override
	public View onCreateView (LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return new FrameLayout(inflater.getContext()); // set empty view
	}

	@Override
	public void onViewCreated (View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);

		// Runs only on a first creation, so a recreated fragment neither restores these fields nor
		// repeats the lookup.
		if (savedInstanceState == null) {
			code      = getArguments().getString(CODE);
			format    = (BarcodeFormat) getArguments().getSerializable(FORMAT);
			profileId = getArguments().getLong(PROFILE_ID);

			startSearch();
		}
	}

	@Override
	public void onDestroy () {
		if (disposable != null)
			disposable.dispose();

		super.onDestroy();
	}

	private void startSearch () {
		showProgress(false);

		// Cancels any earlier lookup so two responses can never both reach the listener.
		if (disposable != null)
			disposable.dispose();

		disposable = getPillboxManager().getDrugsByCode(code, profileId)
			.observeOn(AndroidSchedulers.mainThread())
			.doOnSubscribe(disposable -> showProgress())
			.doFinally(this::hideProgress)
			.subscribe(response -> {
				hideProgress();

				List<Drug> drugs = response.getContent();

				// A null or empty list both count as no match.
				if (drugs == null || drugs.isEmpty()) {
					// Skipped once the state is saved, so a response arriving in the background
					// shows no alert.
					if (!isStateSaved()) {
						RequestFragment.show(getChildFragmentManager(), tagDrugNotFound, getString(R.string.ttl_alert),
							getString(R.string.msg_scan_code_not_found), getString(R.string.btn_ok), getString(R.string.btn_retry));
					}
				} else if (drugs.size() == 1) {
					if (listener != null)
						listener.handleDrug(code, drugs.get(0));
				} else {
					if (listener != null)
						listener.handleDrugs(code, drugs);
				}
			}, error -> showError(ErrorConsumer.getMessage(error, "")));
	}

	@Override
	public CharSequence getTitle (Resources resources) {
		return null;
	}

	@Override
	public void showError (CharSequence error) {
		showError(error, new Snackbar.Callback() {
			@Override
			public void onShown (Snackbar sb) {}

			@Override
			public void onDismissed (Snackbar transientBottomBar, int event) {
				// Dismissal ends the flow for the host, so any error finishes the scan search.
				if (listener != null) {
					listener.cancel();
				}
			}
		});
	}

	public interface Listener {
		void handleDrug (String code, Drug drug);

		void handleDrugs (String code, List<Drug> drugs);

		void cancel ();

		void retryScan ();
	}
}
