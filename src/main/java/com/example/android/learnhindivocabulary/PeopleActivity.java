/*
 * Shows a scrolling list of people and family vocabulary, where each row carries a picture, the
 * word in two scripts, a romanized spelling and an audio clip, and a tap on a row plays that clip.
 * onCreate builds the word list, hands it to WordListAdapter and wires a click handler that looks
 * up the tapped entry by its position. Playback runs through one shared MediaPlayer field guarded
 * by audio focus: each tap releases the old player, requests transient focus and creates a new
 * player, while focus changes, clip completion and onStop all go through releasePlayer. An
 * adaptive banner ad is sized from the screen width and loaded into a frame in the same layout.
 */
package com.example.android.learnhindivocabulary;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ListView;

import com.devstudios.learnodiafromhindi.R;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;

public class PeopleActivity extends Activity {

    /**
     * Holds the clip now playing, or null when nothing is loaded; the click handler, both
     * listeners and onStop all read or reset it, and it is only released through releasePlayer.
     */
    MediaPlayer player;
    /**
     * Assigned in onCreate before the list gets its click listener, so releasePlayer and the click
     * handler can use it without a null check.
     */
    private AudioManager audioManager;

    private FrameLayout adContainer;
    /**
     * Created in code rather than declared in the layout, then added into the container frame;
     * onDestroy destroys it.
     */
    private AdView adView;
    /**
     * Converts the screen width from pixels to density-independent pixels, dropping any fraction:
     * a 1080 px wide screen at density 2.75 gives 392 dp, which is then used for an anchored
     * adaptive banner in the current orientation.
     */
    private AdSize buildAdSize(){

        Display display = this.getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float density = outMetrics.density;
        float adWidthPixels = outMetrics.widthPixels;
        int adWidth = (int) (adWidthPixels / density);

        // Adaptive banner size for the screen width in dp
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);

    }

    /**
     * The size is applied to the view before the request is sent, so the banner already has a size
     * when it loads.
     */
    private void loadAd(){
        AdRequest adRequest = new AdRequest.Builder().build();
        AdSize adSize = buildAdSize();
        adView.setAdSize(adSize);
        adView.loadAd(adRequest);
    }

    private AudioManager.OnAudioFocusChangeListener audioFocusListener = new AudioManager.OnAudioFocusChangeListener() {

        @Override
        public void onAudioFocusChange(int focusChange) {
            // On a short-lived loss the clip is paused and rewound, so a later AUDIOFOCUS_GAIN
            // restarts the word from its beginning rather than partway through.
            if (focusChange == AudioManager.AUDIOFOCUS_LOSS_TRANSIENT ||
                    focusChange == AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK) {
                player.pause();
                player.seekTo(0);
            }
            else if (focusChange == AudioManager.AUDIOFOCUS_GAIN){
                player.start();
            }
            else if (focusChange == AudioManager.AUDIOFOCUS_LOSS){
                // A permanent loss frees the player and gives up focus instead of waiting for
                // focus to come back.
                releasePlayer();
            }
        }
    };

    /**
     * The null check turns repeated calls into no-ops, which matters because this runs on
     * completion, on focus loss, in onStop and before every tap. Focus is abandoned only when a
     * player existed, so it is given up once per clip.
     */
    private void releasePlayer(){
        if(player != null){
            player.release();
            player = null;
            audioManager.abandonAudioFocus(audioFocusListener);
        }
    }

    /**
     * Frees the player as soon as a clip finishes, so the player and audio focus are held only
     * while a word is sounding.
     */
    private MediaPlayer.OnCompletionListener completionListener = new MediaPlayer.OnCompletionListener() {
        @Override
        public void onCompletion(MediaPlayer mediaPlayer) {
            releasePlayer();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.listview_layout);
        adContainer = findViewById(R.id.adView);
        adView = new AdView(this);
        adView.setAdUnitId(getString(R.string.listviewbannerid));
        adContainer.addView(adView);
        loadAd();
        // Hides the banner when no ad arrives so the empty frame collapses, and shows it again
        // once an ad loads.
        adView.setAdListener(new AdListener(){
            @Override
            public void onAdFailedToLoad(int errorCode) {
                adView.setVisibility(View.GONE);
            }

            @Override
            public void onAdLoaded() {
                adView.setVisibility(View.VISIBLE);
            }
        });

        audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        // Final because the click listener reads it. A list position maps straight to this index,
        // since the adapter is built from the same list in the same order.
        final ArrayList<WordItem> items = new ArrayList<>();
        items.add(new WordItem(R.drawable.father, "पिता","baapaa" ,"ବାପା", R.raw.father));
        items.add(new WordItem(R.drawable.mother, "माँ", "maataa", "ମାତା", R.raw.mother));
        items.add(new WordItem(R.drawable.son, "बेटा", "pooa", "ପୁଅ", R.raw.son));
        items.add(new WordItem(R.drawable.daughter, "बेटी", "jhia", "ଝିଅ", R.raw.daughter));
        items.add(new WordItem(R.drawable.younger_brother, "छोटा भाई", "bhaai", "ଭାଇ", R.raw.youngerbrother));
        items.add(new WordItem(R.drawable.older_brother, "बडा भाई", "bada bhaai" , "ବଡ ଭାଇ " ,R.raw.elderbrother));
        items.add(new WordItem(R.drawable.older_sister, "बड़ी बहन", "bada   bhauni", "ବଡ  ଭଉଣୀ",  R.raw.eldersister));
        items.add(new WordItem(R.drawable.younger_sister, "छोटी बहन", "bhauni", "ଭଉଣୀ",  R.raw.youngersister));
        items.add(new WordItem(R.drawable.father, "पति", "swami", "ସ୍ୱାମୀ ",R.raw.husband ));
        items.add(new WordItem(R.drawable.mother, "पत्नी", "stri", "ସ୍ତ୍ରୀ ", R.raw.wife));
        items.add(new WordItem(R.drawable.older_brother, "साला'", "shalaa","ଶଳା", R.raw.wifesbrother));
        items.add(new WordItem(R.drawable.older_sister, "साली", "shaali","ଶାଳୀ", R.raw.wifessister));
        items.add(new WordItem(R.drawable.older_sister, "भाभी", "bhaauja","ଭାଉଜ", R.raw.husbandssister));
        items.add(new WordItem(R.drawable.younger_brother, "पोता", "naati" ,"ନାତି ", R.raw.grandson));
        items.add(new WordItem(R.drawable.younger_sister, "पोती", "Naatuni" ,"ନାତୁଣୀ ", R.raw.granddaughter));
        items.add(new WordItem(R.drawable.grandfather, "ससुर ", "swasoor","ଶ୍ୱଶୁର", R.raw.fatherinlaw));
        items.add(new WordItem(R.drawable.grandmother, "सास ", "shaashu", "ଶାଶୁ ", R.raw.motherinlaw));
        items.add(new WordItem(R.drawable.father, "दामाद ", "jwai", "ଜ୍ୱାଇଁ", R.raw.soninlaw));
        items.add(new WordItem(R.drawable.mother, "बहु ", "bohu", "ବୋହୂ", R.raw.daughterinlaw));
        items.add(new WordItem(R.drawable.children1,"बच्चे", "pila","ପିଲା ", R.raw.children));
        items.add(new WordItem(R.drawable.son, "भांजा","bhanajaa", "ଭଣଜା", R.raw.sistersson));
        items.add(new WordItem(R.drawable.daughter, "भांजी","bhaaniji","ଭାଣିଜୀ", R.raw.sistersdaughter));
        items.add(new WordItem(R.drawable.younger_brother, "भतीजा", "putura","ପୁତୁରା",  R.raw.brothersson));
        items.add(new WordItem(R.drawable.younger_sister, "भतीजी", "jhiaari","ଝିଆରୀ", R.raw.brothersdaughter));
        items.add(new WordItem(R.drawable.grandfather, "दादा ", "ajaa", "ଅଜା", R.raw.fathersfather));
        items.add(new WordItem(R.drawable.grandmother, "दादी ", "aai", "ଆଈ", R.raw.fathersmother));
        items.add(new WordItem(R.drawable.father, "मामा","Maamu", "ମାମୁ",  R.raw.mothersbrother));
        items.add(new WordItem(R.drawable.mother, "मामी ","Maai", "ମାଇଁ",  R.raw.mothersbrotherswife));
        items.add(new WordItem(R.drawable.older_sister, "मौसी", "mausi","ମାଉସୀ", R.raw.motherssister));
        items.add(new WordItem(R.drawable.father, "मौसा ","mausa", "ମଉସା", R.raw.motherssistershusband));
        items.add(new WordItem(R.drawable.mother, "भाभी ","bhaauja", "ଭାଉଜ", R.raw.elderbrotherswife));
        items.add(new WordItem(R.drawable.older_brother, "पड़ोसी", "pratibeshi", "ପ୍ରତିବେଶୀ ", R.raw.neighbour));
        items.add(new WordItem(R.drawable.older_sister, "दुल्हन", "kanyaa", "କନ୍ୟା  ", R.raw.bride));
        items.add(new WordItem(R.drawable.father, "वर", "bara", "ବର ", R.raw.bridegroom));
        items.add(new WordItem(R.drawable.father, "चाचा", "kakei", "କକେଇ", R.raw.fathersyoungerbrother));
        items.add(new WordItem(R.drawable.mother, "चाची", "khudi", "ଖୁଡୀ", R.raw.fathersyoungerbrotherswife));
        items.add(new WordItem(R.drawable.son, "दोस्त", "saanga baa bandhu", "ସାଙ୍ଗ ବା ବନ୍ଧୁ", R.raw.friend));
        items.add(new WordItem(R.drawable.son, "लडका", "baalaka", "ବାଳକ ", R.raw.boy));
        items.add(new WordItem(R.drawable.daughter, "लडकी", "baalika", "ବାଳିକା ", R.raw.girl));
        items.add(new WordItem(R.drawable.father, "आदमी", "purush", "ପୁରୁଷ  ", R.raw.man));
        items.add(new WordItem(R.drawable.mother, "औरत", "mahilaa", "ମହିଳା  ", R.raw.woman));
        items.add(new WordItem(R.drawable.people, "परिवार", "paribaar", "ପରିବାର", R.raw.family));
        items.add(new WordItem(R.drawable.older_brother, "रिश्तेदार", "aatmiyaswajan", "ଆତ୍ମୀୟସ୍ୱଜନ", R.raw.relative));
        items.add(new WordItem(R.drawable.people, "अतिथि", "atithi", "ଅତିଥି", R.raw.man1));

        WordListAdapter adapter = new WordListAdapter(PeopleActivity.this, items, Color.parseColor("#336600"));
        ListView listView = findViewById(R.id.Listview1);
        listView.setAdapter(adapter);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                // The previous clip is stopped and its focus abandoned first, so tapping a new
                // word while one is playing cuts the old one off instead of overlapping it.
                releasePlayer();
                WordItem currentWord = items.get(position);
                // Requests transient focus on the music stream; if the request is refused, the tap
                // plays nothing and player stays null.
                int audioResult = audioManager.requestAudioFocus(audioFocusListener, AudioManager.STREAM_MUSIC,
                        AudioManager.AUDIOFOCUS_GAIN_TRANSIENT);
                if (audioResult == AudioManager.AUDIOFOCUS_REQUEST_GRANTED) {
                    player = MediaPlayer.create(PeopleActivity.this, currentWord.getAudioResourceId());
                    player.start();
                    // Every tap creates a fresh MediaPlayer, so the completion listener must be
                    // registered again on each new instance.
                    player.setOnCompletionListener(completionListener);
                }
            }
        });
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Leaving the screen stops and frees any clip, so sound does not go on while the activity
        // is hidden.
        releasePlayer();
    }

    @Override
    protected void onDestroy() {
        // Destroys the ad view before the activity's own teardown runs.
        adView.destroy();
        super.onDestroy();
    }
}
