/*
 * Stores one table: an array of syllable strings addressed by position, so a character's spelling
 * is kept as an index into it rather than as a string. Apart from the empty first entry, the
 * syllables are in ascending alphabetical order.
 */
package unnamed;

/**
 * The pinyin syllables that ChineseSpelling spells Chinese characters with; index 0 is a character
 * without a reading. Generated from the readings in pinyin4j 2.5.1 (pinyindb/unicode_to_hanyu_pinyin.txt, first reading, tone dropped).
 */
public final class PinyinStrings {
    /**
     * Holds 407 entries, indexes 0 to 406; index 1 is "a" and index 406 is "zuo". The entries are
     * laid out ten per source line, so the entry in row r and column c, counting from 0, has index
     * 10*r+c. For example, "bao" opens the second row at index 10. Any index stored elsewhere
     * refers to a position here. Inserting, removing or reordering an entry therefore shifts the
     * meaning of every later index. Only appending keeps the existing indexes valid. PinyinTable
     * holds this same array object, not a copy, so both names read one table.
     */
    public static final String[] spellings = {
        "", "a", "ai", "an", "ang", "ao", "ba", "bai", "ban", "bang",
        "bao", "bei", "ben", "beng", "bi", "bian", "biao", "bie", "bin", "bing",
        "bo", "bu", "ca", "cai", "can", "cang", "cao", "ce", "cen", "ceng",
        "cha", "chai", "chan", "chang", "chao", "che", "chen", "cheng", "chi", "chong",
        "chou", "chu", "chuai", "chuan", "chuang", "chui", "chun", "chuo", "ci", "cong",
        "cou", "cu", "cuan", "cui", "cun", "cuo", "da", "dai", "dan", "dang",
        "dao", "de", "deng", "di", "dia", "dian", "diao", "die", "ding", "diu",
        "dong", "dou", "du", "duan", "dui", "dun", "duo", "e", "e^", "ei",
        "en", "er", "fa", "fan", "fang", "fei", "fen", "feng", "fo", "fou",
        "fu", "ga", "gai", "gan", "gang", "gao", "ge", "gei", "gen", "geng",
        "gong", "gou", "gu", "gua", "guai", "guan", "guang", "gui", "gun", "guo",
        "ha", "hai", "han", "hang", "hao", "he", "hei", "hen", "heng", "hong",
        "hou", "hu", "hua", "huai", "huan", "huang", "hui", "hun", "huo", "ji",
        "jia", "jian", "jiang", "jiao", "jie", "jin", "jing", "jiong", "jiu", "ju",
        "juan", "jue", "jun", "ka", "kai", "kan", "kang", "kao", "ke", "ken",
        "keng", "kong", "kou", "ku", "kua", "kuai", "kuan", "kuang", "kui", "kun",
        "kuo", "la", "lai", "lan", "lang", "lao", "le", "lei", "leng", "li",
        "lia", "lian", "liang", "liao", "lie", "lin", "ling", "liu", "long", "lou",
        "lu", "luan", "lun", "luo", "lv", "lve", "m", "ma", "mai", "man",
        "mang", "mao", "me", "mei", "men", "meng", "mi", "mian", "miao", "mie",
        "min", "ming", "miu", "mo", "mou", "mu", "na", "nai", "nan", "nang",
        "nao", "ne", "nei", "nen", "neng", "ng", "ni", "nian", "niang", "niao",
        "nie", "nin", "ning", "niu", "nong", "nou", "nu", "nuan", "nuo", "nv",
        "nve", "o", "ou", "pa", "pai", "pan", "pang", "pao", "pei", "pen",
        "peng", "pi", "pian", "piao", "pie", "pin", "ping", "po", "pou", "pu",
        "qi", "qia", "qian", "qiang", "qiao", "qie", "qin", "qing", "qiong", "qiu",
        "qu", "quan", "que", "qun", "ran", "rang", "rao", "re", "ren", "reng",
        "ri", "rong", "rou", "ru", "ruan", "rui", "run", "ruo", "sa", "sai",
        "san", "sang", "sao", "se", "sen", "seng", "sha", "shai", "shan", "shang",
        "shao", "she", "shei", "shen", "sheng", "shi", "shou", "shu", "shua", "shuai",
        "shuan", "shuang", "shui", "shun", "shuo", "si", "song", "sou", "su", "suan",
        "sui", "sun", "suo", "ta", "tai", "tan", "tang", "tao", "te", "teng",
        "ti", "tian", "tiao", "tie", "ting", "tong", "tou", "tu", "tuan", "tui",
        "tun", "tuo", "wa", "wai", "wan", "wang", "wei", "wen", "weng", "wo",
        "wu", "xi", "xia", "xian", "xiang", "xiao", "xie", "xin", "xing", "xiong",
        "xiu", "xu", "xuan", "xue", "xun", "ya", "yan", "yang", "yao", "ye",
        "yi", "yiao", "yin", "ying", "yo", "yong", "you", "yu", "yuan", "yue",
        "yun", "za", "zai", "zan", "zang", "zao", "ze", "zei", "zen", "zeng",
        "zha", "zhai", "zhan", "zhang", "zhao", "zhe", "zhen", "zheng", "zhi", "zhong",
        "zhou", "zhu", "zhua", "zhuai", "zhuan", "zhuang", "zhui", "zhun", "zhuo", "zi",
        "zong", "zou", "zu", "zuan", "zui", "zun", "zuo",
    };

    /**
     * The constructor is private and empty, so the class only holds the static table and cannot be
     * instantiated from outside.
     */
    private PinyinStrings() {
    }
}
