/*
 * Tests the user's wards. The ward list opens from my data, and a ward's details show its policy
 * number. When the ward's second entitled person is edited, a malformed email is refused in a
 * dialog and no request is made, while a valid email is saved. Picking a ward from the drawer's
 * profile list switches the session profile on StandInApp.server. The last test first adds a
 * second, inactive ward profile to the server's profile collection, so the drawer has one to
 * offer.
 */
package io.torbenia.pandoratest.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.EditText;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.google.gson.JsonParser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import io.torbenia.pandoratest.Flows;
import io.torbenia.pandoratest.R;
import stubs.server.Screen;
import stubs.server.StandInApp;

/** The user's wards, a ward's details, and acting for a ward chosen in the drawer. */
@RunWith(RobolectricTestRunner.class)
@Config(application = StandInApp.class)
public class WardsTest {

    @Test
    public void theWardsAreListedAndAWardShowsItsDetails() {
        Activity main = Account.openMyData();
        Screen.click(main, "Подопечные");
        Screen.waitForText(main, "Тестов Иван Андреевич");

        Screen.click(main, "Тестов Иван Андреевич");
        Screen.waitUntil(() -> Screen.fragments(main).contains("WardFragment"));
        assertTrue(Screen.texts(main).contains("7700000000000002"));
    }

    @Test
    public void aSecondEntitledIsSavedOnlyWithAValidEmail() {
        Activity main = Account.openMyData();
        Screen.click(main, "Подопечные");
        Screen.waitForText(main, "Тестов Иван Андреевич");
        Screen.click(main, "Тестов Иван Андреевич");
        Screen.waitUntil(() -> Screen.fragments(main).contains("WardFragment"));
        Screen.tap(main.findViewById(R.id.imageViewEditSecondEntitled));
        Screen.waitUntil(() -> Screen.fragments(main).contains("EditSecondEntitledFragment"));

        ((EditText) main.findViewById(R.id.editTextLastName)).setText("Тестова");
        ((EditText) main.findViewById(R.id.editTextFirstName)).setText("Мария");
        ((EditText) main.findViewById(R.id.editTextEmail)).setText("maria@");
        // The looper is idled after the fields are filled, so the form has taken in the new text
        // before save is clicked.
        Screen.idle();
        Screen.click(main, "Сохранить");
        // An email without a host part must stop at the dialog.
        Screen.waitUntil(() -> Screen.dialogTexts().contains("Неверный адрес почты"));
        // assertNull shows that no save request reached the server for the invalid email.
        assertNull(StandInApp.server.lastRequest("user/ward/secondEntitled"));

        // The dialog is dismissed before the field is corrected and saved again.
        Screen.clickInDialog("ОК");
        ((EditText) main.findViewById(R.id.editTextEmail)).setText("maria@127.0.0.1");
        Screen.idle();
        Screen.click(main, "Сохранить");
        Screen.waitUntil(() -> Screen.fragments(main).contains("WardFragment"));
        assertTrue(StandInApp.server.lastRequest("user/ward/secondEntitled").getBody().readUtf8()
                .contains("\"secondEntitledEmail\":\"maria@127.0.0.1\""));
    }

    @Test
    public void aWardChosenInTheDrawerBecomesTheSessionProfile() {
        // The added profile has id 2, is a ward and is not active; the later switch request must
        // carry that id.
        StandInApp.server.collection("user/profile").add(JsonParser.parseString(
                "{\"id\":2,\"ukl\":\"1000000002\",\"ward\":true,\"active\":false,\"title\":\"Тестов Иван Андреевич\"}"));
        Activity main = Flows.signIn();
        ((DrawerLayout) main.findViewById(R.id.drawerLayout)).openDrawer(GravityCompat.START, false);
        Screen.idle();
        // Tapping the drawer's profile area lists the profiles, and the ward is then chosen from
        // that list by its title.
        Screen.tap(main.findViewById(R.id.layoutProfile));
        Screen.idle();

        Screen.click(main, "Тестов Иван Андреевич");
        Screen.waitUntil(() -> StandInApp.server.lastRequest("user/profile/switch") != null);
        // The switch request's id parameter must be 2, the id given to the added profile above.
        assertEquals("2", StandInApp.server.lastRequest("user/profile/switch").getRequestUrl().queryParameter("id"));
        Screen.waitForText(main, "Данные");
    }
}
