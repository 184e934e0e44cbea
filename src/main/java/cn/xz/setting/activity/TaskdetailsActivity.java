/*
 * Runs one trial-play task: it loads the task, downloads and installs its APK, launches the
 * installed app under a timing service, and lets the user claim the reward once the trial counts
 * as done. initComponents registers for EventBus events and an end-of-binding broadcast, then asks
 * the presenter for task details. taskInfoSuccess fills the screen, works out the APK path and
 * starts the download through MyIntentService, whose progress, failure, finish and elapsed-time
 * events come back as EventBus events on the main thread. The static ApiUtils.isFinished flag
 * links these steps: onResume asks for play status each time, playSuccess and taskInfoSuccess
 * update the flag, and the claim button sends award only while it is true.
 */
package cn.xz.setting.activity;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.IBinder;
import android.provider.Settings;
import android.support.v4.content.FileProvider;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import cn.xz.basiclib.base.activity.BaseActivity;
import cn.xz.basiclib.bean.BannerBean;
import cn.xz.basiclib.bean.NoticeBean;
import cn.xz.basiclib.bean.PlayBean;
import cn.xz.basiclib.bean.PostBean;
import cn.xz.basiclib.bean.TaskInfoBean;
import cn.xz.basiclib.bean.WalletInfoBean;
import cn.xz.basiclib.util.ApiUtils;
import cn.xz.basiclib.util.CheckApkExist;
import cn.xz.basiclib.util.GlidRoundUtils;
import cn.xz.basiclib.util.ToastUtils;
import cn.xz.setting.Download.EventBean;
import cn.xz.setting.Download.EventBeanDownload;
import cn.xz.setting.Download.EventBeanFinish;
import cn.xz.setting.Download.EventBeanTime;
import cn.xz.setting.Download.MyIntentService;
import cn.xz.setting.R;
import cn.xz.setting.presenter.HomeContract;
import cn.xz.setting.presenter.HomePresenter;
import cn.xz.setting.setvice.MyAppService;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.simple.spiderman.SpiderMan;

import java.io.File;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The caller passes the task id as the "id" string extra; every presenter call below sends it back
 * to the server.
 */
