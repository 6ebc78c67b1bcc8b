/*
 * Supplies credentials to the Alibaba Cloud OSS SDK by extending OSSFederationCredentialProvider.
 * Each call to getFederationToken builds a new OSSFederationToken from four fixed string fields:
 * key id, secret, security token and expiry.
 */
package com.priredor.meidianapp.mvp.bean;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.common.auth.OSSFederationCredentialProvider;
import com.alibaba.sdk.android.oss.common.auth.OSSFederationToken;

public class StsTokenProvider extends OSSFederationCredentialProvider {

    String ak = "YOUR_ACCESS_KEY_ID";
    String sk = "YOUR_ACCESS_KEY_SECRET";
    String token = "YOUR_SECURITY_TOKEN";
    String expiration = "2019-06-21T10:35:39+08:00";

    @Override
    public OSSFederationToken getFederationToken() throws ClientException {
        return new OSSFederationToken(ak, sk, token, expiration);
    }
}
