/*
 * Binds cash-flow records to rows showing an avatar, name, date and amount. The avatar loads the
 * record's image when that is not blank and the bundled logo otherwise. The time string becomes a
 * day-level date through stampToDate. The base adapter gets the layout and holder from the two
 * overrides, and a click listener can be stored.
 */
package cn.xz.basiclib.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.xz.basiclib.R;
import cn.xz.basiclib.base.recyclerview.BaseRecyclerViewAdapter;
import cn.xz.basiclib.base.recyclerview.BaseRecyclerViewHolder;
import cn.xz.basiclib.bean.CashflowBean;
import cn.xz.basiclib.util.StringUtils;

import com.bumptech.glide.Glide;

import de.hdodenhof.circleimageview.CircleImageView;

import java.sql.Date;
import java.text.SimpleDateFormat;

public class IncomeAdapter extends BaseRecyclerViewAdapter<CashflowBean.DataBean.RecordsBean> {
    @Override
    protected int getLayoutResId(int viewType) {
        return R.layout.income_list_item;
    }

    @Override
    protected BaseRecyclerViewHolder getViewHolder(ViewGroup parent, View itemView, int viewType) {
        return new MyViewHolder(itemView);
    }

    class MyViewHolder extends BaseRecyclerViewHolder<CashflowBean.DataBean.RecordsBean> {
        private TextView tvTitle;
        private CircleImageView ivAvter;
        private TextView tvTime;
        private TextView tvMoney;
        public MyViewHolder(View itemView) {
            super(itemView);
            tvTitle = itemView.findViewById(R.id.tv_title);
            ivAvter = itemView.findViewById(R.id.iv_avter);
            tvTime = itemView.findViewById(R.id.tv_time);
            tvMoney = itemView.findViewById(R.id.tv_money);
        }

        @Override
        public void onBindData(CashflowBean.DataBean.RecordsBean item, int position) {
            // Both branches start a new load into the avatar, so a recycled row always replaces
            // the image it showed before.
            if (!StringUtils.isBlank(item.getImg())){
                Glide.with(getContext()).load(item.getImg()).into(ivAvter);
            }else {
                Glide.with(getContext()).load(R.drawable.logo).into(ivAvter);
            }
            tvTitle.setText(item.getName());
            // The time goes through stampToDate as milliseconds; a non-numeric value throws
            // NumberFormatException while the row is bound.
            tvTime.setText(stampToDate(item.getTime()));
            // Price and unit are joined with no space, so a price of 5 and a unit of pts show
            // 5pts.
            tvMoney.setText(item.getPrice()+""+item.getUnit());
        }

    }

    /**
     * 时间转换
     * */
    public static String stampToDate(String s){
        String res;
        // The value is read as milliseconds and printed only to the day, so any two times within
        // the same local day give the same string.
        long lt=new Long(s);
        Date date=new Date(lt);
        SimpleDateFormat simpleDateFormat=new SimpleDateFormat("yyyy-MM-dd");
        res=simpleDateFormat.format(date);
        return res;
    }

    private OnClickListener ClickListener;
    /**
     * Replaces any earlier listener; passing null clears it.
     */
    public void setOnClickListener(OnClickListener onclickListener){
        this.ClickListener = onclickListener;
    }
    public interface OnClickListener {
        void  OnClick(int i,String id);
    }
}
