/*
 * Declares only public static final String constants and no methods, so the class holds no
 * changing state and needs no call order; callers read a field and use its text wherever an event
 * id or parameter key is wanted. Each value spells its field name in lower case with underscores
 * between the words, so splashUpdateDatabase becomes "splash_update_database". The fields are
 * grouped by a shared name prefix for the screen or feature they belong to. Because the fields are
 * compile-time constants, Java copies their text into every class that uses them, so a changed
 * value only reaches callers that are recompiled.
 */
package com.kk.dict.analytics;

/**
 * Event ids and parameter keys used for usage statistics.
 */
public class EventKeys {
	
	/**
	 * Keep the camelCase-to-underscore mapping when adding constants here; a value that breaks the
	 * pattern still compiles but no longer matches the text a reader would search for.
	 */
	public static final String splashUpdateDatabase = "splash_update_database";
	/**
	 * Named as a key rather than an event; the four splashValue constants after it are named as
	 * the values that go with it.
	 */
	public static final String splashKeyResult = "splash_key_result";
	public static final String splashValueSucc = "splash_value_succ";
	public static final String splashValueWithoutSdcard = "splash_value_without_sdcard";
	public static final String splashValueSdcardFull = "splash_value_sdcard_full";
	public static final String splashValueUpdateFailed = "splash_value_update_failed";
	/**
	 * The main prefix gives one resume id followed by one click id per entry the names list; a new
	 * entry gets its own main...Click constant so its id stays distinct.
	 */
	public static final String mainResume = "main_resume";
	public static final String mainSearchClick = "main_search_click";
	public static final String mainPinyinClick = "main_pinyin_click";
	public static final String mainBushouClick = "main_bushou_click";
	public static final String mainLeyuanClick = "main_leyuan_click";
	public static final String mainSettingClick = "main_setting_click";
	public static final String mainEventClick = "main_event_click";
	public static final String mainSlidingClick = "main_sliding_click";
	public static final String mainVocabularyClick = "main_vocabulary_click";
	/**
	 * The pinyin group splits into syllable ids and result ids; the result ids follow a resume,
	 * lookup-more, download-db, upgrade-db and word-click pattern that the hanzi, bushou and
	 * searchresult pinyin groups reuse with their own prefixes.
	 */
	public static final String pinyinSyllableResume = "pinyin_syllable_resume";
	public static final String pinyinSyllableClick = "pinyin_syllable_click";
	public static final String pinyinSyllableMenuClick = "pinyin_syllable_menu_click";
	public static final String pinyinResultResume = "pinyin_result_resume";
	public static final String pinyinResultShengdiaoClick = "pinyin_result_shengdiao_click";
	public static final String pinyinResultLookupMore = "pinyin_result_lookup_more";
	public static final String pinyinResultDownloadDb = "pinyin_result_download_db";
	public static final String pinyinResultUpgradeDb = "pinyin_result_upgrade_db";
	public static final String pinyinResultWordClick = "pinyin_result_word_click";
	public static final String pinyinResultSimilarClick = "pinyin_result_similar_click";
	/**
	 * Named as a key, unlike the click id above it, so it reads as a parameter name paired with
	 * pinyinResultSimilarClick rather than an event by itself.
	 */
	public static final String pinyinResultSimilarKey = "pinyin_result_similar_key";
	/**
	 * Sits among the pinyin ids but carries the package prefix, which it shares with packageName,
	 * packageSignatureMd5, packageChannel and packageChannelKey further down.
	 */
	public static final String packageSignature = "package_signature";
	
	/**
	 * The searchresult prefix is one word in both field and value ("searchresult_hanzi_..."), so a
	 * search for "search_result" finds none of these ids.
	 */
	public static final String searchresultHanziResultResume = "searchresult_hanzi_result_resume";
	public static final String searchresultHanziResultCountClick = "searchresult_hanzi_result_count_click";
	public static final String searchresultHanziResultLookupMore = "searchresult_hanzi_result_lookup_more";
	public static final String searchresultHanziResultDownloadDb = "searchresult_hanzi_result_download_db";
	public static final String searchresultHanziResultUpgradeDb = "searchresult_hanzi_result_upgrade_db";
	public static final String searchresultHanziResultWordClick = "searchresult_hanzi_result_word_click";
	
