package com.kk.dict.view;

/**
 * The rows that the result lists show. A list is a sequence of ResultGroups, each either a heading
 * or a row of ResultItems.
 */
public class HanziListItems {

    /**
     * One list row. Type 1 is a heading whose items is its String text; type 2 is a row whose items
     * is a List of at most 4 ResultItems.
     */
    public static class ResultGroup {
        /**
         * Decides the class of items: 1 a String, any other a List of ResultItem.
         */
        public int type;
        public Object items;
        /**
         * Not read by the list views.
         */
        public int strokeGroup;
    }

    /**
     * One character in a row; each list shows the fields it needs.
     */
    public static class ResultItem {
        public String character;
        public String components;
        public int frequency;
        public String pinyin;
        public int id;
    }
}
