/*
 * Sends HTTP requests through OkGo's shared OkHttp client, answers local queries through a
 * ConvertService, and reports each result to the attached view. postData, getData and upload each
 * build an OkHttp request from the params and call request, which optionally shows the loading
 * dialog and enqueues the call. The callback turns the outcome into a ResponseInfo, and deliver
 * posts it to the main thread. There the dialog is hidden, and onSuccess, onUploadSuccess or
 * onError is chosen by state. The view field is shared state read at delivery, so calling
 * detachView before a reply arrives silences it. Product lists received over the network are also
 * saved into the local database.
 */
package com.valrabex.mvp.presenter;

import android.os.Handler;
import android.os.Looper;
import android.support.v4.util.ArrayMap;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.lzy.okgo.OkGo;
import com.valrabex.meiyi.action.cash.vo.GetProductVo;
import com.valrabex.meiyi.service.ConvertService;
import com.valrabex.meiyi.service.MemberService;
import com.valrabex.meiyi.service.ServiceInfoService;
import com.valrabex.mvp.model.BaseVo;
import com.valrabex.mvp.network.ApiConfig;
import com.valrabex.mvp.network.ResponseInfo;
import com.valrabex.mvp.utils.LogUtils;
import com.valrabex.mvp.view.MvpView;

import java.io.File;
import java.io.IOException;
import java.io.Serializable;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * 所有页面共用的 presenter：把请求表单提交到 ApiConfig.HOST + url，回复在主线程交给视图。
 * 服务器回复为 {"state":1,"msg":"...", ...}，整体解析成请求时给的 VO 类；state 为 1 时走 onSuccess，
 * 否则走 onError。没有视图（如 GuideActivity 里的 LoginPresenter）也能请求。
 */
public class MvpBasePresenter {
    /**
     * 网络不通或服务器没有正常回复（非 200）时的 state
     */
    public static final int STATE_NETWORK_ERROR = -100;
    /**
     * 回复不是所需的 JSON 时的 state
     */
    public static final int STATE_PARSE_ERROR = -101;

    /**
     * This is null until attachView and after detachView. Every callback checks it, so replies for
     * a detached view are dropped.
     */
    private MvpView view;
    /**
     * 是否显示加载框；一直有效，直到再次设置
     */
    private boolean needDialog = true;

    public MvpBasePresenter() {
    }

    public void attachView(MvpView view) {
        this.view = view;
    }

    public void detachView() {
        this.view = null;
    }

    public void setNeedDialog(boolean needDialog) {
        this.needDialog = needDialog;
    }

    public void postData(String url, ArrayMap<String, Serializable> params) {
        // Without a class, the reply is parsed into plain BaseVo.
        postData(url, params, BaseVo.class);
    }

    public void postData(String url, ArrayMap<String, Serializable> params, Class<? extends BaseVo> cls) {
        FormBody.Builder body = new FormBody.Builder();
        if (params != null) {
            for (Map.Entry<String, Serializable> entry : params.entrySet()) {
                // Null values are skipped. Every other value is sent as its String.valueOf text,
                // so Integer 3 becomes "3".
                if (entry.getValue() != null) {
                    body.add(entry.getKey(), String.valueOf(entry.getValue()));
                }
            }
        }
        // The relative url, not the full address, is kept in the ResponseInfo so views can tell
        // their requests apart.
        request(url, new Request.Builder().url(ApiConfig.HOST + url).post(body.build()).build(), cls, false);
    }

    public void getData(String url, ArrayMap<String, Serializable> params) {
        getData(url, params, BaseVo.class);
    }

    public void getData(String url, ArrayMap<String, Serializable> params, Class<? extends BaseVo> cls) {
        // HttpUrl.get throws IllegalArgumentException if HOST + url is not a valid http or https
        // URL.
        HttpUrl.Builder builder = HttpUrl.get(ApiConfig.HOST + url).newBuilder();
        if (params != null) {
            for (Map.Entry<String, Serializable> entry : params.entrySet()) {
                if (entry.getValue() != null) {
                    // addQueryParameter percent-encodes the value, so spaces and & do not break
                    // the query string.
                    builder.addQueryParameter(entry.getKey(), String.valueOf(entry.getValue()));
                }
            }
        }
        request(url, new Request.Builder().url(builder.build()).get().build(), cls, false);
    }

    /**
     * multipart 上传：File 值作为文件，其余作为普通字段。成功后交给视图的 onUploadSuccess
     */
    public void upload(String url, ArrayMap<String, Serializable> params, Class<? extends BaseVo> cls) {
        MultipartBody.Builder body = new MultipartBody.Builder().setType(MultipartBody.FORM);
        if (params != null) {
            for (Map.Entry<String, Serializable> entry : params.entrySet()) {
                Serializable value = entry.getValue();
                if (value instanceof File) {
                    File file = (File) value;
                    // Every file part is sent as application/octet-stream under the file's own
                    // name.
                    body.addFormDataPart(entry.getKey(), file.getName(),
                            RequestBody.create(MediaType.parse("application/octet-stream"), file));
                } else if (value != null) {
                    body.addFormDataPart(entry.getKey(), String.valueOf(value));
                }
            }
        }
        request(url, new Request.Builder().url(ApiConfig.HOST + url).post(body.build()).build(), cls, true);
    }

