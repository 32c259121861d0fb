/*
 * Holds fixed tables of integer attribute ids, one array per attribute set, plus int constants
 * that give the position of a single id inside one named array. Callers read an entry from
 * anything indexed the same way as that array. Every constant ATTRS_n_INDEX_i has the value i and
 * is meaningful only together with ATTRS_n, because the same id can sit at different positions in
 * different arrays. Within each non-empty array the ids are in strictly ascending order. Inserting
 * or removing an id therefore shifts every later position and every constant naming one. All state
 * is static final fields, so no call order is involved.
 */
package app.resources;

/**
 * Attribute id arrays ({@code ATTRS_n}) and the positions of single attributes within them
 * ({@code ATTRS_n_INDEX_i}).
 */
public final class ResourceIds {
    /**
     * Each constant below is interleaved with those of other arrays rather than grouped, so find
     * one by name. For example, ATTRS_5_INDEX_2 selects 2130968780, the third of the six ids in
     * ATTRS_5. Never use a constant with an array other than the one in its name.
     */
    public static final int ATTRS_5_INDEX_2 = 2;
    /**
     * ATTRS_14 holds 21 ids, and position 18 is 2130969159. Inserting an id anywhere before it
     * moves that id to 19, so this constant would then read 2130969082 unless it is renamed and
     * renumbered alongside the array edit.
     */
    public static final int ATTRS_14_INDEX_18 = 18;
    public static final int ATTRS_35_INDEX_9 = 9;
    public static final int ATTRS_41_INDEX_9 = 9;
    public static final int ATTRS_5_INDEX_3 = 3;
    /**
     * ATTRS_29 has six ids, and its constants run 0 through 5, one for every slot.
     */
    public static final int ATTRS_29_INDEX_0 = 0;
    public static final int ATTRS_35_INDEX_10 = 10;
    public static final int ATTRS_41_INDEX_10 = 10;
    public static final int ATTRS_5_INDEX_4 = 4;
    public static final int ATTRS_15_INDEX_0 = 0;
    public static final int ATTRS_29_INDEX_1 = 1;
    public static final int ATTRS_35_INDEX_11 = 11;
    public static final int ATTRS_41_INDEX_11 = 11;
    public static final int ATTRS_5_INDEX_5 = 5;
    public static final int ATTRS_15_INDEX_1 = 1;
    public static final int ATTRS_29_INDEX_2 = 2;
    public static final int ATTRS_35_INDEX_12 = 12;
    public static final int ATTRS_41_INDEX_12 = 12;
    /**
     * ATTRS_15 has 127 ids, and only positions 0, 1, 86 and 116 through 126 are named; position 86
     * holds 2130969292.
     */
    public static final int ATTRS_15_INDEX_86 = 86;
    public static final int ATTRS_29_INDEX_3 = 3;
    public static final int ATTRS_35_INDEX_13 = 13;
    public static final int ATTRS_41_INDEX_13 = 13;
    public static final int ATTRS_6_INDEX_0 = 0;
    /**
     * Positions 116 to 126 are the last eleven ids of ATTRS_15, from 2130969579 to 2130969602.
     * That makes 126 the highest valid index for the array, and anything above it throws
     * ArrayIndexOutOfBoundsException.
     */
    public static final int ATTRS_15_INDEX_116 = 116;
    public static final int ATTRS_29_INDEX_4 = 4;
    public static final int ATTRS_35_INDEX_14 = 14;
    public static final int ATTRS_41_INDEX_14 = 14;
    public static final int ATTRS_6_INDEX_1 = 1;
    public static final int ATTRS_15_INDEX_117 = 117;
    public static final int ATTRS_29_INDEX_5 = 5;
    public static final int ATTRS_35_INDEX_15 = 15;
    public static final int ATTRS_41_INDEX_15 = 15;
    public static final int ATTRS_15_INDEX_118 = 118;
    public static final int ATTRS_35_INDEX_16 = 16;
    public static final int ATTRS_41_INDEX_16 = 16;
    /**
     * ATTRS_7 holds eight ids, and constants 0 through 7 name every one of them.
     */
    public static final int ATTRS_7_INDEX_0 = 0;
    public static final int ATTRS_15_INDEX_119 = 119;
    /**
     * ATTRS_30 has 23 ids, and its constants cover all slots 0 through 22; slot 13 is the first id
     * from 2130968593 upward.
     */
    public static final int ATTRS_30_INDEX_0 = 0;
    public static final int ATTRS_41_INDEX_17 = 17;
    public static final int ATTRS_7_INDEX_1 = 1;
    public static final int ATTRS_15_INDEX_120 = 120;
    public static final int ATTRS_30_INDEX_1 = 1;
    public static final int ATTRS_36_INDEX_0 = 0;
    public static final int ATTRS_41_INDEX_18 = 18;
    public static final int ATTRS_7_INDEX_2 = 2;
    public static final int ATTRS_15_INDEX_121 = 121;
    public static final int ATTRS_30_INDEX_2 = 2;
    public static final int ATTRS_36_INDEX_1 = 1;
    public static final int ATTRS_41_INDEX_19 = 19;
    public static final int ATTRS_7_INDEX_3 = 3;
    public static final int ATTRS_15_INDEX_122 = 122;
    public static final int ATTRS_30_INDEX_3 = 3;
    public static final int ATTRS_36_INDEX_2 = 2;
    public static final int ATTRS_41_INDEX_20 = 20;
    public static final int ATTRS_7_INDEX_4 = 4;
    public static final int ATTRS_15_INDEX_123 = 123;
    public static final int ATTRS_30_INDEX_4 = 4;
    public static final int ATTRS_36_INDEX_3 = 3;
    public static final int ATTRS_41_INDEX_21 = 21;
    public static final int ATTRS_7_INDEX_5 = 5;
    public static final int ATTRS_15_INDEX_124 = 124;
    public static final int ATTRS_30_INDEX_5 = 5;
    public static final int ATTRS_36_INDEX_4 = 4;
    public static final int ATTRS_41_INDEX_22 = 22;
    public static final int ATTRS_7_INDEX_6 = 6;
    public static final int ATTRS_15_INDEX_125 = 125;
    public static final int ATTRS_30_INDEX_6 = 6;
    public static final int ATTRS_41_INDEX_23 = 23;
    public static final int ATTRS_7_INDEX_7 = 7;
    public static final int ATTRS_15_INDEX_126 = 126;
    public static final int ATTRS_30_INDEX_7 = 7;
    public static final int ATTRS_41_INDEX_24 = 24;
    public static final int ATTRS_30_INDEX_8 = 8;
    public static final int ATTRS_41_INDEX_25 = 25;
    public static final int ATTRS_16_INDEX_0 = 0;
    public static final int ATTRS_30_INDEX_9 = 9;
    public static final int ATTRS_39_INDEX_0 = 0;
    public static final int ATTRS_41_INDEX_26 = 26;
    public static final int ATTRS_30_INDEX_10 = 10;
    public static final int ATTRS_39_INDEX_1 = 1;
    public static final int ATTRS_41_INDEX_27 = 27;
    public static final int ATTRS_30_INDEX_11 = 11;
    public static final int ATTRS_39_INDEX_2 = 2;
    public static final int ATTRS_41_INDEX_28 = 28;
    /**
     * ATTRS_11 has four ids, but its constants cover slots 1 to 3 only, so slot 0 (16843033) has
     * no name here.
     */
    public static final int ATTRS_11_INDEX_1 = 1;
    public static final int ATTRS_18_INDEX_0 = 0;
    public static final int ATTRS_30_INDEX_12 = 12;
    public static final int ATTRS_39_INDEX_3 = 3;
    public static final int ATTRS_41_INDEX_29 = 29;
    public static final int ATTRS_11_INDEX_2 = 2;
    public static final int ATTRS_18_INDEX_1 = 1;
    public static final int ATTRS_30_INDEX_13 = 13;
    public static final int ATTRS_39_INDEX_4 = 4;
    public static final int ATTRS_11_INDEX_3 = 3;
    public static final int ATTRS_18_INDEX_2 = 2;
    public static final int ATTRS_30_INDEX_14 = 14;
    public static final int ATTRS_39_INDEX_5 = 5;
    /**
     * ATTRS_42 has five ids, and only the first (16842752) and last (2130969511) positions are
     * named.
     */
    public static final int ATTRS_42_INDEX_0 = 0;
    public static final int ATTRS_18_INDEX_3 = 3;
    public static final int ATTRS_30_INDEX_15 = 15;
    public static final int ATTRS_39_INDEX_6 = 6;
    public static final int ATTRS_42_INDEX_4 = 4;
    public static final int ATTRS_12_INDEX_0 = 0;
    public static final int ATTRS_30_INDEX_16 = 16;
    public static final int ATTRS_39_INDEX_7 = 7;
    public static final int ATTRS_12_INDEX_1 = 1;
    public static final int ATTRS_19_INDEX_0 = 0;
    public static final int ATTRS_30_INDEX_17 = 17;
    public static final int ATTRS_39_INDEX_8 = 8;
    public static final int ATTRS_43_INDEX_0 = 0;
    public static final int ATTRS_19_INDEX_1 = 1;
    public static final int ATTRS_30_INDEX_18 = 18;
    public static final int ATTRS_39_INDEX_9 = 9;
    public static final int ATTRS_43_INDEX_1 = 1;
    public static final int ATTRS_12_INDEX_2 = 2;
    public static final int ATTRS_19_INDEX_2 = 2;
    public static final int ATTRS_30_INDEX_19 = 19;
    public static final int ATTRS_39_INDEX_10 = 10;
    public static final int ATTRS_43_INDEX_2 = 2;
    /**
     * ATTRS_1 has 29 ids, of which 18 are named. Slots 4 to 6, 8, 11, 16, 18, 19, 21, 23 and 24
     * have no constant, and 28 is the last valid index.
     */
    public static final int ATTRS_1_INDEX_0 = 0;
    public static final int ATTRS_12_INDEX_3 = 3;
    public static final int ATTRS_19_INDEX_3 = 3;
    public static final int ATTRS_30_INDEX_20 = 20;
    public static final int ATTRS_39_INDEX_11 = 11;
    public static final int ATTRS_1_INDEX_1 = 1;
    public static final int ATTRS_19_INDEX_4 = 4;
    public static final int ATTRS_30_INDEX_21 = 21;
    public static final int ATTRS_39_INDEX_12 = 12;
    public static final int ATTRS_44_INDEX_0 = 0;
    public static final int ATTRS_1_INDEX_2 = 2;
    public static final int ATTRS_13_INDEX_0 = 0;
    public static final int ATTRS_19_INDEX_5 = 5;
    public static final int ATTRS_30_INDEX_22 = 22;
    public static final int ATTRS_39_INDEX_13 = 13;
    public static final int ATTRS_44_INDEX_1 = 1;
    public static final int ATTRS_1_INDEX_3 = 3;
    public static final int ATTRS_13_INDEX_1 = 1;
    public static final int ATTRS_19_INDEX_6 = 6;
    public static final int ATTRS_44_INDEX_2 = 2;
    public static final int ATTRS_1_INDEX_7 = 7;
    public static final int ATTRS_13_INDEX_2 = 2;
    public static final int ATTRS_19_INDEX_7 = 7;
    /**
     * ATTRS_31 has nine ids, and its constants name slots 1, 5, 7 and 8; slot 8 is the final id,
     * 2130969418.
     */
    public static final int ATTRS_31_INDEX_1 = 1;
    public static final int ATTRS_40_INDEX_0 = 0;
    public static final int ATTRS_1_INDEX_9 = 9;
    public static final int ATTRS_13_INDEX_3 = 3;
    public static final int ATTRS_31_INDEX_5 = 5;
    public static final int ATTRS_40_INDEX_1 = 1;
    public static final int ATTRS_1_INDEX_10 = 10;
    public static final int ATTRS_13_INDEX_4 = 4;
    public static final int ATTRS_31_INDEX_7 = 7;
    public static final int ATTRS_40_INDEX_2 = 2;
    public static final int ATTRS_1_INDEX_12 = 12;
    public static final int ATTRS_13_INDEX_5 = 5;
    public static final int ATTRS_31_INDEX_8 = 8;
    public static final int ATTRS_40_INDEX_3 = 3;
    public static final int ATTRS_1_INDEX_13 = 13;
    public static final int ATTRS_13_INDEX_6 = 6;
    public static final int ATTRS_40_INDEX_4 = 4;
    public static final int ATTRS_1_INDEX_14 = 14;
    /**
     * ATTRS_32 has three ids, and constants 0 and 2 name its first and last.
     */
    public static final int ATTRS_32_INDEX_0 = 0;
    public static final int ATTRS_40_INDEX_5 = 5;
    public static final int ATTRS_1_INDEX_15 = 15;
    public static final int ATTRS_14_INDEX_1 = 1;
    public static final int ATTRS_32_INDEX_2 = 2;
    /**
     * ATTRS_40 has sixteen ids, with constants for slots 0 to 5 and 10 to 15. Slot 10 holds
     * 16843692, and slot 15 is the last id, 2130969501.
     */
    public static final int ATTRS_40_INDEX_10 = 10;
    public static final int ATTRS_1_INDEX_17 = 17;
    public static final int ATTRS_14_INDEX_2 = 2;
    public static final int ATTRS_40_INDEX_11 = 11;
    public static final int ATTRS_1_INDEX_20 = 20;
    public static final int ATTRS_14_INDEX_3 = 3;
    public static final int ATTRS_26_INDEX_0 = 0;
    public static final int ATTRS_40_INDEX_12 = 12;
    public static final int ATTRS_1_INDEX_22 = 22;
    public static final int ATTRS_14_INDEX_4 = 4;
    public static final int ATTRS_26_INDEX_1 = 1;
    public static final int ATTRS_34_INDEX_0 = 0;
    public static final int ATTRS_40_INDEX_13 = 13;
    public static final int ATTRS_1_INDEX_25 = 25;
    public static final int ATTRS_14_INDEX_5 = 5;
    public static final int ATTRS_26_INDEX_2 = 2;
    public static final int ATTRS_34_INDEX_1 = 1;
    public static final int ATTRS_40_INDEX_14 = 14;
    public static final int ATTRS_1_INDEX_26 = 26;
    public static final int ATTRS_14_INDEX_6 = 6;
    public static final int ATTRS_26_INDEX_3 = 3;
    public static final int ATTRS_40_INDEX_15 = 15;
    public static final int ATTRS_1_INDEX_27 = 27;
    public static final int ATTRS_14_INDEX_7 = 7;
    public static final int ATTRS_26_INDEX_4 = 4;
    public static final int ATTRS_35_INDEX_0 = 0;
    public static final int ATTRS_1_INDEX_28 = 28;
    public static final int ATTRS_14_INDEX_8 = 8;
    public static final int ATTRS_26_INDEX_5 = 5;
    public static final int ATTRS_35_INDEX_1 = 1;
    /**
     * ATTRS_41 has thirty ids, with constants for slot 0 and slots 2 through 29. ATTRS_41_INDEX_17
     * selects 2130969319, the same id found at ATTRS_1 slot 22 and ATTRS_36 slot 4, which is why
     * each constant is tied to a single array.
     */
    public static final int ATTRS_41_INDEX_0 = 0;
    public static final int ATTRS_14_INDEX_9 = 9;
    public static final int ATTRS_26_INDEX_6 = 6;
    public static final int ATTRS_35_INDEX_2 = 2;
    public static final int ATTRS_41_INDEX_2 = 2;
    public static final int ATTRS_2_INDEX_0 = 0;
    public static final int ATTRS_14_INDEX_10 = 10;
    public static final int ATTRS_26_INDEX_7 = 7;
    public static final int ATTRS_35_INDEX_3 = 3;
    public static final int ATTRS_41_INDEX_3 = 3;
    public static final int ATTRS_14_INDEX_11 = 11;
    public static final int ATTRS_26_INDEX_8 = 8;
    public static final int ATTRS_35_INDEX_4 = 4;
    public static final int ATTRS_41_INDEX_4 = 4;
    public static final int ATTRS_3_INDEX_0 = 0;
    public static final int ATTRS_14_INDEX_12 = 12;
    public static final int ATTRS_35_INDEX_5 = 5;
    public static final int ATTRS_41_INDEX_5 = 5;
    public static final int ATTRS_14_INDEX_13 = 13;
    public static final int ATTRS_35_INDEX_6 = 6;
    public static final int ATTRS_41_INDEX_6 = 6;
    public static final int ATTRS_14_INDEX_14 = 14;
    public static final int ATTRS_28_INDEX_0 = 0;
    public static final int ATTRS_35_INDEX_7 = 7;
    public static final int ATTRS_41_INDEX_7 = 7;
    /**
     * ATTRS_5 has six ids, and constants name every slot except 1.
     */
    public static final int ATTRS_5_INDEX_0 = 0;
    public static final int ATTRS_14_INDEX_17 = 17;
    public static final int ATTRS_28_INDEX_1 = 1;
    public static final int ATTRS_35_INDEX_8 = 8;
    public static final int ATTRS_41_INDEX_8 = 8;
    /**
     * ATTRS_1 holds 29 ids, so valid positions are 0 to 28. Its slots 3 to 8 hold the same six
     * consecutive ids as ATTRS_41 slots 5 to 10, yet each array is addressed through its own
     * constants.
     */
    public static final int[] ATTRS_1 = {2130968647, 2130968654, 2130968655, 2130968818, 2130968819, 2130968820, 2130968821, 2130968822, 2130968823, 2130968861, 2130968883, 2130968884, 2130968909, 2130969008, 2130969015, 2130969021, 2130969022, 2130969025, 2130969042, 2130969060, 2130969177, 2130969267, 2130969319, 2130969326, 2130969327, 2130969420, 2130969424, 2130969531, 2130969543};
    /**
     * ATTRS_2 and ATTRS_3 each hold one id, so 0 is their only valid position.
     */
    public static final int[] ATTRS_2 = {16842931};
    public static final int[] ATTRS_3 = {16843071};
    /**
     * ATTRS_4 is empty: indexing it at any position throws ArrayIndexOutOfBoundsException, a loop
     * over it runs zero times, and no constant refers to it.
     */
    public static final int[] ATTRS_4 = new int[0];
    public static final int[] ATTRS_5 = {2130968647, 2130968654, 2130968780, 2130969008, 2130969424, 2130969543};
    public static final int[] ATTRS_6 = {2130968931, 2130969048};
    public static final int[] ATTRS_7 = {16842994, 2130968704, 2130968705, 2130969166, 2130969167, 2130969262, 2130969378, 2130969380};
    /**
     * ATTRS_8 and ATTRS_37 hold the same six ids in the same order but are separate array objects.
     * As a result, == between them is false while Arrays.equals is true.
     */
    public static final int[] ATTRS_8 = {16843036, 16843156, 16843157, 16843158, 16843532, 16843533};
    public static final int[] ATTRS_9 = {16842960, 16843161};
    public static final int[] ATTRS_10 = {16843161, 16843849, 16843850, 16843851};
    public static final int[] ATTRS_11 = {16843033, 2130969398, 2130969529, 2130969530};
    public static final int[] ATTRS_12 = {16843074, 2130969525, 2130969526, 2130969527};
    public static final int[] ATTRS_13 = {16842804, 16843117, 16843118, 16843119, 16843120, 16843666, 16843667};
    /**
     * ATTRS_14 starts with 16842804, which also opens ATTRS_13. It ends with the same four ids
     * that end ATTRS_40 (2130968987, 2130968996, 2130969466, 2130969501), found at slots 15, 16,
     * 19 and 20 here but 12 to 15 there.
     */
    public static final int[] ATTRS_14 = {16842804, 2130968641, 2130968642, 2130968643, 2130968644, 2130968645, 2130968892, 2130968893, 2130968894, 2130968895, 2130968897, 2130968898, 2130968899, 2130968900, 2130968965, 2130968987, 2130968996, 2130969082, 2130969159, 2130969466, 2130969501};
    /**
     * ATTRS_15 is the largest table, with 127 ascending ids. Because positions count from the
     * start, any insertion at or before slot 86 shifts all twelve named positions from 86 upward.
     */
    public static final int[] ATTRS_15 = {16842839, 16842926, 2130968580, 2130968581, 2130968582, 2130968583, 2130968584, 2130968585, 2130968586, 2130968587, 2130968588, 2130968589, 2130968590, 2130968591, 2130968592, 2130968594, 2130968595, 2130968596, 2130968597, 2130968598, 2130968599, 2130968600, 2130968601, 2130968602, 2130968603, 2130968604, 2130968605, 2130968606, 2130968607, 2130968608, 2130968609, 2130968610, 2130968611, 2130968612, 2130968616, 2130968617, 2130968618, 2130968619, 2130968620, 2130968640, 2130968680, 2130968697, 2130968698, 2130968699, 2130968700, 2130968701, 2130968706, 2130968707, 2130968730, 2130968739, 2130968788, 2130968789, 2130968790, 2130968791, 2130968792, 2130968793, 2130968794, 2130968801, 2130968802, 2130968808, 2130968833, 2130968879, 2130968880, 2130968881, 2130968885, 2130968887, 2130968903, 2130968904, 2130968906, 2130968907, 2130968908, 2130969021, 2130969036, 2130969162, 2130969163, 2130969164, 2130969165, 2130969168, 2130969169, 2130969170, 2130969171, 2130969172, 2130969173, 2130969174, 2130969175, 2130969176, 2130969292, 2130969293, 2130969294, 2130969318, 2130969320, 2130969333, 2130969335, 2130969336, 2130969337, 2130969359, 2130969360, 2130969361, 2130969362, 2130969390, 2130969391, 2130969432, 2130969478, 2130969480, 2130969481, 2130969482, 2130969484, 2130969485, 2130969486, 2130969487, 2130969495, 2130969496, 2130969545, 2130969546, 2130969547, 2130969548, 2130969579, 2130969593, 2130969594, 2130969595, 2130969596, 2130969597, 2130969598, 2130969599, 2130969600, 2130969601, 2130969602};
    public static final int[] ATTRS_16 = {2130968621};
    public static final int[] ATTRS_17 = {16843173, 16843551, 2130968622};
    public static final int[] ATTRS_18 = {16843015, 2130968702, 2130968708, 2130968709};
    public static final int[] ATTRS_19 = {2130968634, 2130968636, 2130968661, 2130968787, 2130968896, 2130969001, 2130969389, 2130969513};
    /**
     * ATTRS_20 holds seven consecutive ids, 2130968988 through 2130968994, and no constant names a
     * slot in it.
     */
    public static final int[] ATTRS_20 = {2130968988, 2130968989, 2130968990, 2130968991, 2130968992, 2130968993, 2130968994};
    public static final int[] ATTRS_21 = {16844082, 16844083, 16844095, 16844143, 16844144, 2130968986, 2130968995, 2130968996, 2130968997, 2130969572};
    public static final int[] ATTRS_22 = {16842755, 16842960, 16842961};
    public static final int[] ATTRS_23 = {16842755, 16842961};
    /**
     * ATTRS_24 holds twelve ids, the first eight from 16843165 to 16843275 and the last four from
     * 16844048 to 16844051.
     */
    public static final int[] ATTRS_24 = {16843165, 16843166, 16843169, 16843170, 16843171, 16843172, 16843265, 16843275, 16844048, 16844049, 16844050, 16844051};
    public static final int[] ATTRS_25 = {16843173, 16844052};
    public static final int[] ATTRS_26 = {16842927, 16842948, 16843046, 16843047, 16843048, 2130968884, 2130968886, 2130969217, 2130969374};
    public static final int[] ATTRS_27 = {16842931, 16842996, 16842997, 16843137};
    public static final int[] ATTRS_28 = {16843436, 16843437};
    public static final int[] ATTRS_29 = {16842766, 16842960, 16843156, 16843230, 16843231, 16843232};
    /**
     * The 23 ids here keep ascending order across the jump from 16843375 at slot 12 to 2130968593
     * at slot 13.
     */
    public static final int[] ATTRS_30 = {16842754, 16842766, 16842960, 16843014, 16843156, 16843230, 16843231, 16843233, 16843234, 16843235, 16843236, 16843237, 16843375, 2130968593, 2130968613, 2130968615, 2130968623, 2130968817, 2130969031, 2130969032, 2130969274, 2130969372, 2130969550};
    public static final int[] ATTRS_31 = {16842926, 16843052, 16843053, 16843054, 16843055, 16843056, 16843057, 2130969324, 2130969418};
    public static final int[] ATTRS_32 = {16843126, 16843465, 2130969282};
    public static final int[] ATTRS_33 = {2130969407};
    public static final int[] ATTRS_34 = {2130969284, 2130969290};
    /**
     * ATTRS_35 holds 17 ids, and constants 0 through 16 name every slot.
     */
    public static final int[] ATTRS_35 = {16842970, 16843039, 16843296, 16843364, 2130968773, 2130968809, 2130968873, 2130969003, 2130969033, 2130969084, 2130969331, 2130969332, 2130969357, 2130969358, 2130969419, 2130969428, 2130969585};
    public static final int[] ATTRS_36 = {16842930, 16843126, 16843131, 16843362, 2130969319};
    public static final int[] ATTRS_37 = {16843036, 16843156, 16843157, 16843158, 16843532, 16843533};
    public static final int[] ATTRS_38 = {16843161};
    /**
     * ATTRS_39 holds fourteen ids, and constants 0 through 13 name each of them.
     */
    public static final int[] ATTRS_39 = {16843044, 16843045, 16843074, 2130969377, 2130969392, 2130969430, 2130969431, 2130969433, 2130969519, 2130969520, 2130969521, 2130969554, 2130969561, 2130969562};
    public static final int[] ATTRS_40 = {16842901, 16842902, 16842903, 16842904, 16842906, 16842907, 16843105, 16843106, 16843107, 16843108, 16843692, 16844165, 2130968987, 2130968996, 2130969466, 2130969501};
    /**
     * ATTRS_41 is 30 ids long; slot 1 (16843072) is the one position without a constant.
     */
    public static final int[] ATTRS_41 = {16842927, 16843072, 2130968703, 2130968781, 2130968782, 2130968818, 2130968819, 2130968820, 2130968821, 2130968822, 2130968823, 2130969177, 2130969178, 2130969210, 2130969218, 2130969264, 2130969265, 2130969319, 2130969420, 2130969422, 2130969423, 2130969531, 2130969535, 2130969536, 2130969537, 2130969538, 2130969539, 2130969540, 2130969541, 2130969542};
    /**
     * ATTRS_42 begins with 16842752, the smallest id in any of these tables.
     */
    public static final int[] ATTRS_42 = {16842752, 16842970, 2130969286, 2130969289, 2130969511};
    /**
     * ATTRS_43 holds three ids, with constants 0 to 2 naming each.
     */
    public static final int[] ATTRS_43 = {16842964, 2130968656, 2130968657};
    /**
     * The first id here, 16842960, also appears in ATTRS_9 slot 0, ATTRS_22 slot 1, ATTRS_29 slot
     * 1 and ATTRS_30 slot 2. The id is shared, but the positions are not.
     */
    public static final int[] ATTRS_44 = {16842960, 16842994, 16842995};
}
