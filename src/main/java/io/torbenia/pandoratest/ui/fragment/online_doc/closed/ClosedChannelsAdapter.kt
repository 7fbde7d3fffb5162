/*
 * RecyclerView adapter that lists closed channels. Each row shows the channel's opening and
 * closing dates and its closing reason, and a tap on a row passes that channel to
 * onItemClickListener.
 */
package io.torbenia.pandoratest.ui.fragment.online_doc.closed

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import io.torbenia.pandoratest.databinding.LiPregnancyArchiveItemBinding
import io.torbenia.pandoratest.model.online_doc.OnlineDocChannel
import io.torbenia.pandoratest.ui.adapter.BaseAdapter
import io.torbenia.pandoratest.util.StringUtils

class ClosedChannelsAdapter : BaseAdapter<OnlineDocChannel, ClosedChannelsAdapter.ChannelHolder>() {
    /**
     * While this is null, taps on rows do nothing.
     */
    var onItemClickListener: ((OnlineDocChannel) -> Unit)? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ChannelHolder {
        val binding = LiPregnancyArchiveItemBinding.inflate(getLayoutInflater(parent), parent, false)
        return ChannelHolder(binding)
    }

    override fun onBindViewHolder(holder: ChannelHolder, position: Int) {
        holder.bind(get(position))
    }

    /**
     * The holder is inner so it can read the adapter's current listener at click time, and a
     * listener set after rows are bound still works.
     */
    inner class ChannelHolder(val binding: LiPregnancyArchiveItemBinding): RecyclerView.ViewHolder(binding.root) {
        private var channel: OnlineDocChannel? = null

        /**
         * The click listener is installed once per holder and uses the channel bound most
         * recently, so a recycled row reports its current item. While no channel is bound, the tap
         * is ignored.
         */
        init {
            binding.root.setOnClickListener {
                channel?.let {
                    onItemClickListener?.invoke(it)
                }
            }
        }

        fun bind(channel: OnlineDocChannel?) {
            this.channel = channel

            // Both dates pass through formatDate even when the channel is null, and each is
            // lowercased before being joined with " - ".
            binding.textViewDate.text = "${StringUtils.formatDate(channel?.openingDate).lowercase()} - ${StringUtils.formatDate(channel?.closingDate).lowercase()}"
            binding.textViewReason.text = channel?.closingReasonName
        }
    }
}
