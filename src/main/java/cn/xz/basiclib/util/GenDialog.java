/*
 * Builds a plain Dialog with no title bar whose content is the layout set through setContent.
 */
package cn.xz.basiclib.util;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;

/**
 * 自定义布局的对话框
 */
public class GenDialog {

    /**
     * 用一个布局创建对话框，create() 之后即可 findViewById
     */
    public static class CustomBuilder2 {
        private final Context context;
        private int layoutRes;

        public CustomBuilder2(Context context) {
            this.context = context;
        }

        /**
         * @param layoutRes 对话框布局
         */
        public CustomBuilder2 setContent(int layoutRes) {
            this.layoutRes = layoutRes;
            return this;
        }

        /**
         * Call setContent first, otherwise layoutRes is still 0; the title feature is requested
         * before setContentView because Dialog accepts window features only before content is set.
         */
        public Dialog create() {
            Dialog dialog = new Dialog(context);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(layoutRes);
            return dialog;
        }
    }
}
