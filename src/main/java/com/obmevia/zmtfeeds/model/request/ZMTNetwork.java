/*
 * Holds just a timeout interval, which reads as zero until setTimeoutInterval is called, since no
 * constructor sets it.
 */
package com.obmevia.zmtfeeds.model.request;

import java.io.Serializable;

public class ZMTNetwork implements Serializable {

    private int timeoutInterval; // 超时时间

    public void setTimeoutInterval(int timeoutInterval) {
        this.timeoutInterval = timeoutInterval;
    }

    public int getTimeoutInterval() {
        return timeoutInterval;
    }
}
