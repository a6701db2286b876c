package com.kk.dict.data.model;

/**
 * Holder of the Entry model that DictModels names.
 */
public class WordItem {

    /**
     * Holds no fields, so an instance carries no data.
     */
    public static class Entry {
    }
}
