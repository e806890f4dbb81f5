// Stand-in for NewbieGuide 2.x (not served): only the members this app calls.
package com.app.hubert.guide.model;

/** A hint layout placed beside a highlighted view (gravity: Gravity.LEFT/TOP/RIGHT/BOTTOM), padding px away. */
public class RelativeGuide {
    public final int layout;
    public final int gravity;
    public final int padding;

    public RelativeGuide(int layout, int gravity, int padding) {
        this.layout = layout;
        this.gravity = gravity;
        this.padding = padding;
    }
}
