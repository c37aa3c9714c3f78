/*
 * Groups int values into arrays and names each entry's position with an int constant, so code
 * reads an entry as, for example, styleable4[styleable4Index2]. Every index constant equals the
 * number after Index in its name and lies inside its array's bounds, so styleable3Index6 = 6
 * reaches the last of styleable3's seven entries. Within every array the values run in ascending
 * order, and several values recur across arrays, such as 2130969618 followed by 2130969621 in
 * styleable4, styleable5, styleable10, styleable15, styleable21 and styleable32. Inserting or
 * removing a value shifts every later position, so each index constant after that point has to
 * change with it. Not every position has a constant, as noted at each array.
 */
package app.tasks.resources;

/**
 * Attribute arrays, each followed by the indices of its entries.
 *
 * @noinspection ALL
 */
public final class StyleableIds {
    /**
     * Eight entries; styleable1Index0 through styleable1Index7 cover every position, so
     * styleable1[styleable1Index7] reads 2130969681, the last value.
     */
    public static final int[] styleable1 = {16842964, 16843919, 16844096, 2130969011, 2130969034, 2130969290,
            2130969291, 2130969681};
    public static final int styleable1Index0 = 0;
    public static final int styleable1Index1 = 1;
    public static final int styleable1Index2 = 2;
    public static final int styleable1Index3 = 3;
    public static final int styleable1Index4 = 4;
    public static final int styleable1Index5 = 5;
    public static final int styleable1Index6 = 6;
    public static final int styleable1Index7 = 7;

    /**
     * Two entries, both named; styleable2Index1 = 1 reads 2130969279.
     */
    public static final int[] styleable2 = {2130969278, 2130969279};
    public static final int styleable2Index0 = 0;
    public static final int styleable2Index1 = 1;

    /**
     * Seven entries at positions 0 to 6, all named; styleable3Index3 selects 2130969124.
     */
    public static final int[] styleable3 = {2130968700, 2130968711, 2130968713, 2130969124, 2130969390, 2130969466,
            2130969864};
    public static final int styleable3Index0 = 0;
    public static final int styleable3Index1 = 1;
    public static final int styleable3Index2 = 2;
    public static final int styleable3Index3 = 3;
    public static final int styleable3Index4 = 4;
    public static final int styleable3Index5 = 5;
    public static final int styleable3Index6 = 6;

    /**
     * Eighteen entries at positions 0 to 17, but the constants stop at styleable4Index16, which
     * reads 2130969618; the last entry, 2130969621 at position 17, has no name.
     */
    public static final int[] styleable4 = {16843039, 16843840, 2130968709, 2130968721, 2130968722, 2130968723,
            2130968724, 2130968725, 2130968727, 2130968728, 2130968729, 2130969099, 2130969479, 2130969481,
            2130969482, 2130969485, 2130969618, 2130969621};
    public static final int styleable4Index0 = 0;
    public static final int styleable4Index1 = 1;
    public static final int styleable4Index2 = 2;
    public static final int styleable4Index3 = 3;
    public static final int styleable4Index4 = 4;
    public static final int styleable4Index5 = 5;
    public static final int styleable4Index6 = 6;
    public static final int styleable4Index7 = 7;
    public static final int styleable4Index8 = 8;
    public static final int styleable4Index9 = 9;
    public static final int styleable4Index10 = 10;
    public static final int styleable4Index11 = 11;
    public static final int styleable4Index12 = 12;
    public static final int styleable4Index13 = 13;
    public static final int styleable4Index14 = 14;
    public static final int styleable4Index15 = 15;
    public static final int styleable4Index16 = 16;

