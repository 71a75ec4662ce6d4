// Stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart, not served by Maven Central):
// only the members the app calls, drawing a plain line chart.
package com.github.mikephil.charting.components;

public class Legend extends ComponentBase {
}
