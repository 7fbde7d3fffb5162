/*
 * Shows one vaccination read-only, in a calendar or epidemic variant fixed when the instance is
 * built, and lets the user edit or delete its confirmation. The arguments carry the vaccination,
 * the variant, optional age text and an editable flag. onCreate copies them into fields, and
 * onViewCreated fills the header, confirmation block, survey fields, attachments and description
 * from that state. Edits open a confirmation screen whose returned vaccination replaces the
 * current one and is passed on as "update_item". Deletes go through a child confirmation dialog
 * whose result runs the manager call, returns "delete_item" and pops the screen. Unloaded
 * attachments are fetched as a zip once write-storage permission is held.
 */
package io.torbenia.pandoratest.ui.fragment.vaccination;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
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
import androidx.appcompat.view.ContextThemeWrapper;
import androidx.appcompat.widget.PopupMenu;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import io.torbenia.pandoratest.App;
import io.torbenia.pandoratest.R;
import io.torbenia.pandoratest.databinding.FragmentVaccinationInfoBinding;
import io.torbenia.pandoratest.model.survey.Attachment;
import io.torbenia.pandoratest.model.survey.Survey;
import io.torbenia.pandoratest.model.vaccination.Vaccination;
import io.torbenia.pandoratest.model.vaccination.VaccinationConfirmation;
import io.torbenia.pandoratest.ui.activity.SurveyAttachmentActivity;
import io.torbenia.pandoratest.ui.adapter.SurveyAttachmentAdapter;
import io.torbenia.pandoratest.ui.fragment.BaseFragment;
import io.torbenia.pandoratest.ui.fragment.dialog.ConfirmationDialogFragment;
import io.torbenia.pandoratest.ui.fragment.vaccination.confirmation.VaccinationConfirmationFragment;
import io.torbenia.pandoratest.ui.view.decoration.ListDividerDecoration;
import io.torbenia.pandoratest.util.IntentUtils;
import io.torbenia.pandoratest.util.StringUtils;
import io.reactivex.Single;

import java.util.ArrayList;

public class VaccinationInfoFragment extends BaseFragment implements SurveyAttachmentAdapter.Listener {

    /**
     * Argument key for the flag read by isEditable, which decides whether the options menu is
     * inflated at all.
     */
    private static final String EDITABLE = "editable";
    /**
     * Key under which the file-load subscription is added in loadFiles and disposed in
     * onDestroyView.
     */
    private static final int REQUEST_CODE_LOAD_FILES = 1;
    /**
     * The same string is the dialog tag and the fragment-result request key listened for in
     * onAttach. If the two diverge, confirmed deletes never run.
     */
    private final String tagConfirmVaccinationDelete = "tag_confirm_vaccination_delete";
    private final SurveyAttachmentAdapter attachmentAdapter = new SurveyAttachmentAdapter();

    private Vaccination vaccination;
    private String ageString;
    private Type type;
    private FragmentVaccinationInfoBinding binding;
    /**
     * Registered in a field initializer because activity-result launchers must be registered
     * before the fragment is created. A grant re-enters loadFiles, which then passes its
     * permission check. A denial does nothing, so the file list stays as it was.
     */
    private final ActivityResultLauncher<String> permissionResultLauncher = registerForActivityResult(new ActivityResultContracts.RequestPermission(), isGranted -> {
        if (isGranted) {
            loadFiles();
        }
    });

    /**
     * The variant decides header visibility, which confirmation binder runs, which editor factory
     * is used and which delete endpoint is called.
     */
    private enum Type {
        CALENDAR, EPIDEMIC
    }

    /**
     * Only the calendar variant stores an age string, which bindHeader shows next to the event
     * title.
     */
    public static VaccinationInfoFragment newInstanceForCalendar(Fragment targetFragment, int targetRequestCode, Vaccination vaccination, String ageString, boolean showEditMenu) {
        VaccinationInfoFragment fragment = new VaccinationInfoFragment();
        fragment.setTargetFragment(targetFragment, targetRequestCode);
        Bundle arguments = buildArguments(vaccination, Type.CALENDAR);
        arguments.putString("age", ageString);
        arguments.putBoolean(EDITABLE, showEditMenu);
        fragment.setArguments(arguments);
        return fragment;
    }

    /**
     * No age is stored, so ageString stays null; bindHeader hides the header for this variant
     * anyway.
     */
    public static VaccinationInfoFragment newInstanceForEpidemic(Fragment targetFragment, int targetRequestCode, Vaccination vaccination, boolean showEditMenu) {
        VaccinationInfoFragment fragment = new VaccinationInfoFragment();
        fragment.setTargetFragment(targetFragment, targetRequestCode);
        Bundle arguments = buildArguments(vaccination, Type.EPIDEMIC);
        arguments.putBoolean(EDITABLE, showEditMenu);
        fragment.setArguments(arguments);
        return fragment;
    }

