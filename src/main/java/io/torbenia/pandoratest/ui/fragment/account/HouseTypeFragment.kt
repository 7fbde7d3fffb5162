/*
 * Shows a bottom sheet with three checkable house type options: house, community and military. The
 * option that matches the current type is checked. show puts the starting type into the arguments
 * and onAttach reads it back. A tap stores the chosen type, rechecks the options, dismisses the
 * sheet and passes the type to setResult with RESULT_OK in an Intent whose extra getHouseType
 * reads.
 */
package io.torbenia.pandoratest.ui.fragment.account

import android.app.Activity.RESULT_OK
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.fragment.app.Fragment
import io.torbenia.pandoratest.databinding.FragmentHouseTypesBinding
import io.torbenia.pandoratest.model.profile.HouseType
import io.torbenia.pandoratest.ui.fragment.dialog.BaseBottomSheetDialogFragment

/**
 * An user interface to edit a house type of account.
 */
class HouseTypeFragment : BaseBottomSheetDialogFragment() {
    /**
     * Null when no type was given, in which case no option is checked.
     */
    private var houseType: HouseType? = null
    private var binding: FragmentHouseTypesBinding? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        houseType = arguments?.getSerializable(HOUSE_TYPE) as? HouseType
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): LinearLayout {
        val binding = FragmentHouseTypesBinding.inflate(inflater, container, false)
        this.binding = binding
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding?.run {
            textViewHouse.setOnClickListener {
                onClickHouseType(HouseType.house)
            }
            textViewCommunity.setOnClickListener {
                onClickHouseType(HouseType.community)
            }
            textViewMilitary.setOnClickListener {
                onClickHouseType(HouseType.military)
            }
        }
        bindHouseType()
    }

    private fun onClickHouseType(houseType: HouseType) {
        this.houseType = houseType
        bindHouseType()
        dismiss()
        // The literal extra key equals HOUSE_TYPE, so getHouseType finds the value.
        setResult(RESULT_OK, Intent().putExtra("house_type", houseType))
    }

    /**
     * Checks only the option equal to houseType and unchecks the other two; it runs once after the
     * view is built and again on each tap.
     */
    private fun bindHouseType() {
        binding?.run {
            textViewHouse.isChecked = houseType == HouseType.house
            textViewCommunity.isChecked = houseType == HouseType.community
            textViewMilitary.isChecked = houseType == HouseType.military
        }
    }

    override fun onDestroyView() {
        binding = null
        super.onDestroyView()
    }

    companion object {
        private const val TAG = "HouseTypeFragment"
        private const val HOUSE_TYPE = "house_type"

        fun getHouseType(data: Intent?) = data?.getSerializableExtra(HOUSE_TYPE) as? HouseType

        fun show(target: Fragment, requestCode: Int, houseType: HouseType?) {
            // Returns without showing anything when target has no fragment manager.
            val fragmentManager = target.fragmentManager ?: return
            // The base dismiss is called with TAG first, and the new sheet is then shown under the
            // same TAG.
            BaseBottomSheetDialogFragment.dismiss(fragmentManager, TAG)
            val fragment = HouseTypeFragment()
            fragment.setTargetFragment(target, requestCode)
            fragment.arguments = Bundle().apply {
                putSerializable(HOUSE_TYPE, houseType)
            }
            BaseBottomSheetDialogFragment.show(fragmentManager, fragment, TAG)
        }
    }
}
