package com.kk.dict.riddle.provider;

/**
 * Callbacks of the providers.
 */
public class ProviderCallbacks {

    /** Receives a provider's result on the main thread, with the token the request was made with. */
    public interface Callback {
        /**
         * Result is a Boolean for add and cancel, or an Entry or null for check.
         */
        void onResult(int token, Object result);
    }
}
