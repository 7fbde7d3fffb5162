/*
 * Collects and sends a report confirming a vaccination, in one of three modes chosen by the static
 * factories: confirming a calendar vaccination, creating an epidemic vaccination, or editing one.
 * Arguments are read in onCreate into the vaccination, event and survey; the bind methods then
 * copy each report value into a field and the view. Text watchers, the date dialog, the switch and
 * the attachment callbacks keep those fields current, and every change to a required field
 * refreshes the menu. The Save item is enabled only when confirmPossible passes, and confirm sends
 * the fields through the vaccination manager.
 */
package io.torbenia.pandoratest.ui.fragment.vaccination.confirmation;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.ListPopupWindow;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import io.torbenia.pandoratest.App;
import io.torbenia.pandoratest.R;
import io.torbenia.pandoratest.databinding.FragmentVaccinationConfirmationBinding;
import io.torbenia.pandoratest.model.survey.Attachment;
import io.torbenia.pandoratest.model.survey.Survey;
import io.torbenia.pandoratest.model.vaccination.Vaccination;
import io.torbenia.pandoratest.model.vaccination.VaccinationConfirmation;
import io.torbenia.pandoratest.model.vaccination.VaccinationEvent;
import io.torbenia.pandoratest.ui.activity.SurveyAttachmentActivity;
import io.torbenia.pandoratest.ui.adapter.ItemAdapter;
import io.torbenia.pandoratest.ui.adapter.SurveyAttachmentAdapter;
import io.torbenia.pandoratest.ui.fragment.BaseFragment;
import io.torbenia.pandoratest.ui.fragment.dialog.DateDialogFragment;
import io.torbenia.pandoratest.ui.input.SimpleTextWatcher;
import io.torbenia.pandoratest.ui.view.decoration.ListDividerDecoration;
import io.torbenia.pandoratest.util.IntentUtils;
import io.torbenia.pandoratest.util.ResourcesUtils;
import io.torbenia.pandoratest.util.StringUtils;
import io.torbenia.pandoratest.util.UIUtils;
import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;

/**
 * Фрагмент подтверждения (рапорта) о прохождении вакцинации.
 */
public class VaccinationConfirmationFragment extends BaseFragment implements SurveyAttachmentAdapter.Listener {

	/**
	 * Chosen by the factories; decides the screen title, the Save caption, whether an event must
	 * be picked and which manager call confirm makes.
	 */
	private enum Type {
		CALENDAR_CONFIRM,
		EPIDEMIC_CREATE,
		EPIDEMIC_EDIT
	}

	/**
	 * Key of the file-download subscription, so onDestroyView can dispose it before the binding is
	 * cleared.
	 */
	private static final int REQUEST_CODE_LOAD_FILES = 1;

	private FragmentVaccinationConfirmationBinding binding;

	// аргументы
	private Type type;
	private Vaccination vaccination;

	// результаты рапорта
	private Date date;
	/**
	 * Report fields stay null until a bind method fills them, so values typed before the view was
	 * recreated are not overwritten by the stored confirmation.
	 */
	private String comment;
	/**
	 * Boxed so null can mean not yet initialised; bindDoctorAvailability then takes it from the
	 * survey or defaults to false.
	 */
	private Boolean availableToDoctor;
	/**
	 * Mirrors the attachment adapter item by item; onClickDelete and addFiles change both at the
	 * same index, and confirm sends this list.
	 */
	private ArrayList<Attachment> attachments;
	private Survey survey;

	// данные эпидемии
	private VaccinationEvent epidemicEvent;
	/**
	 * Created once and kept across view recreations, so a loaded event list and its selected
	 * position survive.
	 */
	private ItemAdapter<VaccinationEvent> epidemicEventAdapter;

	/**
	 * Same null-means-unset rule as the report fields; the text watchers keep them equal to the
	 * edit texts.
	 */
	private String moName;
	private String vaccineName;

	/**
	 * 90% of the root view height, set after layout in bindEpidemicVaccinationTitle and used as
	 * the event popup height.
	 */
	private int popupHeight;

	private final SurveyAttachmentAdapter attachmentAdapter = new SurveyAttachmentAdapter();