    /**
     * Forty-two entries at positions 0 to 41; position 38, holding 2130969621, is the only one
     * without a constant, so the names jump from styleable5Index37 to styleable5Index39.
     */
    public static final int[] styleable5 = {16842804, 16842901, 16842904, 16842923, 16843039, 16843087, 16843237,
            2130968796, 2130968797, 2130968800, 2130968801, 2130968803, 2130968804, 2130968805, 2130968807,
            2130968808, 2130968809, 2130968810, 2130968811, 2130968812, 2130968813, 2130968818, 2130968819,
            2130968820, 2130968822, 2130968840, 2130968841, 2130968842, 2130968843, 2130968844, 2130968845,
            2130968846, 2130969023, 2130969112, 2130969137, 2130969141, 2130969565, 2130969618, 2130969621,
            2130969628, 2130969770, 2130969779};
    public static final int styleable5Index0 = 0;
    public static final int styleable5Index1 = 1;
    public static final int styleable5Index2 = 2;
    public static final int styleable5Index3 = 3;
    public static final int styleable5Index4 = 4;
    public static final int styleable5Index5 = 5;
    public static final int styleable5Index6 = 6;
    public static final int styleable5Index7 = 7;
    public static final int styleable5Index8 = 8;
    public static final int styleable5Index9 = 9;
    public static final int styleable5Index10 = 10;
    public static final int styleable5Index11 = 11;
    public static final int styleable5Index12 = 12;
    public static final int styleable5Index13 = 13;
    public static final int styleable5Index14 = 14;
    public static final int styleable5Index15 = 15;
    public static final int styleable5Index16 = 16;
    public static final int styleable5Index17 = 17;
    public static final int styleable5Index18 = 18;
    public static final int styleable5Index19 = 19;
    public static final int styleable5Index20 = 20;
    public static final int styleable5Index21 = 21;
    public static final int styleable5Index22 = 22;
    public static final int styleable5Index23 = 23;
    public static final int styleable5Index24 = 24;
    public static final int styleable5Index25 = 25;
    public static final int styleable5Index26 = 26;
    public static final int styleable5Index27 = 27;
    public static final int styleable5Index28 = 28;
    public static final int styleable5Index29 = 29;
    public static final int styleable5Index30 = 30;
    public static final int styleable5Index31 = 31;
    public static final int styleable5Index32 = 32;
    public static final int styleable5Index33 = 33;
    public static final int styleable5Index34 = 34;
    public static final int styleable5Index35 = 35;
    public static final int styleable5Index36 = 36;
    public static final int styleable5Index37 = 37;
    /**
     * Picks 2130969628, the value right after the unnamed position 38.
     */
    public static final int styleable5Index39 = 39;
    public static final int styleable5Index40 = 40;
    public static final int styleable5Index41 = 41;

    /**
     * Seven entries at positions 0 to 6, all named; styleable6Index4 reads 2130969608, a value
     * styleable16 also holds at its position 1.
     */
    public static final int[] styleable6 = {2130968795, 2130968814, 2130968815, 2130968816, 2130969608, 2130969638,
            2130969639};
    public static final int styleable6Index0 = 0;
    public static final int styleable6Index1 = 1;
    public static final int styleable6Index2 = 2;
    public static final int styleable6Index3 = 3;
    public static final int styleable6Index4 = 4;
    public static final int styleable6Index5 = 5;
    public static final int styleable6Index6 = 6;

    /**
     * Two entries; styleable7Index1 reads 2130968839.
     */
    public static final int[] styleable7 = {2130968836, 2130968839};
    public static final int styleable7Index0 = 0;
    public static final int styleable7Index1 = 1;

    /**
     * Three entries; the value at styleable8Index1, 2130969371, is also the only entry of
     * styleable26.
     */
    public static final int[] styleable8 = {2130968837, 2130969371, 2130969609};
    public static final int styleable8Index0 = 0;
    public static final int styleable8Index1 = 1;
    public static final int styleable8Index2 = 2;

    /**
     * Two entries; its first value, 2130968719, is also the whole of styleable11.
     */
    public static final int[] styleable9 = {2130968719, 2130968720};
    public static final int styleable9Index0 = 0;
    public static final int styleable9Index1 = 1;