@Route(path = "/homes/taskdetails")
public class TaskdetailsActivity
        extends BaseActivity
        implements HomeContract.myView
{

    private TextView tvTitle;
    private ImageView ivOnback;
    private String taskId;
    private HomePresenter homePresenter;
    private TextView tvRenwutitle;
    private TextView tvDate;
    private TextView tvTime;
    private TextView tvMoney;
    private TextView tvStatus;
    private TextView tvRenwu1;
    private TextView tvAnzhuang;
    private TextView tvRenwu2;
    private TextView tvShiwan;
    private TextView tvRenwu3;
    private TextView tvLinqu;
    private ProgressBar progressBar;
    private ImageView ivImg;
    private TextView tvXiazailiang;
    /**
     * Download URL, taken from the task record in taskInfoSuccess and handed to MyIntentService.
     */
    private String dowPath;
    /**
     * Local target file for the APK, under a fixed folder on external storage; download, install
     * and fileIsExists all use this same path.
     */
    private String apkPath;
    /**
     * Only set here, so MyAppService always receives 0 under the "time" extra.
     */
    private int time = 0;
    private LinearLayout llText;
    private MyAppService appService;
    /**
     * Package of the app under trial; checkInstall tests whether it is installed and startServiceS
     * launches it.
     */
    private String packName;
    /**
     * Last play-status answer; it stays null until the first playSuccess, so taskInfoSuccess
     * handles both cases.
     */
    private PlayBean playBeans;
    /**
     * Required trial length in seconds, parsed from the task record; the time events and the
     * service are measured against it.
     */
    private int platTime;
    private String ApkName;
    private String AppSize;
    private EndBindReceiver receiver;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_taskdetails;
    }

    /**
     * Views must be found before any callback can touch them, and EventBus is registered before
     * taskInfo so download events sent after the answer reach this screen.
     */
    @Override
    protected void initComponents() {
        initView();
        EventBus.getDefault().register(this);//订阅
        //intent携带接值
        taskId = getIntent().getStringExtra("id");


        homePresenter = new HomePresenter();
        homePresenter.attachView(this);
        // The answer arrives in taskInfoSuccess, which also starts the download.
        homePresenter.taskInfo(taskId, null, null);
        ToastUtils.showShort("任务抢夺成功");//提示

        // The flag is static and shared, so it is reset here to keep a previous task's finished
        // state from carrying over.
        ApiUtils.isFinished = false;

        //注册一个接收员,接收广播消息
        IntentFilter filter = new IntentFilter("cn.xz.setting.activity.EndReceiver");
        // EndBindReceiver listens for this action so the service can be unbound without this
        // screen polling for it.
        receiver = new EndBindReceiver();
        registerReceiver(receiver, filter);
    }

    /**
     * onResume runs again when the user comes back from the trial app, so the play status is
     * requested and the buttons are set again each time.
     */
    @Override
    protected void onResume() {
        super.onResume();

        // The null second argument asks for status only; onEventMainThreadFinish passes "Y" to
        // report completion.
        homePresenter.play(taskId, null);

        if (ApiUtils.isFinished == true) {
            tvStatus.setText("已完成");
            tvShiwan.setTextColor(getResources().getColor(R.color.color99));
            tvShiwan.setBackground(getResources().getDrawable(R.drawable.et_bg_huise));
            tvShiwan.setEnabled(false);
        } else {
            tvShiwan.setTextColor(getResources().getColor(R.color.colorFF));
            tvShiwan.setBackground(getResources().getDrawable(R.drawable.et_bg_lanse));
            tvShiwan.setEnabled(true);
            // Only an unfinished trial follows the install state; a finished one stays disabled.
            checkInstall();
        }


        // The listener is set again on each resume and reads the flag when tapped, so a change
        // made after resume still counts.
        tvLinqu.setOnClickListener((view) -> {
            if (ApiUtils.isFinished == true) {
                homePresenter.award(taskId);
            } else {
                ToastUtils.showShort("试玩任务未完成");
            }
        });
        // Clears the static in-trial marker now that this screen is back in front.
        ApiUtils.inTrialApp = 0;
    }

    @Override
    protected void onPause() {
        super.onPause();
    }


    @Override
    protected void onStop() {
        super.onStop();
    }

    /**
     * The static counters are reset so the next task starts from zero seconds and unfinished.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        ApiUtils.playedSeconds = 0;
        ApiUtils.isFinished = false;
        //注销接收员
        unregisterReceiver(receiver);
        // EndBindReceiver may already have unbound and nulled appService; unbinding a connection
        // that is not bound throws IllegalArgumentException, so the null check guards against
        // that.
        if (appService != null) {
            unbindService(conn);
        }
    }

    private void initView() {
        ivOnback = findViewById(R.id.iv_onback);
        tvTitle = findViewById(R.id.tv_title);
        ivImg = findViewById(R.id.iv_img);
        tvRenwutitle = findViewById(R.id.tv_renwutitle);
        tvDate = findViewById(R.id.tv_date);
        tvTime = findViewById(R.id.tv_time);
        tvMoney = findViewById(R.id.tv_money);
        tvStatus = findViewById(R.id.tv_status);
        tvRenwu1 = findViewById(R.id.tv_renwu1);
        tvAnzhuang = findViewById(R.id.tv_anzhuang);
        tvRenwu2 = findViewById(R.id.tv_renwu2);
        tvShiwan = findViewById(R.id.tv_shiwan);
        tvRenwu3 = findViewById(R.id.tv_renwu3);
        tvLinqu = findViewById(R.id.tv_linqu);
        progressBar = findViewById(R.id.progressBar);
        tvXiazailiang = findViewById(R.id.tv_xiazailiang);
        llText = findViewById(R.id.ll_text);

        ivOnback.setOnClickListener((view) -> {
            finish();
        });

        tvTitle.setText("任务详情");
    }

    /**
     * Hands the URL, target path, task id, label and size to MyIntentService; progress then comes
     * back as EventBean events to onEventMainThread.
     */
    private void download() {
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            tvXiazailiang.setText("正在下载");
            progressBar.setVisibility(View.VISIBLE);
            MyIntentService.startUpdateService(this, dowPath, apkPath, taskId, ApkName, AppSize);

        } else {
            tvXiazailiang.setText("正在下载");
            progressBar.setVisibility(View.VISIBLE);
            MyIntentService.startUpdateService(this, dowPath, apkPath, taskId, ApkName, AppSize);
        }
    }

    /**
     * On Android 7 and above the APK is shared through a FileProvider content URI with a read
     * grant, because file URIs cannot cross apps there; older versions use the file URI directly.
     */
    private void install() {
        Log.e("Test", "安装");
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            File apkFile = new File(apkPath);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                Uri uri = FileProvider.getUriForFile(this, "cn.xz.basiclib.fileprovidersbaseLeLeZan", apkFile);
                intent.setDataAndType(uri, "application/vnd.android.package-archive");
                //兼容8.0
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    // On Android 8 and above, installing needs the user's permission for this app;
                    // without it the user is sent to the settings page and this call does nothing
                    // more.
                    boolean b = getPackageManager().canRequestPackageInstalls();
                    if (!b) {
                        // Lets the user allow installs from this app, then tap install again.
                        startActivity(new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, Uri.parse("package:" + getPackageName())));
                        return;
                    }
                }
            } else {
                intent.setDataAndType(Uri.fromFile(apkFile), "application/vnd.android.package-archive");
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            // The intent is started only if some activity can handle it, so a device with no
            // installer gets no ActivityNotFoundException; any other error goes to SpiderMan.show.
            List<ResolveInfo> resInfoList = getPackageManager().queryIntentActivities(intent, 0);
            if (resInfoList.size() > 0) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            }
        } catch (Throwable throwable) {
            SpiderMan.show(throwable);
        }
    }


    /**
     * The two buttons toggle as a pair: if packName is installed, "install" turns grey and
     * disabled and "trial" turns blue and enabled; if not, the reverse.
     */
    private void checkInstall() {
        if (CheckApkExist.checkApkExist(this, packName)) {
            tvAnzhuang.setTextColor(getResources().getColor(R.color.color99));
            tvAnzhuang.setBackground(getResources().getDrawable(R.drawable.et_bg_huise));
            tvAnzhuang.setEnabled(false);
            tvShiwan.setTextColor(getResources().getColor(R.color.colorFF));
            tvShiwan.setBackground(getResources().getDrawable(R.drawable.et_bg_lanse));
            tvShiwan.setEnabled(true);
        } else {
            tvAnzhuang.setTextColor(getResources().getColor(R.color.colorFF));
            tvAnzhuang.setBackground(getResources().getDrawable(R.drawable.et_bg_lanse));
            tvAnzhuang.setEnabled(true);
            tvShiwan.setTextColor(getResources().getColor(R.color.color99));
            tvShiwan.setBackground(getResources().getDrawable(R.drawable.et_bg_huise));
            tvShiwan.setEnabled(false);
        }
    }




    //调用此方法：启动服务
    private void startServiceS() {

        // The service receives the required seconds and the start offset as extras.
        Intent intent = new Intent(TaskdetailsActivity.this, MyAppService.class);
        //传递数据
        intent.putExtra("platTime", platTime);
        intent.putExtra("time", time);
        // Binding gives appService through conn, so time events can reset its counter; the extra
        // startService call keeps it running after an unbind.
        bindService(intent, conn, Context.BIND_AUTO_CREATE);
        startService(intent);
        // Static so the service can tell which package's foreground time to count.
        ApiUtils.TARGET_PACKGAGE_NAME = packName;
        // The app must be installed for a launch intent to exist; checkInstall enables this button
        // only in that case.
        Intent launchIntent = getPackageManager().getLaunchIntentForPackage(packName);
        startActivity(launchIntent);
        Log.d("test", "注册监听，绑定服务");
    }

    //刪除文件
    public void fileIsExists() {
        // Deletes any earlier copy at apkPath, so a new download and the installer never see an
        // old file.
        File file = new File(apkPath);
        if (file.exists()) {
            file.delete();
        }
    }

    /**
     * Last download percentage seen: 0 means no download in this screen yet and 100 means done;
     * taskInfoSuccess starts a download only in those two states, so a repeated task-info answer
     * does not restart one in progress.
     */
    private int proInt = 0;

    /**
     * Example: event name "Game" at 42 updates the label to "Game下载中42%" and moves the bar to 42.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(EventBean event) {
        tvXiazailiang.setText(event.getName() + "下载中" + event.getPro() + "%");
        progressBar.setProgress(event.getPro());
        proInt = event.getPro();
        if (event.getPro() == 100) {
            Log.d("test", "EventBus unregister");

        }
    }

    /**
     * Reports completion to the server; playSuccess then sees remark "Y" and reloads task info,
     * which sets isFinished.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThreadFinish(EventBeanFinish eventBeanFinish) {
        if (eventBeanFinish.getFinish()) {
            homePresenter.play(taskId, "Y");
        }
        Log.d("test", "EventBus 任务已完成");
    }

    /**
     * The download is not retried here; the user has to leave and reopen the screen.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThreadDownload(EventBeanDownload eventBeanDownload) {
        Log.d("test", "EventBus  下载异常 请退出界面重试");
        ToastUtils.showShort("下载异常 请退出界面重试");
    }

    /**
     * Example: platTime 60 and an event time of 45 shows "剩余：15秒"; a time of 60 or more shows
     * "已完成". The service counter is then set back to 0 if it is still bound.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThreadTime(EventBeanTime eventBeanTime) {
        if (platTime <= eventBeanTime.getTime()) {
            tvStatus.setText("已完成");
        } else {
            tvStatus.setText("剩余：" + (platTime - eventBeanTime.getTime()) + "秒");
        }
        if (appService!=null) {
            appService.initTime(0);
        }
        Log.d("test", "试看暂停");
    }


    @Override
    public void infoDetailSuccess(TaskInfoBean.DataBean dataBean) {

    }


    /**
     * Reads only the first record, so the answer must hold at least one; the install and trial
     * buttons get their listeners only here, so they do nothing until it arrives.
     */
    @Override
    @SuppressLint("ResourceType")
    public void taskInfoSuccess(TaskInfoBean.DataBean data) {

        TaskInfoBean.DataBean.RecordsBean recordsBean = data.getRecords().get(0);
        llText.setVisibility(View.VISIBLE);
        // Example: label "My/App" gives "/…/cn.xz.lelezan/My_App.apk" under the external storage
        // root.
        String apkName = apkFileName(data.getRecords().get(0).getAppLabel());
        apkPath = Environment.getExternalStorageDirectory().getPath() + "/cn.xz.lelezan/" + apkName + ".apk";
        dowPath = recordsBean.getAppUrl() + "";
        packName = recordsBean.getPkgName();
        ApkName = recordsBean.getAppLabel();
        AppSize = recordsBean.getAppSize();
        // A play time that is not a whole number makes Integer.valueOf throw
        // NumberFormatException.
        platTime = Integer.valueOf(data.getRecords().get(0).getPlayTime());
        checkInstall();

        // Remark "Y" means the server already counts the trial as done: the flag is set, the trial
        // button is disabled and no download is started.
        if (playBeans != null) {
            if (playBeans.getData().getRemark().equals("Y")) {
                ApiUtils.isFinished = true;
                checkInstall();
                tvStatus.setText("已完成");
                tvShiwan.setTextColor(getResources().getColor(R.color.color99));
                tvShiwan.setBackground(getResources().getDrawable(R.drawable.et_bg_huise));
                tvShiwan.setEnabled(false);
            } else {
                if (proInt == 100 || proInt == 0) {
                    fileIsExists();
                    download();
                }
                tvStatus.setText("剩余" + recordsBean.getPlayTime() + "秒");
            }
        } else {
            // playBeans is still null when task info arrives before the first play-status answer;
            // it is then handled as an unfinished task.
            if (proInt == 100 || proInt == 0) {
                fileIsExists ();
                download();
            }
            tvStatus.setText("剩余" + recordsBean.getPlayTime() + "秒");
        }


        tvAnzhuang.setOnClickListener((view) -> {
            install();
        });
        tvShiwan.setOnClickListener((view) -> {
            startServiceS();
        });
        tvRenwutitle.setText(data.getRecords().get(0).getAppLabel() + "");
        Glide.with(this).
                load(recordsBean.getAppHead() + "").
                apply(RequestOptions.bitmapTransform(new GlidRoundUtils(180))).
                into(ivImg);
        tvMoney.setText(recordsBean.getPrice() + "元");
        tvDate.setText("第" + recordsBean.getCurrentPeriod() + "期");
        tvTime.setText("试玩" + recordsBean.getPlayTime() + "秒");
    }


    /**
     * String.valueOf turns a null label into "null", and both slash kinds become "_" so the label
     * cannot add folder levels to the path; example "a\\b/c" becomes "a_b_c".
     */
    private static String apkFileName(String label) {
        return String.valueOf(label).replace('/', '_').replace('\\', '_');
    }


    /**
     * Connected when startServiceS binds; appService is null whenever no bound service is present.
     */
    private ServiceConnection conn = new ServiceConnection() {
        //当服务停止
        @Override
        public void onServiceDisconnected(ComponentName name) {
            appService = null;
        }

        //当服务开启
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {

            // Works only because MyAppService returns its MyAppBinder from onBind.
            appService = ((MyAppService.MyAppBinder) service).getService();
            appService.showMyInfo();
        }
    };

    /**
     * Inner class so it can reach conn and appService; clearing appService after unbinding keeps
     * onDestroy and the time handler from using a stale service.
     */
    public class EndBindReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (appService != null) {
                unbindService(conn);
                appService = null;
            }
        }
    }


    @Override
    public void getBannerSuccess(BannerBean.DataBean dataBean) {

    }

    @Override
    public void getBannerFail(String error) {
        ToastUtils.showShort(error);

    }

    @Override
    public void getNoticeSuccess(NoticeBean noticeBean) {

    }

    /**
     * Remark "Y" shows the task as done and asks for task info again, where isFinished is set; any
     * other remark clears the flag and shows the full platTime as remaining.
     */
    @Override
    public void playSuccess(PlayBean playBean) {
        playBeans = playBean;
        if (playBeans != null) {
            if (playBeans.getData().getRemark().equals("Y")) {
                tvStatus.setText("已完成");
                homePresenter.taskInfo(taskId, null, null);
            } else {
                tvStatus.setText("剩余：" + platTime + "秒");
                ApiUtils.isFinished = false;
            }
        } else {
            Log.e("test", "错误");
        }
    }

    @Override
    public void walletInfoSuccess(WalletInfoBean walletInfoBean) {

    }

    /**
     * The screen closes, then the downloaded APK is deleted and the server's message is shown.
     */
    @Override
    public void awardSuccess(PostBean postBean) {
        finish();
        fileIsExists();
        ToastUtils.showShort(postBean.getMsg() + "");
    }

}
