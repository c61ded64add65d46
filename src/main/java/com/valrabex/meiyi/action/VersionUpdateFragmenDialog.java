/*
 * Dialog that announces a new app version and, on confirm, downloads and installs the APK.
 * newInstance stores a VersionUpdateVo in the arguments, and initView reads it back to fill the
 * title and the release notes and to show the close button unless the update is forced. Confirm
 * first needs write access to external storage; downloadApp then hands the URL to UpdateAppManager
 * with an OkHttp-based manager and shows progress in a horizontal dialog, and installAPK starts
 * the system installer on the finished file.
 */
package com.valrabex.meiyi.action;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.valrabex.meiyi.R;
import com.valrabex.meiyi.action.appointment.vo.VersionUpdateVo;
import com.valrabex.meiyi.action.utils.HProgressDialogUtils;
import com.valrabex.meiyi.action.utils.OkHttpUpdateManager;
import com.valrabex.mvp.model.BaseVo;
import com.valrabex.mvp.network.ApiConfig;
import com.valrabex.mvp.presenter.MvpBasePresenter;
import com.valrabex.mvp.utils.ToastUtil;
import com.valrabex.mvp.view.MvpDialogFragment;
import com.vector.update_app.UpdateAppBean;
import com.vector.update_app.UpdateAppManager;
import com.vector.update_app.service.DownloadService;

import java.io.File;

public class VersionUpdateFragmenDialog extends MvpDialogFragment<MvpBasePresenter> {
    /**
     * Request code sent with the storage permission request; the result goes to the host activity,
     * because the request is made through it.
     */
    public static int REQUESTPERMISSION=110;

    @Bind(R.id.tv_titles)
    TextView tvTitle;
    @Bind(R.id.tv_content)
    TextView tvContent;
    @Bind(R.id.tv_cancel)
    ImageView tvCancel;
    /**
     * Set from the arguments in initView; confirm clicks read its URL and version from here.
     */
    private VersionUpdateVo versionVo;

    public static VersionUpdateFragmenDialog newInstance(VersionUpdateVo versionVos) {
        Bundle args = new Bundle();
        VersionUpdateFragmenDialog fragment = new VersionUpdateFragmenDialog();
        args.putSerializable("versionVo", versionVos);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getViewLayout() {
        return R.layout.dialog_version;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        versionVo = (VersionUpdateVo) getArguments().getSerializable("versionVo");
        tvTitle.setText(String.format("发现新版本(%s)来啦", versionVo.currentverion));
        // Notes are split on semicolons, and each piece goes on its own line with its semicolon
        // kept, so "a;b" shows as "a;" and then "b;" on the next line.
        String[] remark = versionVo.remark.split(";");
        StringBuffer stringBuffer = null;
        for (int i = 0; i < remark.length; i++) {
            if (stringBuffer == null) {
                stringBuffer = new StringBuffer();
                stringBuffer.append(remark[i]).append(";");
            } else {
                stringBuffer.append("\n").append(remark[i]).append(";");
            }
        }
        // An empty remark shows the fixed default text instead of the built lines.
        tvContent.setText(TextUtils.isEmpty(versionVo.remark)?"优化内容！":stringBuffer.toString());
        tvContent.setLineSpacing(10,1);//设置行距
        tvContent.setMovementMethod(ScrollingMovementMethod.getInstance());
        // A forceupdate of "1" hides the close button; any other value, null included, shows it,
        // because TextUtils.equals accepts null.
        tvCancel.setVisibility(TextUtils.equals(versionVo.forceupdate, "1") ? View.GONE : View.VISIBLE);
    }

    @Override
    protected void loadData(Bundle savedInstanceState) {

    }

    @Override
    public void showContentView(String url, BaseVo dataVo) {

    }

    @OnClick({R.id.tv_confirm, R.id.tv_cancel})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_cancel:
                dismiss();
                break;
            case R.id.tv_confirm:
                // Without the permission, only the request and a toast happen in this branch, and
                // the download does not start.
                if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(getActivity(), new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, REQUESTPERMISSION);
                    ToastUtil.showLong("请允许权限进行下载安装");
                } else {
                    downloadApp(versionVo.updateurl,versionVo.currentverion);
                }
                break;
        }
    }

    private void downloadApp(String updateurl, String currentverion) {
        //apk文件的下载地址
        String apkUrl =updateurl;
        UpdateAppBean updateAppBean = new UpdateAppBean();
        // The configured download folder is used whenever external storage is mounted or built in;
        // the app cache directory is used only for removable storage that is not mounted.
        updateAppBean.setApkFileUrl(apkUrl)
                .setConstraint(true)
                //设置 app 新版本的版本号
                .setNewVersion("new")
                //外部存储不可用时下载到缓存目录
                .setTargetPath(Environment.getExternalStorageState().equals(android.os.Environment.MEDIA_MOUNTED) || !Environment.isExternalStorageRemovable() ?
                        ApiConfig.DEFAULT_DOWNLOAD_APP : getActivity().getCacheDir().getAbsolutePath());
        updateAppBean.setHttpManager(new OkHttpUpdateManager());
        UpdateAppManager.download(getActivity(), updateAppBean, new DownloadService.DownloadCallback() {
            @Override
            public void onStart() {
                // Both onStart and onProgress open the progress dialog only if it is not already
                // showing, so a second dialog is never stacked.
                if (!HProgressDialogUtils.isShow()) HProgressDialogUtils.showHorizontalProgressDialog(getActivity(), "下载进度", false);
            }

            @Override
            public void onProgress(float progress, long total) {
                if (!HProgressDialogUtils.isShow()){
                    HProgressDialogUtils.showHorizontalProgressDialog(getActivity(), "下载进度", false);
                }
                // progress is handled as a fraction and rounded to a whole percent, so 0.456
                // becomes 46.
                HProgressDialogUtils.setProgress(Math.round(progress * 100));
            }

            @Override
            public void setMax(long total) {
            }

            @Override
            public boolean onFinish(File file) {
                HProgressDialogUtils.cancel();
                installAPK(file);
                return false;
            }

            @Override
            public void onError(String e) {
                HProgressDialogUtils.cancel();
            }

            @Override
            public boolean onInstallAppAndAppOnForeground(File file) {
                installAPK(file);
                return true;
            }
        });
    }

    protected void installAPK(File file) {
        Intent intent=new Intent(Intent.ACTION_VIEW);
        Uri uri;
        if (Build.VERSION.SDK_INT >= 24) {
            uri = FileProvider.getUriForFile(getActivity(),"com.valrabex.meiyi.MainFileprovider", file);
            intent.setAction(Intent.ACTION_INSTALL_PACKAGE);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        }else {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            uri = Uri.parse("file://"+file.toString());
        }
        intent.setDataAndType(uri,"application/vnd.android.package-archive");
        getActivity().startActivity(intent);
        // The dialog closes once the installer has been asked to start.
        dismiss();
    }
}
