/*
 * Holds one achievement definition (title, condition and gift string ids with their hide flags,
 * and its keyBase) plus per-user state flags.
 */
package com.evtevex.nyankorotalk.record;

public class Record {

	public int titleStrId;
	public boolean hideTitle;
	public int conditionStrId;
	public boolean hideCondition;
	public boolean gift;
	public int giftStrId;
	public boolean hideGift;
	public String keyBase;
	
	/**
	 * The constructor doesn't set these, so they stay false until they are assigned from outside.
	 */
	public boolean recorded;
	public boolean received;
	public boolean newArrival;
	
	Record(int titleStrId, boolean hideTitle, int conditionStrId, boolean hideCondition, boolean gift, int giftStrId, boolean hideGift, String keyBase){
		
		this.titleStrId = titleStrId;
		this.hideTitle = hideTitle;
		this.conditionStrId = conditionStrId;
		this.hideCondition = hideCondition;
		this.gift = gift;
		this.hideGift = hideGift;
		this.giftStrId = giftStrId;
		this.keyBase = keyBase;
	}
	
	/**
	 * Copies only the definition fields; the copy's state flags start false and can be set without
	 * touching rec.
	 */
	static final Record createRecord(Record rec){
		return new Record(rec.titleStrId,rec.hideTitle,rec.conditionStrId,rec.hideCondition,rec.gift,rec.giftStrId,rec.hideGift,rec.keyBase);
	}
}
