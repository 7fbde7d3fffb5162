/*
 * Formats an appeal's date as day, full month name and year in the default locale.
 */
package io.torbenia.pandoratest.ui.fragment.my_appeals

import io.torbenia.pandoratest.model.appeal.Appeal

import java.text.SimpleDateFormat

private val dateFormat by lazy { SimpleDateFormat("d MMMM yyyy") }

fun Appeal.getDateText(): String = dateFormat.format(date)
