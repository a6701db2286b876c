-- riddle.db: a small, correct sample of the character dictionary, built by the build with
-- sqlite3 into the riddle.db asset; user_version equals the number in assets/riddle.info.
-- hanzi columns:
--   py           toneless readings joined by "#", ü written v, same order as pinyin
--   pinyin       tone-marked readings joined by "#"; the neutral tone is the plain syllable
--   bushou       the radical
--   zongbihua    total stroke count
--   zipin        frequency class: 1 common (常用字), 2 less common (次常用字), 3 rare
--   chaizi       the components joined by "#" (an unsplit character is its own component)
--   chaizibishun each component's strokes, joined by "#" in chaizi order, one letter a stroke:
--                h 横/提, s 竖/竖钩, p 撇, n 点/捺, z every turning stroke (横折, 竖弯钩, ...)
-- grade / grade_word: grade entries and their words, lesson by lesson in id order.

PRAGMA user_version = 1;

CREATE TABLE hanzi(id INTEGER PRIMARY KEY, zi TEXT NOT NULL, py TEXT NOT NULL, pinyin TEXT NOT NULL,
    bushou TEXT, zongbihua INTEGER NOT NULL, zipin INTEGER NOT NULL, chaizi TEXT NOT NULL,
    chaizibishun TEXT NOT NULL);
CREATE TABLE grade(id INTEGER PRIMARY KEY, name TEXT NOT NULL);
CREATE TABLE grade_word(id INTEGER PRIMARY KEY, grade_id INTEGER NOT NULL, lesson TEXT NOT NULL,
    word TEXT NOT NULL);

