package com.obmevia.zmtfeeds.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.obmevia.zmtfeeds.dao.ActionsEntity;
import com.obmevia.zmtfeeds.model.ZMTFeedsModelImpl;
import com.obmevia.zmtfeeds.util.DbUtil;

import java.util.ArrayList;

/**
 * 后台回传广告日志: each start sends the pending batch of the ad log once.
 */
public class ZMTService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                ArrayList<ActionsEntity> list = new DbUtil().sendLog(ZMTService.this);
                if (!list.isEmpty()) {
                    new ZMTFeedsModelImpl().netLogReturn(ZMTService.this, list, null);
                }
            }
        }).start();
        return START_NOT_STICKY;
    }
}
