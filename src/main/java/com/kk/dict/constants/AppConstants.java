/*
 * Collects the app's shared constants: numeric state, message, result and error codes, broadcast
 * action names with their intent extra keys, storage directory names, file extensions, channel
 * identifiers, byte sizes and search URL prefixes. It holds no state and no behavior. Every int,
 * long, double and String field here is a compile-time constant, so its value is copied into each
 * class that reads it, and changing one means recompiling those users. The state, result, message
 * and error groups use separate numeric ranges, so within the shown values no code from one of
 * these groups equals a code from another.
 */
package com.kk.dict.constants;

public class AppConstants {

    /**
     * State codes run one per constant from 0x15 (21) through 0x20 (32), then STATE_LAST jumps to
     * 0x24 (36). That leaves 33 to 35 unused, so a state added in that gap still stays below
     * STATE_LAST.
     */
    public static final int STATE_NEW = 0x15;
    public static final int STATE_READY = 0x16;
    public static final int STATE_LOADING = 0x17;
    public static final int STATE_DONE = 0x18;
    public static final int STATE_FAILED = 0x19;
    public static final int STATE_PAUSED = 0x1A;
    public static final int STATE_CANCELLED = 0x1B;
    public static final int STATE_RETRY = 0x1C;
    public static final int STATE_EXPIRED = 0x1D;
    public static final int STATE_UNKNOWN = 0x1E;
    public static final int STATE_OTHER_K = 0x1F;
    public static final int STATE_OTHER_L = 0x20;
    public static final int STATE_LAST = 0x24;

    /**
     * 0x3E8 is 1000, which lies outside the state, message and error ranges in this class.
     */
    public static final int RESULT_OK = 0x3E8;

    /**
     * 0xBB8 is 3000, so MSG_TASK_1 through MSG_TASK_8 are 3001 to 3008. MSG_UNZIP is 5000 and
     * MSG_UPGRADE is 7000, so no two message codes are equal.
     */
    public static final int MSG_BASE = 0xBB8;
    public static final int MSG_TASK_1 = MSG_BASE + 1;
    public static final int MSG_TASK_2 = MSG_BASE + 2;
    public static final int MSG_TASK_3 = MSG_BASE + 3;
    public static final int MSG_TASK_4 = MSG_BASE + 4;
    public static final int MSG_TASK_5 = MSG_BASE + 5;
    public static final int MSG_TASK_6 = MSG_BASE + 6;
    public static final int MSG_TASK_7 = MSG_BASE + 7;
    public static final int MSG_TASK_8 = MSG_BASE + 8;

    public static final int MSG_UPGRADE = 7000;

    public static final int MSG_UNZIP = 5000;
    /**
     * This value is derived from MSG_BASE, so it moves whenever MSG_BASE changes. With 0xBB8 it is
     * 6000, which sits between MSG_UNZIP and MSG_UPGRADE.
     */
    public static final int MSG_DELETE = MSG_BASE * 2;

    public static final int DOWNLOAD_TYPE_DICT = 1;

    /**
     * These are byte counts. 67108864 is 64 × 1024 × 1024, the same value as SIZE_64_MB_ALT, and
     * 104857600 is 100 × 1024 × 1024.
     */
    public static final long SIZE_64_MB = 67108864L;
    public static final long SIZE_8_9_MB = 8902410L;
    public static final long SIZE_62_MB = 65452113L;
    public static final long SIZE_11_MB = 11429478L;
    public static final long SIZE_100_MB = 104857600L;
    /**
     * These sizes are built as whole mebibytes, for example 1024 * 1024 * 10L = 10485760 bytes.
     * The L operand makes the product a long to match the field type, so 1024 * 1024 * 180L gives
     * 188743680.
     */
    public static final long SIZE_10_MB = 1024 * 1024 * 10L;
    public static final long SIZE_6_MB = 1024 * 1024 * 6L;
    public static final long SIZE_180_MB = 1024 * 1024 * 180L;
    public static final long SIZE_64_MB_ALT = 1024 * 1024 * 64L;
    public static final long SIZE_150_MB = 1024 * 1024 * 150L;
    public static final long SIZE_15_MB = 1024 * 1024 * 15L;

