/*
 * Declares a base files directory plus file lookup and download calls.
 */
package io.torbenia.pandoratest.domain.manager

import io.reactivex.Maybe
import java.io.File

interface FileManager {

    val filesDir: File

    /**
     * The default dir is read from filesDir at each call.
     */
    fun getFile(name: String, dir: File = filesDir): File

    /**
     * Maybe may also complete with no File at all.
     */
    fun loadFile(url: String, defaultFilename: String): Maybe<File>

    fun loadOnlineDocFile(url: String, defaultFilename: String, folder: File = filesDir): Maybe<File>
}
