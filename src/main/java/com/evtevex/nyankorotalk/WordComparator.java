/*
 * Comparators for sorting Word entries by row id, category, word text or intelligibility, each in
 * ascending and descending form. Each compares by subtraction or String.compareTo, so a negative
 * result puts the first argument earlier.
 */
package com.evtevex.nyankorotalk;

import java.util.Comparator;

/**
 * classes for sort rule of database
 */
public class WordComparator {
    static class IdComparatorDesc implements Comparator<Word> {
        public int compare(Word p1, Word p2) {
            // The long difference is narrowed to int; for example ids 7 and 3 give 4 here, so the
            // word with id 7 sorts first.
            return (int) (p2.rowid - p1.rowid);
        }
    }

    static class IdComparatorAsc implements Comparator<Word> {
        public int compare(Word p1, Word p2) {
            return (int) (p1.rowid - p2.rowid);
        }
    }

    static class CategoryComparatorDesc implements Comparator<Word> {
        public int compare(Word p1, Word p2) {
            return p2.category - p1.category;
        }
    }

    static class CategoryComparatorAsc implements Comparator<Word> {
        public int compare(Word p1, Word p2) {
            return p1.category - p2.category;
        }
    }

    static class WordingComparatorDesc implements Comparator<Word> {
        public int compare(Word p1, Word p2) {
            // Negating compareTo reverses the natural, case-sensitive string order.
            return p1.word.compareTo(p2.word) * -1;
        }
    }

    static class WordingComparatorAsc implements Comparator<Word> {
        public int compare(Word p1, Word p2) {
            return p1.word.compareTo(p2.word);
        }
    }

    static class IntelligivilityComparatorAsc implements Comparator<Word> {
        public int compare(Word p1, Word p2) {
            // Sorts by how many type slots differ from Def.OPTION_NO_SET, as counted by
            // Word.getIntelligibility, with the fewest first.
            return p1.getIntelligibility() - p2.getIntelligibility();
        }
    }

    static class IntelligivilityComparatorDesc implements Comparator<Word> {
        public int compare(Word p1, Word p2) {
            return p2.getIntelligibility() - p1.getIntelligibility();
        }
    }
}
