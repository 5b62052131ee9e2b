package com.obmevia.zmtfeeds.util;

import com.obmevia.zmtfeeds.R;

/**
 * 信息流界面的颜色, set through ZMTNewsFeedsSDK.Builder.setFeedsColors. Colours are hex strings
 * without "#".
 */
public class ThemUtil {

    private static ThemUtil instance;
    private ThemBean themBean;

    private ThemUtil() {
        build("FFFFFF", "000000", "00B6FA", "00B6FA", "FFFFFF", "000000", "A4A7B0", "f1f1f5");
    }

    public static synchronized ThemUtil getInstance() {
        if (instance == null) {
            instance = new ThemUtil();
        }
        return instance;
    }

    public void build(String local, String channel, String navigation_bg, String navigation_text, String tabBar_bg,
                      String tabBar_text_normal, String tabBar_text_highlighted, String tabBar_indicator_bg) {
        themBean = new ThemBean(local, channel, navigation_bg, navigation_text, tabBar_bg, tabBar_text_normal,
                tabBar_text_highlighted, tabBar_indicator_bg);
    }

    public ThemBean getThemBean() {
        return themBean;
    }

    public static class ThemBean {
        private String rowBGColor; // 列表背景
        private String rowTitleColor; // 列表标题
        private String controlsColor; // 加载等控件
        private String detailTitleColor; // 详情页标题
        private String channelBGColor; // 频道栏背景
        private String channelNameCommonColor; // 频道名
        private String rowAddtionalInfoColor; // 来源、时间等附加信息
        private String rowSeperatorColor; // 分割线
        private String detailBarColor; // 详情页标题栏
        private String channelNameSelectedColor; // 选中的频道名
        private String channelBarSepratorColor; // 频道指示条

        ThemBean(String local, String channel, String navigation_bg, String navigation_text, String tabBar_bg,
                 String tabBar_text_normal, String tabBar_text_highlighted, String tabBar_indicator_bg) {
            rowBGColor = local;
            rowTitleColor = channel;
            controlsColor = navigation_bg;
            detailBarColor = navigation_bg;
            channelNameSelectedColor = navigation_text;
            channelBarSepratorColor = navigation_text;
            channelBGColor = tabBar_bg;
            detailTitleColor = tabBar_bg;
            channelNameCommonColor = tabBar_text_normal;
            rowAddtionalInfoColor = tabBar_text_highlighted;
            rowSeperatorColor = tabBar_indicator_bg;
        }

        public String getRowBGColor() {
            return rowBGColor;
        }

        public String getRowTitleColor() {
            return rowTitleColor;
        }

        public String getControlsColor() {
            return controlsColor;
        }

        public String getDetailTitleColor() {
            return detailTitleColor;
        }

        public String getChannelBGColor() {
            return channelBGColor;
        }

        public String getChannelNameCommonColor() {
            return channelNameCommonColor;
        }

        public String getRowAddtionalInfoColor() {
            return rowAddtionalInfoColor;
        }

        public String getRowSeperatorColor() {
            return rowSeperatorColor;
        }

        public String getDetailBarColor() {
            return detailBarColor;
        }

        public String getChannelNameSelectedColor() {
            return channelNameSelectedColor;
        }

        public String getChannelBarSepratorColor() {
            return channelBarSepratorColor;
        }

        /**
         * 详情页的返回图片
         */
        public int getDetailBack() {
            return R.mipmap.zmt_back;
        }
    }
}
