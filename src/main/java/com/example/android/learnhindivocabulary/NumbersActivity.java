/*
 * Shows a scrollable list of number words, each built from a numeral label, a romanized reading,
 * text in another script and a raw audio resource, and plays that audio when an entry is tapped.
 * onCreate does all the wiring: it puts an adaptive banner ad into a container, fills the word
 * list, gives it to WordListAdapter and attaches a click listener. Playback goes through one
 * shared MediaPlayer field guarded by audio focus. A tap first releases any current player, then
 * asks for transient focus, and creates and starts a new player only when focus is granted. The
 * completion listener, the focus listener and onStop all lead to releaseMediaPlayer, which frees
 * the player and returns focus.
 */
package com.example.android.learnhindivocabulary;

import android.app.Activity;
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

/**
 * Shows the list of numbers with their pronunciation and plays the audio of a tapped item.
 */
public class NumbersActivity extends Activity {



    /** Handles audio focus when playing a word */
    private AudioManager audioManager;

    /** This listener gets triggered when gain or lose audio focus */
    private AudioManager.OnAudioFocusChangeListener audioFocusListener =
            new AudioManager.OnAudioFocusChangeListener() {
                // Called by the system only while this activity holds the focus it asked for in
                // onItemClick, so it reacts to changes that happen during a playback.
                @Override
                public void onAudioFocusChange(int focusChange) {
                    // Both transient losses, including the one that would allow ducking, get the
                    // same handling: pause and rewind. When focus comes back, the clip replays
                    // from its start rather than from the middle.
                    if (focusChange == AudioManager.AUDIOFOCUS_LOSS_TRANSIENT ||
                            focusChange == AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK) {
                        // Audio focus lost temporarily, so pause playback
                        mediaPlayer.pause();
                        // seek to the start of the file so it plays again from the beginning
                        mediaPlayer.seekTo(0);

                    } else if (focusChange == AudioManager.AUDIOFOCUS_GAIN) {
                        // Resume the playback
                        mediaPlayer.start();
                    } else if (focusChange == AudioManager.AUDIOFOCUS_LOSS) {
                        //focus loss permanently
                        releaseMediaPlayer();

                    }
                }
            };


    /**
     * Holds the only player in the activity. It is null whenever nothing is playing, and
     * releaseMediaPlayer relies on that null check so that calling it again does nothing.
     */
    MediaPlayer mediaPlayer ;

    /**
     * The layout's placeholder view, looked up by R.id.adView. The AdView below is created in code
     * and added into it.
     */
    private FrameLayout adContainer;
    /**
     * Created in onCreate and destroyed in onDestroy. Its visibility is switched by the ad
     * listener depending on whether a banner arrived.
     */
    private AdView adView;







    /**
     * This listener will be triggered when media playback has ended,
     * using to clean up the media player resources
     * */

    private MediaPlayer.OnCompletionListener completionListener=
            new MediaPlayer.OnCompletionListener() {
                // Runs when a clip plays to its end, so every finished clip frees its player and
                // hands back audio focus without user action.
                @Override
                public void onCompletion(MediaPlayer mediaPlayer) {
                    //once media completed, release our media resources
                    releaseMediaPlayer();
                }
            };


