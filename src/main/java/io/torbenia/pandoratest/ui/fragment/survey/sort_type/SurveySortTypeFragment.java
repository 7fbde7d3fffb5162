/*
 * Bottom sheet that lists every SortType and sends the one the user taps back to the fragment that
 * opened it. The static show method dismisses any sheet already shown under TAG, stores the
 * current type in the arguments, and attaches the caller as target. onViewCreated reads that type
 * back, marks it checked, and wires taps to onPickSortType. That method closes the sheet and calls
 * the target's onActivityResult with RESULT_OK and the pick under the extra "type".
 */
package io.torbenia.pandoratest.ui.fragment.survey.sort_type;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import io.torbenia.pandoratest.databinding.FragmentSurveySortTypeBinding;
import io.torbenia.pandoratest.model.survey.SortType;
import io.torbenia.pandoratest.ui.fragment.dialog.BaseBottomSheetDialogFragment;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import kotlin.Unit;

public class SurveySortTypeFragment extends BaseBottomSheetDialogFragment {

    public static final String TAG = "SurveySortTypeFragment";

    private final SortTypeAdapter sortTypeAdapter;
    private FragmentSurveySortTypeBinding binding;

    /**
     * An empty Bundle is set here so that show can put "type" into getArguments() without a null
     * check.
     */
    public SurveySortTypeFragment() {
        sortTypeAdapter = new SortTypeAdapter();
        setArguments(new Bundle());
    }

    public static void show(Fragment targetFragment, int targetRequestCode, @Nullable SortType type) {
        FragmentManager fragmentManager = targetFragment.getFragmentManager();
        // A sheet already registered under TAG is dismissed before the new one is shown under the
        // same tag.
        dismiss(fragmentManager, TAG);
        SurveySortTypeFragment surveySortTypeFragment = new SurveySortTypeFragment();
        surveySortTypeFragment.setTargetFragment(targetFragment, targetRequestCode);
        if (type != null) {
            surveySortTypeFragment.getArguments().putSerializable("type", type);
        }
        show(fragmentManager, surveySortTypeFragment, TAG);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentSurveySortTypeBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // A missing or null type falls back to EXECUTION_DATE, so a row is still checked when the
        // caller passed null.
        SortType type = getArguments().containsKey("type") ? (SortType) getArguments().getSerializable("type") : null;
        if (type == null) {
            type = SortType.EXECUTION_DATE;
        }

        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        binding.recyclerView.setAdapter(sortTypeAdapter);

        List<SortType> sortTypeList = Arrays.asList(SortType.values());
        // Comparing ordinals gives enum declaration order. The subtraction cannot overflow because
        // ordinals are small and non-negative.
        Collections.sort(sortTypeList, (o1, o2) -> o1.ordinal() - o2.ordinal());
        sortTypeAdapter.setItemClickListener(sortType -> {
            onPickSortType(sortType);
            // The click listener is a Kotlin function type, so the Java lambda has to return
            // Unit.INSTANCE.
            return Unit.INSTANCE;
        });
        sortTypeAdapter.setItems(sortTypeList);
        sortTypeAdapter.setChecked(type);
    }

    private void onPickSortType(SortType sortType) {
        // The result goes straight to the target's onActivityResult, not through the platform.
        // Without a target fragment, the pick is dropped.
        dismiss();
        Fragment targetFragment = getTargetFragment();
        if (targetFragment != null) {
            targetFragment.onActivityResult(getTargetRequestCode(), Activity.RESULT_OK, new Intent().putExtra("type", sortType));
        }
    }

    @Override
    public void onDestroyView() {
        // The view is gone but the fragment instance may live on, so the binding reference is
        // cleared.
        binding = null;
        super.onDestroyView();
    }
}
