/*
 * Holds view id integers as mutable static fields of the nested Ids class, all assigned once by
 * its static initializer when Ids is first loaded and read by field name elsewhere.
 */
package com.solmera.xyplatform.source;

public final class ResourceIds {
	public static final class Ids {

		public static int id1;
		public static int id2;
		public static int id3;
		public static int id4;
		public static int id5;
		public static int id6;
		public static int id7;
		public static int id8;
		public static int id9;
		public static int gridView;
		static {
			id1 = 0x7f080000;
			id2 = 0x7f080001;
			id3 = 0x7f080002;
			id4 = 0x7f080004;
			id5 = 0x7f080003;
			id6 = 0x7f080006;
			id7 = 0x7f080005;
			id8 = 0x7f080008;
			id9 = 0x7f080007;
			gridView = 0x7f080009;
		}
	}
}
