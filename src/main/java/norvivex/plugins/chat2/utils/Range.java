/*
 * Holds an ordered pair of int bounds, swapped on construction so start never exceeds end, with
 * containment tests that treat both bounds as inclusive.
 */
package norvivex.plugins.chat2.utils;

import org.jetbrains.annotations.NotNull;

public class Range {
    private int start, end;

    public int getStart() {
        return start;
    }

    public int getEnd() {
        return end;
    }

    public Range(int start, int end) {
        this.start = Math.min(start, end);
        this.end = Math.max(start, end);
    }

    public boolean contains(int numb){
        return numb <= end && numb >= start;
    }

    /**
     * The arguments are ordered the same way, so contains(9, 6) equals contains(6, 9).
     */
    public boolean contains(int start, int end){
        int indS = Math.min(start, end);
        int indE = Math.max(start, end);
        return this.start <= indS && this.end >= indE;
    }

    public boolean contains(@NotNull Range range){
        return this.start <= range.start && this.end >= range.end;
    }

    /**
     * True when the two ranges share their start or their end.
     */
    public boolean isInfliction(@NotNull Range range){
        return this.start == range.start || this.end == range.end;
    }

    public boolean isEmpty(){
        return start == end;
    }

    @Override
    public boolean equals(Object other){
        if(other instanceof Range)
            return this.start == ((Range) other).start && this.end == ((Range) other).end;
        else return false;
    }

    private Range(){}
}
