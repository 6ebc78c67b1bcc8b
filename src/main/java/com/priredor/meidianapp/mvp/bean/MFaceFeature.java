/*
 * Three-level reply holder: an error code and message at the top, a result with a list of faces,
 * and for each face a probability and a feature string. Both nested classes are static and can be
 * used on their own.
 */
package com.priredor.meidianapp.mvp.bean;

import java.util.List;

/**
 * 人脸特征接口的回复：error_code 0 为成功。
 */
public class MFaceFeature {

    /**
     * Primitive int: a missing code reads as 0, so an absent code looks the same as success.
     */
    private int error_code;
    private String error_msg;
    private ResultBean result;

    public int getError_code() {
        return error_code;
    }

    public void setError_code(int error_code) {
        this.error_code = error_code;
    }

    public String getError_msg() {
        return error_msg;
    }

    public void setError_msg(String error_msg) {
        this.error_msg = error_msg;
    }

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    /**
     * 识别结果。
     */
    public static class ResultBean {

        /**
         * Null if the result has no list; it can hold several faces, kept in the reply's order.
         */
        private List<FaceListBean> face_list;

        public List<FaceListBean> getFace_list() {
            return face_list;
        }

        public void setFace_list(List<FaceListBean> face_list) {
            this.face_list = face_list;
        }
    }

    /**
     * 一张人脸：置信度与特征值。
     */
    public static class FaceListBean {

        private double face_probability;
        /**
         * Kept as the raw string from the reply; nothing here decodes it.
         */
        private String feature;

        public double getFace_probability() {
            return face_probability;
        }

        public void setFace_probability(double face_probability) {
            this.face_probability = face_probability;
        }

        public String getFeature() {
            return feature;
        }

        public void setFeature(String feature) {
            this.feature = feature;
        }
    }
}
