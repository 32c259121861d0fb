/*
 * Provides a fixed table of int constants and int arrays that other code reads by name; there are
 * no methods, so nothing is computed or changed here beyond building the arrays once. The 319
 * scalar fields are compile-time constants between 0 and 64, and many share a value. The 130 array
 * fields hold ascending values from two bands, one near 16.8 million and one just above 2.13
 * billion, and several arrays repeat or overlap others. No field refers to another, so the class
 * imposes no call order and holds no mutable state other than the array elements themselves.
 */
package app.resource.ids;

/**
 * Being final, the class cannot be subclassed. It declares no constructor, so it still gets the
 * implicit public no-argument constructor: new ResourceIds() compiles and yields an object with no
 * instance state. All members are public static and are read as ResourceIds.name.
 */
public final class ResourceIds {

    /**
     * Each resIdN has a literal initializer, which makes it a compile-time constant. javac copies
     * the value into every class that reads it, so changing 24 here leaves already compiled
     * readers using 24 until they are rebuilt. For the same reason, reading a resId field does not
     * trigger initialization of this class.
     */
    public final static int resId1 = 24;
    public final static int resId2 = 3;
    public final static int resId3 = 11;
    public final static int resId4 = 1;
    public final static int resId5 = 13;
    public final static int resId6 = 23;
    public final static int resId7 = 25;
    public final static int resId8 = 4;
    public final static int resId9 = 12;
    public final static int resId10 = 2;
    public final static int resId11 = 14;
    /**
     * Equal to resId1 (both 24), so resId1 == resId12 is true and code cannot tell from the value
     * which name was used. A switch with case ResourceIds.resId1 and case ResourceIds.resId12
     * fails to compile with a duplicate case label. The same holds for other equal pairs, such as
     * resId5 and resId15 (both 13).
     */
    public final static int resId12 = 24;
    public final static int resId13 = 26;
    public final static int resId14 = 5;
    public final static int resId15 = 13;
    public final static int resId16 = 15;
    public final static int resId17 = 25;
    public final static int resId18 = 27;
    public final static int resId19 = 6;
    public final static int resId20 = 14;
    public final static int resId21 = 16;
    public final static int resId22 = 26;
    public final static int resId23 = 28;
    public final static int resId24 = 7;
    public final static int resId25 = 15;
    /**
     * First zero among many; resId34, resId38, resId46, resId54 and others are also 0. Zero is
     * also the default of an unset int field or of a slot in a new int array, so a 0 found
     * elsewhere does not by itself show that one of these constants was stored there.
     */
    public final static int resId26 = 0;
    public final static int resId27 = 17;
    public final static int resId28 = 27;
    public final static int resId29 = 29;
    public final static int resId30 = 8;
    public final static int resId31 = 16;
    public final static int resId32 = 18;
    public final static int resId33 = 28;
    public final static int resId34 = 0;
    public final static int resId35= 30;
    public final static int resId36 = 9;
    public final static int resId37 = 19;
    public final static int resId38 = 0;
    public final static int resId39 = 19;
    public final static int resId40 = 29;
    public final static int resId41 = 31;
    public final static int resId42 = 10;
    public final static int resId43 = 20;
    public final static int resId44 = 20;
    public final static int resId45 = 30;
    public final static int resId46 = 0;
    public final static int resId47 = 32;
    public final static int resId48 = 11;
    public final static int resId49 = 21;
    public final static int resId50 = 31;
    public final static int resId51 = 1;
    public final static int resId52 = 33;
    public final static int resId53 = 12;
    public final static int resId54 = 0;
    public final static int resId55 = 0;
    public final static int resId56 = 22;
    public final static int resId57 = 32;
    public final static int resId58 = 2;
    public final static int resId59 = 34;
    public final static int resId60 = 15;
    public final static int resId61 = 1;
    public final static int resId62 = 1;
    public final static int resId63 = 23;
    public final static int resId64 = 33;
    public final static int resId65 = 3;
    public final static int resId66 = 35;
    public final static int resId67 = 16;
    public final static int resId68 = 2;
    public final static int resId69 = 2;
    public final static int resId70 = 24;
    public final static int resId71 = 34;
    public final static int resId72 = 4;
    public final static int resId73 = 36;
    public final static int resId74 = 0;
    public final static int resId75 = 3;
    public final static int resId76 = 25;
    public final static int resId77 = 35;
    public final static int resId78 = 5;
    public final static int resId79 = 37;
    public final static int resId80 = 0;
    public final static int resId81 = 1;
    public final static int resId82 = 1;
    public final static int resId83 = 4;
    public final static int resId84 = 36;
    public final static int resId85 = 6;
    public final static int resId86 = 39;
    public final static int resId87 = 2;
    public final static int resId88 = 2;
    public final static int resId89 = 5;
    public final static int resId90 = 0;
    public final static int resId91 = 37;
    public final static int resId92 = 7;
    public final static int resId93 = 40;
    public final static int resId94 = 0;
    public final static int resId95 = 3;
    public final static int resId96 = 3;
    public final static int resId97 = 6;
    public final static int resId98 = 1;
    public final static int resId99 = 38;
    public final static int resId100 = 8;
    public final static int resId101 = 41;
    public final static int resId102 = 1;
    public final static int resId103 = 4;
    public final static int resId104 = 4;
    public final static int resId105 = 7;
    public final static int resId106 = 2;
    public final static int resId107 = 39;
    public final static int resId108 = 9;
    public final static int resId109 = 6;
    public final static int resId110 = 5;
    public final static int resId111 = 8;
    public final static int resId112 = 3;
    public final static int resId113 = 40;
    public final static int resId114 = 10;
    public final static int resId115 = 0;
    public final static int resId116 = 7;
    public final static int resId117 = 6;
    public final static int resId118 = 9;
    public final static int resId119 = 4;
    public final static int resId120 = 41;
    public final static int resId121 = 11;
    public final static int resId122 = 1;
    public final static int resId123 = 8;
    public final static int resId124 = 7;
    public final static int resId125 = 5;
    public final static int resId126 = 42;
    public final static int resId127 = 12;
    public final static int resId128 = 2;
    public final static int resId129 = 0;
    public final static int resId130 = 9;
    public final static int resId131 = 8;
    public final static int resId132 = 6;
    public final static int resId133 = 43;
    public final static int resId134 = 13;
    public final static int resId135 = 3;
    public final static int resId136 = 1;
    public final static int resId137 = 9;
    public final static int resId138 = 7;
    public final static int resId139 = 44;
    public final static int resId140 = 14;
    public final static int resId141 = 4;
    public final static int resId142 = 2;
    public final static int resId143 = 0;
    public final static int resId144 = 10;
    public final static int resId145 = 8;
    public final static int resId146 = 45;
    public final static int resId147 = 15;
    public final static int resId148 = 5;
    public final static int resId149 = 1;
    public final static int resId150 = 0;
    public final static int resId151 = 9;
    public final static int resId152 = 46;
    public final static int resId153 = 16;
    public final static int resId154 = 6;
    public final static int resId155 = 2;
    public final static int resId156 = 1;
    public final static int resId157 = 10;
    public final static int resId158 = 47;
    public final static int resId159 = 3;
    public final static int resId160 = 0;
    public final static int resId161 = 2;
    public final static int resId162 = 12;
    public final static int resId163 = 48;
    public final static int resId164 = 4;
    public final static int resId165 = 1;
    public final static int resId166 = 3;
    public final static int resId167 = 14;
    public final static int resId168 = 49;
    public final static int resId169 = 0;
    public final static int resId170 = 5;
    public final static int resId171 = 2;
    public final static int resId172 = 4;
    public final static int resId173 = 50;
    public final static int resId174 = 1;
    public final static int resId175 = 6;
    public final static int resId176 = 3;
    public final static int resId177 = 5;
    public final static int resId178 = 0;
    public final static int resId179 = 51;
    public final static int resId180 = 0;
    public final static int resId181 = 7;
    public final static int resId182 = 4;
    public final static int resId183 = 6;
    public final static int resId184 = 52;
    public final static int resId185 = 1;
    public final static int resId186 = 0;
    public final static int resId187 = 8;
    public final static int resId188 = 5;
    public final static int resId189 = 7;
    public final static int resId190 = 0;
    public final static int resId191 = 53;
    public final static int resId192 = 2;
    public final static int resId193 = 1;
    public final static int resId194 = 9;
    public final static int resId195 = 6;
    public final static int resId196 = 1;
    public final static int resId197 = 54;
    public final static int resId198 = 3;
    public final static int resId199 = 2;
    public final static int resId200 = 7;
    public final static int resId201 = 2;
    /**
     * Values climb to 54 before this line and resume at 57. No constant in the class equals 55 or
     * 56, so a reverse lookup from value to name finds nothing for those two numbers.
     */
    public final static int resId202 = 57;
    public final static int resId203 = 4;
    public final static int resId204 = 8;
    public final static int resId205 = 3;
    public final static int resId206 = 58;
    public final static int resId207 = 5;
    public final static int resId208 = 0;
    public final static int resId209 = 9;
    public final static int resId210 = 4;
    public final static int resId211 = 59;
    public final static int resId212 = 6;
    public final static int resId213 = 1;
    public final static int resId214 = 10;
    public final static int resId215 = 5;
    public final static int resId216 = 60;
    public final static int resId217 = 7;
    public final static int resId218 = 11;
    public final static int resId219 = 6;
    public final static int resId220 = 61;
    public final static int resId221 = 8;
    public final static int resId222 = 0;
    public final static int resId223 = 12;
    public final static int resId224 = 7;
    public final static int resId225 = 62;
    public final static int resId226 = 0;
    public final static int resId227 = 9;
    public final static int resId228 = 1;
    public final static int resId229 = 13;
    public final static int resId230 = 8;
    public final static int resId231 = 63;
    public final static int resId232 = 1;
    public final static int resId233 = 10;
    public final static int resId234 = 14;
    public final static int resId235 = 9;
    /**
     * Largest scalar value in the class; with the smallest at 0, every resId is a non-negative
     * int. A value is an in-bounds index only for an array at least one longer than it: 64 needs
     * length 65, while a 29-entry array such as idList1 accepts only 0 to 28.
     */
    public final static int resId236 = 64;
    public final static int resId237 = 2;
    public final static int resId238 = 11;
    public final static int resId239 = 0;
    public final static int resId240 = 0;
    public final static int resId241 = 15;
    public final static int resId242 = 0;
    public final static int resId243 = 10;
    public final static int resId244 = 3;
    public final static int resId245 = 12;
    public final static int resId246 = 1;
    public final static int resId247 = 16;
    public final static int resId248 = 1;
    public final static int resId249 = 11;
    public final static int resId250 = 0;
    public final static int resId251 = 4;
    public final static int resId252 = 13;
    public final static int resId253 = 0;
    public final static int resId254 = 17;
    public final static int resId255 = 2;
    public final static int resId256 = 12;
    public final static int resId257 = 1;
    public final static int resId258 = 5;
    public final static int resId259 = 14;
    public final static int resId260 = 1;
    public final static int resId261 = 0;
    public final static int resId262 = 18;
    public final static int resId263 = 3;
    public final static int resId264 = 13;
    public final static int resId265 = 2;
    public final static int resId266 = 6;
    public final static int resId267 = 15;
    public final static int resId268 = 2;
    public final static int resId269 = 1;
    public final static int resId270 = 19;
    public final static int resId271 = 4;
    public final static int resId272 = 14;
    public final static int resId273 = 7;
    public final static int resId274 = 16;
    public final static int resId275 = 3;
    public final static int resId276 = 2;
    public final static int resId277 = 20;
    public final static int resId278 = 5;
    public final static int resId279 = 15;
    public final static int resId280 = 17;
    public final static int resId281 = 4;
    public final static int resId282 = 6;
    public final static int resId283 = 16;
    public final static int resId284 = 18;
    public final static int resId285 = 0;
    public final static int resId286 = 5;
    public final static int resId287 = 0;
    public final static int resId288 = 7;
    public final static int resId289 = 17;
    public final static int resId290 = 0;
    public final static int resId291 = 19;
    public final static int resId292 = 1;
    public final static int resId293 = 6;
    public final static int resId294 = 1;
    public final static int resId295 = 8;
    public final static int resId296 = 18;
    public final static int resId297 = 1;
    public final static int resId298 = 20;
    public final static int resId299 = 7;
    public final static int resId300 = 2;
    public final static int resId301 = 9;
    public final static int resId302 = 19;
    public final static int resId303 = 21;
    public final static int resId304 = 0;
    public final static int resId305 = 8;
    public final static int resId306 = 10;
    public final static int resId307 = 20;
    public final static int resId308 = 22;
    public final static int resId309 = 1;
    public final static int resId310 = 9;
    public final static int resId311 = 11;
    public final static int resId312 = 21;
    public final static int resId313 = 23;
    public final static int resId314 = 2;
    public final static int resId315 = 10;
    public final static int resId316 = 0;
    public final static int resId317 = 0;
    public final static int resId318 = 12;
    /**
     * Last of the 319 scalar constants. Their names run resId1 through resId319 without gaps,
     * while their values follow no order.
     */
    public final static int resId319 = 22;

