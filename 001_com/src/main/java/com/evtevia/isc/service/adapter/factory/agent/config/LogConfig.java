package com.evtevia.isc.service.adapter.factory.agent.config;

import java.io.Serializable;

/**
* 日志配置
 * <p>title: 日志配置
 * <p>Description: 日志配置
 */
@Deprecated
public class LogConfig implements Serializable, Cloneable {
    
    /**
     * 该值用于Serializable-serialVersionUID设置
     */
    private static final long serialVersionUID = 1L;
    
    /**
     * 日志JMS链接地址property配置项key
     */
    public static final String logJmsURIPropKey = "jms_cluster_url";
    
    /**
     * 日志JMS链接队列地址property配置项key<br>
     * msgQueue=MSG_QUEUE_LOG
     */
    public static final String logJmsQueuePropKey = "msgQueue";
    
    /**
     * 调用系统名称property配置项key<br>
     * invokeSysName=""
     */
    public static final String invokeSysNamePropKey = "invokeSysName";
    
    /**
     * 调用系统ID编号property配置项key<br>
     * invokeSysId=""
     */
    public static final String invokeSysIdPropKey = "invokeSysId";
    
    /**
     * 是否记录日志property配置项key<br>
     * islog=true/false
     */
    public static final String islogPropKey = "islog";
    
    /**
     * 记录日志的级别property配置项key<br>
     * logLevel=
     */
    public static final String logLevelPropKey = "logLevel";
    
    /**
     * 默认调用系统ID编号
     */
    public static final String defaultInvokeSysId = "SGUAP";
    /**
     * 默认调用系统名称
     */
    public static final String defaultInvokeSysName= "国家电网统一应用平台(SG-UAP)";
    /**
     * 默认是否记录日志
     */
    public static final boolean defaultIsLog = false;
    
    /**
     * The log JMS address uses the key "jms_cluster_url", which differs from the cache key
     * "jms_url", so the two can point at different brokers.
     */
    private String logJmsURI;

    private String logJmsQueue;

    /**
     * Logging is off by default through defaultIsLog.
     */
    private boolean islog = defaultIsLog;
    
    /**
     * invokeSysId and invokeSysName start null. defaultInvokeSysId and defaultInvokeSysName are
     * not assigned anywhere in this class.
     */
    private String invokeSysId;

    private String invokeSysName;
    
    /**
     * The log level starts null, and no value is checked when it is set.
     */
    private String logLevel;
    
    public LogConfig() {
        super();
    }
    
    public LogConfig(final String logJmsURI, final String invokeSysId) {
        this();
    }

    public String getLogJmsURI() {
        return logJmsURI;
    }

    public void setLogJmsURI(String logJmsURI) {
    }

    public String getLogJmsQueue() {
        return logJmsQueue;
    }

    public void setLogJmsQueue(String logJmsQueue) {
        this.logJmsQueue = logJmsQueue;
    }

    public boolean isIslog() {
        return islog;
    }

    public void setIslog(boolean islog) {
        this.islog = islog;
    }

    public String getInvokeSysId() {
        return invokeSysId;
    }

    public void setInvokeSysId(String invokeSysId) {
        this.invokeSysId = invokeSysId;
    }

    public String getInvokeSysName() {
        return invokeSysName;
    }

    public void setInvokeSysName(String invokeSysName) {
        this.invokeSysName = invokeSysName;
    }

    public String getLogLevel() {
        return logLevel;
    }

    public void setLogLevel(String logLevel) {
        this.logLevel = logLevel;
    }

}
