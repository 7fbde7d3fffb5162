/*
 * Shows oncology notifications in a collapsible list. Each row has an icon and a title taken from
 * the notification's mnemo, with the icon tinted by the notification's kind. Each holder keeps its
 * bound notification, so a row tap can pass the adapter position and that notification to
 * onClickListener.
 */
package io.torbenia.pandoratest.ui.fragment.oncology.adapter

import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import io.torbenia.pandoratest.R
import io.torbenia.pandoratest.databinding.LiOncologyNotificationBinding
import io.torbenia.pandoratest.model.NotificationMnemo
import io.torbenia.pandoratest.model.oncology.OncologyNotification
import io.torbenia.pandoratest.model.online_doc.notification.NotificationKind
import io.torbenia.pandoratest.ui.adapter.CollapsibleAdapter
import io.torbenia.pandoratest.ui.fragment.pregnancy.warnings.getDrawableRes
import io.torbenia.pandoratest.ui.fragment.pregnancy.warnings.getTitleRes

class NotificationsAdapter : CollapsibleAdapter<OncologyNotification, NotificationsAdapter.NotificationHolder>() {
    var onClickListener: ((Int, OncologyNotification) -> Unit)? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): NotificationHolder {
        val binding = LiOncologyNotificationBinding.inflate(getLayoutInflater(parent), parent, false)
        return NotificationHolder(binding)
    }

    override fun onBindViewHolder(holder: NotificationHolder, position: Int) {
        holder.bind(get(position))
    }

    inner class NotificationHolder(
            val binding: LiOncologyNotificationBinding
    ) : RecyclerView.ViewHolder(binding.root) {
        private var notification: OncologyNotification? = null

        init {
            // A tap does nothing when the holder was never bound or was bound to null.
            itemView.setOnClickListener {
                notification?.apply {
                    onClickListener?.invoke(adapterPosition, this)
                }
            }
        }

        fun bind(notification: OncologyNotification?) {
            this.notification = notification
            // With no notification or no mnemo, the icon, tint and title are cleared and the
            // method returns.
            val mnemo = notification?.mnemo
            if (mnemo == null) {
                // Clearing both the drawable and the tint keeps a recycled row from showing the
                // previous notification's icon.
                binding.viewIcon.setImageDrawable(null)
                binding.viewIcon.clearColorFilter()
                binding.viewTitle.text = null
                return
            }

            // The icon drawable and the title resource both come from mnemo extension functions in
            // the pregnancy warnings package.
            bindIcon(mnemo, notification?.kind)

            binding.viewTitle.setText(mnemo.getTitleRes())
        }

        private fun bindIcon(mnemo: NotificationMnemo, kind: NotificationKind?) {
            binding.viewIcon.apply {
                setImageResource(mnemo.getDrawableRes())

                // A notification with a null kind, or any kind other than these two, gets the grey
                // tint.
                val colorRes = when (kind) {
                    NotificationKind.INIT_PARAMETER_MISSED ->
                        R.color.colorAccent
                    NotificationKind.INDICATOR_THRESHOLD ->
                        R.color.red
                    else ->
                        R.color.greyIcon
                }
                setColorFilter(ContextCompat.getColor(context, colorRes))
            }
        }
    }
}
