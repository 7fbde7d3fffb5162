/*
 * Shows the information-for-doctor screen with three sections (common details, allergens,
 * diseases), each with an empty-state view and an expand/collapse control. On the first view
 * creation it loads data through the profile manager's Rx call, then binds it or shows an error.
 * Later view creations rebind from the profile manager's cached copy instead. Edit headers open
 * editor fragments keyed by their class simple name. The matching result listeners registered in
 * onAttach reread the cache and rebind only the edited section. Collapse state is kept in fragment
 * fields rather than views, so it is reapplied whenever the view is rebuilt.
 */
package io.torbenia.pandoratest.ui.fragment.account.information_doctor;

import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import io.torbenia.pandoratest.App;
import io.torbenia.pandoratest.R;
import io.torbenia.pandoratest.databinding.FragmentInformationForDoctorBinding;
import io.torbenia.pandoratest.model.Allergen;
import io.torbenia.pandoratest.model.Concept;
import io.torbenia.pandoratest.model.ConceptValue;
import io.torbenia.pandoratest.model.Disease;
import io.torbenia.pandoratest.model.RhFactor;
import io.torbenia.pandoratest.model.account.CommonInformation;
import io.torbenia.pandoratest.model.account.InfoForDoctor;
import io.torbenia.pandoratest.ui.fragment.BaseFragment;
import io.torbenia.pandoratest.ui.fragment.account.ProfileUtilsKt;
import io.torbenia.pandoratest.ui.fragment.account.concepts.allergens.AllergensFragment;
import io.torbenia.pandoratest.ui.fragment.account.concepts.diseases.DiseasesFragment;
import io.torbenia.pandoratest.ui.fragment.account.edit_information_doctor.EditCommonInfoForDoctorFragment;
import io.torbenia.pandoratest.ui.view.ActionHeaderView;
import io.torbenia.pandoratest.ui.view.CollapseButtonView;
import io.torbenia.pandoratest.ui.view.ItemView;
import io.torbenia.pandoratest.ui.view.NoScrollLinearLayoutManager;
import io.torbenia.pandoratest.ui.view.decoration.ListDividerDecoration;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;

