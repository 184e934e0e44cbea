/*
 * Binds task records to rows showing an app icon, label, price, period, play time and remaining
 * count, plus an action button. The button's text and background follow the record's existTask
 * code. Tapping the button reports the row position, the task run id and that code to the listener
 * set through setOnClickListener. The base adapter gets the layout and holder from the two
 * overrides, and a seconds-based formatter is also provided.
 */
package cn.xz.basiclib.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.xz.basiclib.R;
import cn.xz.basiclib.base.recyclerview.BaseRecyclerViewAdapter;
import cn.xz.basiclib.base.recyclerview.BaseRecyclerViewHolder;
import cn.xz.basiclib.bean.TaskInfoBean;
import cn.xz.basiclib.util.GlidRoundUtils;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.sql.Date;
import java.text.SimpleDateFormat;

public class TaskorderAdapter extends BaseRecyclerViewAdapter<TaskInfoBean.DataBean.RecordsBean> {
    @Override
    protected int getLayoutResId(int viewType) {
        return R.layout.taskorder_list_item;
    }

    @Override
    protected BaseRecyclerViewHolder getViewHolder(ViewGroup parent, View itemView, int viewType) {
        return new MyViewHolder(itemView);
    }

    class MyViewHolder extends BaseRecyclerViewHolder<TaskInfoBean.DataBean.RecordsBean> {
        private TextView tvTitle;
        private ImageView ivAvter;
        private TextView tvMoney;
        private TextView tvDate;
        private TextView tvTime;
        private TextView tvNumber;
        private TextView tvQiangdan;
        public MyViewHolder(View itemView) {
            super(itemView);
            tvTitle = itemView.findViewById(R.id.tv_title);
            ivAvter = (ImageView) itemView.findViewById(R.id.iv_avter);
            tvTitle = itemView.findViewById(R.id.tv_title);
            tvMoney = itemView.findViewById(R.id.tv_money);
            tvDate = itemView.findViewById(R.id.tv_date);
            tvTime = itemView.findViewById(R.id.tv_time);
            tvNumber = itemView.findViewById(R.id.tv_number);
            tvQiangdan = itemView.findViewById(R.id.tv_qiangdan);
        }

        @Override
        public void onBindData(TaskInfoBean.DataBean.RecordsBean item, int position) {
            tvTitle.setText(""+item.getAppLabel());
            // The head value is turned into a string before loading, so null becomes the text
            // null. A GlidRoundUtils transform built with 180 is applied as a bitmap transform
            // before the image goes into the icon.
            Glide.with(context).load(""+item.getAppHead())
                    .apply(RequestOptions.bitmapTransform(new GlidRoundUtils(180)))  .into(ivAvter);

            // Labels are built inline: a price of 2 shows 2元, a period of 3 shows 第3期, and a play
            // time of 30 shows 试玩30秒.
            tvMoney.setText(item.getPrice()+"元");
            tvDate.setText("第"+item.getCurrentPeriod()+"期");
            tvTime.setText("试玩"+item.getPlayTime()+"秒");
            // Appending the empty string turns the count into text, because setText given an int
            // treats it as a string resource id.
            tvNumber.setText(item.getRestNum()+"");

            // Codes 1 to 4 each set both the background and the text. Any other code leaves
            // whatever the recycled view showed last.
            switch (item.getExistTask()){
                case 1:
                    tvQiangdan.setBackgroundResource(R.drawable.et_bg_jianbian_blue);
                    tvQiangdan.setText("抢任务");
                    break;
                case 2:
                    tvQiangdan.setBackgroundResource(R.drawable.et_bg_huise);
                    tvQiangdan.setText("已完成");
                    break;
                case 3:
                    tvQiangdan.setBackgroundResource(R.drawable.et_bg_huise);
                    tvQiangdan.setText("已抢完");
                    break;
                case 4:
                    tvQiangdan.setBackgroundResource(R.drawable.et_bg_red);
                    tvQiangdan.setText("抢夺中");
                    break;
            }

            // Each bind replaces the previous lambda, which captures this item and position.
            // ClickListener is called without a null check, so it has to be set before the user
            // taps.
            tvQiangdan.setOnClickListener(view -> {
                ClickListener.OnClick(position,item.getAppTaskRunId(), item.getExistTask());
            });
        }

    }

    /**
     * 时间转换
     * */
    public static String stampToDate(String s){
        String res;
        long lt=new Long(s);
        // The value is read as seconds, so 1500 becomes 1,500,000 milliseconds. Non-numeric or
        // null input throws NumberFormatException, and the format uses the device's default time
        // zone.
        Date date=new Date(lt*1000);
        SimpleDateFormat simpleDateFormat=new SimpleDateFormat("yyyy-MM-dd HH:mm");
        res=simpleDateFormat.format(date);
        return res;
    }

    private OnClickListener ClickListener;
    public void setOnClickListener(OnClickListener onclickListener){
        // Replaces any earlier listener; the tap handler above reads this field when the tap
        // happens.
        this.ClickListener = onclickListener;
    }
    public interface OnClickListener {
        /**
         * Receives the row position, the task run id and the existTask code that was current when
         * the row was bound.
         */
        void  OnClick(int i, String id,int exist);
    }
}