	/**
	 * One resume id, then a click id per named entry; the digits in leyuanMagic18Click stay inside
	 * the word in the value, giving "leyuan_magic18_click".
	 */
	public static final String leyuanResume = "leyuan_resume";
	public static final String leyuanPrimaryClick = "leyuan_primary_click";
	public static final String leyuanAdultClick = "leyuan_adult_click";
	public static final String leyuanMagic18Click = "leyuan_magic18_click";
	public static final String leyuanWakuanClick = "leyuan_wakuan_click";

	/**
	 * Two standalone resume ids that share no prefix with each other or with the groups around
	 * them.
	 */
	public static final String eventResume = "event_resume";
	public static final String qqGroupResume = "qq_group_resume";

	public static final String detailResume = "detail_resume";
	/**
	 * These eight ids form a grid: wifi and mobiledata crossed with movie and voice, each with a
	 * prompt and a confirm.
	 */
	public static final String detailWifiDownloadMoviePrompt = "detail_wifi_download_movie_prompt";
	public static final String detailMobiledataDownloadMoviePrompt = "detail_mobiledata_download_movie_prompt";
	public static final String detailWifiDownloadMovieConfirm = "detail_wifi_download_movie_confirm";
	public static final String detailMobiledataDownloadMovieConfirm = "detail_mobiledata_download_movie_confirm";
	public static final String detailWifiDownloadVoicePrompt = "detail_wifi_download_voice_prompt";
	public static final String detailMobiledataDownloadVoicePrompt = "detail_mobiledata_download_voice_prompt";
	public static final String detailWifiDownloadVoiceConfirm = "detail_wifi_download_voice_confirm";
	public static final String detailMobiledataDownloadVoiceConfirm = "detail_mobiledata_download_voice_confirm";
	/**
	 * Unlike the grid above, these three name no media type, and only the mobiledata form has a
	 * prompt and a confirm; the wifi form is a single id.
	 */
	public static final String detailWifiDownload = "detail_wifi_download";
	public static final String detailMobiledataDownloadPrompt = "detail_mobiledata_download_prompt";
	public static final String detailMobiledataDownloadConfirm = "detail_mobiledata_download_confirm";
	/**
	 * The rest of the detail ids continue further down from detailMovieClick, so a search by the
	 * detail prefix must cover both blocks.
	 */
	public static final String detailVoiceClick = "detail_voice_click";
	
	/**
	 * The bushou prefix is doubled in these three ids ("bushou_bushou_...") while the bushouResult
	 * ids below use it once.
	 */
	public static final String bushouBushouResume = "bushou_bushou_resume";
	public static final String bushouBushouClick = "bushou_bushou_click";
	public static final String bushouBushouMenuClick = "bushou_bushou_menu_click";
	
	/**
	 * Mirrors the searchresultHanziResult set above, count click included, with the bushou prefix
	 * in place of searchresult_hanzi.
	 */
	public static final String bushouResultResume = "bushou_result_resume";
	public static final String bushouResultCountClick = "bushou_result_count_click";
	public static final String bushouResultLookupMore = "bushou_result_lookup_more";
	public static final String bushouResultDownloadDb = "bushou_result_download_db";
	public static final String bushouResultUpgradeDb = "bushou_result_upgrade_db";
	public static final String bushouResultWordClick = "bushou_result_word_click";
	
	/**
	 * After the resume id come three lookup ids, two error lookup ids, and click ids for content,
	 * history, clearing history and online.
	 */
	public static final String searchResume = "search_resume";
	public static final String searchPinyinLookup = "search_pinyin_lookup";
	public static final String searchHanziLookup = "search_hanzi_lookup";
	public static final String searchCizuLookup = "search_cizu_lookup";
	/**
	 * The error ids pair with the lookups above by name: pinyin with searchPinyinLookup, while
	 * this one says char where searchHanziLookup says hanzi.
	 */
	public static final String searchErrorPinyinLookup = "search_error_pinyin_lookup";
	public static final String searchErrorCharLookup = "search_error_char_lookup";
	public static final String searchContentClick = "search_content_click";
	public static final String searchHistoryClick = "search_history_click";
	public static final String searchClearHistoryClick = "search_clear_history_click";
	public static final String searchOnlineClick = "search_online_click";
	
