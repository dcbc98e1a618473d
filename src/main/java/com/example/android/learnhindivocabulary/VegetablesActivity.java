/*
 * Shows a scrollable list of vocabulary entries with pictures and plays the tapped entry's audio
 * clip, while an adaptive banner ad loads into a frame of the same layout. onCreate builds the ad
 * view, fills the word list and wires a click handler that releases any earlier clip, asks for
 * transient audio focus and only then creates and starts a new MediaPlayer. The mediaPlayer and
 * audioManager fields are shared by that handler, the focus and completion listeners and onStop,
 * and every one of those paths ends playback through releasePlayer, which frees the player and
 * gives focus back.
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

public class VegetablesActivity extends Activity{
    /**
     * Frame from the layout that hosts the banner; the AdView itself is built in code in onCreate
     * and added as a child here.
     */
    private FrameLayout adContainer;
    private AdView adView;

    /**
     * Player for the clip now playing, or null when none is; each tap replaces it, and every path
     * that stops playback goes through releasePlayer so the native player is freed and the field
     * reset.
     */
    MediaPlayer mediaPlayer;
    /**
     * Looked up once in onCreate, then used to request focus before each clip and to abandon it in
     * releasePlayer.
     */
    private AudioManager audioManager;
    /**
     * Handles changes to the transient focus requested on each tap: short interruptions pause the
     * clip, regaining focus starts it again, and a permanent loss tears the player down.
     */
    private AudioManager.OnAudioFocusChangeListener audioFocusListener= new AudioManager.OnAudioFocusChangeListener() {
        @Override
        public void onAudioFocusChange(int focusChange) {
            // A duckable loss is handled like any transient loss, so the clip is paused rather
            // than played at lower volume.
            if(focusChange==AudioManager.AUDIOFOCUS_LOSS_TRANSIENT|| focusChange== AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK)
            {
                //pause playback and reset player to start of the file
                mediaPlayer.pause();
                // Rewinding to 0 means the start() on AUDIOFOCUS_GAIN replays the whole word from
                // its beginning instead of resuming mid-word.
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
     * Releases the player as soon as a clip finishes, so a finished clip holds neither native
     * resources nor audio focus until the next tap or onStop.
     */
    private MediaPlayer.OnCompletionListener completionListener=new MediaPlayer.OnCompletionListener() {
        @Override
        public void onCompletion(MediaPlayer mp) {
            //release resources when audio is finished playing
            releasePlayer();
        }
    };

    /**
     * Converts the screen width from pixels to density-independent pixels and asks the ads library
     * for an anchored adaptive banner of that width in the current orientation; for example 1080
     * px at density 2.75 gives 392.7, so 392 dp is requested.
     */
    private AdSize computeAdSize() {
        // Determine the screen width in dp to use for the ad width.
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float widthPixels = outMetrics.widthPixels;
        float density = outMetrics.density;

        // The int cast truncates, so the requested width never exceeds the real screen width in
        // dp.
        int adWidth = (int) (widthPixels / density);

        // Get the ad size for this width and return it for setting on the ad view.
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }

    /**
     * Builds a request with default options, applies the computed size and starts loading; the
     * size is set first because the ad view needs a size before loadAd.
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
        // This layout provides both the ad frame and the list view looked up below.
        setContentView(R.layout.listview_layout);
        adContainer=this.findViewById(R.id.adView);

        // Create an adView and add it to the view hierarchy.
        adView = new AdView(this);
        // The ad unit id is read from a string resource and set before the view is attached and
        // loaded.
        adView.setAdUnitId(getString(R.string.listviewbannerid));
        adContainer.addView(adView);

        loadAd();

        // Hide the ad view when loading fails, show it on the other ad event.
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(int errorCode) {
                // GONE takes the banner out of layout entirely, so a failed load leaves no empty
                // strip above or below the list.
                adView.setVisibility(View.GONE);
            }
            @Override
            public void onAdLoaded() {
                // A successful load shows the banner again, undoing any earlier GONE.
                adView.setVisibility(View.VISIBLE);
            }
        });
        //get audio manager to request audio focus

        audioManager=(AudioManager)getSystemService(Context.AUDIO_SERVICE);
        //create word list and add words to it
        final ArrayList<WordItem> items=new ArrayList<WordItem>();
        // Each entry takes a drawable, three strings and a raw audio resource; the order of these
        // add calls is both the display order and the index the click handler uses to pick the
        // clip.
        items.add(new WordItem(R.drawable.vegetables,
                "\u0938\u092c\u094d\u091c\u093f\u092f\u093e",
                "Panipariba","\u0b2a\u0b28\u0b3f\u0b2a\u0b30\u0b3f\u0b2c\u0b3e",R.raw.vegetables));

        items.add(new WordItem(R.drawable.tomatoe,
                "\u091f\u092e\u093e\u091f\u0930",
                "bilaati baaigana","\u0b2c\u0b3f\u0b32\u0b3e\u0b24\u0b3f \u0b2c\u0b3e\u0b07\u0b17\u0b23",R.raw.tomato));

        items.add(new WordItem(R.drawable.tamarind,
                "\u0907\u092e\u0932\u0940",
                "tentuli","\u0b24\u0b47\u0b28\u0b4d\u0b24\u0b41\u0b33\u0b3f ",R.raw.tamarind));
        items.add(new WordItem(R.drawable.bitterguard,
                "\u0915\u0930\u0947\u0932\u093e  ",
                "kalaraa","\u0b15\u0b32\u0b30\u0b3e",R.raw.bittergourd));
        items.add(new WordItem(R.drawable.bottleguard,
                "\u0932\u094c\u0915\u0940 ",
                "laau ","\u0b32\u0b3e\u0b09 ",R.raw.bottlegourd));
        items.add(new WordItem(R.drawable.cabbage,
                "\u092a\u0924\u094d\u0924\u093e \u0917\u094b\u092d\u0940",
                "bandhakobi ","\u0b2c\u0b28\u0b4d\u0b27\u0b3e\u0b15\u0b4b\u0b2c\u0b3f",R.raw.cabbage));
        items.add(new WordItem(R.drawable.cauliflower,
                "\u092b\u0942\u0932 \u0917\u094b\u092d\u0940",
                "foolkobi ","\u0b2b\u0b41\u0b32\u0b15\u0b4b\u0b2c\u0b3f",R.raw.cauliflower));
        items.add(new WordItem(R.drawable.carrot,
                "\u0917\u093e\u091c\u0930",
                "Gaajar", "\u0b17\u0b3e\u0b1c\u0b30 ",R.raw.carrot));
        items.add(new WordItem(R.drawable.chilli,
                "\u092e\u093f\u0930\u094d\u091a",
                "lankaamaricha", "\u0b32\u0b19\u0b4d\u0b15\u0b3e\u0b2e\u0b30\u0b3f\u0b1a ",R.raw.chilli));
        items.add(new WordItem(R.drawable.cucumber,
                "\u0915\u0915\u0921\u093c\u0940",
                "kaakudi", "\u0b15\u0b3e\u0b15\u0b41\u0b21\u0b3f ",R.raw.cucumber));
        items.add(new WordItem(R.drawable.brinjal,
                "\u092c\u0948\u0902\u0917\u0928",
                "baaigana","\u0b2c\u0b3e\u0b07\u0b17\u0b23",R.raw.brinjal));
        items.add(new WordItem(R.drawable.ash_gourd1,
                 "\u092a\u0947\u0920\u093e ",
                "paani kakhaaru", "\u0b2a\u0b3e\u0b23\u0b3f \u0b15\u0b16\u0b3e\u0b30\u0b41",R.raw.ashgourd));
        items.add(new WordItem(R.drawable.beetroot,
                "\u091a\u0941\u0915\u0902\u0926\u0930",
                "beet","\u0b2c\u0b3f\u0b1f",R.raw.beetroot));
        items.add(new WordItem(R.drawable.bellpepper,
                "\u0936\u093f\u092e\u0932\u093e \u092e\u093f\u0930\u094d\u091a",
                "Simala Marich","Simala Marich",R.raw.capsicum));
        items.add(new WordItem(R.drawable.coriander,
                "\u0927\u0928\u093f\u092f\u093e",
                "dhaniaa ", "\u0b27\u0b28\u0b3f\u0b06 ",R.raw.coriander));
        items.add(new WordItem(R.drawable.corn,
                "\u092e\u0915\u094d\u0915\u093e",
                "Makaa","\u0b2e\u0b15\u0b3e",R.raw.corn));
        items.add(new WordItem(R.drawable.fenugreek_leaves,
                "\u092e\u0947\u0925\u0940 ",
                "methi", "\u0b2e\u0b47\u0b25\u0b3f ",R.raw.fenugreekleaf));

        items.add(new WordItem(R.drawable.garlic,
                "\u0932\u0939\u0938\u0941\u0928",
                "rasoona", "\u0b30\u0b38\u0b41\u0b23 ",R.raw.garlic));
        items.add(new WordItem(R.drawable.green_chili,
                "\u0939\u0930\u0940 \u092e\u093f\u0930\u094d\u091a",
                "kanchaa Maricha", "\u0b15\u0b1e\u0b4d\u0b1a\u0b3e  \u0b2e\u0b30\u0b3f\u0b1a",R.raw.greenchilli));
        items.add(new WordItem(R.drawable.okra,
                "\u092d\u093f\u0928\u094d\u0921\u0940",
                "bhendi","\u0b2d\u0b47\u0b23\u0b4d\u0b21\u0b3f",R.raw.okra));
        items.add(new WordItem(R.drawable.mushroom,
                "\u0915\u0941\u0915\u0941\u0930\u092e\u0941\u0924\u094d\u0924\u093e",
                "chhatoo", "\u0b1b\u0b24\u0b41 ",R.raw.mushroom));
        items.add(new WordItem(R.drawable.onion,
                "\u092a\u094d\u092f\u093e\u091c",
                " Piaaja","\u0b2a\u0b3f\u0b06\u0b1c  ",R.raw.onions));
        items.add(new WordItem(R.drawable.peas,
                "\u092e\u091f\u0930",
                "matara","\u0b2e\u0b1f\u0b30",R.raw.peas));
        items.add(new WordItem(R.drawable.potato,
                "\u0906\u0932\u0942",
                "aalu ","\u0b06\u0b33\u0b41 ",R.raw.potato));
        items.add(new WordItem(R.drawable.radish,
                "\u092e\u0942\u0932\u0940",
                "moolaa","\u0b2e\u0b42\u0b33\u0b3e",R.raw.radish));

        items.add(new WordItem(R.drawable.spinach,
                "\u092a\u093e\u0932\u0915",
                "poi","\u0b2a\u0b4b\u0b07",R.raw.spinach));

        items.add(new WordItem(R.drawable.sweet_potato_1,
                "\u0936\u0915\u0930 \u0915\u0928\u094d\u0926 ",
                "kandamoola","\u0b15\u0b28\u0b4d\u0b26\u0b2e\u0b42\u0b33",R.raw.sweetpotato));
        items.add(new WordItem(R.drawable.turmeric,
                "\u0939\u0932\u094d\u0926\u0940",
                "haladi","\u0b39\u0b33\u0b26\u0b40 ",R.raw.turmeric));
        items.add(new WordItem(R.drawable.turnip,
                "\u0936\u0932\u0917\u092e",
                "Saalgam","\u0b38\u0b3e\u0b32\u0b17\u0b2e\u0b4d",R.raw.turnip));
        items.add(new WordItem(R.drawable.ginger,
                "\u0905\u0926\u0930\u0915",
                "adaa","\u0b05\u0b26\u0b3e ",R.raw.ginger));
        items.add(new WordItem(R.drawable.blackpepper,
                "\u0915\u093e\u0932\u0940 \u092e\u093f\u0930\u094d\u091a",
                "Golamaricha ","\u0b17\u0b4b\u0b32\u0b2e\u0b30\u0b3f\u0b1a ",R.raw.blackpepper));
        items.add(new WordItem(R.drawable.elaichi,
                "\u0907\u0932\u093e\u092f\u091a\u0940",
                "Alaichi","\u0b05\u0b33\u0b47\u0b07\u0b1a",R.raw.cardamom));
        items.add(new WordItem(R.drawable.ridgeguard,
                "\u0924\u0941\u0930\u0908 ",
                "jahni ", "\u0b1c\u0b39\u0b4d\u0b28\u0b3f  ",R.raw.ridgeguard));
        items.add(new WordItem(R.drawable.mint,
                "\u092a\u0941\u0926\u0940\u0928\u093e ",
                "podinaapatra", "\u0b2a\u0b4b\u0b26\u0b3f\u0b28\u0b3e\u0b2a\u0b24\u0b4d\u0b30  ",R.raw.mint));
        items.add(new WordItem(R.drawable.clusterbeans,
                "\u0917\u0935\u093e\u0930 \u092b\u0932\u0940 ",
                "guaanra chhuin ", "\u0b17\u0b41\u0b06\u0b01\u0b33 \u0b1b\u0b41\u0b08\u0b01 ",R.raw.clusterbeans));
        items.add(new WordItem(R.drawable.curryleaves,
                "\u0915\u0930\u0940 \u092a\u0924\u094d\u0924\u0947 ",
                "Barsunga Patra", "Barsunga Patra ",R.raw.curryleaves));
        items.add(new WordItem(R.drawable.groundnut,
                "\u092e\u0942\u0902\u0917\u092b\u0932\u0940 ",
                "chinaabaadaam", "\u0b1a\u0b3f\u0b28\u0b3e\u0b2c\u0b3e\u0b26\u0b3e\u0b2e  ",R.raw.groundnut));
        items.add(new WordItem(R.drawable.lentils,
                "\u0926\u093e\u0932",
                "masoor", "\u0b2e\u0b38\u0b41\u0b30",R.raw.lentils));
        items.add(new WordItem(R.drawable.cuminseeds,
                "\u091c\u0940\u0930\u093e ",
                "Jeeraa", "\u0b1c\u0b3f\u0b30\u0b3e ",R.raw.cuminseeds));
        items.add(new WordItem(R.drawable.pumpkin,
                "\u0915\u0926\u094d\u0926\u0942",
                "kakhaaru","\u0b15\u0b16\u0b3e\u0b30\u0b41",R.raw.pumpkin));
        items.add(new WordItem(R.drawable.gram,
                "\u091a\u0928\u093e",
                "boota ", "\u0b2c\u0b41\u0b1f  ",R.raw.gram));

        //create adapter,make it visible in list view

        WordListAdapter adapter=new WordListAdapter(this,items, Color.parseColor("#000066"));
        // Looked up after setContentView, since before that findViewById has no layout to search.
        ListView listView=findViewById(R.id.Listview1 );
        listView.setAdapter(adapter);
        // The position handed in is the row index and maps straight into items, because the
        // adapter was built from that same list.
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {

                //release any previous player before playing a new file
                releasePlayer();
                //playing selected file
                WordItem word=items.get(position);
                //request a transient audio focus

                int result=audioManager.requestAudioFocus(audioFocusListener, AudioManager.STREAM_MUSIC,AudioManager.AUDIOFOCUS_GAIN_TRANSIENT);
                // Playback starts only if focus is granted; on refusal nothing plays and
                // mediaPlayer stays null from the releasePlayer call above, so later releases do
                // nothing.
                if(result == AudioManager.AUDIOFOCUS_REQUEST_GRANTED)
                { mediaPlayer=MediaPlayer.create(VegetablesActivity.this,word.getAudioResourceId());
                    mediaPlayer.start();
                    // Each tap makes a new MediaPlayer, so the completion listener is attached to
                    // every new instance.
                    mediaPlayer.setOnCompletionListener(completionListener);
                }
            }
        });
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Stopping the activity ends any clip, so audio does not keep playing after the screen is
        // left.
        releasePlayer();
    }

    @Override
    protected void onDestroy() {
        // Destroys the banner to free its resources when the activity goes away; any player was
        // already released in onStop.
        adView.destroy();
        super.onDestroy();
    }

    /**
     * The null check makes extra calls do nothing, so onStop, clip completion, focus loss and a
     * new tap can all call this in any order; focus is abandoned only when a player existed.
     */
    private void releasePlayer(){
        if(mediaPlayer!=null) {
            mediaPlayer.release();
            // Nulling the field marks the player as gone, so later calls and the next tap skip the
            // released instance.
            mediaPlayer=null;
            audioManager.abandonAudioFocus(audioFocusListener);
        }
    }
}
