/*
 * Shows the user's withdrawal records as a list loaded 20 at a time, with pull-to-refresh and
 * load-more. Both gestures call the presenter's withdraw with a page number, and isRefresh tells
 * the answer handlers whether to replace or append the rows and which spinner to stop. The page
 * counter is the shared state: refresh sets it to 1, load-more raises it, and a failed load-more
 * lowers it again. Load-more is turned off once a page comes back with fewer than 20 rows.
 */
package cn.xz.setting.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.xz.basiclib.adapter.WithdrawalsAdapter;
import cn.xz.basiclib.base.activity.BaseActivity;
import cn.xz.basiclib.bean.MyInfoBean;
import cn.xz.basiclib.bean.WithdrawBean;
import cn.xz.basiclib.util.ToastUtils;
import cn.xz.basiclib.widget.swipetoloadlayout.SwipeToLoadLayout;
import cn.xz.setting.R;
import cn.xz.setting.presenter.AliPayWithdrawalsContract;
import cn.xz.setting.presenter.AliPayWithdrawalsPresenter;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.github.ybq.android.spinkit.SpinKitView;

@Route(path = "/homes/withdrawalsrecord")
public class WithdrawalsRecordActivity
        extends BaseActivity
        implements AliPayWithdrawalsContract.myView
{


    private TextView tvText;
    private SpinKitView spinKit;
    private ImageView ivSuccess;
    private TextView tvRefresh;
    private RecyclerView swipeTarget;
    private TextView tvLoadMore;
    private SwipeToLoadLayout swipeToloadLayout;
    private AliPayWithdrawalsPresenter aliPayWithdrawalsPresenter;
    private WithdrawalsAdapter withdrawalsAdapter;
    /**
     * Page asked for last, starting at 1; it must match the data the adapter holds.
     */
    private int page = 1;
    /**
     * False for the first load, so that answer is appended to the empty adapter.
     */
    private boolean isRefresh;

    @Override
    protected int getLayoutId() {
        return R.layout.layout_recyclerview;
    }

    @Override
    protected void initComponents() {
        initView();
        addSindleTitleBar("提现记录");

        aliPayWithdrawalsPresenter = new AliPayWithdrawalsPresenter();
        aliPayWithdrawalsPresenter.attachView(this);

        withdrawalsAdapter = new WithdrawalsAdapter();
        swipeTarget.setLayoutManager(new LinearLayoutManager(this));
        swipeTarget.setAdapter(withdrawalsAdapter);
        // Page number and page size go as strings; the size 20 must match the check in
        // withdrawSuccess.
        aliPayWithdrawalsPresenter.withdraw(null, "" + page, "20");

        //刷新
        swipeToloadLayout.setOnRefreshListener(() -> {
            isRefresh = true;
            page = 1;
            aliPayWithdrawalsPresenter.withdraw(null, "" + page, "20");
        });
        //加载
        swipeToloadLayout.setOnLoadMoreListener(() -> {
            isRefresh = false;
            page++;
            aliPayWithdrawalsPresenter.withdraw(null, "" + page, "20");
        });
    }

    private void initView() {
        tvText = findViewById(R.id.tv_text);
        spinKit = findViewById(R.id.spin_kit);
        ivSuccess = findViewById(R.id.ivSuccess);
        tvRefresh = findViewById(R.id.tvRefresh);
        swipeTarget = findViewById(R.id.swipe_target);
        tvLoadMore = findViewById(R.id.tvLoadMore);
        swipeToloadLayout = findViewById(R.id.swipe_toload_layout);
    }

    @Override
    public void myInfoSuccess(MyInfoBean myInfoBean) {

    }

    /**
     * Stops only the spinner that the current gesture started.
     */
    @Override
    public void myInfoFail(String error) {
        ToastUtils.showShort(error);
        // A failed load-more takes the page back, so the next one asks for it again.
        if (isRefresh) {
            swipeToloadLayout.setRefreshing(false);
        } else {
            swipeToloadLayout.setLoadingMore(false);
            page--;
        }
    }

    /**
     * The empty-list text depends on the adapter's total count after the update, not on this page
     * alone.
     */
    @Override
    public void withdrawSuccess(WithdrawBean withdrawBean) {
        if (isRefresh) {
            withdrawalsAdapter.updateData(withdrawBean.getData().getRecords());
            swipeToloadLayout.setRefreshing(false);
        } else {
            withdrawalsAdapter.addMore(withdrawBean.getData().getRecords());
            swipeToloadLayout.setLoadingMore(false);
        }
        if (withdrawalsAdapter.getItemCount() == 0) {
            tvText.setVisibility(View.VISIBLE);
        } else {
            tvText.setVisibility(View.GONE);
        }
        // Example: a page of 20 rows keeps load-more on; a page of 7 means the last page was
        // reached and turns it off until a refresh returns a full page.
        if (withdrawBean.getData().getRecords().size() < 20) {
            swipeToloadLayout.setLoadMoreEnabled(false);
        } else {
            swipeToloadLayout.setLoadMoreEnabled(true);
        }
    }
}
