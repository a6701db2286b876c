package com.kk.dict.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

/**
 * A grid of syllable buttons, at most 4 a row. The click listener set on this view is the one its
 * buttons call, with the tapped button (tagged with its syllable) as the view.
 */
public class SearchButtonView extends LinearLayout {

    private static final int COLUMNS = 4;

    private OnClickListener listener;

    private final OnClickListener forwarder = new OnClickListener() {
        @Override
        public void onClick(View v) {
            // Read at tap time, so a listener set after setSyllables still applies. Taps before
            // any listener is set throw.
            listener.onClick(v);
        }
    };

    public SearchButtonView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    /** Keeps the listener for the buttons; the view itself stays unclickable. */
    @Override
    public void setOnClickListener(OnClickListener l) {
        // super is not called, so this view itself never becomes clickable.
        listener = l;
    }

    public void setSyllables(String[] syllables) {
        // Replaces all earlier rows. An empty array leaves the view empty.
        removeAllViews();
        LinearLayout row = null;
        for (int i = 0; i < syllables.length; i++) {
            if (i % COLUMNS == 0) {
                row = new LinearLayout(getContext());
                // Weight sum 4 keeps a short last row at quarter-width buttons.
                row.setWeightSum(COLUMNS);
                addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
            }
            Button button = new Button(getContext());
            button.setText(syllables[i]);
            // The tag repeats the syllable so the listener can read it from the tapped view.
            button.setTag(syllables[i]);
            button.setOnClickListener(forwarder);
            row.addView(button, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        }
    }
}
