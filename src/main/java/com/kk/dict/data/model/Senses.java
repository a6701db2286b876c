package com.kk.dict.data.model;

/**
 * Holder of the SenseItem model that DictModels names.
 */
public class Senses {

    /**
     * Holds no fields, so an instance carries no data.
     */
    public static class SenseItem {
    }
}