    /**
     * Seventeen entries at positions 0 to 16; positions 13 and 14, holding 2130969618 and
     * 2130969621, have no constants, so the names skip from styleable10Index12 to
     * styleable10Index15.
     */
    public static final int[] styleable10 = {16842766, 2130968709, 2130968710, 2130968736, 2130969011, 2130969023,
            2130969051, 2130969052, 2130969112, 2130969125, 2130969392, 2130969527, 2130969565, 2130969618,
            2130969621, 2130969628, 2130969858};
    public static final int styleable10Index0 = 0;
    public static final int styleable10Index1 = 1;
    public static final int styleable10Index2 = 2;
    public static final int styleable10Index3 = 3;
    public static final int styleable10Index4 = 4;
    public static final int styleable10Index5 = 5;
    public static final int styleable10Index6 = 6;
    public static final int styleable10Index7 = 7;
    public static final int styleable10Index8 = 8;
    public static final int styleable10Index9 = 9;
    public static final int styleable10Index10 = 10;
    public static final int styleable10Index11 = 11;
    public static final int styleable10Index12 = 12;
    /**
     * Reads 2130969628; the next constant, styleable10Index16 = 16, reads the last entry,
     * 2130969858.
     */
    public static final int styleable10Index15 = 15;
    public static final int styleable10Index16 = 16;

    /**
     * A one-entry array; styleable11Index0 = 0 is its only valid position.
     */
    public static final int[] styleable11 = {2130968719};
    public static final int styleable11Index0 = 0;

    /**
     * Two entries; styleable12Index1 reads 2130969298.
     */
    public static final int[] styleable12 = {2130969193, 2130969298};
    public static final int styleable12Index0 = 0;
    public static final int styleable12Index1 = 1;

    /**
     * Three entries, all named; styleable13Index2 reads 2130969096.
     */
    public static final int[] styleable13 = {16843017, 16843264, 2130969096};
    public static final int styleable13Index0 = 0;
    public static final int styleable13Index1 = 1;
    public static final int styleable13Index2 = 2;

    /**
     * A one-entry array; styleable14Index0 = 0 reads 16843296.
     */
    public static final int[] styleable14 = {16843296};
    public static final int styleable14Index0 = 0;

    /**
     * Twenty-one entries at positions 0 to 20; positions 17 and 18, holding 2130969618 and
     * 2130969621, have no constants, so the names skip from styleable15Index16 to
     * styleable15Index19.
     */
    public static final int[] styleable15 = {16842964, 16843191, 16843192, 16843193, 16843194, 16843237, 2130968709,
            2130968710, 2130968922, 2130969011, 2130969136, 2130969138, 2130969139, 2130969140, 2130969142,
            2130969143, 2130969565, 2130969618, 2130969621, 2130969683, 2130969684};
    public static final int styleable15Index0 = 0;
    public static final int styleable15Index1 = 1;
    public static final int styleable15Index2 = 2;
    public static final int styleable15Index3 = 3;
    public static final int styleable15Index4 = 4;
    public static final int styleable15Index5 = 5;
    public static final int styleable15Index6 = 6;
    public static final int styleable15Index7 = 7;
    public static final int styleable15Index8 = 8;
    public static final int styleable15Index9 = 9;
    public static final int styleable15Index10 = 10;
    public static final int styleable15Index11 = 11;
    public static final int styleable15Index12 = 12;
    public static final int styleable15Index13 = 13;
    public static final int styleable15Index14 = 14;
    public static final int styleable15Index15 = 15;
    public static final int styleable15Index16 = 16;
    /**
     * Reads 2130969683; styleable15Index20 then reads the last entry, 2130969684.
     */
    public static final int styleable15Index19 = 19;
    public static final int styleable15Index20 = 20;

    /**
     * Three entries, all named; its last two values also sit at positions 4 and 6 of styleable6.
     */
    public static final int[] styleable16 = {2130968794, 2130969608, 2130969639};
    public static final int styleable16Index0 = 0;
    public static final int styleable16Index1 = 1;
    public static final int styleable16Index2 = 2;

