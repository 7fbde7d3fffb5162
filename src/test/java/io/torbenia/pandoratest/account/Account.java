package io.torbenia.pandoratest.account;

import android.app.Activity;

import io.torbenia.pandoratest.Flows;
import stubs.server.Screen;

/** Steps shared by the account tests: sign in and open "My data" from the drawer. */
final class Account {

    private Account() {
    }

    static Activity openMyData() {
        Activity main = Flows.signIn();
        Flows.openMenu(main, "Мои данные");
        Screen.waitForText(main, "Тестова Анна Ивановна");
        return main;
    }
}
