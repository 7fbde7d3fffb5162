/*
 * Shows one doctor appointment and lets the user change its reminders, move it or cancel it. The
 * appointment comes either serialized in the arguments or by id, in which case it is found in the
 * list from the appointments manager after the view is created. Reminder toggles, the move screen
 * (request code 1001) and the cancel confirmation dialog each end in `setResult` with an intent
 * action ("set_appointment_reminders", "shift_appointment", "cancel_appointment") carrying the
 * list position from the arguments. `appointment` is shared by all handlers and stays null until
 * it is supplied or loaded.
 */
package io.torbenia.pandoratest.ui.fragment.appointment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import io.torbenia.pandoratest.R;
import io.torbenia.pandoratest.databinding.FragmentViewDoctorAppointmentBinding;
import io.torbenia.pandoratest.model.appointment.DoctorAppointment;
import io.torbenia.pandoratest.ui.fragment.BaseFragment;
import io.torbenia.pandoratest.ui.fragment.dialog.ConfirmationDialogFragment;
import io.torbenia.pandoratest.ui.fragment.dialog.InformationDialogFragment;
import io.torbenia.pandoratest.ui.rx.ErrorConsumer;
import io.torbenia.pandoratest.ui.view.ItemView;
import io.reactivex.Observable;

import java.util.concurrent.CancellationException;

public class DoctorAppointmentDetailsFragment extends BaseFragment {
    private FragmentViewDoctorAppointmentBinding binding;
    private DoctorAppointment appointment;
    /**
     * Id used for the reminder request and for filtering the loaded list; it is copied from
     * `appointment` or read from "appointment_id".
     */
    private long appointmentId;
    /**
     * Set when a cancellation finishes while the fragment is not resumed; `onResume` clears it and
     * finishes the cancellation.
     */
    private boolean cancelOnResume = false;


    /**
     * The entry is stored under "appointment", so `onCreate` fills `appointment` directly and no
     * loading happens; position is echoed back in every result intent. Nothing is stored if the
     * fragment has no arguments bundle.
     */
    public static DoctorAppointmentDetailsFragment newInstance(Fragment target, int requestCode, DoctorAppointment entry, int position) {
        DoctorAppointmentDetailsFragment fragment = new DoctorAppointmentDetailsFragment();
        Bundle args = fragment.getArguments();
        if (args != null) {
            args.putInt("position", position);
            args.putSerializable("appointment", entry);
        }
        fragment.setTargetFragment(target, requestCode);
        return fragment;
    }

