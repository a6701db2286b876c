/*
 * Exercises the character search result screen. Launched with an id, a character and its
 * chaizibishun string, it lists matching characters under stroke-count headings, with a jump
 * button for each heading and extra buttons labelled from bihuashutype strings. For some strings
 * it first searches only part of the string, until the user taps refresh. search() is the shared
 * setup: it installs the database, launches, waits for the count label and leaves screen and root
 * set for the test body. spanEnabled reads a private flag of the list view, which the tests tie to
 * whether the whole string was searched.
 */
package com.kk.dict.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.kk.dict.AppTestBase;
import com.kk.dict.riddle.R;
import com.kk.dict.view.HanziListItems.ResultGroup;
import com.kk.dict.view.HanziListView;

import org.junit.Test;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

public class HanziSearchResultActivityTest extends AppTestBase {
    /**
     * These fields are set by each search call and read by spanEnabled and the test bodies, so
     * search must run first.
     */
    private HanziSearchResultActivity screen;
    private View root;

    /** Opens the screen for strokes and waits for its list; returns the characters found. */
    private Set<String> search(int id, String zi, String chaizibishun) throws Exception {
        installDatabase();
        screen = launch(HanziSearchResultActivity.class, new Intent()
                .putExtra(HanziSearchResultActivity.EXTRA_ID, id)
                .putExtra(HanziSearchResultActivity.EXTRA_ZI, zi)
                .putExtra(HanziSearchResultActivity.EXTRA_CHAIZIBISHUN, chaizibishun));
        root = screen.getWindow().getDecorView();
        TextView count = screen.findViewById(R.id.result_count_text_id);
        // The count label is filled only once results arrive, so non-empty text is the signal that
        // the list is ready.
        waitFor(() -> count.getText().length() > 0);
        Set<String> characters = new TreeSet<String>();
        // Called only for the characters it collects; it still asserts on the way that no row
        // holds more than four items.
        headings(root, characters);
        return characters;
    }

    private boolean spanEnabled() throws Exception {
        // Reaches the private field by reflection on the list view found by id; true goes with a
        // whole-string search and false with a first-part search.
        Field span = HanziListView.class.getDeclaredField("spanEnabled");
        span.setAccessible(true);
        return span.getBoolean(screen.findViewById(R.id.search_word_result));
    }

    @Test
    public void aCharacterListsWhatSharesItsStrokesByStrokeCount() throws Exception {
        Set<String> characters = search(1, "女", "zph");
        assertEquals("女", ((TextView) screen.findViewById(R.id.text_title)).getText().toString());
        // The count text is the resource format filled with 26, the number of matches for this
        // string in the bundled database.
        assertEquals(String.format(screen.getString(R.string.hanzi_search_result_count_text), 26),
                ((TextView) screen.findViewById(R.id.result_count_text_id)).getText().toString());
        assertTrue(characters.containsAll(Arrays.asList("女", "好", "妈", "娘", "嬉")));
        assertTrue(spanEnabled());

        // Calling headings again re-adds the same characters to the set; only the returned heading
        // list is checked here.
        List<String> headings = headings(root, characters);
        assertEquals(Arrays.asList("3画", "5画", "6画", "8画", "9画", "10画", "11画", "13画", "14画", "15画", "17画"),
                headings);
        List<ResultGroup> groups = groups(root);
        // Only the first ten groups are compared: 3画 has one row of 1, 5画 one row of 2, 6画 rows of
        // 4 and 1, and 8画 rows of 4 and 2.
        assertEquals(Arrays.asList("3画", "1", "5画", "2", "6画", "4", "1", "8画", "4", "2"), shape(groups).subList(0, 10));
        for (String heading : headings) {
            assertTrue(find(root, Button.class, heading) != null);
        }

        tap(screen, screen.getString(R.string.bihuashutype_3));
        ListView list = find(root, ListView.class, null);
        // groups was read before the taps; the taps only move the selection, so its indexes still
        // line up with the list rows.
        assertEquals("10画", groups.get(list.getSelectedItemPosition()).items);
        tap(screen, screen.getString(R.string.bihuashutype_4));
        assertEquals("15画", groups.get(list.getSelectedItemPosition()).items);
        tap(screen, "6画");
        assertEquals("6画", groups.get(list.getSelectedItemPosition()).items);

        screen.findViewById(R.id.button_title).performClick();
        assertTrue(screen.isFinishing());
    }

    @Test
    public void aShortStrokeStringIsSearchedWhole() throws Exception {
        assertEquals(new TreeSet<String>(Arrays.asList("好")), search(1, "好", "zph#zsh"));
        assertTrue(spanEnabled());
    }

    @Test
    public void aLongStrokeStringWithALongTailSearchesItsFirstComponentUntilRefreshed() throws Exception {
        // At first both characters come back and the flag is off, matching a search on the first
        // part before #. After the refresh tap the list holds exactly two groups, one heading and
        // one row, with only 蟆.
        assertEquals(new TreeSet<String>(Arrays.asList("蚂", "蟆")), search(12, "蟆", "szhshn#hssszhhhpn"));
        assertTrue(!spanEnabled());
        tap(screen, screen.getString(R.string.hanzi_list_refresh_text));
        waitFor(() -> groups(root).size() == 2);
        Set<String> characters = new TreeSet<String>();
        headings(root, characters);
        assertEquals(new TreeSet<String>(Arrays.asList("蟆")), characters);
    }

    @Test
    public void withNoCharacterItCloses() {
        // With no extras at all, the screen finishes during setup.
        assertTrue(launch(HanziSearchResultActivity.class, new Intent()).isFinishing());
    }
}
