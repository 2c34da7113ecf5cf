// Stand-in for MPAndroidChart (com.github.mikephil.charting, not served): what a chart reads from
// any data set.
package com.github.mikephil.charting.interfaces.datasets;

import com.github.mikephil.charting.data.Entry;

public interface IDataSet {
    int getEntryCount();

    Entry getEntryForIndex(int index);

    String getLabel();

    int getColor(int index);
}
