// Stand-in for MPAndroidChart 3.0 (not served): only the members this app calls.
package com.github.mikephil.charting.components;

/** The key of the data sets, drawn under the chart unless its form is NONE. */
public class Legend extends ComponentBase {
    public enum LegendForm {
        NONE, EMPTY, DEFAULT, SQUARE, CIRCLE, LINE
    }

    private LegendForm form = LegendForm.SQUARE;

    public void setForm(LegendForm form) {
        this.form = form;
    }

    public LegendForm getForm() {
        return form;
    }
}
