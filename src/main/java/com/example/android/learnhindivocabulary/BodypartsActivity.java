/*
 * Shows a scrolling list of body-part vocabulary entries, each pairing a picture, a Devanagari
 * word, a Latin spelling, an Odia word and an audio clip, with an adaptive banner ad above or
 * below the list. onCreate builds the ad view, gets the AudioManager, fills the word list and
 * binds it to the ListView. Tapping a row releases any clip in progress, requests transient audio
 * focus and plays that row's clip only if focus is granted. The shared mediaPlayer field is null
 * whenever no clip is set up, and releasePlayer runs on completion, on permanent focus loss and in
 * onStop.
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

/**
 * Two independent resources live here: one banner AdView for the activity's lifetime, and at most
 * one MediaPlayer per tapped row.
 */
public class BodypartsActivity extends Activity {

	/**
	 * Package-private rather than private; the click handler, the focus listener and releasePlayer
	 * all read and replace it.
	 */
	MediaPlayer mediaPlayer;

	/**
	 * Assigned in onCreate before the click listener exists, so each row tap sees a non-null
	 * manager.
	 */
	private AudioManager audioManager;

	/**
	 * Registered with requestAudioFocus on every row tap and unregistered by releasePlayer through
	 * abandonAudioFocus.
	 */
	private AudioManager.OnAudioFocusChangeListener focusListener = new AudioManager.OnAudioFocusChangeListener() {
		@Override
		public void onAudioFocusChange(int focusChange) {
			if (focusChange == AudioManager.AUDIOFOCUS_LOSS_TRANSIENT || focusChange == AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK) {
				// pause playback and rewind the audio to the beginning.
				mediaPlayer.pause();
				// Rewinding after the pause means a later AUDIOFOCUS_GAIN replays the short clip
				// from its start rather than mid-word.
				mediaPlayer.seekTo(0);
			} else if (focusChange == AudioManager.AUDIOFOCUS_GAIN) {
				// resume playback
				mediaPlayer.start();
			} else if (focusChange == AudioManager.AUDIOFOCUS_LOSS) {
				// release the resources since playback can't continue
				releasePlayer();
			}
		}
	};


	/**
	 * The layout holds this FrameLayout; the AdView itself is created in code and added to it in
	 * onCreate.
	 */
	private FrameLayout adContainer;
	private AdView adView;