    /**
     * Only the id is stored, so `onViewCreated` loads the appointment from the manager.
     */
    public static DoctorAppointmentDetailsFragment newInstance(Fragment target, int requestCode, long id, int position) {
        DoctorAppointmentDetailsFragment fragment = new DoctorAppointmentDetailsFragment();
        Bundle args = fragment.getArguments();
        if (args != null) {
            args.putInt("position", position);
            args.putLong("appointment_id", id);
        }
        fragment.setTargetFragment(target, requestCode);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if (args != null) {
            // The serialized appointment is checked first, so if both keys are present it wins
            // over "appointment_id".
            if (args.containsKey("appointment")) {
                appointment = (DoctorAppointment)args.getSerializable("appointment");
                appointmentId = appointment.getId();
            } else if (args.containsKey("appointment_id")) {
                appointmentId = args.getLong("appointment_id");
            }
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The key matches the one `cancelAppointment` passes to the child fragment manager. The
        // result bundle is not inspected, so any result posted under this key starts the
        // cancellation.
        getChildFragmentManager().setFragmentResultListener("ConfirmationDialogFragment", this, (requestKey, result) -> {
            deleteAppointment();
        });
    }

    @Override
    public void onResume() {
        super.onResume();

        // Finish a cancellation that completed while the fragment was not resumed
        if (cancelOnResume) {
            cancelOnResume = false;
            onAppointmentCancel();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentViewDoctorAppointmentBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        // Nulling the binding lets later callbacks see that the view is gone; `bindAppointment`
        // and the delayed scroll both check for null.
        binding = null;
        super.onDestroyView();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // While loading, `bindSwitches` below returns early; `loadAppointment` binds both the
        // fields and the switches once the data arrives.
        if (appointment == null) {
            loadAppointment();
        } else {
            bindAppointment();
        }

        // The listeners are attached before `bindSwitches`, so its `setChecked` calls fire them.
        // The reminder switch then shows `layoutReminders`. The email and push listeners send
        // nothing, because the values match the stored flags.
        initSwitches();
        binding.notificationSwitch.setOnCheckedChangeListener((b, c) -> onNotificationChanged(c));
        binding.emailSwitch.setOnCheckedChangeListener((b, c) -> onEmailChanged(c));
        bindSwitches();
    }

    private void bindAppointment() {
        if (appointment == null || binding == null) {
            return;
        }
        setValue(binding.layoutAppointment.itemSpeciality, appointment.getSpecialityName());
        setValue(binding.layoutAppointment.itemFio, appointment.getDoctorName());
        setValue(binding.layoutAppointment.itemProcedure, appointment.getProcedureName());
        setValue(binding.layoutAppointment.itemCabinet, appointment.getRoom());
        setValue(binding.layoutAppointment.itemTime, appointment.getDateString(true));
        setValue(binding.layoutAppointment.itemMO, appointment.getOrganisation());
        setValue(binding.layoutAppointment.itemAddress, appointment.getAddress());
    }

    private static void setValue(ItemView itemView, String value) {
        itemView.setValue(value);
        // Null or empty values hide the whole row instead of showing a blank label.
        itemView.setVisibility(TextUtils.isEmpty(value) ? View.GONE : View.VISIBLE);
    }

    private void initSwitches() {
        binding.reminderSwitch.setOnCheckedChangeListener((b, c) -> {
            binding.layoutReminders.setVisibility(c ? View.VISIBLE : View.GONE);
            // `isPressed` separates user taps from the programmatic `setChecked` in
            // `bindSwitches`. Only a user turning reminders on scrolls to the bottom, after 300
            // ms, so the newly shown options are in view.
            if (b.isPressed() && c) {
                binding.nestedScrollView.postDelayed(() -> {
                    if (binding != null) {
                        binding.nestedScrollView.fullScroll(View.FOCUS_DOWN);
                    }
                }, 300);
            }
            // Turning the master switch off clears both channels on the server, but only if one is
            // stored as on. For example, email true and push false sends setReminders(false,
            // false). When `bindSwitches` unchecks it, both flags are already false, so nothing is
            // sent.
            if (!c && appointment != null && (appointment.isEmailReminder() || appointment.isPushReminder())) {
                setReminders(false, false);
            }
        });
    }

    private void bindSwitches() {
        if (appointment == null) {
            return;
        }
        boolean emailReminder = appointment.isEmailReminder();
        boolean pushReminder = appointment.isPushReminder();

        binding.reminderSwitch.setChecked(emailReminder || pushReminder);
        binding.emailSwitch.setChecked(emailReminder);
        binding.notificationSwitch.setChecked(pushReminder);
    }

    private void onNotificationChanged(boolean enabled) {
        // Comparing with the stored flag skips the request when `bindSwitches` just syncs the
        // switch; the email channel keeps whatever its switch currently shows.
        if (appointment != null && enabled != appointment.isPushReminder()) {
            setReminders(binding.emailSwitch.isChecked(), enabled);
        }
    }

    private void onEmailChanged(boolean enabled) {
        if (appointment != null && enabled != appointment.isEmailReminder()) {
            setReminders(enabled, binding.notificationSwitch.isChecked());
        }
    }

    private void setReminders(boolean remindByEmail, boolean remindByPush) {
        // A true response stores the new flags. A false response or an error rebinds the switches
        // from the unchanged stored flags, which reverts the user's toggle.
        sendSingle(getAppointmentsManager().setReminders(appointmentId, remindByEmail, remindByPush), response -> {
            if (response) {
                onRemindersSet(remindByEmail, remindByPush);
            } else {
                bindSwitches();
            }
        }, new ErrorConsumer() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                super.accept(throwable);
                bindSwitches();
            }
        });
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        // Clearing first drops items other menus added, so only this screen's actions remain.
        menu.clear();
        inflater.inflate(R.menu.appointment_details, menu);
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);

