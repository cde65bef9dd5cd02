/*
 * Routes the outcome of a background request back to a UI thread. A non-null result goes through
 * successHandler, which dismisses the loading dialog and re-posts the result to the caller's
 * Handler. A null result goes through errorHandler, which dismisses the dialog and shows a
 * network-error toast instead. Both handlers are created with the no-argument Handler constructor,
 * so they run on the looper of whichever thread constructs the controller.
 */
package com.velvolix.chenzao.controller;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.velvolix.chenzao.util.LoadingViewManager;
import com.velvolix.chenzao.util.MentionUtil;
import com.velvolix.chenzao.util.MessageMedel;

/**
 * 类描述：Controller的基类
 */
public class BaseController {

    /**
     * 构造函数
     */
    public BaseController() {
        if (errorHandler == null) {
            errorHandler = new Handler() {
                public void handleMessage(Message msg) {
                    Activity activity = (Activity) msg.obj;
                    activity.finish();
                }
            };
        }
    }

    /**
     * On null the caller's handler receives no message at all, so callers only ever see non-null
     * results.
     */
    protected void sendMessageHandler(Object obj, Context context, Handler handler) {
        if (obj == null) {
            sendMessage(context, errorHandler);
        } else {
            sendMessage(context, obj, handler);
        }
    }

    private Handler errorHandler = new Handler() {
        public void handleMessage(Message msg) {
            MessageMedel mm = (MessageMedel) msg.obj;
            LoadingViewManager.dimissProgressDialog(mm.context);
            MentionUtil.showToast(mm.context, "网络异常,请稍后重试");
        }
    };

    private Handler successHandler = new Handler() {
        public void handleMessage(Message msg) {
            MessageMedel mm = (MessageMedel) msg.obj;
            LoadingViewManager.dimissProgressDialog(mm.context);
            // A fresh Message is obtained because msg is still being dispatched; only the bare
            // result, not the wrapper, reaches the caller.
            Message message = Message.obtain();
            message.obj = mm.result;
            mm.handler.sendMessage(message);
        }
    };

    private void sendMessage(Context context, Object result,
                             Handler handler) {
        MessageMedel mm = new MessageMedel();
        mm.handler = handler;
        mm.result = result;
        mm.context = context;
        Message msg = Message.obtain();
        msg.obj = mm;
        successHandler.sendMessage(msg);
    }

    private void sendMessage(Context context, Handler handler) {
        MessageMedel mm = new MessageMedel();
        mm.handler = handler;
        mm.context = context;
        Message msg = Message.obtain();
        msg.obj = mm;
        errorHandler.sendMessage(msg);
    }

}