	/**
	 * These ids repeat the pinyin syllable and result ids with the searchresult prefix added in
	 * front.
	 */
	public static final String searchresultPinyinSyllableResume = "searchresult_pinyin_syllable_resume";
	public static final String searchresultPinyinResultResume = "searchresult_pinyin_result_resume";
	public static final String searchresultPinyinResultShendiaoClick = "searchresult_pinyin_result_shendiao_click";
	public static final String searchresultPinyinResultLookupMore = "searchresult_pinyin_result_lookup_more";
	public static final String searchresultPinyinResultDownloadDb = "searchresult_pinyin_result_download_db";
	public static final String searchresultPinyinResultUpgradeDb = "searchresult_pinyin_result_upgrade_db";
	public static final String searchresultPinyinResultWordClick = "searchresult_pinyin_result_word_click";
	/**
	 * Another package-prefixed name, placed after the searchresult group rather than beside
	 * packageSignature.
	 */
	public static final String packageName = "package_name";
	/**
	 * The new_word and my_new_word ids differ only by the my prefix, so take care to pick the
	 * intended one.
	 */
	public static final String newWordResume = "new_word_resume";
	public static final String myNewWordResume = "my_new_word_resume";
	public static final String cizuDetailResume = "cizu_detail_resume";
	public static final String chengyuDetailResume = "chengyu_detail_resume";
	/**
	 * These cizu clicks mirror the detail menu, search, history and size clicks further down,
	 * though here "wordsize" is one word while detailWordSizeClick splits it into "word_size".
	 */
	public static final String cizuMenuClick = "cizu_menu_click";
	public static final String cizuSearchClick = "cizu_search_click";
	public static final String cizuHistoryClick = "cizu_history_click";
	public static final String cizuWordsizeClick = "cizu_wordsize_click";
	
	/**
	 * Each sliding id is one click on one entry; search, pinyin, bushou, leyuan, vocabulary and
	 * setting repeat entries from the main group under a different prefix.
	 */
	public static final String slidingSearchClick = "sliding_search_click";
	public static final String slidingPinyinClick = "sliding_pinyin_click";
	public static final String slidingBushouClick = "sliding_bushou_click";
	public static final String slidingZongbihuashuClick = "sliding_zongbihuashu_click";
	public static final String slidingLeyuanClick = "sliding_leyuan_click";
	public static final String slidingVocabularyClick = "sliding_vocabulary_click";
	public static final String slidingTradeClick = "sliding_trade_click";
	public static final String slidingMainClick = "sliding_main_click";
	public static final String slidingSettingClick = "sliding_setting_click";
	/**
	 * A resume id, then one id per font size choice; the fontsizePage ids further down have the
	 * same three sizes plus an exit id.
	 */
	public static final String settingResume = "setting_resume";
	public static final String settingFontsizeSmall = "setting_fontsize_small";
	public static final String settingFontsizeMiddle = "setting_fontsize_middle";
	public static final String settingFontsizeLarge = "setting_fontsize_large";
	public static final String settingWordCommonAll = "setting_word_common_all";
	public static final String settingSaveHistory = "setting_save_history";
	/**
	 * A click id and a result id for the same notification setting, named as the tap and as its
	 * outcome.
	 */
	public static final String settingShowNotificationClick = "setting_show_notification_click";
	public static final String settingShowNotificationResult = "setting_show_notification_result";
	public static final String aboutResume = "about_resume";

