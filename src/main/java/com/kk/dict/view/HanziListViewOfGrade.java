package com.kk.dict.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.kk.dict.view.HanziListItems.ResultGroup;
import com.kk.dict.view.HanziListItems.ResultItem;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * The word list of one grade entry: a section title, an index of lessons and rows of words.
 */
public class HanziListViewOfGrade extends GroupListView {

    private final TextView sectionTitle;

    public HanziListViewOfGrade(Context context, AttributeSet attrs) {
        super(context, attrs);
        sectionTitle = newHeading();
        header.addView(sectionTitle);
    }

    public void setSectionTitle(String title) {
        sectionTitle.setText(title);
    }

    /** True when the list is about to be filled anew: the old rows and markers go. */
    public void setRefreshing(boolean refreshing) {
        // False does nothing; the rows stay until setItems.
        if (refreshing) {
            clearList();
        }
    }

    public void setItems(List<ResultGroup> items) {
        showGroups(items);
    }

    public void setIndexMarkers(ArrayList<HashMap<String, Object>> markers) {
        showIndexMarkers(markers);
    }

    @Override
    CharSequence itemText(ResultItem item) {
        // Only the character; components and frequency are not shown here.
        return item.character;
    }
}
