/*
 * Event carrying every offered appeal type and the currently checked ones.
 */
package io.torbenia.pandoratest.ui.fragment.my_appeals.appeals_list

import io.torbenia.pandoratest.model.appeal.AppealType

class ShowAppealTypes(val types: List<AppealType>, val checkedTypes: List<AppealType>) : AppealsEvent()
