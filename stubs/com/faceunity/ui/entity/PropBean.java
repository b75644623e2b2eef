// Stand-in for FaceUnity's demo UI module (com.faceunity.ui), which no registry serves: small
// working widgets with only the members the app calls.
package com.faceunity.ui.entity;

/** A prop (sticker) item, as handed to a prop listener. */
public class PropBean {
}
