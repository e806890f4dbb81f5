// Stand-in for EasyGuide (not served): only the members this app calls.
package com.github.easyguide.layer;

/** Where an extra view goes relative to its highlighted view. */
public enum Location {
    TO_TOP, TO_BOTTOM, TO_LEFT, TO_RIGHT, ALIGN_TOP, ALIGN_BOTTOM, ALIGN_LEFT, ALIGN_RIGHT
}
