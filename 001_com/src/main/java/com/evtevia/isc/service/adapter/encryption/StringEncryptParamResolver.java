/*
 * Reads the encrypted-parameter list from an EncryptedIscConfigHolder and stores it back in that
 * holder. doResolve splits ISC_ENCRYPTED_PARAMS, in the form key:type;key:type, into EncryptParam
 * entries. doResolveOfMap checks each entry's type against the holder's EncryptorSupport and its
 * key against the holder's known keys. It then puts the entry into the holder's own map and
 * returns that map.
 */
package com.evtevia.isc.service.adapter.encryption;

import com.evtevia.isc.service.adapter.property.EncryptedIscConfigHolder;

import java.util.List;
import java.util.Map;

import org.apache.commons.lang.StringUtils;

public class StringEncryptParamResolver extends AbstractEncryptParamResolver {
    @Override
    protected void doResolve(List<EncryptParam> list, Object resolveMessage) throws ResolveException {
        EncryptedIscConfigHolder iscConfigHolder = (EncryptedIscConfigHolder) resolveMessage;
        // 格式：key:encryptType;key:encryptType
        String encryptParams = iscConfigHolder.getParamValueInternal("ISC_ENCRYPTED_PARAMS");
        if(StringUtils.isNotBlank(encryptParams)){
            String[] resolves = encryptParams.split(";");
            if(resolves != null && resolves.length > 0){
                for(int i=0;i<resolves.length ; i++){
                    // Example: "a:NULL;b:BASE64" gives keys a and b. An entry such as "a" or
                    // "a:b:c" throws, with i counted from 0, while ":NULL" passes this check and
                    // fails in the EncryptParam constructor.
                    String[] epStr = resolves[i].split(":");
                    if(epStr == null || epStr.length != 2){
                        throw new ResolveException("解析到第" + i +"个加密参数时失败");
                    }
                    list.add(new EncryptParam(epStr[0] , epStr[1]));
                }
            }
        }

    }

    @Override
    protected Map<String, EncryptParam> doResolveOfMap(List<EncryptParam> encryptParams, Object resolveMessage)
            throws ResolveException {
        EncryptedIscConfigHolder iscConfigHolder = (EncryptedIscConfigHolder) resolveMessage;
        EncryptorSupport encryptorSupport = iscConfigHolder.getEncryptorSupport();
        for(EncryptParam enp : encryptParams){
            if(!encryptorSupport.supportEncryptorType(enp.getEncryptType())){
                throw new ResolveException("指定的加密解密类型：" +enp.getEncryptType() +"权限组件不支持");
            }
            String internalKey = iscConfigHolder.getParamInternalKey(enp.getKey());
            if(StringUtils.isBlank(internalKey)){
                throw new ResolveException("指定了无效的参数："+ enp.getKey());
            }
            // Writes into the holder's shared map, so a repeated key replaces the earlier entry,
            // and entries stored before a failing one remain.
            iscConfigHolder.getEncryptParams().put(enp.getKey() ,enp);
        }
        return iscConfigHolder.getEncryptParams();
    }
}
