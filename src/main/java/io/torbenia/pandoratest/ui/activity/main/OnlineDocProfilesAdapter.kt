/*
 * Lists profiles in a RecyclerView, putting an unread count, a capitalised name and a checked
 * state on each row's root view. It keeps an unread-count map keyed by profile code and one
 * selected profile. Clicking a profile that is not already selected records it, calls
 * onItemClickListener and redraws all rows, so only that profile shows as checked.
 */
package io.torbenia.pandoratest.ui.activity.main

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import io.torbenia.pandoratest.databinding.LiNavigationViewOnlineDocProfileBinding
import io.torbenia.pandoratest.model.online_doc.OnlineDocProfile
import io.torbenia.pandoratest.ui.adapter.BaseAdapter
import io.torbenia.pandoratest.util.capitalize2

class OnlineDocProfilesAdapter : BaseAdapter<OnlineDocProfile, OnlineDocProfilesAdapter.OnlineDocProfileHolder>() {

  var onItemClickListener: ((OnlineDocProfile) -> Unit)? = null

  private val unreadCount = mutableMapOf<String, Int>()

  private var selectedOnlineDocProfile: OnlineDocProfile? = null

  /**
   * The whole map is replaced rather than merged, so codes missing from counts lose their count.
   */
  fun setUnreadCount(counts: Map<String, Int>) {
    this.unreadCount.clear()
    this.unreadCount.putAll(counts)
    notifyDataSetChanged()
  }

  fun clearSelectedOnlineDocProfile() {
    selectedOnlineDocProfile = null
    notifyDataSetChanged()
  }

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): OnlineDocProfileHolder {
    return OnlineDocProfileHolder(LiNavigationViewOnlineDocProfileBinding.inflate(getLayoutInflater(parent), parent, false))
  }

  override fun onBindViewHolder(holder: OnlineDocProfileHolder, position: Int) {
    holder.bindOnlineDocProfile(get(position))
  }

  inner class OnlineDocProfileHolder(private val binding: LiNavigationViewOnlineDocProfileBinding) : RecyclerView.ViewHolder(
      binding.root) {

    private var onlineDocProfile: OnlineDocProfile? = null

    init {
      binding.root.setOnClickListener {
        onlineDocProfile?.let {
          // Clicking the profile that is already selected neither calls the listener nor redraws.
          if (it != selectedOnlineDocProfile) {
            selectedOnlineDocProfile = it
            onItemClickListener?.invoke(it)
            // Every row is rebound so the previously selected row becomes unchecked.
            notifyDataSetChanged()
          }
        }
      }
    }

    fun bindOnlineDocProfile(onlineDocProfile: OnlineDocProfile?) {
      this.onlineDocProfile = onlineDocProfile

      // A profile without a code looks up the "" key. A missing entry gives a null count, so the
      // count is hidden.
      binding.root.count = unreadCount[onlineDocProfile?.code ?: ""]
      binding.root.title = onlineDocProfile?.name?.capitalize2()
      // Selection is compared with ==, so it depends on OnlineDocProfile equality, not on
      // identity.
      binding.root.isChecked = onlineDocProfile == selectedOnlineDocProfile
    }
  }
}
