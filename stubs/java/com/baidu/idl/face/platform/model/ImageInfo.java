// Stand-in for the Baidu face SDK (com.baidu.idl.face.platform.model.ImageInfo): one captured picture as
// Base64 (NO_WRAP) of its encoded bytes.
package com.baidu.idl.face.platform.model;

public class ImageInfo {
    private String base64;

    public String getBase64() {
        return base64;
    }

    public void setBase64(String base64) {
        this.base64 = base64;
    }
}