BEGIN;
INSERT INTO hanzi VALUES
(1, '妈', 'ma', 'mā', '女', 6, 1, '女#马', 'zph#zzh'),
(2, '麻', 'ma', 'má', '麻', 11, 1, '广#林', 'nhp#hspnhspn'),
(3, '马', 'ma', 'mǎ', '马', 3, 1, '马', 'zzh'),
(4, '骂', 'ma', 'mà', '马', 9, 1, '口#口#马', 'szh#szh#zzh'),
(5, '吗', 'ma#ma#ma', 'ma#má#mǎ', '口', 6, 1, '口#马', 'szh#zzh'),
(6, '嘛', 'ma', 'ma', '口', 14, 1, '口#麻', 'szh#nhphspnhspn'),
(7, '码', 'ma', 'mǎ', '石', 8, 1, '石#马', 'hpszh#zzh'),
(8, '抹', 'mo#mo#ma', 'mǒ#mò#mā', '扌', 8, 1, '扌#末', 'hsh#hhspn'),
(9, '蚂', 'ma#ma#ma', 'mǎ#mā#mà', '虫', 9, 2, '虫#马', 'szhshn#zzh'),
(10, '玛', 'ma', 'mǎ', '王', 7, 2, '王#马', 'hhsh#zzh'),
(11, '犸', 'ma', 'mǎ', '犭', 6, 3, '犭#马', 'pzp#zzh'),
(12, '蟆', 'ma', 'má', '虫', 16, 2, '虫#莫', 'szhshn#hssszhhhpn'),
(13, '杩', 'ma', 'mà', '木', 7, 3, '木#马', 'hspn#zzh'),
(14, '祃', 'ma', 'mà', '礻', 7, 3, '礻#马', 'nzsn#zzh'),
(15, '唛', 'ma', 'mà', '口', 10, 3, '口#麦', 'szh#hhshpzn'),
(16, '中', 'zhong#zhong', 'zhōng#zhòng', '丨', 4, 1, '中', 'szhs'),
(17, '钟', 'zhong', 'zhōng', '钅', 9, 1, '钅#中', 'phhhz#szhs'),
(18, '终', 'zhong', 'zhōng', '纟', 8, 1, '纟#冬', 'zzh#pznnn'),
(19, '忠', 'zhong', 'zhōng', '心', 8, 1, '中#心', 'szhs#nznn'),
(20, '盅', 'zhong', 'zhōng', '皿', 9, 2, '中#皿', 'szhs#szssh'),
(21, '种', 'zhong#zhong', 'zhǒng#zhòng', '禾', 9, 1, '禾#中', 'phspn#szhs'),
(22, '肿', 'zhong', 'zhǒng', '月', 8, 1, '月#中', 'pzhh#szhs'),
(23, '重', 'zhong#chong', 'zhòng#chóng', '里', 9, 1, '重', 'phszhhshh'),
(24, '众', 'zhong', 'zhòng', '人', 6, 1, '人#人#人', 'pn#pn#pn'),
(25, '仲', 'zhong', 'zhòng', '亻', 6, 2, '亻#中', 'ps#szhs'),
(26, '总', 'zong', 'zǒng', '心', 9, 1, '丷#口#心', 'np#szh#nznn'),
(27, '宗', 'zong', 'zōng', '宀', 8, 1, '宀#示', 'nnz#hhspn'),
(28, '纵', 'zong', 'zòng', '纟', 7, 1, '纟#从', 'zzh#pnpn'),
(29, '综', 'zong', 'zōng', '纟', 11, 1, '纟#宗', 'zzh#nnzhhspn'),
(30, '棕', 'zong', 'zōng', '木', 12, 1, '木#宗', 'hspn#nnzhhspn'),
(31, '踪', 'zong', 'zōng', '足', 15, 1, '⻊#宗', 'szhshsh#nnzhhspn'),
(32, '粽', 'zong', 'zòng', '米', 14, 2, '米#宗', 'nphspn#nnzhhspn'),
(33, '周', 'zhou', 'zhōu', '冂', 8, 1, '冂#土#口', 'pz#hsh#szh'),
(34, '州', 'zhou', 'zhōu', '川', 6, 1, '州', 'npnsns'),
(35, '洲', 'zhou', 'zhōu', '氵', 9, 1, '氵#州', 'nnh#npnsns'),
(36, '舟', 'zhou', 'zhōu', '舟', 6, 1, '舟', 'ppznhn'),
(37, '粥', 'zhou', 'zhōu', '米', 12, 2, '弓#米#弓', 'zhz#nphspn#zhz'),
(38, '轴', 'zhou', 'zhóu', '车', 9, 1, '车#由', 'hzsh#szhsh'),
(39, '肘', 'zhou', 'zhǒu', '月', 7, 2, '月#寸', 'pzhh#hsn'),
(40, '皱', 'zhou', 'zhòu', '皮', 10, 1, '刍#皮', 'pzzhh#zpszn'),
(41, '昼', 'zhou', 'zhòu', '尸', 9, 1, '尺#旦', 'zhpn#szhhh'),
(42, '宙', 'zhou', 'zhòu', '宀', 8, 1, '宀#由', 'nnz#szhsh'),
(43, '好', 'hao#hao', 'hǎo#hào', '女', 6, 1, '女#子', 'zph#zsh'),
(44, '号', 'hao#hao', 'hào#háo', '口', 5, 1, '口#丂', 'szh#hz'),
(45, '毫', 'hao', 'háo', '毛', 11, 1, '亠#口#冖#毛', 'nh#szh#nz#phhz'),
(46, '豪', 'hao', 'háo', '豕', 14, 1, '亠#口#冖#豕', 'nh#szh#nz#hpzpppn'),
(47, '耗', 'hao', 'hào', '耒', 10, 1, '耒#毛', 'hhhspn#phhz'),
(48, '浩', 'hao', 'hào', '氵', 10, 2, '氵#告', 'nnh#phhsszh'),
(49, '郝', 'hao', 'hǎo', '阝', 9, 2, '赤#阝', 'hshpspn#zs'),
(50, '蒿', 'hao', 'hāo', '艹', 13, 2, '艹#高', 'hss#nhszhszszh'),
(51, '嚎', 'hao', 'háo', '口', 17, 2, '口#豪', 'szh#nhszhnzhpzpppn'),
(52, '女', 'nv', 'nǚ', '女', 3, 1, '女', 'zph'),
(53, '奴', 'nu', 'nú', '女', 5, 1, '女#又', 'zph#zn'),
(54, '奶', 'nai', 'nǎi', '女', 5, 1, '女#乃', 'zph#zp'),
(55, '她', 'ta', 'tā', '女', 6, 1, '女#也', 'zph#zsz'),
(56, '如', 'ru', 'rú', '女', 6, 1, '女#口', 'zph#szh'),
(57, '安', 'an', 'ān', '宀', 6, 1, '宀#女', 'nnz#zph'),
(58, '妹', 'mei', 'mèi', '女', 8, 1, '女#未', 'zph#hhspn'),
(59, '姐', 'jie', 'jiě', '女', 8, 1, '女#且', 'zph#szhhh'),
(60, '姓', 'xing', 'xìng', '女', 8, 1, '女#生', 'zph#phhsh'),
(61, '始', 'shi', 'shǐ', '女', 8, 1, '女#台', 'zph#znszh'),
(62, '姑', 'gu', 'gū', '女', 8, 1, '女#古', 'zph#hsszh'),
(63, '委', 'wei', 'wěi', '女', 8, 1, '禾#女', 'phspn#zph'),
(64, '要', 'yao#yao', 'yào#yāo', '覀', 9, 1, '覀#女', 'hszssh#zph'),
(65, '娃', 'wa', 'wá', '女', 9, 1, '女#圭', 'zph#hshhsh'),
(66, '姿', 'zi', 'zī', '女', 9, 1, '次#女', 'nhpzpn#zph'),
(67, '娘', 'niang', 'niáng', '女', 10, 1, '女#良', 'zph#nzhhzpn'),
(68, '婆', 'po', 'pó', '女', 11, 1, '波#女', 'nnhzpszn#zph'),
(69, '娶', 'qu', 'qǔ', '女', 11, 1, '取#女', 'hsshhhzn#zph'),
(70, '媳', 'xi', 'xí', '女', 13, 1, '女#自#心', 'zph#pszhhh#nznn'),
(71, '嫁', 'jia', 'jià', '女', 13, 1, '女#家', 'zph#nnzhpzpppn'),
(72, '嫩', 'nen', 'nèn', '女', 14, 1, '女#束#攵', 'zph#hszhspn#phpn'),
(73, '嬉', 'xi', 'xī', '女', 15, 2, '女#喜', 'zph#hshszhnphszh'),
(74, '嬷', 'mo', 'mó', '女', 17, 3, '女#麻#幺', 'zph#nhphspnhspn#zzn'),
(75, '驴', 'lv', 'lǘ', '马', 7, 1, '马#户', 'zzh#nzhp'),
(76, '骑', 'qi', 'qí', '马', 11, 1, '马#奇', 'zzh#hpnhszhs'),
(77, '闯', 'chuang', 'chuǎng', '门', 6, 1, '门#马', 'nsz#zzh'),
(78, '差', 'cha#cha#chai#ci', 'chà#chā#chāi#cī', '工', 9, 1, '差', 'nphhhphsh');

