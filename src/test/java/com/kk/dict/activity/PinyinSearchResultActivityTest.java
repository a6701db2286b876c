/*
 * Tests the pinyin search screen launched with typed text. A full syllable shows its results at
 * once. A partial one first shows a picker of matching syllables; picking one opens results that
 * also offer similar syllables in the same screen. Back returns from the results to the picker
 * when there was one, and finishes otherwise. Each open installs the database first.
 */
package com.kk.dict.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.Button;

import com.kk.dict.AppTestBase;
import com.kk.dict.riddle.R;

import org.junit.Test;

import java.util.Arrays;
import java.util.Set;
import java.util.TreeSet;

public class PinyinSearchResultActivityTest extends AppTestBase {

    private PinyinSearchResultActivity open(String search) throws Exception {
        installDatabase();
        return launch(PinyinSearchResultActivity.class,
                new Intent().putExtra(PinyinSearchResultActivity.EXTRA_SEARCH, search));
    }

    @Test
    public void aValidSyllableGoesStraightToItsResults() throws Exception {
        PinyinSearchResultActivity screen = open("ma");
        View root = screen.getWindow().getDecorView();
        waitFor(() -> !groups(root).isEmpty());
        Set<String> characters = new TreeSet<String>();
        assertEquals(Arrays.asList("mā", "má", "mǎ", "mà", "ma"), headings(root, characters));
        // The first page holds exactly these eight characters; load-all raises the count to 15.
        assertEquals(new TreeSet<String>(Arrays.asList("妈", "麻", "马", "骂", "吗", "嘛", "码", "抹")), characters);

        tap(screen, screen.getString(R.string.pinyin_list_load_all_text));
        waitFor(() -> headings(root, characters) != null && characters.size() == 15);

        // With no picker shown, a single back press finishes.
        screen.onBackPressed();
        assertTrue(screen.isFinishing());
    }

    @Test
    public void aPartialSyllableShowsThePickerThenTheChosenAndSimilarSyllables() throws Exception {
        PinyinSearchResultActivity screen = open("zho");
        View root = screen.getWindow().getDecorView();
        View picker = screen.findViewById(R.id.search_buttons);
        // zho is not a full syllable, so the picker shows buttons for full syllables that start
        // with it.
        assertTrue(find(picker, Button.class, "zhong") != null && find(picker, Button.class, "zhou") != null);

        tap(screen, "zhong");
        waitFor(() -> !groups(root).isEmpty());
        Set<String> characters = new TreeSet<String>();
        assertEquals(Arrays.asList("zhōng", "zhǒng", "zhòng"), headings(root, characters));
        assertTrue(characters.contains("中") && characters.contains("重"));
        // Picking a syllable hides the picker while its results show.
        assertFalse(picker.isShown());

        // Here a similar syllable reloads the results in the same screen. characters is cleared so
        // only zong's characters are collected.
        tap(screen, "zong");
        waitFor(() -> !groups(root).isEmpty());
        characters.clear();
        assertEquals(Arrays.asList("zōng", "zǒng", "zòng"), headings(root, characters));
        assertTrue(characters.contains("总"));

        // The first back brings the picker back, which the test must wait for; only the second
        // back finishes.
        screen.onBackPressed();
        waitFor(() -> picker.isShown());
        assertFalse(screen.isFinishing());
        screen.onBackPressed();
        assertTrue(screen.isFinishing());
    }
}
