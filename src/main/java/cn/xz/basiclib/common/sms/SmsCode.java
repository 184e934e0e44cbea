package cn.xz.basiclib.common.sms;

import android.widget.Button;

/**
 * 短信验证码
 */
public interface SmsCode {

    /**
     * 获取验证码
     *
     * @param phone 手机号
     * @param btn   获取验证码按钮
     * @param extra 附加参数
     */
    void getCode(String phone, Button btn, String extra);

    /**
     * 页面销毁
     */
    void onDestory();

    /**
     * 验证码发送成功，按钮开始倒计时
     *
     * @param button 获取验证码按钮
     */
    void sendCodeSuccess(Button button);
}
