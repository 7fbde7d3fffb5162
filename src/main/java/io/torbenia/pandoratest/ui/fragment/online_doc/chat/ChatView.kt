package io.torbenia.pandoratest.ui.fragment.online_doc.chat

import androidx.lifecycle.LifecycleOwner
import io.torbenia.pandoratest.model.online_doc.chat.resource.Communication
import io.torbenia.pandoratest.model.online_doc.chat.resource.Resource
import io.torbenia.pandoratest.model.pregnancy.Attachment
import io.torbenia.pandoratest.ui.NotifiedView
import io.torbenia.pandoratest.ui.base.BaseView
import io.torbenia.pandoratest.ui.fragment.online_doc.ChatCollectionItem
import java.io.File
import java.util.Date
import ru.surfstudio.android.easyadapter.ItemList

/**
 * Screen contract for the doctor chat. Loading and error states come in two tiers: "main" covers
 * the first load of the message list, while "sub" covers loading older messages above content
 * already shown. A sub error therefore does not replace the visible messages.
 */
interface ChatView : BaseView, NotifiedView {
  /**
   * Lifecycle of the view itself; observers registered against it stop with the view rather than
   * outliving it.
   */
  fun getViewLifecycleOwner(): LifecycleOwner

  /**
   * показать основные данные, сообщения в чате заполнены
   */
  fun showContent()

  /**
   * показать заглушку, что сообщений нет
   */
  fun showEmpty()

  /**
   * показать загрузку основных данных
   */
  fun showMainProgress()

  /**
   * показать загрузку подзагружаемых данных. Когда главные данные уже загружены,
   * но пытаемся подгрузить данные сверху
   */
  fun showSubProgress()

  /**
   * показать ошибку основных данных
   */
  fun showMainError()

  /**
   * показать ошибку подзагружаемых данных
   */
  fun showSubError()

  /**
   * установить заголовок чата: сообщить имя доктора
   */
  fun setDoctorName(title: String)

  /**
   * выставить сообщение, с которым пытаемся ответить
   */
  fun bindReplyMessage(
      reply: Communication?,
      author: Resource?,
  )

  /**
   * забиндить список элементов в чат
   */
  fun bindMessages(messages: ItemList)

  /**
   * забиндить сообщение, которое пытаемся отправить
   */
  fun bindMessage(message: String)

  /**
   * забиндить доступность кнопки отправки сообщения
   */
  fun bindSendEnabled(enabled: Boolean)

  /**
   * проскрольнуть на определенный номер элемента
   */
  fun scrollToPosition(
      position: Int,
      smooth: Boolean,
  )

  /**
   * пользователь разрешал записать во внешнюю папку?
   */
  fun hasDataStoragePermission(): Boolean

  /**
   * попросить пользователя разрешить писать во внешнюю папку
   */
  fun requestDataStoragePermission()

  /**
   * дать пользователю список вариантов открытия файла
   */
  fun openAttachments(collection: List<ChatCollectionItem>)

  /**
   * открыть вложение
   */
  fun openAttachment(
      attachment: Attachment,
      date: Date,
  )

  /**
   * открыть шаринг
   */
  fun shareAttachment(file: File)
}
