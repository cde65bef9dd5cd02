/*
 * Plain mutable holder with three public fields and no behaviour; whoever builds it sets each
 * field directly.
 */
package com.velvolix.chenzao.util;

import android.content.Context;
import android.os.Handler;

/**
 * What BaseController hands from the worker thread to its main-thread handlers.
 */
public class MessageMedel {
    public Context context;
    public Handler handler;
    public Object result;
}
