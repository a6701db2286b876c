/*
 * Shows the word list for one grade entry and lets the user add that entry to the collection or
 * remove it. onCreate checks the intent extras, then starts two async requests: a word list load
 * whose result comes back to onDataResult under token 4001, and a collection check whose result
 * comes back to the inner GradeCallback under token 26. Collect and cancel clicks send requests
 * with tokens 28 and 27, and two pending flags block a second request until GradeCallback clears
 * them. Each GradeCallback branch makes one of the two buttons visible and hides the other.
 */
package com.kk.dict.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.kk.dict.data.DataCallbacks.DataCallback;
import com.kk.dict.data.WordListManager;
import com.kk.dict.analytics.Analytics;
import com.kk.dict.constants.ErrorHandler;
import com.kk.dict.riddle.R;
import com.kk.dict.riddle.provider.CollectionProvider;
import com.kk.dict.riddle.provider.CollectionRecord;
import com.kk.dict.riddle.provider.ProviderCallbacks.Callback;
import com.kk.dict.view.HanziListViewOfGrade;
import com.kk.dict.view.HanziListItems.ResultGroup;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class GradeWordActivity extends Activity implements OnClickListener, DataCallback {

    public final static String EXTRA_TITLE = "title";

    public final static String EXTRA_NAME = "name";

    public final static String EXTRA_ID = "id";

    public final static String EXTRA_DESCRIPTION = "description";

    public static final String EXTRA_TYPE = "type";

    private Button titleButton;

    private Button collectButton;

    private Button cancelCollectButton;

    private HanziListViewOfGrade wordListView;

    /**
     * Id of the word being shown; 0 means the extra was missing, and the activity then finishes.
     */
    private int wordId;

    private int type;

    /**
     * True while an add request is pending; cleared only in GradeCallback's token 28 branch.
     */
    private boolean isAddingCollection;

    /**
     * True while a cancel request is pending; cleared only in GradeCallback's token 27 branch.
     */
    private boolean isCancelingCollection;

    private GradeCallback callback;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.grade_word);
        Intent intent = getIntent();
        String title = intent.getStringExtra(EXTRA_TITLE);
        String name = intent.getStringExtra(EXTRA_NAME);
        wordId = intent.getIntExtra(EXTRA_ID, 0);
        type = intent.getIntExtra(EXTRA_TYPE, 0);
        // A missing title or name, a zero id or any type other than 1 ends the screen. The else
        // branch keeps the views from being set up in that case, because finish() does not return
        // from onCreate.
        if (TextUtils.isEmpty(title) || TextUtils.isEmpty(name) || wordId == 0 || type != 1) {
            finish();
        } else {
            titleButton = findViewById(R.id.grade_wrod_title_button_id);
            titleButton.setOnClickListener(this);
            wordListView = findViewById(R.id.grade_wrod_result_listview_id);
            collectButton = findViewById(R.id.grade_wrod_header_collection_button_id);
            cancelCollectButton = findViewById(R.id.grade_wrod_header_cancel_collection_button_id);
            TextView titleTextView = findViewById(R.id.grade_wrod_title_text_id);
            titleTextView.setText(title);
            wordListView.setSectionTitle(name);
            cancelCollectButton.setOnClickListener(this);
            collectButton.setOnClickListener(this);
            callback = new GradeCallback();
            // The token given here is echoed back to onDataResult, where 4001 is the only handled
            // value; the result must then be a List of ResultGroup.
            WordListManager.getInstance(this).loadWordList(4001, 16L,
                    wordId, this);
            // The collection state decides which button is visible. Until token 26 returns, both
            // buttons keep the visibility the layout gives them.
            CollectionProvider.getInstance(this).checkCollection(26, this, wordId,
                    1, callback);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        Analytics.onResume(this);
        Analytics.onEvent(this, "grade_word_resume");
    }

    @Override
    protected void onPause() {
        super.onPause();
        Analytics.onPause(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        if (v.equals(titleButton)) {
            finish();
        } else if (v.equals(cancelCollectButton)) {
            if (!isCancelingCollection) {
                CollectionProvider.getInstance(this).cancelCollection(27, this, wordId, callback);
                // Further taps on this button are ignored until the token 27 result resets the
                // flag.
                isCancelingCollection = true;
            }
        } else if (v.equals(collectButton)) {
            if (!isAddingCollection) {
                CollectionRecord.Entry request = new CollectionRecord.Entry(wordId, 1);
                CollectionProvider.getInstance(this).addCollection(28, this, request, callback);
                // Same guard for adding: taps are ignored until the token 28 result arrives.
                isAddingCollection = true;
            }
        }
    }

    @Override
    public void onDataResult(int token, Object result) {
        switch (token) {
            case 4001:
                List<ResultGroup> wordDetailList = (List<ResultGroup>) result;
                wordListView.setRefreshing(true);
                wordListView.setItems(wordDetailList);
                int groupSize = wordDetailList.size();
                ArrayList<HashMap<String, Object>> index = new ArrayList<HashMap<String, Object>>();
                // Index markers are built only from groups of type 1. Each marker holds that
                // group's items as its text and the group's position in the list as its index. For
                // example, groups typed [1, 2, 2, 1] give markers at positions 0 and 3.
                for (int i = 0; i < groupSize; i++) {
                    int gradeType = wordDetailList.get(i).type;
                    if (gradeType == 1) {
                        HashMap<String, Object> indexHashMap = new HashMap<String, Object>();
                        indexHashMap.put("text", wordDetailList.get(i).items);
                        indexHashMap.put("listViewindex", i);
                        index.add(indexHashMap);
                    }
                }
                wordListView.setIndexMarkers(index);
                break;
            default:
                ErrorHandler.handleCode(token);
                break;
        }

    }

    private class GradeCallback implements Callback {

        @Override
        public void onResult(int token, Object result) {
            switch (token) {
                case 26:
                    CollectionRecord.Entry collectionResult = (CollectionRecord.Entry) result;

                    // A null entry means the word is not in the collection, so only the collect
                    // button is shown.
                    if (collectionResult == null) {
                        collectButton.setVisibility(View.VISIBLE);
                        cancelCollectButton.setVisibility(View.GONE);
                    } else {

                        collectButton.setVisibility(View.GONE);
                        cancelCollectButton.setVisibility(View.VISIBLE);
                    }
                    break;
                case 27: {
                    isCancelingCollection = false;

                    // The result must be a non-null Boolean; unboxing null would throw a
                    // NullPointerException.
                    boolean isSuccess = (Boolean) result;

                    if (isSuccess) {
                        collectButton.setVisibility(View.VISIBLE);
                        cancelCollectButton.setVisibility(View.GONE);

                        Toast.makeText(GradeWordActivity.this, R.string.cancel_collection_recommend_toast_text, Toast.LENGTH_SHORT).show();
                    } else {
                        // A failed cancel restores the state from before the request, with the
                        // cancel button visible.
                        collectButton.setVisibility(View.GONE);
                        cancelCollectButton.setVisibility(View.VISIBLE);
                    }
                    break;
                }
                case 28: {
                    isAddingCollection = false;

                    boolean isSuccess = (Boolean) result;

                    if (isSuccess) {
                        collectButton.setVisibility(View.GONE);
                        cancelCollectButton.setVisibility(View.VISIBLE);

                        Toast.makeText(GradeWordActivity.this, R.string.add_collection_recommend_toast_text, Toast.LENGTH_SHORT).show();
                    } else {
                        // A failed add restores the state from before the request, with the
                        // collect button visible.
                        collectButton.setVisibility(View.VISIBLE);
                        cancelCollectButton.setVisibility(View.GONE);
                    }
                    break;
                }
                default:
                    ErrorHandler.handleCode(token);
                    break;
            }
        }

    }
}
