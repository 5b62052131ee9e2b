/*
 * Holds the detail-page pv as an int and stay as a long; ZMTGeneralLogListPageRequest has the same
 * two fields but is a separate type.
 */
package com.obmevia.zmtfeeds.model.request;

import java.io.Serializable;

public class ZMTGeneralLogDetailPageRequest implements Serializable {

    private int pv;
    private long stay;

    public ZMTGeneralLogDetailPageRequest(int pv, long stay) {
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
