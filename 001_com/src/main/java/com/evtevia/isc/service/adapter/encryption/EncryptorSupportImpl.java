/*
 * Registry of Encryptor instances keyed by getEncryptorType. Each added encryptor has its
 * afterPropertiesSet run before it is stored, and a second encryptor of a type already present is
 * refused. Lookups of an unknown type fall back to the "NULL" entry. afterPropertiesSet adds a
 * NullEncryptor only when no "NULL" entry exists, so one passed earlier through setEncryptors
 * takes its place.
 */
package com.evtevia.isc.service.adapter.encryption;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class EncryptorSupportImpl implements  EncryptorSupport {

    private Map<String , Encryptor> encryptorMap = new HashMap<String, Encryptor>();

    @Override
    public void afterPropertiesSet() throws Exception {
        if(!encryptorMap.containsKey("NULL")){
            addEncryptor(new NullEncryptor());
        }
    }

    @Override
    public Encryptor getEncryptor(String encryptorType) {
        Encryptor encryptor = encryptorMap.get(encryptorType);
        // Before afterPropertiesSet has run, and with no "NULL" encryptor added, the fallback also
        // finds nothing and null is returned.
        if(encryptor == null){
            encryptor = encryptorMap.get("NULL");
        }
        return encryptor;
    }

    @Override
    public void addEncryptor(Encryptor encryptor) {
        // The duplicate check comes before the init call, so a rejected encryptor is never
        // initialised.
        if(supportEncryptorType(encryptor.getEncryptorType())){
            throw new IllegalArgumentException("指定的加密解密器：" + encryptor.getEncryptorType() + "已经存在");
        }
        try {
            encryptor.afterPropertiesSet();
        } catch (Exception e) {
            e.printStackTrace();
            throw new EncryptException( e);
        }
        encryptorMap.put(encryptor.getEncryptorType() , encryptor);
    }

    public void setEncryptors(List<Encryptor> encryptors){
        if(encryptors != null && encryptors.size() >0){
            for(Encryptor encryptor : encryptors){
                addEncryptor(encryptor);
            }
        }
    }

    @Override
    public boolean supportEncryptorType(String encryptorType) {
        return encryptorMap.containsKey(encryptorType);
    }
}
