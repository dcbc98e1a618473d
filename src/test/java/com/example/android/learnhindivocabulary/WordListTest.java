/*
 * Runs the same checks once for each of the ten list screens, each row of screens() giving the
 * menu entry, word count, first Hindi text, whether rows have pictures and the last word's clip.
 * Before each test it records every MediaPlayer created, opens the screen with the menu's own
 * intent, and keeps its ListView and shadow AudioManager. The tests then tap rows and drive time
 * and focus callbacks. They check that one tap plays one clip under transient focus, and that
 * completion, a second tap, stopping and focus loss each release the player and abandon focus.
 */
package com.example.android.learnhindivocabulary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.devstudios.learnodiafromhindi.R;
import com.google.android.gms.ads.AdView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.ParameterizedRobolectricTestRunner;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAudioManager;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowMediaPlayer.State;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;

/** The ten word lists, each opened from the menu as the app opens it. */
@RunWith(ParameterizedRobolectricTestRunner.class)
public class WordListTest {

    /**
     * name "{0}" labels each run with the screen's name.
     */
    @ParameterizedRobolectricTestRunner.Parameters(name = "{0}")
    public static Collection<Object[]> screens() {
        // Keep each row in step with its screen: wordCount - 1 is the tapped last row, and its
        // clip must equal lastClip.
        return Arrays.asList(new Object[][]{
                {"Numbers", R.id.numbers, 122, "संख्या", false, R.raw.a10lakh},
                {"Colors", R.id.colors, 15, "रंग", true, R.raw.brown1},
                {"People", R.id.people, 44, "पिता", true, R.raw.man1},
                {"Animals", R.id.animals, 55, "जानवर", true, R.raw.fish},
                {"Birds", R.id.birds, 54, "अ", false, R.raw.w56},
                {"Bodyparts", R.id.bodyparts, 56, "बाल", true, R.raw.palm},
                {"Fruits", R.id.fruits, 32, "फल", true, R.raw.cucumber},
                {"Vegetables", R.id.vegetables, 41, "सब्जिया", true, R.raw.gram},
                {"Verbs", R.id.verbs, 35, "कठिन", false, R.raw.sell},
                {"Sentences", R.id.sentences, 34, "नमस्ते", false, R.raw.ineedtogototoilet},
        });
    }

    private final int menuEntry;
    private final int wordCount;
    private final String firstHindiText;
    private final boolean withPictures;
    private final int lastClip;

    /**
     * Filled by the create listener in creation order, so players.get(0) is the first player the
     * screen made in this test.
     */
    private final List<MediaPlayer> players = new ArrayList<>();
    private ActivityController<? extends Activity> screen;
    private ListView list;
    private ShadowAudioManager audio;

    public WordListTest(String name, int menuEntry, int wordCount, String firstHindiText,
                        boolean withPictures, int lastClip) {
        this.menuEntry = menuEntry;
        this.wordCount = wordCount;
        this.firstHindiText = firstHindiText;
        this.withPictures = withPictures;
        this.lastClip = lastClip;
    }

