package io.torbenia.pandoratest.account;

import android.app.Activity;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import io.torbenia.pandoratest.Flows;
import io.torbenia.pandoratest.R;
import stubs.server.Screen;

/** Steps shared by the account tests: sign in and open "My data" from the drawer. */
final class Account {

    private Account() {
    }

    static Activity openMyData() {
        Activity main = Flows.signIn();
        ((DrawerLayout) main.findViewById(R.id.drawerLayout)).openDrawer(GravityCompat.START, false);
        Screen.idle();
        Screen.click(main, "Мои данные");
        Screen.waitForText(main, "Тестова Анна Ивановна");
        return main;
    }
}
