/*
 * Lays out a vertical column of three parts: a header that subclasses fill, an index bar of jump
 * buttons, and a ListView that takes the remaining height. An inner adapter feeds the ListView
 * from a list of ResultGroups. Subclasses swap the data with showGroups, rebuild the index with
 * showIndexMarkers, and build their own header parts from newHeading and newJumpButton. The one
 * thing each subclass must supply is the text of a single item cell. The groups field is the state
 * the adapter reads on every call, so it is replaced through showGroups, which makes the list
 * redraw.
 */
package com.kk.dict.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.kk.dict.view.HanziListItems.ResultGroup;
import com.kk.dict.view.HanziListItems.ResultItem;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Shared base of the result lists: a header area for the subclass, an index bar of buttons that
 * jump to list positions, and a ListView of ResultGroups (type 1 a heading, type 2 a row of items
 * whose text the subclass decides).
 */
abstract class GroupListView extends LinearLayout {

    /**
     * ARGB colour with full alpha that subclasses use to mark text and selected buttons.
     */
    static final int HIGHLIGHT_COLOR = 0xFFD32F2F;

    /**
     * Subclass constructors fill this; it is added first, so its contents sit above the index bar
     * and the list.
     */
    protected final LinearLayout header;

    /** Index-marker buttons per row of the index bar, and their text size in sp. */
    protected int indexColumns = 4;
    /**
     * Both values are read only inside showIndexMarkers, so a change affects the next rebuild of
     * the markers, not buttons already shown.
     */
    protected float indexTextSize = 14f;

    private final LinearLayout indexBar;
    private final ListView listView;
    private final GroupAdapter adapter = new GroupAdapter();
    /**
     * Starts as an empty list so the adapter can answer getCount before the first showGroups call.
     */
    private List<ResultGroup> groups = new ArrayList<ResultGroup>();

    GroupListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        header = new LinearLayout(context);
        header.setOrientation(VERTICAL);
        addView(header, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        indexBar = new LinearLayout(context);
        indexBar.setOrientation(VERTICAL);
        addView(indexBar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        listView = new ListView(context);
        listView.setAdapter(adapter);
        // Height 0 with weight 1 gives the list whatever height the header and index bar leave,
        // and it scrolls inside that space.
        addView(listView, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f));
    }

    /** The text shown for one item of a type 2 row. */
    abstract CharSequence itemText(ResultItem item);

    /**
     * Keeps the caller's list itself; notifyDataSetChanged makes the ListView ask the adapter for
     * counts and views again.
     */
    void showGroups(List<ResultGroup> groups) {
        this.groups = groups;
        adapter.notifyDataSetChanged();
    }

    void jumpTo(int position) {
        listView.setSelection(position);
    }

    /** Empties the list and the index bar and goes back to the top. */
    void clearList() {
        showGroups(new ArrayList<ResultGroup>());
        indexBar.removeAllViews();
        jumpTo(0);
    }

    /** One button per marker: its "text" jumps to its "listViewindex". */
    void showIndexMarkers(ArrayList<HashMap<String, Object>> markers) {
        indexBar.removeAllViews();
        LinearLayout row = null;
        for (int i = 0; i < markers.size(); i++) {
            // A new row starts every indexColumns markers. With 4 columns and 6 markers, markers 0
            // to 3 fill the first row and 4 to 5 go into a second. Because weightSum equals the
            // column count, the two buttons in the second row keep quarter widths and leave the
            // rest of the row empty.
            if (i % indexColumns == 0) {
                row = new LinearLayout(getContext());
                row.setWeightSum(indexColumns);
                indexBar.addView(row);
            }
            HashMap<String, Object> marker = markers.get(i);
            // Each map must hold a String under "text" and an Integer under "listViewindex"; the
            // Integer is unboxed for the int parameter.
            Button button = newJumpButton((String) marker.get("text"), (Integer) marker.get("listViewindex"));
            button.setTextSize(TypedValue.COMPLEX_UNIT_SP, indexTextSize);
            row.addView(button, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        }
    }

    Button newJumpButton(String text, final int position) {
        Button button = new Button(getContext());
        button.setText(text);
        button.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is fixed when the button is built, so it indexes whichever groups
                // list is shown at the time of the tap.
                jumpTo(position);
            }
        });
        return button;
    }

    TextView newHeading() {
        TextView heading = new TextView(getContext());
        heading.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        heading.setPadding(12, 8, 12, 8);
        return heading;
    }

    /** Type 1 groups become heading rows, type 2 groups a row of equal-width cells. */
    private class GroupAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return groups.size();
        }

        @Override
        public Object getItem(int position) {
            return groups.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public int getViewTypeCount() {
            return 2;
        }

        @Override
        public int getItemViewType(int position) {
            // Type 1 maps to view type 0; any other type, not only 2, maps to view type 1 and is
            // drawn as a row.
            return groups.get(position).type == 1 ? 0 : 1;
        }

        @Override
        @SuppressWarnings("unchecked")
        public View getView(int position, View convertView, ViewGroup parent) {
            ResultGroup group = groups.get(position);
            if (group.type == 1) {
                // Because there are two view types, a recycled convertView always comes from a
                // group of the same kind, which is what lets it be cast to TextView here and to
                // LinearLayout below.
                TextView heading = convertView != null ? (TextView) convertView : newHeading();
                heading.setBackgroundColor(Color.LTGRAY);
                heading.setText((String) group.items);
                return heading;
            }
            LinearLayout row = convertView != null ? (LinearLayout) convertView : new LinearLayout(getContext());
            // A recycled row still holds the previous group's cells, so they are removed before
            // the new ones are added.
            row.removeAllViews();
            // A weight sum of 4 gives each cell a quarter of the width; a row with fewer items
            // leaves the rest blank.
            row.setWeightSum(4);
            for (ResultItem item : (List<ResultItem>) group.items) {
                TextView cell = new TextView(getContext());
                cell.setGravity(Gravity.CENTER);
                cell.setPadding(4, 8, 4, 8);
                cell.setText(itemText(item));
                row.addView(cell, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
            }
            return row;
        }
    }
}
