/*
 * Takes the search text and either treats it directly as a syllable or offers the syllables that
 * PinyinData matches to it as buttons, then lists the characters for the chosen syllable in a
 * PinyinListView. The two pages sit in a ViewFlipper, with the syllable page first and the result
 * list second. showPage moves to the list and backToSearch returns to the syllables. A syllable
 * click asks for counts under code 13, and that answer picks a full or partial list request under
 * code 3. Drawing a code 3 answer waits for the slide-in to finish: pendingUpdate marks stored
 * entries that are waiting, animationDone marks that the animation has ended, and whichever of
 * onDataResult and onAnimationEnd runs second builds the sections.
 */
package com.kk.dict.activity;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.Animation.AnimationListener;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.ViewFlipper;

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
import com.kk.dict.view.SearchButtonView;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class PinyinSearchResultActivity extends Activity implements OnClickListener,
        AnimationListener, DataCallback, PinyinListListener {
    /**
     * Required: an empty value closes the screen in onCreate.
     */
    public static final String  EXTRA_SEARCH = "search";
    
    /**
     * First child of the flipper, holding the syllable buttons.
     */
    private ScrollView syllablePage;
    /**
     * Second child of the flipper. onSimilarPinyinClick replaces it with a new instance.
     */
    private PinyinListView resultList;
    private ViewFlipper flipper;
    
    private Button titleButton;
    private TextView searchTextView;
    private SearchButtonView searchButtons;
    
    private Animation slideInLeft;
    private Animation slideOutLeft;
    private Animation slideInRight;
    private Animation slideOutRight;
    
    private String searchText;
    private String currentPy;
    
    private List<HanziDetail> entries;
    private SectionHeader[] sectionHeaders;
    
    private SyllableClickListener syllableClickListener;
    /**
     * True while the syllable page is shown. showPage sets it false and backToSearch sets it true.
     */
    private boolean showingSyllables;
    /**
     * Set when a code 3 answer has stored entries that are not yet drawn. It is cleared whenever a
     * new list is requested, so onAnimationEnd does not draw entries left from an earlier request.
     */
    private boolean pendingUpdate;
    /**
     * True once the slide-in to the list has ended, or set at once when showPage runs without
     * animation. onAnimationStart clears it for slideInLeft.
     */
    private boolean animationDone;
    /**
     * Read once in onCreate from the display mode. When it is set, the list requests from onCreate
     * and from a code 13 answer use full load mode 0.
     */
    private boolean alwaysLoadAll;
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.search_pinyin);
        
        searchText = getIntent().getStringExtra(EXTRA_SEARCH);
        if (TextUtils.isEmpty(searchText)) {
            finish();
            return;
        }
        syllableClickListener = new SyllableClickListener();
        
        showingSyllables = true;
        alwaysLoadAll = DisplayModeProvider.getDisplayMode(this) == AppConstants.VIEW_MODE_2;
        
        LayoutInflater inflater = getLayoutInflater();
        slideOutLeft = AnimationUtils.loadAnimation(this, R.anim.push_left_out);
        slideInLeft = AnimationUtils.loadAnimation(this, R.anim.push_left_in);
        slideOutRight = AnimationUtils.loadAnimation(this, R.anim.push_right_out);
        slideInRight = AnimationUtils.loadAnimation(this, R.anim.push_right_in);
        // Inflated without a parent; the flipper becomes its parent below.
        syllablePage = (ScrollView) inflater.inflate(R.layout.pinyin_search, null);
        // Built in code with full-size layout parameters, the same way onSimilarPinyinClick builds
        // its replacement.
        resultList = new PinyinListView(this);
        resultList.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        resultList.setListener(this);
        flipper = findViewById(R.id.flipper_container);
        // The order matters: the syllable page is child 0 and the list is child 1, and showPage
        // and backToSearch move between them with showNext.
        flipper.addView(syllablePage);
        flipper.addView(resultList);
        
        titleButton = findViewById(R.id.button_title);
        searchTextView = findViewById(R.id.text_search);
        searchButtons = findViewById(R.id.search_buttons);
        
        titleButton.setOnClickListener(this);
        searchButtons.setOnClickListener(syllableClickListener);
        // Only the two slide-in animations report back. Their start and end drive animationDone
        // and the list reset after returning.
        slideInLeft.setAnimationListener(this);
        slideInRight.setAnimationListener(this);
        
        // Text that is already a syllable skips both the syllable page and the counts request. The
        // list is requested at once and shown without animation.
        if (PinyinData.isPinyin(searchText)) {
            currentPy = searchText;
            resultList.setPinyinKey(currentPy);
            int loadMode;
            if (alwaysLoadAll) {
                loadMode = 0;
            } else {
                loadMode = 1;
            }
            DataLoaderProvider.getInstance(this).requestList(
                    3,
                    currentPy, loadMode, 50L, this);
            pendingUpdate = false;
            // showPage(false) also sets animationDone, so the code 3 answer is drawn as soon as it
            // arrives.
            showPage(false);
        } else {
            searchTextView.setText(searchText);
            // The text is shown and its matching syllables become the buttons. showingSyllables
            // stays true, so the title button and back close the screen.
            List<String> similars = PinyinData.matchSyllables(searchText);
            searchButtons.setSyllables(similars.toArray(new String[]{}));
        }
    }
    
    @Override
    protected void onResume() {
        super.onResume();
        Analytics.onResume(this);
        if (showingSyllables) {
            Analytics.onEvent(this, "searchresult_pinyin_syllable_resume");
        } else {
            Analytics.onEvent(this, "searchresult_pinyin_result_resume");
        }
    }
    
    @Override
    protected void onPause() {
        super.onPause();
        Analytics.onPause(this);
    }
    
    @Override
    public void onClick(View v) {
        if (v.equals(titleButton)) {
            // The screen closes from the syllable page, or when the text was itself a syllable and
            // there is no syllable page to return to. From a list reached through a button, it
            // slides back instead.
            if (showingSyllables || PinyinData.isPinyin(searchText)) {
                finish();
            } else {
                backToSearch();
            }
        }
    }
    
    @Override
    public void onBackPressed() {
        // Follows the same rule as the title button.
        if (showingSyllables || PinyinData.isPinyin(searchText)) {
            super.onBackPressed();
        } else {
            backToSearch();
        }
    }
    
    @Override
    public void onDataResult(int type, Object data) {
        List<ResultGroup> list;
        switch (type) {
        case 13:
            Counts counts = (Counts) data;
            // The display mode forces a full load, which is marked all loaded; otherwise a small
            // result count decides both.
            // The threshold is the same as in PinyinResultActivity: at most 10 total, or at most 5
            // unloaded.
            boolean loadAll = counts.totalCount <= 10;
            if (counts.totalCount - counts.loadedCount <= 5) {
                loadAll = true;
            }
            
            if (alwaysLoadAll) {
                DataLoaderProvider.getInstance(this).requestList(
                		3,
                        currentPy, 0, 50L, this);
                resultList.setAllLoaded(true);
            } else {
                int loadMode;
                if (loadAll) {
                    loadMode = 0;
                } else {
                    loadMode = 1;
                }
                DataLoaderProvider.getInstance(this).requestList(
                		3,
                        currentPy, loadMode, 50L, this);
                resultList.setAllLoaded(loadAll);
            }
            break;
        case 3:
            // The entries are always kept. If the slide-in is still running, onAnimationEnd draws
            // them later instead.
            entries = (List<HanziDetail>) data;
            pendingUpdate = true;
            if (animationDone) {
                list = buildSections();
                resultList.setSections(currentPy, sectionHeaders);
                resultList.setResults(list);
            }
            break;
        default:
            ErrorHandler.handleCode(type);
        }
    }

    @Override
    public void onAnimationStart(Animation animation) {
        // Only slideInLeft gates drawing; the start of slideInRight changes nothing.
        if (animation.equals(slideInLeft)) {
            animationDone = false;
        }
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // Ends the slide to the list: any entries that arrived during the animation are drawn now.
        if (animation.equals(slideInLeft)) {
            animationDone = true;
            if (pendingUpdate) {
                List<ResultGroup> list = buildSections();
                resultList.setSections(currentPy, sectionHeaders);
                resultList.setResults(list);
            }
        } else if (animation.equals(slideInRight)) {
            // After sliding back to the syllables, the hidden list is cleared with reset.
            resultList.reset();
        }
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
    
    /**
     * Builds the same header and row groups as PinyinResultActivity for currentPy: at most four
     * items in a row, and a header only for tone keys that match. Unlike that version, no header
     * is recorded for selection, and readings keep their stored order.
     */
    private List<ResultGroup> buildSections() {
        List<ResultGroup> groupList = new ArrayList<HanziListItems.ResultGroup>();
        sectionHeaders = new PinyinListView.SectionHeader[5];
        String[] keys = PinyinData.getTonePinyins(currentPy);
        for (int i = 0; i < keys.length; i++) {
            sectionHeaders[i] = new PinyinListView.SectionHeader("");
            String key = keys[i];
            if (TextUtils.isEmpty(key)) {
                continue;
            }

            List<ResultItem> list = new LinkedList<ResultItem>();

            //按照key查询
            String[] strArray;
            for (HanziDetail entry : entries) {
                strArray = entry.pinyin.split("#");
                if (!SystemUtils.arrayContains(strArray, key)) {
                    continue;
                }
                if (TextUtils.isEmpty(sectionHeaders[i].title)) {
                    sectionHeaders[i].title = key;
                    sectionHeaders[i].position = groupList.size();
                    
                    ResultGroup group = new ResultGroup();
                    group.type = 1;
                    group.items = key;
                    groupList.add(group);
                }
                
                // For example, 9 matching entries give rows of 4, 4 and 1.
                if (list.size() >= 4) {
                    ResultGroup group = new ResultGroup();
                    group.type = 2;
                    group.items = list;
                    groupList.add(group);
                    list = new LinkedList<ResultItem>();
                }
                
                ResultItem item = new ResultItem();
                item.character = entry.zi;
                // Readings are only joined with commas, so "a#b" shows as "a,b" with no
                // reordering.
                item.pinyin = entry.pinyin.replace("#", ",");
                item.id = entry.id;
                list.add(item);
            }
            
            if (list.size() > 0) {
                ResultGroup group = new ResultGroup();
                group.type = 2;
                group.items = list;
                groupList.add(group);
            }
        }
        return groupList;
    }
    
    /**
     * Moves from the syllable page to the list. With animate, the left-push animations run and
     * onAnimationEnd sets animationDone later. Without it, no animation will report back, so
     * animationDone is set here.
     */
    private void showPage(boolean animate) {
        if (animate) {
            flipper.setOutAnimation(slideOutLeft);
            flipper.setInAnimation(slideInLeft);
        } else {
            flipper.setOutAnimation(null);
            flipper.setInAnimation(null);
            animationDone = true;
        }
        flipper.showNext();
        showingSyllables = false;
    }
    
    /**
     * With two children, showNext wraps from the list back to the syllable page. The right-push
     * animations run, and the list is reset when slideInRight ends.
     */
    private void backToSearch() {
        flipper.setOutAnimation(slideOutRight);
        flipper.setInAnimation(slideInRight);
        flipper.showNext();
        showingSyllables = true;
    }
    
    /**
     * The clicked view's tag is read as the syllable. The counts request starts the load, and the
     * list is requested later from case 13.
     */
    private class SyllableClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            currentPy = (String) v.getTag();
            resultList.setPinyinKey(currentPy);
            // The new list view receives the key and similar syllables, while the data request
            // goes through DataLoaderProvider.
            DataLoaderProvider.getInstance(PinyinSearchResultActivity.this)
                    .request(13, currentPy,
                            PinyinSearchResultActivity.this);
            pendingUpdate = false;
            showPage(true);

            // 相似拼音列表
            String[] similars = PinyinData.SIMILAR_PINYINS.get(currentPy);
            resultList.setSimilarPinyins(similars);
        }
    }

    @Override
    public void onLoadAll() {
        // Requests a full reload of currentPy. The answer arrives under code 3 and is drawn there
        // once animationDone is set.
        DataLoaderProvider.getInstance(this).requestList(
        		3,
                currentPy, 0, 50L, this);
        pendingUpdate = false;
    }

    @Override
    public void onSimilarPinyinClick(String similarKey) {
        // The old list is removed and a fresh one is added as the flipper's second child, so no
        // earlier results carry over. showPage then slides it in.
        flipper.removeView(resultList);
        resultList = new PinyinListView(this);
        resultList.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        resultList.setListener(this);
        flipper.addView(resultList);
        currentPy = similarKey;
        
        // Goes straight to the list request without counts, using mode 0 under VIEW_MODE_2 and
        // mode 1 otherwise.
        if (DisplayModeProvider.getDisplayMode(this) == AppConstants.VIEW_MODE_2) {
            DataLoaderProvider.getInstance(this).requestList(
            		3,
                    similarKey, 0, 50L, this);
        } else {
            DataLoaderProvider.getInstance(this).requestList(
            		3,
                    similarKey, 1, 50L, this);
        }
        pendingUpdate = false;
        showPage(true);

        String[] similars = PinyinData.SIMILAR_PINYINS.get(currentPy);
        resultList.setSimilarPinyins(similars);
    }
}