    /**
     * The value is in milliseconds, so it is 30 seconds.
     */
    public static final int TIMEOUT_MS = 30000;

    // 下载action
    public static final String DOWNLOAD_START_ACTION = "com.kk.dict.riddle.action.broadcast_download_start";
    /**
     * A broadcast reaches a receiver only when its action matches the registered filter string
     * exactly, so senders and receivers must both use these constants and not hand-typed copies.
     */
    public static final String DOWNLOAD_STEP_ACTION = "com.kk.dict.riddle.action.broadcast_download_step";
    public static final String DOWNLOAD_FINISHED_ACTION = "com.kk.dict.riddle.action.broadcast_download_finished";

    // 下载intent extras
    public static final String DOWNLOAD_TYPE_EXTRA = "param_download_type";
    /**
     * These keys name Intent extras. A read with a key that does not match gets back the default
     * value passed to the getter, not an error.
     */
    public static final String DOWNLOAD_STEP_EXTRA = "param_download_step";
    public static final String DOWNLOAD_RESULT_EXTRA = "param_download_result";
    public static final String DOWNLOAD_UPGRADE_EXTRA = "param_download_upgrade";
    public static final String DOWNLOAD_BACKGROUND_EXTRA = "param_download_background";

    // 暂停下载action
    public static final String DOWNLOAD_PAUSE_ACTION = "com.kk.dict.riddle.action.broadcast_download_pause";

    // 解压action
    public static final String UNZIP_START_ACTION = "com.kk.dict.riddle.action.broadcast_unzip_start";
    public static final String UNZIP_STEP_ACTION = "com.kk.dict.riddle.action.broadcast_unzip_step";
    public static final String UNZIP_FINISHED_ACTION = "com.kk.dict.riddle.action.broadcast_unzip_finished";

    // 解压intent extras
    public static final String UNZIP_TYPE_EXTRA = "param_unzip_type";
    public static final String UNZIP_STEP_EXTRA = "param_unzip_step";

    // 根目录
    public static final String ROOT_DIR_PATH = "/kkdict_riddle/";

    // 次级子目录
    public static final String DOWNLOAD_DIR_NAME = "download/";
    /**
     * Subdirectory names end in a slash and have none in front. So ROOT_DIR_PATH +
     * DOWNLOAD_DIR_NAME gives "/kkdict_riddle/download/" with no doubled separator.
     */
    public static final String DICT_DIR_NAME = "dict/";
    public static final String VOICE_DIR_NAME = "voice/";
    public static final String MOVIE_DIR_NAME = "movie/";
    public static final String CRASH_DIR_NAME = "crash/";

    // 资源类型
    public static final String VOICE_TAG = "voice";
    /**
     * These are the same strings as SOURCE_VOICE and SOURCE_MOVIE, and they equal VOICE_DIR_NAME
     * and MOVIE_DIR_NAME without the trailing slash.
     */
    public static final String MOVIE_TAG = "movie";

    /**
     * Each extension includes the leading dot, so a base name plus VOICE_EXTENSION gives, for
     * example, "abc.ogg".
     */
    public static final String VOICE_EXTENSION = ".ogg";
    public static final String MOVIE_EXTENSION = ".mp4";

    /**
     * The numbering skips 4, so FILE_TYPE_3 is followed directly by FILE_TYPE_5. These values
     * overlap the EVENT_CODE_ and OPTION_ constants, so a number alone does not show which group
     * it came from.
     */
    public static final int FILE_TYPE_1 = 1;
    public static final int FILE_TYPE_2 = 2;
    public static final int FILE_TYPE_3 = 3;
    public static final int FILE_TYPE_5 = 5;
    public static final int FILE_TYPE_6 = 6;
    public static final int FILE_TYPE_7 = 7;
    public static final int FILE_TYPE_8 = 8;
    public static final int FILE_TYPE_9 = 9;
    public static final int FILE_TYPE_10 = 10;

