/*
 * Presents a list of text-only vocabulary entries and plays each entry's audio clip on tap, with
 * an adaptive banner ad loaded into a frame of the shared list layout. onCreate creates and loads
 * the ad view, builds the word list and sets a click handler that first releases any earlier clip,
 * then requests transient audio focus and creates a MediaPlayer only if focus is granted. The
 * mediaPlayer and audioManager fields are shared by that handler, the focus and completion
 * listeners and onStop, and releasePlayer is the single teardown path for all of them.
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

public class VerbsActivity extends Activity {

    /**
     * Frame from the layout into which the code-built AdView is inserted.
     */
    private FrameLayout adContainer;
    private AdView adView;
    /**
     * Player for the current clip, or null when nothing plays; replaced on each tap and cleared
     * only by releasePlayer.
     */
    MediaPlayer mediaPlayer;
    private AudioManager audioManager;
    /**
     * Transient losses, duckable ones included, pause the clip and rewind it, so AUDIOFOCUS_GAIN
     * replays it from the start; a permanent loss releases the player and abandons focus.
     */
    private AudioManager.OnAudioFocusChangeListener audioFocusListener=new AudioManager.OnAudioFocusChangeListener() {
        @Override
        public void onAudioFocusChange(int focusChange) {
            if(focusChange==AudioManager.AUDIOFOCUS_LOSS_TRANSIENT|| focusChange== AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK)
            {
                //pause playback and reset player to start of the file
                mediaPlayer.pause();
                mediaPlayer.seekTo(0);
            } else if(focusChange==AudioManager.AUDIOFOCUS_GAIN) {
                //start playback

                mediaPlayer.start();
            }
            else if(focusChange==AudioManager.AUDIOFOCUS_LOSS) {
                //release resources

                releasePlayer();
            }
        }
    };
/**
 * Frees the player once a clip ends instead of keeping it and its focus until the next tap.
 */