    private static Bundle buildArguments(Vaccination vaccination, Type type) {
        Bundle arguments = new Bundle();
        arguments.putSerializable("vaccination", vaccination);
        arguments.putSerializable("type", type);
        return arguments;
    }

    private boolean isEditable() {
        // getBoolean returns false when the key is absent, so the menu is left out unless a
        // factory set the flag.
        return getArguments().getBoolean(EDITABLE);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        type = (Type) getArguments().getSerializable("type");
        vaccination = (Vaccination) getArguments().getSerializable("vaccination");
        // ageString is read only for the calendar variant, matching the only factory that writes
        // "age".
        if (Type.CALENDAR == type) {
            ageString = getArguments().getString("age");
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // Any result posted to the child manager under this key runs deleteConfirmation. The
        // result bundle's contents are not read.
        getChildFragmentManager().setFragmentResultListener(tagConfirmVaccinationDelete, this, (requestKey, result) -> deleteConfirmation());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentVaccinationInfoBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The header and the variant-specific confirmation block are bound first, then the
        // sections both variants share.
        bindHeader();
        if (Type.CALENDAR == type) {
            bindCalendarConfirmation();
        } else {
            bindEpidemicConfirmation();
        }
        bindSurvey();
        bindAttachedFiles();
        bindDescription();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // 1167 is the request code editConfirmation hands to the confirmation screen. Only OK
        // results that carry a "vaccination" extra are taken.
        if (resultCode == Activity.RESULT_OK && requestCode == 1167 && data != null && data.hasExtra("vaccination")) {
            vaccination = (Vaccination) data.getSerializableExtra("vaccination");
            // Writing the update back into the arguments means onCreate reads the edited
            // vaccination, not the original, if the fragment is recreated.
            getArguments().putSerializable("vaccination", vaccination);
            // The same intent is forwarded to this fragment's own target with action
            // "update_item", so the list that opened it learns of the edit.
            setResult(Activity.RESULT_OK, data.putExtra("action", "update_item"));
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    private void bindHeader() {
        if (Type.CALENDAR == type) {
            binding.layoutDetailsHeader.setVisibility(View.VISIBLE);
            binding.textViewTitle.setText(vaccination.getEvent().getTitle());
            binding.itemViewAge.setValue(ageString);
        } else {
            binding.layoutDetailsHeader.setVisibility(View.GONE);
        }
    }

    private void bindCalendarConfirmation() {
        VaccinationConfirmation confirmation = vaccination.getConfirmation();
        // With no confirmation yet, a confirm prompt that opens the editor replaces the details
        // block.
        if (confirmation == null) {
            binding.layoutConfirmation.setVisibility(View.GONE);
            binding.textViewConfirm.setVisibility(View.VISIBLE);
            binding.textViewConfirm.setOnClickListener(v -> editConfirmation());
        } else {
            binding.textViewConfirm.setVisibility(View.GONE);
            binding.layoutConfirmation.setVisibility(View.VISIBLE);
            binding.layoutConfirmationHeader.setVisibility(View.VISIBLE);
            binding.itemViewMo.setValue(confirmation.getMoName());
            binding.itemViewDate.setValue(StringUtils.formatDate(confirmation.getDate()));
            // The epidemic-name row belongs to the epidemic variant; bindEpidemicConfirmation
            // shows it there.
            binding.itemViewEpidemicName.setVisibility(View.GONE);
            binding.itemViewVaccineName.setValue(confirmation.getVaccineName());
            // The popup's item ids are 0 for edit and 1 for delete, matched by the switch below.
            // Returning true marks the click as handled.
            binding.imageViewConfirmationDetails.setOnClickListener(v -> {
                final Context wrapper = new ContextThemeWrapper(getContext(), R.style.PopupMenuOverlapAnchor);
                PopupMenu menu = new PopupMenu(wrapper, v, Gravity.END, 0, R.style.PopupMenuOverlapAnchor);
                menu.getMenu().add(0, 0, 0, R.string.action_edit);
                menu.getMenu().add(0, 1, 1, R.string.action_delete);
                menu.setOnMenuItemClickListener(item -> {
                    switch (item.getItemId()) {
                        case 0:
                            editConfirmation();
                            break;
                        case 1:
                            // This only asks the user. The delete itself runs from the
                            // fragment-result listener registered in onAttach.
                            ConfirmationDialogFragment.show(getChildFragmentManager(), tagConfirmVaccinationDelete, getString(R.string.ttl_attention), getString(R.string.confirm_epidemic_vaccination_delete,
                                    vaccination.getEvent().getTitle(), StringUtils.formatDate(vaccination.getConfirmation().getDate())), getString(R.string.btn_yes_allcaps), getString(R.string.btn_no_allcaps), null);
                            break;
                    }
                    return true;
                });
                menu.show();
            });
        }
    }

    private void bindEpidemicConfirmation() {
        binding.textViewConfirm.setVisibility(View.GONE);
        binding.layoutConfirmation.setVisibility(View.VISIBLE);
        binding.layoutConfirmationHeader.setVisibility(View.VISIBLE);
        binding.itemViewEpidemicName.setVisibility(View.VISIBLE);
        binding.itemViewEpidemicName.setValue(vaccination.getEvent().getTitle());
        // The confirmation is dereferenced without a null check, so epidemic vaccinations reaching
        // this screen must carry one.
        VaccinationConfirmation confirmation = vaccination.getConfirmation();
        binding.itemViewMo.setValue(confirmation.getMoName());
        binding.itemViewDate.setValue(StringUtils.formatDate(confirmation.getDate()));
        binding.itemViewVaccineName.setValue(confirmation.getVaccineName());
    }

    private void bindSurvey() {
        Survey survey = vaccination.getSurvey();
        if (survey != null) {
            // TextUtils.isEmpty treats null and "" alike, so either case hides the comment row.
            if (!TextUtils.isEmpty(survey.getComment())) {
                binding.itemViewComment.setValue(survey.getComment());
                binding.itemViewComment.setVisibility(View.VISIBLE);
            } else {
                binding.itemViewComment.setVisibility(View.GONE);
            }

            binding.itemViewAvailability.setVisibility(View.VISIBLE);
            // The boolean is shown as the localized yes or no string rather than a raw value.
            binding.itemViewAvailability.setValue(getString(survey.getAvailableToDoctor() ? R.string.btn_yes : R.string.btn_no));
        } else {
            binding.itemViewComment.setVisibility(View.GONE);
            binding.itemViewAvailability.setVisibility(View.GONE);
        }
    }

    private void bindAttachedFiles() {
        Survey survey = vaccination.getSurvey();
        // The recycler's context supplies both the layout manager and the divider color.
        final Context context = binding.layoutFilesList.recyclerFiles.getContext();

        attachmentAdapter.setListener(this);
        binding.layoutFilesList.recyclerFiles.setLayoutManager(new LinearLayoutManager(context));
        binding.layoutFilesList.recyclerFiles.setAdapter(attachmentAdapter);
        // A decoration is added once per inflated binding, since onViewCreated runs once for each
        // new view.
        binding.layoutFilesList.recyclerFiles.addItemDecoration(new ListDividerDecoration.Builder()
                .drawInternal()
                .internalWidth(getResources().getDimensionPixelSize(R.dimen.divider_height))
                .internalColor(ContextCompat.getColor(context, R.color.internalDivider))
                .paddingLeft(getResources().getDimension(R.dimen.divider_left_padding))
                .build());

        // A null survey yields an empty list, so isEmpty below hides the whole files section.
        attachmentAdapter.setItems(survey != null ? survey.getFiles() : new ArrayList<>());
        binding.layoutFiles.setVisibility(attachmentAdapter.isEmpty() ? View.GONE : View.VISIBLE);

        // Files already loaded are listed right away; files that are listed but not yet loaded
        // start a zip load first. Without files, nothing more happens here.
        if (survey != null && survey.hasFiles()) {
            if (survey.isLoaded()) {
                binding.layoutFilesList.recyclerFiles.setVisibility(View.VISIBLE);
            } else {
                loadFiles();
            }
        }
    }

    private void bindDescription() {
        // A null or empty description hides the section.
        if (!TextUtils.isEmpty(vaccination.getEvent().getDescription())) {
            binding.layoutDescription.setVisibility(View.VISIBLE);
            binding.textViewDescription.setText(vaccination.getEvent().getDescription());
        } else {
            binding.layoutDescription.setVisibility(View.GONE);
        }
    }

    @Override
    public void onCreateOptionsMenu(@NonNull Menu menu, @NonNull MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        // The menu is inflated only when editable. Otherwise findItem in onPrepareOptionsMenu
        // returns null and the delete item is skipped.
        if (isEditable()) {
            inflater.inflate(R.menu.epidemic_confirmation_info, menu);
        }
    }

    @Override
    public void onPrepareOptionsMenu(@NonNull Menu menu) {
        super.onPrepareOptionsMenu(menu);

        MenuItem menuItem = menu.findItem(R.id.actionDelete);
        if (menuItem != null) {
            // Delete is visible only while a confirmation exists. For example, after a calendar
            // delete clears it, the item hides on the next menu preparation.
            menuItem.setVisible(vaccination != null ? vaccination.getConfirmation() != null : false);
        }
    }

    @Override
    public boolean onOptionsItemSelected( MenuItem item) {
        switch (item.getItemId()) {
            case R.id.actionDelete:
                // This raises the same dialog as the popup's delete entry; the confirmed delete
                // arrives through the listener from onAttach.
                if (vaccination != null) {
                    VaccinationConfirmation confirmation = vaccination.getConfirmation();
                    if (confirmation != null) {
                        ConfirmationDialogFragment.show(getChildFragmentManager(),
                                tagConfirmVaccinationDelete,
                                getString(R.string.ttl_attention),
                                getString(R.string.confirm_epidemic_vaccination_delete,
                                        vaccination.getEvent().getTitle(),
                                        StringUtils.formatDate(confirmation.getDate())),
                                getString(R.string.btn_yes_allcaps),
                                getString(R.string.btn_no_allcaps),
                                null);
                    }
                }
                break;
            case R.id.actionEdit:
                editConfirmation();
                break;
        }
        // Handled items still return super's result rather than true.
        return super.onOptionsItemSelected(item);
    }

    @Override
    public CharSequence getTitle( Resources resources) {
        // The title is the same for both variants.
        return getString(R.string.ttl_description);
    }

    private void editConfirmation() {
        // Both editors get this fragment as target with code 1167, which onActivityResult checks
        // when the edited vaccination comes back.
        if (Type.CALENDAR == type) {
            replaceFragment(VaccinationConfirmationFragment.newInstanceFromVaccinationsCalendar(this,
                    1167, vaccination), true);
        } else {
            replaceFragment(VaccinationConfirmationFragment.newInstanceForEditEpidemic(this,
                    1167, vaccination), true);
        }
    }

    private void deleteConfirmation() {
        // The calendar variant deletes by event id and the epidemic variant by confirmation id.
        // The epidemic path dereferences the confirmation, which both delete entry points require
        // to be non-null.
        Single<Boolean> deleteSingle = Type.CALENDAR == type
                ? getVaccinationManager().deleteCalendarConfirmation(vaccination.getEvent().getId()) :
                getVaccinationManager().deleteEpidemicConfirmation(vaccination.getConfirmation().getId());

        sendSingleWithProgress(deleteSingle, result -> {
            // For the calendar variant, the local vaccination loses its confirmation and survey
            // before being returned. For the epidemic variant, it is returned unchanged.
            if (Type.CALENDAR == type) {
                vaccination.setConfirmation(null);
                vaccination.setSurvey(null);
            }
            setResult(Activity.RESULT_OK, new Intent().putExtra("vaccination", vaccination).putExtra("action", "delete_item"));
            // setResult runs before popBackStack, so the caller has the "delete_item" result by
            // the time this screen leaves.
            popBackStack();
        }, getErrorConsumer(R.string.error_failed_delete_vaccination_confirmation));
    }

    @Override
    public void onClick(int position, Attachment attachment) {
        // Attachments open only when a survey exists, since the viewer is started with that
        // survey.
        if (vaccination.getSurvey() != null) {
            SurveyAttachmentActivity.startView(this, vaccination.getSurvey(), attachment);
        }
    }

    @Override
    public void onClickDelete(int position, Attachment attachment) {

    }

    private void loadFiles() {
        // Without the permission, the launcher asks for it and its callback calls this method
        // again on grant.
        if (IntentUtils.hasWriteExternalPermission(getActivity())) {
            addDisposable(REQUEST_CODE_LOAD_FILES, App.getInstance().getSurveyManager().loadFilesZip(vaccination.getSurvey())
                    .doOnSubscribe(disposable -> {
                        binding.layoutFilesList.layoutError.setVisibility(View.GONE);
                        binding.layoutFilesList.recyclerFiles.setVisibility(View.GONE);
                        binding.layoutFilesList.layoutProgress.setVisibility(View.VISIBLE);
                    })
                    .doOnError(t -> {
                        binding.layoutFilesList.layoutProgress.setVisibility(View.GONE);
                        binding.layoutFilesList.layoutError.setVisibility(View.VISIBLE);
                    })
                    .subscribe(result -> {
                        binding.layoutFilesList.recyclerFiles.setVisibility(View.VISIBLE);
                        binding.layoutFilesList.layoutProgress.setVisibility(View.GONE);
                        // The adapter is refreshed only when the state is not yet saved, the load
                        // reported true and files exist. With 3 files, positions 0 to 2 are marked
                        // changed.
                        if (!isStateSaved()) {
                            if (result && vaccination.getSurvey().hasFiles()) {
                                attachmentAdapter.notifyItemRangeChanged(0, vaccination.getSurvey().getFiles().size());
                            }
                        }
                    }, getErrorConsumer()));
        } else {
            permissionResultLauncher.launch(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }
    }

    @Override
    public void onDestroyView() {
        // The load is disposed under the same key before the binding is cleared, because the
        // load's callbacks write to the binding.
        dispose(REQUEST_CODE_LOAD_FILES);
        binding = null;
        super.onDestroyView();
    }
}
