/*
 * Mutable holder for the search reply. Nothing here ties status to result: result and its data
 * list may be null whatever status says, so callers need their own checks.
 */
package com.priredor.meidianapp.mvp.bean;

import java.util.List;

/**
 * 腾讯位置云数据检索的回复（不带 DataResult 外壳）：status 0 为成功，result 中是本页设备。
 */
public class LocationBean {

    private int status;
    private ResultBean result;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    /**
     * 检索结果：总数与本页数据。
     */
    public static class ResultBean {

        /**
         * An int that reads 0 when absent; nothing here relates it to the size of data.
         */
        private int count;
        private List<DeviceLocationBean> data;

        public int getCount() {
            return count;
        }

        public void setCount(int count) {
            this.count = count;
        }

        public List<DeviceLocationBean> getData() {
            return data;
        }

        public void setData(List<DeviceLocationBean> data) {
            this.data = data;
        }
    }
}
