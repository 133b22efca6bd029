/*
 * Receives chat-library broadcasts for ZXWMActivity and dispatches on the intent action.
 * Connection changes pass the new state to checkOnlineStatus, while new messages and workgroup
 * status reports are only logged.
 */
package com.lorrefen.SJ_Car;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.appkefu.lib.utils.KFLog;
import com.appkefu.smack.util.StringUtils;

/**
 * XMPP连接消息广播接收器
 */
class XmppMessageReceiver extends BroadcastReceiver {

    final ZXWMActivity activity;

    XmppMessageReceiver(ZXWMActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();

        if (action.equals("com.appkefu.lib.action.XMPP.CONNECTION_CHANGED")) { // 连接状态改变
            // A broadcast without a new_state extra is passed on as 0.
            int state = intent.getIntExtra("new_state", 0);
            activity.checkOnlineStatus(state);

        } else if (action.equals("com.appkefu.lib.action.XMPP.MESSAGE_RECEIVED")) {// 收到新消息
            // from is a full XMPP address; StringUtils.parseName keeps only its user-name part for
            // the log line.
            String from = intent.getStringExtra("from");
            String body = intent.getStringExtra("body");

            KFLog.d("消息来自于:" + StringUtils.parseName(from) + " 消息内容:" + body);

        } else if (action.equals("com.appkefu.lib.action.XMPP.WORKGROUP_ONLINESTATUS")) {
            String workgroupJid = intent.getStringExtra("from");
            String onlineStatusMsg = intent.getStringExtra("onlinestatus");

            KFLog.d("客服工作组:" + workgroupJid + " 在线状态:" + onlineStatusMsg);

            if (workgroupJid.equalsIgnoreCase("wgdemo")) {
                // test your workgroup's online status

                if (onlineStatusMsg.equals("online")) {
                    ;
                } else {
                    ;
                }

            } else {
                // test another workgroup's online status
                if (onlineStatusMsg.equals("online")) {
                    ;
                } else {
                    ;
                }
            }
        }
    }
}
