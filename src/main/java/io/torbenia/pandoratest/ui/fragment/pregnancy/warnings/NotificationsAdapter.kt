/*
 * Shows notifications as clickable rows, each with a tinted icon and a title, built on
 * CollapsibleAdapter. Each holder keeps the item it last bound. Its single click listener is set
 * once at creation, so it reports whichever notification the recycled row shows now.
 */
package io.torbenia.pandoratest.ui.fragment.pregnancy.warnings

import android.view.ViewGroup
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import io.torbenia.pandoratest.databinding.LiPregnancyNotificationBinding
import io.torbenia.pandoratest.model.online_doc.notification.NotificationKind
import io.torbenia.pandoratest.model.pregnancy.Notification
import io.torbenia.pandoratest.ui.adapter.CollapsibleAdapter

class NotificationsAdapter : CollapsibleAdapter<Notification, NotificationsAdapter.NotificationHolder>() {

    /**
     * The listener is read at click time, so it can be set or replaced after rows exist; while it
     * is null, clicks do nothing.
     */
    var onItemClickListener: ((Notification) -> Unit)? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): NotificationsAdapter.NotificationHolder {
        return NotificationHolder(LiPregnancyNotificationBinding.inflate(getLayoutInflater(parent), parent, false))
    }

    override fun onBindViewHolder(holder: NotificationsAdapter.NotificationHolder, position: Int) {
        holder.bindNotification(get(position))
    }

    inner class NotificationHolder(
        val binding: LiPregnancyNotificationBinding
    ) : RecyclerView.ViewHolder(binding.root) {

        private var notification: Notification? = null

        init {
            binding.root.setOnClickListener {
                notification?.let { onItemClickListener?.invoke(it) }
            }
        }

        /**
         * A null notification, or one without a mnemo, clears both the icon drawable and the
         * title; a null notification also turns clicks into a no-op.
         */
        fun bindNotification(notification: Notification?) {
            this.notification = notification
            bindIcon(notification?.mnemo?.getDrawableRes(), notification?.kind)
            binding.viewTitle.text = notification?.mnemo?.let { binding.viewTitle.context.getString(it.getTitleRes()) }
        }

        private fun bindIcon(@DrawableRes drawableRes: Int?, notificationKind: NotificationKind?) {
            binding.viewIcon.setImageDrawable(drawableRes?.let { ContextCompat.getDrawable(binding.viewIcon.context, it) })
            // The tint is applied even when the drawable was cleared, and a null kind tints the
            // icon grey.
            binding.viewIcon.setColorFilter(ContextCompat.getColor(binding.viewIcon.context, notificationKind.getColorRes()))
        }

    }

}