	/**
	 * Converts the screen width from pixels to density-independent units, the width the adaptive
	 * banner API expects.
	 */
	private AdSize createAdSize(){
		Display display = getWindowManager().getDefaultDisplay();
		DisplayMetrics displayMetrics = new DisplayMetrics();
		display.getMetrics(displayMetrics);

		float density = displayMetrics.density;
		float adWidthPixels = displayMetrics.widthPixels;

		// The cast truncates: a screen 1080 px wide at density 2.75 gives 392.7, so the banner is
		// requested 392 dp wide.
		int adwidth = (int) (adWidthPixels/density);

		// The library picks the banner height that goes with this width in the current
		// orientation.
		return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adwidth);
	}

	/**
	 * The size is set before loadAd because an AdView must have its size fixed before its first
	 * load.
	 */
	private void loadAd(){
		AdRequest adRequest = new AdRequest.Builder().build();
		AdSize adSize = createAdSize();
		adView.setAdSize(adSize);
		adView.loadAd(adRequest);
	}

	/**
	 * Clean up the media player by releasing its resources.
	 */
	private void releasePlayer(){
		// The null check makes repeated calls harmless. Completion, focus loss, a new tap and
		// onStop can all reach here, and focus is abandoned only when a player existed.
		if (mediaPlayer != null) {
			// Regardless of the current state of the media player, release its resources
			// because we no longer need it.
			mediaPlayer.release();

			// Set the media player back to null. For our code, we've decided that
			// setting the media player to null is an easy way to tell that the media player
			// is not configured to play an audio file at the moment.
			mediaPlayer = null;

			// Regardless of whether or not we were granted audio focus, abandon it. This also
			// unregisters the AudioFocusChangeListener so we don't get anymore callbacks.
			audioManager.abandonAudioFocus(focusListener);
		}
	}

	/**
	 * Kept in a field so each newly created player gets the same listener, which frees it as soon
	 * as the clip ends.
	 */
	private MediaPlayer.OnCompletionListener completionListener = new MediaPlayer.OnCompletionListener() {
		@Override
		public void onCompletion(MediaPlayer mp) {
			// Now that the sound file has finished playing, release the media player resources.
			releasePlayer();
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout must provide the views with ids adView and Listview1, looked up below.
		setContentView(R.layout.listview_layout);

		adContainer = findViewById(R.id.adView);
		// The ad unit id is read from string resources and must be set before loadAd runs.
		adView = new AdView(this);
		adView.setAdUnitId(getString(R.string.listviewbannerid));
		adContainer.addView(adView);
		loadAd();

		// The banner is shown when an ad arrives and removed from layout with GONE on failure, so
		// a failed load leaves no empty space.
		adView.setAdListener(new com.google.android.gms.ads.AdListener(){
			@Override
			public void onAdLoaded() {
				adView.setVisibility(View.VISIBLE);
			}

			@Override
			public void onAdFailedToLoad(int errorCode) {
				adView.setVisibility(View.GONE);
			}
		});

		// Needed for the audio focus request and release done around each clip.
		audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
		/**
		 * Create a list of words
		 */
		final ArrayList<WordItem> wordList = new ArrayList<WordItem>();

		// Each WordItem takes an image resource, a Devanagari string, a Latin spelling, an Odia
		// string and a raw audio resource. List order is display order, and the tapped position
		// indexes back into this list.
		wordList.add(new WordItem(R.drawable.hair, "बाल","baala","ବାଳ", R.raw.hair));
		wordList.add(new WordItem(R.drawable.eyes1, "आंखें","aakhi","ଆଖି", R.raw.eyes));
		wordList.add(new WordItem(R.drawable.face, "मुंह","paati","ପାଟି", R.raw.mouth));
		wordList.add(new WordItem(R.drawable.arm, "बांह","baahoo","ବାହୁ", R.raw.arm));
		wordList.add(new WordItem(R.drawable.teeth, "दांत","Daant","ଦାନ୍ତ", R.raw.teeth));
		wordList.add(new WordItem(R.drawable.back, "कमर","peethi","ପିଠି", R.raw.back));
		wordList.add(new WordItem(R.drawable.shoulder, "कन्धा", "kaandha","କାନ୍ଧ", R.raw.shoulder));
		wordList.add(new WordItem(R.drawable.stomach, "पेट", "paakastali","ପାକସ୍ଥଳୀ", R.raw.stomach));
		wordList.add(new WordItem(R.drawable.throat, "गला", "Galaa", "ଗଳା", R.raw.throat));
		wordList.add(new WordItem(R.drawable.leg, "पैर", "goda", "ଗୋଡ", R.raw.leg));
		wordList.add(new WordItem(R.drawable.hand, "हाथ", "Haat", "ହାତ", R.raw.hand));
		wordList.add(new WordItem(R.drawable.nose, "नाक", "Naak", "ନାକ", R.raw.nose));
		wordList.add(new WordItem(R.drawable.ear, "कान", "Kaan", "କାନ", R.raw.ear));
		wordList.add(new WordItem(R.drawable.head, "सिर", "moonda", "ମୁଣ୍ଡ", R.raw.head));
		wordList.add(new WordItem(R.drawable.face, "चेहरा", "mukhamandal", "ମୁଖମଣ୍ଡଳ", R.raw.face));

		wordList.add(new WordItem(R.drawable.neck, "गरदन", "gribaa","ଗ୍ରୀବା", R.raw.neck));
		// Some strings are written as Unicode escapes. Java turns them into the same characters at
		// compile time, so they behave like the literal entries.
		wordList.add(new WordItem(R.drawable.beard, "\u0926\u093e\u095d\u0940","Daadhi","ଦାଢି",R.raw.beard));
		wordList.add(new WordItem(R.drawable.moustach, "मूंछ","nisha","ନିଶ", R.raw.moustache));
		wordList.add(new WordItem(R.drawable.hip, "कूल्हा","peethi","ପିଠି", R.raw.hip));
		wordList.add(new WordItem(R.drawable.nails, "नाखून", "Nakh","ନଖ", R.raw.nail));
		wordList.add(new WordItem(R.drawable.skin, "त्वचा", "charma","ଚର୍ମ", R.raw.skin));
		wordList.add(new WordItem(R.drawable.fist, "मुठ्ठी", "mootha", "ମୁଠା", R.raw.fist));
		wordList.add(new WordItem(R.drawable.lips, "होंठ", "adhar", "ଅଧର", R.raw.lips));
		wordList.add(new WordItem(R.drawable.blood, "खून", "Rakt", "ରକ୍ତ", R.raw.blood));

		wordList.add(new WordItem(R.drawable.brows, "भौंह ", "bhroolataa","\u0b2d\u0b4d\u0b30\u0b42\u0b32\u0b24\u0b3e", R.raw.brow));
		wordList.add(new WordItem(R.drawable.elbow, "कोहनी", "kahooni","କହୁଣୀ", R.raw.elbow));
		wordList.add(new WordItem(R.drawable.navel, "नाभि", "Naabhi","ନାଭି", R.raw.navel));
		wordList.add(new WordItem(R.drawable.armpit, "बगल", "Kaakh","କାଖ", R.raw.armpit));
		wordList.add(new WordItem(R.drawable.chin, "ठुड्डी", "chibooka","ଚିବୁକ", R.raw.chin));
		wordList.add(new WordItem(R.drawable.cheek, "गाल", "Gaal","ଗାଲ", R.raw.cheek));

		wordList.add(new WordItem(R.drawable.ankle, "टखना", "naliganthi", "ନଳିଗଣ୍ଠି", R.raw.ankle));
		wordList.add(new WordItem(R.drawable.brain, "दिमाग", "mastishka", "ମସ୍ତିଷ୍କ", R.raw.brain));
		wordList.add(new WordItem(R.drawable.eyelid, "पलक", "aakhipataa", "ଆଖିପତା", R.raw.eyelid));
		wordList.add(new WordItem(R.drawable.tongue, "जीभ", "Jeebh", "ଜିଭ", R.raw.tongue));
		wordList.add(new WordItem(R.drawable.heart, "दिल", "hruday", "\u0b39\u0b4d\u0b44\u0b26\u0b5f", R.raw.heart));
		wordList.add(new WordItem(R.drawable.toes, "पैर की उंगली", "angooli", "ଅଙ୍ଗୁଳି",R.raw.toe ));
		wordList.add(new WordItem(R.drawable.body, "शरीर", "Shareer","ଶରୀର", R.raw.body ));
		wordList.add(new WordItem(R.drawable.fingers, "उंगलियाँ", "angooli ","ଅଙ୍ଗୁଳି ", R.raw.fingers ));
		wordList.add(new WordItem(R.drawable.thumb, "अंगूठा", "brudhaangooli","\u0b2c\u0b4d\u0b44\u0b26\u0b4d\u0b27\u0b3e\u0b19\u0b4d\u0b17\u0b41\u0b33\u0b3f ", R.raw.thumb ));
		wordList.add(new WordItem(R.drawable.intestine, "आंत", "anta","ଅନ୍ତ", R.raw.intestine ));
		wordList.add(new WordItem(R.drawable.heel, "\u090f\u0922\u093c\u0940", "goithi","ଗୋଇଠି", R.raw.heel ));
		wordList.add(new WordItem(R.drawable.wrist, "कलाई", "manibandha","ମଣିବନ୍ଧ", R.raw.wrist ));
		wordList.add(new WordItem(R.drawable.skull, "\u0916\u094b\u092a\u0921\u093c\u0940", "mundakhapuri ","ମୁଣ୍ଡଖପୁରି ", R.raw.skull ));

		wordList.add(new WordItem(R.drawable.kidneys, "गुर्दा", "mutragranthi","ମୂତ୍ରଗ୍ରନ୍ଥି", R.raw.kidney ));
		wordList.add(new WordItem(R.drawable.knee, "घुटने", "aanthu","ଆଣ୍ଠୁ", R.raw.knees ));
		wordList.add(new WordItem(R.drawable.chest, "छाती", "Chaati","ଛାତି", R.raw.chest ));
		wordList.add(new WordItem(R.drawable.thigh, "\u091c\u092c\u0921\u093c\u093e", "jangha","ଜଘଂ", R.raw.thigh ));
		wordList.add(new WordItem(R.drawable.liver, "जिगर", "jakruta","\u0b2f\u0b15\u0b4d\u0b44\u0b24", R.raw.liver ));
		wordList.add(new WordItem(R.drawable.nostrill, "नथुना", "naakapoodaa","ନାକପୁଡା", R.raw.nostril ));
		wordList.add(new WordItem(R.drawable.nerve, "नस", "snaayoo","\u0b38\u0b4d\u0b28\u0b3e\u0b5f\u0b41", R.raw.nerve ));
		wordList.add(new WordItem(R.drawable.rib, "पसली", "panjara","ପଞ୍ଜରା", R.raw.rib ));
		wordList.add(new WordItem(R.drawable.lungs, "फेफडे", "foosfoos","ଫୁସଫୁସ୍", R.raw.lungs ));
		wordList.add(new WordItem(R.drawable.muscle, "माँसपेशीया", "peshi","ପେଶୀ", R.raw.muscles ));
		wordList.add(new WordItem(R.drawable.spine, "\u0930\u0940\u0922\u093c", "merudanda ","ମେରୁଦଣ୍ଡ ", R.raw.spine ));
		wordList.add(new WordItem(R.drawable.bone, "हड्डी", "asti","ଅସ୍ଥି", R.raw.bone ));
		wordList.add(new WordItem(R.drawable.fingers, "हथेली", "paapooli","ପାପୁଲି", R.raw.palm ));


		// The same list object goes to the adapter and to the click handler, so a row position
		// matches its index in wordList. The hex string is parsed to an opaque ARGB int for the
		// adapter.
		final WordListAdapter wordListAdapter = new WordListAdapter(this, wordList, Color.parseColor("#00008b"));


		ListView listView = findViewById(R.id.Listview1);

		listView.setAdapter(wordListAdapter);


		// Taps on the list itself drive playback; nothing else in this class starts audio.
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			//When an item in the ListView is clicked
			@Override
			public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {

                // Releasing first stops any earlier clip and drops its focus, so at most one
                // player and one focus request exist at a time.
                releasePlayer();
                //Get the WordItem that was clicked
                WordItem wordItem = wordList.get(position);
                //Request a audio focus before playing music.
                int result = audioManager.requestAudioFocus(focusListener, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN_TRANSIENT);

                // Only play the audio if the request for audio focus was granted
                if (result == AudioManager.AUDIOFOCUS_REQUEST_GRANTED) {
                    // MediaPlayer.create prepares the player from the raw resource id of the
                    // tapped entry, so start can follow at once.
                    mediaPlayer = MediaPlayer.create(BodypartsActivity.this, wordItem.getAudioResourceId());
                    mediaPlayer.start();

                    // Without this listener a finished clip would keep its player and audio focus
                    // until the next tap or onStop.
                    mediaPlayer.setOnCompletionListener(completionListener);
                }
			}
		});
	}

    /**
     * Stops and frees any playing clip when the activity leaves the screen, so audio does not
     * continue behind other apps.
     */
    @Override
    protected void onStop() {
        super.onStop();
        releasePlayer();
    }

    @Override
    protected void onDestroy() {
        // The banner is destroyed before super.onDestroy so its resources are freed while the
        // activity is still intact.
        adView.destroy();
        super.onDestroy();
    }
}
