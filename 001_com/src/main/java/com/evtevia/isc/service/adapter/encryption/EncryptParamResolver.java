package com.evtevia.isc.service.adapter.encryption;

import java.util.List;
import java.util.Map;

import org.springframework.beans.factory.InitializingBean;

/**
 * Reads which parameters are encrypted and by which type.
 */
public interface EncryptParamResolver extends InitializingBean{

    /**
     * 解析参数
     * @param resolveMessage
     * @return
     * @throws ResolveException
     */
    List<EncryptParam> resolve(Object resolveMessage) throws ResolveException;

    /**
     * 解析解析待加密解密参数,返回map
     * @param resolveMessage
     * @return
     * @throws ResolveException
     */
    Map<String,EncryptParam> resolveOfMap(Object resolveMessage)throws ResolveException;
}