    @Before
    public void openFromMenu() throws Exception {
        // Every source reports 1000 ms with no preparation delay, so a started clip completes
        // after one simulated second.
        ShadowMediaPlayer.setMediaInfoProvider(
                source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(player));

        Activity menu = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Opening through the menu's intent gives each screen exactly what the menu sends.
        menu.findViewById(menuEntry).performClick();
        Intent intent = shadowOf(menu).getNextStartedActivity();
        @SuppressWarnings("unchecked")
        Class<? extends Activity> screenClass =
                (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        // setup takes the screen to resumed, so its list is filled before the tests run.
        screen = Robolectric.buildActivity(screenClass, intent).setup();
        list = screen.get().findViewById(R.id.Listview1);
        // The shadow records every focus request and abandonment the screen makes.
        audio = shadowOf(screen.get().getSystemService(AudioManager.class));
    }

    private void tap(int position) {
        shadowOf(list).performItemClick(position);
    }

    private AudioManager.OnAudioFocusChangeListener focusListener() {
        // Valid only after a tap that requested focus, since before that there is no last request
        // to read.
        return audio.getLastAudioFocusRequest().listener;
    }

    @Test
    public void showsItsWordsAndTheTappedWordsClipPlays() {
        assertEquals(wordCount, list.getAdapter().getCount());
        // Builds row 0 with no recycled view, so the check sees a freshly filled row.
        View row = list.getAdapter().getView(0, null, list);
        assertEquals(firstHindiText, ((TextView) row.findViewById(R.id.hindi_text_view)).getText());
        assertEquals(withPictures ? View.VISIBLE : View.GONE,
                row.findViewById(R.id.image).getVisibility());

        // Tapping the last row checks that the list and its clips line up to the end.
        tap(wordCount - 1);
        assertEquals(1, players.size());
        assertEquals(lastClip, shadowOf(players.get(0)).getSourceResId());
        assertEquals(State.STARTED, shadowOf(players.get(0)).getState());
        assertEquals(AudioManager.AUDIOFOCUS_GAIN_TRANSIENT,
                audio.getLastAudioFocusRequest().durationHint);
    }

    @Test
    public void theBannerIsHiddenWhenItFailsToLoad() {
        // The screen's AdView is expected as the first child of this container.
        ViewGroup container = screen.get().findViewById(R.id.adView);
        View banner = container.getChildAt(0);
        assertTrue(banner instanceof AdView);
        // The AdView here posts its failure to the main looper, so the banner is hidden only once
        // idling runs it.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, banner.getVisibility());
    }

    @Test
    public void aSecondTapReleasesTheFirstPlayerAndItsFocus() {
        tap(0);
        AudioManager.OnAudioFocusChangeListener firstListener = focusListener();
        // The second tap must release the first player before playing, and abandon the focus the
        // first one requested.
        tap(1);
        assertEquals(State.END, shadowOf(players.get(0)).getState());
        // assertSame, because the very listener registered for the first clip must be the one
        // abandoned.
        assertSame(firstListener, audio.getLastAbandonedAudioFocusListener());
        assertEquals(State.STARTED, shadowOf(players.get(1)).getState());
    }

    @Test
    public void completionReleasesThePlayerAndTheFocus() {
        tap(0);
        // Two simulated seconds pass the 1000 ms clip length, so completion fires.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(State.END, shadowOf(players.get(0)).getState());
        assertSame(focusListener(), audio.getLastAbandonedAudioFocusListener());
    }

    @Test
    public void onStopReleasesThePlayerAndTheFocus() {
        tap(0);
        // pause comes before stop to follow the lifecycle order.
        screen.pause().stop();
        assertEquals(State.END, shadowOf(players.get(0)).getState());
        assertSame(focusListener(), audio.getLastAbandonedAudioFocusListener());
    }

    @Test
    public void aRefusedFocusPlaysNothing() {
        // The next focus request fails, so the tap must create no player at all.
        audio.setNextFocusRequestResponse(AudioManager.AUDIOFOCUS_REQUEST_FAILED);
        tap(0);
        assertTrue(players.isEmpty());
        // A later stop finds no player to release.
        screen.pause().stop();
    }

    @Test
    public void focusLossesPauseAndRewindOrRelease() {
        tap(0);
        ShadowMediaPlayer player = shadowOf(players.get(0));
        AudioManager.OnAudioFocusChangeListener listener = focusListener();

        // Moves 400 ms into the clip, so a rewind to 0 shows as a changed position.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        listener.onAudioFocusChange(AudioManager.AUDIOFOCUS_LOSS_TRANSIENT);
        // Idles so anything the listener posted has run before the checks.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(State.PAUSED, player.getState());
        // A transient loss both pauses and seeks back to the start.
        assertEquals(0, players.get(0).getCurrentPosition());

        listener.onAudioFocusChange(AudioManager.AUDIOFOCUS_GAIN);
        // Regaining focus resumes the paused player.
        assertEquals(State.STARTED, player.getState());

        listener.onAudioFocusChange(AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK);
        // A can-duck loss is handled like a transient one, and the player pauses.
        assertEquals(State.PAUSED, player.getState());

        listener.onAudioFocusChange(AudioManager.AUDIOFOCUS_LOSS);
        // A permanent loss releases the player, and the next line checks that focus was abandoned.
        assertEquals(State.END, player.getState());
        assertNotNull(audio.getLastAbandonedAudioFocusListener());
    }
}