	private final ActivityResultLauncher<String> permissionResultLauncher =
			registerForActivityResult(new ActivityResultContracts.RequestPermission(), granted -> {
				// Storage permission is requested from loadFiles; a grant runs loadFiles again,
				// while a denial leaves the files unloaded.
				if (granted) {
					loadFiles();
				}
			});

	/**
	 * Lets the user pick several documents; the chosen URIs go to checkNewFiles.
	 */
	private final ActivityResultLauncher<String> contentResultListener =
            registerForActivityResult(new ActivityResultContracts.GetMultipleContents(), this::checkNewFiles);

	public static VaccinationConfirmationFragment newInstanceFromVaccinationsCalendar(Fragment target, int requestCode, Vaccination vaccination) {
		VaccinationConfirmationFragment fragment = newInstance(target, requestCode, vaccination);
		fragment.getArguments().putSerializable("type", Type.CALENDAR_CONFIRM);
		return fragment;
	}

	public static VaccinationConfirmationFragment newInstanceForAddEpidemic(Fragment target, int requestCode) {
		VaccinationConfirmationFragment fragment = newInstance(target, requestCode, null);
		fragment.getArguments().putSerializable("type", Type.EPIDEMIC_CREATE);
		return fragment;
	}

	public static VaccinationConfirmationFragment newInstanceForEditEpidemic(Fragment target, int requestCode, Vaccination vaccination) {
		VaccinationConfirmationFragment fragment = newInstance(target, requestCode, vaccination);
		fragment.getArguments().putSerializable("type", Type.EPIDEMIC_EDIT);
		return fragment;
	}

	/**
	 * Stores the vaccination, which may be null, and a default type that each public factory
	 * overwrites under the same key.
	 */
	private static VaccinationConfirmationFragment newInstance(Fragment target, int requestCode, Vaccination vaccination) {
		VaccinationConfirmationFragment fragment = new VaccinationConfirmationFragment();
		fragment.getArguments().putSerializable("vaccination", vaccination);
		fragment.getArguments().putSerializable("type", Type.CALENDAR_CONFIRM);
		fragment.setTargetFragment(target, requestCode);
		return fragment;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Create mode starts from an empty Vaccination and no event; edit mode takes the event of
		// the passed vaccination so confirmPossible passes without a new pick.
		type = (Type) getArguments().getSerializable("type");

		if (Type.EPIDEMIC_CREATE == type) {

			vaccination = new Vaccination();
			epidemicEvent = null;

		} else {

			vaccination = (Vaccination) getArguments().getSerializable("vaccination");

			if (Type.EPIDEMIC_EDIT == type && vaccination != null) {
				epidemicEvent = vaccination.getEvent();
			}
		}

		attachments = new ArrayList<>();

		// The existing survey's file list seeds the attachments; the early return keeps that
		// survey instead of the empty one below.
		if (vaccination != null && vaccination.getSurvey() != null) {
			survey = Survey.newInstance(vaccination.getSurvey());
			List<Attachment> attach = survey.getFiles();
			if (attach != null) {
				attachments.addAll(attach);
			}
			return;
		}

		// Fallback so survey is never null for loadFiles, addFiles and the attachment editor.
		survey = new Survey();
	}

