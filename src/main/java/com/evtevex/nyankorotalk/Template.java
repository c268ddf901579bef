/*
 * Plain data holder for one template: its type, text, four format-type slots, mood, time, last
 * date and row id.
 */
package com.evtevex.nyankorotalk;

/**
 * テンプレート格納dataクラス
 */
public class Template {
	public int templateType;
	public String template;

	public int[] formatType = new int[4];
	public String mood;
	public String time;

	public long lastDate;
	public long rowid;
}
