/*
 * Lists doctor specialities for choosing who to make an appointment with and opens the doctor list
 * for the chosen one. The adapter lives on the fragment, so a view recreated from the back stack
 * rebinds the loaded items and only an empty adapter triggers loadData. bindView shows at most one
 * of list, empty view and error layout. When the doctor screen returns RESULT_OK under request
 * code 1059, the same data is passed on as this fragment's own result.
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
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import io.torbenia.pandoratest.R;
import io.torbenia.pandoratest.databinding.FmtAppointmentDoctorSpecialityBinding;
import io.torbenia.pandoratest.ui.fragment.BaseFragment;
import io.torbenia.pandoratest.ui.fragment.appointment.adapter.DoctorSpecialitiesAdapter;
import io.torbenia.pandoratest.ui.view.decoration.ListDividerDecoration;

import kotlin.Unit;

public class DoctorSpecialitiesFragment extends BaseFragment {

	public static DoctorSpecialitiesFragment newInstance(Fragment fragment, int requestCode) {
		DoctorSpecialitiesFragment doctorSpecialitiesFragment = new DoctorSpecialitiesFragment();
		doctorSpecialitiesFragment.setTargetFragment(fragment, requestCode);
		return doctorSpecialitiesFragment;
	}

	private FmtAppointmentDoctorSpecialityBinding binding;
	private DoctorSpecialitiesAdapter doctorSpecialitiesAdapter;

	@Nullable @Override public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
			@Nullable Bundle savedInstanceState) {
		binding = FmtAppointmentDoctorSpecialityBinding.inflate(inflater, container, false);
		return binding.getRoot();
	}

	@Override public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		if (doctorSpecialitiesAdapter == null) {
			doctorSpecialitiesAdapter = new DoctorSpecialitiesAdapter();
		}
		doctorSpecialitiesAdapter.setItemClickListener((position, item) -> {
			// The handler is set again on each view creation because it captures this fragment for
			// the 1059 result.
			replaceFragment(DoctorsFragment.newInstance(this, 1059, item.getId()), true);
			return Unit.INSTANCE;
		});

		Context context = view.getContext();
		binding.recyclerView.setLayoutManager(new LinearLayoutManager(context));
		binding.recyclerView.addItemDecoration(ListDividerDecoration.getDefaultWithPadding(context,
				context.getResources().getDimensionPixelSize(R.dimen.divider_left_padding)));
		binding.recyclerView.setAdapter(doctorSpecialitiesAdapter);
		binding.errorLayout.retryButton.setOnClickListener(view1 -> loadData());

		if (doctorSpecialitiesAdapter.isEmpty()) {
			loadData();
		} else {
			bindData();
		}
	}

	@Override public CharSequence getTitle(Resources resources) {
		return getString(R.string.ttl_choosing_doctor);
	}

	private void loadData() {
		// Clearing first means an interrupted load leaves the adapter empty, so the next
		// onViewCreated starts loading again.
		doctorSpecialitiesAdapter.clear();
		sendSingleWithProgress(getAppointmentsManager().getSpecialitiesWithAppointments(), specialities -> {
			doctorSpecialitiesAdapter.setItems(specialities);
			bindData();
		});
	}

	private void bindData() {
		if (doctorSpecialitiesAdapter.getItemCount() > 0) {
			showData();
		} else {
			showEmpty();
		}
	}

	private void showData() {
		bindView(true, false, false);
	}

	private void showEmpty() {
		bindView(false, true, false);
	}

	@Override public void showProgress() {
		super.showProgress();
		// All three views are hidden during loading so that only the base progress indicator is
		// visible.
		bindView(false, false, false);
	}

	@Override public void showError(CharSequence errorMessage) {
		// Shows the message in the inline error layout, whose retry button calls loadData.
		bindView(false, false, true);
		binding.errorLayout.errorText.setText(errorMessage);
	}

	private void bindView(boolean showRecycler, boolean showNoData, boolean showError) {
		binding.recyclerView.setVisibility((showRecycler) ? View.VISIBLE : View.GONE);
		binding.viewNoData.setVisibility((showNoData) ? View.VISIBLE : View.GONE);
		binding.errorLayout.getRoot().setVisibility((showError) ? View.VISIBLE : View.GONE);
	}

	@Override public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode == Activity.RESULT_OK && requestCode == 1059) {
			// Only successful results are passed on; a cancelled doctor choice leaves this screen
			// open for another choice.
			setResult(Activity.RESULT_OK, data);
		}
	}
}
