/*
 * Array adapter that turns each WordItem into a list_item row. It reuses recycled rows, fills the
 * three text views, shows or hides the picture and paints the text area with the colour given at
 * construction.
 */
package com.example.android.learnhindivocabulary;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.devstudios.learnodiafromhindi.R;

import java.util.List;

/**
 * Builds a row for each word: its picture, where it has one, beside its Hindi text, Latin spelling
 * and Odia text on the screen's colour.
 */
public class WordListAdapter extends ArrayAdapter<WordItem> {

    /** The background colour of the rows' text. */
    private final int colour;

    public WordListAdapter(Context context, List<WordItem> words, int colour) {
        // Resource 0 is passed because getView is overridden and inflates list_item itself, so the
        // superclass never creates views from it.
        super(context, 0, words);
        this.colour = colour;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View listItemView = convertView;
        // convertView is null when the list has no row to recycle. Otherwise the old row is
        // refilled, which saves an inflate.
        if (listItemView == null) {
            // attachToRoot is false because the ListView adds the row itself. Passing parent still
            // lets the row's layout params apply.
            listItemView = LayoutInflater.from(getContext())
                    .inflate(R.layout.list_item, parent, false);
        }

        WordItem word = getItem(position);

        ((TextView) listItemView.findViewById(R.id.hindi_text_view)).setText(word.getHindiText());
        ((TextView) listItemView.findViewById(R.id.latin_text_view)).setText(word.getLatinSpelling());
        ((TextView) listItemView.findViewById(R.id.odia_text_view)).setText(word.getOdiaText());

        // A recycled row may come from a word with a picture, so the visibility is set either way.
        ImageView imageView = listItemView.findViewById(R.id.image);
        if (word.hasImage()) {
            imageView.setImageResource(word.getImageResourceId());
            imageView.setVisibility(View.VISIBLE);
        } else {
            // GONE rather than INVISIBLE, so the hidden picture takes no space in the row.
            imageView.setVisibility(View.GONE);
        }

        // Set on every call, so a row recycled from another adapter still ends up with this
        // screen's colour.
        listItemView.findViewById(R.id.text_container).setBackgroundColor(colour);

        return listItemView;
    }
}
