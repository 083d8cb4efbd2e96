/*
 * Defines a table of numeric constants: int fields that hold small values and int array fields
 * that hold lists of large values. Nothing here runs; it only exposes fields that other classes
 * can read. If you read the names in the order a–z, A–Z, then a0–Z0, a1–Z1 and so on, each run of
 * int fields follows one array field, and every value in the run is lower than that array's
 * length. For example, E0 to J0 hold 0 to 5 and D0 has six entries. That way each run fits within
 * the positions of the array before it.
 */
package com.google.android.material;

/**
 * The class is final and has only static final fields and no methods. Each int field has a
 * constant initializer, so Java copies its value into any class that reads it at compile time. If
 * you change one of these values, every reader must be recompiled or it keeps the old number.
 */
public final class R$styleable {
   /**
    * A0 comes right after z0 = 35 in the run that follows array P, so the value 36 is skipped. P
    * has 40 entries, so A0 to C0 (37 to 39) still fall within its positions 0 to 39.
    */
   public static final int A0 = 37;
   public static final int A1 = 9;
   public static final int A3 = 20;
   public static final int A4 = 32;
   public static final int B0 = 38;
   public static final int B1 = 10;
   public static final int B3 = 21;
   public static final int B4 = 33;
   public static final int C0 = 39;
   public static final int C1 = 11;
   public static final int C3 = 22;
   public static final int C4 = 34;
   /**
    * D to M hold 0 to 9 in order and form the run after array C. C has 11 entries, so these values
    * stay below its length of 11.
    */
   public static final int D = 0;
   public static final int D1 = 12;
   public static final int D3 = 23;
   public static final int D4 = 35;
   public static final int E = 1;
   /**
    * E0 to J0 run from 0 to 5, which matches the six entries of array D0. The name E0 comes just
    * after D0 in the naming order.
    */
   public static final int E0 = 0;
   public static final int E1 = 13;
   public static final int E2 = 0;
   public static final int E3 = 24;
   public static final int E4 = 36;
   public static final int F = 2;
   public static final int F0 = 1;
   public static final int F1 = 14;
   public static final int F4 = 37;
   public static final int G = 3;
   public static final int G0 = 2;
   public static final int G1 = 15;
   /**
    * G3 restarts the count at 0 after array F3. That run goes up to S3 = 14, and F3 has 16
    * entries.
    */
   public static final int G3 = 0;
   public static final int G4 = 38;
   public static final int H = 4;
   public static final int H0 = 3;
   /**
    * H1 jumps from G1 = 15 to 18, so 16 and 17 are not used. The run starts at r1 = 0 and ends at
    * I1 = 19, which matches the 20 entries of array q1.
    */
   public static final int H1 = 18;
   public static final int H2 = 0;
   public static final int H3 = 1;
   public static final int H4 = 39;
   public static final int I = 5;
   public static final int I0 = 4;
   public static final int I1 = 19;
   public static final int I2 = 1;
   public static final int I3 = 2;
   public static final int I4 = 40;
   public static final int J = 6;
   public static final int J0 = 5;
   public static final int J2 = 2;
   public static final int J3 = 3;
   public static final int J4 = 41;
   public static final int K = 7;
   public static final int K2 = 3;
   public static final int K3 = 4;
   public static final int K4 = 42;
   public static final int L = 8;
   /**
    * Unlike most runs, this one starts at 1 rather than 0: L1 to S1 hold 1 to 8. The array just
    * before it in name order is K1, which has nine entries, so 8 is its last position.
    */
   public static final int L1 = 1;
   public static final int L2 = 4;
   public static final int L3 = 5;
   /**
    * L4 jumps from K4 = 42 to 45, so 43 and 44 are not used. The run then ends at P4 = 49. It
    * began at U3 = 0, and array T3 has exactly 50 entries, so 49 is T3's last position.
    */
   public static final int L4 = 45;
   public static final int M = 9;
   public static final int M0 = 0;
   public static final int M1 = 2;
   public static final int M2 = 5;
   public static final int M3 = 6;
   public static final int M4 = 46;
   public static final int N0 = 1;
   public static final int N1 = 3;
   public static final int N2 = 6;
   public static final int N3 = 7;
   public static final int N4 = 47;
   public static final int O1 = 4;
   public static final int O2 = 7;
   public static final int O3 = 8;
   public static final int O4 = 48;
   public static final int P1 = 5;
   public static final int P2 = 8;
   public static final int P3 = 9;
   public static final int P4 = 49;
   /**
    * Q to Z (0 to 9) start the long run that follows array P. The run continues through a0 to z0
    * (10 to 35) and A0 to C0.
    */
   public static final int Q = 0;
   public static final int Q1 = 6;
   public static final int Q2 = 9;
   public static final int Q3 = 10;
   public static final int R = 1;
   public static final int R1 = 7;
   /**
    * R3 = 12 and S3 = 14 skip 11 and 13 in the run that starts at G3 = 0. That run follows F3,
    * whose 16 entries cover all of these values.
    */
   public static final int R3 = 12;
   /**
    * R4 to T4 hold 0 to 2 and follow array Q4, which has three entries.
    */
   public static final int R4 = 0;
   public static final int S = 2;
   public static final int S1 = 8;
   public static final int S3 = 14;
   public static final int S4 = 1;
   public static final int T = 3;
   public static final int T2 = 0;
   public static final int T4 = 2;
   public static final int U = 4;
   /**
    * U1 to Z1 (0 to 5) carry on without a break into a2 to d2 (6 to 9). The run ends at 9 because
    * the array before it, T1, has ten entries.
    */
   public static final int U1 = 0;
   public static final int U2 = 1;
   /**
    * U3 to Z3 (0 to 5) start the longest run. It carries on through a4 to z4 (6 to 31) and A4 to
    * P4. Every value stays under 50, the length of array T3.
    */
   public static final int U3 = 0;
   public static final int V = 5;
   public static final int V0 = 0;
   public static final int V1 = 1;
   public static final int V2 = 2;
   public static final int V3 = 1;
   public static final int W = 6;
   public static final int W0 = 1;
   public static final int W1 = 2;
   public static final int W2 = 3;
   public static final int W3 = 2;
   public static final int X = 7;
   public static final int X1 = 3;
   public static final int X2 = 4;
   public static final int X3 = 3;
   public static final int Y = 8;
   public static final int Y1 = 4;
   public static final int Y2 = 5;
   public static final int Y3 = 4;
   public static final int Z = 9;
   public static final int Z0 = 0;
   public static final int Z1 = 5;
   public static final int Z3 = 5;
   /**
    * a0 to z0 take the values 10 to 35, one per letter, continuing the run that Q to Z begins at
    * 0.
    */
   public static final int a0 = 10;
   public static final int a2 = 6;
   public static final int a4 = 6;
   public static final int b0 = 11;
   /**
    * b1 and c1 (0 and 1) match the two entries of array a1. g1 to i1 (0 to 2) do the same for the
    * three entries of f1.
    */
   public static final int b1 = 0;
   public static final int b2 = 7;
   public static final int b4 = 7;
   public static final int c0 = 12;
   public static final int c1 = 1;
   public static final int c2 = 8;
   public static final int c4 = 8;
   public static final int d0 = 13;
   public static final int d2 = 9;
   public static final int d4 = 9;
   public static final int e0 = 14;
   public static final int e4 = 10;
   public static final int f0 = 15;
   public static final int f4 = 11;
   public static final int g0 = 16;
   public static final int g1 = 0;
   public static final int g2 = 0;
   /**
    * g3 and h3 (0 and 1) start the run that follows array f3. It goes through i3 to z3 (2 to 19)
    * and then A3 to E3 (20 to 24), matching f3's 25 entries.
    */
   public static final int g3 = 0;
   public static final int g4 = 12;
   public static final int h0 = 17;
   public static final int h1 = 1;
   public static final int h2 = 1;
   public static final int h3 = 1;
   public static final int h4 = 13;
   public static final int i0 = 18;
   public static final int i1 = 2;
   public static final int i3 = 2;
   public static final int i4 = 14;
   public static final int j0 = 19;
   /**
    * j2 is the only value after array i2, which has a single entry. l2 and m2, o2 and p2, and r2
    * to t2 likewise match the lengths of k2, n2 and q2, which have 2, 2 and 3 entries.
    */
   public static final int j2 = 0;
   public static final int j3 = 3;
   public static final int j4 = 15;
   public static final int k0 = 20;
   public static final int k3 = 4;
   public static final int k4 = 16;
   public static final int l0 = 21;
   public static final int l2 = 0;
   public static final int l3 = 5;
   public static final int l4 = 17;
   public static final int m0 = 22;
   public static final int m2 = 1;
   public static final int m3 = 6;
   public static final int m4 = 18;
   /**
    * n and o (0 and 1) match the two entries of array m.
    */
   public static final int n = 0;
   public static final int n0 = 23;
   public static final int n3 = 7;
   public static final int n4 = 19;
   public static final int o = 1;
   public static final int o0 = 24;
   public static final int o2 = 0;
   public static final int o3 = 8;
   public static final int o4 = 20;
   public static final int p0 = 25;
   public static final int p2 = 1;
   public static final int p3 = 9;
   public static final int p4 = 21;
   public static final int q0 = 26;
   public static final int q3 = 10;
   public static final int q4 = 22;
   public static final int r0 = 27;
   public static final int r1 = 0;
   public static final int r2 = 0;
   public static final int r3 = 11;
   public static final int r4 = 23;
   public static final int s0 = 28;
   public static final int s1 = 1;
   public static final int s2 = 1;
   public static final int s3 = 12;
   public static final int s4 = 24;
   public static final int t0 = 29;
   public static final int t1 = 2;
   public static final int t2 = 2;
   public static final int t3 = 13;
   public static final int t4 = 25;
   public static final int u0 = 30;
   public static final int u1 = 3;
   public static final int u3 = 14;
   public static final int u4 = 26;
   /**
    * v to z hold 0 to 4 and match the five entries of array u.
    */
   public static final int v = 0;
   public static final int v0 = 31;
   public static final int v1 = 4;
   public static final int v3 = 15;
   public static final int v4 = 27;
   public static final int w = 1;
   public static final int w0 = 32;
   public static final int w1 = 5;
   public static final int w3 = 16;
   public static final int w4 = 28;
   public static final int x = 2;
   public static final int x0 = 33;
   public static final int x1 = 6;
   public static final int x3 = 17;
   public static final int x4 = 29;
   public static final int y = 3;
   public static final int y0 = 34;
   public static final int y1 = 7;
   public static final int y3 = 18;
   public static final int y4 = 30;
   public static final int z = 4;
   public static final int z0 = 35;
   public static final int z1 = 8;
   public static final int z3 = 19;
   public static final int z4 = 31;
   /**
    * The array fields start here. Their entries fall into two bands of size: values around 16.8
    * million and values around 2.13 billion. In mixed arrays such as g, k, P and T3, the smaller
    * values come first and each array lists its values in ascending order. The same large value
    * can appear in several arrays; for example, the first entry of a also opens e. Each array is a
    * separate object made by its own new expression.
    */
   public static final int[] a = new int[]{2130903118, 2130903125, 2130903126, 2130903250, 2130903251, 2130903252, 2130903253, 2130903254, 2130903255, 2130903281, 2130903294, 2130903295, 2130903314, 2130903380, 2130903386, 2130903392, 2130903393, 2130903395, 2130903405, 2130903418, 2130903613, 2130903646, 2130903670, 2130903679, 2130903680, 2130904152, 2130904155, 2130904227, 2130904237};
   /**
    * b has one entry, and that value is also the first entry of R0 and the first entry of m1.
    */
   public static final int[] b = new int[]{16842931};
   /**
    * c's only value is also the first entry of array O.
    */
   public static final int[] c = new int[]{16843071};
   /**
    * d has length zero, so reading any position in it throws ArrayIndexOutOfBoundsException.
    * Looping over it does nothing.
    */
   public static final int[] d = new int[0];
   public static final int[] e = new int[]{2130903118, 2130903125, 2130903218, 2130903380, 2130904155, 2130904237};
   public static final int[] f = new int[]{2130903335, 2130903406};
   public static final int[] g = new int[]{16842994, 2130903168, 2130903169, 2130903598, 2130903599, 2130903642, 2130904119, 2130904121};
   /**
    * h and a3 hold the same six values in the same order. They are still two different arrays, so
    * comparing them with == gives false while Arrays.equals gives true.
    */
   public static final int[] h = new int[]{16843036, 16843156, 16843157, 16843158, 16843532, 16843533};
   public static final int[] i = new int[]{16842960, 16843161};
   public static final int[] j = new int[]{16843161, 16843849, 16843850, 16843851};
   public static final int[] k = new int[]{16842964, 16843919, 16844096, 2130903314, 2130903336, 2130903590, 2130903591, 2130904146};
   public static final int[] l = new int[]{2130904140, 2130904141, 2130904143, 2130904144};
   public static final int[] m = new int[]{2130903588, 2130903589};
   public static final int[] p = new int[]{16843033, 2130904131, 2130904225, 2130904226};
   public static final int[] q = new int[]{16843074, 2130904222, 2130904223, 2130904224};
   public static final int[] r = new int[]{16842804, 16843117, 16843118, 16843119, 16843120, 16843666, 16843667};
   public static final int[] s = new int[]{16842804, 2130903111, 2130903112, 2130903113, 2130903114, 2130903115, 2130903299, 2130903300, 2130903301, 2130903302, 2130903304, 2130903305, 2130903306, 2130903307, 2130903358, 2130903361, 2130903369, 2130903526, 2130903592, 2130904187, 2130904214};
   /**
    * t is by far the largest array. It starts with two values from the smaller band and then lists
    * the larger values in ascending order.
    */
   public static final int[] t = new int[]{16842839, 16842926, 2130903059, 2130903060, 2130903061, 2130903062, 2130903063, 2130903064, 2130903065, 2130903066, 2130903067, 2130903068, 2130903069, 2130903070, 2130903071, 2130903073, 2130903074, 2130903075, 2130903076, 2130903077, 2130903078, 2130903079, 2130903080, 2130903081, 2130903082, 2130903083, 2130903084, 2130903085, 2130903086, 2130903087, 2130903088, 2130903089, 2130903093, 2130903098, 2130903099, 2130903100, 2130903101, 2130903110, 2130903146, 2130903161, 2130903162, 2130903163, 2130903164, 2130903165, 2130903170, 2130903171, 2130903183, 2130903190, 2130903224, 2130903225, 2130903226, 2130903227, 2130903228, 2130903229, 2130903230, 2130903237, 2130903238, 2130903244, 2130903262, 2130903291, 2130903292, 2130903293, 2130903296, 2130903298, 2130903309, 2130903310, 2130903311, 2130903312, 2130903313, 2130903392, 2130903404, 2130903594, 2130903595, 2130903596, 2130903597, 2130903600, 2130903601, 2130903602, 2130903603, 2130903604, 2130903605, 2130903606, 2130903607, 2130903608, 2130903656, 2130903657, 2130903658, 2130903669, 2130903671, 2130904090, 2130904092, 2130904093, 2130904094, 2130904106, 2130904107, 2130904108, 2130904109, 2130904128, 2130904129, 2130904159, 2130904198, 2130904200, 2130904201, 2130904202, 2130904204, 2130904205, 2130904206, 2130904207, 2130904210, 2130904211, 2130904239, 2130904240, 2130904241, 2130904242, 2130904251, 2130904253, 2130904254, 2130904255, 2130904256, 2130904257, 2130904258, 2130904259, 2130904260, 2130904261, 2130904262};
   public static final int[] u = new int[]{2130903119, 2130903129, 2130903131, 2130903637, 2130903649};
   public static final int[] A = new int[]{2130903127, 2130903314, 2130903346, 2130903347, 2130903348, 2130903349, 2130903350, 2130903387};
   public static final int[] B = new int[]{2130903127, 2130903314, 2130903410, 2130903413, 2130903415, 2130903416, 2130903419, 2130903431, 2130903432, 2130903433, 2130903525, 2130903640};
   public static final int[] C = new int[]{16843840, 2130903127, 2130903137, 2130903138, 2130903139, 2130903140, 2130903142, 2130903143, 2130903144, 2130904110, 2130904113};
   public static final int[] N = new int[]{2130903102};
   public static final int[] O = new int[]{16843071, 16843072, 2130903174, 2130903175, 2130903176, 2130903178, 2130903179, 2130903180, 2130903256, 2130903257, 2130903258, 2130903259, 2130903260};
   /**
    * P has 40 entries, six from the smaller band followed by 34 larger values. The int run from Q
    * through C0 stays within positions 0 to 39.
    */
   public static final int[] P = new int[]{16842804, 16842904, 16842923, 16843039, 16843087, 16843237, 2130903186, 2130903187, 2130903189, 2130903191, 2130903192, 2130903193, 2130903195, 2130903196, 2130903197, 2130903198, 2130903199, 2130903200, 2130903201, 2130903206, 2130903207, 2130903208, 2130903210, 2130903211, 2130903212, 2130903213, 2130903214, 2130903215, 2130903216, 2130903217, 2130903326, 2130903385, 2130903396, 2130903400, 2130904100, 2130904110, 2130904113, 2130904117, 2130904212, 2130904215};
   public static final int[] D0 = new int[]{2130903185, 2130903202, 2130903203, 2130903204, 2130904122, 2130904123};
   /**
    * K0 has 16 entries, but no int run follows it. The next name, L0, is another array.
    */
   public static final int[] K0 = new int[]{2130903221, 2130903222, 2130903261, 2130903337, 2130903338, 2130903339, 2130903340, 2130903341, 2130903342, 2130903343, 2130904101, 2130904103, 2130904147, 2130904227, 2130904228, 2130904238};
   public static final int[] L0 = new int[]{2130903533, 2130903534};
   public static final int[] O0 = new int[]{16843173, 16843551, 2130903103};
   public static final int[] P0 = new int[]{16843015, 2130903166, 2130903172, 2130903173};
   public static final int[] Q0 = new int[]{2130903434, 2130904145};
   public static final int[] R0 = new int[]{16842931, 2130903530, 2130903531, 2130903532, 2130903576, 2130903585, 2130903586};
   public static final int[] S0 = new int[]{2130903108, 2130903109, 2130903132, 2130903223, 2130903303, 2130903374, 2130904127, 2130904218};
   public static final int[] T0 = new int[]{2130903314, 2130903344, 2130903385, 2130904117, 2130904120};
   public static final int[] U0 = new int[]{2130903135, 2130903136};
   public static final int[] X0 = new int[]{2130903127, 2130903128, 2130903145, 2130903314, 2130903326, 2130903351, 2130903352, 2130903385, 2130903394, 2130903638, 2130903673, 2130904100, 2130904110, 2130904113, 2130904117, 2130904249};
   public static final int[] Y0 = new int[]{2130903135};
   public static final int[] a1 = new int[]{2130903427, 2130903593};
   public static final int[] d1 = new int[]{2130903362, 2130903363, 2130903364, 2130903365, 2130903366, 2130903367};
   public static final int[] e1 = new int[]{16844082, 16844083, 16844095, 16844143, 16844144, 2130903360, 2130903368, 2130903369, 2130903370, 2130904247};
   public static final int[] f1 = new int[]{16843017, 16843264, 2130903371};
   /**
    * j1 holds only values from the smaller band, twelve of them in ascending order.
    */
   public static final int[] j1 = new int[]{16843165, 16843166, 16843169, 16843170, 16843171, 16843172, 16843265, 16843275, 16844048, 16844049, 16844050, 16844051};
   public static final int[] k1 = new int[]{16843173, 16844052};
   public static final int[] l1 = new int[]{16842927, 16842948, 16843046, 16843047, 16843048, 2130903295, 2130903297, 2130903639, 2130904116};
   public static final int[] m1 = new int[]{16842931, 16842996, 16842997, 16843137};
   public static final int[] n1 = new int[]{16843436, 16843437};
   public static final int[] o1 = new int[]{2130903120, 2130903121, 2130903122, 2130903123};
   public static final int[] p1 = new int[]{2130903615, 2130903616, 2130903617, 2130903618, 2130903619};
   public static final int[] q1 = new int[]{16843191, 16843192, 16843193, 16843194, 16843237, 2130903127, 2130903128, 2130903269, 2130903314, 2130903395, 2130903397, 2130903398, 2130903399, 2130903401, 2130903402, 2130904100, 2130904110, 2130904113, 2130904148, 2130904149};
   public static final int[] J1 = new int[]{2130903184, 2130904123};
   public static final int[] K1 = new int[]{16843277, 2130903284, 2130903285, 2130903286, 2130903287, 2130904091, 2130904263, 2130904264, 2130904265};
   public static final int[] T1 = new int[]{16843191, 16843192, 16843193, 16843194, 2130903411, 2130903420, 2130903421, 2130903428, 2130903429, 2130903433};
   public static final int[] e2 = new int[]{16843237, 2130903177, 2130903186, 2130903188, 2130904100, 2130904110, 2130904113, 2130904142, 2130904148, 2130904149};
   public static final int[] f2 = new int[]{2130903172, 2130904250};
   /**
    * i2 and d3 are equal single-entry arrays. Their value is also the last entry of f2.
    */
   public static final int[] i2 = new int[]{2130904250};
   public static final int[] k2 = new int[]{2130904110, 2130904113};
   public static final int[] n2 = new int[]{16844159, 2130903592};
   public static final int[] q2 = new int[]{16842804, 16844159, 2130903592};
   public static final int[] u2 = new int[]{16842766, 16842960, 16843156, 16843230, 16843231, 16843232};
   /**
    * v2 has 23 entries. The first thirteen are from the smaller band, and the shared value
    * 16843237 also shows up in P, q1 and e2.
    */
   public static final int[] v2 = new int[]{16842754, 16842766, 16842960, 16843014, 16843156, 16843230, 16843231, 16843233, 16843234, 16843235, 16843236, 16843237, 16843375, 2130903072, 2130903090, 2130903092, 2130903104, 2130903249, 2130903401, 2130903402, 2130903650, 2130904115, 2130904243};
   public static final int[] w2 = new int[]{16842926, 16843052, 16843053, 16843054, 16843055, 16843056, 16843057, 2130903672, 2130904150};
   public static final int[] x2 = new int[]{16842964, 16842973, 16843039, 2130903314, 2130903379, 2130903410, 2130903412, 2130903414, 2130903415, 2130903416, 2130903417, 2130903420, 2130903421, 2130903422, 2130903423, 2130903424, 2130903425, 2130903426, 2130903430, 2130903433, 2130903640};
   public static final int[] y2 = new int[]{16843126, 16843465, 2130903651};
   public static final int[] z2 = new int[]{2130904139};
   public static final int[] A2 = new int[]{2130903652, 2130903655};
   public static final int[] B2 = new int[]{16842948, 16842987, 16842993, 2130903353, 2130903354, 2130903355, 2130903356, 2130903357, 2130903529, 2130904099, 2130904126, 2130904132};
   public static final int[] C2 = new int[]{2130903407};
   public static final int[] D2 = new int[]{2130903141};
   /**
    * F2 mixes four smaller-band values with thirteen larger ones, and the smaller ones come first,
    * as in the other mixed arrays.
    */
   public static final int[] F2 = new int[]{16842970, 16843039, 16843296, 16843364, 2130903211, 2130903245, 2130903289, 2130903375, 2130903403, 2130903528, 2130904088, 2130904089, 2130904104, 2130904105, 2130904151, 2130904156, 2130904252};
   public static final int[] G2 = new int[]{2130903264, 2130903265, 2130903266, 2130903267, 2130903268, 2130903270, 2130903271, 2130903272, 2130903273, 2130903274};
   public static final int[] R2 = new int[]{2130904124, 2130904125};
   public static final int[] S2 = new int[]{16843039, 2130903091, 2130903105, 2130903124, 2130903314, 2130903635};
   public static final int[] Z2 = new int[]{16842930, 16843126, 16843131, 16843362, 2130903670};
   public static final int[] a3 = new int[]{16843036, 16843156, 16843157, 16843158, 16843532, 16843533};
   public static final int[] b3 = new int[]{16843161};
   public static final int[] c3 = new int[]{16843044, 16843045, 16843074, 2130904118, 2130904130, 2130904157, 2130904158, 2130904160, 2130904219, 2130904220, 2130904221, 2130904244, 2130904245, 2130904246};
   public static final int[] d3 = new int[]{2130904250};
   public static final int[] e3 = new int[]{16842754, 16842994, 16843087};
   /**
    * f3 holds 25 consecutive-looking larger values with gaps. Its length of 25 matches the run g3
    * to E3, which holds 0 to 24.
    */
   public static final int[] f3 = new int[]{2130904161, 2130904162, 2130904163, 2130904164, 2130904165, 2130904166, 2130904167, 2130904168, 2130904169, 2130904170, 2130904171, 2130904172, 2130904173, 2130904174, 2130904175, 2130904176, 2130904177, 2130904178, 2130904179, 2130904180, 2130904181, 2130904182, 2130904184, 2130904185, 2130904186};
   /**
    * F3 has 16 entries. The run that follows it uses values up to 14, so position 15 has no named
    * int.
    */
   public static final int[] F3 = new int[]{16842901, 16842902, 16842903, 16842904, 16842906, 16842907, 16843105, 16843106, 16843107, 16843108, 16843692, 16844165, 2130903361, 2130903369, 2130904187, 2130904214};
   /**
    * T3 has exactly 50 entries. The int run from U3 through P4 uses positions up to 49, so adding
    * or removing an entry here would leave that run out of step with the array.
    */
   public static final int[] T3 = new int[]{16842906, 16843088, 2130903151, 2130903152, 2130903153, 2130903154, 2130903155, 2130903156, 2130903157, 2130903158, 2130903159, 2130903160, 2130903275, 2130903276, 2130903277, 2130903278, 2130903279, 2130903280, 2130903318, 2130903319, 2130903320, 2130903321, 2130903322, 2130903323, 2130903328, 2130903329, 2130903330, 2130903331, 2130903332, 2130903333, 2130903381, 2130903382, 2130903383, 2130903384, 2130903388, 2130903389, 2130903390, 2130903391, 2130903659, 2130903660, 2130903661, 2130903662, 2130903663, 2130904110, 2130904113, 2130904134, 2130904135, 2130904136, 2130904137, 2130904138};
   public static final int[] Q4 = new int[]{16842804, 2130903324, 2130903325};
   public static final int[] U4 = new int[]{16842927, 16843072, 2130903167, 2130903219, 2130903220, 2130903250, 2130903251, 2130903252, 2130903253, 2130903254, 2130903255, 2130903613, 2130903614, 2130903636, 2130903640, 2130903644, 2130903645, 2130903670, 2130904152, 2130904153, 2130904154, 2130904227, 2130904229, 2130904230, 2130904231, 2130904232, 2130904233, 2130904234, 2130904235, 2130904236};
   public static final int[] V4 = new int[]{16842752, 16842970, 2130903653, 2130903654, 2130904216};
   public static final int[] W4 = new int[]{16842964, 2130903127, 2130903128};
   public static final int[] X4 = new int[]{16842948};
   /**
    * Y4 is the last array in the class. No int run comes after it, and its three values are all
    * from the smaller band.
    */
   public static final int[] Y4 = new int[]{16842960, 16842994, 16842995};
}