    /**
     * Ten entries at positions 0 to 9; positions 0 and 5, holding 16843277 and 2130969463, have no
     * constants, so the first name is styleable17Index1.
     */
    public static final int[] styleable17 = {16843277, 2130968951, 2130968952, 2130968953, 2130968954, 2130969463,
            2130969546, 2130969918, 2130969919, 2130969920};
    public static final int styleable17Index1 = 1;
    public static final int styleable17Index2 = 2;
    public static final int styleable17Index3 = 3;
    public static final int styleable17Index4 = 4;
    /**
     * Follows styleable17Index4 directly because position 5 is unnamed; it reads 2130969546.
     */
    public static final int styleable17Index6 = 6;
    public static final int styleable17Index7 = 7;
    public static final int styleable17Index8 = 8;
    public static final int styleable17Index9 = 9;

    /**
     * Ten entries at positions 0 to 9, all named; its first four values also appear, in the same
     * order, at positions 1 to 4 of styleable15.
     */
    public static final int[] styleable18 = {16843191, 16843192, 16843193, 16843194, 2130969177, 2130969186,
            2130969187, 2130969194, 2130969195, 2130969199};
    public static final int styleable18Index0 = 0;
    public static final int styleable18Index1 = 1;
    public static final int styleable18Index2 = 2;
    public static final int styleable18Index3 = 3;
    public static final int styleable18Index4 = 4;
    public static final int styleable18Index5 = 5;
    public static final int styleable18Index6 = 6;
    public static final int styleable18Index7 = 7;
    public static final int styleable18Index8 = 8;
    public static final int styleable18Index9 = 9;

    /**
     * Two entries holding the same values in the same order as styleable20, so styleable19[0] and
     * styleable20[0] are both 2130968772.
     */
    public static final int[] styleable19 = {2130968772, 2130969859};
    public static final int styleable19Index0 = 0;
    public static final int styleable19Index1 = 1;

    /**
     * styleable19 == styleable20 is false, since each initializer creates its own array;
     * Arrays.equals on the two returns true.
     */
    public static final int[] styleable20 = {2130968772, 2130969859};
    public static final int styleable20Index0 = 0;
    public static final int styleable20Index1 = 1;

    /**
     * Two entries, the pair 2130969618 and 2130969621 seen in other arrays; here both positions
     * are named.
     */
    public static final int[] styleable21 = {2130969618, 2130969621};
    public static final int styleable21Index0 = 0;
    public static final int styleable21Index1 = 1;

    /**
     * Three entries; only position 0 differs from styleable23, which starts with 16842804 instead
     * of 16843958.
     */
    public static final int[] styleable22 = {16843958, 16844159, 2130969297};
    public static final int styleable22Index0 = 0;
    public static final int styleable22Index1 = 1;
    public static final int styleable22Index2 = 2;

    /**
     * styleable23Index1 and styleable23Index2 read the same values as the matching constants of
     * styleable22.
     */
    public static final int[] styleable23 = {16842804, 16844159, 2130969297};
    public static final int styleable23Index0 = 0;
    public static final int styleable23Index1 = 1;
    public static final int styleable23Index2 = 2;

    /**
     * Two entries; styleable24Index1 reads 2130969202.
     */
    public static final int[] styleable24 = {2130968838, 2130969202};
    public static final int styleable24Index0 = 0;
    public static final int styleable24Index1 = 1;

    /**
     * Three entries, all named; styleable25Index2 reads the last value, 2130969806.
     */
    public static final int[] styleable25 = {2130969457, 2130969688, 2130969806};
    public static final int styleable25Index0 = 0;
    public static final int styleable25Index1 = 1;
    public static final int styleable25Index2 = 2;

