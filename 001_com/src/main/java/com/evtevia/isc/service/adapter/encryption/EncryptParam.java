/*
 * Serializable holder pairing a parameter key with the name of an encryption type. The one- and
 * two-argument constructors and both setters reject null or empty strings with
 * IllegalArgumentException. The no-argument constructor leaves both fields null.
 */
package com.evtevia.isc.service.adapter.encryption;

import java.io.Serializable;

public class EncryptParam  implements Serializable {
    private static final long serialVersionUID = 1L;

    // 参数key，同属性文件的key
    private String key;
    // 加密解密类型
    private String encryptType;

    public EncryptParam(){

    }

    public EncryptParam(String key){
        if(key == null || "".equals(key)){
            throw new IllegalArgumentException("非法参数，不能为空");
        }
        this.key = key;
    }

    public EncryptParam(String key , String encryptType){
        // The key is checked before encryptType, so with two bad arguments the key check throws
        // first; both checks use the same message.
        this(key);
        if(encryptType == null || "".equals(encryptType)){
            throw new IllegalArgumentException("非法参数，不能为空");
        }
        this.encryptType = encryptType;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        if(key == null || "".equals(key)){
            throw new IllegalArgumentException("非法参数，不能为空");
        }
        this.key = key;
    }

    public String getEncryptType() {
        return encryptType;
    }

    public void setEncryptType(String encryptType) {
        if(encryptType == null || "".equals(encryptType)){
            throw new IllegalArgumentException("非法参数，不能为空");
        }
        this.encryptType = encryptType;
    }
}
