/*
 * Captures one position: a coordinate-system code, longitude, latitude and a timestamp, sent as
 * the gps part of the config and data-list payloads.
 */
package com.obmevia.zmtfeeds.model.request;

import java.io.Serializable;

public class ZMTGpsRequest implements Serializable {

    private int coordinateType; // 坐标系
    private double longitude; // 经度
    private double latitude; // 纬度
    private long timestamp; // 时间戳

    /**
     * Longitude comes before latitude here; both are doubles, so passing them in the other order
     * still compiles and silently swaps the coordinates.
     */
    public ZMTGpsRequest(int coordinateType, double longitude, double latitude, long timestamp){
        this.coordinateType = coordinateType;
        this.longitude = longitude;
        this.latitude = latitude;
        this.timestamp = timestamp;
    }

    /**
     * The coordinate type is an int code taken as given, without range checks.
     */
    public void setCoordinateType(int coordinateType) {
        this.coordinateType = coordinateType;
    }

    public int getCoordinateType() {
        return coordinateType;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public long getTimestamp() {
        return timestamp;
    }
}
