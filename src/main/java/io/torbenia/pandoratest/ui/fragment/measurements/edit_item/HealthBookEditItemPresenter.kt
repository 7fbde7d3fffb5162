/*
 * Holds the state of one health book measurement being created or edited and mirrors it into
 * HealthBookEditItemView. setType and setItem seed the fields before the view attaches. onAttached
 * then pushes the visibility flags and every field, and each change or select handler updates one
 * field and rebinds it. Date and time share one Date: the date picker replaces only the calendar
 * day and the time picker only the clock part. Saving checks that systolic is above diastolic,
 * sends a HealthBookItem built from the fields to HealthBookManager, and stores the item it
 * returns.
 */
package io.torbenia.pandoratest.ui.fragment.measurements.edit_item

import io.torbenia.pandoratest.domain.manager.HealthBookManager
import io.torbenia.pandoratest.model.healthbook.HealthBookItem
import io.torbenia.pandoratest.model.healthbook.HealthBookType
import io.torbenia.pandoratest.model.healthbook.Modifier
import io.torbenia.pandoratest.ui.base.BasePresenter
import io.torbenia.pandoratest.util.StringUtils
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

class HealthBookEditItemPresenter(
    private val healthBookManager: HealthBookManager
) : BasePresenter<HealthBookEditItemView>() {

    /**
     * Both formats read the same date field; for example, 14 March 2024 at 09:05 shows as 14.03.24
     * and 09:05, on a 24-hour clock.
     */
    private val dateFormat: SimpleDateFormat = SimpleDateFormat("dd.MM.yy", Locale.getDefault())
    private val timeFormat: SimpleDateFormat = SimpleDateFormat("HH:mm", Locale.getDefault())

    /**
     * Only this item's id is carried into the saved HealthBookItem; the id is null when no item
     * was set.
     */
    private var item: HealthBookItem? = null
    private var date: Date? = null
    private var modifier: Modifier? = null
    private var note: String? = null

    private var type: HealthBookType? = null
    private var value: Float? = null
    private var systolic: Int? = null
    private var diastolic: Int? = null

    /**
     * A pressure reading needs a date and both pressures. Every other type, including a null type,
     * needs a date and a value. The note and modifier are never required.
     */
    fun isValid(): Boolean {
        return if (type == HealthBookType.PRESSURE) {
            date != null && systolic != null && diastolic != null
        } else {
            date != null && value != null
        }
    }

    private fun isPressure(): Boolean {
        return type == HealthBookType.PRESSURE
    }

    fun setType(type: HealthBookType?) {
        this.type = type
    }

    /**
     * Copies every field from the item, and a missing date becomes the current moment. The item's
     * type is used only if setType has not already set one, so calling setType first overrides it.
     */
    fun setItem(item: HealthBookItem?) {
        this.item = item
        if (item != null) {
            date = item.date ?: getCalendar(null).time
            value = item.value
            systolic = item.systolic
            diastolic = item.diastolic
            modifier = item.modifier
            note = item.note
            if (type == null) {
                setType(item.type)
            }
        }
    }

    /**
     * The modifier is shown only for pressure readings, alongside the systolic and diastolic
     * fields.
     */
    override fun onAttached(view: HealthBookEditItemView) {
        view.bindValueVisibility(!isPressure())
        view.bindPressureVisibility(isPressure())
        view.bindModifierVisibility(isPressure())

        bindDate()
        bindTime()
        bindValue()
        bindSystolic()
        bindDiastolic()
        bindModifier()
        bindNote()
    }

    /**
     * Keeps the existing clock time and takes the year, month and day from the pick: 14.03.24
     * 09:30 plus a pick of 20.05.24 gives 20.05.24 09:30. When there is no date yet, the picked
     * Date is used whole.
     */
    fun onSelectDate(date: Date?) {
        this.date = copyDate(this.date, date)
        bindDate()
        bindTime()
        invalidateOptionsMenu()
    }

    private fun bindDate() {
        view?.bindDate(if (date == null) "" else dateFormat.format(date!!))
    }

    fun onSelectTime(time: Date?) {
        // A time is only applied once a date has been chosen
        date = if (date != null) copyTime(date, time) else null
        bindDate()
        bindTime()
        invalidateOptionsMenu()
    }

    private fun bindTime() {
        view?.bindTime(if (date == null) "" else timeFormat.format(date!!))
    }

    fun onValueChanged(value: Float?) {
        this.value = value
        bindValue()
        invalidateOptionsMenu()
    }

    private fun bindValue() {
        view?.bindValue(HealthBookItem.formatValue(type, value))
    }

    fun onSystolicChanged(value: Int?) {
        systolic = value
        bindSystolic()
        invalidateOptionsMenu()
    }

    private fun bindSystolic() {
        view?.bindSystolic(if (systolic == null) "" else systolic.toString())
    }

    fun onDiastolicChanged(value: Int?) {
        diastolic = value
        bindDiastolic()
        invalidateOptionsMenu()
    }

    private fun bindDiastolic() {
        view?.bindDiastolic(if (diastolic == null) "" else diastolic.toString())
    }

    fun onModifierChanged(value: Modifier?) {
        modifier = value
        bindModifier()
    }

    private fun bindModifier() {
        view?.bindModifier(modifier)
    }

    /**
     * The note is trimmed and stored but not rebound here; the view only receives it again on the
     * next onAttached.
     */
    fun onNoteChanged(note: String?) {
        this.note = StringUtils.toUtf8(note?.trim())
    }

    private fun bindNote() {
        view?.bindNote(note)
    }

    fun onClickDate() {
        view?.openDate(date)
    }

    fun onClickTime() {
        view?.openTime(date)
    }

    /**
     * Without a type there is no range to offer, so no picker opens. Otherwise the picker is
     * bounded by the type's min and max.
     */
    fun onClickValue() {
        if (type == null) {
            return
        }
        view?.openValue(
            type!!,
            value,
            type!!.min,
            type!!.max
        )
    }

    fun onClickSystolic() {
        view?.openSystolic(systolic, diastolic)
    }

    fun onClickDiastolic() {
        view?.openDiastolic(systolic, diastolic)
    }

    fun onClickModifier() {
        view?.openModifier(modifier)
    }

    /**
     * A pressure reading with systolic at or below diastolic, such as 80 over 80, is rejected. If
     * either value is missing, the save goes ahead.
     */
    fun onClickSave() {
        if (isPressure() && diastolic != null && systolic != null && systolic!! <= diastolic!!) {
            view?.showPressureError()
            return
        }
        saveHealthBookItem()
    }

    /**
     * On success, setItem replaces the stored fields with the returned item, so a later save
     * carries its id. Both outcomes hide the progress.
     */
    private fun saveHealthBookItem() {
        addDisposable(
            healthBookManager.saveMeasurement(
                HealthBookItem(item?.id, type, systolic, diastolic, value, date, note, modifier)
            )
                .executeWithProgress()
                .subscribe({
                    setItem(it)
                    hideProgress()
                    view?.notifySaveSuccessful(it)
                }) {
                    hideProgress()
                    view?.notifySaveFailed()
                }
        )
    }

    private fun getCalendar(date: Date?): Calendar {
        val calendar = Calendar.getInstance()
        if (date != null) {
            calendar.time = date
        }
        return calendar
    }

    /**
     * When date is set but source is null, getCalendar(null) supplies today, so the result takes
     * today's date rather than null.
     */
    private fun copyDate(date: Date?, source: Date?): Date? {
        if (date == null) {
            return source
        }
        val target = getCalendar(date)
        copyDate(target, getCalendar(source))
        return target.time
    }

    /**
     * Copies hour, minute, second and millisecond. A null source stamps the current clock time.
     */
    private fun copyTime(date: Date?, source: Date?): Date? {
        if (date == null) {
            return source
        }
        val target = getCalendar(date)
        copyTime(target, getCalendar(source))
        return target.time
    }

    private fun copyDate(target: Calendar, source: Calendar) {
        target.year = source.year
        target.month = source.month
        target.day = source.day
    }

    private fun copyTime(target: Calendar, source: Calendar) {
        target.hour = source.hour
        target.minute = source.minute
        target.second = source.second
        target.millisecond = source.millisecond
    }

    /**
     * month follows Calendar's zero-based numbering, and hour uses the 24-hour HOUR_OF_DAY field.
     */
    private var Calendar.year: Int
        get() = get(Calendar.YEAR)
        set(value) {
            set(Calendar.YEAR, value)
        }

    private var Calendar.month: Int
        get() = get(Calendar.MONTH)
        set(value) {
            set(Calendar.MONTH, value)
        }

    private var Calendar.day: Int
        get() = get(Calendar.DAY_OF_MONTH)
        set(value) {
            set(Calendar.DAY_OF_MONTH, value)
        }

    private var Calendar.hour: Int
        get() = get(Calendar.HOUR_OF_DAY)
        set(value) {
            set(Calendar.HOUR_OF_DAY, value)
        }

    private var Calendar.minute: Int
        get() = get(Calendar.MINUTE)
        set(value) {
            set(Calendar.MINUTE, value)
        }

    private var Calendar.second: Int
        get() = get(Calendar.SECOND)
        set(value) {
            set(Calendar.SECOND, value)
        }

    private var Calendar.millisecond: Int
        get() = get(Calendar.MILLISECOND)
        set(value) {
            set(Calendar.MILLISECOND, value)
        }
}
