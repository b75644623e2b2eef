// Stand-in for the chezi008 PhotoPreview library (com.chezi008.libphotopreview), which no registry
// serves: a small working preview screen with only the members the app calls.
package com.chezi008.libphotopreview.bean;

import java.io.Serializable;

/** One photo or video to preview: its path (or URI) and its name. */
public class PhotoBean implements Serializable {
    public String path;
    public String name;

    public PhotoBean(String path, String name) {
        this.path = path;
        this.name = name;
    }
}
