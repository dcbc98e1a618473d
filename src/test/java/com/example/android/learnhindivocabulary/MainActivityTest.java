/*
 * Clicks each of the menu's ten entries in turn and checks that the next started intent names the
 * matching word-list activity.
 */
package com.example.android.learnhindivocabulary;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import com.devstudios.learnodiafromhindi.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The menu. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void eachEntryOpensItsScreen() {
        Activity menu = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The two arrays are paired by index, so a new menu entry needs a place in both at the
        // same position.
        int[] entries = {R.id.numbers, R.id.colors, R.id.people, R.id.animals, R.id.birds,
                R.id.bodyparts, R.id.fruits, R.id.vegetables, R.id.verbs, R.id.sentences};
        Class<?>[] screens = {NumbersActivity.class, ColorsActivity.class, PeopleActivity.class,
                AnimalsActivity.class, BirdsActivity.class, BodypartsActivity.class,
                FruitsActivity.class, VegetablesActivity.class, VerbsActivity.class,
                SentencesActivity.class};
        for (int i = 0; i < entries.length; i++) {
            // getNextStartedActivity removes the intent from Robolectric's queue, so each check
            // sees only the latest click's intent.
            menu.findViewById(entries[i]).performClick();
            assertEquals(screens[i].getName(),
                    shadowOf(menu).getNextStartedActivity().getComponent().getClassName());
        }
    }
}
