/*
 * Base reply extended by the data-carrying beans: an int ret, an error string and a message.
 */
package com.solmera.xyplatform.source.bean;

import java.io.Serializable;

/**
 * 接口返回基础Bean（ret、error、msg）
 */
public class ResponseBean implements Serializable {

    private static final long serialVersionUID = 3789922238199039134L;

    /**
     * Defaults to 0, and VerifyCodeResponseHandler treats ret 0 as success, so a bean whose ret
     * was never set also passes that check.
     */
    private int    ret;

    private String error;

    /**
     * 服务器返回的键名为msg，通过getMessage/setMessage读写
     */
    private String msg;

    public int getRet() {
        return ret;
    }

    public void setRet(int ret) {
        this.ret = ret;
    }

    public String getError() {
        return error;
    }

    public void setError(String error) {
        this.error = error;
    }

    public String getMessage() {
        return msg;
    }

    public void setMessage(String msg) {
        this.msg = msg;
    }

}