private MediaPlayer.OnCompletionListener completionListener=new MediaPlayer.OnCompletionListener() {
    @Override
    public void onCompletion(MediaPlayer mp) {
        //release resources when audio is finished playing
        releasePlayer();
    }
};
    /**
     * Width in dp is pixels divided by density, e.g. 720 px at density 2.0 gives 360 dp; the ads
     * library turns it into an anchored adaptive banner size for the current orientation.
     */
    private AdSize computeAdSize() {
        // Determine the screen width in dp to use for the ad width.
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float widthPixels = outMetrics.widthPixels;
        float density = outMetrics.density;

        // The int cast truncates, so the width asked for never exceeds the screen's width in dp.
        int adWidth = (int) (widthPixels / density);

        // Get the ad size for this width and return it for setting on the ad view.
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }

    /**
     * The size is applied before loadAd, as the ad view needs a size before it can load.
     */
    private void loadAd(){
        AdRequest adRequest=new AdRequest.Builder()
                .build();
        AdSize adSize=computeAdSize();
        adView.setAdSize(adSize);
        adView.loadAd(adRequest);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.listview_layout);
        // This layout provides both the ad frame and the list view used below.
        adContainer=this.findViewById(R.id.adView);

        // Create an adView and add it to the view hierarchy.
        adView = new AdView(this);
        // The ad unit id comes from a string resource and is set before the view is attached and
        // loaded.
        adView.setAdUnitId(getString(R.string.listviewbannerid));
        adContainer.addView(adView);

        loadAd();

        // Hide the ad view when loading fails, show it on the other ad event.
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(int errorCode) {
                // GONE frees the banner's space in the layout when no ad can be shown.
                adView.setVisibility(View.GONE);
            }
            @Override
            public void onAdLoaded() {
                // A successful load makes the banner visible again after any earlier failure.
                adView.setVisibility(View.VISIBLE);
            }
        });

        audioManager= (AudioManager)getSystemService(Context.AUDIO_SERVICE);
        //word list
        final ArrayList<WordItem> items=new ArrayList<WordItem>();
        // Entries here take three strings and a raw audio resource, with no drawable argument;
        // their add order gives both the row order and the index used to pick the clip on tap.
        items.add(new WordItem("\u0915\u0920\u093f\u0928",
                "kathina","\u0b15\u0b20\u0b3f\u0b28",R.raw.verbs));
        items.add(new WordItem("\u092e\u0941\u0932\u093E\u092F\u092E",
                "komala","\u0b15\u0b4B\u0b2E\u0b33",R.raw.eat));
        items.add(new WordItem("\u0917\u0930\u092E",
                " uttapta ", "\u0b09\u0b24\u0b4d\u0b24\u0b2a\u0b4d\u0b24",R.raw.drink));
        items.add(new WordItem("\u0920\u0902\u0921\u093E",
                "sheetala", "\u0b36\u0b40\u0b24\u0b33",R.raw.bite));
        items.add(new WordItem("\u0939\u0932\u0915\u093E",
                "haalookaa", "\u0b39\u0b3e\u0b32\u0b41\u0b15\u0b3e",R.raw.sleep));
        items.add(new WordItem("\u0938\u0941\u0916",
                "sookha", "\u0b38\u0b41\u0b16",R.raw.sit));
        items.add(new WordItem("\u0926\u0930\u094D\u0926",
                "jantranaa", "\u0b2f\u0b28\u0b4D\u0b24\u0b4D\u0b30\u0b23\u0b3E",R.raw.give));

        items.add(new WordItem("\u0906\u0928\u0902\u0926",
                "aananda", "\u0b06\u0b28\u0b28\u0b4D\u0b26",R.raw.take));
        items.add(new WordItem("\u0926\u0941\u0903\u0916",
                "bishaada", "\u0b2c\u0b3F\u0b37\u0b3E\u0b26",R.raw.burn));
        items.add(new WordItem("\u0939\u093E\u0938\u094D\u092F",
                "hasya", "\u0b39\u0b3e\u0b38\u0b4d\u0b5f",R.raw.walk));
        items.add(new WordItem("\u0916\u0941\u0936",
                "santosha", "\u0b38\u0b28\u0b4d\u0b24\u0b4b\u0b37",R.raw.run));
        items.add(new WordItem("\u0938\u092A\u0928\u093E",
                "swapna", "\u0b38\u0b4D\u0b71\u0b2A\u0b4D\u0b28",R.raw.go));
        items.add(new WordItem("\u091C\u0941\u0928\u0942\u0928",
                "reepoo", "\u0b30\u0b3F\u0b2A\u0b41",R.raw.come));
        items.add(new WordItem("\u0939\u0935\u0938",
                "kaama", "\u0b15\u0b3e\u0b2E",R.raw.speak));
        items.add(new WordItem("\u0917\u0941\u0938\u094D\u0938\u093E",
                "krodha", "\u0b15\u0b4D\u0b30\u0b4B\u0b27",R.raw.hear));
        items.add(new WordItem("\u0917\u094C\u0930\u0935",
                "garba",  "\u0b17\u0b30\u0b4D\u0b2C",R.raw.look));

        items.add(new WordItem("\u0926\u094D\u0935\u0947\u0937",
                "ishraa", "\u0b08\u0b30\u0b4D\u0b37\u0b3E",R.raw.todo));
        items.add(new WordItem("\u0928\u092B\u093C\u0930\u0924",
                "dwesha  ", "\u0b26\u0b4D\u0b71\u0b47\u0b37 ",R.raw.think));
        items.add(new WordItem("\u0932\u093E\u0932\u091A",
                "lobha ", "\u0b32\u0b4B\u0b2D ",R.raw.want));
        items.add(new WordItem("\u0906\u0915\u0930\u094D\u0937\u0923",
                "moha", "\u0b2E\u0b4B\u0b39",R.raw.ask));
        items.add(new WordItem("\u092A\u094D\u092F\u093E\u0930",
                "prema", "\u0b2A\u0b4D\u0b30\u0b47\u0b2E",R.raw.write));
        items.add(new WordItem("\u0938\u0902\u0926\u0947\u0939",
                "sandeha","\u0b38\u0b28\u0b4D\u0b26\u0b47\u0b39",R.raw.read));
        items.add(new WordItem("\u0918\u0943\u0923\u093E",
                "ghrunaa", "\u0b18\u0b4D\u0b44\u0b23\u0b3E",R.raw.sing));
        items.add(new WordItem("\u0926\u094B\u0938\u094D\u0924\u0940",
                "sneha", "\u0b38\u0b4D\u0b28\u0b47\u0b39",R.raw.smile));
        items.add(new WordItem("\u092D\u0930\u094B\u0938\u093E",
                "bishwaasa","\u0b2C\u0b3F\u0b36\u0b4D\u0b71\u0b3E\u0b38",R.raw.cry));


        items.add(new WordItem("\u0936\u0915",
                "abishwaasa", "\u0b05\u0b2C\u0b3F\u0b36\u0b4D\u0b71\u0b3E\u0b38",R.raw.dance));
        items.add(new WordItem("\u0906\u0936\u093E",
                "aashaa",  "\u0b06\u0b36\u0b3e",R.raw.bath));
        items.add(new WordItem("\u0928\u093F\u0930\u093E\u0936\u093E",
                "niraashaa","\u0b28\u0b3F\u0b30\u0b3E\u0b36\u0b3E",R.raw.swim));
        items.add(new WordItem("\u0921\u0930",
                "bhaya ","\u0b2d\u0b5f ", R.raw.know));
        items.add(new WordItem("\u0928\u093F\u0930\u094D\u092D\u092F",
                "nirbhaya","\u0b28\u0b3f\u0b30\u0b4d\u0b2d\u0b5f",R.raw.find));
        items.add(new WordItem("\u0936\u0930\u094D\u092E",
                "lajjaa", "\u0b32\u0b1c\u0b4d\u0b1c\u0b3e",R.raw.get));
        items.add(new WordItem("\u0938\u0939\u093E\u0928\u0941\u092D\u0942\u0924\u093F",
                "sahaanubhooti" , "\u0b38\u0b39\u0b3e\u0b28\u0b41\u0b2d\u0b42\u0b24\u0b3f",R.raw.kill));
        items.add(new WordItem("\u092D\u0942\u0916",
                "kshudhaa",  "\u0b15\u0b4d\u0b37\u0b41\u0b27\u0b3E",R.raw.die));
        items.add(new WordItem("\u092C\u0927\u093E\u0908",
                "abhinandana ", "\u0b05\u0b2d\u0b3f\u0b28\u0b28\u0b4d\u0b26\u0b28 ",R.raw.buy));
        items.add(new WordItem("\u092A\u094D\u092F\u093E\u0938",
                "trushaa", "\u0b24\u0b4D\u0b44\u0b37\u0b3E" ,R.raw.sell));


        //adapter for list view
        WordListAdapter adapter=new WordListAdapter(this,items, Color.parseColor("#00008b"));
        // Looked up after setContentView, since before that findViewById has no layout to search.
        ListView listView=findViewById(R.id.Listview1 );
        listView.setAdapter(adapter);

        //make list items clickable
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            // The row position indexes items directly, because the adapter was built from that
            // same list.
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long l) {
                //release mediaPlayer resources of previous words
                releasePlayer();
                //get word item from array at selected position
                WordItem word=items.get(position);
                //request a transient audio focus

                int result=audioManager.requestAudioFocus(audioFocusListener, AudioManager.STREAM_MUSIC,AudioManager.AUDIOFOCUS_GAIN_TRANSIENT);
                // When focus is refused nothing plays and mediaPlayer stays null from the
                // releasePlayer call above.
                if(result == AudioManager.AUDIOFOCUS_REQUEST_GRANTED){
                    //play audio

                    mediaPlayer=MediaPlayer.create(VerbsActivity.this,word.getAudioResourceId());
                    // A new player is created on every tap, so the completion listener has to be
                    // attached to each one.
                    mediaPlayer.start();
                    //release resources when file finishes playing
                    mediaPlayer.setOnCompletionListener(completionListener);
                }
            }
        });
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Ends any clip when the activity stops, so audio does not outlive the visible screen.
        releasePlayer();
    }

    @Override
    protected void onDestroy() {
        // Frees the banner's resources as the activity is destroyed; the player was already
        // released in onStop.
        adView.destroy();
        super.onDestroy();
    }

    /**
     * Repeated calls do nothing after the first because of the null check, so the several callers
     * need no coordination; focus is given back only when a player existed.
     */
    private void releasePlayer(){
        if(mediaPlayer!=null) {
            mediaPlayer.release();
            // Clearing the field keeps later calls and the focus listener's release path from
            // touching a player that was already released.
            mediaPlayer=null;
            audioManager.abandonAudioFocus(audioFocusListener);
        }
    }
}
