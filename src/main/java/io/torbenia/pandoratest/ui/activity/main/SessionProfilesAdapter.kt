/*
 * Shows session profiles in a RecyclerView, one title per row, and reports the profile of a tapped
 * row through onSessionProfileClickListener. Each holder remembers its bound profile, so the click
 * handler it sets once reports whichever profile is bound at the time of the click.
 */
package io.torbenia.pandoratest.ui.activity.main

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import io.torbenia.pandoratest.databinding.LayoutNavigationMenuProfileBinding
import io.torbenia.pandoratest.model.profile.SessionProfile
import io.torbenia.pandoratest.ui.adapter.BaseAdapter

class SessionProfilesAdapter : BaseAdapter<SessionProfile, SessionProfilesAdapter.SessionProfileHolder>() {

    var onSessionProfileClickListener: ((SessionProfile) -> Unit)? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SessionProfileHolder {
        return SessionProfileHolder(LayoutNavigationMenuProfileBinding.inflate(getLayoutInflater(parent), parent, false))
    }

    override fun onBindViewHolder(holder: SessionProfileHolder, position: Int) {
        // Reads the backing list directly by position.
        holder.bind(mItems[position])
    }

    inner class SessionProfileHolder(val binding: LayoutNavigationMenuProfileBinding) : RecyclerView.ViewHolder(binding.root) {

        private var sessionProfile: SessionProfile? = null

        init {
            // The listener is set once per holder, and rebinding only swaps sessionProfile. A tap
            // before any bind does nothing.
            binding.root.setOnClickListener { sessionProfile?.let { onSessionProfileClickListener?.invoke(it) } }
        }

        fun bind(profile: SessionProfile) {
            this.sessionProfile = profile
            binding.textViewProfile.text = profile.title
        }
    }
}