	/**
	 * Continues the detail group from above; the zuci and chengyu ids include has/without pairs
	 * naming two outcomes, plus a click.
	 */
	public static final String detailMovieClick = "detail_movie_click";
	public static final String detailMovieWithoutPrompt = "detail_movie_without_prompt";
	public static final String detailMoviePlay = "detail_movie_play";
	public static final String detailXiangjieDownloadClick = "detail_xiangjie_download_click";
	public static final String detailXiangjieUpgradeClick = "detail_xiangjie_upgrade_click";
	public static final String detailZuciHasZuci = "detail_zuci_has_zuci";
	public static final String detailZuciWithoutZuci = "detail_zuci_without_zuci";
	public static final String detailZuciDownloadClick = "detail_zuci_download_click";
	public static final String detailZuciUpgradeClick = "detail_zuci_upgrade_click";
	public static final String detailZuciClick = "detail_zuci_click";
	public static final String detailChengyuHasChengyu = "detail_chengyu_has_chengyu";
	public static final String detailChengyuWithoutChengyu = "detail_chengyu_without_chengyu";
	public static final String detailChengyuClick = "detail_chengyu_click";
	public static final String detailShuowenDownloadClick = "detail_shuowen_download_click";
	public static final String detailShuowenUpgradeClick = "detail_shuowen_upgrade_click";
	public static final String detailKangxiDownloadClick = "detail_kangxi_download_click";
	public static final String detailKangxiUpgradeClick = "detail_kangxi_upgrade_click";
	public static final String detailFavoritesClick = "detail_favorites_click";
	public static final String detailMenuClick = "detail_menu_click";
	public static final String detailSearchClick = "detail_search_click";
	public static final String detailHistoryClick = "detail_history_click";
	public static final String detailWordSizeClick = "detail_word_size_click";
	/**
	 * A resume plus three clicks; the my_new_word and recommend entries share names with
	 * myNewWordResume and recommendResume.
	 */
	public static final String vocabularyResume = "vocabulary_resume";
	public static final String vocabularyMyNewWordClick = "vocabulary_my_new_word_click";
	public static final String vocabularyHistoryClick = "vocabulary_history_click";
	public static final String vocabularyRecommendClick = "vocabulary_recommend_click";
	/**
	 * Adds an md5 suffix to the packageSignature name above; both fields exist side by side with
	 * different values.
	 */
	public static final String packageSignatureMd5 = "package_signature_md5";
	
