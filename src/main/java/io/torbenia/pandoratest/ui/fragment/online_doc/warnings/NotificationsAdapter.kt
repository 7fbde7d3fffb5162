/*
 * Lists notifications in a RecyclerView built on CollapsibleAdapter, one row per item with an icon
 * and a title. Each holder remembers the notification it last bound, and a row tap passes that
 * item to onItemClickListener. The icon comes from the notification's type and its tint from its
 * kind, using the mappings in the warnings package.
 */
package io.torbenia.pandoratest.ui.fragment.online_doc.warnings

import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import io.torbenia.pandoratest.databinding.LiOnlineDocNotificationBinding
import io.torbenia.pandoratest.model.online_doc.notification.Notification
import io.torbenia.pandoratest.model.online_doc.notification.NotificationKind
import io.torbenia.pandoratest.ui.adapter.CollapsibleAdapter

class NotificationsAdapter : CollapsibleAdapter<Notification, NotificationsAdapter.NotificationHolder>() {

    /**
     * Read at click time, so it may be set after rows exist; while it is null, taps are ignored.
     */
    var onItemClickListener: ((Notification) -> Unit)? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): NotificationHolder {
        return NotificationHolder(LiOnlineDocNotificationBinding.inflate(getLayoutInflater(parent), parent, false))
    }

    override fun onBindViewHolder(holder: NotificationHolder, position: Int) {
        // The item may be null, and bindNotification clears the row in that case.
        holder.bindNotification(get(position))
    }

    inner class NotificationHolder(val binding: LiOnlineDocNotificationBinding): RecyclerView.ViewHolder(binding.root) {
        init {
            // Set once per holder; the lambda reads the notification field at click time, so a
            // recycled row reports the item bound to it at that moment.
            binding.root.setOnClickListener {
                notification?.let {
                    onItemClickListener?.invoke(it)
                }
            }
        }

        /**
         * Its initializer runs after the init block, which is harmless because the click lambda
         * only reads it later.
         */
        private var notification: Notification? = null

        fun bindNotification(item: Notification?) {
            notification = item
            // An unresolved type gives no drawable, and an unresolved kind gives the grey tint.
            bindIcon(item?.notificationType?.drawableRes, item?.notificationKind)
            // The title becomes null, and the text is cleared, when the type cannot be resolved.
            binding.viewTitle.text = item?.notificationType?.run { binding.viewTitle.context.getString(titleRes) }
        }

        private fun bindIcon(drawableRes: Int?, notificationKind: NotificationKind?) {
            binding.viewIcon.let { v ->
                v.setImageDrawable(drawableRes?.let { ContextCompat.getDrawable(v.context, drawableRes) })
                // The tint is set even when there is no icon, so it never carries over from a
                // recycled row.
                v.setColorFilter(ContextCompat.getColor(v.context, notificationKind.colorRes))
            }
        }
    }
}
