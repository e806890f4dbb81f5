// Stand-in for EasyGuide (not served): only the members this app calls.
package com.github.easyguide.client;

public interface ILayerController {
    /** Removes the current layer and shows the next one, if any. */
    void goNext();
}
