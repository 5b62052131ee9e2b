/*
 * Payload of ZMTGeneralLogRequest, pairing a ZMTUdidRequest with one list-page record and one
 * detail-page record, each holding a pv count and a stay value.
 */
package com.obmevia.zmtfeeds.model.request;

import java.io.Serializable;

public class ZMTGeneralLogDataRequest implements Serializable {

    private ZMTUdidRequest udid; // 设备参数
    private ZMTGeneralLogListPageRequest listPage;
    private ZMTGeneralLogDetailPageRequest detailPage;

    /**
     * Stores all three references unchecked. The two page types have identical fields but are
     * distinct classes, so passing them in swapped positions does not compile, which keeps the
     * list and detail records apart.
     */
    public ZMTGeneralLogDataRequest(ZMTUdidRequest udid, ZMTGeneralLogListPageRequest listPage, ZMTGeneralLogDetailPageRequest detailPage){
        this.udid = udid;
        this.listPage = listPage;
        this.detailPage = detailPage;
    }

    public void setUdid(ZMTUdidRequest udid) {
        this.udid = udid;
    }

    public ZMTUdidRequest getUdid() {
        return udid;
    }

    public void setListPage(ZMTGeneralLogListPageRequest listPage) {
        this.listPage = listPage;
    }

    public ZMTGeneralLogListPageRequest getListPage() {
        return listPage;
    }

    public void setDetailPage(ZMTGeneralLogDetailPageRequest detailPage) {
        this.detailPage = detailPage;
    }

    public ZMTGeneralLogDetailPageRequest getDetailPage() {
        return detailPage;
    }
}
