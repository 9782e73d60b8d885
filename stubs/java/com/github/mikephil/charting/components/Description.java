// Stand-in for MPAndroidChart's Description (the library is not served): only its enabled flag is used.
package com.github.mikephil.charting.components;

public class Description extends ComponentBase {
}
