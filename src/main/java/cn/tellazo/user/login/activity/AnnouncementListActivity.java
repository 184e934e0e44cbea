/*
 * Shows a paged list of notices with pull-to-refresh and load-more. The presenter is asked for 20
 * records per page with an empty first argument and the page number as a string. Refresh resets to
 * page 1 and replaces the list, and load-more asks for the next page and appends it. Tapping a
 * record opens the announcement route with that record's id.
 */
package cn.tellazo.user.login.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.tellazo.user.login.presenter.AnnouncementListConract;
import cn.tellazo.user.login.presenter.AnnouncementListPresenter;
import cn.xz.basiclib.adapter.AnnouncementListAdapter;
import cn.xz.basiclib.base.activity.BaseActivity;
import cn.xz.basiclib.base.recyclerview.OnRvItemClickListener;
import cn.xz.basiclib.bean.NoticeBean;
import cn.xz.basiclib.widget.swipetoloadlayout.SwipeToLoadLayout;
import cn.xz.user.R;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.github.ybq.android.spinkit.SpinKitView;

@Route(path = "/login/announcementlist")
public class AnnouncementListActivity extends BaseActivity implements AnnouncementListConract.myView {

    private AnnouncementListPresenter announcementListPresenter;
    private AnnouncementListAdapter announcementListAdapter;
    private TextView tvText;
    private SpinKitView spinKit;
    private ImageView ivSuccess;
    private TextView tvRefresh;
    private RecyclerView swipeTarget;
    private SwipeToLoadLayout swipeToloadLayout;
    /**
     * page is 1-based and sent as a string. isRefresh records whether the pending response replaces
     * (true) or appends to (false) the list.
     */
    private int page = 1;
    private boolean isRefresh = true;
    private TextView tvLoadMore;
    @Override
    protected int getLayoutId() {
        return R.layout.layout_recyclerview;
    }

    @Override
    protected void initComponents() {
        initView();
        addSindleTitleBar("公告中心");
        announcementListPresenter = new AnnouncementListPresenter();
        announcementListPresenter.attachView(this);
        // The first request is sent before the adapter is created. getNoticeSuccess depends on the
        // reply arriving after initComponents has finished assigning it.
        announcementListPresenter.getNotice("", "" + page, "20");
        announcementListAdapter = new AnnouncementListAdapter();
        swipeTarget.setLayoutManager(new LinearLayoutManager(this));
        swipeTarget.setAdapter(announcementListAdapter);
        // The flag and page are set before the request so the reply handler sees the mode that
        // produced it.
        swipeToloadLayout.setOnRefreshListener(() -> {isRefresh = true;
            page = 1;
            announcementListPresenter.getNotice("", "" + page, "20");
        });
        swipeToloadLayout.setOnLoadMoreListener(() -> {
            isRefresh = false;
            // For example, after page 1 loads, a pull-up asks for "2". If it fails, getBannerFail
            // puts page back to 1.
            page++;
            announcementListPresenter.getNotice("", "" + page, "20");
        });
        announcementListAdapter.setOnRvItemClickListener(new OnRvItemClickListener<NoticeBean.DataBean.RecordsBean>() {
            @Override
            public void onItemClick(View view, int position, NoticeBean.DataBean.RecordsBean data) {
                // Only the record's id is passed to the target screen, under the key "id".
                ARouter.getInstance()
                        .build("/homes/ANNOUNCEMENT")
                        .withString("id", data.getId())
                        .navigation();
            }
        });
    }

    private void initView() {
        tvText = (TextView) findViewById(R.id.tv_text);
        spinKit = (SpinKitView) findViewById(R.id.spin_kit);
        ivSuccess = (ImageView) findViewById(R.id.ivSuccess);
        tvRefresh = (TextView) findViewById(R.id.tvRefresh);
        swipeTarget = (RecyclerView) findViewById(R.id.swipe_target);
        tvLoadMore = (TextView) findViewById(R.id.tvLoadMore);
        swipeToloadLayout = (SwipeToLoadLayout) findViewById(R.id.swipe_toload_layout);
    }

    /**
     * This is the notice list's failure callback despite its banner name, and it never changes the
     * items already shown.
     */
    @Override
    public void getBannerFail(String msg) {
        // A failed load-more takes the page back, so the next one asks for it again.
        if (isRefresh) {
            swipeToloadLayout.setRefreshing(false);
        } else {
            swipeToloadLayout.setLoadingMore(false);
            page--;
        }
    }

    @Override
    public void getNoticeSuccess(NoticeBean bean) {
        // isRefresh, set by whichever listener fired last, picks both replace or append and which
        // spinner to stop.
        if (isRefresh) {
            announcementListAdapter.updateData(bean.getData().getRecords());
            swipeToloadLayout.setRefreshing(false);
        } else {
            // Appending keeps earlier pages in place, so the item count below covers every page
            // loaded so far.
            announcementListAdapter.addMore(bean.getData().getRecords());
            swipeToloadLayout.setLoadingMore(false);
        }
        // The empty-state text shows only when the whole list is empty.
        if (announcementListAdapter.getItemCount() == 0) {
            tvText.setVisibility(View.VISIBLE);
        } else {
            tvText.setVisibility(View.GONE);
        }
        // A reply with fewer than 20 records is treated as the last page. For example, 13 records
        // turns load-more off and 20 keeps it on, so a total that is a multiple of 20 costs one
        // more request that returns 0 and then turns it off.
        if (bean.getData().getRecords().size() < 20) {
            swipeToloadLayout.setLoadMoreEnabled(false);
        } else {
            swipeToloadLayout.setLoadMoreEnabled(true);
        }
    }
}
