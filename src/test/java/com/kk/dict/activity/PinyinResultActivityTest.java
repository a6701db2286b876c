/*
 * Covers the result screen for one pinyin key. Launched with the key and an optional toned
 * reading, it groups characters under one heading per tone, scrolls to and selects the reading
 * asked, lists each character's readings with the asked one first, loads more on a tap, and offers
 * similar syllables that replace the screen. open() installs the database and launches; loading
 * then finishes later, so the tests wait for groups before reading them.
 */
package com.kk.dict.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;

import com.kk.dict.AppTestBase;
import com.kk.dict.riddle.R;
import com.kk.dict.view.HanziListItems.ResultGroup;
import com.kk.dict.view.HanziListItems.ResultItem;

import org.junit.Test;

import java.util.Arrays;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

public class PinyinResultActivityTest extends AppTestBase {

    private PinyinResultActivity open(String py, String pinyin) throws Exception {
        installDatabase();
        return launch(PinyinResultActivity.class, new Intent().putExtra(PinyinResultActivity.EXTRA_PY, py)
                .putExtra(PinyinResultActivity.EXTRA_PINYIN, pinyin));
    }

    @Test
    public void aKeyIsShownByToneAndOpensAtTheReadingAsked() throws Exception {
        PinyinResultActivity screen = open("ma", "mǎ");
        View root = screen.getWindow().getDecorView();
        waitFor(() -> !groups(root).isEmpty());
        Set<String> characters = new TreeSet<String>();
        assertEquals(Arrays.asList("mā", "má", "mǎ", "mà", "ma"),
                headings(root, characters));
        // Before load-all, the five tone groups hold eight distinct characters; after the tap the
        // same set grows to 15.
        assertEquals(8, characters.size());

        List<ResultGroup> groups = groups(root);
        int at = 0;
        // Finds the index of the mǎ heading. The list must be scrolled so that heading is the
        // first visible row, and its jump button must be marked selected.
        while (!"mǎ".equals(groups.get(at).items)) {
            at++;
        }
        assertEquals(at, find(root, ListView.class, null).getFirstVisiblePosition());
        assertTrue(find(root, Button.class, "mǎ").isSelected());
        // The row right after the mǎ heading; its second item 吗 lists mǎ first, then its other
        // readings.
        ResultItem ma = ((List<ResultItem>) groups.get(at + 1).items).get(1);
        assertEquals("吗", ma.character);
        assertEquals("mǎ,ma,má", ma.pinyin);

        tap(screen, screen.getString(R.string.pinyin_list_load_all_text));
        // headings is called for its side effect of adding to the same set; the null check only
        // chains it into the condition.
        waitFor(() -> headings(root, characters) != null
                && characters.size() == 15);
    }

    @Test
    public void theReadingAskedMovesToTheFrontAndLongerReadingsStayWhole() throws Exception {
        PinyinResultActivity screen = open("cha", "chā");
        View root = screen.getWindow().getDecorView();
        waitFor(() -> !groups(root).isEmpty());
        // Group 1 is the first row under the first heading. 差 shows chā first, and chāi, which
        // begins with chā, is still listed whole.
        ResultItem cha = ((List<ResultItem>) groups(root).get(1).items).get(0);
        assertEquals("差", cha.character);
        assertEquals("chā,chà,chāi,cī", cha.pinyin);
    }

    @Test
    public void aSimilarSyllableOpensItsOwnResult() throws Exception {
        PinyinResultActivity screen = open("zhong", null);
        tap(screen, "zong");
        Intent similar = nextStarted();
        assertEquals("zong", similar.getStringExtra(PinyinResultActivity.EXTRA_PY));
        // Tapping a similar syllable starts a new result screen for it and finishes this one.
        assertTrue(screen.isFinishing());
    }

    @Test
    public void withNoKeyItClosesWithoutLoading() throws Exception {
        PinyinResultActivity screen = open(null, null);
        assertTrue(screen.isFinishing());
        // The screen finishes before its layout is set, so the list view is never inflated.
        assertNull(screen.findViewById(R.id.pinyin_result_list_id));
    }
}
