/*
 * Defines the detector contract. A bitmap goes in and a list of Recognition values comes out,
 * close releases resources, and two setters tune how inference runs. Recognition holds its four
 * fields as finals.
 */
package org.tensorflow.lite.examples.detection.tflite;

import android.graphics.Bitmap;
import android.graphics.RectF;

import java.util.List;

/**
 * 目标检测器：输入一帧图片，返回识别结果（位置以模型输入尺寸的像素为单位）
 */
public interface Detector {

    List<Recognition> recognizeImage(Bitmap bitmap);

    void close();

    void setNumThreads(int numThreads);

    void setUseNNAPI(boolean isChecked);

    /**
     * 一个识别结果：编号、标签、置信度、位置
     */
    class Recognition {
        private final String id;
        private final String title;
        private final Float confidence;
        private final RectF location;

        public Recognition(String id, String title, Float confidence, RectF location) {
            this.id = id;
            this.title = title;
            this.confidence = confidence;
            this.location = location;
        }

        public String getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public Float getConfidence() {
            return confidence;
        }

        public RectF getLocation() {
            // Returns a new RectF on each call, so a caller that scales or offsets the box does
            // not change the stored location.
            return new RectF(location);
        }

        @Override
        public String toString() {
            return id + " " + title + " " + confidence + " " + location;
        }
    }
}
