/*
 * Reads a trimmed query when the search button is pressed and sorts it in search(): letters open
 * the pinyin results directly, while one Han character is first looked up through the shared
 * DataLoaderProvider. That lookup's reply comes back later on the main thread in onDataResult,
 * tagged with TOKEN_FIND_HANZI. Every failed path shows the same toast and logs its own analytics
 * event through notFound.
 */
package com.kk.dict.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.kk.dict.analytics.Analytics;
import com.kk.dict.constants.ErrorHandler;
import com.kk.dict.constants.PinyinData;
import com.kk.dict.data.DataCallbacks.DataCallback;
import com.kk.dict.data.DataLoaderProvider;
import com.kk.dict.data.model.HanziEntry.HanziDetail;
import com.kk.dict.riddle.R;

import java.util.List;
import java.util.Locale;

/**
 * The way in to the search results: letters that begin a syllable open the pinyin search, one
 * Chinese character opens the component search for it. Any other input says nothing was found.
 */
public class SearchActivity extends Activity implements OnClickListener, DataCallback {
    /**
     * Token sent with the character lookup so that onDataResult can recognise its reply; any other
     * token goes to ErrorHandler.handleCode.
     */
    private static final int TOKEN_FIND_HANZI = 1;

    private Button backButton;
    private Button searchButton;
    private EditText searchInput;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.search);
        backButton = findViewById(R.id.button_back);
        searchButton = findViewById(R.id.search_button);
        searchInput = findViewById(R.id.search_input);
        backButton.setOnClickListener(this);
        searchButton.setOnClickListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Besides counting the session, this hands Analytics the Context that ErrorHandler later
        // uses to record database errors.
        Analytics.onResume(this);
        Analytics.onEvent(this, "search_resume");
    }

    @Override
    protected void onPause() {
        super.onPause();
        Analytics.onPause(this);
    }

    @Override
    public void onClick(View v) {
        if (v.equals(backButton)) {
            finish();
        } else if (v.equals(searchButton)) {
            // Trimmed, so " ma " searches as "ma" and an input of only spaces becomes empty and
            // gets the empty toast.
            search(searchInput.getText().toString().trim());
        }
    }

    private void search(String text) {
        // Locale.US keeps the [a-z] test independent of the device locale; "Zh" becomes "zh",
        // which begins zha, zhai and others, so pinyin results open.
        String letters = text.toLowerCase(Locale.US);
        if (text.length() == 0) {
            Toast.makeText(this, R.string.search_empty_toast, Toast.LENGTH_SHORT).show();
        } else if (letters.matches("[a-z]+")) {
            // Letters that begin no syllable, such as "zx", end here.
            if (PinyinData.matchSyllables(letters).isEmpty()) {
                notFound("search_error_pinyin_lookup");
            } else {
                Intent intent = new Intent(this, PinyinSearchResultActivity.class);
                intent.putExtra(PinyinSearchResultActivity.EXTRA_SEARCH, letters);
                startActivity(intent);
                Analytics.onEvent(this, "search_pinyin_lookup");
            }
        } else if (text.codePointCount(0, text.length()) == 1
                && Character.UnicodeScript.of(text.codePointAt(0)) == Character.UnicodeScript.HAN) {
            // No reply arrives when the database can't be read, so in that case no toast is shown
            // either.
            DataLoaderProvider.getInstance(this).findHanzi(TOKEN_FIND_HANZI, text, this);
        } else {
            notFound("search_error_char_lookup");
        }
    }

    private void notFound(String eventId) {
        Toast.makeText(this, R.string.search_not_found_toast, Toast.LENGTH_SHORT).show();
        Analytics.onEvent(this, eventId);
    }

    @Override
    public void onDataResult(int token, Object result) {
        switch (token) {
            case TOKEN_FIND_HANZI:
                // findHanzi delivers the list built by readHanzi, which is empty when the table
                // lacks the character.
                List<HanziDetail> rows = (List<HanziDetail>) result;
                if (rows.isEmpty()) {
                    notFound("search_error_char_lookup");
                } else {
                    // When the table holds several rows for the character, only the first is
                    // shown.
                    HanziDetail hanzi = rows.get(0);
                    Intent intent = new Intent(this, HanziSearchResultActivity.class);
                    intent.putExtra(HanziSearchResultActivity.EXTRA_ID, hanzi.id);
                    intent.putExtra(HanziSearchResultActivity.EXTRA_ZI, hanzi.zi);
                    intent.putExtra(HanziSearchResultActivity.EXTRA_PY, hanzi.py);
                    intent.putExtra(HanziSearchResultActivity.EXTRA_BUSHOU, hanzi.bushou);
                    intent.putExtra(HanziSearchResultActivity.EXTRA_ZONGBIHUA, hanzi.strokeCount);
                    intent.putExtra(HanziSearchResultActivity.EXTRA_ZIPIN, hanzi.zipin);
                    intent.putExtra(HanziSearchResultActivity.EXTRA_CHAIZIBISHUN, hanzi.chaizibishun);
                    startActivity(intent);
                    Analytics.onEvent(this, "search_hanzi_lookup");
                }
                break;
            default:
                ErrorHandler.handleCode(token);
                break;
        }
    }
}
