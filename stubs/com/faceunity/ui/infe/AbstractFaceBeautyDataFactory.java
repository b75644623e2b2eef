// Stand-in for FaceUnity's demo UI module (com.faceunity.ui), which no registry serves: small
// working widgets with only the members the app calls.
package com.faceunity.ui.infe;

import java.util.List;

/** What the beauty control panel shows and where it reports the user's choices. */
public abstract class AbstractFaceBeautyDataFactory {
    /** String resources naming the filters, in panel order. */
    public abstract List<Integer> getFilterNames();

    public abstract int getCurrentFilterIndex();

    public abstract void onFilterSelected(int index);

    public abstract boolean isFaceBeautyEnable();

    public abstract void enableFaceBeauty(boolean enable);
}
