/*
 * Shows banner records as image rows, loading each record's image path with Glide relative to a
 * configurable base URL.
 */
package cn.xz.basiclib.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import cn.xz.basiclib.R;
import cn.xz.basiclib.base.recyclerview.BaseRecyclerViewAdapter;
import cn.xz.basiclib.base.recyclerview.BaseRecyclerViewHolder;
import cn.xz.basiclib.bean.BannerBean;

import com.bumptech.glide.Glide;

public class ImgListAdapter extends BaseRecyclerViewAdapter<BannerBean.DataBean.RecordsBean> {
    @Override
    protected int getLayoutResId(int viewType) {
        return R.layout.img_list_item;
    }

    @Override
    protected BaseRecyclerViewHolder getViewHolder(ViewGroup parent, View itemView, int viewType) {
        // Unlike the sibling adapters, this one passes the view type on to the holder's base
        // constructor.
        return new MyViewHolder(itemView,viewType);
    }

    class MyViewHolder extends BaseRecyclerViewHolder<BannerBean.DataBean.RecordsBean> {
        ImageView img;
        public MyViewHolder(View itemView, int viewType) {
            super(itemView,viewType);
            img = itemView.findViewById(R.id.iv_img);
        }

        @Override
        public void onBindData(BannerBean.DataBean.RecordsBean item, int position) {
            // The base URL comes from the xz.imgUrl system property, with a built-in default when
            // that property is unset. The record's img value is appended as it is, so it is
            // expected to be a path relative to that base.
            Glide.with(context).load(System.getProperty("xz.imgUrl", "http://203.0.113.10:8060/")+item.getImg()).into(img);
        }

    }
}
