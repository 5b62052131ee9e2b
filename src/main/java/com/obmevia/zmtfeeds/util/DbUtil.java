package com.obmevia.zmtfeeds.util;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.obmevia.zmtfeeds.api.ZMTNFNewsType;
import com.obmevia.zmtfeeds.dao.ActionsDao;
import com.obmevia.zmtfeeds.dao.ActionsEntity;
import com.obmevia.zmtfeeds.dao.WinnoticeEntity;
import com.obmevia.zmtfeeds.model.ZMTItemBean;
import com.obmevia.zmtfeeds.model.ZMTItemProBean;
import com.obmevia.zmtfeeds.model.ZMTUserDAO;

import java.util.ArrayList;

/**
 * 广告日志(TABLE_ACTIONS)的读写: 展示与点击入库, win notice 结果, 待上传的批次与上传结果.
 * A row is keyed by requestId, itemId (searchKey:clickUrl), action and actionTime.
 */
public class DbUtil {

    private static final String KEY = "requestId=? AND itemId=? AND action=? AND actionTime=?";
    private static final String SHOW = "requestId=? AND itemId=? AND action=1";
    private static final Object LOCK = new Object(); // callers each make their own DbUtil

    public void insertShowAd(Context context, String requestId, ZMTItemBean itemBean) {
        insert(context, requestId, itemBean, 1);
    }

    public void insertClickAd(Context context, ZMTItemProBean itemProBean) {
        insert(context, itemProBean.getRequestId(), itemProBean.getZmtItemBean(), 2);
    }

    private void insert(Context context, String requestId, ZMTItemBean itemBean, int action) {
        ActionsEntity entity = new ActionsEntity();
        entity.setRequestId(requestId);
        entity.setItemType(ZMTNFNewsType.ZMTNFNewsType_Ad.value());
        entity.setItemId(itemBean.getSearchKey() + ":" + itemBean.getClickUrl());
        entity.setAction(action);
        entity.setActionTime(System.currentTimeMillis() / 1000);
        entity.setWinnotice("[]");
        new ActionsDao(context).insert(entity);
    }

    /**
     * 记录展示广告的一次 win notice 结果
     */
    public void resetWinDb(Context context, String url, String requestId, String itemId, int code) {
        synchronized (LOCK) {
            ActionsDao actionsDao = new ActionsDao(context);
            String[] args = {requestId, itemId};
            ActionsEntity entity = actionsDao.getOne(null, SHOW, args);
            if (entity == null) {
                return;
            }
            ArrayList<WinnoticeEntity> winnotices = parseWinnotice(entity.getWinnotice());
            winnotices.add(new WinnoticeEntity(url, code));
            entity.setWinnotice(new Gson().toJson(winnotices));
            actionsDao.update(entity, SHOW, args);
        }
    }

    /**
     * 取出待上传的日志并锁定. Rows older than MaxKeepInterval or failed MaxRetryTimes times are
     * dropped first.
     */
    public ArrayList<ActionsEntity> sendLog(Context context) {
        synchronized (LOCK) {
            ActionsDao actionsDao = new ActionsDao(context);
            ZMTUserDAO userDAO = ZMTUserDAO.getInstance(context);
            long oldest = System.currentTimeMillis() / 1000 - userDAO.getMaxKeepInterval();
            actionsDao.delete("actionTime<? OR logStatus>=?",
                    new String[]{String.valueOf(oldest), String.valueOf(userDAO.getMaxRetryTimes())});
            ArrayList<ActionsEntity> list = actionsDao.query(null, "isLocked=?", new String[]{"0"}, null);
            for (ActionsEntity entity : list) {
                entity.setIsLocked(1);
                actionsDao.update(entity, KEY, key(entity));
            }
            return list;
        }
    }

    /**
     * 上传结果: 200 删除这批日志, 否则解锁并记一次失败以便重试
     */
    public void resetLogDb(Context context, ArrayList<ActionsEntity> list, int code) {
        synchronized (LOCK) {
            ActionsDao actionsDao = new ActionsDao(context);
            for (ActionsEntity entity : list) {
                if (code == 200) {
                    actionsDao.delete(KEY, key(entity));
                } else {
                    entity.setLogStatus(entity.getLogStatus() + 1);
                    entity.setIsLocked(0);
                    actionsDao.update(entity, KEY, key(entity));
                }
            }
        }
    }

    public static ArrayList<WinnoticeEntity> parseWinnotice(String winnotice) {
        ArrayList<WinnoticeEntity> list = new Gson().fromJson(winnotice, new TypeToken<ArrayList<WinnoticeEntity>>() {
        }.getType());
        return list == null ? new ArrayList<WinnoticeEntity>() : list;
    }

    private String[] key(ActionsEntity entity) {
        return new String[]{entity.getRequestId(), entity.getItemId(), String.valueOf(entity.getAction()),
                String.valueOf(entity.getActionTime())};
    }
}
