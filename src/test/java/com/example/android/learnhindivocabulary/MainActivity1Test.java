/*
 * Drives the date-of-birth screen through its buttons and its DatePickerDialog under Robolectric.
 * It checks the shown date format, the age saved through AgePrefs, the hand-off to the menu and
 * the refusal toast. Helpers find buttons by label, pick dates through the real dialog and assert
 * every effect of a refused Next. Expected ages are derived from today's calendar, so they hold
 * whatever day the tests run.
 */
package com.example.android.learnhindivocabulary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.devstudios.learnodiafromhindi.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Calendar;

/** The date-of-birth screen, the app's launcher. */
@RunWith(RobolectricTestRunner.class)
public class MainActivity1Test {

    /**
     * setup takes the activity up to resumed, so onCreate, including any redirect on a saved age,
     * has already run.
     */
    private static MainActivity1 start() {
        return Robolectric.buildActivity(MainActivity1.class).setup().get();
    }

    /** Clicks the button that shows the given text. */
    private static void click(Activity activity, String text) {
        // Searches only the direct children of the content view's first child, so a button nested
        // deeper in the layout is not found and the helper throws.
        ViewGroup root = activity.findViewById(android.R.id.content);
        ViewGroup layout = (ViewGroup) root.getChildAt(0);
        for (int i = 0; i < layout.getChildCount(); i++) {
            View child = layout.getChildAt(i);
            // Matches the whole label exactly, and the first matching button wins.
            if (child instanceof Button && text.equals(((Button) child).getText().toString())) {
                child.performClick();
                return;
            }
        }
        throw new AssertionError("no button " + text);
    }

    private static void pickDate(MainActivity1 activity, int year, int month, int day) {
        click(activity, "Select");
        // getLatestDialog is the last dialog shown anywhere in the test, so this relies on Select
        // having just opened the picker.
        DatePickerDialog dialog = (DatePickerDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.updateDate(year, month, day);
        // Pressing the positive button delivers the chosen date to the activity, and idling the
        // main looper runs anything posted as a result.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void assertRefused(MainActivity1 activity) {
        // Counts toasts before and after, since an earlier refusal in the same test has already
        // been counted.
        int toastsShown = ShadowToast.shownToastCount();
        click(activity, "Next");
        assertEquals(toastsShown + 1, ShadowToast.shownToastCount());
        assertEquals("Please select a date first", ShadowToast.getTextOfLatestToast());
        // No started activity, no finishing and an age still at 0 together show that a refused
        // Next has no side effect.
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertFalse(activity.isFinishing());
        assertEquals(0, MainActivity.getSavedAge(activity));
    }

    @Test
    public void aPickedDateIsShownSavedAsAnAgeAndOpensTheMenu() {
        MainActivity1 activity = start();
        Calendar dob = Calendar.getInstance();
        // Exactly 30 years before today, so the birthday falls today and the expected age is 30,
        // not 29.
        dob.add(Calendar.YEAR, -30);
        pickDate(activity, dob.get(Calendar.YEAR), dob.get(Calendar.MONTH),
                dob.get(Calendar.DAY_OF_MONTH));
        // Calendar months count from 0, hence the +1 for the day/month/year form the screen shows.
        assertEquals(String.format("%02d/%02d/%d", dob.get(Calendar.DAY_OF_MONTH),
                        dob.get(Calendar.MONTH) + 1, dob.get(Calendar.YEAR)),
                ((TextView) activity.findViewById(R.id.dob)).getText().toString());

        click(activity, "Next");
        assertEquals(30, MainActivity.getSavedAge(activity));
        Intent menu = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), menu.getComponent().getClassName());
        // The date screen finishes itself after starting the menu.
        assertTrue(activity.isFinishing());
    }

    @Test
    public void thePickerOffersNoDayAfterToday() {
        MainActivity1 activity = start();
        long before = System.currentTimeMillis();
        click(activity, "Select");
        long maxDate = ((DatePickerDialog) ShadowDialog.getLatestDialog()).getDatePicker().getMaxDate();
        // maxDate is read between two clock readings, so lying between them shows the limit is set
        // to the current time when the dialog opens.
        assertTrue(before <= maxDate && maxDate <= System.currentTimeMillis());
    }

    @Test
    public void nextRefusesWithoutADateAndAfterClear() {
        MainActivity1 activity = start();
        assertRefused(activity);

        // Calendar.MAY is 4, which the screen shows as month 05.
        pickDate(activity, 1990, Calendar.MAY, 3);
        assertEquals("03/05/1990", ((TextView) activity.findViewById(R.id.dob)).getText().toString());
        click(activity, "Clear");
        // Clear must also drop the picked date, as the second refusal that follows proves.
        assertEquals("", ((TextView) activity.findViewById(R.id.dob)).getText().toString());
        assertRefused(activity);
    }

    @Test
    public void aSavedAgeGoesStraightToTheMenu() {
        MainActivity1 first = start();
        // Writes under the same key getSavedAge reads. The preferences persist across activities
        // within the test.
        new AgePrefs(first).putInt("selected_age_sdlkrjwe", 30);

        // A second start finds the age, starts the menu at once and finishes itself.
        MainActivity1 activity = start();
        Intent menu = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), menu.getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    /** The age saved after next, for a date of birth given as today moved by years and days. */
    private static int savedAgeFor(int yearsBack, int daysLater) {
        Calendar dob = Calendar.getInstance();
        dob.add(Calendar.YEAR, -yearsBack);
        dob.add(Calendar.DAY_OF_MONTH, daysLater);
        MainActivity1 activity = start();
        // Calls the date listener directly with a null picker, skipping the dialog, so onDateSet
        // must not use its picker argument.
        activity.onDateSet(null, dob.get(Calendar.YEAR), dob.get(Calendar.MONTH),
                dob.get(Calendar.DAY_OF_MONTH));
        click(activity, "Next");
        return MainActivity.getSavedAge(activity);
    }

    @Test
    public void theAgeIsOneLessUntilThisYearsBirthday() {
        // Birthday today gives 20, and birthday yesterday gives 20. Birthday tomorrow, not yet
        // reached this year, gives 19.
        assertEquals(20, savedAgeFor(20, 0));
        assertEquals(20, savedAgeFor(20, -1));
        assertEquals(19, savedAgeFor(20, 1));
    }
}