	@Override
	public void onAttach(Context context) {
		super.onAttach(context);

		// Registered in onAttach, so the dialog's result is received again after recreation; it
		// writes the field and the visible date text.
		getChildFragmentManager().setFragmentResultListener("DateDialogFragment", this, (requestKey, result) -> {
			date = DateDialogFragment.getSelectedDate(result);
			binding.textViewDate.setText(StringUtils.formatDate(date));
		});
	}

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		binding = FragmentVaccinationConfirmationBinding.inflate(inflater, container, false);
		return binding.getRoot();
	}

	@SuppressWarnings("unchecked")
	@Override
	public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);

		// Each watcher copies the text into its field; the MO and vaccine watchers also refresh
		// the menu because Save depends on them.
		binding.editTextMo.addTextChangedListener((SimpleTextWatcher) this::onMoNameChanged);
		binding.editTextVaccine.addTextChangedListener((SimpleTextWatcher) this::onVaccineNameChanged);
		binding.editTextComment.addTextChangedListener((SimpleTextWatcher) this::onCommentChanged);

		binding.layoutDate.setOnClickListener(v -> selectDate());
		binding.imageViewAttachFile.setOnClickListener(v -> selectFile());

		binding.switchAvailability.setOnCheckedChangeListener((buttonView, isChecked) -> availableToDoctor = isChecked);

		if (Type.CALENDAR_CONFIRM == type) {
			bindCalendarVaccinationTitle();
		} else {
			bindEpidemicVaccinationTitle(view);
		}

		bindMoTitle();
		bindVaccineName();
		bindDate();
		bindComment();
		bindDoctorAvailability();
		bindAttachedFiles();

		// Making the container focusable and taking focus on every touch moves focus away from the
		// edit texts; returning false still lets the touch go on to its children.
		binding.content.setDescendantFocusability(ViewGroup.FOCUS_BEFORE_DESCENDANTS);
		binding.content.setFocusable(true);
		binding.content.setFocusableInTouchMode(true);
		binding.content.setOnTouchListener((v, event) -> {
			v.requestFocusFromTouch();
			return false;
		});

		UIUtils.hideKeyboardOnTouchUi(getActivity(), binding.content);
	}

	/**
	 * Only create mode makes the title a dropdown of epidemic events; edit mode just shows the
	 * stored event's title.
	 */
	private void bindEpidemicVaccinationTitle(View root) {
		if (Type.EPIDEMIC_CREATE == type) {

			binding.textViewTitle.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.drawable.ic_arrow_drop_down_grey, 0);
			binding.textViewTitle.setCompoundDrawablePadding((int)ResourcesUtils.dpToPx(getResources(), 16));

			if (epidemicEventAdapter == null) {
				epidemicEventAdapter = new ItemAdapter<VaccinationEvent>(binding.textViewTitle.getContext(), new LinkedList<>())
						.setFormatter(VaccinationEvent::getTitle);
			}

			// If the events are already loaded the popup opens at once; otherwise they are loaded
			// with pressEvent true, which opens the popup when the load finishes.
			binding.textViewTitle.setOnClickListener(v -> {
				if (!epidemicEventAdapter.isEmpty()) {
					showPopupWindow();
				} else {
					getEpidemicEvents(true);
				}
			});

			// Loads the list in the background on first display so a later tap can open the popup
			// directly.
			if (epidemicEventAdapter.isEmpty()) {
				getEpidemicEvents(false);
			}

			// Posted so it runs after layout, when the height is known; a root 1000 px tall gives
			// a 900 px popup.
			root.post(() -> popupHeight = (int)(root.getHeight() * 0.9));
		}

		if (epidemicEvent != null) {
			binding.textViewTitle.setText(epidemicEvent.getTitle());
		}
	}

	/**
	 * Lays the popup over the title: the negative vertical offset lifts it by the title's height,
	 * and the width loses the padding on both sides, so a 600 px title with 48 px left padding
	 * gives a 504 px popup shifted 48 px right.
	 */
	private void showPopupWindow() {

		final ListPopupWindow popup = new ListPopupWindow(binding.textViewTitle.getContext());
		popup.setAdapter(epidemicEventAdapter);
		popup.setAnchorView(binding.textViewTitle);
		popup.setModal(true);
		popup.setVerticalOffset(-binding.textViewTitle.getHeight());
		final float horPadding = binding.textViewTitle.getPaddingLeft();
		popup.setWidth((int)(binding.textViewTitle.getWidth() - 2 * horPadding));
		popup.setHeight(popupHeight);
		popup.setHorizontalOffset((int)horPadding);
		// A pick stores the event, marks its position and refreshes the menu, since
		// confirmPossible in epidemic modes needs an event.
		popup.setOnItemClickListener((parent, view1, position, id) -> {
			popup.dismiss();
			epidemicEvent = epidemicEventAdapter.getItem(position);
			epidemicEventAdapter.setSelectedPos(position);
			binding.textViewTitle.setText(epidemicEvent.getTitle());
			invalidateOptionsMenu();
		});
		popup.show();
		// Called after show so the list can scroll to the marked event.
		popup.setSelection(epidemicEventAdapter.getSelectedPos());
	}

	/**
	 * Calendar mode needs a vaccination with an event; both are dereferenced here without checks.
	 */
	private void bindCalendarVaccinationTitle() {
		binding.textViewTitle.setText(vaccination.getEvent().getTitle());
	}

	/**
	 * The MO name is taken from the confirmation only while the field is still null, falling back
	 * to an empty string; setText then fires the watcher, which writes the same value back.
	 */
	private void bindMoTitle() {
		VaccinationConfirmation conf = vaccination.getConfirmation();

		if (moName == null) {
			if (conf != null && conf.getMoName() != null) {
				moName = conf.getMoName();
			} else {
				moName = "";
			}
		}

		binding.editTextMo.setText(moName);
	}

	private void bindVaccineName() {
		VaccinationConfirmation conf = vaccination.getConfirmation();

		if (vaccineName == null) {
			if (conf != null && conf.getVaccineName() != null) {
				vaccineName = conf.getVaccineName();
			} else {
				vaccineName = "";
			}
		}

		binding.editTextVaccine.setText(vaccineName);
	}

	/**
	 * With no saved or stored date, the report defaults to the current moment.
	 */
	private void bindDate() {
		VaccinationConfirmation conf = vaccination.getConfirmation();

		if (date == null) {
			if (conf != null && conf.getDate() != null) {
				date = conf.getDate();
			} else {
				date = new Date();
			}
		}

		binding.textViewDate.setText(StringUtils.formatDate(date));
	}

	/**
	 * Comment and doctor availability come from the survey, not the confirmation.
	 */
	private void bindComment() {
		if (comment == null) {
			if (survey != null && survey.getComment() != null) {
				comment = survey.getComment();
			} else {
				comment = "";
			}
		}

		binding.editTextComment.setText(comment);
	}

	private void bindDoctorAvailability() {
		if (availableToDoctor == null) {
			if (survey != null) {
				availableToDoctor = survey.getAvailableToDoctor();
			} else {
				availableToDoctor = false;
			}
		}

		binding.switchAvailability.setChecked(availableToDoctor);
	}

	/**
	 * Each created view has a new RecyclerView, so the divider is added once per view; files
	 * already in the survey are shown if loaded and downloaded otherwise.
	 */
	private void bindAttachedFiles() {

		Context context = binding.layoutFiles.recyclerFiles.getContext();

		attachmentAdapter.setListener(this);

		binding.layoutFiles.recyclerFiles.setLayoutManager(new LinearLayoutManager(context));
		binding.layoutFiles.recyclerFiles.setAdapter(attachmentAdapter);
		binding.layoutFiles.recyclerFiles.addItemDecoration(new ListDividerDecoration.Builder()
				.drawInternal()
				.internalWidth(getResources().getDimensionPixelSize(R.dimen.divider_height))
				.internalColor(ContextCompat.getColor(context, R.color.internalDivider))
				.paddingLeft(getResources().getDimension(R.dimen.divider_left_padding))
				.build());

		attachmentAdapter.setEditable(true);
		attachmentAdapter.setItems(attachments);

		if (survey != null && survey.hasFiles()) {
			if (survey.isLoaded()) {
				bindFilesVisibility();
			} else {
				loadFiles();
			}
		}
	}

	/**
	 * Shows either the list or the empty-list text, based on the adapter's item count.
	 */
	private void bindFilesVisibility() {

		final boolean hasFiles = attachmentAdapter.getItemCount() > 0;

		binding.textViewNoAttachments.setVisibility(hasFiles ? View.GONE : View.VISIBLE);
		binding.layoutFiles.recyclerFiles.setVisibility(hasFiles ? View.VISIBLE : View.GONE);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// запрос 1140 — редактирование вложения, см. onClick
		if (resultCode == Activity.RESULT_OK && requestCode == 1140 &&
				"delete_attachment".equals(data.getAction())) {

			int position = data.getIntExtra("position", -1);

			if (position >= 0) {
				onClickDelete(position, attachmentAdapter.get(position));
			}

		}
	}

	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		super.onCreateOptionsMenu(menu, inflater);
		inflater.inflate(R.menu.vaccination_confirmation, menu);

		MenuItem item = menu.findItem(R.id.actionSave);

		// Only create mode changes the Save caption.
		if (item != null && Type.EPIDEMIC_CREATE == type) {
			item.setTitle(R.string.action_save_uppercase);
		}
	}

	@Override
	public void onPrepareOptionsMenu(Menu menu) {
		super.onPrepareOptionsMenu(menu);
		MenuItem item = menu.findItem(R.id.actionSave);
		if (item != null) {
			// Re-run on each invalidateOptionsMenu, so the item follows every change to the
			// required fields.
			item.setEnabled(confirmPossible());
		}
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if (item.getItemId() == R.id.actionSave) {
			confirm();
			return true;
		}
		return super.onOptionsItemSelected(item);
	}

	@Override
	public CharSequence getTitle(Resources resources) {
		if (Type.EPIDEMIC_CREATE == type) {
			return getString(R.string.ttl_new_vaccination);
		} else if (Type.EPIDEMIC_EDIT == type) {
			return getString(R.string.ttl_edit_vaccination);
		}
		return getString(R.string.ttl_confirmation);
	}

	private void onMoNameChanged(Editable editable) {
		moName = editable.toString();
		invalidateOptionsMenu();
	}

	private void onVaccineNameChanged(Editable editable) {
		vaccineName = editable.toString();
		invalidateOptionsMenu();
	}

	/**
	 * The menu is not refreshed here because the comment is optional.
	 */
	private void onCommentChanged(Editable editable) {
		comment = editable.toString();
	}

	private void selectDate() {

		// The earliest date keeps today's month and day in 1900, and the latest is the current
		// moment.
		final Calendar min = Calendar.getInstance();
		min.set(Calendar.YEAR, 1900);

		DateDialogFragment.show(getChildFragmentManager(), "DateDialogFragment",
				getString(R.string.ttl_select_date), null, date, new Date(), min.getTime(), null);
	}

	private void selectFile() {
		// The wildcard MIME type lets any file type be picked.
		contentResultListener.launch("*/*");
	}

	/**
	 * Both names must be non-empty, and the epidemic modes also need an event: with MO "A" and
	 * vaccine "" the result is false.
	 */
	private boolean confirmPossible() {
		return !TextUtils.isEmpty(moName) && !TextUtils.isEmpty(vaccineName) &&
				(Type.CALENDAR_CONFIRM == type || epidemicEvent != null);
	}

	/**
	 * On success the returned vaccination is handed to the target as the result and the screen
	 * closes; on failure a generic error is shown.
	 */
	private void confirm() {

		if (Type.CALENDAR_CONFIRM == type) {
			sendSingle(getVaccinationManager().confirmVaccination(
					this.vaccination.getEvent().getId(), moName, vaccineName,
					date, availableToDoctor, comment, attachments),
					disposable -> showProgress(), vaccination -> {
						hideProgress();
						this.vaccination = vaccination;
						setResult(Activity.RESULT_OK, new Intent().putExtra("vaccination", this.vaccination));
						pressBack();
					}, getErrorConsumer(R.string.error_undefined));
		} else {
			// The confirmation id is null in create mode, since the new Vaccination has no
			// confirmation; epidemicEvent cannot be null here because Save is disabled until it is
			// set.
			Long confId = vaccination != null && vaccination.getConfirmation() != null ?
					vaccination.getConfirmation().getId() : null;

			sendSingle(getVaccinationManager().confirmEpidemicVaccination(confId, epidemicEvent.getId(), moName, vaccineName,
					date, availableToDoctor, comment, attachments),
					disposable -> showProgress(), vaccination -> {
						hideProgress();
						this.vaccination = vaccination;
						setResult(Activity.RESULT_OK, new Intent().putExtra("vaccination", this.vaccination));
						pressBack();
					}, getErrorConsumer(R.string.error_undefined));
		}
	}

	private void getEpidemicEvents(boolean pressEvent) {
		// Replaces the adapter contents and marks the current event by id, so a new list keeps the
		// earlier selection.
		sendSingleWithProgress(getVaccinationManager().getEpidemicVaccinationsEvents(), items -> {

			epidemicEventAdapter.clear();
			epidemicEventAdapter.addAll(items);

			if (epidemicEvent != null) {
				for (int i = 0; i < items.size(); i++) {
					if (epidemicEvent.getId().equals(items.get(i).getId())) {
						epidemicEventAdapter.setSelectedPos(i);
						break;
					}
				}
			}

			// The popup opens only when the load came from a tap and the fragment is resumed, so a
			// late reply does not show it off screen.
			if (!isResumed() || !pressEvent) {
				return;
			}

			showPopupWindow();
		}, getErrorConsumer(R.string.error_loading_vaccinations_list));
	}

	/**
	 * Request code 1140 links the editor's result to onActivityResult.
	 */
	@Override
	public void onClick(int position, Attachment attachment) {
		clearFocus();
		SurveyAttachmentActivity.startEdit(this, 1140, survey, attachment, position);
	}

	@Override
	public void onClickDelete(int position, Attachment attachment) {
		clearFocus();
		// Removing the same index from the adapter and the list keeps them in step.
		attachmentAdapter.delete(position);
		attachments.remove(position);
		bindFilesVisibility();
	}

	private void clearFocus() {
		Activity activity = getActivity();
		if (activity != null) {
			View focus = activity.getCurrentFocus();
			if (focus != null) {
				// Posted so the keyboard is hidden after the current input event finishes.
				focus.post(() -> UIUtils.hideKeyboardAndClearFocus(activity));
			}
		}
	}

	private void loadFiles() {

		// Without storage permission, the request launcher runs this method again once access is
		// granted.
		if (!IntentUtils.hasWriteExternalPermission(getActivity())) {
			permissionResultLauncher.launch(android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
			return;
		}

		addDisposable(REQUEST_CODE_LOAD_FILES, App.getInstance().getSurveyManager().loadFilesZip(survey)
				.doOnSubscribe(disposable -> {
					binding.layoutFiles.recyclerFiles.setVisibility(View.GONE);
					binding.layoutFiles.layoutError.setVisibility(View.GONE);
					binding.textViewNoAttachments.setVisibility(View.GONE);
					binding.layoutFiles.layoutProgress.setVisibility(View.VISIBLE);
				})
				.doOnError(throwable -> {
					binding.layoutFiles.layoutProgress.setVisibility(View.GONE);
					binding.layoutFiles.layoutError.setVisibility(View.VISIBLE);
				})
				.subscribe(files -> {
					binding.layoutFiles.layoutProgress.setVisibility(View.GONE);
					bindFilesVisibility();
					// The adapter is refreshed only when the download reported true, the survey
					// still has files and the state is not yet saved.
					if (!isStateSaved() && files && survey.hasFiles()) {
						attachmentAdapter.notifyItemRangeChanged(0, survey.getFiles().size());
					}
				}, getErrorConsumer()));
	}

	/**
	 * URIs already attached are removed from the picked ones, so picking A and B with A attached
	 * adds only B.
	 */
	private void checkNewFiles(final Collection<Uri> files) {

		Observable.fromIterable(attachments)
				.map(Attachment::getUri)
				.toList()
				.subscribe(oldUris -> {
					files.removeAll(oldUris);
					if (!files.isEmpty()) {
						addFiles(files);
					}
				}, getErrorConsumer());
	}

	private void addFiles(final Collection<Uri> files) {

		// Filled by the survey manager with messages for files it rejects; the accepted files
		// still arrive in the result list.
		final StringBuilder errors = new StringBuilder();

		addDisposable(1132,
				App.getInstance().getSurveyManager().checkAndFillNewAttachments(getActivity().getContentResolver(),
						survey, new ArrayList<>(files), errors)
						.subscribe(attachListRes -> {

							hideProgress();

							if (errors.length() > 0) {
								showError(errors.toString());
							}

							// New attachments go into both the list and the adapter, matching the
							// rule kept by onClickDelete.
							attachments.addAll(attachListRes);
							attachmentAdapter.addItems(attachListRes);
							bindFilesVisibility();

						}, getErrorConsumer()));
	}

	@Override
	public void onDestroyView() {
		// Stops the download first so its callbacks never reach the binding cleared below.
		dispose(REQUEST_CODE_LOAD_FILES);
		binding = null;
		super.onDestroyView();
	}

    @Override
    public int getHomeAsUpIndicator() {
        // Shows a close icon instead of the back arrow.
        return R.drawable.ic_close;
    }

}
