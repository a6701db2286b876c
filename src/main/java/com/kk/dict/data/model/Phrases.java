package com.kk.dict.data.model;

/**
 * Holder of the PhraseItem model that DictModels names.
 */
public class Phrases {

    /**
     * Holds no fields, so an instance carries no data.
     */
    public static class PhraseItem {
    }
}
