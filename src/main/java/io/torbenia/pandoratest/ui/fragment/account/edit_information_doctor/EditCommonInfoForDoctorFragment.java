/*
 * Edits the common medical details shown to a doctor: normal blood pressure, dispensary
 * registration, emergency contact phones, blood type, Rh factor, surgeries, implants, regular
 * drugs and other notes. It starts from a CommonInformation passed in the arguments. onAttach
 * loads the pressure bounds and the starting data, and onViewCreated wires each input to its own
 * field before filling it. Save validates the pressure pair and then posts a fresh
 * CommonInformation, built from those fields, through the profile manager. On success an empty
 * fragment result is set under the request key and the screen closes.
 */
package io.torbenia.pandoratest.ui.fragment.account.edit_information_doctor;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import io.torbenia.pandoratest.R;
import io.torbenia.pandoratest.databinding.FragmentEditCommonInfoForDoctorBinding;
import io.torbenia.pandoratest.model.RhFactor;
import io.torbenia.pandoratest.model.account.CommonInformation;
import io.torbenia.pandoratest.model.healthbook.HealthBookType;
import io.torbenia.pandoratest.ui.fragment.BaseFragment;
import io.torbenia.pandoratest.ui.fragment.FragmentUtilsKt;
import io.torbenia.pandoratest.ui.input.SimpleTextWatcher;
import io.torbenia.pandoratest.ui.rx.ErrorConsumer;
import io.torbenia.pandoratest.ui.view.SimpleOnItemSelectedListener;
import io.torbenia.pandoratest.util.StringUtils;
import io.torbenia.pandoratest.util.UIUtils;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import kotlin.Unit;

public class EditCommonInfoForDoctorFragment extends BaseFragment {
    public static final String TAG = "EditCommonInfoForDoctorFragment";
    private static final String INFORMATION = "information";
    private FragmentEditCommonInfoForDoctorBinding binding;

    private CommonInformation information;

    /**
     * Values mirrored from the inputs by their listeners; these fields, not information, make up
     * the object that gets saved.
     */
    private Integer systolic;
    private Integer diastolic;
    private String registration;
    private String contacts;
    private Integer bloodType;
    private String surgeries;
    private String implants;
    private String drugs;
    private String other;
    private RhFactor rhFactor;
    /**
     * Pressure bounds copied from HealthBookType.PRESSURE in onAttach and used by the input
     * filters, the focus checks and the Save validation.
     */
    private int maxDiastolic;
    private int maxSystolic;
    private int minDiastolic;
    private int minSystolic;
    private Disposable disposable;

