/*
 * Groups small data-holder classes, each a public static nested class with public mutable fields
 * and no behavior beyond its constructors. Section and WordGroups create their lists in the
 * constructor, so those lists start empty rather than null. ResultTree has no constructor, so its
 * three lists stay null until a caller assigns them. The remaining classes only store their
 * constructor arguments in fields, with no checks.
 */
package com.kk.dict.constants;

import android.graphics.drawable.Drawable;

import com.kk.dict.data.model.WordItem;
import com.kk.dict.data.model.Senses.SenseItem;
import com.kk.dict.data.model.Phrases.PhraseItem;
import com.kk.dict.data.model.Examples.ExampleItem;
import com.kk.dict.riddle.provider.CollectionRecord;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class DictModels {

    public static class Section {

        public String title;
        /**
         * This list starts as an empty ArrayList, and entries are added after the section is
         * constructed.
         */
        public List<IconItem> items;

        public Section(String title) {
            this.title = title;
            items = new ArrayList<IconItem>();
        }
    }

    public static class IconItem {

        public String name;
        public Drawable icon;

        public IconItem(String name, Drawable icon) {
            this.name = name;
            this.icon = icon;
        }
    }

    public static class WordGroups {

        public List<String> words;
        public List<List<WordItem.Entry>> groupedLists;

        /**
         * Both lists start empty, and nothing here keeps them the same length. Code that pairs
         * them by index has to add to both together.
         */
        public WordGroups() {
            words = new LinkedList<String>();
            groupedLists = new LinkedList<List<WordItem.Entry>>();
        }
    }

    public static class WordEntry {

        public int type;
        public String word;
        public String pinyin;
        public String explanation;

        /**
         * This form leaves pinyin and explanation null.
         */
        public WordEntry(int type, String word) {
            this.type = type;
            this.word = word;
        }

        public WordEntry(int type, String word, String pinyin, String explanation) {
            this.type = type;
            this.word = word;
            this.pinyin = pinyin;
            this.explanation = explanation;
        }
    }

    public static class RiddleEntry {

        public CollectionRecord request;

        public String text;

        public String source;

        public int level;

        /**
         * This form leaves level at 0.
         */
        public RiddleEntry(CollectionRecord request, String text, String source) {
            this.request = request;
            this.text = text;
            this.source = source;
        }

        public RiddleEntry(CollectionRecord request, String text, String source, int level) {
            this.request = request;
            this.text = text;
            this.source = source;
            this.level = level;
        }
    }

    public static class ResultTree {

        public List<PhraseItem> wordItems;

        public List<List<SenseItem>> senseLists;

        /**
         * These lists are nested one level deeper than senseLists.
         */
        public List<List<List<ExampleItem>>> exampleLists;
    }

    public static class PackageInfo {

        public int id;

        public String title;

        public int version;

        public String url;

        /**
         * The value is stored as given. Nothing here checks its format or compares it with
         * downloaded data.
         */
        public String md5;

        public PackageInfo(int id, String title, int version, String url, String md5) {
            this.id = id;
            this.title = title;
            this.version = version;
            this.url = url;
            this.md5 = md5;
        }
    }
}
