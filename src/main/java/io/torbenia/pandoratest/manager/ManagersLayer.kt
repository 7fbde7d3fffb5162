/*
 * Builds each manager once, on first use, and hands every one of them the shared DataStorage set
 * by initialize. Every manager is a lazy property, so nothing is built until something reads it,
 * and it keeps whatever storage and folder it saw at that moment. The call order matters:
 * initialize must run before the first manager is read, because dataStorage and filesDir are
 * lateinit and reading them unset throws. signalRManager is the one manager built from another
 * one, since it takes its chat token from onlineDocManager.
 */
package io.torbenia.pandoratest.manager

import io.torbenia.pandoratest.api.AppealsRepositoryImpl
import io.torbenia.pandoratest.api.CheckServerRepositoryImpl
import io.torbenia.pandoratest.api.DebugRepositoryImpl
import io.torbenia.pandoratest.api.DispanserisationRepositoryImpl
import io.torbenia.pandoratest.api.FileRepositoryImpl
import io.torbenia.pandoratest.api.ForecastRepositoryImpl
import io.torbenia.pandoratest.api.OncologyRepositoryImpl
import io.torbenia.pandoratest.api.OnlineDocRepositoryImpl
import io.torbenia.pandoratest.api.PregnancyRepositoryImpl
import io.torbenia.pandoratest.domain.manager.AppealsManager
import io.torbenia.pandoratest.domain.manager.CheckServerManager
import io.torbenia.pandoratest.domain.manager.DebugManager
import io.torbenia.pandoratest.domain.manager.FileManager
import io.torbenia.pandoratest.domain.manager.ForecastManager
import io.torbenia.pandoratest.domain.manager.OncologyManager
import io.torbenia.pandoratest.domain.manager.OnlineDocManager
import java.io.File

object ManagersLayer {

    /**
     * Only filesManager reads this folder, so it only has to be set before filesManager is first
     * read.
     */
    private lateinit var filesDir: File

    /**
     * The setter is private, so only initialize can set it. Reading it before initialize throws
     * UninitializedPropertyAccessException, and every lazy block below reads it.
     */
    lateinit var dataStorage: DataStorage
        private set

    /**
     * Kotlin's default lazy is synchronized, so this block runs once. Every later read returns the
     * same PregnancyManager, built with the storage set at the time of that first read.
     */
    val pregnancyManager: PregnancyManager by lazy {
        PregnancyManager(
            repository = PregnancyRepositoryImpl(),
            storage = dataStorage
        )
    }

    val oncologyManager: OncologyManager by lazy {
        OncologyManagerImpl(
            storage = dataStorage,
            repository = OncologyRepositoryImpl()
        )
    }

    val checkServerManager: CheckServerManager by lazy {
        CheckServerManagerImpl(
            CheckServerRepositoryImpl(),
            dataStorage
        )
    }

    val filesManager: FileManager by lazy {
        FileManagerImpl(
            fileRepository = FileRepositoryImpl(),
            dataStorage = dataStorage,
            filesDir = filesDir
        )
    }

    val debugManager: DebugManager by lazy {
        DebugManagerImpl(
            debugRepository = DebugRepositoryImpl(),
            dataStorage = dataStorage
        )
    }

    val dispanserisationManager: io.torbenia.pandoratest.domain.manager.DispanserisationManager by lazy {
        DispanserisationManagerImpl(
            dispanserisationRepository = DispanserisationRepositoryImpl(),
            dataStorage = dataStorage
        )
    }

    val forecastManager: ForecastManager by lazy {
        ForecastManagerImpl(
            forecastRepository = ForecastRepositoryImpl(),
            storage = dataStorage
        )
    }

    val onlineDocManager: OnlineDocManager by lazy {
        OnlineDocManagerImpl(
            onlineDocRepository = OnlineDocRepositoryImpl(),
            dataStorage = dataStorage
        )
    }

    /**
     * Reading this builds onlineDocManager first if it has not been built yet. The chat token is
     * read only once, when this lazy block runs, so a token obtained later never reaches this
     * SignalRManager.
     */
    val signalRManager: SignalRManager by lazy {
        SignalRManager(
            chatToken = onlineDocManager.getChatToken()
        )
    }

    val appealsManager: AppealsManager by lazy {
        AppealsManagerImpl(
            appealsRepository = AppealsRepositoryImpl(),
            dataStorage = dataStorage
        )
    }

    /**
     * Calling this again replaces the fields, but managers that were already built keep the
     * storage they captured.
     */
    fun initialize(storage:DataStorage, filesDir: File) {
        this.dataStorage = storage
        this.filesDir = filesDir
    }
}
