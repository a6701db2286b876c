package com.kk.dict.data.model;

/**
 * Rows of the character table.
 */
public class HanziEntry {

    /** One character: py holds its toneless readings and pinyin the tone-marked ones, "#" between. */
    public static class HanziDetail {
        public int id;
        public String zi;
        public String py;
        public String pinyin;
        public String bushou;
        public int strokeCount;
        /**
         * 1 marks a character that the common-only loads and counts keep.
         */
        public int zipin;
        public String chaizi;
        /**
         * Stroke sequence with "#" between parts; the stroke search ignores the separators.
         */
        public String chaizibishun;
    }
}
