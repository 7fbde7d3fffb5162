package io.torbenia.pandoratest.manager;

/**
 * Logs events of the user opening the app's main screens.
 */
public interface StatisticsManager {

    void logUserDataOpened();

    void logHomeOpened();

    void logMyServicesOpened();

    void logMyDrugsOpened();

    void logHealthbookOpened();

    void logMyCalendarOpened();
}
