/*
 * Shows a list of animal vocabulary entries and plays the audio clip of an entry when it is
 * tapped, with an adaptive banner ad placed in a container from the layout. The mediaPlayer field
 * is shared by the click handler, the completion listener, the audio focus listener and the
 * lifecycle callbacks. A tap first tears down any current clip, then requests audio focus, and
 * creates and starts a player only if focus is granted. releaseMediaPlayer is the one teardown
 * path, and it also gives up audio focus.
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

public class AnimalsActivity extends Activity {

    /**
     * Null whenever no clip is loaded; it is assigned only after audio focus is granted and reset
     * to null by releaseMediaPlayer.
     */
    MediaPlayer mediaPlayer;
    private AudioManager audioManager;

    private AdView adView;

    private FrameLayout adContainer;


    //Handle the Audio Focus
    private AudioManager.OnAudioFocusChangeListener focusListener = new AudioManager.OnAudioFocusChangeListener() {
        // Reacts to focus changes for the clip that is playing, so other apps' sounds interrupt or
        // end it.
        @Override
        public void onAudioFocusChange(int focusChange) {
            // A transient loss, including one that only asks for ducking, pauses the clip and
            // rewinds it to 0, so a later focus gain replays the word from the start rather than
            // mid-word.
            if (focusChange == AudioManager.AUDIOFOCUS_LOSS_TRANSIENT ||
            focusChange == AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK){

                mediaPlayer.pause();
                mediaPlayer.seekTo(0);
            }else if(focusChange == AudioManager.AUDIOFOCUS_GAIN){
                mediaPlayer.start();
            }else if (focusChange == AudioManager.AUDIOFOCUS_LOSS){
                // A permanent loss gives no later gain, so the player is freed and focus abandoned
                // instead of only pausing.
                releaseMediaPlayer();
            }
        }
    };

    /**
     * Builds an anchored adaptive banner size that fits the full screen width in the current
     * orientation; the SDK picks the height from that width.
     */
    private AdSize computeAdSize() {
        // Determine the screen width (less decorations) to use for the ad width.
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float widthPixels = outMetrics.widthPixels;
        float density = outMetrics.density;

        // The SDK wants the width in dp, so pixels are divided by density and the cast truncates;
        // for example 1080 px at density 2.625 gives 411.43, which becomes 411.
        int adWidth = (int) (widthPixels / density);

        // Get adaptive ad size and return for setting on the ad view.
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }
    /**
     * Needs adView to exist and have its ad unit set; the size is applied before loadAd because an
     * AdView must have its size set before it loads.
     */
    private void loadAd() {
        // Start loading the ad in the background.
        AdRequest adRequest = new AdRequest.Builder().build();

        AdSize adSize = computeAdSize();
        adView.setAdSize(adSize);
        adView.loadAd(adRequest);
    }

    //Handle the media playback completion
    private MediaPlayer.OnCompletionListener completionListener = new MediaPlayer.OnCompletionListener() {
        // Frees the player and abandons focus as soon as a clip finishes, so idle players do not
        // hold resources between taps.
        @Override
        public void onCompletion(MediaPlayer mediaPlayer) {
            releaseMediaPlayer();
        }
    };

    /**
     * Safe to call repeatedly: the null check makes later calls no-ops, so onStop after a
     * completed clip does nothing. Focus is abandoned only when a player existed.
     */
    private void releaseMediaPlayer() {
        if(mediaPlayer != null){
            mediaPlayer.release();
            mediaPlayer = null;
            audioManager.abandonAudioFocus(focusListener);
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.listview_layout);

        //Intialise the ad view
        adContainer = findViewById(R.id.adView);
        // Create the AdView and set the ad unit ID.
        adView = new AdView(this);
        // The ad unit comes from a string resource and has to be set before loadAd is called
        // below.
        adView.setAdUnitId(getString(R.string.listviewbannerid));
        // Set and load the ad.
        adContainer.addView(adView);
        // Loading starts here, before the listener below is attached.
        loadAd();

        // Set the adView's AdListener.
        adView.setAdListener(new AdListener() {
            // Shows the banner once an ad arrives. A failure sets GONE, which also removes its
            // space from the layout.
            @Override
            public void onAdLoaded() {
                adView.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                adView.setVisibility(View.GONE);
            }
        });

        // Fetched in onCreate so it is ready before any list tap can reach requestAudioFocus or
        // releaseMediaPlayer.
        audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);

        //Create a list of words
        final ArrayList<WordItem> items = new ArrayList<WordItem>();
        // Each entry pairs a drawable, three strings and a raw audio resource. The list is final
        // so the click listener can capture it, and a row's position indexes this same list.
        items.add(new WordItem(R.drawable.animals,"जानवर","praani","ପ୍ରାଣୀ  ",R.raw.animal));
        items.add(new WordItem(R.drawable.dog,"कुत्ता","kukura","କୁକୁର  ",R.raw.dog));
        items.add(new WordItem(R.drawable.cat,"बिल्ली","Billi ","ବିଲେଇ  ",R.raw.cat));
        items.add(new WordItem(R.drawable.bear,"भालू","bhaalu","ଭାଲୁ",R.raw.bear));
        items.add(new WordItem(R.drawable.buffalo,"भैंस","maishi","ମଇଁଷି",R.raw.buffalo));
        items.add(new WordItem(R.drawable.camel,"ऊंट","ota","ଓଟ ",R.raw.camel));
        items.add(new WordItem(R.drawable.cow,"गाय","gaai","ଗାଈ ",R.raw.cow));
        items.add(new WordItem(R.drawable.donkey,"गधा","gadha","ଗଧ",R.raw.donkey));
        items.add(new WordItem(R.drawable.elephant,"हाथी","haati","ହାତୀ ",R.raw.elephant));
        items.add(new WordItem(R.drawable.fox,"\u0932\u094b\u092e\u095c\u0940","kokishiaala","କୋକିଶିଆଳ ",R.raw.fox));
        items.add(new WordItem(R.drawable.crocodile,"मगरमच्छ","kumbheera","କୁମ୍ଭୀର ",R.raw.crocodile));
        items.add(new WordItem(R.drawable.deer,"हिरन","harina","ହରିଣ",R.raw.deer));
        items.add(new WordItem(R.drawable.frog,"मेंडक","benga","ବେଙ୍ଗ",R.raw.frog));
        items.add(new WordItem(R.drawable.goat,"बकरी","cheli","ଛେଳି ",R.raw.goat));
        items.add(new WordItem(R.drawable.horse,"घोडा","Ghoda","\u0b18\u0b4b\u0b5c\u0b3e  ",R.raw.horse));
        items.add(new WordItem(R.drawable.lion,"सिंह","singha","ସିଂହ ",R.raw.lion));
        items.add(new WordItem(R.drawable.lizard,"छिपकली","jhitipiti","ଝିଟିପିଟି ",R.raw.lizard));
        items.add(new WordItem(R.drawable.monkey,"बन्दर","baanara","ବାନର ",R.raw.monkey));
        items.add(new WordItem(R.drawable.mosquito,"मच्छर","mashaa","ମଶା ",R.raw.mosquito));
        items.add(new WordItem(R.drawable.rat,"चूहा","Mooshaa","ମୂଷା  ",R.raw.rat));
        items.add(new WordItem(R.drawable.ox,"बैल","balada","ବଳଦ",R.raw.ox));
        items.add(new WordItem(R.drawable.pig,"सुअर","ghooshoorichhuaa","ଘୁଷୁରିଛୁଆ ",R.raw.pig));
        items.add(new WordItem(R.drawable.rabbit,"खरगोश","thekua","ଠେକୁଆ",R.raw.rabbit));
        items.add(new WordItem(R.drawable.sheep,"भेड","bheda","ଭେଡା",R.raw.sheep));
        items.add(new WordItem(R.drawable.snake,"साँप","Saap","ସାପ",R.raw.snake));
        items.add(new WordItem(R.drawable.spider,"मकडी","boodhiaani","ବୁଢିଆଣୀ ",R.raw.spider));
        items.add(new WordItem(R.drawable.squirrel,"गिलहरी","gunduchimushaa","ଗୁଣ୍ଡୁଚିମୂଷା",R.raw.squirrel));
        items.add(new WordItem(R.drawable.animals,"बाघ","baagha","ବାଘ ",R.raw.tiger));
        items.add(new WordItem(R.drawable.tortoise,"कछुआ","kachhap","କଚ୍ଛପ ",R.raw.tortoise));
        items.add(new WordItem(R.drawable.wolf,"\u092d\u0947\u095c\u093f\u092f\u093e","gadhiaa","ଗଧିଆ",R.raw.wolf));
        items.add(new WordItem(R.drawable.ant,"चींटी","pimpoodi","ପିମ୍ପୁଡି ",R.raw.ant));
        items.add(new WordItem(R.drawable.housefly,"मक्खी ","maachhi","ମାଛି",R.raw.housefly));
        items.add(new WordItem(R.drawable.swans,"\u091a\u093f\u095c\u093f\u092f\u093e","Pakshee","ପକ୍ଷୀ",R.raw.birds));
        items.add(new WordItem(R.drawable.cock,"मुर्गा","kukudaa","କୁକୁଡା",R.raw.cock));
        items.add(new WordItem(R.drawable.hen,"मुर्गी","maai kukudaa","ମାଈ କୁକୁଡା",R.raw.hen));
        items.add(new WordItem(R.drawable.crow,"कौआ","kaau","କାଉ",R.raw.crow));
        items.add(new WordItem(R.drawable.cuckoo,"कोयल","koili","କୋଇଲି",R.raw.cuckoo));
        items.add(new WordItem(R.drawable.pigeon,"कबूतर","paaraa","ପାରା",R.raw.pigeon));
        items.add(new WordItem(R.drawable.duck,"बतख","paatihansi","ପାତିହଂସୀ",R.raw.duck));
        items.add(new WordItem(R.drawable.eagle2,"बाज","chhanchaana","ଛଞ୍ଚାଣ",R.raw.eagle));
        items.add(new WordItem(R.drawable.kingfisher,"राम चिडिया","maachharankaa","ମାଛରଙ୍କା",R.raw.kingfisher));
        items.add(new WordItem(R.drawable.mynah,"मैना","bani","ବଣି",R.raw.mynah));
        items.add(new WordItem(R.drawable.nightingale,"बुलबुल","Bulbul","ବୁଲବୁଲ୍",R.raw.nightingale));
        items.add(new WordItem(R.drawable.ostrich,"शुतरमुर्ग","otapakshi","ଓଟପକ୍ଷୀ",R.raw.ostrich));
        items.add(new WordItem(R.drawable.owl,"उल्लू","pechaa","ପେଚା",R.raw.owl));
        items.add(new WordItem(R.drawable.parrot,"तोता","shooaa","ଶୁଆ",R.raw.parrot));
        items.add(new WordItem(R.drawable.peacock,"मोर","mayoora","\u0b2e\u0b5f\u0b42\u0b30",R.raw.peacock));
        items.add(new WordItem(R.drawable.skylark,"अबाबील","bharatiaa","ଭରତିଆ",R.raw.skylark));
        items.add(new WordItem(R.drawable.sparrow,"गौरैया","gharachatiaa","ଘରଚଟିଆ",R.raw.sparrow));
        items.add(new WordItem(R.drawable.swans,"हंस","Hans","ହଂସ",R.raw.swan));
        items.add(new WordItem(R.drawable.woodpecker,"कठफोडवा","kaathahanaa","କାଠହଣା",R.raw.woodpecker));
        items.add(new WordItem(R.drawable.crane,"सारस","saarasa","ସାରସ",R.raw.crane));
        items.add(new WordItem(R.drawable.quail,"बटेर","goonthoori ","ଗୁଣ୍ଠୁରୀ ",R.raw.quail));
        items.add(new WordItem(R.drawable.scorpion,"बिच्छू","kankadaabichhaa","କଙ୍କଡାବିଛା",R.raw.scorpion));
        items.add(new WordItem(R.drawable.fish,"मछली","maachha","ମାଛ ",R.raw.fish));


        //create an Animals Words adapter
        WordListAdapter itemsAdapter = new WordListAdapter(this, items, Color.parseColor("#00008b"));

        //Get a reference to the ListView and set the adapter
        ListView listView = findViewById(R.id.Listview1);
        // The adapter receives the same items list that the click handler reads, so list positions
        // and the indexes used in the handler stay in step.
        listView.setAdapter(itemsAdapter);



        //Add a click listener to play the audio when the list item is clicked on
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            // Releasing first stops any clip still playing, so rapid taps never overlap, and it
            // gives up the old focus before the new request.
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                releaseMediaPlayer();
                //Get the {@link WordItem} object at the given position user just clicked on
                WordItem word = items.get(position);
                //Request to play audio
                int result = audioManager.requestAudioFocus(focusListener, AudioManager.STREAM_MUSIC,
                        AudioManager.AUDIOFOCUS_GAIN_TRANSIENT);
                // If focus is denied nothing is created, and mediaPlayer stays null after the
                // release above. GAIN_TRANSIENT asks for focus only for the length of one short
                // clip.
                if(result == AudioManager.AUDIOFOCUS_REQUEST_GRANTED){
                    //Get the audio file associated with the word to play
                    mediaPlayer = MediaPlayer.create(AnimalsActivity.this, word.getAudioResourceId());
                    //start the audio file
                    mediaPlayer.start();

                    // Attached after start, so each clip releases its player and focus when it
                    // ends.
                    mediaPlayer.setOnCompletionListener(completionListener);
                }

            }
        });
    }

    /**
     * Stops and frees any clip when the activity leaves the screen, so audio does not keep playing
     * or hold focus in the background.
     */
    @Override
    protected void onStop() {
        super.onStop();
        releaseMediaPlayer();
    }

    @Override
    protected void onDestroy() {
        // The ad view is destroyed before the activity's own teardown, so it releases its
        // resources while the activity still exists.
        adView.destroy();
        super.onDestroy();
    }
}
