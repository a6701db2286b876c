package com.kk.dict.riddle.provider;

/**
 * Records of the user's collection.
 */
public class CollectionRecord {

    /** One collected entry: its id and its type (1 a grade word list). */
    public static class Entry {
        /**
         * Its decimal form is the preference key of the collection.
         */
        public int id;
        public int type;

        public Entry(int id, int type) {
            this.id = id;
            this.type = type;
        }
    }
}