    /**
     * Unlike the resId fields, each idList array is created by the class's static initializer when
     * the class is first initialized, for instance on the first read of any idList. The final
     * modifier fixes only the reference: elements remain writable, and a write such as idList1[0]
     * = 0 is seen by every other reader of idList1. This list has 29 entries, so valid indexes are
     * 0 to 28.
     */
    public static final int idList1[] = { 2130968647, 2130968654, 2130968655, 2130968818, 2130968819, 2130968820, 2130968821, 2130968822, 2130968823, 2130968861, 2130968883, 2130968884, 2130968909, 2130969008, 2130969015, 2130969021, 2130969022, 2130969025, 2130969042, 2130969060, 2130969177, 2130969267, 2130969319, 2130969326, 2130969327, 2130969420, 2130969424, 2130969531, 2130969543 };
    /**
     * Single entry. The value 16842931 also opens idList40 and idList62; those are separate
     * arrays, so editing one leaves the others unchanged.
     */
    public static final int idList2[] = { 16842931 };
    /**
     * Single value 16843071, which also appears in idList25, idList35, idList36, idList38,
     * idList120 and idList123. Finding every list that holds it means searching each one.
     */
    public static final int idList3[] = { 16843071 };
    /**
     * Length zero. A for-each loop over it does nothing, and any index, including 0, throws
     * ArrayIndexOutOfBoundsException. Arrays.binarySearch returns -1 for every key, because the
     * insertion point is always 0.
     */
    public static final int[] idList4 = new int[] { };
    /**
     * Like every list in the class, its values are strictly ascending with the lower band first,
     * which Arrays.binarySearch relies on. For example, binarySearch(idList5, 2130968780) returns
     * 2. An absent key such as 2130968700, which falls between indexes 1 and 2, returns -(2)-1 =
     * -3. Inserting a value out of order could make such a search miss values that are present.
     */
    public static final int idList5[] = { 2130968647, 2130968654, 2130968780, 2130969008, 2130969424, 2130969543 };
    public static final int idList6[] = { 2130968931, 2130969048 };
    public static final int idList7[] = { 16842994, 2130968704, 2130968705, 2130969166, 2130969167, 2130969262, 2130969378, 2130969380 };
    /**
     * Same six values in the same order as idList111, but a different object. idList8 == idList111
     * is false while Arrays.equals(idList8, idList111) is true, and a change to one does not reach
     * the other.
     */
    public static final int idList8[] = { 16843036, 16843156, 16843157, 16843158, 16843532, 16843533 };
    /**
     * Its second value, 16843161, is also idList10[0] and the single value of idList112.
     */
    public static final int idList9[] = { 16842960, 16843161 };
    public static final int idList10[] = { 16843161, 16843849, 16843850, 16843851 };
    /**
     * 2130968909 appears here and in many other lists, among them idList1, idList21, idList43,
     * idList45, idList68, idList89, idList91 and idList108. Each list holds its own copy, so
     * replacing the value means editing every list that contains it.
     */
    public static final int idList11[] = { 16842964, 16843919, 16844096, 2130968909, 2130968932, 2130969156, 2130969157, 2130969414 };
    public static final int idList12[] = { 2130969408, 2130969409, 2130969411, 2130969412 };
    public static final int idList13[] = { 2130969153, 2130969154 };
    public static final int idList14[] = { 16843033, 2130969398, 2130969529, 2130969530 };
    public static final int idList15[] = { 16843074, 2130969525, 2130969526, 2130969527 };
    public static final int idList16[] = { 16842804, 16843117, 16843118, 16843119, 16843120, 16843666, 16843667 };
    /**
     * 21 entries: 16842804 at index 0, then twenty upper-band values ending with 2130969501 at
     * index 20. The upper values are not contiguous; for example, 2130968896 lies between
     * 2130968895 and 2130968897 and is absent here.
     */
    public static final int idList17[] = { 16842804, 2130968641, 2130968642, 2130968643, 2130968644, 2130968645, 2130968892, 2130968893, 2130968894, 2130968895, 2130968897, 2130968898, 2130968899, 2130968900, 2130968965, 2130968987, 2130968996, 2130969082, 2130969159, 2130969466, 2130969501 };
    /**
     * Positions cannot be computed from values by subtraction, even where the list looks
     * consecutive. 2130968580 sits at index 2, yet 2130968594 sits at index 15 rather than 16,
     * because 2130968593 is absent. Locate a value by search or scan instead.
     */
    public static final int idList18[] = { 16842839, 16842926, 2130968580, 2130968581, 2130968582, 2130968583, 2130968584, 2130968585, 2130968586, 2130968587, 2130968588, 2130968589, 2130968590, 2130968591, 2130968592, 2130968594, 2130968595, 2130968596, 2130968597, 2130968598, 2130968599, 2130968600, 2130968601, 2130968602, 2130968603, 2130968604, 2130968605, 2130968606, 2130968607, 2130968608, 2130968609, 2130968610, 2130968611, 2130968612, 2130968616, 2130968617, 2130968618, 2130968619, 2130968620, 2130968640, 2130968680, 2130968697, 2130968698, 2130968699, 2130968700, 2130968701, 2130968706, 2130968707, 2130968730, 2130968739, 2130968788, 2130968789, 2130968790, 2130968791, 2130968792, 2130968793, 2130968794, 2130968801, 2130968802, 2130968808, 2130968833, 2130968879, 2130968880, 2130968881, 2130968885, 2130968887, 2130968903, 2130968904, 2130968906, 2130968907, 2130968908, 2130969021, 2130969036, 2130969162, 2130969163, 2130969164, 2130969165, 2130969168, 2130969169, 2130969170, 2130969171, 2130969172, 2130969173, 2130969174, 2130969175, 2130969176, 2130969292, 2130969293, 2130969294, 2130969318, 2130969320, 2130969333, 2130969335, 2130969336, 2130969337, 2130969359, 2130969360, 2130969361, 2130969362, 2130969390, 2130969391, 2130969432, 2130969478, 2130969480, 2130969481, 2130969482, 2130969484, 2130969485, 2130969486, 2130969487, 2130969495, 2130969496, 2130969545, 2130969546, 2130969547, 2130969548, 2130969579, 2130969593, 2130969594, 2130969595, 2130969596, 2130969597, 2130969598, 2130969599, 2130969600, 2130969601, 2130969602 };
    public static final int idList19[] = { 2130968648, 2130968658, 2130968660, 2130969023, 2130969211, 2130969273, 2130969578 };
    public static final int idList20[] = { 16843065, 2130969013, 2130969043, 2130969223, 2130969371, 2130969373, 2130969555, 2130969558, 2130969560 };
    public static final int idList21[] = { 2130968656, 2130968909, 2130968944, 2130968945, 2130968946, 2130968947, 2130968948, 2130969016, 2130969285, 2130969287, 2130969288 };
    public static final int idList22[] = { 2130969055 };
    public static final int idList23[] = { 16843039, 16843840, 2130968656, 2130968667, 2130968668, 2130968669, 2130968670, 2130968671, 2130968673, 2130968674, 2130968675, 2130969002, 2130969285, 2130969287, 2130969288, 2130969291, 2130969366, 2130969369 };
    public static final int idList24[] = { 2130968621 };
    /**
     * Holds 2130968824, 2130968825, 2130968827, 2130968828 and 2130968830. idList105 holds the
     * same five plus 2130968826 and 2130968829 between them, so a shared value sits at different
     * indexes in the two lists.
     */
    public static final int idList25[] = { 16843071, 16843072, 2130968711, 2130968712, 2130968713, 2130968715, 2130968716, 2130968717, 2130968824, 2130968825, 2130968827, 2130968828, 2130968830 };
    public static final int idList26[] = { 16842804, 16842901, 16842904, 16842923, 16843039, 16843087, 16843237, 2130968733, 2130968734, 2130968737, 2130968738, 2130968740, 2130968741, 2130968742, 2130968744, 2130968745, 2130968746, 2130968747, 2130968748, 2130968749, 2130968750, 2130968755, 2130968756, 2130968757, 2130968759, 2130968773, 2130968774, 2130968775, 2130968776, 2130968777, 2130968778, 2130968779, 2130968921, 2130969014, 2130969026, 2130969030, 2130969348, 2130969366, 2130969369, 2130969375, 2130969497, 2130969506 };
    public static final int idList27[] = { 2130968732, 2130968751, 2130968752, 2130968753, 2130969363, 2130969381, 2130969382 };
    public static final int idList28[] = { 2130969044, 2130969046, 2130969047 };
    public static final int idList29[] = { 2130968769, 2130968772 };
    public static final int idList30[] = { 2130968770, 2130969203, 2130969364 };
    public static final int idList31[] = { 2130968784, 2130968785, 2130968831, 2130968934, 2130968935, 2130968936, 2130968937, 2130968938, 2130968939, 2130968940, 2130968943, 2130968998, 2130969214, 2130969354, 2130969356, 2130969415, 2130969531, 2130969533, 2130969534, 2130969544 };
    public static final int idList32[] = { 2130969091, 2130969092 };
    public static final int idList33[] = { 16843173, 16843551, 2130968622 };
    public static final int idList34[] = { 16843015, 2130968702, 2130968708, 2130968709 };
    /**
     * idList35, idList36, idList38 and idList60 share a long run from 2130969093 to 2130969155,
     * but not identically. idList35 and idList36 contain both 2130969111 and 2130969134, idList38
     * has neither, and idList60 lacks 2130969127. The same offset therefore names different values
     * in different lists, so carry edits between them by value, not by index.
     */
    public static final int idList35[] = { 16842948, 16842960, 16842972, 16842996, 16842997, 16842999, 16843000, 16843001, 16843002, 16843039, 16843040, 16843071, 16843072, 16843551, 16843552, 16843553, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843701, 16843702, 16843770, 16843840, 2130968625, 2130968626, 2130968662, 2130968663, 2130968664, 2130968729, 2130968813, 2130968814, 2130968891, 2130968967, 2130968968, 2130968969, 2130968970, 2130968971, 2130968972, 2130968973, 2130968974, 2130968975, 2130968976, 2130968977, 2130968978, 2130968979, 2130968981, 2130968982, 2130968983, 2130968984, 2130968985, 2130969093, 2130969094, 2130969095, 2130969096, 2130969097, 2130969098, 2130969099, 2130969100, 2130969101, 2130969102, 2130969103, 2130969104, 2130969105, 2130969106, 2130969107, 2130969108, 2130969109, 2130969110, 2130969111, 2130969112, 2130969113, 2130969114, 2130969115, 2130969116, 2130969117, 2130969118, 2130969119, 2130969120, 2130969121, 2130969122, 2130969123, 2130969124, 2130969125, 2130969126, 2130969127, 2130969128, 2130969129, 2130969130, 2130969131, 2130969132, 2130969133, 2130969134, 2130969135, 2130969136, 2130969137, 2130969138, 2130969140, 2130969141, 2130969142, 2130969143, 2130969144, 2130969145, 2130969146, 2130969147, 2130969148, 2130969151, 2130969155, 2130969256, 2130969257, 2130969300, 2130969307, 2130969312, 2130969328, 2130969329, 2130969330, 2130969563, 2130969565, 2130969567, 2130969584 };
    /**
     * Compared with idList35, it adds values such as 2130968810 and 2130969152. It ends at
     * 2130969155, whereas idList35 ends at 2130969584.
     */
    public static final int idList36[] = { 16842948, 16842965, 16842966, 16842967, 16842968, 16842969, 16842972, 16842996, 16842997, 16842998, 16842999, 16843000, 16843001, 16843002, 16843039, 16843040, 16843071, 16843072, 16843699, 16843700, 16843701, 16843702, 16843840, 16844091, 16844092, 2130968662, 2130968663, 2130968664, 2130968729, 2130968762, 2130968763, 2130968764, 2130968765, 2130968766, 2130968810, 2130968813, 2130968814, 2130968967, 2130968968, 2130968969, 2130968970, 2130968971, 2130968972, 2130968973, 2130968974, 2130968975, 2130968976, 2130968977, 2130968978, 2130968979, 2130968981, 2130968982, 2130968983, 2130968984, 2130968985, 2130969085, 2130969093, 2130969094, 2130969095, 2130969096, 2130969097, 2130969098, 2130969099, 2130969100, 2130969101, 2130969102, 2130969103, 2130969104, 2130969105, 2130969106, 2130969107, 2130969108, 2130969109, 2130969110, 2130969111, 2130969112, 2130969113, 2130969114, 2130969115, 2130969116, 2130969117, 2130969118, 2130969119, 2130969120, 2130969121, 2130969122, 2130969123, 2130969124, 2130969125, 2130969126, 2130969127, 2130969128, 2130969129, 2130969130, 2130969131, 2130969132, 2130969133, 2130969134, 2130969135, 2130969136, 2130969137, 2130969138, 2130969140, 2130969141, 2130969142, 2130969143, 2130969144, 2130969145, 2130969146, 2130969147, 2130969148, 2130969151, 2130969152, 2130969155 };
    public static final int idList37[] = { 2130968816, 2130969311 };
    /**
     * Has the lower-band prefix of idList35 plus 16843189 and 16843190. Its upper band begins at
     * 2130968576, a value that neither idList35 nor idList36 contains.
     */
    public static final int idList38[] = { 16842948, 16842960, 16842972, 16842996, 16842997, 16842999, 16843000, 16843001, 16843002, 16843039, 16843040, 16843071, 16843072, 16843189, 16843190, 16843551, 16843552, 16843553, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843701, 16843702, 16843770, 16843840, 2130968576, 2130968625, 2130968626, 2130968662, 2130968663, 2130968664, 2130968729, 2130968813, 2130968814, 2130968877, 2130968891, 2130968967, 2130968968, 2130968969, 2130968970, 2130968971, 2130968972, 2130968973, 2130968974, 2130968975, 2130968976, 2130968977, 2130968978, 2130968979, 2130968981, 2130968982, 2130968983, 2130968984, 2130968985, 2130969093, 2130969094, 2130969095, 2130969096, 2130969097, 2130969098, 2130969099, 2130969100, 2130969101, 2130969102, 2130969103, 2130969104, 2130969105, 2130969106, 2130969107, 2130969108, 2130969109, 2130969110, 2130969112, 2130969113, 2130969114, 2130969115, 2130969116, 2130969117, 2130969118, 2130969119, 2130969120, 2130969121, 2130969122, 2130969123, 2130969124, 2130969125, 2130969126, 2130969127, 2130969128, 2130969129, 2130969130, 2130969131, 2130969132, 2130969133, 2130969135, 2130969136, 2130969137, 2130969138, 2130969140, 2130969141, 2130969142, 2130969143, 2130969144, 2130969145, 2130969146, 2130969147, 2130969148, 2130969151, 2130969155, 2130969256, 2130969257, 2130969300, 2130969307, 2130969312, 2130969330, 2130969565, 2130969567 };
    public static final int idList39[] = { 2130969078, 2130969413 };
    /**
     * Seven entries. binarySearch(idList40, 16842931) returns 0, and any smaller key returns -1
     * because its insertion point is 0.
     */
    public static final int idList40[] = { 16842931, 2130969088, 2130969089, 2130969090, 2130969139, 2130969149, 2130969150 };
    public static final int idList41[] = { 2130968638, 2130968855, 2130968856, 2130968857, 2130968858, 2130968859, 2130968860, 2130968862, 2130968863, 2130968864, 2130969220 };
    public static final int idList42[] = { 2130968634, 2130968636, 2130968661, 2130968787, 2130968896, 2130969001, 2130969389, 2130969513 };
    public static final int idList43[] = { 2130968783, 2130968909, 2130968941, 2130969014, 2130969375, 2130969379 };
    public static final int idList44[] = { 2130968665, 2130968666 };
    public static final int idList45[] = { 16842766, 2130968656, 2130968657, 2130968679, 2130968909, 2130968921, 2130968949, 2130968950, 2130969014, 2130969024, 2130969213, 2130969325, 2130969348, 2130969366, 2130969369, 2130969375, 2130969575 };
    /**
     * Its only value, 2130968665, is also idList44[0]. The two arrays are independent, so a change
     * to one is not reflected in the other.
     */
    public static final int idList46[] = { 2130968665 };
    public static final int idList47[] = { 2130969069, 2130969160 };
    public static final int idList48[] = { 2130968988, 2130968989, 2130968990, 2130968991, 2130968992, 2130968993, 2130968994 };
    public static final int idList49[] = { 16844082, 16844083, 16844095, 16844143, 16844144, 2130968986, 2130968995, 2130968996, 2130968997, 2130969572 };
    public static final int idList50[] = { 16843017, 16843264, 2130968999 };
    public static final int idList51[] = { 16843165, 16843166, 16843169, 16843170, 16843171, 16843172, 16843265, 16843275, 16844048, 16844049, 16844050, 16844051 };
    public static final int idList52[] = { 16843173, 16844052 };
    public static final int idList53[] = { 2130968624, 2130968676, 2130968696, 2130968832, 2130968852, 2130969037, 2130969038, 2130969039, 2130969040, 2130969283, 2130969350, 2130969351, 2130969352, 2130969586 };
    /**
     * The same four values, in the same order, close out idList23; idList21 holds only the first
     * three of them.
     */
    public static final int idList54[] = { 2130969285, 2130969287, 2130969288, 2130969291 };
    public static final int idList55[] = { 16843551, 16843552, 16843553, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843770, 16843840, 2130968854, 2130969000, 2130969256, 2130969258, 2130969563, 2130969565, 2130969567 };
    /**
     * idList56 and idList58 each have 21 entries and agree on the first sixteen; only the tails
     * differ. idList56 ends with 2130969588 to 2130969592 and idList58 with 2130969587 to
     * 2130969591, so index 16 reads 2130969588 in idList56 but 2130969587 in idList58.
     */
    public static final int idList56[] = { 16843551, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843770, 16843840, 2130968854, 2130969000, 2130969256, 2130969258, 2130969565, 2130969567, 2130969588, 2130969589, 2130969590, 2130969591, 2130969592 };
    public static final int idList57[] = { 2130968854, 2130968891, 2130969000, 2130969076, 2130969258, 2130969300, 2130969302, 2130969303, 2130969304, 2130969305, 2130969383, 2130969565 };
    public static final int idList58[] = { 16843551, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843770, 16843840, 2130968854, 2130969000, 2130969256, 2130969258, 2130969565, 2130969567, 2130969587, 2130969588, 2130969589, 2130969590, 2130969591 };
    public static final int idList59[] = { 2130969000, 2130969258, 2130969259, 2130969260, 2130969275, 2130969277, 2130969278, 2130969569, 2130969570, 2130969571, 2130969581, 2130969582, 2130969583 };
    public static final int idList60[] = { 16842948, 16842996, 16842997, 16842999, 16843000, 16843001, 16843002, 16843701, 16843702, 2130968662, 2130968663, 2130968664, 2130968729, 2130968813, 2130968814, 2130969093, 2130969094, 2130969095, 2130969096, 2130969097, 2130969098, 2130969099, 2130969100, 2130969101, 2130969102, 2130969103, 2130969104, 2130969105, 2130969106, 2130969107, 2130969108, 2130969109, 2130969110, 2130969111, 2130969112, 2130969113, 2130969114, 2130969115, 2130969116, 2130969117, 2130969118, 2130969119, 2130969120, 2130969121, 2130969122, 2130969123, 2130969124, 2130969125, 2130969126, 2130969128, 2130969129, 2130969130, 2130969131, 2130969132, 2130969133, 2130969134, 2130969135, 2130969136, 2130969137, 2130969138, 2130969140, 2130969141, 2130969142, 2130969143, 2130969144, 2130969145, 2130969146, 2130969147, 2130969148, 2130969151, 2130969155, 2130969212, 2130969216, 2130969222, 2130969226 };
    public static final int idList61[] = { 16842927, 16842948, 16843046, 16843047, 16843048, 2130968884, 2130968886, 2130969217, 2130969374 };
    public static final int idList62[] = { 16842931, 16842996, 16842997, 16843137 };
    public static final int idList63[] = { 2130969041, 2130969045 };
    public static final int idList64[] = { 16843436, 16843437 };
    public static final int idList65[] = { 2130968649, 2130968650, 2130968651, 2130968652 };
    public static final int idList66[] = { 2130969180, 2130969181, 2130969182, 2130969183, 2130969184 };
    /**
     * Its single value, 16843296, also sits in idList103, at index 2 there.
     */
    public static final int idList67[] = { 16843296 };
    public static final int idList68[] = { 16842964, 16843191, 16843192, 16843193, 16843194, 16843237, 2130968656, 2130968657, 2130968840, 2130968909, 2130969025, 2130969027, 2130969028, 2130969029, 2130969031, 2130969032, 2130969348, 2130969366, 2130969369, 2130969416, 2130969417 };
    public static final int idList69[] = { 2130968731, 2130969363, 2130969382 };
    /**
     * Ends with 2130969605, the largest value in any list here. Integer.MAX_VALUE (2147483647) is
     * 16514042 above it, so every value in the class is a positive int. Adding two upper-band
     * values, however, exceeds that limit and wraps to a negative int.
     */
    public static final int idList70[] = { 16843277, 2130968867, 2130968868, 2130968869, 2130968870, 2130969271, 2130969334, 2130969603, 2130969604, 2130969605 };
    public static final int idList71[] = { 16843191, 16843192, 16843193, 16843194, 2130969053, 2130969062, 2130969063, 2130969070, 2130969071, 2130969075 };
    public static final int idList72[] = { 16843237, 2130968714, 2130968733, 2130968735, 2130968736, 2130968737, 2130969348, 2130969366, 2130969369, 2130969410, 2130969416, 2130969417 };
    /**
     * Identical to idList74, element for element; as with idList8 and idList111, the two are
     * separate objects. idList115 holds their second value, 2130969576, alone.
     */
    public static final int idList73[] = { 2130968708, 2130969576 };
    public static final int idList74[] = { 2130968708, 2130969576 };
    /**
     * Its two values, 2130969366 and 2130969369, also appear together and in the same order in
     * idList23, idList26, idList45, idList68, idList72, idList91, idList105 and idList120.
     */
    public static final int idList75[] = { 2130969366, 2130969369 };
    /**
     * idList76 and idList77 differ only at index 0: 16843958 here, 16842804 there. Indexes 1 and 2
     * hold the same values in both.
     */
    public static final int idList76[] = { 16843958, 16844159, 2130969159 };
    public static final int idList77[] = { 16842804, 16844159, 2130969159 };
    public static final int idList78[] = { 2130968771, 2130969077 };
    public static final int idList79[] = { 2130969266, 2130969421, 2130969532 };
    public static final int idList80[] = { 16842766, 16842960, 16843156, 16843230, 16843231, 16843232 };
    /**
     * 23 entries. Lower-band values take indexes 0 to 12 and upper-band values 13 to 22, so
     * idList81[13] = 2130968593 is the first upper-band entry.
     */
    public static final int idList81[] = { 16842754, 16842766, 16842960, 16843014, 16843156, 16843230, 16843231, 16843233, 16843234, 16843235, 16843236, 16843237, 16843375, 2130968593, 2130968613, 2130968615, 2130968623, 2130968817, 2130969031, 2130969032, 2130969274, 2130969372, 2130969550 };
    public static final int idList82[] = { 16842926, 16843052, 16843053, 16843054, 16843055, 16843056, 16843057, 2130969324, 2130969418 };
    /**
     * Six consecutive values from 2130969227 to 2130969232, so here idList83[i] = 2130969227 + i
     * holds for i from 0 to 5, unlike the lists with gaps.
     */
    public static final int idList83[] = { 2130969227, 2130969228, 2130969229, 2130969230, 2130969231, 2130969232 };
    public static final int idList84[] = { 2130968625, 2130968626, 2130968891, 2130969255, 2130969257, 2130969300, 2130969328, 2130969329, 2130969330, 2130969565 };
    public static final int idList85[] = { 2130969276, 2130969279 };
    public static final int idList86[] = { 2130968629, 2130968853, 2130969085, 2130969233, 2130969256, 2130969376 };
    public static final int idList87[] = { 2130968871, 2130969086 };
    public static final int idList88[] = { 2130969463, 2130969464, 2130969465 };
    public static final int idList89[] = { 2130968656, 2130968909, 2130969052, 2130969057, 2130969058, 2130969061, 2130969073, 2130969074, 2130969075, 2130969081, 2130969218 };
    public static final int idList90[] = { 2130969007, 2130969219 };
    public static final int idList91[] = { 16842964, 16842973, 16843039, 2130968909, 2130969007, 2130969052, 2130969054, 2130969056, 2130969057, 2130969058, 2130969059, 2130969062, 2130969063, 2130969064, 2130969065, 2130969066, 2130969067, 2130969068, 2130969072, 2130969075, 2130969218, 2130969366, 2130969369 };
    public static final int idList92[] = { 2130968768, 2130969461 };
    public static final int idList93[] = { 2130968639, 2130968888, 2130968889, 2130968890, 2130969158, 2130969208, 2130969215, 2130969261, 2130969270, 2130969281, 2130969349, 2130969393, 2130969394, 2130969395, 2130969396, 2130969397, 2130969551, 2130969552, 2130969553 };
    public static final int idList94[] = { 16843126, 16843465, 2130969282 };
    public static final int idList95[] = { 2130969407 };
    public static final int idList96[] = { 16842972, 16843551, 2130969127, 2130969256, 2130969584 };
    /**
     * Its only value, 2130969203, is also idList30[1].
     */
    public static final int idList97[] = { 2130969203 };
    public static final int idList98[] = { 2130969224, 2130969577 };
    public static final int idList99[] = { 2130969284, 2130969290 };
    public static final int idList100[] = { 16842948, 16842987, 16842993, 2130968953, 2130968954, 2130968955, 2130968963, 2130968964, 2130969087, 2130969347, 2130969388, 2130969399 };
    public static final int idList101[] = { 2130969049 };
    public static final int idList102[] = { 2130968672 };
    public static final int idList103[] = { 16842970, 16843039, 16843296, 16843364, 2130968773, 2130968809, 2130968873, 2130969003, 2130969033, 2130969084, 2130969331, 2130969332, 2130969357, 2130969358, 2130969419, 2130969428, 2130969585 };
    /**
     * Ten entries from 2130968835 to 2130968845, with 2130968840 absent. That value appears in
     * idList68 and idList123.
     */
    public static final int idList104[] = { 2130968835, 2130968836, 2130968837, 2130968838, 2130968839, 2130968841, 2130968842, 2130968843, 2130968844, 2130968845 };
    public static final int idList105[] = { 2130968824, 2130968825, 2130968826, 2130968827, 2130968828, 2130968829, 2130968830, 2130969366, 2130969369, 2130969416, 2130969417 };
    public static final int idList106[] = { 16842766, 16842788, 16843078, 16843486, 16843487, 2130969005, 2130969006, 2130969079, 2130969080, 2130969514, 2130969515, 2130969516, 2130969517, 2130969518, 2130969522, 2130969523, 2130969524, 2130969528, 2130969555, 2130969556, 2130969557, 2130969559 };
    public static final int idList107[] = { 2130969385, 2130969386, 2130969387 };
    public static final int idList108[] = { 16843039, 2130968614, 2130968627, 2130968653, 2130968656, 2130968657, 2130968909, 2130969209 };
    public static final int idList109[] = { 16842930, 16843126, 16843131, 16843362, 2130969319 };
    public static final int idList110[] = { 16842960, 2130968815 };
    public static final int idList111[] = { 16843036, 16843156, 16843157, 16843158, 16843532, 16843533 };
    /**
     * Written as int[] name rather than name[]; both forms declare the same int[] type. new int[]
     * { ... } builds the same one-element array the shorter initializer would.
     */
    public static final int[] idList112 = new int[] { 16843161 };
    public static final int idList113[] = { 2130968874 };
    public static final int idList114[] = { 16843044, 16843045, 16843074, 2130969377, 2130969392, 2130969430, 2130969431, 2130969433, 2130969519, 2130969520, 2130969521, 2130969554, 2130969561, 2130969562 };
    public static final int idList115[] = { 2130969576 };
    public static final int idList116[] = { 16842754, 16842994, 16843087 };
    /**
     * 26 entries from 2130969434 to 2130969460, with 2130969457 absent. So idList117[i] equals
     * 2130969434 + i only for i from 0 to 22, and idList117[23] is 2130969458.
     */
    public static final int idList117[] = { 2130969434, 2130969435, 2130969436, 2130969437, 2130969438, 2130969439, 2130969440, 2130969441, 2130969442, 2130969443, 2130969444, 2130969445, 2130969446, 2130969447, 2130969448, 2130969449, 2130969450, 2130969451, 2130969452, 2130969453, 2130969454, 2130969455, 2130969456, 2130969458, 2130969459, 2130969460 };
    public static final int idList118[] = { 16842901, 16842902, 16842903, 16842904, 16842906, 16842907, 16843105, 16843106, 16843107, 16843108, 16843692, 16844165, 2130968987, 2130968996, 2130969466, 2130969501 };
    public static final int idList119[] = { 2130969499 };
    /**
     * Five lower-band entries at indexes 0 to 4, so idList120[5] = 2130968685 is the first
     * upper-band value.
     */
    public static final int idList120[] = { 16842766, 16842906, 16843039, 16843071, 16843088, 2130968685, 2130968686, 2130968687, 2130968688, 2130968689, 2130968690, 2130968691, 2130968692, 2130968693, 2130968694, 2130968695, 2130968846, 2130968847, 2130968848, 2130968849, 2130968850, 2130968851, 2130968913, 2130968914, 2130968915, 2130968916, 2130968917, 2130968918, 2130968923, 2130968924, 2130968925, 2130968926, 2130968927, 2130968928, 2130968929, 2130968933, 2130969009, 2130969010, 2130969011, 2130969012, 2130969017, 2130969018, 2130969019, 2130969020, 2130969295, 2130969296, 2130969297, 2130969298, 2130969299, 2130969308, 2130969309, 2130969310, 2130969321, 2130969322, 2130969323, 2130969366, 2130969369, 2130969402, 2130969403, 2130969404, 2130969405, 2130969406, 2130969425, 2130969426, 2130969427 };
    public static final int idList121[] = { 16842804, 2130968919, 2130968920 };
    public static final int idList122[] = { 16842927, 16843072, 2130968703, 2130968781, 2130968782, 2130968818, 2130968819, 2130968820, 2130968821, 2130968822, 2130968823, 2130969177, 2130969178, 2130969210, 2130969218, 2130969264, 2130969265, 2130969319, 2130969420, 2130969422, 2130969423, 2130969531, 2130969535, 2130969536, 2130969537, 2130969538, 2130969539, 2130969540, 2130969541, 2130969542 };
    /**
     * 20 lower-band entries at indexes 0 to 19, then 11 upper-band entries, 31 in all. 2130968840
     * at index 27 is a value this list shares with idList68.
     */
    public static final int idList123[] = { 16842804, 16842901, 16842902, 16842903, 16842904, 16842927, 16842965, 16842998, 16843039, 16843071, 16843072, 16843087, 16843117, 16843118, 16843121, 16843287, 16843288, 16843666, 16843667, 16843692, 2130968632, 2130968633, 2130968635, 2130968637, 2130968648, 2130968656, 2130968710, 2130968840, 2130968882, 2130969179, 2130969467 };
    /**
     * Every value here is also in idList55, though at different indexes, because idList55 starts
     * with 16843551, which this list lacks. For example, 16843552 is idList124[0] but idList55[1].
     */
    public static final int idList124[] = { 16843552, 16843553, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843770, 16843840, 2130969563 };
    public static final int idList125[] = { 16842960, 2130968646, 2130968811, 2130968812, 2130968905, 2130969086, 2130969253, 2130969300, 2130969400, 2130969564, 2130969566 };
    public static final int idList126[] = { 2130968815, 2130969343, 2130969344, 2130969345, 2130969346 };
    /**
     * Starts with 16842752, the smallest value in any list here. It is followed by 16842970, which
     * idList103 also holds.
     */
    public static final int idList127[] = { 16842752, 16842970, 2130969286, 2130969289, 2130969511 };
    public static final int idList128[] = { 16842964, 2130968656, 2130968657 };
    /**
     * Its only value, 16842948, is also the first entry of idList35, idList36, idList38, idList60
     * and idList100, and the second entry of idList61.
     */
    public static final int idList129[] = { 16842948 };
    /**
     * Three lower-band values; the largest, 16842995, is at index 2, so index 3 already throws
     * ArrayIndexOutOfBoundsException. Its first value, 16842960, is shared with lists such as
     * idList9, idList35 and idList110.
     */
    public static final int idList130[] = { 16842960, 16842994, 16842995 };
}
