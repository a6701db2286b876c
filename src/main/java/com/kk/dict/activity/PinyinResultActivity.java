/*
 * Lists the characters whose readings include the syllable passed in EXTRA_PY, grouped under each
 * key that PinyinData.getTonePinyins returns for it. onCreate asks DataLoaderProvider for code 10,
 * and onDataResult reads that answer as Counts. The counts decide whether the list request, made
 * under code 2, asks for everything or only part. The code 2 answer is stored in entries, and
 * buildSections turns it into header groups and row groups for the PinyinListView. When
 * EXTRA_PINYIN names one reading, highlightIndex carries the position of its header to the list
 * for selection, and the list view calls back for a full reload or for a similar syllable.
 */
package com.kk.dict.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;

import com.kk.dict.analytics.Analytics;
import com.kk.dict.constants.AppConstants;
import com.kk.dict.constants.ErrorHandler;
import com.kk.dict.constants.PinyinData;
import com.kk.dict.constants.SystemUtils;
import com.kk.dict.data.DataCallbacks.DataCallback;
import com.kk.dict.data.DataLoaderProvider;
import com.kk.dict.data.model.HanziEntry.HanziDetail;
import com.kk.dict.data.db.PinyinQueryResult.Counts;
import com.kk.dict.riddle.R;
import com.kk.dict.riddle.provider.DisplayModeProvider;
import com.kk.dict.view.HanziListItems;
import com.kk.dict.view.HanziListItems.ResultGroup;
import com.kk.dict.view.HanziListItems.ResultItem;
import com.kk.dict.view.PinyinListView;
import com.kk.dict.view.PinyinListView.PinyinListListener;
import com.kk.dict.view.PinyinListView.SectionHeader;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class PinyinResultActivity extends Activity implements OnClickListener,
        DataCallback, PinyinListListener {
    /**
     * Required: onCreate closes the screen at once when this extra is empty.
     */
    public static final String EXTRA_PY = "py";
    /**
     * Optional reading. When it is set, buildSections records the index of its header group and
     * onDataResult passes that group to the list for selection.
     */
    public static final String  EXTRA_PINYIN = "pinyin";
    
    private PinyinListView resultList;
    private Button titleButton;
    
    private String pyKey;
    private String pinyinFilter;
    /**
     * Index in the built group list of the header whose key equals pinyinFilter. Only
     * buildSections writes it, so when no reading matches it keeps its earlier value, which is 0
     * on a first load.
     */
    private int highlightIndex;
    /**
     * The last list delivered under code 2. buildSections reads it, so it must be set before that
     * call.
     */
    private List<HanziDetail> entries;
    /**
     * One slot for each tone key, rebuilt by every buildSections call. A key that matches no entry
     * keeps an empty title.
     */
    private SectionHeader[] sectionHeaders;
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        pyKey = getIntent().getStringExtra(EXTRA_PY);
        pinyinFilter = getIntent().getStringExtra(EXTRA_PINYIN);
        // With no key there is nothing to load, so the screen closes at once.
        if (TextUtils.isEmpty(pyKey)) {
            finish();
            return;
        }
        
        setContentView(R.layout.pinyin_result_list);
        titleButton = findViewById(R.id.button_title);
        resultList = findViewById(R.id.pinyin_result_list_id);
        resultList.setListener(this);
        titleButton.setOnClickListener(this);
        
        resultList.setPinyinKey(pyKey);
        // Asks for the counts first, which arrive as case 10 in onDataResult. The list itself is
        // requested only once the counts show how much to load.
        DataLoaderProvider.getInstance(this).request(10,
                pyKey, this);
        String[] similars = PinyinData.SIMILAR_PINYINS.get(pyKey);
        resultList.setSimilarPinyins(similars);
    }
    
    @Override
    protected void onResume() {
        super.onResume();
        Analytics.onResume(this);
        Analytics.onEvent(this, "pinyin_result_resume");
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
    public void onDataResult(int type, Object data) {
        switch (type) {
        case 10:
            Counts counts = (Counts) data;
            // Everything is loaded when the result is small or little is left. A total of 8 loads
            // all. A total of 30 with 26 loaded leaves 4 and also loads all. A total of 30 with 10
            // loaded leaves 20 and uses mode 1.
            boolean loadAll = counts.totalCount <= 10;
            if (counts.totalCount - counts.loadedCount <= 5) {
                loadAll = true;
            }
            
            // 显示模式为 2 时总是一次加载全部
            if (DisplayModeProvider.getDisplayMode(this) == AppConstants.VIEW_MODE_2) {
                loadAll = true;
            }
            
            int loadMode;
            if (loadAll) {
                loadMode = 0;
            } else {
                loadMode = 1;
            }
            // Mode 0 is used for a full load and mode 1 otherwise, and setAllLoaded passes the
            // same decision to the list view.
            DataLoaderProvider.getInstance(this).requestList(2,
                    pyKey, loadMode, 50L, this);
            resultList.setAllLoaded(loadAll);
            break;
        case 2:
            // Each code 2 answer replaces the entries and rebuilds the whole group list, so a full
            // reload from onLoadAll redraws everything.
            entries = (List<HanziDetail>) data;
            List<ResultGroup> list = buildSections();
            // With a filter, the header index that buildSections has just set is passed along with
            // the groups.
            if (TextUtils.isEmpty(pinyinFilter)) {
                resultList.setSections(pyKey, sectionHeaders);
                resultList.setResults(list);
            } else {
                resultList.setSectionsWithSelection(pyKey, sectionHeaders, pinyinFilter);
                resultList.setResultsAndSelect(list, highlightIndex);
            }
            break;
        default:
            ErrorHandler.handleCode(type);
        }
    }
    
    /**
     * 根据pinyin，生成分组列表
     */
    private List<ResultGroup> buildSections() {
        List<ResultGroup> groupList = new ArrayList<HanziListItems.ResultGroup>();
        // Five slots are allocated whatever keys.length is. Each key's slot starts with a blank
        // title, so the title shows whether that key has matched yet.
        sectionHeaders = new PinyinListView.SectionHeader[5];
        String[] keys = PinyinData.getTonePinyins(pyKey);
        for (int i = 0; i < keys.length; i++) {
            sectionHeaders[i] = new PinyinListView.SectionHeader("");
            String key = keys[i];
            if (TextUtils.isEmpty(key)) {
                continue;
            }

            // Holds the current row of items, and no row is allowed to grow past four.
            List<ResultItem> list = new LinkedList<ResultItem>();

            //按照key查询
            String[] strArray;
            // An entry whose '#'-separated readings contain several tone keys appears under each
            // of them.
            for (HanziDetail entry : entries) {
                strArray = entry.pinyin.split("#");
                if (!SystemUtils.arrayContains(strArray, key)) {
                    continue;
                }
                // The first matching entry adds the key's header group and records its index. A
                // key with no match gets neither a header group nor rows.
                if (TextUtils.isEmpty(sectionHeaders[i].title)) {
                    sectionHeaders[i].title = key;
                    sectionHeaders[i].position = groupList.size();
                    if (key.equals(pinyinFilter)) {
                        highlightIndex = groupList.size();
                    }
                    
                    ResultGroup group = new ResultGroup();
                    group.type = 1;
                    group.items = key;
                    groupList.add(group);
                }
                
                // A full row is flushed before the next item is added. So 9 matching entries give
                // the header followed by rows of 4, 4 and 1, with the last row flushed after the
                // loop.
                if (list.size() >= 4) {
                    ResultGroup group = new ResultGroup();
                    group.type = 2;
                    group.items = list;
                    groupList.add(group);
                    list = new LinkedList<ResultItem>();
                }
                
                ResultItem item = new ResultItem();
                item.character = entry.zi;
                String pinyin = entry.pinyin.replace("#", ",");
                // Moves the matched reading to the front. For example, "a,b,key" becomes
                // "key,a,b". A key that is already first is left as it is. The readings are
                // matched whole, so a longer reading that starts with the key stays as it is.
                if (!key.equals(strArray[0])) {
                    // The padding commas make the replace match whole readings. "a,key,b" becomes
                    // ",a,key,b,", then ",a,b,", then "key,a,b,", and the next line cuts the
                    // trailing comma.
                    pinyin = key + ("," + pinyin + ",").replace("," + key + ",", ",");
                    pinyin = pinyin.substring(0, pinyin.length() - 1);
                }
                item.pinyin = pinyin;
                item.id = entry.id;
                list.add(item);
            }
            
            // Flushes the last row, which holds from one to four items.
            if (list.size() > 0) {
                ResultGroup group = new ResultGroup();
                group.type = 2;
                group.items = list;
                groupList.add(group);
            }
        }
        return groupList;
    }

    @Override
    public void onLoadAll() {
        // Requests the whole list with mode 0. The answer comes back under code 2 and rebuilds
        // every section.
        DataLoaderProvider.getInstance(this).requestList(2,
                pyKey, 0, 50L, this);
    }

    @Override
    public void onSimilarPinyinClick(String similarKey) {
        // Only EXTRA_PY is passed, so the new screen opens with no reading selected. Finishing
        // this one means back does not return to the old syllable.
        Intent intent = new Intent(this, PinyinResultActivity.class);
        intent.putExtra(EXTRA_PY, similarKey);
        startActivity(intent);
        finish();
        Analytics.onEventValue(this, "pinyin_result_similar_click",
                "pinyin_result_similar_key", similarKey);
    }
}
