/*
 * Checks the data loader against the installed database. Each request delivers its answer
 * asynchronously to a callback, so the result helper waits for it. It checks that the counts agree
 * with the common-only and full lists, that a stroke-sequence search spans components in stroke
 * order, and that an unknown character is not found.
 */
package com.kk.dict.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.kk.dict.AppTestBase;
import com.kk.dict.data.DataCallbacks.DataCallback;
import com.kk.dict.data.db.PinyinQueryResult.Counts;
import com.kk.dict.data.model.HanziEntry.HanziDetail;

import org.junit.Before;
import org.junit.Test;

import java.util.List;
import java.util.function.Consumer;

public class DataLoaderProviderTest extends AppTestBase {
    private DataLoaderProvider loader;

    @Before
    public void install() throws Exception {
        installDatabase();
        loader = DataLoaderProvider.getInstance(app);
    }

    /** Makes a request and waits for what is delivered on the main thread. */
    private <T> T result(Consumer<DataCallback> request) throws Exception {
        // A one-slot array lets the lambda store the delivered value.
        Object[] result = new Object[1];
        request.accept((token, delivered) -> result[0] = delivered);
        // Waits only until a value arrives, so a request that delivers null ends the wait no
        // sooner than one that delivers nothing.
        waitFor(() -> result[0] != null);
        return (T) result[0];
    }

    @Test
    public void countsAgreeWithTheCommonOnlyAndTheFullList() throws Exception {
        Counts counts = result(callback -> loader.request(1, "ma", callback));
        assertEquals(15, counts.totalCount);
        assertEquals(8, counts.loadedCount);
        // Passing 1 lists only common characters, each with zipin 1; passing 0 lists all of them,
        // matching the total count.
        List<HanziDetail> common = result(callback -> loader.requestList(2, "ma", 1, 50L, callback));
        assertEquals(counts.loadedCount, common.size());
        for (HanziDetail hanzi : common) {
            assertEquals(1, hanzi.zipin);
        }
        List<HanziDetail> all = result(callback -> loader.requestList(2, "ma", 0, 50L, callback));
        assertEquals(counts.totalCount, all.size());
        for (HanziDetail hanzi : all) {
            // Readings are joined with #, so wrapping in # matches the whole reading ma rather
            // than a longer one such as mai.
            assertTrue(("#" + hanzi.py + "#").contains("#ma#"));
        }
    }

    @Test
    public void theComponentSearchFindsTheStrokesAcrossComponentsByStrokeCount() throws Exception {
        List<HanziDetail> found = result(callback -> loader.load(12, "zph", 4123L, callback));
        assertEquals(26, found.size());
        int last = 0;
        boolean acrossComponents = false;
        for (HanziDetail hanzi : found) {
            // Dropping the # separators lets a stroke sequence match across component boundaries.
            assertTrue(hanzi.chaizibishun.replace("#", "").contains("zph"));
            // Set when an entry matches only across a boundary, which the test requires at least
            // once.
            acrossComponents |= !hanzi.chaizibishun.contains("zph");
            // Stroke counts must never decrease along the list.
            assertTrue(hanzi.strokeCount >= last);
            last = hanzi.strokeCount;
        }
        assertTrue(acrossComponents);
        // A character missing from the database gives an empty list, not null.
        assertEquals(0, ((List<?>) result(callback -> loader.findHanzi(1, "龘", callback))).size());
    }
}
