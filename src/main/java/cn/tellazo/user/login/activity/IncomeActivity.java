/*
 * Income detail list with pull-to-refresh and load-more. Data is asked from the presenter's
 * cashflow in slices of 20, and page and isRefresh record which request is outstanding.
 * cashflowSuccess either replaces the adapter data on refresh or appends it on the first load and
 * on load-more, toggles the empty text, and turns load-more off when a slice comes back with fewer
 * than 20 records. cashflowFail stops the matching spinner.
 */
package cn.tellazo.user.login.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.tellazo.user.login.presenter.IncomeContact;
import cn.tellazo.user.login.presenter.IncomePresenter;
import cn.xz.basiclib.adapter.IncomeAdapter;
import cn.xz.basiclib.base.activity.BaseActivity;
import cn.xz.basiclib.bean.CashflowBean;
import cn.xz.basiclib.widget.swipetoloadlayout.SwipeToLoadLayout;
import cn.xz.user.R;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.github.ybq.android.spinkit.SpinKitView;

/**
 * 收入明细
 */
@Route(path = "/login/ income")
public class IncomeActivity extends BaseActivity implements IncomeContact.myView {
    private TextView tvText;

    private SpinKitView spinKit;
    private TextView tvRefresh;
    private RecyclerView swipeTarget;
    private ImageView ivSuccess;
    private SwipeToLoadLayout swipeToloadLayout;
    private TextView tvLoadMore;
    private IncomeAdapter incomeAdapter;
    private IncomePresenter incomePresenter;
    /**
     * One-based: the first load and each refresh ask for page 1, and each load-more asks for the
     * next page.
     */
    private int page = 1;
    /**
     * Set before each request so the callbacks know whether to replace or append and which spinner
     * to stop.
     */
    private boolean isRefresh;

    @Override
    protected int getLayoutId() {
        return R.layout.layout_recyclerview;
    }

    @Override
    protected void initComponents() {
        initView();
        addSindleTitleBar("收入明细");
        // The adapter is attached before the first request so the first response has a list to
        // fill.
        incomeAdapter = new IncomeAdapter();
        swipeTarget.setLayoutManager(new LinearLayoutManager(this));
        swipeTarget.setAdapter(incomeAdapter);
        incomePresenter = new IncomePresenter();
        incomePresenter.attachView(this);
        // isRefresh starts false, so this first response takes the append path into the still-empty
        // adapter.
        incomePresenter.cashflow("1", page + "", "20");
        swipeToloadLayout.setOnRefreshListener(() -> {
            isRefresh = true;
            // Resetting to 1 makes the replacement start again from the first slice.
            page = 1;
            incomePresenter.cashflow("1", page + "", "20");
        });

        swipeToloadLayout.setOnLoadMoreListener(() -> {
            isRefresh = false;
            // Incremented before sending: after page 1 this asks for "2", and a failure brings
            // page back to 1.
            page++;
            incomePresenter.cashflow("1", page + "", "20");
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

    @Override
    public void cashflowSuccess(CashflowBean.DataBean bean) {
        if (isRefresh) {
            incomeAdapter.updateData(bean.getRecords());
            swipeToloadLayout.setRefreshing(false);
        } else {
            incomeAdapter.addMore(bean.getRecords());
            swipeToloadLayout.setLoadingMore(false);
        }
        // The empty text shows only when the whole list is empty.
        if (incomeAdapter.getItemCount() == 0) {
            tvText.setVisibility(View.VISIBLE);

        } else {
            tvText.setVisibility(View.GONE);

        }
        // A full slice of 20 keeps load-more on; 13 records turn it off because no further page is
        // expected. A later refresh that returns 20 turns it on again.
        if (bean.getRecords().size() < 20) {
            swipeToloadLayout.setLoadMoreEnabled(false);
        } else {
            swipeToloadLayout.setLoadMoreEnabled(true);

        }
    }

    @Override
    public void cashflowFail(String message) {
        // Only the spinner of the pending action is stopped and the list is left as it is. A failed
        // load-more takes the page back, so the next one asks for it again.
        if (isRefresh) {
            swipeToloadLayout.setRefreshing(false);
        } else {
            swipeToloadLayout.setLoadingMore(false);
            page--;

        }

    }
}
