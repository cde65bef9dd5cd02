/*
 * Singleton that runs network requests off the calling thread and delivers results through the
 * inherited BaseController handlers. Most methods show the loading dialog first and submit a task
 * to the shared executor that calls a CommonDao method. Any exception is swallowed, leaving the
 * result null, and the finally block hands the result to sendMessageHandler. That either forwards
 * it to the caller's Handler or shows a network-error toast. The fire-and-forget variants skip the
 * dialog and the Handler entirely and discard both the response and any error.
 */
package com.velvolix.chenzao.controller;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;

import com.velvolix.chenzao.bean.AdImageResp;
import com.velvolix.chenzao.bean.AppsItem;
import com.velvolix.chenzao.bean.HuoDongItem;
import com.velvolix.chenzao.bean.UploadPicResp;
import com.velvolix.chenzao.dao.CommonDao;
import com.dornemex.util.Common;
import com.velvolix.chenzao.util.LoadingViewManager;
import com.velvolix.chenzao.util.MyExecutorService;
import com.velvolix.chenzao.util.MyThread;

import java.util.List;
import java.util.Map;

/*
 * 类描述：通用请求的Controller
 */
public class CommonController extends BaseController {

	private static CommonController instance = null;

	private CommonController() {

	}

	/**
	 * Created lazily on first call; because BaseController's handlers bind to the constructing
	 * thread's looper, the thread making the first call is the one whose looper later runs every
	 * result callback.
	 */
	public static CommonController getInstance() {
		if (instance == null) {
			instance = new CommonController();
		}
		return instance;
	}

	/**
	 * @param url
	 *            访问地址
	 * @param map
	 *            请求参数
	 * @param context
	 *            调用Activity
	 * @param handler
	 *            回调
	 * @param resultClass
	 *            指定返回类型
	 * @param <T>
	 *            基于T的通用方法
	 */
	public <T> void post(
			final String url,
			final Map<String, String> map,
			final Context context,
			final Handler handler,
			final Class<T> resultClass
	) {
        LoadingViewManager.getProgressDialog(context);
		MyExecutorService.getExecutorService().execute(new MyThread() {
			public void run() {
				T result = null;
				try {
					// Any exception from the request or from JSON parsing lands in the empty catch
					// and leaves result null, so the finally block reports it as a network error
					// instead of letting it escape the executor thread.
					result = CommonDao.<T> post(url, map, context, resultClass);
				} catch (Exception e) {
				} finally {
					sendMessageHandler(result, context, handler);
				}
			}
		});
	}

    /**
     * 发送POST请求，不处理返回结果
     */
    public <T> void post(
            final String url,
            final Map<String, String> map,
            final Context context,
            final Handler handler
    ) {
        MyExecutorService.getExecutorService().execute(new MyThread() {
            public void run() {
                try {
                    // The response string returned by Common.post is discarded and any exception
                    // is ignored, so the caller never learns the outcome.
                    Common.post(url,map,context);
                } catch (Exception e) {
                }
            }
        });
    }

	/**
	 * @param url
	 *            访问地址
	 * @param context
	 *            调用Activity
	 * @param handler
	 *            回调
	 * @param resultClass
	 *            指定返回类型
	 * @param <T>
	 *            基于T的通用方法
	 */
	public <T> void get(
			final String url,
			final Context context,
			final Handler handler,
			final Class<T> resultClass
	) {
        LoadingViewManager.getProgressDialog(context);
		MyExecutorService.getExecutorService().execute(new MyThread() {
			public void run() {
				T result = null;
				try {
					result = CommonDao.<T> get(url, context, resultClass);
				} catch (Exception e) {
				} finally {
					sendMessageHandler(result, context, handler);
				}
			}
		});
	}

    /**
     * 发送GET请求，不处理返回结果
     */
    public <T> void get(
            final String url,
            final Context context
    ) {
        MyExecutorService.getExecutorService().execute(new MyThread() {
            public void run() {
                try {
                    // As in the POST variant, neither the response nor a failure is reported back,
                    // and no dialog is shown.
                    Common.requestApi(url,context);
                } catch (Exception e) {
                }
            }
        });
    }