public class InfoForDoctorFragment extends BaseFragment
        implements ActionHeaderView.Listener, CollapseButtonView.Listener {

    /**
     * The adapters are fields, so they outlive the view; onViewCreated reads their collapsed flag
     * back to restore each collapse button.
     */
    private final ConceptsAdapter allergiesAdapter = new ConceptsAdapter();
    private final ConceptsAdapter diseasesAdapter = new ConceptsAdapter();

    /**
     * Holds the current load subscription. It is disposed before a new load starts and in
     * onDestroyView, so no callback writes to a null binding.
     */
    private Disposable disposable;
    /**
     * Stays null until the first successful load. onViewCreated treats null as "load from the
     * network", and the error handler treats null as "nothing to show yet".
     */
    private InfoForDoctor infoForDoctor;

    private FragmentInformationForDoctorBinding binding;

    /**
     * The common section starts expanded. onCollapsed and onExpanded update this flag, and it is
     * reapplied on view creation and on every bind.
     */
    private boolean isCommonExpanded = true;

    public static Fragment newInstance() {
        return new InfoForDoctorFragment();
    }

    @Override
    @CallSuper
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // two allergies and diseases will be shown
        allergiesAdapter.setCollapsingVisibleCount(2);
        allergiesAdapter.setCollapsed(true);
        diseasesAdapter.setCollapsingVisibleCount(2);
        diseasesAdapter.setCollapsed(true);
    }

    @Override
    @CallSuper
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);

        // Each listener key is the editor's class simple name, the same key onClickEdit passes to
        // newInstance. The handlers ignore the result bundle and reread the cached data, then
        // rebind only their own section.
        getParentFragmentManager().setFragmentResultListener(
                AllergensFragment.class.getSimpleName(), this, (requestKey, result) -> {
                    infoForDoctor = getProfileManager().getCachedInfoForDoctor();

                    bindAllergens();
                });

        getParentFragmentManager().setFragmentResultListener(
                DiseasesFragment.class.getSimpleName(), this, (requestKey, result) -> {
                    infoForDoctor = getProfileManager().getCachedInfoForDoctor();

                    bindDiseases();
                });

        getParentFragmentManager().setFragmentResultListener(
                EditCommonInfoForDoctorFragment.class.getSimpleName(), this,
                (requestKey, result) -> {
                    infoForDoctor = getProfileManager().getCachedInfoForDoctor();

                    bindInformation();
                });
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {

        // The binding is nulled in onDestroyView; every bind method assumes the view is alive.
        binding = FragmentInformationForDoctorBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    @CallSuper
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        binding.viewEditCommon.setListener(this);
        binding.viewEditAllergies.setListener(this);
        binding.viewEditDiseases.setListener(this);

        // common
        binding.viewCollapseCommon.setViewGroup(2, binding.layoutCommon);
        binding.viewCollapseCommon.setListener(this);
        // Reapplies the stored state to the common section's collapse button.
        if (isCommonExpanded) {
            binding.viewCollapseCommon.expand(false, false);
        } else {
            binding.viewCollapseCommon.collapse(false, false);
        }

        Resources res = getResources();
        // One decoration instance is shared by both lists.
        ListDividerDecoration dividerDecoration = new ListDividerDecoration(
                ContextCompat.getColor(view.getContext(), R.color.internalDivider),
                res.getDimensionPixelSize(R.dimen.divider_height),
                res.getDimensionPixelSize(R.dimen.divider_left_padding));

        // allergies
        if (allergiesAdapter.isCollapsed()) {
            binding.viewCollapseAllergies.collapse(false, false);
        } else {
            binding.viewCollapseAllergies.expand(false, false);
        }
        binding.viewCollapseAllergies.setListener(this);

        binding.recyclerAllergies.setLayoutManager(
                new NoScrollLinearLayoutManager(view.getContext()));
        binding.recyclerAllergies.addItemDecoration(dividerDecoration);
        binding.recyclerAllergies.setAdapter(allergiesAdapter);

        // diseases
        if (diseasesAdapter.isCollapsed()) {
            binding.viewCollapseDiseases.collapse(false, false);
        } else {
            binding.viewCollapseDiseases.expand(false, false);
        }
        binding.viewCollapseDiseases.setListener(this);

        binding.recyclerDiseases.setLayoutManager(
                new NoScrollLinearLayoutManager(view.getContext()));
        binding.recyclerDiseases.addItemDecoration(dividerDecoration);
        binding.recyclerDiseases.setAdapter(diseasesAdapter);

        // error
        binding.errorLayout.retryButton.setOnClickListener(v -> onClickRetry());

        // When the fragment returns from the back stack the field is non-null. The cached copy is
        // then reread, so it may include edits, and bound without a network call.
        if (infoForDoctor == null) {
            loadInfoForDoctor();
        } else {
            infoForDoctor = getProfileManager().getCachedInfoForDoctor();

            bindInfoForDoctor();
        }
    }

    /**
     * Binds all three sections, then reveals the content that showProgress hid.
     */
    private void bindInfoForDoctor() {
        bindInformation();
        bindAllergens();
        bindDiseases();

        binding.content.setVisibility(View.VISIBLE);
    }

    @Override
    public CharSequence getTitle(Resources resources) {
        return resources.getString(R.string.ttl_info_fo_doctor);
    }

    private void bindInformation() {
        CommonInformation information;

        // Section visibility depends only on hasCommentInfo. If getInformation is null, the method
        // returns after toggling visibility and leaves the item views as they were.
        final boolean hasInfo = infoForDoctor.hasCommentInfo();
        binding.layoutCommon.setVisibility(hasInfo ? View.VISIBLE : View.GONE);
        binding.viewCollapseCommon.setVisibility(hasInfo ? View.VISIBLE : View.GONE);
        binding.viewNoCommonInfo.setVisibility(hasInfo ? View.GONE : View.VISIBLE);

        if ((information = infoForDoctor.getInformation()) == null) {
            return;
        }

        bindPressure(information);
        bindItemView(binding.itemDispensaryRegistration, information.getDispensaryRegistration());
        bindItemView(binding.itemContactPhones,
                information.getEmergencyContactPhones());
        Integer bloodType = information.getBloodType();
        // A null blood type becomes an empty string, which bindItemView hides; a value of 2 is
        // shown as "2".
        bindItemView(binding.itemBloodType, bloodType == null ? "" : String.valueOf(bloodType));
        RhFactor rhFactor = information.getRhFactor();
        // RhFactor.NONE is treated the same as a missing value, so the row is hidden.
        bindItemView(binding.itemRhFactor,
                rhFactor == null || rhFactor == RhFactor.NONE
                        ? "" : ProfileUtilsKt.getTitle(rhFactor, getContext()));

        bindItemView(binding.itemSurgeryAndTrauma, information.getSurgeryAndTrauma());
        bindItemView(binding.itemImplants, information.getImplants());
        bindItemView(binding.itemRegularDrugs, information.getRegularDrugs());
        bindItemView(binding.itemOther, information.getOther());

        // Reapplies the stored expand state after the section's contents have been rebound.
        if (isCommonExpanded) {
            binding.viewCollapseCommon.expand(false, false);
        } else {
            binding.viewCollapseCommon.collapse(false, false);
        }
    }

    /**
     * Each pressure row is hidden when its value is null; the whole pressure item is hidden only
     * when both are null. For example, systolic 120 and diastolic null show only the systolic row,
     * formatted with pressure_pattern, and keep itemPressure visible.
     */
    private void bindPressure(CommonInformation information) {
        boolean any = false;
        String value;

        Integer pressure = information.getNormalSystolicPressure();
        // The condition is the new value of any; because any starts false, this equals pressure !=
        // null.
        if (any |= pressure != null) {
            value = getString(R.string.pressure_pattern, pressure);
        } else {
            value = "";
        }
        binding.textSystolicPressure.setText(value);
        binding.layoutSystolic.setVisibility(pressure == null ? View.GONE : View.VISIBLE);

        pressure = information.getNormalDiastolicPressure();
        // Accumulates rather than assigns, so a present systolic value keeps the item visible even
        // when diastolic is null.
        any |= pressure != null;
        if (pressure != null) {
            value = getString(R.string.pressure_pattern, pressure);
        } else {
            value = "";
        }
        binding.textDiastolicPressure.setText(value);
        binding.layoutDiastolic.setVisibility(pressure == null ? View.GONE : View.VISIBLE);

        binding.itemPressure.setVisibility(any ? View.VISIBLE : View.GONE);
    }

    /**
     * TextUtils.isEmpty is true for both null and "", so either value hides the row.
     */
    private static void bindItemView(ItemView itemView, String description) {
        itemView.setValue(description);
        itemView.setVisibility(TextUtils.isEmpty(description) ? View.GONE : View.VISIBLE);
    }

    private void bindAllergens() {
        // The return value of the sort is unused, so the displayed order relies on this call
        // reordering the list held by infoForDoctor.
        Concept.sortByName(infoForDoctor.getAllergens());

        ArrayList<ConceptValue> items = new ArrayList<>();
        for (Allergen allergen : infoForDoctor.getAllergens()) {
            items.add(allergen.getAllergen());
        }

        allergiesAdapter.setItems(items);

        // Emptiness comes from hasAllergens rather than from the adapter's item count.
        final boolean hasAllergens = infoForDoctor.hasAllergens();
        binding.recyclerAllergies.setVisibility(hasAllergens ? View.VISIBLE : View.GONE);
        // The collapse button appears only with more than 2 items, matching the collapsing count
        // set in onCreate; with 2 or fewer, every item is already visible. For example, 3
        // allergens show the button.
        binding.viewCollapseAllergies.setVisibility(
                allergiesAdapter.getItems().size() > 2
                        ? View.VISIBLE : View.GONE);
        binding.viewNoAllergens.setVisibility(hasAllergens ? View.GONE : View.VISIBLE);
    }

    /**
     * Mirrors bindAllergens for the diseases list and its adapter.
     */
    private void bindDiseases() {
        Concept.sortByName(infoForDoctor.getDiseases());

        ArrayList<ConceptValue> items = new ArrayList<>();
        for (Disease disease : infoForDoctor.getDiseases()) {
            items.add(disease.getDisease());
        }

        diseasesAdapter.setItems(items);

        final boolean hasDiseases = infoForDoctor.hasDiseases();
        binding.recyclerDiseases.setVisibility(hasDiseases ? View.VISIBLE : View.GONE);
        binding.viewCollapseDiseases.setVisibility(
                diseasesAdapter.getItems().size() > 2
                        ? View.VISIBLE : View.GONE);
        binding.viewNoDiseases.setVisibility(hasDiseases ? View.GONE : View.VISIBLE);
    }

    @Override
    public void onClickEdit(ActionHeaderView view) {
        // Each editor receives the same key that its result listener in onAttach is registered
        // under. Ids not listed here are ignored.
        switch (view.getId()) {
            case R.id.viewEditCommon:
                replaceFragment(
                        EditCommonInfoForDoctorFragment.newInstance(
                                EditCommonInfoForDoctorFragment.class.getSimpleName(),
                                infoForDoctor.getInformation()), true);
                break;
            case R.id.viewEditAllergies:
                replaceFragment(
                        AllergensFragment.newInstance(
                                AllergensFragment.class.getSimpleName(),
                                infoForDoctor.getAllergens()), true);
                break;
            case R.id.viewEditDiseases:
                replaceFragment(
                        DiseasesFragment.newInstance(
                                DiseasesFragment.class.getSimpleName(),
                                infoForDoctor.getDiseases()), true);
                break;
        }
    }

    @Override
    public void onCollapsed(CollapseButtonView view) {
        // For allergies and diseases, the adapter's flag controls which items are shown. For the
        // common section, only the flag is recorded; the button handles the view itself.
        switch (view.getId()) {
            case R.id.viewCollapseAllergies:
                allergiesAdapter.setCollapsed(true);
                break;
            case R.id.viewCollapseDiseases:
                diseasesAdapter.setCollapsed(true);
                break;
            case R.id.viewCollapseCommon:
                isCommonExpanded = false;
                break;
        }
    }

    @Override
    public void onExpanded(CollapseButtonView view) {
        // Mirrors onCollapsed, storing the expanded state so it can be restored after the view is
        // recreated.
        switch (view.getId()) {
            case R.id.viewCollapseAllergies:
                allergiesAdapter.setCollapsed(false);
                break;
            case R.id.viewCollapseDiseases:
                diseasesAdapter.setCollapsed(false);
                break;
            case R.id.viewCollapseCommon:
                isCommonExpanded = true;
                break;
        }
    }

    /**
     * Reruns the full load; the progress step hides the error layout again.
     */
    private void onClickRetry() {
        loadInfoForDoctor();
    }

    private void loadInfoForDoctor() {
        // Disposing any in-flight request first means only the latest load can bind results.
        if (disposable != null) {
            disposable.dispose();
        }

        // Results are observed on the main thread because the callbacks touch views. doFinally
        // hides progress after success, after error and on dispose.
        disposable = App.getInstance().getProfileManager().getInfoForDoctor()
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(disposable -> showProgress())
                .doFinally(this::hideProgress)
                .subscribe(infoForDoctor -> {
                    this.infoForDoctor = infoForDoctor;
                    bindInfoForDoctor();
                }, error -> {
                    // This refers to the field, not the success callback's parameter. If the first
                    // load fails, the full-screen retry layout is shown; otherwise the existing
                    // content stays and a message is shown.
                    if (infoForDoctor == null) {
                        binding.errorLayout.getRoot().setVisibility(View.VISIBLE);
                    } else {
                        showError(getString(R.string.error_update_profile));
                    }
                });
    }

    @Override
    @CallSuper
    public void onDestroyView() {
        // Disposes before clearing the binding, so no pending callback can dereference it
        // afterwards.
        if (disposable != null) {
            disposable.dispose();
        }

        binding = null;

        super.onDestroyView();
    }

    @Override
    public void showProgress() {
        // Content and the error layout are both hidden while loading; bindInfoForDoctor or the
        // error handler shows the right one again.
        binding.content.setVisibility(View.GONE);
        binding.errorLayout.getRoot().setVisibility(View.GONE);
        super.showProgress();
    }
}
