/*
 * Opens the numbers screen and taps every row whose Hindi text is all digits. For each, it checks
 * that the newest MediaPlayer's clip has the resource name "a" followed by that number.
 */
package com.example.android.learnhindivocabulary;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.media.MediaPlayer;
import android.widget.ListView;

import com.devstudios.learnodiafromhindi.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.util.ArrayList;
import java.util.List;

/** The numbers list: each number speaks its own clip. */
@RunWith(RobolectricTestRunner.class)
public class NumbersActivityTest {

    @Test
    public void eachNumberPlaysTheClipNamedForIt() {
        List<MediaPlayer> players = new ArrayList<>();
        // Robolectric needs media info for a source before a player can prepare it, so every clip
        // is given 1000 ms and no delay.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        // Collects every player the screen creates, so the last one belongs to the latest tap.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(player));
        NumbersActivity activity = Robolectric.buildActivity(NumbersActivity.class).setup().get();
        ListView list = activity.findViewById(R.id.Listview1);

        for (int position = 0; position < list.getAdapter().getCount(); position++) {
            String number = ((WordItem) list.getAdapter().getItem(position)).getHindiText().trim();
            // Rows whose trimmed text is not all digits are skipped, since only those have a clip
            // named from their text.
            if (!number.matches("\\d+")) {
                continue;
            }
            shadowOf(list).performItemClick(position);
            int clip = shadowOf(players.get(players.size() - 1)).getSourceResId();
            // For example, a row reading 10 must play a clip whose resource entry is a10.
            assertEquals("a" + number, activity.getResources().getResourceEntryName(clip));
        }
    }
}
