/*
 * Immutable value holding one word's three texts, its audio clip id and an optional picture id.
 * The picture-less constructor fills in a sentinel that hasImage tests, and the list adapter uses
 * that test to decide whether to show an image.
 */
package com.example.android.learnhindivocabulary;

/**
 * One word of a list: its Hindi text, Latin spelling and Odia text, the clip that speaks it and,
 * where it has one, its picture.
 */
public class WordItem {

    /** Stands for "no picture" in imageResourceId. */
    private static final int NO_IMAGE = -1;

    /**
     * Holds NO_IMAGE for words without a picture, so check hasImage before using it as a resource
     * id.
     */
    private final int imageResourceId;
    private final String hindiText;
    private final String latinSpelling;
    private final String odiaText;
    private final int audioResourceId;

    public WordItem(int imageResourceId, String hindiText, String latinSpelling, String odiaText,
                    int audioResourceId) {
        this.imageResourceId = imageResourceId;
        this.hindiText = hindiText;
        this.latinSpelling = latinSpelling;
        this.odiaText = odiaText;
        this.audioResourceId = audioResourceId;
    }

    /** A word without a picture. */
    public WordItem(String hindiText, String latinSpelling, String odiaText, int audioResourceId) {
        this(NO_IMAGE, hindiText, latinSpelling, odiaText, audioResourceId);
    }

    public int getImageResourceId() {
        return imageResourceId;
    }

    public boolean hasImage() {
        // Only the sentinel counts as absent, so any other value, including 0, is treated as a
        // picture.
        return imageResourceId != NO_IMAGE;
    }

    public String getHindiText() {
        return hindiText;
    }

    public String getLatinSpelling() {
        return latinSpelling;
    }

    public String getOdiaText() {
        return odiaText;
    }

    public int getAudioResourceId() {
        return audioResourceId;
    }
}