    /**
     * @param pagerIndex
     *            当前页是否为第一页，第一页要显示progressDialog
     */
    public <T> void get(
        final String url, 
        final Context context,
        final int pagerIndex, 
        final Handler handler,
        final Class<T> resultClass
    ) {
        // Only the first page shows the dialog, so pagerIndex 2 loads quietly; the success and
        // error paths still call the dismiss method either way.
        if (pagerIndex == 1) {
            LoadingViewManager.getProgressDialog(context);
        }
        MyExecutorService.getExecutorService().execute(new MyThread() {
            public void run() {
                T result = null;
                try {
                    result = CommonDao.<T> get(url, context, resultClass);
                } catch (Exception e) {
                } finally {
                    sendMessageHandler(result, context, handler);
                }
            }
        });
    }

    /**
     * 获取城市列表
     */
    public <T> void getCity(
            final String url,
            final Context context,
            final Handler handler
    ) {
        LoadingViewManager.getProgressDialog(context);
        MyExecutorService.getExecutorService().execute(new MyThread() {
            public void run() {
                T result = null;
                try {
                    // T is inferred from the call site while Gson actually returns a List<String>,
                    // so the handler receives that list as msg.obj.
                    result = CommonDao.<T> getCity(url, context);
                } catch (Exception e) {
                } finally {
                    sendMessageHandler(result, context, handler);
                }
            }
        });
    }

    public <T> void getFrame(
            final String url,
            final Context context,
            final Handler handler
    ) {
        LoadingViewManager.getProgressDialog(context);
        MyExecutorService.getExecutorService().execute(new MyThread() {
            public void run() {
                T result = null;
                try {
                    // The handler receives a HashMap<String, FrameItem> keyed by the field names
                    // of the JSON object.
                    result = CommonDao.<T> getFrame(url, context);
                } catch (Exception e) {
                } finally {
                    sendMessageHandler(result, context, handler);
                }
            }
        });
    }

    public <T> void getNoProgressDialog(
            final String url,
            final Context context,
            final Handler handler,
            final Class<T> resultClass
    ) {
        MyExecutorService.getExecutorService().execute(new MyThread() {
            public void run() {
                T result = null;
                try {
                    result = CommonDao.<T> get(url, context, resultClass);
                } catch (Exception e) {
                } finally {
                    // 请求失败时返回空的AdImageResp
                    if (result == null) {
                        // Because a substitute is always sent, the network-error toast never
                        // appears here and the handler always gets a message. When resultClass is
                        // not AdImageResp, the handler sees one type on success and AdImageResp on
                        // failure, so its cast has to allow for both.
                        AdImageResp adImageResp = new AdImageResp();
                        adImageResp.count = 0;
                        sendMessageHandler(adImageResp, context, handler);
                    } else {
                        sendMessageHandler(result, context, handler);
                    }
                }
            }
        });
    }

    public void getUploadImageUrl(
        final Bitmap bmp,
        final String url,
        final Context context,
        final Handler handler
        ) {
        LoadingViewManager.getProgressDialog(context);
        MyExecutorService.getExecutorService().execute(new MyThread() {

            @Override
            public void run() {
                UploadPicResp result = null;
                try {
                    // Uploads the bitmap and parses the reply as UploadPicResp; a null reply or
                    // any exception ends in the error toast.
                    result = CommonDao.getUploadImageUrl(bmp, url, context);
                } catch (Exception e) {
                } finally {
                    sendMessageHandler(result, context, handler);
                }
            }
        });
    }
    
    /**
     * 获取App列表
     */
    public void getAppList(
            final Context context,
            final Handler handler
            ) {
        LoadingViewManager.getProgressDialog(context);
        MyExecutorService.getExecutorService().execute(new MyThread() {

            @Override
            public void run() {
                List<AppsItem> appItems = null;
                try {
                	// The endpoint is fixed inside CommonDao, so no URL is passed; a null list is
                	// reported as a network error, while an empty but non-null list still reaches
                	// the handler.
                	appItems = CommonDao.getAppList(context);
                } catch (Exception e) {
                } finally {
                    sendMessageHandler(appItems, context, handler);
                }
            }
        });
    }

    /**
     * 获取活动列表
     */
    public void getHuoDongList(
            final Context context,
            final Handler handler
    ) {
        LoadingViewManager.getProgressDialog(context);
        MyExecutorService.getExecutorService().execute(new MyThread() {

            @Override
            public void run() {
                List<HuoDongItem> huodongItems = null;
                try {
                    // As with getAppList, the endpoint is fixed in CommonDao and only a non-null
                    // list reaches the handler.
                    huodongItems = CommonDao.getHuoDongList(context);
                } catch (Exception e) {
                } finally {
                    sendMessageHandler(huodongItems, context, handler);
                }
            }
        });
    }
}