    /**
     * A one-entry array; only styleable26Index0 = 0 is in bounds, and any other position throws
     * ArrayIndexOutOfBoundsException.
     */
    public static final int[] styleable26 = {2130969371};
    public static final int styleable26Index0 = 0;

    /**
     * A one-entry array; styleable27Index0 reads 2130968726.
     */
    public static final int[] styleable27 = {2130968726};
    public static final int styleable27Index0 = 0;

    /**
     * Ten entries at positions 0 to 9, all named; each value is one more than the one before,
     * except the step from 2130968921 to 2130968923 between positions 4 and 5.
     */
    public static final int[] styleable28 = {2130968917, 2130968918, 2130968919, 2130968920, 2130968921, 2130968923,
            2130968924, 2130968925, 2130968926, 2130968927};
    public static final int styleable28Index0 = 0;
    public static final int styleable28Index1 = 1;
    public static final int styleable28Index2 = 2;
    public static final int styleable28Index3 = 3;
    public static final int styleable28Index4 = 4;
    public static final int styleable28Index5 = 5;
    public static final int styleable28Index6 = 6;
    public static final int styleable28Index7 = 7;
    public static final int styleable28Index8 = 8;
    public static final int styleable28Index9 = 9;

    /**
     * Eight entries, all named; styleable29Index0 reads 16843039, the same value at position 0 of
     * styleable4.
     */
    public static final int[] styleable29 = {16843039, 2130968616, 2130968665, 2130968706, 2130968709, 2130968710,
            2130969011, 2130969388};
    public static final int styleable29Index0 = 0;
    public static final int styleable29Index1 = 1;
    public static final int styleable29Index2 = 2;
    public static final int styleable29Index3 = 3;
    public static final int styleable29Index4 = 4;
    public static final int styleable29Index5 = 5;
    public static final int styleable29Index6 = 6;
    public static final int styleable29Index7 = 7;

    /**
     * Sixteen entries at positions 0 to 15; positions 11, 13 and 15 have no constants, so after
     * styleable30Index10 only positions 12 and 14 are named.
     */
    public static final int[] styleable30 = {16842901, 16842902, 16842903, 16842904, 16842906, 16842907, 16843105,
            16843106, 16843107, 16843108, 16843692, 16844165, 2130969084, 2130969093, 2130969740, 2130969774};
    public static final int styleable30Index0 = 0;
    public static final int styleable30Index1 = 1;
    public static final int styleable30Index2 = 2;
    public static final int styleable30Index3 = 3;
    public static final int styleable30Index4 = 4;
    public static final int styleable30Index5 = 5;
    public static final int styleable30Index6 = 6;
    public static final int styleable30Index7 = 7;
    public static final int styleable30Index8 = 8;
    public static final int styleable30Index9 = 9;
    public static final int styleable30Index10 = 10;
    /**
     * Reads 2130969084; position 11 before it holds 16844165 and position 13 after it holds
     * 2130969093, and neither of those is named.
     */
    public static final int styleable30Index12 = 12;
    /**
     * Reads 2130969740; the last entry, 2130969774 at position 15, has no name.
     */
    public static final int styleable30Index14 = 14;

    /**
     * A one-entry array; styleable31Index0 reads 2130969772.
     */
    public static final int[] styleable31 = {2130969772};
    public static final int styleable31Index0 = 0;

