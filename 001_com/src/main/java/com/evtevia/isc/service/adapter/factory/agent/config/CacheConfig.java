/*
 * Serializable bean for agent cache settings: whether the local cache is used, the JMS address and
 * topic for cache-invalidation broadcasts, and time-to-live and idle seconds for a temporary
 * cache. The static constants name the property keys these values come from and give defaults; of
 * those defaults, only defaultIsCache is applied by this class.
 */
package com.evtevia.isc.service.adapter.factory.agent.config;

import java.io.Serializable;

/**
* 缓存配置
 * <p>title: 缓存配置
 * <p>Description: 缓存配置
 */
@Deprecated
public class CacheConfig implements Serializable, Cloneable {

    /**
     * 该值用于Serializable-serialVersionUID设置
     */
    private static final long serialVersionUID = 1L;
    
    /**
     * 是否使用本地缓存property配置项key<br>
     * iscache=true/false
     */
    public static final String iscachePropKey = "iscache";
    
    /**
     * 缓存失效广播JMS链接地址property配置项key
     */
    public static final String cacheJmsURIPropKey = "jms_url";
    
    /**
     * 缓存失效广播JMS链接主题地址property配置项key<br>
     * jms_topic=
     */
    public static final String cacheJmsTopicPropKey = "jms_topic";
    
    /**
     * 缓存失效广播JMS主题前缀
     */
    public static final String cacheJmsTopicPrefix = "AGENT_MQ_";
    
    /**
     * Property keys for the temporary-cache timings held in the two int fields below.
     */
    public static final String tempCacheTimeToLiveSecondsKey = "temp_cache_timeToLiveSeconds";
    public static final String tempCacheTimeToIdleSecondsKey = "temp_cache_timeToIdleSeconds";
    
    /**
     * 默认缓存数目
     */
    public static final int defaultMaxElementsInMemory = 10000;
    /**
     * 默认缓存存活时间10秒
     */
    public static final int defaultTimeToLiveSeconds = 10;
    /**
     * 默认缓存空闲时间10秒
     */
    public static final int defaultTimeToIdleSeconds = 10;
    /**
     * 是否使用缓存，默认false不使用缓存<br>
     * <p>
     * iscache=true/false
     */
    public static final boolean defaultIsCache = false;
    
    /**
     * 是否缓存：defaultIsCache = true表示启动缓存（默认缓存缓存配置） defaultIsCache = false表示不启用缓存
     */
    private boolean iscache = defaultIsCache;
    
    /**
     * JMS链接地址
     */
    private String cacheJmsURI;
    
    /**
     * 缓存失效广播JMS链接主题地址配置<br>
     * jms_topic=
     */
    private String cacheJmsTopic;
    
    /**
     * No initializer or constructor sets these, so they stay 0 until their setters run; the
     * 10-second default constants are not applied to them.
     */
    private int tempCacheTimeToLiveSeconds;
    private int tempCacheTimeToIdleSeconds;

    public CacheConfig() {
        super();
    }
    
    public CacheConfig(final String cacheJmsURI, final String appId) {
        this();
    }

    public boolean isIscache() {
        return iscache;
    }

    public void setIscache(boolean iscache) {
        this.iscache = iscache;
    }

    public String getCacheJmsURI() {
        return cacheJmsURI;
    }

    public void setCacheJmsURI(String cacheJmsURI) {
    }

    public String getCacheJmsTopic() {
        return cacheJmsTopic;
    }
    
    public void setCacheJmsTopic(String cacheJmsTopic) {
        this.cacheJmsTopic = cacheJmsTopic;
    }
    
    /**
     * Returns false only when the topic is exactly the bare prefix AGENT_MQ_. A null topic, or a
     * prefixed name such as AGENT_MQ_APP1, returns true.
     */
    public boolean checkCacheJmsTopicConfig() {
        return !cacheJmsTopicPrefix.equals(getCacheJmsTopic());
    }

    public int getTempCacheTimeToLiveSeconds() {
        return tempCacheTimeToLiveSeconds;
    }

    public void setTempCacheTimeToLiveSeconds(int tempCacheTimeToLiveSeconds) {
        this.tempCacheTimeToLiveSeconds = tempCacheTimeToLiveSeconds;
    }

    public int getTempCacheTimeToIdleSeconds() {
        return tempCacheTimeToIdleSeconds;
    }

    public void setTempCacheTimeToIdleSeconds(int tempCacheTimeToIdleSeconds) {
        this.tempCacheTimeToIdleSeconds = tempCacheTimeToIdleSeconds;
    }
    
}
