/*
 * Lists pillbox notification settings, one row each, showing the pillbox name and a confirmation
 * icon. Tapping a row passes that row's bound item to onItemClickListener. Holders are inner
 * classes, so they read the adapter's current listener at click time.
 */
package io.torbenia.pandoratest.ui.fragment.account.notifications_settings

import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import io.torbenia.pandoratest.R
import io.torbenia.pandoratest.databinding.LiPillboxNotificationSettingsBinding
import io.torbenia.pandoratest.model.profile.PillboxNotificationsSettings
import io.torbenia.pandoratest.ui.adapter.BaseAdapter

class PillboxNotificationSettingsAdapter : BaseAdapter<PillboxNotificationsSettings, PillboxNotificationSettingsAdapter.SettingsHolder>() {

    /**
     * Read on every click, so it may be set or replaced after holders already exist; while it is
     * null, clicks do nothing.
     */
    var onItemClickListener: ((PillboxNotificationsSettings) -> Unit)? = null


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SettingsHolder {
        return SettingsHolder(LiPillboxNotificationSettingsBinding.inflate(getLayoutInflater(parent), parent, false))
    }

    override fun onBindViewHolder(holder: SettingsHolder, position: Int) {
        holder.bindSettings(get(position))
    }


    inner class SettingsHolder(private val binding: LiPillboxNotificationSettingsBinding) : RecyclerView.ViewHolder(binding.root) {

        private var settings: PillboxNotificationsSettings? = null


        init {
            // Registered once per holder. It reads the holder's current settings field, so after
            // recycling a tap reports the item most recently bound.
            binding.root.setOnClickListener { settings?.let { onItemClickListener?.invoke(it) } }
        }


        fun bindSettings(settings: PillboxNotificationsSettings?) {
            this.settings = settings

            binding.run {
                textViewName.text = settings?.name

                // The icon shows only when the item has a non-empty email. Its drawable depends on
                // confirmed, and a null confirmed counts as not confirmed.
                imageViewConfirmation.visibility = if (!settings?.email.isNullOrEmpty()) View.VISIBLE else View.GONE
                imageViewConfirmation.setImageResource(if (settings?.confirmed == true) R.drawable.ic_verified else R.drawable.ic_no_verified)
            }
        }

    }

}
