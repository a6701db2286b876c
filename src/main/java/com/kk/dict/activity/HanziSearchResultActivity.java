/*
 * Lists the characters returned for one character's component query, grouped by total stroke
 * count. onCreate rebuilds a HanziDetail from the intent. searchHanzi then picks the query text
 * from its component string, sets span mode and loads the data under token 12. onDataResult stores
 * the results, and buildResultList turns them into header rows and item rows of up to four
 * characters, filling strokeGroups and the index markers along the way. A refresh from the list
 * repeats the load with the full component text and span mode on.
 */
package com.kk.dict.activity;

import android.app.Activity;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.TextView;

import com.kk.dict.data.DataCallbacks.DataCallback;
import com.kk.dict.data.DataLoaderProvider;
import com.kk.dict.data.model.HanziEntry.HanziDetail;
import com.kk.dict.analytics.Analytics;
import com.kk.dict.constants.ErrorHandler;
import com.kk.dict.constants.SystemUtils;
import com.kk.dict.riddle.R;
import com.kk.dict.view.HanziListView;
import com.kk.dict.view.HanziListView.SearchRefreshListener;
import com.kk.dict.view.HanziListView.StrokeGroup;
import com.kk.dict.view.HanziListItems.ResultGroup;
import com.kk.dict.view.HanziListItems.ResultItem;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;

public class HanziSearchResultActivity extends Activity implements OnClickListener, DataCallback, SearchRefreshListener {

    public static final String EXTRA_ID = "id";

    public static final String EXTRA_ZI = "zi";

    public static final String EXTRA_PY = "py";

    public static final String EXTRA_BUSHOU = "bushou";

    public static final String EXTRA_ZONGBIHUA = "zongbihua";

    public static final String EXTRA_ZIPIN = "zipin";

    public static final String EXTRA_CHAIZIBISHUN = "chaizibishun";

    private Button titleButton;

    private TextView titleText;

    private TextView resultCountText;

    private long scrollGap;

    private HanziListView resultListView;

    private StrokeGroup[] strokeGroups;

    private String[] strokeTypeNames;

    private String[] strokeTypeLabels;

    private HanziDetail query;

    private List<HanziDetail> results;

    private Resources resources;

