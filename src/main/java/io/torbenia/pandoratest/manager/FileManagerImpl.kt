/*
 * Loads remote files through FileRepository into the filesDir given at construction, and resolves
 * local file names against that same directory. Downloads return a Maybe that subscribes on the io
 * scheduler.
 */
package io.torbenia.pandoratest.manager

import io.torbenia.pandoratest.domain.manager.FileManager
import io.torbenia.pandoratest.domain.repository.FileRepository
import io.reactivex.Maybe
import io.reactivex.schedulers.Schedulers
import java.io.File

class FileManagerImpl(private val fileRepository: FileRepository,
                      dataStorage: DataStorage,
                      override val filesDir: File) : BaseManager2(dataStorage), FileManager {

    override fun loadFile(url: String, defaultFilename: String): Maybe<File> {
        return fileRepository
            .loadFile(url, filesDir, defaultFilename)
            .subscribeOn(Schedulers.io())
    }

    /**
     * Unlike loadFile, this call sends the current sessionId with the request.
     */
    override fun loadOnlineDocFile(url: String, defaultFilename: String, folder: File): Maybe<File> {
        return fileRepository
            .loadOnlineDocFile(sessionId, url, filesDir, defaultFilename)
            .subscribeOn(Schedulers.io())
    }

    override fun getFile(name: String, dir: File):File {
        return File(filesDir, name);
    }
}
