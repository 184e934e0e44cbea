/*
 * Screen where the user types a new nickname and submits it through SaveInfoPresenter, which
 * reports back via saveInfoSuccess or saveInfoFail. initComponents wires the views first, then
 * attaches the presenter, then installs the click handler. Spaces are kept out of the field in two
 * layers: an input filter drops a typed single space, and onTextChanged strips any space that
 * still gets in, such as one inside pasted text. A second filter rejects any insertion that
 * contains listed punctuation.
 */
package cn.tellazo.user.login.activity;

import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.TextView;

import cn.xz.basiclib.base.activity.BaseActivity;
import cn.xz.basiclib.bean.PostBean;
import cn.xz.basiclib.presenter.SaveInfoContract;
import cn.xz.basiclib.presenter.SaveInfoPresenter;
import cn.xz.basiclib.util.ToastUtils;
import cn.xz.user.R;

import com.alibaba.android.arouter.facade.annotation.Route;

import java.util.Arrays;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

@Route(path = "/login/ updatenickname")
public class UpdateNickNameActivity extends BaseActivity implements SaveInfoContract.myView, TextWatcher {
    private EditText etAccount;
    private TextView tvUpdate;
    private  SaveInfoPresenter saveInfoPresenter;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_update_nick_name;
    }

    @Override
    protected void initComponents() {
        // initView must run before the click listener is set, since tvUpdate has to be found
        // before it can take a listener and the lambda reads etAccount.
        initView();
        addSindleTitleBar("修改昵称");
        saveInfoPresenter = new SaveInfoPresenter();
        saveInfoPresenter.attachView(this);
        tvUpdate.setOnClickListener(v -> {
            String nick = etAccount.getText().toString();
            // An empty field only shows a prompt toast and sends nothing; any non-empty text goes
            // out as the first argument, with the other two left null.
            if(nick.isEmpty()){
                ToastUtils.showShort("请输入昵称");
            }else{
                saveInfoPresenter.saveInfo(nick,null,null);
            }
        });
    }
    private void initView() {
        etAccount = findViewById(R.id.et_account);
        tvUpdate = findViewById(R.id.tv_update);
        etAccount.addTextChangedListener(this);
        setEditTextInhibitInputSpace(etAccount);
        setEditTextInhibitInputSpeChat(etAccount);
    }

    public static void setEditTextInhibitInputSpace(EditText editText) {
        // The whole inserted chunk is compared, so this blocks only a lone typed space; a paste
        // like "a b" passes here and is cleaned up in onTextChanged. Returning "" drops the
        // insertion, while null keeps it as typed.
        InputFilter filter=(source, start, end, dest, dstart, dend) -> {
            if (source.equals(" ")){
                return "";
            }
            return null;
        };
        editText.setFilters(new InputFilter[]{filter});
    }//静态不能输入空格

    public static void setEditTextInhibitInputSpeChat(EditText editText) {
        InputFilter inputFilter=new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {

                // If any character of the inserted text is in this set of ASCII and full-width
                // punctuation, the whole insertion is dropped, not just that character: pasting
                // "ab!" inserts nothing.
                Pattern pattern = Pattern.compile("[`~!@#$%^&*()+=|{}':;',\\[\\].<>/?~！@#￥%……&*（）——+|{}【】‘；：”“’。，、？]");
                Matcher matcher = pattern.matcher(source.toString());
                if (matcher.find()) {
                    return "";
                } else {
                    return null;
                }
            }
        };
        // Added to the filters already set, so the space filter keeps working.
        InputFilter[] filters = Arrays.copyOf(editText.getFilters(), editText.getFilters().length + 1);
        filters[filters.length - 1] = inputFilter;
        editText.setFilters(filters);
    }
    @Override
    public void saveInfoSuccess(PostBean bean) {
        finish();
        ToastUtils.showShort(bean.getMsg());
    }

    @Override
    public void saveInfoFail(String msg) {
        ToastUtils.showShort(msg);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Removes every space by splitting on " " and joining the pieces, so "a b c" becomes
        // "abc". setText fires this listener again, but the new text has no space, so it stops
        // after one round. The cursor goes back to start, where the change began.
        if(s.toString().contains(" ")){
            String[] str = s.toString().split(" ");
            StringBuffer sb =new StringBuffer();
            for (int i = 0; i <str.length ; i++) {
                sb.append(str[i]);
            }
            etAccount.setText(sb.toString());
            etAccount.setSelection(start);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