    private String searchText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.search_hanzi);
        resources = getResources();
        query = new HanziDetail();
        query.id = getIntent().getIntExtra(EXTRA_ID, 0);
        // An id of 0 means the extra was missing. The rest of setup runs only in the else branch,
        // because finish() does not stop onCreate.
        if (query.id == 0) {
            finish();
        } else {
            query.zi = getIntent().getStringExtra(EXTRA_ZI);
            query.py = getIntent().getStringExtra(EXTRA_PY);
            query.bushou = getIntent().getStringExtra(EXTRA_BUSHOU);
            query.strokeCount = getIntent().getIntExtra(EXTRA_ZONGBIHUA, 0);
            // Frequency defaults to 1 when the extra is absent, while the stroke count defaults to
            // 0.
            query.zipin = getIntent().getIntExtra(EXTRA_ZIPIN, 1);
            query.chaizibishun = getIntent().getStringExtra(EXTRA_CHAIZIBISHUN);
            titleButton = findViewById(R.id.button_title);
            titleText = findViewById(R.id.text_title);
            resultCountText = findViewById(R.id.result_count_text_id);
            resultListView = findViewById(R.id.search_word_result);
            // Must run before any result arrives, since buildResultList reads strokeTypeLabels. It
            // also relies on the resources field assigned at the top of onCreate.
            loadStrokeTypeLabels();
            loadScrollGap();
            loadStrokeTypeNames();
            resultListView.setColumnCount(8);
            resultListView.setTextSize(13.0F);
            resultListView.setTitleRes(R.string.bushou_popupwindow_title_text_zongbihuashu);
            searchHanzi();
            titleButton.setOnClickListener(this);
            resultListView.setSearchRefreshListener(this);
            titleText.setText(query.zi);
        }
    }

    /**
     * Requires query.chaizibishun to be non-null, because indexOf is called on it directly. The
     * prefix is the text before the first '#' and stays empty when '#' is missing or at position
     * 0. searchText is the whole string with every '#' removed.
     */
    private void searchHanzi() {
        int index = query.chaizibishun.indexOf("#");
        String prefix = "";
        if (index > 0) {
            prefix = query.chaizibishun.substring(0, index);
        }
        searchText = query.chaizibishun.replace("#", "");
        int min = 5;
        int max = 10;
        boolean lenient = true;
        String queryText = "";
        // A strict prefix query is used only when the joined text is longer than 10 characters, a
        // prefix exists and more than 5 characters follow it; every later check falls back to the
        // full text in lenient mode. For example, abc#defghijklm gives prefix abc and a
        // 13-character text, so abc is queried strictly. abcdefgh#ijkl gives 12 - 8 = 4, which is
        // at most 5, so the full text is queried leniently.
        if (searchText.length() <= max) {
            queryText = searchText;
            lenient = true;
        } else if (prefix.length() != 0) {
            queryText = prefix;
            lenient = false;
        } else {
            queryText = searchText;
            lenient = true;
        }
        if (searchText.length() - prefix.length() <= min) {
            queryText = searchText;
            lenient = true;
        }
        if (prefix.length() == 0) {
            queryText = searchText;
            lenient = true;
        }
        if (TextUtils.isEmpty(queryText)) {
            queryText = searchText;
            lenient = true;
        }
        resultListView.setSpanEnabled(lenient);
        // The lenient choice is set on the list before the load starts. The token 12 result is
        // handled in onDataResult.
        DataLoaderProvider.getInstance(this).load(12, queryText, 4123L, this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        Analytics.onResume(this);
        Analytics.onEvent(this, "searchresult_hanzi_result_resume");
    }

    @Override
    protected void onPause() {
        super.onPause();
        Analytics.onPause(this);
    }

    @Override
    public void onClick(View v) {
        if (v.equals(titleButton)) {
            finish();
        }
    }

    @Override
    public void onDataResult(int token, Object result) {
        switch (token) {
            case 12:
                results = (List<HanziDetail>) result;
                List<ResultGroup> itemlist = buildResultList();
                // The count shown is the number of characters returned, not the number of list
                // rows.
                String countText = String.format(getResources().getString(R.string.hanzi_search_result_count_text), results.size());
                resultCountText.setText(countText);
                // strokeGroups is rebuilt inside buildResultList on the line above, so this call
                // must stay after it. Slots for stroke bands with no results stay null.
                resultListView.setSectionHeader("", strokeGroups);
                resultListView.setItems(itemlist);
                break;
            default:
                ErrorHandler.handleCode(token);
                break;
        }
    }

    private void loadStrokeTypeNames() {
        strokeTypeNames = new String[4];
        strokeTypeNames[0] = getResources().getString(R.string.bihuashutype_1);
        strokeTypeNames[1] = getResources().getString(R.string.bihuashutype_2);
        strokeTypeNames[2] = getResources().getString(R.string.bihuashutype_3);
        strokeTypeNames[3] = getResources().getString(R.string.bihuashutype_4);
    }

    /**
     * Reads ScrollView's ANIMATED_SCROLL_GAP through SystemUtils.getStaticLong and falls back to
     * 250 when that returns 0.
     */
    private void loadScrollGap() {
        scrollGap = SystemUtils.getStaticLong("android.widget.ScrollView", "ANIMATED_SCROLL_GAP");
        if (scrollGap == 0) {
            scrollGap = 250;
        }
    }

    private void loadStrokeTypeLabels() {
        strokeTypeLabels = new String[4];
        strokeTypeLabels[0] = resources.getString(R.string.bihuashutype_1);
        strokeTypeLabels[1] = resources.getString(R.string.bihuashutype_2);
        strokeTypeLabels[2] = resources.getString(R.string.bihuashutype_3);
        strokeTypeLabels[3] = resources.getString(R.string.bihuashutype_4);
    }

    /**
     * Results are walked in order, and a new header starts only when the stroke count rises above
     * the previous one. Results are therefore expected in ascending stroke order; a count equal to
     * or below the last one goes into the current header's rows.
     */
    private List<ResultGroup> buildResultList() {
        List<ResultGroup> groupList = new ArrayList<ResultGroup>();
        strokeGroups = new StrokeGroup[4];
        int lastStrokeGroup = -1;
        int strokeGroup = -1;
        ArrayList<HashMap<String, Object>> indexList = new ArrayList<HashMap<String, Object>>();
        List<ResultItem> copyList = new LinkedList<ResultItem>();
        int splitGroupSize = 4;
        int lastZongbihua = -1;
        for (HanziDetail hanzi : results) {
            int zongbihua = hanzi.strokeCount;
            if (zongbihua > lastZongbihua) {
                // Before a new header starts, any pending row from the previous stroke count is
                // flushed so it stays under its own header.
                if (copyList.size() > 0) {
                    ResultGroup resultGroup = new ResultGroup();
                    resultGroup.type = 2;
                    resultGroup.items = copyList;
                    resultGroup.strokeGroup = strokeGroup;
                    groupList.add(resultGroup);
                    copyList = new LinkedList<ResultItem>();
                }
                // Maps a stroke count to one of four bands: 0-4 to 0, 5-9 to 1, 10-14 to 2, and
                // every other value, including 15 and above, to 3. The band indexes
                // strokeTypeLabels and strokeGroups.
                switch (zongbihua) {
                    case 0:
                    case 1:
                    case 2:
                    case 3:
                    case 4:
                        strokeGroup = 0;
                        break;
                    case 5:
                    case 6:
                    case 7:
                    case 8:
                    case 9:
                        strokeGroup = 1;
                        break;
                    case 10:
                    case 11:
                    case 12:
                    case 13:
                    case 14:
                        strokeGroup = 2;
                        break;
                    default:
                        strokeGroup = 3;
                        break;
                }
                // A band is recorded only the first time it appears, with startIndex set to the
                // position the header below will take. For example, if the first result has 6
                // strokes, band 1 starts at index 0 and the slot for band 0 stays null.
                if (strokeGroup > lastStrokeGroup) {
                    strokeGroups[strokeGroup] = new StrokeGroup();
                    strokeGroups[strokeGroup].title = strokeTypeLabels[strokeGroup];
                    strokeGroups[strokeGroup].startIndex = groupList.size();
                    lastStrokeGroup = strokeGroup;
                }
                String unit = resources.getString(R.string.bihuashu_unit);
                HashMap<String, Object> indexHash = new HashMap<String, Object>();
                indexHash.put("text", String.format(unit, zongbihua));
                // The marker points at the header row, whose position is groupList.size() because
                // the header is added right after.
                indexHash.put("listViewindex", groupList.size());
                indexList.add(indexHash);
                ResultGroup header = new ResultGroup();
                header.type = 1;
                header.items = String.format(unit, zongbihua);
                header.strokeGroup = strokeGroup;
                groupList.add(header);
            }
            // Once a row already holds four characters it is flushed before the next one is added.
            // Nine characters with the same count therefore give rows of 4, 4 and 1, and the last
            // row is flushed at the next header or after the loop.
            if (copyList.size() >= splitGroupSize) {
                ResultGroup item = new ResultGroup();
                item.type = 2;
                item.items = copyList;
                item.strokeGroup = strokeGroup;
                groupList.add(item);
                copyList = new LinkedList<ResultItem>();
            }
            ResultItem resultItem = new ResultItem();
            resultItem.character = hanzi.zi;
            // The '#' separators in the components are shown as commas; chaizi must be non-null.
            resultItem.components = hanzi.chaizi.replace("#", ",");
            resultItem.frequency = hanzi.zipin;
            copyList.add(resultItem);
            lastZongbihua = zongbihua;
        }
        if (copyList.size() > 0) {
            ResultGroup resultGroup = new ResultGroup();
            resultGroup.type = 2;
            resultGroup.items = copyList;
            resultGroup.strokeGroup = strokeGroup;
            groupList.add(resultGroup);
        }
        resultListView.setIndexMarkers(indexList);
        return groupList;
    }

    @Override
    public void onRefresh() {
        resultListView.setSpanEnabled(true);
        DataLoaderProvider.getInstance(this).load(12, searchText, 4123L, this);
    }
}
