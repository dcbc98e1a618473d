/*
 * Shows a list of rows, each pairing a Devanagari letter or vowel-sign combination with its Odia
 * counterpart, plays the row's audio clip when it is tapped, and shows an adaptive banner ad.
 * onCreate builds and loads the ad, gets the audio service, fills the word list and wires the
 * click handler. A tap first releases any current player, then asks for transient audio focus, and
 * only when focus is granted creates and starts a new MediaPlayer. The shared mediaPlayer field is
 * nulled by stopPlayback, which also gives up focus. Clip completion, permanent focus loss, onStop
 * and each new tap all go through stopPlayback, so at most one player exists at a time.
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
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;

public class BirdsActivity extends Activity {
    // Handles playback of all the sound files

    MediaPlayer mediaPlayer;

    /**
     * Assigned in onCreate before the list gets its click handler, so every focus request and
     * abandon call has it set.
     */
    private AudioManager audioManager;
    private AudioManager.OnAudioFocusChangeListener audioFocusListener=new AudioManager.OnAudioFocusChangeListener() {
        @Override
        public void onAudioFocusChange(int focusChange) {
            // Transient loss, including the duck case, pauses and rewinds instead of releasing, so
            // the player and focus are kept; a later AUDIOFOCUS_GAIN then restarts the clip from
            // its beginning.
            if(focusChange==AudioManager.AUDIOFOCUS_LOSS_TRANSIENT||focusChange==AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK){
                //Pause playback and reset player to start of file. That is we can't resume playback
                //when we regain audio focus
                mediaPlayer.pause();
                mediaPlayer.seekTo(0);
            }
            else if(focusChange==AudioManager.AUDIOFOCUS_GAIN){
                mediaPlayer.start();
            }
            else if(focusChange==AudioManager.AUDIOFOCUS_LOSS){
                // Permanent loss releases the player and abandons focus, leaving mediaPlayer null
                // until the next tap.
                stopPlayback();
            }
        }
    };

    //This listener gets triggered whenever the audio stream has finished playing
    private MediaPlayer.OnCompletionListener completionListener=new MediaPlayer.OnCompletionListener() {
        @Override
        public void onCompletion(MediaPlayer mp) {
            // Releasing as soon as the clip ends frees the player and returns audio focus
            // immediately rather than at the next tap or onStop.
            stopPlayback();

        }
    };

    private FrameLayout adContainer;
    private AdView adView;
    /**
     * Converts the screen width from pixels to density-independent units for the adaptive banner.
     * For example, 1080 px at density 3.0 gives 360, which becomes the anchored banner width for
     * the current orientation.
     */
    private AdSize createAdSize() {
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float widthPixels = outMetrics.widthPixels;
        float density = outMetrics.density;

        // The int cast drops any fraction, so 1081 px at density 3.0 still gives 360.
        int adWidth = (int) (widthPixels / density);

        // Get adaptive ad size and return for setting on the ad view.
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }

    private void loadAd() {
        AdRequest adRequest = new AdRequest.Builder().build();

        AdSize adSize = createAdSize();
        // The size is set on the view before loadAd is called, because the request is sized from
        // the view.
        adView.setAdSize(adSize);
        adView.loadAd(adRequest);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.listview_layout);

        // The layout supplies only a FrameLayout container with this id; the AdView itself is
        // created in code and added to it.
        adContainer = findViewById(R.id.adView);
        adView = new AdView(this);
        adView.setAdUnitId(getString(R.string.listviewbannerid));
        adContainer.addView(adView);
        loadAd();
        // A failed load sets GONE so the banner takes no space, and a successful load makes it
        // visible.
        adView.setAdListener(new com.google.android.gms.ads.AdListener() {
            @Override
            public void onAdFailedToLoad(int errorCode) {
                adView.setVisibility(View.GONE); // Hide the ad view on failure
            }
            @Override
            public void onAdLoaded() {
                adView.setVisibility(View.VISIBLE); // Show the ad view on successful loading
            }
        });



        audioManager=(AudioManager) getSystemService(Context.AUDIO_SERVICE);

        //learn hindi vocabulary

        final ArrayList<WordItem> words = new ArrayList<WordItem>();
        // Each row holds the Devanagari text, an empty second string, the Odia text and a raw
        // audio resource. List order is both display order and the index the click handler reads
        // by position.
        words.add(new WordItem("अ", "", " ଅ ", R.raw.w1));
        words.add(new WordItem("आ", "", " ଆ ", R.raw.w2));
        words.add(new WordItem("इ", "", " ଇ", R.raw.w3));
        words.add(new WordItem("ई", "", " ଈ", R.raw.w4));
        words.add(new WordItem("उ", "", " ଉ", R.raw.w5));
        words.add(new WordItem("ऊ", "", " ଊ", R.raw.w6));
        words.add(new WordItem("ए", "", " ଏ", R.raw.w7));
        words.add(new WordItem("ऐ","", " ଐ", R.raw.w8));
        words.add(new WordItem("ओ", "", " ଓ", R.raw.w9));
        words.add(new WordItem("औ","", " ଔ", R.raw.w10));
        words.add(new WordItem("क","", " କ", R.raw.w13));
        words.add(new WordItem("ख", "", " ଖ", R.raw.w14));
        words.add(new WordItem("ग","", " ଗ", R.raw.w15));
        words.add(new WordItem("घ","", " ଘ", R.raw.w16));
        words.add(new WordItem("च","", " ଚ", R.raw.w17));
        words.add(new WordItem("छ","", " ଛ", R.raw.w18));
        words.add(new WordItem("ज", "", " ଜ", R.raw.w19));
        words.add(new WordItem("झ","", " ଝ", R.raw.w20));
        words.add(new WordItem("ट","", " ଟ", R.raw.w21));
        words.add(new WordItem("ठ","", " ଠ", R.raw.w22));
        words.add(new WordItem("ड","", " ଡ", R.raw.w23));
        words.add(new WordItem("ढ","", " ଢ", R.raw.w24));
        words.add(new WordItem("ण", "", " ଣ", R.raw.w25));
        words.add(new WordItem("त", "", " ତ", R.raw.w26));
        words.add(new WordItem("थ", "", " ଥ", R.raw.w27));
        words.add(new WordItem("द", "", " ଦ", R.raw.w28));
        words.add(new WordItem("ध","", " ଧ", R.raw.w29));
        words.add(new WordItem("न","", " ନ", R.raw.w30));
        words.add(new WordItem("प","", " ପ", R.raw.w31));
        words.add(new WordItem("फ", "", " ଫ", R.raw.w32));
        words.add(new WordItem("ब", "", " ବ", R.raw.w33));
        words.add(new WordItem("भ","", " ଭ", R.raw.w34));
        words.add(new WordItem("म","", " ମ", R.raw.w35));
        words.add(new WordItem("य", "", " ଯ,ୟ", R.raw.w36));
        words.add(new WordItem("र ","", " ର", R.raw.w37));
        words.add(new WordItem("ल", "", " ଳ,ଲ", R.raw.w38));
        words.add(new WordItem("व", "", " ବ", R.raw.w39));
        words.add(new WordItem("श","", " ଶ", R.raw.w40));
        words.add(new WordItem("ष","", " ଷ", R.raw.w40));
        words.add(new WordItem("स","", " ସ", R.raw.w41));
        words.add(new WordItem("ह","", " ହ", R.raw.w42));
        words.add(new WordItem("क्ष",  "", "  କ୍ଷ", R.raw.w43));
        words.add(new WordItem("क + अ = क", "", " କ +  ଅ =  କ", R.raw.w45));
        words.add(new WordItem("क + आ = का", "", " କ +  ଆ =  କା", R.raw.w46));
        words.add(new WordItem("क + इ = कि", "", " କ +  ଇ =  କି", R.raw.w47));
        words.add(new WordItem("क + ई = की", "", " କ +  ଈ =  କୀ", R.raw.w48));
        words.add(new WordItem("क + उ = कु", "", " କ +  ଉ =  କୁ", R.raw.w49));
        words.add(new WordItem("क + ऊ = कू", "", " କ +  ଊ =  କୂ", R.raw.w50));
        words.add(new WordItem("क + ए = के", "", " କ +  ଏ =  କେ", R.raw.w51));
        words.add(new WordItem("क + ऐ = कै", "", " କ +  ଐ =  କୈ", R.raw.w52));
        words.add(new WordItem("क + ओ = को", "", " କ +  ଓ =  କୋ", R.raw.w53));
        words.add(new WordItem("क + औ = कौ", "", " କ +  ଔ =  କୌ", R.raw.w54));
        words.add(new WordItem("क + अं = कं", "", "କ  +  ଂ=  କଂ", R.raw.w55));
        words.add(new WordItem("क + अ :  = क : ", "", " କ + ଃ =  କଃ", R.raw.w56));
        WordListAdapter adapter =
                new WordListAdapter(this,words, Color.parseColor("#190033"));

        ListView listView=findViewById(R.id.Listview1);

        // The adapter shares the same list the click handler indexes, so a row position maps
        // directly to its WordItem. It is also given a colour parsed from a hex string.
        listView.setAdapter(adapter);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                            @Override
                                            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                                                // Releasing first stops a clip that is still playing
                                                // and abandons its focus, so rapid taps never
                                                // overlap sounds or leave old players unreleased.
                                                stopPlayback();
                                                WordItem word = words.get(position);
                                                // Focus is requested as transient on the music
                                                // stream, matching a short clip. Other audio may
                                                // pause and resume around it.
                                                int result = audioManager.requestAudioFocus(audioFocusListener, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN_TRANSIENT);
                                                // When focus is denied nothing plays and mediaPlayer
                                                // stays null, so the focus and completion callbacks
                                                // are not involved.
                                                if (result == AudioManager.AUDIOFOCUS_REQUEST_GRANTED) {
                                                    mediaPlayer = MediaPlayer.create(BirdsActivity.this, word.getAudioResourceId());
                                                    mediaPlayer.start();

                                                    // Attaching the completion listener routes the end
                                                    // of this clip to stopPlayback.
                                                    mediaPlayer.setOnCompletionListener(completionListener);

                                                }
                                            }


                                        });

      }
    //While the activity is being stopped,release the media player resources
    @Override
    protected void onStop() {
        super.onStop();
        // Releasing here keeps a clip from playing on after the activity leaves the screen and
        // returns audio focus.
        stopPlayback();
    }

    @Override
    protected void onDestroy() {
        // The ad view is destroyed before the activity's own teardown runs.
        adView.destroy();
        super.onDestroy();
    }

    private void stopPlayback(){
        // The null check lets stopPlayback be called when nothing is playing, and focus is
        // abandoned only when a player was actually held.
        if(mediaPlayer!=null){
            mediaPlayer.release();
            mediaPlayer=null;
            audioManager.abandonAudioFocus(audioFocusListener);
        }
    }

}
