// Stand-in for the Baidu face SDK (com.baidu.idl.face.platform.FaceStatusNewEnum): how a liveness capture
// ended.
package com.baidu.idl.face.platform;

/**
 * Only two of the SDK enum's many statuses exist in this stub.
 */
public enum FaceStatusNewEnum {
    /**
     * A face was captured.
     */
    OK,
    /**
     * No face came in time.
     */
    DetectRemindCodeTimeout
}
