/*
 * Holds the list-page pv as an int and stay as a long, matching ZMTGeneralLogDetailPageRequest
 * field for field in its own separate type.
 */
package com.obmevia.zmtfeeds.model.request;

import java.io.Serializable;

public class ZMTGeneralLogListPageRequest implements Serializable {

    private int pv;
    private long stay;

    public ZMTGeneralLogListPageRequest(int pv, long stay) {
        this.pv = pv;
        this.stay = stay;
    }

    public void setPv(int pv) {
        this.pv = pv;
    }

    public int getPv() {
        return pv;
    }

    public void setStay(long stay) {
        this.stay = stay;
    }

    public long getStay() {
        return stay;
    }
}
