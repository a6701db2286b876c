/*
 * Drives the grade word screen against the bundled database. It checks that the launch extras pick
 * the entry, that the entry's words come grouped under lesson headings with a jump button for each
 * lesson, and that the collect and cancel-collect header buttons swap and keep their state when
 * the screen is opened again. open() is the shared entry point and blocks until the screen has
 * settled, so every check after it reads loaded state. installDatabase must run before open,
 * because the screen reads that file.
 */
package com.kk.dict.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.kk.dict.AppTestBase;
import com.kk.dict.riddle.R;
import com.kk.dict.view.HanziListItems.ResultGroup;
import com.kk.dict.view.HanziListItems.ResultItem;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;

public class GradeWordActivityTest extends AppTestBase {

    /**
     * Builds a launch intent carrying all four extras the screen reads; the extras test changes
     * one value at a time to reach each rejection.
     */
    private static Intent entry(String title, String name, int id, int type) {
        return new Intent().putExtra(GradeWordActivity.EXTRA_TITLE, title).putExtra(GradeWordActivity.EXTRA_NAME, name)
                .putExtra(GradeWordActivity.EXTRA_ID, id).putExtra(GradeWordActivity.EXTRA_TYPE, type);
    }

    /** Opens the grade entry and waits until its collection state shows. */
    private GradeWordActivity open() throws Exception {
        GradeWordActivity screen = launch(GradeWordActivity.class, entry("识字", "一年级上册", 1, 1));
        View collect = screen.findViewById(R.id.grade_wrod_header_collection_button_id);
        View cancel = screen.findViewById(R.id.grade_wrod_header_cancel_collection_button_id);
        // The inequality holds only when exactly one header button shows, so the wait also ends
        // only after the collection state has been applied; waiting for the list alone would not
        // prove the buttons had been set.
        waitFor(() -> collect.isShown() != cancel.isShown() && !groups(screen.getWindow().getDecorView()).isEmpty());
        return screen;
    }

    /**
     * Clicks a header button and waits for its confirmation toast, taking the text from the app's
     * own string resource.
     */
    private void tapAndWaitForToast(GradeWordActivity screen, int button, int toast) throws Exception {
        screen.findViewById(button).performClick();
        String text = screen.getString(toast);
        waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void theWordsShowByLessonAndTheEntryIsCollectedAcrossAReopen() throws Exception {
        installDatabase();
        GradeWordActivity screen = open();
        View root = screen.getWindow().getDecorView();
        assertEquals("识字", ((TextView) screen.findViewById(R.id.grade_wrod_title_text_id)).getText().toString());
        assertTrue(find(root, TextView.class, "一年级上册") != null);
        List<ResultGroup> groups = groups(root);
        // shape turns each heading into its text and each row into its item count: lesson one's
        // six characters sit in rows of 4 and 2, lesson two's seven in rows of 4 and 3, and lesson
        // three's three in a single row.
        assertEquals(Arrays.asList("识字1 天地人", "4", "2", "识字2 金木水火土", "4", "3", "识字3 口耳目", "3"),
                shape(groups));
        assertEquals("天", ((List<ResultItem>) groups.get(1).items).get(0).character);
        // In the shape above, the third lesson heading sits at index 6 (after three groups each
        // for the first two lessons), so its jump button selects list position 6.
        find(root, Button.class, "识字3 口耳目").performClick();
        assertEquals(6, find(root, ListView.class, null).getSelectedItemPosition());

        assertTrue(screen.findViewById(R.id.grade_wrod_header_collection_button_id).isShown());
        tapAndWaitForToast(screen, R.id.grade_wrod_header_collection_button_id, R.string.add_collection_recommend_toast_text);
        assertTrue(screen.findViewById(R.id.grade_wrod_header_cancel_collection_button_id).isShown());

        // A new activity instance shows the cancel button, so the collection is stored outside the
        // screen rather than kept in its fields.
        screen = open();
        assertTrue(screen.findViewById(R.id.grade_wrod_header_cancel_collection_button_id).isShown());
        tapAndWaitForToast(screen, R.id.grade_wrod_header_cancel_collection_button_id,
                R.string.cancel_collection_recommend_toast_text);
        assertTrue(screen.findViewById(R.id.grade_wrod_header_collection_button_id).isShown());
        // A third open after cancelling shows that the removal was stored as well.
        assertTrue(open().findViewById(R.id.grade_wrod_header_collection_button_id).isShown());
    }

    @Test
    public void missingOrWrongExtrasClose() {
        // Each launch breaks one extra: a null title, an empty name, an id of 0 and a type of 2
        // all finish the screen during setup. The last launch, with valid values, shows that the
        // check does not close every screen. No database is installed here.
        assertTrue(launch(GradeWordActivity.class, entry(null, "一年级上册", 1, 1)).isFinishing());
        assertTrue(launch(GradeWordActivity.class, entry("识字", "", 1, 1)).isFinishing());
        assertTrue(launch(GradeWordActivity.class, entry("识字", "一年级上册", 0, 1)).isFinishing());
        assertTrue(launch(GradeWordActivity.class, entry("识字", "一年级上册", 1, 2)).isFinishing());
        assertFalse(launch(GradeWordActivity.class, entry("识字", "一年级上册", 1, 1)).isFinishing());
    }
}