    /**
     * Works out an anchored adaptive banner size whose width in density-independent pixels matches
     * the current screen width.
     */
    private AdSize createAdSize(){

        // The display metrics give the raw pixel width and the density factor. Both are needed to
        // convert from pixels to dp.
        Display display=getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics= new DisplayMetrics();
        display.getMetrics(outMetrics);

        float widthPixels = outMetrics.widthPixels;
        float density=outMetrics.density;
        // The width is converted from pixels to dp and truncated by the int cast. For example,
        // 1080 pixels at density 2.625 gives 411.43, which becomes 411 dp.
        int adWidth=(int) (widthPixels / density);
        // The height is left to the ads library, which picks it for this width in the current
        // orientation.
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this,adWidth);

    }

    /**
     * Builds a plain ad request with no targeting and starts loading into adView.
     */
    private void loadAd() {
        AdRequest adRequest = new AdRequest.Builder().build();
        AdSize adSize = createAdSize();
        // The size is set on the view before loadAd is called, so the request carries the computed
        // adaptive size.
        adView.setAdSize(adSize);
        adView.loadAd(adRequest);
    }


    /** called when the activity is first created */

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The superclass call comes first, as Activity requires, before any views are set up.
        super.onCreate(savedInstanceState);

        // setContentView must run before the findViewById calls below. Otherwise those lookups
        // would find no views.
        setContentView(R.layout.listview_layout);


        // The ad unit id comes from a string resource, so it can be changed without touching this
        // code.
        adContainer= findViewById(R.id.adView);
        adView=new AdView(this);
        adView.setAdUnitId(getString(R.string.listviewbannerid));

        // Attaching the view to the container is what puts the banner on screen once content
        // arrives.
        adContainer.addView(adView);

        loadAd();

        // On a failed load the banner takes no space. On success it is shown, so the list is never
        // pushed around by an empty ad area.
        adView.setAdListener(new AdListener(){

            @Override
            public void onAdFailedToLoad(int errorCode) {
                // GONE rather than INVISIBLE, so the container gives its space back to the list.
                adView.setVisibility(View.GONE);

            }

            @Override
            public void onAdLoaded() {
                // Makes the banner visible again if a later load succeeds after an earlier one had
                // hidden it.
                adView.setVisibility(View.VISIBLE);
            }
        });




        // Kept in a field because both the click listener and releaseMediaPlayer use it to request
        // and abandon focus.
        audioManager=(AudioManager)getSystemService(AUDIO_SERVICE);


        // Words shown in the single column list view
        final ArrayList<WordItem> words = new ArrayList<WordItem>();


        // The list holds 122 entries, and a tapped position indexes straight into it. Index 0 is
        // the heading entry with R.raw.numbers, indexes 1 to 101 hold 0 through 100 in order, so
        // position p plays number p - 1 in that range. The larger values follow from index 102 on.
        words.add(new WordItem("संख्या", "Sankhyaa","ସଂଖ୍ୟା ",R.raw.numbers));
        // For every entry, the fourth argument is a raw audio resource id, and getAudioResourceId
        // later hands that id to MediaPlayer.create. Each list position is therefore tied to one
        // clip.
        words.add(new WordItem("0", "Shoonya"," ଶୁନ୍ୟ",R.raw.a0));
        words.add(new WordItem("1", "ek", "  ଏକ",R.raw.a1));
        words.add(new WordItem("2", "dui", "  ଦୁଇ",R.raw.a2));
        words.add(new WordItem("3", "tini","ତିନି",R.raw.a3));
        words.add(new WordItem("4", "chaari", "  ଚାରି",R.raw.a4));
        words.add(new WordItem("5", "paancha", "  ପାଞ୍ଚ",R.raw.a5));
        words.add(new WordItem("6", "chha", "  ଛଅ ",R.raw.a6));
        words.add(new WordItem("7", "saata", "  ସାତ ",R.raw.a7));
        words.add(new WordItem("8", "aatha", "  ଆଠ ",R.raw.a8));
        words.add(new WordItem("9", "naa",  "  ନଅ",R.raw.a9));
        words.add(new WordItem("10", "dasha", "  ଦଶ ",R.raw.a10));
        words.add(new WordItem("11", "egaar", "  ଏଗାର",R.raw.a11));
        words.add(new WordItem("12", "baara", "  ବାର",R.raw.a12));
        words.add(new WordItem("13", "tera", "  ତେର ",R.raw.a13));
        words.add(new WordItem("14", "chauda", "  ଚଉଦ",R.raw.a14));
        words.add(new WordItem("15", "pandara","  ପନ୍ଦର",R.raw.a15));
        words.add(new WordItem("16", "sohala", "  ଷୋହଳ",R.raw.a16));
        words.add(new WordItem("17", "satara","  ସତର",R.raw.a17));
        words.add(new WordItem("18", "athara",  "  ଅଠର",R.raw.a18));
        words.add(new WordItem("19" ,"unaaisha","  \u0b0a\u0b23\u0b3e\u0b07\u0b36",R.raw.a19));
        words.add(new WordItem("20", "kodiye", "  କୋଡିଏ", R.raw.a20));
        words.add(new WordItem("21", "ekoishi","   ଏକୋଇଶି ", R.raw.a21));
        words.add(new WordItem("22", "baaishi", "  ବାଇଶି ", R.raw.a22));
        words.add(new WordItem("23", "teishi", "  ତେଇଶି ", R.raw.a23));
        words.add(new WordItem("24", "chabishi", "  ଚବିଶି ", R.raw.a24));
        words.add(new WordItem("25", "pachishi", "  ପଚିଶି ", R.raw.a25));
        words.add(new WordItem("26", "chhabishi", "  ଛବିଶି ", R.raw.a26));
        words.add(new WordItem("27", "sataaishi", "  ସତାଇଶି ", R.raw.a27));
        words.add(new WordItem("28", "athaaishi", "  ଅଠାଇଶି ", R.raw.a28));
        words.add(new WordItem("29","anatirishi", "  ଅଣତିରିଶି ", R.raw.a29));
        words.add(new WordItem("30","tirishi", "  ତିରିଶି", R.raw.a30));
        words.add(new WordItem("31", "ektirishi", "  ଏକତିରିଶି",R.raw.a31));
        words.add(new WordItem("32", "batishi", "  ବତିଶି", R.raw.a32));
        words.add(new WordItem("33", "tetishi", "  ତେତିଶି", R.raw.a33));
        words.add(new WordItem("34", "chautirishi", "  ଚଉତିରିଶି", R.raw.a34));
        words.add(new WordItem("35 ", "panchatirishi", "  ପଞ୍ଚତିରିଶି", R.raw.a35));
        words.add(new WordItem("36","chhatishi", "ଛତିଶି",R.raw.a36));
        words.add(new WordItem("37", "saitirishi", "  ସଂଇତିରିଶି",R.raw.a37));
        words.add(new WordItem("38","athatirishi", "  ଅଠତିରିଶି",R.raw.a38));
        words.add(new WordItem("39" ,"anachaalishi","  ଅଣଚାଳିଶି",R.raw.a39));
        words.add(new WordItem("40","chaalishi", "  ଚାଳିଶି", R.raw.a40));

        words.add(new WordItem(" 41", "ekchaalishi", "   ଏକଚାଳିଶି", R.raw.a41));
        words.add(new WordItem("42", "bayaalishi", "  ବୟାଳିଶି", R.raw.a42));
        words.add(new WordItem("43", "teyaalishi", "  ତେୟାଳିଶି", R.raw.a43));
        words.add(new WordItem("44", "chauraalishi", "  ଚଉରାଳିଶି", R.raw.a44));
        words.add(new WordItem(" 45", "panchachaalishi", "  ପଞ୍ଚଚାଳିଶି", R.raw.a45));
        words.add(new WordItem(" 46", "chayaalishi","  ଛୟାଳିଶି", R.raw.a46));
        words.add(new WordItem("47", "satachaalishi", "  ସତଚାଳିଶି", R.raw.a47));
        words.add(new WordItem("48", "athachaalishi"," ଅଠଚାଳିଶି",R.raw.a48));
        words.add(new WordItem("49", "anachaasha"," ଅଣଚାଶ", R.raw.a49));
        words.add(new WordItem(" 50", "pachaasha", "  ପଚାଶ", R.raw.a50));
        words.add(new WordItem("51", "ekaaban", "  ଏକାବନ",R.raw.a51));
        words.add(new WordItem("52", "baauna", "  ବାଉନ",R.raw.a52));
        words.add(new WordItem("53 ", "tepana",  "  ତେପନ",R.raw.a53));
        words.add(new WordItem("54", "chaubana", "  ଚଉବନ",R.raw.a54));
        words.add(new WordItem("55", "panchaabana", "  ପଞ୍ଚାବନ",R.raw.a55));
        words.add(new WordItem("56", "chhapana", "  ଛପନ",R.raw.a56));
        words.add(new WordItem("57", "sataabana", "  ସତାବନ",R.raw.a57));
        words.add(new WordItem("58","athaabana",  " ଅଠାବନ",R.raw.a58));
        words.add(new WordItem("59" ,"anashathi", "  ଅଣଷଠି",R.raw.a59));
        words.add(new WordItem("60","shaathiye", "  ଷାଠିଏ",R.raw.a60));
        words.add(new WordItem("61 ", "ekashathi", "  ଏକଷଠି",R.raw.a61));
        words.add(new WordItem("62 ", "baashathi", "  ବାଷଠି",R.raw.a62));
        words.add(new WordItem("63", "teshathi", "  ତେଷଠି",R.raw.a63));
        words.add(new WordItem("64", "chaushathi", "  ଚଉଷଠି",R.raw.a64));
        words.add(new WordItem("65", "panchashathi", "  ପଞ୍ଚଷଠି",R.raw.a65));
        words.add(new WordItem("66 ", "chhashathi", "  ଛଅଷଠି",R.raw.a66));
        words.add(new WordItem("67", "satashathi", "  ସତଷଠି",R.raw.a67));
        words.add(new WordItem("68", "athashathi", "  ଅଠଷଠି",R.raw.a68));
        words.add(new WordItem("69 ", "anastari", " ଅଣସ୍ତରୀ",R.raw.a69));





        words.add(new WordItem("70 ", "satoori", "  ସତୂରୀ", R.raw.a70));
        words.add(new WordItem("71","ekastari", "  ଏକସ୍ତରୀ",R.raw.a71));
        words.add(new WordItem("72","baastari", "  ବାସ୍ତରୀ",R.raw.a72));
        words.add(new WordItem("73","testari", "  ତେସ୍ତରୀ",R.raw.a73));
        words.add(new WordItem("74 ","chaustari", "   ଚଉସ୍ତରୀ",R.raw.a74));
        words.add(new WordItem("75", "panchastari", "  ପଞ୍ଚସ୍ତରୀ",R.raw.a75));
        words.add(new WordItem("76","chhaastari",  "  ଛଅସ୍ତରୀ ",R.raw.a76));
        words.add(new WordItem("77 ","satastari", "   ସତସ୍ତରୀ ",R.raw.a77));
        words.add(new WordItem("78","athastari", "  ଅଠସ୍ତରୀ",R.raw.a78));
        words.add(new WordItem("79","anaaashi", "  ଅଣାଅଶୀ",R.raw.a79));
        words.add(new WordItem("80" ,"ashi"," ଅଶୀ",R.raw.a80));

        words.add(new WordItem("81 ","ekaashi", " ଏକାଅଶୀ",R.raw.a81));
        words.add(new WordItem("82","bayaashi", " ବୟାଅଶୀ",R.raw.a82));
        words.add(new WordItem("83","teyaashi"," ତେୟାଅଶୀ",R.raw.a83));
        words.add(new WordItem("84 ","chauraashi"," ଚଉରାଅଶୀ",R.raw.a84));
        words.add(new WordItem("85 ","panchaashi"," ପଞ୍ଚାଅଶୀ",R.raw.a85));
        words.add(new WordItem("86","chhayaashi"," ଛୟାଅଶୀ",R.raw.a86));
        words.add(new WordItem("87","sataashi"," ସତାଅଶୀ",R.raw.a87));
        words.add(new WordItem("88","athaashi"," ଅଠାଅଶୀ",R.raw.a88));
        words.add(new WordItem("89 " ,"anaanabe", " ଅଣାନବେ",R.raw.a89));
        words.add(new WordItem("90","nabe"," ନବେ",R.raw.a90));

        words.add(new WordItem("91","ekaanabe"," ଏକାନବେ",R.raw.a91));
        words.add(new WordItem("92 ","bayaanabe", " ବୟାନବେ",R.raw.a92));
        words.add(new WordItem("93 ","teyaanabe"," ତେୟାନବେ",R.raw.a93));
        words.add(new WordItem("94","chauraanabe", " ଚଉରାନବେ",R.raw.a94));
        words.add(new WordItem("95","panchaanabe"," ପଞ୍ଚାନବେ",R.raw.a95));
        words.add(new WordItem("96","chhayaanabe"," ଛୟାନବେ",R.raw.a96));
        words.add(new WordItem("97 ","sataanabe"," ସତାନବେ",R.raw.a97));
        words.add(new WordItem("98","athaanabe"," ଅଠାନବେ",R.raw.a98));
        words.add(new WordItem("99","aneshata"," ଅନେଶତ",R.raw.a99));
        words.add(new WordItem("100","shahe"," ଶହେ",R.raw.a100));

        words.add(new WordItem("200","dui shahe"," ଦୁଇ ଶହେ",R.raw.a200));
        words.add(new WordItem(" 212","dui shahe baara"," ଦୁଇ ଶହେ ବାର",R.raw.a212));
        words.add(new WordItem("300","tini shahe","ତିନି ଶହେ",R.raw.a300));
        words.add(new WordItem("320 ","tini shahe kodiye","ତିନି ଶହେ କୋଡିଏ",R.raw.a320));
        words.add(new WordItem("400","chaari shahe", " ଚାରି ଶହେ",R.raw.a400 ));
        words.add(new WordItem("500","paancha shahe", " ପାଞ୍ଚ ଶହେ",R.raw.a500));
        words.add(new WordItem("600","chha shahe", " ଛଅ ଶହେ",R.raw.a600));
        words.add(new WordItem("700","saata shahe", " ସାତ ଶହେ",R.raw.a700));
        words.add(new WordItem("800","aatha shahe", " ଆଠ ଶହେ ",R.raw.a800));
        words.add(new WordItem("900","naa shahe", " ନଅ ଶହେ",R.raw.a900));
        words.add(new WordItem("950","naa shahe pachaasha", " ନଅ ଶହେ  ପଚାଶ",R.raw.a950));
        words.add(new WordItem("1000", "hazaar","ହଜାର ",R.raw.a1000));
        words.add(new WordItem("1110" ,"Ek hazaar Ek shahe dasha"," ଏକ ହଜାର ଏକ ଶହେ ଦଶ",R.raw.a1110));

        words.add(new WordItem("5000", "paancha hazaar", " ପାଞ୍ଚ ହଜାର",R.raw.a5000));
        words.add(new WordItem("10000","dasha hazaar", " ଦଶ ହଜାର",R.raw.a10000));
        words.add(new WordItem("20000","kodiye hazaar", " କୋଡିଏ ହଜାର",R.raw.a20000));
        words.add(new WordItem("30000","tirishi hazaar", " ତିରିଶି ହଜାର",R.raw.a30000));
        words.add(new WordItem("50000","pachaasha hazaar", " ପଚାଶ ହଜାର",R.raw.a50000));

        // The last two entries add a parenthetical word to the numeral label, so labels here are
        // display text and not pure numerals.
        words.add(new WordItem("100000 (एक लाख)","Ek laksha","ଏକ ଲକ୍ଷ ",R.raw.a1lakh));
        words.add(new WordItem("1000000  (दस लाख)","dasha laksha","ଦଶ ଲକ୍ଷ",R.raw.a10lakh));






        // Adapter that builds a list item view for each word, using the given background color
        WordListAdapter itemAdapter = new WordListAdapter(this,words,
                Color.parseColor("#003300"));






        // This ListView shows the adapter built from the same words list that onItemClick reads.
        // That shared list is what keeps a tapped position and its audio in step.
        ListView numbers = findViewById(R.id.Listview1);

        // Connection ui to our proposed list
        numbers.setAdapter(itemAdapter);



        // Play the pronunciation of the tapped word

        numbers.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            // Any clip still playing is released first, so only one clip sounds at a time and at
            // most one MediaPlayer exists.
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                //release the media player if it currently exists because we are about
                //to play different audio file. this will avoid any audio file overlapping each other
                releaseMediaPlayer();

                // The position comes from the adapter backed by this same list, so it is always a
                // valid index here.
                WordItem word = words.get(position);

                // AudioManager.AUDIOFOCUS_GAIN_TRANSIENT means we expect to use the sound
                // for a short period of time, since each sound in the app is short
                int result = audioManager.requestAudioFocus(audioFocusListener,
                        AudioManager.STREAM_MUSIC,
                        AudioManager.AUDIOFOCUS_GAIN_TRANSIENT);


                // If focus is denied, nothing plays and mediaPlayer stays null, because it was
                // already released above.
                if (result == AudioManager.AUDIOFOCUS_REQUEST_GRANTED) {

                    // MediaPlayer.create prepares the player from the raw resource, so start can
                    // be called at once without a separate prepare step.
                    mediaPlayer = MediaPlayer.create(NumbersActivity.this, word.getAudioResourceId());

                    // Starting here makes the player reachable through the field, so the focus
                    // listener and releaseMediaPlayer can act on it.
                    mediaPlayer.start();

                    // Registering the completion listener means a clip that plays to its end
                    // releases its player and abandons focus on its own.
                    mediaPlayer.setOnCompletionListener(completionListener);

                }
            }
        });

    }

    /** Clean up the media player by releasing its resources */
    private void releaseMediaPlayer(){
        //if the media player is not null, then it may currently holding some resources of memory
        if(mediaPlayer != null){
            // release all resources
            mediaPlayer.release();

            //set media player back to null
            //so that we know that our mediaplayer is currently not configured

            mediaPlayer = null;

            // Abandon audio focus so that other applications can use it
            audioManager.abandonAudioFocus(audioFocusListener);
        }


    }


    /** when activity is stopped, release the media resources because we no longer
     * will be playing the audio file*/

    @Override
    protected void onStop(){
        // The superclass runs first, then any playing clip is stopped and freed when the activity
        // leaves the screen. A later tap after returning creates a fresh player.
        super.onStop();
        releaseMediaPlayer();

    }

    @Override
    protected void onDestroy() {
        // The banner is destroyed before the superclass teardown so the ad view's resources are
        // freed while the activity still exists.
        adView.destroy();
        super.onDestroy();
    }

}