    /**
     * This is a query prefix ending in "word=", and the search term is appended straight after it.
     * A term with non-ASCII characters should be percent-encoded first.
     */
    public static final String BAIDU_WAP_SEARCH_URL = "http://wapbaike.baidu.com/search/word?word=";

    // 联想渠道
    public static final String CHANNEL_LENOVO = "lenovo";
    /**
     * Channel identifiers are exact, case-sensitive strings. Some base names also have variants
     * formed by appending "SF" or "HD", and a base name never compares equal to one of its
     * suffixed variants.
     */
    public static final String CHANNEL_LENOVO_SF = "lenovoSF";
    // 联想HD渠道
    public static final String CHANNEL_LENOVO_HD = "lenovoHD";

    public static final String CHANNEL_NEARME = "nearme";
    public static final String CHANNEL_NEARME_SF = "nearmeSF";

    // 魅族渠道
    public static final String CHANNEL_MEIZU = "meizu";
    public static final String CHANNEL_MEIZU_SF = "meizuSF";

    // 淘宝渠道
    public static final String CHANNEL_TAOBAO = "taobao";
    // 淘宝HD渠道
    public static final String CHANNEL_TAOBAO_HD = "taobaoHD";

    public static final String INDEX_DW_CHANNEL = "dw_index";
    public static final String BBS_DW_CHANNEL = "bbs_dw";

    public static final String CHANNEL_XIAOMI = "xiaomi";

    /**
     * ENTRY_TYPE_NONE is 0, which is also the value an int field holds before anything assigns it.
     */
    public static final int ENTRY_TYPE_WORD = 1;
    public static final int ENTRY_TYPE_NONE = 0;

    // 资源类型
    public static final String SOURCE_XIANGJIE = "xiangjie";
    /**
     * SOURCE_VOICE and SOURCE_MOVIE equal VOICE_TAG and MOVIE_TAG. SOURCE_CIKU_FULL and
     * SOURCE_CIKU_XD start with SOURCE_CIKU plus an underscore, so a startsWith test for "ciku"
     * would match all three.
     */
    public static final String SOURCE_VOICE = "voice";
    public static final String SOURCE_CIKU = "ciku";
    public static final String SOURCE_MOVIE = "movie";
    public static final String SOURCE_SHUOWEN = "shuowen";
    public static final String SOURCE_KANGXI = "kangxi";
    public static final String SOURCE_CIKU_FULL = "ciku_full";
    public static final String SOURCE_ZYZX = "zyzx";
    public static final String SOURCE_CIKU_XD = "ciku_xd";

    /**
     * The high threshold (0.9) is above the low one (0.5), so a score of 0.7 passes only the low
     * bound.
     */
    public static final double SCORE_THRESHOLD_HIGH = 0.9;
    public static final double SCORE_THRESHOLD_LOW = 0.5;
    public static final int MAX_RESULT_COUNT = 100;

    public static final String UNZIP_RESULT_EXTRA = "param_unzip_result";
    public static final String UNZIP_UPGRADE_EXTRA = "param_unzip_upgrade";
    public static final String UNZIP_BACKGROUND_EXTRA = "param_unzip_background";

    // 删除action
    public static final String DELETE_START_ACTION = "com.kk.dict.riddle.action.broadcast_delete_start";
    public static final String DELETE_FINISHED_ACTION = "com.kk.dict.riddle.action.broadcast_delete_finished";

    // 删除intent extras
    public static final String DELETE_TYPE_EXTRA = "param_delete_type";
    public static final String DELETE_RESULT_EXTRA = "param_delete_result";

    // 重新启动action
    public static final String SELF_RESTART_ACTION = "com.kk.dict.riddle.action.broadcast_self_restart";

    /**
     * A receiver must register this exact string, including the underscore that follows "action".
     */
    public static final String DOWNLOAD_FILE_ACTION = "com.kk.dict.riddle.action_broadcast_download_file";
    public static final String DOWNLOAD_URL_EXTRA = "param_download_url";

    // 360渠道
    public static final String CHANNEL_360 = "360";
    public static final String CHANNEL_360_SF = "360SF";
    // 360HD渠道
    public static final String CHANNEL_360_HD = "360HD";

