package com.evtevia.isc.service.adapter.tcp.client;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.integration.ip.tcp.connection.CachingClientConnectionFactory;

/**
 * the TcpPool Constructor
 * 
 * @apiviz.has org.springframework.integration.ip.tcp.connection.CachingClientConnectionFactory oneway - - "连接到"
 */
public class TcpPoolConstructor {
	/**
	 * Logger
	 */
    private static final Logger logger = LoggerFactory
            .getLogger(TcpPoolConstructor.class);

    /**
     * the connectionFactory
     */
    private CachingClientConnectionFactory connectionFactory;

    /**
     * the initPoolSize
     */
    private int initPoolSize = 1;

    /***  init the tcpPool
     */
    public void startInitPool() {
        logger.debug("start init the pool with " + this.initPoolSize + " connection(s)");
        try {
            // The factory must be started before connections are requested from it.
            this.connectionFactory.start();
            // Opens initPoolSize connections up front; zero or a negative value opens none. The
            // returned connections are not kept here.
            for (int i = 0; i < this.initPoolSize; i++) {
                this.connectionFactory.getConnection();
            }
        } catch (Exception e) {
            // Failures are only printed, so startup continues and this method never reports an
            // empty pool to its caller.
            e.printStackTrace();
        }
    }

    /**
     * @return  the initPoolSize
     * @see
     */
    
    public int getInitPoolSize() {

        return initPoolSize;
    }
    /**
     * @param initPoolSize  the initPoolSize to set
     * @see
     */
    
    public void setInitPoolSize(int initPoolSize) {
        this.initPoolSize = initPoolSize;
    }

    /**
     * @return  the connectionFactory
     * @see
     */
    
    public CachingClientConnectionFactory getConnectionFactory() {

        return connectionFactory;
    }

    /**
     * @param connectionFactory  
     *            the connectionFactory to set
     * @see
     */
    
    public void setConnectionFactory(
            CachingClientConnectionFactory connectionFactory) {
        this.connectionFactory = connectionFactory;
    }

    

}
