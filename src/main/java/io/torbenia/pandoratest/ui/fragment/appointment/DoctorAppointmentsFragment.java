/*
 * Shows the user's doctor appointments as a list split into active and past sections, with
 * counters for referrals and prescriptions, and lets the user open, reschedule or cancel an
 * appointment. getAppointments fetches appointments, referrals and prescriptions together, and
 * loadingState records how far the main fetch got. setViewVisibilities maps that state onto the
 * views, so every state change is followed by a call to it. Child screens are opened with a
 * request code and report back through onActivityResult, while cancelling goes through a
 * confirmation dialog whose result arrives in the listener registered in onAttach.
 */
package io.torbenia.pandoratest.ui.fragment.appointment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import io.torbenia.pandoratest.R;
import io.torbenia.pandoratest.databinding.FragmentDoctorAppointmentsBinding;
import io.torbenia.pandoratest.model.appointment.DoctorAppointment;
import io.torbenia.pandoratest.model.appointment.Prescription;
import io.torbenia.pandoratest.model.appointment.Referral;
import io.torbenia.pandoratest.model.notification.ScreenType;
import io.torbenia.pandoratest.ui.activity.main.MainActivity;
import io.torbenia.pandoratest.ui.adapter.DoctorAppointmentAdapter;
import io.torbenia.pandoratest.ui.fragment.BaseFragment;
import io.torbenia.pandoratest.ui.fragment.dialog.ConfirmationDialogFragment;
import io.torbenia.pandoratest.ui.fragment.dialog.InformationDialogFragment;
import io.torbenia.pandoratest.ui.view.decoration.ListDividerDecoration;
import io.torbenia.pandoratest.util.ResourcesUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CancellationException;

public class DoctorAppointmentsFragment extends BaseFragment implements DoctorAppointmentAdapter.Listener {

	/**
	 * NOT_LOADED makes onViewCreated start a fetch, so onActivityResult sets it to force a reload
	 * when the view is next created.
	 */
	private enum LoadingState {
		NOT_LOADED, LOADING, LOADED, ERROR
	}

	private final String tagConfirmCancelAppointment = "tag_confirm_cancel_appointment";
	private FragmentDoctorAppointmentsBinding binding;
	private DoctorAppointmentAdapter doctorAppointmentAdapter;
	/**
	 * Kept on the fragment rather than the view, so counts survive view recreation and are rebound
	 * in onViewCreated; null until the first successful load.
	 */
	private ArrayList<Referral> referrals;
	private ArrayList<Prescription> prescriptions;
	private LoadingState loadingState;
	/**
	 * Cached so a recreated view gets its minimum heights at once, before the one-shot layout
	 * listener runs again.
	 */
	private int emptyMinHeight;
	private int errorMinHeight;

	public static DoctorAppointmentsFragment newInstance() {
		return new DoctorAppointmentsFragment();
	}

