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
 * Lists color words; tapping a row plays that word's clip, one clip at a time, above a banner ad.
 */
public class ColorsActivity extends Activity {

	MediaPlayer mediaPlayer;

	private AudioManager audioManager;

	/**
	 * This listener is registered in the click handler and unregistered by releasePlayer, which
	 * also clears mediaPlayer.
	 */
	private AudioManager.OnAudioFocusChangeListener focusListener = new AudioManager.OnAudioFocusChangeListener() {
		@Override
		public void onAudioFocusChange(int focusChange) {
			if (focusChange == AudioManager.AUDIOFOCUS_LOSS_TRANSIENT || focusChange == AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK) {
				// pause playback and rewind the audio to the beginning.
				mediaPlayer.pause();
				// Rewinding means a later AUDIOFOCUS_GAIN replays the word from the start.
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


	private FrameLayout adContainer;
	private AdView adView;


	/**
	 * Banner width in dp is the pixel width divided by density, truncated. For example, 720 px at
	 * density 2.0 gives 360 dp.
	 */
	private AdSize createAdSize(){
		Display display = getWindowManager().getDefaultDisplay();
		DisplayMetrics displayMetrics = new DisplayMetrics();
		display.getMetrics(displayMetrics);

		float density = displayMetrics.density;
		float adWidthPixels = displayMetrics.widthPixels;

		int adwidth = (int) (adWidthPixels/density);

		return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adwidth);
	}

	/**
	 * The size must be set before loadAd.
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
		// The null check makes repeated calls do nothing once the player is gone.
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
		setContentView(R.layout.listview_layout);

		adContainer = findViewById(R.id.adView);
		adView = new AdView(this);
		adView.setAdUnitId(getString(R.string.listviewbannerid));
		adContainer.addView(adView);
		loadAd();

		adView.setAdListener(new com.google.android.gms.ads.AdListener(){
			@Override
			public void onAdLoaded() {
				adView.setVisibility(View.VISIBLE);
			}

			@Override
			public void onAdFailedToLoad(int errorCode) {
				// GONE frees the banner's space when no ad loads.
				adView.setVisibility(View.GONE);
			}
		});

		// Must be set before any click reaches releasePlayer or requestAudioFocus.
		audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
		/**
		 * Create a list of words
		 */
		final ArrayList<WordItem> wordList = new ArrayList<WordItem>();

		// Add order is display order, because clicks index wordList by position.
		wordList.add(new WordItem(R.drawable.colors, "रंग","Rang","\u0b30\u0b19\u0b4d\u0b17", R.raw.color));
		wordList.add(new WordItem(R.drawable.black, "काला","Kalaa","କଳା", R.raw.black));
		wordList.add(new WordItem(R.drawable.blue, "नीला","Neela","ନୀଳ", R.raw.blue));
		wordList.add(new WordItem(R.drawable.brown, "भूरा","baadaami","ବାଦାମୀ", R.raw.brown));
		wordList.add(new WordItem(R.drawable.green, "हरा","sabooja","ସବୁଜ", R.raw.green));
		wordList.add(new WordItem(R.drawable.orange, "नारंगी " ,"Naarangi","ନାରଙ୍ଗୀ", R.raw.orangecolor));
		wordList.add(new WordItem(R.drawable.pink, "गुलाबी", "ishat laal", "ଈଷତ୍ ଲାଲ", R.raw.pink));
		wordList.add(new WordItem(R.drawable.purple, "जामुनी", "baaigani", "ବାଇଗଣୀ", R.raw.purple));
		wordList.add(new WordItem(R.drawable.red, "लाल", "naali", "ନାଲି  ", R.raw.red));
		wordList.add(new WordItem(R.drawable.white, "सफेद", "dhalaa", "ଧଳା", R.raw.white));
		wordList.add(new WordItem(R.drawable.yellow, "पीला", "haladiaa", "ହଳଦିଆ", R.raw.yellow));
		wordList.add(new WordItem(R.drawable.violet, "बैंगनी", "baaigani  ", "ବାଇଗଣୀ  ", R.raw.violet));
		wordList.add(new WordItem(R.drawable.silver, "चांदी का रंग ", "roopeli ", "ରୂପେଲି", R.raw.silver));
		wordList.add(new WordItem(R.drawable.gold, "सुनहरा रंग ", "sooneli", "ସୁନେଲି", R.raw.golden));
		wordList.add(new WordItem(R.drawable.gray, "भूरा", "dhoosar", "ଧୂସର", R.raw.brown1));


		// This screen's adapter color is #190033.
		final WordListAdapter wordListAdapter = new WordListAdapter(this, wordList, Color.parseColor("#190033"));


		ListView listView = findViewById(R.id.Listview1);

		listView.setAdapter(wordListAdapter);


		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			//When an item in the ListView is clicked
			@Override
			public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {

                // Stops any current clip and gives back its focus before requesting focus again.
                releasePlayer();
                //Get the WordItem that was clicked
                WordItem wordItem = wordList.get(position);
                //Request a audio focus before playing music.
                int result = audioManager.requestAudioFocus(focusListener, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN_TRANSIENT);

                // Only play the audio if the request for audio focus was granted
                if (result == AudioManager.AUDIOFOCUS_REQUEST_GRANTED) {
                    // create returns a prepared player, so start can follow directly.
                    mediaPlayer = MediaPlayer.create(ColorsActivity.this, wordItem.getAudioResourceId());
                    mediaPlayer.start();

                    mediaPlayer.setOnCompletionListener(completionListener);
                }
			}
		});
	}

    /**
     * Releasing here ends playback and returns focus when the screen is no longer visible.
     */
    @Override
    protected void onStop() {
        super.onStop();
        releasePlayer();
    }

    @Override
    protected void onDestroy() {
        adView.destroy();
        super.onDestroy();
    }
}