    /**
     * 本地查询：由本地服务（ServiceInfoService / MemberService）的 doAction 作答，
     * 结果列表放在 BaseVo 的 queryData 里交给 onSuccess
     */
    public void loadData(String url, ArrayMap<String, Serializable> params) {
        BaseVo vo = new BaseVo();
        try {
            // This runs synchronously on the caller's thread. The local query blocks that thread,
            // no loading dialog is shown, and the view gets the result before loadData returns.
            vo.setQueryData(getLocalService(url).doAction(url, params));
        } catch (Exception e) {
            LogUtils.e("loadData " + url + ": " + e);
            // Any exception from the local service becomes a single STATE_PARSE_ERROR reply.
            onError(new ResponseInfo(url, STATE_PARSE_ERROR, "本地数据读取失败", null));
            return;
        }
        onSuccess(new ResponseInfo(url, ResponseInfo.STATE_SUCCESS, null, vo));
    }

    /**
     * 会员的本地接口名都以 "API_" 开头（ApiConfig.API_QUERY_MEMBER_LIST 等），其余是商品
     */
    private static ConvertService<?> getLocalService(String api) {
        // A null api throws NullPointerException here, and each call creates a fresh service
        // object.
        if (api.startsWith("API_")) {
            return new MemberService();
        }
        return new ServiceInfoService();
    }

    public void onSuccess(ResponseInfo responseInfo) {
        if (view != null) {
            view.showContentView(responseInfo.getUrl(), responseInfo.getDataVo());
        }
    }

    public void onError(ResponseInfo responseInfo) {
        if (view != null) {
            view.onError(responseInfo);
        }
    }

    private void request(final String url, Request request, final Class<? extends BaseVo> cls, final boolean upload) {
        // The flag is captured now, so a setNeedDialog call while the request is running cannot
        // leave a shown dialog without its matching hide.
        final boolean dialog = needDialog;
        if (dialog && view != null) {
            view.showLoading();
        }
        // enqueue runs the callbacks on OkHttp's background threads, which is why every result
        // goes through deliver.
        OkGo.getInstance().getOkHttpClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                LogUtils.e(url + ": " + e);
                deliver(new ResponseInfo(url, STATE_NETWORK_ERROR, "网络连接失败，请检查网络", null), dialog, upload);
            }

            @Override
            public void onResponse(Call call, Response response) {
                String body = null;
                // This is the default message for a non-2xx reply. For example, a 500 gives
                // 服务器异常（500）.
                String msg = "服务器异常（" + response.code() + "）";
                try {
                    // Only a 2xx response has its body read. Any other code leaves body null.
                    if (response.isSuccessful()) {
                        body = response.body().string();
                    }
                } catch (IOException e) {
                    msg = "网络连接失败，请检查网络";
                } finally {
                    // The response is closed in every path to release the connection.
                    response.close();
                }
                // A null body here means either a non-2xx code or a read failure, and both are
                // reported as STATE_NETWORK_ERROR.
                if (body == null) {
                    LogUtils.e(url + ": " + msg);
                    deliver(new ResponseInfo(url, STATE_NETWORK_ERROR, msg, null), dialog, upload);
                } else {
                    // A null cls falls back to BaseVo.
                    deliver(parse(url, body, cls == null ? BaseVo.class : cls), dialog, upload);
                }
            }
        });
    }

    /**
     * 整个回复解析成 cls；回复中 data 为数组时，按 elementType 解析后交给 setDataList
     */
    private static ResponseInfo parse(String url, String body, Class<? extends BaseVo> cls) {
        try {
            // The body is parsed twice: once as a generic object to read state, msg and data, and
            // once into cls.
            JSONObject json = JSON.parseObject(body);
            BaseVo vo = JSON.parseObject(body, cls);
            Object data = json.get("data");
            // Only an array data field reaches setDataList. An object or a missing data field
            // skips this step.
            if (data instanceof JSONArray) {
                vo.setDataList(JSON.parseArray(((JSONArray) data).toJSONString(), vo.elementType()));
            }
            // A missing state reads as 0, which is not STATE_SUCCESS, so deliver treats the reply
            // as an error even though vo is set.
            return new ResponseInfo(url, json.getIntValue("state"), json.getString("msg"), vo);
        } catch (Exception e) {
            LogUtils.e(url + ": " + e + "\n" + body);
            // Any parse or conversion failure, such as an HTML error page in place of JSON, is
            // reported as STATE_PARSE_ERROR with the raw body logged.
            return new ResponseInfo(url, STATE_PARSE_ERROR, "数据解析失败", null);
        }
    }

    /**
     * 在主线程关加载框，再按 state 交给 onSuccess / onUploadSuccess 或 onError
     */
    private void deliver(final ResponseInfo info, final boolean dialog, final boolean upload) {
        // A new main-looper Handler is created for each reply, so the view callbacks always run on
        // the UI thread.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (dialog && view != null) {
                    view.hideLoading();
                }
                // Any state other than 1, including the presenter's negative codes, goes to
                // onError. Uploads never reach onSuccess.
                if (info.getState() != ResponseInfo.STATE_SUCCESS) {
                    onError(info);
                } else if (upload) {
                    if (view != null) {
                        view.onUploadSuccess(info.getUrl(), info.getDataVo());
                    }
                } else {
                    // 项目/产品列表同时存进本地表，loadData 的同名接口（挂单恢复时复查库存）从那里读
                    if (info.getDataVo() instanceof GetProductVo) {
                        // The sync goes to the service chosen by the same url and runs on the main
                        // thread before the view sees the data.
                        getLocalService(info.getUrl()).doSync(info.getUrl(), ((GetProductVo) info.getDataVo()).getData());
                    }
                    onSuccess(info);
                }
            }
        });
    }
}