    /**
     * Sixty-five entries at positions 0 to 64; positions 55 and 56, holding 2130969618 and
     * 2130969621, are the only ones without constants.
     */
    public static final int[] styleable32 = {16842766, 16842906, 16843039, 16843071, 16843088, 2130968747,
            2130968748, 2130968749, 2130968750, 2130968751, 2130968752, 2130968753, 2130968754, 2130968755,
            2130968756, 2130968757, 2130968929, 2130968930, 2130968931, 2130968932, 2130968933, 2130968934,
            2130969015, 2130969016, 2130969017, 2130969018, 2130969019, 2130969020, 2130969025, 2130969026,
            2130969027, 2130969028, 2130969029, 2130969030, 2130969031, 2130969035, 2130969107, 2130969108,
            2130969109, 2130969110, 2130969117, 2130969119, 2130969120, 2130969121, 2130969489, 2130969490,
            2130969491, 2130969492, 2130969493, 2130969506, 2130969507, 2130969508, 2130969522, 2130969523,
            2130969524, 2130969618, 2130969621, 2130969668, 2130969669, 2130969670, 2130969671, 2130969672,
            2130969692, 2130969693, 2130969694};
    /**
     * Reads 16842766, the value styleable10 also holds at position 0.
     */
    public static final int styleable32Index0 = 0;
    public static final int styleable32Index1 = 1;
    public static final int styleable32Index2 = 2;
    public static final int styleable32Index3 = 3;
    public static final int styleable32Index4 = 4;
    public static final int styleable32Index5 = 5;
    public static final int styleable32Index6 = 6;
    public static final int styleable32Index7 = 7;
    public static final int styleable32Index8 = 8;
    public static final int styleable32Index9 = 9;
    public static final int styleable32Index10 = 10;
    public static final int styleable32Index11 = 11;
    public static final int styleable32Index12 = 12;
    public static final int styleable32Index13 = 13;
    public static final int styleable32Index14 = 14;
    public static final int styleable32Index15 = 15;
    public static final int styleable32Index16 = 16;
    public static final int styleable32Index17 = 17;
    public static final int styleable32Index18 = 18;
    public static final int styleable32Index19 = 19;
    public static final int styleable32Index20 = 20;
    public static final int styleable32Index21 = 21;
    public static final int styleable32Index22 = 22;
    public static final int styleable32Index23 = 23;
    public static final int styleable32Index24 = 24;
    public static final int styleable32Index25 = 25;
    public static final int styleable32Index26 = 26;
    public static final int styleable32Index27 = 27;
    public static final int styleable32Index28 = 28;
    public static final int styleable32Index29 = 29;
    public static final int styleable32Index30 = 30;
    public static final int styleable32Index31 = 31;
    public static final int styleable32Index32 = 32;
    public static final int styleable32Index33 = 33;
    public static final int styleable32Index34 = 34;
    public static final int styleable32Index35 = 35;
    public static final int styleable32Index36 = 36;
    public static final int styleable32Index37 = 37;
    public static final int styleable32Index38 = 38;
    public static final int styleable32Index39 = 39;
    public static final int styleable32Index40 = 40;
    public static final int styleable32Index41 = 41;
    public static final int styleable32Index42 = 42;
    public static final int styleable32Index43 = 43;
    public static final int styleable32Index44 = 44;
    public static final int styleable32Index45 = 45;
    public static final int styleable32Index46 = 46;
    public static final int styleable32Index47 = 47;
    public static final int styleable32Index48 = 48;
    public static final int styleable32Index49 = 49;
    public static final int styleable32Index50 = 50;
    public static final int styleable32Index51 = 51;
    public static final int styleable32Index52 = 52;
    public static final int styleable32Index53 = 53;
    /**
     * Reads 2130969524; the next named position is 57, which styleable32Index57 reads as
     * 2130969668.
     */
    public static final int styleable32Index54 = 54;
    public static final int styleable32Index57 = 57;
    public static final int styleable32Index58 = 58;
    public static final int styleable32Index59 = 59;
    public static final int styleable32Index60 = 60;
    public static final int styleable32Index61 = 61;
    public static final int styleable32Index62 = 62;
    public static final int styleable32Index63 = 63;
    /**
     * Reads the last entry, 2130969694.
     */
    public static final int styleable32Index64 = 64;

    /**
     * Three entries, all named; its first value, 16842804, also opens styleable5 and styleable23.
     */
    public static final int[] styleable33 = {16842804, 2130969021, 2130969022};
    public static final int styleable33Index0 = 0;
    public static final int styleable33Index1 = 1;
    public static final int styleable33Index2 = 2;
}
