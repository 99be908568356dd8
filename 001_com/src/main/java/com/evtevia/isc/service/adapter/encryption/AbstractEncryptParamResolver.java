/*
 * Base for resolvers that turn an input object into a list of EncryptParam entries, then into a
 * key-to-param map. resolve starts an empty list and fills it only through the subclass's
 * doResolve. resolveOfMap calls resolve first, then passes that list and the original input to
 * doResolveOfMap.
 */
package com.evtevia.isc.service.adapter.encryption;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public abstract  class AbstractEncryptParamResolver implements EncryptParamResolver{
    @Override
    public void afterPropertiesSet() throws Exception {

    }

    @Override
    public List<EncryptParam> resolve(Object resolveMessage) throws ResolveException {
        List<EncryptParam> list = new ArrayList<>();
        // A null input yields an empty list without calling doResolve.
        if(resolveMessage != null){
            doResolve(list , resolveMessage);
        }
        return list;
    }

    @Override
    public Map<String, EncryptParam> resolveOfMap(Object resolveMessage) throws ResolveException {
        List<EncryptParam> list = resolve(resolveMessage);
        // Also runs for a null input, with an empty list, so doResolveOfMap receives the null
        // resolveMessage and has to cope with it.
        return doResolveOfMap(list , resolveMessage);
    }

    protected abstract void doResolve(List<EncryptParam> list , Object resolveMessage) throws ResolveException;

    protected abstract Map<String, EncryptParam> doResolveOfMap(List<EncryptParam> list , Object resolveMessage)throws ResolveException;
}
