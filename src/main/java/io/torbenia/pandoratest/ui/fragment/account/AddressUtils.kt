/*
 * Maps each HouseType value to its localized label through the given Context; the when is
 * exhaustive, so a new enum value will not compile until it gets a branch here.
 */
package io.torbenia.pandoratest.ui.fragment.account

import android.content.Context
import io.torbenia.pandoratest.R
import io.torbenia.pandoratest.model.profile.HouseType

fun HouseType.getTitle(context: Context) : String =
        context.getString(
                when(this) {
                    HouseType.house -> R.string.house_type_house
                    HouseType.community -> R.string.house_type_community
                    HouseType.military -> R.string.house_type_military
                }
        )
