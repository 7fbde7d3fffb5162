/*
 * Edits three contacts from my data and checks both the screen and the requests StandInApp.server
 * recorded. A new email is saved, a confirmation code is sent to it, and it is marked unconfirmed.
 * A suggested address without a flat shows no save action until the no-flat option is tapped, and
 * the saved body carries the house code. A phone offers save only once complete and is sent
 * without its country prefix.
 */
package io.torbenia.pandoratest.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import io.torbenia.pandoratest.R;
import stubs.server.Screen;
import stubs.server.StandInApp;

/** Edit the contacts (email with a confirmation code, address from suggestions). */
@RunWith(RobolectricTestRunner.class)
@Config(application = StandInApp.class)
public class ContactsTest {

    @Test
    public void aNewEmailIsSavedAndAConfirmationCodeIsSentToIt() {
        Activity main = Account.openMyData();
        Screen.click(main, "test@127.0.0.1");
        Screen.waitUntil(() -> Screen.fragments(main).contains("EditEmailFragment"));

        ((EditText) main.findViewById(R.id.editTextEmail)).setText("new@127.0.0.1");
        Screen.click(main, "Сохранить");

        // The dialog text names the new address, showing that the code went to the edited email
        // rather than the old one.
        Screen.waitUntil(() -> Screen.dialogTexts().contains("Код подтверждения отправлен на new@127.0.0.1"));
        assertTrue(Screen.texts(main).contains("new@127.0.0.1"));
        assertTrue(Screen.texts(main).contains("Почта не подтверждена"));
        // The recorded path keeps the query URL-encoded, so '@' appears as %40.
        assertTrue(StandInApp.server.lastRequest("emailAddress/sendCode").getPath().contains("address=new%40127.0.0.1"));
    }

    @Test
    public void aSuggestedAddressWithoutAFlatIsSavedOnlyOnceNoFlatIsChosen() {
        Activity main = Account.openMyData();
        Screen.click(main, "г. Москва, ул. Тестовая, д. 1, кв. 1");
        Screen.waitUntil(() -> Screen.fragments(main).contains("EditAddressFragment"));

        ((EditText) main.findViewById(R.id.editTextAddress)).setText("Тестовая");
        // Typing part of the street brings up suggestions; the test waits until the full house
        // address is offered before choosing it.
        Screen.waitForText(main, "г. Москва, ул. Тестовая, д. 1");
        Screen.click(main, "г. Москва, ул. Тестовая, д. 1");
        // Right after a suggestion without a flat number is chosen, no save action may be on the
        // screen.
        assertFalse(Screen.texts(main).contains("Сохранить"));

        Screen.tap(Screen.viewWithText(main, "Нет номера квартиры"));
        Screen.idle();
        Screen.click(main, "Сохранить");

        Screen.waitUntil(() -> Screen.fragments(main).contains("UserDataFragment"));
        assertTrue(Screen.texts(main).contains("г. Москва, ул. Тестовая, д. 1"));
        // The saved address body must hold the house code of the chosen suggestion.
        assertTrue(StandInApp.server.lastRequest("user/contacts/address").getBody().readUtf8().contains("\"fiasHouseCode\":\"0001\""));
    }

    @Test
    public void aNewPhoneIsSavedOnlyWhenCompleteAndThenAwaitsConfirmation() {
        Activity main = Account.openMyData();
        Screen.click(main, "Телефон");
        Screen.waitUntil(() -> Screen.fragments(main).contains("EditPhoneFragment"));
        // The phone editor opens with save hidden.
        assertFalse(Screen.texts(main).contains("Сохранить"));

        EditText phone = main.findViewById(R.id.editTextPhone);
        phone.setText("+7900111");
        Screen.idle();
        // A partial number must keep save hidden; save can be clicked only after the full number
        // is typed and the looper is idled.
        assertFalse(Screen.texts(main).contains("Сохранить"));
        phone.setText("+79001112233");
        Screen.idle();
        Screen.click(main, "Сохранить");

        Screen.waitUntil(() -> Screen.fragments(main).contains("UserDataFragment"));
        Screen.waitForText(main, "Телефон не подтверждён");
        // The body must be exactly the JSON object with the ten digits after +7, so the country
        // prefix is stripped before sending.
        assertEquals("{\"phone\":\"9001112233\"}", StandInApp.server.lastRequest("user/contacts/phone").getBody().readUtf8());
    }
}