    /**
     * Stores the starting data and the request key that FragmentUtilsKt.setFragmentResult later
     * answers.
     */
    public static EditCommonInfoForDoctorFragment newInstance(String requestKey, CommonInformation commonInformation) {
        final EditCommonInfoForDoctorFragment fragment = new EditCommonInfoForDoctorFragment();
        final Bundle args = new Bundle();
        args.putSerializable(INFORMATION, commonInformation);
        putRequestKey(args, requestKey);

        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public CharSequence getTitle(@NonNull Resources res) {
        return res.getString(R.string.ttl_edit_common_info_for_doctor);
    }

    @SuppressWarnings("ConstantConditions")
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        final HealthBookType healthBookType = HealthBookType.PRESSURE;
        maxSystolic = healthBookType.getMaxSystolic();
        minSystolic = healthBookType.getMinSystolic();
        maxDiastolic = healthBookType.getMaxDiastolic();
        minDiastolic = healthBookType.getMinDiastolic();
        // Depends on newInstance having set arguments. A missing information entry falls back to
        // an empty CommonInformation so the binders below can read it.
        information = (CommonInformation) getArguments().getSerializable(INFORMATION);
        if (information == null) information = new CommonInformation();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        binding = FragmentEditCommonInfoForDoctorBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Each listener is attached before its field is filled, so setting the initial text also
        // loads the mirrored field. In the other order, an input the user never touched would be
        // saved as null.
        binding.editSystolic.addTextChangedListener((SimpleTextWatcher) s -> {
            systolic = parseInt(s);
        });
        binding.editDiastolic.addTextChangedListener((SimpleTextWatcher) s -> {
            diastolic = parseInt(s);
        });

        bindPressure();

        binding.editDispensaryRegistration.addTextChangedListener((SimpleTextWatcher) s -> {
            registration = getUtf8TrimText(binding.editDispensaryRegistration);
        });
        binding.editDispensaryRegistration.setText(information.getDispensaryRegistration());

        binding.editContactPhones.addTextChangedListener((SimpleTextWatcher) s -> {
            contacts = StringUtils.trimNotNull(s.toString());
        });
        binding.editContactPhones.setText(information.getEmergencyContactPhones());

        final RhFactorAdapter rhFactorAdapter = new RhFactorAdapter();
        binding.spinnerRhFactor.setAdapter(rhFactorAdapter);
        // The spinners follow the same order: listener first, then the stored selection.
        binding.spinnerRhFactor.setOnItemSelectedListener((SimpleOnItemSelectedListener) (parent, view1, position, id) -> {
            rhFactor = rhFactorAdapter.getItem(position);
        });
        bindRhFactor();

        final BloodTypeAdapter bloodTypeAdapter = new BloodTypeAdapter();
        binding.spinnerBloodType.setAdapter(bloodTypeAdapter);
        binding.spinnerBloodType.setOnItemSelectedListener((SimpleOnItemSelectedListener) (parent, view12, position, id) -> {
            final BloodType bloodTypeItem = bloodTypeAdapter.getItem(position);
            // BloodType.UNDEFINED saves as null, and any other choice saves as its ordinal.
            // bindBloodType later uses that value directly as the spinner position, so adapter
            // positions and ordinals must line up.
            bloodType = bloodTypeItem == BloodType.UNDEFINED ? null : bloodTypeItem.ordinal();
        });
        bindBloodType();

        binding.editSurgeryAndTrauma.addTextChangedListener((SimpleTextWatcher) s -> {
            surgeries = getUtf8TrimText(binding.editSurgeryAndTrauma);
        });
        binding.editSurgeryAndTrauma.setText(information.getSurgeryAndTrauma());

        binding.editImplants.addTextChangedListener((SimpleTextWatcher) s -> {
            implants = getUtf8TrimText(binding.editImplants);
        });
        binding.editImplants.setText(information.getImplants());

        binding.editRegularDrugs.addTextChangedListener((SimpleTextWatcher) s -> {
            drugs = getUtf8TrimText(binding.editRegularDrugs);
        });
        binding.editRegularDrugs.setText(information.getRegularDrugs());

        binding.editOther.addTextChangedListener((SimpleTextWatcher) s -> {
            other = getUtf8TrimText(binding.editOther);
        });
        binding.editOther.setText(information.getOther());

        // Installs keyboard-hiding touch handlers on every non-EditText view under content.
        setupUI(binding.content);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        menu.clear();
        inflater.inflate(R.menu.edit_common_info_for_doctor, menu);
    }

    /**
     * Blank or whitespace-only text gives null; for example "" becomes null and " 120 " becomes
     * 120. Non-numeric text makes Integer.parseInt throw.
     */
    private Integer parseInt(Editable s) {
        String text = StringUtils.trimNotNull(s);
        return StringUtils.isTrimmedEmpty(text) ? null : Integer.parseInt(text);
    }


    private void bindPressure() {
        final Integer systolicPressure = information.getNormalSystolicPressure();
        binding.editSystolic.setText(systolicPressure == null ? "" : String.valueOf(systolicPressure));
        // The filter's callback replaces the text with maxSystolic and shows the too-big message,
        // so a value above the maximum does not remain in the field.
        binding.editSystolic.setFilters(new InputFilter[]{
                new PressureInputFilter(minSystolic, maxSystolic, (input, min, max) -> {
                    binding.editSystolic.setText(String.valueOf(maxSystolic));
                    showError(getString(R.string.systolic_pressure_too_big));
                    return Unit.INSTANCE;
                })
        });
        binding.editSystolic.setSelectAllOnFocus(true);
        // The lower bound is enforced when focus leaves. A value under minSystolic is raised to
        // minSystolic with the too-small message, and text that fails to parse, such as an empty
        // field, is cleared.
        binding.editSystolic.setOnFocusChangeListener((view, hasFocus) -> {
            try {
                if (!hasFocus) {
                    final int value = Integer.parseInt(binding.editSystolic.getText().toString());
                    if (value < minSystolic) {
                        binding.editSystolic.setText(String.valueOf(minSystolic));
                        showError(getString(R.string.systolic_pressure_too_small));
                        return;
                    }
                }
            } catch (Exception ignored) {
                binding.editSystolic.setText("");
            }
        });

        final Integer diastolicPressure = information.getNormalDiastolicPressure();
        binding.editDiastolic.setText(diastolicPressure == null ? "" : String.valueOf(diastolicPressure));
        // The diastolic field mirrors the systolic setup with its own bounds and messages.
        binding.editDiastolic.setFilters(new InputFilter[]{
                new PressureInputFilter(minDiastolic, maxDiastolic, (input, min, max) -> {
                    binding.editDiastolic.setText(String.valueOf(maxDiastolic));
                    showError(getString(R.string.diastolic_pressure_too_big));
                    return Unit.INSTANCE;
                })
        });
        binding.editDiastolic.setSelectAllOnFocus(true);
        // As for systolic, leaving the field raises a value under minDiastolic to the minimum and
        // clears unparsable text.
        binding.editDiastolic.setOnFocusChangeListener((view, hasFocus) -> {
            try {
                if (!hasFocus) {
                    final int value = Integer.parseInt(binding.editDiastolic.getText().toString());
                    if (value < minDiastolic) {
                        binding.editDiastolic.setText(String.valueOf(minDiastolic));
                        showError(getString(R.string.diastolic_pressure_too_small));
                    }
                }
            } catch (Exception ignored) {
                binding.editDiastolic.setText("");
            }
        });
    }

