/*
 * Drives the contact-us screen in a Robolectric-built main activity and checks the two rules
 * behind it: which of a contact's numbers is active at the current local time, and how a digit
 * string is formatted for display. clockAt fakes the local time by installing a default time zone
 * instead of moving the clock. tearDown puts back the zone saved when the instance was made and
 * then resets the app.
 */
package org.prilenex.heartnow;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;
import static org.prilenex.heartnow.TestApp.see;
import static org.prilenex.heartnow.TestApp.tap;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.FragmentManager;

import app.model.specialty.ContactNumber;
import app.resources.AppResources;

import java.util.SimpleTimeZone;
import java.util.TimeZone;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.prilenex.heartnow.ui.activities.PRMainActivity;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Job 6: contact us, and the rules it rests on (the workday hours, the number format). */
@RunWith(RobolectricTestRunner.class)
public class ContactUsTest {
    /**
     * JUnit builds a new instance for each test, so this holds the zone that was in force before
     * that test's clockAt call.
     */
    private final TimeZone zone = TimeZone.getDefault();

    @After
    public void tearDown() {
        TimeZone.setDefault(zone);
        TestApp.reset();
    }

    /** Picks a default time zone in which the local clock now reads hour:minute:30. */
    static void clockAt(int hour, int minute) {
        long day = 86400000L;
        // The target time of day plus 30 seconds, minus the current time, wrapped into one day.
        // For 12:00 with the UTC clock at 10:00:00 this gives 7,230,000 ms, so the local clock
        // reads 12:00:30. The extra half minute keeps the minute from changing while the test
        // runs.
        long offset = Math.floorMod((hour * 60L + minute) * 60000L + 30000L - System.currentTimeMillis(), day);
        // Offsets above twelve hours become negative ones, so the raw offset stays within half a
        // day of UTC and fits the int argument.
        TimeZone.setDefault(new SimpleTimeZone((int) (offset > day / 2 ? offset - day : offset), "tc"));
    }

    @Test
    public void aTapAsksToCallTheWorkdayNumberThenDialsAndTheSpecialEntryOpensTheNameTab() {
        // Noon lies inside the 8-to-17 window checked below, and that window decides which number
        // the dialog offers.
        clockAt(12, 0);
        TestApp.noServer();
        PRMainActivity main = TestApp.launch();
        View root = main.getWindow().getDecorView();
        FragmentManager fm = main.getSupportFragmentManager();
        tap(root, "Contact Us");
        see(root, "Providers", "Patients", "Physician Referral Line", "Transfer Center", "Cardiology On Call");

        tap(root, "Transfer Center");
        View dialog = fm.findFragmentByTag("QuestionDialog").getView();
        assertEquals(asList("Call (555) 555-0112?", "Cancel", "Call"), TestApp.visibleTexts(dialog));
        tap(dialog, "Cancel");
        // Cancel dismisses the dialog and starts nothing. Only the second attempt's Call sends the
        // dial intent, whose URI holds the bare digits rather than the formatted text.
        assertNull(fm.findFragmentByTag("QuestionDialog"));
        assertNull(shadowOf(main).getNextStartedActivity());
        tap(root, "Transfer Center");
        tap(fm.findFragmentByTag("QuestionDialog").getView(), "Call");
        Intent dial = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:5555550112", dial.getDataString());

        tap(root, "Patients");
        see(root, "Find a Provider by Name", "Appointments");
        tap(root, "Find a Provider by Name");
        Intent next = shadowOf(main).getNextStartedActivity();
        // The name entry reopens the main activity with FLAG_ACTIVITY_CLEAR_TOP. Building a fresh
        // activity from that intent shows it lands on the name tab with its letter headers.
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP, next.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP);
        PRMainActivity again = Robolectric.buildActivity(PRMainActivity.class, next).setup().get();
        see(again.getWindow().getDecorView(), "D", "Rosa Delgado, NP", "F");
    }

    @Test
    public void theWorkdayNumberAppliesFrom8Until17AndOnlyWhenSet() {
        ContactNumber contact = new ContactNumber();
        contact.number = "5555550111";
        contact.workdayNumber = "5555550112";
        // Each pair sits on one side of a boundary: 7:59 and 17:00 give the regular number, 8:00
        // and 16:59 the workday one. So the window includes 8:00 and excludes 17:00.
        int[][] times = {{7, 59}, {8, 0}, {16, 59}, {17, 0}};
        String[] expected = {"5555550111", "5555550112", "5555550112", "5555550111"};
        for (int i = 0; i < times.length; i++) {
            clockAt(times[i][0], times[i][1]);
            assertEquals(times[i][0] + ":" + times[i][1], expected[i], contact.activeNumber());
        }
        clockAt(12, 0);
        // An empty workday number counts as unset, so the regular number applies even inside the
        // window.
        contact.workdayNumber = "";
        assertEquals("5555550111", contact.activeNumber());
    }

    @Test
    public void phoneNumbersAreFormattedByLength() {
        AppResources.AppResourcesHelper format = AppResources.helper;
        // Eleven digits get a leading group and a parenthesised area code, ten get the area code,
        // and seven get a dash after three. Other lengths, including three and zero, come back
        // unchanged.
        assertEquals("1 (555) 555-0110", format.formatPhoneNumber("15555550110"));
        assertEquals("(555) 555-0110", format.formatPhoneNumber("5555550110"));
        assertEquals("555-0110", format.formatPhoneNumber("5550110"));
        assertEquals("911", format.formatPhoneNumber("911"));
        assertEquals("", format.formatPhoneNumber(""));
    }
}
