/*
 * Builds the date header rows of a chat list: the controller inflates the header binding into a
 * holder, and the holder labels each Date as today, yesterday, day and month within the current
 * year, or day, month and year. Item id and hash both come from the date's millisecond time, with
 * null mapped to 0L.
 */
package io.torbenia.pandoratest.ui.fragment.online_doc.chat.itemcontroller

import android.view.LayoutInflater
import android.view.ViewGroup
import io.torbenia.pandoratest.R
import io.torbenia.pandoratest.databinding.ItemChatHeaderBinding
import io.torbenia.pandoratest.util.DateUtils
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import ru.surfstudio.android.easyadapter.controller.BindableItemController
import ru.surfstudio.android.easyadapter.holder.BindableViewHolder

class DateHeaderItemController : BindableItemController<Date, DateHeaderItemController.Holder>() {
  override fun getItemId(data: Date?): Any = data?.time ?: 0L

  override fun getItemHash(data: Date?): Any = data?.time ?: 0L

  override fun createViewHolder(parent: ViewGroup): Holder {
    val binding = ItemChatHeaderBinding.inflate(LayoutInflater.from(parent.context), parent, false)
    return Holder(binding)
  }

  class Holder(
      private val binding: ItemChatHeaderBinding,
  ) : BindableViewHolder<Date>(binding.root) {

    private val dateFormat = SimpleDateFormat("d MMMM", Locale.getDefault())
    private val dateWithYearFormat = SimpleDateFormat("d MMMM yyyy", Locale.getDefault())

    override fun bind(data: Date?) {
      // A null date returns without touching the header text.
      if (data == null) return

      val today = Date()
      // Adding -1 to DAY_OF_WEEK steps back one calendar day and rolls over months, so on 1 March
      // this gives the last day of February.
      val yesterday = with(Calendar.getInstance()) {
        add(Calendar.DAY_OF_WEEK, -1)
        time
      }

      // The same-day checks run before the year check, so today's and yesterday's dates never fall
      // through to the formatted labels.
      if (DateUtils.isSameDay(data, today)) {
        binding.viewHeader.setText(R.string.today)
      } else if (DateUtils.isSameDay(data, yesterday)) {
        binding.viewHeader.setText(R.string.yesterday)
      } else if (DateUtils.isSameYear(data, today)) {
        binding.viewHeader.text = dateFormat.format(data)
      } else {
        binding.viewHeader.text = dateWithYearFormat.format(data)
      }
    }
  }
}
