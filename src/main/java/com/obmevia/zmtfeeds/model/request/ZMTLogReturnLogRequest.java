/*
 * Describes one logged event inside ZMTLogReturnDataRequest: its request id, an int type, an item
 * id, an int action, a time and any win-notice entries tied to it.
 */
package com.obmevia.zmtfeeds.model.request;

import com.obmevia.zmtfeeds.dao.WinnoticeEntity;

import java.io.Serializable;
import java.util.ArrayList;

public class ZMTLogReturnLogRequest implements Serializable {

    private String requestId;
    private int type;
    private String id;
    private int action;
    private long time;
    /**
     * Holds the caller's list itself rather than a copy, so later changes to that list appear
     * here.
     */
    private ArrayList<WinnoticeEntity> winnotice;

    /**
     * requestId and id are both Strings, and type and action are both ints, so mixing up either
     * pair compiles without complaint; nothing is validated.
     */
    public ZMTLogReturnLogRequest(String requestId, int type, String id, int action, long time, ArrayList<WinnoticeEntity> winnotice){
        this.requestId = requestId;
        this.type = type;
        this.id = id;
        this.action = action;
        this.time = time;
        this.winnotice = winnotice;
    }

    public void setRequestId(String requestId) {
        this.requestId = requestId;
    }

    public String getRequestId() {
        return requestId;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }

    public void setAction(int action) {
        this.action = action;
    }

    public int getAction() {
        return action;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public long getTime() {
        return time;
    }

    public void setWinnotice(ArrayList<WinnoticeEntity> winnotice) {
        this.winnotice = winnotice;
    }

    public ArrayList<WinnoticeEntity> getWinnotice() {
        return winnotice;
    }
}
