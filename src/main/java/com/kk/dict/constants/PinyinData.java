package com.kk.dict.constants;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The toneless Mandarin syllables (ü written v) and the rules over them: validity, prefix matching,
 * the tone-marked forms of a syllable and its similar syllables.
 */
public class PinyinData {

    /**
     * Table order is the order matchSyllables returns its matches in.
     */
    private static final String[] SYLLABLES = ("a ai an ang ao "
            + "ba bai ban bang bao bei ben beng bi bian biao bie bin bing bo bu "
            + "ca cai can cang cao ce cen ceng cha chai chan chang chao che chen cheng chi chong chou chu "
            + "chua chuai chuan chuang chui chun chuo ci cong cou cu cuan cui cun cuo "
            + "da dai dan dang dao de dei den deng di dia dian diao die ding diu dong dou du duan dui dun duo "
            + "e ei en eng er fa fan fang fei fen feng fo fou fu "
            + "ga gai gan gang gao ge gei gen geng gong gou gu gua guai guan guang gui gun guo "
            + "ha hai han hang hao he hei hen heng hong hou hu hua huai huan huang hui hun huo "
            + "ji jia jian jiang jiao jie jin jing jiong jiu ju juan jue jun "
            + "ka kai kan kang kao ke kei ken keng kong kou ku kua kuai kuan kuang kui kun kuo "
            + "la lai lan lang lao le lei leng li lia lian liang liao lie lin ling liu lo long lou lu luan lun "
            + "luo lv lve ma mai man mang mao me mei men meng mi mian miao mie min ming miu mo mou mu "
            + "na nai nan nang nao ne nei nen neng ni nian niang niao nie nin ning niu nong nou nu nuan nuo "
            + "nv nve o ou pa pai pan pang pao pei pen peng pi pian piao pie pin ping po pou pu "
            + "qi qia qian qiang qiao qie qin qing qiong qiu qu quan que qun "
            + "ran rang rao re ren reng ri rong rou ru rua ruan rui run ruo "
            + "sa sai san sang sao se sen seng sha shai shan shang shao she shei shen sheng shi shou shu "
            + "shua shuai shuan shuang shui shun shuo si song sou su suan sui sun suo "
            + "ta tai tan tang tao te teng ti tian tiao tie ting tong tou tu tuan tui tun tuo "
            + "wa wai wan wang wei wen weng wo wu xi xia xian xiang xiao xie xin xing xiong xiu xu xuan xue xun "
            + "ya yan yang yao ye yi yin ying yo yong you yu yuan yue yun "
            + "za zai zan zang zao ze zei zen zeng zha zhai zhan zhang zhao zhe zhei zhen zheng zhi zhong "
            + "zhou zhu zhua zhuai zhuan zhuang zhui zhun zhuo zi zong zou zu zuan zui zun zuo").split(" ");

    private static final Set<String> SYLLABLE_SET = new LinkedHashSet<String>(Arrays.asList(SYLLABLES));

    private static final String VOWELS = "aeiouv";

    /** Tones 1 to 4 of each vowel, in the order of VOWELS (v is ü). */
    private static final String[] TONE_MARKS = {"āáǎà", "ēéěè", "īíǐì", "ōóǒò", "ūúǔù", "ǖǘǚǜ"};

    /** Initials and finals that are easily confused, each pair both ways. */
    private static final String[][] SIMILAR_INITIALS = {{"zh", "z"}, {"ch", "c"}, {"sh", "s"}, {"l", "n"}, {"f", "h"}};
    private static final String[][] SIMILAR_FINALS = {{"ang", "an"}, {"eng", "en"}, {"ing", "in"}};

    /** A syllable's valid similar syllables; syllables with none are absent. */
    public static final Map<String, String[]> SIMILAR_PINYINS = new HashMap<String, String[]>();

    static {
        // Each swap is made alone: "zhang" gets {"zang", "zhan"} but never "zan", which needs two
        // swaps.
        for (String syllable : SYLLABLES) {
            Set<String> similars = new LinkedHashSet<String>();
            for (String[] pair : SIMILAR_INITIALS) {
                addSwapped(similars, syllable, pair[0], pair[1], true);
            }
            for (String[] pair : SIMILAR_FINALS) {
                addSwapped(similars, syllable, pair[0], pair[1], false);
            }
            if (!similars.isEmpty()) {
                SIMILAR_PINYINS.put(syllable, similars.toArray(new String[similars.size()]));
            }
        }
    }

    /** Adds the syllable with one part of the pair swapped for the other, when that is a syllable. */
    private static void addSwapped(Set<String> similars, String syllable, String longer, String shorter,
            boolean initial) {
        String swapped = null;
        if (initial) {
            // The longer part is tested first: "shang" also starts with "s", and would otherwise
            // become "shhang".
            if (syllable.startsWith(longer)) {
                swapped = shorter + syllable.substring(longer.length());
            } else if (syllable.startsWith(shorter)) {
                swapped = longer + syllable.substring(shorter.length());
            }
        } else if (syllable.endsWith(longer)) {
            swapped = syllable.substring(0, syllable.length() - longer.length()) + shorter;
        } else if (syllable.endsWith(shorter)) {
            swapped = syllable.substring(0, syllable.length() - shorter.length()) + longer;
        }
        // Only swaps that are syllables are kept: "fo" would give "ho", which is not in the table,
        // so "fo" gets none.
        if (swapped != null && SYLLABLE_SET.contains(swapped)) {
            similars.add(swapped);
        }
    }

    /** Whether the text is one syllable of the table. */
    public static boolean isPinyin(String text) {
        return SYLLABLE_SET.contains(text);
    }

    /** The syllables that begin with the input, in table order; none for an empty input. */
    public static List<String> matchSyllables(String input) {
        List<String> result = new ArrayList<String>();
        // Without this every syllable would match, since each starts with the empty string.
        if (input == null || input.length() == 0) {
            return result;
        }
        for (String syllable : SYLLABLES) {
            if (syllable.startsWith(input)) {
                result.add(syllable);
            }
        }
        return result;
    }

    /**
     * The tone-marked forms of a key: tones 1 to 4, then the neutral tone. The mark goes on a or e,
     * on o in "ou", else on the last vowel. A key with no vowel has only its plain form.
     */
    public static String[] getTonePinyins(String key) {
        // The tone mark goes on a first, then e: "hao" gives hāo, háo, hǎo, hào, hao.
        int index = key.indexOf('a');
        if (index < 0) {
            index = key.indexOf('e');
        }
        if (index < 0) {
            // indexOf("ou") points at the o: "zhou" gives zhōu.
            index = key.indexOf("ou");
        }
        // Counts down from the end and stops at the first vowel found: "liu" marks the u (liū),
        // "gui" the i (guī).
        for (int i = key.length() - 1; index < 0 && i >= 0; i--) {
            if (VOWELS.indexOf(key.charAt(i)) >= 0) {
                index = i;
            }
        }
        // Replacing v with ü keeps the length, so the index found in key still fits plain: "lv"
        // gives lǖ, lǘ, lǚ, lǜ, lü.
        String plain = key.replace('v', 'ü');
        if (index < 0) {
            return new String[] {plain};
        }
        // The key must be lowercase; an uppercase vowel is not found in VOWELS.
        String marks = TONE_MARKS[VOWELS.indexOf(key.charAt(index))];
        String[] result = new String[5];
        for (int tone = 0; tone < 4; tone++) {
            result[tone] = plain.substring(0, index) + marks.charAt(tone) + plain.substring(index + 1);
        }
        result[4] = plain;
        return result;
    }
}