    // 腾讯渠道
    public static final String CHANNEL_QQ = "qq";
    public static final String CHANNEL_QQ_SF = "qqSF";

    // 豌豆荚渠道
    public static final String CHANNEL_WANDOUJIA = "wandoujia";
    // 豌豆荚HD渠道
    public static final String CHANNEL_WANDOUJIA_HD = "wandoujiaHD";

    // 91渠道
    public static final String CHANNEL_91 = "91";
    public static final String CHANNEL_91_SF = "91SF";
    // 91HD渠道
    public static final String CHANNEL_91_HD = "91HD";

    // 百度渠道
    public static final String CHANNEL_BAIDU = "baidu";
    public static final String CHANNEL_BAIDU_SF = "baiduSF";
    // 百度HD渠道
    public static final String CHANNEL_BAIDU_HD = "baiduHD";

    public static final String CHANNEL_HIAPK = "hiapk";
    public static final String CHANNEL_HIAPK_SF = "hiapkSF";
    public static final String CHANNEL_HIAPK_HD = "hiapkHD";

    public static final String BAIDU_MOBILE_SEARCH_URL = "http://m.baidu.com/s?word=";

    public static final int MAX_RETRY_COUNT = 10;
    public static final int RETRY_DELAY_COUNT = 5;

    // 友盟版本更新开关key
    public static final String UMENG_UPGRADE_KEY = "open_umeng_upgrade";
    // 友盟开关value
    public static final String SWITCH_ON_VALUE = "on";

    // 事件前缀
    public static final String EVENT_PREFIX = "event_";

    public static final int EVENT_CODE_1 = 1;
    public static final int EVENT_CODE_2 = 2;
    public static final int EVENT_CODE_3 = 3;
    public static final int EVENT_CODE_4 = 4;
    public static final int EVENT_CODE_5 = 5;
    public static final int EVENT_CODE_6 = 6;
    public static final int EVENT_CODE_7 = 7;
    public static final int EVENT_CODE_8 = 8;
    public static final int EVENT_CODE_9 = 9;

    public static final int VIEW_MODE_1 = 1;
    public static final int VIEW_MODE_2 = 2;

    public static final String AUTO_DOWNLOAD_URL = "http://zidian.dict-service.example/client/autodownload";

    /**
     * The error codes run from 4000 to 4005. ERROR_NETWORK (0x1F40) is 8000, outside that range
     * and outside the message codes.
     */
    public static final int ERROR_CODE_1 = 4000;
    public static final int ERROR_CODE_2 = 4001;
    public static final int ERROR_CODE_3 = 4002;
    public static final int ERROR_CODE_4 = 4003;
    public static final int ERROR_CODE_5 = 4004;
    public static final int ERROR_CODE_6 = 4005;

    public static final int ERROR_NETWORK = 0x1F40;

    public static final int MAX_ITEMS = 250;
    public static final int MAX_LEVEL = 13;

    /**
     * The option values run one per constant from 1 to 20.
     */
    public static final int OPTION_1 = 1;
    public static final int OPTION_2 = 2;
    public static final int OPTION_3 = 3;
    public static final int OPTION_4 = 4;
    public static final int OPTION_5 = 5;
    public static final int OPTION_6 = 6;

    public static final int OPTION_7 = 7;
    public static final int OPTION_8 = 8;
    public static final int OPTION_9 = 9;
    public static final int OPTION_10 = 10;
    public static final int OPTION_11 = 11;
    public static final int OPTION_12 = 12;

    public static final int OPTION_13 = 13;
    public static final int OPTION_14 = 14;
    public static final int OPTION_15 = 15;
    public static final int OPTION_16 = 16;
    public static final int OPTION_17 = 17;
    public static final int OPTION_18 = 18;

    public static final int OPTION_19 = 19;
    public static final int OPTION_20 = 20;

    /**
     * Unlike the other fields, this array is not a compile-time constant. Every reader shares the
     * one array built when the class initializes, instead of receiving an inlined copy.
     */
    public static final String[] TRUSTED_DOMAINS = {"dict-service.example", "portal-one.example", "portal-two.example"};

}
