/*
 * Shows a list of Hindi phrases with their Odia forms and plays a sound clip when a row is tapped,
 * with a banner ad under the list. The tap handler is the only place a MediaPlayer is made, and it
 * always calls releasePlayer first, so at most one player exists at a time. That shared
 * mediaPlayer field is released again when the clip ends, when audio focus is lost for good and in
 * onStop. Each release also gives back audio focus. The ad is built in onCreate, sized to the
 * screen width and torn down in onDestroy.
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

public class SentencesActivity extends Activity {

    //Handles playback of audio
    MediaPlayer mediaPlayer;

    /**
     * FrameLayout from the layout that holds the AdView, which is made in code rather than
     * inflated.
     */
    private FrameLayout adContainer;
    private AdView adView ;

    /**
     * Set in onCreate before the list can be tapped, so the tap handler and releasePlayer can use
     * it without a null check.
     */
    private AudioManager audioManager;

    /**
     * Reacts to focus changes only while a clip holds the focus taken in the tap handler, and
     * works on the current mediaPlayer.
     */
    private AudioManager.OnAudioFocusChangeListener audioFocusListener = new AudioManager.OnAudioFocusChangeListener() {
        @Override
        public void onAudioFocusChange(int focusChange) {
            // A short loss, or a request to duck, pauses the clip and rewinds it. When focus comes
            // back, the phrase then plays again from its start rather than mid-word.
            if (focusChange == AudioManager.AUDIOFOCUS_LOSS_TRANSIENT || focusChange == AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK){
                mediaPlayer.pause();
                mediaPlayer.seekTo(0);
            }else if (focusChange == AudioManager.AUDIOFOCUS_GAIN){
                mediaPlayer.start();
            }else if (focusChange == AudioManager.AUDIOFOCUS_LOSS){
                // A lasting loss frees the player and gives up focus, since no later gain is
                // expected.
                releasePlayer();
            }
        }
    };

    /**
     * Frees the player as soon as a clip finishes, so it and the audio focus are not held between
     * taps.
     */
    private MediaPlayer.OnCompletionListener completionListener = new MediaPlayer.OnCompletionListener() {
        @Override
        public void onCompletion(MediaPlayer mediaPlayer) {
            releasePlayer();
        }
    };

    /**
     * Works out the width for an adaptive banner in density-independent pixels, because that is
     * the unit the AdSize call takes.
     */
    private AdSize createAdSize() {
        // Determine the screen width (less decorations) to use for the ad width.
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float widthPixels = outMetrics.widthPixels;
        float density = outMetrics.density;

        // The cast drops the fraction: 1080 px at density 2.75 gives 392.7, so the width is 392.
        int adWidth = (int) (widthPixels / density);

        // Get adaptive ad size.
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }

    /**
     * The size is set on the AdView before loadAd, so the request goes out with the width computed
     * from the screen.
     */
    private void loadAd(){
        AdRequest adRequest = new AdRequest.Builder().build();
        AdSize adSize = createAdSize();
        adView.setAdSize(adSize);
        adView.loadAd(adRequest);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.listview_layout);

        adContainer = findViewById(R.id.adView);
        // Built in code so its size can be worked out at run time, then added to the container
        // from the layout.
        adView = new AdView(this);
        adView.setAdUnitId(getString(R.string.listviewbannerid));
        adContainer.addView(adView);
        loadAd();
        // A loaded ad is shown. A failed one is set to GONE, so it takes no space under the list.
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                adView.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                // Code to be executed when an ad request fails.
                adView.setVisibility(View.GONE);
            }
        });


        audioManager = (AudioManager)getSystemService(AUDIO_SERVICE);

        // Declared final so the click listener below can read it. The same list is passed to the
        // adapter, so a row's position indexes straight into it. Each WordItem holds a Hindi
        // phrase, a romanised Odia form, the Odia script and the raw audio resource to play.
        final ArrayList<WordItem> wordItems = new ArrayList<>();
        wordItems.add(new WordItem("नमस्ते","namaskaara","ନମସ୍କାର ", R.raw.hi));
        wordItems.add(new WordItem("अलविदा","shubidaaya","ସୁବିଦାୟ  ", R.raw.goodbye));
        wordItems.add(new WordItem("सुप्रभात ","suprabhaata","ସୁପ୍ରଭାତ ", R.raw.goodmorning));
        wordItems.add(new WordItem("शुभ संध्या ","Shubh sandhyaa","ସୁଭସନ୍ଧ୍ୟା ", R.raw.goodevening));
        wordItems.add(new WordItem("शुभ रात्री ","shubharaatra","ସୁଭରାତ୍ର ", R.raw.goodnight));
        wordItems.add(new WordItem("आपका स्वागत हैं  ","swaagata ","ସ୍ବାଗତ ", R.raw.welcome));
        wordItems.add(new WordItem(" आप कैसे हैं ? ","aapaṇa kipari achanti? ","ଆପଣ କିପରି ଅଛନ୍ତି? ", R.raw.howareyou));
        wordItems.add(new WordItem(" मैं ठीक हुँ ","moo bhala achi","ମୁଁ ଭଲ ଅଛି", R.raw.iamfine));
        wordItems.add(new WordItem("अच्छा","bhala ","ଭଲ ", R.raw.good));
        wordItems.add(new WordItem("शुक्रीया","dhanyabaad","ଧନ୍ୟବାଦ୍ ", R.raw.thankyou));
        wordItems.add(new WordItem("आपसे मिलकर खुशी हुई","aapananku bheti bhala laagilaa","ଆପଣଙ୍କୁ ଭେଟି ଭଲ ଲାଗିଲା", R.raw.whatisgoingon));
        wordItems.add(new WordItem("शुभ दोपहर ","shubha kharaa bela","ସୁଭ ଖରା ବେଳ", R.raw.canihelp));
        wordItems.add(new WordItem("क्या आप ओडिया बोलते हैं ?","aapana oriya kuhanti ki","ଆପଣ ଓଡ଼ିଆ କୁହନ୍ତି କି?", R.raw.onemomentplease));
        wordItems.add(new WordItem("हाँ थोड़ा सा","haa, tike tike","ହଁ, ଟିକେ, ଟିକେ", R.raw.letmego));
        wordItems.add(new WordItem("ये कितने का है","yaara daam kete","ୟାର ଦାମ୍ କେତେ? ", R.raw.ihavetogotothemarket));
        wordItems.add(new WordItem("बहुत समय से मिले नहीं","bahut din helani dekhaa nahi","ବହୁତ ଦିନ ହେଲାଣି ଦେଖା ନାହିଁ ", R.raw.longtimenosee));
        wordItems.add(new WordItem("माफ़ कीजिये ","moo duhkhita","ମୁଁ ଦୁଃଖିତ ", R.raw.comebacksoon));
        wordItems.add(new WordItem(" कृप्या ","dayakari","ଦୟକ୍ରି ", R.raw.howcanidothis));
        wordItems.add(new WordItem("आपका नाम क्या है ","tumara naama kana?","ତୁମର ନାମ କ’ଣ? ", R.raw.whatisyourname));
        wordItems.add(new WordItem("मेरा नाम राज है","mora naama Raj","ମୋର ନାମ ରାଜ ", R.raw.mynameisraj));
        wordItems.add(new WordItem("आप कहाँ से है","aapana keṭaaru aasichanti?","ଆପଣ କେଉଁଠାରୁ ଆସିଛନ୍ତି?", R.raw.whereareyoufrom));
        wordItems.add(new WordItem("मै लंदन से हूँ","moo aasichi london","ମୁଁ ଆସିଛି ଲଣ୍ଡନ", R.raw.iamfromlondon));
        wordItems.add(new WordItem("जल्द ठीक हो जाओ!","sighra thik heijantu","ସିଘ୍ର ଠିକ ହେଇଜାନ୍ତୁ ", R.raw.whatdoyoudo));
        wordItems.add(new WordItem("मुझे अकेला छोड़ दो ! ","mate ekutiya chadi diyantu","ମତେ ଏକୁଟିଆ ଛାଡି ଦିୟନ୍ତୁ", R.raw.iamateacher));
        wordItems.add(new WordItem("रुकिए","rooha","ରୁହ", R.raw.whereareyougoing));
        wordItems.add(new WordItem(" पुलिस को बुलाओ","polis ku ḍaaka","ପୋଲିସ୍ କୁ ଡାକ!", R.raw.iamgoingtohome));
        wordItems.add(new WordItem("नव वर्ष की शुभकामनाएं","nababarsara subhechha","ନବବର୍ଷର ସୁଭେଚ୍ଛା", R.raw.rajiscoming));
        wordItems.add(new WordItem("जन्मदिन की बधाई ","janmadina ra subhechha","ଜନ୍ମଦିନର ସୁଭେଚ୍ଛା", R.raw.rajisgoing));
        wordItems.add(new WordItem("शौचालय कहां है","shauchalya keunthi achi?","ସୌଚାଳୟ କେଉଁଠି ଅଛି? ", R.raw.whereishotel));
        wordItems.add(new WordItem("आपकी यात्रा मंगलमय हो","subha jaatra","ସୁଭ ଜାତ୍ରା ", R.raw.ineedwater));
        wordItems.add(new WordItem(" मुझे नहीं पता","moo jaani naahi","ମୁଁ ଜାଣି ନାହ", R.raw.iamhungry));
        wordItems.add(new WordItem("मुझे समझ में नहीं आता ","moo boojhi paaru naahi","ମୁଁ ବୁଝି ପାରୁ ନାହ", R.raw.iamthirsty));
        wordItems.add(new WordItem("कृपया और धीमा बोलें ","dayaa kaari tike aste aste koohantu","ଦୟା କାରି ଟିକିଏ ଆସ୍ତେ କୁହନ୍ତୁ", R.raw.whatisitsprice));
        wordItems.add(new WordItem("कृपया, फिर से बोलिए","dayaakari authare koohantu","ଦୟାକରି ଆଉଥରେ କୁହନ୍ତୁ", R.raw.ineedtogototoilet));

        // The adapter gets the phrase list and a colour parsed from a hex string.
        WordListAdapter itemsAdapter = new WordListAdapter(this,wordItems,Color.parseColor("#333300"));

        ListView listView = findViewById(R.id.Listview1);
        listView.setAdapter(itemsAdapter);

        // Each tap stops any clip still playing before looking up the tapped item by its position.
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                //releasing the media player from the last audio played
                releasePlayer();
                //Extract the audio file source based on position
                WordItem word = wordItems.get(position);

                //Request audio focus
                int result = audioManager.requestAudioFocus(audioFocusListener,AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN_TRANSIENT);
                // The clip plays only if the system grants transient focus on the music stream. If
                // it is refused, the tap does nothing.
                if(result == AudioManager.AUDIOFOCUS_REQUEST_GRANTED) {
                    //Initialize the mediaplayer with required resource to be played
                    mediaPlayer = MediaPlayer.create(SentencesActivity.this, word.getAudioResourceId());
                    mediaPlayer.start();
                    // The completion listener releases this player and gives up focus when the
                    // clip ends.
                    mediaPlayer.setOnCompletionListener(completionListener);
                }

            }
        });

    }

    /**
     * Stops and frees any playing clip once the activity is no longer visible, so sound does not
     * go on after the user leaves the screen.
     */
    @Override
    protected void onStop() {
        super.onStop();
        releasePlayer();
    }

    @Override
    protected void onDestroy() {
        // Frees the ad view's resources before the activity is torn down.
        adView.destroy();
        super.onDestroy();
    }

    /**
     * Safe to call any number of times. The null check skips work when no player exists, for
     * example when onStop follows a clip that has already finished. Setting the field to null is
     * what makes later calls no-ops, and focus is given up only when a player was really freed.
     */
    private void releasePlayer(){
        if (mediaPlayer!=null){
            mediaPlayer.release();
            mediaPlayer = null;
            audioManager.abandonAudioFocus(audioFocusListener);
        }
    }
}
