/*
 * Shows the wallet balance, gates the withdraw and withdrawal-history screens behind a bound
 * Alipay account, and runs a looping vertical ticker of notice texts. MyInfoPresenter supplies the
 * balance and the account data (real name and Alipay account), and HomePresenter supplies the
 * notice list. onResume refetches the balance and account data, pull-to-refresh refetches the
 * balance and notices, and each success callback here ends the refresh animation. getNoticeSuccess
 * turns records into strings and installs a new Adapter whose count is Integer.MAX_VALUE, with
 * positions wrapping modulo the list size.
 */
package cn.xz.setting.fragment;

import android.content.Context;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.xz.basiclib.base.fragment.BaseFragment;
import cn.xz.basiclib.bean.BannerBean;
import cn.xz.basiclib.bean.MyInfoBean;
import cn.xz.basiclib.bean.NoticeBean;
import cn.xz.basiclib.bean.PlayBean;
import cn.xz.basiclib.bean.PostBean;
import cn.xz.basiclib.bean.TaskInfoBean;
import cn.xz.basiclib.bean.WalletInfoBean;
import cn.xz.basiclib.presenter.MyInfoContract;
import cn.xz.basiclib.presenter.MyInfoPresenter;
import cn.xz.basiclib.util.StringUtils;
import cn.xz.basiclib.util.ToastUtils;
import cn.xz.basiclib.widget.swipetoloadlayout.SwipeToLoadLayout;
import cn.xz.setting.Adapter.AutoScrollLayoutManager;
import cn.xz.setting.Adapter.AutoScrollRecyclerView;
import cn.xz.setting.R;
import cn.xz.setting.presenter.HomeContract;
import cn.xz.setting.presenter.HomePresenter;

import com.alibaba.android.arouter.launcher.ARouter;
import com.github.ybq.android.spinkit.SpinKitView;

import java.util.ArrayList;
import java.util.List;

/**
 * Implementing HomeContract.myView requires every home callback, so the banner, task, play and
 * award methods exist only to satisfy the interface.
 */
public class WithdrawFragment extends BaseFragment implements MyInfoContract.myView, HomeContract.myView {

