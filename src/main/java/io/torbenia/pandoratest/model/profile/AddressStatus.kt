package io.torbenia.pandoratest.model.profile

/**
 * Only REQUIRED means no address is entered; the other two both have one.
 */
enum class AddressStatus {

    REQUIRED, // Обязательно ввести адрес для подтверждения данных пользователя

    NOT_CONFIRMED, // Адрес введен, но не подтвержден

    CONFIRMED // Адрес введен и подтвержден

}
