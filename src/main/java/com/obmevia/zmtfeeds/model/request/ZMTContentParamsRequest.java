package com.obmevia.zmtfeeds.model.request;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 请求内容参数: 每页条数, 页码(从1起), 频道id
 */
public class ZMTContentParamsRequest implements Serializable {

    private int count;
    private int page;
    private ArrayList<String> catIds;

    public ZMTContentParamsRequest(int count, int page, ArrayList<String> catIds) {
        this.count = count;
        this.page = page;
        this.catIds = catIds;
    }
}
