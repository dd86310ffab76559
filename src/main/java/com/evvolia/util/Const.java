/*
 * Holds compile-time feature switches, a game identifier and numbered store codes, with one code
 * chosen as the active kind.
 */
package com.evvolia.util;

public class Const {
	
	public static final boolean FREEDOWN_MODE = true;
	public static final boolean TAPJOYON = false;
	public static final boolean GCM_ON = false;
	public static final boolean ANALYTICS = true;
	public static final String GAMEID = "1221";
	
	static public final int TEL_TEST   	     = 0;
	static public final int TEL_SKT    	     = 1;
	static public final int TEL_KT     	     = 2;
	static public final int TEL_LGU    	     = 3;
	static public final int TEL_GOOGLE 	     = 4;
	static public final int TEL_SAMSUNG		 = 5;
	static public final int TEL_NAVER 		 = 6;
	static public final int TEL_FACEBOOK 	 = 7;
	static public final int TEL_AMAZON 	     = 8;
	/**
	 * Aliases TEL_GOOGLE, so TEL_KIND equals 4; pointing it at another TEL_ constant changes the
	 * chosen code without renumbering anything.
	 */
	static public final int TEL_KIND         = TEL_GOOGLE;
	
	
	final public static boolean CHARGE_LOG_TEST = false;
}