    private MyInfoPresenter myInfoPresenter;
    private HomePresenter homePresenter;
    private TextView tvTitle;
    private TextView tvAvailable;
    private TextView tvWithdraw;
    private TextView tvMore;
    /**
     * Bound to R.id.recyclerView, the same view that recyclerView below points to. Only this field
     * gets the layout manager and the adapters.
     */
    private AutoScrollRecyclerView autoScrollRecyclerView;
    private TextView tvRecView;
    /**
     * name and account are set only by myInfoSuccess. Until that first response arrives, both
     * buttons show the bind prompt.
     */
    private String name;
    private String account;
    private ImageView ivSuccess;
    private TextView tvRefresh;
    private AutoScrollRecyclerView recyclerView;
    private TextView tvRecview;
    private NestedScrollView swipeTarget;
    private TextView tvLoadMore;
    private SwipeToLoadLayout swipeToloadLayout;
    private SpinKitView spinKit;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_withdraw;
    }

    /**
     * isRefresh is set true at start and on each refresh, and never set false in this class. As a
     * result, every response callback below stops the refresh indicator.
     */
    private boolean isRefresh = true;

    @Override
    public void onResume() {
        super.onResume();
        // Relies on initComponents(View) having created myInfoPresenter before the first resume.
        myInfoPresenter.walletInfo();
        myInfoPresenter.myInfo();

    }

    @Override
    protected void initComponents() {

    }


    @Override
    protected void initComponents(View view) {
        initView(view);
        homePresenter = new HomePresenter();
        homePresenter.attachView(this);

        // Uses the same arguments as the refresh listener, so a refresh reloads the same notice
        // query.
        homePresenter.getNotice("-1", "1", "50");

        myInfoPresenter = new MyInfoPresenter();
        myInfoPresenter.attachView(this);

        swipeToloadLayout.setOnRefreshListener(() -> {
            // 不带上拉加载
            isRefresh = true;
            myInfoPresenter.walletInfo();

            homePresenter.getNotice("-1", "1", "50");

        });

        // 关闭加载更多功能
        swipeToloadLayout.setLoadMoreEnabled(false);

        tvWithdraw.setOnClickListener(v -> {

            // Both the real name and the Alipay account must be non-blank. If either is blank, a
            // toast appears instead of navigating.
            if (StringUtils.isBlank(name) || StringUtils.isBlank(account)) {
                ToastUtils.showShort("请先绑定支付宝账号");
            } else {
                ARouter.getInstance().build("/homes/alipaywithdrawals").navigation();
            }
        });

        tvMore.setOnClickListener(v -> {

            // Applies the same binding gate as the withdraw button, so history is also reachable
            // only with a bound account.
            if (StringUtils.isBlank(name) || StringUtils.isBlank(account)) {
                ToastUtils.showShort("请先绑定支付宝账号");
            } else {
                ARouter.getInstance().build("/homes/withdrawalsrecord").navigation();
            }
        });


        // The layout manager is set once here; each notice response only swaps the adapter.
        AutoScrollLayoutManager layoutManager = new AutoScrollLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        autoScrollRecyclerView.setLayoutManager(layoutManager);
    }

    private void initView(View view) {
        autoScrollRecyclerView = (AutoScrollRecyclerView) view.findViewById(R.id.recyclerView);
        tvTitle = (TextView) view.findViewById(R.id.tv_title);
        tvAvailable = (TextView) view.findViewById(R.id.tv_available);
        tvWithdraw = (TextView) view.findViewById(R.id.tv_withdraw);
        tvMore = (TextView) view.findViewById(R.id.tv_more);

        tvRecView = (TextView) view.findViewById(R.id.tv_recview);
        ivSuccess = (ImageView) view.findViewById(R.id.ivSuccess);
        tvRefresh = (TextView) view.findViewById(R.id.tvRefresh);
        tvRecview = (TextView) view.findViewById(R.id.tv_recview);
        recyclerView = (AutoScrollRecyclerView) view.findViewById(R.id.recyclerView);
        swipeTarget = (NestedScrollView) view.findViewById(R.id.swipe_target);
        tvLoadMore = (TextView) view.findViewById(R.id.tvLoadMore);
        swipeToloadLayout = (SwipeToLoadLayout) view.findViewById(R.id.swipe_toload_layout);
    }

    @Override
    public void walletInfoSuccess(WalletInfoBean bean) {
        // Prefixing with an empty string turns the total price, whatever its type, into text for
        // the label.
        tvAvailable.setText("" + bean.getData().getTotalPrice());

        if (isRefresh) {
            swipeToloadLayout.setRefreshing(false);
            swipeToloadLayout.setLoadingMore(false);
        }

    }

    @Override
    public void myInfoSuccess(MyInfoBean myInfoBean) {
        // These two values are the ones the withdraw and history buttons check before navigating.
        name = myInfoBean.getData().getRealname();
        account = myInfoBean.getData().getAlipay();

        if (isRefresh) {
            swipeToloadLayout.setRefreshing(false);
            swipeToloadLayout.setLoadingMore(false);
        }
    }

    @Override
    public void getBannerSuccess(BannerBean.DataBean bean) {

    }

    @Override
    public void getBannerFail(String string_fail) {
        ToastUtils.showShort(string_fail);
        if (isRefresh) {
            swipeToloadLayout.setRefreshing(false);
            swipeToloadLayout.setLoadingMore(false);
        }
    }

    @Override
    public void taskInfoSuccess(TaskInfoBean.DataBean bean) {

    }

    @Override
    public void infoDetailSuccess(TaskInfoBean.DataBean bean) {

    }

    @Override
    public void playSuccess(PlayBean playBean) {

    }

    @Override
    public void getNoticeSuccess(NoticeBean bean) {
        // The label above the ticker is hidden when there are no records and shown otherwise.
        if (bean.getData().getRecords().size() > 0) {
            tvRecView.setVisibility(View.VISIBLE);
        } else {
            tvRecView.setVisibility(View.GONE);
        }

        if (isRefresh) {
            swipeToloadLayout.setRefreshing(false);
            swipeToloadLayout.setLoadingMore(false);
        }


        List<String> list = new ArrayList<>();
        // Copies only each record's content text. For example, records with contents "A" and "B"
        // give the list ["A", "B"].
        for (int i = 0; i < bean.getData().getRecords().size(); i++) {
            list.add(bean.getData().getRecords().get(i).getContent());
        }

        // The cast succeeds because list was created as an ArrayList just above.
        Adapter adapter = new Adapter(getContext(), (ArrayList<String>) list);
        autoScrollRecyclerView.setAdapter(adapter);
        // The target is getItemCount(), which is Integer.MAX_VALUE for a non-null list. The smooth
        // scroll therefore keeps moving through the repeated items instead of stopping at the end
        // of the real list.
        autoScrollRecyclerView.smoothScrollToPosition(adapter.getItemCount());

    }

    @Override
    public void awardSuccess(PostBean bean) {

    }

    /**
     * Holds the single TextView R.id.tv from item_recycler, which shows one notice.
     */
    class ViewHolder extends RecyclerView.ViewHolder {

        TextView tvText;

        public ViewHolder(View itemView) {
            super(itemView);
            tvText = itemView.findViewById(R.id.tv);
        }

    }

    class Adapter extends RecyclerView.Adapter<ViewHolder> {

        private Context context;
        private List<String> list;

        /**
         * Keeps the given list reference; getNoticeSuccess builds a fresh list and adapter for
         * each response.
         */
        public Adapter(Context context, ArrayList<String> list) {
            this.context = context;
            this.list = list;
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_recycler, parent, false));
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            // The empty check prevents a modulo by zero, which would throw ArithmeticException.
            // With no notices, rows bind with whatever text they already had.
            if (!list.isEmpty()) {
                // Wraps the virtual position onto the real list. For example, with 2 notices,
                // position 5 gives 5 % 2 = 1, which is the second notice.
                holder.tvText.setText(list.get(position % list.size()));
            }
        }

        // 返回极大数量以实现公告循环滚动
        @Override
        public int getItemCount() {
            // Only a null list yields 0 items. An empty list still reports Integer.MAX_VALUE, and
            // onBindViewHolder then skips setting text.
            return list == null ? 0 : Integer.MAX_VALUE;
        }
    }

}
