/*
 * Supplies a title bar's layout resource id and binds a given root view.
 */
package cn.xz.basiclib.widget.titlebar;

import android.view.View;

public interface ITitleBar {
    int getViewResId();
    void onBindTitleBar(View rootView);
}
