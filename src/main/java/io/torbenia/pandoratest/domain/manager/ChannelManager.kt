/*
 * Declares reading messages and sending one text, each as a one-shot Single.
 */
package io.torbenia.pandoratest.domain.manager

import io.torbenia.pandoratest.model.pregnancy.Message
import io.reactivex.Single

interface ChannelManager {

    fun getMessages(): Single<List<Message>>

    fun sendMessage(text: String): Single<Boolean>
}
