// Stand-in for MPAndroidChart (com.github.mikephil.charting, not served): the chart's description
// text, which the app only switches off.
package com.github.mikephil.charting.components;

public class Description extends ComponentBase {
}