	/**
	 * Three pause ids placed apart from the other download page pause ids further down, which
	 * cover voice, movie, xiangjie, ciyu, xd and uncommon.
	 */
	public static final String downloadPageKangxiPause = "download_page_kangxi_pause";
	public static final String downloadPageCikuFullPause = "download_page_ciku_full_pause";
	public static final String downloadPageShuowenPause = "download_page_shuowen_pause";
	public static final String downloadPageVoiceUpgrade = "download_page_voice_upgrade";
	public static final String downloadPageMovieUpgrade = "download_page_movie_upgrade";
	public static final String downloadPageXiangjieUpgrade = "download_page_xiangjie_upgrade";
	public static final String downloadPageCiyuUpgrade = "download_page_ciyu_upgrade";
	public static final String downloadPageXdUpgrade = "download_page_xd_upgrade";
	public static final String downloadPageUncommonUpgrade = "download_page_uncommon_upgrade";
	public static final String downloadPageKangxiUpgrade = "download_page_kangxi_upgrade";
	public static final String downloadPageCikuFullUpgrade = "download_page_ciku_full_upgrade";
	public static final String downloadPageShuowenUpgrade = "download_page_shuowen_upgrade";
	/**
	 * Trade page ids: a resume, an item click and a position name for the clicked item.
	 */
	public static final String tradePageResume = "trade_page_resume";
	public static final String tradePageItemClick = "trade_page_item_click";
	/**
	 * Named as a position, not an action, so it reads as a parameter beside tradePageItemClick.
	 */
	public static final String tradePageItemPosition = "trade_page_item_position";
	public static final String recommendResume = "recommend_resume";
	public static final String gradeWordResume = "grade_word_resume";
	public static final String gradeResultHeaderClick = "grade_result_header_click";
	public static final String gradeResultLessonClick = "grade_result_lesson_click";
	public static final String favoriteResume = "favorite_resume";
	public static final String examGradedResume = "exam_graded_resume";
	public static final String examGradedListResume = "exam_graded_list_resume";
	/**
	 * As with bushou, the bihua prefix is doubled for these two ids and single for the result ids
	 * after them.
	 */
	public static final String bihuaBihuaResume = "bihua_bihua_resume";
	public static final String bihuaResultResume = "bihua_result_resume";
	public static final String bihuaResultHeaderClick = "bihua_result_header_click";
	public static final String bihuaResultBushouClick = "bihua_result_bushou_click";
	/**
	 * The download page ids come in sets by state, plain, continue, pause and upgrade, each with
	 * one id per package name, nine names per set.
	 */
	public static final String downloadPageResume = "download_page_resume";
	public static final String downloadPageWifiAuto = "download_page_wifi_auto";
	public static final String downloadPageVoice = "download_page_voice";
	public static final String downloadPageMovie = "download_page_movie";
	public static final String downloadPageXiangjie = "download_page_xiangjie";
	public static final String downloadPageXd = "download_page_xd";
	public static final String downloadPageCiyu = "download_page_ciyu";
	public static final String downloadPageUncommon = "download_page_uncommon";
	public static final String downloadPageKangxi = "download_page_kangxi";
	public static final String downloadPageCikuFull = "download_page_ciku_full";
	public static final String downloadPageShuowen = "download_page_shuowen";
	/**
	 * Continue ids cover the same nine package names as the plain ids just above, though ciyu and
	 * xd appear in the other order.
	 */
	public static final String downloadPageVoiceContinue = "download_page_voice_continue";
	public static final String downloadPageMovieContinue = "download_page_movie_continue";
	public static final String downloadPageXiangjieContinue = "download_page_xiangjie_continue";
	public static final String downloadPageCiyuContinue = "download_page_ciyu_continue";
	public static final String downloadPageXdContinue = "download_page_xd_continue";
	public static final String downloadPageUncommonContinue = "download_page_uncommon_continue";
	public static final String downloadPageKangxiContinue = "download_page_kangxi_continue";
	public static final String downloadPageCikuFullContinue = "download_page_ciku_full_continue";
	public static final String downloadPageShuowenContinue = "download_page_shuowen_continue";
	public static final String downloadPageVoicePause = "download_page_voice_pause";
	public static final String downloadPageMoviePause = "download_page_movie_pause";
	public static final String downloadPageXiangjiePause = "download_page_xiangjie_pause";
	public static final String downloadPageCiyuPause = "download_page_ciyu_pause";
	public static final String downloadPageXdPause = "download_page_xd_pause";
	public static final String downloadPageUncommonPause = "download_page_uncommon_pause";
	/**
	 * Channel ids appear twice, packageChannel here and packageChannelKey at the end of the
	 * download ids, named as an id and its key.
	 */
	public static final String packageChannel = "package_channel";
	/**
	 * Named as a message, in line with downloadPackageRequest and downloadPackageRequestKey
	 * further down.
	 */
	public static final String downloadPackageMessage = "download_package_message";
	/**
	 * Online ciyu ids and cizu result ids both carry download-db and upgrade-db ids, under
	 * different prefixes.
	 */
	public static final String ciyuOnlineDetailResume = "ciyu_online_detail_resume";
	public static final String ciyuOnlineResultResume = "ciyu_online_result_resume";
	public static final String ciyuOnlineResultDownloadDb = "ciyu_online_result_download_db";
	public static final String ciyuOnlineResultUpgradeDb = "ciyu_online_result_upgrade_db";
	public static final String cizuResultResume = "cizu_result_resume";
	public static final String cizuResultDownloadDb = "cizu_result_download_db";
	public static final String cizuResultUpgradeDb = "cizu_result_upgrade_db";
	/**
	 * Request ids come in sets of an event name, a key and a message, and the cizu requests add a
	 * url, so one request has several named parameters.
	 */
	public static final String requestPackage = "request_package";
	public static final String requestPackageKey = "request_package_key";
	public static final String requestPackageMessage = "request_package_message";
	public static final String requestCizuList = "request_cizu_list";
	public static final String requestCizuListKey = "request_cizu_list_key";
	public static final String requestCizuListUrl = "request_cizu_list_url";
	public static final String requestCizuListMessage = "request_cizu_list_message";
	/**
	 * Same four-part layout as the list request above, with detail in place of list.
	 */
	public static final String requestCizuDetail = "request_cizu_detail";
	public static final String requestCizuDetailKey = "request_cizu_detail_key";
	public static final String requestCizuDetailUrl = "request_cizu_detail_url";
	public static final String requestCizuDetailMessage = "request_cizu_detail_message";
	/**
	 * Update dialog ids: a resume and a confirm only.
	 */
	public static final String updateDialogResume = "update_dialog_resume";
	public static final String updateDialogConfirm = "update_dialog_confirm";
	public static final String gameResume = "game_resume";
	public static final String bishunResume = "bishun_resume";
	/**
	 * Font size page ids repeat the setting font size choices with their own prefix and add an
	 * exit id.
	 */
	public static final String fontsizePageSmall = "fontsize_page_small";
	public static final String fontsizePageMiddle = "fontsize_page_middle";
	public static final String fontsizePageLarge = "fontsize_page_large";
	public static final String fontsizePageExit = "fontsize_page_exit";
	/**
	 * Start and finish pair up per package; the ciyu full and chengyu pairs are interleaved rather
	 * than kept together.
	 */
	public static final String downloadVoiceStart = "download_voice_start";
	public static final String downloadVoiceFinish = "download_voice_finish";
	public static final String downloadMovieStart = "download_movie_start";
	public static final String downloadMovieFinish = "download_movie_finish";
	public static final String downloadXiangjieStart = "download_xiangjie_start";
	public static final String downloadXiangjieFinish = "download_xiangjie_finish";
	public static final String downloadCiyuStart = "download_ciyu_start";
	public static final String downloadCiyuFinish = "download_ciyu_finish";
	public static final String downloadUncommonStart = "download_uncommon_start";
	public static final String downloadUncommonFinish = "download_uncommon_finish";
	public static final String downloadShuowenStart = "download_shuowen_start";
	public static final String downloadShuowenFinish = "download_shuowen_finish";
	public static final String downloadKangxiStart = "download_kangxi_start";
	public static final String downloadKangxiFinish = "download_kangxi_finish";
	public static final String downloadCiyuFullStart = "download_ciyu_full_start";
	public static final String downloadChengyuStart = "download_chengyu_start";
	public static final String downloadCiyuFullFinish = "download_ciyu_full_finish";
	public static final String downloadChengyuFinish = "download_chengyu_finish";
	/**
	 * An id and its key, in the same event-and-key pattern as the request ids above.
	 */
	public static final String downloadPackageRequest = "download_package_request";
	public static final String downloadPackageRequestKey = "download_package_request_key";
	public static final String packageChannelKey = "package_channel_key";
	