INSERT INTO grade VALUES (1, '一年级上册'), (2, '一年级下册');

INSERT INTO grade_word VALUES
(1, 1, '识字1 天地人', '天'), (2, 1, '识字1 天地人', '地'), (3, 1, '识字1 天地人', '人'),
(4, 1, '识字1 天地人', '你'), (5, 1, '识字1 天地人', '我'), (6, 1, '识字1 天地人', '他'),
(7, 1, '识字2 金木水火土', '一'), (8, 1, '识字2 金木水火土', '二'), (9, 1, '识字2 金木水火土', '三'),
(10, 1, '识字2 金木水火土', '四'), (11, 1, '识字2 金木水火土', '五'), (12, 1, '识字2 金木水火土', '上'),
(13, 1, '识字2 金木水火土', '下'),
(14, 1, '识字3 口耳目', '口'), (15, 1, '识字3 口耳目', '耳'), (16, 1, '识字3 口耳目', '目'),
(17, 2, '识字1 春夏秋冬', '春风'), (18, 2, '识字1 春夏秋冬', '夏雨'), (19, 2, '识字1 春夏秋冬', '秋霜'),
(20, 2, '识字1 春夏秋冬', '冬雪'),
(21, 2, '识字2 姓氏歌', '姓'), (22, 2, '识字2 姓氏歌', '什么'), (23, 2, '识字2 姓氏歌', '李'),
(24, 2, '识字2 姓氏歌', '张'), (25, 2, '识字2 姓氏歌', '胡'), (26, 2, '识字2 姓氏歌', '吴'),
(27, 2, '识字2 姓氏歌', '徐'), (28, 2, '识字2 姓氏歌', '许');
COMMIT;
