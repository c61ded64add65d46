/*
 * Android service that, when created, reads sync entries from the XML asset dataSyncConfig into a
 * list of SyncInfo. On each start command it sends a SYNC_START message to its handler. The list
 * is built once, in onCreate, so later start commands use the same list. The handler is created on
 * the service's main thread, so its messages are handled on that thread.
 */
package com.valrabex.meiyi.sync;

import android.app.Service;
import android.content.Intent;
import android.content.res.XmlResourceParser;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;

import org.xmlpull.v1.XmlPullParser;

import java.util.ArrayList;
import java.util.List;

/**
 * 数据同步服务：从配置文件读取各类数据的同步信息
 */
public class DataSyncService extends Service {


    /**
     * Message code sent by onStartCommand; handleMessage reads it from msg.what.
     */
    public static final int SYNC_START = 1;
    //同步操作处理器
    private SyncHandler syncHandler;
    //同步信息出列表
    private List<SyncInfo> syncInfoList;

    public DataSyncService() {

    }

    @Override
    public IBinder onBind(Intent intent) {
        //TODO 添加服务绑定支持
        throw new UnsupportedOperationException("Not yet implemented");

    }

    @Override
    public void onCreate() {
        // The no-arg Handler binds to the looper of the thread running onCreate.
        syncHandler = new SyncHandler();
        parseSynInfoConfigs();
        super.onCreate();
    }


    private void parseSynInfoConfigs(){

        XmlResourceParser xmlParser = null;
        try {
            xmlParser = getAssets().openXmlResourceParser("dataSyncConfig");
            int eventType = xmlParser.getEventType();
            // Walks the pull events until END_DOCUMENT; only START_TAG does work, and every other
            // event just advances through next().
            while(eventType!=XmlPullParser.END_DOCUMENT){
                switch (eventType){
                    case XmlPullParser.START_TAG:
                        // The SyncInfoList tag starts a fresh list; any other start tag is read as
                        // an entry and appended, so entries must follow that tag.
                        if(xmlParser.getName().equals(SyncHandler.SYNC_INFO_LIST)){
                            syncInfoList = new ArrayList<>();
                            break;
                        }else{
                            // Attributes are read by position, not by name: index 1 is the type, 2
                            // the period and 3 the service. Reordering the attributes in the XML
                            // changes what is read.
                            int syncDataType = xmlParser.getAttributeIntValue(1,2);//获取syncDataType属性的值，没有该值时，默认为SyncInfo.DATA_SYNC_CATEGORY
                            int syncPeriod = xmlParser.getAttributeIntValue(2,0);
                            String syncService = xmlParser.getAttributeValue(3);
                            SyncInfo syncInfo = new SyncInfo(syncDataType,syncPeriod,syncService);
                            syncInfoList.add(syncInfo);
                            break;
                        }
                }
                eventType = xmlParser.next();
            }
        }catch (Exception e){
            // A parse or I/O error is printed and ends parsing; entries added before it stay in
            // the list.
            e.printStackTrace();
        }finally {
            if(xmlParser!=null){
                // Runs in finally, so the parser is closed on both success and error.
                xmlParser.close();
            }
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        syncHandler.sendEmptyMessage(SYNC_START);
        return super.onStartCommand(intent, flags, startId);
    }

    static class SyncHandler extends Handler{

        //服务配置项

        static final String SYNC_INFO_LIST="SyncInfoList";


        @Override
        public void handleMessage(Message msg) {
            int what = msg.what;
        }
    }
}
