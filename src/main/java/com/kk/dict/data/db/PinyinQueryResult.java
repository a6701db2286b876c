package com.kk.dict.data.db;

/**
 * Results of the pinyin queries.
 */
public class PinyinQueryResult {

    /** Characters with a reading of one toneless key: all of them, and those a common-only load gives. */
    public static class Counts {
        public int totalCount;
        /**
         * Always 0 to totalCount: the characters a common-only load (zipin = 1) returns.
         */
        public int loadedCount;
    }
}
