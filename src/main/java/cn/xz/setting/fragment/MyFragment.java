/*
 * Shows the signed-in user's profile and a settings menu, sending each menu row to another screen
 * by its ARouter path. initComponents(View) binds the views, wires the click listeners and creates
 * the presenter. onResume then asks the presenter for account info, which comes back in
 * myInfoSuccess and fills the name, nickname and UID labels. Logout goes through a confirmation
 * dialog to presenter.logout(). On success, logoutSuccess clears the stored user, opens the login
 * route and finishes the activities.
 */
package cn.xz.setting.fragment;

import android.app.Dialog;
import android.content.pm.PackageManager;
import android.view.View;
import android.widget.TextView;

import cn.xz.basiclib.XZUserManager;
import cn.xz.basiclib.base.fragment.BaseFragment;
import cn.xz.basiclib.bean.MyInfoBean;
import cn.xz.basiclib.util.ActivityUtils;
import cn.xz.basiclib.util.GenDialog;
import cn.xz.basiclib.util.StringUtils;
import cn.xz.basiclib.util.ToastUtils;
import cn.xz.setting.R;
import cn.xz.setting.presenter.MyContract;
import cn.xz.setting.presenter.MyPresenter;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;

import de.hdodenhof.circleimageview.CircleImageView;

public class MyFragment extends BaseFragment implements MyContract.myView {
    private TextView tvProblem;
    private TextView tvService;
    private TextView tvAboutUs;
    private TextView tvBanben;
    private TextView tvOutlogin;
    private TextView tvName;
    private TextView tvCkname;
    private TextView tvUid;
    private MyPresenter myPresenter;
    private TextView tvBinding;
    private CircleImageView ivAvter;
    private TextView tvIncome;
    private TextView tvAnnouncement;
    private String qq;
    private String phone;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_my;
    }

    @Override
    protected void initComponents() {

    }

    // 界面恢复时刷新用户信息
    @Override
    public void onResume() {
        // Relies on initComponents(View) having created myPresenter before the first resume;
        // otherwise this call hits a null reference. The fetch runs on every resume, so a nickname
        // changed on another screen shows up on return.
        super.onResume();

        myPresenter.myInfo();

    }

    @Override
    protected void initComponents(View view) {
        // initView must run before onClick, because the listeners are set on the fields that
        // initView fills.
        initView(view);
        onClick();

        // The presenter is created after the listeners are set. This is safe only because the
        // listeners read myPresenter when clicked, not when registered.
        myPresenter = new MyPresenter();
        myPresenter.attachView(this);


    }

    private void onClick() {
        // 常见问题
        tvProblem.setOnClickListener(v -> {
            ARouter.getInstance().build("/login/commonproblem").navigation();
        });
        tvService.setOnClickListener(v -> {
            ARouter.getInstance().build("/login/ contservice").navigation();
        });

        // The version name is read once during setup. If the package lookup throws, the exception
        // is only printed and tvBanben keeps its layout text.
        try {
            String verName = getContext().getPackageManager()
                    .getPackageInfo(getContext().getPackageName(), 0).versionName;
            tvBanben.setText(verName);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // 关于我们
        tvAboutUs.setOnClickListener(v -> {
            ARouter.getInstance().build("/login/aboutus").navigation();
        });
        // 退出登录
        tvOutlogin.setOnClickListener(v -> {
            showOutLoginDialog();
        });
        // 绑定
        tvBinding.setOnClickListener(v -> {
            ARouter.getInstance().build("/login/alipayinfo").navigation();
        });
        // 收益
        tvIncome.setOnClickListener(v -> {
            ARouter.getInstance().build("/login/ income").navigation();
        });
        // 公告
        tvAnnouncement.setOnClickListener(v -> {
            ARouter.getInstance().build("/login/announcementlist").navigation();
        });

        // 修改昵称
        tvCkname.setOnClickListener(v -> {
            ARouter.getInstance().build("/login/ updatenickname").navigation();
        });
    }

    private void showOutLoginDialog() {
        GenDialog.CustomBuilder2 builder = new GenDialog.CustomBuilder2(getContext());

        builder.setContent(R.layout.outlogin_dialog_layout);

        Dialog dialog = builder.create();

        dialog.findViewById(R.id.tv_cancel).setOnClickListener(view -> {
            dialog.dismiss();
        });
        // The confirm button does not dismiss the dialog. It only starts the logout request, and
        // the result arrives in logoutSuccess.
        dialog.findViewById(R.id.tv_submit).setOnClickListener(view -> {
            myPresenter.logout();
        });
        dialog.show();

    }

    private void initView(View view) {
        tvProblem = (TextView) view.findViewById(R.id.tv_problem);
        tvService = (TextView) view.findViewById(R.id.tv_service);
        tvAboutUs = (TextView) view.findViewById(R.id.tv_about_us);
        tvBanben = (TextView) view.findViewById(R.id.tv_banben);
        tvOutlogin = (TextView) view.findViewById(R.id.tv_outlogin);
        tvBinding = (TextView) view.findViewById(R.id.tv_binding);
        tvIncome = (TextView) view.findViewById(R.id.tv_income);
        tvAnnouncement = (TextView) view.findViewById(R.id.tv_announcement);
        ivAvter = (CircleImageView) view.findViewById(R.id.iv_avter);
        tvName = (TextView) view.findViewById(R.id.tv_name);
        tvCkname = (TextView) view.findViewById(R.id.tv_ckname);
        tvUid = (TextView) view.findViewById(R.id.tv_uid);


        // The avatar always shows the bundled logo, because myInfoSuccess never loads a user image
        // into it.
        Glide.with(this)
                .load(R.drawable.logo)
                .into(ivAvter);

    }

    @Override
    public void logoutSuccess(String msg) {
        // Clears the stored user before opening the login route, then finishes the activities
        // tracked by ActivityUtils.
        XZUserManager.resetUserInfo();
        ARouter.getInstance().build("/login/login").navigation();
        ActivityUtils.finishAllActivities();
        ToastUtils.showShort("已退出登录");
    }

    @Override
    public void myInfoSuccess(MyInfoBean myInfoBean) {
        // The UID label is made visible only once account data has arrived.
        tvUid.setVisibility(View.VISIBLE);
        tvName.setText("用户名："+myInfoBean.getData().getAccount());
        // A blank or missing nickname falls back to the account. For example, account "abc" with
        // an empty name shows "昵称：abc".
        if (StringUtils.isBlank(myInfoBean.getData().getName())){
            tvCkname.setText("昵称："+myInfoBean.getData().getAccount());
        }else {
            tvCkname.setText("昵称:"+myInfoBean.getData().getName());
        }
        tvUid.setText("UID:"+myInfoBean.getData().getUid() );

        // qq and phone are cached from the latest response; nothing in this class reads them.
        qq = myInfoBean.getData().getQq();
        phone = myInfoBean.getData().getPhone();


    }

    /**
     * On failure the labels keep whatever they showed before, and no message is shown.
     */
    @Override
    public void myInfoFail(String string_fail) {

    }
}
