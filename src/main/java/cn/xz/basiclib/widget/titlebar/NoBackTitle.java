/*
 * Title bar that names a single-text layout resource and, when bound, keeps the given root view
 * and writes the stored title into its tv_title view.
 */
package cn.xz.basiclib.widget.titlebar;

import android.view.View;
import android.widget.TextView;

import cn.xz.basiclib.R;

public class NoBackTitle implements ITitleBar {
    String title;
    private View titleView;

    public NoBackTitle(String title) {
        this.title = title;
    }

    @Override
    public int getViewResId() {
        return R.layout.layout_single_text_no_back_title;
    }

    @Override
    public void onBindTitleBar(View rootView) {
        titleView = rootView;
        TextView tvTitle = rootView.findViewById(R.id.tv_title);
        tvTitle.setText(title);
    }

    /**
     * Null until onBindTitleBar has run.
     */
    public View getTitleView() {
        return titleView;
    }
}
