/*
 * Extends the shared result list with a header made of a key heading, a row of similar-syllable
 * buttons that starts hidden, a "load all" button and a row of section jump buttons. Taps on the
 * syllable buttons and on "load all" go to one PinyinListListener. Each cell shows the character
 * over its pinyin. Callers give each SectionHeader the list position of its heading in the results
 * they show. setResultsAndSelect then scrolls to a position. reset empties the list and the
 * section buttons, while the key text and the similar row stay as they were.
 */
package com.kk.dict.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.kk.dict.riddle.R;
import com.kk.dict.view.HanziListItems.ResultGroup;
import com.kk.dict.view.HanziListItems.ResultItem;

import java.util.ArrayList;
import java.util.List;

/**
 * The characters of one pinyin key in tone sections: the key, similar syllables, a "load all"
 * button, one button per section and rows of characters with their readings.
 */
public class PinyinListView extends GroupListView {

    /** Taps on "load all" and on a similar syllable. */
    public interface PinyinListListener {
        void onLoadAll();

        void onSimilarPinyinClick(String similarKey);
    }

    /** One tone section: its title and the list position of its heading. */
    public static class SectionHeader {
        public String title;
        /**
         * The constructor does not set this, so it stays 0 until the caller sets it, and a button
         * for an unset header jumps to the top.
         */
        public int position;

        public SectionHeader(String title) {
            this.title = title;
        }
    }

    private final TextView keyText;
    private final LinearLayout similarRow;
    private final Button loadAllButton;
    private final LinearLayout sectionRow;
    /**
     * Read at tap time by the "load all" button and by every similar-syllable button.
     */
    private PinyinListListener listener;

    public PinyinListView(Context context) {
        this(context, null);
    }

    public PinyinListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        keyText = newHeading();
        header.addView(keyText);
        similarRow = new LinearLayout(context);
        // Hidden until setSimilarPinyins is given at least one syllable.
        similarRow.setVisibility(GONE);
        TextView similarLabel = new TextView(context);
        similarLabel.setText(R.string.pinyin_list_similar_text);
        // The label is child 0 of this row; setSimilarPinyins keeps it by removing only the
        // children after it.
        similarRow.addView(similarLabel);
        header.addView(similarRow);
        loadAllButton = new Button(context);
        loadAllButton.setText(R.string.pinyin_list_load_all_text);
        loadAllButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onLoadAll();
            }
        });
        header.addView(loadAllButton, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        sectionRow = new LinearLayout(context);
        header.addView(sectionRow);
    }

    public void setListener(PinyinListListener listener) {
        this.listener = listener;
    }

    public void setPinyinKey(String key) {
        keyText.setText(key);
    }

    /** One button per similar syllable; null or empty hides the row. */
    public void setSimilarPinyins(String[] similars) {
        // Removes every button after the label. With the label and 3 buttons, this is
        // removeViews(1, 3); with the label alone, it removes nothing.
        similarRow.removeViews(1, similarRow.getChildCount() - 1);
        if (similars == null || similars.length == 0) {
            similarRow.setVisibility(GONE);
            return;
        }
        for (final String similar : similars) {
            Button button = new Button(getContext());
            button.setText(similar);
            button.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Each button captures its own loop value, so a tap reports the syllable
                    // written on that button.
                    listener.onSimilarPinyinClick(similar);
                }
            });
            similarRow.addView(button);
        }
        similarRow.setVisibility(VISIBLE);
    }

    public void setAllLoaded(boolean allLoaded) {
        // Hidden once everything is loaded, so the button can no longer ask for more.
        loadAllButton.setVisibility(allLoaded ? GONE : VISIBLE);
    }

    public void setSections(String key, SectionHeader[] headers) {
        // With a null selection, no button is marked, because equals(null) is false.
        setSectionsWithSelection(key, headers, null);
    }

    /** One button per titled header; the one titled selected is marked. */
    public void setSectionsWithSelection(String key, SectionHeader[] headers, String selected) {
        keyText.setText(key);
        sectionRow.removeAllViews();
        for (SectionHeader section : headers) {
            // Null headers and headers with an empty title make no button, so unused slots in the
            // array are skipped.
            if (section == null || TextUtils.isEmpty(section.title)) {
                continue;
            }
            Button button = newJumpButton(section.title, section.position);
            if (section.title.equals(selected)) {
                button.setSelected(true);
                // Besides the selected state, the text colour marks the chosen section visibly.
                button.setTextColor(HIGHLIGHT_COLOR);
            }
            sectionRow.addView(button, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        }
    }

    public void setResults(List<ResultGroup> results) {
        showGroups(results);
    }

    public void setResultsAndSelect(List<ResultGroup> results, int index) {
        showGroups(results);
        // The jump comes after the new data is in place, so the index refers to the new list.
        jumpTo(index);
    }

    /** Empties the results and the sections. */
    public void reset() {
        clearList();
        // clearList empties the list and the index bar; the section buttons belong to this header
        // and are removed here.
        sectionRow.removeAllViews();
    }

    @Override
    CharSequence itemText(ResultItem item) {
        return item.character + "\n" + item.pinyin;
    }
}
