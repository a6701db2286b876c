/*
 * Extends the shared result list with a header of its own. The header has a heading made from a
 * string resource followed by a caller's title, a row of stroke-bucket jump buttons, and a refresh
 * button that forwards taps to a listener. Each item cell shows three lines: the character, its
 * components (coloured when spans are enabled) and a frequency name taken from a string array. The
 * setters only store values. setColumnCount and setTextSize take effect at the next
 * setIndexMarkers call, and setTitleRes must come before setSectionHeader.
 */
package com.kk.dict.view;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.kk.dict.riddle.R;
import com.kk.dict.view.HanziListItems.ResultGroup;
import com.kk.dict.view.HanziListItems.ResultItem;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * The component search result: a stroke-bucket header, a refresh button, an index of stroke counts
 * and rows of characters with their components and frequency.
 */
public class HanziListView extends GroupListView {

    /** Called when the refresh button is tapped. */
    public interface SearchRefreshListener {
        void onRefresh();
    }

    /** One stroke bucket of the section header and the list position it starts at. */
    public static class StrokeGroup {
        public String title;
        public int startIndex;
    }

    private final TextView sectionTitle;
    private final LinearLayout sectionRow;
    /**
     * Loaded once here; an item's frequency is a 1-based index into it.
     */
    private final String[] frequencyNames;
    private int titleRes;
    /**
     * Read each time a cell's text is built, so a change shows on cells drawn afterwards.
     */
    private boolean spanEnabled;
    private SearchRefreshListener refreshListener;

    public HanziListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        frequencyNames = getResources().getStringArray(R.array.hanzi_frequency);
        sectionTitle = newHeading();
        header.addView(sectionTitle);
        sectionRow = new LinearLayout(context);
        header.addView(sectionRow);
        Button refreshButton = new Button(context);
        refreshButton.setText(R.string.hanzi_list_refresh_text);
        refreshButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is read at tap time, so it can be set any time before the first
                // tap.
                refreshListener.onRefresh();
            }
        });
        header.addView(refreshButton, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    public void setColumnCount(int count) {
        indexColumns = count;
    }

    public void setTextSize(float size) {
        indexTextSize = size;
    }

    public void setTitleRes(int resId) {
        titleRes = resId;
    }

    /** Shows the title-res text and title, then one button per non-null bucket. */
    public void setSectionHeader(String title, StrokeGroup[] groups) {
        // titleRes must already hold a string id; the given title is appended directly after that
        // string's text.
        sectionTitle.setText(getResources().getString(titleRes) + title);
        sectionRow.removeAllViews();
        for (StrokeGroup group : groups) {
            // Null entries make no button, so the array may have gaps. The remaining buttons, each
            // with weight 1, share the row.
            if (group != null) {
                sectionRow.addView(newJumpButton(group.title, group.startIndex),
                        new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
            }
        }
    }

    public void setItems(List<ResultGroup> items) {
        showGroups(items);
    }

    public void setIndexMarkers(ArrayList<HashMap<String, Object>> markers) {
        showIndexMarkers(markers);
    }

    public void setSpanEnabled(boolean enabled) {
        spanEnabled = enabled;
    }

    public void setSearchRefreshListener(SearchRefreshListener listener) {
        refreshListener = listener;
    }

    @Override
    CharSequence itemText(ResultItem item) {
        SpannableStringBuilder text = new SpannableStringBuilder(item.character).append('\n');
        // The offset just past the character and its newline. For a one-char character, start is
        // 2, so the span covers only the components text.
        int start = text.length();
        text.append(item.components);
        if (spanEnabled) {
            // With exclusive-exclusive bounds, text appended at the span's end does not join it,
            // so the newline and frequency name added next stay uncoloured.
            text.setSpan(new ForegroundColorSpan(HIGHLIGHT_COLOR), start, text.length(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        // Frequency is 1-based: a frequency of 2 picks the array's second name.
        return text.append('\n').append(frequencyNames[item.frequency - 1]);
    }
}
