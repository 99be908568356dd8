package com.evtevia.isc.service.adapter.tcp.client;

/***
 * the method of send the data to tcpClient
 */
public interface TcpTemplate {

    /**
     * Send the request to the tcpClient and get return data
     * @param message
     * @return String
     */
    String send(String message);
}
