/*
 * Pins down the static pinyin tables. Only complete syllables count as pinyin, and a prefix lists
 * its matches in table order. Tone marks sit on a or e, else on the o of ou, else on the last
 * vowel. Each similar-syllable entry lists variants that swap a commonly confused initial or final
 * and exist as syllables.
 */
package com.kk.dict.constants;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import java.util.Arrays;
import java.util.Collections;

public class PinyinDataTest {

    @Test
    public void onlyWholeSyllablesArePinyinAndPrefixesMatchInTableOrder() {
        assertTrue(PinyinData.isPinyin("ma"));
        assertTrue(PinyinData.isPinyin("zhong"));
        // The letter v stands for ü in the plain spelling.
        assertTrue(PinyinData.isPinyin("lve"));
        assertFalse(PinyinData.isPinyin("zho"));
        assertFalse(PinyinData.isPinyin("mz"));
        assertFalse(PinyinData.isPinyin(""));
        // zhong comes before zhou because matches follow table order, not length.
        assertEquals(Arrays.asList("zhong", "zhou"), PinyinData.matchSyllables("zho"));
        assertEquals(Arrays.asList("zhong"), PinyinData.matchSyllables("zhong"));
        assertEquals(Collections.emptyList(), PinyinData.matchSyllables("zhx"));
        // An empty prefix matches nothing rather than every syllable.
        assertEquals(Collections.emptyList(), PinyinData.matchSyllables(""));
    }

    @Test
    public void toneMarksGoOnAOrEThenOOfOuThenTheLastVowel() {
        // The array holds tones one to four, then the unmarked neutral form.
        assertArrayEquals(new String[] {"hāo", "háo", "hǎo", "hào", "hao"}, PinyinData.getTonePinyins("hao"));
        // v becomes ü in every form, and the mark still goes on e.
        assertArrayEquals(new String[] {"lüē", "lüé", "lüě", "lüè", "lüe"}, PinyinData.getTonePinyins("lve"));
        // In ui and iu the mark goes on the last vowel: i here, u in liu.
        assertArrayEquals(new String[] {"guī", "guí", "guǐ", "guì", "gui"}, PinyinData.getTonePinyins("gui"));
        assertArrayEquals(new String[] {"liū", "liú", "liǔ", "liù", "liu"}, PinyinData.getTonePinyins("liu"));
        assertArrayEquals(new String[] {"zhōu", "zhóu", "zhǒu", "zhòu", "zhou"}, PinyinData.getTonePinyins("zhou"));
        // With ü as the only vowel it takes the mark, and the neutral form shows ü too.
        assertArrayEquals(new String[] {"nǖ", "nǘ", "nǚ", "nǜ", "nü"}, PinyinData.getTonePinyins("nv"));
        assertEquals("ma", PinyinData.getTonePinyins("ma")[4]);
    }

    @Test
    public void similarSyllablesSwapConfusedInitialsAndFinalsThatExist() {
        assertArrayEquals(new String[] {"zong"}, PinyinData.SIMILAR_PINYINS.get("zhong"));
        // Initial swaps (zh to z) come before final swaps (ang to an).
        assertArrayEquals(new String[] {"zang", "zhan"}, PinyinData.SIMILAR_PINYINS.get("zhang"));
        assertArrayEquals(new String[] {"nan", "lang"}, PinyinData.SIMILAR_PINYINS.get("lan"));
        assertArrayEquals(new String[] {"hen", "feng"}, PinyinData.SIMILAR_PINYINS.get("fen"));
        assertArrayEquals(new String[] {"min"}, PinyinData.SIMILAR_PINYINS.get("ming"));
        assertArrayEquals(new String[] {"si"}, PinyinData.SIMILAR_PINYINS.get("shi"));
        // Syllables without confusable variants have no entry, so the lookup gives null rather
        // than an empty array.
        assertNull(PinyinData.SIMILAR_PINYINS.get("a"));
        assertNull(PinyinData.SIMILAR_PINYINS.get("xue"));
    }
}
