/*
 * Shows a paged list of common problems that works like the notice list. It requests problem("-1",
 * page, "20"), replaces the list on pull-to-refresh, appends on load-more, and stops only the
 * active spinner on failure. Tapping a record opens the problem-details route with the record's
 * problemId. contactSuccess is part of the contract and does nothing here.
 */
package cn.tellazo.user.login.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.tellazo.user.login.presenter.CommonProblemConract;
import cn.tellazo.user.login.presenter.CommonProblemPresenter;
import cn.xz.basiclib.ProblemAdapter;
import cn.xz.basiclib.base.activity.BaseActivity;
import cn.xz.basiclib.base.recyclerview.OnRvItemClickListener;
import cn.xz.basiclib.bean.ContactBean;
import cn.xz.basiclib.bean.ProblemBean;
import cn.xz.basiclib.widget.swipetoloadlayout.SwipeToLoadLayout;
import cn.xz.user.R;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.github.ybq.android.spinkit.SpinKitView;

@Route(path = "/login/commonproblem")
public class CommonProblemActivity extends BaseActivity implements CommonProblemConract.myView {

    private CommonProblemPresenter commonProblemPresenter;
    private ProblemAdapter problemAdapter;
    private TextView tvText;
    private SpinKitView spinKit;
    private ImageView ivSuccess;
    private TextView tvRefresh;
    private RecyclerView swipeTarget;
    private SwipeToLoadLayout swipeToloadLayout;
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
        addSindleTitleBar("常见问题");
        commonProblemPresenter = new CommonProblemPresenter();
        commonProblemPresenter.attachView(this);
        problemAdapter = new ProblemAdapter();
        swipeTarget.setLayoutManager(new LinearLayoutManager(this));
        swipeTarget.setAdapter(problemAdapter);
        // The click listener is registered before the first request, so items are tappable as soon
        // as they appear.
        problemAdapter.setOnRvItemClickListener(new OnRvItemClickListener<ProblemBean.DataBean.RecordsBean>() {
            @Override
            public void onItemClick(View view, int position, ProblemBean.DataBean.RecordsBean data) {
                ARouter.getInstance()
                        .build("/login/ PROBLEMDETAILS")
                        .withString("id", data.getProblemId())
                        .navigation();

            }
        });
        // The first request goes out after the adapter is attached. Every call here passes "-1" as
        // the first argument and "20" as the page size.
        commonProblemPresenter.problem("-1", ""+page, "20");
        // Refresh resets the flag and page before requesting, so the reply replaces the list from
        // page 1.
        swipeToloadLayout.setOnRefreshListener(() -> {isRefresh = true;
            page = 1;
            commonProblemPresenter.problem("-1", ""+page, "20");
        });
        swipeToloadLayout.setOnLoadMoreListener(() -> {
            isRefresh = false;
            // page advances before the request; the response is appended because isRefresh is
            // false.
            page++;
            commonProblemPresenter.problem("-1", ""+page, "20");
        });

    }

    private void initView() {
        spinKit = (SpinKitView) findViewById(R.id.spin_kit);
        tvText = (TextView) findViewById(R.id.tv_text);
        ivSuccess = (ImageView) findViewById(R.id.ivSuccess);
        tvRefresh = (TextView) findViewById(R.id.tvRefresh);
        swipeTarget = (RecyclerView) findViewById(R.id.swipe_target);
        tvLoadMore = (TextView) findViewById(R.id.tvLoadMore);
        swipeToloadLayout = (SwipeToLoadLayout) findViewById(R.id.swipe_toload_layout);
    }

    @Override
    public void problemFail(String msg) {
        // On failure only the active spinner is stopped; the listed items are left as they were. A
        // failed load-more takes the page back, so the next one asks for it again.
        if(isRefresh){
            swipeToloadLayout.setRefreshing(false);
        }else {
            swipeToloadLayout.setLoadingMore(false);
            page--;
        }
    }

    @Override
    public void problemSuccess(ProblemBean.DataBean bean) {
        // isRefresh, set by the last listener to fire, picks replace or append and which spinner to
        // stop.
        if (isRefresh) {
            problemAdapter.updateData(bean.getRecords());
            swipeToloadLayout.setRefreshing(false);
        } else {
            problemAdapter.addMore(bean.getRecords());
            swipeToloadLayout.setLoadingMore(false);
        }
        // tvText is shown only when the adapter holds no items at all after the update.
        if (problemAdapter.getItemCount() == 0) {
            tvText.setVisibility(View.VISIBLE);
        } else {
            tvText.setVisibility(View.GONE);
        }
        // Fewer than 20 records marks the last page. For example, 7 records disables load-more,
        // while exactly 20 leaves it on for one more request.
        if (bean.getRecords().size() < 20) {
            swipeToloadLayout.setLoadMoreEnabled(false);
        } else {
            swipeToloadLayout.setLoadMoreEnabled(true);
        }
    }

    @Override
    public void contactSuccess(ContactBean bean) {

    }
}