    private void bindRhFactor() {
        final RhFactor rhFactor = information.getRhFactor();
        if (rhFactor != null) {
            // The Rh factor's ordinal is used as the spinner position, so the adapter's order must
            // match the enum's.
            binding.spinnerRhFactor.setSelection(rhFactor.ordinal());
        }
    }

    private void bindBloodType() {
        final Integer bloodType = information.getBloodType();
        if (bloodType != null) {
            binding.spinnerBloodType.setSelection(bloodType);
        }
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        if (item.getItemId() == R.id.actionSave) {
            // The checks run in order and stop at the first failure: each lower bound alone, then
            // the pair. So 120 over 80 passes, while 80 over 120 or 100 over 100 is rejected as
            // wrong. A missing value skips every check that needs it.
            if (systolic != null && systolic < minSystolic) {
                showError(getString(R.string.systolic_pressure_too_small));
                return true;
            }
            if (diastolic != null && diastolic < minDiastolic) {
                showError(getString(R.string.diastolic_pressure_too_small));
                return true;
            }
            if (diastolic != null && systolic != null && systolic <= diastolic) {
                showError(getString(R.string.pressure_wrong));
                return true;
            }
            // The keyboard is hidden only after validation has passed.
            final Activity activity = getActivity();
            if (activity != null) {
                UIUtils.hideKeyboard(activity, activity.getWindow());
            }
            saveCommonInformation();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * The request body is built from the mirrored fields, not from information, and results are
     * observed on the main thread. Success hides progress, sets an empty result for the request
     * key and pops the back stack. Failure hides progress and shows the error's message, falling
     * back to a generic save error.
     */
    private void saveCommonInformation() {
        disposable = getProfileManager()
                .sendCommonInfoForDoctor(new CommonInformation(systolic, diastolic, registration, contacts, bloodType, rhFactor, surgeries, implants, drugs, other))
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(disposable1 -> showProgress())
                .subscribe(
                        commonInformation -> {
                            hideProgress();
                            FragmentUtilsKt.setFragmentResult(this, new Bundle());
                            popBackStack();
                        },
                        throwable -> {
                            hideProgress();
                            showError(ErrorConsumer.getMessage(throwable, getString(R.string.error_save_doctor_info)));
                        }
                );
    }

    /**
     * Hides the soft keyboard and clears focus from the focused view. Clearing focus from a
     * pressure field also runs that field's focus-change bound check.
     */
    private void hideSoftKeyboard() {
        final Activity activity = getActivity();
        if (activity != null) {
            InputMethodManager inputMethodManager = (InputMethodManager) activity.getSystemService(Activity.INPUT_METHOD_SERVICE);
            final View currentFocus = activity.getCurrentFocus();
            if (currentFocus != null) {
                inputMethodManager.hideSoftInputFromWindow(currentFocus.getWindowToken(), 0);
                currentFocus.clearFocus();
            }
        }
    }

    @SuppressWarnings({"ConstantConditions", "SameReturnValue"})
    @SuppressLint("ClickableViewAccessibility")
    private void setupUI(View view) {
        // Walks the view tree recursively; every view that is not an EditText gets a touch
        // listener that hides the keyboard. The listener returns false so the touch still reaches
        // the view's normal handling.
        if (!(view instanceof EditText)) {
            view.setOnTouchListener((v, event) -> {
                hideSoftKeyboard();
                return false;
            });
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View innerView = ((ViewGroup) view).getChildAt(i);
                setupUI(innerView);
            }
        }
    }

    @Override
    public void onDestroyView() {
        // Disposes a pending save so its callbacks do not run against the binding after it is
        // nulled.
        if (disposable != null) disposable.dispose();

        binding = null;
        super.onDestroyView();
    }

    @Override
    public int getHomeAsUpIndicator() {
        return R.drawable.ic_close;
    }
}
