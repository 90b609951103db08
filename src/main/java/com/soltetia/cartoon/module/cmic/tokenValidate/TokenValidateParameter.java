/*
 * Holds the request parameters for a token check, signs them, encrypts the token and serializes
 * them to JSON. A caller fills the fields through the setters, then computes the signature and
 * encrypted token and stores them back, and finally calls toJson. Nothing here links these steps,
 * so that order must be kept by the caller.
 */
package com.soltetia.cartoon.module.cmic.tokenValidate;

import com.soltetia.cartoon.module.cmic.util.MD5STo16Byte;
import com.soltetia.cartoon.module.cmic.util.RSAUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * token 校验参数类
 */
public class TokenValidateParameter {

    public String strictCheck;
    public String version;
    public String msgId;
    public String systemTime;
    public String appId;
    public String token;
    /**
     * Only the setter fills this field; computeSign does not.
     */
    public String sign;
    public String encryptionAlgorithm;
    /**
     * The stored secret is never read by computeSign, which takes its secret as an argument, and
     * toJson leaves it out.
     */
    public String secret;

    /**
     * 计算签名
     */
    public String computeSign(String secret){
        // md5 appId version msgId systemTime strictCheck token secret
        String md5String = MD5STo16Byte.toMd5(
                appId +
                version +
                msgId +
                systemTime +
                strictCheck +
                token +
                secret);
        // The fields are joined in a fixed order with no separator, for example appId "a", version
        // "1", msgId "m", systemTime "t", strictCheck "0", token "k" and secret "s" give
        // "a1mt0ks". A null field joins as the text "null". The hash is returned but not stored,
        // so the caller must pass it to setSign before toJson.
        return md5String;
    }



    /**
     * 对token加密
     */
    public String encryptToken() {
        // This also records the algorithm on the object, so a later toJson reports "RSA".
        encryptionAlgorithm = "RSA";
        String pubkey = "YOUR_RSA_KEY";
        // Encrypts the joined appId and token.
        return RSAUtils.encrypt(appId + token, pubkey);
    }



    public String getAppId() {
        return appId;
    }

    public String getEncryptionAlgorithm() {
        return encryptionAlgorithm;
    }

    public String getSecret() {
        return secret;
    }

    public String getMsgId() {
        return msgId;
    }

    public String getSign() {
        return sign;
    }

    public String getStrictCheck() {
        return strictCheck;
    }

    public String getSystemTime() {
        return systemTime;
    }

    public String getToken() {
        return token;
    }

    public String getVersion() {
        return version;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public void setEncryptionAlgorithm(String encryptionAlgorithm) {
        this.encryptionAlgorithm = encryptionAlgorithm;
    }

    public void setSecret(String secret) {
        this.secret = secret;
    }

    public void setMsgId(String msgId) {
        this.msgId = msgId;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public void setStrictCheck(String strictCheck) {
        this.strictCheck = strictCheck;
    }

    public void setSystemTime(String systemTime) {
        this.systemTime = systemTime;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    /**
     * Keys are all lower case and the secret is left out. With org.json, putting a null value
     * removes the key, so null fields are simply absent.
     */
    public JSONObject toJson() {
        JSONObject jo = new JSONObject();
        try {
            jo.put("strictcheck", strictCheck);
            jo.put("version", version);
            jo.put("msgid", msgId);
            jo.put("systemtime", systemTime);
            jo.put("appid", getAppId());
            jo.put("token", token);
            jo.put("sign", sign);
            jo.put("encryptionalgorithm", encryptionAlgorithm);
        } catch (JSONException e) {
            // On a JSON error the object built so far is still returned.
            e.printStackTrace();
        }

        return jo;
    }
}
