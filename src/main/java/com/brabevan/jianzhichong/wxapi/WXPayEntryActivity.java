package com.brabevan.jianzhichong.wxapi;

import com.brabevan.jzc.wxapi.EntryActivity;

/**
 * Empty body; all behaviour is inherited from EntryActivity.
 */
public class WXPayEntryActivity extends EntryActivity {
}
