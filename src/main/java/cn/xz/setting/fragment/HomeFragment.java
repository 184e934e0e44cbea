/*
 * Home task list screen: on creation it loads the banners and the first page of 20 tasks through
 * HomePresenter, then reloads page 1 on pull-to-refresh and on every later resume, and fetches the
 * next page on load-more. isRefresh tells the shared success callback whether to replace or append
 * the records and which loading state of SwipeToLoadLayout to end; the size of each returned page
 * turns load-more on or off.
 */
package cn.xz.setting.fragment;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import cn.xz.basiclib.adapter.ImgListAdapter;
import cn.xz.basiclib.adapter.TaskorderAdapter;
import cn.xz.basiclib.base.fragment.BaseFragment;
import cn.xz.basiclib.bean.BannerBean;
import cn.xz.basiclib.bean.NoticeBean;
import cn.xz.basiclib.bean.PlayBean;
import cn.xz.basiclib.bean.PostBean;
import cn.xz.basiclib.bean.TaskInfoBean;
import cn.xz.basiclib.bean.WalletInfoBean;
import cn.xz.basiclib.util.ToastUtils;
import cn.xz.basiclib.widget.swipetoloadlayout.SwipeToLoadLayout;
import cn.xz.setting.R;
import cn.xz.setting.presenter.HomeContract;
import cn.xz.setting.presenter.HomePresenter;

import com.alibaba.android.arouter.launcher.ARouter;

/**
 * Task list page: a banner row and the task list with pull-to-refresh and load-more.
 */
public class HomeFragment extends BaseFragment implements HomeContract.myView {
    private TextView tvText;
    private RecyclerView recyclerView;
    private RecyclerView swipeTarget;
    private SwipeToLoadLayout swipeToloadLayout;
    private ImgListAdapter imgListAdapter;
    private TaskorderAdapter taskorderAdapter;
    private HomePresenter homePresenter;
    /**
     * 1-based page index, 20 tasks a page.
     */
    private int page = 1;
    /**
     * True for pull-to-refresh (replace the list), false for load-more (append).
     */
    private boolean isRefresh;
    /**
     * False until the first onResume, so the initial load in initComponents is not repeated.
     */
    private boolean resumed;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home;
    }

    @Override
    protected void initComponents() {

    }

    @Override
    protected void initComponents(View view) {
        initView(view);

        imgListAdapter = new ImgListAdapter();
        // Banners scroll horizontally in their own list, apart from the pulled task list.
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        recyclerView.setAdapter(imgListAdapter);

        taskorderAdapter = new TaskorderAdapter();
        // Clicks branch on the task's exist value: 1 and 4 open the task details page with the
        // task id, 2 and 3 only show a toast, and any other value does nothing.
        taskorderAdapter.setOnClickListener((i, id, exist) -> {
            switch (exist) {
                case 1:
                case 4:
                    ARouter.getInstance().build("/homes/taskdetails").withString("id", id).navigation();
                    break;
                case 2:
                    ToastUtils.showShort("已完成");
                    break;
                case 3:
                    ToastUtils.showShort("已抢完");
                    break;
            }
        });
        swipeTarget.setLayoutManager(new LinearLayoutManager(getContext()));
        swipeTarget.setAdapter(taskorderAdapter);

        homePresenter = new HomePresenter();
        homePresenter.attachView(this);
        homePresenter.getBanner();
        // isRefresh starts false, so the first page is appended to the empty adapter.
        homePresenter.taskInfo(null, page + "", "20");

        // Refresh goes back to page 1 and replaces the list.
        swipeToloadLayout.setOnRefreshListener(() -> {
            isRefresh = true;
            page = 1;
            homePresenter.taskInfo(null, page + "", "20");
        });
        // page is raised before the request, so after one refresh and two load-mores it is 3.
        swipeToloadLayout.setOnLoadMoreListener(() -> {
            isRefresh = false;
            page++;
            homePresenter.taskInfo(null, page + "", "20");
        });
    }

    private void initView(View view) {
        tvText = view.findViewById(R.id.tv_text);
        recyclerView = view.findViewById(R.id.recyclerView);
        swipeTarget = view.findViewById(R.id.swipe_target);
        swipeToloadLayout = view.findViewById(R.id.swipe_toload_layout);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The first resume follows the load above; later ones reload page 1, so a task finished
        // meanwhile shows its new state.
        if (resumed) {
            isRefresh = true;
            page = 1;
            homePresenter.taskInfo(null, page + "", "20");
        }
        resumed = true;
    }

    @Override
    public void getBannerSuccess(BannerBean.DataBean bean) {
        imgListAdapter.updateData(bean.getRecords());
    }

    /**
     * A banner failure also ends any running refresh or load-more; both calls return at once when
     * that state is not active.
     */
    @Override
    public void getBannerFail(String err) {
        ToastUtils.showShort(err);
        swipeToloadLayout.setRefreshing(false);
        swipeToloadLayout.setLoadingMore(false);
    }

    @Override
    public void taskInfoSuccess(TaskInfoBean.DataBean bean) {
        // The callback relies on isRefresh as set by the latest request; each branch ends only the
        // loading state that request started.
        if (isRefresh) {
            taskorderAdapter.updateData(bean.getRecords());
            swipeToloadLayout.setRefreshing(false);
        } else {
            taskorderAdapter.addMore(bean.getRecords());
            swipeToloadLayout.setLoadingMore(false);
        }
        if (bean.getRecords().size() == 0) {
            tvText.setVisibility(View.VISIBLE);
        } else {
            tvText.setVisibility(View.GONE);
        }
        // A short page is the last one.
        if (bean.getRecords().size() < 20) {
            // Example: 20 records keep load-more on; 13 turn it off until a later page, such as
            // after a refresh, has 20 again.
            swipeToloadLayout.setLoadMoreEnabled(false);
        } else {
            swipeToloadLayout.setLoadMoreEnabled(true);
        }
    }

    /**
     * The remaining HomeContract callbacks are not used by this screen and do nothing.
     */
    @Override
    public void walletInfoSuccess(WalletInfoBean bean) {

    }

    @Override
    public void awardSuccess(PostBean bean) {

    }

    @Override
    public void getNoticeSuccess(NoticeBean bean) {

    }

    @Override
    public void infoDetailSuccess(TaskInfoBean.DataBean bean) {

    }

    @Override
    public void playSuccess(PlayBean bean) {

    }
}
