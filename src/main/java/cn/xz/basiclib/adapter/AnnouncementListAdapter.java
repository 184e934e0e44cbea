/*
 * Binds notice records to list rows, filling a title and a creation time that the record already
 * holds as text. The base adapter gets the layout and view holder from the two overrides. The
 * adapter also offers a formatter that reads timestamps as milliseconds and stores a click
 * listener set from outside.
 */
package cn.xz.basiclib.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.xz.basiclib.R;
import cn.xz.basiclib.base.recyclerview.BaseRecyclerViewAdapter;
import cn.xz.basiclib.base.recyclerview.BaseRecyclerViewHolder;
import cn.xz.basiclib.bean.NoticeBean;

import java.sql.Date;
import java.text.SimpleDateFormat;

public class AnnouncementListAdapter extends BaseRecyclerViewAdapter<NoticeBean.DataBean.RecordsBean> {
    @Override
    protected int getLayoutResId(int viewType) {
        return R.layout.announcementlist_list_item;
    }

    @Override
    protected BaseRecyclerViewHolder getViewHolder(ViewGroup parent, View itemView, int viewType) {
        return new MyViewHolder(itemView);
    }

    class MyViewHolder extends BaseRecyclerViewHolder<NoticeBean.DataBean.RecordsBean> {
        private TextView tvTitle;
        private TextView tvTime;
        private TextView tvMoney;
        public MyViewHolder(View itemView) {
            super(itemView);
            tvTitle = itemView.findViewById(R.id.tv_title);
            tvTime = itemView.findViewById(R.id.tv_time);
            tvMoney = itemView.findViewById(R.id.tv_money);
        }

        @Override
        public void onBindData(NoticeBean.DataBean.RecordsBean item, int position) {
            // The empty-string prefix shows a null title as the text null rather than passing null
            // to setText.
            tvTitle.setText(""+item.getTitle());
            // The creation time is shown exactly as the record supplies it; stampToDate is not
            // applied here.
            tvTime.setText(item.getCreateTime());
        }

    }

    /**
     * 时间转换
     * */
    public static String stampToDate(String s){
        String res;
        // Unlike the seconds-based formatter in ProblemAdapter, this one reads the value as
        // milliseconds, so 1500 means 1.5 seconds after the epoch. Non-numeric or null input
        // throws NumberFormatException. Formatting uses the device's default time zone.
        long lt=new Long(s);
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
