/*
 * Adds a disease to the information for a doctor by search. From my data the test opens the
 * section and switches the diseases block to edit mode. It then opens concept search, types a
 * query into the toolbar's SearchView and picks a result. After saving, the section must list the
 * disease, and the last add request on StandInApp.server must carry its code.
 */
package io.torbenia.pandoratest.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.MenuItem;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import io.torbenia.pandoratest.R;
import stubs.server.Screen;
import stubs.server.StandInApp;

/** The information for a doctor (vital information, allergens, diseases). */
@RunWith(RobolectricTestRunner.class)
@Config(application = StandInApp.class)
public class InfoForDoctorTest {

    @Test
    public void aDiseaseFoundBySearchIsAddedToTheInfoForDoctor() {
        Activity main = Account.openMyData();
        Screen.click(main, "Информация для врача");
        Screen.waitForText(main, "Пыльца берёзы");

        // Scoping the lookup to viewEditDiseases picks that block's edit button, rather than the
        // first btnEdit found anywhere in the window.
        Screen.tap(main.findViewById(R.id.viewEditDiseases).findViewById(R.id.btnEdit));
        Screen.idle();
        Screen.click(main, "Добавить заболевание");
        Screen.waitUntil(() -> Screen.fragments(main).contains("SearchConceptFragment"));
        MenuItem search = ((Toolbar) main.findViewById(R.id.toolbar)).getMenu().findItem(R.id.actionSearch);
        // The action view is expanded before it takes a query. setQuery with submit false only
        // changes the text, so the results come from the text change alone.
        search.expandActionView();
        ((SearchView) search.getActionView()).setQuery("Гипер", false);
        Screen.waitForText(main, "Гипертензия");
        Screen.click(main, "Гипертензия");

        Screen.waitUntil(() -> Screen.fragments(main).contains("DiseasesFragment"));
        Screen.click(main, "Сохранить");
        Screen.waitUntil(() -> Screen.fragments(main).contains("InfoForDoctorFragment"));
        Screen.waitForText(main, "Гипертензия");
        // The request's code parameter must be I10, the code of the picked result.
        assertEquals("I10", StandInApp.server.lastRequest("user/vital/addDisease").getRequestUrl().queryParameter("code"));
    }
}
