package com.evtevex.nyankorotalk;

/**
 * entry class for database of words
 */
public class Word {

    public long rowid;
    public String word;
    public int category;

    public boolean prein = false;

    /**
     * Six type slots. A non-zero slot counts toward getIntelligibility, so the result ranges from
     * 0 to 6.
     */
    public int type[] = new int[Def.WORD_TYPE_MAX];

    /**
     * number of non-zero type entries
     */
    public int getIntelligibility() {
        int ret = 0;
        for (int i = 0; i < Def.WORD_TYPE_MAX; i++) {
            if (this.type[i] != Def.OPTION_NO_SET) {
                ret++;
            }
        }
        return ret;
    }
}
