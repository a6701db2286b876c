package com.kk.dict.data;

/**
 * Callbacks of the data loaders.
 */
public class DataCallbacks {

    /** Receives a loader's result on the main thread, with the token the request was made with. */
    public interface DataCallback {
        /**
         * Never called with null: a query that failed delivers nothing.
         */
        void onDataResult(int token, Object result);
    }
}
