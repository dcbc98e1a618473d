/*
 * Shows the menu layout and wires each of its ten entries to start its word-list activity through
 * one helper. getSavedAge reads, under a fixed key in AgePrefs, the age that the date screen
 * stores.
 */
package com.example.android.learnhindivocabulary;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.devstudios.learnodiafromhindi.R;

/**
 * The menu: one entry for each word list, each opening its screen.
 */
public class MainActivity extends AppCompatActivity {

    /**
     * The age that MainActivity1 saved.
     *
     * @return the age in years, or 0 when none is saved
     */
    public static int getSavedAge(Context context) {
        // The key must match the writer's string exactly, since a different key would just read
        // the default 0 and look like no saved age.
        return new AgePrefs(context).getInt("selected_age_sdlkrjwe", 0);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        // Each id must exist in activity_main, or findViewById returns null and setting the
        // listener throws during onCreate.
        openOnClick(R.id.numbers, NumbersActivity.class);
        openOnClick(R.id.colors, ColorsActivity.class);
        openOnClick(R.id.people, PeopleActivity.class);
        openOnClick(R.id.animals, AnimalsActivity.class);
        openOnClick(R.id.birds, BirdsActivity.class);
        openOnClick(R.id.bodyparts, BodypartsActivity.class);
        openOnClick(R.id.fruits, FruitsActivity.class);
        openOnClick(R.id.vegetables, VegetablesActivity.class);
        openOnClick(R.id.verbs, VerbsActivity.class);
        openOnClick(R.id.sentences, SentencesActivity.class);
    }

    /** Makes the menu entry with the given id open the given screen. */
    private void openOnClick(int entryId, final Class<?> screen) {
        // screen is final so the anonymous listener can capture it. Each entry gets its own
        // listener bound to its own class.
        findViewById(entryId).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(MainActivity.this, screen));
            }
        });
    }
}
