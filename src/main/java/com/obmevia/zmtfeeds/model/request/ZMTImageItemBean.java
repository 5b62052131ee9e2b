package com.obmevia.zmtfeeds.model.request;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * image (图集) 条目的内容
 */
public class ZMTImageItemBean implements Serializable {

    private String id;
    private String title;
    private String detailUrl;
    private long updateTime;
    private Source source;
    private int colImageCount;
    private ArrayList<Image> imageList;
    private ArrayList<Image> smallImageList;

    public static class Source implements Serializable {
        private String name;

        public String getName() {
            return name;
        }
    }

    public static class Image implements Serializable {
        private String imageUrl;

        public String getImageUrl() {
            return imageUrl;
        }
    }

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

    public Source getSource() {
        return source;
    }

    public int getColImageCount() {
        return colImageCount;
    }

    public ArrayList<Image> getImageList() {
        return imageList;
    }

    public ArrayList<Image> getSmallImageList() {
        return smallImageList;
    }
}