	@Override public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The adapter is made once per fragment instance, so its items outlive onDestroyView and
		// are shown again without a reload.
		doctorAppointmentAdapter = new DoctorAppointmentAdapter(this);
		loadingState = LoadingState.NOT_LOADED;
	}

	@Override public void onAttach(@NonNull Context context) {
		super.onAttach(context);
		// Registered under the same tag that cancelAppointment passes to the confirmation dialog,
		// so the dialog's result comes back here.
		getChildFragmentManager().setFragmentResultListener(tagConfirmCancelAppointment, this,
				(requestKey, result) -> {
					int position = result.getInt("position", -1);
					DoctorAppointment appointment = (DoctorAppointment) result.getSerializable("appointment");
					// A missing key gives -1, and index 0 is always the header added by
					// makeHeaders, so only positive positions can be appointments.
					if (position > 0 && appointment != null) {
						deleteAppointment(position, appointment);
					}
				});
	}

	@Nullable @Override public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
			@Nullable Bundle savedInstanceState) {
		binding = FragmentDoctorAppointmentsBinding.inflate(inflater, container, false);
		return binding.getRoot();
	}

	@Override public void onDestroyView() {
		// Callbacks below check binding for null because results can arrive after the view is
		// gone.
		binding = null;
		super.onDestroyView();
	}

	@Override public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		bindSwipeRefresh();
		bindReferralsCount();
		bindRecipesCount();
		bindRecycler();
		bindEmptyHeight();
		setViewVisibilities();
		binding.referralsBlock.setOnClickListener(view1 -> onClickReferrals());
		binding.recipesBlock.setOnClickListener(view1 -> onClickRecipes());
		binding.btnNewRecord.setOnClickListener(view1 -> onClickNewAppointment());
		binding.btnMakeRecord.setOnClickListener(view1 -> onClickNewAppointment());
		binding.errorLayout.retryButton.setOnClickListener(view1 -> onClickRetry());
		// Skips the fetch when returning from the back stack with data already LOADED or after an
		// ERROR, so the existing state is shown.
		if (loadingState == LoadingState.NOT_LOADED) {
			getAppointments();
		}
	}

	private void bindSwipeRefresh() {
		binding.swipeRefresh.setColorSchemeColors(
				ContextCompat.getColor(binding.swipeRefresh.getContext(), R.color.colorPrimary));
		binding.swipeRefresh.setOnRefreshListener(this::getAppointments);
	}

	private void bindReferralsCount() {
		int count = (referrals != null) ? referrals.size() : 0;
		binding.referralsCount.setText(String.valueOf(count));
		binding.referralsCount.setVisibility((count > 0) ? View.VISIBLE : View.GONE);
	}

	private void bindRecipesCount() {
		int count = (prescriptions != null) ? prescriptions.size() : 0;
		binding.recipesCount.setText(String.valueOf(count));
		binding.recipesCount.setVisibility((count > 0) ? View.VISIBLE : View.GONE);
	}

	private void bindRecycler() {
		binding.recyclerRecords.addItemDecoration(ListDividerDecoration.getDefaultOnlyBottom(getActivity()));
		binding.recyclerRecords.setLayoutManager(new LinearLayoutManager(getActivity()));
		binding.recyclerRecords.setOnFlingListener(new RecyclerView.OnFlingListener() {
			@Override public boolean onFling(int velocityX, int velocityY) {
				// Passes the fling to nested-scrolling parents and returns false, so the
				// RecyclerView still runs its own fling.
				binding.recyclerRecords.dispatchNestedFling(velocityX, velocityY, false);
				return false;
			}
		});
		binding.recyclerRecords.setAdapter(doctorAppointmentAdapter);
	}

	private void bindEmptyHeight() {

		if (emptyMinHeight > 0) {
			binding.emptyLayout.setMinimumHeight(emptyMinHeight);
		}
		if (errorMinHeight > 0) {
			binding.errorLayout.getRoot().setMinimumHeight(errorMinHeight);
		}

		// Fills the space under the header so the empty and error layouts stretch to the bottom.
		// The listener removes itself first, so it runs once per view. Example: parent 1000px,
		// header 200px, 12dp equal to 36px, gives 1000 - 200 - 72 = 728 for the empty layout; a
		// 150px button leaves 578 for the error layout, which shares the screen with btnNewRecord.
		binding.swipeRefresh.getViewTreeObserver()
				.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
					@Override public void onGlobalLayout() {
						binding.swipeRefresh.getViewTreeObserver().removeOnGlobalLayoutListener(this);
						Context context = getContext();
						// The fragment may have been detached before the first layout pass.
						if (context == null) {
							return;
						}
						Rect rect = new Rect();
						((View) binding.swipeRefresh.getParent()).getDrawingRect(rect);
						// measure(0, 0) uses UNSPECIFIED specs, so the header reports its natural
						// height even if it has not been laid out yet.
						binding.headerLayout.measure(0, 0);
						int padding = (int) ResourcesUtils.dpToPx(context.getResources(), 12);
						int height = rect.bottom - rect.top - binding.headerLayout.getMeasuredHeight() - padding * 2;
						if (height > 0) {
							binding.emptyLayout.setMinimumHeight(height);
							emptyMinHeight = height;
						}
						int buttonHeight =
								binding.btnNewRecord.getHeight();
						// If the button has not been laid out, for example while hidden, its
						// height is 0, so its natural height is measured instead.
						if (buttonHeight <= 0) {
							binding.btnNewRecord.measure(0, 0);
							buttonHeight = binding.btnNewRecord.getMeasuredHeight();
						}

						height -= buttonHeight;
						if (height > 0) {
							binding.errorLayout.getRoot().setMinimumHeight(height);
							errorMinHeight = height;
						}
					}
				});
	}

	private void setViewVisibilities() {
		switch (loadingState) {
			// These states leave the error, empty and list views as they were and hide the
			// container that holds them instead.
			case NOT_LOADED:
			case LOADING:
				binding.swipeRefresh.setVisibility(View.GONE);
				binding.swipeRefresh.setEnabled(false);
				binding.swipeRefresh.setRefreshing(false);
				binding.viewBottomShadow.setVisibility(View.GONE);
				binding.btnNewRecord.setVisibility(View.GONE);
				break;
			case LOADED:
				binding.swipeRefresh.setVisibility(View.VISIBLE);
				binding.swipeRefresh.setEnabled(true);
				binding.swipeRefresh.setRefreshing(false);
				binding.errorLayout.getRoot().setVisibility(View.GONE);
				if (doctorAppointmentAdapter.isEmpty()) {
					binding.recyclerRecords.setVisibility(View.GONE);
					binding.viewBottomShadow.setVisibility(View.GONE);
					binding.btnNewRecord.setVisibility(View.GONE);
					binding.emptyLayout.setVisibility(View.VISIBLE);
				} else {
					binding.emptyLayout.setVisibility(View.GONE);
					binding.recyclerRecords.setVisibility(View.VISIBLE);
					binding.viewBottomShadow.setVisibility(View.VISIBLE);
					binding.btnNewRecord.setVisibility(View.VISIBLE);
				}
				break;
			case ERROR:
				// The container stays visible to show the error layout, but pull-to-refresh is
				// disabled, so only the retry button reloads.
				binding.swipeRefresh.setVisibility(View.VISIBLE);
				binding.swipeRefresh.setEnabled(false);
				binding.swipeRefresh.setRefreshing(false);
				binding.recyclerRecords.setVisibility(View.GONE);
				binding.emptyLayout.setVisibility(View.GONE);
				binding.errorLayout.getRoot().setVisibility(View.VISIBLE);
				binding.viewBottomShadow.setVisibility(View.VISIBLE);
				binding.btnNewRecord.setVisibility(View.VISIBLE);
				break;
		}
	}

	@SuppressWarnings({"unchecked", "ConstantConditions"}) @Override
	public void onActivityResult(int requestCode, int resultCode, Intent dataIntent) {
		super.onActivityResult(requestCode, resultCode, dataIntent);
		if (resultCode == Activity.RESULT_OK) {
			switch (requestCode) {
				// Each code matches the one the opener passed to the child screen. If the
				// referrals or recipes screen returns without a list, the state is reset so
				// everything reloads when the view is recreated.
				case 1141:
					if (dataIntent != null && dataIntent.hasExtra("referrals")) {
						setReferrals((ArrayList<Referral>) dataIntent.getSerializableExtra("referrals"));
					} else {
						loadingState = LoadingState.NOT_LOADED;
					}
					break;
				case 1120:
					if (dataIntent != null && dataIntent.hasExtra("recipes")) {
						setPrescriptions((ArrayList<Prescription>) dataIntent.getSerializableExtra("recipes"));
					} else {
						loadingState = LoadingState.NOT_LOADED;
					}
					break;
				// A reschedule returns the edited appointment and the row position that
				// shiftAppointment put in the extras. Its data is applied onto the existing item
				// instead of replacing it, and the bounds check guards against a list that changed
				// meanwhile.
				case 1001:
					if (dataIntent != null) {
						DoctorAppointment modifiedAppointment =
								(DoctorAppointment) dataIntent.getSerializableExtra("appointment");
						int position = dataIntent.getIntExtra("position", -1);
						if (modifiedAppointment != null && position >= 0 &&
								doctorAppointmentAdapter.getItemCount() > position) {
							doctorAppointmentAdapter.get(position).apply(modifiedAppointment);
							doctorAppointmentAdapter.notifyItemChanged(position);
						}
					}
					break;
				case 1059:
					// After the new-appointment flow reports success, the whole list is reloaded
					// on the next view creation.
					loadingState = LoadingState.NOT_LOADED;
					break;
				case 1149:
					if (dataIntent != null && "cancel_appointment".equals(dataIntent.getAction())) {
						int position = dataIntent.getIntExtra("position", -1);
						if (position > 0) {
							doctorAppointmentAdapter.removeItem(position);
						}
					}
					break;
			}
		}
	}

	@Override public void onCreateOptionsMenu(@NonNull Menu menu, @NonNull MenuInflater inflater) {
		super.onCreateOptionsMenu(menu, inflater);
		// Clears items added by the activity or other fragments so only this screen's menu shows.
		menu.clear();
		inflater.inflate(R.menu.doctor_appointments, menu);
	}

	@Override public boolean onOptionsItemSelected(@NonNull MenuItem item) {
		if (item.getItemId() == R.id.actionEmias) {
			replaceFragment(AboutEmiasFragment.newInstance(), true);
		}
		return super.onOptionsItemSelected(item);
	}

	@Override public CharSequence getTitle(Resources resources) {
		return getString(R.string.ttl_doctor_appointment);
	}

	private void onClickReferrals() {
		replaceFragment(ReferralsFragment.newInstance(this, 1141, referrals),
				true);
	}

	private void onClickRecipes() {
		replaceFragment(RecipesFragment.newInstance(this, 1120, prescriptions),
				true);
	}

	private void onClickNewAppointment() {
		replaceFragment(AboutEmiasFragment.newInstance(this, 1059), true);
	}

	// Data and binding

	private void getAppointments() {
		// The first callback gets the subscription's disposable. A pull-to-refresh already shows
		// its own spinner, so the full-screen progress and LOADING state are used only for first
		// loads and retries.
		sendSingle(getAppointmentsManager().getAppointments(), disposable -> {
			if (!binding.swipeRefresh.isRefreshing()) {
				showProgress();
				loadingState = LoadingState.LOADING;
				setViewVisibilities();
			}
		}, appointments -> {
			doctorAppointmentAdapter.setItems(makeHeaders(appointments));
			hideProgress();
			loadingState = LoadingState.LOADED;
			setViewVisibilities();
			FragmentActivity activity = getActivity();
			// After a successful load, notifications of the EMIAS screen type are marked read, but
			// only when hosted by MainActivity.
			if (activity instanceof MainActivity) {
				((MainActivity) activity).requestReadNotifications(ScreenType.EMIAS);
			}
		}, throwable -> {
			throwable.printStackTrace();
			// A failed first load switches to the error layout. A failed refresh keeps the current
			// list and shows a message, except when the request was cancelled.
			if (!binding.swipeRefresh.isRefreshing()) {
				loadingState = LoadingState.ERROR;
			} else if (!(throwable instanceof CancellationException)) {
				showError(getString(R.string.error_update_profile));
			}
			hideProgress();
			setViewVisibilities();
		});
		// Referrals and prescriptions load alongside the appointments; their errors are only
		// logged, so the counters keep their previous values.
		getReferrals();
		getRecipes();
	}

	private void getReferrals() {
		sendSingle(getAppointmentsManager().getReferrals(), this::setReferrals, throwable -> {
			throwable.printStackTrace();
		});
	}

	private void getRecipes() {
		sendSingle(getAppointmentsManager().loadPrescriptions(), this::setPrescriptions, throwable -> {
			throwable.printStackTrace();
		});
	}

	private void setPrescriptions(List<Prescription> prescriptions) {
		// A null list is ignored, keeping the previous data. The copy is bound at once only if the
		// view exists; otherwise onViewCreated binds it later.
		if (prescriptions != null) {
			this.prescriptions = new ArrayList<>(prescriptions);
			if (binding != null) bindRecipesCount();
		}
	}

	private void setReferrals(List<Referral> referrals) {
		if (referrals != null) {
			this.referrals = new ArrayList<>(referrals);
			if (binding != null) bindReferralsCount();
		}
	}

	/**
	 * Relies on active appointments coming before past ones: a header is inserted before the first
	 * item and once more at the first switch from active to past. Example: [A active, B active, C
	 * past] becomes [active header, A, B, past header, C]; if the first item is past, later active
	 * items get no new header. An empty input gives an empty list.
	 */
	private List<DoctorAppointment> makeHeaders(List<DoctorAppointment> appointments) {
		List<DoctorAppointment> newAppointments = new ArrayList<>();
		Boolean active = null;
		for (DoctorAppointment appointment : appointments) {
			boolean currentActive = appointment.isActive();
			if (active == null) {
				active = currentActive;
				newAppointments.add(DoctorAppointment.makeHeader(
						(currentActive) ? getString(R.string.header_active_appointments) :
								getString(R.string.header_past_appointments)));
			} else if (active && !currentActive) {
				active = false;
				newAppointments.add(DoctorAppointment.makeHeader(getString(R.string.header_past_appointments)));
			}
			newAppointments.add(appointment);
		}
		return newAppointments;
	}

	// Listener

	@Override public void showAppointment(int index, DoctorAppointment item) {
		replaceFragment(
				DoctorAppointmentDetailsFragment.newInstance(this, 1149, item, index),
				true);
	}

	@Override public void shiftAppointment(int index, DoctorAppointment item) {
		Bundle extras = new Bundle();
		extras.putInt("position", index);
		// The row index goes in the extras so the 1001 result can find the row to update.
		replaceFragment(DateAppointmentFragment.newInstance(this, 1001,
				DoctorAppointment.newInstance(item), extras), true);
	}

	@Override public void cancelAppointment(int index, DoctorAppointment item) {
		Bundle extras = new Bundle();
		extras.putInt("position", index);
		extras.putSerializable("appointment", item);
		// The position and appointment go in the extras so the result listener in onAttach can
		// call deleteAppointment after confirmation.
		ConfirmationDialogFragment.show(getChildFragmentManager(), tagConfirmCancelAppointment,
				getString(R.string.ttl_attention), getString(R.string.appointment_cancel_confirmation,
						item.getDateString(false).replace("а,", "у,")), getString(R.string.btn_yes),
				getString(R.string.btn_no), extras);
	}

	private void deleteAppointment(int index, DoctorAppointment item) {
		sendSingle(getAppointmentsManager().cancelAppointment(item.getId()), disposable -> {
			showProgress();
		}, result -> {
			// Showing a dialog after the state is saved would throw, so the success message is
			// skipped then while the row is still removed.
			if (!isStateSaved()) {
				InformationDialogFragment.show(getChildFragmentManager(), "InformationDialogFragment", null,
						getString(R.string.appointment_canceled,
								item.getDateString(false).replace("а,", "у,")), null);
			}
			hideProgress();
			doctorAppointmentAdapter.removeItem(index);
			// Rechecks visibility so that removing the last appointment switches to the empty
			// layout.
			setViewVisibilities();
		}, throwable -> {
			hideProgress();
			if (!(throwable instanceof CancellationException)) {
				showError(getString(R.string.error_cancel_appointment));
			}
		});
	}

	private void onClickRetry() {
		getAppointments();
	}
}
