/*
 * Shows a scrollable list of fruit vocabulary with a banner ad at the top, and plays the spoken
 * word for whichever row is tapped. A tap first releases any player still sounding, then asks for
 * transient audio focus, and only if it is granted creates and starts a MediaPlayer for that row's
 * clip. Completion, permanent focus loss and onStop all go through releaseMediaPlayer, which frees
 * the player and gives focus back. The banner is created in onCreate, sized to the screen width in
 * dp, and destroyed in onDestroy.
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
import java.util.List;

public class FruitsActivity extends Activity {
    /**
     * Player for the clip now sounding; it is null whenever nothing plays, which is what lets
     * releaseMediaPlayer be called any number of times without harm.
     */
    MediaPlayer mediaPlayer;


    private AudioManager audioManager;
    /**
     * Registered with each focus request made in the item click handler: regaining focus resumes
     * playback, a permanent loss releases everything, and a transient loss (ducking included)
     * pauses and rewinds so the short word replays from its start rather than mid-syllable.
     */
    private AudioManager.OnAudioFocusChangeListener audioFocusListener = new AudioManager.OnAudioFocusChangeListener() {
        @Override
        public void onAudioFocusChange(int focusChange) {
            switch (focusChange) {
                case AudioManager.AUDIOFOCUS_GAIN:
                    mediaPlayer.start();
                    break;
                case AudioManager.AUDIOFOCUS_LOSS:
                    releaseMediaPlayer();
                    break;
                case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT:
                case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK:
                    mediaPlayer.pause();
                    mediaPlayer.seekTo(0);
                    break;
            }
        }
    };

    private FrameLayout adContainer;
    private AdView adView;

    /**
     * The adaptive banner API takes a width in dp, so the pixel width is divided by the density;
     * for example 1080 px at density 3.0 gives 360 dp.
     */
    private AdSize computeAdSize() {
        // Determine the screen width (less decorations) to use for the ad width.
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float density = outMetrics.density;

        // The full width of the default display is used, with no margins subtracted.
        float adWidthPixels = outMetrics.widthPixels;

        // Get the ad size for this width and return it for setting on the ad view.
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this,(int) (adWidthPixels / density));
    }

    /**
     * Depends on adView already existing; the size is set before loadAd because an ad view's size
     * has to be fixed before its first load.
     */
    private void loadAd() {
        AdRequest adRequest = new AdRequest.Builder().build();

        // Set the ad size, then pass the AdRequest to adView's loadAd() method to load the ad
        AdSize adSize = computeAdSize();

        adView.setAdSize(adSize);
        adView.loadAd(adRequest);
    }



    // This listener manages the behavior when the media playback completes
    private MediaPlayer.OnCompletionListener completionListener = new MediaPlayer.OnCompletionListener() {

            @Override
            public void onCompletion(MediaPlayer mp) {

                // Freeing the player as soon as the clip ends also abandons audio focus, so other
                // apps can resume their audio right away.
                releaseMediaPlayer();
            }
        };


    /**
     * The null check makes this a no-op before the first tap or after an earlier release, and
     * focus is abandoned only when a player was actually held.
     */
    private void releaseMediaPlayer() {
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer=null;
            audioManager.abandonAudioFocus(audioFocusListener);
        }
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.listview_layout);


        adContainer = findViewById(R.id.adView);
        adView = new AdView(this);
        // The ad unit id must be on the view before loadAd runs a few lines below.
        adView.setAdUnitId(getString(R.string.listviewbannerid));
        adContainer.addView(adView);
        loadAd();
        // A failed load hides the banner so it leaves no empty gap. onAdLoaded() makes it visible
        // again.
        adView.setAdListener(new AdListener() {

            @Override
            public void onAdFailedToLoad(int errorCode) {
                adView.setVisibility(View.GONE);
            }

            @Override
            public void onAdLoaded() {
                adView.setVisibility(View.VISIBLE);
            }

        });
        // Both the click handler and releaseMediaPlayer use audioManager, so it has to be set
        // before any row can be tapped.
        audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);


        // The click handler reads items.get(position), which works only because this same list
        // object is given to the adapter, keeping list order and row positions in step.
        final List<WordItem> items = new ArrayList<>();
        items.add(new WordItem(R.drawable.fruits, "फल", "Fal","ଫଳ",R.raw.friuts));
        items.add(new WordItem(R.drawable.apple, "सेब", "seo","ସେଓ ",R.raw.apple));
        items.add(new WordItem(R.drawable.banana, "केला", "kadali","କଦଳୀ  ",R.raw.banana));
        items.add(new WordItem(R.drawable.blackberry, "जामून ", "jaamookoli","ଜାମୁକୋଳି",R.raw.blackberry));
        items.add(new WordItem(R.drawable.watermelon, "तरबूज", "tarbhooja","ତରଭୁଜ",R.raw.watermelon));
        items.add(new WordItem(R.drawable.coconut, "नारियल", "nadiaa","ନଡିଆ",R.raw.coconut));
        items.add(new WordItem(R.drawable.custardapple, "सीताफल ", "aata","ଆତ",R.raw.custardapple));
        items.add(new WordItem(R.drawable.dates, "खजूर", "khajoori","ଖଜୁରୀ",R.raw.dates));
        items.add(new WordItem(R.drawable.grapes, "अंगूर", "angoor","ଅଙ୍ଗୁର",R.raw.grapes));
        items.add(new WordItem(R.drawable.guava, "अमरूद", "pijooli","ପିଜୁଳି",R.raw.guava));
        items.add(new WordItem(R.drawable.lemon, "नींबू", "lemboo","ଲେମ୍ଭୁ",R.raw.lemon));
        items.add(new WordItem(R.drawable.mango, "आम", "aamba","ଆମ୍ୱ",R.raw.mango));
        items.add(new WordItem(R.drawable.oranges, "संतरा", "kamalaa","କମଳା",R.raw.orange));
        items.add(new WordItem(R.drawable.papaya, "पपीता", "amruta bhandaa","ଅମ୍ୄତ ଭଣ୍ଡା",R.raw.papaya));
        items.add(new WordItem(R.drawable.pomegranates, "अनार", "daalimb","ଡାଳିମ୍ୱ",R.raw.pomegranate));
        items.add(new WordItem(R.drawable.raisins, "किसमिस", "kismis","କିସମିସ୍",R.raw.raisins));
        items.add(new WordItem(R.drawable.fig, "अंजीर", "dimiri","ଡିମିରି",R.raw.fig));
        items.add(new WordItem(R.drawable.pineapple, "अनानास", "sapoori","ସପୁରୀ",R.raw.pineapple));
        items.add(new WordItem(R.drawable.gooseberry, "आमला", "Aavalaa","ଅଁଳା",R.raw.gooseberry));
        items.add(new WordItem(R.drawable.sugarcane, "गन्ना", "aakhoo","ଆଖୁ",R.raw.sugarcane));
        items.add(new WordItem(R.drawable.jujube, "बेर", "barakoli","ବରକୋଳି",R.raw.jujube));
        items.add(new WordItem(R.drawable.jackfruit, "कटहल", "panasa","ପଣସ",R.raw.jackfruit));
        items.add(new WordItem(R.drawable.pear, "नाशपाती", "Naasapaati","ନାସପାତି",R.raw.pear));
        items.add(new WordItem(R.drawable.walnut, "अखरोट", "aakharot","ଆଖରୋଟ୍",R.raw.walnut));
        items.add(new WordItem(R.drawable.betelnut, "सुपारी", "gooaa ","ଗୁଆ",R.raw.betelnut));
        items.add(new WordItem(R.drawable.melon, "खरबूज", "footi","ଫୁଟି",R.raw.melon));
        items.add(new WordItem(R.drawable.almond, "बादाम", "baadaam","ବାଦାମ",R.raw.almond));
        items.add(new WordItem(R.drawable.lichi, "लीची", "leechu","ଲିଚୁ",R.raw.lichi));
        items.add(new WordItem(R.drawable.cashewnut, "काजू ", "lankaamba","ଲଙ୍କାଆମ୍ୱ",R.raw.cashewnut));
        items.add(new WordItem(R.drawable.woodapple, "बेल ", "kaitha","କଇଁଥ",R.raw.woodapple));
        items.add(new WordItem(R.drawable.carambola, "कामरख", "karamangaa","କରମଙ୍ଗା",R.raw.carambola));
        items.add(new WordItem(R.drawable.cucumber, "\u0915\u0915\u0921\u093c\u0940", "kaakoodi","କାକୁଡି",R.raw.cucumber));


























        WordListAdapter adapter = new WordListAdapter(this,items,Color.parseColor("#003300"));
        final ListView listView= findViewById(R.id.Listview1);
        listView.setAdapter(adapter);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Releasing first means a quick second tap stops the earlier word instead of
                // stacking two players.
                releaseMediaPlayer();
                WordItem word=items.get(position);
                // Transient focus suits clips only a few seconds long; if the request is refused
                // nothing plays, and the previous player is already gone.
                int result=audioManager.requestAudioFocus(audioFocusListener,AudioManager.STREAM_MUSIC,AudioManager.AUDIOFOCUS_GAIN_TRANSIENT);
                if(result==AudioManager.AUDIOFOCUS_REQUEST_GRANTED){
                    // create returns an already prepared player, so start can follow at once
                    // without waiting for an async prepare.
                    mediaPlayer=MediaPlayer.create(FruitsActivity.this,word.getAudioResourceId());
                    mediaPlayer.start();
                    mediaPlayer.setOnCompletionListener(completionListener);
                }


            }
        });




    }





    @Override
    protected void onStop() {
        super.onStop();
        // Stopping here silences the word as soon as the screen is no longer visible and frees the
        // player before the activity may be destroyed.
        releaseMediaPlayer();
    }

    @Override
    protected void onDestroy() {
        // The ad view is destroyed before the superclass call to release the resources it holds.
        adView.destroy();
        super.onDestroy();
    }


}
