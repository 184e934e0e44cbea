/*
 * Shows one notice. It reads the notice id from the "id" intent extra, asks HomePresenter for that
 * notice, and on success fills the title, date and content views from the first record returned.
 * It implements the shared home view contract, so every callback other than getNoticeSuccess is
 * left empty.
 */
package cn.xz.setting.activity;

import android.widget.TextView;

import cn.xz.basiclib.base.activity.BaseActivity;
import cn.xz.basiclib.bean.BannerBean;
import cn.xz.basiclib.bean.NoticeBean;
import cn.xz.basiclib.bean.PlayBean;
import cn.xz.basiclib.bean.PostBean;
import cn.xz.basiclib.bean.TaskInfoBean;
import cn.xz.basiclib.bean.WalletInfoBean;
import cn.xz.setting.R;
import cn.xz.setting.presenter.HomeContract;
import cn.xz.setting.presenter.HomePresenter;

import com.alibaba.android.arouter.facade.annotation.Route;

@Route(path = "/homes/ANNOUNCEMENT")
public class AnnouncementActivity extends BaseActivity implements HomeContract.myView {


    private String noticeId;
    private HomePresenter homePresenter;
    private TextView tvDate,tvTitle,tvContent;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_announcement;
    }

    @Override
    protected void initComponents() {
        // Views are bound before the request is made, so they are set by the time the callback
        // arrives.
        initView();
        noticeId = getIntent().getStringExtra("id");
        homePresenter = new HomePresenter();
        homePresenter.attachView(this);
        // A missing extra gives a null noticeId, which is passed on unchanged.
        homePresenter.getNotice(noticeId,null,null);
        addSindleTitleBar("公告详情");

    }

    private void initView() {
        tvTitle = findViewById(R.id.tv_title);
        tvDate = findViewById(R.id.tv_date);
        tvContent = findViewById(R.id.tv_content);

    }

    @Override
    public void walletInfoSuccess(WalletInfoBean walletInfoBean) {
    }

    @Override
    public void taskInfoSuccess(TaskInfoBean.DataBean dataBean) {
    }


    @Override
    public void getBannerSuccess(BannerBean.DataBean dataBean) {

    }

    @Override
    public void getBannerFail(String message) {

    }

    @Override
    public void getNoticeSuccess(NoticeBean noticeBean) {
        // Expects at least one record; an empty list makes get(0) throw.
        NoticeBean.DataBean.RecordsBean recordsBean =
                noticeBean.getData().getRecords().get(0);
        tvTitle.setText(recordsBean.getTitle());
        tvDate.setText(recordsBean.getCreateTime());
        tvContent.setText(recordsBean.getContent());

    }

    @Override
    public void infoDetailSuccess(TaskInfoBean.DataBean dataBean) {

    }

    @Override
    public void awardSuccess(PostBean dataBean) {

    }

    @Override
    public void playSuccess(PlayBean dataBean) {

    }
}
