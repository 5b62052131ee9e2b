package com.obmevia.zmtfeeds.model.request;

import java.io.Serializable;

/**
 * video 条目的内容
 */
public class ZMTVideoItemBean implements Serializable {

    private String id;
    private String title;
    private String detailUrl;
    private long updateTime;
    private ZMTImageItemBean.Source source;
    public long duration; // 时长(秒)
    public String thumbUrl; // 封面
    public String url; // 视频地址

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDetailUrl() {
        return detailUrl;
    }

    public void setDetailUrl(String detailUrl) {
        this.detailUrl = detailUrl;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public ZMTImageItemBean.Source getSource() {
        return source;
    }
}
