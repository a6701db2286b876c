package com.kk.dict.data.model;

/**
 * Holder of the ExampleItem model that DictModels names.
 */
public class Examples {

    /**
     * Holds no fields, so an instance carries no data.
     */
    public static class ExampleItem {
    }
}
