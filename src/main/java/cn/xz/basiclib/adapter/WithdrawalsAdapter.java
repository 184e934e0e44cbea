/*
 * Binds withdrawal records to rows showing the amount, creation time and status, with the bundled
 * logo as the avatar on each row. The status string picks the status text colour for three known
 * values. The base adapter gets the layout and holder from the two overrides. The adapter also
 * offers a millisecond formatter and stores a click listener set from outside.
 */
package cn.xz.basiclib.adapter;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.xz.basiclib.R;
import cn.xz.basiclib.base.recyclerview.BaseRecyclerViewAdapter;
import cn.xz.basiclib.base.recyclerview.BaseRecyclerViewHolder;
import cn.xz.basiclib.bean.WithdrawBean;

import com.bumptech.glide.Glide;

import de.hdodenhof.circleimageview.CircleImageView;

import java.sql.Date;
import java.text.SimpleDateFormat;

public class WithdrawalsAdapter extends BaseRecyclerViewAdapter<WithdrawBean.DataBean.RecordsBean> {
    @Override
    protected int getLayoutResId(int viewType) {
        return R.layout.withdrawals_list_item;
    }

    @Override
    protected BaseRecyclerViewHolder getViewHolder(ViewGroup parent, View itemView, int viewType) {
        return new MyViewHolder(itemView);
    }

    class MyViewHolder extends BaseRecyclerViewHolder<WithdrawBean.DataBean.RecordsBean> {
        private TextView tvTitle;
        private TextView tvTime;
        private TextView tvStatus;
        private CircleImageView ivAvter;
        public MyViewHolder(View itemView) {
            super(itemView);
            tvTitle = itemView.findViewById(R.id.tv_title);
            tvTime = itemView.findViewById(R.id.tv_time);
            tvStatus = itemView.findViewById(R.id.tv_status);
            ivAvter = itemView.findViewById(R.id.iv_avter);
        }

        @Override
        public void onBindData(WithdrawBean.DataBean.RecordsBean item, int position) {
            // A price of 10 is shown as 10元.
            tvTitle.setText(item.getPrice()+"元");
            // The creation time is shown exactly as the record supplies it; stampToDate is not
            // applied here.
            tvTime.setText(item.getCreateTime());
            // The concatenation shows a null status as the text null, but the switch below throws
            // NullPointerException on a null string.
            tvStatus.setText(""+item.getStatus());
            Glide.with(getContext()).load(R.drawable.logo).into(ivAvter);
            // Matching is exact on these three strings. Any other status keeps the colour the
            // recycled view had last.
            switch (item.getStatus()){
                case "审核中":
                    tvStatus.setTextColor(Color.parseColor("#F2935B"));
                    break;
                case "审核通过":
                    tvStatus.setTextColor(Color.parseColor("#64D38F"));
                    break;
                case "审核不通过":
                    tvStatus.setTextColor(Color.parseColor("#EB6C63"));
                    break;
            }

        }

    }

    /**
     * 时间转换
     * */
    public static String stampToDate(String s){
        String res;
        long lt=new Long(s);
        // The value is read as milliseconds, so 1500 means 1.5 seconds after the epoch.
        // Non-numeric or null input throws NumberFormatException, and formatting uses the device's
        // default time zone.
        Date date=new Date(lt);
        SimpleDateFormat simpleDateFormat=new SimpleDateFormat("yyyy-MM-dd HH:mm");
        res=simpleDateFormat.format(date);
        return res;
    }

    private OnClickListener ClickListener;
    public void setOnClickListener(OnClickListener onclickListener){
        // Replaces any earlier listener; passing null clears it.
        this.ClickListener = onclickListener;
    }
    public interface OnClickListener {
        void  OnClick(int i,String id);
    }
}
