/*
 * Lets the user pick a report date range and share the resulting file. The presenter binds both
 * dates, checks and requests storage write permission, opens bounded date pickers and flags an
 * invalid interval.
 */
package io.torbenia.pandoratest.ui.fragment.woman_calendar.view

import io.torbenia.pandoratest.ui.base.BaseView
import java.io.File
import java.util.Date

interface ReportView : BaseView {
    fun bindFromDate(from: String)
    fun bindToDate(to: String)

    fun hasWriteExternalStoragePermission(): Boolean
    fun requestWriteExternalStoragePermission()

    fun pickFromDate(from: Date, to: Date, current: Date)
    fun pickToDate(from: Date, to: Date, current: Date)
    fun showIncorrectIntervalError()
    fun shareFile(file: File)
}