        MenuItem transferItem = menu.findItem(R.id.actionTransfer);
        if (transferItem != null) {
            // Both actions stay hidden until the appointment is loaded; `loadAppointment` calls
            // `invalidateOptionsMenu` so this runs again.
            transferItem.setVisible(appointment != null && appointment.isShiftAllowed());
        }
        MenuItem cancelItem = menu.findItem(R.id.actionCancel);
        if (cancelItem != null) {
            cancelItem.setVisible(appointment != null && appointment.isCancellationAllowed());
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.actionTransfer: {
                shiftAppointment();
                return true;
            }
            case R.id.actionCancel: {
                cancelAppointment();
                return true;
            }
        }
        return super.onOptionsItemSelected(item);
    }

    @NonNull
    @Override
    public CharSequence getTitle(@NonNull Resources resources) {
        return getString(R.string.ttl_active_appointment);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            // 1001 is the request code `shiftAppointment` registers, so only the move screen's
            // result is applied here; its returned appointment is merged into the current one and
            // rebound.
            if (requestCode == 1001 && data != null && data.hasExtra("appointment")) {
                appointment.apply((DoctorAppointment)data.getSerializableExtra("appointment"));
                bindAppointment();
                onAppointmentShift();
            }
        }
    }

    private void shiftAppointment() {
        // This fragment is passed as the target with code 1001, so the moved appointment comes
        // back through `onActivityResult`.
        replaceFragment(DateAppointmentFragment.newInstance(this, 1001, DoctorAppointment.newInstance(appointment), Bundle.EMPTY), true);
    }

    private void cancelAppointment() {
        // The request key must equal the listener key registered in `onAttach`; the message shows
        // the date with "а," replaced by "у,".
        ConfirmationDialogFragment.show(getChildFragmentManager(), "ConfirmationDialogFragment",
                getString(R.string.ttl_attention), getString(R.string.appointment_cancel_confirmation,
                         appointment.getDateString(false).replace("а,", "у,")),
                getString(R.string.btn_yes), getString(R.string.btn_no), new Bundle());
    }

    private void loadAppointment() {
        // Fetches the whole list, flattens it and keeps entries whose id matches. An empty result
        // leaves the screen unbound and the menu actions hidden.
        sendSingleWithProgress(getAppointmentsManager().getAppointments().toObservable()
                .flatMap(Observable::fromIterable)
                .filter(doctorAppointment -> doctorAppointment.getId() == appointmentId)
                .toList(), list -> {
            if (list.size() > 0) {
                // If several entries share the id, the first is used.
                appointment = list.get(0);
                invalidateOptionsMenu();
                bindAppointment();
                bindSwitches();
            }
        });
    }

    private void deleteAppointment() {
        // Progress shows on subscription and hides on both outcomes. A `CancellationException` is
        // silent, and other errors are shown only while resumed.
        sendSingle(getAppointmentsManager().cancelAppointment(appointment.getId()), disposable -> showProgress(), response -> {
            hideProgress();
            onAppointmentCancel();
        }, throwable -> {
            hideProgress();
            if (!(throwable instanceof CancellationException)) {
                if (isResumed()) {
                    showError(getString(R.string.error_cancel_appointment));
                }
            }
        });
    }

    private void onRemindersSet(boolean remindByEmail, boolean remindByPush) {
        appointment.setEmailReminder(remindByEmail);
        appointment.setPushReminder(remindByPush);
        bindSwitches();
        // -1 is sent when no position was stored.
        int position = getArguments().getInt("position", -1);
        setResult(Activity.RESULT_OK, new Intent("set_appointment_reminders")
                .putExtra("appointment", appointment)
                .putExtra("position", position));
    }

    private void onAppointmentShift() {
        // No appointment extra is sent, unlike the reminder result; only the position.
        int position = getArguments().getInt("position", -1);
        setResult(Activity.RESULT_OK, new Intent("shift_appointment")
                .putExtra("position", position));
    }

    private void onAppointmentCancel() {
        // The dialog, result and back-stack pop need a resumed fragment, so otherwise the work is
        // deferred through `cancelOnResume`.
        if (isResumed()) {
            InformationDialogFragment.show(getParentFragmentManager(), "InformationDialogFragment", null,
                    getString(R.string.appointment_canceled, appointment.getDateString(false).replace("а,", "у,")), null);
            Intent intent = new Intent("cancel_appointment");
            intent.putExtra("position", getArguments().getInt("position", -1));
            setResult(Activity.RESULT_OK, intent);
            // `getFragmentManager` can return null once detached, so the pop is skipped then.
            if (getFragmentManager() != null) {
                getFragmentManager().popBackStack();
            }
        } else {
            cancelOnResume = true;
        }
    }

}
