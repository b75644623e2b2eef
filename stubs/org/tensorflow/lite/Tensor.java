// Stand-in for TensorFlow Lite's Tensor (org.tensorflow:tensorflow-lite-api): only its shape.
package org.tensorflow.lite;

public interface Tensor {
    int[] shape();
}
