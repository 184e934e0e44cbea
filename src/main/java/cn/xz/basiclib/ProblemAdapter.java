/*
 * Binds problem records to list rows, showing only each record's title. The base adapter gets the
 * layout id and view holder from the two overrides. The adapter also offers a seconds-based
 * timestamp formatter and stores a click listener set from outside.
 */
package cn.xz.basiclib;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.xz.basiclib.base.recyclerview.BaseRecyclerViewAdapter;
import cn.xz.basiclib.base.recyclerview.BaseRecyclerViewHolder;
import cn.xz.basiclib.bean.ProblemBean;

import java.sql.Date;
import java.text.SimpleDateFormat;

public class ProblemAdapter extends BaseRecyclerViewAdapter<ProblemBean.DataBean.RecordsBean> {
    @Override
    protected int getLayoutResId(int viewType) {
        return R.layout.problem_list_item;
    }

    @Override
    protected BaseRecyclerViewHolder getViewHolder(ViewGroup parent, View itemView, int viewType) {
        return new MyViewHolder(itemView);
    }

    class MyViewHolder extends BaseRecyclerViewHolder<ProblemBean.DataBean.RecordsBean> {
        private TextView tvTitle;
        public MyViewHolder(View itemView) {
            super(itemView);
            tvTitle = itemView.findViewById(R.id.tv_title);
        }

        @Override
        public void onBindData(ProblemBean.DataBean.RecordsBean item, int position) {
            // Prefixing the empty string turns a null title into the text null instead of passing
            // null to setText.
            tvTitle.setText(""+item.getTitle());
        }

    }

    /**
     * 时间转换
     * */
    public static String stampToDate(String s){
        String res;
        // The string is read as seconds, so 1500 becomes 1,500,000 milliseconds before formatting.
        // Non-numeric or null input throws NumberFormatException. The format uses the device's
        // default time zone.
        long lt=new Long(s);
        Date date=new Date(lt*1000);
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
