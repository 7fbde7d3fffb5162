/*
 * Shows PersonProfile entries in swipeable rows whose surface reports plain taps and hides edit
 * and delete buttons. One ViewBinderHelper keys open state by profile id, so at most one row is
 * open and recycled holders get their state back. Each button closes the row first, then passes
 * the adapter position and the profile to its listener.
 */
package io.torbenia.pandoratest.ui.adapter

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.chauthai.swipereveallayout.SwipeRevealLayout
import com.chauthai.swipereveallayout.ViewBinderHelper
import io.torbenia.pandoratest.databinding.LiPersonProfileBinding
import io.torbenia.pandoratest.model.PersonProfile
import io.torbenia.pandoratest.util.setVisible

class PillboxProfilesAdapter : BaseAdapter<PersonProfile, PillboxProfilesAdapter.ProfileHolder>() {

    private val viewBinderHelper = ViewBinderHelper().apply { setOpenOnlyOne(true) }
    var itemClickListener: ((Int, PersonProfile) -> Unit)? = null
    var editClickListener: ((Int, PersonProfile) -> Unit)? = null
    var deleteClickListener: ((Int, PersonProfile) -> Unit)? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ProfileHolder {
        val binding = LiPersonProfileBinding.inflate(this.getLayoutInflater(parent), parent, false)
        return ProfileHolder(binding)
    }

    override fun onBindViewHolder(holder: ProfileHolder, position: Int) {
        holder.bind(items[position])
    }

    inner class ProfileHolder(private val binding: LiPersonProfileBinding) : RecyclerView.ViewHolder(binding.root), SwipeRevealLayout.SwipeListener {
        var profile: PersonProfile? = null

        /**
         * Key for the helper; it is null when no profile is bound or the profile has no id.
         */
        val profileId: String?
            get() = profile?.id?.toString()

        init {
            // A tap on an open row only closes it; the item listener fires only for a closed row.
            binding.layoutSurface.setOnClickListener {
                if (binding.swipeRevealLayout.isClosed) {
                    profile?.let { itemClickListener?.invoke(adapterPosition, it) }
                } else {
                    closeLayout()
                }
            }
            binding.btnEdit.setOnClickListener {
                closeLayout()
                profile?.let { editClickListener?.invoke(adapterPosition, it) }
            }
            binding.btnDelete.setOnClickListener {
                closeLayout()
                profile?.let { deleteClickListener?.invoke(adapterPosition, it) }
            }
        }

        fun bind(profile: PersonProfile?) {
            this.profile = profile
            viewBinderHelper.bind(binding.swipeRevealLayout, profileId)
            binding.swipeRevealLayout.setSwipeListener(this)
            // The default profile has no delete button, so it cannot be deleted from this row; a
            // null profile keeps the button visible.
            binding.btnDelete.setVisible(profile?.byDefault != true)
            binding.profileName.text = profile?.name
        }

        private fun closeLayout() {
            viewBinderHelper.closeLayout(profileId)
        }

        override fun onClosed(view: SwipeRevealLayout) {
            binding.layoutSurface.isEnabled = true
        }

        override fun onOpened(view: SwipeRevealLayout) {
            binding.layoutSurface.isEnabled = true
        }

        /**
         * Disabling the surface during a slide keeps a drag from ending as a click; opening or
         * closing the row enables it again.
         */
        override fun onSlide(view: SwipeRevealLayout, slideOffset: Float) {
            binding.layoutSurface.isEnabled = false
            binding.layoutSurface.isPressed = false
        }
    }
}
