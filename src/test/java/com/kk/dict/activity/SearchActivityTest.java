/*
 * Drives the search box. Blank, unmatched and multi-character input only shows a toast. Pinyin is
 * lower-cased and sent to the pinyin search. A single known character is looked up in the
 * background and sent to the character search with its data. Every case sets the input and clicks
 * the search button on the same screen.
 */
package com.kk.dict.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Intent;
import android.widget.EditText;

import com.kk.dict.AppTestBase;
import com.kk.dict.riddle.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class SearchActivityTest extends AppTestBase {
    private SearchActivity search;

    private void search(String text) {
        ((EditText) search.findViewById(R.id.search_input)).setText(text);
        search.findViewById(R.id.search_button).performClick();
    }

    /**
     * Waits for the toast with the given text, then resets the toast record so a later case cannot
     * pass on an old toast, and checks that no screen was started.
     */
    private void assertToast(int message) throws Exception {
        String text = search.getString(message);
        waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
        ShadowToast.reset();
        assertNull(nextStarted());
    }

    @Test
    public void pinyinOpensThePinyinSearchAndACharacterItsComponentSearch() throws Exception {
        installDatabase();
        search = launch(SearchActivity.class, new Intent());
        search(" ");
        assertToast(R.string.search_empty_toast);
        // Each of these gives a toast and starts nothing: only a space, letters with no match, a
        // character with no match, and two characters.
        search("xyz");
        assertToast(R.string.search_not_found_toast);
        search("龘");
        assertToast(R.string.search_not_found_toast);
        search("妈妈");
        assertToast(R.string.search_not_found_toast);

        // Mixed-case input is sent lower-cased. The intent is already queued when the click
        // returns, so no wait is needed.
        search("ZHo");
        Intent pinyin = nextStarted();
        assertEquals(PinyinSearchResultActivity.class.getName(), pinyin.getComponent().getClassName());
        assertEquals("zho", pinyin.getStringExtra(PinyinSearchResultActivity.EXTRA_SEARCH));

        search("好");
        // A one-slot array lets the lambda keep the intent it polls for; the character lookup
        // finishes later, so the test waits for it.
        Intent[] started = new Intent[1];
        waitFor(() -> (started[0] = nextStarted()) != null);
        assertEquals(HanziSearchResultActivity.class.getName(), started[0].getComponent().getClassName());
        assertEquals("好", started[0].getStringExtra(HanziSearchResultActivity.EXTRA_ZI));
        // The extras carry 好's chaizibishun string and its total stroke count of 6, as read from
        // the database.
        assertEquals("zph#zsh", started[0].getStringExtra(HanziSearchResultActivity.EXTRA_CHAIZIBISHUN));
        assertEquals(6, started[0].getIntExtra(HanziSearchResultActivity.EXTRA_ZONGBIHUA, 0));

        search.findViewById(R.id.button_back).performClick();
        assertEquals(true, search.isFinishing());
    }
}
