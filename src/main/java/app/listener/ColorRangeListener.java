/*
 * Contract to store a from/to color range and read one list back.
 */
package app.listener;

import java.util.List;

public interface ColorRangeListener {
    void setRange(List<Integer> colorFrom,List<Integer> colorTo);

    List<Integer> getRange();
}