	/**
	 * Generic resume and pause ids that carry no screen name, unlike the other resume ids here.
	 */
	public static final String activityResume = "activity_resume";
	public static final String activityPause = "activity_pause";
	
	/**
	 * Network type and machine cpu each come as an id followed by the same name plus Key.
	 */
	public static final String networkType = "network_type";
	public static final String networkTypeKey = "network_type_key";
	public static final String machineCpu = "machine_cpu";
	public static final String machineCpuKey = "machine_cpu_key";
	/**
	 * The digit is part of the id text ("error_report3"), while the key beside it carries no
	 * digit.
	 */
	public static final String errorReport3 = "error_report3";
	public static final String errorReportKey = "error_report_key";
	/**
	 * Two missing-package ids differ only by their final digit, and each key keeps the same digit
	 * as its id.
	 */
	public static final String localPackageMissing3 = "local_package_missing3";
	public static final String localPackageMissingKey3 = "local_package_missing_key3";
	public static final String localPackageMissing2 = "local_package_missing2";
	public static final String localPackageMissingKey2 = "local_package_missing_key2";
	/**
	 * Delete and rename each come as an id with a key, with no digit in either.
	 */
	public static final String localPackageDelete = "local_package_delete";
	public static final String localPackageDeleteKey = "local_package_delete_key";
	public static final String localPackageRename = "local_package_rename";
	public static final String localPackageRenameKey = "local_package_rename_key";
	/**
	 * Corruption and md5 failure ids carry the digit in the id but not in the key.
	 */
	public static final String databaseCorruption3 = "database_corruption3";
	public static final String databaseCorruptionKey = "database_corruption_key";
	public static final String downloadMd5CalcFailed3 = "download_md5_calc_failed3";
	public static final String downloadMd5CalcFailedKey = "download_md5_calc_failed_key";
	
	/**
	 * Declared last, away from the splash ids at the top of the class, though it shares their
	 * splash prefix.
	 */
	public static final String splashResume = "splash_resume";
	
	
}
